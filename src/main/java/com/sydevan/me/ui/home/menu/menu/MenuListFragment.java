/*
 * Shows the menu items of one category in a list and passes the user's actions on them to view
 * models and to the hosting activity. onCreate reads the category and highlight arguments, and
 * onViewCreated sets up the list and the view models, calling loadMenu at once only for a quick
 * load. loadMenu either groups, sorts and shows cached items, or fetches the category menu (or the
 * favourites for category id 5000) over the network; observers then call back into the fragment.
 * onMenuLoaded and updateProducts merge the locally stored product, cart and customization tables
 * into the items, fill the adapter, hide the loading shimmer and scroll to a highlighted product.
 * The remaining adapter callbacks record analytics, change favourites or cart quantities, and open
 * product details through Host.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.ProductTableDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.pizzahutapp.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import soup.neumorphism.NeumorphButton;

import app.shared.ChangeObserver;
import app.shared.BaseFragment;
import app.shared.common.core.base.support.MenuDataSource;
import app.shared.common.core.base.support.MenuSorter;
import app.shared.common.core.base.support.MenuAdapter;
import app.shared.AppResources;
import app.shared.NetworkUtils;
import app.shared.common.core.base.support.ProductsObserver;
import app.shared.FragmentHost;
import app.shared.TaskSchedulers;
import androidx.lifecycle.ViewModelProvider;
import app.shared.common.core.base.support.FavoritesObserver;
import app.shared.OrderModeState;
import app.shared.AnalyticsEvents;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import app.shared.common.core.base.support.AddToCartAction;
import app.shared.common.core.base.support.ScrollListener;
import androidx.fragment.app.FragmentActivity;
import app.shared.common.core.base.support.ExploreClickListener;
import app.shared.common.core.base.support.CategoryCallback;
import app.shared.common.core.base.support.CountryChangeCallback;
import app.shared.AppDialogs;
import app.shared.ConfigRepository;
import app.shared.common.core.base.support.CartObserver;
import app.shared.common.core.base.support.AddToCartSuccess;
import app.shared.common.core.base.support.FavoritesCallback;
import app.shared.common.core.base.support.CategoryObserver;
import app.shared.ImageLoader;
import app.shared.ImageLoaderImpl;
import app.shared.common.core.base.support.OptionSelection;
import app.shared.DealBuilderViewModel;
import app.shared.DealBuilderViewModelFactory;
import app.shared.common.core.base.support.OrderModeRepository;
import app.shared.common.core.base.support.MenuCache;
import app.shared.common.core.base.support.OrderModeViewModelFactory;
import app.shared.AppContainer;
import app.shared.PendingRequest;
import app.shared.common.core.base.support.MenuUtils;
import app.shared.ViewModelFactoryImpl;
import app.shared.ApiClient;
import app.shared.ViewModelRepositoryImpl;
import app.shared.CarhopStoreViewModel;
import app.shared.LiveEvent;

public class MenuListFragment
    extends BaseFragment
    implements MenuAdapter.Listener, View.OnClickListener
{

    /**
     * Passed as the screen name to the product tracking calls on productViewModel.
     */
    public static final String TAG = MenuListFragment.class.getSimpleName();
    /**
     * Read from the "categoryId" argument in onCreate; the value 5000 switches loading and
     * filtering to the favourites path.
     */
    public int categoryId;
    public String categoryName;
    /**
     * -1 means no product to scroll to; scrollToHighlight resets it to -1 once the product is
     * found, so the scroll happens only once.
     */
    public int highlightProductId = -1;
    /**
     * When true, the adapter is also told to mark the product, not just scroll to it.
     */
    public boolean highlightProduct;
    /**
     * Set from "isQuickLoadData"; only when true does onViewCreated call loadMenu itself.
     */
    public boolean quickLoad;
    /**
     * Position of the highlighted product in menuItems, or -1 while none has been found.
     */
    public int highlightIndex = -1;
    public LinearLayoutManager layoutManager;
    @BindView(R.id.tv_cancel)
    public AppCompatTextView tvCancelView;
    @BindView(R.id.rv_items)
    public RecyclerView rvItems;
    @BindView(R.id.shimmerFrameLayout)
    public ShimmerFrameLayout shimmerFrameLayout;
    @BindView(R.id.btn_explore_menu)
    public NeumorphButton tvExplore;
    @BindView(R.id.tv_sub_heading)
    public AppCompatTextView tvSubHeading;
    @BindView(R.id.btn_retry)
    public AppCompatButton btnRetry;
    /**
     * Set only just before a network fetch of the category menu, so it stays 0 when items come
     * from the cache.
     */
    public long loadStartTime;
    public long initialLoadTime;
    /**
     * Computed once in onMenuLoaded; while it is 0 the load time is tracked again on every call.
     */
    public long loadDuration;
    public DealBuilderViewModel categoryViewModel;
    public Unbinder unbinder;
    /**
     * Product tables keyed by MenuUtils.getProductKey of an item's category, rebuilt on each
     * updateProducts call.
     */
    public HashMap<String, ProductTableDbDto> productMap = new HashMap<>();
    public List<ProductTableDbDto> productTables;
    public CarhopStoreViewModel menuViewModel;
    public Host host;
    /**
     * Items currently shown; replaced on load and reset to an empty list each time the view is
     * created.
     */
    public List<PendingRequest> menuItems = new ArrayList<>();
    public MenuAdapter adapter;
    public boolean isLoading;
    public OrderModeState productViewModel;
    @BindView(R.id.tv_retry)
    public AppCompatTextView tvRetryView;
    @BindView(R.id.tv_snackbar_msg)
    public AppCompatTextView tvSnackBarMsg;
    @BindView(R.id.tv_heading)
    public AppCompatTextView tvHeading;
    @BindView(R.id.no_internet)
    public LinearLayout noInternetView;
    @BindView(R.id.ll_error_container)
    public LinearLayout llErrorContainer;
    @BindView(R.id.cl_empty_error_container)
    public ConstraintLayout clErrorContainer;
    @BindView(R.id.iv_item_not_found)
    public AppCompatImageView ivItemNotFound;

    @BindView(R.id.container)
    public ConstraintLayout container;

    /**
     * Needs a live activity and view and an initialized menuViewModel, which onViewCreated sets
     * before the quick-load call; categoryViewModel is read without a null check.
     */
    public final void loadMenu()
    {

        if (getActivity() == null || getView() == null
                || menuViewModel == null) {
            return;
        }

        DealBuilderViewModel viewModel = categoryViewModel;
        int id = categoryId;
        ConfigRepository repository = viewModel.repository;
        ArrayList<PendingRequest> regular = new ArrayList<>();
        ArrayList<PendingRequest> withServices = new ArrayList<>();
        ArrayList<PendingRequest> unavailable = new ArrayList<>();
        // Cached menu items per category id, held by the repository's data manager.
        MenuCache cache = repository.dataManager.menuCache;
        HashMap<Integer, List<PendingRequest>> cachedItems = cache.categoryItems;
        List<PendingRequest> menuList;
        // A missing, null or empty cached list is treated the same: menuList becomes null and a
        // fetch is needed.
        if (cachedItems == null || !cachedItems.containsKey(id) || (menuList = cache.categoryItems.get(id)) == null || menuList.size() <= 0) {
            menuList = null;
        }

        // Sub categories are grouped by day slot and service availability before sorting
        if (menuList != null && menuList.size() > 0) {
            for (int i = 0; i < menuList.size(); i++) {
                // Only sub categories go into the three groups that MenuSorter receives. A sub
                // category with day slots that are not available now goes to unavailable;
                // otherwise it goes to withServices when the repository returns a non-empty
                // service mode list, or to regular. A sub category with no day slot object is
                // always regular. Example: an unavailable sub category A, a sub category B without
                // day slot and a product C give unavailable=[A], regular=[B], and C only gets its
                // service modes set.
                if (menuList.get(i) != null && menuList.get(i).category != null) {
                    if (menuList.get(i).category.getTypeId().equalsIgnoreCase("SUB_CATEGORY")) {
                        if (menuList.get(i).category.getAvailableDaySlot() != null) {
                            if (!menuList.get(i).category.getAvailableDaySlot().isDaySlotsNull()
                                    && !repository.isDaySlotAvailable(menuList.get(i).category.getAvailableDaySlot())) {
                                unavailable.add(menuList.get(i));
                            } else if (repository.getServiceModes(menuList.get(i).category.getServices()) != null
                                    && repository.getServiceModes(menuList.get(i).category.getServices()).size() != 0) {
                                withServices.add(menuList.get(i));
                            } else {
                                regular.add(menuList.get(i));
                            }
                        } else {
                            regular.add(menuList.get(i));
                        }
                    } else {
                        // Other item types are not grouped; they only get their resolved service
                        // mode list stored on the category.
                        menuList.get(i).category.setmServiceModeList(repository.getServiceModes(menuList.get(i).category.getServices()));
                    }
                }
            }
            // The whole list is sorted using the selected service mode, the store code, the
            // category index and the three groups.
            menuList = new MenuSorter().sort(menuList, repository.getSelectedServiceMode(), repository.getStoreCode(),
                    repository.getCategoryIndex(menuList), regular, withServices, unavailable);
        }

        // Cached items are shown directly for normal categories; favourites (5000) always go
        // through the network path, and with no network the no-internet view is shown instead.
        if (categoryId != 5000 && menuList != null){
            onMenuLoaded(menuList);
        }else if(NetworkUtils.isNetworkAvailable()) {
            // The shimmer stays visible until updateProducts or onMenuLoaded hides it after data
            // arrives.
            setShimmerVisible(true);
            if(shimmerFrameLayout != null)
                shimmerFrameLayout.startShimmer();
            setNoInternetVisible(false);
            if (categoryId != 5000){
                // isLoading and loadStartTime mark a running network fetch; the start time is used
                // later to compute loadDuration.
                isLoading = true;
                loadStartTime = System.currentTimeMillis();
                DealBuilderViewModel model = categoryViewModel;
                int catId = categoryId;
                LiveData categoriesLiveData = model.categoryListLiveData;
                if (categoriesLiveData != null) {
                    // Takes the current category list from its LiveData so CategoryCallback gets
                    // the latest list.
                    model.categoryList = (List) categoriesLiveData.getValue();
                }
                ConfigRepository categoryRepository = model.repository;
                List<CategoryModel> categories = model.categoryList;
                LiveEvent<Event<FailureResponse>> failureEvent = model.failureEvent;
                LiveEvent result = new LiveEvent<>();
                // The request sends fixed channel values ("PHD", "app", "v9") together with the
                // repository's language, country, store and device id; CategoryCallback puts the
                // outcome into result and failures into failureEvent.
                categoryRepository.dataManager.apiClient.service.getCategoryMenu(catId, "PHD", categoryRepository.getLanguageCode(),
                        categoryRepository.getCountryCode(), "app", categoryRepository.getStoreCode(),
                        categoryRepository.getDeviceId(), "v9")
                        .enqueue(new CategoryCallback(categoryRepository, result, catId, categories, failureEvent));
                // Each call creates its own LiveEvent, observed for the fragment view's
                // lifecycle.
                result.observe(getViewLifecycleOwner(), new CategoryObserver(this));
            }else
                loadFavorites();
        }else {
            String msg = getString(R.string.no_network_error_msg);
            setNoInternetVisible(true);
        }
    }

    /**
     * Fetches the products whose ids are in the cached favourites list; both outcomes reach
     * FavoritesObserver through the same result event.
     */
    public final void loadFavorites()
    {
        if (categoryViewModel == null || getActivity() == null) return;
        DealBuilderViewModel viewModel = categoryViewModel;
        ConfigRepository repository = viewModel.repository;
        LiveEvent<Event<FailureResponse>> failureEvent = viewModel.failureEvent;
        LiveEvent result = new LiveEvent<>();
        // Favourite ids come from the menu cache's LiveData, so the current value is used and may
        // be null.
        List<Integer> favoriteIds = repository.dataManager.menuCache.favoriteIds.getValue();
        if (favoriteIds != null && favoriteIds.size() > 0) {
            ApiClient client = repository.dataManager.apiClient;
            // Favourite ids are sent as a comma separated list
            StringBuilder builder = new StringBuilder(String.valueOf(favoriteIds.get(0)));
            // Example: ids [12, 7, 30] give "12,7,30"; a single id gives just that id with no
            // comma.
            for (int i = 1; i < favoriteIds.size(); i++) {
                builder.append(",");
                builder.append(String.valueOf(favoriteIds.get(i)));
            }
            String ids = String.valueOf(builder);
            String language = repository.getLanguageCode();
            String countryCode = repository.getCountryCode();
            String deviceId = repository.getDeviceId();
            client.service.getFavProductList(ids, "PHD", language, countryCode, "app", deviceId, "v9")
                .enqueue(new FavoritesCallback(repository, result, failureEvent));
        } else {
            // With no favourites there is no request, and null is posted so the observer can show
            // the empty state.
            result.setValue(null);
        }
        // Tied to the view lifecycle, so no callback arrives after the view is destroyed.
        result.observe(getViewLifecycleOwner(), new FavoritesObserver(this));
    }

    @Override
    public void onVariantSelected(String productName, String carType, ProductDbDto product, ConfigurableProductOption subChildProduct)
    {
        // "menuPage" is passed as the source screen for the variant selection.
        productViewModel.selectVariant(productName, carType, product, subChildProduct, "menuPage");
    }

    @Override
    public void onProductSelected(ProductDbDto product)
    {
        productViewModel.trackProductClicked(product, TAG);
    }

    /**
     * Merges locally stored product tables into menuItems and shows the result. firstLoad decides
     * whether the shimmer is hidden here. A product map is built first; the merge itself runs only
     * when there are both items and tables.
     */
    public final void updateProducts(boolean firstLoad, List<ProductTableDbDto> products)
    {
        productMap = productViewModel.mapProducts(products);
        if (menuItems != null && menuItems.size() > 0 && productMap != null && productMap.size() > 0) {
            // Favourites: each item whose product key is in the map is kept only if its table is
            // still marked favourite, and then gets its carts, customization and product table.
            // Items whose key is missing from the map are kept unchanged.
            if (categoryId == 5000) {
                List<PendingRequest> items = menuItems;
                HashMap<String, ProductTableDbDto> tables = productMap;
                // Keeps only the items that are still marked as favourite
                for (int i = 0; i < items.size(); i++) {
                    String key = MenuUtils.getProductKey(items.get(i).category);
                    if (tables.containsKey(key)) {
                        ProductTableDbDto table = tables.get(key);
                        if (table != null && table.getProductTable() != null
                                && table.getProductTable().isFavorite()) {
                            items.get(i).carts = table.getCarts();
                            items.get(i).customization = table.getCustomization();
                            items.get(i).productTable = table.getProductTable();
                        } else {
                            // Removing while iterating by index needs i-- so the next item, which
                            // moves into slot i, is not skipped.
                            items.remove(i);
                            i--;
                        }
                    }
                }
                menuItems = items;
                // An emptied favourites list switches to the empty view instead of the list.
                setEmptyVisible(items == null || items.size() == 0);
                if(firstLoad) {
                    hideShimmer();
                    setShimmerVisible(false);
                }
            } else {
                // Other categories: quantities are merged asynchronously, and the observer applies
                // the merged list only once per event by checking isAlreadyHandled.
                productViewModel.mergeQuantities(menuItems, productMap).observe(getViewLifecycleOwner(), new ChangeObserver(){
                    @Override
                    public void onChanged(Object object) {
                        Event eventRule = (Event) object;
                        if (null != eventRule){
                            if (!eventRule.isAlreadyHandled()) {
                                menuItems = (List<PendingRequest>) eventRule.getData();
                                adapter.setItems(menuItems, productMap);
                                if (highlightProduct || (highlightProductId >= 0 && categoryId >= 0)) {
                                    scrollToHighlight(menuItems);
                                }
                                if(firstLoad) {
                                    hideShimmer();
                                    setShimmerVisible(false);
                                }
                            }
                        }
                    }
                });
            }
        }

        // Runs on every call, in both branches, and shows the current items at once, before any
        // asynchronous merge result replaces them.
        if (menuItems != null && menuItems.size() > 0) {

            adapter.setItems(menuItems, productMap);

            if (highlightProduct || (highlightProductId >= 0 && categoryId >= 0)) {
                scrollToHighlight(menuItems);
            }

            if(firstLoad) {
                hideShimmer();
                setShimmerVisible(false);
            }
        }

    }

    /**
     * Finds the highlighted product by category id; with duplicates the last match wins.
     */
    public final void scrollToHighlight(List<PendingRequest> menuList)
    {

        if (highlightProductId == -1) {
            return;
        }
        for (int i = 0; i < menuList.size(); i++) {
            if (menuList.get(i).category.getId() == highlightProductId) {
                highlightIndex = i;
            }
        }
        // If the product is not in this list, the highlight state is kept so a later update can
        // still find it.
        if (highlightIndex != -1) {
            if (highlightProduct) {
                adapter.highlightedProductId = highlightProductId;
                // A full refresh is needed so the adapter redraws the row with the highlight.
                adapter.notifyDataSetChanged();
            }
            highlightProductId = -1;
            highlightProduct = false;
            layoutManager.scrollToPosition(highlightIndex);
        }
    }

    /**
     * Common end point for cached and fetched items; the observers of the network results call
     * back here.
     */
    public final void onMenuLoaded(List<PendingRequest> menuList)
    {

        menuItems = menuList;
        setNoInternetVisible(false);
        // Passes productTables, which may still be null, with firstLoad true so the shimmer is
        // hidden once items are shown.
        updateProducts(true,productTables);
        if (loadDuration == 0) {
            if (loadStartTime != 0) {
                loadDuration = System.currentTimeMillis() - loadStartTime;
            }
            categoryViewModel.trackLoadTime(initialLoadTime, loadDuration, "menuPage");
        }
        // A screen view is logged on every load, not just the first.
        menuViewModel.logScreenView(getActivity(), MenuListFragment.class.getSimpleName());
        // A null or empty result shows the empty view and stops the shimmer, since updateProducts
        // would not hide it.
        if (menuItems == null || menuItems.size() == 0) {
            String msg = getString(R.string.txt_something_went_wrong);
            setEmptyVisible(true);

            hideShimmer();
            setShimmerVisible(false);
        }
    }

    /**
     * The error container is always hidden and the heading reset, whether the no-internet view is
     * being shown or hidden.
     */
    public final void setNoInternetVisible(boolean noInternetVisible)
    {
        // Bound views are only usable while the view exists, so calls after onDestroyView do
        // nothing.
        if (getActivity() == null || getView() == null) return;
        llErrorContainer.setVisibility(View.GONE);
        noInternetView.setVisibility(noInternetVisible ? View.VISIBLE : View.GONE);
        tvHeading.setText(AppResources.getInstance().getString(R.string.txt_something_went_wrong_menu));
    }

    public final void setShimmerVisible(boolean visibility)
    {
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The empty container and the item list are shown opposite to each other.
     */
    public final void setEmptyVisible(boolean visibility)
    {
        if (getActivity() == null || getView() == null) return;
        clErrorContainer.setVisibility(visibility ? View.VISIBLE : View.GONE);
        rvItems.setVisibility(visibility ? View.GONE : View.VISIBLE);
    }

    /**
     * Stops the animation only; setShimmerVisible(false) is still needed to hide the layout.
     */
    public final void hideShimmer()
    {
        if (shimmerFrameLayout != null && shimmerFrameLayout.isShimmerStarted()) {
            shimmerFrameLayout.stopShimmer();
        }
    }

    @Override
    public void onProductShown(ProductDbDto product)
    {
        productViewModel.trackProductImpression(product, TAG);
    }

    @Override
    public void onProductDetailRequested(ProductDbDto item)
    {
        productViewModel.trackProductViewed(item, TAG);
    }

    @Override
    public void onProductChecked(ProductDbDto productDbDto, boolean isAddition)
    {
        // Favourite changes from the product row go straight to the view model with this screen's
        // tag.
        productViewModel.setFavorite(productDbDto, isAddition, TAG);
    }

    @Override
    public void onVariantSwitched(String productName, String carType, ProductDbDto product, ConfigurableProductOption subChildProduct)
    {
        AnalyticsEvents.logVariantSwitch(productName, carType, product, subChildProduct, "menuPage");
    }

    @Override
    public void onFavoriteToggled(PendingRequest item, boolean toFavorite)
    {
        // Both adding and removing update productViewModel. Only adding also goes to
        // menuViewModel.trackItemSelected.
        productViewModel.toggleItem(item, toFavorite);
        // Only adding is tracked as a selection.
        if (toFavorite) {
            menuViewModel.trackItemSelected(item);
        }
    }

    @Override
    public void onCustomizeClicked(ProductDbDto item)
    {
        // Logging needs an item, but the product detail is opened either way, with isCustom true.
        CarhopStoreViewModel viewModel = menuViewModel;
        if (item != null) {
            ViewModelRepositoryImpl repository = viewModel.repository;
            int catId = item.getCatId();
            AnalyticsEvents.logSelectItem(item, null, "customize", catId, "");
            viewModel.repository.logCustomize(item, "");
        }
        host.openProductDetail(item, null, null, categoryName, true);
    }

    @Override
    public void onCountryChangeRequested(ProductDbDto productDbDto, int favId, List<AddressSubType> countries)
    {
        // Opens the order mode switch drawer; CountryChangeCallback receives this fragment, the
        // product and the countries to handle the user's choice.
        AppDialogs.showSwitchOrderModeDrawer(getContext(), productViewModel, productDbDto, countries,
            new CountryChangeCallback(this, productDbDto, countries));
    }

    @Override
    public void onQuantityChanged(View view, int position, QuantityChange change, ProductDbDto product, CustomizationTable customization, List<CartTable> items, Option selectedCarType, Option selectedVariant)
    {
        // The category name is stored on the product before the quantity update so the update
        // carries it.
        product.setCategoryName(categoryName);
        productViewModel.updateQuantity(product, change, customization, selectedCarType, selectedVariant, categoryName);
        // On an increase, the thumbnail is loaded on the io scheduler and the result handled on
        // the main thread by AddToCartSuccess, with AddToCartAction as the completion handler; an
        // add-to-cart event with the full image is also posted and tracked. A decrease is only
        // tracked with its new quantity.
        if (change.isIncreased()) {

            ImageLoader imageLoader = AppContainer.getInstance().imageLoader;
            String imageThumbnail = product.getImageThumbnail();
            ((ImageLoaderImpl) imageLoader).load(imageThumbnail)
                .subscribeOn(TaskSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddToCartSuccess(this, view, product), Throwable::printStackTrace, new AddToCartAction(this, product, view));

            String image = product.getImage();
            menuViewModel.addToCartEvent.setValue(new Event<>(image));
            menuViewModel.trackCartEvent(product, customization, "add_to_cart", categoryId, categoryName, false);
        } else {
            menuViewModel.trackQuantityChange(product, customization, change.getQuantity(), "menuPage");
        }
    }


    /**
     * The hosting activity must implement Host, otherwise attaching fails with
     * IllegalStateException.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (!(context instanceof Host)) {
            throw new IllegalStateException("Host must implemented");
        }
        host = (Host) context;
    }

    @Override
    public void onClick(View view)
    {
        // Both retry controls simply run loadMenu again.
        switch (view.getId()) {
            case R.id.btn_retry:
                loadMenu();
                break;
            case R.id.tv_retry:
                loadMenu();
                break;
        }
    }

    /**
     * Reads the launch arguments; keys that are missing leave the field defaults (no highlight, no
     * quick load).
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            int position = getArguments().getInt("categoryPos");
            categoryId = getArguments().getInt("categoryId");
            if (getArguments().containsKey("productId")) {
                highlightProductId = getArguments().getInt("productId");
            }
            if (getArguments().containsKey("highlight_product")) {
                highlightProduct = getArguments().getBoolean("highlight_product");
            }
            if (getArguments().containsKey("CATEGORY_NAME")) {
                categoryName = getArguments().getString("CATEGORY_NAME");
            }
            if (getArguments().containsKey("isQuickLoadData")) {
                quickLoad = getArguments().getBoolean("isQuickLoadData");
            }
        }

        // Created here and not in onViewCreated, so the same adapter is reused when the fragment's
        // view is recreated.
        adapter = new MenuAdapter(this, new MenuDataSource());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_menu_list, container, false);
        // Binds the annotated view fields; the Unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // After this the bound view fields must not be used, which is why the setters check
        // getView().
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Starts each view with an empty item list; items are set again by the next load.
        menuItems = new ArrayList<>();

        layoutManager = new LinearLayoutManager(getContext());
        rvItems.setLayoutManager(layoutManager);
        // Item prefetch is turned off for this list.
        rvItems.getLayoutManager().setItemPrefetchEnabled(false);
        rvItems.setAdapter(adapter);

        Context context = getActivity();
        new LinearInterpolator();
        new DecelerateInterpolator();
        context.getResources().getDisplayMetrics();

        rvItems.addOnScrollListener(new ScrollListener(this));
        ViewModelFactoryImpl factory = new ViewModelFactoryImpl(new ViewModelRepositoryImpl(AppContainer.getInstance()));
        // Scoped to the activity, so this instance is shared with other fragments of the same
        // activity.
        menuViewModel = new ViewModelProvider(getActivity(), factory).get(CarhopStoreViewModel.class);
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("ProductCategoryId", categoryId);
        eventData.put("CategoryName", categoryName);
        // Sends a "Category View" analytics event with the category id and name each time the view
        // is created.
        App.cleverTapApi.pushEvent("Category View", eventData);
        // Removes any observers this fragment left on the shared view model's live data.
        menuViewModel.itemCount.removeObservers(this);
        menuViewModel.totalPrice.removeObservers(this);
        menuViewModel.productImage.removeObservers(this);

        OrderModeViewModelFactory productFactory = new OrderModeViewModelFactory(new OrderModeRepository(AppContainer.getInstance()));
        // Scoped to this fragment; CartObserver gets stored product changes for the view's
        // lifetime.
        productViewModel = new ViewModelProvider(this, productFactory).get(OrderModeState.class);
        productViewModel.repository.products.observe(this.getViewLifecycleOwner(), new CartObserver(this));

        tvCancelView.setVisibility(View.GONE);
        tvRetryView.setOnClickListener(this);
        btnRetry.setOnClickListener(this);

        DealBuilderViewModelFactory configFactory  = new DealBuilderViewModelFactory(new ConfigRepository(AppContainer.getInstance()));
        FragmentActivity activity = getActivity();
        // Also activity scoped; loadMenu and loadFavorites depend on it, so the quick load is
        // triggered only after it is set.
        categoryViewModel  = new ViewModelProvider(activity, configFactory).get(DealBuilderViewModel.class);

        if (quickLoad){
            loadMenu();
        }

        // Failure events from the category view model are handled by ProductsObserver for this
        // view's lifetime.
        categoryViewModel.failureEvent.observe(getViewLifecycleOwner(), new ProductsObserver(this));
        tvExplore.setOnClickListener(new ExploreClickListener(this));

    }
    /**
     * Retry from the adapter is handled by the host, not by reloading here.
     */
    @Override
    public void onRetry()
    {
        host.onRetryRequested();
    }

    @Override
    public void onOptionsClicked(int position, ProductDbDto product, CustomizationTable customization, List<CartTable> items, Option selectedCarType, Option selectedVariant)
    {
        // Opens the detail with the chosen car type and variant and isCustom false, then tracks a
        // customize cart event.
        host.openProductDetail(product, selectedCarType, selectedVariant, categoryName,false);
        menuViewModel.trackCartEvent(product, null, "customize", categoryId, categoryName, true);
    }

    /**
     * Callbacks the hosting activity must provide: product detail navigation, the product option
     * dialog, retry and opening a sub category.
     */
    public interface Host
        extends FragmentHost
    {
        void openProductDetail(ProductDbDto product, Option selectedCarType, Option selectedVariant, String catName,boolean isCustom);

        void showProductDialog(View v, String productName, OptionSelection option);

        void onRetryRequested();

        void openSubCategory(String categoryName, boolean selectedDelivery, boolean selectedCarHop);
    }
}
