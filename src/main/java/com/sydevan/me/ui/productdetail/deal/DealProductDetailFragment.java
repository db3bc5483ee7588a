/*
 * Runs the detail screen for a deal, in which the user picks a size and then fills each bundle
 * step before adding the deal to the cart. onAttach binds the host activity, onCreate reads the
 * arguments, and onViewCreated creates the view models and starts loading the deal. Once data
 * arrives, setupBundleTabs builds one DealSelectionHelper that is shared by every DealListFragment
 * page and by this fragment, and it creates one tab and one page per bundle option. Page callbacks
 * then update the tabs, the running price and the add-to-cart state. The add-to-cart click turns
 * the helper's state into a JSON payload and a list of customization records and sends them to
 * background cart tasks. setupBundleTabs must run before updateTabs, advanceToNextTab or
 * add-to-cart, because those calls read dealSelectionHelper and dealPagerAdapter.
 */
package com.sydevan.me.ui.productdetail.deal;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.pizza.PizzaBundle;
import com.sydevan.me.data.model.pizza.Variation;
import com.sydevan.me.ui.productdetail.ProductHeaderFragment;
import com.sydevan.me.ui.productdetail.deal.adapter.DealSizeChooseAdapter;
import com.sydevan.me.util.GlideWrapper;
import com.google.android.material.tabs.TabLayout;
import com.pizzahutapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.shared.core.lib.common.util.EditModeApplied;
import app.shared.AddCartTask;
import io.reactivex.Single;
import app.shared.TabPageChangeListener;
import app.shared.AnimationEndListener;
import app.shared.UpdateCartTask;
import app.shared.StringUtils;
import app.shared.ScaleAnimationEndListener;
import app.shared.DealOptionResolver;
import app.shared.UpdateEditCartTask;
import app.shared.core.lib.common.util.EditModeFailed;
import app.shared.AmountUtils;
import app.shared.AppResources;
import app.shared.NetworkUtils;
import app.shared.FragmentHost;
import app.shared.DealPagerAdapter;
import app.shared.TaskSchedulers;
import app.shared.ExtendedBottomSheetDialog;
import app.shared.SpringInterpolator;
import app.shared.AppPreferences;
import app.shared.AnalyticsEvents;
import app.shared.CartItemPayload;
import app.shared.core.lib.common.util.CartItemAddFailed;
import app.shared.AddCartErrorHandler;
import app.shared.AppDialogs;
import app.shared.ConfigRepository;
import app.shared.DealSelectionHelper;
import app.shared.CartRepository;
import app.shared.BundleUtils;
import app.shared.ImageLoader;
import app.shared.DealCartViewModel;
import app.shared.PriceObserver;
import app.shared.core.lib.common.util.CartProductSaved;
import app.shared.DealCartViewModelFactory;
import app.shared.AppBarOffsetListener;
import app.shared.CartErrorCallback;
import app.shared.DealBuilderViewModel;
import app.shared.DataObserver;
import app.shared.core.lib.common.util.CartItemAdded;
import app.shared.DealBuilderViewModelFactory;
import app.shared.DelayedScrollRunnable;
import app.shared.core.lib.common.util.CartItemUpdated;
import app.shared.AppContainer;
import app.shared.TabPostRunnable;
import app.shared.AddonsTask;
import app.shared.DealDataObserver;
import app.shared.core.lib.common.util.CartItemUpdateFailed;
import app.shared.core.lib.common.util.CartProductSaveFailed;
import app.shared.AddCartTaskRunner;

/**
 * Hosts the step tabs and their pager pages. The TabLayout listener moves the pager when a tab is
 * tapped, and the DealListListener methods receive add, remove and quantity events from the pages.
 */
public class DealProductDetailFragment extends ProductHeaderFragment implements TabLayout.OnTabSelectedListener, DealListFragment.DealListListener {

    /**
     * Keys for the fragment's argument Bundle. onCreate reads any key that is present, but
     * newInstance writes only the product id, category id, category name and customize-again flag,
     * so the edit-mode flag, cart table and product details keep their defaults unless a caller
     * adds them another way.
     */
    private static final String PRODUCT_ID = "PRODUCT_ID";
    private static final String CATEGORY_ID = "CATEGORY_ID";
    private static final String CART_TABLE = "CART_TABLE";
    private static final String IS_EDIT_MODE = "IS_EDIT_MODE";
    private static final String IS_CUSTOMIZE_AGAIN = "IS_CUSTOMIZE_AGAIN";
    private static final String CATEGORY_NAME = "CATEGORY_NAME";
    private static final String PRODUCT_DETAILS = "PRODUCT_DETAILS";

    /**
     * The size product: the options list of its first configurable option holds the sizes that the
     * size chooser, restoreCustomization, selectVariant and resetSelection work on. When it is
     * non-null it is also the product sent to the cart tasks in place of the deal.
     */
    public ProductDbDto product;
    /**
     * The hosting activity, assigned in onAttach. It is used to apply or remove links on the deal
     * and to leave the screen after a cart action.
     */
    public DealProductDetailFragment.ProductHostCallback host;


    /**
     * Views bound from the layout returned by getLayoutId; the image, serve, variant and price
     * views are rewritten by selectVariant whenever a size is applied.
     */
    @BindView(R.id.iv_pizza_image)
    public AppCompatImageView ivPizzaImage;
    @BindView(R.id.tv_serve)
    public AppCompatTextView tvServe;
    @BindView(R.id.tv_variant)
    public AppCompatTextView tvVariant;
    @BindView(R.id.tv_variant_header)
    public AppCompatTextView tvVariantHeader;
    @BindView(R.id.tv_price_deal)
    public AppCompatTextView tvDealPrice;
    @BindView(R.id.ll_deal_size)
    public LinearLayout llDealSize;

    @BindView(R.id.ll_bundle_group)
    public LinearLayout llBundleGroup;
    @BindView(R.id.tb_customization)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager2 viewPager;
    @BindView(R.id.container)
    public ConstraintLayout container;


    /**
     * Loads the deal and size data and sends the analytics events; created in onViewCreated, so it
     * is null before the view exists.
     */
    public DealBuilderViewModel priceViewModel;
    public DealPagerAdapter dealPagerAdapter;
    /**
     * Non-null only while the size dialog is open. showSizeChooser returns early when it is set,
     * which prevents a second dialog; both dialog callbacks clear it so the chooser can open
     * again.
     */
    public ExtendedBottomSheetDialog sizeChooserDialog;
    /**
     * Selection state for every visible bundle step, plus the extra-price totals. setupBundleTabs
     * replaces it with a new instance on every run, including after a reset, and hands that same
     * instance to each page.
     */
    public DealSelectionHelper dealSelectionHelper;
    public DealCartViewModel cartViewModel;

    /**
     * Stored customization used only by the third add-to-cart branch, where a saved customization
     * is added without changes.
     */
    public CustomizationTable customizationTable;
    /**
     * Customization text from the last setupBundleTabs call, also passed to every page.
     * scheduleAutoAdvance scrolls only when it is non-empty, and add-to-cart builds a fresh
     * payload when it is empty.
     */
    public String customizationString;
    public TabLayout.OnTabSelectedListener tabSelectedListener;
    /**
     * Created once and reused, so each call to onLinkClicked registers the same observer instance
     * with the same owner instead of stacking new ones.
     */
    private DataObserver linkObserver;
    /**
     * Kept so the previous callback can be unregistered before setupBundleTabs registers a new
     * one. Without that step every reset would add another page listener.
     */
    private TabPageChangeListener pageChangeCallback;

