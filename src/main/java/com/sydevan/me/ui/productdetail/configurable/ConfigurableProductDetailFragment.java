/*
 * Shows the detail screen of a configurable product, where the user picks option groups such as
 * size and crust and then adds the product to the cart or updates it. The fragment gets its
 * settings from its arguments in onCreate, builds its view models, list and tabs in onViewCreated,
 * and then calls loadProduct; the load result and failures come back through observer objects that
 * receive this fragment. applyVariantSelection turns the loaded product into a DealOptionResolver,
 * keeps any preselected size and crust options in line with the variant JSON, and rebuilds the
 * tabs, prices and adapter from that resolver. One tab exists per option group, so selecting a tab
 * scrolls the list to that group and scrolling the list selects the matching tab. The resolver
 * stored in menuOptions is what the add-to-cart click sends to the cart.
 */
package com.sydevan.me.ui.productdetail.configurable;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.ui.productdetail.ProductHeaderFragment;
import com.google.android.material.tabs.TabLayout;
import com.pizzahutapp.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import soup.neumorphism.NeumorphButton;

import app.shared.AnalyticsEvents;
import app.shared.AppBarOffsetListener;
import app.shared.AppContainer;
import app.shared.AppResources;
import app.shared.BundleUtils;
import app.shared.CartRepository;
import app.shared.ConfigRepository;
import app.shared.CustomizationViewModel;
import app.shared.CustomizationViewModelFactory;
import app.shared.DealBuilderViewModel;
import app.shared.DealBuilderViewModelFactory;
import app.shared.DealOptionResolver;
import app.shared.FragmentHost;
import app.shared.MenuAdapter;
import app.shared.NetworkUtils;
import app.shared.OptionsObserver;
import app.shared.ProductDataObserver;
import app.shared.RecyclerScrollListener;
import app.shared.core.lib.common.util.TabSmoothScroller;
import app.shared.StringUtils;

