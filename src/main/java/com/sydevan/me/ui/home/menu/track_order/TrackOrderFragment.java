/*
 * Drives a screen where a user enters an order id and a mobile number to look up that order's
 * status, and which also fetches the user's most recent order into a list. onViewCreated sets up
 * the fields, builds the view model from a repository, and attaches observers to the view model's
 * LiveData. trackOrder checks the input locally and posts any errors to that LiveData. Only when
 * both fields pass does it enqueue the tracking request, whose result is merged into
 * trackOrderResult. pendingAction records which of the two requests started last, so onRetry
 * reruns that one. All navigation goes through the host activity, which must implement
 * ITrackOrderHost.
 */
package com.sydevan.me.ui.home.menu.track_order;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.ValidationError;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.util.OrderConstants;
import com.google.android.material.snackbar.Snackbar;
import com.pizzahutapp.R;

import java.util.Objects;
import java.util.regex.Pattern;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;

import app.shared.AmountUtils;
import app.shared.AnalyticsEvents;
import app.shared.AppComponent;
import app.shared.AppContainer;
import app.shared.AppPreferences;
import app.shared.AppResources;
import app.shared.BaseFragment;
import app.shared.BundleUtils;
import app.shared.GuestLoginListener;
import app.shared.ImageLoader;
import app.common.core.shared.support.util.InputFilterUtils;
import app.common.core.shared.support.util.LoaderObserver;
import app.common.core.shared.support.util.MobileNumberErrorObserver;
import app.common.core.shared.support.util.MobileNumberTextWatcher;
import app.shared.NetworkUtils;
import app.common.core.shared.support.util.OrderDiffCallback;
import app.shared.OrderHistoryCallback;
import app.common.core.shared.support.util.OrderIdErrorObserver;
import app.common.core.shared.support.util.OrderIdTextWatcher;
import app.common.core.shared.support.util.OrderTrackAdapter;
import app.common.core.shared.support.util.RecentOrdersObserver;
import app.shared.StringUtils;
import app.common.core.shared.support.util.TrackOrderCallback;
import app.common.core.shared.support.util.TrackOrderRepository;
import app.common.core.shared.support.util.TrackOrderResultObserver;
import app.common.core.shared.support.util.TrackOrderSourceObserver;
import app.common.core.shared.support.util.TrackOrderViewModel;
import app.common.core.shared.support.util.TrackOrderViewModelFactory;
import app.common.core.shared.support.util.ValidationResultObserver;
import app.shared.LiveEvent;

public class TrackOrderFragment extends BaseFragment implements OrderTrackAdapter.Listener, GuestLoginListener {

    /**
     * Values of pendingAction. STATE_NONE means no request has started yet, so onRetry does
     * nothing.
     */
    public static final int STATE_NONE = 0;
    private static final int TRACK_ORDER = 9;
    private static final int RECENT_ORDERS = 10;


