/*
 * Shows the signed-in user's profile screen, fills it from saved preferences and a profile load,
 * and switches one constraint layout between a read-only view and an edit form. onCreateView binds
 * the views and prepares both layout sets. onViewCreated gets the two view models, fills the
 * screen from cached preferences, attaches observers to the view model's LiveData and then starts
 * or observes the profile load. Phone numbers are rebuilt into two containers, one for each mode.
 * Clicks either change local state, send the name edit through the view model's repository, or
 * hand navigation to the attached activity through ProfileHost.
 */
package com.sydevan.me.ui.home.profile;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sydevan.me.App;
import com.sydevan.me.data.model.EditProfileRequest;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.MultiProfileData;
import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.data.model.UserModel;
import com.facebook.LoggingBehavior;
import com.sydevan.me.ui.onboarding.otp.OtpResponseData;
import com.pizzahutapp.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import soup.neumorphism.NeumorphCardView;
import soup.neumorphism.NeumorphImageButton;

import app.shared.AmountUtils;
import app.shared.ApiClient;
import app.shared.AppContainer;
import app.shared.AppDialogs;
import app.shared.AppPreferences;
import app.shared.AppRepository;
import app.shared.AppResources;
import app.shared.BaseFragment;
import app.core.lib.common.shared.util.CompleteProfileClickListener;
import app.shared.ConstraintSetBuilder;
import app.core.lib.common.shared.util.ContextHolder;
import app.core.lib.common.shared.util.CountryCodesObserver;
import app.core.lib.common.shared.util.DialogButtonClickListener;
import app.core.lib.common.shared.util.EditDelayedRunnable;
import app.core.lib.common.shared.util.EmailClickListener;
import app.core.lib.common.shared.util.EmailEditorActionListener;
import app.core.lib.common.shared.util.EmailFocusListener;
import app.core.lib.common.shared.util.EmailTextWatcher;
import app.shared.ExtendedBottomSheetDialog;
import app.shared.FragmentHost;
import app.shared.ImageLoader;
import app.shared.MergedLiveData;
import app.core.lib.common.shared.util.NameEditorActionListener;
import app.core.lib.common.shared.util.NameFocusListener;
import app.core.lib.common.shared.util.NameTextWatcher;
import app.core.lib.common.shared.util.NumberClickListener;
import app.core.lib.common.shared.util.NumberEditClickListener;
import app.core.lib.common.shared.util.ProfileEditCallback;
import app.core.lib.common.shared.util.ProfileEmailObserver;
import app.core.lib.common.shared.util.ProfileErrorObserver;
import app.core.lib.common.shared.util.ProfileLoadObserver;
import app.core.lib.common.shared.util.ProfileLoadingObserver;
import app.core.lib.common.shared.util.ProfileNameObserver;
import app.shared.ProfileOtpClickListener;
import app.core.lib.common.shared.util.ProfilePhoneObserver;
import app.core.lib.common.shared.util.ProfileRepository;
import app.core.lib.common.shared.util.ProfileSaveObserver;
import app.core.lib.common.shared.util.ProfileStatusObserver;
import app.core.lib.common.shared.util.ProfileValidationObserver;
import app.core.lib.common.shared.util.ProfileViewModel;
import app.core.lib.common.shared.util.ProfileViewModelFactory;
import app.core.lib.common.shared.util.SdkValidator;
import app.shared.SpringInterpolator;
import app.shared.StoreLocationViewModel;
import app.core.lib.common.shared.util.TransitionHelper;
import app.shared.ViewModelFactoryProvider;

/**
 * Owns no profile data itself: preferences and ProfileViewModel hold it, and this fragment redraws
 * from them whenever they change.
 */
public class ProfileFragment extends BaseFragment {

