/*
 * Runs the menu screen: a TabLayout of categories kept in step with a ViewPager2 of pages, a cart
 * bar showing item count, total price, savings and a product image, and a no-internet panel with
 * retry. onAttach requires the Activity to implement MenuHost, which takes navigation to cart,
 * search, mega menu and back. onCreate reads the arguments, onCreateView binds the views, and
 * onViewCreated takes two Activity-scoped ViewModels, paints the cart bar from their current
 * values and starts loadMenu. Later updates arrive through observer objects that call this
 * fragment's public methods, which return early once onDestroyView has nulled the views.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sydevan.me.App;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.util.GlideWrapper;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.pizzahutapp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import soup.neumorphism.NeumorphCardView;

import app.shared.AppContainer;
import app.shared.AppPreferences;
import app.shared.AppResources;
import app.shared.BaseFragment;
import app.shared.ViewModelRepositoryImpl;
import app.shared.CarhopStoreViewModel;
import app.shared.ViewModelFactoryImpl;
import app.core.shared.common.support.internal.ConfigObserver;
import app.shared.ConfigRepository;
import app.shared.DealBuilderViewModel;
import app.shared.DealBuilderViewModelFactory;
import app.shared.FragmentHost;
import app.shared.ImageLoader;
import app.shared.common.core.base.support.MenuAdapter;
import app.core.shared.common.support.internal.MenuPagerAdapter;
import app.core.shared.common.support.internal.MenuResultObserver;
import app.shared.NetworkUtils;
import app.core.shared.common.support.internal.ProductStatusObserver;
import app.shared.StringUtils;
import androidx.lifecycle.ViewModelProvider;
import app.core.shared.common.support.internal.ViewTouchHelper;

public class MenuFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {
    public static final int INITIAL_INDEX = 0;
    public int selectedTabIndex = 0;


    /**
     * Set in onCreateView and used in onDestroyView to null the view fields while the fragment
     * itself lives on.
     */
    public Unbinder unbinder;

    /**
     * Host activity helps to perform some action on Host Activity
     */
    public MenuHost host;


    /**
     * Context
     */
    public Context context;




    // Views
    /**
     * Tab Pager
     */
    @BindView(R.id.vp_menu)
    public ViewPager2 vpMenu;

    /**
     * Tab Layout
     */
    @BindView(R.id.tb)
    public TabLayout tabLayout;

    /**
     * Neumorphic View for Mega Menu
     */
    @BindView(R.id.neu_mega_menu)
    public NeumorphCardView ivMegaMenu;
    /**
     * This TextView hold quantity
     */
    @BindView(R.id.tv_items)
    public AppCompatTextView tvItems;

    /**
     * This TextView hold the total amount
     */
    @BindView(R.id.tv_price)
    public AppCompatTextView tvTotalPrice;

    /**
     * This TextView handle Add to cart layout
     */
    @BindView(R.id.tv_add_to_cart)
    public AppCompatTextView tvAddToCrt;


    /**
     * This is the Cart Layout View
     */
    @BindView(R.id.cl_cart)
    public ConstraintLayout cvCart;

    /**
     * This is the Cart Layout View
     */
    @BindView(R.id.ncv_cart)
    public NeumorphCardView ncvCart;

    /**
     * This ImageView will hold the product Image
     */
    @BindView(R.id.iv_product_image)
    public AppCompatImageView ivProductImage;

    @BindView(R.id.container)
    public ConstraintLayout container;

    /**
     * If offer then show the saved amount
     */
    @BindView(R.id.tv_saved)
    public AppCompatTextView tvSaved;

    /**
     * Shown when there is no network connection
     */
    @BindView(R.id.no_internet)
    public LinearLayout noInternetView;

    @BindView(R.id.tv_items_label)
    public AppCompatTextView tvItemsLabel;
    @BindView(R.id.btn_retry)
    public AppCompatButton btnRetry;
    @BindView(R.id.shimmerFrameLayout)
    public ShimmerFrameLayout shimmerFrameLayout;

    /**
     * ViewModel
     */
    public CarhopStoreViewModel menuViewModel;


    /**
     * onTabUnselected reads the adapter from vpMenu into a local of the same name and does not use
     * this field.
     */
    public MenuPagerAdapter pagerAdapter;
    /**
     * Read from the arguments in onCreate; stays 0 when the key is absent.
     */
    public int categoryId;
    public int productId;
    /**
     * No method in this class assigns it. Both tab callbacks return early while it is null and
     * ignore positions it does not cover.
     */
    public List<CategoryModel> categories = null;
    public boolean highlightProduct;
    /**
     * Obtained with the Activity as owner, so other fragments of the same Activity get the same
     * instance. It feeds loadMenu and the product status observer.
     */
    public DealBuilderViewModel catalogViewModel;

    public MenuFragment() {
    }

    /**
     * Fails with IllegalStateException when the Activity does not implement MenuHost, so
     * onViewClicked can call host without a null check.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof MenuHost) {
            host = (MenuHost) context;
        } else {
            throw new IllegalStateException(context.getResources().getString(R.string.host_must_implement_iloginhost));
        }
    }

    /**
     * Each key is read only if present. A missing key leaves categoryId and productId at 0 and
     * highlightProduct false, and a null Bundle skips all three.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null && getArguments().containsKey("category_id")) {
            this.categoryId = getArguments().getInt("category_id");
        }

        if (getArguments() != null && getArguments().containsKey("product_id")) {
            this.productId = getArguments().getInt("product_id");
        }
        if (getArguments() != null && getArguments().containsKey("highlight_product")) {
            this.highlightProduct = getArguments().getBoolean("highlight_product");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View contentView = inflater.inflate(R.layout.fragment_menu, container, false);
        // Assigns all fifteen @BindView fields and the click listeners for onViewClicked; until
        // this line the view fields are null.
        unbinder = ButterKnife.bind(this, contentView);

        // addOnTabSelectedListener skips a listener already added, which keeps this fragment from
        // being added to tabLayout twice. Without it, each tab event would reach the callbacks twice.
        tabLayout.addOnTabSelectedListener(this);

        context = getContext();

        contentView.setOnTouchListener(ViewTouchHelper.CONSUME_TOUCH_LISTENER);

        return contentView;
    }

    /**
     * Unbinding nulls every bound view field and removes the click listeners. Setting unbinder to
     * null keeps a second call from reaching unbind, which throws once its bindings are cleared.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Both ViewModels take the Activity as owner, so their values outlive this fragment's view
        // and can be read straight away when the view is recreated.
        ViewModelFactoryImpl factory = new ViewModelFactoryImpl(new ViewModelRepositoryImpl(AppContainer.getInstance()));
        menuViewModel = new ViewModelProvider(getActivity(), factory).get(CarhopStoreViewModel.class);
        menuViewModel.setScreenName("Menu");
        menuViewModel.logScreenView(getActivity(), MenuFragment.class.getSimpleName());

        // Updating UI with current ViewModel
        // Product Image
        if (menuViewModel.productImage.getValue() != null) {
            // Paints the cart bar from values the ViewModel already holds, so it is correct before
            // any observer fires. Fields still null are skipped.
            loadProductImage(menuViewModel.productImage.getValue().peekContent());
        }
        // Product Price
        if (menuViewModel.totalPrice.getValue() != null) {
            updateTotalPrice(menuViewModel.totalPrice.getValue().peekContent());
        }
        // Savings
        if (menuViewModel.savedAmount.getValue() != null) {
            updateSavedAmount(menuViewModel.savedAmount.getValue().peekContent());
        }

        // Cart count
        if (menuViewModel.itemCount.getValue() != null) {
            updateCartCount(menuViewModel.itemCount.getValue().peekContent());
        }

        DealBuilderViewModelFactory dealBuilderViewModelFactory = new DealBuilderViewModelFactory(new ConfigRepository(AppContainer.getInstance()));
        catalogViewModel = new ViewModelProvider((getActivity()), dealBuilderViewModelFactory).get(DealBuilderViewModel.class);

        // Must come after catalogViewModel is assigned, because loadMenu calls loadCategories on
        // it.
        loadMenu();

        // This observer's owner is getViewLifecycleOwner(), so it is removed at onDestroyView.
        catalogViewModel.statusLiveData.observe(getViewLifecycleOwner(), new ProductStatusObserver(MenuFragment.this));

        // Config Observer
        AppContainer.getInstance().configLiveData.observe(getViewLifecycleOwner(), new ConfigObserver(this));
    }

    /**
     * Without a network connection, no request is made: the no-internet panel and an error
     * snackbar appear instead. btn_retry calls this method again. Results are observed with the
     * view as owner.
     */
    public final void loadMenu() {
        if (NetworkUtils.isNetworkAvailable()) {
            showProgress();
            catalogViewModel.loadCategories().observe(getViewLifecycleOwner(), new MenuResultObserver(this));
        } else {
            setNoInternetVisible(true);
            showMessage(getString(R.string.no_network_error_msg), "menuPage", AppPreferences.getInstance().getAppLanguage());
        }
    }

    /**
     * true maps to VISIBLE and false to GONE, so the hidden panel takes no layout space.
     */
    public final void setNoInternetVisible(boolean show) {
        int visibility = View.VISIBLE;
        if (!show) {
            visibility = View.GONE;
        }
        noInternetView.setVisibility(visibility);
    }

    /**
     * Does nothing for a null URL or after onDestroyView has nulled the view. The same placeholder
     * drawable shows while loading and on error.
     */
    public void loadProductImage(String productImage) {
        if (productImage != null && ivProductImage != null) {
            ImageLoader.with(ivProductImage).load(productImage)
                    .placeholder(AppResources.getInstance().getDrawable(R.drawable.placeholder_bg))
                    .error(AppResources.getInstance().getDrawable(R.drawable.placeholder_bg))
                    .into(ivProductImage);
        }
    }

    /**
     * A count of 0 slides the cart bar down and hides it. A positive count slides it up and shows
     * it only if it was hidden, so repeated updates while visible change the text without
     * replaying the animation. For example, 0 hides the bar with label "item", then 3 shows it
     * with "items", then 2 changes only the text. A negative count matches neither branch and gets
     * the singular label.
     */
    public void updateCartCount(int cartCount) {
        if (tvItems == null || cvCart == null) {
            return;
        }
        tvItems.setText(String.valueOf(cartCount));
        if (cartCount == 0) {
            // Moves from rest to one bar-height lower in 200 ms; with fill-after false, no
            // transform stays on the view once the animation ends.
            TranslateAnimation animate = new TranslateAnimation(0, 0, 0, cvCart.getHeight());
            animate.setDuration(200);
            animate.setFillAfter(false);
            cvCart.startAnimation(animate);
            cvCart.setClickable(false);
            cvCart.setVisibility(View.GONE);
            ncvCart.setVisibility(View.GONE);

        } else if (cartCount > 0 && cvCart.getVisibility() == View.GONE) {
            // Starts one bar-height lower and ends at rest in 150 ms; fill-after keeps that final,
            // untranslated state.
            TranslateAnimation animate = new TranslateAnimation(0, 0, cvCart.getHeight(), 0);
            animate.setDuration(150);
            animate.setFillAfter(true);
            cvCart.startAnimation(animate);
            cvCart.setClickable(true);
            cvCart.setVisibility(View.VISIBLE);
            ncvCart.setVisibility(View.VISIBLE);
        }
        // Only counts above 1 use the plural, so 0 and 1 both read as item.
        if (cartCount > 1) {
            tvItemsLabel.setText(AppResources.getInstance().getString(R.string.items));
        } else {
            tvItemsLabel.setText(AppResources.getInstance().getString(R.string.item));
        }
    }

    /**
     * Fills txt_product_price with the formatted amount and then the configured currency, in that
     * order. Returns early once the views are unbound.
     */
    public void updateTotalPrice(Float totalPrice) {
        if (tvTotalPrice == null) {
            return;
        }
        tvTotalPrice.setText(String.format(AppResources.getInstance().getString(R.string.txt_product_price),
                StringUtils.formatAmount(totalPrice), AppContainer.getInstance().configManager.getCurrency()));
    }

    /**
     * Styles one custom tab view for a category index. Background, text colour and font are
     * resource ids, so the same method draws both selected and unselected tabs. It returns
     * unchanged for a null list, index -1 or an index past the end; for example, index 4 with 4
     * categories does nothing. Images load only when loadImage is true, and both tab callbacks
     * pass false, so selection restyles a tab without reloading its image.
     */
    public final void bindTabView(List<CategoryModel> categoryList, int index, View tabView, int background, int textColor, int font, boolean loadImage) {
        if (categoryList == null || index == -1 || categoryList.size() <= index) {
            return;
        }
        AppCompatTextView title = tabView.findViewById(R.id.tv_tab_text);
        AppCompatImageView image = tabView.findViewById(R.id.iv_tab_image);
        View outerView = tabView.findViewById(R.id.ll_outer_view);
        outerView.setBackground(tabView.getContext().getDrawable(background));
        title.setTextColor(AppResources.getInstance().getColor(textColor));
        title.setText(categoryList.get(index).getName());
        title.setTypeface(AppResources.getInstance().getFont(font));
        if (loadImage) {
            // Favourites category uses a fixed image
            if (categoryList.get(index).getId() == 5000) {
                image.setImageResource(R.drawable.placeholder_fav_bg);
            } else {
                // The category image URL serves as both primary and fallback, and the category
                // placeholder shows while loading and on failure.
                GlideWrapper.Builder builder = new GlideWrapper.Builder();
                builder.url = categoryList.get(index).getImage();
                builder.fallbackUrl = categoryList.get(index).getImage();
                builder.errorDrawable = AppResources.getInstance().getDrawable(R.drawable.placeholder_category_bg);
                builder.placeholderDrawable = AppResources.getInstance().getDrawable(R.drawable.placeholder_category_bg);
                builder.animate = true;
                builder.scaleMode = 1;
                builder.into(image);
            }
        }
    }

    /**
     * Needs an attached Activity. The text is set only for amounts above 0, and only then is the
     * view visible.
     */
    public void updateSavedAmount(float savedAmount) {
        if (getActivity() == null || tvSaved == null) {
            return;
        }
        if (savedAmount > 0) {
            tvSaved.setText(String.format(AppResources.getInstance().getString(R.string.you_saved), StringUtils.formatAmount(savedAmount), AppContainer.getInstance().configManager.getCurrency()));
        }
        Objects.requireNonNull(AppPreferences.getInstance());
        // The text is left unchanged for amounts of 0 or less, so hiding the view then keeps an
        // earlier amount out of sight.
        tvSaved.setVisibility(savedAmount > 0 ? View.VISIBLE : View.GONE);
    }


    /**
     * Dispatches the six bound ids. nib_back, cl_view_cart, iv_search and cl_bg are bound only for
     * clicks and have no field. cl_bg falls through to the cl_view_cart case, so both open the
     * cart.
     */
    @OnClick({R.id.nib_back, R.id.cl_view_cart, R.id.iv_search, R.id.neu_mega_menu, R.id.btn_retry, R.id.cl_bg})
    public void onViewClicked(@NonNull View view) {
        switch (view.getId()) {
            case R.id.btn_retry:
                loadMenu();
                break;
            case R.id.nib_back:
                host.navigateBack();
                break;

            case R.id.cl_bg:
            case R.id.cl_view_cart:
                // Tracks the count and formatted price as the cart bar shows them, before handing
                // navigation to the host.
                menuViewModel.trackViewCart(tvItems.getText().toString(), tvTotalPrice.getText().toString());
                // Navigating to Cart Screen
                host.openCart();
                break;

            case R.id.iv_search:
                // Throws NullPointerException when the ViewModel has no repository, before any
                // event is logged.
                Objects.requireNonNull(menuViewModel.repository);
                App.firebaseAnalytics.logEvent("ProductSearchIcon", new Bundle());
                host.openSearch();
                break;

            case R.id.neu_mega_menu:
                Objects.requireNonNull(menuViewModel.repository);
                App.firebaseAnalytics.logEvent("ClickOnMenusInExploreMenu", new Bundle());
                host.openMegaMenu();
                break;
        }
    }


    /**
     * Restyles the tab as selected, sends the category name to two analytics events, then moves
     * the pager with a smooth scroll. When the position is past the category list, it returns
     * before any of this, and the pager does not move.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int index = tab.getPosition();
        View tabView = tab.getCustomView();
        if (categories == null || categories.size() <= index) {
            return;
        }
        if (tabView != null) {
            bindTabView(categories, index, tabView, R.drawable.tab_selected_stroke, R.color.c_edit_cursor, R.font.nunito_extra_bold, false);
        }
        String subMenuName = categories.get(index).getName();
        Objects.requireNonNull(menuViewModel.repository);
        HashMap<String, Object> subMenuEvent = new HashMap<>();
        subMenuEvent.put("SubMenuName", subMenuName);
        App.cleverTapApi.pushEvent("Sub-Menu Viewed", subMenuEvent);
        String categoryName = categories.get(index).getName();
        Objects.requireNonNull(menuViewModel.repository);
        Bundle bundle = new Bundle();
        bundle.putString("EventLabel", categoryName);
        App.firebaseAnalytics.logEvent("ClickOnMenuCategories", bundle);
        // The tab position doubles as the page index, so tabs and pages line up only while both
        // follow the order of categories.
        vpMenu.setCurrentItem(index, true);
    }


    /**
     * Restyles the tab back to its unselected look first, even when this fragment is hidden. Only
     * while this fragment's view is attached and visible does it refresh the adapter of the page
     * being left. getFragment may give null or another Fragment type, and only a MenuListFragment
     * page with a live view is refreshed.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        final View tabView = tab.getCustomView();
        if (tabView == null) {
            return;
        }
        int index = tab.getPosition();
        if (index != -1 && categories != null && categories.size() > index) {
            bindTabView(categories, index, tabView, R.drawable.shape_tab_icon_rounded, R.color.c_tab_text_unselected, R.font.nunito_semibold, false);
        }
        if (getView() == null || !isAdded() || !isVisible()) {
            return;
        }
        MenuPagerAdapter pagerAdapter = (MenuPagerAdapter) vpMenu.getAdapter();
        Fragment fragment = null;
        if (pagerAdapter != null && tab.getPosition() != -1) {
            fragment = pagerAdapter.getFragment(tab.getPosition());
        }
        if (fragment instanceof MenuListFragment) {
            MenuListFragment menuListFragment = (MenuListFragment) fragment;
            if (menuListFragment.getView() == null || !menuListFragment.isAdded()) {
                return;
            }
            MenuAdapter adapter = menuListFragment.adapter;
            if (adapter != null) {
                adapter.refresh();
            }
        }
    }

    /**
     * Required by the listener interface; reselecting a tab does nothing.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    /**
     * The Activity must implement this, as checked in onAttach. onViewClicked calls each of its
     * methods for one or more buttons.
     */
    public interface MenuHost extends FragmentHost {
        void openCart();

        void openSearch();

        void openMegaMenu();

        void navigateBack();
    }

}
