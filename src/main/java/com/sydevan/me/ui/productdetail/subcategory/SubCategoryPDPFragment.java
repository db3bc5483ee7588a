/*
 * Hosts a product detail page where the shopper builds a deal from a chosen size (sub-category) by
 * picking one product in each of several tabs. Products load through DealBuilderViewModel, with
 * observers that receive this fragment. setupCustomizationTabs turns the loaded sub-category into
 * tab groups held in a shared BundleSelectionHelper, with one SubCategoryListFragment page per
 * group. Each page reports picks back through SubCategoryListener. onSelectionChanged then
 * rebuilds the selected list, the tab views and the price. Once every group has a pick, the
 * add-to-cart button opens a summary sheet whose button runs AddToCartTask off the main thread.
 * The size chooser swaps the sub-category and reloads its products.
 */
package com.sydevan.me.ui.productdetail.subcategory;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.data.model.menu.SubCategoryModel;
import com.sydevan.me.ui.productdetail.ProductHeaderFragment;
import com.sydevan.me.ui.productdetail.subcategory.adapter.SubCategoryCompleteAdapter;
import com.sydevan.me.ui.productdetail.subcategory.adapter.SubCategorySizeChooseAdapter;
import com.sydevan.me.util.GlideWrapper;
import com.google.android.material.tabs.TabLayout;
import com.pizzahutapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import io.reactivex.Single;
import app.core.main.shared.common.support.TabData;
import app.shared.core.lib.common.util.CartItemAddFailed;
import app.shared.StringUtils;
import app.core.main.shared.common.support.ProductListObserver;
import app.shared.AmountUtils;
import app.shared.AppResources;
import app.shared.NetworkUtils;
import app.shared.FragmentHost;
import app.shared.DealPagerAdapter;
import app.shared.TaskSchedulers;
import app.shared.BundleSelectionHelper;
import app.shared.ExtendedBottomSheetDialog;
import app.shared.SpringInterpolator;
import app.shared.AppPreferences;
import app.shared.AnalyticsEvents;
import app.shared.AppDialogs;
import app.shared.ConfigRepository;
import app.shared.core.lib.common.util.CartItemAdded;
import app.shared.CartRepository;
import app.shared.BundleUtils;
import app.shared.ImageLoader;
import app.shared.DealCartViewModel;
import app.shared.DealCartViewModelFactory;
import app.core.main.shared.common.support.DismissListener;
import app.shared.DealBuilderViewModel;
import app.shared.AppBarOffsetListener;
import app.core.main.shared.common.support.AddToCartClickListener;
import app.shared.DealBuilderViewModelFactory;
import app.core.main.shared.common.support.ProductLoadObserver;
import app.shared.AppContainer;
import app.core.main.shared.common.support.AddToCartTask;
import app.core.main.shared.common.support.DealObserver;
import app.core.main.shared.common.support.AddToCartObserver;
import app.core.main.shared.common.support.PageChangeCallback;
import app.shared.ConstraintSetBuilder;
import app.core.main.shared.common.support.TranslationEndListener;
import app.shared.ScaleAnimationEndListener;

/**
 * Acts as its own TabLayout listener and as the listener each page fragment reports picks, limits
 * and additions to, so every selection event is funnelled through this one instance.
 */
public class SubCategoryPDPFragment extends ProductHeaderFragment implements TabLayout.OnTabSelectedListener, SubCategoryListFragment.SubCategoryListener {