    @BindView(R.id.tv_toolbar_title)
    public AppCompatTextView tvToolbarTitle;
    @BindView(R.id.et_order_id)
    public AppCompatEditText etOrderId;
    @BindView(R.id.et_mobile_number)
    public AppCompatEditText tilMobileNum;
    @BindView(R.id.tv_recent_order_label)
    public AppCompatTextView tvRecentOrderLabel;
    @BindView(R.id.rv_order_track_list)
    public RecyclerView rvOrderTrackList;
    @BindView(R.id.btn_submit)
    public NeumorphButton btnSubmit;
    @BindView(R.id.nested_scroll)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.tv_mobile_no_error)
    public AppCompatTextView tvMobileNoError;
    @BindView(R.id.tv_order_id_error)
    public AppCompatTextView tvOrderIdError;
    @BindView(R.id.tv_country_code)
    public AppCompatTextView tvCountryCode;
    @BindView(R.id.neu_mobile_number)
    public NeumorphCardView neuMobileNumber;
    @BindView(R.id.neu_order_id)
    public NeumorphCardView neuOrderId;
    @BindView(R.id.iv_flag)
    public AppCompatImageView ivFlag;
    @BindView(R.id.cl_container)
    public ConstraintLayout clContainers;
    @BindView(R.id.cl_empty_order_container)
    public ConstraintLayout clEmptyOrderContainer;
    @BindView(R.id.tv_empty_header)
    public AppCompatTextView tvEmptyHeader;
    @BindView(R.id.iv_error_image)
    public AppCompatImageView ivErrorImage;
    @BindView(R.id.tv_empty_error_desc)
    public AppCompatTextView tvEmptyErrorDesc;
    @BindView(R.id.btn_continue)
    public NeumorphButton tvLogin;
    /**
     * Set in onAttach and never null after it, because onAttach throws when the context is not a
     * host.
     */
    public ITrackOrderHost host;
    /**
     * Created in onViewCreated. updateEmptyState, trackOrder and loadRecentOrders dereference it,
     * so they must not run before the view exists.
     */
    public TrackOrderViewModel viewModel;

    /**
     * Updated at the start of loadRecentOrders and trackOrder, before the network check, so a
     * retry after a no-network snackbar repeats the request that failed.
     */
    public int pendingAction = STATE_NONE;
    /**
     * Built in onCreate rather than with the view, so the same adapter instance is reattached to
     * the list each time onViewCreated runs.
     */
    public OrderTrackAdapter orderTrackAdapter;
    /**
     * Resolved in onViewCreated. updateFieldStroke reads them, so it needs the view to have been
     * created first.
     */
    public ColorStateList strokeColorDefault, strokeColorError;
    /**
     * Keeps the last no-network snackbar so onDestroyView can dismiss it.
     */
    public Snackbar snackbar;


    /**
     * Gives the submit button its highlighted colours. It is the counterpart of
     * applyDefaultButtonStyle, and it sets the same three properties so either style fully
     * replaces the other.
     */
    public static void applyPrimaryButtonStyle(TrackOrderFragment fragment) {
        fragment.btnSubmit.setTextColor(AppResources.getInstance().getColor(R.color.white));
        fragment.btnSubmit.setBackgroundColor(AppResources.getInstance().getColor(R.color.c_edit_cursor));
        fragment.btnSubmit.setShadowColorDark(AppResources.getInstance().getColor(R.color.c_red_shadow));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time instead of with a null host on the first click.
        if (context instanceof ITrackOrderHost) {
            host = (ITrackOrderHost) context;
        } else {
            throw new IllegalArgumentException("host must implement ITrackOrderHost");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is the adapter's listener, so taps on a listed order arrive in
        // onOrderSelected.
        orderTrackAdapter = new OrderTrackAdapter(new OrderDiffCallback(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_track_order, container, false);
        ButterKnife.bind(this, root);
        // Returning true consumes every touch that reaches the root, so touches on empty areas do
        // not fall through to views behind this layout.
        root.setOnTouchListener((v, event) -> {
            return true;
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The snackbar is anchored to this fragment's layout, so it is dismissed together with the
        // view.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    @OnClick({R.id.nib_back, R.id.btn_submit, R.id.btn_continue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nib_back:
                hideKeyboard();
                host.goBack();
                break;
            case R.id.btn_submit:
                // The analytics event is logged only for a non-empty id. trackOrder still runs for
                // an empty id so that the validation errors appear.
                String orderId = this.etOrderId.getText().toString();
                if (!StringUtils.isEmpty(orderId)) {
                    Bundle bundle = BundleUtils.bundleOf("order_id", orderId);
                    App.firebaseAnalytics.logEvent("order_track", bundle);
                }
                trackOrder();
                break;
            case R.id.btn_continue:
                // The button's label is set by updateEmptyState. A guest goes to login; a
                // logged-in user leaves this screen and then opens the orders list.
                if (!viewModel.isLoggedIn()) {
                    host.navigateToLogin();
                } else {
                    host.goBack();
                    host.navigateToOrders();
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(getString(R.string.track_order));

        // Caps typed length at the configured phone length. For example, a length of 9 silently
        // drops a tenth digit.
        tilMobileNum.setFilters(new InputFilter[]
                {new InputFilter.LengthFilter(AppPreferences.getInstance().getPhoneLength())});
        ImageLoader.with(ivFlag)
                .load(AmountUtils.getFlagUrl(AppContainer.getInstance().preferences.getHomeImageUrl(),
                        AppContainer.getInstance().preferences.getCountryKey()))
                .into(ivFlag);
        tvCountryCode.setText(AppPreferences.getInstance().getDefaultCountryCode());
        rvOrderTrackList.setLayoutManager(new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false));
        rvOrderTrackList.setAdapter(orderTrackAdapter);
        rvOrderTrackList.setNestedScrollingEnabled(true);

        // The watchers receive the fragment itself so they can update its fields and button.
        tilMobileNum.addTextChangedListener(new MobileNumberTextWatcher(this));
        etOrderId.addTextChangedListener(new OrderIdTextWatcher(this));
        strokeColorDefault = ColorStateList.valueOf(getActivity().getColor(R.color.c_edit_stroke));
        strokeColorError = ColorStateList.valueOf(getActivity().getColor(R.color.c_mobile_no_error));

        // The listener acts only on gaining focus, and it passes hasFocus() (true here), so the
        // stroke becomes visible. Losing focus leaves the stroke as it was.
        etOrderId.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                updateFieldStroke(tvOrderIdError, neuOrderId, etOrderId.hasFocus());
            }
        });

        tilMobileNum.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                updateFieldStroke(tvMobileNoError, neuMobileNumber, tilMobileNum.hasFocus());
            }
        });

        // Fails fast if the app component was never initialised, before the container is used.
        Objects.requireNonNull(AppComponent.getInstance());
        AppContainer appContainer = AppContainer.getInstance();
        TrackOrderRepository repository = new TrackOrderRepository(appContainer);
        TrackOrderViewModelFactory factory = new TrackOrderViewModelFactory(repository);
        // The provider is scoped to this fragment, so a recreated view gets the same view model.
        // The factory is used only the first time.
        viewModel = new ViewModelProvider(this, factory).get(TrackOrderViewModel.class);
        viewModel.setScreenName("Track Current Order");
        viewModel.logScreenView(getActivity(), TrackOrderFragment.class.getSimpleName());
        // The observers are tied to the view lifecycle, so they detach in onDestroyView and are
        // not added twice when the view is recreated.
        viewModel.loaderState.observe(getViewLifecycleOwner(), new LoaderObserver(this));
        loadRecentOrders();
        viewModel.mobileNumberError.observe(getViewLifecycleOwner(), new MobileNumberErrorObserver(this));
        viewModel.orderIdError.observe(getViewLifecycleOwner(), new OrderIdErrorObserver(this));
        viewModel.validationFailed.observe(getViewLifecycleOwner(), new ValidationResultObserver(this));
        viewModel.trackOrderResult.observe(getViewLifecycleOwner(), new TrackOrderResultObserver(this));
        applyDefaultButtonStyle();
        // The length filter caps the order id at 25 characters, on top of the character filter.
        etOrderId.setFilters(new InputFilter[]{InputFilterUtils.orderIdFilter, new InputFilter.LengthFilter(25)});
        AmountUtils.setupInputField(tilMobileNum);
        AmountUtils.setupInputField(etOrderId);
        // The number field is laid out right-to-left when the app language is Arabic.
        tilMobileNum.setLayoutDirection(AppPreferences.getInstance()
                .isArabic() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);

        // Hidden at first. updateEmptyState below only fills in the texts and image; it never
        // makes the container visible.
        clEmptyOrderContainer.setVisibility(View.GONE);
        updateEmptyState();
    }

    /**
     * Chooses between two empty-state texts by login state: a logged-in user is offered the menu,
     * and a guest is offered login. onViewClicked branches on the same check.
     */
    public final void updateEmptyState() {
        if (viewModel.isLoggedIn()) {
            tvEmptyHeader.setText(getString(R.string.no_orders_to_track));
            tvEmptyErrorDesc.setText(getString(R.string.click_below_explore_pizza_deals));
            tvLogin.setText(getString(R.string.explore_menu));
            ivErrorImage.setImageResource(2131231295);
        } else {
            tvEmptyHeader.setText(getString(R.string.no_rders_available));
            tvEmptyErrorDesc.setText(getString(R.string.please_login_view_your_active_orders));
            tvLogin.setText(getString(R.string.login));
            ivErrorImage.setImageResource(2131231294);

        }
    }

    public final void applyDefaultButtonStyle() {
        btnSubmit.setTextColor(AppResources.getInstance().getColor(R.color.c_edit_cursor));
        btnSubmit.setBackgroundColor(AppResources.getInstance().getColor(R.color.c_back_button));
        btnSubmit.setShadowColorDark(AppResources.getInstance().getColor(R.color.c_send_otp_button_shadow));
    }

    /**
     * Shows the message under a field, or hides it when the message is empty or null. Hiding also
     * resets the card's stroke through updateFieldStroke with focus true; with empty text that
     * gives the default colour at width 1. Returns early when the fragment or its view is gone,
     * since observers can deliver after detach.
     */
    public final void showFieldError(NeumorphCardView card, AppCompatTextView tvOrgError, String error) {
        if (getActivity() == null || getView() == null || tvOrgError == null) {
            return;
        }
        if (!TextUtils.isEmpty(error)) {
            tvOrgError.setVisibility(View.VISIBLE);
            tvOrgError.setText(error);
        } else {
            tvOrgError.setVisibility(View.GONE);
            tvOrgError.setText(error);
            updateFieldStroke(tvOrgError, card, true);
        }
    }

    /**
     * When focus is true, draws a 1-wide stroke, red-toned if the error label still has text and
     * default otherwise. When focus is false, the stroke width is set to 0. The label's text, not
     * its visibility, decides the colour.
     */
    public final void updateFieldStroke(AppCompatTextView tvOrgError, NeumorphCardView card,
                                        boolean focus) {
        if (getActivity() == null || getView() == null || card == null) {
            return;
        }
        if (focus) {
            if (!TextUtils.isEmpty(tvOrgError.getText())) {
                card.setStrokeColor(strokeColorError);
            } else {
                card.setStrokeColor(strokeColorDefault);
            }
            card.setStrokeWidth(1);
        } else {
            card.setStrokeWidth(0);
        }
    }

    @Override
    public void onRetry() {
        // TRACK_ORDER resubmits whatever the fields hold now, not the values from the failed
        // attempt.
        switch (pendingAction) {
            case RECENT_ORDERS:
                loadRecentOrders();
                break;
            case TRACK_ORDER:
                trackOrder();
                break;
        }
    }

    public final void loadRecentOrders() {
        pendingAction = RECENT_ORDERS;
        if (NetworkUtils.isNetworkAvailable()) {
            TrackOrderRepository repository = viewModel.repository;
            // A new LiveEvent is made per call, so each request has its own channel. It is
            // observed with the fragment as owner, not the view lifecycle owner used in
            // onViewCreated.
            LiveEvent recentOrders = new LiveEvent<>();
            // First page with a single order
            repository.dataSource.apiClient.service.getOrderHistory(1, 1)
                    .enqueue(new OrderHistoryCallback(repository, recentOrders));
            recentOrders.observe(this, new RecentOrdersObserver(this));
        } else {
            snackbar = AmountUtils.showSnackbar(getActivity(),
                    clContainers, getString(R.string.no_network_error_msg),
                    "TrackOrderPage",this);
        }
    }

    public void trackOrder() {
        pendingAction = TRACK_ORDER;
        if (NetworkUtils.isNetworkAvailable()) {
            hideKeyboard();
            onTrackOrderStart();
            String orderId = etOrderId.getText().toString();
            String mobileNumber = tilMobileNum.getText().toString();
            String countryCode = AppPreferences.getInstance().getDefaultCountryCode();
            // No return here, so the mobile number is still checked and both field errors can show
            // at once.
            if (StringUtils.isEmpty(orderId)) {
                viewModel.orderIdError.setValue(new Event<>(ValidationError.EMPTY_DATA));
            }
            // The pattern comes from preferences and is compiled on each submit. matches() needs
            // the whole input to fit the pattern, so any mismatch, not only a wrong length, ends
            // up as INCORRECT_LENGTH.
            Pattern pattern = Pattern.compile(viewModel.repository.dataSource.preferences.getMobileRegex());
            ValidationError mobileError;
            if (StringUtils.isEmpty(mobileNumber)) {
                mobileError = ValidationError.EMPTY_DATA;
            } else if (!pattern.matcher(mobileNumber).matches()) {
                mobileError = ValidationError.INCORRECT_LENGTH;
            } else {
                mobileError = null;
            }
            if (mobileError != null) {
                viewModel.mobileNumberError.setValue(new Event<>(mobileError));
            }
            // A request goes out only when both fields pass. Otherwise validationFailed is posted
            // once, alongside the field errors already set above.
            if (mobileError == null && !StringUtils.isEmpty(orderId)) {
                // Replace the previous request as the source of the tracking result
                viewModel.trackOrderResult.removeSource(viewModel.trackOrderSource);
                TrackOrderRepository repository = viewModel.repository;
                LiveEvent trackOrderData = new LiveEvent<>();
                repository.dataSource.apiClient.service.trackOrderStatus(orderId, countryCode, mobileNumber)
                        .enqueue(new TrackOrderCallback(repository, trackOrderData));
                // Kept on the view model so the next submit can remove it. Without that, a late
                // reply to an older request would still reach trackOrderResult.
                viewModel.trackOrderSource = trackOrderData;
                viewModel.trackOrderResult.addSource(trackOrderData, new TrackOrderSourceObserver(viewModel));
            } else {
                viewModel.validationFailed.setValue(new Event<>(Boolean.FALSE));
            }
        } else {
            snackbar = AmountUtils.showSnackbar(getActivity(),
                    clContainers, getString(R.string.no_network_error_msg),
                    "TrackOrderPage",this);
        }
    }

    /** A submit starts: the fields' earlier errors clear, so only this submit's show. */
    public void onTrackOrderStart() {
        // Passing null hides each error label and resets its card stroke.
        showFieldError(neuOrderId, tvOrderIdError, null);
        showFieldError(neuMobileNumber, tvMobileNoError, null);
    }

    /**
     * Navigation the fragment asks of its activity; onAttach rejects any activity that does not
     * implement it.
     */
    public interface ITrackOrderHost {
        void goBack();

        void navigateToOrders();

        void onOrderStatusSelected(String orderId,
                                   OrderHistoryList.OrderStatus orderStatus);

        void showOrderDetails(OrderHistoryList order,
                              OrderHistoryList.OrderStatus orderStatus);

        void navigateToLogin();

        void openTrackOrderFor(OrderConstants.TrackOrderFor trackFor, String mobileNo);
    }

    /**
     * Ignores taps whose status is null. A null order reference is logged as an empty string, so
     * the analytics bundle always carries the key.
     */
    public final void onOrderSelected(OrderHistoryList order,
                                      OrderHistoryList.OrderStatus orderStatus) {
        if (orderStatus != null) {
            AnalyticsEvents.logEvent("TrackOrder", BundleUtils.bundleOf("order_id", order.getuOrderRef() != null ? order.getuOrderRef() : ""));
            host.showOrderDetails(order, orderStatus);
        }
    }
}
