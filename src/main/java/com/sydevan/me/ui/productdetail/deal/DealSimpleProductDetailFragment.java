/*
 * Shows a deal product's bundle options as a scrollable list with one tab per option, lets the
 * user set link quantities, and hands the finished selection to the hosting activity for adding to
 * the cart. onCreate reads the edit flag, the customize-again flag and any cart row from the
 * arguments. onViewCreated then builds the view models, list, scroller and listeners, and calls
 * loadCustomization, which builds the SelectionState, may restore saved quantities from JSON,
 * creates the tabs and pushes the selection to DealMenuAdapter. The adapter reports back through
 * the Listener callbacks, which reprice the proceed label and block or unblock adding as count
 * limits change.
 */
package com.sydevan.me.ui.productdetail.deal;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.MsgModel;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.productdetail.ProductHeaderFragment;
import com.google.android.material.tabs.TabLayout;
import com.pizzahutapp.R;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import soup.neumorphism.NeumorphButton;

import app.shared.AppBarOffsetListener;
import app.shared.AppContainer;
import app.shared.AppResources;
import app.shared.CartRepository;
import app.shared.ConfigRepository;
import app.shared.CartItemPayload;
import app.shared.DealBuilderViewModel;
import app.shared.DealCartViewModel;
import app.shared.DealCartViewModelFactory;
import app.shared.DealListHelper;
import app.shared.DealMenuAdapter;
import app.shared.DealObserver;
import app.shared.FragmentHost;
import app.shared.MenuListItem;
import app.shared.MenuScrollListener;
import app.shared.core.lib.common.util.TabSmoothScroller;
import app.shared.SelectionState;
import app.shared.StringUtils;
import app.shared.DealBuilderViewModelFactory;

/**
 * Acts as its own DealMenuAdapter listener and tab listener, so adapter events and tab taps both
 * land in the methods below.
 */
