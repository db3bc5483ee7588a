package app.shared;

import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.ProductTableDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.menu.CategoryModel;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.shared.common.core.base.support.OrderModeRepository;

/**
 * View model for the deal builder. Category and product loads are exposed through MergedLiveData,
 * and each load replaces its single source so only the newest request feeds the output. Tracking
 * methods send events to Firebase and CleverTap.
 */
public class DealBuilderViewModel extends BaseViewModel {

    public final MergedLiveData<List<CategoryModel>> categoryListLiveData = new MergedLiveData<>();
    public LiveEvent<Result<List<CategoryModel>>> categoryListSource;
    public List<CategoryModel> categoryList;

    public final MergedLiveData<Event<ProductDbDto>> productLiveData = new MergedLiveData<>();
    public LiveEvent<Result<ProductDbDto>> productSource;

    public final MergedLiveData<Event<CategoryModel>> categoryLiveData = new MergedLiveData<>();
    public LiveData<Result<CategoryModel>> categorySource;

    public final MergedLiveData<Event<List<BundleProductOptions>>> bundleOptionsLiveData = new MergedLiveData<>();
    public LiveEvent<Result<List<BundleProductOptions>>> bundleOptionsSource;

    public LiveEvent<List<CategoryModel>> categoryListMediator = new MergedLiveData<>();

    /** The local products with their cart lines, following every change of the cart. */
    public final LiveData<List<ProductTableDbDto>> statusLiveData;

    /**
     * Repository backing this view model.
     */
    public final ConfigRepository dependencies;

    /**
     * Constructs a new DealBuilderViewModel.
     *
     * @param dependencies The ConfigRepository instance.
     */
    public DealBuilderViewModel(final ConfigRepository dependencies) {
        super(dependencies);
        // Result is not stored
        new MergedLiveData<>();
        this.dependencies = dependencies;
        this.statusLiveData = new OrderModeRepository(dependencies.dataManager).products;
    }

    /**
     * Track when product customization is reset for ProductLinks.
     *
     * @param productLinks The product links model to reset customization for.
     */
    public void trackLinksCustomizationReset(final ProductLinks productLinks) {
        // Get language from preferences
        String currentLanguage = dependencies.dataManager.preferences.getAppLanguage();

        // A null productLinks sends no event at all, although the language has already been read
        // above.
        if (productLinks != null) {

            Bundle bundle = new Bundle();
            // Ids of 0 or below and null or empty titles are left out of the bundle instead of
            // being sent as blank values.
            if (productLinks.getId() > 0) {
                bundle.putString("item_id", String.valueOf(productLinks.getId()));
            }

            if (!StringUtils.isEmpty(productLinks.getTitle())) {
                bundle.putString("item_name", productLinks.getTitle());
            }

            bundle.putString("language", currentLanguage);
            App.firebaseAnalytics.logEvent("product_customization_reset", bundle);
        }
    }

    //region: Track Variant Switch

    /**
     * Track when a variant is switched for a product.
     *
     * @param variantSwitchedFrom The variant being switched from.
     * @param variantSwitchedTo   The variant being switched to.
     * @param innerProductLinks   The product links model.
     * @param selectedOption      The selected configurable product option.
     * @param pageType            The page type.
     */
    public void trackVariantSwitch(final String variantSwitchedFrom, final String variantSwitchedTo, final ProductLinks innerProductLinks, final ConfigurableProductOption selectedOption, final String pageType) {
        // Throws NullPointerException when there is no repository, before any event is built.
        Objects.requireNonNull(dependencies);
        Bundle bundle = new Bundle();
        // Each null argument only drops its own keys. The event is still sent with SwitchFrom,
        // SwitchTo and page_type, and these may themselves be null.
        if (innerProductLinks != null) {
            bundle.putString("parent_product_name", innerProductLinks.getTitle());
            bundle.putString("parent_product_id", String.valueOf(innerProductLinks.getId()));
        }
        if (selectedOption != null) {
            bundle.putString("variantiontype", selectedOption.getSubtitle());
            bundle.putString("item_name", selectedOption.getTitle());
            bundle.putString("item_id", String.valueOf(selectedOption.getId()));
        }
        bundle.putString("SwitchFrom", variantSwitchedFrom);
        bundle.putString("SwitchTo", variantSwitchedTo);
        bundle.putString("page_type", pageType);
        App.firebaseAnalytics.logEvent("switch_variant", bundle);
    }
    //endregion

    //region: Track Add On Viewed

