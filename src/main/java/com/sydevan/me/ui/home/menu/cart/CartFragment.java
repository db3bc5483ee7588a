/*
 * Runs the cart screen. It binds the cart layout, gets an activity-scoped CartViewModel and
 * OrderModeState and a fragment-scoped CarhopStoreViewModel, and passes their LiveData updates
 * through small observer classes that call back into this fragment's public methods. A cart load
 * starts in fetchCart, which hands the service type, items, coupon, reorder flag and mode to the
 * view model; the validation result comes back through onCartValidated into handleCartResponse,
 * which redraws the adapter, the total and the minimum-order text and may open item, coupon or
 * free-item flows. A checkout tap checks network, loading state, minimum order and coupon coverage
 * before proceedToCheckout uploads the cart and gives the amounts to the host. couponCode, deal,
 * amounts, validationResponse and the loading flags are shared by these paths, and the attaching
 * context must implement CartCallbacks.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.ApplyCoupon;
import com.sydevan.me.data.model.CartBilling;
import com.sydevan.me.data.model.CouponReasons;
import com.sydevan.me.data.model.DetailProductCustomizationCart;
import com.sydevan.me.data.model.ExploreMenu;
import com.sydevan.me.data.model.Instructions;
import com.sydevan.me.data.model.JSONObjectDecryptHelper;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.data.model.suggestion.AddOnsCartItem;
import com.sydevan.me.ui.home.menu.deals_offers.DealsAndOffersFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pizzahutapp.R;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;
import soup.neumorphism.NeumorphImageButton;

import app.core.common.shared.support.util.CartItemRenderer;
import app.shared.CustomContentDialog;
import app.core.common.shared.support.util.CartBillingObserver;
import app.shared.BaseFragment;
import app.core.common.shared.support.util.DialogNegativeListener;
import app.core.common.shared.support.util.CartItemsObserver;
import app.shared.StringUtils;
import app.core.common.shared.support.util.CouponNotesObserver;
import app.core.common.shared.support.util.ProgressObserver;
import app.shared.AmountUtils;
import app.core.common.shared.support.util.DealObserver;
import app.shared.AppResources;
import app.shared.NetworkUtils;
import app.shared.FragmentHost;
import app.core.common.shared.support.util.CouponObserver;
import app.core.common.shared.support.util.CartAdapter;
import app.shared.ExtendedBottomSheetDialog;
import app.core.common.shared.support.util.CartTotalObserver;
import app.core.common.shared.support.util.MinAmountDialogCallback;
import app.shared.AppPreferences;
import app.shared.AnalyticsEvents;
import app.core.common.shared.support.util.StoreObserver;
import app.core.common.shared.support.util.CouponDialogCallback;
import app.core.common.shared.support.util.ItemWiseDialogCallback;
import app.shared.AppDialogs;
import app.core.common.shared.support.util.ErrorObserver;
import app.shared.BundleUtils;
import app.core.common.shared.support.util.AdapterDataObserver;
import app.core.common.shared.support.util.NavigationObserver;
import app.core.common.shared.support.util.ValidationObserver;
import app.shared.CartFreeItemsObserver;
import app.shared.AppComponent;
import app.core.common.shared.support.util.ReviewCartListener;
import app.shared.AppContainer;
import app.shared.ViewModelFactoryImpl;
import app.core.common.shared.support.util.CouponExhaustListener;
import app.core.common.shared.support.util.ProductCategoryCallback;
import app.shared.common.core.base.support.OrderModeRepository;
import app.core.common.shared.support.util.DialogPositiveListener;
import app.shared.ViewModelRepositoryImpl;
import app.shared.OrderModeState;
import app.core.common.shared.support.util.FreeItemsUpdateObserver;
import app.shared.CartRepository;
import app.shared.common.core.base.support.OrderModeViewModelFactory;
import app.shared.CarhopStoreViewModel;
import app.shared.CartViewModel;
import app.core.common.shared.support.util.FreeItemsObserver;

import app.shared.LiveEvent;
import com.adjust.sdk.AdjustEvent;

public class CartFragment extends BaseFragment implements CartAdapter.Callback {

    /**
     * Decides whether fetchCart shows progress on a forced load and sets isLoading, and lets
     * handleCartResponse show the unavailable-items sheet even when another fragment fills the
     * menu container.
     */
    public boolean isFirstLoad = true;
    public Deal deal;
    /**
     * Billing lines from the last validation response. It is null until the first response
     * arrives, and the checkout tap and updateMinOrderText test for that before reading it.
     */
    public List<Amount> amounts;
    public FreeItems pendingFreeItem;
    public FreeItems selectedFreeItem;
    /**
     * Set by resetCouponAndRefresh. Inside handleCartResponse the parameter of the same name hides
     * this field.
     */
    public boolean isRetryPending = false;
    /**
     * Set on each fetchCart call. onCartValidated subtracts it from the response time to get
     * loadDuration, which is computed only while it is still 0 and then kept.
     */
    public long requestStartTime;
    public long loadDuration;
    /**
     * Both this field and orderMode are filled by updateOrderType. serviceType is sent with
     * loadCart, and orderMode is inserted into the order-mode coupon message. The two differ for
     * carhop, where serviceType is PICKUP and orderMode is CARHOP.
     */
    public String serviceType;
    public String orderMode;
    /**
     * True from a first-load fetchCart until a response arrives or showRetryState runs. While it
     * is true, a checkout tap only shows progress.
     */
    public boolean isLoading;
    /**
     * Set true when a coupon dialog's positive button drops the coupon, and false when its other
     * button is used.
     */
    public boolean skipCouponCheck;
    public boolean isRetrying;
    public long menuOpenTime;

    @BindView(R.id.rl_cart_container)
    public RelativeLayout rlCartContainer;
    @BindView(R.id.rv_cart)
    public RecyclerView rvCart;
    @BindView(R.id.shimmer_layout)
    public ShimmerFrameLayout shimmerFrameLayout;

    @BindView(R.id.tv_snackbar_msg)
    public AppCompatTextView tvSnackBarMsg;

    @BindView(R.id.ll_error_failure_container)
    public LinearLayout llErrorFailureContainer;

    /**
     * Each field holds the dialog of one kind that is open or was last shown. The show paths
     * create a new one only while the field is null, so repeated responses or taps do not stack
     * copies. errorDialog is also replaced when it exists but is no longer showing.
     */
    public Dialog itemWiseOfferDialog, couponNotAppliedDialog, couponFailDialog, errorDialog, orderModeDialog, couponExhaustDialog;
    public Unbinder unbinder;
    @BindView(R.id.ncv_cart)
    public NeumorphCardView ncvCart;
    /**
     * Assigned in onAttach from the host context. Navigation, checkout, deal and order-mode
     * requests all go through it.
     */
    public CartCallbacks callbacks;
    @BindView(R.id.tv_cart)
    public AppCompatTextView tvCart;
    @BindView(R.id.tv_price)
    public AppCompatTextView tvPrice;
    @BindView(R.id.tv_items_label)
    public AppCompatTextView tvItemsLabel;
    @BindView(R.id.tv_no_of_cart_items)
    public AppCompatTextView tvNoOfCartItems;
    @BindView(R.id.tv_items)
    public AppCompatTextView tvItems;
    @BindView(R.id.tv_mov)
    public AppCompatTextView tvMov;
    @BindView(R.id.tv_retry)
    public AppCompatTextView tvRetryView;
    @BindView(R.id.tv_cancel)
    public AppCompatTextView tvCancelView;
    @BindView(R.id.tv_add_to_cart)
    public AppCompatTextView tvAddToCart;
    @BindView(R.id.tv_saved)
    public AppCompatTextView tvSaved;
    @BindView(R.id.tv_edit)
    public AppCompatTextView tvEdit;

    @BindView(R.id.tv_error_title)
    public AppCompatTextView tvErrorTitle;

    @BindView(R.id.tv_error_desc)
    public AppCompatTextView tvErrorDesc;
    @BindView(R.id.nib_back)
    public NeumorphImageButton ivBack;
    @BindView(R.id.btn_explore_menu)
    public NeumorphButton tvExploreMenu;
    @BindView(R.id.cl_view_cart)
    public ConstraintLayout clViewCart;
    @BindView(R.id.cl_bg)
    public ConstraintLayout clBg;
    @BindView(R.id.cl_cart)
    public ConstraintLayout clCart;

    @BindView(R.id.ll_error_container)
    public LinearLayout llNetworkError;
    @BindView(R.id.iv_item_not_found)
    public AppCompatImageView ivItemNotFound;
    @BindView(R.id.iv_product_image)
    public AppCompatImageView ivProductImage;

    @BindView(R.id.cl_empty_error_container)
    public ConstraintLayout clEmptyErrorContainer;

    /**
     * Activity-scoped, so it is shared with other fragments of the same activity. It owns the cart
     * LiveData observed in onViewCreated and the repository used for preferences and API calls.
     */
    public CartViewModel cartViewModel;
    public CartAdapter cartAdapter;
    /**
     * An empty string means no coupon, and the StringUtils.isEmpty checks on it decide which
     * coupon branches run. It is loaded from preferences in onViewCreated and replaced by the
     * server's used coupon code after each validation.
     */
    public String couponCode = "";
    /**
     * Cart rows sent to loadCart and shown by the adapter. handleCartResponse flags rows as not
     * available in place, and the first row's id serves as the cart id when syncing.
     */
    public List<CartTable> cartItems = new ArrayList<>();
    /**
     * Read from the "data" argument. A value of 1 puts the screen into the retry state on creation
     * and is passed to checkout as 3. proceedToCheckout resets it to 0 afterwards.
     */
    public int mode;
    /**
     * Latest server validation of the cart. fetchCart clears it to null before each request, and
     * handleCartResponse sets it again when a response arrives.
     */
    public CartValidationResModel validationResponse;
    public CarhopStoreViewModel orderModeViewModel;
    public OrderModeState stateViewModel;
    public AddOnsCartItem addOnsItem;
    public ExtendedBottomSheetDialog bottomSheetDialog;
    // Queued refresh requests; only the first one triggers a fetch
    public Queue<Boolean> pendingRefreshes = new ArrayDeque<>();
    public boolean canRefresh = true;
    /**
     * Taken from the REORDER_DATA argument, where any non-zero value means true. It is passed to
     * loadCart, and when true requestCartRefresh fetches without forcing. A checkout tap with
     * network sets it back to false.
     */
    public boolean isReorder = false;


    /**
     * Starts at 0. trackCheckoutEvent sets it to 1 so the next checkout tap also runs
     * saveCartAndCheckout, which sets it to 2.
     */
    public int nextAction = 0;
    /**
     * True until showCheckoutButton runs, and set back to true by showRetryState. While it is
     * true, a checkout tap reloads the cart instead of checking out, which matches the Retry label
     * shown in that state.
     */
    public boolean isInitialLoad = true;
    /**
     * Registered on the adapter in onViewCreated and unregistered in onDestroyView, so a recreated
     * view does not leave an extra observer on the long-lived adapter.
     */
    private AdapterDataObserver adapterDataObserver;

    /**
     * Static helper that puts the bottom bar into a Retry state after a failed load. The next tap
     * on it then finds isInitialLoad true and calls fetchCart(true).
     */
    public static void showRetryState(CartFragment fragment) {
        // Returns without changes when the fragment has no activity or view, because the bound
        // views touched below exist only while the view is alive.
        if (fragment.getActivity() != null && fragment.getView() != null) {
            CartViewModel viewModel = fragment.cartViewModel;
            if (viewModel != null) {
                // Empties the repository's stored cart before the retry, when the view model is
                // already present.
                viewModel.repository.dataManager.cartRepository.clear();
            }
            // Dropping the reference lets a later problem response open a fresh error sheet.
            fragment.errorDialog = null;
            fragment.isInitialLoad = true;
            fragment.isLoading = false;
            fragment.tvAddToCart.setText(fragment.getString(R.string.retry));
            fragment.tvSaved.setVisibility(View.VISIBLE);
            fragment.tvPrice.setVisibility(View.VISIBLE);
            // The three tappable areas of the bar are re-enabled, because handleCartResponse may
            // have disabled them.
            fragment.clViewCart.setEnabled(true);
            fragment.tvAddToCart.setEnabled(true);
            fragment.clBg.setEnabled(true);
            fragment.tvAddToCart.setClickable(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CartCallbacks) {
            callbacks = ((CartCallbacks) context);
        } else {
            throw new IllegalStateException("Host must imp");
        }
    }

    @Override
    public void onCreate(Bundle onSaveInstanceSate) {
        // The adapter is built here rather than in onCreateView, so one adapter lives as long as
        // the fragment instance and is reattached when the view is recreated.
        super.onCreate(onSaveInstanceSate);

        cartAdapter = new CartAdapter(new CartItemRenderer(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        // Fills the @BindView fields and wires the @OnClick method. The returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // The optional "data" int becomes mode and is read in onViewCreated and
            // proceedToCheckout; without the key, mode keeps its previous value, 0 for a new
            // fragment.
            if (getArguments().containsKey("data"))
                mode = getArguments().getInt("data");
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if (adapterDataObserver != null) {
            cartAdapter.unregisterAdapterDataObserver(adapterDataObserver);
            adapterDataObserver = null;
        }
        rvCart.setAdapter(null);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any taxes popup still open when the screen pauses.
        AppDialogs.dismissTaxesPopup();
    }

    @OnClick({R.id.nib_back, R.id.tv_retry, R.id.tv_edit, R.id.tv_add_to_cart, R.id.btn_explore_menu, R.id.cl_bg, R.id.cl_view_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nib_back:
                // Passes this fragment's simple class name so the host knows which screen is
                // closing.
                callbacks.navigateBack(CartFragment.class.getSimpleName());
                AmountUtils.hideKeyboard(getActivity());
                break;

            case R.id.tv_edit:
                callbacks.openEditCart(validationResponse);
                break;
            case R.id.tv_retry:
                // Forces a reload, which shows progress while the first load is still pending.
                fetchCart(true);
                break;
            case R.id.btn_explore_menu: {
                App.firebaseAnalytics.logEvent("ClickOnExploreMenuOnCart", new Bundle());
                callbacks.openExploreMenu();
                break;
            }
            case R.id.cl_view_cart:
            case R.id.cl_bg:
            case R.id.tv_add_to_cart:
                if (NetworkUtils.isNetworkAvailable()) {
                    // Clears any reorder flag because a checkout tap starts a normal checkout.
                    isReorder = false;

                    // While a request is in flight, tapping only shows progress; while the first
                    // load has not succeeded, the tap acts as a retry; only after that do the
                    // checkout checks run.
                    if (isLoading) {
                        showProgress();
                    } else if (isInitialLoad) {
                        fetchCart(true);
                    } else {
                        // With no amounts yet, the tap does nothing.
                        if (amounts != null) {
                            // Keep VAT and shipping for a later reorder
                            if (validationResponse != null && validationResponse.getVat() != null) {
                                // Stores the VAT amount and the first SHIPPING amount, or 0 when
                                // there is none, for reorder use. For example, lines SUB_TOTAL 40,
                                // SHIPPING 5 and TOTAL 45 store 5 under REORDER_SHIPPING. This is
                                // skipped when the response or its VAT is missing.
                                AppContainer.getInstance().preferences.sharedPreferences.edit().putFloat("REORDER_VAT", validationResponse.getVat().getAmount()).apply();
                                float shippingAmount = 0.0F;
                                for (int i = 0; i < amounts.size(); i++) {
                                    if (amounts.get(i).getType().equalsIgnoreCase("SHIPPING")) {
                                        shippingAmount = amounts.get(i).getAmount();
                                        break;
                                    }
                                }
                                AppContainer.getInstance().preferences.sharedPreferences.edit().putFloat("REORDER_SHIPPING", shippingAmount).apply();
                            }
                            // The minimum-order test uses the net subtotal, that is the subtotal
                            // minus the last subtract line unless a free-shipping deal is active.
                            if (cartViewModel.isMinOrderMet(getNetSubTotal(amounts))) {
                                // A coupon is entered but the server reports it as not applied.
                                // The fragment asks once through the coupon-not-applied dialog
                                // instead of checking out.
                                if (!StringUtils.isEmpty(couponCode) && validationResponse.getCouponApplied() == 0) {
                                    if (couponNotAppliedDialog == null) {
                                        CustomContentDialog d = initCouponNotAppliedDialog();
                                        d.show();
                                        couponNotAppliedDialog = d;
                                    }
                                } else {
                                    // When the coupon is applied with an item-wise banner, one
                                    // response item with couponApplied 0 is enough to show the
                                    // item-wise offer dialog instead of checking out.
                                    boolean couponOnAllItems = true;
                                    if (!StringUtils.isEmpty(couponCode) && validationResponse.getCouponApplied() == 1 && validationResponse.getItemWiseBanner() == 1 && validationResponse.getItems() != null) {
                                        List<JsonObject> items = validationResponse.getItems();
                                        for (int i = 0; i < items.size(); i++) {
                                            if (JSONObjectDecryptHelper.getInstance().getCouponApplied(items.get(i)) == 0) {
                                                couponOnAllItems = false;
                                                break;
                                            }
                                        }
                                    }
                                    if (!couponOnAllItems) {
                                        if (itemWiseOfferDialog == null) {
                                            CustomContentDialog d = initItemWiseOfferDialog();
                                            d.show();
                                            itemWiseOfferDialog = d;
                                        }
                                    } else {
                                        proceedToCheckout();
                                    }
                                }
                            } else {
                                // Below the minimum order, a new dialog is built and shown on each
                                // tap; it is not cached in a field.
                                initMinAmountDialog().show();
                            }

                            // When trackCheckoutEvent armed nextAction, this same tap also saves
                            // instructions and syncs the cart, whichever dialog or checkout path
                            // ran above.
                            if (nextAction == 1) {
                                saveCartAndCheckout();
                            }
                        }

                    }
                } else {
                    // Offline taps show a message tagged with the cart page and the app language
                    // for analytics.
                    showMessage(getString(R.string.txt_no_internet), "cartPage", AppContainer.getInstance().preferences.getAppLanguage());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uploads the cart together with the user id, the validation response, the app version and the
     * current address tag, or an empty tag when there is no address. It then opens checkout with
     * the amounts, VAT and coupon. Mode 1 is passed as 3 and any other mode as is, and mode is
     * then reset to 0. It needs validationResponse to be set.
     */
    public final void proceedToCheckout() {
        CartRepository repository = cartViewModel.repository;
        NetworkUtils.uploadCartData(cartItems, AppPreferences.getInstance().getUserId(), validationResponse, AmountUtils.getAppVersion(),
                repository.getCurrentAddress() != null && repository.getCurrentAddress().getAddress() != null ? repository.getCurrentAddress().getAddress().tag : "");
        callbacks.openCheckout(amounts, validationResponse.getVat(), mode == 1 ? 3 : mode, couponCode);
        mode = 0;
    }

    /**
     * Opens the remembered deal through the host, or shows a "no coupon code" message when there
     * is none. The page argument is not read.
     */
    public void applyDeal(int page) {
        if (deal != null) {
            callbacks.openDeal(deal);
        } else {
            showMessage(getString(R.string.no_coupon_code_exist), "cartPage", AppContainer.getInstance().preferences.getAppLanguage());
        }
    }

    /**
     * Marks the follow-up action as done, saves the user's order instructions as JSON in
     * preferences, and, when the cart has rows, stores the first row's id as the current cart id
     * and syncs with true.
     */
    public void saveCartAndCheckout() {
        nextAction = 2;
        cartViewModel.trackEvent("Done");
        CartRepository repository = cartViewModel.repository;
        List<Instructions> userAddedInstructions = cartViewModel.orderInstructions.getUserAddedInstructions();
        repository.dataManager.preferences.sharedPreferences.edit().putString("CURRENT_USER_INSTRUCTION", new Gson().toJson(userAddedInstructions)).apply();
        if (cartItems != null && cartItems.size() > 0) {
            AppPreferences preferences = cartViewModel.repository.dataManager.preferences;
            BundleUtils.putString(preferences.sharedPreferences, "CURRENT_CART_ID", String.valueOf(cartItems.get(0).getId()));
            cartViewModel.syncCart(true, cartItems.get(0).getId());
        }
    }

    /**
     * Does nothing for an empty cart. Otherwise it syncs with false, logs the event, hides the
     * keyboard and sets nextAction to 1, so the next checkout tap finishes through
     * saveCartAndCheckout.
     */
    public void trackCheckoutEvent(String event_name) {
        if (cartItems != null && cartItems.size() > 0) {
            nextAction = 1;
            cartViewModel.syncCart(false, cartItems.get(0).getId());
            cartViewModel.trackEvent(event_name);
            AmountUtils.hideKeyboard(getActivity());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvSaved.setVisibility(View.VISIBLE);
        tvAddToCart.setText(getString(R.string.checkout));
        tvAddToCart.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        llNetworkError.setVisibility(View.GONE);
        // The coupon, the deal and the selected free item are restored from preferences and the
        // shared cart repository, so they survive leaving and reopening the cart.
        couponCode = AppPreferences.getInstance().getCouponCode();
        deal = AppPreferences.getInstance().getDeal();
        selectedFreeItem = AppContainer.getInstance().cartRepository.selectedFreeItem;


        if (getArguments() != null) {
            if (getArguments().containsKey("REORDER_DATA")) {
                // Any non-zero REORDER_DATA value marks this as a reorder, which changes how
                // requestCartRefresh fetches.
                isReorder = getArguments().getInt("REORDER_DATA") != 0;
            }
        }

        // OrderModeState and CartViewModel are kept in the activity's ViewModelStore and are
        // shared across fragments of that activity. CarhopStoreViewModel is kept in this
        // fragment's store.
        FragmentActivity activity = getActivity();
        OrderModeViewModelFactory stateFactory = new OrderModeViewModelFactory(new OrderModeRepository(AppContainer.getInstance()));
        // A stored instance is reused when it is of the right class. Otherwise a new one is
        // created and stored.
        stateViewModel = new ViewModelProvider(activity, stateFactory).get(OrderModeState.class);

        ViewModelFactoryImpl orderModeFactory = new ViewModelFactoryImpl(new ViewModelRepositoryImpl(AppContainer.getInstance()));
        orderModeViewModel = new ViewModelProvider(this, orderModeFactory).get(CarhopStoreViewModel.class);
        // Runs before the first load so that serviceType and orderMode are set when fetchCart
        // passes them on.
        updateOrderType(orderModeViewModel.getSelectedAddress());

        FragmentActivity cartActivity = getActivity();
        ViewModelProvider.Factory cartFactory = AppComponent.getInstance().getViewModelFactory();
        cartViewModel = new ViewModelProvider(cartActivity, cartFactory).get(CartViewModel.class);
        // Ties the view model to the activity under this fragment's name before init and the
        // observers below use it.
        cartViewModel.attach(getActivity(), CartFragment.class.getSimpleName());

        cartViewModel.trackScreen("Cart");

        // Reports a fixed Adjust event each time the cart view is created.
        NetworkUtils.trackEvent(new AdjustEvent("2lcud9"));

        cartViewModel.init();
        tvCancelView.setVisibility(View.GONE);

        // Each observer is bound to the view lifecycle owner, so LiveData drops it when the view
        // is destroyed and a recreated view does not receive duplicate callbacks.
        cartViewModel.freeItemsLiveData.observe(getViewLifecycleOwner(), new FreeItemsObserver(this));
        cartViewModel.validationLiveData.observe(getViewLifecycleOwner(), new ValidationObserver(this));
        cartViewModel.cartItemsLiveData.observe(getViewLifecycleOwner(), new CartItemsObserver(this));
        orderModeViewModel.storeLiveData.observe(getViewLifecycleOwner(), new StoreObserver(this));

        // Static tray rows shown below the cart items
        LiveEvent trayItems = new LiveEvent<>();
        ArrayList list = new ArrayList<>();
        ArrayList<ProductDbDto> products = new ArrayList<>();
        ProductDbDto dto = new ProductDbDto();
        // A single ProductDbDto with viewIdentifier 2 is wrapped as the add-ons row ahead of the
        // explore-menu, apply-coupon and billing rows.
        dto.viewIdentifier = 2;
        products.add(dto);
        list.add(new AddOnsCartItem(products));
        list.add(new ExploreMenu());
        list.add(new ApplyCoupon());
        ArrayList<Amount> billingAmounts = new ArrayList<>();
        // The billing row starts with no amount lines, a 0 total and no third value, before any
        // validation arrives.
        list.add(new CartBilling(billingAmounts, 0.0F, null));
        trayItems.setValue(list);
        // The list is set before the observer is attached, and CartBillingObserver receives these
        // rows through this LiveEvent.
        trayItems.observe(getViewLifecycleOwner(), new CartBillingObserver(this));

        cartViewModel.couponLiveData.observe(getViewLifecycleOwner(), new CouponObserver(this));

        cartViewModel.cartTotalLiveData.observe(getViewLifecycleOwner(), new CartTotalObserver(this));

        cartViewModel.dealLiveData.observe(getViewLifecycleOwner(), new DealObserver(this));

        cartViewModel.progressLiveData().observe(getViewLifecycleOwner(), new ProgressObserver(this));

        cartViewModel.couponNotesLiveData.observe(getViewLifecycleOwner(), new CouponNotesObserver(this));

        cartViewModel.errorLiveData.observe(getViewLifecycleOwner(), new ErrorObserver(this));

        cartViewModel.navigationLiveData.observe(getViewLifecycleOwner(), new NavigationObserver(this));

        CartRepository repository = cartViewModel.repository;
        // Asks the repository to check for an app rating only for a logged-in user who has no
        // rating date stored yet.
        if (repository.dataManager.preferences.isLoggedIn() && StringUtils.isEmpty(repository.dataManager.preferences.getAppRatingDate())) {
            repository.checkForAppRating();
        }

        LinearLayoutManager layoutManager = new
                LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        rvCart.setLayoutManager(layoutManager);
        rvCart.setAdapter(cartAdapter);
        adapterDataObserver = new AdapterDataObserver(this);
        // Registered after the adapter is attached, and removed in onDestroyView in the reverse
        // order.
        cartAdapter.registerAdapterDataObserver(adapterDataObserver);

        // Mode 1 opens the screen already in the retry state, with the network error shown and the
        // price hidden, so the first tap calls fetchCart(true) through the isInitialLoad branch.
        if (mode == 1) {
            isLoading = false;
            tvAddToCart.setText(getString(R.string.retry));
            llNetworkError.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.GONE);
            tvSaved.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the choice both here and in the shared cart repository, along with pendingFreeItem,
     * and tells the host to clear its free-item state. It then detaches freeItemsSource and
     * attaches it again with a fresh FreeItemsUpdateObserver; removing it first is what lets the
     * same source be added again with a new observer.
     */
    public final void setFreeItem(FreeItems freeItem) {
        selectedFreeItem = freeItem;
        AppContainer.getInstance().cartRepository.selectedFreeItem = freeItem;
        AppContainer.getInstance().cartRepository.pendingFreeItem = pendingFreeItem;
        callbacks.clearFreeItem();
        CartViewModel viewModel = cartViewModel;
        viewModel.freeItemsLiveData.removeSource(viewModel.freeItemsSource);
        viewModel.freeItemsLiveData.addSource(viewModel.freeItemsSource, new FreeItemsUpdateObserver(viewModel));
    }

    /**
     * Clears the coupon, which also clears the deal, the free item and the coupon notes, and then
     * asks for a cart refresh without it.
     */
    public final void resetCouponAndRefresh() {
        setCouponCode("");
        isRetryPending = true;
        requestCartRefresh();
    }

    /**
     * Hides the list, the edit action and the cart card and shows the empty container in their
     * place.
     */
    public final void showEmptyState() {
        rvCart.setVisibility(View.GONE);
        clEmptyErrorContainer.setVisibility(View.VISIBLE);
        tvEdit.setVisibility(View.GONE);
        ncvCart.setVisibility(View.GONE);
    }

    /**
     * Saves the code to preferences. A non-empty code also saves the current deal. An empty code
     * first clears the free item, so that selectedFreeItem is null, and then clears the notes and
     * deal and redraws the adapter without a coupon.
     */
    public final void setCouponCode(String code) {
        couponCode = code;
        AppPreferences.getInstance().setCouponCode(code);
        if (!StringUtils.isEmpty(code)) {
            AppPreferences.getInstance().saveDeal(deal);
        } else {
            setFreeItem(null);
            cartViewModel.couponNotesLiveData.setValue(null);
            deal = null;
            AppPreferences.getInstance().saveDeal(null);
            cartAdapter.update(cartItems, addOnsItem, code, validationResponse, selectedFreeItem, cartViewModel.orderInstructions);
        }
    }

    /**
     * Synchronized so that the queue check and the fetch do not interleave across callers. A fetch
     * runs only when this add makes the queue size 1. For example, with no loading state or with
     * progress false and error 200, a refresh on an empty queue fetches, while the same call with
     * a non-empty queue only enqueues.
     */
    public final synchronized void requestCartRefresh() {
        // Skip while a request is in progress or the last one returned 304
        if (AppContainer.getInstance().loadingState.getValue() == null || (AppContainer.getInstance().loadingState.getValue().getProgress() == null || !(AppContainer.getInstance().loadingState.getValue().getProgress())) && AppContainer.getInstance().loadingState.getValue().getError() != 304) {
            pendingRefreshes.add(true);
            if (pendingRefreshes.size() > 1) {
                return;
            }
            // Reorders fetch without forcing, so no progress is shown for them.
            boolean forceRefresh = !isReorder;
            fetchCart(forceRefresh);
        } else {
            // Reached while a request is in progress or after a 304. Setting the error back to 0
            // means a stored 304 blocks only one call.
            // While the cart's own validation is in flight, the refresh waits in the queue for it.
            if (!pendingRefreshes.isEmpty()) {
                pendingRefreshes.add(true);
            }
            AppContainer.getInstance().loadingState.getValue().setError(0);
        }
    }


    /**
     * Entry point for a validation result. It returns early when detached or when the result is
     * null. Otherwise it refreshes the order type, stores the cart hash, takes the deal and coupon
     * the server actually used, redraws through handleCartResponse, and records the first load
     * time.
     */
    public void onCartValidated(boolean isFromResume, CartValidationResModel validationResModel) {
        if (getActivity() == null || validationResModel == null) {
            return;
        }
        if (orderModeViewModel != null) {
            updateOrderType(orderModeViewModel.getSelectedAddress());
        }
        // The server's cart hash is saved under CART_HASH in shared preferences.
        orderModeViewModel.repository.repository.preferences.sharedPreferences.edit().putString("CART_HASH", validationResModel.getHash()).apply();
        // The server's deal and used coupon replace the local ones. setCouponCode persists them
        // and, when the code comes back empty, clears the free item and notes.
        deal = validationResModel.getDeal();
        couponCode = validationResModel.getUsedCouponCode();
        setCouponCode(couponCode);
        handleCartResponse(isFromResume, validationResModel);
        isLoading = false;
        // The checkout label and price return only when the response lists at least one item.
        if (validationResModel.getItems() != null && validationResModel.getItems().size() > 0) {
            showCheckoutButton();
        }
        // Logged only for the first response. For example, a request started at 1000 ms that
        // returns at 1450 ms logs 450 ms together with menuOpenTime.
        if (loadDuration == 0) {
            loadDuration = System.currentTimeMillis() - requestStartTime;
            AnalyticsEvents.logPageLoadTime(menuOpenTime, loadDuration, "cartPage");
        }
    }

    /**
     * Synchronized with requestCartRefresh. Offline, it only shows the no-network banner. Online,
     * it shows progress on a forced first load, clears the previous validation, stamps the start
     * time and asks the view model to validate the current items with the service type, coupon,
     * reorder flag and mode.
     */
    public final synchronized void fetchCart(boolean forceRefresh) {
        if (NetworkUtils.isNetworkAvailable()) {
            if (forceRefresh && isFirstLoad) {
                showProgress();
            }

            // Skips the request when the item list is null or the fragment is detached.
            if (cartItems != null && getActivity() != null) {
                if (isFirstLoad)
                    isLoading = true;
                // Clearing the old result leaves no validation result held until the next response
                // arrives.
                validationResponse = null;
                requestStartTime = System.currentTimeMillis();

                cartViewModel.loadCart(
                        serviceType,
                        cartItems,
                        couponCode,
                        isReorder,
                        mode
                );
            }
        } else {
            showErrorMessage(getString(R.string.no_network_error_msg), true);
        }
    }

    /**
     * Restores the normal bar after a successful load. Clearing isInitialLoad sends later taps
     * down the checkout path instead of reloading.
     */
    public final void showCheckoutButton() {
        isLoading = false;
        isInitialLoad = false;
        tvAddToCart.setText(getString(R.string.checkout));
        llNetworkError.setVisibility(View.GONE);
        tvSaved.setVisibility(View.VISIBLE);
        tvPrice.setVisibility(View.VISIBLE);
    }

    /**
     * Copies the response into the fields and the adapter, then, unless the flag is set, either
     * dismisses the error sheet while loading or runs the unavailable-item and coupon checks. It
     * then sets the shimmer and button states, the total, the minimum-order text and the free-item
     * fetch. When called from onCartValidated the flag holds the isFromResume value.
     */
    public final void handleCartResponse(boolean isRetryPending, CartValidationResModel validationResModel) {
        amounts = validationResModel.getAmounts();
        this.validationResponse = validationResModel;

        cartAdapter.validationResponse = validationResModel;
        cartAdapter.couponCode = validationResModel.getUsedCouponCode();
        cartAdapter.update(cartItems, addOnsItem, couponCode, this.validationResponse, selectedFreeItem, cartViewModel.orderInstructions);
        if (!isRetryPending) {
            // While the shared loading state reports progress, an open error sheet is dismissed
            // and no new dialog is raised.
            if (AppContainer.getInstance().loadingState.getValue() != null && AppContainer.getInstance().loadingState.getValue().getProgress() != null && AppContainer.getInstance().loadingState.getValue().getProgress()) {
                if (errorDialog != null) {
                    errorDialog.dismiss();
                }

            } else {
                // The unavailable-item path runs when the repository's cartListIndex is not -1;
                // otherwise only the coupon error checks run.
                if (cartViewModel.repository.cartListIndex(validationResModel, cartItems) != -1) {
                    List<JsonObject> responseItems = validationResModel.getItems();
                    boolean hasErrorItem = false;
                    if (responseItems != null) {
                        for (int i = 0; i < responseItems.size(); i++) {
                            try {
                                // Each response item is re-parsed with org.json to read errCode.
                                // An item that fails to parse is logged and skipped, so the scan
                                // goes on with the next one.
                                if (((Integer) new JSONObject(responseItems.get(i).toString()).get("errCode")).intValue() == 0) {
                                    hasErrorItem = true;
                                    break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (hasErrorItem) {
                        // Mark the cart rows the server reported with errCode 0 as not available
                        List<CartTable> updatedItems = cartItems;
                        for (int i = 0; i < validationResModel.getItems().size(); i++) {
                            try {
                                JSONObject object = new JSONObject(validationResModel.getItems().get(i).toString());
                                if (((Integer) object.get("errCode")).intValue() == 0) {
                                    for (int j = 0; j < updatedItems.size(); j++) {
                                        // Matches the response item's id against each cart row's
                                        // product id, so every row with that product is flagged,
                                        // duplicates included.
                                        if (((Integer) object.get("id")).intValue() == updatedItems.get(j).getProductId()) {
                                            updatedItems.get(j).setNotAvailable(true);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        cartItems = updatedItems;
                        cartAdapter.update(updatedItems, addOnsItem, couponCode, validationResModel, selectedFreeItem, cartViewModel.orderInstructions);
                    }
                    // The sheet appears only when the cart is the fragment in the full-menu
                    // container, or on the first load. The make-meal status is stored in either of
                    // those cases.
                    if (getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container) instanceof CartFragment || isFirstLoad) {
                        cartViewModel.repository.dataManager.preferences.sharedPreferences.edit().putInt("MAKE_MEAL_STATUS", validationResModel.getMakeMealStatus()).apply();
                        String title = getString(R.string.oops);
                        String message = cartViewModel.repository.msgResponse(validationResModel.getItems(), cartItems);
                        // The && binds tighter than ||. A new sheet opens when none exists yet and
                        // the view is alive, or when the old one is no longer showing, so a
                        // visible sheet is not duplicated.
                        if (getActivity() != null && getView() != null && errorDialog == null
                                || errorDialog != null && !errorDialog.isShowing()) {
                            errorDialog = AppDialogs.showCommonBottomSheet(getActivity(), title, message, getString(R.string.review_cart), getString(R.string.dismiss), new ReviewCartListener(this));
                        }
                    }
                } else {
                    // Coupon errors are handled only when a coupon is entered, the server did not
                    // apply it, and it gave a reason.
                    if (!StringUtils.isEmpty(couponCode) && validationResModel.getCouponApplied() == 0 && validationResModel.getCouponErrRsn() != null) {
                        if (AppContainer.getInstance().cartRepository.getCouponReasons() != null) {
                            CouponReasons couponReasons = AppPreferences.getInstance().getCouponReasons();
                            String exhaustMessage = AppPreferences.getInstance().sharedPreferences.getString("COUPON_USAGE_EXHAUST", "");
                            // Without stored coupon reasons or an exhaust message, the generic
                            // handler runs. A reason equal to the usage-exhaust code shows the
                            // exhaust sheet once, and any other reason falls back to the generic
                            // handler.
                            if (couponReasons == null || StringUtils.isEmpty(exhaustMessage)) {
                                handleCouponError(validationResModel);
                            } else if (couponReasons.getCouponUsageExhaust() == validationResModel.getCouponErrRsn().intValue() && couponExhaustDialog == null) {
                                couponExhaustDialog = AppDialogs.showCommonBottomSheet(getActivity(), getString(R.string.oops), exhaustMessage, getString(R.string.review_cart), getString(R.string.dismiss), new CouponExhaustListener(this));
                            } else {
                                handleCouponError(validationResModel);
                            }
                        } else {
                            handleCouponError(validationResModel);
                        }
                    }
                }
            }


        }

        // When cartListIndex is -1 the shimmer starts and the three bar areas are enabled;
        // otherwise the shimmer stops and they are disabled.
        if (cartViewModel.repository.cartListIndex(validationResModel, cartItems) == -1) {
            shimmerFrameLayout.startShimmer();
            tvAddToCart.setEnabled(true);
            clViewCart.setEnabled(true);
            clBg.setEnabled(true);
        } else {
            shimmerFrameLayout.stopShimmer();
            clViewCart.setEnabled(false);
            tvAddToCart.setEnabled(false);
            clBg.setEnabled(false);
        }

        if (this.validationResponse != null && this.validationResponse.getAmounts() != null && this.validationResponse.getAmounts().size() > 0) {
            // The last amount line is taken as the cart total. For example, SUB_TOTAL 40, SHIPPING
            // 5 and TOTAL 45 show 45 with the repository currency, and the adapter receives the
            // same value.
            Float totalCartAmount = this.validationResponse.getAmounts().get(this.validationResponse.getAmounts().size() - 1).getAmount();
            tvPrice.setText(String.format(AppResources.getInstance().getString(R.string.txt_product_price), StringUtils.formatAmount(totalCartAmount.floatValue()), AppContainer.getInstance().cartRepository.getCurrency()));
            cartAdapter.totalAmount = totalCartAmount;
        }
        updateMinOrderText();
        CartValidationResModel response = this.validationResponse;
        // A used coupon with a free category above 0 triggers a free-item fetch for that category.
        // ProductCategoryCallback posts the result into a fresh LiveEvent, which
        // CartFreeItemsObserver receives along with this response.
        if (response != null && !StringUtils.isEmpty(response.getUsedCouponCode()) && response.getFreeCategoryId() > 0) {
            int freeCategoryId = response.getFreeCategoryId();
            CartRepository repository = cartViewModel.repository;
            LiveEvent freeItemsData = new LiveEvent<>();
            repository.dataManager.apiClient.service.getFreeItems(freeCategoryId, "PHD", repository.getLanguageCode(), repository.getCountryCode(), "app", repository.getStoreCode(), repository.getDeviceId(), "v9").enqueue(new ProductCategoryCallback(repository, freeItemsData));
            freeItemsData.observe(getViewLifecycleOwner(), new CartFreeItemsObserver(this, response));
        }
    }

    /**
     * The text is set in both cases, but the container is shown and the toast is logged for
     * analytics only when show is true.
     */
    public final void showErrorMessage(String message, boolean show) {
        tvSnackBarMsg.setText(message);
        llErrorFailureContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            AnalyticsEvents.logToastMessage("cartPage", message, AppPreferences.getInstance().getAppLanguage());
        }
    }

    /**
     * Returns when detached or given no response. On the deals screen it first recomputes the net
     * subtotal from the response's deal, and it stays silent when that is below the deal's minimum
     * cart amount. Otherwise, when an entered coupon was not applied and there is no free
     * category, it picks a dialog by the error reason.
     */
    public final void handleCouponError(CartValidationResModel validationResModel) {
        if (getActivity() == null || getView() == null || validationResModel == null) {
            return;
        }

        boolean isDealsScreen = getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container) instanceof DealsAndOffersFragment;
        float netSubTotal = 0f;

        // Same arithmetic as getNetSubTotal, but it uses the response's deal. netSubTotal stays 0
        // off the deals screen, so the first branch below cannot match there.
        if (isDealsScreen && validationResModel.getDeal() != null) {
            if (amounts != null) {
                Deal responseDeal = validationResModel.getDeal();
                float discount = 0.0f;
                for (int i = 0; i < amounts.size(); i++) {
                    if (amounts.get(i).getType().equals("SUB_TOTAL")) {
                        netSubTotal = amounts.get(i).getAmount();
                    }
                    if (amounts.get(i).getAction().equals("subtract")) {
                        discount = amounts.get(i).getAmount();
                    }
                }
                if (responseDeal == null || !responseDeal.getShippingMethod().equalsIgnoreCase("flatrate_flatrate")
                        || !responseDeal.getCouponType().equalsIgnoreCase("2")) {
                    netSubTotal -= discount;
                }
            }
        }

        // For example, SUB_TOTAL 30 with a subtract line of 5 under a non-free-shipping deal gives
        // 25. Against a minimum of 40, no dialog appears.
        if (isDealsScreen && netSubTotal > 0 && validationResModel.getDeal() != null && netSubTotal < validationResModel.getDeal().getMinCartAmount()) {
            // Below the deal's minimum cart amount: no dialog here
            validationResModel.getDeal();
        } else if (!StringUtils.isEmpty(couponCode) && validationResModel.getCouponApplied() == 0 && validationResModel.getFreeCategoryId() <= 0) {
            // With a deal, any selected free item is dropped first and the adapter redrawn. Reason
            // 1 opens the coupon-not-applied sheet, reason 5 the order-mode sheet, and any other
            // reason an informational sheet whose buttons do nothing.
            if (validationResModel.getDeal() != null) {
                if (selectedFreeItem != null) {
                    setFreeItem(null);
                    if (cartAdapter != null)
                        cartAdapter.update(cartItems, addOnsItem, couponCode, validationResModel, selectedFreeItem, cartViewModel.orderInstructions);
                }
                if (validationResModel.getCouponErrRsn().intValue() == 1) {
                    showCouponNotAppliedDialog();
                } else if (validationResModel.getCouponErrRsn().intValue() == 5) {
                    showOrderModeCouponDialog();
                } else {
                    AppDialogs.showCommonBottomSheet(getActivity(), getString(R.string.coupon_not_applicable), getString(R.string.coupon_error_not_applicable), getString(R.string.okay), "", new AppDialogs.DialogActionListener() {
                        @Override
                        public void onNegative() {
                        }

                        @Override
                        public void onPositive() {
                        }
                    });
                }
            } else {
                // Without a deal, reasons 1 and 5 behave the same, and other reasons show an
                // invalid-coupon sheet whose positive button asks the host to reapply a coupon
                // with the current net subtotal.
                if (validationResModel.getCouponErrRsn().intValue() == 1) {
                    showCouponNotAppliedDialog();
                } else if (validationResModel.getCouponErrRsn().intValue() == 5) {
                    showOrderModeCouponDialog();
                } else {
                    AppDialogs.showCommonBottomSheet(getActivity(), getString(R.string.invalid_coupon), getString(R.string.invalid_offer_msg), getString(R.string.review_offers), "", new AppDialogs.DialogActionListener() {
                        @Override
                        public void onPositive() {
                            float netSubTotal = 0f;
                            if (amounts != null) {
                                netSubTotal = getNetSubTotal(amounts);
                            }
                            callbacks.applyCouponAgain(false, netSubTotal, validationResModel != null ? validationResModel.getCouponApplied() : 0);
                        }

                        @Override
                        public void onNegative() {
                        }
                    });
                }
            }
        }
    }

    /**
     * When several EXCLUSIVE_TAX lines exist, the last one wins. The result is 0 when there is
     * none. The list must not be null.
     */
    public final float getExclusiveTax(List<Amount> amounts) {
        float exclusiveTaxAmount = 0f;

        for (Amount amount : amounts) {
            if (amount.getType().equals("EXCLUSIVE_TAX")) {
                exclusiveTaxAmount = amount.getAmount();
            }
        }
        return exclusiveTaxAmount;
    }

    /**
     * Returns the first SHIPPING line, or 0 for a null list or when no such line exists.
     */
    public final float getShippingAmount(List<Amount> amounts) {
        if (amounts != null) {
            for (int i = 0; i < amounts.size(); i++) {
                if (amounts.get(i).getType().equals("SHIPPING")) {
                    return amounts.get(i).getAmount();

                }
            }
        }
        return 0.0f;
    }

    /**
     * Uses the last SUB_TOTAL line and the last line whose action is "subtract". For example,
     * SUB_TOTAL 50 with a subtract line of 5 gives 45, but with a flat-rate deal of coupon type 2
     * the discount is ignored and the result is 50. The list must not be null.
     */
    public final float getNetSubTotal(List<Amount> amounts) {
        float subTotalAmount = 0.0f, netSubTotal = 0.0f, numb = 0.0f;

        for (int i = 0; i < amounts.size(); i++) {
            if (amounts.get(i).getType().equals("SUB_TOTAL")) {
                subTotalAmount = amounts.get(i).getAmount();
            }

            if (amounts.get(i).getAction().equals("subtract")) {
                numb = amounts.get(i).getAmount();
            }
        }
        if (deal != null && deal.getShippingMethod().equalsIgnoreCase("flatrate_flatrate") && deal.getCouponType().equalsIgnoreCase("2")) { // for freeShipping
            netSubTotal = subTotalAmount;
        } else {
            netSubTotal = subTotalAmount - numb;
        }
        return netSubTotal;
    }

    /**
     * Shows the minimum-order notice only while amounts exist and the net subtotal is below the
     * view model's minimum; otherwise it hides it.
     */
    public final void updateMinOrderText() {
        if (amounts != null && !cartViewModel.isMinOrderMet(getNetSubTotal(amounts))) {
            float netSubTotal = getNetSubTotal(amounts);
            float shippingAmount = getShippingAmount(amounts);
            float exclusiveTaxAmount = getExclusiveTax(amounts);
            tvMov.setVisibility(View.VISIBLE);
            // Order types 2 and 3 use the dine-in label, 1 pickup, 6 carhop, 4 drive-thru and
            // anything else delivery. The first argument is true under a flat-rate deal of coupon
            // type 2, and otherwise true only when there is no coupon.
            int orderType = cartViewModel.getOrderType();
            if (deal != null && deal.getShippingMethod().equalsIgnoreCase("flatrate_flatrate") && deal.getCouponType().equalsIgnoreCase("2")) {
                if (orderType == 2 || orderType == 3) {
                    tvMov.setText(StringUtils.buildMinAmountText(true, netSubTotal, exclusiveTaxAmount, cartViewModel.getDineInLabel(), shippingAmount, R.color.colorCouponNotValidText));

                } else
                    tvMov.setText(StringUtils.buildMinAmountText(true, netSubTotal, exclusiveTaxAmount, orderType == 1 ? cartViewModel.getPickupLabel() : orderType == 6 ? cartViewModel.getCarhopLabel() : orderType == 4 ? cartViewModel.getDriveThruLabel() : cartViewModel.getDeliveryLabel(), shippingAmount, R.color.colorCouponNotValidText));
            } else {
                if (orderType == 2 || orderType == 3) {
                    tvMov.setText(StringUtils.buildMinAmountText(StringUtils.isEmpty(couponCode), netSubTotal, exclusiveTaxAmount, cartViewModel.getDineInLabel(), shippingAmount, R.color.colorCouponNotValidText));

                } else
                    tvMov.setText(StringUtils.buildMinAmountText(StringUtils.isEmpty(couponCode), netSubTotal, exclusiveTaxAmount, orderType == 1 ? cartViewModel.getPickupLabel() : orderType == 6 ? cartViewModel.getCarhopLabel() : orderType == 4 ? cartViewModel.getDriveThruLabel() : cartViewModel.getDeliveryLabel(), shippingAmount, R.color.colorCouponNotValidText));
            }
        } else {
            tvMov.setVisibility(View.GONE);
        }
    }

    /**
     * Without a saved address the store view model's service type is mapped. STORE gives PICKUP
     * for both fields, CARHOP gives orderMode CARHOP with serviceType PICKUP, and any other value
     * is copied to both. With an address, delivery types 1 to 5 are mapped, and other values leave
     * both fields unchanged.
     */
    public final void updateOrderType(SavedAddress savedAddress) {
        if (savedAddress == null) {
            String tempServiceType = orderModeViewModel.getServiceType();
            orderMode = tempServiceType.equalsIgnoreCase("STORE") ? "PICKUP" : tempServiceType.equalsIgnoreCase("CARHOP") ? "CARHOP" : tempServiceType;
            serviceType = tempServiceType.equalsIgnoreCase("STORE") || tempServiceType.equalsIgnoreCase("CARHOP") ? "PICKUP" : tempServiceType;
        } else {
            switch (savedAddress.getDeliveryType()) {
                case 1:
                    serviceType = "PICKUP";
                    // A pickup store whose sub-type is CARHOP keeps CARHOP as orderMode while the
                    // service stays PICKUP.
                    if (savedAddress.getStore() != null &&
                            savedAddress.getStore().getAddressSubType().equalsIgnoreCase("CARHOP"))
                        orderMode = savedAddress.getStore().getAddressSubType();
                    else
                        orderMode = "PICKUP";
                    break;
                case 2:
                case 3:
                    serviceType = "DELIVERY";
                    orderMode = "DELIVERY";
                    break;
                case 4:
                    serviceType = "DINEIN";
                    orderMode = "DINEIN";
                    break;
                case 5:
                    serviceType = "DRIVETHRU";
                    orderMode = "DRIVETHRU";
                    break;
            }
        }

    }

    /**
     * Opens at most one order-mode sheet at a time, with orderMode inserted into the message. The
     * positive button drops the coupon and refreshes, the negative asks the host to change order
     * mode, and both clear the field so the sheet can show again later.
     */
    public final void showOrderModeCouponDialog() {
        if (orderModeDialog == null) {
            orderModeDialog = AppDialogs.showCommonBottomSheet(getActivity(), getString(R.string.coupon_not_applicable), String.format(AppResources.getInstance().getString(R.string.coupon_not_valid_order_mode), orderMode), getString(R.string.dialog_coupon_not_applied_pos_btn), getString(R.string.change_order_mode), new AppDialogs.DialogActionListener() {
                @Override
                public void onNegative() {
                    skipCouponCheck = false;
                    callbacks.onOrderModeChangeRequested();
                    orderModeDialog = null;
                }

                @Override
                public void onPositive() {
                    skipCouponCheck = true;
                    resetCouponAndRefresh();
                    orderModeDialog = null;
                }
            });
        }
    }

    /**
     * Opens at most one coupon-failure sheet at a time. The positive button drops the coupon and
     * refreshes, the negative opens the deal's terms through applyDeal, and both clear the field.
     */
    public final void showCouponNotAppliedDialog() {
        if (couponFailDialog == null) {
            couponFailDialog = AppDialogs.showCommonBottomSheet(getActivity(), getString(R.string.coupon_not_applicable), getString(R.string.dialog_coupon_not_applied), getString(R.string.dialog_coupon_not_applied_pos_btn), getString(R.string.dialog_coupon_not_applied_neg_btn_terms), new AppDialogs.DialogActionListener() {
                @Override
                public void onNegative() {
                    skipCouponCheck = false;
                    applyDeal(0);
                    couponFailDialog = null;
                }

                @Override
                public void onPositive() {
                    skipCouponCheck = true;
                    resetCouponAndRefresh();
                    couponFailDialog = null;
                }
            });
        }
    }

    /**
     * Builds, but does not show, a centered dialog at 90% of the screen width. Back and outside
     * touches do not close it, so one of its two buttons must be used, and both buttons route
     * through CouponDialogCallback. The caller caches it in couponNotAppliedDialog.
     */
    private CustomContentDialog initCouponNotAppliedDialog() {
        Context context = getContext();
        CouponDialogCallback callback = new CouponDialogCallback(this);
        CustomContentDialog d = new CustomContentDialog(context);
        Window window = d.getWindow();
        WindowManager.LayoutParams wlp = BundleUtils.getWindowParams(0, window);
        wlp.gravity = Gravity.CENTER;
        wlp.width = (int) (AmountUtils.getScreenWidth() * 0.9);
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        d.setContentView(R.layout.dialog_view);
        AppCompatTextView tvDialogHeader = d.findViewById(R.id.tv_dialog_header);
        tvDialogHeader.setText(context.getString(R.string.coupon_not_applicable));
        AppCompatTextView tvDialogMsg = d.findViewById(R.id.tv_dialog_msg);
        tvDialogMsg.setText(context.getString(R.string.dialog_coupon_not_applied_msg_new));
        NeumorphButton btnPositive = d.findViewById(R.id.btn_positive);
        btnPositive.setText(context.getString(R.string.proceed));
        AppCompatTextView btnNegative = d.findViewById(R.id.btn_negative);
        btnNegative.setText(context.getString(R.string.dialog_coupon_not_applied_neg_btn_terms));
        btnPositive.setOnClickListener(new DialogPositiveListener(callback, d));
        btnNegative.setOnClickListener(new DialogNegativeListener(callback, d));
        d.setCancelable(false);
        d.setCanceledOnTouchOutside(false);
        return d;
    }

    /**
     * Built like the coupon dialog with different texts and with ItemWiseDialogCallback. Proceed
     * and Review Cart are the only ways out. The caller caches it in itemWiseOfferDialog.
     */
    private CustomContentDialog initItemWiseOfferDialog() {
        Context context = getContext();
        ItemWiseDialogCallback callback = new ItemWiseDialogCallback(this);
        CustomContentDialog d = new CustomContentDialog(context);
        Window window = d.getWindow();
        WindowManager.LayoutParams wlp = BundleUtils.getWindowParams(0, window);
        wlp.gravity = Gravity.CENTER;
        wlp.width = (int) (AmountUtils.getScreenWidth() * 0.9);
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        d.setContentView(R.layout.dialog_view);

        AppCompatTextView tvDialogHeader = d.findViewById(R.id.tv_dialog_header);
        tvDialogHeader.setText(context.getString(R.string.offer_on_select_items_only));
        AppCompatTextView tvDialogMsg = d.findViewById(R.id.tv_dialog_msg);
        tvDialogMsg.setText(context.getString(R.string.coupon_not_applicable_on_some_items));
        NeumorphButton btnPositive = d.findViewById(R.id.btn_positive);
        btnPositive.setText(context.getString(R.string.proceed));
        AppCompatTextView btnNegative = d.findViewById(R.id.btn_negative);
        btnNegative.setText(context.getString(R.string.review_cart));
        btnPositive.setOnClickListener(new DialogPositiveListener(callback, d));
        btnNegative.setOnClickListener(new DialogNegativeListener(callback, d));
        d.setCancelable(false);
        d.setCanceledOnTouchOutside(false);
        return d;
    }

    /**
     * Logs a MinimumOrderValue analytics event and builds, but does not show, a non-cancelable
     * dialog explaining the shortfall, with Explore Menu and Dismiss buttons. It needs amounts to
     * be non-null.
     */
    private Dialog initMinAmountDialog() {
        CartRepository repository = cartViewModel.repository;
        float netSubTotal = getNetSubTotal(amounts);
        SavedAddress address = repository.dataManager.preferences.getSavedAddress();
        int deliveryType;
        if (address != null) {
            deliveryType = address.getDeliveryType();
        } else {
            // Without a saved address the delivery type defaults to 2, which reads the delivery
            // minimum instead of the pickup one.
            deliveryType = 2;
        }
        AppContainer container = repository.dataManager;
        // Pickup reads MIN_ORDER_PICKUP and other types read minOrderAmount, both falling back to
        // 23.0 when the preference is absent. The value is only logged here.
        float minAmountToCheckOut = deliveryType == 1
                ? container.preferences.sharedPreferences.getFloat("MIN_ORDER_PICKUP", 23.0F)
                : container.preferences.sharedPreferences.getFloat("minOrderAmount", 23.0F);
        // deliveryType is 1 only when an address was found, so the address is not null when the
        // store sub-type is read.
        boolean isCarhop = deliveryType == 1 && address.getStore().getAddressSubType().equalsIgnoreCase("CARHOP");

        Bundle bundle = new Bundle();
        // Events are labelled Delivery, Pickup (CarHop) or Pickup (FromStore), with the net
        // subtotal as the action and the minimum as the label.
        bundle.putString("EventCategory", deliveryType != 1 ? "Delivery" : isCarhop ? "Pickup (CarHop)" : "Pickup (FromStore)");
        bundle.putFloat("EventAction", netSubTotal);
        bundle.putFloat("EventLabel", minAmountToCheckOut);
        App.firebaseAnalytics.logEvent("MinimumOrderValue", bundle);

        int orderType = cartViewModel.getOrderType();
        SpannableString message;
        // The message uses the same label and flag choice as updateMinOrderText, but with the
        // dialog's text color.
        if (deal != null && deal.getShippingMethod().equalsIgnoreCase("flatrate_flatrate") && deal.getCouponType().equalsIgnoreCase("2")) {
            if (orderType == 2 || orderType == 3) {
                message = StringUtils.buildMinAmountText(true, getNetSubTotal(amounts), getExclusiveTax(amounts), cartViewModel.getDineInLabel(), getShippingAmount(amounts), R.color.colorMinAmountTextColor);
            } else
                message = StringUtils.buildMinAmountText(true, getNetSubTotal(amounts), getExclusiveTax(amounts), orderType == 1 ? cartViewModel.getPickupLabel() : orderType == 6 ? cartViewModel.getCarhopLabel() : orderType == 4 ? cartViewModel.getDriveThruLabel() : cartViewModel.getDeliveryLabel(), getShippingAmount(amounts), R.color.colorMinAmountTextColor);
        } else {
            if (orderType == 2 || orderType == 3) {
                message = StringUtils.buildMinAmountText(StringUtils.isEmpty(couponCode), getNetSubTotal(amounts), getExclusiveTax(amounts), cartViewModel.getDineInLabel(), getShippingAmount(amounts), R.color.colorMinAmountTextColor);
            } else
                message = StringUtils.buildMinAmountText(StringUtils.isEmpty(couponCode), getNetSubTotal(amounts), getExclusiveTax(amounts), orderType == 1 ? cartViewModel.getPickupLabel() : orderType == 6 ? cartViewModel.getCarhopLabel() : orderType == 4 ? cartViewModel.getDriveThruLabel() : cartViewModel.getDeliveryLabel(), getShippingAmount(amounts), R.color.colorMinAmountTextColor);
        }

        Context context = getContext();
        MinAmountDialogCallback callback = new MinAmountDialogCallback(this);
        Dialog d = BundleUtils.createDialog(context, R.layout.dialog_view_no_store);
        Window window = d.getWindow();
        WindowManager.LayoutParams wlp = BundleUtils.getWindowParams(0, window);
        wlp.gravity = Gravity.CENTER;
        wlp.width = (int) (AmountUtils.getScreenWidth() * 0.9);
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);

        AppCompatTextView tvDialogMsg = d.findViewById(R.id.tv_dialog_msg);
        NeumorphButton btnPositive = d.findViewById(R.id.btn_positive);
        AppCompatTextView btnNegative = d.findViewById(R.id.btn_negative);
        AppCompatTextView tvDialogHeader = d.findViewById(R.id.tv_dialog_header);
        tvDialogHeader.setText(App.appContext.getString(R.string.minimum_amount));

        tvDialogMsg.setText(message);
        btnPositive.setText(context.getString(R.string.explore_menu));
        btnNegative.setText(context.getString(R.string.dismiss));
        btnNegative.setOnClickListener(new DialogNegativeListener(callback, d));
        btnPositive.setOnClickListener(new DialogPositiveListener(callback, d));
        d.setCancelable(false);
        d.setCanceledOnTouchOutside(false);

        return d;
    }

    /**
     * Contract the host activity must satisfy, checked in onAttach. This fragment calls into it
     * for back navigation, edit, explore menu, deals, checkout, free-item clearing, coupon reapply
     * and order-mode change.
     */
    public interface CartCallbacks extends FragmentHost {
        void openProductCustomization(DetailProductCustomizationCart detailProductCustomizationCart);

        void openCartReview(CartValidationResModel cartValidationResModel);

        void navigateBack(String screenName);

        void openDeal(Deal deal);

        void openEditCart(CartValidationResModel cartValidationResModel);

        void onItemUpdated(boolean updated, CartTable item);

        void clearFreeItem();

        void onCartReset();

        void openExploreMenu();

        /**
         * mode is the screen mode translated by proceedToCheckout, where 1 becomes 3.
         */
        void openCheckout(List<Amount> amountArrayList, Amount vat, int mode, String couponCode);
        /**
         * Called from the invalid-coupon sheet with openCart false, the current net subtotal, and
         * the response's couponApplied value, or 0 when there is no response.
         */
        void applyCouponAgain(boolean openCart, float subTotal, int couponApplied);
        void onOrderModeChangeRequested();
    }

}