    public int productId;
    public int categoryId;
    public CartTable cartTable;
    /**
     * Read in onCreate. It decides the button label and whether the existing cart row is updated
     * or a new item is added.
     */
    public boolean isEditMode;
    public boolean isCustomizeAgain;

    /**
     * Stays empty when the arguments carry no category name.
     */
    public String categoryName = "";

    /**
     * Set when the user picks a size through the dialog. restoreCustomization then ignores the
     * saved size, and setupBundleTabs puts the add-to-cart button back into its incomplete state.
     */
    public boolean isAutoCustomizing = false;
    /**
     * The size applied last; selectVariant compares ids against it to skip a repeated pick of the
     * same size.
     */
    public Option selectedOption;

    /**
     * While it is false and a cart row exists, add-to-cart saves a copy of that row again instead
     * of rebuilding the payload.
     */
    public boolean hasUnsavedChanges; // Set once the deal selection has been changed

    /**
     * Passed unchanged to trackLoadTime together with the measured duration.
     */
    public long loadStartRef;
    public long startTimeMillis; // For measuring load time
    /**
     * Zero means no load time has been reported yet; the first of setupBundleTabs and
     * resetSelection to run reports it, and later calls skip the report.
     */
    public long loadDuration;

    public static final int NO_FLAG = 0;

    /**
     * Contract the host activity must meet: onAttach throws if the context does not implement it.
     * Both methods receive the link, a flag and the deal.
     */
    public interface ProductHostCallback extends FragmentHost {
        void applyLinkSelection(ProductLinks link, boolean checked, ProductDbDto product);
        void applyLinkRemoval(ProductLinks link, boolean checked, ProductDbDto product);
    }

    public DealProductDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment from the product and category ids, category name and customize-again
     * flag. Edit mode, the cart table and product details are not written, so they take their
     * default values in onCreate.
     */
    public static DealProductDetailFragment newInstance(int productsId, int CatId,
                                                        String categoryName, boolean isCustomizeAgain) {
        Bundle args = BundleUtils.bundleOf(PRODUCT_ID, productsId,
                CATEGORY_ID, CatId);
        args.putString(CATEGORY_NAME, categoryName);
        args.putBoolean(IS_CUSTOMIZE_AGAIN, isCustomizeAgain);
        DealProductDetailFragment fragment = new DealProductDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        if (isEditMode) tvAddToCart.setText(getString(R.string.update_cart));
        else tvAddToCart.setText(getString(R.string.add_to_cart));
        // Setup ViewModel
        priceViewModel = new ViewModelProvider(this,
                new DealBuilderViewModelFactory(new ConfigRepository(AppContainer.getInstance())))
                .get(DealBuilderViewModel.class);
        cartViewModel = new ViewModelProvider(this,
                new DealCartViewModelFactory(new CartRepository(AppContainer.getInstance()))).get(DealCartViewModel.class);

        // DealDataObserver receives this fragment, which lets loaded product data call back into
        // it.
        priceViewModel.productLiveData.observe(getViewLifecycleOwner(), new DealDataObserver(this));
        // The first load uses the ids from the arguments. Later loads come from selectVariant with
        // the id of the selected size item.
        observeDealPrice(productId, categoryId);
        tabLayout.setVisibility(View.VISIBLE);
        appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        tabSelectedListener = this;
        tabLayout.addOnTabSelectedListener(this);
        // Starts with the button in its missing-selection state and no image until steps are
        // filled.
        updateAddToCartState(true, false, null);
    }

    /**
     * Shows the progress indicator, stamps the start time and observes the load for the given ids
     * through a PriceObserver. Every size pick calls this again and resets startTimeMillis, but
     * loadDuration is reported only once.
     */
    public final void observeDealPrice(int productId, int catId) {
        showProgress();

        // Start timer for load duration measurement
        startTimeMillis = System.currentTimeMillis();

        priceViewModel.loadProducts(productId, catId)
                .observe(getViewLifecycleOwner(), new PriceObserver(this, catId));
    }

    /**
     * Restores the size selection from saved customization data.
     */
    public final void restoreCustomization(String optionString, String json) {
        if (!StringUtils.isEmpty(optionString) && !StringUtils.isEmpty(json)) {
            // Parse CustomizationDetailData from JSON
            List<CustomizationDetailData> cartCustomizationData = NetworkUtils.parseCustomizations(json);
            // A parse result that is null or empty leaves the screen as it is: neither restore nor
            // reset runs.
            if (cartCustomizationData != null && cartCustomizationData.size() > 0) {
                int selectedOptionId = cartCustomizationData.get(0).getOptionId();
                Option selectedOption = null;

                ProductDbDto prod = this.product;
                if (prod != null && prod.getConfigurableProductOptions() != null &&
                        prod.getConfigurableProductOptions().size() > 0 &&
                        prod.getConfigurableProductOptions().get(0).getOptions() != null) {

                    List<Option> options = prod.getConfigurableProductOptions().get(0).getOptions();

                    // Linear search that stops at the first option with the saved id; if none
                    // matches, selectedOption stays null and the else branch resets the selection.
                    for (int j = 0; j < options.size(); j++) {
                        if (selectedOptionId == options.get(j).getId()) {
                            selectedOption = options.get(j);
                            break;
                        }
                    }
                }

                //  Select Variant
                if (!isAutoCustomizing && selectedOption != null) {
                    ProductDbDto currentProduct = this.product;
                    if (currentProduct != null && currentProduct.getConfigurableProductOptions() != null &&
                            currentProduct.getConfigurableProductOptions().size() > 0 &&
                            currentProduct.getConfigurableProductOptions().get(0).getOptions() != null) {

                        List<Option> options = currentProduct.getConfigurableProductOptions().get(0).getOptions();

                        for (int j = 0; j < options.size(); j++) {
                            // Exactly one option ends up flagged 1, which is the flag the
                            // add-to-cart code searches for when it records the chosen size.
                            options.get(j).setIsSelected(selectedOption.getId() == options.get(j).getId() ? 1 : 0);
                        }
                    }

                    // isAutomatic is false, so restoring a saved size neither sets
                    // hasUnsavedChanges nor isAutoCustomizing.
                    selectVariant(false, selectedOption);
                } else {
                    resetSelection();
                }
            }
        } else {
            resetSelection();
        }
    }

    @Override
    public void onMaxUnitsReached(int maxAllowed, ProductLinks addOn) {
        // The limit and the link title fill the two placeholders of the format string.
        showMessage(String.format(getString(R.string.format_max_units_allowed_for), String.valueOf(maxAllowed), addOn.getTitle()));
    }

    @Override
    public void onTotalLimitReached(int maxTotal) {
        showMessage(String.format(getString(R.string.format_max_total_limit_msg), maxTotal));
    }

    @Override
    public void onAddonSelected(ProductLinks addOn, boolean autoAdvance) {
        host.applyLinkSelection(addOn, autoAdvance, productDetails);
        priceViewModel.trackDealBuilderLinksEvent(false, false, true, addOn, this.product == null ? productDetails : this.product);
        priceViewModel.trackSubProductSelection(addOn, productDetails, null, null);
    }

    @Override
    public void onProductOptionSelected(String optionId, String valueId, ProductLinks link, ConfigurableProductOption option) {
        priceViewModel.trackVariantSwitch(optionId, valueId, link, option, "Listing");
    }

