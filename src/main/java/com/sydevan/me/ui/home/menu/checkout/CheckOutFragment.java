/*
 * Runs the checkout screen: it shows the chosen delivery address or store, a cart summary and the
 * amount breakdown, checks the location for the chosen service type, offers ordering now or in a
 * future slot, lets the user pick a payment method and sends the order. onViewCreated wires a
 * fragment-scoped checkout view model and an activity-scoped address view model to observer
 * classes that call back into this fragment. Cart submission goes through loadCart and placeOrder,
 * gated by pendingRequests and isInitialized, and submitOrder sends the final request. Fields set
 * while rendering and selecting (serviceType, addressId, paymentMethodId, cardToken,
 * failureResponse) are read later by submitOrder and the click handler.
 */
package com.sydevan.me.ui.home.menu.checkout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.CartValidateForCheckoutModel;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.AdvanceOrderServiceStatus;
import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.Attributes;
import com.sydevan.me.data.model.CheckoutViewsModel;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.Identifier;
import com.sydevan.me.data.model.Instructions;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.PaymentOption;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.googlepayment.Info;
import com.sydevan.me.googlepayment.PaymentDataModel;
import com.sydevan.me.googlepayment.PaymentMethodData;
import com.sydevan.me.googlepayment.TokenizationData;
import com.sydevan.me.ui.feedback.PaymentOptionAdapter;
import com.sydevan.me.ui.feedback.SaveCardsAdapter;
import com.sydevan.me.util.GlideWrapper;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pizzahutapp.R;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphImageButton;

import app.shared.core.base.common.support.CancelClickListener;
import app.shared.ChangeObserver;
import app.shared.core.base.common.support.RetrySnackbarListener;
import app.shared.core.base.common.support.DayTimeSlotCallback;
import app.shared.core.base.common.support.CheckoutViewModelFactory;
import app.shared.BaseFragment;
import app.shared.StringUtils;
import app.shared.core.base.common.support.CartLoadTask;
import app.shared.core.base.common.support.ValidateLocationCallback;
import app.shared.core.base.common.support.ValidateStoreCallback;
import app.shared.core.base.common.support.DayTimeSlotObserver;
import app.shared.AmountUtils;
import app.shared.AppResources;
import app.shared.BundleUtils;
import app.shared.NetworkUtils;
import app.shared.FragmentHost;
import app.shared.TaskSchedulers;
import app.shared.ExtendedBottomSheetDialog;
import app.shared.AppPreferences;
import app.shared.AnalyticsEvents;
import app.shared.core.base.common.support.CheckoutViewModel;
import app.shared.core.base.common.support.CheckoutRepository;
import app.shared.core.base.common.support.AdvanceOrderServiceListType;
import app.shared.AppDialogs;
import app.shared.core.base.common.support.PaymentClickListener;
import app.shared.core.base.common.support.PreCheckObserver;
import app.shared.core.base.common.support.PreCheckCallback;
import app.shared.core.base.common.support.PaymentStatusObserver;
import app.shared.core.base.common.support.OrderStatusObserver;
import app.shared.core.base.common.support.CallOrderCallback;
import app.shared.AppContainer;
import app.shared.ViewModelFactoryImpl;
import app.shared.ApiClient;
import app.shared.ViewModelRepositoryImpl;
import app.shared.CarhopStoreViewModel;
import app.shared.LiveEvent;
import app.shared.LanguageHost;
import app.shared.core.base.common.support.SaveCardSelectListener;
import app.shared.core.base.common.support.PaymentOptionSelectListener;
import app.shared.core.base.common.support.DismissClickListener;
import app.shared.core.base.common.support.AddressObserver;
import app.shared.core.base.common.support.SavedAddressObserver;
import app.shared.core.base.common.support.ReadyObserver;
import app.shared.core.base.common.support.ErrorObserver;
import app.shared.core.base.common.support.AmountObserver;
import app.shared.core.base.common.support.AddressChangedObserver;
import app.shared.core.base.common.support.PaymentSuccessObserver;
import app.shared.core.base.common.support.ProgressObserver;
import app.shared.core.base.common.support.CancelSnackbarListener;
import app.shared.core.base.common.support.CartLoadSuccessConsumer;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Fragment whose activity must implement CheckOutHost, which onAttach enforces. Clicks on bound
 * views reach onViewClicked through ButterKnife; the View.OnClickListener method onClick is
 * separate from that routing.
 */