public class ConfigurableProductDetailFragment extends ProductHeaderFragment
        implements MenuAdapter.MenuAdapterListener, TabLayout.OnTabSelectedListener {

    @BindView(R.id.ll_error_container)
    public LinearLayout llNetworkError;
    @BindView(R.id.tv_cancel)
    public AppCompatTextView tvCancelView;
    @BindView(R.id.tv_retry)
    public AppCompatTextView tvRetryView;
    public static final int DEFAULT_INDEX = 0;
    @BindView(R.id.tb_customization)
    public TabLayout tabLayout;
    @BindView(R.id.rv_menu_detail)
    public RecyclerView rvMenuDetail;
    @BindView(R.id.tv_snackbar_msg)
    public AppCompatTextView tvSnackBarMsg;
    @BindView(R.id.nb_reset)
    public NeumorphButton btnReset;

    public DetailHost host;
    public DealBuilderViewModel viewModel;
    public CartTable cartTable;
    public int productId;
    public int categoryId;
    public String categoryName = "";
    public CustomizationViewModel customizationViewModel;
    public MenuAdapter menuAdapter;
    public LinearLayoutManager layoutManager;
    public boolean isEditMode;
    public TabLayout.OnTabSelectedListener tabListener;
    public boolean isTabSelectedByUser;
    public long requestStartTime;
    public long viewStartTime;
    public long loadDuration;
    public Option sizeOption, crustOption;
    public String selectedVariantJson = null;
    public CustomizationTable customization;
    public RecyclerView.SmoothScroller scrollState;
    public DealOptionResolver menuOptions;
    public boolean customizeAgain;

    /**
     * Only product id, category id, category name and the customize-again flag are written here;
     * onCreate also reads edit mode, cart row, size, crust and product keys, but only if some
     * other caller put them into the arguments.
     */
    public static ConfigurableProductDetailFragment newInstance(int productId, int catId, String category, boolean customizeAgain) {
        Bundle args = BundleUtils.bundleOf("PRODUCT_ID", productId,
                "CATEGORY_ID", catId);
        args.putString("CATEGORY_NAME", category);
        args.putBoolean("IS_CUSTOMIZE_AGAIN", customizeAgain);
        ConfigurableProductDetailFragment fragment = new ConfigurableProductDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_configurable_product_detail;
    }

    /**
     * The position argument is ignored; the tab follows the first item the layout manager shows,
     * so it always matches the group at the top of the list.
     */
    @Override
    public void onMenuSectionSelected(int position) {
        selectTab(layoutManager.findFirstVisibleItemPosition());
    }

    @Override
    public void onOptionSelected(String variatJson) {
        applyVariantSelection(variatJson);
    }

    /**
     * Builds a fresh resolver from the current product on every call, so selections made earlier
     * on the old resolver are dropped. When a size or crust option was passed in, the variant JSON
     * is checked for their ids. If the JSON does not hold every preset option that is not null,
     * those options are marked selected in the resolver and the JSON is discarded. Example: size
     * id 5, crust id 9 and JSON {"variants":{"a":5,"b":7}} give sizeFound true and crustFound
     * false, so both presets are applied and the JSON becomes null.
     */
    public final void applyVariantSelection(String selectedVariantJson) {
        DealOptionResolver newMenuOptiions = new DealOptionResolver();
        newMenuOptiions.setProduct(this.product);
        menuOptions = newMenuOptiions;

        // With no size and no crust option the whole matching step is skipped, and the JSON given
        // by the caller is passed on unchanged.
        if (sizeOption != null || crustOption != null) {
            boolean variantFound = false;
            Option size = sizeOption;
            Option crust = crustOption;
            // A null JSON leaves variantFound false, so the preset size and crust always win over
            // an empty selection.
            if (selectedVariantJson != null) {
                boolean sizeFound = false, crustFound = false;
                try {
                    JSONObject selectedJson = new JSONObject(selectedVariantJson);
                    if (selectedJson.has("variants")) {
                        JSONObject variants = (JSONObject) selectedJson.get("variants");
                        for (Iterator<String> it = variants.keys(); it.hasNext(); ) {
                            String s = it.next();
                            // Each value under "variants" is cast to Integer; only JSONException
                            // is caught, so a value that is not a whole number fails with a
                            // ClassCastException that leaves this method.
                            int optionId = (Integer) variants.get(s);
                            if (size != null && (size.getId() == optionId)) {
                                sizeFound = true;
                            }
                            if (crust != null && (crust.getId() == optionId)) {
                                crustFound = true;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // if size and crust, we need at least two options to be found, else just one
                if (size != null && crust != null) {
                    if (sizeFound && crustFound) {
                        variantFound = true;
                    } else {
                        variantFound = false;
                    }
                } else {
                    if (size != null) {
                        variantFound = sizeFound;
                    } else if (crust != null) {
                        variantFound = crustFound;
                    }
                }
            }
            // First pass: in each group that holds the preset size or crust id, every option is
            // cleared, so the group cannot keep two selected options once the preset is marked in
            // the second pass.
            if (!variantFound) {
                for (int x = 0; x < menuOptions.getOptions().size(); x++) {

                    if (menuOptions.getOptions().get(x) instanceof ConfigurableProductOption) {
                        ConfigurableProductOption mOpt = ((ConfigurableProductOption) menuOptions.getOptions().get(x));

                        if (mOpt != null && mOpt.getOptions() != null) {

                            boolean oSizeFound = false;
                            boolean oCrustFound = false;
                            for (int y = 0; y < mOpt.getOptions().size(); y++) {
                                Option opt = mOpt.getOptions().get(y);
                                if (opt != null && size != null && opt.getId() == size.getId()) {
                                    oSizeFound = true;
                                }
                                if (opt != null && crust != null && opt.getId() == crust.getId()) {
                                    oCrustFound = true;
                                }
                            }
                            if(size != null && oSizeFound)
                            {
                                for (int y = 0; y < mOpt.getOptions().size(); y++) {
                                    Option opt = mOpt.getOptions().get(y);
                                    if(opt != null)
                                    {
                                        opt.setIsSelected(0);
                                    }
                                }
                            }
                            if(crust != null && oCrustFound)
                            {
                                for (int y = 0; y < mOpt.getOptions().size(); y++) {
                                    Option opt = mOpt.getOptions().get(y);
                                    if(opt != null)
                                    {
                                        opt.setIsSelected(0);
                                    }
                                }
                            }
                        }
                    }
                }
                // Second pass: every option whose id equals the preset size or crust id is marked
                // selected, in any group where it appears.
                for (int x = 0; x < menuOptions.getOptions().size(); x++) {

                    if (menuOptions.getOptions().get(x) instanceof ConfigurableProductOption) {
                        ConfigurableProductOption mOpt = ((ConfigurableProductOption) menuOptions.getOptions().get(x));

                        if (mOpt != null && mOpt.getOptions() != null) {
                            for (int y = 0; y < mOpt.getOptions().size(); y++) {
                                Option opt = mOpt.getOptions().get(y);
                                if (opt != null && size != null && opt.getId() == size.getId()) {
                                    opt.setIsSelected(1);
                                }
                                if (opt != null && crust != null && opt.getId() == crust.getId()) {
                                    opt.setIsSelected(1);
                                }
                            }
                        }
                    }
                }
                // The resolver keeps only its ConfigurableProductOption groups after a preset is
                // applied, so bundle groups get no tab and no list section in this case.
                ArrayList<ConfigurableProductOption> products = new ArrayList<>();
                for (int x = 0; x < menuOptions.getOptions().size(); x++) {
                    if (menuOptions.getOptions().get(x) instanceof ConfigurableProductOption) {
                        products.add(((ConfigurableProductOption) menuOptions.getOptions().get(x)));
                    }
                }
                menuOptions.setOptions(products);
            }

            // Clearing the JSON here makes the code below skip selectVariant and report to
            // tracking that no variant was preselected.
            if (!variantFound) {
                selectedVariantJson = null;
            }
        }

        bindProductHeader(this.product);

        // The selected item price is shown first; the resolver final price is shown again further
        // down and replaces it.
        if (menuOptions.selectedItem != null && menuOptions.selectedItem.item != null)
            showFinalPrice(menuOptions.selectedItem.item.getFinalSpecialPrice());

        DealOptionResolver options = menuOptions;
        // Tabs are rebuilt from scratch, so tab index i always matches option group i in the
        // resolver and the list position that selectTab and onTabSelected use.
        tabLayout.removeAllTabs();

        // A group that is neither configurable nor bundle still gets a tab, but with an empty
        // title, so the indexes stay aligned.
        for (int i = 0; i < options.getOptions().size(); i++) {
            String tabTitle = "";
            if (options.getOptions().get(i) instanceof ConfigurableProductOption) {
                tabTitle = ((ConfigurableProductOption) options.getOptions().get(i)).getTitle();
            } else if (options.getOptions().get(i) instanceof BundleProductOptions)
                tabTitle = ((BundleProductOptions) options.getOptions().get(i)).getTitle();
            // Tabs are appended one by one, so i equals the current tab count on each pass and
            // every group gets its tab.
            if (tabLayout != null && i <= tabLayout.getTabCount()) {
                TabLayout.Tab tag = tabLayout.newTab();
                tag.setText(tabTitle);

                tabLayout.addTab(
                        tag,
                        i);
            }
        }
        setPrice(menuOptions.getPrice());

        showFinalPrice(menuOptions.getFinalPrice());
        // When a variant JSON survives, the resolver applies it before the adapter receives the
        // resolver, so the list opens with that variant selected.
        if (StringUtils.isEmpty(selectedVariantJson)) {
            menuAdapter.setMenuOptions(menuOptions);
        } else {
            menuOptions.selectVariant(selectedVariantJson);
            menuAdapter.setMenuOptions(menuOptions);
        }
        // Hide reset when none of the option groups offers a choice
        if (product != null && product.getConfigurableProductOptions() != null &&
                product.getConfigurableProductOptions().size() > 0) {
            if(product.getConfigurableProductOptions().size() > 1){
                if(product.getConfigurableProductOptions().get(0).getOptions() != null
                && (product.getConfigurableProductOptions().get(0).getOptions() == null
                        || product.getConfigurableProductOptions().get(0).getOptions().size() == 1)
                && ((product.getConfigurableProductOptions().get(1).getOptions() != null)
                        && (product.getConfigurableProductOptions().get(1).getOptions() == null
                                || product.getConfigurableProductOptions().get(1).getOptions().size() == 1))){
                    btnReset.setVisibility(View.GONE);
                }
            }else if(product.getConfigurableProductOptions().size() == 1){
                if(product.getConfigurableProductOptions().get(0).getOptions() != null
                        && (product.getConfigurableProductOptions().get(0).getOptions() == null
                        || product.getConfigurableProductOptions().get(0).getOptions().size() == 1)){
                    btnReset.setVisibility(View.GONE);
                }
            }
        }

        // The last argument tells tracking whether a variant selection was kept, using the JSON
        // after it may have been cleared above.
        viewModel.trackProductView(this.product, categoryName != null ? categoryName : "", this.cartTable, !StringUtils.isEmpty(selectedVariantJson));
        // loadDuration starts at zero and is set only here, so load time is tracked once per
        // fragment instance even though this method runs again after a reset. Example: a request
        // started at 1000 ms and a first bind at 1450 ms record 450.
        if (loadDuration == 0L) {
            loadDuration = System.currentTimeMillis() - requestStartTime;
            viewModel.trackLoadTime(viewStartTime, loadDuration, "DetailPage");
        }
    }

    /**
     * requestStartTime is set just before the request so that the first applyVariantSelection can
     * measure the load time. Without a network no request is sent and the error container is shown
     * instead.
     */
    public final void loadProduct(){
        if (NetworkUtils.isNetworkAvailable()) {
            showProgress();
            requestStartTime = System.currentTimeMillis();
            viewModel.loadProducts(this.productId, this.categoryId)
                    .observe(getViewLifecycleOwner(), new ProductDataObserver(this));
        } else {
            showErrorMessage(getString(R.string.no_network_error_msg), true);
        }
    }

    /**
     * The fragment's own tab listener is removed while the tab is selected from code, so
     * onTabSelected does not run and start a smooth scroll that would fight the user's scroll. It
     * is added back right after.
     */
    public final void selectTab(int firstVisibleItemPosition) {
        // Nothing happens when the tab is already selected, which avoids removing and re-adding
        // the listener on every scroll event.
        if (tabLayout!=null && tabLayout.getSelectedTabPosition() != firstVisibleItemPosition) {
            tabLayout.removeOnTabSelectedListener(tabListener);
            tabLayout.selectTab(tabLayout.getTabAt(firstVisibleItemPosition), true);
            tabLayout.addOnTabSelectedListener(tabListener);
        }
    }

    /**
     * The message text is set even when showContainer is false and the container is hidden.
     */
    public final void showErrorMessage(String msg, boolean showContainer) {
        tvSnackBarMsg.setText(msg);
        llNetworkError.setVisibility(showContainer? View.VISIBLE : View.GONE);

    }


    @Override
    public void onOptionsChanged(DealOptionResolver options) {
        // Called when the user changes an option in the list, so the header prices follow the
        // resolver without the tabs or the list being rebuilt.
        setPrice(options.getPrice());
        showFinalPrice(options.getFinalPrice());
    }

    @Override
    public void onBundleOptionClicked(BundleProductOptions options, boolean isCombo) {
        // Nothing is tracked before the product has loaded.
        if (product != null) {
            viewModel.trackProductCustomization(this.product, null, null, options, isCombo, product, null);
        }
    }

    @Override
    public void onOptionTracked(String optionId,String fromValue, ConfigurableProductOption option) {
        // The event is logged with the source "Listing" and only once the product is set.
        if (product != null)
            AnalyticsEvents.logVariantSwitch(optionId, fromValue, product, option, "Listing");
    }

    @Override
    public void onDetailHidden() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement DetailHost, because the add-to-cart click calls
        // host.onAddedToCart; any other activity makes the fragment fail as soon as it is
        // attached.
        if (context instanceof DetailHost) {
            host = (DetailHost) context;
        } else {
            throw new IllegalStateException(AppResources.getInstance().getString(R.string.host_must_implement_iloginhost));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each value is read only when its key is present, so a missing key keeps the field
        // default: zero ids, false flags, null options and an empty category name.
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

        if (getArguments() != null && getArguments().containsKey("SIZE_OPTION")) {
            sizeOption = getArguments().getParcelable("SIZE_OPTION");
        }
        if (getArguments() != null && getArguments().containsKey("CRUST_OPTION")) {
            crustOption = getArguments().getParcelable("CRUST_OPTION");
        }

        if (getArguments() != null && getArguments().containsKey("IS_CUSTOMIZE_AGAIN")) {
            customizeAgain = getArguments().getBoolean("IS_CUSTOMIZE_AGAIN");
        }

        if (getArguments() != null && getArguments().containsKey("CATEGORY_NAME")) {
            categoryName = getArguments().getString("CATEGORY_NAME");
        }
        if (getArguments() != null && getArguments().containsKey("PRODUCT_DETAILS")) {
            // A product passed in the arguments is set before the view exists; loadProduct still
            // requests the product again in onViewCreated.
            product = getArguments().getParcelable("PRODUCT_DETAILS");
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // isTabSelectedByUser is set on every call. selectTab removes this listener first, so tab
        // changes that follow list scrolling do not reach here.
        isTabSelectedByUser = true;
        int selectedPosition = tab.getPosition();
        // The single smooth scroller created in onViewCreated is reused. Its target is set to the
        // tab position, which equals the option group's position in the list.
        scrollState.setTargetPosition(selectedPosition);
        layoutManager.startSmoothScroll(scrollState);

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @OnClick({R.id.nb_reset, R.id.tv_add_to_cart, R.id.tv_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nb_reset:
                // Reset clears the variant JSON, customization and both preset options before
                // rebuilding. With no size or crust left, applyVariantSelection skips the preset
                // matching and shows the product's default selections. A reset before the product
                // loads does nothing.
                if (product != null) {
                    selectedVariantJson = null;
                    customization = null;
                    sizeOption = null;
                    crustOption = null;
                    applyVariantSelection(selectedVariantJson);
                    viewModel.trackDtoCustomizationReset(product);
                }
                break;

            case R.id.tv_add_to_cart:
                // The resolver in menuOptions holds the user's current choices; isEditMode decides
                // whether the cart row is new or an existing row given in cartTable. The host is
                // told right after the call returns.
                this.customizationViewModel.updateCartProduct(this.cartTable, isEditMode, this.product, this.menuOptions);
                host.onAddedToCart();
                break;

            case R.id.tv_retry:
                // Retry runs the same path as the first load, including the network check.
                loadProduct();
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Edit mode comes from the arguments read in onCreate, so the button label is fixed before
        // the product loads.
        tvAddToCart.setText(getString(isEditMode ? R.string.update_cart : R.string.add_to_cart));
        DealBuilderViewModelFactory factory = new DealBuilderViewModelFactory(new ConfigRepository(AppContainer.getInstance()));

        // The view models are created before loadProduct at the end of this method, which depends
        // on viewModel being set.
        viewModel = new ViewModelProvider(getViewModelStore(), factory).get(DealBuilderViewModel.class);
        CustomizationViewModelFactory customizationViewModelFactory = new CustomizationViewModelFactory(
                new CartRepository(AppContainer.getInstance()));
        customizationViewModel = new ViewModelProvider(getViewModelStore(), customizationViewModelFactory).
                get(CustomizationViewModel.class);
        // The options observer is registered before loadProduct so it is in place before a
        // failed load is reported.
        viewModel.failureEvent.observe(getViewLifecycleOwner(), new OptionsObserver(this));
        // The adapter and layout manager must exist before the first applyVariantSelection, which
        // hands the resolver to menuAdapter, and before selectTab reads the first visible
        // position.
        this.menuAdapter = new MenuAdapter(this);
        layoutManager = new LinearLayoutManager(getContext());
        rvMenuDetail.setLayoutManager(layoutManager);
        rvMenuDetail.setAdapter(this.menuAdapter);
        scrollState = new TabSmoothScroller(this, getActivity());
        rvMenuDetail.addOnScrollListener(new RecyclerScrollListener(this));
        appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));

        // tabListener is stored so that selectTab can remove this fragment as a listener and add
        // it back; without this assignment both calls would get null.
        if (getView() != null && getActivity() != null && tabLayout != null) {
            tabListener = this;
            tabLayout.addOnTabSelectedListener(this);
        }
        // The cancel action of the error container is hidden, leaving retry as its only action.
        tvCancelView.setVisibility(View.GONE);
        loadProduct();
    }

    @Override
    public void onOptionClicked(ConfigurableProductOption option, boolean isCombo) {
        // Like the bundle callback, this tracks the click only once the product has loaded.
        if (product != null) {
            viewModel.trackProductCustomization(this.product, null, option, null, isCombo, product, null);
        }
    }

    /**
     * Activities hosting this fragment implement this interface to learn that the cart was updated
     * after an add-to-cart click.
     */
    public interface DetailHost extends FragmentHost {
        void onAddedToCart();

    }
}