public class DealSimpleProductDetailFragment extends ProductHeaderFragment
        implements DealMenuAdapter.Listener, TabLayout.OnTabSelectedListener {
    public static final int DEFAULT_POSITION = 0;
    @BindView(R.id.tb_customization)
    public TabLayout tabLayout;
    @BindView(R.id.rv_menu_detail)
    public RecyclerView rvMenuDetail;
    @BindView(R.id.nb_reset)
    public NeumorphButton nbReset;
    /**
     * Holds this fragment as the tab listener, so selectTab can detach and reattach the same
     * instance around a tab change it makes itself.
     */
    public TabLayout.OnTabSelectedListener tabSelectionListener;
    /**
     * Set to true on every onTabSelected callback; selectTab detaches the listener, so tab changes
     * made through it leave this flag unchanged.
     */
    public boolean tabSelectedByUser;

    /**
     * Set in onAttach from the hosting context; it receives the add-to-cart request and the back
     * navigation.
     */
    public DealHostCallbacks host;

    public DealCartViewModel dealViewModel;
    public DealBuilderViewModel configViewModel;

    public DealMenuAdapter menuAdapter;
    public LinearLayoutManager layoutManager;
    public RecyclerView.SmoothScroller smoothScroller;



    /**
     * Read from the arguments in onCreate; it switches the labels between update and proceed or
     * add-to-cart.
     */
    public boolean editMode = false;
    /**
     * Read from the arguments in onCreate and passed to loadCustomization, where true skips
     * restoring saved quantities from JSON.
     */
    public boolean customizeAgain = false;

    public ProductDbDto productDbDto;
    public ProductLinks productLinks;
    public CartTable cartTable;
    /**
     * Built anew by each loadCustomization call and shared with the adapter; reset clears and
     * rebuilds it in place, so the adapter keeps the same instance.
     */
    public SelectionState dealSelection;

    @Override
    public int getLayoutId() {
        return R.layout.layout_configurable_product_detail;
    }

    /**
     * Fails fast with IllegalStateException when the host doesn't implement DealHostCallbacks, so
     * later calls on host can rely on it being set.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DealHostCallbacks) {
            this.host = (DealHostCallbacks) context;
        } else {
            throw new IllegalStateException(
                    AppResources.getInstance().getString(
                            R.string.host_must_implement_iloginhost
                    )
            );
        }
    }

    /**
     * Each argument is read only when its key is present, so missing keys leave the field
     * defaults: false flags and a null cart row.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("PRODUCT_ID")) {
            getArguments().getInt("PRODUCT_ID");
        }
        if (getArguments() != null && getArguments().containsKey("CATEGORY_ID")) {
            getArguments().getInt("CATEGORY_ID");
        }
        if (getArguments() != null && getArguments().containsKey("CART_TABLE")) {
            cartTable = getArguments().getParcelable("CART_TABLE");
        }
        if (getArguments() != null && getArguments().containsKey("IS_EDIT_MODE")) {
            editMode = getArguments().getBoolean("IS_EDIT_MODE");
        }
        if (getArguments() != null && getArguments().containsKey("IS_CUSTOMIZE_AGAIN")) {
            customizeAgain = getArguments().getBoolean("IS_CUSTOMIZE_AGAIN");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the proceed label stays visible; the header's add-to-cart, price and savings views
        // are hidden, so the proceed text carries the price difference set in onSelectionChanged.
        tvProceed.setText(getString(editMode ? R.string.update : R.string.proceed));
        tvProceed.setVisibility(View.VISIBLE);
        tvAddToCart.setVisibility(View.GONE);
        tvPrice.setVisibility(View.GONE);
        tvSaved.setVisibility(View.GONE);
        tvSavedDetails.setVisibility(View.GONE);

        // Both view models are stored in this fragment's own ViewModelStore, so they belong to
        // this fragment and are not shared with the activity or sibling fragments.
        DealCartViewModelFactory factory = new DealCartViewModelFactory(new CartRepository(AppContainer.getInstance()));
        dealViewModel = new ViewModelProvider(getViewModelStore(), factory).get(DealCartViewModel.class);
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view does not stack a second one.
        dealViewModel.selection.observe(getViewLifecycleOwner(), new DealObserver(this));
        dealViewModel.load();
        tvAddToCart.setText(getString(editMode ? R.string.update_cart : R.string.add_to_cart));
        configViewModel =
                new ViewModelProvider(
                        getViewModelStore(),
                        new DealBuilderViewModelFactory(new ConfigRepository(AppContainer.getInstance()))
                ).get(DealBuilderViewModel.class);

        // The adapter, layout manager and scroller must exist before loadCustomization runs, since
        // it pushes the selection to the adapter and adds tabs whose selection scrolls through
        // smoothScroller.
        menuAdapter = new DealMenuAdapter(this);
        layoutManager = new LinearLayoutManager(getContext());
        rvMenuDetail.setLayoutManager(layoutManager);
        rvMenuDetail.setAdapter(menuAdapter);
        smoothScroller = new TabSmoothScroller(this, getActivity());
        rvMenuDetail.addOnScrollListener(new MenuScrollListener(this));
        appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        // The listener is attached before any tab is added, so adding the first tab as selected
        // also reaches onTabSelected.
        tabSelectionListener = this;
        tabLayout.addOnTabSelectedListener(this);

        // Both branches amount to passing customizeAgain straight through.
        if (customizeAgain) {
            loadCustomization(true);
        } else {
            loadCustomization(false);
        }
    }

    /**
     * The view binding routes debounced clicks on the reset button and on the cl_bg view to this
     * method.
     */
    @OnClick({R.id.cl_bg, R.id.nb_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Reset empties the shared selection in place and rebuilds it, refreshes the adapter,
            // scrolls back to the first row and records the reset; nothing happens while
            // productLinks is null.
            case R.id.nb_reset:
                if (productLinks != null) {
                    SelectionState selectionState = this.dealSelection;
                    selectionState.items.clear();
                    selectionState.selectedOptions.clear();
                    selectionState.rebuild();
                    SelectionState selection = this.dealSelection;
                    prepareMenuUpdate();
                    menuAdapter.setSelection(selection);

                    smoothScroller.setTargetPosition(0);
                    layoutManager.startSmoothScroll(smoothScroller);
                    configViewModel.trackLinksCustomizationReset(productLinks);
                }
                break;
            case R.id.cl_bg:
                // A MsgModel tag means onMinTotalNotReached has blocked adding. Tapping then
                // shows its message instead of adding, until onLimitsValid clears the tag.
                Object object = tvAddToCart.getTag();
                if (object instanceof MsgModel) {
                    showMessage(((MsgModel) object).getMsg());
                } else {
                    // Stores the current selection as the helper's customization, then refills the
                    // helper's option list, calls host.onAddToCart and navigates back, in that
                    // order.
                    DealCartViewModel viewModel = this.dealViewModel;
                    DealListHelper dealListHelperUtil = productLinks.getDealListHelperUtil();
                    SelectionState selection = this.dealSelection;
                    Objects.requireNonNull(viewModel.repository);
                    dealListHelperUtil.customization.saveSelection(dealListHelperUtil, selection);
                    // Keep only the bundle options of the current selection
                    List<MenuListItem> items = selection.items;
                    // Clearing first means a repeated tap rebuilds the list instead of appending
                    // duplicates.
                    dealListHelperUtil.selectedOptions.clear();
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i) instanceof BundleProductOptions) {
                            BundleProductOptions options = (BundleProductOptions) items.get(i);
                            dealListHelperUtil.selectedOptions.add(options);
                        }
                    }
                    Log.d(CartRepository.TAG, "addToCartDealConfigurableTypeProduct: ");
                    host.onAddToCart(
                            productLinks
                    );
                    host.navigateBack();
                }
                break;
        }
    }

    /**
     * Each tab selection scrolls the list to the adapter position equal to the tab's index.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tabSelectedByUser = true;
        int index = tab.getPosition();
        smoothScroller.setTargetPosition(index);
        layoutManager.startSmoothScroll(smoothScroller);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Builds a fresh SelectionState for productLinks, restores saved quantities unless
     * customizeAgain is true, then fills the header, price and tabs and hands the selection to the
     * adapter. The selection is built first because onSelectionChanged reads dealSelection for the
     * total.
     */
    public final void loadCustomization(boolean customizeAgain) {
        DealCartViewModel viewModel = this.dealViewModel;
        ProductLinks links = this.productLinks;
        Objects.requireNonNull(viewModel.repository);
        SelectionState selection = new SelectionState();
        selection.setup(customizeAgain, links);
        this.dealSelection = selection;

        if (!customizeAgain) {
            CartItemPayload customizationHelper = productLinks.getDealListHelperUtil().customization;
            SelectionState selectionState = this.dealSelection;
            productLinks.getDealListHelperUtil();
            // The restore runs only when the helper holds non-empty customization JSON.
            if (!StringUtils.isEmpty(customizationHelper.customizationJson)) {
                List<MenuListItem> items = selectionState.items;
                // Restore the saved quantities from the customization JSON
                try {
                    // Expected shape: the top-level values are objects, and those with an items
                    // key map option id to link id to an object holding qty. For example,
                    // {a:{items:{12:{34:{qty:2}}}}} zeroes every link, then sets link 34 of option
                    // 12 to 2.
                    JSONObject customization = new JSONObject(customizationHelper.customizationJson);
                    Iterator iterator = customization.keys();
                    while (iterator.hasNext()) {
                        JSONObject entry = (JSONObject) customization.get((String) iterator.next());
                        if (entry.has("items")) {
                            // Every link count in every bundle option is zeroed first, so links
                            // absent from the JSON end at 0 instead of keeping earlier counts.
                            for (int i = 0; i < items.size(); i++) {
                                if (items.get(i) instanceof BundleProductOptions) {
                                    BundleProductOptions options = (BundleProductOptions) items.get(i);
                                    if (options != null) {
                                        List<ProductLinks> productLinksList = options.getProductLinksList();
                                        if (productLinksList != null && productLinksList.size() > 0) {
                                            for (int j = 0; j < productLinksList.size(); j++) {
                                                productLinksList.get(j).setSelected(0);
                                            }
                                        }
                                    }
                                }
                            }
                            JSONObject optionsJson = (JSONObject) entry.get("items");
                            Iterator<String> optionIds = optionsJson.keys();
                            while (optionIds.hasNext()) {
                                String optionId = optionIds.next();
                                JSONObject linksJson = (JSONObject) optionsJson.get(optionId);
                                for (int i = 0; i < items.size(); i++) {
                                    if (items.get(i) instanceof BundleProductOptions) {
                                        BundleProductOptions options = (BundleProductOptions) items.get(i);
                                        // Ids are matched by parsing the JSON keys as ints; a
                                        // non-numeric key throws and ends the restore.
                                        if (options.getId() == Integer.parseInt(optionId)) {
                                            List<ProductLinks> productLinksList = options.getProductLinksList();
                                            Iterator<String> linkIds = linksJson.keys();
                                            while (linkIds.hasNext()) {
                                                String linkId = linkIds.next();
                                                JSONObject linkJson = (JSONObject) linksJson.get(linkId);
                                                for (int j = 0; j < productLinksList.size(); j++) {
                                                    ProductLinks link = productLinksList.get(j);
                                                    if (link.getId() == Integer.parseInt(linkId)) {
                                                        // The cast needs qty stored as an Integer; any other
                                                        // type throws and ends the restore.
                                                        link.setSelected((Integer) linkJson.get("qty"));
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
                    // Any parse, cast or number error stops the restore at that point and keeps
                    // whatever counts were already set, and the screen still loads.
                    e.printStackTrace();
                }
                Log.d(CartItemPayload.TAG, "decodeSimpleCustomization: ");
            }
        }

        bindProductHeader(productLinks);
        setBasePrice(productLinks.getPrice());

        List<BundleProductOptions> bundleProductOptions = productLinks.getBundleProductOptions();
        if (bundleProductOptions != null) {
            for (int i = 0; i < bundleProductOptions.size(); i++) {
                String title = bundleProductOptions.get(i).getTitle();
                // addTab with an index needs i to be no greater than the current tab count; only
                // the first tab, added to an empty layout, is selected.
                if (tabLayout != null && i <= tabLayout.getTabCount()) {
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setText(title);
                    tabLayout.addTab(tab, i, tabLayout.getTabCount() == 0);
                }
            }
        }

        // setPrice first shows the base price, which onSelectionChanged then replaces with the
        // selection's total.
        setPrice(productLinks.getPrice());
        onSelectionChanged();

        // A deal whose bundle option list is null or empty goes to onNoOptions.
        if (productLinks.getBundleProductOptions() == null || (productLinks.getBundleProductOptions() != null && productLinks.getBundleProductOptions().size() == 0)) {
            onNoOptions();
        }

        SelectionState selectionState = this.dealSelection;
        prepareMenuUpdate();

        menuAdapter.setSelection(
                selectionState
        );
    }

    @Override
    public void onMinTotalNotReached(int minCount) {
        // Disables adding: the tag makes a tap show this message, and alpha 0.5 dims the button.
        // onLimitsValid undoes both.
        MsgModel msgModel = new MsgModel(
                String.format(getString(R.string.format_min_total_limit_msg), minCount),
                "DISABLE"
        );
        tvAddToCart.setTag(msgModel);
        tvAddToCart.setAlpha(0.5f);
    }

    /**
     * Only shows a message; unlike the minimum case, it leaves adding enabled.
     */
    @Override
    public void onMaxTotalReached(int maxCount) {
        showMessage(
                String.format(getString(R.string.format_max_total_limit_msg), maxCount)
        );
    }

    @Override
    public void onMaxIndividualReached(int maxCount) {
        showMessage(
                getString(R.string.format_max_individual_limit_msg)
        );
    }

    /**
     * Clears the blocking tag and restores full opacity; it does nothing while tvAddToCart is
     * null.
     */
    @Override
    public void onLimitsValid() {
        if (tvAddToCart != null) {
            tvAddToCart.setTag(null);
            tvAddToCart.setAlpha(1f);
        }
    }


    /**
     * Example: a base price of 10.0 and a selection total of 12.5 give a difference of 2.5, shown
     * with the currency inside the proceed label. A total at or below the base shows the plain
     * label.
     */
    @Override
    public void onSelectionChanged() {
        float newPrice = dealSelection.getTotalPrice();
        setPrice(newPrice);
        float priceDiff = newPrice - productLinks.getPrice();
        if (priceDiff > 0) {
            tvProceed.setText(
                    String.format(
                            getString(
                                    R.string.format_deal_configure_price
                            ),
                            editMode ? getString(R.string.update) : getString(R.string.proceed),
                            StringUtils.formatAmount(priceDiff),
                            AppContainer.getInstance().preferences.getCurrency()
                    )
            );
        } else {
            tvProceed.setText(editMode ? getString(R.string.update) : getString(R.string.proceed));
        }
    }

    /**
     * Only forwards the option toggle to the builder view model's tracking call; arguments this
     * screen has no value for are passed as null.
     */
    @Override
    public void onOptionChecked(BundleProductOptions option, boolean isSelected) {
        configViewModel.trackProductCustomization(
                null,
                productLinks,
                null,
                option,
                isSelected,
                productDbDto,
                null
        );
    }

    /** Takes the counts restored onto the item's links into the selection before the list shows it. */
    public final void prepareMenuUpdate() {
        dealSelection.takeLinkCounts();
    }

    /**
     * Host contract checked in onAttach; onAddToCart receives the configured productLinks before
     * navigateBack is called.
     */
    public interface DealHostCallbacks extends FragmentHost {
        void onAddToCart(ProductLinks productLinks);
    }

    /**
     * Moves the tab to index with the listener detached, so this change neither scrolls the list
     * nor sets tabSelectedByUser. It does nothing when the tab layout is null or the tab is
     * already at index.
     */
    public static void selectTab(@NonNull DealSimpleProductDetailFragment fragment, int index) {
        if (fragment.tabLayout != null && fragment.tabLayout.getSelectedTabPosition() != index) {
            fragment.tabLayout.removeOnTabSelectedListener(fragment.tabSelectionListener);
            fragment.tabLayout.selectTab(fragment.tabLayout.getTabAt(index), true);
            fragment.tabLayout.addOnTabSelectedListener(fragment.tabSelectionListener);
        }
    }
}
