package com.sydevan.me.ui.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.pizzahutapp.R;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.CheckoutViewsModel;
import com.sydevan.me.data.model.DetailProductCustomizationCart;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.ui.custonviews.MegaMenuBottomSheet;
import com.sydevan.me.ui.home.location.LocationBaseFragment;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;
import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment;
import com.sydevan.me.ui.feedback.FeedbackFragment;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.cart.EditCartFragment;
import com.sydevan.me.ui.home.menu.cart.PromoCodeDetailBottomSheet;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.ui.home.menu.deals_offers.DealsAndOffersFragment;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.home.menu.menu.MenuListFragment;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderStatusFragment;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;
import com.sydevan.me.ui.home.profile.ProfileFragment;
import com.sydevan.me.ui.home.profile.SavedCardsSheet;
import com.sydevan.me.ui.home.profile.addnumber.AddNumberFragment;
import com.sydevan.me.ui.home.profile.orders.orderdetails.OrderDetailsFragment;
import com.sydevan.me.ui.home.profile.orders.orderhistory.OrderHistoryFragment;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;
import com.sydevan.me.ui.onboarding.otp.OtpResponseData;
import com.sydevan.me.ui.orderstatus.OrderStatusFragment;
import com.sydevan.me.ui.productdetail.configurable.ConfigurableProductDetailFragment;
import com.sydevan.me.ui.productdetail.deal.DealConfigurableProductDetailFragment;
import com.sydevan.me.ui.productdetail.deal.DealProductDetailFragment;
import com.sydevan.me.ui.productdetail.deal.DealSimpleProductDetailFragment;
import com.sydevan.me.ui.productdetail.simple.SimpleProductDetailFragment;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryConfigurablePDPFragment;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryListFragment;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryPDPFragment;
import com.sydevan.me.ui.home.sidemenu.SideMenuBaseFragment;
import com.sydevan.me.ui.search.SearchItemFragment;
import com.sydevan.me.ui.video.VideoActivity;
import com.sydevan.me.data.model.ActionTaskData;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.DeepLinkPickupData;
import com.sydevan.me.data.model.DeeplinkAction;
import com.sydevan.me.util.OrderConstants;

import app.core.common.shared.base.support.ItemViewHolder;
import app.shared.AppComponent;
import app.shared.AppContainer;
import app.shared.AppDialogs;
import app.shared.AppPreferences;
import app.shared.AppRepository;
import app.shared.ApiRepository;
import app.shared.NetworkUtils;
import app.shared.CountryCheckCallback;
import app.shared.PendingRequest;
import app.shared.StoreLocationViewModel;
import app.shared.ViewModelFactoryProvider;
import app.shared.CarhopStoreViewModel;
import app.shared.ConfigRepository;
import app.shared.TaskSchedulers;
import app.shared.DealBuilderViewModel;
import app.shared.LanguageHost;
import app.shared.PickupViewModel;
import app.shared.PriceObserver;
import app.shared.DealBuilderViewModelFactory;
import app.shared.ViewModelFactoryImpl;
import app.shared.ViewModelRepositoryImpl;
import app.shared.common.core.base.support.OptionSelection;

import java.util.List;

import io.reactivex.Completable;

/**
 * The app's main activity: its full screens open in fl_full_menu_container, home (inside its side
 * menu) first, the menu over it. The order mode screens (delivery address, store pickup, carhop,
 * dine-in, drive-thru) open one at a time and switch to each other; once the order's target is
 * chosen the app goes on to the menu.
 */
