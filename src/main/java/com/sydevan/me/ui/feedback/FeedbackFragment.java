/*
 * Collects a star rating, an optional reason and a free-text note about one order, then submits
 * them through a feedback view model. When the fragment is opened with arguments, the order passed
 * in is shown and rated directly. When it is opened without arguments, it loads a page of
 * feedback-eligible orders through the order-history view model, and observers fill in the order
 * row. The activity must implement FeedbackHost, which handles going back and changing the order.
 * The submit button is enabled or disabled from the rating, reason and description fields.
 */
package com.sydevan.me.ui.feedback;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.data.model.order.OrderHistoryResponse;
import com.sydevan.me.util.CustomSpinner;
import com.sydevan.me.util.GlideWrapper;
import com.pizzahutapp.R;

import java.util.ArrayList;
import java.util.Locale;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphImageButton;

import app.shared.AmountUtils;
import app.shared.ApiClient;
import app.shared.AppComponent;
import app.shared.AppContainer;
import app.shared.AppPreferences;
import app.shared.AppResources;
import app.shared.BaseFragment;
import app.shared.BundleUtils;
import app.shared.DescriptionTextWatcher;
import app.shared.FeedbackReasonAdapter;
import app.shared.FeedbackSubmitObserver;
import app.shared.FeedbackViewModel;
import app.shared.FeedbackViewModelFactory;
import app.shared.LiveEvent;
import app.shared.MutableEvent;
import app.shared.OrderFeedbackCallback;
import app.shared.OrderHistoryMerger;
import app.shared.OrderHistoryObserver;
import app.shared.OrderHistoryProvider;
import app.shared.OrderHistoryViewModel;
import app.shared.OrderHistoryViewModelFactory;
import app.shared.OrderStatusObserver;
import app.shared.RatingChangeListener;
import app.shared.ReasonSelectedListener;
import app.shared.StringUtils;
import app.shared.TouchListeners;

/**
 * Holds the bound views and the order being rated. orderId and orderHistory are set in onCreate or
 * bindOrder and then read by the click handlers.
 */
public class FeedbackFragment extends BaseFragment {

    /**
     * Uses the fully qualified class name, so the tag is unique across packages.
     */
    public static final String TAG = FeedbackFragment.class.getName();

    /**
     * Set in onAttach to the attaching activity. Every click that leaves this screen goes through
     * it.
     */
    public FeedbackHost host;

    @BindView(R.id.nib_back)
    public NeumorphImageButton ivBack;
    @BindView(R.id.cl_emoji_container)
    public LinearLayout clEmojiContainer;
    @BindView(R.id.iv_emoji)
    public AppCompatImageView ivEmoji;
    @BindView(R.id.rating_bar)
    public RatingBar ratingBar;
    @BindView(R.id.tv_rating_msg)
    public AppCompatTextView tvRatingMsg;
    @BindView(R.id.cl_order_container)
    public ConstraintLayout clOrderContainer;
    @BindView(R.id.rb_selection)
    public RadioButton rbSelection;
    @BindView(R.id.iv_order_image)
    public AppCompatImageView ivOrderImage;
    @BindView(R.id.tv_order_status)
    public AppCompatTextView tvOrderStatus;
    @BindView(R.id.tv_order_item_desc)
    public AppCompatTextView tvOrderItemDesc;
    @BindView(R.id.tv_order_date)
    public AppCompatTextView tvOrderDate;
    @BindView(R.id.tv_order_item_count)
    public AppCompatTextView tvOrderItemCount;
    @BindView(R.id.tv_order_price)
    public TextView tvOrderPrice;
    @BindView(R.id.tv_track_order)
    public AppCompatTextView tvTrackOrder;
    @BindView(R.id.v_order_bottom_line)
    public View vOrderBottomLine;
    @BindView(R.id.tv_reason_header)
    public AppCompatTextView tvReasonHeader;
    @BindView(R.id.cl_reason_container)
    public LinearLayout clReasonContainer;
    @BindView(R.id.tv_select_reason)
    public AppCompatTextView tvSelectReason;
    @BindView(R.id.iv_drop_down_state)
    public AppCompatImageView ivDropDownState;
    @BindView(R.id.dropdown_reason)
    public CustomSpinner dropdownReason;
    @BindView(R.id.et_description)
    public AppCompatEditText etDescription;
    @BindView(R.id.btn_submit)
    public NeumorphButton btnSubmit;
    @BindView(R.id.rl_reason)
    public RelativeLayout rlReason;
    @BindView(R.id.rl_order_view)
    public RelativeLayout rlOrderView;
    @BindView(R.id.tv_change)
    public AppCompatTextView tvChange;
    @BindView(R.id.tv_order_id)
    public AppCompatTextView tvOrderId;
    @BindView(R.id.view_divider)
    public View viewDivider;
    @BindView(R.id.tv_toolbar_title)
    public AppCompatTextView tvToolbarTitle;

