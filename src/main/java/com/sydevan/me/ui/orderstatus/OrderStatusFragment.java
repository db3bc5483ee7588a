/*
 * Loads one order through the API client's getOrder call, keyed by the reference from the
 * arguments, and fills the screen when the answer arrives. Until then the shimmer placeholders
 * run; a failed call or an empty body shows the error card instead. showOrder keeps the order in
 * orderDetails, which trackedStatus and the click handlers read later. trackedStatus matches the
 * backend's status string to the tracking enum, and that one result decides whether track order
 * shows and which feedback card opens. Navigation goes through the activity, which onAttach
 * requires to be an OrderStatusHost.
 */
package com.sydevan.me.ui.orderstatus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pizzahutapp.R;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.Constants;
import com.sydevan.me.data.model.order.OrderDetails;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.util.CustomSpinner;

import java.util.List;
import java.util.Locale;

import app.core.common.shared.support.util.CartAdapter;
import app.core.common.shared.support.util.CartItemRenderer;
import app.shared.AmountUtils;
import app.shared.AppComponent;
import app.shared.AppContainer;
import app.shared.AppPreferences;
import app.shared.BaseFragment;
import app.shared.BundleUtils;
import app.shared.FeedbackReasonAdapter;
import app.shared.FeedbackViewModel;
import app.shared.FragmentHost;
import app.shared.StringUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;
import soup.neumorphism.NeumorphImageButton;

/**
 * The status of an order just placed, loaded from the backend by its reference: its status and
 * date (or the slot it is scheduled for), the delivery address or pickup store, payment, items and
 * bill, and the store to call. Home and back return to the menu; track order opens the order's
 * live tracking status. A feedback form (its failed variant for an order that failed) sends the
 * user's rating, reason and description on the order.
 */
public class OrderStatusFragment extends BaseFragment {

    /**
     * Views of the layout. Twins with a Future or Failed suffix are the scheduled-order status
     * block and the failed-order feedback card, which showOrder shows in place of their plain
     * counterparts.
     */
    public NeumorphImageButton ivBack;
    public AppCompatTextView tvToolbarTitle;
    public NeumorphButton ivHome;
    public AppCompatImageView ivOrderImage;
    public AppCompatImageView ivOrderImageFuture;
    public AppCompatTextView tvStatus;
    public AppCompatTextView tvDes;
    public View vOrderStatusContainer;
    public AppCompatTextView tvDate;
    public AppCompatTextView tvTime;
    public ConstraintLayout clOrderStatusContainer;
    public AppCompatTextView tvTrackOrder;
    public AppCompatTextView tvOrderSummaryLabel;
    public AppCompatTextView tvDeliveryAddressLabel;
    public AppCompatTextView tvCompleteAddress;
    public View vPaymentTopDivider;
    public AppCompatTextView tvPaymentInfo;
    public AppCompatTextView tvPaymentInfoDesc;
    public View vPaymentBottomDivider;
    public AppCompatTextView tvItemLabel;
    public LinearLayout llItemsContainer;
    public View vItemsBottomDivider;
    public AppCompatTextView tvGtLabel;
    public AppCompatTextView tvGrandTotalPrice;
    public LinearLayout llBillingContainer;
    public NeumorphCardView ncOrderSummaryCont;
    public ConstraintLayout clOrderSummaryCont;
    public AppCompatTextView tvOrderErrorTitle;
    public AppCompatTextView tvOrderErrorDesc;
    public AppCompatTextView tvErrorStatusTitle;
    public AppCompatTextView tvErrorStatusDesc;
    public NeumorphCardView ncOrderErrorContainer;
    public ConstraintLayout clOrderErrorContainer;
    public AppCompatTextView tvWriteToUsLabel;
    public AppCompatTextView tvQueryDesc;
    public NeumorphCardView ncSupportContainer;
    public ConstraintLayout clSupportContainer;
    public AppCompatTextView tvStoreName;
    public NeumorphCardView ncStoreContainer;
    public ConstraintLayout clStoreContainer;
    public AppCompatImageView ivBillingDropDown;
    public AppCompatTextView tvStoreAddress;
    public AppCompatTextView tvPaymentMethodName;
    public AppCompatTextView tvOrderId;
    public AppCompatTextView tvSupportEmail;
    public ConstraintLayout clPaymentRefund;
    public AppCompatImageView ivLoader;
    public AppCompatEditText etDescription;
    public AppCompatEditText etDescriptionFailed;
    public CustomSpinner dropdownReason;
    public CustomSpinner dropdownReasonFailed;
    public AppCompatTextView tvSelectReason;
    public AppCompatTextView tvSelectReasonFailed;
    public NeumorphCardView ncFeedbackView;
    public ConstraintLayout clFeedbackView;
    public NeumorphCardView ncFeedbackViewFailed;
    public AppCompatImageView ivCallStore;
    public RatingBar ratingBar;
    public ConstraintLayout clRatingContainer;
    public ConstraintLayout feedbackViewFalied;
    public NeumorphButton btnSend;
    public NeumorphButton btnSendFailed;
    public ConstraintLayout clFeedbackHeaderView;
    public ConstraintLayout clFeedbackHeaderViewFailed;
    public ConstraintLayout feedbackBottomView;
    public ConstraintLayout feedbackBottomViewFailed;
    public AppCompatImageView ivDropdown;
    public AppCompatImageView ivDropdownFailed;
    public AppCompatTextView tvHeader;
    public AppCompatTextView tvHeaderFailed;
    public AppCompatTextView tvSubHeader;
    public AppCompatTextView tvSubHeaderFailed;
    public AppCompatTextView tvEmptyDes;
    public AppCompatTextView tvEmptyDesFailed;
    public AppCompatImageButton ivdownloadSummary;
    public RelativeLayout rlPaymentInfoMain;
    public RelativeLayout rlDeliveryMain;
    public ShimmerFrameLayout shimmerPaymentMock;
    public ShimmerFrameLayout shimmerDeliveryMock;
    public ShimmerFrameLayout shimmeritemListMock;
    public ShimmerFrameLayout shimmerStoreInfoMock;
    public AppCompatTextView tvMainLocation;
    public AppCompatImageView ivCallStorePickup;
    public LinearLayout llopeninghours;
    public AppCompatTextView openingHoursPickup;
    public RecyclerView rvOrderTypes;
    public AppCompatTextView tvReyclerHeader;
    public AppCompatTextView tvBlockNoHeading;
    public AppCompatTextView tvBlockNoDes;
    public ConstraintLayout clOrderStatusContainerFuture;
    public AppCompatTextView tvDesFuture;
    public AppCompatTextView tvDateFuture;
    public AppCompatTextView tvStatusFuture;