  /**
   * Passed as a drawable resource id to setCompoundDrawablesRelativeWithIntrinsicBounds, where 0
   * means no drawable in that position.
   */
  public static final int NO_VALUE = 0;
  @BindView(R.id.neu_btn_cancel) public AppCompatTextView btCancel;
  @BindView(R.id.neu_btn_save) public AppCompatTextView btSave;
  @BindView(R.id.cl_profile) public ConstraintLayout clProfile;
  public Unbinder unbinder;
  /**
   * Set in onAttach, which throws unless the context implements ProfileHost, so it is non-null
   * once the fragment is attached.
   */
  public ProfileHost host;
  @BindView(R.id.et_email) public AppCompatEditText etEmail;
  @BindView(R.id.et_name) public AppCompatEditText etName;
  public ProfileViewModel profileViewModel;
  public StoreLocationViewModel navViewModel;
  public String pendingCountryName;
  public String pendingOtpType;
  @BindView(R.id.nib_back) public NeumorphImageButton ivBack;
  /**
   * Stroke colours for the name and email cards, resolved in onViewCreated; they stay null until
   * then.
   */
  public ColorStateList editStrokeColor;
  public ColorStateList errorStrokeColor;
  /**
   * Constraint set cloned from the read-only profile layout; applying it to clProfile shows view
   * mode.
   */
  public ConstraintSetBuilder profileScene;
  @BindView(R.id.ll_buttons) public LinearLayout llButtons;
  @BindView(R.id.ll_number) public LinearLayout llNumber;
  /**
   * Constraint set cloned from the edit-profile layout; applying it to clProfile shows the edit
   * form.
   */
  public ConstraintSetBuilder editProfileScene;

  @BindView(R.id.neu_card_view_profile) public NeumorphCardView neuCardViewProfile;
  @BindView(R.id.neu_email) public NeumorphCardView neuEmail;
  @BindView(R.id.neu_name) public NeumorphCardView neuName;
  @BindView(R.id.ns_container) public NestedScrollView nsContainer;
  @BindView(R.id.il_number) public LinearLayout tlNumber;
  @BindView(R.id.tv_add_new_number) public AppCompatTextView tvAddNewNumber;
  @BindView(R.id.tv_addresses) public AppCompatTextView tvAddresses;
  @BindView(R.id.tv_complete_profile) public AppCompatTextView tvCompleteProfile;
  @BindView(R.id.tv_edit) public AppCompatTextView tvEdit;
  @BindView(R.id.tv_edit_profile) public AppCompatTextView tvEditProfile;
  @BindView(R.id.tv_email) public AppCompatTextView tvEmail;

  @BindView(R.id.tv_email_error) public AppCompatTextView tvEmailError;
  @BindView(R.id.tv_fav) public AppCompatTextView tvFav;
  @BindView(R.id.tv_image) public AppCompatTextView tvImage;
  @BindView(R.id.tv_logout) public AppCompatTextView tvLogout;
  @BindView(R.id.tv_name) public AppCompatTextView tvName;
  @BindView(R.id.tv_name_error) public AppCompatTextView tvNameError;
  @BindView(R.id.tv_orders) public AppCompatTextView tvOrders;
  @BindView(R.id.tv_support) public AppCompatTextView tvSupport;

  @BindView(R.id.tv_toolbar_title) public AppCompatTextView tvToolbarTitle;

  /**
   * Returns clProfile to the read-only constraints; with a duration of 0 the bounds change is
   * applied at once, with no visible animation.
   */
  public final void transitionToViewMode() {
    Transition transition1 = new ChangeBounds();
    transition1.setDuration(0);
    transition1.setInterpolator(new SpringInterpolator());
    TransitionHelper.beginDelayedTransition(clProfile, transition1);
    profileScene.applyTo(clProfile);
  }

  /**
   * If the saved status is "failure" (any case), raises the loading flag and replaces
   * profileResult with a fresh repository load. Otherwise it observes whatever profileResult the
   * view model already holds. Each call adds another ProfileLoadObserver tied to the view
   * lifecycle.
   */
  public final void loadProfile() {
    if (profileViewModel.repository.dataManager.preferences.getProfileStatus().equalsIgnoreCase("failure")) {
      profileViewModel.loading.setValue(Boolean.TRUE);
      profileViewModel.profileResult = profileViewModel.repository.loadProfile();
    }
    profileViewModel.profileResult.observe(getViewLifecycleOwner(), new ProfileLoadObserver(this));
  }

