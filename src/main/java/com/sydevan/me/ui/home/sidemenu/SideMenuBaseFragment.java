/*
 * Abstract side-menu fragment that places the home layout inside its own menu container and draws
 * the menu around it: a header with login or user details, a list of menu rows, language buttons,
 * and contact and version text. onAttach requires the context to implement SideMenuHost, and
 * profile, support, login and language actions are forwarded to it. onCreateView builds the view,
 * binds the fields, obtains an activity-scoped StoreLocationViewModel, observes its login and user
 * data, and fills the list and the profile header. animateClose and resetMenu scale and move the
 * home container and overlay back to rest, and onDestroyView releases the field bindings.
 */
package com.sydevan.me.ui.home.sidemenu;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sydevan.me.App;
import com.sydevan.me.data.model.MultiProfileData;
import com.pizzahutapp.R;

import java.util.Locale;
import java.util.Objects;

import soup.neumorphism.NeumorphButton;

import app.shared.BaseFragment;
import app.shared.StringUtils;
import lib.app.core.common.support.util.LoggedInObserver;
import app.shared.AmountUtils;
import app.shared.AppResources;
import lib.app.core.common.support.util.OverlayTouchListener;
import app.shared.AppRepository;
import lib.app.core.common.support.util.UserModelObserver;
import app.shared.StoreLocationViewModel;
import app.shared.AppPreferences;
import app.shared.AnalyticsEvents;
import app.shared.LanguageHost;
import app.shared.ImageLoader;
import app.shared.AppContainer;
import app.shared.ViewModelFactoryProvider;

public abstract class SideMenuBaseFragment extends BaseFragment implements SideMenuAdapter.MenuClickListener {

    @BindView(R.id.tv_login)
    public NeumorphButton tvLogin;
    @BindView(R.id.tv_image)
    public AppCompatTextView tvImage;
    @BindView(R.id.tv_name)
    public AppCompatTextView tvName;
    @BindView(R.id.tv_language)
    public AppCompatTextView tvLanguage;
    @BindView(R.id.tv_change)
    public AppCompatTextView tvChange;
    @BindView(R.id.rl_login)
    public RelativeLayout rlLogin;
    @BindView(R.id.rl_guest_login)
    public RelativeLayout rlGuestLogin;
    @BindView(R.id.cl_side_menu_container)
    public ConstraintLayout rlSideMenuContainer;
    @BindView(R.id.v)
    public View v;
    @BindView(R.id.iv_image)
    public AppCompatImageView ivImage;
    @BindView(R.id.iv_settings)
    public AppCompatImageView ivSettings;
    @BindView(R.id.tv_text)
    public AppCompatTextView tvText;
    @BindView(R.id.rv_side_menu)
    public RecyclerView rvSideMenu;
    @BindView(R.id.fl_header)
    public FrameLayout flHeader;
    @BindView(R.id.tv_contact)
    public AppCompatTextView tvContact;
    @BindView(R.id.v2)
    public View v2;
    @BindView(R.id.tv_phone)
    public AppCompatTextView tvPhone;
    @BindView(R.id.tv_country_name)
    public AppCompatTextView tvCountryName;
    @BindView(R.id.iv_flag)
    public AppCompatImageView ivFlag;
    @BindView(R.id.neu_btn_english)
    public AppCompatTextView neuBtnEnglish;
    @BindView(R.id.neu_btn_arabic)
    public AppCompatTextView neuBtnArabic;
    @BindView(R.id.tv_footer)
    public AppCompatImageView tvFooter;
    @BindView(R.id.side_menu_container)
    public FrameLayout sideMenuContainer;
    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to null the bound
     * view fields.
     */
    public Unbinder unbinder;
    /**
     * Taken from the activity's ViewModelProvider, so fragments of the same activity that ask for
     * it get the same instance.
     */
    public StoreLocationViewModel viewModel;
    public boolean isArabic;
    @BindView(R.id.tv_version)
    public AppCompatTextView tvVersion;
    public View overlayView;
    /**
     * Set false by animateClose and resetMenu.
     */
    public boolean isMenuOpen = false;