    /**
     * The attached activity, set in onAttach; menu and tracking navigation go through it.
     */
    public OrderStatusHost host;
    public Unbinder unbinder;
    /**
     * The order's reference, read from the arguments; it is used for the load, the order id text,
     * the feedback sent and the tracking request.
     */
    public String refNumber;
    /** Whether checkout saw the order paid (an online payment); the backend's record may lag. */
    public boolean isPaid;
    /** Whether the order is picked up at the store: the store shows in place of an address. */
    public boolean isPickupTypeStore;
    /** The order once loaded. */
    public OrderDetails orderDetails;

    /**
     * The argument keys written here are the ones onCreateView reads back, so both places must
     * change together.
     */
    public static OrderStatusFragment newInstance(String reference, boolean isPaid, boolean isPickupTypeStore) {
        OrderStatusFragment fragment = new OrderStatusFragment();
        Bundle args = new Bundle();
        args.putString("REF_NUMBER", reference);
        args.putBoolean("IS_PAID", isPaid);
        args.putBoolean("IS_PICKUP_STORE", isPickupTypeStore);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other activity fails at attach time, not later at the first navigation.
        if (context instanceof OrderStatusHost) {
            host = (OrderStatusHost) context;
        } else {
            throw new IllegalStateException("Host must implement OrderStatusHost");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_status, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The arguments are read without a null check, so the screen is expected to be made
        // through newInstance.
        refNumber = getArguments().getString("REF_NUMBER");
        isPaid = getArguments().getBoolean("IS_PAID");
        isPickupTypeStore = getArguments().getBoolean("IS_PICKUP_STORE");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The reference is shown before loading, so it stays visible even when the load fails.
        tvOrderId.setText(getString(R.string.order_reference, refNumber));
        loadOrder();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    /** Loads the order from the backend, the placeholders shimmering meanwhile. */
    public void loadOrder() {
        // The placeholders start before the call is queued, so they cover the whole wait.
        showLoading(true);
        // Retrofit's enqueue runs the call off the main thread and delivers onResponse or
        // onFailure back on it on Android, where the views can be touched.
        AppContainer.getInstance().apiClient.service.getOrder(refNumber).enqueue(new Callback<OrderDetails>() {
            @Override
            public void onResponse(Call<OrderDetails> call, Response<OrderDetails> response) {
                // A null view means the view was destroyed while the call was out; the bound views
                // are then unbound, so the answer is dropped.
                if (getView() == null) {
                    return;
                }
                showLoading(false);
                // A successful status with an empty body counts as a failure and shows the error
                // card.
                if (response.isSuccessful() && response.body() != null) {
                    showOrder(response.body());
                } else {
                    ncOrderErrorContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<OrderDetails> call, Throwable t) {
                // The same guard as onResponse: a network failure after the view is gone changes
                // nothing.
                if (getView() != null) {
                    showLoading(false);
                    ncOrderErrorContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /** The order's status as its live tracking reads it, or null for an order it does not track (a failed payment). */
    public OrderHistoryList.OrderStatus trackedStatus() {
        // The match is on the constant's exact name, case included, so any status string that
        // names no constant gives null. A null status therefore means no tracking and the failed
        // feedback card.
        for (OrderHistoryList.OrderStatus status : OrderHistoryList.OrderStatus.values()) {
            // orderDetails must already be set, which showOrder does before its first call here.
            if (status.name().equals(orderDetails.getStatus())) {
                return status;
            }
        }
        return null;
    }

    /** Shows the shimmering placeholders in place of the order's blocks, or hides them. */
    public void showLoading(boolean loading) {
        // The four placeholders for delivery, payment, items and store are switched together;
        // hidden ones also stop shimmering.
        for (ShimmerFrameLayout shimmer : new ShimmerFrameLayout[]{shimmerDeliveryMock, shimmerPaymentMock, shimmeritemListMock, shimmerStoreInfoMock}) {
            shimmer.setVisibility(loading ? View.VISIBLE : View.GONE);
            if (loading) {
                shimmer.startShimmer();
            } else {
                shimmer.stopShimmer();
            }
        }
    }

    /** Shows the loaded order: status, address or pickup store, payment, items, bill and store. */
    public void showOrder(OrderDetails order) {
        // Stored first, because trackedStatus, called below, reads the order from this field.
        orderDetails = order;
        // A non-empty scheduledFor swaps the regular status block for the future one; both get
        // their texts either way.
        boolean scheduled = !StringUtils.isEmpty(order.getScheduledFor());
        clOrderStatusContainer.setVisibility(scheduled ? View.GONE : View.VISIBLE);
        clOrderStatusContainerFuture.setVisibility(scheduled ? View.VISIBLE : View.GONE);
        tvStatus.setText(order.getStatusLabel());
        // Track order shows only when trackedStatus finds the order's status.
        tvTrackOrder.setVisibility(trackedStatus() != null ? View.VISIBLE : View.GONE);
        tvStatusFuture.setText(order.getStatusLabel());
        tvDateFuture.setText(order.getScheduledFor());
        // Placed at "date time".
        String[] placed = order.getCreatedAt().split(" ");
        // The creation time splits on spaces. "A B" shows A as the date and B as the time; a
        // string with no space fills only the date, and any part past the second is dropped.
        tvDate.setText(placed[0]);
        tvTime.setText(placed.length > 1 ? placed[1] : "");

        // The store fills the pickup block and the store card below, so the order is expected to
        // carry one.
        OrderDetails.Store store = order.getStore();
        // Pickup is decided by the flag from the arguments, not by the loaded order.
        if (isPickupTypeStore) {
            rlDeliveryMain.setVisibility(View.VISIBLE);
            tvDeliveryAddressLabel.setText(R.string.pickup_from);
            tvMainLocation.setText(store.getName());
            tvCompleteAddress.setText(store.getAddress());
            ivCallStorePickup.setVisibility(View.VISIBLE);
        } else if (order.getAddress() != null) {
            Address address = order.getAddress();
            rlDeliveryMain.setVisibility(View.VISIBLE);
            tvDeliveryAddressLabel.setText(R.string.delivery_address);
            tvMainLocation.setText(address.tag);
            // Shown as "full address, area, city".
            tvCompleteAddress.setText(String.format(Locale.getDefault(), "%s, %s, %s", address.fullAddress, address.area, address.city));
            // The block number heading and value hide together when the address has no block
            // number.
            boolean hasBlock = !StringUtils.isEmpty(address.blockNumber);
            tvBlockNoHeading.setVisibility(hasBlock ? View.VISIBLE : View.GONE);
            tvBlockNoDes.setVisibility(hasBlock ? View.VISIBLE : View.GONE);
            tvBlockNoDes.setText(address.blockNumber);
        }
        // A pickup order shows its store above already.
        ncStoreContainer.setVisibility(isPickupTypeStore ? View.GONE : View.VISIBLE);
        // The store's name and address are set even when its card is hidden for pickup.
        tvStoreName.setText(store.getName());
        tvStoreAddress.setText(store.getAddress());

        rlPaymentInfoMain.setVisibility(View.VISIBLE);
        tvPaymentMethodName.setText(AmountUtils.getPaymentDisplayName(order.getPayment().getName()));
        // Either source is enough for "paid": the checkout's flag covers a backend record that
        // does not yet show the payment.
        tvPaymentInfoDesc.setText(isPaid || order.getPayment().isPaid() ? R.string.order_paid : R.string.order_not_paid);

        ncOrderSummaryCont.setVisibility(View.VISIBLE);
        showItems(order.getItems());
        showBill(order.getAmounts(), order.getVat());
        (trackedStatus() != null ? ncFeedbackView : ncFeedbackViewFailed).setVisibility(View.VISIBLE);
        // Both drop-downs are bound, though only one of the two feedback cards is shown.
        bindReasons(dropdownReason, tvSelectReason);
        bindReasons(dropdownReasonFailed, tvSelectReasonFailed);
    }

    /** The configured feedback reasons in the drop-down; the one the user picks shows in the label. */
    public void bindReasons(CustomSpinner dropdown, TextView label) {
        // Missing constants or reasons leave the drop-down with no adapter; the label keeps its
        // select-reason text, so feedback can then only be sent with a rating.
        Constants constants = AppPreferences.getInstance().getConstants();
        if (constants == null || constants.getFeedbackReasons() == null || constants.getFeedbackReasons().getReasons() == null) {
            return;
        }
        List<String> reasons = constants.getFeedbackReasons().getReasons();
        dropdown.setAdapter(new FeedbackReasonAdapter(getActivity(), R.layout.spinner_custom_feedback_reason, R.id.tv_reason, reasons));
        dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only a pick made while the drop-down is open (its opened flag) changes the
                // label. A selection reported without the user opening it leaves the select-reason
                // text in place, which sendFeedback reads as no reason.
                if (dropdown.opened) {
                    label.setText(reasons.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Sends the form's rating, reason and description on this order, failed telling an order that
     * failed, as the feedback screen's rule allows; sent, the form closes with a thank-you.
     */
    public void sendFeedback(View form, TextView reasonLabel, TextView description, boolean failed) {
        // The label still showing the select-reason text means no reason was picked, so an empty
        // reason is sent.
        String reason = BundleUtils.getText(reasonLabel).equals(getString(R.string.select_reason)) ? "" : BundleUtils.getText(reasonLabel);
        // The feedback screen's rule: a rating, or a reason with a description.
        if (ratingBar.getRating() == 0 && (reason.isEmpty() || BundleUtils.getText(description).isEmpty())) {
            // Returns with no message, so the form simply stays as it is.
            return;
        }
        showProgress();
        // The view model is scoped to this fragment. The rating is cut to an int, so 3.5 stars is
        // sent as 3; the order is identified only by its reference.
        new ViewModelProvider(this, AppComponent.getInstance().feedbackViewModelFactory()).get(FeedbackViewModel.class)
                .submitFeedback((int) ratingBar.getRating(), BundleUtils.getText(description), reason, new OrderHistoryList(refNumber), null, failed)
                .observe(getViewLifecycleOwner(), result -> {
                    hideProgress();
                    if (result.isSuccessful()) {
                        // Only the card that was sent is hidden; the other one, already hidden,
                        // stays as it was.
                        form.setVisibility(View.GONE);
                        showMessage(getString(R.string.thanks_for_feedback));
                    } else {
                        // The backend's failure message is shown as it comes; the form stays open
                        // for another try.
                        showMessage(result.getFailureResponse().getMessage());
                    }
                });
    }

    /** One row per item: its name, options, quantity and price. */
    public void showItems(List<OrderDetails.Item> items) {
        // Old rows are removed first, so showing the order again does not duplicate them.
        llItemsContainer.removeAllViews();
        for (OrderDetails.Item item : items) {
            // The row is inflated against the container for its layout params but not attached;
            // addView below attaches it.
            View row = getLayoutInflater().inflate(R.layout.item_cart_product, llItemsContainer, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(item.getName());
            ((TextView) row.findViewById(R.id.tv_quantity)).setText("x" + item.getQuantity());
            ((TextView) row.findViewById(R.id.tv_price)).setText(CartItemRenderer.price(item.getSellingPrice() * item.getQuantity()));
            // The options line hides when the item has no options, so the row does not keep an
            // empty line.
            TextView options = row.findViewById(R.id.tv_options);
            options.setText(item.getOptions());
            options.setVisibility(StringUtils.isEmpty(item.getOptions()) ? View.GONE : View.VISIBLE);
            llItemsContainer.addView(row);
        }
    }

    /** The bill's lines, the total last with the VAT it includes; the grand total is the last line's. */
    public void showBill(List<Amount> amounts, Amount vat) {
        // Cleared first, so showing the bill again does not duplicate the lines.
        llBillingContainer.removeAllViews();
        // CartAdapter adds the bill lines and the VAT row into the container.
        CartAdapter.addBillRows(llBillingContainer, amounts, vat);
        // The grand total is the last amount's value: lines of subtotal 10.00, delivery 2.00 and
        // total 12.00 show 12.00. The list is expected to be non-empty with the total last.
        tvGrandTotalPrice.setText(CartItemRenderer.price(amounts.get(amounts.size() - 1).getAmount()));
    }

    /** Shows the body if hidden, else hides it, turning its arrow to match. */
    public static void toggle(View body, View arrow) {
        // A body that is not VISIBLE, whether INVISIBLE or GONE, counts as hidden and opens.
        boolean show = body.getVisibility() != View.VISIBLE;
        body.setVisibility(show ? View.VISIBLE : View.GONE);
        // The arrow turns 180 degrees while its body is open and back to 0 when it closes.
        arrow.setRotation(show ? 180 : 0);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back and home both return to the menu, not to the previous screen.
            case R.id.nib_back:
            case R.id.iv_home:
                host.openMenu();
                break;
            case R.id.iv_call_store:
            case R.id.iv_call_store_pickup:
                // ACTION_DIAL only opens the dialer with the store's number filled in; the user
                // places the call. Both store buttons dial the same phone.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderDetails.getStore().getPhone())));
                break;
            case R.id.tv_support_email:
                // ACTION_SENDTO with a mailto URI is answered only by email apps.
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email))));
                break;
            case R.id.tv_gt_label:
            case R.id.iv_billing_dropdown:
                // The total's label and its arrow both open or close the bill lines.
                toggle(llBillingContainer, ivBillingDropDown);
                break;
            case R.id.cl_feedback_header_view:
                toggle(feedbackBottomView, ivDropdown);
                break;
            case R.id.cl_feedback_header_view_failed:
                toggle(feedbackBottomViewFailed, ivDropdownFailed);
                break;
            case R.id.tv_track_order:
                // Tracking opens only once the order is loaded and its status is one the tracking
                // knows.
                if (orderDetails != null && trackedStatus() != null) {
                    host.onOrderStatusSelected(refNumber, trackedStatus());
                }
                break;
            case R.id.tv_select_reason:
                // Tapping the reason label opens the drop-down it sits over.
                dropdownReason.performClick();
                break;
            case R.id.tv_select_reason_failed:
                dropdownReasonFailed.performClick();
                break;
            case R.id.btn_send:
                // The regular order's form sends its feedback with failed set to false.
                sendFeedback(ncFeedbackView, tvSelectReason, etDescription, false);
                break;
            case R.id.btn_send_failed:
                // The failed order's form sends its own reason label and description, with failed
                // set to true.
                sendFeedback(ncFeedbackViewFailed, tvSelectReasonFailed, etDescriptionFailed, true);
                break;
        }
    }

    /** Host contract. onAttach rejects any activity that does not implement it. */
    public interface OrderStatusHost extends FragmentHost {
        /** Back to the menu, closing every screen over it. */
        void openMenu();

        /** Opens the live tracking status of the order with the id. */
        void onOrderStatusSelected(String orderId, OrderHistoryList.OrderStatus orderStatus);
    }
}