public class HomeActivity extends LanguageHost implements MenuFragment.MenuHost, MenuListFragment.Host,
        SearchItemFragment.HostCallbacks, SimpleProductDetailFragment.LoginHost, ConfigurableProductDetailFragment.DetailHost,
        DealProductDetailFragment.ProductHostCallback, DealConfigurableProductDetailFragment.DealFragmentHost,
        DealSimpleProductDetailFragment.DealHostCallbacks, SubCategoryPDPFragment.ProductChoiceHost,
        SubCategoryConfigurablePDPFragment.ProductConfigHost, CartFragment.CartCallbacks, EditCartFragment.CartHost,
        DealsAndOffersFragment.OffersHost, OrderStatusFragment.OrderStatusHost, CheckOutFragment.CheckOutHost,
        LocationFragment.LocationHost, CarhopFragment.ILocationFragment, DeliveryPickupFragment.ILocationFragment,
        DineInFragment.DineInHost, DriveThruFragment.PickupHost, LocationPermissionFragment.PermissionGrantListener,
        TrackOrderFragment.ITrackOrderHost, TrackOrderStatusFragment.TrackOrderStatusHost, OrderDetailsFragment.OrderDetailsHost,
        OrderHistoryFragment.OrderHistoryHost, FeedbackFragment.FeedbackHost, ProfileFragment.ProfileHost,
        AddNumberFragment.AddNumberHost, OTPVerificationFragment.OtpHost, HomeFragment.HomeHost, SideMenuBaseFragment.SideMenuHost,
        StaticPageFragment.StaticPageHost {

    public static final String MENU_TAG = MenuFragment.class.getSimpleName();
    public static final String HOME_TAG = HomeFragment.class.getSimpleName();

    /** The home screen's view model of this activity: the order's target, the home page's actions and the country switch. */
    public StoreLocationViewModel countryViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        countryViewModel = new ViewModelProvider(this, new ViewModelFactoryProvider(new AppRepository(AppContainer.getInstance())))
                .get(StoreLocationViewModel.class);
        if (savedInstanceState == null) {
            // Home first, inside the side menu; the intent's deep link (its extras, or the splash's
            // "deeppickuphome" bundle) and a reorder come to it as its arguments.
            Bundle args = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
            if (args.getBundle("deeppickuphome") != null) {
                args.putAll(args.getBundle("deeppickuphome"));
            }
            if ("REORDER_ACTION".equals(getIntent().getAction())) {
                args.putBoolean("data", true);
            }
            HomeFragment home = new HomeFragment();
            home.setArguments(args);
            replaceFragment(R.id.fl_full_menu_container, home, HOME_TAG);
            followRedirect(getIntent());
        }
        countryViewModel.restoreSavedOrderMode(false);
        // The country's configuration (home's order-mode tabs, the countries) loads with the app.
        if (AppContainer.getInstance().configLiveData.getValue() == null && NetworkUtils.isNetworkAvailable()) {
            new ApiRepository(AppContainer.getInstance()).refreshStores();
        }
        // A home widget's product or video was tapped: its screen opens, or the video plays.
        countryViewModel.actionEvent.observe(this, event -> {
            if (!event.isAlreadyHandled()) {
                ActionTaskData action = event.getData();
                switch (action.type.toLowerCase()) {
                    case "video":
                        startActivity(new Intent(this, VideoActivity.class).putExtra("video_url", action.videoUrl));
                        break;
                    case "category":
                        openCategory(action.productId);
                        break;
                    case "favourite":
                        openFavourites();
                        break;
                    default:
                        openProduct(action.categoryId, action.productId);
                        break;
                }
            }
        });
        // An order mode screen chose the order's target: back to the menu, which loads for it.
        getPickupViewModel().navigationEvent.observe(this, event -> {
            if (!event.isAlreadyHandled()) {
                event.getData();
                showMenuForTarget();
            }
        });
    }

    /** The splash's redirect: "MENU" opens the menu over home; "HOME" stays home. */
    private void followRedirect(Intent intent) {
        DeeplinkAction redirect = (DeeplinkAction) intent.getSerializableExtra("redirect_action");
        if (redirect != null && "MENU".equalsIgnoreCase(redirect.getAction())) {
            openMenu();
        }
    }

    /**
     * A deep link while the app runs goes to home, over whatever shows (a coupon link applies to a
     * cart or checkout showing). A link of another country (countryid) first asks to switch to
     * it; store links (linkType 13, 14) home checks itself.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.getBundleExtra("deeppickuphome") != null) {
            intent.putExtras(intent.getBundleExtra("deeppickuphome"));
        }
        HomeFragment home = getHomeFragment();
        String country = intent.getStringExtra("countryid");
        int linkType = intent.getIntExtra("linkType", -1);
        if (home == null) {
            return;
        }
        CountrySpecificValidation validation = country == null ? null : countryViewModel.findCountryValidation(country);
        if (linkType != 13 && linkType != 14 && validation != null && !country.equalsIgnoreCase(AppPreferences.getInstance().getCountryKey())) {
            AppDialogs.showQrAlertDialog(this, getString(R.string.title_switch_country), getString(R.string.msg_switch_country_without_cart),
                    getString(R.string.s_continue), getString(R.string.cancel), new CountryCheckCallback(this, validation, intent.getData(), intent));
        } else if (linkType != -1) {
            home.handleDeepLinkIntent(intent);
        }
        followRedirect(intent);
    }

    /** The home screen, when it is in the main container. */
    public HomeFragment getHomeFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(HOME_TAG);
        return fragment instanceof HomeFragment ? (HomeFragment) fragment : null;
    }

    @Override
    public void navigateBack() {
        onBackPressed();
    }

    @Override
    public void removeFragment(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    /** A product screen found nothing to choose from: it closes. */
    @Override
    public void clearSelection() {
        navigateBack();
    }

    @Override
    public void openCart() {
        addFragmentToBackStack(R.id.fl_full_menu_container, new CartFragment(), CartFragment.class.getSimpleName());
    }

    @Override
    public void navigateBack(String screenName) {
        navigateBack();
    }

    /** Back to the menu, closing every screen over it; the menu opens over home when it is not open. */
    @Override
    public void openExploreMenu() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentByTag(MENU_TAG) != null) {
            manager.popBackStack(MENU_TAG, 0);
        } else {
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            addFragmentToBackStack(R.id.fl_full_menu_container, new MenuFragment(), MENU_TAG);
        }
    }

    @Override
    public void onCartReset() {
        openExploreMenu();
    }

    @Override
    public void openEditCart(CartValidationResModel cartValidationResModel) {
        EditCartFragment fragment = new EditCartFragment();
        Bundle args = new Bundle();
        if (cartValidationResModel != null) {
            args.putString("data", new Gson().toJson(cartValidationResModel));
        }
        fragment.setArguments(args);
        addFragmentToBackStack(R.id.fl_full_menu_container, fragment, EditCartFragment.class.getSimpleName());
    }

    @Override
    public void openCartReview(CartValidationResModel cartValidationResModel) {
        openEditCart(cartValidationResModel);
    }

    /** A cart line to change: its product's screen, as from the menu. */
    @Override
    public void openProductCustomization(DetailProductCustomizationCart detailProductCustomizationCart) {
        CartTable line = detailProductCustomizationCart.getCartTable();
        openProductDetail(line.product, null, null, "", true);
    }

    /** The applied coupon's offer: its code, rule and terms. */
    @Override
    public void openDeal(Deal deal) {
        PromoCodeDetailBottomSheet sheet = new PromoCodeDetailBottomSheet();
        Bundle args = new Bundle();
        args.putParcelable("data", deal);
        sheet.setArguments(args);
        sheet.show(getSupportFragmentManager(), PromoCodeDetailBottomSheet.class.getSimpleName());
    }

    /** The coupon did not apply: the offers to choose another. */
    @Override
    public void applyCouponAgain(boolean openCart, float subTotal, int couponApplied) {
        addFragmentToBackStack(R.id.fl_full_menu_container, new DealsAndOffersFragment(), DealsAndOffersFragment.class.getSimpleName());
    }

    /** An offer chosen: back in the cart, its coupon applies. */
    @Override
    public void applyOffer(Deal deal) {
        navigateBack();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(CartFragment.class.getSimpleName());
        if (fragment instanceof CartFragment && fragment.getView() != null) {
            ((CartFragment) fragment).setCouponCode(deal.getCouponCode());
            ((CartFragment) fragment).requestCartRefresh();
        }
    }

    /** The free item sheet's choice is the cart's own from now on. */
    @Override
    public void clearFreeItem() {
        AppDialogs.selectedFreeItems = null;
        AppDialogs.currentFreeItems = null;
    }

    /** The cart follows the local database itself. */
    @Override
    public void onItemUpdated(boolean updated, CartTable item) {
    }

    /** The cart follows the local database itself. */
    @Override
    public void onCartItemUpdated(boolean isItemAdded, CartTable cart) {
    }

    /** The cart shows its free item itself. */
    @Override
    public void onFreeItemsReceived(FreeItems freeItems) {
    }

    /** Checkout over the cart, with the amounts of the cart's last validation. */
    @Override
    public void openCheckout(List<Amount> amountArrayList, Amount vat, int mode, String couponCode) {
        new ViewModelProvider(this, new ViewModelFactoryImpl(new ViewModelRepositoryImpl(AppContainer.getInstance())))
                .get(CarhopStoreViewModel.class).checkoutViews = new CheckoutViewsModel(amountArrayList, vat);
        CheckOutFragment fragment = new CheckOutFragment();
        Bundle args = new Bundle();
        args.putInt("REORDER_DATA", mode);
        fragment.setArguments(args);
        addFragmentToBackStack(R.id.fl_full_menu_container, fragment, CheckOutFragment.class.getSimpleName());
    }

    @Override
    public void showError(String error, String where) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    /** The cart changed at checkout: its editor shows what the validation says. */
    @Override
    public void showCartValidation(boolean reset, CartValidationResModel cartValidationResModel) {
        openEditCart(cartValidationResModel);
    }

    /** A failure's redirection: back to the cart ("cart") or the menu ("menu"). */
    @Override
    public void handleRedirection(String action, boolean isOutSideWorkingHour) {
        if ("cart".equalsIgnoreCase(action)) {
            navigateBack();
        } else if ("menu".equalsIgnoreCase(action)) {
            openExploreMenu();
        }
    }

    /** Checkout's order target to change: the screen of the order's mode, for checkout. */
    @Override
    public void openAddressSelection(boolean isChange, String msg) {
        openOrderModeScreen(true, false);
    }

    /** The payment provider's page of an order still to be paid, in the browser. */
    @Override
    public void openPaymentPage(String url, String orderType, String buyFilter, boolean isEdit, boolean isReorder, boolean isFutureOrder,
                                String prefillType, boolean pickupStoreType, String storeInstructions) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void handleOrigin(String origin) {
        // Only the screens a deep link opens have an origin to go back to.
    }

    /** The order placed: its status screen over the menu, every screen before it closed. */
    @Override
    public void showOrderStatus(String refNumber, boolean isPaid, boolean isPickupTypeStore) {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        addFragmentToBackStack(R.id.fl_full_menu_container, OrderStatusFragment.newInstance(refNumber, isPaid, isPickupTypeStore),
                OrderStatusFragment.class.getSimpleName());
    }

    @Override
    public void openMenu() {
        openExploreMenu();
    }

    /** The cart's order mode to change: the screen of the order's mode, for the cart. */
    @Override
    public void onOrderModeChangeRequested() {
        openOrderModeScreen(false, true);
    }

    @Override
    public void openSearch() {
        // In place of the menu (not over it), so the menu's pages stop following the shared view
        // model's failures while the search shows; back brings the menu again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_full_menu_container, new SearchItemFragment(), SearchItemFragment.tag)
                .addToBackStack(SearchItemFragment.tag)
                .commit();
    }

    /** Shows the menu's categories in the mega menu sheet; picking one selects its tab. */
    @Override
    public void openMegaMenu() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container);
        if (fragment instanceof MenuFragment && ((MenuFragment) fragment).categories != null) {
            new MegaMenuBottomSheet(((MenuFragment) fragment).categories).show(getSupportFragmentManager(), MegaMenuBottomSheet.class.getSimpleName());
        }
    }

    @Override
    public void openProductDetail(ProductDbDto product, Option selectedCarType, Option selectedVariant, String catName, boolean isCustom) {
        // A sub-category deal opens its builder with the menu's product; a configurable product
        // opens with the options its menu row shows; a bundle with sizes is a deal; the others
        // open the bundle screen.
        Fragment fragment;
        if ("SUB_CATEGORY".equalsIgnoreCase(product.getTypeId())) {
            fragment = SubCategoryPDPFragment.newInstance(product.getId(), product.getParentId(), catName, isCustom);
            fragment.getArguments().putParcelable("PRODUCT_DETAILS", product);
            ((SubCategoryPDPFragment) fragment).categoryId = product.getCatId();
        } else if ("configurable".equalsIgnoreCase(product.getTypeId())) {
            fragment = ConfigurableProductDetailFragment.newInstance(product.getId(), product.getCatId(), catName, isCustom);
            if (selectedVariant != null) {
                fragment.getArguments().putParcelable("SIZE_OPTION", selectedVariant);
            }
            if (selectedCarType != null) {
                fragment.getArguments().putParcelable("CRUST_OPTION", selectedCarType);
            }
        } else if (PriceObserver.hasSizes(product)) {
            fragment = DealProductDetailFragment.newInstance(product.getId(), product.getCatId(), catName, isCustom);
        } else {
            fragment = SimpleProductDetailFragment.newInstance(product.getId(), product.getCatId(), catName, isCustom);
        }
        addFragmentToBackStack(R.id.fl_full_menu_container, fragment, fragment.getClass().getSimpleName());
    }

    /** The bundle product screen added its product to the cart: it closes onto the menu. */
    @Override
    public void onCartUpdated() {
        navigateBack();
    }

    /** The configurable product screen added its product to the cart: it closes onto the menu. */
    @Override
    public void onAddedToCart() {
        navigateBack();
    }

    /** An add-on of a deal was picked: it counts as viewed and added. */
    @Override
    public void applyLinkSelection(ProductLinks link, boolean checked, ProductDbDto product) {
        getDealBuilderViewModel().trackAddOnViewed(link, true);
    }

    /** An add-on of a deal was dropped: it counts as cancelled. */
    @Override
    public void applyLinkRemoval(ProductLinks link, boolean checked, ProductDbDto product) {
        getDealBuilderViewModel().trackAddOnViewed(link, false);
    }

    /** A configurable item of a deal has its new choices: the deal under it shows them. */
    @Override
    public void addToCart(ProductLinks productLinks) {
        showDealItem(productLinks);
    }

    /** A bundle item of a deal has its new choices: the deal under it shows them. */
    @Override
    public void onAddToCart(ProductLinks productLinks) {
        showDealItem(productLinks);
    }

    public final void showDealItem(ProductLinks link) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(DealProductDetailFragment.class.getSimpleName());
        if (fragment instanceof DealProductDetailFragment && fragment.getView() != null) {
            DealProductDetailFragment deal = (DealProductDetailFragment) fragment;
            deal.setDealsEnabled(true);
            deal.updateTabs(true);
            deal.onLinkDetailsUpdated(link);
        }
    }

    /** A product of a sub-category deal has its new choices: the deal takes it as added. */
    @Override
    public void onProductConfigured(ProductDbDto productDbDto) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SubCategoryPDPFragment.class.getSimpleName());
        if (fragment instanceof SubCategoryPDPFragment && fragment.getView() != null) {
            ((SubCategoryPDPFragment) fragment).onProductAdded(productDbDto, true);
        }
    }

    /** A sub-category deal's product was added: its steps and price show it. */
    @Override
    public void onDealProductAdded(ProductDbDto productDbDto, boolean isSelected, CategoryModel categoryModel) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SubCategoryPDPFragment.class.getSimpleName());
        if (fragment instanceof SubCategoryPDPFragment && ((SubCategoryPDPFragment) fragment).pagerAdapter != null) {
            SubCategoryPDPFragment screen = (SubCategoryPDPFragment) fragment;
            for (Fragment page : screen.pagerAdapter.fragments) {
                ((SubCategoryListFragment) page).refresh();
            }
            screen.onSelectionChanged(false);
        }
    }

    /** The deal builder's view model of the activity, shared by the menu and product screens. */
    public DealBuilderViewModel getDealBuilderViewModel() {
        return new ViewModelProvider(this, new DealBuilderViewModelFactory(new ConfigRepository(AppContainer.getInstance())))
                .get(DealBuilderViewModel.class);
    }

    /** A search result to open: the same as a menu row's product. */
    @Override
    public void openProduct(ProductDbDto productDbDto, Option selectedCustomization, Option selectedOption, String source, boolean isUpdating) {
        openProductDetail(productDbDto, selectedCustomization, selectedOption, source, isUpdating);
    }

    /** The search screen's twin of showProductDialog. */
    @Override
    public void onItemClicked(View view, String productType, ItemViewHolder holder) {
        showProductDialog(view, productType, null);
    }

    @Override
    public void showProductDialog(View v, String productName, OptionSelection option) {
        // No menu row asks for a product dialog.
    }

    /** A menu page asks for the menu to be loaded again. */
    @Override
    public void onRetryRequested() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container);
        if (fragment instanceof MenuFragment) {
            ((MenuFragment) fragment).loadMenu();
        }
    }

    /** The order mode picked for a search result: the same as for a menu row (openSubCategory). */
    @Override
    public void onSearchSubmitted(String s, boolean isSearching, boolean isInit) {
        openSubCategory(s, isSearching, isInit);
    }

    /** An order mode picked on the menu: its screen (delivery address, carhop, else store pickup). */
    @Override
    public void openSubCategory(String categoryName, boolean selectedDelivery, boolean selectedCarHop) {
        if (selectedDelivery) {
            openDelivery();
        } else if (selectedCarHop) {
            openCarhop(false);
        } else {
            openPickup(false);
        }
    }

    /** The order mode screens' view model, shared through this activity. */
    public PickupViewModel getPickupViewModel() {
        return new ViewModelProvider(this, AppComponent.getInstance().getViewModelFactory()).get(PickupViewModel.class);
    }

    /** The order's target was chosen: every screen over the menu closes and the menu loads for it. */
    public void showMenuForTarget() {
        openExploreMenu();
        getSupportFragmentManager().executePendingTransactions();
        onRetryRequested();
    }

    /**
     * The delivery location: the location permission is asked first, unless it is held or the user
     * refused it for good; the delivery screen follows.
     */
    @Override
    public void openLocationPicker() {
        boolean granted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (granted || AppContainer.getInstance().preferences.sharedPreferences.getBoolean("dont_ask_again", false)) {
            openDelivery();
        } else {
            addFragmentToBackStack(R.id.fl_full_menu_container, new LocationPermissionFragment(), LocationPermissionFragment.class.getSimpleName());
        }
    }

    /** The permission was answered (granted or not): the app goes on to the delivery screen. */
    @Override
    public void onPermissionGranted() {
        getSupportFragmentManager().popBackStack(LocationPermissionFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        openDelivery();
    }

    @Override
    public void openDelivery() {
        openDeliveryFlow(false, false, false, true, false);
    }

    // The order mode screens from home's tabs and links; isForScan opens them on the QR scanner (home's QR button).

    @Override
    public void openPickup(boolean isForScan) {
        showOrderModeScreen(withFlags(new DeliveryPickupFragment(), false, false, isForScan, true, false));
    }

    @Override
    public void openCarhop(boolean isForScan) {
        showOrderModeScreen(withFlags(new CarhopFragment(), false, false, isForScan, true, false));
    }

    @Override
    public void openDineIn(boolean isForScan) {
        showOrderModeScreen(withFlags(new DineInFragment(), false, false, isForScan, true, false));
    }

    @Override
    public void openDriveThru(boolean isForScan) {
        showOrderModeScreen(withFlags(new DriveThruFragment(), false, false, isForScan, true, false));
    }

    /** The screen of the order's current mode (CURRENT_MODE), for checkout or the cart. */
    private void openOrderModeScreen(boolean isForCheckout, boolean isForCart) {
        String mode = AppContainer.getInstance().preferences.sharedPreferences.getString("CURRENT_MODE", "DELIVERY");
        switch (mode) {
            case "STORE":
                showOrderModeScreen(withFlags(new DeliveryPickupFragment(), isForCheckout, isForCart, false, false, false));
                break;
            case "CURBSIDE":
                showOrderModeScreen(withFlags(new CarhopFragment(), isForCheckout, isForCart, false, false, false));
                break;
            case "DINEIN":
                showOrderModeScreen(withFlags(new DineInFragment(), isForCheckout, isForCart, false, false, false));
                break;
            case "DRIVETHRU":
                showOrderModeScreen(withFlags(new DriveThruFragment(), isForCheckout, isForCart, false, false, false));
                break;
            default:
                openDeliveryFlow(isForCheckout, isForCart, false, false, false);
                break;
        }
    }

    /** The screen with its flags: for checkout, for the cart, opening on the QR scanner, from the menu, auto-open detail. */
    private static Fragment withFlags(Fragment fragment, boolean isForCheckout, boolean isForCart, boolean isForScan, boolean isMenu, boolean isAutoOpenDetail) {
        Bundle args = new Bundle();
        args.putBoolean("isForCheckout", isForCheckout);
        args.putBoolean("isForCart", isForCart);
        args.putBoolean("IsForScan", isForScan);
        args.putBoolean("isMenu", isMenu);
        args.putBoolean("isAutoOpenDetail", isAutoOpenDetail);
        fragment.setArguments(args);
        return fragment;
    }

    /** Shows the order mode screen in place of the one showing (or over the menu); back returns to the menu. */
    private void showOrderModeScreen(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentById(R.id.fl_full_menu_container) instanceof LocationBaseFragment) {
            manager.popBackStack();
        }
        String tag = fragment.getClass().getSimpleName();
        manager.beginTransaction().replace(R.id.fl_full_menu_container, fragment, tag).addToBackStack(tag).commit();
    }

    /** Permission answers go to the screens showing, which asked through this activity. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.isAdded()) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    // The order mode screens switch to each other through these (each screen names them its own way).

    /** The delivery screen; its map starts at the saved delivery address, if there is one. */
    @Override
    public void openDeliveryFlow(boolean isForCheckout, boolean isForCart, boolean isForScan, boolean isForMenu, boolean isAutoOpenDetail) {
        LocationFragment fragment = LocationFragment.newInstance(isForCheckout, isForCart, isForMenu, isAutoOpenDetail);
        SavedAddress target = AppContainer.getInstance().preferences.getSavedAddress();
        if (target != null && target.getDeliveryType() == 2 && target.getAddress() != null) {
            fragment.getArguments().putParcelable("selected_address", target.getAddress());
        }
        showOrderModeScreen(fragment);
    }

    @Override
    public void openDeliveryFlow(boolean isForCheckout, boolean isForCart, boolean isForMenu, boolean isAutoOpenDetail) {
        openDeliveryFlow(isForCheckout, isForCart, false, isForMenu, isAutoOpenDetail);
    }

    @Override
    public void showDelivery(boolean isForCheckout, boolean isForCart, boolean isForMenu, boolean isAutoOpenDetail) {
        openDeliveryFlow(isForCheckout, isForCart, false, isForMenu, isAutoOpenDetail);
    }

    @Override
    public void openCheckoutFlow(boolean isForCheckout, boolean isForCart, boolean isForScan, boolean isForMenu, boolean isAutoOpenDetail) {
        showOrderModeScreen(withFlags(new DeliveryPickupFragment(), isForCheckout, isForCart, isForScan, isForMenu, isAutoOpenDetail));
    }

    @Override
    public void showStorePickup(boolean isForCheckout, boolean isForCart, boolean isForScan, boolean isForMenu, boolean isAutoOpenDetail) {
        openCheckoutFlow(isForCheckout, isForCart, isForScan, isForMenu, isAutoOpenDetail);
    }

    @Override
    public void openStoreFlow(boolean isForCheckout, boolean isForCart, boolean isForScan, boolean isForMenu, boolean isAutoOpenDetail) {
        openCheckoutFlow(isForCheckout, isForCart, isForScan, isForMenu, isAutoOpenDetail);
    }

    @Override
    public void openStoreList(boolean isForCheckout, boolean isForCart, boolean isForScan, boolean isForMenu, boolean isAutoOpenDetail) {
        openCheckoutFlow(isForCheckout, isForCart, isForScan, isForMenu, isAutoOpenDetail);
    }

    @Override
    public void openPickupFlow(boolean isForCheckout, boolean isForCart, boolean isForMenu, boolean isAutoOpenDetail) {
        openCheckoutFlow(isForCheckout, isForCart, false, isForMenu, isAutoOpenDetail);
    }

    @Override
    public void showStoreMenu(boolean isForCheckout, boolean isForCart, boolean isForMenu, boolean isAutoOpenDetail) {
        openCheckoutFlow(isForCheckout, isForCart, false, isForMenu, isAutoOpenDetail);
    }

    @Override
    public void openCarhopFlow(boolean isForCheckout, boolean isForCart, boolean isForScan, boolean isForMenu, boolean isAutoOpenDetail) {
        showOrderModeScreen(withFlags(new CarhopFragment(), isForCheckout, isForCart, isForScan, isForMenu, isAutoOpenDetail));
    }

    @Override
    public void showCarhop(boolean isForCheckout, boolean isForCart, boolean isForScan, boolean isForMenu, boolean isAutoOpenDetail) {
        openCarhopFlow(isForCheckout, isForCart, isForScan, isForMenu, isAutoOpenDetail);
    }

    @Override
    public void showCarhop(boolean isForCheckout, boolean isForCart, boolean isForMenu, boolean isAutoOpenDetail) {
        openCarhopFlow(isForCheckout, isForCart, false, isForMenu, isAutoOpenDetail);
    }

    @Override
    public void openDineInFlow(boolean isForCheckout, boolean isForCart, boolean isForScan, boolean isForMenu, boolean isAutoOpenDetail) {
        showOrderModeScreen(withFlags(new DineInFragment(), isForCheckout, isForCart, isForScan, isForMenu, isAutoOpenDetail));
    }

    @Override
    public void showDineIn(boolean isForCheckout, boolean isForCart, boolean isForScan, boolean isForMenu, boolean isAutoOpenDetail) {
        openDineInFlow(isForCheckout, isForCart, isForScan, isForMenu, isAutoOpenDetail);
    }

    @Override
    public void openDriveThruFlow(boolean isForCheckout, boolean isForCart, boolean isForScan) {
        showOrderModeScreen(withFlags(new DriveThruFragment(), isForCheckout, isForCart, isForScan, false, false));
    }

    @Override
    public void showDriveThru(boolean isForCheckout, boolean isForCart, boolean isForScan) {
        openDriveThruFlow(isForCheckout, isForCart, isForScan);
    }

    /** A store screen's store chosen elsewhere: the app goes back to the menu for it. */
    @Override
    public void showStoreDetail(Store store, boolean isForCheckout, boolean isForCart, boolean isForMenu, boolean isMenu) {
        showMenuForTarget();
    }

    @Override
    public void openStoreMenu(Store selectedStore, boolean isForCheckout, boolean isForCart, boolean isForMenu, boolean isAutoOpenDetail) {
        showMenuForTarget();
    }

    @Override
    public void openStoreDetail(Store store, boolean isForCheckout, boolean isForCart, boolean isMenu, boolean isAutoOpenDetail) {
        showMenuForTarget();
    }

    /** The delivery address was saved as the order's target: back to the menu for it. */
    @Override
    public void onAddressSaved(Address address) {
        showMenuForTarget();
    }

    @Override
    public void onAddressUpdated(Address address) {
        showMenuForTarget();
    }

    @Override
    public void onAddressSelected(Address address, boolean b) {
        showMenuForTarget();
    }

    /** The cart was emptied for a store with another menu: the menu loads again. */
    @Override
    public void onMenuChanged() {
        onRetryRequested();
    }

    @Override
    public void showManualStoreView() {
        onMenuChanged();
    }

    @Override
    public void refreshMenu() {
        onMenuChanged();
    }

    @Override
    public void onScanModeEntered() {
        onMenuChanged();
    }

    @Override
    public void showHome() {
        openExploreMenu();
    }

    @Override
    public void showHomeScreen() {
        openExploreMenu();
    }

    @Override
    public void finishFlow() {
        openExploreMenu();
    }

    @Override
    public void onBackNavigation() {
        navigateBack();
    }

    @Override
    public void onMapBackPressed() {
        navigateBack();
    }

    @Override
    public void openLoginScreen(String name, boolean isForCheckout) {
        startActivity(new Intent(this, OnBoardingActivity.class).putExtra("screen", name).putExtra("IS_CHECKOUT", isForCheckout));
    }

    // A link opens its product directly (openProduct), so there is
    // no auto-open to reset.

    @Override
    public void resetAutoOpenDetail() {
    }

    @Override
    public void restoreStoreSelection() {
    }

    @Override
    public void resetFlow() {
    }

    // The order mode screens show their own progress, messages and location; the rest of their
    // host's calls tell of states this activity does not show.

    @Override
    public void showLoader() {
    }

    @Override
    public void hideLoader() {
    }

    @Override
    public void setLoading(boolean isLoading) {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void setLoadingVisible(boolean visible) {
    }

    @Override
    public void setProgressVisible(boolean visible) {
    }

    @Override
    public void setCheckoutMode(boolean isCheckout) {
    }

    @Override
    public void openScreen(String name) {
    }

    @Override
    public void onLocationCleared() {
    }

    @Override
    public void onAddressDeleted(Address address) {
    }

    @Override
    public void closeSheet() {
    }

    @Override
    public void setSearchEnabled(boolean isEnable) {
    }

    @Override
    public void hideLocationPopup() {
    }

    @Override
    public void onScreenSelected(String screenName) {
    }

    @Override
    public void onLocationUpdated(int requestedType, Location location) {
    }

    @Override
    public void refreshUi() {
    }

    @Override
    public void onLocationReset() {
    }

    @Override
    public void refreshLocation() {
    }

    @Override
    public void setCurbsideDineIn(boolean isCurbsideDineIn) {
    }

    @Override
    public void onLocationResult(int requestCode, Location location) {
    }

    @Override
    public void setTrackingStarted(boolean isTrackingStarted) {
    }

    @Override
    public void showLocationError() {
    }

    @Override
    public void resetLocation() {
    }

    @Override
    public void onStoreCleared() {
    }

    @Override
    public void setBannerVisible(boolean isVisible) {
    }

    @Override
    public void updateLocation(int storeId, Location location) {
    }

    @Override
    public void setDineInMode(boolean isDineIn) {
    }

    @Override
    public void onPickupCleared() {
    }

    @Override
    public void applyServiceFlags(boolean isForCheckout, boolean isForCart, boolean carhopOnly, boolean deliveryWithCarhop) {
    }

    /** Opens the screen over the main container; back returns to the one under it. */
    public void openScreen(Fragment fragment) {
        addFragmentToBackStack(R.id.fl_full_menu_container, fragment, fragment.getClass().getSimpleName());
    }

    /** The side menu's track order row: the track-order screen. */
    @Override
    public void openTrackOrder() {
        openScreen(new TrackOrderFragment());
    }

    /** The side menu's order history row: the user's orders. */
    @Override
    public void openOrderHistory() {
        openScreen(new OrderHistoryFragment());
    }

    /** The side menu's feedback row: the feedback screen, on the latest order to rate. */
    @Override
    public void openFeedback() {
        openScreen(new FeedbackFragment());
    }

    /** A screen closed itself; the one under it shows again as it was. */
    @Override
    public void showPreviousScreen() {
    }

    @Override
    public void goBack() {
        navigateBack();
    }

    @Override
    public void navigateToOrders() {
        openOrderHistory();
    }

    /** An order to follow: its live tracking status. */
    @Override
    public void onOrderStatusSelected(String orderId, OrderHistoryList.OrderStatus orderStatus) {
        openScreen(TrackOrderStatusFragment.newInstance(orderId, orderStatus));
    }

    @Override
    public void showOrderDetails(OrderHistoryList order, OrderHistoryList.OrderStatus orderStatus) {
        openOrderDetails(order.getId());
    }

    @Override
    public void openOrderDetails(String orderId) {
        OrderDetailsFragment fragment = new OrderDetailsFragment();
        Bundle args = new Bundle();
        args.putString("data", orderId);
        fragment.setArguments(args);
        openScreen(fragment);
    }

    @Override
    public void navigateToLogin() {
        startActivity(new Intent(this, OnBoardingActivity.class));
    }

    @Override
    public void openTrackOrderFor(OrderConstants.TrackOrderFor trackFor, String mobileNo) {
        // No screen asks to track an order for someone.
    }

    @Override
    public void onRequestLogin() {
        // The order details never ask for a login.
    }

    @Override
    public void onBackClicked() {
        navigateBack();
    }

    @Override
    public void onBack() {
        navigateBack();
    }

    /** Another order to give feedback on: the orders still to rate, the current one marked. */
    @Override
    public void onChangeOrder(String orderId) {
        OrderHistoryFragment fragment = new OrderHistoryFragment();
        Bundle args = new Bundle();
        args.putBoolean(OrderHistoryFragment.PICK_FOR_FEEDBACK, true);
        args.putString(OrderHistoryFragment.CHOSEN_ORDER_ID, orderId);
        fragment.setArguments(args);
        openScreen(fragment);
    }

    /** The order picked to give feedback on: back on the feedback screen, it is the one rated. */
    @Override
    public void onFeedbackOrderPicked(OrderHistoryList order) {
        navigateBack();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FeedbackFragment.class.getSimpleName());
        if (fragment instanceof FeedbackFragment && fragment.getView() != null) {
            ((FeedbackFragment) fragment).orderHistory = order;
            ((FeedbackFragment) fragment).bindOrder(order);
        }
    }

    /** The feedback was sent: the feedback screen closes with a thank-you. */
    @Override
    public void onRatingSubmitted(int rating, boolean isSent) {
        navigateBack();
        Toast.makeText(this, R.string.thanks_for_feedback, Toast.LENGTH_LONG).show();
    }

    /** The side menu's profile row: the user's profile. */
    @Override
    public void onProfileClick() {
        openScreen(new ProfileFragment());
    }

    @Override
    public void closeProfile() {
        // No screen asks for the profile to close but its own back.
    }

    /** Signs the user out: the session and the local cart go, and the menu shows. */
    @Override
    public void logout() {
        AppPreferences.getInstance().clearSession();
        // The side menu shows the guest's login row from now on.
        countryViewModel.refreshLoginState();
        Completable.fromAction(() -> AppContainer.getInstance().cartRepository.clearCart())
                .subscribeOn(TaskSchedulers.io).subscribe(() -> { }, Throwable::printStackTrace);
        openExploreMenu();
    }

    @Override
    public void openAddNumber(boolean goToOtp) {
        openScreen(AddNumberFragment.newInstance(goToOtp));
    }

    @Override
    public void openAddresses() {
        openScreen(new SavedAddressFragment());
    }

    /** The favourites show among the menu's categories. */
    @Override
    public void openFavorites() {
        openExploreMenu();
    }

    @Override
    public void openOrders() {
        openOrderHistory();
    }

    @Override
    public void openSavedCards() {
        new SavedCardsSheet().show(getSupportFragmentManager(), SavedCardsSheet.class.getSimpleName());
    }

    @Override
    public void openSignIn(String hashKey, String screenName, boolean shouldVerifyPhone) {
        Intent intent = new Intent(this, OnBoardingActivity.class).putExtra("screen", screenName)
                .putExtra("PROFILE_VIA", hashKey).putExtra("VERIFY_LATER", !shouldVerifyPhone);
        // The profile hears the result (request 10909) and shows the profile made.
        Fragment profile = getSupportFragmentManager().findFragmentByTag(ProfileFragment.class.getSimpleName());
        if (profile != null) {
            profile.startActivityForResult(intent, 10909);
        } else {
            startActivity(intent);
        }
    }

    /** Calls the support line (customerCare) in the dialer: the profile's and the side menu's support rows. */
    @Override
    public void openSupport() {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppPreferences.getInstance().getSupportNumber())));
    }

    @Override
    public void showMessageDialog(String message, String eventCategory, String eventAction, boolean neutralButtonRequired,
                                  boolean positiveButtonRequired, boolean negativeButtonRequired, String neutralButtonValue,
                                  boolean showSubmit, String submitValue) {
        // No screen asks for this dialog.
    }

    /**
     * The code sent for a number: its verification. Over the profile, the profile gets the result
     * (request 10909) and shows the numbers verified.
     */
    @Override
    public void openOtpVerification(OTPRequestModel request, OtpResponseData sent) {
        OTPVerificationFragment fragment = OTPVerificationFragment.newInstance(request, sent);
        Fragment profile = getSupportFragmentManager().findFragmentByTag(ProfileFragment.class.getSimpleName());
        if (profile != null) {
            fragment.setTargetFragment(profile, 10909);
        }
        openScreen(fragment);
    }

    /** The number is verified: back to the profile (the add-number screen closing too), else to the screen before. */
    @Override
    public void onLoginSuccess(UserModel user) {
        if (getSupportFragmentManager().findFragmentByTag(ProfileFragment.class.getSimpleName()) != null) {
            getSupportFragmentManager().popBackStack(ProfileFragment.class.getSimpleName(), 0);
        } else {
            navigateBack();
        }
    }

    // The home screen's (HomeFragment.HomeHost) and the side menu's (SideMenuHost) calls.

    /** The menu over home, at the category's tab. */
    @Override
    public void openCategory(int categoryId) {
        FragmentManager manager = getSupportFragmentManager();
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        MenuFragment menu = new MenuFragment();
        Bundle args = new Bundle();
        args.putInt("category_id", categoryId);
        menu.setArguments(args);
        addFragmentToBackStack(R.id.fl_full_menu_container, menu, MENU_TAG);
    }

    /** The menu at the category with the name (as the menu last loaded it); the menu as it opens without one. */
    @Override
    public void openCategoryByName(String category) {
        for (java.util.Map.Entry<Integer, String> entry : AppContainer.getInstance().menuCache.categoryNames.entrySet()) {
            if (entry.getValue().equalsIgnoreCase(category)) {
                openCategory(entry.getKey());
                return;
            }
        }
        openMenu();
    }

    /** Loads the product (a sub-category deal too) and opens its screen, as its menu row does. */
    @Override
    public void openProduct(int categoryId, int productId) {
        new ConfigRepository(AppContainer.getInstance()).loadProduct(productId, categoryId).observe(this, result -> {
            if (result.isSuccessful()) {
                openProductDetail(result.getData(), null, null, "", false);
            } else {
                showError(result.getFailureResponse().getMessage(), "homePage");
            }
        });
    }

    /** A sub-category deal: its builder, opened with the deal's menu product. */
    @Override
    public void openDealBuilder(int categoryId, int productId) {
        openProduct(categoryId, productId);
    }

    @Override
    public void openProductDetail(ProductDbDto product, int categoryId, int productId) {
        openProductDetail(product, null, null, "", false);
    }

    /** A home order row: a delivered order's details, else its live tracking status. */
    @Override
    public void openOrderStatus(OrderHistoryList order, OrderHistoryList.OrderStatus status) {
        if (status == OrderHistoryList.OrderStatus.DELIVERED) {
            openOrderDetails(order.getId());
        } else {
            onOrderStatusSelected(order.getId(), status);
        }
    }

    /** The track-order link (linkType 7, "trackorder") lands here: the track-order screen. */
    @Override
    public void openOffers() {
        openTrackOrder();
    }

    /** The offers link (linkType 8): the deals and offers. */
    @Override
    public void openRewards(boolean show, float points, int tier) {
        openScreen(new DealsAndOffersFragment());
    }

    /** The side menu's offers row: the deals and offers. */
    @Override
    public void openOffers(boolean show, float points, int tier) {
        openRewards(show, points, tier);
    }

    /** The side menu's great deals row: the deals and offers. */
    @Override
    public void openGreatDeals() {
        openRewards(true, 0, 0);
    }

    /** The side menu's favourites row: the favourites among the menu's categories. */
    @Override
    public void openFavourites() {
        openFavorites();
    }

    @Override
    public void openSavedAddresses() {
        openAddresses();
    }

    /** The side menu's FAQs row: the FAQ page. */
    @Override
    public void openFaqs() {
        openStaticPage(R.string.faqs, "user-service/faq");
    }

    /** The side menu's terms row: the terms and conditions page. */
    @Override
    public void openTerms(int type) {
        openStaticPage(R.string.terms_and_conditions, "user-service/terms-condition");
    }

    /** The side menu's nutrition row: the nutrition information page. */
    @Override
    public void openNutritionInfo() {
        openStaticPage(R.string.nutrition_information, "user-service/nutrition-info");
    }

    /** The backend's web page at the path, with its title. */
    private void openStaticPage(int title, String path) {
        openScreen(StaticPageFragment.newInstance(getString(title), AppPreferences.getInstance().getBaseUrl() + path));
    }

    /** The side menu's contact row: the support line, as the support row calls it. */
    @Override
    public void onCallSupport() {
        openSupport();
    }

    /** The app's language from now on ("En", "Ar"); home shows again in it. */
    @Override
    public void setLanguage(String language) {
        AppPreferences.getInstance().setLanguage(language);
        applyLanguage(language);
        refreshViews();
    }

    /** Home's views are made again, in the language applied. */
    @Override
    public void refreshViews() {
        HomeFragment home = getHomeFragment();
        if (home != null) {
            getSupportFragmentManager().beginTransaction().detach(home).commitNow();
            getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        }
    }

    /** A deep link's coupon: kept for the cart, which applies it (a cart or checkout showing at once). */
    @Override
    public void setAutoApplyCoupon(String coupon) {
        AppPreferences.getInstance().setAutoApplyCoupon(coupon);
        if (!coupon.isEmpty()) {
            AppPreferences.getInstance().setCouponCode(coupon);
            countryViewModel.couponData.setValue(new DeepLinkPickupData(null, null, null, coupon, null, false, null, null));
        }
    }

    /** A home link with a coupon: the cart takes the coupon. */
    @Override
    public void prepareCouponCart() {
        AppPreferences.getInstance().setCouponCode(AppPreferences.getInstance().getAutoApplyCoupon());
    }

    /** The deep link was followed: it is not followed again when the activity is made again. */
    @Override
    public void onDeepLinkHandled() {
        getIntent().removeExtra("linkType");
    }

    /** The country changed: the local cart and its coupon go. */
    @Override
    public void resetCart() {
        AppPreferences.getInstance().setCouponCode("");
        Completable.fromAction(() -> AppContainer.getInstance().cartRepository.clearCart())
                .subscribeOn(TaskSchedulers.io).subscribe(() -> { }, Throwable::printStackTrace);
    }

    /** The menu's loaded rows go, so it loads again for the new store or country. */
    @Override
    public void clearMenu() {
        AppContainer.getInstance().menuCache.categoryItems.clear();
        AppContainer.getInstance().menuCache.categoryNames.clear();
    }

    /** The menu, when open, loads again. */
    @Override
    public void refreshMenu(boolean hasCartItems) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(MENU_TAG);
        if (fragment instanceof MenuFragment && fragment.getView() != null) {
            ((MenuFragment) fragment).loadMenu();
        }
    }

    /** The side menu's header shows the country and profile again. */
    @Override
    public void refreshSideMenu() {
        HomeFragment home = getHomeFragment();
        if (home != null && home.getView() != null) {
            home.updateProfile();
        }
    }

    // Calls no screen makes: they do nothing.

    @Override
    public void setBottomBarVisible(boolean visible) {
    }

    @Override
    public void openWebPage(String url) {
    }

    @Override
    public void showMessage(String title, String message, boolean cancelable) {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void openUrl(String url) {
    }

    @Override
    public void openLogin() {
    }

    @Override
    public void onPendingRequest(PendingRequest pendingRequest) {
    }

    @Override
    public void selectBottomTab(int position) {
    }

    @Override
    public void openNotifications() {
    }

    @Override
    public void onStoreChanged(Store store) {
    }

    @Override
    public void openDeepLink(String link) {
    }

    @Override
    public void showSnackbar(String message, boolean isError, boolean longDuration) {
    }

    @Override
    public void onGuestLogin() {
        navigateToLogin();
    }

    @Override
    public void onContentRefresh() {
    }

    @Override
    public void onDrawerSlide(boolean b, float v, int i) {
    }

    @Override
    public void onLanguageToggle() {
    }

    @Override
    public void onMenuItemSelected(int menuItem) {
    }

    @Override
    public void onHome() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onSettings() {
    }

    @Override
    public void onFaq() {
    }

    @Override
    public void onTerms() {
    }

    /** Back from the code screen to the screen before. */
    @Override
    public void onPopBack() {
        navigateBack();
    }

    /** A number verified here always belongs to the signed-in user: no profile is to be created. */
    @Override
    public void onPhoneRequired(String profileVia) {
    }
}
