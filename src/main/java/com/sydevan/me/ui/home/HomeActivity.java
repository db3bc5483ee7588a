package com.sydevan.me.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.pizzahutapp.R;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.CheckoutViewsModel;
import com.sydevan.me.data.model.DetailProductCustomizationCart;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.ui.custonviews.MegaMenuBottomSheet;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.cart.EditCartFragment;
import com.sydevan.me.ui.home.menu.cart.PromoCodeDetailBottomSheet;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.ui.home.menu.deals_offers.DealsAndOffersFragment;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.home.menu.menu.MenuListFragment;
import com.sydevan.me.ui.orderstatus.OrderStatusFragment;
import com.sydevan.me.ui.productdetail.configurable.ConfigurableProductDetailFragment;
import com.sydevan.me.ui.productdetail.deal.DealConfigurableProductDetailFragment;
import com.sydevan.me.ui.productdetail.deal.DealProductDetailFragment;
import com.sydevan.me.ui.productdetail.deal.DealSimpleProductDetailFragment;
import com.sydevan.me.ui.productdetail.simple.SimpleProductDetailFragment;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryConfigurablePDPFragment;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryListFragment;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryPDPFragment;
import com.sydevan.me.ui.search.SearchItemFragment;

import app.core.common.shared.base.support.ItemViewHolder;
import app.shared.AppContainer;
import app.shared.AppDialogs;
import app.shared.CarhopStoreViewModel;
import app.shared.ConfigRepository;
import app.shared.DealBuilderViewModel;
import app.shared.LanguageHost;
import app.shared.PriceObserver;
import app.shared.ViewModelFactory3;
import app.shared.ViewModelFactoryImpl;
import app.shared.ViewModelRepositoryImpl;
import app.shared.common.core.base.support.OptionSelection;

import java.util.List;

/** The app's main activity: its full screens open in fl_full_menu_container, the menu first. */
public class HomeActivity extends LanguageHost implements MenuFragment.MenuHost, MenuListFragment.Host,
        SearchItemFragment.HostCallbacks, SimpleProductDetailFragment.LoginHost, ConfigurableProductDetailFragment.DetailHost,
        DealProductDetailFragment.ProductHostCallback, DealConfigurableProductDetailFragment.DealFragmentHost,
        DealSimpleProductDetailFragment.DealHostCallbacks, SubCategoryPDPFragment.ProductChoiceHost,
        SubCategoryConfigurablePDPFragment.ProductConfigHost, CartFragment.CartCallbacks, EditCartFragment.CartHost,
        DealsAndOffersFragment.OffersHost, OrderStatusFragment.OrderStatusHost, CheckOutFragment.CheckOutHost {

    public static final String MENU_TAG = MenuFragment.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        if (savedInstanceState == null) {
            replaceFragment(R.id.fl_full_menu_container, new MenuFragment(), MENU_TAG);
        }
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

    /** Back to the menu, closing every screen over it. */
    @Override
    public void openExploreMenu() {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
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

    @Override
    public void openAddressSelection(boolean isChange, String msg) {
        // The address and store screens join the app with the location screens.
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

    /** Back to the menu, closing every screen over it. */
    @Override
    public void openMenu() {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onOrderModeChangeRequested() {
        // The order mode screens join the app with the location screens.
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
        return new ViewModelProvider(this, new ViewModelFactory3(new ConfigRepository(AppContainer.getInstance())))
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

    @Override
    public void openSubCategory(String categoryName, boolean selectedDelivery, boolean selectedCarHop) {
        // The order mode screens (delivery address, pickup store, carhop) join the app with the
        // location screens.
    }
}
