/*
 * Runs the product search screen: the user types into a search field, and terms of three or more
 * characters query a search API, with each new query skipped if it starts within 300 ms of the
 * previous one. Results come back through a fresh LiveEvent watched by SearchResultObserver.
 * Product data from the activity-scoped OrderModeState is watched by SearchStateObserver, and
 * updateProducts merges cart quantities into the result rows before handing them to the
 * SearchAdapter. Row actions from the adapter arrive through the Listener overrides and go to the
 * view models or to the host activity. A cart bar, seeded from the activity-scoped
 * CarhopStoreViewModel, shows item count, total price and savings.
 */
package com.sydevan.me.ui.search;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.facebook.shimmer.ShimmerFrameLayout;
import com.pizzahutapp.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import soup.neumorphism.NeumorphCardView;
import soup.neumorphism.NeumorphImageButton;

import app.shared.ChangeObserver;
import app.core.common.shared.base.support.CartImageSuccessHandler;
import app.shared.BaseFragment;
import app.core.common.shared.base.support.CartImageCompleteHandler;
import app.shared.StringUtils;
import app.shared.common.core.base.support.MenuDataSource;
import app.core.common.shared.base.support.SearchAdapter;
import app.shared.AppResources;
import app.shared.OrderActions;
import app.shared.FragmentHost;
import app.shared.TaskSchedulers;
import app.core.common.shared.base.support.SearchSubmitListener;
import androidx.lifecycle.ViewModelProvider;
import app.shared.OrderModeState;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import app.core.common.shared.base.support.PaginationListener;
import app.shared.AppPreferences;
import app.shared.AnalyticsEvents;
import app.shared.AppDialogs;
import app.shared.ConfigRepository;
import app.shared.OrderViewModel;
import app.core.common.shared.base.support.SearchCallback;
import app.shared.BundleUtils;
import app.shared.ImageLoader;
import app.core.common.shared.base.support.OrderHostViewModel;
import app.core.common.shared.base.support.OrderViewModelFactory;
import app.core.common.shared.base.support.ItemViewHolder;
import app.shared.DealBuilderViewModel;
import app.shared.DealBuilderViewModelFactory;
import app.shared.AppComponent;
import app.shared.common.core.base.support.OrderModeRepository;
import app.shared.common.core.base.support.OrderModeViewModelFactory;
import app.shared.AppContainer;
import app.shared.PendingRequest;
import app.shared.ViewModelFactoryImpl;
import app.core.common.shared.base.support.SearchResultObserver;
import app.core.common.shared.base.support.FocusChangeListener;
import app.shared.ApiClient;
import app.core.common.shared.base.support.OrderModeCallback;
import app.shared.ViewModelRepositoryImpl;
import app.core.common.shared.base.support.NavigateBackRunnable;
import app.core.common.shared.base.support.SearchStateObserver;
import app.shared.CarhopStoreViewModel;
import app.shared.LiveEvent;
import app.core.common.shared.base.support.FailureObserver;
import app.core.common.shared.base.support.ShowKeyboardRunnable;

/**
 * The fragment is its own SearchAdapter listener, so every row action (quantity, variant,
 * favorite, customize, edit) ends up in one of the overrides below.
 */
public class SearchItemFragment extends BaseFragment implements SearchAdapter.Listener {
    /**
     * Passed as the source argument to favorite and product-tracking calls, so those events carry
     * this screen's class name.
     */
    public static final String tag = SearchItemFragment.class.getSimpleName();

