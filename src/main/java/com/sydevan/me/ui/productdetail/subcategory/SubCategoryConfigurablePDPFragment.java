/*
 * Lets the user configure one product inside a deal. Ids, a cart row and mode flags come from the
 * arguments, the product is loaded through DealBuilderViewModel, and setupCustomization builds a
 * DealOptionResolver that feeds both the section tabs and the MenuAdapter list. When not
 * resetting, selections saved as JSON in the product's SubCategoryListHelper are replayed onto the
 * resolver's options before the views are refreshed. Tab taps scroll the list, list scrolling
 * reselects tabs with the tab listener detached, and each option change reprices the proceed
 * button. Confirming saves the selection into the helper, passes the product to the host and
 * navigates back.
 */
package com.sydevan.me.ui.productdetail.subcategory;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.SubOption;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.ui.productdetail.ProductHeaderFragment;
import com.google.android.material.tabs.TabLayout;
import com.pizzahutapp.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import app.shared.AnalyticsEvents;
import app.shared.AppBarOffsetListener;
import app.shared.AppContainer;
import app.shared.AppResources;
import app.shared.ConfigRepository;
import app.shared.CartItemPayload;
import app.shared.DealBuilderViewModel;
import app.shared.DealBuilderViewModelFactory;
import app.shared.CartRepository;
import app.shared.DealCartViewModel;
import app.shared.DealCartViewModelFactory;
import app.shared.DealOptionResolver;
import app.shared.FailureObserver;
import app.shared.FragmentHost;
import app.shared.MenuAdapter;
import app.shared.NetworkUtils;
import app.core.common.shared.support.util.ProductLoadObserver;
import app.shared.MenuListItem;
import app.core.common.shared.support.util.ScrollListener;
import app.shared.SelectedItem;
import app.shared.StringUtils;
import app.core.common.shared.support.util.SubCategoryListHelper;
import app.shared.core.lib.common.util.TabSmoothScroller;

/**
 * Serves as its own menu and tab listener; tabSelectedListener keeps the same reference so
 * selectTab can detach and reattach it.
 */