    /**
     * Set in onAttach from the context, and receives the profile, support, login and language
     * actions.
     */
    public SideMenuHost host;
    public FrameLayout menuContainer;
    public Activity activity;

    public SideMenuBaseFragment() {
        isArabic = false;
    }

    /**
     * Callbacks the attaching context must implement; onAttach throws IllegalStateException
     * otherwise.
     */
    public interface SideMenuHost {
        void onProfileClick();

        void onCallSupport();

        void onContentRefresh();

        void onGuestLogin();

        void setLanguage(String homeScreen);

        void onLogout();

        void onDrawerSlide(boolean b, float v, int i);

        void onLanguageToggle();

        void onMenuItemSelected(int menuItem);

        void onBack();

        void onHome();

        void onClose();


        void onSettings();


        void onFaq();


        void onTerms();

        // The rows of the menu's list (SideMenuClickListener).

        void openTrackOrder();

        void openGreatDeals();

        void openOffers(boolean show, float points, int tier);

        void openFavourites();

        void openExploreMenu();

        void openOrderHistory();

        void openFeedback();

        void openFaqs();

        void openTerms(int type);

        void openSupport();

        void openNutritionInfo();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SideMenuHost) {
            this.host = (SideMenuHost) context;
        } else {
            throw new IllegalStateException(context.getResources().getString(R.string.host_must_implement_iloginhost));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored for the inflater lookup in onCreateView, which runs after onCreate.
        activity = (LanguageHost) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_side_menu, container, false);
        // Looked up directly because ButterKnife.bind runs later in this method; menuContainer and
        // sideMenuContainer refer to the same view once binding is done.
        menuContainer = (FrameLayout) view.findViewById(R.id.side_menu_container);
        overlayView = view.findViewById(R.id.overlay_view);
        // Touches on the overlay view go to an OverlayTouchListener that is given this fragment.
        overlayView.setOnTouchListener(new OverlayTouchListener(this));

        // Drops any children the layout declared in the container, so the home layout added below
        // is its only child.
        if (this.menuContainer.getChildCount() >= 1) {
            this.menuContainer.removeAllViews();
        }
        // The home layout fills the container, so scaling or moving the container moves the whole
        // home screen.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );

        LayoutInflater inflate = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflate != null) {
            // Inflated with a null parent, so the root's own layout params are ignored and the
            // params built above are used.
            View child = inflate.inflate(R.layout.fragment_home, null);
            this.menuContainer.addView(child, params);
        }

        // Must run before any bound field is used; updateLanguageButtons, rvSideMenu and tvText
        // below are null until this call.
        unbinder = ButterKnife.bind(this, view);

        AppContainer appContainer = AppContainer.getInstance();

        AppRepository repository = new AppRepository(appContainer);

        ViewModelFactoryProvider viewModelProviderFactory = new ViewModelFactoryProvider(repository);
        // requireNonNull makes a fragment with no activity fail here with NullPointerException.
        viewModel = new ViewModelProvider(Objects.requireNonNull(getActivity()), viewModelProviderFactory).get(StoreLocationViewModel.class);
        // Case-insensitive check: a stored code of "ar" or "AR" also selects Arabic, and any other
        // code selects English.
        isArabic = viewModel.getLanguageCode().equalsIgnoreCase("Ar");
        updateLanguageButtons(!isArabic);

        viewModel.loggedIn.observe(getViewLifecycleOwner(), new LoggedInObserver(this));

        viewModel.userModel.observe(getViewLifecycleOwner(), new UserModelObserver(this));

        viewModel.refreshLoginState();

        // Seeds the view model with the saved user id and user model from preferences; the
        // userModel observer registered above is notified once the view lifecycle reaches the
        // started state.
        viewModel.userId.setValue(viewModel.container.dataManager.preferences.getUserId());
        viewModel.userModel.setValue(viewModel.container.dataManager.preferences.getUserModel());

        // Row text and order come from this string array, and the adapter inserts its separator
        // after the sixth entry.
        String[] menuItems = getResources().getStringArray(R.array.menuOptions);

        SideMenuAdapter adapter = new SideMenuAdapter(menuItems, this, getContext());

        rvSideMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSideMenu.setAdapter(adapter);

        tvText.setText(AppResources.getInstance().getString(R.string.login_to_unlock));

        // Fills phone, country and user name from preferences each time the view is created.
        updateProfile();

        return view;
    }


    /**
     * Half the display width, negated for Arabic so the offset points the other way; a 1080 px
     * wide screen gives 540, or -540 in Arabic.
     */
    public final float getMenuOffset() {
        float offset = (float) (getDisplayMetrics().widthPixels * 0.5);
        if (viewModel.getLanguageCode().equalsIgnoreCase("Ar"))
            offset = offset * -1;
        return offset;
    }

    //close Side Menu
    public void animateClose() {
        // Throws NullPointerException before logging when the view model has no container.
        Objects.requireNonNull(viewModel.container);
        AnalyticsEvents.logHomeNavigation("Close", "");

        isMenuOpen = false;

        // Returns the home container to full size and zero offset over 250 ms, while the menu
        // panel grows to 1.3 scale and fades to 0.3 alpha in 150 ms.
        menuContainer.animate().scaleY(1.0f).scaleX(1.0f).setDuration(250).translationX(0);

        overlayView.animate().scaleY(1.0f).scaleX(1.0f).setDuration(250).translationX(0);
        rlSideMenuContainer.animate().scaleX(1.3f).scaleY(1.3f).alpha(0.3f).setDuration(150);

        // Takes effect at once rather than after the 250 ms animation, so the overlay stops
        // receiving touches immediately.
        overlayView.setVisibility(View.GONE);
    }

    //close Side Menu
    public void resetMenu() {
        Objects.requireNonNull(viewModel.container);
        AnalyticsEvents.logHomeNavigation("Close", "");

        isMenuOpen = false;
        // A duration of 0 makes the home container snap back; unlike animateClose, the overlay is
        // reset by direct scale calls and keeps its translation and visibility.
        menuContainer.animate().scaleY(1.0f).scaleX(1.0f).translationX(0).setDuration(0);

        rlSideMenuContainer.animate().scaleX(1.3f).scaleY(1.3f).alpha(0.3f).setDuration(50);
        overlayView.setScaleX(1.0f);
        overlayView.setScaleY(1.0f);
    }

    public void updateProfile() {
        // When findProfile returns no profile for the country key, the phone text is set blank.
        MultiProfileData profile = AmountUtils.findProfile(AppContainer.getInstance().preferences.getMultiProfileData(), AppPreferences.getInstance().getCountryKey());
        // The format receives the country code with its "+" removed, so "+44" becomes "44",
        // followed by the phone number.
        tvPhone.setText(profile != null ? String.format(AppResources.getInstance().getString(R.string.country_code_phone_number), profile.getCountryCode()
                .replace("+", ""), profile.getPhoneNumber()) : "");
        // Locale.ROOT keeps the upper-casing independent of the device language.
        tvCountryName.setText(AppContainer.getInstance().preferences.getCountryKey().toUpperCase(Locale.ROOT));
        ImageLoader.with(ivFlag).load(AmountUtils.getFlagUrl(AppContainer.getInstance().preferences.getHomeImageUrl(), AppContainer.getInstance().preferences.getCountryKey())).into(ivFlag);
        updateUserName(AppPreferences.getInstance().getUserName());
    }

    @OnClick({2131362775, 2131362772, 2131363165, 2131363030, 2131362601, 2131362598})
    public void onViewClicked(View view) {
        // Tapping the language that is already active does nothing: no menu reset, no analytics
        // event and no language change.
        if ((view.getId() == R.id.neu_btn_english && viewModel.getLanguageCode().equalsIgnoreCase("En"))
                || (view.getId() == R.id.neu_btn_arabic && viewModel.getLanguageCode().equalsIgnoreCase("Ar")))
            return;

        // Any click that passes the check above snaps the menu closed first, before the host
        // callback or the language change.
        resetMenu();

        switch (view.getId()) {
            case R.id.rl_login:
                Objects.requireNonNull(viewModel.container);
                AnalyticsEvents.logHomeNavigation("Click", "Profile");
                host.onProfileClick();
                break;
            case R.id.tv_contact:
                Objects.requireNonNull(viewModel.container);
                AnalyticsEvents.logHomeNavigation("Click", "CallSupport");
                host.onCallSupport();
                break;
            case R.id.neu_btn_arabic:
                Objects.requireNonNull(viewModel.container);
                AnalyticsEvents.logHomeNavigation("Click", "Language");
                // toggleLanguage flips the language stored in AppPreferences rather than the view
                // model code checked above, and the buttons are then set to match the tapped one.
                toggleLanguage();
                updateLanguageButtons(false);
                break;
            case R.id.neu_btn_english:
                Objects.requireNonNull(viewModel.container);
                AnalyticsEvents.logHomeNavigation("Click", "Language");
                toggleLanguage();
                updateLanguageButtons(true);
                break;
            case R.id.rl_guest_login:
                Objects.requireNonNull(viewModel.container);
                AnalyticsEvents.logHomeNavigation("Click", "Login");
                // Guest login logs two analytics events: the navigation event above and a Firebase
                // "login_button" event with an empty bundle.
                host.onGuestLogin();
                Objects.requireNonNull(viewModel.container);
                Bundle bundle = new Bundle();
                App.firebaseAnalytics.logEvent("login_button", bundle);
                break;
        }
    }

    /**
     * The selected button gets white text, a red background and the tick icon, drawn on the left
     * for English and on the right for Arabic; the other button gets black text, a white
     * background and no icon.
     */
    public final void updateLanguageButtons(boolean isEnglish) {
        if (isEnglish) {
            neuBtnEnglish.setTextColor(AppResources.getInstance().getColor(R.color.white));
            neuBtnEnglish.setBackground(getActivity().getDrawable(R.drawable.bg_lang_red));
            neuBtnEnglish.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_selection_tick_lang, 0, 0, 0);

            neuBtnArabic.setTextColor(AppResources.getInstance().getColor(R.color.black));
            neuBtnArabic.setBackground(getActivity().getDrawable(R.drawable.bg_lang_white));
            neuBtnArabic.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            neuBtnArabic.setTextColor(AppResources.getInstance().getColor(R.color.white));
            neuBtnArabic.setBackground(getActivity().getDrawable(R.drawable.bg_lang_red));
            neuBtnArabic.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_selection_tick_lang, 0);

            neuBtnEnglish.setTextColor(AppResources.getInstance().getColor(R.color.black));
            neuBtnEnglish.setBackground(getActivity().getDrawable(R.drawable.bg_lang_white));
            neuBtnEnglish.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        }
    }

    /**
     * Reads the stored app language and asks the host to switch to the other one; any value other
     * than "En" (ignoring case) becomes "En".
     */
    public final void toggleLanguage() {
        String lang = AppPreferences.getInstance().getAppLanguage();
        lang = lang.equalsIgnoreCase("En") ? "Ar" : "En";
        host.setLanguage(lang);
    }

    public void updateUserName(String name) {
        // A name that StringUtils reports as empty leaves the previous header text; otherwise the
        // first character goes in tvImage, so "Alex" shows "A".
        if (!StringUtils.isEmpty(name)) {
            tvImage.setText(name.charAt(0) + "");
            tvName.setText(name);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        String versionName;
        try {
            // Version name of the installed package; if the lookup throws, the text is set to
            // null, which a TextView shows as empty.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = null;
        }
        tvVersion.setText(versionName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the fields bound in onCreateView, so none of them may be used after this call.
        unbinder.unbind();
    }
}
