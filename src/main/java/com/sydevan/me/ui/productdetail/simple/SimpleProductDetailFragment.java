/*
 * Shows the detail page of a configurable product. It loads the product through an activity-scoped
 * view model, keeps the user's choices in a SelectionState, and shows them in a menu list whose
 * sections are mirrored by tabs. Arguments written by newInstance are read in onCreate.
 * onViewCreated wires the view models, list, scroller and listeners before it starts the first
 * load, whose result goes to a ProductDetailsObserver holding this fragment. The adapter callbacks
 * keep the price, the reset button and the add-to-cart state in step with the selection. Tapping
 * add to cart starts background cart tasks and notifies the host activity, which must implement
 * LoginHost.
 */
package com.sydevan.me.ui.productdetail.simple;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.MsgModel;
import com.sydevan.me.ui.productdetail.ProductHeaderFragment;
import com.google.android.material.tabs.TabLayout;
import com.pizzahutapp.R;

import java.util.List;

import soup.neumorphism.NeumorphButton;

import app.shared.core.lib.common.util.AddCartItemTask;
import app.shared.AnalyticsEvents;
import app.shared.AppBarOffsetListener;
import app.shared.AppContainer;
import app.shared.AppPreferences;
import app.shared.AppResources;
import app.shared.core.lib.common.util.ApplyEditModeTask;
import app.shared.BundleUtils;
import io.reactivex.Single;
import app.shared.core.lib.common.util.CartEntry;
import app.shared.core.lib.common.util.CartItemAddFailed;
import app.shared.core.lib.common.util.CartItemAdded;
import app.shared.core.lib.common.util.CartItemUpdateFailed;
import app.shared.core.lib.common.util.CartItemUpdated;
import app.shared.core.lib.common.util.CartProductSaveFailed;
import app.shared.core.lib.common.util.CartProductSaved;
import app.shared.CartRepository;
import app.shared.CartViewModel;
import app.shared.core.lib.common.util.CartViewModelFactory;
import app.shared.ConfigRepository;
import app.shared.DealBuilderViewModel;
import app.shared.DealMenuAdapter;
import app.shared.core.lib.common.util.EditModeApplied;
import app.shared.core.lib.common.util.EditModeFailed;
import androidx.fragment.app.FragmentActivity;
import app.shared.FragmentHost;
import app.shared.core.lib.common.util.MenuScrollListener;
import app.shared.NetworkUtils;
import app.shared.core.lib.common.util.ProductDetailsObserver;
import app.shared.core.lib.common.util.ProductUpdateObserver;
import app.shared.core.lib.common.util.SaveCartProductTask;
import app.shared.SelectionState;
import app.shared.StringUtils;
import app.shared.core.lib.common.util.TabSmoothScroller;
import io.reactivex.Scheduler;
import app.shared.TaskSchedulers;
import app.shared.core.lib.common.util.UpdateCartItemTask;
import app.shared.DealBuilderViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