public class SubCategoryConfigurablePDPFragment extends ProductHeaderFragment
        implements MenuAdapter.MenuAdapterListener, TabLayout.OnTabSelectedListener {

    public static final int DEFAULT_ID = 0;

    /**
     * The hosting context must implement this; onAttach enforces it, and the confirm click uses it
     * to return the product and leave the screen.
     */
    public interface ProductConfigHost extends FragmentHost {
        void onProductConfigured(ProductDbDto productDbDto);
    }

    /**
     * Passed along with every customization tracking event.
     */
    public CategoryModel category;

    @BindView(R.id.rv_menu_detail)
    public RecyclerView rvMenuDetail;
    @BindView(R.id.tb_customization)
    public TabLayout tabLayout;
    @BindView(R.id.ll_error_container)
    public LinearLayout llNetworkError;
    @BindView(R.id.tv_retry)
    public AppCompatTextView tvRetryView;
    @BindView(R.id.tv_cancel)
    public AppCompatTextView tvCancelView;
    @BindView(R.id.tv_snackbar_msg)
    public AppCompatTextView tvSnackBarMsg;

    public ProductConfigHost host;
    public DealBuilderViewModel productViewModel;
    public DealCartViewModel dealViewModel;
    /**
     * Null until setupCustomization runs; handlers that use it without a check rely on that having
     * happened first.
     */
    public DealOptionResolver customization;
    public MenuAdapter menuAdapter;
    /**
     * Shared by the tab-driven smooth scroll and by the first-visible-position lookup that picks a
     * tab.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Filled from arguments in onCreate; stays 0 when the key is absent and is passed to
     * loadProducts along with productId.
     */
    public int categoryId;
    public int productId;
    public CartTable cartTable;
    /**
     * Raised by onTabSelected just before the list starts scrolling to the tapped section.
     */
    public boolean fromTabSelection;
    public RecyclerView.SmoothScroller smoothScroller;
    /**
     * Holds this fragment as the tab listener so the exact same object can be removed and re-added
     * around programmatic tab changes.
     */
    public TabLayout.OnTabSelectedListener tabSelectedListener;
    /**
     * Chooses between the update and proceed labels on the button.
     */
    public boolean isEditMode;
    public boolean isCustomizeAgain;

    @Override
    public int getLayoutId() {
        return R.layout.layout_configurable_product_detail;
    }

    /**
     * Fails fast when the context is not a ProductConfigHost, because the confirm click later
     * calls host without a null check.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SubCategoryConfigurablePDPFragment.ProductConfigHost) {
            this.host = (SubCategoryConfigurablePDPFragment.ProductConfigHost) context;
        } else {
            throw new IllegalStateException(
                    AppResources.getInstance().getString(R.string.host_must_implement_iloginhost));
        }

    }

    /**
     * Each argument is read only if its key exists, so missing keys leave the ids at 0, cartTable
     * null and both flags false.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("PRODUCT_ID")) {
            productId = getArguments().getInt("PRODUCT_ID");
        }

        if (getArguments() != null && getArguments().containsKey("CATEGORY_ID")) {
            categoryId = getArguments().getInt("CATEGORY_ID");
        }

        if (getArguments() != null && getArguments().containsKey("CART_TABLE")) {
            cartTable = getArguments().getParcelable("CART_TABLE");
        }
        if (getArguments() != null && getArguments().containsKey("IS_EDIT_MODE")) {
            isEditMode = getArguments().getBoolean("IS_EDIT_MODE");
        }
        if (getArguments() != null && getArguments().containsKey("IS_CUSTOMIZE_AGAIN")) {
            isCustomizeAgain = getArguments().getBoolean("IS_CUSTOMIZE_AGAIN");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The button label depends on edit mode; onOptionsChanged may later add a price
        // difference to it.
        tvProceed.setText(isEditMode ? getString(R.string.update) : getString(R.string.proceed));
        tvProceed.setVisibility(View.VISIBLE);
        tvAddToCart.setVisibility(View.GONE);
        tvPrice.setVisibility(View.GONE);
        tvSavedDetails.setVisibility(View.GONE);

        ConfigRepository repository = new ConfigRepository(AppContainer.getInstance());
        DealBuilderViewModelFactory factory = new DealBuilderViewModelFactory(repository);
        // Both view models are scoped to this fragment through their own factories and
        // repositories.
        this.productViewModel = new ViewModelProvider(this, factory)
                .get(DealBuilderViewModel.class);


        CartRepository cartRepository = new CartRepository(AppContainer.getInstance());
        DealCartViewModelFactory cartViewModelFactory = new DealCartViewModelFactory(cartRepository);
        this.dealViewModel = new ViewModelProvider(this, cartViewModelFactory)
                .get(DealCartViewModel.class);


        // The failure observer is registered before the product loads so a failed load is not
        // missed.
        this.productViewModel.failureEvent.observe(getViewLifecycleOwner(), new FailureObserver(this));


        menuAdapter = new MenuAdapter(this);
        layoutManager = new LinearLayoutManager(getContext());
        rvMenuDetail.setLayoutManager(layoutManager);
        rvMenuDetail.setAdapter(menuAdapter);
        // One scroller is reused for every tab tap; onTabSelected only changes its target
        // position.
        smoothScroller = new TabSmoothScroller(this, getActivity());
        rvMenuDetail.addOnScrollListener(new ScrollListener(this));

        appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        // Registered through the stored field so selectTab can later remove this exact listener.
        tabSelectedListener = this;
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // Loading starts only after the list, tabs and listeners are in place.
        loadProductData();
    }

    /**
     * With no network it shows the error bar instead of loading, and the retry text calls this
     * again. With a network it shows progress and observes the load result for the lifetime of the
     * view.
     */
    public final void loadProductData() {
        if (NetworkUtils.isNetworkAvailable()) {
            showProgress();
            productViewModel.loadProducts(productId, categoryId).observe(getViewLifecycleOwner(),
                    new ProductLoadObserver(this));
        } else {
            showNetworkError(getString(R.string.no_network_error_msg), true);
        }
    }

    /**
     * Forwards the chosen variant id to the resolver, which must already have been built by
     * setupCustomization.
     */
    @Override
    public void onOptionSelected(String categoryId) {
        customization.selectVariant(categoryId);
    }

    @Override
    public void onDetailHidden() {

    }

    /**
     * Builds a fresh resolver from the current product, then refreshes the header, price, tabs,
     * button text and list from it. With reset true the fresh resolver is used as is; with false
     * the saved JSON selection is first replayed onto its options.
     */
    public final void setupCustomization(boolean reset) {
        ProductDbDto productDbDto = this.product;
        DealOptionResolver newCustomization = new DealOptionResolver();
        newCustomization.init(reset, productDbDto);
        customization = newCustomization;
        if (!reset) {
            // Restore the selections saved earlier for this product
            CartItemPayload decoder = product.getSubCategoryListHelperUtil().customization;
            DealOptionResolver resolver = customization;
            SubCategoryListHelper helper = product.getSubCategoryListHelperUtil();
            // With no saved JSON nothing is restored, but the views are still refreshed below.
            if (!StringUtils.isEmpty(decoder.customizationJson)) {
                List<MenuListItem> options = resolver.options;
                try {
                    // The saved JSON maps product ids to objects whose items field maps option ids
                    // to link ids, each link holding a qty.
                    JSONObject root = new JSONObject(decoder.customizationJson);
                    Iterator<String> keys = root.keys();
                    while (keys.hasNext()) {
                        // The check repeats for every top-level key that holds an object, so the
                        // selected product's entry may be applied more than once; each pass calls
                        // resetSelections before writing.
                        if (root.get(keys.next()) instanceof JSONObject
                                && root.has(String.valueOf(helper.selectedProduct.getId()))) {
                            JSONObject productJson = (JSONObject) root.get(String.valueOf(helper.selectedProduct.getId()));
                            if (productJson.has("items")) {
                                JSONObject items = (JSONObject) productJson.get("items");
                                // Runs before any saved quantity is applied, so the saved values
                                // land on top of whatever resetSelections leaves.
                                decoder.resetSelections(options);
                                Iterator<String> itemKeys = items.keys();
                                while (itemKeys.hasNext()) {
                                    String optionId = itemKeys.next();
                                    JSONObject optionJson = (JSONObject) items.get(optionId);
                                    for (int i = 0; i < options.size(); i++) {
                                        if (!(options.get(i) instanceof BundleProductOptions)) {
                                            continue;
                                        }
                                        BundleProductOptions bundleOption = (BundleProductOptions) options.get(i);
                                        // Only bundle options whose id matches the JSON key are
                                        // updated; a key that is not a number throws and ends the
                                        // whole restore in the catch below.
                                        if (bundleOption.getId() != Integer.parseInt(optionId)) {
                                            continue;
                                        }
                                        List<ProductLinks> productLinksList = bundleOption.getProductLinksList();
                                        Iterator<String> linkKeys = optionJson.keys();
                                        while (linkKeys.hasNext()) {
                                            String linkId = linkKeys.next();
                                            JSONObject linkJson = (JSONObject) optionJson.get(linkId);
                                            for (int j = 0; j < productLinksList.size(); j++) {
                                                ProductLinks links = productLinksList.get(j);
                                                if (links.getId() != Integer.parseInt(linkId)) {
                                                    continue;
                                                }
                                                // A link without sub-options takes the saved qty
                                                // directly as its selection count.
                                                if (links.getSubOptionList() == null) {
                                                    links.setSelected((Integer) linkJson.get("qty"));
                                                } else {
                                                    // For links with sub-options the qty says which of
                                                    // the first two are on: 0 clears both, 1 selects
                                                    // only the first, 2 selects both, and any other
                                                    // value leaves them unchanged.
                                                    int qty = (Integer) linkJson.get("qty");
                                                    List<SubOption> subOptionList = links.getSubOptionList();
                                                    if (subOptionList != null && subOptionList.size() > 0) {
                                                        SubOption firstOption = subOptionList.get(0);
                                                        if (qty == 0) {
                                                            firstOption.setSelected(0);
                                                        } else if (qty == 1 || qty == 2) {
                                                            firstOption.setSelected(1);
                                                        }
                                                        if (subOptionList.size() > 1) {
                                                            SubOption secondOption = subOptionList.get(1);
                                                            if (qty == 0 || qty == 1) {
                                                                secondOption.setSelected(0);
                                                            } else if (qty == 2) {
                                                                secondOption.setSelected(1);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any parse or cast failure ends the restore here; picks already applied stay,
                    // and the configurable item lookup below still runs.
                    e.printStackTrace();
                }
                // Once bundle picks are restored, the configurable options are gathered and, if
                // there are any, the matching item is selected by its sku.
                ArrayList<ConfigurableProductOption> configurableOptions = new ArrayList<>();
                for (int i = 0; i < options.size(); i++) {
                    if (options.get(i) instanceof ConfigurableProductOption) {
                        configurableOptions.add((ConfigurableProductOption) options.get(i));
                    }
                }
                if (configurableOptions.size() > 0) {
                    Item item = resolver.getSelectedItem(configurableOptions);
                    if (item != null) {
                        resolver.selectItem(item.getSku());
                    }
                }
                Log.d(CartItemPayload.TAG, "decodeConfigurableCustomization: ");
            }
        }
        // The header, price, tabs, button and list all read the new resolver, so they are
        // refreshed only after it is fully built.
        bindProductHeader(this.product);
        // The base price first comes from the selected item's final special price;
        // onOptionsChanged then overwrites it with the resolver's own base price.
        SelectedItem selectedItem = customization.selectedItem;
        if (selectedItem != null) {
            Item i = selectedItem.item;
            if (i != null)
                setBasePrice(i.getFinalSpecialPrice());
        }
        // Tabs are built in the same order the adapter receives the options, because tab positions
        // and list positions are used interchangeably.
        addTabs(customization);
        onOptionsChanged(customization);
        menuAdapter.setMenuOptions(customization);
    }


    @OnClick({R.id.nb_reset, R.id.tv_retry, R.id.cl_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Confirm: does nothing until both the product and the resolver exist.
            case R.id.cl_bg:
                if (this.product == null || customization == null) {
                    break;
                }
                SubCategoryListHelper helper = this.product.getSubCategoryListHelperUtil();
                // The selection is saved into the helper's payload before the configurable options
                // are copied, so the host receives a product carrying both.
                helper.customization.saveSelection(helper, customization);
                List<MenuListItem> options = customization.options;
                // Cleared first so options from an earlier confirm do not pile up.
                helper.configurableOptions.clear();
                for (int i = 0; i < options.size(); i++) {
                    if (options.get(i) instanceof ConfigurableProductOption) {
                        ConfigurableProductOption option = (ConfigurableProductOption) options.get(i);
                        try {
                            // Each option is cloned so the helper holds its own object; if clone
                            // throws, the shared option is stored instead.
                            helper.configurableOptions.add((ConfigurableProductOption) option.clone());
                        } catch (CloneNotSupportedException e) {
                            helper.configurableOptions.add(option);
                            e.printStackTrace();
                        }
                    }
                }
                Log.d(CartRepository.TAG, "addToCartDealConfigurableTypeProduct: ");
                // The host receives the product before the screen is closed.
                host.onProductConfigured(this.product);
                host.navigateBack();
                break;
            // Reset rebuilds the resolver without replaying saved picks and records the reset; it
            // is ignored before the product has loaded.
            case R.id.nb_reset:
                if (this.product != null) {
                    setupCustomization(true);
                    productViewModel.trackDtoCustomizationReset(this.product);
                }
                break;
            case R.id.tv_retry:
                loadProductData();
                break;

        }
    }

    /**
     * Rebuilds all tabs from scratch, one per option, titled from configurable or bundle options
     * and left blank for any other item type.
     */
    private void addTabs(DealOptionResolver customization) {

        tabLayout.removeAllTabs();
        for (int i = 0; i < customization.options.size(); i++) {

            String title = "";
            if (customization.options.get(i) instanceof ConfigurableProductOption) {
                title = ((ConfigurableProductOption) customization.options.get(i)).getTitle();
            } else if (customization.options.get(i) instanceof BundleProductOptions) {
                title = ((BundleProductOptions) customization.options.get(i)).getTitle();
            }

            // Each pass adds one tab, so i always equals the tab count and the tab is appended at
            // the end; only the first tab is selected, because the count is 0 only at that point.
            if (tabLayout != null && i <= tabLayout.getTabCount()) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(title);
                tabLayout.addTab(tab, i, tabLayout.getTabCount() == 0);
            }
        }

    }

    /**
     * sectionNumber is ignored; the first visible list position is used as the tab index, which
     * assumes one list item per tab.
     */
    @Override
    public void onMenuSectionSelected(int sectionNumber) {
        final int i = layoutManager.findFirstVisibleItemPosition();
        selectTab(i);
    }

    /**
     * The listener is detached around the programmatic selection so it does not start a smooth
     * scroll back to that section; nothing happens when that tab is already selected.
     */
    public final void selectTab(int index) {
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != index) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
            tabLayout.selectTab(tabLayout.getTabAt(index), true);
            tabLayout.addOnTabSelectedListener(tabSelectedListener);
        }
    }

    /**
     * Tracks a configurable option tap, leaving the bundle slot null; skipped until a product
     * exists.
     */
    @Override
    public void onOptionClicked(ConfigurableProductOption configurableProductOption, boolean isCTA) {
        ProductDbDto dto = this.product;
        if (dto != null) {
            productViewModel.trackProductCustomization(dto,
                    null, configurableProductOption,
                    null, isCTA, null, category);
        }
    }


    /**
     * The message is set even when hiding, so the bar keeps the last text it was given.
     */
    public final void showNetworkError(String err, boolean show) {
        tvSnackBarMsg.setText(err);
        llNetworkError.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the full price and the base price, and appends the difference to the button label. For
     * example, a final price of 12.50 and a base price of 10.00 give the label plus 2.50 and the
     * currency; a difference of 0 or less shows the label alone.
     */
    @Override
    public void onOptionsChanged(DealOptionResolver customization) {
        // Skipped when the fragment has no activity or no view, since getString and the price
        // views both need them.
        if (getActivity() != null && getView() != null) {
            float baseFullPrice = customization.getFinalPrice();
            setPrice(baseFullPrice);
            float price = customization.getBasePrice();
            setBasePrice(price);
            float difference = baseFullPrice - price;
            if (difference > 0.0F) {
                tvProceed.setText(String.format(getString(R.string.format_deal_configure_price),
                        isEditMode ? getString(R.string.update) : getString(R.string.proceed),
                        StringUtils.formatAmount(difference), AppContainer.getInstance().preferences.getCurrency()));
            } else {
                tvProceed.setText(isEditMode ? getString(R.string.update) : getString(R.string.proceed));
            }
        }
    }

    /**
     * The tab position is used directly as the list position to scroll to, and fromTabSelection is
     * raised before the scroll starts.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        this.fromTabSelection = true;
        smoothScroller.setTargetPosition(tab.getPosition());
        layoutManager.startSmoothScroll(smoothScroller);

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Tracks a bundle option tap, leaving the configurable slot null; skipped until a product
     * exists.
     */
    @Override
    public void onBundleOptionClicked(BundleProductOptions bundleProductOptions, boolean isCTA) {
        ProductDbDto dto = this.product;
        if (dto != null) {
            productViewModel.trackProductCustomization(dto,
                    null, null,
                    bundleProductOptions, isCTA, null, category);
        }
    }


    /**
     * Logs a variant switch with a fixed source value of Listing; skipped until a product exists.
     */
    @Override
    public void onOptionTracked(String optionType, String optionValue, ConfigurableProductOption configurableProductOption) {
        ProductDbDto dto = this.product;
        if (dto != null) {
            AnalyticsEvents.logVariantSwitch(optionType,
                    optionValue, dto, configurableProductOption, "Listing");
        }
    }


}