    /**
     * Track when an add-on is added or cancelled.
     *
     * @param productLinks The product links model.
     * @param isViewed     True to report the add-on as added, false as cancelled.
     */
    public void trackAddOnViewed(final ProductLinks productLinks, final boolean isViewed) {
        // productLinks and its getDealListHelperUtil() must be non-null, or this throws. Only
        // add-ons, where getIsAddon() == 1, are reported.
        BundleProductOptions addOn = productLinks.getDealListHelperUtil().bundleOption;
        if (addOn != null && addOn.getIsAddon() == 1) {
            // Get product ID
            int productId = productLinks.getId();

            // Get product name
            String prodName = !StringUtils.isEmpty(productLinks.getTitle()) ? productLinks.getTitle() : "";

            // Determine status based on action
            String status = isViewed ? "added" : "cancelled";

            // Create event data map
            final HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("PRODUCTID", productId);
            hashMap.put("ProductName", prodName);
            hashMap.put("Status", status);

            // Track the event in CleverTap
            App.cleverTapApi.pushEvent("AddOnViewed", hashMap);
        }
    }
    //endregion

    //region: Category and Product Data Loading

    /**
     * Load categories from the API and expose them through categoryListLiveData.
     *
     * @return live data holding the category list
     */
    public MergedLiveData<List<CategoryModel>> loadCategories() {
        // Remove previous source to avoid duplicate callbacks
        categoryListLiveData.removeSource(categoryListSource);
        ConfigRepository repository = dependencies;
        Objects.requireNonNull(repository);
        LiveEvent<Result<List<CategoryModel>>> result = new LiveEvent<>();
        ApiClient apiClient = repository.dataManager.apiClient;
        String countryCode = repository.getCountryCode();
        String languageCode = repository.getLanguageCode();
        String storeCode = repository.getStoreCode();
        String menuCode = repository.getMenuCode();
        // The request is asynchronous. CategoryListCallback fills result later, so callers must
        // observe the returned live data instead of reading categoryList right away.
        apiClient.service.getCategoryList("PHD", countryCode, languageCode, "app", storeCode, menuCode, "v9").enqueue(new CategoryListCallback(repository, result));
        // Kept so the next call can detach it. On the first call it is still null when it is
        // passed to removeSource.
        categoryListSource = result;
        categoryListLiveData.addSource(result, new CategoryListResultObserver(this));
        return categoryListLiveData;
    }

    /**
     * Returns the number of held category ids, or 0 when there are none.
     *
     * @return int count of categories
     */
    public int getCategoryCount() {
        List<Integer> categoryIdList = dependencies.dataManager.menuCache.categoryIds.getValue();
        // A null list counts as zero categories.
        return categoryIdList != null ? categoryIdList.size() : 0;
    }

    /**
     * Load a product from the repository.
     *
     * @return live data holding the product event
     */
    public MergedLiveData<Event<ProductDbDto>> loadProducts(final int catId, final int pageNo) {
        // Detaches the previous request so a late result for an older catId and pageNo cannot
        // reach productLiveData.
        productLiveData.removeSource(productSource);
        productSource = dependencies.loadProduct(catId, pageNo);
        productLiveData.addSource(productSource, new ProductResultObserver(this));
        return productLiveData;
    }
    //endregion

    //region: Deal Builder Tracking

    /**
     * Track Deal Builder events with product and category data.
     *
     * @param isAdd       True for the add action, false for delete
     * @param isChange    True if change action
     * @param isCustomize True if customize action
     * @param product     The product DTO
     * @param category    The parent category model
     */
    public void trackDealBuilderEvent(final boolean isAdd, final boolean isChange, final boolean isCustomize, final ProductDbDto product, final CategoryModel category) {
        Objects.requireNonNull(dependencies);
        Bundle bundle = new Bundle();
        if (product != null) {
            bundle.putString("item_id", String.valueOf(product.getId()));
            bundle.putString("item_name", product.getName());
            AnalyticsEvents.addConfigurableOptions(bundle, product);
        }
        // The step fields are added only when the product, its helper and its step are all
        // present.
        if (product != null && product.getSubCategoryListHelperUtil() != null && product.getSubCategoryListHelperUtil().step != null) {
            bundle.putString("step_no", String.valueOf(product.getSubCategoryListHelperUtil().step.number));
            bundle.putString("step_name", product.getSubCategoryListHelperUtil().step.name);
        }
        if (category != null) {
            bundle.putString("parent_product_name", category.getName());
            bundle.putString("parent_product_id", String.valueOf(category.getId()));
        }
        // The flags are checked in the order Customize, Change, Add, and with none set the action
        // is Delete. For example, isAdd=true together with isChange=true is reported as "Change".
        if (isCustomize) {
            bundle.putString("action", "Customize");
        } else if (isChange) {
            bundle.putString("action", "Change");
        } else if (isAdd) {
            bundle.putString("action", "Add");
        } else {
            bundle.putString("action", "Delete");
        }
        App.firebaseAnalytics.logEvent("deal_builder", bundle);
    }