public class CheckOutFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_slot)
    public AppCompatTextView tvSelectTimeLabel;
    @BindView(R.id.tv_stars)
    public AppCompatTextView tvStars;
    @BindView(R.id.rb_future_order)
    public AppCompatRadioButton rbFutureOrder;
    @BindView(R.id.ll_amount_detail)
    public ConstraintLayout llAmountDetail;
    @BindView(R.id.ll_amount_detail_items)
    public LinearLayout llAmountDetailItems;
    @BindView(R.id.tv_total_amount)
    public AppCompatTextView tvTotalAmount;
    @BindView(R.id.tv_total)
    public AppCompatTextView tvTotal;
    @BindView(R.id.tv_paid_amount)
    public AppCompatTextView tvPaidAmount;
    @BindView(R.id.tv_amount_paid)
    public AppCompatTextView tvAmountPaid;
    @BindView(R.id.tv_make_payment_fast)
    public AppCompatTextView tvMakePaymentFast;
    @BindView(R.id.cl_make_payment_fast)
    public ConstraintLayout clMakePaymentFast;
    /**
     * Payment button that prompts the user to choose a payment mode when no method is preselected.
     * A payment tap makes it unclickable, and updatePaymentSection makes it clickable again.
     */
    @BindView(R.id.neu_make_payment)
    public NeumorphButton tvMakePayment;
    @BindView(R.id.iv_arrow)
    public AppCompatImageView ivArrow;
    @BindView(R.id.cb_contactless_delivery)
    public AppCompatCheckBox cbContactlessDelivery;
    @BindView(R.id.tv_pay_using)
    public AppCompatTextView tvPayUsing;
    @BindView(R.id.cl_make_payment)
    public ConstraintLayout clMakePayment;
    @BindView(R.id.tv_toolbar_title)
    public AppCompatTextView tvToolbarTitle;
    @BindView(R.id.tv_cl_selected_payment_option)
    public AppCompatTextView tvClSelectedPaymentOption;
    @BindView(R.id.view_divider)
    public View viewDivider;
    @BindView(R.id.cl_address_detail)
    public ConstraintLayout clAddressDetail;
    @BindView(R.id.iv_payment)
    public AppCompatImageView ivPayment;
    @BindView(R.id.tv_payment_name)
    public AppCompatTextView tvPaymentName;
    @BindView(R.id.tv_samsung)
    public AppCompatTextView tvSamsung;
    @BindView(R.id.iv_logo)
    public AppCompatImageView ivLogo;

    @BindView(R.id.cl_selected_payment_option)
    public ConstraintLayout clSelectedPaymentOption;
    @BindView(R.id.iv_subtype_image)
    public AppCompatImageView ivSubtypeImage;
    @BindView(R.id.tv_number)
    public AppCompatTextView tvNumber;
    @BindView(R.id.rb_payment)
    public RadioButton rbPayment;
    @BindView(R.id.tv_detail)
    public AppCompatTextView tvDetail;
    @BindView(R.id.tv_edit)
    public AppCompatTextView tvEdit;
    @BindView(R.id.tv_address_type)
    public AppCompatTextView tvAddressType;
    @BindView(R.id.cl_checkout_container)
    public ConstraintLayout clCheckoutContainer;
    @BindView(R.id.cl_delivery_instructions)
    public ConstraintLayout clDeliveryInstructions;
    @BindView(R.id.tv_total_items)
    public AppCompatTextView tvTotalItems;
    @BindView(R.id.ll_item_info)
    public ConstraintLayout llItemInfo;
    @BindView(R.id.rb_deliver_now)
    public AppCompatRadioButton rbDeliverNow;
    /**
     * Explains why ordering now is unavailable: validateLocation puts the server's note text here,
     * and setDeliverNowState shows it in one of two colours.
     */
    @BindView(R.id.tv_deliver_now_desc)
    public AppCompatTextView tvNowDeactiveLabel;
    @BindView(R.id.tv_deliver_now)
    public AppCompatTextView tvNow;
    @BindView(R.id.view_margin_1)
    public View viewMargin1;


    @BindView(R.id.tv_address_label)
    public AppCompatTextView tvAddressLabel;
    @BindView(R.id.tv_card_number)
    public AppCompatTextView tvCardNumber;
    @BindView(R.id.tv_card_type)
    public AppCompatTextView tvCardType;
    @BindView(R.id.tv_card_bank_name)
    public AppCompatTextView tvCardBankName;

    /**
     * Payment methods offered for this checkout; null until they are loaded. Payment taps proceed
     * only when it is non-null and pendingRequests is empty. updatePaymentSection removes or
     * reinserts the restricted method in place, so the order of this list can change between taps.
     */
    public List<MethodsData> availableMethods;
    public AppCompatTextView tvPaymentMethod;
    @BindView(R.id.cl_payment_method)
    public ConstraintLayout clPaymentMethod;
    @BindView(R.id.tv_address_tag)
    public AppCompatTextView tvAddressTag;
    @BindView(R.id.tv_subtype_label)
    public AppCompatTextView tvSubtypeLabel;
    @BindView(R.id.tv_delivery_instruction)
    public AppCompatTextView tvDeliveryInstruction;
    @BindView(R.id.cl_delivery_modes)
    public ConstraintLayout clAdvanceOrder;
    @BindView(R.id.iv_delivery_now)
    public AppCompatImageView ivDeliveryNow;
    @BindView(R.id.iv_card)
    public NeumorphImageButton ivCard;
    @BindView(R.id.rg)
    public RadioGroup rg;
    @BindView(R.id.rb_card)
    public AppCompatRadioButton rbCard;
    @BindView(R.id.tv_future_order)
    public AppCompatTextView tvFuture;
    @BindView(R.id.iv_next_arrow)
    public AppCompatImageView ivNextArrow;
    @BindView(R.id.neu_payment_method)
    public CardView neuPaymentMethod;
    @BindView(R.id.cl_amount)
    public ConstraintLayout clAmount;
    @BindView(R.id.cl_bottom_view)
    public ConstraintLayout clBottomView;
    @BindView(R.id.save_card)
    public ConstraintLayout container;
    @BindView(R.id.iv_address_image)
    public AppCompatImageView ivAddressImage;
    @BindView(R.id.iv_card_logo)
    public AppCompatImageView ivCardLogo;
    @BindView(R.id.rl_address)
    public ConstraintLayout rlAddress;
    @BindView(R.id.rl_user_info)
    public ConstraintLayout rlUserInfo;
    @BindView(R.id.tv_address)
    public AppCompatTextView tvAddress;
    @BindView(R.id.tv_block_no_des)
    public AppCompatTextView tvBlockNoDes;
    @BindView(R.id.tv_block_no_heading)
    public AppCompatTextView tvBlockNoHeading;
    @BindView(R.id.tv_change)
    public AppCompatTextView tvChange;
    @BindView(R.id.tv_name)
    public AppCompatTextView tvName;
    @BindView(R.id.tv_name_image)
    public AppCompatTextView tvNameImage;
    @BindView(R.id.tv_save_card)
    public AppCompatTextView tvSaveCard;
    @BindView(R.id.tv_store_name)
    public AppCompatTextView tvStoreName;

    /**
     * Last payment sheet built by showPaymentOptionsSheet. A new sheet is built only when this is
     * null or no longer showing, so repeated taps do not stack sheets.
     */
    public ExtendedBottomSheetDialog bottomSheetDialog;
    /**
     * Payment data that feeds the sheet (methods and saved cards) and the saved-card choice in
     * updatePaymentSection. showPaymentOptionsSheet does nothing while it is null.
     */
    public PaymentOption paymentOption;
    public PaymentsClient paymentsClient;
    /**
     * Non-null while the cart-changed alert from showCartChangedDialog is open. A second call
     * shows nothing until a button press sets it back to null.
     */
    public Dialog errorDialog;
    public Unbinder unbinder;

    /**
     * Sent as the last field of every order request. Tapping 'now' clears it to empty, and whether
     * it is empty picks the title of the cart-changed alert.
     */
    public String orderId;
    /**
     * Store whose advance-order flags drive the future-order option. renderAddress sets it for
     * store-based types, and a successful location check replaces it with the store the server
     * returns.
     */
    public Store selectedStore;
    /**
     * Set by loadCart when a cart submission is skipped because global loading is in progress.
     */
    public boolean isCartChanged;
    /**
     * Elapsed realtime of the last accepted payment submission; handlePaymentData compares against
     * it to drop repeats within one second.
     */
    public long lastClickTime = 0L;

    /**
     * The ADVANCE_ORDER_SERVICE_LIST entry whose type matched the current order type and was
     * visible, kept by updateAdvanceOrderVisibility.
     */
    public AdvanceOrderServiceStatus advanceOrderStatus;
    /**
     * Counts cart submissions asked for after initialisation. loadCart adds an entry on each call
     * and submits only while the queue holds exactly one entry. Payment taps are refused while it
     * is non-empty; they resubmit the cart instead and reload payment methods as needed.
     */
    public Queue<Boolean> pendingRequests = new ArrayDeque<>();
    public boolean hasPendingRequest;
    /**
     * Sent as the order's instructions text when non-null. renderAddress resets it to null for
     * delivery, and while it is null submitOrder joins the saved instruction texts instead.
     */
    public String cartHash = null;
    /**
     * False until the first loadCart call, which only sets it; later loadCart calls queue and
     * submit the cart. onViewCreated and reloadCheckout set it to true before loading, so their
     * load submits at once.
     */
    public boolean isInitialized = false;
    /**
     * When true, onViewCreated submits the cart without checking cartChanged and skips loading
     * payment methods.
     */
    public boolean shouldReloadCart = false;

    /**
     * Cart rows from the last renderCartItems call. loadCart and placeOrder return at once while
     * it is null, and submitOrder builds analytics items from it.
     */
    public List<CartTable> cartItems;
    /**
     * DELIVERY, PICKUP, DINEIN or DRIVETHRU, as chosen by renderAddress from the address's
     * delivery type. It is sent with the cart submission, the pre-check, the slot request and the
     * order.
     */
    public String serviceType;

    /**
     * Indefinite snackbar created by showSnackbar. Any bound click and onDestroyView dismiss it if
     * it is showing.
     */
    public Snackbar snackbar;
    public boolean isCartReady;
    /**
     * True only when the arguments hold REORDER_DATA with a value other than 0 or 3 and also hold
     * REORDER_PRICE. It switches the address source, skips refreshCart in loadCart and changes how
     * the default payment method is chosen.
     */
    public boolean isReorder;
    /**
     * Raw REORDER_DATA argument, read even without REORDER_PRICE. submitOrder labels 1, 2 and 3 as
     * distinct cart origins, and anything else, including the default 0, as Menu.
     */
    public int reorderType;
    /**
     * Each step stores its own value here: 2 after setup, 1 on cart submission, 3 on order
     * submission, 4 on the wallet pre-check and 23 on the slot request.
     */
    public int pageState = 0;
    /**
     * Order type for analytics. It equals serviceType except for pickup, where
     * AnalyticsEvents.getOrderType derives it from the store.
     */
    public String orderType;
    /**
     * Cart validation answer whose hash is sent when an ORDER_ALREADY_PROCESSED failure is
     * retried. When it is null, the stored CART_HASH preference is used instead.
     */
    public CartValidationResModel cartValidation;

    /**
     * The attached activity, cast in onAttach. It is used for navigation, address selection and
     * redirections from failure dialogs.
     */
    public CheckOutHost host;
    /**
     * Shared through the activity's ViewModelStore, so the selected address, checkoutViews and the
     * cartChanged flag outlive this fragment's view.
     */
    public CarhopStoreViewModel addressViewModel;
    /**
     * Scoped to this fragment. It owns the events observed in onViewCreated and the orderResult
     * mediator used by submitOrder.
     */
    public CheckoutViewModel checkoutViewModel;
    /**
     * Instructions of the selected store, sent with the order. renderAddress does not change it
     * for delivery addresses.
     */
    public String storeInstructions;
    /**
     * Empty until renderAddress runs. After that it holds the address id for delivery (its reorder
     * id when reordering) or the store id for store-based types. It is sent with the pre-check,
     * the slot and the order requests.
     */
    public String addressId = "";

    /**
     * Last failed location check. While it is non-null, tapping 'now' opens its failure dialog
     * instead of selecting now. validateLocation clears it when a check starts and again on
     * success.
     */
    public FailureResponse failureResponse;
    /**
     * The LiveEvent of the most recent validateLocation call. Observers of older calls compare
     * against it and ignore their results.
     */
    private LiveEvent locationValidation;

    /**
     * The cast makes host available to every click and dialog callback. A context that does not
     * implement CheckOutHost stops attachment with an IllegalStateException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CheckOutHost) {
            host = (CheckOutHost) context;
        } else {
            throw new IllegalStateException("Host must imp");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Binding right after inflation makes every @BindView field usable by
        // onViewCreated.
        View root = inflater.inflate(R.layout.fragment_check_out, parent, false);
        unbinder = ButterKnife.bind(this, root);
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(AppResources.getInstance().getString(R.string.checkout));
        return root;
    }

    /**
     * ButterKnife routes clicks on the listed ids here. The ids are given as raw resource values
     * while the switch below matches R.id names, so a new clickable view needs both an entry here
     * and a case.
     */
    @OnClick({2131362619, 2131361990, 2131362636, 2131363012, 2131363382, 2131362994, 2131361989, 2131363097,
            2131363019, 2131363305, 2131362296, 2131363304, 2131363252, 2131362362, 2131362782, 2131362766, 2131362771})
    public void onViewClicked(View view) {
        // Any bound click first hides a showing snackbar, such as the no-internet bar.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        switch (view.getId()) {
            case R.id.rl_deliver_now:

                // A failed location check leaves failureResponse set. 'Now' then reopens its
                // failure dialog, with the outside-working-hours flag false, rather than selecting
                // now.
                if (failureResponse != null) {
                    checkoutViewModel.trackDeliverNow(false);
                    handleOrderFailure(failureResponse, false);
                } else {
                    // Acts only when 'now' is not already checked, so a repeat tap keeps orderId
                    // and the payment list as they are.
                    if (!rbDeliverNow.isChecked()) {
                        rbDeliverNow.setChecked(true);
                        rbFutureOrder.setChecked(false);
                        // Clearing orderId drops any chosen future slot from the next order
                        // request.
                        orderId = "";
                        tvSelectTimeLabel.setTextColor(getContext().getColor(R.color.checkout_future_order_color));
                        tvSelectTimeLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        SavedAddress savedAddress = addressViewModel.getSelectedAddress();
                        if (savedAddress != null) {
                            // The time label returns to the generic 'select date and time' text
                            // built for the address's delivery type. With no selected address, it
                            // keeps its old text.
                            tvSelectTimeLabel.setText(StringUtils.formatDeliveryLabel(AppResources.getInstance().getString(R.string.select_date_time_of), savedAddress.getDeliveryType(), savedAddress));
                        }
                        // With future order now unchecked, this reinserts any payment method
                        // hidden for future orders and resets the pay buttons.
                        updatePaymentSection();
                    }
                }
                break;
            case R.id.cl_make_payment:
            case R.id.cl_make_payment_fast:
                // Reapplies the app language before paying. The activity is cast to LanguageHost,
                // and any exception, a failed cast included, is swallowed so the payment path
                // still runs.
                try {
                    ((LanguageHost) getActivity()).applyLanguage(AppPreferences.getInstance().getAppLanguage());
                } catch (Exception e) {

                }
                // Pays only when methods are loaded and no cart submission is queued. Otherwise
                // the branch below resubmits the queued cart and reloads methods if none are
                // known, and the user must tap again.
                if (availableMethods != null && pendingRequests.size() == 0) {
                    if (NetworkUtils.isNetworkAvailable()) {
                        // Method id 5 first runs the address pre-check in checkGooglePayAddress.
                        // Every other method goes straight to the debounced submission with no
                        // wallet data.
                        if (paymentMethodId == 5) {
                            checkGooglePayAddress();
                        } else {
                            handlePaymentData(null);
                        }
                        // The button stays unclickable until updatePaymentSection enables it
                        // again, which blocks a second submission in the meantime.
                        tvMakePayment.setClickable(false);
                    } else {
                        showSnackbar(getString(R.string.txt_no_internet));
                    }
                } else {
                    if (pendingRequests.size() > 0) {
                        refreshCart();
                        placeOrder();
                    }
                    // A null or empty method list triggers a reload behind a progress indicator,
                    // whether or not a cart resubmission happened just before.
                    if (availableMethods == null || availableMethods.size() == 0) {
                        showProgress();
                        checkoutViewModel.loadPaymentMethods();
                    }
                }
                break;
            case R.id.tv_total_amount:
            case R.id.tv_amount_paid:
                // Toggles the amount breakdown; the arrow on the total flips between down and up
                // to match.
                if (llAmountDetailItems.getVisibility() == View.VISIBLE) {
                    llAmountDetailItems.setVisibility(View.GONE);
                    tvTotalAmount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_drop_down_arrow, 0);
                } else {
                    llAmountDetailItems.setVisibility(View.VISIBLE);
                    tvTotalAmount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_feedback, 0);
                }
                break;
            case R.id.tv_change:
                // Opens address selection in change mode with no message.
                host.openAddressSelection(true, null);
                break;
            case R.id.tv_edit:
                // Puts the shared address view model into edit mode for the current address.
                addressViewModel.editAddress(true);
                break;
            case R.id.neu_make_payment:
            case R.id.rl_pay_using:
            case R.id.iv_arrow:
            case R.id.tv_pay_using:
            case R.id.iv_logo:
            case R.id.tv_cl_selected_payment_option:
            case R.id.tv_samsung:
            case R.id.tv_save_card:
                // The sheet opens only when at least one method is loaded and no cart submission
                // is queued.
                if (availableMethods != null && availableMethods.size() > 0 && pendingRequests.size() == 0) {
                    showPaymentOptionsSheet(false);
                    // Every source except the main pay button logs a payment_type event. The arrow
                    // and the bottom label share one event category, and the other sources share
                    // the second.
                    if (view.getId() != R.id.neu_make_payment) {

                        String eventLabel;
                        switch (view.getId()) {
                            case R.id.iv_arrow:
                            case R.id.tv_samsung:
                                eventLabel = "OtherPaymentOptionIsClickonBottom";
                                break;
                            default:
                                eventLabel = "OtherPaymentOptions";
                                break;

                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("EventCategory", eventLabel);
                        bundle.putString("EventAction", "Click");
                        App.firebaseAnalytics.logEvent("payment_type", bundle);
                    }
                } else {
                    // Without methods, or with a queued submission, a tap reloads payment methods,
                    // first resubmitting any queued cart. When offline, it only shows the
                    // no-internet bar.
                    if (NetworkUtils.isNetworkAvailable()) {
                        if (pendingRequests.size() > 0) {
                            refreshCart();
                            placeOrder();
                        }
                        showProgress();
                        checkoutViewModel.loadPaymentMethods();
                        tvMakePayment.setClickable(false);

                    } else {
                        showSnackbar(getString(R.string.txt_no_internet));
                    }
                }
                break;
            case R.id.rl_future_order:
                // Fetches the day and time slots for the current address.
                openFutureOrderSlots();
                break;
            case R.id.nib_back:
                host.navigateBack();
                break;
            default:
                break;
        }
    }


    /** The local cart counts as changed since the backend's copy, so the order is placed with it as it is. */
    public final void refreshCart() {
        // Called before placeOrder on the queued-tap paths, by loadCart outside reorders, and at
        // the start of submitOrder.
        checkoutViewModel.repository.appContainer.cartRepository.refresh();
    }

    /**
     * Debounces order submission: a call proceeds only when more than 1000 ms of elapsed realtime
     * have passed since the last accepted one. Example: after a call accepted at 4500 ms, a call
     * at 5200 ms (700 ms later) is dropped and one at 5600 ms (1100 ms later) goes on. Accepted
     * calls submit a fresh order with isNewOrder 0 and no hash.
     */
    public final void handlePaymentData(PaymentDataModel paymentData) {
        long SELECTION_RIPPLE_DURATION = 1000;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (elapsedRealtime - lastClickTime > SELECTION_RIPPLE_DURATION) {
            lastClickTime = elapsedRealtime;
            submitOrder(paymentData, 0, null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetch the checkout view model from the fragment's store, creating it when missing
        CheckoutViewModelFactory factory = new CheckoutViewModelFactory(new CheckoutRepository(AppContainer.getInstance()));
        checkoutViewModel = new ViewModelProvider(this, factory).get(CheckoutViewModel.class);
        checkoutViewModel.init(getActivity(), CheckOutFragment.class.getSimpleName());
        checkoutViewModel.setScreenName("Checkout");
        // The address view model is shared through the activity's store
        ViewModelFactoryImpl addressFactory = new ViewModelFactoryImpl(new ViewModelRepositoryImpl(AppContainer.getInstance()));
        addressViewModel = new ViewModelProvider(getActivity(), addressFactory).get(CarhopStoreViewModel.class);
        // reorderType is read whenever REORDER_DATA exists, while isReorder also needs
        // REORDER_PRICE and is false for 0 and 3. Example: REORDER_DATA 2 with REORDER_PRICE gives
        // isReorder true, and REORDER_DATA 3 gives false.
        if (getArguments() != null && getArguments().containsKey("REORDER_DATA")) {
            reorderType = getArguments().getInt("REORDER_DATA");
        }
        if (getArguments() != null && getArguments().containsKey("REORDER_DATA") && getArguments().containsKey("REORDER_PRICE")) {
            this.isReorder = getArguments().getInt("REORDER_DATA") != 0 && getArguments().getInt("REORDER_DATA") != 3;
        }
        checkoutViewModel.addressEvent.observe(getViewLifecycleOwner(), new AddressObserver(this));
        // The saved-address observer is bound to the view lifecycle, so it stops when the view is
        // destroyed. The observers above are bound to the view lifecycle too.
        checkoutViewModel.repository.appContainer.cartRepository.savedAddressEvent.observe(getViewLifecycleOwner(), new SavedAddressObserver(this));
        checkoutViewModel.readyEvent.observe(getViewLifecycleOwner(), new ReadyObserver(this));
        checkoutViewModel.errorEvent.observe(getViewLifecycleOwner(), new ErrorObserver(this));
        checkoutViewModel.fetchCart();
        // A reorder renders the stored reorder address only when one exists. Otherwise the
        // selected address is rendered, and renderAddress ignores null.
        if (isReorder) {
            if (addressViewModel.getReorderAddress() != null) {
                renderAddress(addressViewModel.getReorderAddress());
            }
        } else {
            renderAddress(addressViewModel.getSelectedAddress());
        }
        // Renders the breakdown already held by the shared address view model.
        renderAmountDetails(addressViewModel.checkoutViews);
        checkoutViewModel.amountEvent.observe(getViewLifecycleOwner(), new AmountObserver(this));
        AppContainer.getInstance().loadingState.observe(getViewLifecycleOwner(), new ProgressObserver(this));
        pageState = 2;
        // When offline, nothing loads and the retry bar appears. Online with shouldReloadCart, the
        // cart is submitted and methods are not requested. Otherwise the cart is submitted only
        // when the shared cartChanged flag is false, and payment methods always load.
        if (NetworkUtils.isNetworkAvailable()) {
            if (shouldReloadCart) {
                isInitialized = true;
                loadCart();
            } else {
                if (!addressViewModel.cartChanged) {
                    isInitialized = true;
                    loadCart();
                }
                showProgress();
                checkoutViewModel.loadPaymentMethods();
            }
        } else {
            showSnackbar(getString(R.string.txt_no_internet));
        }


        addressViewModel.addressChangedEvent.observe(getViewLifecycleOwner(), new AddressChangedObserver(this));
        checkoutViewModel.paymentSuccessEvent.observe(getViewLifecycleOwner(), new PaymentSuccessObserver(this));
        if (checkoutViewModel != null) {
            // Both contactless preferences default to true, so the checkbox stays visible and
            // clickable unless a preference turns it off.
            cbContactlessDelivery.setVisibility(!AppPreferences.getInstance().sharedPreferences.getBoolean("CONTACTLESS_VISIBLE", true) ? View.GONE : View.VISIBLE);
            cbContactlessDelivery.setClickable(AppPreferences.getInstance().sharedPreferences.getBoolean("CONTACTLESS_CLICKABLE", true));
        }
        FragmentActivity activity = getActivity();
        // The wallet client is created for the fragment's activity each time the view is created.
        paymentsClient = Wallet.getPaymentsClient(activity, new Wallet.WalletOptions.Builder().setEnvironment(1).build());
    }

    /**
     * Copies the selected address or store into the header and sets serviceType, orderType and
     * addressId for later requests. It does nothing without an activity, a view or an address.
     * Each branch ends by updating the advance-order block and starting validateLocation, which
     * resets the now and future radio buttons. A delivery type other than 1, 2, 4 or 5 only hides
     * the block-number rows.
     */
    public final void renderAddress(SavedAddress address) {
        if (getActivity() != null && getView() != null && address != null) {
            tvBlockNoHeading.setVisibility(View.GONE);
            tvBlockNoDes.setVisibility(View.GONE);
            // Delivery type 2 maps to DELIVERY and needs a saved address.
            if (address.getDeliveryType() == 2 && address.getAddress() != null) {
                Address savedAddress = address.getAddress();
                // Reorders send the address's reorder id, and other orders send its numeric id as
                // text.
                if (isReorder) {
                    addressId = savedAddress.reorderId;
                } else {
                    addressId = String.valueOf(savedAddress.id);
                }
                // Resetting cartHash makes submitOrder send the joined saved instructions as the
                // order's instructions.
                cartHash = null;
                serviceType = "DELIVERY";
                orderType = "DELIVERY";
                tvAddressType.setVisibility(View.VISIBLE);
                tvAddressLabel.setVisibility(View.INVISIBLE);
                tvAddressTag.setText(getString(R.string.we_deliver_your_order_here));
                String tag = address.getAddress().tag;
                String tagLabel = AppResources.getInstance().getString(R.string.other);
                // Tags are matched case-insensitively in the order home, office, other, hotel,
                // each against an escaped non-Latin spelling and an English word. An unknown tag
                // keeps the 'other' label but leaves the previous icon in place.
                if (!tag.equalsIgnoreCase("\u0627\u0644\u0645\u0646\u0632\u0644") && !tag.equalsIgnoreCase("home")) {
                    if (!tag.equalsIgnoreCase("\u0627\u0644\u0645\u0643\u062a\u0628") && !tag.equalsIgnoreCase("Office")) {
                        if (!tag.equalsIgnoreCase("\u0622\u062e\u0631") && !tag.equalsIgnoreCase("Other")) {
                            if (tag.equalsIgnoreCase("\u0627\u0644\u0641\u0646\u062f\u0642")
                                    || tag.equalsIgnoreCase("Hotel")) {
                                tagLabel = AppResources.getInstance().getString(R.string.hotel);
                                ivAddressImage.setImageResource(R.drawable.ic_hotel_checkout);
                            }
                        } else {
                            tagLabel = AppResources.getInstance().getString(R.string.other);
                            ivAddressImage.setImageResource(R.drawable.ic_other_checkout);
                        }
                    } else {
                        tagLabel = AppResources.getInstance().getString(R.string.office);
                        ivAddressImage.setImageResource(R.drawable.ic_office_checkout);
                    }
                } else {
                    tagLabel = AppResources.getInstance().getString(R.string.home);
                    ivAddressImage.setImageResource(R.drawable.ic_home);
                }
                tvAddressType.setText(tagLabel);
                // The full address replaces the text only when it is non-empty; otherwise the
                // previous text stays.
                if (address.getAddress() != null && address.getAddress().fullAddress != null && address.getAddress().fullAddress.length() > 0) {
                    tvAddress.setText(address.getAddress().fullAddress.trim());
                }
                serviceType = "DELIVERY";
                orderType = "DELIVERY";
                // The second line shows 'area, city'.
                tvStoreName.setText(String.format(Locale.getDefault(), "%s, %s", address.getAddress().area, address.getAddress().city));
                clDeliveryInstructions.setVisibility(View.GONE);
                cbContactlessDelivery.setText(getString(R.string.txt_100_contactless_delivery));
                // The block-number rows appear only for a non-empty block number.
                if (address.getAddress() != null && !StringUtils.isEmpty(address.getAddress().blockNumber)) {
                    tvBlockNoHeading.setVisibility(View.VISIBLE);
                    tvBlockNoDes.setVisibility(View.VISIBLE);
                    tvBlockNoDes.setText(address.getAddress().blockNumber);
                } else {
                    tvBlockNoHeading.setVisibility(View.GONE);
                    tvBlockNoDes.setVisibility(View.GONE);
                }
                tvNow.setText(getString(R.string.deliver_now));
                // Advance-order visibility is set before the location check, and a successful
                // check may call updateAdvanceOrderVisibility again with the store's own flags.
                updateAdvanceOrderVisibility("DELIVERY");
                validateLocation(address.getAddress().latitude, address.getAddress().longitude, "DELIVERY", 0, 0);
                ivDeliveryNow.setImageResource(R.drawable.ic_delivery);

            } else if (address.getDeliveryType() == 1 && address.getStore() != null) {
                serviceType = "PICKUP";
                orderType = AnalyticsEvents.getOrderType(address.getStore());
                addressId = address.getStore().getId();
                tvStoreName.setVisibility(View.VISIBLE);
                tvAddressType.setVisibility(View.GONE);
                ivAddressImage.setImageResource(R.drawable.ic_store);
                tvAddressLabel.setVisibility(View.VISIBLE);
                if (address.getStore().getAddressSubType() != null && address.getStore().getAddressSubType().equalsIgnoreCase("CARHOP")) {
                    tvSubtypeLabel.setText(getString(R.string.serving_order_to_vehicle));
                    ivSubtypeImage.setImageResource(R.drawable.ic_car_vehicle);
                    tvDeliveryInstruction.setText(address.getStore().getDeliveryInstructions());
                    clDeliveryInstructions.setVisibility(View.VISIBLE);
                    tvAddressTag.setText(getString(R.string.carhop_details));
                    tvNow.setText(getString(R.string.carhop_now));
                    ivDeliveryNow.setImageResource(R.drawable.ic_carhop);
                } else {
                    clDeliveryInstructions.setVisibility(View.GONE);
                    tvAddressTag.setText(getString(R.string.pickup_store_details));
                    tvNow.setText(getString(R.string.self_pickup_now));
                    ivDeliveryNow.setImageResource(R.drawable.ic_pickup);
                }
                // The store's instructions are kept for the order request whatever the subtype.
                storeInstructions = address.getStore().getDeliveryInstructions();
                tvStoreName.setText(address.getStore().getLocalizedName());
                tvAddressLabel.setText(getString(R.string.store_address));
                tvAddress.setText(address.getStore().getLocalizedAddress());
                cbContactlessDelivery.setText(getString(R.string.txt_100_contactless_ordering));
                selectedStore = address.getStore();
                updateAdvanceOrderVisibility(address.getStore().getAddressSubType().equalsIgnoreCase("CARHOP") ? "CARHOP" : "STORE");
                validateLocation(address.getStore().getLocation().getLatitude(), address.getStore().getLocation().getLongitude(),
                        address.getStore().getAddressSubType().equalsIgnoreCase("CARHOP") ? "CARHOP" : "STORE", address.getStore().getStoreId(), address.getStore().getAreaId());

            } else if (address.getDeliveryType() == 4 && address.getStore() != null) {
                ivAddressImage.setImageResource(R.drawable.ic_store);
                serviceType = "DINEIN";
                orderType = "DINEIN";
                addressId = address.getStore().getId();
                tvStoreName.setVisibility(View.VISIBLE);
                tvAddressType.setVisibility(View.GONE);
                tvAddressLabel.setVisibility(View.VISIBLE);
                tvSubtypeLabel.setText(getString(R.string.serving_order_to));
                ivSubtypeImage.setImageResource(R.drawable.ic_table);
                tvDeliveryInstruction.setText(StringUtils.isEmpty(address.getStore().getDeliveryInstructions()) ? getString(R.string.your_table_number) : address.getStore().getDeliveryInstructions());
                if (StringUtils.isEmpty(address.getStore().getDeliveryInstructions())) {
                    clDeliveryInstructions.setVisibility(View.GONE);
                } else {
                    clDeliveryInstructions.setVisibility(View.VISIBLE);
                }
                tvAddressTag.setText(getString(R.string.dine_in_details));
                storeInstructions = address.getStore().getDeliveryInstructions();
                tvAddressLabel.setText(getString(R.string.store_address));
                tvStoreName.setText(address.getStore().getLocalizedName());
                tvAddress.setText(address.getStore().getLocalizedAddress());
                cbContactlessDelivery.setText(getString(R.string.txt_100_contactless_dinein));
                tvNow.setText(getString(R.string.dine_now));
                selectedStore = address.getStore();
                updateAdvanceOrderVisibility("DINEIN");
                validateLocation(address.getStore().getLocation().getLatitude(),
                        address.getStore().getLocation().getLongitude(),
                        "DINEIN", address.getStore().getStoreId(), address.getStore().getAreaId());
                ivDeliveryNow.setImageResource(R.drawable.ic_dinein);
            } else if (address.getDeliveryType() == 5) {
                ivAddressImage.setImageResource(R.drawable.ic_store);
                serviceType = "DRIVETHRU";
                orderType = "DRIVETHRU";
                addressId = address.getStore().getId();
                tvStoreName.setVisibility(View.VISIBLE);
                tvAddressType.setVisibility(View.GONE);
                tvAddressLabel.setVisibility(View.VISIBLE);
                clDeliveryInstructions.setVisibility(View.GONE);

                tvAddressTag.setText(getString(R.string.drive_thru_store_details));
                storeInstructions = address.getStore().getDeliveryInstructions();
                tvStoreName.setText(address.getStore().getLocalizedName());
                tvAddressLabel.setText(getString(R.string.your_pickup_drivethru_store));
                tvAddress.setText(address.getStore().getLocalizedAddress());
                cbContactlessDelivery.setText(getString(R.string.txt_100_contactless_ordering));
                tvNow.setText(getString(R.string.drive_thru_now));
                selectedStore = address.getStore();
                updateAdvanceOrderVisibility("DRIVETHRU");
                validateLocation(address.getStore().getLocation().getLatitude(), address.getStore().getLocation().getLongitude(),
                        "DRIVETHRU", address.getStore().getStoreId(), address.getStore().getAreaId());
                ivDeliveryNow.setImageResource(R.drawable.ic_car);
            }
        }
    }

    /**
     * Shows or hides the future-order block for one order type. IS_ADVANCE_VISIBLE false hides it.
     * With IS_ADVANCE_ORDER_ENABLED false, it stays visible with a plain future label. Otherwise
     * the first ADVANCE_ORDER_SERVICE_LIST entry of a matching type decides: an invisible entry
     * hides the block and unchecks future order, an enabled one gets the date-and-time label, and
     * a disabled one gets the delivery or pickup label. With no stored list or no match, the block
     * stays visible and the label is unchanged.
     */
    public final void updateAdvanceOrderVisibility(String orderType) {
        if (AppPreferences.getInstance().sharedPreferences.getBoolean("IS_ADVANCE_VISIBLE", true)) {
            clAdvanceOrder.setVisibility(View.VISIBLE);

            if (AppPreferences.getInstance().sharedPreferences.getBoolean("IS_ADVANCE_ORDER_ENABLED", true)) {
                AppPreferences preferences = AppPreferences.getInstance();
                // Gson returns null for a null string, so a missing preference skips the loop
                // below.
                List<AdvanceOrderServiceStatus> advanceOrderServiceStatusList = new Gson().fromJson(
                        preferences.sharedPreferences.getString("ADVANCE_ORDER_SERVICE_LIST", null),
                        new AdvanceOrderServiceListType(preferences).getType());
                if (advanceOrderServiceStatusList != null) {
                    for (AdvanceOrderServiceStatus advanceOrderServiceStatus : advanceOrderServiceStatusList) {
                        if (advanceOrderServiceStatus.getType().equalsIgnoreCase(orderType)) {
                            if (advanceOrderServiceStatus.isVisible()) {
                                clAdvanceOrder.setVisibility(View.VISIBLE);
                                this.advanceOrderStatus = advanceOrderServiceStatus;
                                if (advanceOrderServiceStatus.isEnable()) {
                                    setScheduledSlotLabel();
                                } else {
                                    // Delivery uses the delivery label, and every other type uses
                                    // the pickup label.
                                    setFutureOrderLabel(orderType.equalsIgnoreCase("DELIVERY") ? checkoutViewModel.getDeliveryLabel() : checkoutViewModel.getPickupLabel());
                                }
                            } else {
                                rbFutureOrder.setChecked(false);
                                clAdvanceOrder.setVisibility(View.GONE);
                            }
                            break;
                        }

                    }
                }
            } else {
                SavedAddress savedAddress = addressViewModel.getSelectedAddress();
                // Only a selected address whose delivery type is not 2 takes the pickup label; no
                // selection counts as delivery.
                setFutureOrderLabel(savedAddress != null && savedAddress.getDeliveryType() != 2 ? checkoutViewModel.getPickupLabel() : checkoutViewModel.getDeliveryLabel());
            }
        } else {
            clAdvanceOrder.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the address (DELIVERY) or the store (other types) against the server for checkout and
     * updates the now and future options from the answer. Both radio buttons and failureResponse
     * are reset first, so neither option is chosen until the answer arrives. The answer comes
     * through a LiveEvent observed with the fragment's own lifecycle, not the view's.
     */
    public final void validateLocation(double latitude, double longitude, String serviceType, int storeId, int areaId) {
        rbFutureOrder.setChecked(false);
        rbDeliverNow.setChecked(false);
        failureResponse = null;
        tvSelectTimeLabel.setTextColor(getContext().getColor(R.color.checkout_future_order_color));
        CheckoutRepository repository = checkoutViewModel.repository;
        // A new LiveEvent per call, remembered in locationValidation, lets the observer tell
        // whether its answer is still current.
        LiveEvent validation = new LiveEvent<>();
        locationValidation = validation;
        // DELIVERY validates coordinates only, and store types also send the store and area ids.
        if (serviceType.equalsIgnoreCase("DELIVERY")) {
            repository.appContainer.apiClient.service.validateLocation(latitude, longitude, "CHECKOUT", serviceType)
                    .enqueue(new ValidateLocationCallback(repository, validation));
        } else {
            repository.appContainer.apiClient.service.validateStore(latitude, longitude, "CHECKOUT", serviceType, storeId, areaId)
                    .enqueue(new ValidateStoreCallback(repository, validation));
        }
        validation.observe(
                this,
                new ChangeObserver() {
                    @Override
                    public void onChanged(Object value) {
                        // Drops answers from superseded checks. Example: the user picks address A,
                        // then B; if A's answer arrives after B's call, its event is no longer
                        // locationValidation and is ignored.
                        if (validation != locationValidation) {
                            return;
                        }
                        Result result = (Result) value;
                        if (result.isSuccessful()) {
                            failureResponse = null;
                            // A success without a store in the data changes nothing more, and a
                            // returned store replaces selectedStore.
                            if (result.getData() != null && ((LocationValidator) result.getData()).getStore() != null) {
                                selectedStore = ((LocationValidator) result.getData()).getStore();
                                Store store = ((LocationValidator) result.getData()).getStore();
                                // An offline store disables 'now' in the plain style. Otherwise
                                // 'now' is checked, enabled and touch-unblocked, and its hint is
                                // hidden.
                                if (store != null && !store.isOnline()) {
                                    setDeliverNowState(false);
                                } else {
                                    rbDeliverNow.setChecked(true);
                                    rbDeliverNow.setEnabled(true);
                                    rbDeliverNow.setOnTouchListener(null);
                                    tvNow.setTextColor(AppResources.getInstance().getColor(R.color.black));
                                    tvNow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                    tvNowDeactiveLabel.setVisibility(View.GONE);
                                }
                                // Future ordering is reconsidered only when both advance
                                // preferences are on and the store reports advance-order flags.
                                // Each service type reads its own flag: a value of 1 runs
                                // updateAdvanceOrderVisibility, and anything else sets the plain
                                // future label (the delivery label for DELIVERY, the pickup label
                                // otherwise).
                                if (AppPreferences.getInstance().sharedPreferences.getBoolean("IS_ADVANCE_VISIBLE", true)
                                        && AppPreferences.getInstance().sharedPreferences.getBoolean("IS_ADVANCE_ORDER_ENABLED", true)
                                        && selectedStore != null && selectedStore.getAdvanceOrder() != null) {
                                    // The switch reads the serviceType parameter, which for pickup
                                    // is CARHOP or STORE rather than the field's PICKUP.
                                    switch (serviceType) {
                                        case "STORE":
                                            if (selectedStore.getAdvanceOrder().getTak() == 1) {
                                                updateAdvanceOrderVisibility(serviceType);
                                            } else {
                                                setFutureOrderLabel(checkoutViewModel.getPickupLabel());
                                            }
                                            break;
                                        case "DRIVETHRU":
                                            if (selectedStore.getAdvanceOrder().getDriveThru() == 1) {
                                                updateAdvanceOrderVisibility(serviceType);
                                            } else {
                                                setFutureOrderLabel(checkoutViewModel.getPickupLabel());
                                            }
                                            break;
                                        case "DELIVERY":
                                            if (selectedStore.getAdvanceOrder().getDel() == 1) {
                                                updateAdvanceOrderVisibility(serviceType);
                                            } else {
                                                setFutureOrderLabel(checkoutViewModel.getDeliveryLabel());
                                            }
                                            break;
                                        case "CARHOP":
                                            if (selectedStore.getAdvanceOrder().getCarHop() == 1) {
                                                updateAdvanceOrderVisibility(serviceType);
                                            } else {
                                                setFutureOrderLabel(checkoutViewModel.getPickupLabel());
                                            }
                                            break;
                                        case "DINEIN":
                                            if (selectedStore.getAdvanceOrder().getDin() == 1) {
                                                updateAdvanceOrderVisibility(serviceType);
                                            } else {
                                                setFutureOrderLabel(checkoutViewModel.getPickupLabel());
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }

                            }

                        } else {
                            // Only a 400 failure that carries a note is handled, and its note
                            // text, when non-empty, becomes the hint under 'now'. Any other
                            // failure only unchecks 'now' below.
                            if (result.getFailureResponse() != null && result.getFailureResponse().getCode() == 400 && result.getFailureResponse().getNote() != null) {
                                if (!StringUtils.isEmpty(result.getFailureResponse().getNote().getNote())) {
                                    tvNowDeactiveLabel.setText(result.getFailureResponse().getNote().getNote());
                                }
                                failureResponse = result.getFailureResponse();
                                // A type containing OUTSIDE_WORKING_HOUR_CHECKOUT gets the
                                // highlighted style, and any other type gets the plain one; both
                                // disable 'now'.
                                if (failureResponse.getType().contains("OUTSIDE_WORKING_HOUR_CHECKOUT")) {
                                    setDeliverNowState(true);
                                } else {
                                    setDeliverNowState(false);
                                }

                                // An attribute with the action advance-slot means slots are
                                // offered, so the date-and-time prompt appears. Otherwise the
                                // plain delivery or pickup label is set.
                                if (failureResponse != null && failureResponse.getAttributesList() != null && failureResponse.getAttributesList().size() > 0) {
                                    boolean haveAdv = false;
                                    for (Attributes attribute : failureResponse.getAttributesList()) {
                                        if (!StringUtils.isEmpty(attribute.getAction())) {
                                            if (attribute.getAction().equalsIgnoreCase("advance-slot")) {
                                                haveAdv = true;
                                                break;
                                            }
                                        }
                                    }
                                    if (haveAdv) {
                                        setScheduledSlotLabel();
                                    } else {
                                        SavedAddress savedAddress = addressViewModel.getSelectedAddress();
                                        setFutureOrderLabel(savedAddress != null && savedAddress.getDeliveryType() != 2 ? checkoutViewModel.getPickupLabel() : checkoutViewModel.getDeliveryLabel());
                                    }

                                }

                            }
                            // 'Now' ends unchecked after any failure, including ones not handled
                            // above.
                            rbDeliverNow.setChecked(false);
                        }
                    }
                }
        );
    }

    /**
     * Disables and unchecks 'now' and shows its hint. isDeactivate true picks the highlighted
     * colour and the active info icon, and false picks black text with the future-order info icon.
     */
    public final void setDeliverNowState(boolean isDeactivate) {
        rbDeliverNow.setEnabled(false);
        rbDeliverNow.setChecked(false);
        if (isDeactivate) {
            tvNowDeactiveLabel.setTextColor(AppResources.getInstance().getColor(R.color.cart_dotted_yellow));
            tvNow.setCompoundDrawablesWithIntrinsicBounds(null, null, AppResources.getInstance().getDrawable(R.drawable.ic_info_icon_active), null);
        } else {
            tvNowDeactiveLabel.setTextColor(AppResources.getInstance().getColor(R.color.black));
            tvNow.setCompoundDrawablesWithIntrinsicBounds(null, null, AppResources.getInstance().getDrawable(R.drawable.ic_info_icon_future_order), null);
        }

        tvNowDeactiveLabel.setVisibility(View.VISIBLE);
    }


    /**
     * Stores the cart rows and fills the item count and a summary such as '2 Pizza, 1 Cola'. A
     * null list changes nothing. Singular wording is used only for a total of exactly 1, so zero
     * uses the plural format.
     */
    public final void renderCartItems(List<CartTable> cartItems) {
        if (cartItems == null) {
            return;
        }
        this.cartItems = cartItems;
        int totalQuantity = 0;
        StringBuilder stringBuilder = new StringBuilder();
        for (CartTable item : cartItems) {
            totalQuantity += item.getQuantity();
            // The separator is added only before the second and later entries, so the summary
            // never starts with a comma.
            stringBuilder.append(stringBuilder.length() == 0 ? "" : ", ").append(item.getQuantity()).append(" ").append(item.getName());
        }
        // Only the first free item is named, but the count adds getFreeItemsCount. Example: rows
        // with quantities 2 and 1 and a free count of 1 give a total of 4 in the plural format.
        FreeItems freeItems = AppContainer.getInstance().cartRepository.selectedFreeItem;
        if (freeItems != null && freeItems.getEnFreeItemDbDtoList() != null && freeItems.getEnFreeItemDbDtoList().size() > 0) {
            stringBuilder.append(stringBuilder.length() != 0 ? ", " : "").append(freeItems.getEnFreeItemDbDtoList().get(0).getQty()).append(" ").append(freeItems.getEnFreeItemDbDtoList().get(0).getName());
            totalQuantity = totalQuantity + AppContainer.getInstance().cartRepository.getFreeItemsCount();
        }
        if (totalQuantity == 1) {
            tvTotalItems.setText(String.format(AppResources.getInstance().getString(R.string._item), String.valueOf(totalQuantity)));
        } else {
            tvTotalItems.setText(String.format(AppResources.getInstance().getString(R.string._items), String.valueOf(totalQuantity)));
        }

        tvDetail.setText(stringBuilder.toString());

    }


    /**
     * Rebuilds the breakdown rows from the amount distributions. Nothing changes when the model or
     * its distributions are missing, and rows are cleared before the localization check, so a
     * missing cart-amount map leaves the list empty. Amounts with an empty type are skipped.
     */
    public final void renderAmountDetails(CheckoutViewsModel checkoutViewsModel) {
        if (checkoutViewsModel != null && checkoutViewsModel.getAmountDistributions() != null) {
            if (llAmountDetailItems.getChildCount() > 0) {
                llAmountDetailItems.removeAllViews();
            }
            if (AmountUtils.getLocalization() != null && AmountUtils.getLocalization().getCartAmountHashmap() != null) {
                HashMap<String, String> localizedMap = AmountUtils.getLocalization().getCartAmountHashmap();
                for (Amount amount : checkoutViewsModel.getAmountDistributions()) {
                    if (amount != null && !StringUtils.isEmpty(amount.getType())) {
                        View view;
                        // The TOTAL entry uses the total layout, shows the VAT line only for a
                        // positive VAT amount, and writes the same figure to both the total and
                        // the paid-amount labels.
                        if (amount.getType().equalsIgnoreCase("TOTAL")) {
                            view = LayoutInflater.from(llAmountDetailItems.getContext()).inflate(R.layout.layout_single_item_cart_billing_total, llAmountDetailItems, false);
                            AppCompatTextView vat = view.findViewById(R.id.tv_vat_info);
                            if (checkoutViewsModel.getVat() != null && checkoutViewsModel.getVat().getAmount() > 0) {
                                vat.setVisibility(View.VISIBLE);
                                vat.setText(String.format(AppResources.getInstance().getString(R.string.vat_format), getLocalizedLabel(localizedMap, checkoutViewsModel.getVat().getType()), StringUtils.formatAmount(checkoutViewsModel.getVat().getAmount()), AppContainer.getInstance().cartRepository.getCurrency()));
                            } else {
                                vat.setVisibility(View.GONE);
                            }
                            tvTotalAmount.setText(String.format(Locale.ENGLISH, AppResources.getInstance().getString(R.string.format_product_price), "", StringUtils.formatAmount(amount.getAmount()), AppContainer.getInstance().cartRepository.getCurrency()));

                            tvPaidAmount.setText(String.format(Locale.ENGLISH, AppResources.getInstance().getString(R.string.format_product_price), "", StringUtils.formatAmount(amount.getAmount()), AppContainer.getInstance().cartRepository.getCurrency()));

                        } else {
                            view = LayoutInflater.from(llAmountDetailItems.getContext()).inflate(R.layout.layout_single_item_cart_billing, llAmountDetailItems, false);
                        }
                        TextView itemInfo = view.findViewById(R.id.tv_item_info);
                        TextView itemAmount = view.findViewById(R.id.tv_item_amount);
                        itemInfo.setText(getLocalizedLabel(localizedMap, amount.getType()));
                        // Exclusive tax with sub-taxes gets an info icon that opens the per-tax
                        // popup anchored on the row's label.
                        if (amount.getType().equalsIgnoreCase("EXCLUSIVE_TAX") && amount.getSubTaxList() != null && amount.getSubTaxList().size() > 0) {

                            AppCompatImageView taxInfo = view.findViewById(R.id.ic_tax_info);
                            taxInfo.setVisibility(View.GONE);
                            taxInfo.setVisibility(View.VISIBLE);
                            taxInfo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppDialogs.showTaxesPopup(itemInfo, amount.getSubTaxList(), localizedMap, getLocalizedLabel(localizedMap, amount.getType()), false);
                                }
                            });
                        }
                        Context context = itemAmount.getContext();
                        itemAmount.setText(String.format(Locale.ENGLISH, context.getString(R.string.format_product_price), "",
                                StringUtils.formatAmount(amount.getAmount()), AppContainer.getInstance().cartRepository.getCurrency()));
                        // An amount whose action is subtract is re-rendered with a '- ' prefix and
                        // the coupon colour.
                        if (amount.getAction().equalsIgnoreCase("subtract")) {
                            itemAmount.setText(String.format(Locale.ENGLISH, AppResources.getInstance().getString(R.string.format_product_price), "- ", StringUtils.formatAmount(amount.getAmount()), AppContainer.getInstance().cartRepository.getCurrency()));
                            itemAmount.setTextColor(AppResources.getInstance().getColor(R.color.cart_coupon_apply));
                        }
                        llAmountDetailItems.addView(view);
                    }
                }
            }
        }
    }

    /**
     * Returns the localized text for a label key, or the key itself when the map is null or lacks
     * it. Example: a key missing from the map is shown raw.
     */
    public final String getLocalizedLabel(HashMap<String, String> localizedMap, String label) {
        return localizedMap != null && localizedMap.get(label) != null ? localizedMap.get(label) : label;
    }

    /**
     * Sends the wallet address pre-check for the current address, service type, payment method,
     * cart, country and session, with progress shown first. PreCheckObserver handles the answer
     * while the view exists.
     */
    public final void checkGooglePayAddress() {
        pageState = 4;
        showProgress();
        CheckoutRepository repository = checkoutViewModel.repository;
        LiveEvent preCheck = new LiveEvent<>();
        AppContainer appContainer = repository.appContainer;
        ApiClient apiClient = appContainer.apiClient;
        String cartId = appContainer.preferences.getCartId();
        int countryId = repository.appContainer.preferences.getCountryId();
        long sessionId = repository.appContainer.preferences.getSessionId();
        apiClient.service.preCheckAddressForGooglePay(addressId, serviceType, paymentMethodId, cartId, countryId, sessionId, "")
                .enqueue(new PreCheckCallback(repository, preCheck));
        preCheck.observe(
                getViewLifecycleOwner(),
                new PreCheckObserver(this)
        );
    }

    /**
     * Submits the cart rows to the view model together with the service type, the coupon code and
     * the reorder data. It returns without effect while cartItems is null or the fragment is
     * detached. It synchronizes on the fragment, as loadCart does.
     */
    public synchronized void placeOrder() {
        if (cartItems == null || getActivity() == null) {
            return;
        }
        isCartReady = true;
        pageState = 1;
        checkoutViewModel.submitCart(serviceType, cartItems, AppPreferences.getInstance().getCouponCode(), isReorder, reorderType);
    }


    /**
     * Decides whether to submit the cart now. With no rows, it returns. While global loading is in
     * progress, it marks isCartChanged and returns. After initialisation it queues a request and
     * returns if more than one is queued. Outside reorders it refreshes the cart. Then it submits
     * if initialised, or else only marks initialised. Example: the first call with isInitialized
     * false only sets the flag; the second queues one entry and submits.
     */
    public final synchronized void loadCart() {
        if (cartItems == null) {
            return;
        }
        if (AppContainer.getInstance().loadingState.getValue() != null && AppContainer.getInstance().loadingState.getValue().getProgress() != null && AppContainer.getInstance().loadingState.getValue().getProgress()) {
            isCartChanged = true;
            return;

        }
        if (isInitialized) {
            pendingRequests.add(true);
        }
        if (pendingRequests.size() > 1) {
            return;
        }

        if (!isReorder && isInitialized) {
            refreshCart();
        }
        if (isInitialized) {
            placeOrder();
        } else {
            isInitialized = true;
        }
    }


    /**
     * Sends the order. isNewOrder 1 with orderHash is used only for the ORDER_ALREADY_PROCESSED
     * retry; other callers pass 0 and null. It logs payment analytics and then replaces any
     * earlier order request in the view model's orderResult with this one.
     */
    public final void submitOrder(PaymentDataModel paymentData, int isNewOrder, String orderHash) {
        int contactless;
        // Contactless comes from the checkbox while the view exists. Without a view it falls back
        // to preferences: when the option is visible, it is 1 only if the checkbox is not
        // clickable, and when hidden it is 0.
        if (getActivity() != null && getView() != null && cbContactlessDelivery != null) {
            contactless = cbContactlessDelivery.isChecked() ? 1 : 0;
        } else if (checkoutViewModel != null) {
            if (AppPreferences.getInstance().sharedPreferences.getBoolean("CONTACTLESS_VISIBLE", true)) {
                contactless = !AppPreferences.getInstance().sharedPreferences.getBoolean("CONTACTLESS_CLICKABLE", true) ? 1 : 0;
            } else {
                contactless = 0;
            }
        } else {
            contactless = 0;
        }
        // The cart repository is refreshed on every submission path, retries included.
        refreshCart();
        PaymentOption option = selectedPaymentOption;
        Bundle bundle = new Bundle();
        bundle.putString("EventAction", paymentMethodName);
        String eventCategory;
        // Category: after a first payment, SavedPaymentMethod when the first method flagged
        // default has the chosen id, otherwise UpdatePaymentPreference; before any payment,
        // AddPaymentMethod. A chosen saved card overrides this according to whether its token
        // matches a stored card, and a match adds the card brand as the label.
        if (AppPreferences.getInstance().sharedPreferences.getBoolean("IS_ONE_TIME_PAYMENT_DONE", false) && option != null) {
            List<MethodsData> methods = option.getAvailableMethods();
            boolean isSavedMethod = false;
            if (methods != null && methods.size() > 0) {
                for (int i = 0; i < methods.size(); i++) {
                    if (methods.get(i).getDefaultValue().intValue() == 1) {
                        isSavedMethod = methods.get(i).getId().intValue() == paymentMethodId;
                        break;
                    }
                }
            }
            eventCategory = isSavedMethod ? "SavedPaymentMethod" : "UpdatePaymentPreference";
        } else {
            eventCategory = "AddPaymentMethod";
        }
        bundle.putString("EventCategory", eventCategory);
        if (!StringUtils.isEmpty(cardToken) && option.getUserCards() != null) {
            boolean found = false;
            for (SavedCard card : option.getUserCards()) {
                if (card.getToken().equalsIgnoreCase(cardToken)) {
                    bundle.putString("EventLabel", card.getBrand());
                    found = true;
                    break;
                }
            }
            bundle.putString("EventCategory", found ? "SavedPaymentMethod" : "UpdatePaymentPreference");
        }
        bundle.putString("Origin", "Cart_Origin");
        // Example: reorderType 1 gives ZeroClickOrder, 2 gives 1ClickOrder, 3 gives Reorder, and
        // anything else gives Menu.
        bundle.putString("Cart_Origin",
                reorderType != 1 ? reorderType != 2 ? reorderType != 3 ? "Menu" : "Reorder" : "1ClickOrder" : "ZeroClickOrder");
        bundle.putString("PreferredMode", isSaveCard ? "Set" : "NotSet");
        App.firebaseAnalytics.logEvent("payment_type", bundle);
        // Reads cartHash before the analytics block; a null value is replaced by the joined saved
        // instructions further down.
        String instructions = cartHash;
        pageState = 3;
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("PaymentMethod", paymentMethodName);
        App.cleverTapApi.pushEvent("Payment Method", eventData);
        CheckoutViewsModel checkoutViews = addressViewModel.checkoutViews;
        String currency = checkoutViewModel.repository.appContainer.cartRepository.getCurrency();
        if (cartItems != null) {
            // Analytics failures never block the order
            try {
                Bundle[] items = new Bundle[cartItems.size()];
                double total = 0.0;
                for (int i = 0; i < cartItems.size(); i++) {
                    CartTable item = cartItems.get(i);
                    Bundle itemBundle = new Bundle();
                    itemBundle.putString("item_id", String.valueOf(item.getProductId()));
                    itemBundle.putString("item_name", item.getName());
                    // Sub-category products report their parent's category.
                    itemBundle.putString("item_category",
                            AnalyticsEvents.getCategoryName(item.getProductTypeId().equalsIgnoreCase("SUB_CATEGORY")
                                    ? item.getParentId() : item.getCatId()));
                    itemBundle.putDouble("price", item.getSellingPrice());
                    itemBundle.putLong("quantity", item.getQuantity());
                    itemBundle.putString("item_category2", item.getProductTypeId());
                    itemBundle.putString("currency", currency);
                    items[i] = itemBundle;
                    // The item total is only a fallback value for analytics. Example: 2 × 3.5 and
                    // 1 × 1.0 give 8.0, sent as '8.0' when no TOTAL distribution exists.
                    total += (double) (item.getSellingPrice() * item.getQuantity());
                }
                Bundle paymentInfo = new Bundle();
                // OrderType defaults to Delivery when orderType is empty.
                if (!StringUtils.isEmpty(orderType)) {
                    paymentInfo.putString("OrderType", orderType);
                } else {
                    paymentInfo.putString("OrderType", "Delivery");
                }
                paymentInfo.putString("currency", currency);
                paymentInfo.putBoolean("pre_filled", true);
                paymentInfo.putString("user_type", AnalyticsEvents.getUserType());
                paymentInfo.putString("payment_type", paymentMethodName);
                if (!StringUtils.isEmpty(AppPreferences.getInstance().getCouponCode())) {
                    paymentInfo.putString("coupon_code", AppPreferences.getInstance().getCouponCode());
                }
                paymentInfo.putParcelableArray("items", items);
                String value;
                if (checkoutViews != null && checkoutViews.getAmountDistributions() != null) {
                    value = AmountUtils.getAmountByType(checkoutViews.getAmountDistributions(), "TOTAL");
                } else {
                    value = "" + total;
                }
                paymentInfo.putString("value", value);
                paymentInfo.putString("current_menu_id", AppPreferences.getInstance().getMenuId());
                App.firebaseAnalytics.logEvent("add_payment_info", paymentInfo);
            } catch (Exception e) {
            }
        }
        // payment_attempt is logged even without cart rows, and its value is included only when
        // distributions exist.
        try {
            Bundle attempt = new Bundle();
            attempt.putString("user_type", AnalyticsEvents.getUserType());
            attempt.putString("OrderType", orderType);
            attempt.putString("payment_type", paymentMethodName);
            if (checkoutViews != null && checkoutViews.getAmountDistributions() != null) {
                attempt.putString("value", AmountUtils.getAmountByType(checkoutViews.getAmountDistributions(), "TOTAL"));
            }
            if (!StringUtils.isEmpty(AppPreferences.getInstance().getCouponCode())) {
                attempt.putString("coupon_code", AppPreferences.getInstance().getCouponCode());
            }
            attempt.putString("current_menu_id", AppPreferences.getInstance().getMenuId());
            App.firebaseAnalytics.logEvent("payment_attempt", attempt);
        } catch (Exception e) {
        }
        CheckoutViewModel viewModel = checkoutViewModel;
        String couponCode = AppPreferences.getInstance().getCouponCode();
        // Detaches the previous request's event from the orderResult mediator before the new one
        // is attached.
        viewModel.orderResult.removeSource(viewModel.orderSource);
        // The previous request's observer and answer go too, so an answer is handled once.
        viewModel.orderResult.removeObservers(this);
        // With the value cleared, the observer added below starts from null rather than the
        // previous result.
        viewModel.orderResult.setValue(null);
        CheckoutRepository repository = viewModel.repository;
        LiveEvent orderEvent = new LiveEvent<>();
        ApiClient apiClient = repository.appContainer.apiClient;
        String cartId = repository.appContainer.preferences.getCartId();
        // Example: saved instructions 'Ring bell' and 'No onions' become 'Ring bell,No onions,',
        // with each text followed by a comma; an empty list gives an empty string.
        if (instructions == null) {
            ArrayList<Instructions> instructionList = new ArrayList<>(repository.appContainer.preferences.getInstructions());
            StringBuilder builder = new StringBuilder();
            for (Instructions instruction : instructionList) {
                builder.append(instruction.getInstructionText());
                builder.append(",");
            }
            instructions = builder.toString();
        }
        String deepLinkDetails = repository.appContainer.preferences.sharedPreferences.getString("DEEP_LINK_EXTRA_DETAILS", "");
        String platformDetails = repository.getPlatformDetails();
        // Request fields come from state set earlier: addressId and serviceType from
        // renderAddress, and paymentMethodId and cardToken from showSelectedPayment or a
        // CHANGE_PAY_METHOD action.
        CartValidateForCheckoutModel orderModel = new CartValidateForCheckoutModel(cartId, couponCode, addressId,
                paymentMethodId, serviceType, storeInstructions, contactless, instructions, cardToken, isSaveCard,
                paymentData, deepLinkDetails, platformDetails, "v9", isNewOrder, orderHash, orderId);
        apiClient.service.callOrderAPI(orderModel).enqueue(new CallOrderCallback(repository, orderEvent));
        viewModel.orderSource = orderEvent;
        // OrderStatusObserver forwards the request's event into orderResult, and
        // PaymentStatusObserver, tied to the fragment lifecycle, reacts to it.
        viewModel.orderResult.addSource(orderEvent, new OrderStatusObserver(viewModel));
        viewModel.orderResult.observe(
                this,
                new PaymentStatusObserver(this)
        );
    }

    /**
     * Plain future-order state: a black title with the info icon, the option enabled, and the
     * given label with no icon or background.
     */
    public final void setFutureOrderLabel(String labelName) {
        tvFuture.setTextColor(AppResources.getInstance().getColor(R.color.black));
        tvFuture.setCompoundDrawablesWithIntrinsicBounds(null, null, AppResources.getInstance().getDrawable(R.drawable.ic_info_icon_future_order), null);
        rbFutureOrder.setEnabled(true);
        tvSelectTimeLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvSelectTimeLabel.setBackground(null);

        tvSelectTimeLabel.setText(labelName);
    }

    /**
     * Slot-capable state: a title without an icon and the date-and-time prompt for the selected
     * address. With no selected address, the label keeps its old text.
     */
    public final void setScheduledSlotLabel() {
        rbFutureOrder.setEnabled(true);
        tvFuture.setTextColor(AppResources.getInstance().getColor(R.color.black));
        tvFuture.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        SavedAddress savedAddress = addressViewModel.getSelectedAddress();
        if (savedAddress != null) {
            tvSelectTimeLabel.setText(StringUtils.formatDeliveryLabel(AppResources.getInstance().getString(R.string.select_date_time_of), savedAddress.getDeliveryType(), savedAddress));
        }
    }

    /**
     * Requests day and time slots for the current service type and address id, and
     * DayTimeSlotObserver handles the answer while the view exists. The future-order row and the
     * advance-slot failure action both use it.
     */
    public final void openFutureOrderSlots() {
        pageState = 23;
        showProgress();
        CheckoutRepository repository = checkoutViewModel.repository;
        LiveEvent slots = new LiveEvent<>();
        repository.appContainer.apiClient.service.getDayTimeSlot(serviceType, addressId).enqueue(new DayTimeSlotCallback(repository, slots));
        slots.observe(
                getViewLifecycleOwner(),
                new DayTimeSlotObserver(this)
        );
    }

    /**
     * Closes the shared payment dialog if it is showing, then the dialogs AppDialogs tracks.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (AppDialogs.paymentDialog != null && AppDialogs.paymentDialog.isShowing()) {
            AppDialogs.paymentDialog.dismiss();
        }
        AppDialogs.dismissDialogs();
    }

    @Override
    public void onClick(View view) {
        if (view instanceof RelativeLayout) {
        }
    }

    /**
     * unbind clears the bound view fields before releaseResources runs, so no bound view may be
     * used after this point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        releaseResources();
    }

    /**
     * Refreshes the payment area after the methods or the now/future choice change. Future orders
     * hide the restricted method, which is later restored at the same index. The pay buttons are
     * re-enabled and recoloured, and a default method is chosen. With no default, a restricted
     * default on a future order, or a user who does not qualify, only the 'select payment mode'
     * prompt shows. A null method list changes nothing.
     */
    public final void updatePaymentSection() {
        if (this.availableMethods == null) {
            return;
        }
        // Future orders hide the restricted method and restore it afterwards
        if (rbFutureOrder.isChecked()) {
            // Example: with method ids 1, 7 and 3 and restricted id 7, id 7 is removed and index 1
            // is remembered.
            int i = -1;
            for (int j = 0; j < this.availableMethods.size(); j++) {
                if (checkoutViewModel.getRestrictedMethodId() == this.availableMethods.get(j).getId().intValue()) {
                    i = j;
                    break;
                }
            }
            if (i >= 0) {
                previousMethod = this.availableMethods.remove(i);
                selectedMethodIndex = i;
            }
        } else {
            // Reinsertion happens only when a method was removed earlier and the restricted id is
            // not already present again.
            if (previousMethod != null && selectedMethodIndex >= 0) {
                boolean add = true;
                for (int j = 0; j < this.availableMethods.size(); j++) {
                    if (checkoutViewModel.getRestrictedMethodId() == this.availableMethods.get(j).getId().intValue()) {
                        add = false;
                        break;
                    }
                }
                if (add) {
                    this.availableMethods.add(selectedMethodIndex, previousMethod);
                }
            }
        }
        tvMakePayment.setTextColor(AppResources.getInstance().getColor(R.color.white));
        tvMakePayment.setBackgroundColor(AppResources.getInstance().getColor(R.color.colorPrimary));
        tvMakePayment.setEnabled(true);
        tvMakePayment.setClickable(true);
        clMakePayment.setEnabled(true);

        tvPaidAmount.setTextColor(AppResources.getInstance().getColor(R.color.white));
        tvTotal.setTextColor(AppResources.getInstance().getColor(R.color.colorTotal));
        tvMakePaymentFast.setTextColor(AppResources.getInstance().getColor(R.color.white));
        clMakePaymentFast.setBackgroundColor(AppResources.getInstance().getColor(R.color.colorPrimary));
        // On reorders, an open payment dialog is closed when the last used method is no longer
        // offered.
        if (isReorder) {
            boolean hasLastMethod = false;
            for (int i = 0; i < availableMethods.size(); i++) {
                if (availableMethods.get(i).getId().intValue() == AppPreferences.getInstance().getLastPaymentMethodId()) {
                    hasLastMethod = true;
                    break;
                }
            }
            if (!hasLastMethod) {
                if (AppDialogs.paymentDialog != null && AppDialogs.paymentDialog.isShowing()) {
                    AppDialogs.paymentDialog.dismiss();
                }
            }
        }
        // Reorders take the last used method only when the wallet is off. Otherwise the first
        // default-flagged method wins if it is the last used one with the wallet on, or if it is
        // not the last used one. A default that is the last used method with the wallet off
        // matches neither rule and is skipped.
        MethodsData defaultMethod = null;
        for (int i = 0; i < availableMethods.size(); i++) {
            MethodsData method = availableMethods.get(i);
            if (isReorder) {
                if (method.getId().intValue() == AppPreferences.getInstance().getLastPaymentMethodId()
                        && !checkoutViewModel.repository.isWalletEnabled()) {
                    defaultMethod = method;
                    break;
                }
            } else {
                if (method.getDefaultValue().intValue() == 1
                        && method.getId().intValue() == AppPreferences.getInstance().getLastPaymentMethodId()
                        && checkoutViewModel.repository.isWalletEnabled()) {
                    defaultMethod = method;
                    break;
                }
                if (method.getDefaultValue().intValue() == 1
                        && method.getId().intValue() != AppPreferences.getInstance().getLastPaymentMethodId()) {
                    defaultMethod = method;
                    break;
                }
            }
        }
        if (defaultMethod != null) {
            if (rbFutureOrder.isChecked() && checkoutViewModel.getRestrictedMethodId() == defaultMethod.getId().intValue()) {
                tvMakePayment.setText(getString(R.string.select_payment_mode));
                clPaymentMethod.setVisibility(View.GONE);
                neuPaymentMethod.setVisibility(View.GONE);
                viewMargin1.setVisibility(View.GONE);
                tvMakePayment.setVisibility(View.VISIBLE);
                clMakePayment.setVisibility(View.GONE);
            } else if (defaultMethod.getActive() == 1 && AppPreferences.getInstance().getUserState() == 0 && AppPreferences.getInstance().sharedPreferences.getBoolean("IS_ONE_TIME_PAYMENT_DONE", false)) {
                showSelectedPayment(defaultMethod, paymentOption.getUserCards() != null && paymentOption.getUserCards().size() > 0 ? (SavedCard) paymentOption.getUserCards().get(0) : null, true);
            } else {
                tvMakePayment.setText(getString(R.string.select_payment_mode));
                clPaymentMethod.setVisibility(View.GONE);
                neuPaymentMethod.setVisibility(View.GONE);
                viewMargin1.setVisibility(View.GONE);
                tvMakePayment.setVisibility(View.VISIBLE);
                clMakePayment.setVisibility(View.GONE);
            }
        } else {
            tvMakePayment.setText(getString(R.string.select_payment_mode));
            clPaymentMethod.setVisibility(View.GONE);
            neuPaymentMethod.setVisibility(View.GONE);
            viewMargin1.setVisibility(View.GONE);
            tvMakePayment.setVisibility(View.VISIBLE);
            clMakePayment.setVisibility(View.GONE);
        }
    }

    /**
     * Selection state written by showSelectedPayment and read by submitOrder. previousMethod and
     * selectedMethodIndex hold a method hidden for future orders and the index where it sat.
     */
    public int paymentMethodId;
    public MethodsData selectedMethod;
    public PaymentOption selectedPaymentOption;
    public String paymentMethodName;
    public boolean isSaveCard;
    public String cardToken;
    public Dialog paymentDialog;
    public MethodsData previousMethod;
    public int selectedMethodIndex;

    /**
     * Builds and shows the payment bottom sheet, and does nothing while paymentOption is null or a
     * sheet is already showing. A tap on the sheet's pay button passes the chosen method, card and
     * save-payment checkbox through PaymentClickListener to showSelectedPayment.
     */
    public final void showPaymentOptionsSheet(boolean shouldSetDefault) {
        if (paymentOption != null) {
            if (bottomSheetDialog == null || !bottomSheetDialog.isShowing()) {
                Context activity = getActivity();
                boolean walletEnabled = checkoutViewModel.repository.isWalletEnabled();
                int widthPixels = getDisplayMetrics().widthPixels;
                PaymentOption option = this.paymentOption;
                AppDialogs.PaymentSelectionListener listener = new AppDialogs.PaymentSelectionListener() {
                    @Override
                    public void onPaymentSelected(MethodsData method, SavedCard card, boolean saveCard) {
                        showSelectedPayment(method, card, saveCard);
                    }
                };
                // One-element arrays hold the current method, card and adapters so that several
                // listener objects can read and replace the same selection; a captured local
                // variable could not be reassigned.
                MethodsData[] selectedMethods = new MethodsData[1];
                SavedCard[] selectedCards = new SavedCard[1];
                ExtendedBottomSheetDialog sheet = new ExtendedBottomSheetDialog(activity, 0);
                sheet.setContentView(R.layout.layout_bottomsheet_payment);
                AppCompatCheckBox cbSavePayment = (AppCompatCheckBox) sheet.findViewById(R.id.cb_save_payment);
                ((NeumorphImageButton) sheet.findViewById(R.id.nib_cancel)).setOnClickListener(new DismissClickListener(sheet));
                ((NeumorphButton) sheet.findViewById(R.id.btn_cancel)).setOnClickListener(new CancelClickListener(sheet));
                NeumorphButton btnPayment = (NeumorphButton) sheet.findViewById(R.id.btn_payment);
                btnPayment.setOnClickListener(new PaymentClickListener(selectedMethods, listener, cbSavePayment, selectedCards, sheet));
                AppDialogs.stylePaymentButton(selectedMethods, btnPayment);
                TextView tvSaveCardTitle = (AppCompatTextView) sheet.findViewById(R.id.tv_save_card_title);
                RecyclerView rvSaveCards = (RecyclerView) sheet.findViewById(R.id.rv_save_cards);
                RecyclerView rvPayments = (RecyclerView) sheet.findViewById(R.id.rv_payments);
                View saveCardDivider = sheet.findViewById(R.id.save_cart_divider);
                TextView tvOtherPayment = (AppCompatTextView) sheet.findViewById(R.id.tv_other_payment);
                TextView tvCongratsTitle = (AppCompatTextView) sheet.findViewById(R.id.tv_congrats_title);
                boolean hasNoCards;
                // The title counts saved cards, with the singular string for one card and the
                // plural for more. With no cards, the card list, its title, the divider and the
                // other-payment caption are hidden.
                if (option.getUserCards() != null && option.getUserCards().size() > 0) {
                    tvCongratsTitle.setText(AppResources.getInstance().getString(R.string.other_payment_option));
                    if (option.getUserCards().size() == 1) {
                        tvSaveCardTitle.setText(String.format("%d %s", Integer.valueOf(option.getUserCards().size()),
                                activity.getString(R.string.save_card)));
                    } else {
                        tvSaveCardTitle.setText(String.format("%d %s", Integer.valueOf(option.getUserCards().size()),
                                activity.getString(R.string.save_cards)));
                    }
                    hasNoCards = false;
                } else {
                    hasNoCards = true;
                }
                // User state 1 hides the save-payment checkbox.
                if (AppPreferences.getInstance().getUserState() == 1) {
                    cbSavePayment.setVisibility(View.GONE);
                }
                SaveCardsAdapter[] cardAdapters = new SaveCardsAdapter[1];
                PaymentOptionAdapter[] optionAdapters = new PaymentOptionAdapter[1];
                if (hasNoCards) {
                    tvSaveCardTitle.setVisibility(View.GONE);
                    rvSaveCards.setVisibility(View.GONE);
                    saveCardDivider.setVisibility(View.GONE);
                    tvOtherPayment.setVisibility(View.GONE);
                } else {
                    List<SavedCard> userCards = option.getUserCards();
                    SaveCardSelectListener cardSelectListener = new SaveCardSelectListener(selectedCards, option, selectedMethods, btnPayment, optionAdapters);
                    cardAdapters[0] = new SaveCardsAdapter(userCards, widthPixels, cardSelectListener);
                    // Saved cards scroll horizontally (orientation 0), and the methods below
                    // scroll vertically (orientation 1).
                    rvSaveCards.setLayoutManager(new LinearLayoutManager(activity, 0, false));
                    rvSaveCards.setAdapter(cardAdapters[0]);
                }
                rvPayments.setLayoutManager(new LinearLayoutManager(activity, 1, false));
                if (option.getAvailableMethods() != null) {
                    // shouldSetDefault clears the default flag on every method before the list is
                    // shown, changing paymentOption's own data.
                    if (shouldSetDefault) {
                        for (int i = 0; i < option.getAvailableMethods().size(); i++) {
                            ((MethodsData) option.getAvailableMethods().get(i)).setDefaultValue(0);
                        }
                    }
                    rvPayments.setVisibility(View.VISIBLE);
                    List<MethodsData> methods = option.getAvailableMethods();
                    PaymentOptionSelectListener optionSelectListener = new PaymentOptionSelectListener(selectedMethods, btnPayment, selectedCards, cardAdapters, listener);
                    optionAdapters[0] = new PaymentOptionAdapter(walletEnabled, methods, optionSelectListener);
                    rvPayments.setAdapter(optionAdapters[0]);
                } else {
                    rvPayments.setVisibility(View.GONE);
                }
                sheet.show();
                // The sheet opens fully expanded instead of peeking, and it is kept so the next
                // call can check whether it is still showing.
                sheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetDialog = sheet;
            }
        }
    }

    /**
     * Shows the chosen method in the bottom bar and records paymentMethodId, paymentMethodName,
     * isSaveCard and cardToken for submitOrder. Nothing happens without an activity, a method or
     * the bound view. A saved card is used only when the method id equals the cardpaymentId
     * preference; otherwise cardToken stays null and the plain method row shows.
     */
    public final void showSelectedPayment(MethodsData selected, SavedCard savedCard, boolean isDefault) {
        if (getActivity() == null || selected == null || clPaymentMethod == null) {
            return;
        }
        selectedMethod = selected;
        clPaymentMethod.setVisibility(View.VISIBLE);
        neuPaymentMethod.setVisibility(View.VISIBLE);
        viewMargin1.setVisibility(View.VISIBLE);
        tvMakePayment.setVisibility(View.GONE);
        clMakePayment.setVisibility(View.VISIBLE);
        paymentMethodId = selected.getId();
        paymentMethodName = selected.getName();
        isSaveCard = isDefault;
        cardToken = null;
        if (selected.getId().intValue() == AppPreferences.getInstance().sharedPreferences.getInt("cardpaymentId", 0) && savedCard != null) {
            cardToken = savedCard.getToken();
            clSelectedPaymentOption.setVisibility(View.GONE);
            tvClSelectedPaymentOption.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            tvSaveCard.setVisibility(View.VISIBLE);
            tvCardBankName.setText(savedCard.getIssuerName());
            if (!StringUtils.isEmpty(savedCard.getCardNo())) {
                // Only the last four digits are shown. Example: '1234567812345678' gives '5678'
                // here and 'XX5678' in the bar label.
                tvCardNumber.setText(savedCard.getCardNo().substring(savedCard.getCardNo().length() - 4));
            }
            tvCardType.setText(savedCard.getType());

            if (!StringUtils.isEmpty(savedCard.getBrand())) {
                ivCardLogo.setVisibility(View.VISIBLE);

                // The card logo and background images are built from the lowercased brand. The
                // same image path serves as the fallback, and the placeholder covers loading and
                // errors.
                GlideWrapper.Builder cardLogo = new GlideWrapper.Builder();
                cardLogo.url = String.format("https://cdn.images.example/cmsimages/imagestemp/py_card_fg_%s.png", savedCard.getBrand().toLowerCase());
                cardLogo.fallbackUrl = String.format("https://cdn.images.example/cmsimages/imagestemp/py_card_fg_%s.png", savedCard.getBrand().toLowerCase());
                cardLogo.placeholderDrawable = AppResources.getInstance().getDrawable(R.drawable.placeholder_bg);
                cardLogo.errorDrawable = AppResources.getInstance().getDrawable(R.drawable.placeholder_bg);
                cardLogo.animate = true;
                cardLogo.into(ivCardLogo);
                ivCard.setVisibility(View.VISIBLE);

                GlideWrapper.Builder cardBackground = new GlideWrapper.Builder();
                cardBackground.url = String.format("https://cdn.images.example/cmsimages/imagestemp/py_card_bg_%s.png", savedCard.getBrand().toLowerCase());
                cardBackground.fallbackUrl = String.format("https://cdn.images.example/cmsimages/imagestemp/py_card_bg_%s.png", savedCard.getBrand().toLowerCase());
                cardBackground.placeholderDrawable = AppResources.getInstance().getDrawable(R.drawable.placeholder_bg);
                cardBackground.errorDrawable = AppResources.getInstance().getDrawable(R.drawable.placeholder_bg);
                cardBackground.animate = true;
                cardBackground.into(ivCard);

            } else {
                ivCardLogo.setVisibility(View.GONE);
                ivCard.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(savedCard.getCardNo())) {
                String cardNo = BundleUtils.newStringBuilder("XX").append(savedCard.getCardNo().substring(savedCard.getCardNo().length() - 4)).toString();
                tvSamsung.setText(cardNo);
            }
        } else {
            // The plain method row shows the method's display name, when one exists, in both the
            // row and the bar label.
            container.setVisibility(View.GONE);
            tvSaveCard.setVisibility(View.GONE);
            clSelectedPaymentOption.setVisibility(View.VISIBLE);
            tvClSelectedPaymentOption.setVisibility(View.VISIBLE);
            if (AmountUtils.getPaymentDisplayName(selected.getName()) != null) {
                tvPaymentName.setText(AmountUtils.getPaymentDisplayName(selected.getName()));
            }
            if (!StringUtils.isEmpty(selected.getName())) {

                GlideWrapper.Builder methodImage = new GlideWrapper.Builder();
                methodImage.url = String.format("https://cdn.images.example/cmsimages/imagestemp/py_method_%s.png", selected.getName().toLowerCase());
                methodImage.fallbackUrl = String.format("https://cdn.images.example/cmsimages/imagestemp/py_method_%s.png", selected.getName().toLowerCase());
                methodImage.placeholderDrawable = AppResources.getInstance().getDrawable(R.drawable.placeholder_bg);
                methodImage.errorDrawable = AppResources.getInstance().getDrawable(R.drawable.placeholder_bg);
                methodImage.animate = true;
                methodImage.into(ivPayment);
            }
            if (AmountUtils.getPaymentDisplayName(selected.getName()) != null) {
                tvSamsung.setText(AmountUtils.getPaymentDisplayName(selected.getName()));
            }
        }

        // The method logo in the bar loads on both paths whenever the name is non-empty.
        if (!StringUtils.isEmpty(selected.getName())) {

            GlideWrapper.Builder methodLogo = new GlideWrapper.Builder();
            methodLogo.url = String.format("https://cdn.images.example/cmsimages/imagestemp/py_method_%s.png", selected.getName().toLowerCase());
            methodLogo.fallbackUrl = String.format("https://cdn.images.example/cmsimages/imagestemp/py_method_%s.png", selected.getName().toLowerCase());
            methodLogo.placeholderDrawable = AppResources.getInstance().getDrawable(R.drawable.placeholder_bg);
            methodLogo.errorDrawable = AppResources.getInstance().getDrawable(R.drawable.placeholder_bg);
            methodLogo.animate = true;
            methodLogo.into(ivLogo);
        }
        // The paid label copies the total label's current text, so it is only as fresh as the last
        // renderAmountDetails call.
        tvPaidAmount.setText(tvTotalAmount.getText().toString().trim());
    }

    /**
     * Shows an alert that lists the changed items from the validation, or a generic review text
     * when none can be built. Both buttons close the alert, reset the shared cartChanged flag and
     * leave checkout.
     */
    public final void showCartChangedDialog(CartValidationResModel cartValidationResModel) {
        String items = null;
        if (cartValidationResModel != null && cartValidationResModel.getItems() != null && cartItems != null) {
            List<JsonObject> validatedItems = cartValidationResModel.getItems();
            items = checkoutViewModel.repository.getChangedItemsText(validatedItems, cartItems);
        }
        if (StringUtils.isEmpty(items)) {
            items = getString(R.string.review_cart_description);
        }
        if (errorDialog == null) {
            // The title is the generic 'oops' text without an order id and the modify-cart text
            // with one.
            errorDialog = AppDialogs.showAlert(getActivity(), StringUtils.isEmpty(orderId) ? getString(R.string.oops) : getString(R.string.modify_cart), items, getString(R.string.review_cart), "", new AppDialogs.AlertListener() {
                @Override
                public void onPositive() {
                    if (AppDialogs.alertDialog != null && AppDialogs.alertDialog.isShowing()) {
                        AppDialogs.alertDialog.dismiss();
                    }
                    errorDialog = null;
                    addressViewModel.cartChanged = false;
                    host.navigateBack();
                }

                @Override
                public void onNegative() {
                    if (AppDialogs.alertDialog != null && AppDialogs.alertDialog.isShowing()) {
                        AppDialogs.alertDialog.dismiss();
                    }
                    errorDialog = null;
                    addressViewModel.cartChanged = false;
                    host.navigateBack();
                }
            });
        }

    }


    /**
     * Shows an indefinite snackbar whose default text is hidden and replaced by a custom view with
     * the message, retry and cancel. The listeners act on this fragment, and the new snackbar
     * replaces the stored reference.
     */
    public final void showSnackbar(String msg) {
        LinearLayout.LayoutParams snackbarParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        snackbar = Snackbar.make(clCheckoutContainer, msg, Snackbar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        snackbarLayout.setPadding(0, 0, 0, 0);
        TextView tvText = snackbarLayout.findViewById(R.id.snackbar_text);
        tvText.setVisibility(View.INVISIBLE);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View snackView = getLayoutInflater().inflate(R.layout.view_customize_snackbar, null);
        AppCompatTextView tvRetry = snackView.findViewById(R.id.tv_retry);
        AppCompatTextView tvCancel = snackView.findViewById(R.id.tv_cancel);
        AppCompatTextView tvTitle = snackView.findViewById(R.id.tv_snackbar_msg);
        tvTitle.setText(msg);
        tvCancel.setOnClickListener(new CancelSnackbarListener(this));
        tvRetry.setOnClickListener(new RetrySnackbarListener(this));
        snackbarLayout.addView(snackView, snackbarParam);
        snackbar.show();
    }

    /**
     * Restarts checkout in non-reorder mode. It refetches the cart and re-renders the selected
     * address, which restarts location validation. It then loads the cart on the io scheduler and
     * hands it to CartLoadSuccessConsumer on the main thread, and errors are only printed. Without
     * an activity or view, it does nothing.
     */
    public void reloadCheckout() {
        if (getActivity() != null && getView() != null) {
            checkoutViewModel.fetchCart();
            isReorder = false;
            isInitialized = true;
            renderAddress(addressViewModel.getSelectedAddress());
            CartLoadTask cartLoadTask = new CartLoadTask(this);
            Single.fromCallable(cartLoadTask).subscribeOn(TaskSchedulers.io).observeOn(AndroidSchedulers.mainThread()).subscribe(new CartLoadSuccessConsumer(this), Throwable::printStackTrace);
        }
    }

    /**
     * Handles the result of request code 1. RESULT_OK with data parses the wallet PaymentData JSON
     * into a PaymentDataModel at API version 2.0 and submits it through the debounced
     * handlePaymentData. Result code 1 shows a generic error, and any other code, such as a
     * cancel, does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode != Activity.RESULT_OK) {
                if (resultCode == 1) {
                    showMessage(getString(R.string.txt_something_went_wrong), "checkoutPage", AppContainer.getInstance().preferences.getAppLanguage());
                }
            } else if (data != null) {
                String paymentJson = PaymentData.getFromIntent(data).toJson();
                if (paymentJson != null) {
                    PaymentDataModel model;
                    try {
                        // Reads paymentMethodData.description, tokenizationData.type and token,
                        // and info.cardNetwork and cardDetails; a missing key ends in a
                        // RuntimeException instead of a submission.
                        JSONObject paymentMethodJson = new JSONObject(paymentJson).getJSONObject("paymentMethodData");
                        String description = paymentMethodJson.getString("description");
                        JSONObject tokenizationJson = paymentMethodJson.getJSONObject("tokenizationData");
                        String tokenType = tokenizationJson.getString("type");
                        String token = tokenizationJson.getString("token");
                        JSONObject infoJson = paymentMethodJson.getJSONObject("info");
                        String cardNetwork = infoJson.getString("cardNetwork");
                        String cardDetails = infoJson.getString("cardDetails");
                        model = new PaymentDataModel();
                        model.apiVersion = 2;
                        model.apiVersionMinor = 0;
                        PaymentMethodData methodData = new PaymentMethodData();
                        methodData.description = description;
                        TokenizationData tokenizationData = new TokenizationData();
                        tokenizationData.token = token;
                        tokenizationData.type = tokenType;
                        Info info = new Info();
                        info.cardDetails = cardDetails;
                        info.cardNetwork = cardNetwork;
                        methodData.tokenizationData = tokenizationData;
                        methodData.info = info;
                        model.paymentMethodData = methodData;
                    } catch (JSONException e) {
                        throw new RuntimeException("The selected garment cannot be parsed from the list of elements");
                    }
                    // Wallet submissions share the one-second debounce with button submissions.
                    handlePaymentData(model);
                }
            }
        }
    }

    /**
     * Shows the failure dialog for an order or location failure and maps its actions. Before
     * showing it, it finds the first API 'order' attribute and, among the identifiers, the first
     * non-empty ORDERID, and logs the duplicate-order popup view. The found id is reused for the
     * continue and cancel analytics.
     */
    public final void handleOrderFailure(FailureResponse failureResponse, boolean isOutSideWorkingHour) {
        String duplicateOrderId = null;
        if (failureResponse != null && failureResponse.getAttributesList() != null && failureResponse.getAttributesList().size() > 0) {
            for (int i = 0; i < failureResponse.getAttributesList().size(); i++) {
                Attributes attribute = (Attributes) failureResponse.getAttributesList().get(i);
                if (attribute.getType().equalsIgnoreCase("API") && attribute.getAction().equalsIgnoreCase("order")) {
                    if (failureResponse.getIdentifierList() != null && failureResponse.getIdentifierList().size() > 0) {
                        for (int j = 0; j < failureResponse.getIdentifierList().size(); j++) {
                            Identifier identifier = (Identifier) failureResponse.getIdentifierList().get(j);
                            if (identifier.getName().equalsIgnoreCase("ORDERID") && !StringUtils.isEmpty(identifier.getValue())) {
                                duplicateOrderId = identifier.getValue();
                                Bundle bundle = new Bundle();
                                bundle.putString("Order_id", duplicateOrderId);
                                AnalyticsEvents.logEvent("Duplicate_Order_Popup_View", bundle);
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        }
        String orderIdForAnalytics = duplicateOrderId;
        AppDialogs.showFailureDialog(failureResponse, getActivity(), new AppDialogs.FailureActionListener() {
            @Override
            public void onAction(Attributes attributes) {
                // Promo failures follow only redirections with a non-empty action. Otherwise
                // REDIRECTION goes to the host, API 'order' resubmits, API 'advance-slot' opens
                // the slots, and CHANGE_PAY_METHOD switches the method and resubmits.
                if (!StringUtils.isEmpty(failureResponse.getType()) && failureResponse.getType().equalsIgnoreCase("PROMO_VALIDATION_FAILED")) {
                    if (!StringUtils.isEmpty(attributes.getAction())) {
                        if (attributes.getType().equalsIgnoreCase("REDIRECTION")) {
                            host.handleRedirection(attributes.getAction(), isOutSideWorkingHour);
                        }
                    }
                } else {
                    if (attributes.getType().equalsIgnoreCase("REDIRECTION")) {
                        host.handleRedirection(attributes.getAction(), isOutSideWorkingHour);
                    } else if (attributes.getType().equalsIgnoreCase("API")) {

                        if (attributes.getAction().equalsIgnoreCase("order")) {
                            if (!StringUtils.isEmpty(orderIdForAnalytics)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("Order_id", orderIdForAnalytics);
                                AnalyticsEvents.logEvent("Duplicate_Order_Popup_Continue", bundle);
                            }
                            // ORDER_ALREADY_PROCESSED resubmits as a new order with the validation
                            // hash, or with the stored CART_HASH when no validation is kept. Other
                            // types resubmit a fresh order.
                            if (!StringUtils.isEmpty(failureResponse.getType()) && failureResponse.getType().contains("ORDER_ALREADY_PROCESSED")) {

                                submitOrder(null, 1,
                                        cartValidation != null ? cartValidation.getHash() : addressViewModel.repository.repository.preferences.sharedPreferences.getString("CART_HASH", ""));

                            } else {
                                submitOrder(null, 0, null);
                            }
                        } else if (attributes.getAction().equalsIgnoreCase("advance-slot")) {
                            // The delivery-method event is logged only when the failure did not
                            // come from outside working hours.
                            if (!isOutSideWorkingHour) {
                                AnalyticsEvents.logDeliveryMethod(addressViewModel.getSelectedAddress(), "OutOfWH_FutureOrder");
                            }
                            openFutureOrderSlots();
                        }
                    } else if (attributes.getType().equalsIgnoreCase("CHANGE_PAY_METHOD")) {
                        // The action text is the new method id as an integer. Its name is looked
                        // up in availableMethods, and the old name stays when no method matches.
                        paymentMethodId = Integer.parseInt(attributes.getAction());
                        for (MethodsData methodsData : availableMethods) {
                            if (methodsData.getId() == paymentMethodId) {
                                paymentMethodName = methodsData.getName();
                                break;
                            }
                        }
                        submitOrder(null, 0, null);

                    }
                }

            }

            @Override
            public void onCancel(Attributes attributes) {
                // Cancel on an API 'order' attribute only logs, while a promo failure with a
                // redirection still redirects on cancel.
                if (attributes.getType().equalsIgnoreCase("API")) {
                    if (attributes.getAction().equalsIgnoreCase("order")) {
                        if (!StringUtils.isEmpty(orderIdForAnalytics)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("Order_id", orderIdForAnalytics);
                            AnalyticsEvents.logEvent("Duplicate_Order_Popup_Cancel", bundle);
                        }
                    }
                } else if (!StringUtils.isEmpty(failureResponse.getType()) && failureResponse.getType().equalsIgnoreCase("PROMO_VALIDATION_FAILED")) {
                    if (!StringUtils.isEmpty(attributes.getAction())) {
                        if (attributes.getType().equalsIgnoreCase("REDIRECTION")) {
                            host.handleRedirection(attributes.getAction(), isOutSideWorkingHour);
                        }
                    }
                }
            }
        });
    }

    /**
     * Contract the activity provides; onAttach rejects any other host.
     */
    public interface CheckOutHost extends FragmentHost {

        void showError(String error, String where);

        void showCartValidation(boolean reset, CartValidationResModel cartValidationResModel);

        /**
         * Called from the failure dialog's actions with the attribute's action and the
         * outside-working-hours flag.
         */
        void handleRedirection(String action, boolean isOutSideWorkingHour);

        /**
         * The change-address link calls this with true and no message.
         */
        void openAddressSelection(boolean isChange, String msg);

        void openPaymentPage(String url, String orderType, String buyFilter, boolean isEdit, boolean isReorder, boolean isFutureOrder, String prefillType, boolean pickupStoreType, String storeInstructions);

        void handleOrigin(String origin);

        /**
         * Used by the back button and by both buttons of the cart-changed alert.
         */
        void navigateBack();

        void showOrderStatus(String refNumber, boolean isPaid, boolean isPickupTypeStore);
    }

}