    @Override
    public void onLinkClicked(ProductLinks clickedLink) {
        Single.fromCallable(new AddonsTask(clickedLink, dealPagerAdapter, dealSelectionHelper, cartViewModel.linkLiveData))
                .subscribeOn(TaskSchedulers.io)
                .subscribe(AddCartErrorHandler.INSTANCE, CartErrorCallback.INSTANCE);
        if (linkObserver == null) linkObserver = new DataObserver(this);
        cartViewModel.linkLiveData.observe(this, linkObserver);
    }

    @Override
    public void onLinkToggled(boolean autoAdvance, boolean shouldRemove, ProductLinks addOn) {
        priceViewModel.trackDealBuilderLinksEvent(autoAdvance, shouldRemove, false, addOn, this.product == null ? productDetails : this.product);
    }

    @Override
    public void onLinkRemoved(ProductLinks addOn, boolean isLast) {
        host.applyLinkRemoval(addOn, isLast, productDetails);
        priceViewModel.trackDealBuilderLinksEvent(false,  false, true, addOn, this.product == null ? productDetails : this.product);
        priceViewModel.trackSubProductSelection(addOn, productDetails, null, null);
    }

    @Override
    public void onLinkDetailsUpdated(ProductLinks link) {
        updateItemCountMessage(link.getDealListHelperUtil().bundleOption);
    }

    /**
     * Enables the button with the deal image, then shows the selling price of the first stored
     * customization entry as the price and the total. When the stored data parses to nothing, the
     * price views keep their values.
     */
    public final void applyCustomization(CustomizationTable cart) {
        updateAddToCartState(false, false, productDetails.getImage());
        List<CustomizationDetailData> storedCustomizations = NetworkUtils.parseCustomizations(cart.getCustomizationData());
        if (storedCustomizations != null && storedCustomizations.size() > 0) {
            setPrice(storedCustomizations.get(0).getSellingPrice());
            tvPriceTotal.setText(String.format(AppResources.getInstance().getString(R.string.txt_product_price),
                    StringUtils.formatAmount(storedCustomizations.get(0).getSellingPrice()),
                    AppContainer.getInstance().preferences.getCurrency()));
        }
    }