    /**
     * Track Deal Builder events with product links and DTO.
     *
     * @param isAdd            True for the add action, false for delete
     * @param isChange         True if change action
     * @param isCustomize      True if customize action
     * @param productLinks     The product links model
     * @param productDbDtoFull The full product DTO
     */
    public void trackDealBuilderLinksEvent(final boolean isAdd, final boolean isChange, final boolean isCustomize, final ProductLinks productLinks, final ProductDbDto productDbDtoFull) {
        Objects.requireNonNull(dependencies);
        Bundle bundle = new Bundle();
        if (productLinks != null) {
            bundle.putString("item_id", String.valueOf(productLinks.getId()));
            bundle.putString("item_name", productLinks.getTitle());
            AnalyticsEvents.addProductLinkOptions(bundle, productLinks);
        }
        if (productLinks != null && productLinks.getDealListHelperUtil() != null && productLinks.getDealListHelperUtil().bundleOption != null) {
            // Here step_no carries the bundle option id, not a step number as in
            // trackDealBuilderEvent.
            bundle.putString("step_no", String.valueOf(productLinks.getDealListHelperUtil().bundleOption.getId()));
            bundle.putString("step_name", productLinks.getDealListHelperUtil().bundleOption.getTitle());
        }
        if (productDbDtoFull != null) {
            bundle.putString("parent_product_name", productDbDtoFull.getName());
            bundle.putString("parent_product_id", String.valueOf(productDbDtoFull.getId()));
        }
        if (isCustomize) {
            bundle.putString("action", "Customize");
        } else if (isChange) {
            bundle.putString("action", "Change");
        } else if (isAdd) {
            bundle.putString("action", "Add");
        } else {
            bundle.putString("action", "Delete");
        }
        App.firebaseAnalytics.logEvent("deal_builder", bundle);
    }
    //endregion

    //region: Sub Product Selection Tracking

    /**
     * Track sub product selection event.
     *
     * @param productLinks The product links model
     * @param productDto   The product DTO
     * @param product      The product DTO (nullable)
     * @param subCategory  The sub-category model (nullable)
     */
    public void trackSubProductSelection(final ProductLinks productLinks, final ProductDbDto productDto, final ProductDbDto product, final CategoryModel subCategory) {
        Objects.requireNonNull(dependencies);
        Bundle bundle = new Bundle();
        // productLinks takes precedence over product for the item fields, and productDto over
        // subCategory for the category. When both of a pair are null, those keys are absent.
        if (productLinks != null) {
            bundle.putString("item_id", String.valueOf(productLinks.getId()));
            bundle.putString("item_name", productLinks.getTitle());
        } else if (product != null) {
            bundle.putString("item_id", String.valueOf(product.getId()));
            bundle.putString("item_name", product.getName());
        }
        if (productDto != null) {
            BundleUtils.putCategoryName(productDto, bundle, "item_category");
        } else if (subCategory != null) {
            bundle.putString("item_category", AnalyticsEvents.getCategoryName(subCategory.getId()));
        }
        App.firebaseAnalytics.logEvent("sub_product_selection", bundle);
    }
    //endregion

    //region: Page Load Time Tracking

    /**
     * Track page load time event.
     *
     * @param startTime   Start time in ms
     * @param endTime     End time in ms
     * @param screenClass Screen class name
     */
    public void trackLoadTime(final long startTime, final long endTime, final String screenClass) {
        Objects.requireNonNull(dependencies);
        // Start, end and screen class are forwarded as given; both times are in milliseconds.
        AnalyticsEvents.logPageLoadTime(startTime, endTime, screenClass);
    }
    //endregion

    //region: Product Customization Tracking

