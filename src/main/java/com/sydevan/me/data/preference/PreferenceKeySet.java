/*
 * Collects a fixed list of preference key names into a set, built entirely in the constructor.
 * Names arrive through single add calls and through BundleUtils.addAll, which is handed this set
 * and a run of names. As a HashSet it keeps no insertion order and holds each name once, so a
 * repeated name is stored only a single time. Names are compared exactly, case included.
 */
package com.sydevan.me.data.preference;

import java.util.HashSet;

import app.shared.AppPreferences;
import app.shared.BundleUtils;

/**
 * Extending HashSet lets an instance be passed wherever a Set<String> or Collection<String> is
 * expected, with contains checks on average in constant time.
 */
public class PreferenceKeySet extends HashSet<String> {

    /**
     * Given once in the constructor and never reassigned.
     */
    private final AppPreferences appPreferences;

    public PreferenceKeySet(final AppPreferences appPreferences){
        this.appPreferences = appPreferences;
        // Each BundleUtils.addAll call receives this set as its target and four names, so the
        // constructor builds the set in batches rather than one add per name.
        BundleUtils.addAll(this, "home_image_url", "cashondelivery", "cardpaymentId", "IS_ONE_TIME_PAYMENT_DONE");
        // The language key sits alongside the other names; being a set, it does not matter whether
        // it is added singly or in a batch.
        add("appLanguage");
        add("appFirstInstall");
        add("supportEmail");
        add("customerCare");
        BundleUtils.addAll(this, "phnLength", "minOrderAmount", "defaultCCode", "phnRegex");
        BundleUtils.addAll(this, "phnRegexAr", "imageBaseUrl", "blob_storage_api", "home_storage_api");
        // Names are matched character for character, so "COUNTRY_NAME", "country" and
        // "COUNTRY_FULL_NAME" are three separate entries, and each spelling here must stay exactly
        // as written.
        BundleUtils.addAll(this, "COUNTRY_NAME", "CART_PURGE_STATUS", "CART_PURGE_OFFSET", "CART_PURGE_TIME");
        BundleUtils.addAll(this, "country", "COUPON_REASONS", "COUPON_REASONS_AR", "MIN_ORDER_PICKUP");
        BundleUtils.addAll(this, "SHOW_DELIVERY_INSTRUCTIONS", "PRE_FETCHED_INSTRUCTION", "EID_LOTTIE_END_TIME", "EID_LOTTIE_START_TIME");
        BundleUtils.addAll(this, "CARHOP_PLACEHOLDER", "CARHOP_NOTE", "EID_SPLASH_SHOWN_TIME", "MIN_CART_DEL_MSG");
        BundleUtils.addAll(this, "MIN_CART_PICKUP_MSG", "INSTRUCTION_NOTE", "INSTRUCTION_PLACEHOLDER", "blob_sas_token");
        BundleUtils.addAll(this, "ENABLE_COUNTRY_POLYGON", "DEFUALT_LANGUAGE_SYNED", "GOOGLE_PAY_ID", "IS_APP_FIRST_TIME_LAUNCH");
        BundleUtils.addAll(this, "ENABLE_QR_STORE", "STORE_QR_POPUP_DATA", "STORE_QR_POPUP_DATA_AR", "COUNTRY_CONSTENT");
        BundleUtils.addAll(this, "DEFAULT_LAT", "DEFAULT_LNG", "CONSTENT", "ENABLE_REORDER");
        BundleUtils.addAll(this, "ENABLE_ZERO_CLICK", "ENABLE_ONE_CLICK", "REORDER_TIMER_DURATION", "MAKE_MEAL_STATUS");
        BundleUtils.addAll(this, "MAKE_IT_MEAL_HEADER", "MAKE_IT_MEAL_SUBHEADER", "LOC_PASS_ENABLED", "DECIMAL_DIGITS");
        BundleUtils.addAll(this, "CHANGE_COUNTRY_TIME", "LOCATION_VINICITY", "FORCE_UPDATE_MSG", "SKIP_UPDATE_MSG");
        BundleUtils.addAll(this, "COUPON_USAGE_EXHAUST", "countrySwitchInterval", "NON_SERVICABLE_COUNTRY_ERROR", "isVatEnabled");
        BundleUtils.addAll(this, "COUNTRY_FULL_NAME", "REORDER_VAT", "REORDER_SHIPPING", "BUILDING_NAME_TEXT_HINT");
        BundleUtils.addAll(this, "BUILDING_NAME_HELPER_TEXT", "Currency", "menu_id", "CONTACTLESS_CLICKABLE");
        BundleUtils.addAll(this, "CONTACTLESS_VISIBLE", "PHONE_NUMBER_EMPTY", "PHONE_NUMBER_INVALID", "ORDER_NUMBER_EMPTY");
        BundleUtils.addAll(this, "EMAIL_EMPTY", "EMAIL_INVALID", "GOOGLE_PLACE_API_KEY", "SERVICE_TYPE_TITLE");
        BundleUtils.addAll(this, "SERVICE_TYPE_DESCRIPTION", "MOBILE_NUMBER_HINT", "MENU_TEMP_ID", "HOME_MENU_ID");
        BundleUtils.addAll(this, "IS_FIRST_LUNCH", "ENABLE_MAKE_MEAL_DIALOG", "SHOET_COUNTRY_NAME", "MENU_VERSION");
        BundleUtils.addAll(this, "CART_DROP_MESSAGE", "CART_DROP_TITTLE", "CART_DROP_YES_BUTTON_TXT", "CART_DROP_NO_BUTTON_TXT");
        BundleUtils.addAll(this, "COUNTRY_SPECIFIC_DATA", "LOTTIE_FILE_NAME", "LOTTIE_FREQUENCY", "LOTTIE_FREQ_DAYS");
        BundleUtils.addAll(this, "MIN_CART_MSG_C_NOT_APPLIED", "MIN_CART_MSG_C_APPLIED", "FLOATING_MENU", "MIN_CART_POPUP_C_APPLIED");
        BundleUtils.addAll(this, "MIN_CART_POPUP_PICKUP_C_APPLIED", "REORDER_POPUP_TEXT", "EMPTY_NAME", "INAVLID_NAME");
        BundleUtils.addAll(this, "MIN_CARHOP_AMOUNT", "MIN_ORDER_DRIVE_THRU", "MIN_DINE_VALUE", "scanQrEnableOnLocation");
        BundleUtils.addAll(this, "SCAN_QR_ENABLED", "dont_ask_again_camera", "qr_wait_time", "qr_hide_time");
        // Keys ending in "_AR" are distinct entries from their base names, so each language
        // variant has to be listed on its own.
        BundleUtils.addAll(this, "IS_APP_FIRST_TIME_CONFIG", "ENABLE_SOCIAL_LOGIN", "SINGLE_CHANGE_COUNTRY_ALERT", "SINGLE_CHANGE_COUNTRY_ALERT_AR");
        BundleUtils.addAll(this, "MULTI_CHANGE_COUNTRY_ALERT", "MULTI_CHANGE_COUNTRY_ALERT_AR", "BASE_URL", "BASE_URL_MAGENTO");
        BundleUtils.addAll(this, "PIZZA_BUNDLE", "PREVIOUS_MODE", "CURRENT_MODE", "user_id");
        BundleUtils.addAll(this, "IS_SIGN_UP_IN_PROGRESS", "SEARCH_MULTI_CHANGE_COUNTRY_ALERT", "SEARCH_MULTI_CHANGE_COUNTRY_ALERT_AR", "COMING_SOON_TEXT");
        BundleUtils.addAll(this, "COMING_SOON_TEXT_AR", "HOW_TO_REACH_TEXT_HINT", "HOW_TO_REACH_TEXT_HINT_AR", "HOW_TO_REACH_NOTE");
        BundleUtils.addAll(this, "HOW_TO_REACH_NOTE_AR", "IS_SHOW_PROFILE", "TIME_ZONE", "IS_ADVANCE_VISIBLE");
        BundleUtils.addAll(this, "IS_ADVANCE_ORDER_ENABLED", "ADVANCE_ORDER_SERVICE_LIST", "ADVANCE_ORDER_PREP_MSG", "ADVANCE_ORDER_GLOBAL_DISABLED");
        // The last entry is added singly; a new key name goes here, or in another batch above,
        // before the constructor returns.
        add("ADVANCE_ORDER_STORE_DISABLED");

    }


}