    // --- Interface Implementations ---

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null && viewPager != null) viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void updateTabs(boolean propagatePrice) {
        List<BundleProductOptions> bundleProductOptions = productDetails.getBundleProductOptions();
        boolean allStepsComplete = true;
        boolean allOptionalComplete = true;

        for (int i = 0; i < bundleProductOptions.size(); i++) {
            BundleProductOptions bundleProdOption = bundleProductOptions.get(i);
            List<ProductLinks> productLinksList = bundleProdOption.getProductLinksList();
            View tabView = this.tabLayout.getTabAt(i).getCustomView();

            if (productLinksList != null) {
                // The last link with a selected quantity represents the tab
                ProductLinks selectedAddon = null;
                // The loop does not stop at a match, so the last link with a quantity is the one
                // shown: with A at quantity 1 and B at quantity 2, the tab shows B.
                for (int j = 0; j < productLinksList.size(); j++) {
                    ProductLinks link = productLinksList.get(j);
                    if (link != null && link.getDealListHelperUtil() != null
                            && link.getDealListHelperUtil().selection.quantity > 0) {
                        selectedAddon = link;
                    }
                }
                if (selectedAddon != null) {
                    bindTabView(tabView, bundleProdOption, selectedAddon);
                } else {
                    bindTabView(tabView, bundleProdOption, null);
                }

                // isStepComplete with false checks the required minimum, and with true the
                // stricter full condition; one incomplete step clears the matching flag for the
                // whole deal.
                if (!dealSelectionHelper.isStepComplete(false, bundleProdOption)) allStepsComplete = false;
                if (!dealSelectionHelper.isStepComplete(true, bundleProdOption)) allOptionalComplete = false;

            } else {
                bindTabView(tabView, bundleProdOption, null);
                allStepsComplete = false;
                allOptionalComplete = false;
            }
        }

        if (propagatePrice) {
            hasUnsavedChanges = true;

            // The button is told what is missing: it stays in its incomplete state until every
            // required step is done.
            boolean requiredAddonsMissing = !allStepsComplete;
            boolean allAddOnsSelected = allOptionalComplete;

            updateAddToCartState(requiredAddonsMissing, allAddOnsSelected, productDetails.getImage());
            // The total is the deal's special price plus the helper's extra price; for example
            // 20.0 plus 4.5 shows 24.5 in the chosen currency.
            float addonsTotal = dealSelectionHelper.getExtraPrice();
            float deal_amt = productDetails.getSpecialOriginalPrice();
            float totalPrice = addonsTotal + deal_amt;

            setPrice(totalPrice);
            tvPriceTotal.setText(String.format(AppResources.getInstance().getString(R.string.txt_product_price),
                    StringUtils.formatAmount(totalPrice),
                    AppContainer.getInstance().preferences.getCurrency()));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_deal_product_detail;
    }

    @Override
    public void scheduleAutoAdvance() {
        boolean toCheckBundles = false;
        ProductDbDto helperProduct = dealSelectionHelper.product;
        if (helperProduct != null && helperProduct.getBundleProductOptions() != null) {
            toCheckBundles = true;
            for (int i = 0; i < dealSelectionHelper.product.getBundleProductOptions().size(); i++) {
                BundleProductOptions bundleProductOption = dealSelectionHelper.product.getBundleProductOptions().get(i);
                if (bundleProductOption == null || bundleProductOption.getProductLinksList() == null) {
                    toCheckBundles = false;
                    break;
                }
            }
        }
        if(toCheckBundles && !StringUtils.isEmpty(customizationString)) {
            new Handler().postDelayed(new DelayedScrollRunnable(this), 100);
        }
    }

    @Override
    public synchronized void advanceToNextTab(ProductLinks addon) {
        if (getActivity() == null || getView() == null) return;
        if (addon != null && addon.getDealListHelperUtil() != null && tabLayout != null) {
            boolean b = dealSelectionHelper.isStepComplete(false, addon.getDealListHelperUtil().bundleOption);
            boolean currentTabRequiredComplete = b;
            if (currentTabRequiredComplete) {
                int nextTab = tabLayout.getSelectedTabPosition() + 1;
                if (nextTab < dealPagerAdapter.getItemCount() && dealSelectionHelper.canAdvanceFrom(tabLayout.getSelectedTabPosition())) {
                    viewPager.setCurrentItem(nextTab);
                }
            }
        }
    }

    @Override
    public void animateAddedItem(ProductLinks addon) {
        if (addon.getHeight() > 0) {
            BundleProductOptions bundleProdOption = addon.getDealListHelperUtil().bundleOption;
            for (int i = 0; i < productDetails.getBundleProductOptions().size(); i++) {
                // Steps are matched by id, and the matching index i is used as the tab index.
                if (productDetails.getBundleProductOptions().get(i).getId() == bundleProdOption.getId()) {
                    ImageView tabIcon = this.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.iv_deals_tab_image);
                    AppCompatImageView ivItemAdded = new AppCompatImageView(getContext());
                    ivItemAdded.setId(View.generateViewId());
                    ivItemAdded.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    String imageUrl = addon.getImage();
                    GlideWrapper.Builder imageRequest = new GlideWrapper.Builder();
                    imageRequest.url = imageUrl;
                    imageRequest.fallbackUrl = imageUrl;
                    imageRequest.placeholderDrawable = AppResources.getInstance().getDrawable(R.drawable.placeholder_bg);
                    imageRequest.errorDrawable = AppResources.getInstance().getDrawable(R.drawable.placeholder_bg);
                    imageRequest.animate = true;
                    imageRequest.into(ivItemAdded);

                    // The view is added first so that the container supplies ConstraintLayout
                    // parameters, which are then edited and set back.
                    container.addView(ivItemAdded);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) ivItemAdded.getLayoutParams();

                    int tabLayoutBottomMargin = tabLayout.getBottom();
                    int linksListMargin = addon.getHeight() + tabLayoutBottomMargin;

                    // The image starts 12 dp below a point offset from the tab layout's bottom by
                    // the link height. For example, a height of 300 px and a tab bottom of 200 px
                    // give a top margin of 500 px plus 12 dp.
                    marginLayoutParams.topMargin = AmountUtils.dpToPx(12) + linksListMargin;
                    marginLayoutParams.setMarginStart(AmountUtils.dpToPx(20));
                    marginLayoutParams.setMarginEnd(AmountUtils.dpToPx(20));
                    marginLayoutParams.width = AmountUtils.dpToPx(130);
                    marginLayoutParams.height = AmountUtils.dpToPx(130);

                    ivItemAdded.setLayoutParams(marginLayoutParams);
                    float elevationInPixels = AmountUtils.dpToPx(20);

                    ivItemAdded.setElevation(elevationInPixels);
                    ConstraintSet set = new ConstraintSet();
                    set.clone(container);
                    // The horizontal anchor follows the app's language preference: the parent
                    // start edge for "En", otherwise the right edge.
                    if (AppPreferences.getInstance().getAppLanguage().equals("En")) {
                        set.connect(ivItemAdded.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                    } else {
                        set.connect(ivItemAdded.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                    }
                    set.connect(ivItemAdded.getId(), ConstraintSet.TOP, container.getId(), ConstraintSet.TOP);
                    set.applyTo(container);

                    float xTranslation = 0;
                    // The x target is the tab's x position minus the tab strip's scroll, kept
                    // within 0 to the strip width. For example, a tab at x 400 with scroll 100
                    // gives 300 on a 1080 px strip.
                    if (Locale.getDefault().getLanguage().equalsIgnoreCase("En")) {
                        float tabXPosition = tabLayout.getTabAt(i).view.getX();
                        xTranslation = tabXPosition - tabLayout.getScrollX();
                        if (xTranslation < 0) {
                            xTranslation = 0;
                        } else if (xTranslation > tabLayout.getWidth()) {
                            xTranslation = tabLayout.getWidth();
                        }
                    } else {
                        float tabXPosition = tabLayout.getTabAt(i).view.getX();
                        // In the other direction the target is measured from the right edge, so it
                        // is normally negative. A positive value is replaced by -160 dp, and
                        // values below minus the strip width are raised to minus the width.
                        xTranslation = tabXPosition - tabLayout.getScrollX() - tabLayout.getWidth();
                        if (xTranslation > 0) {
                            xTranslation = -AmountUtils.dpToPx(160);
                        } else if (xTranslation < -tabLayout.getWidth()) {
                            xTranslation = -tabLayout.getWidth();
                        }
                    }
                    // A 46 dp shift toward the icon is applied in both directions; the non-English
                    // path also adds back 160 dp to offset its right-edge anchoring.
                    if (Locale.getDefault().getLanguage().equalsIgnoreCase("En")) {
                        xTranslation -= AmountUtils.dpToPx(46);
                    } else {
                        xTranslation += AmountUtils.dpToPx(46);
                        xTranslation += AmountUtils.dpToPx(160);
                    }

                    ObjectAnimator animationX = ObjectAnimator.ofFloat(ivItemAdded, "translationX", xTranslation);
                    float yTranslation = 0;
                    // The target height is above the start point: the icon top minus the link
                    // height minus 70 dp. For example, an icon top of 20 px, a height of 300 px
                    // and 70 dp equal to 210 px give -490 px.
                    yTranslation = (tabIcon.getTop() - addon.getHeight() - AmountUtils.dpToPx(70));
                    ObjectAnimator animationY = ObjectAnimator.ofFloat(ivItemAdded, "translationY", yTranslation);

                    animationX.setDuration(500);
                    animationY.setDuration(500);

                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(animationX, animationY);
                    animatorSet.setInterpolator(new SpringInterpolator());
                    animatorSet.addListener(new AnimationEndListener(this, ivItemAdded, addon));

                    // The shrink to 30% plays first with the default duration.
                    // ScaleAnimationEndListener is handed the 500 ms move set, and the method
                    // returns after the first matching step.
                    ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(ivItemAdded, "scaleY", 1f, 0.3f);
                    ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(ivItemAdded, "scaleX", 1f, 0.3f);
                    AnimatorSet scaleDown = new AnimatorSet();
                    scaleDown.playTogether(scaleDownX, scaleDownY);

                    scaleDown.addListener(new ScaleAnimationEndListener(this, animatorSet));
                    scaleDown.start();
                    return;
                }
            }
        } else {
            advanceToNextTab(addon);
        }
    }

    /**
     * Translates from -offset to +offset and plays once more in reverse, so each call is two
     * passes of the given duration; 250 and 15 move the view 15 px each way for about 500 ms. The
     * same view is returned.
     */
    public View shakeView(View view, int duration, int offset) {
        Animation animation = new TranslateAnimation(-offset, offset, 0, 0);
        animation.setDuration(duration);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(1);
        view.startAnimation(animation);
        return view;
    }

    @OnClick({R.id.tv_add_to_cart, R.id.nb_reset, R.id.view_black_overlay, R.id.tv_change, R.id.tv_change_header})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Reset sorts each step's links with LinkComparator and clears every link's helper
            // data and the step's added flag. It then marks the screen changed, sets the button to
            // incomplete and rebuilds all tabs and pages. Passing null as the customization also
            // stops scheduleAutoAdvance from scrolling.
            case R.id.nb_reset:
                if (productDetails != null && dealSelectionHelper != null) {
                    if (dealSelectionHelper.product != null) {
                        List<BundleProductOptions> bundleProductOptions = dealSelectionHelper.product.getBundleProductOptions();
                        if (bundleProductOptions != null && bundleProductOptions.size() > 0) {
                            // Iterate through the bundle sections/option groups
                            for (int i = 0; i < bundleProductOptions.size(); i++) {
                                BundleProductOptions option = bundleProductOptions.get(i);

                                if (option != null && option.getProductLinksList() != null && option.getProductLinksList().size() > 0) {
                                    Collections.sort(option.getProductLinksList(), new DealSelectionHelper.LinkComparator());
                                    option.isAddonSelected = false;

                                    List<ProductLinks> productLinks = option.getProductLinksList();

                                    for (int j = 0; j < productLinks.size(); j++) {
                                        ProductLinks productLinks1 = productLinks.get(j);
                                        if (productLinks1 != null) {
                                            // Clear the previous selection state of the link
                                            productLinks1.setDealListHelperUtil(null);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    hasUnsavedChanges = true;
                    updateAddToCartState(true, false, null);
                    setupBundleTabs(null);
                    priceViewModel.trackDtoCustomizationReset((this.product == null) ? productDetails : this.product);
                }
                break;

            // There are three paths. An unchanged screen with an existing cart row saves a copy of
            // that row again. A changed screen, or one without saved customization text, builds a
            // full payload after validation. Otherwise the stored customizationTable is added as
            // it is.
            case R.id.tv_add_to_cart: {
                if (!hasUnsavedChanges && cartTable != null) {
                    CartTable cartTableCopy = cartTable;
                    try {
                        // If the row cannot be cloned, the original row object is passed to
                        // updateCart instead.
                        cartTableCopy = (CartTable) cartTableCopy.clone();
                    } catch (Exception e) {
                        // Keep the original table when it can't be copied
                    }
                    cartViewModel.repository.updateCart(cartTableCopy);
                    host.navigateBack();

                } else if (hasUnsavedChanges || StringUtils.isEmpty(customizationString)) {
                    // On an incomplete selection the background shakes, and the pager jumps to the
                    // first step that has no links or misses its required minimum, where that tab
                    // shakes too. The method returns without saving in every case.
                    if ((isSelectionIncomplete)) {
                        shakeView(clBg, 250, 15);
                        if (getActivity() == null || getView() == null || productDetails == null) {
                            return; // Returns out of the whole method if data is invalid
                        }
                        if (tabLayout != null && productDetails.getBundleProductOptions() != null) {
                            List<BundleProductOptions> bundleProductOptions = productDetails.getBundleProductOptions();
                            for (int i = 0; i < bundleProductOptions.size(); i++) {
                                BundleProductOptions bundleProdOption = bundleProductOptions.get(i);
                                View tabView = tabLayout.getTabAt(i).getCustomView();
                                if (bundleProdOption.getProductLinksList() == null) {
                                    viewPager.setCurrentItem(i);
                                    shakeView(tabView, 250, 15);
                                    break;
                                } else if (!dealSelectionHelper.isStepComplete(false, bundleProdOption)) {
                                    viewPager.setCurrentItem(i);
                                    shakeView(tabView, 250, 15);
                                    break;
                                }
                            }
                        }
                        return;
                    }

                    ProductDbDto sizeProduct = this.product;
                    ProductDbDto deal = productDetails;
                    CartRepository cartRepository = cartViewModel.repository;
                    AppPreferences.getInstance().setLastCartActionTime(System.currentTimeMillis());

                    // Skeleton of the cart JSON: deal id, category, type, zero price and quantity,
                    // and an empty "bundle" object. It is serialized and parsed again below so the
                    // filled payload is a separate object.
                    JSONObject basePayload = new JSONObject();
                    try {
                        basePayload.put("id", deal.getId());
                        basePayload.put("catId", deal.getCatId());
                        basePayload.put("price", 0);
                        basePayload.put("typeId", deal.getTypeId());
                        basePayload.put("qty", 0);
                        basePayload.put("bundle", new JSONObject());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String basePayloadString = basePayload.toString();

                    // Id of the first selected size option, 0 when none is selected
                    int selectedOptionId = 0;
                    if (sizeProduct != null && sizeProduct.getConfigurableProductOptions() != null
                            && sizeProduct.getConfigurableProductOptions().size() > 0) {
                        // The labeled break leaves both loops at the first option flagged 1, which
                        // stops the search at one size.
                        searchOptions:
                        for (int i = 0; i < sizeProduct.getConfigurableProductOptions().size(); i++) {
                            ConfigurableProductOption option = sizeProduct.getConfigurableProductOptions().get(i);
                            if (option != null && option.getOptions() != null && option.getOptions().size() > 0) {
                                for (int j = 0; j < option.getOptions().size(); j++) {
                                    Option sizeOption = option.getOptions().get(j);
                                    if (sizeOption != null && sizeOption.getIsSelected() == 1) {
                                        selectedOptionId = sizeOption.getId();
                                        break searchOptions;
                                    }
                                }
                            }
                        }
                    }

                    // The helper's product is the deal object given to it in setupBundleTabs,
                    // after hidden steps were split off.
                    List<BundleProductOptions> bundleProductOptions = dealSelectionHelper.product.getBundleProductOptions();
                    CartItemPayload cartItemPayload = new CartItemPayload();
                    float extraPrice = dealSelectionHelper.getExtraPrice();
                    float totalPrice = deal.getSpecialOriginalPrice() + extraPrice;

                    // Two parallel lists start with the same deal summary. With a special price of
                    // 20 and extras of 5, the summary records selling 25, default 20 and extra 5.
                    // Each selected link then appends its option record to the first list and its
                    // default record to the second.
                    ArrayList<CustomizationDetailData> customizations = new ArrayList<>();
                    CustomizationDetailData dealData = new CustomizationDetailData();
                    dealData.setTitle(deal.getName());
                    dealData.setSellingPrice(totalPrice);
                    dealData.setDefaultPrice(deal.getSpecialOriginalPrice());
                    dealData.setExtraPrice(totalPrice - deal.getSpecialOriginalPrice());
                    dealData.setOptionId(selectedOptionId);
                    customizations.add(dealData);

                    ArrayList<CustomizationDetailData> defaultCustomizations = new ArrayList<>();
                    CustomizationDetailData defaultDealData = new CustomizationDetailData();
                    defaultDealData.setTitle(deal.getName());
                    defaultDealData.setSellingPrice(totalPrice);
                    defaultDealData.setDefaultPrice(deal.getSpecialOriginalPrice());
                    defaultDealData.setExtraPrice(totalPrice - deal.getSpecialOriginalPrice());
                    defaultDealData.setOptionId(selectedOptionId);
                    defaultCustomizations.add(defaultDealData);

                    JSONObject cartPayload = null;
                    int totalQty = 0;
                    try {
                        cartPayload = new JSONObject(basePayloadString);
                        JSONObject bundleJson = (JSONObject) cartPayload.get("bundle");

                        // Hidden bundle options are always added with one unit per link
                        for (int i = 0; i < dealSelectionHelper.product.getHideBundleProductOptions().size(); i++) {
                            BundleProductOptions hiddenOption = dealSelectionHelper.product.getHideBundleProductOptions().get(i);
                            JSONObject optionJson = new JSONObject();
                            if (hiddenOption != null && (hiddenOption.getProductLinksList() != null
                                    && hiddenOption.getProductLinksList().size() > 0)) {
                                List<ProductLinks> productLinksList = hiddenOption.getProductLinksList();
                                for (int j = 0; j < productLinksList.size(); j++) {
                                    ProductLinks link = productLinksList.get(j);
                                    JSONObject linkJson = new JSONObject();
                                    linkJson.put("qty", 1);
                                    optionJson.put(String.valueOf(link.getId()), linkJson);
                                }
                                if (optionJson.length() > 0) {
                                    bundleJson.put(String.valueOf(hiddenOption.getId()), optionJson);
                                }
                            }
                        }

                        // For visible steps, each link with a positive quantity contributes its
                        // own customization JSON entry, stored under its link id, with "qty"
                        // replaced by the chosen quantity when the key exists. Links at quantity
                        // zero, and links whose JSON lacks their id, add nothing to the payload,
                        // the quantity or either list.
                        if (bundleProductOptions != null && bundleProductOptions.size() > 0) {
                            for (int i = 0; i < bundleProductOptions.size(); i++) {
                                BundleProductOptions bundleOption = bundleProductOptions.get(i);
                                JSONObject optionJson = new JSONObject();
                                if (bundleOption != null && (bundleOption.getProductLinksList() != null
                                        && bundleOption.getProductLinksList().size() > 0)) {
                                    List<ProductLinks> productLinksList = bundleOption.getProductLinksList();
                                    for (int j = 0; j < productLinksList.size(); j++) {
                                        ProductLinks link = productLinksList.get(j);
                                        if (link.getDealListHelperUtil().selection.quantity <= 0) {
                                            continue;
                                        }
                                        CartItemPayload linkCustomization = link.getDealListHelperUtil().customization;
                                        JSONObject linkPayload = new JSONObject(linkCustomization.customizationJson);
                                        if (!linkPayload.has(String.valueOf(link.getId()))) {
                                            continue;
                                        }
                                        JSONObject linkJson = (JSONObject) linkPayload.get(String.valueOf(link.getId()));
                                        if (linkJson.has("qty")) {
                                            linkJson.put("qty", link.getDealListHelperUtil().selection.quantity);
                                        }
                                        optionJson.put(String.valueOf(link.getId()), linkJson);
                                        // The item quantity is the sum over visible selected
                                        // links: quantities of 1 and 2 make 3.
                                        totalQty += link.getDealListHelperUtil().selection.quantity;

                                        CustomizationDetailData linkData;
                                        try {
                                            // The option record is cloned so that setting the step
                                            // image and name does not change the link's stored
                                            // record. If cloning fails, the original record is
                                            // changed and added instead.
                                            linkData = (CustomizationDetailData) linkCustomization.option.clone();
                                        } catch (CloneNotSupportedException e) {
                                            linkData = linkCustomization.option;
                                            e.printStackTrace();
                                        }
                                        linkData.setStepImage(link.getImage());
                                        linkData.setStepName(bundleOption.getSubtitle());
                                        customizations.add(linkData);
                                        defaultCustomizations.add(linkCustomization.defaultDetailData);
                                    }
                                    // A step whose links were all skipped leaves no key in
                                    // "bundle".
                                    if (optionJson.length() > 0) {
                                        bundleJson.put(String.valueOf(bundleOption.getId()), optionJson);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // A JSON failure can leave the payload partly filled; if the base copy could
                    // not be parsed, the string stays empty.
                    cartItemPayload.customizationJson = cartPayload == null ? "" : cartPayload.toString();
                    cartItemPayload.isBundle = true;
                    cartItemPayload.quantity = totalQty;
                    cartItemPayload.detailDataList = customizations;
                    cartItemPayload.defaultDetailDataList = defaultCustomizations;

                    // The size product is sent when one exists, otherwise the deal itself.
                    ProductDbDto cartProduct = sizeProduct != null ? sizeProduct : deal;
                    // The tasks are subscribed independently on the io scheduler, so this code
                    // enforces no order between them. The last one adds a new item, or, in edit
                    // mode, updates the existing row, and it is skipped when edit mode has no cart
                    // row.
                    Single.fromCallable(new AddCartTaskRunner(cartRepository, cartProduct, cartItemPayload, dealSelectionHelper))
                            .subscribeOn(TaskSchedulers.io)
                            .subscribe(CartProductSaved.INSTANCE, CartProductSaveFailed.INSTANCE);
                    Single.fromCallable(new AddCartTask(cartRepository, cartProduct, cartItemPayload, isEditMode))
                            .subscribeOn(TaskSchedulers.io)
                            .subscribe(EditModeApplied.INSTANCE, EditModeFailed.INSTANCE);
                    if (!isEditMode) {
                        Single.fromCallable(new UpdateCartTask(cartRepository, sizeProduct, deal, cartItemPayload, dealSelectionHelper))
                                .subscribeOn(TaskSchedulers.io)
                                .subscribe(CartItemAdded.INSTANCE, CartItemAddFailed.INSTANCE);
                    } else if (cartTable != null) {
                        Single.fromCallable(new UpdateEditCartTask(cartRepository, sizeProduct, deal, cartTable, cartItemPayload, dealSelectionHelper))
                                .subscribeOn(TaskSchedulers.io)
                                .subscribe(CartItemUpdated.INSTANCE, CartItemUpdateFailed.INSTANCE);
                    }

                    // Analytics errors are caught so they cannot stop the return to the previous
                    // screen.
                    try {
                        AnalyticsEvents.logAddToCart(
                                deal,
                                dealSelectionHelper.getTotalPrice(),
                                cartRepository.dataManager.preferences.getCurrency(),
                                "DetailPage"
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Navigation does not wait for the cart tasks to finish.
                    host.navigateBack();
                } else {
                    // Reached when saved customization text exists, nothing changed and no cart
                    // row was given, so the stored customization is added to the cart and logged
                    // with its selling price.
                    cartViewModel.repository.addCustomizedProduct(productDetails, customizationTable);

                    try {
                        AnalyticsEvents.logAddToCart(
                                productDetails,
                                customizationTable.getSellingPrice(),
                                AppContainer.getInstance().preferences.getCurrency(),
                                "DetailPage"
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    host.navigateBack();
                }
                break;
            }
            case R.id.tv_change:
            case R.id.tv_change_header:
                showSizeChooser();
                break;
            case R.id.view_black_overlay:
                // Tapping the dark overlay only hides it.
                viewBlackOverlay.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Synchronized, and guarded by the dialog field, so at most one chooser is open. It also
     * returns when the size product or its first options list is missing. A pick closes the dialog
     * and applies the size as an automatic, user-made change, and closing without a pick just
     * clears the field.
     */
    public synchronized void showSizeChooser() {
        if (product == null || product.getConfigurableProductOptions() == null ||
                product.getConfigurableProductOptions().size() <= 0 ||
                product.getConfigurableProductOptions().get(0).getOptions() == null ||
                sizeChooserDialog != null) {
            return;
        }
        sizeChooserDialog = AppDialogs.showDealSizeChooser(getContext(), product, new DealSizeChooseAdapter.SizeChooseListener() {
            @Override
            public void onSizeSelectionChanged(Option option, boolean selected) {
                sizeChooserDialog.dismiss();
                sizeChooserDialog = null;
                selectVariant(true, option);
            }

            @Override
            public void onClose() {
                sizeChooserDialog = null;
            }
        });
    }

    /**
     * Uses the given option or asks the resolver for the selected one in the first options list. A
     * null result leaves the screen through the host. A size with the same id as the last applied
     * one is ignored. Otherwise the price, pizza image and size labels are updated and the details
     * for that size item are loaded.
     */
    public final void selectVariant(boolean isAutomatic, Option preSelectedOption) {
        DealOptionResolver resolver = new DealOptionResolver();
        resolver.setProduct(this.product);
        Option selectedOption = preSelectedOption;
        if (selectedOption == null) selectedOption = resolver.getSelectedOption(product.getConfigurableProductOptions().get(0).getOptions());

        // Prevent redundant processing
        if (this.selectedOption != null && selectedOption != null && this.selectedOption.getId() == selectedOption.getId()) {
            return;
        }
        // Stored before the null check, so a null result also clears the remembered size.
        this.selectedOption = selectedOption;
        if (selectedOption == null) {
            host.navigateBack();
            return;
        }

        // Only dialog picks count as changes; restoring a saved size passes false and keeps the
        // unsaved flag as it was.
        if (isAutomatic) {
            hasUnsavedChanges = true;
            isAutoCustomizing = true;
        }

        setSizeSelectorVisible(true);

        // --- Determine Price and Item Data ---
        Item item = resolver.getSelectedItem(product.getConfigurableProductOptions());

        // Without a resolved item, the size selector is shown but the price, image, labels and
        // load are left as they were.
        if (item != null) {
            DealOptionResolver priceResolver = new DealOptionResolver();
            priceResolver.setProduct(product);
            Item priceItem = priceResolver.getSelectedItem(product.getConfigurableProductOptions());
            if (priceItem != null) {
                // Update Price UI
                tvDealPrice.setText(String.format(AppResources.getInstance().getString(R.string.txt_product_price),
                        StringUtils.formatAmount(priceItem.getFinalSpecialPrice()),
                        AppContainer.getInstance().preferences.getCurrency()));
                StringUtils.setCurrencyTextSize(tvDealPrice, tvDealPrice.getText().toString(), AppContainer.getInstance().preferences.getCurrency(),
                        AppResources.getInstance().getDimension(R.dimen.dp_10));
            }

            // --- Image and Text Setup ---
            // Update Pizza Variant Image
            PizzaBundle pizzaBundle = priceResolver.pizzaBundle;

            List<Variation> variations = pizzaBundle.getVariations();
            Variation selectedImageVariant = null;
            for (int i = 0; i < variations.size(); i++) {
                // The first variation whose alternate key contains the size title supplies the
                // image; a title such as "Large" matches any key containing that text.
                if (variations.get(i).getAlternateKey().contains(selectedOption.getTitle())) {
                    selectedImageVariant = variations.get(i);
                    break;
                }
            }
            if(selectedImageVariant!=null) {
                String imageUrl = selectedImageVariant.getImage();

                GlideWrapper.Builder imageRequest = new GlideWrapper.Builder();
                imageRequest.url = imageUrl;
                imageRequest.fallbackUrl = imageUrl;
                AppResources fa = AppResources.getInstance();
                imageRequest.placeholderDrawable = BundleUtils.getVariationPlaceholder(ivPizzaImage, selectedImageVariant, fa);
                AppResources fa2 = AppResources.getInstance();
                imageRequest.errorDrawable = BundleUtils.getVariationPlaceholder(ivPizzaImage, selectedImageVariant, fa2);
                imageRequest.animate = true;
                imageRequest.into(ivPizzaImage);

                // The serve text is cleared whether or not a matching image was found.
                tvServe.setText(null); // Clear serve text
            } else {
                ImageLoader.with(ivPizzaImage).load("").into(ivPizzaImage);
                tvServe.setText(null);
            }

            String optionTitle = selectedOption.getTitle();
            tvVariant.setText((optionTitle != null) ? optionTitle : "");
            tvVariantHeader.setText((optionTitle != null) ? optionTitle : "");

            // Load the details of the selected size
            observeDealPrice(item.getId(), product.getCatId());
        }
    }

    @Override
    public void setDealsEnabled(boolean enabled) {
        for (int i = 0; i < dealPagerAdapter.getItemCount(); i++) {
            DealListFragment fragment = (DealListFragment) dealPagerAdapter.getFragment(i);
            fragment.dealsEnabled = enabled;
            fragment.refreshDeals();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DealProductDetailFragment.ProductHostCallback) {
            host = (DealProductDetailFragment.ProductHostCallback) context;
        } else {
            throw new IllegalStateException(AppResources.getInstance().getString(R.string.host_must_implement_iloginhost));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Basic Argument Extraction
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(PRODUCT_ID)) productId = args.getInt(PRODUCT_ID);
            if (args.containsKey(CATEGORY_ID)) categoryId = args.getInt(CATEGORY_ID);
            if (args.containsKey(CART_TABLE)) cartTable = args.getParcelable(CART_TABLE);
            if (args.containsKey(IS_EDIT_MODE)) isEditMode = args.getBoolean(IS_EDIT_MODE);
            if(args.containsKey(IS_CUSTOMIZE_AGAIN)) isCustomizeAgain = args.getBoolean(IS_CUSTOMIZE_AGAIN);
            if (args.containsKey(PRODUCT_DETAILS)) productDetails = args.getParcelable(PRODUCT_DETAILS);
            if (args.containsKey(CATEGORY_NAME)) categoryName = args.getString(CATEGORY_NAME);
        }
    }

    /**
     * Reports the load time once, stores the customization text and, when the deal has bundle
     * options, builds a new helper. It splits hidden steps from visible ones, prepares each
     * visible step and resets the header and prices. It then rebuilds the tabs, one page per
     * visible step and the pager callbacks.
     */
    public final void setupBundleTabs(String customizationString) {
        // UI Load Duration Metrics Calculation
        if (loadDuration == 0) {
            loadDuration = System.currentTimeMillis() - startTimeMillis;
            priceViewModel.trackLoadTime(loadStartRef, loadDuration, "DetailPage");
        }

        this.customizationString = customizationString;

        // Bundle Product Logic
        if (productDetails.getBundleProductOptions() != null) {
            DealSelectionHelper selectionHelper = new DealSelectionHelper();
            selectionHelper.product = productDetails;
            this.dealSelectionHelper = selectionHelper;

            // Split hidden bundle options from the visible ones once
            ProductDbDto deal = productDetails;
            // The split runs only while the deal has no hidden list. For example, options A, B and
            // C with B hidden leave bundle options [A, C] and hidden options [B]. A later reset
            // finds the hidden list filled and keeps the split.
            if (deal.getHideBundleProductOptions() == null || deal.getHideBundleProductOptions().size() <= 0) {
                ArrayList<BundleProductOptions> visibleOptions = new ArrayList<>();
                ArrayList<BundleProductOptions> hiddenOptions = new ArrayList<>();
                for (int i = 0; i < deal.getBundleProductOptions().size(); i++) {
                    if (deal.getBundleProductOptions().get(i).getIsHidden() == 0) {
                        visibleOptions.add(deal.getBundleProductOptions().get(i));
                    } else {
                        hiddenOptions.add(deal.getBundleProductOptions().get(i));
                    }
                }
                deal.setHideBundleProductOptions(hiddenOptions);
                deal.setBundleProductOptions(visibleOptions);
            }

            List<BundleProductOptions> visibleBundleOptions = productDetails.getBundleProductOptions();
            if (visibleBundleOptions != null && visibleBundleOptions.size() > 0) {
                for (int i = 0; i < visibleBundleOptions.size(); i++) {
                    dealSelectionHelper.prepareOption(visibleBundleOptions.get(i));
                }
            }

            // Set Static Prices
            bindProductHeader(productDetails);
            // Base and current price both start at the deal's special price; extras are added
            // later by updateTabs.
            setBasePrice(productDetails.getSpecialOriginalPrice());
            setPrice(productDetails.getSpecialOriginalPrice());

            // Re-setup Tabs Layout
            tabLayout.removeAllTabs();
            List<BundleProductOptions> bundleProductOptions = productDetails.getBundleProductOptions();
            if (bundleProductOptions.size() > 0) {
                for (int i = 0; i < bundleProductOptions.size(); i++) {
                    BundleProductOptions productOption = bundleProductOptions.get(i);
                    if (productOption.getIsHidden() != 0) continue;

                    String title = productOption.getTitle();
                    String image = productOption.getImage();
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setCustomView(R.layout.deals_custom_tab);
                    View tabView = tab.getCustomView();

                    if (tabView != null) {
                        AppCompatTextView tvTabTitle = tabView.findViewById(R.id.tv_title);
                        AppCompatImageView ivImage = tabView.findViewById(R.id.iv_deals_tab_image);

                        loadImage(ivImage, image);
                        tvTabTitle.setText(title);
                        // Inserted at index i, and only the first tab added is selected.
                        tabLayout.addTab(tab, i, tabLayout.getTabCount() == 0);
                    }
                }
                // Post a runnable to run once the tabs are laid out
                tabLayout.post(new TabPostRunnable(this));
            }

            // Initialize ViewPager Adapter (DealListFragments)
            ArrayList<Fragment> fragments = new ArrayList<>();
            List<BundleProductOptions> bundleOptions = productDetails.getBundleProductOptions();

            for (int j = 0; j < bundleOptions.size(); j++) {
                // Pages receive the deal's id and category, not the ids from this fragment's
                // arguments, along with their index and the customization text.
                int productId = productDetails.getId();
                int catId = productDetails.getCatId();
                DealListFragment dealListFragment = new DealListFragment();

                Bundle arguments = BundleUtils.bundleOf("ARG_PARAM_PRODUCT_ID", productId, "ARG_PARAM_CAT_ID", catId);
                arguments.putInt("ARG_PARAM_POSITION", j);
                arguments.putString("ARG_PARAM_CUSTOMIZATION_STRING", customizationString);
                dealListFragment.setArguments(arguments);

                // The helper is set on the page object directly rather than through arguments, so
                // every page shares this fragment's instance.
                dealListFragment.dealSelectionHelper = dealSelectionHelper;
                fragments.add(dealListFragment);
            }
            dealPagerAdapter = new DealPagerAdapter(this, fragments);
            viewPager.setAdapter(dealPagerAdapter);
            // ViewPager2 accepts only limits of at least 1 besides its default, so the limit is
            // set only for a non-empty list. It keeps every page alive, which lets setDealsEnabled
            // reach all of them.
            if (fragments.size() > 0) viewPager.setOffscreenPageLimit(fragments.size());

            if (pageChangeCallback != null) viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
            pageChangeCallback = new TabPageChangeListener(this);
            viewPager.registerOnPageChangeCallback(pageChangeCallback);
        }

        // After a dialog pick, the rebuilt steps start empty, so the button goes back to its
        // incomplete state.
        if (isAutoCustomizing) {
            updateAddToCartState(true, false, null);
        }
    }

    /**
     * Clears every size flag in the first options list, then opens the chooser and shows the size
     * product's header and base price. The header and price steps read product directly, so
     * callers need it set. The load time is reported here if setupBundleTabs has not reported it
     * yet.
     */
    public final void resetSelection() {
        if (product != null && product.getConfigurableProductOptions() != null &&
                product.getConfigurableProductOptions().size() > 0 &&
                product.getConfigurableProductOptions().get(0).getOptions() != null) {
            for (int i = 0; i < product.getConfigurableProductOptions().get(0).getOptions().size(); i++) {
                product.getConfigurableProductOptions().get(0).getOptions().get(i).setIsSelected(0);
            }
        }
        showSizeChooser();
        bindProductHeader(product);
        setBasePrice(product.getSpecialOriginalPrice());

        if (loadDuration == 0) {
            loadDuration = System.currentTimeMillis() - startTimeMillis;
            priceViewModel.trackLoadTime(loadStartRef, loadDuration, "DetailPage");
        }
    }

    /**
     * A step with a chosen link shows that link's image, title and selected color. Its price line
     * is the sum of selling price times quantity over all chosen links of the step; for example
     * 2.5 × 2 plus 1.0 × 1 shows 6.0. A step with nothing chosen shows the step's own image and
     * title, with no price.
     */
    public final void bindTabView(View tabView, BundleProductOptions bundleProductOptions, ProductLinks selectedAddon) {
        AppCompatImageView ivImage = tabView.findViewById(R.id.iv_deals_tab_image);
        TextView tvTitle = tabView.findViewById(R.id.tv_title);
        AppCompatTextView tvPrice = tabView.findViewById(R.id.tv_price);

        if (selectedAddon != null) {
            loadImage(ivImage, selectedAddon.getImage());
            tvTitle.setText(selectedAddon.getTitle());
            tvTitle.setTextColor(getContext().getColor(R.color.tab_title_selected));

            // Extra price of all selected links of this step
            List<ProductLinks> productLinksList = bundleProductOptions.getProductLinksList();
            float addonsTotal = 0f;
            if (productLinksList != null) {
                for (int i = 0; i < productLinksList.size(); i++) {
                    ProductLinks link = productLinksList.get(i);
                    if (link != null && link.getDealListHelperUtil() != null
                            && link.getDealListHelperUtil().selection != null && link.getDealListHelperUtil().selection.quantity > 0
                            && link.getDealListHelperUtil().customization != null
                            && link.getDealListHelperUtil().customization.option != null) {
                        addonsTotal += link.getDealListHelperUtil().customization.option.getSellingPrice()
                                * link.getDealListHelperUtil().selection.quantity;
                        Log.d(DealSelectionHelper.TAG, "getStepExtraPrice: ");
                    }
                }
            }
            if (addonsTotal > 0f) {
                tvPrice.setVisibility(View.VISIBLE);
                // The amount is formatted with the currency, and the plus sign inside it is
                // colored with the cart_dotted_green color resource.
                AmountUtils.highlightText(tvPrice,
                        String.format(tvPrice.getContext().getString(R.string.simple_product_price_format),
                                BundleUtils.appendCurrency(AppContainer.getInstance().preferences,
                                        new StringBuilder().append(StringUtils.formatAmount(addonsTotal)))),
                        tvPrice.getContext().getString(R.string.plus),
                        tvPrice.getContext().getColor(R.color.cart_dotted_green));
            } else {
                tvPrice.setVisibility(View.GONE);
            }
        } else {
            loadImage(ivImage, bundleProductOptions.getImage());
            tvTitle.setText(bundleProductOptions.getTitle());
            tvPrice.setVisibility(View.GONE);
            tvTitle.setTextColor(getContext().getColor(R.color.c_offer_title));
        }
    }

    /**
     * Updates the summary text (e.g., "Select 1 more item to complete").
     * Aggregates the selected quantities of the links of the given bundle option.
     *
     */
    public final void updateItemCountMessage(BundleProductOptions linkBundleProductOptions) {
        // Sums the chosen quantities of the step's links and shows how many are still needed. When
        // nothing is chosen or the minimum is reached, the message is cleared. For example, a
        // minimum of 3 with 1 chosen asks for 2 more, named by the step's subtitle.
        if (getActivity() == null || getView() == null || linkBundleProductOptions == null ||
                linkBundleProductOptions.getProductLinksList() == null) return;

        int minimumQty = linkBundleProductOptions.getMinimumQty();
        int totalSelectedQty = 0;

        for (int i = 0; i < linkBundleProductOptions.getProductLinksList().size(); i++) {
            ProductLinks productLinks = linkBundleProductOptions.getProductLinksList().get(i);
            if (productLinks == null || productLinks.getDealListHelperUtil() == null) continue;

            CartItemPayload cartItemPayload = productLinks.getDealListHelperUtil().selection;
            if (cartItemPayload != null && cartItemPayload.quantity > 0) {

                // Special case for a bundle option with a single link
                if (linkBundleProductOptions.getProductLinksList().size() == 1 &&
                        !linkBundleProductOptions.getProductLinksList().get(0).getDealListHelperUtil().isQuantitySelectable() &&
                        linkBundleProductOptions.getMinimumQty() > 1) {
                    totalSelectedQty = linkBundleProductOptions.getMinimumQty();
                } else {
                    totalSelectedQty += cartItemPayload.quantity;
                }
            }
        }

        int quantityNeededToComplete = minimumQty - totalSelectedQty;

        if (totalSelectedQty == 0 || quantityNeededToComplete <= 0) {
            showStepMessage(null);
        } else {
            // The format joins four string resources with spaces and fills in the step subtitle
            // and the remaining count.
            String formattedMessage = String.format(
                    getString(R.string.formate_1) + " " +
                            getString(R.string.add_) + " " +
                            getString(R.string.formate_2) + " " +
                            getString(R.string.more_items_complete),
                    linkBundleProductOptions.getSubtitle(),
                    quantityNeededToComplete
            );
            showStepMessage(formattedMessage);
        }
    }
}