    /**
     * Track product customization event.
     *
     * @param productDtoAfterChange  The product DTO after change
     * @param innerProductLinksAfter The product links after change
     * @param selectedOption         The selected configurable product option
     * @param addOn                  The bundle product options (add-on)
     * @param isAdd                  True for the add action, false for delete
     * @param productDondFull        The full product DTO
     * @param productLinksFull       The parent category model
     */
    public void trackProductCustomization(final ProductDbDto productDtoAfterChange, final ProductLinks innerProductLinksAfter, final ConfigurableProductOption selectedOption, final BundleProductOptions addOn, final boolean isAdd, final ProductDbDto productDondFull, final CategoryModel productLinksFull) {
        Objects.requireNonNull(dependencies);
        // Any exception while building or sending this event is printed and swallowed, so a
        // tracking failure never reaches the caller.
        try {
            Bundle bundle = new Bundle();
            // Language comes from AppPreferences.getInstance() here, not from the repository as in
            // the reset trackers.
            bundle.putString("language", AppPreferences.getInstance().getAppLanguage());
            // The item fields come from productDtoAfterChange when present, otherwise from
            // innerProductLinksAfter. In that case the category falls back to productDondFull and
            // then to productLinksFull.
            if (productDtoAfterChange != null) {
                bundle.putString("item_id", String.valueOf(productDtoAfterChange.getId()));
                bundle.putString("item_name", productDtoAfterChange.getName());
                bundle.putString("item_category", AnalyticsEvents.getCategoryName(productDtoAfterChange.getCatId()));
                AnalyticsEvents.addConfigurableOptions(bundle, productDtoAfterChange);
            } else if (innerProductLinksAfter != null) {
                bundle.putString("item_id", String.valueOf(innerProductLinksAfter.getId()));
                bundle.putString("item_name", innerProductLinksAfter.getTitle());
                if (productDondFull != null) {
                    bundle.putString("item_category", AnalyticsEvents.getCategoryName(productDondFull.getCatId()));
                } else if (productLinksFull != null) {
                    bundle.putString("item_category", AnalyticsEvents.getCategoryName(productLinksFull.getId()));
                }
                AnalyticsEvents.addProductLinkOptions(bundle, innerProductLinksAfter);
            }

            // productLinksFull is a CategoryModel, so when it is used, a category id and name are
            // sent as the parent product.
            if (productDondFull != null) {
                bundle.putString("parent_product_id", String.valueOf(productDondFull.getId()));
                bundle.putString("parent_product_name", productDondFull.getName());
            } else if (productLinksFull != null) {
                bundle.putString("parent_product_id", String.valueOf(productLinksFull.getId()));
                bundle.putString("parent_product_name", productLinksFull.getName());
            }

            // selectedOption wins over addOn when both are given.
            if (selectedOption != null) {
                bundle.putString("customization_category", selectedOption.getSubtitle());
                // String.valueOf turns a null title into the text "null" instead of leaving out
                // the key.
                bundle.putString("customization_item", String.valueOf(selectedOption.getTitle()));
            } else if (addOn != null) {
                bundle.putString("customization_category", addOn.getSubtitle());
                bundle.putString("customization_item", String.valueOf(addOn.getTitle()));
            }

            if (isAdd) {
                bundle.putString("action", "Add");
            } else {
                bundle.putString("action", "Delete");
            }
            App.firebaseAnalytics.logEvent("product_customization", bundle);
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }
    //endregion

    //region: Customization Reset Tracking

    /**
     * Track when product customization is reset for ProductDbDto.
     *
     * @param productDto The product DTO to reset customization for.
     */
    public void trackDtoCustomizationReset(final ProductDbDto productDto) {
        // Get language from preferences
        String currentLanguage = dependencies.dataManager.preferences.getAppLanguage();

        if (productDto != null) {

            Bundle bundle = new Bundle();
            // The same skip rules apply as for links: the id, name and category are added only
            // when positive or non-empty.
            if (productDto.getId() > 0) {
                BundleUtils.putProductId(productDto, bundle, "item_id");
            }

            if (!StringUtils.isEmpty(productDto.getName())) {
                bundle.putString("item_name", productDto.getName());
            }

            if (productDto.getCatId() > 0) {
                BundleUtils.putCategoryName(productDto, bundle, "item_category");
            }

            bundle.putString("language", currentLanguage);
            App.firebaseAnalytics.logEvent("product_customization_reset", bundle);
        }

    }
    //endregion

    //region: Product View Tracking

    /**
     * Track a product detail view: the product, its category and price, whether the screen edits
     * a cart line and whether it opened with choices made before.
     *
     * @param product      The product shown
     * @param categoryName The name of the category it was opened from
     * @param cartItem     The cart line edited, or null
     * @param isCustomized True when choices made before were restored
     */
    public void trackProductView(final ProductDbDto product, final String categoryName, final CartTable cartItem, final boolean isCustomized) {
        Objects.requireNonNull(dependencies);
        Bundle bundle = new Bundle();
        bundle.putString("item_id", String.valueOf(product.getId()));
        bundle.putString("item_name", product.getName());
        bundle.putString("item_category", categoryName);
        bundle.putDouble("price", product.getSpecialOriginalPrice());
        bundle.putString("currency", dependencies.getCurrency());
        bundle.putString("source", cartItem != null ? "Cart" : "Menu");
        bundle.putBoolean("is_customized", isCustomized);
        App.firebaseAnalytics.logEvent("view_item", bundle);
    }
    //endregion
}