public class SimpleProductDetailFragment
        extends ProductHeaderFragment
        implements DealMenuAdapter.Listener,
                   TabLayout.OnTabSelectedListener {
    /**
     * Marks that the load time has not been recorded yet. setupSelection tracks the load time only
     * while loadDuration equals this value, so it is tracked at most once per fragment instance,
     * unless the measured duration itself is 0.
     */
    public static final int NO_VALUE = 0;

    @BindView(R.id.tb_customization)
    public TabLayout tabLayout;

    @BindView(R.id.rv_menu_detail)
    public RecyclerView rvMenuDetail;

    @BindView(R.id.nb_reset)
    public NeumorphButton nbReset;

    @BindView(R.id.tv_retry)
    public AppCompatTextView tvRetryView;

    @BindView(R.id.tv_cancel)
    public AppCompatTextView tvCancelView;

    @BindView(R.id.tv_snackbar_msg)
    public AppCompatTextView tvSnackBarMsg;

    @BindView(R.id.ll_error_container)
    public LinearLayout llNetworkError;

    /**
     * Read from PRODUCT_ID and passed to loadProducts. It stays 0 when the argument is absent.
     */
    public int productId;

    public int categoryId;

    /**
     * Starts empty but can become null if a null name was stored in the arguments, which is why
     * setupSelection substitutes an empty string.
     */
    public String categoryName = "";

    public long detailPageId;

    /**
     * Reset by every loadProductDetails call, retries included, and subtracted in setupSelection
     * to get the load duration.
     */
    public long startTime;

    public long loadDuration;

    public CartViewModel cartViewModel;

    /**
     * Filled only from a CART_TABLE argument, which newInstance never sets. In edit mode it is the
     * cart row that add to cart updates, and when it is null nothing is updated.
     */
    public CartTable cartItem;

    /**
     * Read from IS_EDIT_MODE. It picks the button label and chooses between the add and update
     * cart tasks.
     */
    public boolean editMode;

    public boolean customizeAgain;

    public String selectedOptionKey;

    public CustomizationTable customizationTable;

    public DealBuilderViewModel productViewModel;

    /**
     * Created in setupSelection. Price refresh, onSelectionChanged, reset and add to cart all
     * dereference it, so they depend on setupSelection having run first.
     */
    public SelectionState productOptions;

    public DealMenuAdapter menuAdapter;

    public LinearLayoutManager layoutManager;

    /**
     * Set in onAttach. onAttach throws if the host is not a LoginHost, so this is non-null once
     * the fragment is attached.
     */
    public LoginHost loginHost;

    public boolean tabSelected;

    /**
     * The same instance registered in onViewCreated. selectTabSilently detaches and reattaches
     * exactly this listener.
     */
    public TabLayout.OnTabSelectedListener tabListener;

    /**
     * Shared by tab taps and the reset button. Each use sets a new target position before the
     * scroll starts.
     */
    public RecyclerView.SmoothScroller smoothScroller;

    public SimpleProductDetailFragment() {
    }

    /**
     * Silently select the tab at the given position. So only change the UI position but don't
     * trigger the tab listener.
     *
     * @param fragment The fragment whose tab to select.
     * @param position The tab position to select.
     */
    public static void selectTabSilently(final SimpleProductDetailFragment fragment, int position) {
        // Skips the work when the tab views are not bound or the tab is already selected, so the
        // listener is not detached for nothing.
        if (fragment.tabLayout != null && fragment.tabLayout.getSelectedTabPosition() != position) {
            // With the listener removed, selectTab does not reach onTabSelected, so the list does
            // not start a smooth scroll for a tab change made in code.
            fragment.tabLayout.removeOnTabSelectedListener(fragment.tabListener);
            fragment.tabLayout.selectTab(fragment.tabLayout.getTabAt(position), true);
            fragment.tabLayout.addOnTabSelectedListener(fragment.tabListener);
        }
    }

    public static SimpleProductDetailFragment newInstance(
            int productId,
            int categoryId,
            String categoryName,
            boolean customizeAgain) {
        // These keys must match the ones onCreate reads. Edit mode, the cart row and the product
        // details are not set here, so a fragment built this way starts with editMode false and
        // cartItem null.
        Bundle args = BundleUtils.bundleOf(
                "PRODUCT_ID",
                productId,
                "CATEGORY_ID",
                categoryId);
        args.putString("CATEGORY_NAME", categoryName);
        args.putBoolean("IS_CUSTOMIZE_AGAIN", customizeAgain);

        SimpleProductDetailFragment fragment = new SimpleProductDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_configurable_product_detail;
    }

    @Override
    public void onMinTotalNotReached(int totalPrice) {
        // A MsgModel tag marks the button as blocked. While it is set, onViewClicked shows its
        // message instead of saving, until onLimitsValid clears it. The 0.5 alpha dims the button
        // as a visual cue.
        MsgModel disableCta = new MsgModel(String.format(
                getString(R.string.format_min_total_limit_msg),
                totalPrice), "DISABLE");
        tvAddToCart.setTag(disableCta);
        tvAddToCart.setAlpha(0.5F);
    }

    @Override
    public void onOptionChecked(BundleProductOptions bundleProductOptions, boolean checked) {
        productViewModel.trackProductCustomization(
                product,
                null,
                null,
                bundleProductOptions,
                checked,
                product,
                null
        );
    }

    @Override
    public void onMaxTotalReached(int max) {
        // Only shows a message. Unlike onMinTotalNotReached, it leaves the add-to-cart tag
        // unchanged.
        showMessage(String.format(
                getString(R.string.format_max_total_limit_msg),
                max));
    }

    @Override
    public void onMaxIndividualReached(int max) {
        showMessage(getString(R.string.format_max_individual_limit_msg));
    }

    @Override
    public void onLimitsValid() {
        // Checks for null so that a callback arriving while the button is not bound does not
        // crash.
        if (tvAddToCart != null) {
            tvAddToCart.setTag(null);
            tvAddToCart.setAlpha(1);
        }
    }

    @Override
    public void onSelectionChanged() {
        // Shows the selection total and rechecks whether the reset button should be visible.
        setPrice(productOptions.getTotalPrice());
        updateResetButtonVisibility(product);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time, because add to cart later calls loginHost.onCartUpdated
        // without a null check.
        if (context instanceof LoginHost) {
            loginHost = (LoginHost) context;
        } else {
            throw new IllegalStateException(AppResources.getInstance().getString(R.string.host_must_implement_iloginhost));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Check the arguments
        if (getArguments() != null && getArguments().containsKey("PRODUCT_ID")) {
            productId = getArguments().getInt("PRODUCT_ID");
        }
        if (getArguments() != null && getArguments().containsKey("CATEGORY_ID")) {
            categoryId = getArguments().getInt("CATEGORY_ID");
        }
        if (getArguments() != null && getArguments().containsKey("CART_TABLE")) {
            cartItem = getArguments().getParcelable("CART_TABLE");
        }
        if (getArguments() != null && getArguments().containsKey("IS_EDIT_MODE")) {
            editMode = getArguments().getBoolean("IS_EDIT_MODE");
        }
        if (getArguments() != null && getArguments().containsKey("IS_CUSTOMIZE_AGAIN")) {
            customizeAgain = getArguments().getBoolean("IS_CUSTOMIZE_AGAIN");
        }
        if (getArguments() != null && getArguments().containsKey("PRODUCT_DETAILS")) {
            product = getArguments().getParcelable("PRODUCT_DETAILS");
        }
        if (getArguments() != null && getArguments().containsKey("CATEGORY_NAME")) {
            categoryName = getArguments().getString("CATEGORY_NAME");
        }
    }

    @OnClick({R.id.nb_reset, R.id.tv_add_to_cart, R.id.tv_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_retry:
                loadProductDetails();
                break;
            case R.id.tv_add_to_cart:
                // A MsgModel tag means a limit is blocking the order, so only its message is shown
                // and no cart work starts.
                Object tag = tvAddToCart.getTag();
                if (tag instanceof MsgModel) {
                    showMessage(((MsgModel) tag).getMsg());
                } else {
                    // Save the product to the cart in the background
                    CartRepository repository = cartViewModel.repository;
                    AppPreferences.getInstance().setLastCartActionTime(System.currentTimeMillis());
                    // One CartEntry is filled from the product and the current selection. The same
                    // entry is then passed to every task below.
                    CartEntry cartEntry = new CartEntry();
                    cartEntry.populate(product, productOptions);
                    // Each task is a separate Single subscribed on the io scheduler. The code
                    // therefore imposes no order among them, and their results reach only the
                    // shared success and failure singletons.
                    Single saveProduct = Single.fromCallable(
                            new SaveCartProductTask(repository, product, cartEntry, productOptions));
                    Scheduler scheduler = TaskSchedulers.io;
                    saveProduct.subscribeOn(scheduler)
                            .subscribe(CartProductSaved.INSTANCE, CartProductSaveFailed.INSTANCE);
                    Single.fromCallable(new ApplyEditModeTask(repository, product, cartEntry, editMode))
                            .subscribeOn(scheduler)
                            .subscribe(EditModeApplied.INSTANCE, EditModeFailed.INSTANCE);
                    // Outside edit mode the item is added. In edit mode it is updated only when a
                    // cartItem argument was supplied; otherwise neither task runs.
                    if (!editMode) {
                        Single.fromCallable(new AddCartItemTask(repository, product, cartEntry, productOptions))
                                .subscribeOn(scheduler)
                                .subscribe(CartItemAdded.INSTANCE, CartItemAddFailed.INSTANCE);
                    } else if (cartItem != null) {
                        Single.fromCallable(new UpdateCartItemTask(repository, product, cartItem, cartEntry, productOptions))
                                .subscribeOn(scheduler)
                                .subscribe(CartItemUpdated.INSTANCE, CartItemUpdateFailed.INSTANCE);
                    }
                    // Analytics errors are caught here so that they cannot stop the host from
                    // being told about the cart change.
                    try {
                        AnalyticsEvents.logAddToCart(product, productOptions.getTotalPrice(),
                                String.valueOf(repository.dataManager.preferences.getStoreId()), "DetailPage");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Called right after the tasks are scheduled, so the host is notified before
                    // the background work has finished.
                    loginHost.onCartUpdated();
                }
                break;
            case R.id.nb_reset:
                // A null product means the details have not loaded yet, so reset does nothing.
                if (product != null) {
                    customizationTable = null;
                    selectedOptionKey = null;
                    // Clears the raw option and product selections first, then lets reset restore
                    // the state's defaults before the adapter is rebound.
                    productOptions.selectedOptions.clear();
                    productOptions.selectedProducts.clear();
                    productOptions.reset();
                    menuAdapter.setSelection(productOptions);
                    // Scrolls the list back to its first section.
                    smoothScroller.setTargetPosition(0);
                    layoutManager.startSmoothScroll(smoothScroller);
                    productViewModel.trackDtoCustomizationReset(product);
                    // Rebuilds the header, the tabs and the price from the cleared selection.
                    SimpleProductDetailFragment.this.refreshProductView();
                }
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tabSelected = true;
        int pos = tab.getPosition();
        // Uses the tab index as the adapter position. This works only because refreshProductView
        // inserts each tab at its option's list index.
        smoothScroller.setTargetPosition(pos);
        layoutManager.startSmoothScroll(smoothScroller);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Do nothing.
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Do nothing.
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reuse the activity scoped view model or create and store a new one
        FragmentActivity activity = getActivity();
        DealBuilderViewModelFactory productFactory = new DealBuilderViewModelFactory(
                new ConfigRepository(AppContainer.getInstance()));
        // The factory is used only if the activity has no DealBuilderViewModel yet, so the
        // fragment shares whatever instance already exists.
        productViewModel = new ViewModelProvider(activity, productFactory).get(DealBuilderViewModel.class);

        FragmentActivity cartActivity = getActivity();
        CartViewModelFactory cartFactory = new CartViewModelFactory(new CartRepository(AppContainer.getInstance()));
        // Add to cart uses its repository.
        cartViewModel = new ViewModelProvider(cartActivity, cartFactory).get(CartViewModel.class);

        // Observed with the view lifecycle, so the observer is dropped when the view is destroyed.
        productViewModel.failureEvent.observe(
                getViewLifecycleOwner(),
                new ProductUpdateObserver(this)
        );
        // The label follows editMode, which onCreate has already read from the arguments.
        tvAddToCart.setText(getString(editMode
                ? R.string.update_cart
                : R.string.add_to_cart));
        cartViewModel.loadCart();
        menuAdapter = new DealMenuAdapter(this);
        layoutManager = new LinearLayoutManager(getContext());
        rvMenuDetail.setLayoutManager(layoutManager);
        rvMenuDetail.setAdapter(menuAdapter);
        smoothScroller = new TabSmoothScroller(this, getActivity());
        rvMenuDetail.addOnScrollListener(new MenuScrollListener(this));
        appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        // Must be assigned before any selectTabSilently call, so that it removes and re-adds the
        // listener registered on the next line.
        tabListener = this;
        tabLayout.addOnTabSelectedListener(this);
        tvCancelView.setVisibility(View.GONE);
        // Loading starts last, so the adapter, scroller and tab listener all exist before any
        // result arrives.
        loadProductDetails();
    }

    public final void setupSelection(String optionKey) {
        // Each call builds a fresh selection from the current product, which discards any earlier
        // choices.
        SelectionState selection = new SelectionState();
        selection.init(product);
        productOptions = selection;
        // An empty key keeps the default selection. Otherwise the state is restored from the key
        // before the adapter is rebound.
        if (StringUtils.isEmpty(optionKey)) {
            menuAdapter.setSelection(productOptions);
        } else {
            productOptions.restore(optionKey);
            menuAdapter.setSelection(productOptions);
        }
        refreshProductView();
        updateResetButtonVisibility(product);
        // The last argument tells the tracker whether a saved selection was restored.
        productViewModel.trackProductView(
                product,
                categoryName == null ? "" : categoryName,
                cartItem,
                !StringUtils.isEmpty(optionKey));
        if (loadDuration == NO_VALUE) {
            loadDuration = System.currentTimeMillis() - startTime;
            productViewModel.trackLoadTime(
                    detailPageId,
                    loadDuration,
                    "DetailPage");
        }
    }

    public final void loadProductDetails() {
        // When offline, the error banner is shown and no request is made.
        if (NetworkUtils.isNetworkAvailable()) {
            showProgress();
            startTime = System.currentTimeMillis();
            // The LiveData is observed with the view lifecycle owner, so results are not delivered
            // after the view is destroyed.
            productViewModel.loadProducts(
                    productId, categoryId)
                    .observe(
                            this.getViewLifecycleOwner(),
                            new ProductDetailsObserver(this)
                    );
        } else {
            showErrorMessage(
                    getString(R.string.no_network_error_msg),
                    true);
        }
    }

    public final void refreshProductView() {
        // Set up the product header
        bindProductHeader(product);

        // Display the price label
        setBasePrice(product.getSpecialOriginalPrice());

        // Add a tab for each bundle option
        List<BundleProductOptions> bundleProductOptionsList = product.getBundleProductOptions();
        if (bundleProductOptionsList != null) {
            // This adds one tab per bundle option, inserted at the option's index so that tab
            // positions match the list positions onTabSelected scrolls to. The tabs of an earlier
            // refresh are removed first.
            tabLayout.removeAllTabs();
            for (int i = 0; i < bundleProductOptionsList.size(); i++) {
                String name = bundleProductOptionsList.get(i)
                        .getTitle();
                // After removeAllTabs the tab count equals i on every pass. For example, i=0 with
                // count 0 adds a tab, then i=1 with count 1 adds another, so a tab is added for
                // every option while tabLayout is bound.
                if (tabLayout != null && i <= tabLayout.getTabCount()) {
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setText(name);
                    tabLayout.addTab(tab, i);
                }
            }
        }

        // Show the price
        setPrice(product.getSpecialOriginalPrice());
        // Replaces the base price just shown with the selection total, so productOptions must
        // already exist when this method runs.
        setPrice(productOptions.getTotalPrice());
        // A null or empty option list is treated the same way and handed to onNoOptions.
        if (product.getBundleProductOptions() == null || (product.getBundleProductOptions() != null && product.getBundleProductOptions()
                .size() == 0)) {
            onNoOptions();
        }
    }

    /**
     * The message text is set even when show is false and the container is hidden.
     */
    public final void showErrorMessage(String errMessage, boolean show) {
        tvSnackBarMsg.setText(errMessage);
        llNetworkError.setVisibility(show
                ? View.VISIBLE
                : View.GONE);
    }

    /**
     * Example traces: with no options the button is hidden. With one option that has 0 or 1
     * product links it is hidden. With one option that has 3 links it is shown. With two or more
     * options it is shown whatever their links.
     */
    public final void updateResetButtonVisibility(ProductDbDto dealVariant) {

        if (dealVariant.getBundleProductOptions() != null && dealVariant.getBundleProductOptions()
                .size() > 0) {
            if (dealVariant.getBundleProductOptions()
                    .size() == 1) {
                if (dealVariant.getBundleProductOptions()
                        .get(0)
                        .getProductLinksList() != null
                        && dealVariant.getBundleProductOptions()
                        .get(0)
                        .getProductLinksList()
                        .size() > 1) {
                    nbReset.setVisibility(View.VISIBLE);
                } else {
                    nbReset.setVisibility(View.GONE);
                }
            } else {
                nbReset.setVisibility(View.VISIBLE);
            }
        } else {
            nbReset.setVisibility(View.GONE);
        }
    }

    /**
     * Contract the host activity must fulfil. onAttach enforces it, and add to cart relies on
     * onCartUpdated to report changes.
     */
    public interface LoginHost extends FragmentHost {
        void onCartUpdated();

    }
}