    /**
     * Argument keys read in onCreate. newInstance writes only the product id, parent id, category
     * name and customize-again entries, so the cart, edit-mode and details keys are read only when
     * present.
     */
    private static final String ARG_PARAM_PARENT_ID = "PARENT_ID";
    private static final String CART_TABLE = "CART_TABLE";
    private static final String IS_EDIT_MODE = "IS_EDIT_MODE";
    private static final String IS_CUSTOMIZE_AGAIN = "IS_CUSTOMIZE_AGAIN";
    private static final String PRODUCT_DETAILS = "PRODUCT_DETAILS";

    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.container)
    public ConstraintLayout container;

    @BindView(R.id.tv_price_deal)
    public AppCompatTextView tvDealPrice;

    @BindView(R.id.tb_customization)
    public TabLayout tabLayout;

    @BindView(R.id.view_pager)
    public ViewPager2 viewPager;

    @BindView(R.id.iv_pizza_image)
    public AppCompatImageView ivPizzaImage;

    @BindView(R.id.tv_variant)
    public AppCompatTextView tvVariant;

    @BindView(R.id.tv_variant_header)
    public AppCompatTextView tvVariantHeader;

    @BindView(R.id.tv_serve)
    public AppCompatTextView tvServe;


    @BindView(R.id.ll_bundle_group)
    public LinearLayout llBundleGroup;


    @BindView(R.id.ll_deal_size)
    public LinearLayout llDealSize;

    /**
     * Non-null only while the size chooser is open. showSizeChooser checks it so a second tap does
     * not open another chooser, and both chooser callbacks reset it to null.
     */
    public ExtendedBottomSheetDialog sizeChooserDialog;
    /**
     * Last summary sheet shown; showBottomSheet returns early while it is still showing, so
     * repeated taps don't stack sheets.
     */
    public ExtendedBottomSheetDialog completeDialog;


    /**
     * Category id used by the first loadProducts call in onViewCreated.
     */
    public int productId;
    /**
     * Created in onCreate and handed by reference to every page fragment, so its groups list (one
     * TabData per tab) is the single shared record of what each tab offers and which item is
     * picked.
     */
    public BundleSelectionHelper customizationHelper;
    /**
     * Rebuilt on each onSelectionChanged with at most one product per group, then sorted by
     * default price, highest first; the summary sheet lists and prices this list.
     */
    public List<ProductDbDto> selectedProducts;
    public DealBuilderViewModel subCategoryViewModel;
    public DealCartViewModel dealViewModel;
    public DealPagerAdapter pagerAdapter;

    /**
     * Becomes true once the shopper picks a size in the chooser. From then on, saved
     * customizations from the cart item or the customization table are no longer applied.
     */
    public boolean isSelectionChanged;
    public SubCategoryModel selectedSubCategory;


    /**
     * Set by every loadProducts call; loadDuration is computed from it only while loadDuration is
     * still zero, so only the first finished load is tracked.
     */
    public long loadStartTime;
    public long loadDuration;
    /**
     * Id sent with the load-time tracking event.
     */
    public long categoryId;
    /**
     * Saved customization text and data taken from the cart item or the customization table; the
     * data is passed to each page and the text is passed into setupCustomizationTabs.
     */
    public String customizationString;
    public String customizationData;
    /**
     * Set by initCategory. Analytics calls fall back to defaultCategory while this is null, and
     * initCustomization fills it from defaultCategory when empty.
     */
    public CategoryModel category;
    public CartTable cartItem;
    public boolean isEditMode;
    /**
     * When true, initCustomization builds fresh tabs and skips all saved customizations.
     */
    public boolean customizeAgain;
    /**
     * setupCustomizationTabs does nothing while this is null, and onSelectionChanged reads its
     * image, so it must be set before selections arrive.
     */
    public CategoryModel defaultCategory;

    public TabLayout.OnTabSelectedListener tabSelectedListener;
    /**
     * Kept so a rebuild of the tabs can unregister the previous callback before registering a new
     * one, instead of stacking callbacks on the pager.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    public SubCategoryPDPFragment.ProductChoiceHost host;
    public CustomizationTable customizationTable;

    /**
     * Starts as an empty string so the field is not null when the argument is absent.
     */
    public String categoryName = "";

    /**
     * Builds the fragment with its arguments. The product id under "PRODUCT_ID" becomes the
     * category id of the first product load.
     */
    public static SubCategoryPDPFragment newInstance(int productId, int parentId, String categoryName, boolean isCustomizeAgain) {
        Bundle args = BundleUtils.bundleOf("PRODUCT_ID", productId, ARG_PARAM_PARENT_ID, parentId);
        args.putString("CATEGORY_NAME", categoryName);
        args.putBoolean(IS_CUSTOMIZE_AGAIN, isCustomizeAgain);
        SubCategoryPDPFragment fragment = new SubCategoryPDPFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Handles taps on the overlay, the two change-size links, the add-to-cart button and the reset
     * button.
     */
    @OnClick({R.id.view_black_overlay, R.id.tv_change, R.id.tv_add_to_cart, R.id.tv_change_header, R.id.nb_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_black_overlay:
                viewBlackOverlay.setVisibility(View.GONE);
                break;
            case R.id.tv_change_header:
            // Both the inline and the header change link open the same size chooser.
            case R.id.tv_change:
                showSizeChooser();
                break;

            case R.id.tv_add_to_cart:
                // For an incomplete selection, the whole card shakes. The loop then shows the
                // first tab whose group has no product list or no picked item and shakes that tab
                // too; break stops at the first such tab. Tabs and groups are built from the same
                // list, so index a matches in both.
                if (isSelectionIncomplete) {
                    shakeView(clBg, 250, 15);
                    List<TabData> tabDataList = customizationHelper.groups;
                    for (int a = 0; a < tabDataList.size(); a++) {
                        TabData tabData = tabDataList.get(a);
                        View viewAtPosition = tabLayout.getTabAt(a).getCustomView();

                        if (tabData.products == null) {
                            viewPager.setCurrentItem(a);
                            shakeView(viewAtPosition, 250, 15);
                            break;
                        } else if (!customizationHelper.hasSelectedItems(tabData)) {
                            viewPager.setCurrentItem(a);
                            shakeView(viewAtPosition, 250, 15);
                            break;
                        }
                    }


                } else {
                    // A complete selection shows the summary sheet instead of adding to the cart
                    // at once.
                    showBottomSheet();
                }
                break;
            // Reset runs only once the default category and a chosen size exist. It clears the
            // selection helper on every product copy in every group, then rebuilds the tabs with
            // no saved customization.
            case R.id.nb_reset:
                if (defaultCategory != null) {
                    if (customizationHelper != null && selectedSubCategory != null) {
                        List<TabData> tabDataList = customizationHelper.groups;
                        if (tabDataList != null && tabDataList.size() > 0) {
                            for (int a = 0; a < tabDataList.size(); a++) {
                                TabData tabData = tabDataList.get(a);
                                if (tabData != null && tabData.products != null && tabData.products.size() > 0) {
                                    for (int b = 0; b < tabData.products.size(); b++) {
                                        ProductDbDto productDbDto = tabData.products.get(b);
                                        if (productDbDto != null) {
                                            productDbDto.setSubCategoryListHelperUtil(null);
                                        }
                                    }
                                }
                            }
                        }
                        setupCustomizationTabs(null);

                        // Log the reset to analytics
                        DealBuilderViewModel dealBuilderViewModel = subCategoryViewModel;
                        CategoryModel categoryModel = category;
                        if (categoryModel == null) {
                            categoryModel = defaultCategory;
                        }
                        String language = dealBuilderViewModel.dependencies.dataManager.preferences.getAppLanguage();
                        if (categoryModel != null) {
                            Bundle bundle = new Bundle();
                            if (categoryModel.getId() > 0) {
                                bundle.putString("item_id", String.valueOf(categoryModel.getId()));
                            }
                            if (!StringUtils.isEmpty(categoryModel.getName())) {
                                bundle.putString("item_name", categoryModel.getName());
                            }
                            if (categoryModel.getParentId() > 0) {
                                bundle.putString("item_category", AnalyticsEvents.getCategoryName(categoryModel.getParentId()));
                            }
                            bundle.putString("language", language);
                            App.firebaseAnalytics.logEvent("product_customization_reset", bundle);
                        }
                    }
                }

                break;
        }
    }


    /**
     * Requires the hosting context to implement ProductChoiceHost; otherwise attaching throws
     * IllegalStateException, so host is never null after attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SubCategoryPDPFragment.ProductChoiceHost) {
            this.host = (SubCategoryPDPFragment.ProductChoiceHost) context;
        } else {
            throw new IllegalStateException(AppResources.getInstance().getString(R.string.host_must_implement_iloginhost));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_deal_product_detail;
    }


    /**
     * The selection helper is created here, before any view exists, so it is ready to be shared
     * with the pages when the tabs are built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.customizationHelper = new BundleSelectionHelper();
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("PRODUCT_ID")) {
                this.productId = args.getInt("PRODUCT_ID");
            }
            if (args.containsKey(ARG_PARAM_PARENT_ID)) {
                int parentId = args.getInt(ARG_PARAM_PARENT_ID);
            }
            if (args.containsKey(CART_TABLE)) {
                this.cartItem = args.getParcelable(CART_TABLE);
            }
            if (args.containsKey(IS_EDIT_MODE)) {
                this.isEditMode = args.getBoolean(IS_EDIT_MODE);
            }

            if (args.containsKey(IS_CUSTOMIZE_AGAIN)) {
                this.customizeAgain = args.getBoolean(IS_CUSTOMIZE_AGAIN);
            }

            if (args.containsKey(PRODUCT_DETAILS)) {
                this.productDetails = args.getParcelable(PRODUCT_DETAILS);
            }

            if (args.containsKey("CATEGORY_NAME")) {
                this.categoryName = args.getString("CATEGORY_NAME");
            }
        }
    }

    /**
     * Slides the view from -offset to +offset pixels over duration, then reverses once. With 250
     * and 15, it moves 30 px right in 250 ms and back in another 250 ms, 500 ms in total. The
     * animation does not fill after, so the view ends drawn at its own position.
     */
    public View shakeView(final View view, int duration, int offset) {
        TranslateAnimation anim = new TranslateAnimation(-offset, offset, 0, 0);
        anim.setDuration(duration);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(1);
        view.startAnimation(anim);
        return view;
    }


    /**
     * Order matters here: both view models are obtained before loadProducts, because loadProducts
     * reads subCategoryViewModel at once.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvAddToCart.setText(getString(isEditMode ? R.string.update_cart : R.string.add_to_cart));

        // Look up or create the view models in this fragment's store
        DealBuilderViewModelFactory builderFactory = new DealBuilderViewModelFactory(new ConfigRepository(AppContainer.getInstance()));
        // A view model already stored in this fragment's store is reused rather than recreated.
        this.subCategoryViewModel = new ViewModelProvider(getViewModelStore(), builderFactory).get(DealBuilderViewModel.class);

        // The cart view model supplies the cart LiveData that addToCart hands to its task and
        // observes.
        DealCartViewModelFactory cartFactory = new DealCartViewModelFactory(new CartRepository(AppContainer.getInstance()));
        this.dealViewModel = new ViewModelProvider(getViewModelStore(), cartFactory).get(DealCartViewModel.class);

        // Status updates are observed for the view's lifetime and delivered to this fragment
        // through DealObserver.
        this.subCategoryViewModel.statusLiveData.observe(getViewLifecycleOwner(), new DealObserver(this));
        loadProducts(productId, 1);


        tabLayout.setVisibility(View.VISIBLE);
        appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));

        tabSelectedListener = this;
        tabLayout.addOnTabSelectedListener(this);
        // The first argument means "selection incomplete" (onSelectionChanged passes
        // !isAllSelected), so the page starts in the incomplete state until every tab has a pick.
        updateAddToCartState(true, false, null);
        tvSavedDetails.setVisibility(View.GONE);
    }

    /**
     * Moves the pager on after a pick. It does nothing when the fragment is detached, when the
     * product has no helper, or when its group still has no selected item. With two pages and tab
     * 0 selected, next is 1 < 2 and the pager moves; on tab 1, next is 2 and it stays.
     */
    public final void advanceToNextTab(ProductDbDto selectedProduct) {
        if (getActivity() == null || getView() == null) {
            return;
        }

        if (selectedProduct.getSubCategoryListHelperUtil() == null) {
            return;
        }

        if (!customizationHelper.hasSelectedItems(selectedProduct.getSubCategoryListHelperUtil().tabData)) {
            return;
        }

        int next = tabLayout.getSelectedTabPosition() + 1;
        if (next < pagerAdapter.getItemCount()) {
            viewPager.setCurrentItem(next);
        }
    }

    /**
     * Puts the total limit into the formatted message string before showing it.
     */
    @Override
    public void onTotalLimitReached(int totalLimit) {
        showMessage(String.format(getString(R.string.format_max_total_limit_msg), totalLimit));
    }

    @Override
    public void onIndividualLimitReached(int baseLimit) {
        showMessage(getString(R.string.format_max_individual_limit_msg));
    }

    /**
     * Forwards the pick to deal-builder tracking, using the default category while category is
     * still null.
     */
    @Override
    public void onProductSelectionChanged(boolean selected, boolean firstIteration, ProductDbDto productDbDto) {
        DealBuilderViewModel dealBuilderViewModel = subCategoryViewModel;
        CategoryModel categoryModel = category;
        dealBuilderViewModel.trackDealBuilderEvent(selected, firstIteration, false, productDbDto, (categoryModel == null) ? defaultCategory : categoryModel);
    }


    /**
     * Logs the variant switch with "Listing" as its source.
     */
    @Override
    public void onVariantSwitched(String oldVariantName, String newVariantName, ProductDbDto productDetails, ConfigurableProductOption configurableProductOption) {
        AnalyticsEvents.logVariantSwitch(oldVariantName, newVariantName, productDetails, configurableProductOption, "Listing");

    }

    /**
     * Tells the host first, then logs two tracking events: an add event and a sub-product
     * selection, each with the category or its default fallback.
     */
    @Override
    public void onProductAdded(ProductDbDto productDbDto, boolean isSelected) {
        host.onDealProductAdded(productDbDto, isSelected, defaultCategory);
        DealBuilderViewModel dealBuilderViewModel = subCategoryViewModel;
        CategoryModel categoryModel = category;
        dealBuilderViewModel.trackDealBuilderEvent(false, false, true, productDbDto, (categoryModel == null) ? defaultCategory : categoryModel);
        DealBuilderViewModel dealBuilderViewModel2 = subCategoryViewModel;
        CategoryModel categoryModel2 = category;
        dealBuilderViewModel2.trackSubProductSelection(null, null, productDbDto, (categoryModel2 == null) ? defaultCategory : categoryModel2);
    }


    /**
     * Builds a new summary sheet on each call unless the previous one is still showing.
     */
    public final void showBottomSheet() {
        if (this.completeDialog != null && this.completeDialog.isShowing()) {
            return;
        }


        boolean updateCart = isEditMode;

        Context context = getContext();
        BundleSelectionHelper customizationHelper = this.customizationHelper;
        List<ProductDbDto> selectedProducts = this.selectedProducts;

        // The sheet's add button adds productDetails to the cart; dismissing the sheet does
        // nothing further.
        AppDialogs.MarkerCallbackFour callback = new AppDialogs.MarkerCallbackFour() {

            @Override
            public void onAddToCartClicked() {
                addToCart(productDetails);
            }

            @Override
            public void onDismissed() {
            }
        };

        final ExtendedBottomSheetDialog dialog = new ExtendedBottomSheetDialog(context, 0);
        dialog.setContentView(R.layout.bottomsheet_sub_category_item);

        final AppCompatTextView tvAddToCart = dialog.findViewById(R.id.tv_add_to_cart);
        final AppCompatTextView tvItems = dialog.findViewById(R.id.tv_items);
        final AppCompatTextView tvItemsLabel = dialog.findViewById(R.id.tv_items_label);
        final AppCompatTextView tvPrice = dialog.findViewById(R.id.tv_price);
        final AppCompatImageView ivProductImage = dialog.findViewById(R.id.iv_product_image);

        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        dialog.setOnDismissListener(new DismissListener(callback));
        // The list shows selectedProducts as onSelectionChanged last built and sorted it.
        recyclerView.setAdapter(new SubCategoryCompleteAdapter(selectedProducts));


        AppDialogs.loadProductImage(ivProductImage, customizationHelper.subCategory.getImage());
        tvAddToCart.setOnClickListener(new AddToCartClickListener(callback, dialog));
        // The item count shown is fixed at one for the whole deal.
        tvItems.setText(String.valueOf(1));
        tvItemsLabel.setText(AppResources.getInstance().getString(R.string.item));
        // Shows the helper's total for selectedProducts, followed directly by the currency with no
        // space; for example, an amount formatted as 25.00 with currency X shows as "25.00X".
        tvPrice.setText(String.format("%s%s", StringUtils.formatAmount(customizationHelper.getTotalPrice(selectedProducts)), AppPreferences.getInstance().getCurrency()));
        tvAddToCart.setText(updateCart ? context.getString(R.string.update_cart) : context.getString(R.string.add_to_cart));


        dialog.show();
        // Stored after show so the isShowing guard at the top catches the next call.
        this.completeDialog = dialog;

    }


    /**
     * Starts a product load for a category and page: onViewCreated passes page 1 and
     * selectSubCategory passes 0. The previous source is removed first so only the newest request
     * feeds categoryLiveData. Observers are cleared before re-observing so ProductLoadObserver is
     * never registered twice on the view's lifecycle.
     */
    public final void loadProducts(int categoryId, int page) {
        showProgress();
        loadStartTime = System.currentTimeMillis();
        DealBuilderViewModel dealBuilderViewModel = subCategoryViewModel;
        dealBuilderViewModel.categoryLiveData.removeSource(dealBuilderViewModel.categorySource);
        LiveData fetchProducts = dealBuilderViewModel.dependencies.fetchProducts(categoryId, 10, 1, page);
        dealBuilderViewModel.categorySource = fetchProducts;
        dealBuilderViewModel.categoryLiveData.addSource(fetchProducts, new ProductListObserver(dealBuilderViewModel));
        dealBuilderViewModel.categoryLiveData.removeObservers(getViewLifecycleOwner());
        dealBuilderViewModel.categoryLiveData.observe(getViewLifecycleOwner(), new ProductLoadObserver(this));
    }

    /**
     * Rebuilds every tab group, tab view and page from helper.subCategory. It must run after the
     * default category, the helper's sub-category and (if any) its category are set. A null or
     * empty customizationString also clears the saved customization data the pages receive.
     */
    public final void setupCustomizationTabs(String customizationString) {
        if (this.defaultCategory == null) {
            return;
        }

        DealBuilderViewModel dealBuilderViewModel;
        // Load time is tracked only the first time tabs are built, since loadDuration is non-zero
        // afterwards.
        if (loadDuration == 0) {
            loadDuration = System.currentTimeMillis() - loadStartTime;
            dealBuilderViewModel = subCategoryViewModel;
            dealBuilderViewModel.trackLoadTime(this.categoryId, loadDuration, "DetailPage");
        }
        if (StringUtils.isEmpty(customizationString)) {
            this.customizationData = null;
        }

        BundleSelectionHelper helper = this.customizationHelper;
        CategoryModel categoryModel = helper.category;
        int stepRepeat = 1;


        // The category's step repeat wins when non-empty, else the sub-category's, else it stays
        // 1. For example, category "" and sub-category "2" gives 2, so three tabs; both empty
        // gives two tabs. A non-numeric value makes Integer.parseInt throw NumberFormatException.
        if ((categoryModel == null || StringUtils.isEmpty(categoryModel.getStepRepeat())) ? !StringUtils.isEmpty(helper.subCategory.getStepRepeat()) : true) {
            if (categoryModel == null || StringUtils.isEmpty(categoryModel.getStepRepeat())) {
                stepRepeat = Integer.parseInt(helper.subCategory.getStepRepeat());
            } else {
                stepRepeat = Integer.parseInt(helper.category.getStepRepeat());
            }

        }
        // Cleared first so repeated calls replace the groups rather than append to them.
        helper.groups.clear();

        // Stamps each source product with the sub-category id before copies are made, so every
        // copy carries it.
        for (int i = 0; i < helper.subCategory.getProducts().size(); i++) {
            helper.subCategory.getProducts().get(i).setCatId(helper.subCategory.getId());
        }
        List<ProductDbDto> products = new ArrayList<>(helper.subCategory.getProducts());
        int tabIndex = 0;
        // Builds stepRepeat + 1 groups, each with its own clone of every product, so a pick in one
        // tab is kept on different objects from the same product in another tab. If clone fails,
        // the original object is used and is then shared between tabs.
        while (tabIndex < stepRepeat + 1) {
            TabData tabData = new TabData();
            tabData.index = tabIndex;
            List<ProductDbDto> tabProducts = new ArrayList<>();
            for (int productIndex = 0; productIndex < products.size(); productIndex++) {
                try {
                    tabProducts.add((ProductDbDto) products.get(productIndex).clone());
                } catch (CloneNotSupportedException e) {
                    tabProducts.add(products.get(productIndex));
                    e.printStackTrace();
                }
            }
            tabData.products.clear();
            tabData.products.addAll(tabProducts);
            // The first tab gets the "first pizza" title and every later tab the "second pizza"
            // title.
            if (tabIndex == 0) {
                tabData.title = AppResources.getInstance().getString(R.string.select_first_pizza);
            } else {
                tabData.title = AppResources.getInstance().getString(R.string.select_second_pizza);
            }
            helper.groups.add(tabData);
            tabIndex++;
        }
        this.tabLayout.removeAllTabs();
        ArrayList<TabData> list = this.customizationHelper.groups;
        for (int groupIndex = 0; groupIndex < list.size(); groupIndex++) {
            String title = list.get(groupIndex).title;
            TabLayout.Tab newTab = this.tabLayout.newTab();
            newTab.setCustomView(R.layout.deals_custom_tab);
            View customView = newTab.getCustomView();
            if (customView != null) {
                AppCompatTextView tvTitle = customView.findViewById(R.id.tv_title);
                AppCompatImageView ivTab = customView.findViewById(R.id.iv_deals_tab_image);
                loadTabImage(ivTab, null);
                tvTitle.setText(title);
                // A tab is added only when its custom view inflated, and only the first one added
                // is selected.
                this.tabLayout.addTab(newTab, groupIndex, this.tabLayout.getTabCount() == 0);
            }
        }
        // One page per group. Position and customization string go into the arguments, while the
        // helper and the saved data are set on fields, so every page works on the same helper
        // instance.
        ArrayList<Fragment> fragList = new ArrayList<>();
        for (int i = 0; i < this.customizationHelper.groups.size(); i++) {
            SubCategoryListFragment fragment = new SubCategoryListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("ARG_PARAM_POSITION", i);
            bundle.putString("ARG_PARAM_CUSTOMIZATION_STRING", customizationString);
            fragment.setArguments(bundle);
            fragment.customizationHelper = this.customizationHelper;
            fragment.customizationData = this.customizationData;
            fragList.add(fragment);
        }
        DealPagerAdapter dealPagerAdapter = new DealPagerAdapter(this, fragList);
        this.pagerAdapter = dealPagerAdapter;
        this.viewPager.setAdapter(dealPagerAdapter);
        // ViewPager2 rejects an offscreen limit of zero, so the limit is set only when there are
        // pages. Setting it to the page count keeps every page alive while switching tabs.
        if (fragList.size() > 0) {
            this.viewPager.setOffscreenPageLimit(fragList.size());
        }
        if (pageChangeCallback != null) {
            this.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = new PageChangeCallback(this);
        this.viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }


    /**
     * An empty image falls back to the pizza drawable; otherwise the inherited loader is used.
     */
    public final void loadTabImage(AppCompatImageView ivTab, String image) {
        if (StringUtils.isEmpty(image)) {
            ImageLoader.with(ivTab).load(R.drawable.ic_pizza).into(ivTab);
        } else {
            loadImage(ivTab, image);
        }
    }

    /**
     * Runs AddToCartTask with the product, the pager adapter and the cart LiveData on the io
     * scheduler, with shared success and failure handlers. The cart LiveData observer is removed
     * and added again, tied to the fragment's lifecycle, so repeated taps leave a single
     * AddToCartObserver.
     */
    @Override
    public void addToCart(ProductDbDto productDbDto) {
        DealCartViewModel dealCartViewModel = this.dealViewModel;
        DealPagerAdapter pagerAdapter = this.pagerAdapter;
        LiveData cartLiveData = dealCartViewModel.cartLiveData;
        AddToCartTask addToCartTask = new AddToCartTask(productDbDto, pagerAdapter, cartLiveData);
        Single.fromCallable(addToCartTask).subscribeOn(TaskSchedulers.io).subscribe(CartItemAdded.INSTANCE, CartItemAddFailed.INSTANCE);
        cartLiveData.removeObservers(this);
        cartLiveData.observe(this, new AddToCartObserver(this));
    }

    /**
     * Recomputes the state from the groups. For each tab, it shows the last product with a
     * quantity above zero and adds it to selectedProducts. A group with no product list or no
     * selected item marks the deal incomplete. For example, if group one has a product with
     * quantity 1 and group two has none, the list has one entry, the button stays incomplete and
     * no sheet opens.
     */
    @Override
    public void onSelectionChanged(boolean showSheet) {
        boolean isAllSelected = true;
        selectedProducts = new ArrayList<>();
        List<TabData> list = customizationHelper.groups;
        for (int position = 0; position < list.size(); position++) {
            TabData groupData = list.get(position);

            List<ProductDbDto> products = groupData.products;
            TabLayout.Tab newTab = this.tabLayout.getTabAt(position);
            View customView = newTab.getCustomView();

            if (products != null) {
                // The last product with a selected quantity in this group
                ProductDbDto selectedProduct = null;
                for (int i = 0; i < products.size(); i++) {
                    ProductDbDto product = products.get(i);
                    if (product != null && product.getSubCategoryListHelperUtil() != null
                            && product.getSubCategoryListHelperUtil().selection.quantity > 0) {
                        selectedProduct = product;
                    }
                }
                if (selectedProduct != null) {
                    bindTabView(customView, groupData, selectedProduct);
                    selectedProducts.add(selectedProduct);
                } else {
                    bindTabView(customView, groupData, null);
                }
                if (!customizationHelper.hasSelectedItems(groupData)) isAllSelected = false;
            } else {
                bindTabView(customView, groupData, null);
                isAllSelected = false;

            }
        }
        // Needs defaultCategory to be set, because its image is read here.
        updateAddToCartState(!isAllSelected, false, defaultCategory.getImage());


        // Highest default price first. Each selected product must have a helper whose
        // customization option is set, because the comparator reads them without checks.
        Collections.sort(selectedProducts, new DefaultPriceComparator());


        // The same total is written to both the price line and the total price line.
        float totalPrice = customizationHelper.getTotalPrice(selectedProducts);
        float totalPrice2 = totalPrice;
        tvPrice.setText(String.format(AppResources.getInstance().getString(R.string.txt_product_price), StringUtils.formatAmount(totalPrice2), AppContainer.getInstance().preferences.getCurrency()));

        tvPriceTotal.setText(String.format(AppResources.getInstance().getString(R.string.txt_product_price), StringUtils.formatAmount(totalPrice), AppContainer.getInstance().preferences.getCurrency()));

        // The sheet opens only when the caller asks for it and every group has a pick.
        if (showSheet && isAllSelected) {
            showBottomSheet();
        }
    }

    /**
     * Fills one tab's custom view. With a product, it shows that product's image and name in the
     * selected color and a "+ extra" price. Without one, it shows the placeholder image, the group
     * title, the offer color and no price.
     */
    public final void bindTabView(View customView, TabData data, ProductDbDto productDbDto) {
        AppCompatImageView ivTab = customView.findViewById(R.id.iv_deals_tab_image);
        AppCompatTextView tvTitle = customView.findViewById(R.id.tv_title);
        AppCompatTextView tvPrice = customView.findViewById(R.id.tv_price);

        if (productDbDto != null) {
            loadTabImage(ivTab, productDbDto.getImage());
            tvTitle.setText(productDbDto.getName());
            Context context = getContext();
            tvTitle.setTextColor(context.getColor(R.color.tab_title_selected));

            // Sum of the extra prices of the selected products in this step
            List<ProductDbDto> products = data.products;
            // Sums the extras over every picked product in the group, not just the one shown. For
            // example, picks with extras 2.0 and 1.5 show 3.5 with currency. A sum of zero hides
            // the price.
            float stepExtraPrice;
            if (products != null) {
                stepExtraPrice = 0.0F;
                for (int i = 0; i < products.size(); i++) {
                    ProductDbDto product = products.get(i);
                    if (product != null && product.getSubCategoryListHelperUtil() != null
                            && product.getSubCategoryListHelperUtil().selection != null
                            && product.getSubCategoryListHelperUtil().selection.quantity > 0
                            && product.getSubCategoryListHelperUtil().customization != null
                            && product.getSubCategoryListHelperUtil().customization.option != null) {
                        stepExtraPrice += product.getSubCategoryListHelperUtil().customization.option.getExtraPrice();
                        Log.d(BundleSelectionHelper.TAG, "getStepExtraPrice: ");
                    }
                }
            } else {
                stepExtraPrice = 0.0F;
            }
            if (stepExtraPrice > 0) {
                tvPrice.setVisibility(View.VISIBLE);
                String str = tvPrice.getContext().getString(R.string.simple_product_price_format);
                Object[] objArr = new Object[1];
                objArr[0] = BundleUtils.appendCurrency(AppContainer.getInstance().preferences, new StringBuilder().append(StringUtils.formatAmount(stepExtraPrice)));

                // Highlights the plus sign in green inside the formatted price text.
                AmountUtils.highlightText(tvPrice, String.format(
                        str,
                        objArr
                ), tvPrice.getContext().getString(R.string.plus), tvPrice.getContext().getColor(R.color.cart_dotted_green));

            } else {
                tvPrice.setVisibility(View.GONE);
            }
        } else {
            loadTabImage(ivTab, null);
            tvTitle.setText(data.title);
            tvPrice.setVisibility(View.GONE);
            Context context = getContext();
            tvTitle.setTextColor(context.getColor(R.color.c_offer_title));

        }

    }

    /**
     * Orders products by default price from highest to lowest: 12 against 9 returns -1, so 12
     * comes first; equal prices return 0.
     */
    public static class DefaultPriceComparator implements Comparator<ProductDbDto> {
        @Override
        public int compare(ProductDbDto obj1, ProductDbDto obj2) {
            float price1 = obj1.getSubCategoryListHelperUtil().customization.option.getDefaultPrice();
            float price2 = obj2.getSubCategoryListHelperUtil().customization.option.getDefaultPrice();
            if (price1 > price2)
                return -1;
            else if (price1 < price2)
                return 1;
            else
                return 0;
        }
    }


    /**
     * Keeps the pager on the page of the tab the shopper taps.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null && viewPager != null) {
            viewPager.setCurrentItem(tab.getPosition());
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Flies a copy of the picked product's image to its tab. A product with no positive height
     * skips the animation and only advances the tab. The tab is found by matching the group index
     * stored on the product's helper; no match means nothing happens.
     */
    @Override
    public void animateProductToTab(ProductDbDto productDbDto) {
        if (productDbDto.getHeight() <= 0) {
            advanceToNextTab(productDbDto);
            return;
        }
        final int duration = 500;
        int index = -1;
        TabData data = productDbDto.getSubCategoryListHelperUtil().tabData;
        for (int i = 0; i < customizationHelper.groups.size(); i++) {
            if (customizationHelper.groups.get(i).index == data.index) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        AppCompatImageView ivToTab = tab.getCustomView().findViewById(R.id.iv_deals_tab_image);


        // A new 130 dp square image is placed in the container 12 dp below the product's height
        // under the tab layout. Its elevation lets it draw above the content.
        AppCompatImageView ivProductImage = new AppCompatImageView(getContext());
        ivProductImage.setId(View.generateViewId());
        ivProductImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideWrapper.Builder options = new GlideWrapper.Builder();
        options.url = productDbDto.getImage();
        options.fallbackUrl = productDbDto.getImage();
        options.errorDrawable = AppResources.getInstance().getDrawable(R.drawable.placeholder_bg);
        options.placeholderDrawable = AppResources.getInstance().getDrawable(R.drawable.placeholder_bg);
        options.animate = true;
        options.into(ivProductImage);

        container.addView(ivProductImage);
        ConstraintLayout.LayoutParams layoutParamsProduct = (ConstraintLayout.LayoutParams) ivProductImage.getLayoutParams();
        layoutParamsProduct.topMargin = (tabLayout.getBottom() + productDbDto.getHeight() + AmountUtils.dpToPx(12));
        layoutParamsProduct.setMarginStart(AmountUtils.dpToPx(20));
        layoutParamsProduct.setMarginEnd(AmountUtils.dpToPx(20));
        layoutParamsProduct.width = AmountUtils.dpToPx(130);
        layoutParamsProduct.height = AmountUtils.dpToPx(130);


        ivProductImage.setLayoutParams(layoutParamsProduct);
        ivProductImage.setElevation(AmountUtils.dpToPx(20));

        // Sides: 2 = right, 3 = top, 6 = start; target id 0 is the parent
        ConstraintSetBuilder set = new ConstraintSetBuilder();
        set.clone(container);
        // English layout anchors the image to the start of the parent; other languages anchor it
        // to the right. Both anchor its top to the container's top.
        if (AppPreferences.getInstance().getAppLanguage().equals("En")) {
            set.connect(ivProductImage.getId(), 6, 0, 6);
        } else {
            set.connect(ivProductImage.getId(), 2, 0, 2);
        }
        set.connect(ivProductImage.getId(), 3, container.getId(), 3);


        set.applyTo(container);

        float translationHorizontal = 0.0F;

        // English layout aims at the tab's on-screen x, clamped to 0..width, then moves 46 dp
        // left. Otherwise x is measured from the right edge; a positive result becomes -160 dp and
        // values below -width are clamped, then 206 dp are added. For example, with x 200, scroll
        // 0 and width 1000, the result is -800 plus 206 dp.
        if (Locale.getDefault().getLanguage().equalsIgnoreCase("En")) {
            float left = tabLayout.getTabAt(index).view.getX() - tabLayout.getScrollX();
            if (left < 0) left = 0;
            else if (left > tabLayout.getWidth()) left = tabLayout.getWidth();
            translationHorizontal = left;

        } else {
            float left = tabLayout.getTabAt(index).view.getX() - tabLayout.getScrollX() - tabLayout.getWidth();
            if (left > 0) left = -AmountUtils.dpToPx(160);
            else if (left < -tabLayout.getWidth()) left = -tabLayout.getWidth();
            translationHorizontal = left;
        }
        translationHorizontal += (Locale.getDefault().getLanguage().equalsIgnoreCase("En") ? -AmountUtils.dpToPx(46) : AmountUtils.dpToPx(46) + AmountUtils.dpToPx(160));

        ObjectAnimator translationX = ObjectAnimator.ofFloat(ivProductImage, "translationX", translationHorizontal);
        // Vertically the image travels up to the tab image's top, less the product height and 70
        // dp.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(ivProductImage, "translationY", ivToTab.getTop() - productDbDto.getHeight() - AmountUtils.dpToPx(70));
        translationX.setDuration(duration);
        translationY.setDuration(duration);
        AnimatorSet translateAnim = new AnimatorSet();
        translateAnim.playTogether(translationX, translationY);
        translateAnim.setInterpolator(new SpringInterpolator());
        // TranslationEndListener receives the floating view and the product when the flight ends.
        translateAnim.addListener(new TranslationEndListener(this, ivProductImage, productDbDto));

        // The scale set, from full size down to 0.3, is the one started here. The translate set is
        // handed to its end listener instead of being started directly.
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivProductImage, "scaleY", 1.0f, 0.3f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivProductImage, "scaleX", 1.0f, 0.3f);
        AnimatorSet scaleAnim = new AnimatorSet();
        scaleAnim.playTogether(scaleX, scaleY);
        scaleAnim.addListener(new ScaleAnimationEndListener(this, translateAnim));

        scaleAnim.start();
    }


    /**
     * Opens the chooser only when the category has sizes and none is already open. Choosing a size
     * closes it, clears the reference and selects that size as a shopper choice. Closing only
     * clears the reference, so the next tap can open it again.
     */
    public synchronized void showSizeChooser() {
        if (category != null && category.getSubcategories() != null && category.getSubcategories().size() > 0) {
            if (sizeChooserDialog == null) {
                sizeChooserDialog = AppDialogs.showSubCategorySizeChooser(getContext(), category, new SubCategorySizeChooseAdapter.SizeChooseListener() {
                    @Override
                    public void onSizeSelectionChanged(SubCategoryModel model, boolean selected) {
                        sizeChooserDialog.dismiss();
                        sizeChooserDialog = null;
                        selectSubCategory(true, model);
                    }

                    @Override
                    public void onClose() {
                        sizeChooserDialog = null;
                    }
                });
            }
        }
    }


    /**
     * With no model given, it takes the first sub-category whose selected flag is 1; this needs
     * category to be set. Choosing the current size again does nothing. If no size is found, the
     * choice is cleared and the host is asked to clear its selection. Otherwise it updates the
     * header image and names, then reloads products for that size from page 0.
     */
    public final void selectSubCategory(boolean selectedByUser, SubCategoryModel model) {
        if (model == null) {
            List<SubCategoryModel> subcategories = category.getSubcategories();
            for (int i = 0; i < subcategories.size(); i++) {
                if (subcategories.get(i).getSelected() == 1) {
                    model = subcategories.get(i);
                    break;
                }
            }
        }
        if (selectedSubCategory != null && model != null && selectedSubCategory.getId() == model.getId()) {
            return;
        }
        selectedSubCategory = model;
        if (model == null) {
            host.clearSelection();
            return;
        }

        // Only a shopper's choice sets isSelectionChanged, which later stops saved customizations
        // from being applied.
        if (selectedByUser) {
            isSelectionChanged = true;
        }
        showProgress();
        GlideWrapper.Builder options = new GlideWrapper.Builder();
        options.url = model.getImage();
        options.fallbackUrl = model.getImage();
        options.errorDrawable = AppResources.getInstance().getDrawable(R.drawable.ph_placeholder_logo);
        options.placeholderDrawable = AppResources.getInstance().getDrawable(R.drawable.ph_placeholder_logo);
        options.animate = true;
        options.into(ivPizzaImage);
        tvServe.setText(null);

        String title = model.getName();
        tvVariant.setText(title);
        tvVariantHeader.setText(title);
        loadProducts(selectedSubCategory.getId(), 0);
    }


    /**
     * Decides which saved customization seeds the tabs. With customize-again, it builds fresh
     * tabs. With no cart item, it uses the customization table. With a cart item and no size
     * change, it uses the cart item's strings. After a size change, it builds fresh tabs.
     */
    public final void initCustomization() {

        if (this.category == null) {
            initCategory(this.defaultCategory);
        }
        if (this.customizeAgain) {
            setupCustomizationTabs(null);
            return;
        }
        this.customizationString = null;
        this.customizationData = null;
        if (this.cartItem == null) {
            CustomizationTable customizationTable2 = this.customizationTable;
            if (customizationTable2 != null) {
                SubCategoryModel selectedSubCategory2 = null;
                // The table's saved data is used only if its first parsed option id matches a
                // sub-category whose selected flag is 1 and the shopper has not changed the size.
                // For example, option 42 against sizes 41 (flag 0) and 42 (flag 1) matches 42.
                List<CustomizationDetailData> parseCustomizations = NetworkUtils.parseCustomizations(customizationTable2.getCustomizationData());
                if (parseCustomizations != null && parseCustomizations.size() > 0) {
                    int optionId = parseCustomizations.get(0).getOptionId();
                    CategoryModel categoryModel = this.category;

                    if (!(categoryModel == null || categoryModel.getSubcategories() == null || categoryModel.getSubcategories().size() <= 0)) {
                        List<SubCategoryModel> subCategoryModels = categoryModel.getSubcategories();
                        int i = 0;
                        while (true) {
                            if (i >= subCategoryModels.size()) {
                                break;
                            } else if (optionId == subCategoryModels.get(i).getId() && subCategoryModels.get(i).getSelected() == 1) {
                                selectedSubCategory2 = subCategoryModels.get(i);
                                break;
                            } else {
                                i++;
                            }
                        }
                    }
                    if (!this.isSelectionChanged && selectedSubCategory2 != null) {
                        this.customizationString = this.customizationTable.getCustomization();
                        this.customizationData = this.customizationTable.getCustomizationData();
                    } else if (this.category == null) {
                        this.customizationString = this.customizationTable.getCustomization();
                        this.customizationData = this.customizationTable.getCustomizationData();
                    }
                }
            }
            setupCustomizationTabs(this.customizationString);
        } else if (!this.isSelectionChanged) {
            this.customizationData = this.cartItem.getCustomizationData();
            this.customizationString = this.cartItem.getCustomization();
            setupCustomizationTabs(this.cartItem.getCustomization());
        } else {
            setupCustomizationTabs(null);
        }
    }


    /**
     * With changes, every size is deselected and the chooser is opened so the shopper picks again;
     * load time is tracked if it has not been yet. Without changes, the tabs are seeded through
     * initCustomization.
     */
    public final void handleCustomizationChange(boolean hasChanges) {
        DealBuilderViewModel dealBuilderViewModel;
        if (hasChanges) {
            CategoryModel categoryModel = category;
            if (!(categoryModel == null || categoryModel.getSubcategories() == null || categoryModel.getSubcategories().size() <= 0)) {
                for (int i = 0; i < category.getSubcategories().size(); i++) {
                    category.getSubcategories().get(i).setSelected(0);
                }
            }
            showSizeChooser();
            if (loadDuration == 0) {
                loadDuration = System.currentTimeMillis() - loadStartTime;
                dealBuilderViewModel = subCategoryViewModel;
                dealBuilderViewModel.trackLoadTime(categoryId, loadDuration, "DetailPage");
                return;
            }
            return;
        }
        initCustomization();

    }
    
    /**
     * Applies saved customization data. Empty text or data falls back to
     * handleCustomizationChange, and data that parses to nothing ends the call. Unlike
     * initCustomization, the size is matched by the first option id alone, without checking its
     * selected flag.
     */
    public final void applyCustomization(boolean hasChanges, String uom, String customizationData) {
        if (StringUtils.isEmpty(uom) || StringUtils.isEmpty(customizationData)) {
            handleCustomizationChange(hasChanges);
            return;
        }
        List<CustomizationDetailData> data = NetworkUtils.parseCustomizations(customizationData);
        if (data == null || data.size() <= 0) {
            return;
        }
        int optionId = data.get(0).getOptionId();
        CategoryModel categoryModel = this.category;

        SubCategoryModel subCategory = null;
        if (!(categoryModel == null || categoryModel.getSubcategories() == null || categoryModel.getSubcategories().size() <= 0)) {
            List<SubCategoryModel> subCategoryModels = categoryModel.getSubcategories();
            int i = 0;
            while (true) {
                if (i >= subCategoryModels.size()) {
                    break;
                } else if (optionId == subCategoryModels.get(i).getId()) {
                    subCategory = subCategoryModels.get(i);
                    break;
                } else {
                    i++;
                }
            }
        }
        // After a shopper's size change, or when no size matches, the saved data is ignored.
        if (this.isSelectionChanged || subCategory == null) {
            handleCustomizationChange(hasChanges);
            return;
        }
        // With changes, only the matched size is flagged selected and it is chosen as a
        // non-shopper pick, so isSelectionChanged stays as it was.
        if (hasChanges) {
            CategoryModel categoryModel2 = this.category;

            if (!(categoryModel2 == null || categoryModel2.getSubcategories() == null || categoryModel2.getSubcategories().size() <= 0)) {
                List<SubCategoryModel> subCategoryModels2 = categoryModel2.getSubcategories();
                for (int i2 = 0; i2 < subCategoryModels2.size(); i2++) {
                    subCategoryModels2.get(i2).setSelected(subCategory.getId() == subCategoryModels2.get(i2).getId() ? 1 : 0);
                }
            }
            selectSubCategory(false, subCategory);
            return;
        }
        initCustomization();
    }

    /** Takes the sub-category deal as loaded: its sizes, and its name and picture in the header. */
    public final void initCategory(CategoryModel categoryModel) {
        this.category = categoryModel;
        // The helper's category is the one whose step repeat setupCustomizationTabs reads first.
        customizationHelper.category = categoryModel;
        tvProductName.setText(categoryModel.getName());
        tvToolbarTitle.setText(categoryModel.getName());
        loadImage(ivProductImage, categoryModel.getImage());
    }

    /**
     * Must be implemented by the hosting activity, as onAttach enforces.
     */
    public interface ProductChoiceHost extends FragmentHost {
        /**
         * Called from onProductAdded with the default category, before any tracking runs.
         */
        void onDealProductAdded(ProductDbDto productDbDto, boolean isSelected, CategoryModel categoryModel);
    }

}