    @BindView(R.id.rl_toolbar)
    public RelativeLayout rlData;
    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.rv_menu_item)
    public RecyclerView rvMenuItem;
    @BindView(R.id.cl_error_container)
    public ConstraintLayout clErrorContainer;
    @BindView(R.id.tv_error_text)
    public AppCompatTextView tvErrorText;
    @BindView(R.id.tv_error_description)
    public AppCompatTextView tvErrorDescription;
    @BindView(R.id.et_search)
    public AppCompatEditText etSearch;
    @BindView(R.id.tv_items)
    public AppCompatTextView tvItems;
    @BindView(R.id.tv_price)
    public AppCompatTextView tvTotalPrice;
    @BindView(R.id.tv_items_label)
    public AppCompatTextView tvItemsLabel;
    @BindView(R.id.tv_saved)
    public AppCompatTextView tvSaved;
    @BindView(R.id.nib_back)
    public NeumorphImageButton ivBack;
    @BindView(R.id.neu_search)
    public NeumorphCardView neuSearch;
    @BindView(R.id.iv_clear_search)
    public ImageView ivClearSearch;
    @BindView(R.id.cart)
    public NeumorphCardView cvCart;


    @BindView(R.id.shimmerFrameLayout)
    public ShimmerFrameLayout shimmerFrameLayout;
    @BindView(R.id.iv_product_image)
    public AppCompatImageView ivProductImage;
    @BindView(R.id.iv_item_not_found)
    public ImageView ivItemNotFound;

    /**
     * Built in onViewCreated from the c_edit_stroke color resource.
     */
    public ColorStateList editStrokeColors;
    /**
     * The last term sent to searchItems; set only when the field holds at least three characters.
     */
    public String searchTerm;

    public List<ProductTableDbDto> products = new ArrayList<>();
    public DealBuilderViewModel searchViewModel;


    public HostCallbacks host;
    public OrderModeState productViewModel;
    public CarhopStoreViewModel menuViewModel;
    /**
     * Rebuilt on every updateProducts call by productViewModel.mapProducts and always passed to
     * the adapter together with searchResults.
     */
    public HashMap<String, ProductTableDbDto> productMap;
    /**
     * Stays null until results are assigned; emptied in place when the field is cleared and
     * replaced by the merged list in updateProducts.
     */
    public List<PendingRequest> searchResults;

    public SearchAdapter searchAdapter;
    /**
     * Throttle window: if the last search started at 1000 ms, a change at 1250 ms is dropped
     * because 1300 is not below 1250, while a change at 1301 ms runs.
     */
    public long searchDelayMillis = 300;
    public long lastSearchMillis;
    /**
     * Reset to 20 on each new search, matching the count sent with the first-page request.
     */
    public int pageSize = 0;
    /**
     * A PaginationListener bound to the list's LinearLayoutManager, added to rvMenuItem in
     * onViewCreated.
     */
    public RecyclerView.OnScrollListener scrollListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof HostCallbacks)) {
            throw new IllegalStateException("Host must imp");
        }
        this.host = (HostCallbacks) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Navigation the fragment cannot do itself and hands to the activity.
     */
    public interface HostCallbacks extends FragmentHost {
        void navigateBack();

        void openCart();

        void onSearchSubmitted(String s, boolean isSearching,boolean isInit);

        void openProduct(ProductDbDto productDbDto, Option selectedCustomization, Option selectedOption, String source, boolean isUpdating);

        void onItemClicked(View view, String productType, ItemViewHolder holder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view; the @BindView fields
        // stay null until ButterKnife.bind fills them.
        View view = inflater.inflate(R.layout.fragment_search_menu_item, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting through etSearch runs ShowKeyboardRunnable on the UI thread 200 ms after resume,
        // by which time the field is laid out.
        etSearch.postDelayed(new ShowKeyboardRunnable(this), 200);
    }

    @OnClick({
            R.id.cart,
            R.id.iv_clear_search,
            R.id.nib_back
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cart: {
                // Sends the cart summary text currently on screen to analytics before opening the
                // cart.
                menuViewModel.trackViewCart(tvItems.getText().toString(), tvTotalPrice.getText().toString());
                host.openCart();
                break;
            }

            case R.id.iv_clear_search: {
                // The clear button empties the field, then goes through the same text check as typing.
                etSearch.setText(null);
                onSearchTextChanged();
                break;
            }

            case R.id.nib_back: {
                // The keyboard is hidden first, and the NavigateBackRunnable is posted on this
                // thread's looper 100 ms later.
                hideKeyboard();
                new Handler().postDelayed(new NavigateBackRunnable(this), 100);
                break;
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws NullPointerException here if the preferences singleton is missing; later code
        // calls it without checking.
        Objects.requireNonNull(AppPreferences.getInstance());
        tvSaved.setVisibility(View.VISIBLE);

        // Each new view gets a fresh MenuDataSource, so adapter state does not outlive the view.
        MenuDataSource adapterState = new MenuDataSource();
        searchAdapter = new SearchAdapter(this, adapterState);
        rvMenuItem.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvMenuItem.setAdapter(searchAdapter);

        editStrokeColors = ColorStateList.valueOf(getActivity().getColor(R.color.c_edit_stroke));
        etSearch.setOnFocusChangeListener(new FocusChangeListener(this));

        // The cast holds because a vertical LinearLayoutManager was set on rvMenuItem just above.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvMenuItem.getLayoutManager();
        scrollListener = new PaginationListener(this, linearLayoutManager);
        rvMenuItem.addOnScrollListener(scrollListener);

        etSearch.setOnEditorActionListener(new SearchSubmitListener(this));

        ViewModelRepositoryImpl viewModelRepositoryImpl = new ViewModelRepositoryImpl(AppContainer.getInstance());
        ViewModelFactoryImpl viewModelFactoryImpl = new ViewModelFactoryImpl(viewModelRepositoryImpl);
        Objects.requireNonNull(AppComponent.getInstance());
        // creates the fragment-scoped view model; the instance itself is not kept here
        new ViewModelProvider(this, new OrderViewModelFactory(new OrderViewModel(AppContainer.getInstance(), new OrderActions())))
                .get(OrderHostViewModel.class);
        // These three view models are scoped to the activity, so they are shared with its other
        // fragments and keep their data when this fragment's view is recreated.
        productViewModel = new ViewModelProvider(getActivity(), new OrderModeViewModelFactory(new OrderModeRepository(AppContainer.getInstance()))).get(OrderModeState.class);
        searchViewModel = new ViewModelProvider(getActivity(), new DealBuilderViewModelFactory(new ConfigRepository(AppContainer.getInstance()))).get(DealBuilderViewModel.class);
        menuViewModel = new ViewModelProvider(getActivity(), viewModelFactoryImpl).get(CarhopStoreViewModel.class);

        // Both observers are tied to the view lifecycle, so they are removed when the view is
        // destroyed and added again on the next onViewCreated.
        productViewModel.repository.products.observe(getViewLifecycleOwner(), new SearchStateObserver(this));

        searchViewModel.failureEvent.observe(getViewLifecycleOwner(), new FailureObserver(this));

        // Fills the cart bar at once from values the activity-scoped model already holds, each
        // read with peekContent; a null value skips that part.
        if (menuViewModel.productImage.getValue() != null) {
            setProductImage(menuViewModel.productImage.getValue().peekContent());
        }
        if (menuViewModel.totalPrice.getValue() != null) {
            updateTotalPrice(menuViewModel.totalPrice.getValue().peekContent());
        }
        if (menuViewModel.savedAmount.getValue() != null) {
            updateSavedAmount(menuViewModel.savedAmount.getValue().peekContent());
        }
        if (menuViewModel.itemCount.getValue() != null) {
            updateCartCount(menuViewModel.itemCount.getValue().peekContent());
        }
        // showEmptyState(true) sets the title to the oops text and shows the description, so the
        // next three lines must follow it to turn the screen into a blank-search prompt.
        showEmptyState(true);
        tvErrorText.setText(R.string.empty_search_text);
        tvErrorDescription.setVisibility(View.GONE);
        clErrorContainer.setBackgroundColor(Color.TRANSPARENT);
    }


    public final void onSearchTextChanged() {
        if (!TextUtils.isEmpty(etSearch.getText()) && etSearch.getText().toString().length() > 0) {
            // Fewer than three characters only shows a hint: "ab" gets the message, while "abc"
            // goes on to the throttle check.
            if (etSearch.getText().toString().length() >= 3) {
                searchTerm = BundleUtils.getText(etSearch);
                // skip searches fired within searchDelayMillis of the previous one
                if (lastSearchMillis + searchDelayMillis < System.currentTimeMillis()) {
                    lastSearchMillis = System.currentTimeMillis();
                    // When BundleUtils.getText yields null, no search runs and the clear button
                    // shows the search icon instead.
                    if (searchTerm != null) {
                        searchItems(searchTerm);
                    } else {
                        ivClearSearch.setImageResource(R.drawable.ic_search);

                    }
                }
            } else {
                showMessage(getString(R.string.please_enter_atleast_3_characters), "SearchPage", AppPreferences.getInstance().getAppLanguage());
            }
        } else {
            // An empty field brings back the prompt, and the existing results list is emptied in
            // place and pushed to the adapter.
            clErrorContainer.setVisibility(View.VISIBLE);
            tvErrorText.setText(R.string.empty_search_text);
            tvErrorDescription.setVisibility(View.GONE);
            if (searchResults != null) {
                searchResults.clear();
                searchAdapter.setItems(searchResults, productMap);
            }
        }
    }

    public final void searchItems(@NonNull final String term) {
        // showLoading(true) calls showEmptyState(false), which shows the list and hides the error
        // container, then starts the shimmer.
        showLoading(true);
        pageSize = 20;
        ConfigRepository repository = searchViewModel.repository;
        LiveEvent<Event<FailureResponse>> failureEvent = searchViewModel.failureEvent;
        Objects.requireNonNull(repository);
        LiveEvent result = new LiveEvent<>();
        ApiClient apiClient = repository.dataManager.apiClient;
        String storeCode = repository.getStoreCode();
        String countryCode = repository.getCountryCode();
        // Requests the first page, offset 0 and count 20, with country and store codes from the
        // repository. SearchCallback receives the repository, the new result event and the shared
        // failure event.
        apiClient.service.getSearchItemList(countryCode, "PHD", storeCode, "app", "v9", term, 0, 20)
                .enqueue(new SearchCallback(repository, result, failureEvent));
        // Each call observes a new result event, bound to the view's lifecycle.
        result.observe(getViewLifecycleOwner(), new SearchResultObserver(this));
        // Logs a product_search analytics event with the term and the app language;
        // SearchTermEnglish holds the raw term as typed.
        String keysearch = "search_term";
        Bundle params =BundleUtils.bundleOf(keysearch,term,"search_term_language", searchViewModel.repository.dataManager.preferences.getAppLanguage());
        params.putString("SearchTermEnglish", term);
        App.firebaseAnalytics.logEvent("product_search", params);
    }

    public final void updateProducts(List<ProductTableDbDto> products) {

        productMap = productViewModel.mapProducts(products);

        // Merging runs only when both results and products have entries. The merged list arrives
        // later through LiveData, and events already marked handled are skipped; each call adds
        // another observer to the returned LiveData.
        if (searchResults != null && searchResults.size() > 0 && productMap != null && productMap.size() > 0) {
                productViewModel.mergeQuantities(searchResults, productMap).observe(getViewLifecycleOwner(), new ChangeObserver<Event<List<PendingRequest>>>() {
                    @Override
                    public void onChanged(Event<List<PendingRequest>> listEvent) {
                        if (listEvent != null && !listEvent.isAlreadyHandled()) {
                            searchResults = listEvent.getData();
                            searchAdapter.setItems(searchResults, productMap);
                        }
                    }
                });

        }
        // The adapter is updated at once with the unmerged lists, and the merged list replaces
        // them when it arrives.
        searchAdapter.setItems(searchResults, productMap);
    }

    /**
     * Turning loading off only stops and hides the shimmer; list and error visibility stay as they
     * were.
     */
    public final void showLoading(boolean loading) {
        if (loading) {
            showEmptyState(false);
            shimmerFrameLayout.startShimmer();
            shimmerFrameLayout.setVisibility(View.VISIBLE);
        } else {
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
        }
    }

    public final void showEmptyState(boolean isEmpty) {
        // Returns without change before the view exists or after the fragment loses its activity.
        if (getActivity() == null || getView() == null) {
            return;
        }
        rvMenuItem.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        clErrorContainer.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        tvErrorDescription.setVisibility(isEmpty ? View.VISIBLE : View.GONE);

        // The title is always reset to the oops text, so callers that want another title set it
        // after this call.
        tvErrorText.setText(getString(R.string.oops));
    }

    @Override
    public void onQuantityChanged(View addToCartView, int position, QuantityChange quantityChange, ProductDbDto product, CustomizationTable customOption, List<CartTable> customizationOptions, Option customizationOption1, Option option) {
        // The quantity change is applied first, with an empty string as the last argument; the
        // tracking calls below follow it.
        productViewModel.updateQuantity(product, quantityChange, customOption, customizationOption1, option, "");
        if (quantityChange.isIncreased()) {

            // On an increase, the thumbnail loads on the io scheduler and is delivered on the main
            // thread to handlers given the tapped view and the product; errors are only printed.
            AppContainer.getInstance().imageLoader
                    .load(product.getImageThumbnail())
                    .subscribeOn(TaskSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CartImageSuccessHandler(this, addToCartView, product), Throwable::printStackTrace, new CartImageCompleteHandler(this, product, addToCartView));
            menuViewModel.trackCartEvent(product, customOption, "add_to_cart", 0, null, false);
            // add to cart
        } else {
            // Decreases are tracked with the new quantity and the menuPage source instead of an
            // add_to_cart event.
            menuViewModel.trackQuantityChange(product, customOption, quantityChange.getQuantity(), "menuPage");
        }
    }

    @Override
    public void onVariantSwitched(@NonNull String pin, @NonNull String version, ProductDbDto product, ConfigurableProductOption customization) {
        // Throws if the repository is null before the variant switch is logged.
        Objects.requireNonNull(productViewModel.repository);
        AnalyticsEvents.logVariantSwitch(pin, version, product, customization, "menuPage");
    }

    @Override
    public void onVariantSelected(@NonNull String pin, @NonNull String version, ProductDbDto product, ConfigurableProductOption customization) {
        productViewModel.selectVariant(pin, version, product, customization, "menuPage");
    }

    @Override
    public void onFavoriteChanged(ProductDbDto product, boolean isFav) {
        productViewModel.setFavorite(product, isFav, tag);
    }

    @Override
    public void onCustomizeClicked(int position, ProductDbDto product, CustomizationTable customizationOption, List<CartTable> customizationOptions, Option customizationOption1, Option option) {
        // Tracked as a customize event with no custom option, then the product page opens as a new
        // item, not an update.
        menuViewModel.trackCartEvent(product, null, "customize", 0, null, true);
        host.openProduct(product, customizationOption1, option, "", false);
    }

    @Override
    public void onItemToggled(PendingRequest pendingRequest, boolean favorite) {
        productViewModel.toggleItem(pendingRequest, favorite);
        // The item toggle is always applied, but only a selection (favorite true) is tracked.
        if (favorite) {
            menuViewModel.trackItemSelected(pendingRequest);
        }
    }

    @Override
    public void onProductImpression(ProductDbDto product) {
        productViewModel.trackProductImpression(product, SearchItemFragment.tag);
    }

    @Override
    public void onEditProduct(ProductDbDto product) {
        // Opens the product page in update mode with no preselected customization or option.
        host.openProduct(product, null, null, "", true);
    }

    @Override
    public void onProductClicked(ProductDbDto product) {
        productViewModel.trackProductClicked(product, tag);
    }

    @Override
    public void onProductViewed(ProductDbDto product) {
        productViewModel.trackProductViewed(product, tag);
    }

    @Override
    public void onOrderModeRequired(ProductDbDto product, int quantity, List<AddressSubType> order) {
        // Shows the order-mode drawer; OrderModeCallback gets this fragment, the product and the
        // order list for the user's choice.
        AppDialogs.showSwitchOrderModeDrawer(getContext(), productViewModel, product, order,
                new OrderModeCallback(this, product, order));
    }

    public void setProductImage(String imageUrl) {
        // Returns early on a null URL or an unbound view; placeholder_bg is used both while
        // loading and on error.
        if (imageUrl == null || ivProductImage == null) {
            return;
        }

        ImageLoader.with(ivProductImage).load(imageUrl)
                .placeholder(AppResources.getInstance().getDrawable(R.drawable.placeholder_bg))
                .error(AppResources.getInstance().getDrawable(R.drawable.placeholder_bg))
                .into(ivProductImage);
    }

    public void updateCartCount(int itemCount) {
        // Both views are null-checked because the method can run from view-model values before
        // binding or after the view is gone.
        if (tvItems != null && cvCart != null) {
            tvItems.setText(String.valueOf(itemCount));
            // Zero items: if the bar is visible it slides down by its own height over 200 ms,
            // becomes unclickable and is set GONE.
            if (itemCount == 0) { // hide cart
                if (cvCart.getVisibility() == View.VISIBLE) {
                    TranslateAnimation slideDownAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, cvCart.getHeight());
                    slideDownAnimation.setDuration(200);
                    slideDownAnimation.setFillAfter(false);
                    cvCart.startAnimation(slideDownAnimation);
                    cvCart.setClickable(false);
                    cvCart.setVisibility(View.GONE);
                }
            } else if (itemCount > 0) { // show cart
                if (cvCart.getVisibility() == View.GONE) {
                    TranslateAnimation slideUpAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, cvCart.getHeight(), Animation.ABSOLUTE, 0f);
                    slideUpAnimation.setDuration(150);
                    slideUpAnimation.setFillAfter(true);
                    cvCart.startAnimation(slideUpAnimation);
                    cvCart.setClickable(true);
                    cvCart.setVisibility(View.VISIBLE);
                }
            }
            // Only counts above one use the plural label; 0 and 1 both show the singular.
            if (itemCount > 1) {
                tvItemsLabel.setText(AppResources.getInstance().getString(R.string.items));
            } else {
                tvItemsLabel.setText(AppResources.getInstance().getString(R.string.item));
            }
        }
    }

    public void updateTotalPrice(Float totalPrice) {
        if (tvTotalPrice != null) {
            // The formatted amount and the configured currency are placed into the
            // txt_product_price pattern.
            tvTotalPrice.setText(String.format(AppResources.getInstance().getString(R.string.txt_product_price), StringUtils.formatAmount(totalPrice), AppContainer.getInstance().configManager.getCurrency()));
        }
    }

    public void updateSavedAmount(float savedPrice) {
        // Zero or negative savings hide the line instead of leaving the previous text.
        if (tvSaved != null && savedPrice > 0) {
            tvSaved.setText(String.format(AppResources.getInstance().getString(R.string.you_saved), StringUtils.formatAmount(savedPrice), AppContainer.getInstance().configManager.getCurrency()));
        }
        // Visibility is set even when the text was left unchanged, so a saving of 0 hides the
        // line.
        if (tvSaved != null) tvSaved.setVisibility(savedPrice > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Hands back navigation to the host activity.
     */
    public void navigateBack() {
        host.navigateBack();
    }
}
