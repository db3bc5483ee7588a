/*
 * Shows an order's tracking status as four steps. newInstance stores the id and the status the
 * order was picked with as arguments, and onCreateView reads them back. onViewCreated draws the
 * steps from that status at once, then loadOrder fetches the order. The response goes to
 * showOrder, which keeps the order in orderInfo, replaces status with the loaded one, and redraws
 * the steps, the store and address rows, the service-mode list and the feedback form. Clicks go
 * through onViewClicked; calling or finding the store waits for orderInfo, and sending feedback
 * goes through a FeedbackViewModel.
 */
package com.sydevan.me.ui.home.menu.track_order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pizzahutapp.R;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.ui.TrackOrderTypesViewHolder;
import com.sydevan.me.util.CustomSpinner;

import java.util.ArrayList;
import java.util.Locale;

import app.core.common.shared.support.util.CartItemRenderer;
import app.shared.AppComponent;
import app.shared.AppContainer;
import app.shared.AppPreferences;
import app.shared.BaseFragment;
import app.shared.BundleUtils;
import app.shared.FeedbackReasonAdapter;
import app.shared.FeedbackViewModel;
import app.shared.FragmentHost;
import app.shared.StringUtils;
import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;

/**
 * An order's live tracking status, loaded by its id: its steps (placed, being prepared, on the way
 * or ready, completed) for its status, the store and delivery address rows, the way the order
 * reaches the user, and a feedback form once it is completed. Refresh loads the status again; the
 * store can be called (dialer) and found (maps); the order's details open from here.
 */
public class TrackOrderStatusFragment extends BaseFragment {

    /**
     * Argument keys shared by newInstance and onCreateView; the status travels as a Serializable.
     */
    public static final String ORDER_ID = "ORDER_ID";
    public static final String ORDER_STATUS = "ORDER_STATUS";

    public AppCompatTextView tvToolbarTitle;
    public Toolbar toolbar;
    /** Where the store's map would show; the store is found through the maps app instead. */
    public FrameLayout flMapContainer;
    public AppCompatImageView ivPickupStore;
    public AppCompatImageView ivStoreDirection;
    public AppCompatImageView ivCallStore;
    public AppCompatTextView tvPickupFromLabel;
    public AppCompatTextView tvDeliveryLabel;
    public ConstraintLayout clStoreAddressContainer;
    public ConstraintLayout clDeliveryAddressContainer;
    public View vDivider;
    public TextView tvOrderDetailBtn;
    public AppCompatTextView tvOrderId;
    public AppCompatTextView tvOrderPrice;
    public ConstraintLayout clOrderIdContainer;
    public TextView tvCurrentStatusLabel;
    public ImageView ivOrderPlaced;
    public AppCompatTextView tvOrderPlacedTitle;
    public AppCompatTextView tvOrderPlacedStatusDesc;
    public AppCompatTextView tvOrderPlacedStatus;
    public AppCompatImageView ivDelivered;
    public View vPlaceOrder;
    public ImageView ivFoodProcessing;
    public AppCompatTextView tvOrderPreparationTitle;
    public AppCompatTextView tvPreparationStatusDesc;
    public AppCompatTextView tvPreparationStatus;
    public View vOrderPreparation;
    public ImageView ivRiderStatus;
    public AppCompatTextView tvDeliveryTitle;
    public AppCompatTextView tvDeliveryStatusDesc;
    public AppCompatTextView tvDeliveryStatus;
    public AppCompatImageView ivOrderCompleted;
    public AppCompatImageView ivOrderLogo;
    public AppCompatTextView tvOrderCompleteLabel;
    public AppCompatTextView tvDeliveryDesc;
    public View vOrderCompleted;
    public AppCompatImageView ivRateOrder;
    public ConstraintLayout clOrderedDeliveredContainer;
    public ConstraintLayout clOrderStatusInfoContainer;
    public AppCompatTextView tvStoreAddress;
    public AppCompatTextView tvStoreName;
    public AppCompatTextView tvDeliveryStoreName;
    public AppCompatTextView tvDeliveryAddress;
    public ConstraintLayout clOrderProcessContainer;
    public NeumorphButton tvRefresh;
    public AppCompatImageView orderStatusDropdown;
    public View viewDropdown;
    public ConstraintLayout clExpendOrderStatus;
    public ConstraintLayout feedbackView;
    public RatingBar ratingBar;
    public ConstraintLayout clFeedbackHeaderView;
    public AppCompatImageView ivDropdown;
    public ConstraintLayout feedbackBottomView;
    public AppCompatTextView tvSelectReason;
    public CustomSpinner dropdownReason;
    public NeumorphButton btnSend;
    public AppCompatEditText etDescription;
    public View feedackDiv;
    public View vBeingPrepared_gray;
    public AppCompatImageView tvBeingPreparedCircle;
    public AppCompatImageView ivRiderStatusCircle;
    public AppCompatImageView ivOrderPlacedStatus;
    public View vOrderPlacedGray;
    public NeumorphCardView neumorphOrderDetails;
    public RecyclerView rvOrderTypes;
    public ConstraintLayout clContainer;
    public AppCompatTextView tvBlockNoHeading;
    public AppCompatTextView tvBlockNoDes;
    public AppCompatTextView tvHeader;
    public AppCompatTextView tvSubHeader;
    public AppCompatTextView tvReyclerHeader;
    public ConstraintLayout clRatingContainer;

