/*
 * Shows a deal's options as tabs over a scrolling list, restores or resets the customer's choices,
 * keeps the price label current and hands the finished deal to the host's cart. onCreate reads the
 * cart row and the edit and customize-again flags from the arguments. onViewCreated builds the two
 * view models, the adapter, the scroller and the listeners, then calls loadDealOptions.
 * loadDealOptions rebuilds dealData, can reapply saved JSON choices, recreates the tabs and pushes
 * dealData to the price views and the adapter. Tabs and list stay in step both ways: a tab tap
 * scrolls the list, and onMenuSectionSelected moves the tab through selectTab, which detaches the
 * tab listener so the two do not feed back.
 */
package com.sydevan.me.ui.productdetail.deal;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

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
import com.sydevan.me.ui.productdetail.ProductHeaderFragment;
import com.google.android.material.tabs.TabLayout;
import com.pizzahutapp.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import app.shared.MenuAdapter;
import app.shared.StringUtils;
import app.shared.SelectedItem;
import app.shared.DealOptionResolver;
import app.shared.AppResources;
import app.shared.FragmentHost;
import app.shared.DealOptionsObserver;
import app.shared.AppBarOffsetListener;
import app.shared.CartItemPayload;
import app.shared.ConfigRepository;
import app.shared.CartRepository;
import app.shared.BundleUtils;
import app.shared.MenuListItem;
import app.shared.DealListHelper;
import app.shared.DealCartViewModel;
import app.shared.DealCartViewModelFactory;
import app.shared.DealBuilderViewModel;
import app.shared.DealBuilderViewModelFactory;
import app.shared.AppContainer;
import app.shared.core.lib.common.util.TabSmoothScroller;
import app.shared.DealScrollListener;

/**
 * Serves as the adapter's callback for option clicks and section changes, and as its own tab
 * listener.
 */
public class DealConfigurableProductDetailFragment extends ProductHeaderFragment implements MenuAdapter.MenuAdapterListener, TabLayout.OnTabSelectedListener {

    @BindView(R.id.tb_customization)
    public TabLayout tabLayout;
    @BindView(R.id.rv_menu_detail)
    public RecyclerView rvMenuDetail;

    /**
     * Deal whose options are shown; reset, add-to-cart and every tracking call read it, and the
     * tracking calls and reset skip work when it is null.
     */
    public ProductLinks productLinks;
    public ProductDbDto productDto;
    public CartTable cartTable;
    /**
     * True switches the button label from proceed to update, both at start and after each price
     * change.
     */
    public boolean isEditMode;
    /**
     * When true, the first load starts from a reset instead of restoring the saved choices.
     */
    public boolean isCustomizeAgain;
    public DealCartViewModel configurableViewModel;
    public DealBuilderViewModel productViewModel;
    public MenuAdapter menuAdapter;
    public LinearLayoutManager layoutManager;
    public RecyclerView.SmoothScroller smoothScroller;
    /**
     * Held so selectTab can remove and re-add the same listener; it must be set before selectTab
     * runs.
     */
    public TabLayout.OnTabSelectedListener tabListener;
    public boolean isTabSelectedByUser;
    public DealFragmentHost host;
    /**
     * Rebuilt on each loadDealOptions call; holds the option list, the selected item and the
     * prices that the tabs, price views and adapter all read.
     */
    public DealOptionResolver dealData;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public int getLayoutId() {
        return R.layout.layout_configurable_product_detail;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any context that is not a DealFragmentHost fails at once with IllegalStateException, so
        // later addToCart and navigateBack calls need no checks.
        if (context instanceof DealFragmentHost) {
            host = (DealFragmentHost) context;
        } else {
            throw new IllegalStateException(AppResources
                    .getInstance()
                    .getString(R.string.host_must_implement_iloginhost));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("PRODUCT_ID")) {
            getArguments().getInt("PRODUCT_ID");
        }

        if (getArguments() != null && getArguments().containsKey("CATEGORY_ID")) {
            getArguments().getInt("CATEGORY_ID");
        }

        // Each key is read only when present, so a missing key leaves its field at the default:
        // null for cartTable and false for both flags.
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

        // The label starts as "update" or "proceed". onOptionsChanged replaces it with a
        // price-bearing label once the price is positive.
        tvProceed.setText(getString(isEditMode ? R.string.update : R.string.proceed));
        // Only the proceed button shows at first; the add-to-cart, price and saving views start
        // hidden.
        tvProceed.setVisibility(View.VISIBLE);
        tvAddToCart.setVisibility(View.GONE);
        tvPrice.setVisibility(View.GONE);
        tvSaved.setVisibility(View.GONE);
        tvSavedDetails.setVisibility(View.GONE);

        {// Look up the view model in the store, creating it with the factory when missing
            DealCartViewModelFactory factory = new DealCartViewModelFactory(new CartRepository(AppContainer.getInstance()));
            configurableViewModel = new ViewModelProvider(getViewModelStore(), factory).get(DealCartViewModel.class);
            // The observer is tied to the view lifecycle, so it stops when the view is destroyed
            // and is added again with each new view.
            configurableViewModel.selection.observe(getViewLifecycleOwner(), new DealOptionsObserver(this));
            configurableViewModel.load();
        }

        {
            DealBuilderViewModelFactory factory = new DealBuilderViewModelFactory(new ConfigRepository(AppContainer.getInstance()));
            // This uses the fragment's store like the one above, so both view models outlive the
            // view and survive a view rebuild.
            productViewModel = new ViewModelProvider(getViewModelStore(), factory).get(DealBuilderViewModel.class);
        }

        this.menuAdapter = new MenuAdapter(this);
        layoutManager = new LinearLayoutManager(getContext());
        rvMenuDetail.setLayoutManager(layoutManager);
        rvMenuDetail.setAdapter(menuAdapter);

        // onTabSelected uses this scroller to bring the tapped tab's row into view.
        smoothScroller = new TabSmoothScroller(this,getActivity());

        rvMenuDetail.addOnScrollListener(new DealScrollListener(this));

        appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        tabListener = this;
        tabLayout.addOnTabSelectedListener(this);

        // Customize-again opens from a reset selection; otherwise the saved choices are restored.
        if (isCustomizeAgain) {
            loadDealOptions(true);
        } else {
            loadDealOptions(false);
        }
    }