  /**
   * Does nothing unless the fragment has an activity and a view. A non-empty error is shown under
   * the field. An empty or null error hides the label, clears its text and redraws the card
   * stroke; because the text is now empty, the stroke gets the edit colour.
   */
  public final void showFieldError(NeumorphCardView neuCardView, AppCompatTextView textView, String error) {
    if (getActivity() != null
        && getView() != null
        && textView != null) {
      if (!TextUtils.isEmpty(error)) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(error);
      } else {
        textView.setVisibility(View.GONE);
        textView.setText(error);
        updateCardStroke(textView, neuCardView, true);
      }
    }
  }

  /**
   * When isShowProgress is true, the card gets a 1-pixel stroke whose colour depends on the
   * label's text. An empty label gives the edit colour, and any text gives the error colour. When
   * false, the stroke width is set to 0, which hides the outline whatever the colour.
   */
  public final void updateCardStroke(
      AppCompatTextView textView, NeumorphCardView neuCardView, boolean isShowProgress) {
    if (getActivity() != null && getView() != null && neuCardView != null) {
      if (isShowProgress) {
        if (TextUtils.isEmpty(textView.getText())) {
          neuCardView.setStrokeColor(editStrokeColor);
        } else {
          neuCardView.setStrokeColor(errorStrokeColor);
        }

        neuCardView.setStrokeWidth(1);
      } else
        neuCardView.setStrokeWidth(0);
    }
  }

  /**
   * Both containers are emptied first, so repeated calls rebuild the rows rather than append
   * duplicates.
   */
  public final void populatePhoneNumbers(List<MultiProfileData> profileData) {
    llNumber.removeAllViews();
    tlNumber.removeAllViews();
    // Each number produces two rows: a read-only row in llNumber and an editable row with verify
    // and add links in tlNumber.
    if (profileData != null && profileData.size() != 0) {
      tvCompleteProfile.setVisibility(View.GONE);
      tvEditProfile.setVisibility(View.VISIBLE);
      tvAddNewNumber.setVisibility(View.VISIBLE);
      for (int i = 0; i < profileData.size(); i++) {
        HashSet<LoggingBehavior> loggingBehaviors = ContextHolder.loggingBehaviors;
        SdkValidator.ensureInitialized();
        LayoutInflater inflater =
            (LayoutInflater)
                ContextHolder.applicationContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_mobile_number, null);
        // A leading "+" is removed for the display format, so "+44" becomes "44"; the edit row
        // adds it back as "+44".
        String countryCode =
            profileData
                .get(i)
                .getCountryCode()
                .replace("+", "");
        AppCompatTextView tvCode = view.findViewById(R.id.tv_number);
        tvCode.setText(
            String.format(
                AppResources.getInstance().getString(R.string.set_phone_with_code_new),
                countryCode,
                profileData.get(i).getPhoneNumber()));
        AppCompatImageView flag = view.findViewById(R.id.iv_flag);
        // The flag image URL is built from the home image base URL and the lowercased country
        // name.
        ImageLoader.with(flag)
            .load(
                AmountUtils.getFlagUrl(
                    AppContainer.getInstance().preferences.getHomeImageUrl(),
                    profileData.get(i).getCountryName().toLowerCase()))
            .into(flag);
        flag.setVisibility(View.VISIBLE);
        llNumber.addView(view);

        View numberRow = inflater.inflate(R.layout.item_add_num_row, null);
        String editCountryCode =
            profileData
                .get(i)
                .getCountryCode()
                .replace("+", "");
        TextView otpVerify = numberRow.findViewById(R.id.tv_verify);
        AppCompatEditText et_phoneNo = numberRow.findViewById(R.id.et_mobile_number);
        et_phoneNo.setText(profileData.get(i).getPhoneNumber());
        AppCompatTextView tv_countryCode = numberRow.findViewById(R.id.tv_country_code);
        tv_countryCode.setText("+" + editCountryCode);
        TextView tvAddNewSecondNumber = numberRow.findViewById(R.id.tv_add_number_edit_screen);
        if (AppContainer.getInstance().configManager.getConfig() != null
            && AppContainer.getInstance().configManager.getConfig().data != null
            && AppContainer
                .getInstance()
                .configManager
                .getConfig()
                .data
                .getCountrySpecificValidation() != null) {
          // Only the last row offers another number, while more countries are supported
          tvAddNewSecondNumber.setVisibility(
              i == profileData.size() - 1
                      && profileData.size()
                          < AppContainer.getInstance().configManager.getConfig().data.getCountrySpecificValidation()
                              .size()
                  ? View.VISIBLE
                  : View.GONE);
        } else {
          // Without country validation config, no row offers another number.
          tvAddNewSecondNumber.setVisibility(View.GONE);
        }
        AppCompatImageView img_flag = numberRow.findViewById(R.id.iv_flag);
        ImageLoader.with(img_flag)
            .load(
                AmountUtils.getFlagUrl(
                    AppContainer.getInstance().preferences.getHomeImageUrl(),
                    profileData.get(i).getCountryName().toLowerCase()))
            .into(img_flag);
        tvAddNewSecondNumber.setOnClickListener(
            new NumberEditClickListener(this));
        // Only a value of exactly 1 counts as verified. A verified number gets a tick at the end
        // of the field and no verify link; any other value clears the drawables and shows the
        // verify link.
        if (profileData.get(i).getIsPhoneVerified() == 1) {
          et_phoneNo.setCompoundDrawablesRelativeWithIntrinsicBounds(
              NO_VALUE,
              NO_VALUE,
              R.drawable.ic_login_verify_tick,
              NO_VALUE);
          otpVerify.setVisibility(View.GONE);
        } else {
          et_phoneNo.setCompoundDrawablesRelativeWithIntrinsicBounds(
              NO_VALUE, NO_VALUE, NO_VALUE, NO_VALUE);
          otpVerify.setVisibility(View.VISIBLE);
        }
        // The OTP listener receives the whole list and this row's index, so it can tell which
        // number to verify.
        otpVerify.setOnClickListener(
            new ProfileOtpClickListener(this, profileData, i));
        et_phoneNo.setOnClickListener(
            new NumberClickListener(this));
        tlNumber.addView(numberRow);
      }
    } else {
      // A null or empty list shows the complete-profile prompt in place of the edit and add links.
      // It inflates one add-number row whose flag comes from the saved country key, not from
      // profile data.
      tvCompleteProfile.setVisibility(View.VISIBLE);
      tvEditProfile.setVisibility(View.GONE);
      tvAddNewNumber.setVisibility(View.GONE);
      HashSet<LoggingBehavior> loggingBehaviors = ContextHolder.loggingBehaviors;
      SdkValidator.ensureInitialized();
      View view =
          ((LayoutInflater)
                  ContextHolder.applicationContext
                      .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
              .inflate(R.layout.layout_addnumber_complete_profile, null);
      AppCompatImageView flag = view.findViewById(R.id.iv_add_number_flag);
      LinearLayout tvAddNumberCompleteProfile = view.findViewById(R.id.ll_add_number_complete);
      ImageLoader.with(flag)
          .load(
              AmountUtils.getFlagUrl(
                  AppContainer.getInstance().preferences.getHomeImageUrl(),
                  AppContainer.getInstance().preferences
                      .getCountryKey()
                      .toLowerCase()))
          .into(flag);
      tvAddNumberCompleteProfile.setOnClickListener(
          new CompleteProfileClickListener(this));
      llNumber.addView(view);
    }
  }

  /**
   * Does nothing unless the saved profile status is "success" (any case), so on other statuses the
   * screen keeps whatever it already shows. It fills the view-mode and edit-mode fields from
   * preferences and rebuilds the phone rows.
   */
  public final void bindProfileData() {
    if (AppPreferences.getInstance().getProfileStatus().equalsIgnoreCase("success")) {
      // The avatar shows the first character of the user name, for example "Sam" gives "S"; an
      // empty name gives an empty avatar.
      tvImage.setText(
          TextUtils.isEmpty(AppPreferences.getInstance().getUserName()) ? ""
              : AppPreferences.getInstance().getUserName().charAt(0) + "");
      tvEmail.setText(AppPreferences.getInstance().getUserEmail());
      tvName.setText(
          TextUtils.isEmpty(AppPreferences.getInstance().getUserName()) ? "" : AppPreferences.getInstance().getUserName());

      populatePhoneNumbers(AppPreferences.getInstance().getMultiProfileData());

      etEmail.setText(AppPreferences.getInstance().getUserEmail());
      etName.setText(!TextUtils.isEmpty(AppPreferences.getInstance().getUserName()) ? AppPreferences.getInstance().getUserName() : "");
      // The country-code list is reset to just the default code on every bind. The observer is
      // tied to the fragment itself, not to its view lifecycle.
      ArrayList<String> countryCodes = new ArrayList<>();
      countryCodes.add(profileViewModel.repository.dataManager.preferences.getDefaultCountryCode());
      profileViewModel.countryCodes.setValue(countryCodes);
      profileViewModel.countryCodes.observe(this, CountryCodesObserver.INSTANCE);
      // The add-number link is dimmed to 0.4 when no more numbers can be added, but it stays
      // clickable; the click handler then shows an alert.
      tvAddNewNumber.setAlpha(profileViewModel.canAddNumber() ? 1.0f : 0.4f);
    }
  }

  /**
   * Shows the cached data first, then marks the status "failure" so that loadProfile starts a
   * fresh repository load instead of reusing the old result.
   */
  public void onLoadFailed() {
    bindProfileData();
    profileViewModel.repository.dataManager.preferences.setProfileStatus("failure");
    profileViewModel.loading.setValue(Boolean.TRUE);
    loadProfile();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // For this request code, the screen is refreshed from preferences. populatePhoneNumbers is
    // also called on its own, so the number rows are rebuilt even when the status is not "success"
    // and bindProfileData skips them.
    if (requestCode == 10909) {
      bindProfileData();
      populatePhoneNumbers(AppPreferences.getInstance().getMultiProfileData());
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // The host activity must implement ProfileHost; every navigation action in the click handler
    // depends on it.
    if (context instanceof ProfileHost) {
      host = (ProfileHost) context;
    } else {
      throw new IllegalStateException(
          context
              .getResources()
              .getString(R.string.host_must_implement_iloginhost));
    }
  }

  @Override
  public View onCreateView(
      final LayoutInflater inflater, final ViewGroup container, Bundle bundle) {
    View view = inflater.inflate(R.layout.fragment_profile, container, false);

    // The unbinder is kept so onDestroyView can release the bound views.
    unbinder = ButterKnife.bind(this, view);
    profileScene = new ConstraintSetBuilder();
    editProfileScene = new ConstraintSetBuilder();
    // Both layout sets are cloned from separate layout resources. They later switch clProfile
    // between view and edit modes without inflating a new view.
    profileScene.clone(getContext(), R.layout.item_profile);
    editProfileScene.clone(getContext(), R.layout.item_edit_profile);
    AmountUtils.setupInputField(etName);
    AmountUtils.configureKeyboard(etName);

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After unbinding, the bound view fields must not be used until the view is created again.
    unbinder.unbind();
  }

  @OnClick(
      {
          R.id.neu_btn_cancel,
          R.id.neu_btn_save,
          R.id.tv_add_new_number,
          R.id.tv_addresses,
          R.id.tv_edit_profile,
          R.id.tv_edit,
          R.id.tv_logout,
          R.id.tv_save_cards,
          R.id.tv_orders,
          R.id.tv_fav,
          R.id.tv_support,
          R.id.ll_support_call,
          R.id.nib_back,
          R.id.tv_complete_profile
      })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // Cancel discards edits by rebinding the fields from preferences after returning to view
      // mode.
      case R.id.neu_btn_cancel:
        llButtons.setVisibility(View.GONE);
        transitionToViewMode();
        bindProfileData();
        break;
      case R.id.neu_btn_save: {
        hideKeyboard();
        // Only the trimmed name is sent; email is not part of the request. A name of only spaces
        // counts as empty.
        EditProfileRequest request = new EditProfileRequest(etName.getText().toString().trim());
        // The response code is set before the empty-name check, so it is set on both paths.
        profileViewModel.responseState.setCode(2001);
        if (!request.getName().isEmpty()) {
          MergedLiveData<Event<UserModel>> editProfileResult = profileViewModel.editProfileResult;
          ProfileRepository repository = profileViewModel.repository;
          MergedLiveData apiResult = new MergedLiveData<>();
          // The repository callback writes the API response into apiResult, and editProfileResult
          // merges it in through ProfileSaveObserver. Each save adds a new source to
          // editProfileResult.
          ApiClient.getInstance().service.hitEditProfileAPI(request).enqueue(new ProfileEditCallback(repository, apiResult));
          editProfileResult.addSource(apiResult, new ProfileSaveObserver(profileViewModel));
        } else {
          // An empty name sends no request; setting validation to false lets the validation
          // observer show the error.
          profileViewModel.validationState.setValue(Boolean.FALSE);
        }

        // Scrolls back to the top on both paths so the name field and any error are visible.
        nsContainer.smoothScrollTo(0, 0);
        break;
      }
      case R.id.tv_add_new_number: {
        // When another number is allowed, the add flow opens with goToOtp set to true; otherwise a
        // bottom-sheet alert explains the limit.
        if (profileViewModel.canAddNumber()) {
          host.openAddNumber(true);
          break;
        }
        FragmentActivity activity = getActivity();
        AppDialogs.DialogActionListener listener = new AppDialogs.DialogActionListener() {
          @Override
          public void onPositive() {
          }

          @Override
          public void onNegative() {
          }
        };

        ExtendedBottomSheetDialog dialog = new ExtendedBottomSheetDialog(activity, 0);
        dialog.setContentView(R.layout.bottomsheet_multi_country_alert);
        TextView tv_alert_message = dialog.findViewById(R.id.tv_dialog_msg);
        Button btnPositive = dialog.findViewById(R.id.btn_positive);
        // If building the formatted alert text throws, the exception is printed and the dialog is
        // still shown with the layout's own text.
        try {
          tv_alert_message.setText(
              AmountUtils.formatHtml(
                  String.format(
                      AppResources.getInstance()
                          .getString(R.string.multi_country_alert),
                      AppPreferences.getInstance().getCountryFullName()),
                  AppPreferences.getInstance().getCountryFullName()));
        } catch (Exception e) {
          e.printStackTrace();
        }
        // Both callbacks of the listener are empty, so the button does nothing beyond what
        // DialogButtonClickListener does with the dialog.
        btnPositive.setOnClickListener(
            new DialogButtonClickListener(listener, dialog));

        dialog.show();
        break;
      }
      case R.id.tv_complete_profile:
        // Sends "SOCIAL" as the hash key and this class's simple name as the calling screen, and
        // asks for phone verification.
        host.openSignIn(
            "SOCIAL", ProfileFragment.class.getSimpleName(), true);
        break;
      case R.id.tv_addresses:
        host.openAddresses();
        break;
      case R.id.tv_edit:
      // Both edit links apply the edit-profile constraints and show the save and cancel buttons.
      case R.id.tv_edit_profile: {
        llButtons.setVisibility(View.VISIBLE);
        Transition transition = new ChangeBounds();
        transition.setDuration(0);
        transition.setInterpolator(new SpringInterpolator());
        TransitionHelper.beginDelayedTransition(clProfile, transition);
        editProfileScene.applyTo(clProfile);

        // When preferences request edit mode, EditDelayedRunnable is posted with no delay. It runs
        // after the current click handling ends, and the stroke reset below is skipped.
        if (AppPreferences.getInstance().isEditModeRequested()) {
          new Handler()
              .postDelayed(
                  new EditDelayedRunnable(this), 0);
          break;
        }
        // Otherwise both name and email cards start with no stroke.
        updateCardStroke(tvNameError, neuName, false);
        updateCardStroke(tvEmailError, neuEmail, false);
        break;
      }
      case R.id.tv_fav:
        host.openFavorites();
        break;
      case R.id.tv_logout:
        host.logout();
        break;
      case R.id.tv_orders:
        host.openOrders();
        break;
      case R.id.tv_save_cards: {
        host.openSavedCards();
        // Opening saved cards also logs a "ViewSavedCard" analytics event with its category and
        // action.
        Bundle bundle = new Bundle();
        bundle.putString("EventCategory", "\u2013ViewSavedCardFromProfile");
        bundle.putString("EventAction", "Click");
        App.firebaseAnalytics.logEvent("ViewSavedCard", bundle);
        break;
      }
      case R.id.tv_support:
      case R.id.ll_support_call:
        host.openSupport();
        break;
      case R.id.nib_back: {
        // Back refreshes the shared login state and restores the saved order mode before removing
        // this fragment, so the previous screen sees the updated state.
        navViewModel.refreshLoginState();
        StoreLocationViewModel storeViewModel = navViewModel;
        storeViewModel.restoreSavedOrderMode(true);
        popFragment();
        host.showPreviousScreen();
        break;
      }
      default:
        break;
    }
  }

  @Override
  public void onViewCreated(final View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    tvToolbarTitle.setVisibility(View.VISIBLE);
    tvToolbarTitle.setText(getString(R.string.my_profile));

    // Fetch or create the store-location view model from the activity's store
    ViewModelFactoryProvider factoryStoreLoc =
        new ViewModelFactoryProvider(new AppRepository(AppContainer.getInstance()));
    navViewModel = new ViewModelProvider(getActivity(), factoryStoreLoc).get(StoreLocationViewModel.class);

    // Fetch or create the profile view model from this fragment's store
    ProfileViewModelFactory factory =
        new ProfileViewModelFactory(new ProfileRepository(AppContainer.getInstance()));
    profileViewModel = new ViewModelProvider(this, factory).get(ProfileViewModel.class);

    profileViewModel.initialize(
        getActivity(),
        ProfileFragment.class.getSimpleName());
    profileViewModel.trackScreen("My Profile");

    // Cached data is bound before the observers and the load start, so the screen shows saved
    // values right away.
    bindProfileData();

    // Every observer below is tied to the view lifecycle owner, so it stops receiving updates
    // after onDestroyView.
    profileViewModel.nameState.observe(getViewLifecycleOwner(), new ProfileNameObserver(this));

    profileViewModel.emailState.observe(getViewLifecycleOwner(), new ProfileEmailObserver(this));

    profileViewModel.validationState.observe(getViewLifecycleOwner(), new ProfileValidationObserver(this));

    profileViewModel.editProfileResult.observe(getViewLifecycleOwner(), new ProfilePhoneObserver(this));

    profileViewModel.statusEvent.observe(getViewLifecycleOwner(), new ProfileStatusObserver(this));

    profileViewModel.loading.observe(getViewLifecycleOwner(), new ProfileLoadingObserver(this));
    profileViewModel.errorEvent.observe(getViewLifecycleOwner(), new ProfileErrorObserver(this));
    // Starts the load only after every observer is attached, so the resulting loading, status and
    // error updates reach them.
    loadProfile();

    etName.addTextChangedListener(new NameTextWatcher(this));
    etEmail.addTextChangedListener(new EmailTextWatcher(this));
    Context activity = getActivity();
    // These colours are resolved after loadProfile has started. updateCardStroke reads them, so
    // they must be set before any field stroke is shown with isShowProgress true.
    editStrokeColor =
        ColorStateList.valueOf(activity.getColor(R.color.c_edit_stroke));
    errorStrokeColor =
        ColorStateList.valueOf(getActivity().getColor(R.color.c_mobile_no_error));

    etName.setOnFocusChangeListener(new NameFocusListener(this));
    etEmail.setOnFocusChangeListener(new EmailFocusListener(this));

    etName.setOnEditorActionListener(new NameEditorActionListener(this));
    etEmail.setOnEditorActionListener(new EmailEditorActionListener(this));

    etName.setInputType(InputType.TYPE_CLASS_TEXT | 8336);
    etEmail.setOnClickListener(new EmailClickListener(this));
  }

  /**
   * Navigation and dialog callbacks that the host activity provides; the fragment opens other
   * screens only through these.
   */
  public interface ProfileHost extends FragmentHost {
    void closeProfile();

    void logout();

    /**
     * goToOtp is passed as true from the add-number link.
     */
    void openAddNumber(boolean goToOtp);

    void openAddresses();

    void openFavorites();

    void openOrders();

    void openSavedCards();

    /**
     * screenName identifies the calling screen; this fragment passes its own simple class name.
     */
    void openSignIn(String hashKey, String screenName, boolean shouldVerifyPhone);

    void openSupport();

    /** Opens the verification of the code sent for the number of the request. */
    void openOtpVerification(OTPRequestModel request, OtpResponseData sent);

    /**
     * Shows a message dialog; the flags choose which of the neutral, positive, negative and submit
     * buttons appear, with the given labels.
     */
    void showMessageDialog(
        String message,
        String eventCategory,
        String eventAction,
        boolean neutralButtonRequired,
        boolean positiveButtonRequired,
        boolean negativeButtonRequired,
        String neutralButtonValue,
        boolean showSubmit,
        String submitValue);
  }
}