    /**
     * Set in onAttach, which throws unless the context is a TrackOrderStatusHost, so it is
     * non-null while the fragment is attached.
     */
    public TrackOrderStatusHost host;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;
    public String orderId;
    /** The status the order had when it was picked; the loaded order's replaces it. */
    public OrderHistoryList.OrderStatus status;
    /** The order once loaded. */
    public OrderInfo orderInfo;

    /**
     * The id and status go into the arguments Bundle rather than fields so they survive the
     * fragment being recreated; onCreateView reads them back with the same keys.
     */
    public static TrackOrderStatusFragment newInstance(String orderId, OrderHistoryList.OrderStatus status) {
        TrackOrderStatusFragment fragment = new TrackOrderStatusFragment();
        Bundle args = new Bundle();
        args.putString(ORDER_ID, orderId);
        args.putSerializable(ORDER_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * How many of the four steps (placed, being prepared, on the way or ready, completed) the order
     * with the status has reached: none while pending, all once delivered.
     */
    public static int stepsReached(OrderHistoryList.OrderStatus status) {
        // Uses the constant's position in the enum, so the count follows the declaration order of
        // OrderHistoryList.OrderStatus: reordering or adding constants there shifts which steps
        // show as done. Null counts as zero.
        return status == null ? 0 : status.ordinal();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fails at attach time rather than at the first back or details click.
        if (context instanceof TrackOrderStatusHost) {
            host = (TrackOrderStatusHost) context;
        } else {
            throw new IllegalStateException("Host must implement TrackOrderStatusHost");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_track_order_status, container, false);
        // Binding has to happen before onViewCreated reads the view fields; the Unbinder is kept
        // so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        // getArguments is expected to be non-null, which holds when the fragment is made through
        // newInstance.
        orderId = getArguments().getString(ORDER_ID);
        status = (OrderHistoryList.OrderStatus) getArguments().getSerializable(ORDER_STATUS);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvToolbarTitle.setText(R.string.track_order);
        // The id is shown after the upper-cased country key, e.g. a key "ae" and id "123" give the
        // label followed by "AE-123". Locale.ENGLISH stops locales such as Turkish from changing
        // letters when upper-casing.
        tvOrderId.setText(String.format(Locale.ENGLISH, "%s %s-%s", getString(R.string.order_id),
                AppPreferences.getInstance().getCountryKey().toUpperCase(Locale.ENGLISH), orderId));
        // Only these two listeners are set here; each click goes to onViewClicked, which tells
        // views apart by id.
        ivCallStore.setOnClickListener(this::onViewClicked);
        ivStoreDirection.setOnClickListener(this::onViewClicked);
        rvOrderTypes.setLayoutManager(new LinearLayoutManager(getContext()));
        // Stays hidden until showOrder finds the order delivered.
        feedbackView.setVisibility(View.GONE);
        // Draws the steps from the status passed in before the network answers; orderInfo is still
        // null here, so the delivery wording is used.
        showSteps(status);
        loadOrder();
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the bound view fields; the callback in loadOrder checks getView so a
        // late response doesn't touch them.
        unbinder.unbind();
        super.onDestroyView();
    }

    /** Loads the order, its status now among it. */
    public void loadOrder() {
        // Each call, including a refresh, shows progress and fetches again; showOrder redraws
        // everything, so a later load replaces the earlier result.
        showProgress();
        AppContainer.getInstance().apiClient.service.getOrderInfo(orderId).enqueue(new NetworkCallback<OrderInfo>() {
            @Override
            public void onResponse(Result<OrderInfo> result) {
                // If the view is gone when the response arrives, the result is dropped, and so is
                // the hideProgress call.
                if (getView() == null) {
                    return;
                }
                hideProgress();
                if (result.isSuccessful() && result.getData() != null) {
                    showOrder(result.getData());
                } else {
                    showMessage(result.getFailureResponse().getMessage());
                }
            }
        });
    }

    /** Shows the loaded order: its total, steps, store, delivery address and the way it reaches the user. */
    public void showOrder(OrderInfo order) {
        orderInfo = order;
        status = order.getStatus();
        // The total is the last entry of the amount list, e.g. with three entries the third is
        // shown; an empty list throws IndexOutOfBoundsException.
        tvOrderPrice.setText(CartItemRenderer.price(order.getAmount().get(order.getAmount().size() - 1).getAmount()));
        // Steps are redrawn after orderInfo is set, so the order type now chooses between the
        // delivery and the pickup wording.
        showSteps(status);
        // The order type is compared case-insensitively; any type other than DELIVERY labels the
        // store row pickup-from and hides the address row.
        boolean delivery = "DELIVERY".equalsIgnoreCase(order.getOrderType());
        tvStoreName.setText(order.getStore().getLocalizedName());
        tvStoreAddress.setText(order.getStore().getLocalizedAddress());
        tvPickupFromLabel.setText(delivery ? R.string.prepared_at : R.string.pickup_from);
        Address address = order.getAddress();
        // The address row shows only for delivery orders that carry an address; otherwise it is
        // hidden and its texts keep whatever they held before.
        clDeliveryAddressContainer.setVisibility(delivery && address != null ? View.VISIBLE : View.GONE);
        if (delivery && address != null) {
            tvDeliveryStoreName.setText(address.tag);
            tvDeliveryAddress.setText(String.format(Locale.getDefault(), "%s, %s, %s", address.fullAddress, address.area, address.city));
            // The block heading and value show together, and only when the block number is
            // non-empty.
            boolean hasBlock = !StringUtils.isEmpty(address.blockNumber);
            tvBlockNoHeading.setVisibility(hasBlock ? View.VISIBLE : View.GONE);
            tvBlockNoDes.setVisibility(hasBlock ? View.VISIBLE : View.GONE);
            tvBlockNoDes.setText(address.blockNumber);
        }
        // A new adapter is set on each load, holding one row for the order type.
        rvOrderTypes.setAdapter(new OrderTypesAdapter(order.getOrderType()));
        // The feedback form shows only once the status is DELIVERED, and hides again if a refresh
        // returns another status.
        feedbackView.setVisibility(status == OrderHistoryList.OrderStatus.DELIVERED ? View.VISIBLE : View.GONE);
        // Set up once: later loads find the adapter already set and keep the first load's reasons
        // and listener. It needs the constants, their feedback reasons and the reason list all
        // present; otherwise the spinner stays empty and a later load tries again.
        if (dropdownReason.getAdapter() == null && AppPreferences.getInstance().getConstants() != null
                && AppPreferences.getInstance().getConstants().getFeedbackReasons() != null
                && AppPreferences.getInstance().getConstants().getFeedbackReasons().getReasons() != null) {
            ArrayList<String> reasons = AppPreferences.getInstance().getConstants().getFeedbackReasons().getReasons();
            dropdownReason.setAdapter(new FeedbackReasonAdapter(getActivity(), R.layout.spinner_custom_feedback_reason, R.id.tv_reason, reasons));
            dropdownReason.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                    // Only selections made while the spinner's opened flag is set change the
                    // label. Selections reported at other times, such as when the adapter is first
                    // set, leave the select-reason placeholder in place, and sendFeedback treats
                    // that placeholder as no reason.
                    if (dropdownReason.opened) {
                        tvSelectReason.setText(reasons.get(position));
                    }
                }

                @Override
                public void onNothingSelected(android.widget.AdapterView<?> parent) {
                }
            });
        }
    }

    /** Marks the steps the order with the status has reached, and names its current one. */
    public void showSteps(OrderHistoryList.OrderStatus orderStatus) {
        // Example: a status with ordinal 2 gives reached 2. Steps 0 and 1 get the done text and
        // icon. The line after step 0 shows (1 < 2) and its grey line is hidden. The lines after
        // steps 1 and 2 stay invisible, and the grey line after step 1 shows.
        int reached = stepsReached(orderStatus);
        // Before the order loads, orderInfo is null and the delivery wording is assumed.
        boolean delivery = orderInfo == null || "DELIVERY".equalsIgnoreCase(orderInfo.getOrderType());
        tvDeliveryTitle.setText(delivery ? R.string.on_the_way : R.string.ready_for_pickup);
        tvOrderCompleteLabel.setText(delivery ? R.string.status_delivered : R.string.status_completed);
        // Current status text: empty for null; the on-the-way or ready-for-pickup text for
        // ON_THE_WAY; completed for a DELIVERED order that is not a delivery; otherwise the
        // status's own getSt text.
        tvCurrentStatusLabel.setText(orderStatus == null ? "" : orderStatus == OrderHistoryList.OrderStatus.ON_THE_WAY
                ? getString(delivery ? R.string.on_the_way : R.string.ready_for_pickup)
                : orderStatus == OrderHistoryList.OrderStatus.DELIVERED && !delivery ? getString(R.string.status_completed) : orderStatus.getSt());
        // The four arrays run in step order (placed, prepared, on the way or ready, completed),
        // and their indexes must stay aligned.
        TextView[] states = {tvOrderPlacedStatus, tvPreparationStatus, tvDeliveryStatus, tvDeliveryDesc};
        ImageView[] circles = {ivOrderPlacedStatus, tvBeingPreparedCircle, ivRiderStatusCircle, ivOrderCompleted};
        View[] lines = {vPlaceOrder, vOrderPreparation, vOrderCompleted};
        // The last connecting line has no grey counterpart, hence the null that is checked below.
        View[] greyLines = {vOrderPlacedGray, vBeingPrepared_gray, null};
        for (int step = 0; step < states.length; step++) {
            boolean done = step < reached;
            states[step].setText(done ? R.string.step_done : R.string.step_pending);
            circles[step].setImageResource(done ? R.drawable.ic_step_done : R.drawable.ic_step_pending);
            if (step < lines.length) {
                // A connecting line shows only when the step after it has also been reached, so no
                // line is drawn into a pending step; INVISIBLE rather than GONE keeps its layout
                // space.
                lines[step].setVisibility(step + 1 < reached ? View.VISIBLE : View.INVISIBLE);
                if (greyLines[step] != null) {
                    greyLines[step].setVisibility(step + 1 < reached ? View.INVISIBLE : View.VISIBLE);
                }
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nib_back:
                host.navigateBack();
                break;
            case R.id.tv_refresh:
                loadOrder();
                break;
            case R.id.view_dropdown: {
                // Toggles the expanded status panel; the arrow sits at 0 degrees while the panel
                // is open and at 180 while it is closed.
                boolean show = clExpendOrderStatus.getVisibility() != View.VISIBLE;
                clExpendOrderStatus.setVisibility(show ? View.VISIBLE : View.GONE);
                orderStatusDropdown.setRotation(show ? 0 : 180);
                break;
            }
            case R.id.hide_detail_view:
                clExpendOrderStatus.setVisibility(View.GONE);
                orderStatusDropdown.setRotation(180);
                break;
            case R.id.tv_order_detail_btn:
                host.openOrderDetails(orderId);
                break;
            case R.id.iv_call_store:
                if (orderInfo != null) {
                    // Opens the dialer with the store's number filled in; ACTION_DIAL places no
                    // call by itself and needs no call permission. Nothing happens before the
                    // order loads.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderInfo.getStore().getPhone())));
                }
                break;
            case R.id.cl_store_address_container:
            case R.id.iv_store_direction:
                if (orderInfo != null && orderInfo.getStore().getLocation() != null) {
                    // Locale.ENGLISH keeps a dot as the decimal separator, and %f prints six
                    // decimals, e.g. latitude 25.2 becomes 25.200000 in the daddr query. It needs
                    // a loaded order whose store has a location.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f",
                            orderInfo.getStore().getLocation().getLatitude(), orderInfo.getStore().getLocation().getLongitude()))));
                }
                break;
            case R.id.cl_feedback_header_view: {
                // Unlike the status panel's arrow, the feedback arrow turns to 180 when the form
                // is open and back to 0 when it is closed.
                boolean show = feedbackBottomView.getVisibility() != View.VISIBLE;
                feedbackBottomView.setVisibility(show ? View.VISIBLE : View.GONE);
                ivDropdown.setRotation(show ? 180 : 0);
                break;
            }
            case R.id.tv_select_reason:
                // The text label opens the spinner, and the spinner's listener then writes the
                // chosen reason back to the label.
                dropdownReason.performClick();
                break;
            case R.id.btn_send:
                sendFeedback();
                break;
            default:
                break;
        }
    }

    /** Sends the form's rating, reason and description on the order, as the feedback screen's rule allows; sent, the form hides. */
    public void sendFeedback() {
        // The label's placeholder text counts as no reason.
        String reason = BundleUtils.getText(tvSelectReason).equals(getString(R.string.select_reason)) ? "" : BundleUtils.getText(tvSelectReason);
        // The feedback screen's rule: a rating, or a reason with a description.
        if (ratingBar.getRating() == 0 && (reason.isEmpty() || BundleUtils.getText(etDescription).isEmpty())) {
            return;
        }
        showProgress();
        // The ViewModel is scoped to this fragment, so repeated sends reuse the same instance.
        FeedbackViewModel viewModel = new ViewModelProvider(this, AppComponent.getInstance().feedbackViewModelFactory()).get(FeedbackViewModel.class);
        // The rating is cast to int, which drops any half star, e.g. 3.5 sends 3. orderInfo is the
        // loaded order, since the form only shows after showOrder has set it.
        viewModel.submitFeedback((int) ratingBar.getRating(), BundleUtils.getText(etDescription), reason, null, orderInfo, false)
                .observe(getViewLifecycleOwner(), result -> {
                    hideProgress();
                    if (result.isSuccessful()) {
                        // Only a successful send hides the form; on failure the form stays with
                        // its inputs so the user can try again.
                        feedbackView.setVisibility(View.GONE);
                        showMessage(getString(R.string.thanks_for_feedback));
                    } else {
                        showMessage(result.getFailureResponse().getMessage());
                    }
                });
    }

    /** The way the order reaches the user, by its order mode: its icon, name and what happens. */
    public static class OrderTypesAdapter extends RecyclerView.Adapter<TrackOrderTypesViewHolder> {

        public final String orderType;

        public OrderTypesAdapter(String orderType) {
            this.orderType = orderType;
        }

        @NonNull
        @Override
        public TrackOrderTypesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TrackOrderTypesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_track_order_type, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TrackOrderTypesViewHolder holder, int position) {
            // A null type becomes empty, and upper-casing makes the matches case-insensitive; any
            // unmatched type falls back to pickup.
            String type = orderType == null ? "" : orderType.toUpperCase(Locale.ENGLISH);
            boolean delivery = type.equals("DELIVERY");
            // DRIVETHRU has its own name and steps text but no icon of its own, so it shows the
            // pickup icon.
            holder.ivServiceMode.setImageResource(delivery ? R.drawable.ic_delivery : type.equals("CARHOP") ? R.drawable.ic_carhop
                    : type.equals("DINEIN") ? R.drawable.ic_dinein : R.drawable.ic_pickup);
            holder.tvServiceMode.setText(delivery ? R.string.order_mode_delivery : type.equals("CARHOP") ? R.string.carhop
                    : type.equals("DINEIN") ? R.string.dine_in : type.equals("DRIVETHRU") ? R.string.drive_thru : R.string.pickup);
            holder.tvSteps.setText(delivery ? R.string.steps_delivery : type.equals("CARHOP") ? R.string.steps_carhop
                    : type.equals("DINEIN") ? R.string.steps_dine_in : type.equals("DRIVETHRU") ? R.string.steps_drive_thru : R.string.steps_pickup);
        }

        @Override
        public int getItemCount() {
            // Always one row: the order's own mode.
            return 1;
        }
    }

    /** The activity the tracking status opens the order's details through. */
    public interface TrackOrderStatusHost extends FragmentHost {
        /** Opens the details of the order with the id. */
        void openOrderDetails(String orderId);
    }
}