    /**
     * Builds a fresh resolver, restores saved choices unless isFromReset, then rebuilds header,
     * tabs, price and adapter. The reset button calls it with true. configurableViewModel must be
     * set first, and requireNonNull throws if its repository is null.
     */
    public final void loadDealOptions(final boolean isFromReset) {
        DealCartViewModel viewModel = configurableViewModel;
        Objects.requireNonNull(viewModel.repository);
        DealOptionResolver resolver = new DealOptionResolver();
        // With isFromReset true the restore block below is skipped and the resolver starts from
        // its initial state.
        resolver.init(isFromReset, productLinks);
        dealData = resolver;

        if (!isFromReset) { // Restore the saved selections of the deal
            if ( productLinks != null && productLinks.getDealListHelperUtil() != null ) {
                CartItemPayload payload = productLinks
                        .getDealListHelperUtil()
                        .customization;
                DealOptionResolver optionResolver = dealData;
                DealListHelper helper = productLinks.getDealListHelperUtil();
                // The saved JSON is nested by deal id, then option id, then link id, then qty. For
                // example {"12":{"items":{"5":{"40":{"qty":2}}}}} gives deal 12, option 5, link 40
                // a regular and an extra portion.
                if (!StringUtils.isEmpty(payload.customizationJson)) {
                    List<MenuListItem> options = optionResolver.options;
                    try {
                        JSONObject savedOptions = new JSONObject(payload.customizationJson);
                        Iterator<String> savedKeys = savedOptions.keys();
                        while (savedKeys.hasNext()) {
                            String key = savedKeys.next();
                            if (savedOptions.get(key) instanceof JSONObject ) {

                                if (savedOptions.has(String.valueOf(helper.deal.getId()))) {
                                    JSONObject dealOptions = (JSONObject) savedOptions.get(String.valueOf(helper.deal.getId()));

                                    if (dealOptions.has("items")) {
                                        JSONObject itemsOptions = (JSONObject) dealOptions.get("items");
                                        // resetSelections runs on the option list before any saved
                                        // qty is applied, once for each deal entry found.
                                        payload.resetSelections(options);
                                        Iterator<String> itemOptionsKeys = itemsOptions.keys();
                                        while (itemOptionsKeys.hasNext()) {
                                            String itemOptionId = itemOptionsKeys.next();
                                            JSONObject subOptionTypes = (JSONObject) itemsOptions.get(itemOptionId);
                                            for (int i = 0; i < options.size(); i++) {
                                                MenuListItem menuItem = options.get(i);
                                                if (menuItem instanceof BundleProductOptions) {
                                                    BundleProductOptions option = (BundleProductOptions) menuItem;

                                                    // Option and link ids arrive as JSON keys, so they
                                                    // are parsed to int; a key that is not a number
                                                    // throws and is caught below, which ends the
                                                    // restore.
                                                    if (option.getId() == Integer.parseInt(itemOptionId)) {
                                                        List<ProductLinks> productsLinkArray = option.getProductLinksList();
                                                        Iterator<String> keys = subOptionTypes.keys();
                                                        while (keys.hasNext()) {
                                                            String linkId = keys.next();
                                                            JSONObject linkOptions = (JSONObject) subOptionTypes.get(linkId);
                                                            for (int ind = 0; ind < productsLinkArray.size(); ind++) {
                                                                ProductLinks productLinks = productsLinkArray.get(ind);
                                                                if (productLinks.getId() == Integer.parseInt(linkId)) {
                                                                    if (productLinks.getSubOptionList() == null) { // Not customizable
                                                                        // For a link without sub-options, the saved qty
                                                                        // becomes its selected count directly.
                                                                        productLinks.setSelected((int) linkOptions.get("qty"));
                                                                    } else {
                                                                        // qty 0: none, 1: regular, 2: regular and extra
                                                                        int qty = (int) linkOptions.get("qty");
                                                                        List<SubOption> subOptionList = productLinks.getSubOptionList();
                                                                        if (subOptionList != null && subOptionList.size() > 0) {
                                                                            // The first sub-option is the regular portion: on
                                                                            // for qty 1 or 2 and off for 0; any other qty leaves
                                                                            // it as it was.
                                                                            SubOption subOption = subOptionList.get(0);
                                                                            {
                                                                                if ( qty == 0 ) {
                                                                                    subOption.setSelected(0);
                                                                                } else if ( qty == 1 || qty == 2 ) {
                                                                                    subOption.setSelected(1);
                                                                                }
                                                                            }
                                                                            int index = 1;
                                                                            if (subOptionList.size() > index) {
                                                                                // The second sub-option, when present, is the extra:
                                                                                // on only for qty 2. So qty 2 gives regular 1 and
                                                                                // extra 1, while qty 1 gives 1 and 0.
                                                                                SubOption extraSubOption = subOptionList.get(index);
                                                                                {// Extra
                                                                                    if ( qty == 0 || qty == 1 ) {
                                                                                        extraSubOption.setSelected(0);
                                                                                    } else if ( qty == 2 ) {
                                                                                        extraSubOption.setSelected(1);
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
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e1) {
                        // A parse or cast failure is logged and ends the restore; choices applied
                        // before it stay, and the item selection below still runs.
                        e1.printStackTrace();
                    }

                    // After the restore, the resolver looks for the item that matches the
                    // configurable options, and when it finds one it selects that item's SKU.
                    List<ConfigurableProductOption> configOptions1 = new ArrayList<>();
                    for (int i = 0; i < options.size(); i++) {
                        if (options.get(i) instanceof ConfigurableProductOption) {
                            configOptions1.add((ConfigurableProductOption)options.get(i));
                        }
                    }
                    if (configOptions1.size() > 0) {
                        Item configurableItem = optionResolver.getSelectedItem(configOptions1);
                        if (configurableItem != null) {
                            optionResolver.selectItem(configurableItem.getSku());
                        }
                    }

                    Log.d(CartItemPayload.TAG, "decodeConfigurableCustomization: ");
                }
            }
        }

        // The header is bound on every load, both restored and reset.
        bindProductHeader(productLinks);
        SelectedItem selectedItem;
        {
            selectedItem = dealData.selectedItem;
        }
        // The final special price shows only when the resolver has a selected item whose item is
        // set.
        if (selectedItem != null) {
            Item item = selectedItem.item;
            if (item != null) {
                showFinalPrice(item.getFinalSpecialPrice());
            }
        }
        DealOptionResolver currentDeal = dealData;
        {
            // The tabs are cleared first so that a repeat load, such as a reset, does not add them
            // twice.
            tabLayout.removeAllTabs();
        }
        // One tab for each option, titled from a configurable or bundle option; any other option
        // type gets an empty title.
        for (int i = 0; i < currentDeal.options.size(); i++) {
            String title = "";
            if (currentDeal.options.get(i) instanceof ConfigurableProductOption) {
                ConfigurableProductOption configurableOption = (ConfigurableProductOption) currentDeal.options.get(i);
                title = configurableOption.getTitle();
            } else if (currentDeal.options.get(i) instanceof BundleProductOptions) {
                BundleProductOptions bundleItemsOption = (BundleProductOptions) currentDeal.options.get(i);
                title = bundleItemsOption.getTitle();
            }
            {
                if (tabLayout != null && i <= tabLayout.getTabCount()) {
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setText(title);
                    // Tab i goes in at index i, and only the first tab added is selected, since
                    // the tab count is zero only then.
                    tabLayout.addTab(tab, i, tabLayout.getTabCount() == 0);
                }
            }
        }
        // The price label and final price are refreshed from the new resolver before the adapter
        // receives it.
        onOptionsChanged(dealData);
        {
            showPrices();
        }
        {
            menuAdapter.setMenuOptions(dealData);
        }
    }

    @OnClick({R.id.cl_bg, R.id.nb_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nb_reset:
                if (productLinks != null) {
                    loadDealOptions(true);
                    productViewModel.trackLinksCustomizationReset(productLinks);
                }
                break;

            case R.id.cl_bg:
                {// Store the current selection on the deal and hand it to the host
                    DealCartViewModel viewModel = configurableViewModel;
                    DealListHelper helper = productLinks.getDealListHelperUtil();
                    DealOptionResolver resolver = dealData;
                    Objects.requireNonNull(viewModel.repository);
                    // The choices are stored on helper.customization, the same payload that
                    // loadDealOptions reads its saved JSON from.
                    helper.customization.saveSelection(helper, resolver);
                    List<MenuListItem> options = resolver.options;
                    // The list is cleared and refilled, so after each save it holds only the
                    // current configurable options; each entry is a clone, or the original when
                    // cloning throws.
                    helper.configurableOptions.clear();
                    for (int i = 0; i < options.size(); i++) {
                        if (options.get(i) instanceof ConfigurableProductOption) {
                            ConfigurableProductOption option = (ConfigurableProductOption) options.get(i);
                            try {
                                helper.configurableOptions.add((ConfigurableProductOption) option.clone());
                            } catch (CloneNotSupportedException e) {
                                helper.configurableOptions.add(option);
                                e.printStackTrace();
                            }
                        }
                    }

                    Log.d(CartRepository.TAG, "addToCartDealConfigurableTypeProduct: ");
                    // The host gets the deal first, then navigates back.
                    host.addToCart(productLinks);
                    host.navigateBack();
                }
                break;
        }
    }

    @Override
    public void onOptionSelected(String title) {
        tvToolbarTitle.setText(title);
    }

    @Override
    public void onOptionClicked(ConfigurableProductOption configurableOption, boolean selected) {
        // This only tracks the click and does nothing when productLinks is null; the other
        // tracking callbacks below follow the same rule.
        if (productLinks != null) {
            productViewModel.trackProductCustomization(null, productLinks, configurableOption, null, selected, productDto, null);
        }
    }

    @Override
    public void onOptionTracked(final String categoryId, String configProductId, ConfigurableProductOption configOption) {
        if (productLinks != null) {
            productViewModel.trackVariantSwitch(categoryId, configProductId, productLinks, configOption, "Listing");
        }
    }

    @Override
    public void onBundleOptionClicked(BundleProductOptions configOption, boolean selected) {
        if (productLinks != null) {
            productViewModel.trackProductCustomization(null, productLinks, null, configOption, selected, productDto, null);
        }
    }

    @Override
    public void onMenuSectionSelected(int position){
        // This relies on list rows and tabs sharing indices: the first visible row i selects tab
        // i.
        selectTab(layoutManager.findFirstVisibleItemPosition());
    }

    // Selects the tab without notifying this fragment's tab listener
    public final void selectTab(int position) {
        // It skips the call when the tab is already selected. Removing the listener stops
        // onTabSelected from starting another scroll while the list is the one that moved.
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != position) {
            tabLayout.removeOnTabSelectedListener(tabListener);
            tabLayout.selectTab(tabLayout.getTabAt(position), true);
            tabLayout.addOnTabSelectedListener(tabListener);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab g) {
        // The tab index is used directly as the list position, so tapping the third tab scrolls to
        // row 2.
        isTabSelectedByUser = true;
        smoothScroller.setTargetPosition(g.getPosition());
        layoutManager.startSmoothScroll(smoothScroller);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onOptionsChanged(DealOptionResolver dealData) {
        // It returns early when the fragment is detached or has no view, since getString and the
        // label both need them.
        if (getActivity() != null && getView() != null) {
            if (dealData != null) {
                float perItemPrice;
                {
                    perItemPrice = dealData.getPrice();
                }
                setPrice(perItemPrice);
                showFinalPrice(dealData.getFinalPrice());

                // For example, a price of 12.5 in edit mode formats the update text with the
                // formatted amount and the currency, while a price of 0 shows only update or
                // proceed.
                if (perItemPrice > 0.0F) {
                    tvProceed.setText(String.format(getString(R.string.format_deal_configure_price), isEditMode ? getString(R.string.update) : getString(R.string.proceed), StringUtils.formatAmount(perItemPrice), AppContainer.getInstance().preferences.getCurrency()));
                } else {
                    tvProceed.setText(isEditMode ? getString(R.string.update) : getString(R.string.proceed));
                }
            }

        }
    }

    /**
     * The host activity adds the deal to the cart, on top of the FragmentHost calls such as
     * navigateBack.
     */
    public interface DealFragmentHost extends FragmentHost {
        void addToCart(ProductLinks productLinks);
    }

    @Override
    public void onDetailHidden() {
    }
}