    /**
     * Read from the "rating" argument. It stays 0 when there are no arguments and is applied to
     * the bar in onViewCreated.
     */
    public float initialRating = 0;
    public ArrayList<String> reasonList;
    public FeedbackViewModel feedbackViewModel;
    public OrderInfo orderInfo;
    public OrderHistoryViewModel orderHistoryViewModel;
    /**
     * The order the feedback is sent for. It is null when no order was passed or the passed order
     * has no id, and submit then sends null.
     */
    public OrderHistoryList orderHistory;
    public String orderId;
    /**
     * Chooses the branch in onViewCreated: load orders and allow changing the order, or show the
     * order that was passed in.
     */
    public boolean hasNoArguments;

    public FeedbackFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time if the context does not implement FeedbackHost, because later
        // clicks call host without a null check.
        if (context instanceof FeedbackHost) {
            host = (FeedbackHost) context;
        } else throw new IllegalStateException("Host must implement FeedbackHost");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getFloat returns 0 when the "rating" key is missing, so a bundle carrying only an
            // order starts with no stars.
            initialRating = getArguments().getFloat("rating");
            orderInfo = getArguments().getParcelable("order");
            if (orderInfo != null && orderInfo.getId() != null) {
                orderId = orderInfo.getId();
                // The order given is the one rated: its row shows and the feedback is sent on it.
                orderHistory = new OrderHistoryList(orderInfo);
            }
        } else {
            // Only a missing bundle counts as no arguments. A bundle whose order is missing or has
            // no id still takes the bound-order path with a null orderHistory.
            hasNoArguments = true;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        ButterKnife.bind(this, view);
        // The root view gets the shared touch listener from TouchListeners.
        view.setOnTouchListener(TouchListeners.CONSUME);
        return view;
    }

    @OnClick({R.id.tv_change, R.id.btn_submit, R.id.rl_reason, R.id.nib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change:
                // Before any order is bound, orderId is null and the change tap does nothing.
                if (orderId != null) {
                    host.onChangeOrder(orderId);
                }
                break;
            case R.id.rl_reason:
                // The whole reason row opens the spinner, so taps outside the spinner itself still
                // show the list.
                dropdownReason.performClick();
                break;
            case R.id.btn_submit:
                showProgress();
                // The rating is cast to int, so 3.5 stars is sent as 3. The reason is whatever
                // tvSelectReason shows, which may still be the prompt text. The result is observed
                // with the fragment, not its view, as lifecycle owner.
                feedbackViewModel.submitFeedback((int) ratingBar.getRating(), BundleUtils.getText(etDescription), BundleUtils.getText(tvSelectReason), orderHistory, null, false)
                        .observe(this, new FeedbackSubmitObserver(this));
                break;
            case R.id.nib_back:
                host.onBack();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(getString(R.string.feedback));
        // The listeners are attached before setRating, so applying initialRating already goes
        // through RatingChangeListener like a user change would.
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        etDescription.addTextChangedListener(new DescriptionTextWatcher(this));
        ratingBar.setRating(initialRating);
        this.reasonList = new ArrayList<>();

        // Each level of the stored constants can be null, so every level is checked before reading
        // the reason list.
        if (AppPreferences.getInstance().getConstants() != null
                && AppPreferences.getInstance().getConstants().getFeedbackReasons() != null
                && AppPreferences.getInstance().getConstants().getFeedbackReasons().getReasons() != null) {
            ArrayList<String> reasons = AppPreferences.getInstance().getConstants().getFeedbackReasons().getReasons();
            // An empty list installs no adapter or selection listener, which leaves the reason
            // spinner without entries.
            if (reasons != null && reasons.size() > 0) {
                reasonList.addAll(reasons);
                FeedbackReasonAdapter reasonAdapter = new FeedbackReasonAdapter(getActivity(), R.layout.spinner_custom_feedback_reason, R.id.tv_reason, reasonList);
                dropdownReason.setAdapter(reasonAdapter);
                dropdownReason.setOnItemSelectedListener(new ReasonSelectedListener(this));

            }
        }

        // Reuse the view model stored under its default key, or create and store a new one
        FeedbackViewModelFactory feedbackViewModelFactory = AppComponent.getInstance().feedbackViewModelFactory();
        feedbackViewModel = new ViewModelProvider(this, feedbackViewModelFactory).get(FeedbackViewModel.class);

        OrderHistoryViewModelFactory orderHistoryViewModelFactory = AppComponent.getInstance().orderHistoryViewModelFactory();
        orderHistoryViewModel = new ViewModelProvider(this, orderHistoryViewModelFactory).get(OrderHistoryViewModel.class);

        // In this branch the order row starts empty and tvChange is visible. The button state is
        // set now, before any order is known.
        if (hasNoArguments) {
            tvChange.setVisibility(View.VISIBLE);
            updateSubmitButton();
            // Both observers use the view lifecycle, so they stop when the view is destroyed, even
            // though the fragment and its view models may live on.
            orderHistoryViewModel.orderHistoryData.observe(getViewLifecycleOwner(), new OrderHistoryObserver(this));
            orderHistoryViewModel.statusData.observe(getViewLifecycleOwner(), new OrderStatusObserver(this));
            showProgress();
            OrderHistoryViewModel viewModel = orderHistoryViewModel;
            LiveEvent<OrderHistoryResponse> orderHistoryData = viewModel.orderHistoryData;
            OrderHistoryProvider provider = viewModel.provider;
            MutableEvent source = new MutableEvent<>();
            // The provider's page field decides which page is requested next.
            int page = provider.page;
            // A page of -1 means there is nothing left to load; later pages first show the cached response
            if (page != -1) {
                // Page 1 sends only the network call. A higher page, such as 2, first pushes the
                // cached response into source and then requests page 2.
                if (page != 1) {
                    source.setValue(provider.getCachedResponse());
                }
                ApiClient apiClient = provider.dataSource.apiClient;
                // The response is delivered to OrderFeedbackCallback, which receives the same
                // provider and source.
                apiClient.service.getOrderFeedbackList(page, 0, "feedback").enqueue(new OrderFeedbackCallback(provider, source));
            }
            // source is attached even when page is -1, so the merger is wired up but receives no
            // value from this call.
            orderHistoryData.addSource(source, new OrderHistoryMerger(viewModel));

        } else {
            tvChange.setVisibility(View.GONE);
            updateSubmitButton();
            // If onCreate found no order, orderHistory is null here and bindOrder hides the order
            // row.
            bindOrder(orderHistory);
        }

    }

    /**
     * The button is enabled when the rating is above 0, or when both a reason and a description
     * are given. So one star alone is enough, while a reason with a blank note and no stars is
     * not. Each state sets the text, background and dark shadow colours together.
     */
    public final void updateSubmitButton() {
        if (isFormValid() || ratingBar.getRating() > 0) {
            btnSubmit.setEnabled(true);
            btnSubmit.setTextColor(AppResources.getInstance().getColor(R.color.white));
            btnSubmit.setBackgroundColor(AppResources.getInstance().getColor(R.color.c_edit_cursor));
            btnSubmit.setShadowColorDark(AppResources.getInstance().getColor(R.color.c_red_shadow));
        } else {
            btnSubmit.setEnabled(false);
            btnSubmit.setTextColor(AppResources.getInstance().getColor(R.color.c_edit_cursor));
            btnSubmit.setBackgroundColor(AppResources.getInstance().getColor(R.color.c_back_button));
            btnSubmit.setShadowColorDark(AppResources.getInstance().getColor(R.color.c_send_otp_button_shadow));
        }
    }

    /**
     * Shows one order's row and sets orderId, which the change action later passes to the host. An
     * order with no status is treated as missing, and the whole row is hidden.
     */
    public final void bindOrder(final OrderHistoryList orderHistory) {
        if (orderHistory != null && orderHistory.getStatus() != null) {

            GlideWrapper.Builder imageRequest = new GlideWrapper.Builder();
            // The same image URL serves as primary and fallback, and the same placeholder covers
            // loading and error.
            imageRequest.url = orderHistory.getImage();
            imageRequest.fallbackUrl = orderHistory.getImage();
            imageRequest.placeholderDrawable = AppResources.getInstance().getDrawable(R.drawable.placeholder_bg);
            imageRequest.errorDrawable = AppResources.getInstance().getDrawable(R.drawable.placeholder_bg);
            imageRequest.scaleMode = 1;
            imageRequest.into(ivOrderImage);

            rlOrderView.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
            tvOrderId.setVisibility(View.VISIBLE);
            orderId = orderHistory.getId();
            // A pending order shows the pending-confirmation text in place of an order id.
            if (orderHistory.getStatus() == OrderHistoryList.OrderStatus.PENDING) {
                BundleUtils.setTextRes(tvOrderId, R.string.pending_confirmation);
            } else if (TextUtils.isEmpty(orderHistory.getuOrderRef())) {
                // With no order reference, the id line is removed. The divider is set to INVISIBLE
                // rather than GONE, so it still keeps its space.
                tvOrderId.setVisibility(View.GONE);
                viewDivider.setVisibility(View.INVISIBLE);
            } else {
                // Builds "<order id label> <COUNTRY>-<ref>". For example, country key "ae" and ref
                // "1042" give the label followed by "AE-1042".
                tvOrderId.setText(String.format(Locale.ENGLISH, "%s %s-%s", tvOrderDate.getContext().getString(R.string.order_id), AppPreferences.getInstance().getCountryKey().toUpperCase(Locale.ROOT), orderHistory.getuOrderRef()));

            }

            tvOrderDate.setText(AmountUtils.formatDate(Long.valueOf(orderHistory.getCreatedAt())).toUpperCase());
            // Quantity 1 or 0 uses the singular string and anything above 1 uses the plural, so 3
            // gives "3" followed by the items string.
            tvOrderItemCount.setText(String.format(Locale.ENGLISH, "%d %s", orderHistory.getQuantity(), orderHistory.getQuantity() > 1 ? tvOrderItemCount.getContext().getString(R.string.items) : tvOrderItemCount.getContext().getString(R.string.item)));
            tvOrderItemDesc.setText(orderHistory.getName());
            // The formatted amount and the currency are filled into the product price template in
            // that order.
            tvOrderPrice.setText(String.format(AppResources.getInstance().getString(R.string.txt_product_price), StringUtils.formatAmount(orderHistory.getProductPrice()), AppContainer.getInstance().preferences.getCurrency()));
            // Delivered orders show their status text in the delivered colour. Other statuses use
            // the c_edit_cursor colour.
            if (orderHistory.getStatus() == OrderHistoryList.OrderStatus.DELIVERED) {
                StringUtils.setStatusText(tvOrderStatus, getString(R.string.order_status), getString(R.string.colon), orderHistory.getStatus().getSt(), tvOrderStatus.getContext().getColor(R.color.c_feedback_order_status), tvOrderStatus.getContext().getColor(R.color.colorDeliverStatusText));
            } else if (orderHistory.getStatus() == OrderHistoryList.OrderStatus.ON_THE_WAY &&
                    (orderHistory.getAddress() != null && !StringUtils.isEmpty(orderHistory.getAddress().orderType))) {

                // Starts from ready-for-pickup, so an on-the-way order whose type matches none of
                // the names below keeps that label.
                String status = tvOrderStatus.getContext().getString(R.string.ready_for_pickup);

                // Order type names are matched without regard to case.
                if (orderHistory.getAddress().orderType.equalsIgnoreCase("DINEIN")) {
                    status = tvOrderStatus.getContext().getString(R.string.ready_for_pickup);
                } else if (orderHistory.getAddress().orderType.equalsIgnoreCase("DRIVETHRU")) {
                    status = tvOrderStatus.getContext().getString(R.string.ready_for_pickup);
                } else if (orderHistory.getAddress().orderType.equalsIgnoreCase("STORE")) {
                    status = tvOrderStatus.getContext().getString(R.string.ready_for_pickup);
                } else if (orderHistory.getAddress().orderType.equalsIgnoreCase("CARHOP")) {
                    // Carhop and delivery orders read as on the way.
                    status = tvOrderStatus.getContext().getString(R.string.on_the_way);
                } else if (orderHistory.getAddress().orderType.equalsIgnoreCase("DELIVERY")) {
                    status = tvOrderStatus.getContext().getString(R.string.on_the_way);
                }
                StringUtils.setStatusText(tvOrderStatus, tvOrderStatus.getContext().getString(R.string.order_status), tvOrderStatus.getContext().getString(R.string.colon), status, tvOrderStatus.getContext().getColor(R.color.c_feedback_order_status), tvOrderStatus.getContext().getColor(R.color.c_edit_cursor));

            } else {
                // Covers every other status, and also on-the-way orders with no address or no
                // order type, using the status's own text.
                StringUtils.setStatusText(tvOrderStatus, getString(R.string.order_status), getString(R.string.colon), orderHistory.getStatus().getSt(), tvOrderStatus.getContext().getColor(R.color.c_feedback_order_status), tvOrderStatus.getContext().getColor(R.color.c_edit_cursor));
            }

            // Only one order is shown here, so its selection radio is hidden.
            rbSelection.setVisibility(View.GONE);

        } else {
            rlOrderView.setVisibility(View.GONE);
        }
    }

    public final boolean isFormValid() {
        // A reason counts as chosen once the label no longer shows the select_reason prompt.
        boolean isReasonSelected = !BundleUtils.getText(tvSelectReason).equals(getString(R.string.select_reason));
        // Trimming means a note made only of spaces does not count as a description.
        boolean isDescriptionValid = etDescription.getText().toString().trim().length() != 0;
        return isReasonSelected && isDescriptionValid;
    }

    /**
     * Callbacks the host activity supplies, enforced in onAttach. Back and change-order are
     * invoked from this screen's clicks.
     */
    public interface FeedbackHost {

        void onBack();

        void onChangeOrder(String orderId);

        void onRatingSubmitted(int rating, boolean isSent);

    }

}
