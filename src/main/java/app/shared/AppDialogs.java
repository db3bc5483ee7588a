/*
 * Builds and shows the app's modal UI: centered dialogs, bottom sheets and a taxes popup. Each one
 * is inflated from a layout resource, filled with caller strings, string resources or loaded
 * config, and wired so that a button calls one of the small listener interfaces declared alongside
 * and then dismisses. Most methods follow the same steps in order: create the dialog, set its
 * content, look up views, set texts and visibility, attach click handlers, then show. Static
 * fields carry state between calls: the taxes popup for dismissTaxesPopup, the free-item choice
 * read when that sheet closes, the chosen advance-order slot, and the dialogs that dismissDialogs
 * closes. The app language picks between English and Arabic texts and sets the order of a phone
 * number's parts.
 */
package app.shared;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.Attributes;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.MultiProfileData;
import com.sydevan.me.data.model.checkoutApi.Date;
import com.sydevan.me.data.model.checkoutApi.DayTimeSlot;
import com.sydevan.me.data.model.checkoutApi.Slot;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.ui.adapter.AdvanceOrderDateTimeAdapter;
import com.sydevan.me.ui.adapter.ChangeCountryPostLoginAdapter;
import com.sydevan.me.ui.adapter.DealCustomizationPopUpAdapter;
import com.sydevan.me.ui.adapter.TimeSlotAdapter;
import com.sydevan.me.ui.productdetail.deal.adapter.DealSizeChooseAdapter;
import com.sydevan.me.ui.productdetail.subcategory.adapter.SubCategorySizeChooseAdapter;
import com.sydevan.me.util.GlideWrapper;
import com.pizzahutapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;
import soup.neumorphism.NeumorphImageButton;

import app.shared.core.common.support.util.DateSelectionHandler;
import app.shared.core.common.support.util.DateTimeUtils;

/**
 * All members are static, so no instance is ever made. The static fields below hold the state that
 * a shown dialog and its callers share between calls. Views and dialogs here must be touched on
 * the main thread, as the Android UI toolkit requires.
 */
public class AppDialogs {

    /**
     * The free-item choice reported when the free-item sheet closes. showFreeItemSheet sets it to
     * the starting selection, passes it to styleFreeItemButton, and its dismiss listener hands it
     * to FreeItemListener.onItemSelected.
     */
    public static FreeItems selectedFreeItems;
    /**
     * Set by showFreeItemSheet to the same object as selectedFreeItems when that sheet opens.
     */
    public static FreeItems currentFreeItems;
    public static ExtendedBottomSheetDialog bottomSheet;
    public static boolean isPendingRefresh;
    /**
     * dismissDialogs closes it, together with alertDialog, if it is still showing.
     */
    public static Dialog currentDialog;
    public static int selectedIndex;
    public static long lastActionTime;
    public static String selectedValue;

    /**
     * Asks whether to remove a cart item and shows its image. Cancel calls onCancel before
     * dismissing, and confirm dismisses before calling onConfirm. The dismiss listener calls
     * onDismiss for every way the sheet closes, buttons included, so a listener gets onDismiss in
     * addition to either choice. The listener must be non-null.
     */
    public static void showRemoveItemBottomSheet(Context context, String imageUrl, final RemoveItemListener listener) {
        ExtendedBottomSheetDialog bottomSheet = new ExtendedBottomSheetDialog(context, 0);
        bottomSheet.setContentView(R.layout.bottomsheet_remove_item);
        loadProductImage(bottomSheet.findViewById(R.id.iv_product_image), imageUrl);
        NeumorphButton cancelBtn = bottomSheet.findViewById(R.id.btn_cancel);
        NeumorphButton confirmBtn = bottomSheet.findViewById(R.id.btn_confirm);

        cancelBtn.setOnClickListener(v -> {
            listener.onCancel();
            bottomSheet.dismiss();
        });
        confirmBtn.setOnClickListener(v -> {
            bottomSheet.dismiss();
            listener.onConfirm();
        });
        bottomSheet.setOnDismissListener(dialog -> listener.onDismiss());
        bottomSheet.show();
    }

    /**
     * Centered dialog whose header, message and both button labels come from string resources
     * through App.appContext rather than the passed context. A null listener is allowed; each
     * button then only dismisses.
     */
    public static void showLocationPermissionDialog(Context context, DialogActionListener dialogActionListener) {
        CustomContentDialog dialog = new CustomContentDialog(context);
        dialog.setContentView(R.layout.dialog_view);
        TextView header = dialog.findViewById(R.id.tv_dialog_header);
        TextView msg = dialog.findViewById(R.id.tv_dialog_msg);
        NeumorphButton yesBtn = dialog.findViewById(R.id.btn_positive);
        TextView noBtn = dialog.findViewById(R.id.btn_negative);

        header.setText(App.appContext.getString(R.string.location_permission_header));
        msg.setText(App.appContext.getString(R.string.loc_btmsheet_desc_text));
        noBtn.setText(App.appContext.getString(R.string.not_sure));
        yesBtn.setText(App.appContext.getString(R.string.ok));
        yesBtn.setOnClickListener(v -> {
            if (dialogActionListener != null) {
                dialogActionListener.onNegative();
            }
            dialog.dismiss();
        });
        noBtn.setOnClickListener(v -> {
            if (dialogActionListener != null) {
                dialogActionListener.onPositive();
            }
            dialog.dismiss();
        });
        dialog.show();

    }

    /**
     * Shows a bottom-anchored "offer applied" notice that its "got it" text closes. Returns the
     * dialog so the caller can dismiss it, or null when context is null and nothing is shown.
     */
    public static Dialog showOfferAppliedDialog(Context context) {
        if (context != null) {
            Dialog addToCartDialog = BundleUtils.createDialog(context, R.layout.dialog_offer_applied);
            Window window = addToCartDialog.getWindow();
            WindowManager.LayoutParams lp = BundleUtils.getWindowParams(0, window);
            lp.gravity = Gravity.BOTTOM;
            // Assigning the field replaces every earlier window flag with FLAG_DIM_BEHIND alone.
            // Together with dimAmount 0.5, the screen behind is darkened by half.
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.5f;
            // Full width and only as tall as its content, so the notice spans the bottom edge of
            // the screen.
            lp.width = MATCH_PARENT;
            lp.height = WRAP_CONTENT;
            window.setAttributes(lp);

            AppCompatTextView gotIt = addToCartDialog.findViewById(R.id.tv_got_it);
            gotIt.setOnClickListener(v -> {
                        addToCartDialog.dismiss();
                    }
            );
            addToCartDialog.show();
            return addToCartDialog;
        }
        return null;
    }

    /**
     * Centered alert with caller texts for the header, the message and both buttons. Back press
     * and outside touch are turned off, so one of the two buttons must be tapped. Each button
     * calls the listener when it is non-null and then dismisses. A null context shows nothing.
     */
    public static void showQrAlertDialog(Context context, String headerText, String msgText, String btnTextNegative, String btnTextPositive, DialogActionListener dialogActionListener) {
        if (context != null) {
            Dialog dialog = BundleUtils.createDialog(context, R.layout.dialog_qr_alert);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = BundleUtils.getWindowParams(0, window);
            lp.gravity = Gravity.CENTER;
            // Width is 90% of the value AmountUtils.getScreenWidth returns, cast down to an int:
            // 1080 gives 972, and 1081 gives 972.9, which truncates to 972.
            lp.width = (int) (AmountUtils.getScreenWidth() * 0.9);
            lp.height = WRAP_CONTENT;
            window.setAttributes(lp);

            TextView header = dialog.findViewById(R.id.tv_header);
            TextView msg = dialog.findViewById(R.id.tv_msg);
            NeumorphButton selectOrderModeBtn = dialog.findViewById(R.id.btn_select_store);
            TextView cancel = dialog.findViewById(R.id.btn_cacel);

            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            header.setText(headerText);
            msg.setText(msgText);
            cancel.setText(btnTextNegative);
            selectOrderModeBtn.setText(btnTextPositive);

            cancel.setOnClickListener(v -> {
                if (dialogActionListener != null) {
                    dialogActionListener.onNegative();
                }
                dialog.dismiss();
            });

            selectOrderModeBtn.setOnClickListener(v -> {
                if (dialogActionListener != null) {
                    dialogActionListener.onPositive();
                }
                dialog.dismiss();
            });

            dialog.show();
        }
    }


    /**
     * One-button confirmation sheet. The skip button is hidden and the sheet refuses back press
     * and outside touch, so the only way out is the button labelled btnText. It calls onPositive
     * when a listener is given, then dismisses.
     */
    public static void showChangeCountryConfirmation(Context context, String header, String description, String btnText, DialogActionListener dialogActionListener) {
        ExtendedBottomSheetDialog countryChangeDialog = new ExtendedBottomSheetDialog(context, 0);
        countryChangeDialog.setContentView(R.layout.dialog_change_country_confirmation);
        AppCompatTextView tvMsg = countryChangeDialog.findViewById(R.id.tv_msg);
        AppCompatButton btnExploreMenu = countryChangeDialog.findViewById(R.id.btn_explore_menu);
        AppCompatButton tvSkip = countryChangeDialog.findViewById(R.id.tv_dismiss);
        AppCompatTextView tvTitle = countryChangeDialog.findViewById(R.id.tv_header);


        tvTitle.setText(header);
        tvMsg.setText(description);
        tvSkip.setVisibility(View.GONE);
        btnExploreMenu.setText(btnText);

        btnExploreMenu.setOnClickListener(v -> {
            if (dialogActionListener != null) {
                dialogActionListener.onPositive();
            }
            countryChangeDialog.dismiss();
        });


        countryChangeDialog.setCancelable(false);
        countryChangeDialog.setCanceledOnTouchOutside(false);
        countryChangeDialog.show();
    }

    /**
     * Centered "oops" dialog with the caller's message and a single button labelled with the
     * "change" string. The listener is called without a null check, so it must not be null.
     */
    public static void showNoStoreDialog(Context context, String msg, DialogActionListener dialogActionListener) {
        Dialog dialog = BundleUtils.createDialog(context, R.layout.dialog_view_no_store);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = BundleUtils.getWindowParams(0, window);
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (AmountUtils.getScreenWidth() * 0.9);
        lp.height = WRAP_CONTENT;
        window.setAttributes(lp);
        TextView message = dialog.findViewById(R.id.tv_dialog_msg);
        NeumorphButton noThank = dialog.findViewById(R.id.btn_positive);
        TextView gotoMenu = dialog.findViewById(R.id.btn_negative);
        AppCompatTextView head = dialog.findViewById(R.id.tv_dialog_header);

        head.setText(context.getString(R.string.oops));
        message.setText(msg);
        // INVISIBLE rather than GONE keeps the hidden view's space, so the remaining button keeps
        // the position the layout gives it.
        gotoMenu.setVisibility(View.INVISIBLE);
        noThank.setText(context.getString(R.string.change));

        noThank.setOnClickListener(view -> {

            dialogActionListener.onPositive();

            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Same dialog as showNoStoreDialog, but a message that StringUtils.isEmpty reports as empty is
     * replaced by the "feel free to explore menu" string. The single button keeps its label from
     * the layout and calls onPositive, which must be non-null.
     */
    public static void showExploreMenuNoStoreDialog(Context context, String msg, DialogActionListener dialogActionListener) {
        Dialog dialog = BundleUtils.createDialog(context, R.layout.dialog_view_no_store);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = BundleUtils.getWindowParams(0, window);
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (AmountUtils.getScreenWidth() * 0.9);
        lp.height = WRAP_CONTENT;
        window.setAttributes(lp);
        TextView message = dialog.findViewById(R.id.tv_dialog_msg);
        NeumorphButton noThank = dialog.findViewById(R.id.btn_positive);
        TextView gotoMenu = dialog.findViewById(R.id.btn_negative);
        AppCompatTextView head = dialog.findViewById(R.id.tv_dialog_header);

        head.setText(context.getString(R.string.oops));
        if (StringUtils.isEmpty(msg)) {
            message.setText(context.getString(R.string.feel_free_to_explore_menu));
        } else {
            message.setText(msg);
        }
        gotoMenu.setVisibility(View.INVISIBLE);

        noThank.setOnClickListener(view -> {

            dialogActionListener.onPositive();

            dialog.dismiss();
        });
        dialog.show();
    }


    /**
     * The taxes popup shown last. dismissTaxesPopup and the popup's close icon act on whatever
     * this field holds when they run, and each call to showTaxesPopup replaces it.
     */
    public static PopupWindow popupWindow;

    /**
     * Shows one product's tax breakdown in a popup shifted up over the anchor view, with one row
     * per Amount. A row's label is the hashMap entry for the amount's type when there is one, else
     * the type itself. Its value is the formatted amount followed by the configured currency.
     * isBreakUpTax only adds an analytics event.
     */
    public static void showTaxesPopup(View anchorView, List<Amount> taxes, HashMap<String, String> hashMap, String productName, boolean isBreakUpTax) {
        LayoutInflater inflater = (LayoutInflater) anchorView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int defaultHeight = WRAP_CONTENT;
        final View popupView = inflater.inflate(R.layout.layout_taxes_popup_window, null, false);

        popupWindow = new PopupWindow(popupView, WRAP_CONTENT, defaultHeight);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable and outside-touchable together let a tap outside the popup, or back press,
        // close it without the close icon.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        AppCompatTextView tvItemInfo = popupView.findViewById(R.id.tv_item_info);
        tvItemInfo.setText(productName);

        LinearLayout taxesLayout = popupView.findViewById(R.id.ll_container);
        RelativeLayout rlContainer = popupView.findViewById(R.id.rl_container);
        // Empties the container before adding rows, so it holds only the rows built below for
        // these taxes.
        taxesLayout.removeAllViews();
        for (Amount amount : taxes) {
            final View taxesChargesView = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.layout_taxes_sub_view, taxesLayout, false);
            AppCompatTextView taxesInfo = taxesChargesView.findViewById(R.id.tv_taxes_info);
            String amountT = amount.getType();
            // Example: type "VAT" with a map holding "VAT" → "Value added tax" gives a row reading
            // "Value added tax". A null map, or no entry for the type, gives "VAT".
            if (hashMap != null && hashMap.get(amount.getType()) != null) {
                amountT = hashMap.get(amount.getType());
            }
            taxesInfo.setText(amountT);
            AppCompatTextView taxesCharges = taxesChargesView.findViewById(R.id.tv_taxes_info_charge);
            // The amount's text comes from StringUtils.formatAmount, followed by a space and the
            // configured currency code.
            String value = String.format("%s %s", StringUtils.formatAmount(amount.getAmount()), AppContainer.getInstance().configManager.getCurrency());
            taxesCharges.setText(value);
            taxesLayout.addView(taxesChargesView);

        }

        if (isBreakUpTax) {
            Bundle bundle = BundleUtils.bundleOf("EventCategory", "Taxation");
            App.firebaseAnalytics.logEvent("TaxationClick", bundle);
        }

        // Under Arabic the container gets a right margin. setMargins takes pixels, so the 60 is
        // not scaled by screen density, unlike the offset computed below.
        if (AppPreferences.getInstance().isArabic()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlContainer.getLayoutParams();
            // Apply a margin of 60 to the right
            params.setMargins(0, 0, 60, 0); // left, top, right, bottom
            rlContainer.setLayoutParams(params);

        }
        AppCompatImageView ivClose = popupView.findViewById(R.id.iv_cross);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // The lift is a height in dp that grows with the number of tax rows: 90, 136, 165 and 196
        // for one to four rows, and 50 for zero or five or more. Multiplying by density turns it
        // into pixels. For two rows at density 3.0 that is round(136 × 3.0) = 408 pixels.
        float scale = anchorView.getContext().getResources().getDisplayMetrics().density;
        int extra = 50;

        switch (taxes.size()) {
            case 1:
                extra = 90;
                break;
            case 2:
                extra = 136;
                break;
            case 3:
                extra = 165;
                break;
            case 4:
                extra = 196;
                break;
        }

        int pixels = Math.round(extra * scale);
        AppPreferences.getInstance().isArabic();
        // Drops the popup below the anchor, then moves it 8 pixels on x and the computed pixels
        // upward, so it sits over the anchor. Under Arabic it aligns to the anchor's end edge,
        // otherwise to its start edge.
        popupWindow.showAsDropDown(anchorView, -8, -pixels, AppPreferences.getInstance().isArabic() ? Gravity.END : Gravity.START);

    }

    /**
     * Offers an app update. verStatus 1 makes it mandatory: it cannot be cancelled, the skip and
     * "next time" options go, the config's force-update message shows, and tapping update also
     * finishes the activity. Any verStatus other than 1 or 3 keeps all three options and the
     * layout's message. The context must be an Activity, since the update tap casts it.
     */
    public static void showUpdateAvailableDialog(Context context, int verStatus) {
        Dialog appUpdateDialog = BundleUtils.createDialog(context, R.layout.dialog_update_available);
        Window window = appUpdateDialog.getWindow();
        // Unlike the other centered dialogs, this one edits the window's own attributes and
        // changes only the width, to 90% of AmountUtils.getScreenWidth.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (AmountUtils.getScreenWidth() * 0.9);
        window.setAttributes(lp);

        TextView update = appUpdateDialog.findViewById(R.id.tv_update);
        TextView nextTime = appUpdateDialog.findViewById(R.id.tv_next_time);
        TextView msg = appUpdateDialog.findViewById(R.id.tv_dialog_msg);
        TextView skip = appUpdateDialog.findViewById(R.id.tv_skip);
        // 1 forces the update, 3 only hides the skip option
        if (verStatus == 1) {
            appUpdateDialog.setCancelable(false);
            appUpdateDialog.setCanceledOnTouchOutside(false);
            nextTime.setVisibility(View.GONE);
            skip.setVisibility(View.GONE);
            // With no config loaded, the layout's default message stays.
            if (AppContainer.getInstance().configManager.getConfig() != null) {
                msg.setText(AppContainer.getInstance().configManager.getConfig().data.getErrorMessages().getOtherErrorMsg().getForceUpdate());
            }
        } else if (verStatus == 3) {
            skip.setVisibility(View.GONE);
            if (AppContainer.getInstance().configManager.getConfig() != null) {
                msg.setText(AppContainer.getInstance().configManager.getConfig().data.getErrorMessages().getOtherErrorMsg().getSkipUpdate());
            }
        }


        update.setOnClickListener(v -> {

            // Opens the store page first, then dismisses. On status 1 the activity that showed the
            // dialog is then finished.
            AmountUtils.goToAppStore((Activity) context);
            appUpdateDialog.dismiss();
            if (verStatus == 1) {
                ((Activity) context).finish();
            }

        });
        skip.setOnClickListener(v -> {
            appUpdateDialog.dismiss();
        });
        nextTime.setOnClickListener(v -> {

            appUpdateDialog.dismiss();

        });
        appUpdateDialog.show();

    }

    /**
     * Confirmation sheet for removing a customized cart item: "yes" calls onPositive and "no"
     * calls onNegative, each then dismissing. A null context shows nothing; the listener must be
     * non-null.
     */
    public static void showRemoveItemWarning(Context context, DialogActionListener listener) {
        if (context != null) {
            ExtendedBottomSheetDialog dialog = new ExtendedBottomSheetDialog(context, 0);
            dialog.setContentView(R.layout.bottom_sheet_common_view);
            TextView header = dialog.findViewById(R.id.tv_title);
            TextView msg = dialog.findViewById(R.id.tv_msg);
            TextView btnPos = dialog.findViewById(R.id.btn_positive);
            TextView btnNeg = dialog.findViewById(R.id.btn_negative);

            header.setText(context.getString(R.string.remove_item));
            msg.setText(context.getString(R.string.customization_present_in_cart_msg));
            btnNeg.setText(context.getString(R.string.no));
            btnPos.setText(context.getString(R.string.yes));

            btnPos.setOnClickListener(view -> {
                listener.onPositive();
                dialog.dismiss();

            });

            btnNeg.setOnClickListener(view -> {
                listener.onNegative();
                dialog.dismiss();

            });
            dialog.show();

        }


    }

    /**
     * Says the number is already on another account and offers to proceed (onPositive) or change
     * the number (onNegative). Each button dismisses before calling the listener, which must be
     * non-null. The number is joined as "code number" when the language is English and as "number
     * code" for any other language.
     */
    public static void showNumberAlreadyExistSheet(Context context, String countryCode, String mobileNo, DialogActionListener dialogActionListener) {
        ExtendedBottomSheetDialog numberAlreadyExist = new ExtendedBottomSheetDialog(context, 0);
        numberAlreadyExist.setContentView(R.layout.bottomsheet_number_already_exist);

        TextView header = numberAlreadyExist.findViewById(R.id.tv_dialog_header);
        TextView msg = numberAlreadyExist.findViewById(R.id.tv_dialog_msg);
        TextView negative = numberAlreadyExist.findViewById(R.id.btn_negative);
        AppCompatButton positive = numberAlreadyExist.findViewById(R.id.btn_positive);

        header.setText(context.getString(R.string.switch_account));
        negative.setText(context.getString(R.string.change_mobile_number));
        positive.setText(context.getString(R.string.proceed));

        String phoneNumber;
        if (AppPreferences.getInstance().getAppLanguage().equalsIgnoreCase("En")) {
            phoneNumber = String.format(AppResources.getInstance().getString(R.string.already_added_number), BundleUtils.joinStrings(countryCode, " ", mobileNo));
            // Example: code "+12" and number "345" give "+12 345" under English and "345 +12"
            // otherwise. The same joined text is passed to formatHtml as its second argument.
            msg.setText(AmountUtils.formatHtml(phoneNumber, countryCode + " " + mobileNo));
        } else {
            phoneNumber = String.format(AppResources.getInstance().getString(R.string.already_added_number), BundleUtils.joinStrings(mobileNo, " ", countryCode));
            msg.setText(AmountUtils.formatHtml(phoneNumber, mobileNo + " " + countryCode));
        }

        positive.setOnClickListener(view -> {
            numberAlreadyExist.dismiss();
            dialogActionListener.onPositive();
        });

        negative.setOnClickListener(view -> {
            numberAlreadyExist.dismiss();
            dialogActionListener.onNegative();
        });

        numberAlreadyExist.show();
    }

    /**
     * Shows one customization's details: title, default price, description, and the added and
     * removed parts when present. isSelected picks the action: add when not yet selected, update
     * when already selected. Only the update button calls listener.onConfirm; add, like close,
     * just dismisses. Null data shows nothing. The sheet cannot be cancelled, so one of these
     * buttons has to close it.
     */
    public static void showConfigurableDetailSheet(Context context, CustomizationDetailData data, boolean isSelected, SimpleActionListener listener) {
        if (data != null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            ConfigurableDetailBinding binding = BindingInflater.inflate(inflater, R.layout.bottomsheet_view_detail_configurable, null, false);
            ExtendedBottomSheetDialog dialog = new ExtendedBottomSheetDialog(context, 0);
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(false);
            binding.title.setText(data.getTitle());
            binding.price1.setText(String.format(AppResources.getInstance().getString(R.string.txt_product_price), StringUtils.formatAmount(data.getDefaultPrice()), AppContainer.getInstance().configManager.getCurrency()));
            binding.title2.setText(data.getDesc());

            binding.add.setVisibility(isSelected ? View.GONE : View.VISIBLE);
            binding.update.setVisibility(!isSelected ? View.GONE : View.VISIBLE);

            // Each optional line is hidden when StringUtils.isEmpty reports its text empty, so no
            // blank line is left in the sheet.
            if (!StringUtils.isEmpty(data.getSubTitle()))
                binding.accompaniment.setText(data.getSubTitle());
            else
                binding.accompaniment.setVisibility(View.GONE);

            if (!StringUtils.isEmpty(data.getDesc()))
                binding.title2.setText(data.getDesc());
            else
                binding.title2.setVisibility(View.GONE);

            if (!StringUtils.isEmpty(data.getAddedDescription())) {

                // The added parts are put into the "added" format. The result is passed to
                // highlightText with the "added" word and the c_added colour; the removed parts
                // below get the same treatment with c_removed.
                binding.subTitle.setText(String.format(context.getString(R.string.added_format), data.getAddedDescription()));
                AmountUtils.highlightText(binding.subTitle, binding.subTitle.getText().toString(), context.getString(R.string.added), context.getColor(R.color.c_added));

            } else
                binding.subTitle.setVisibility(View.GONE);

            if (!StringUtils.isEmpty(data.getRemovedDescription())) {
                binding.title3.setText(String.format(context.getString(R.string.removed_format), data.getRemovedDescription()));
                AmountUtils.highlightText(binding.title3, binding.title3.getText().toString(), context.getString(R.string.removed), context.getColor(R.color.c_removed));

            }
            // The extra price shows only when it is above zero; zero or a negative value hides the
            // right-hand price.
            if (data.getExtraPrice() > 0)
                binding.rightPrice.setText(String.format(AppResources.getInstance().getString(R.string.txt_product_price), StringUtils.formatAmount(data.getExtraPrice()), AppContainer.getInstance().configManager.getCurrency()));
            else
                binding.rightPrice.setVisibility(View.GONE);

            binding.closeMain.setOnClickListener(v -> {
                dialog.dismiss();
            });

            binding.updateButton.setOnClickListener(v -> {
                listener.onConfirm();
                dialog.dismiss();
            });
            binding.add.setOnClickListener(v -> {
                dialog.dismiss();
            });

            dialog.show();

        }
    }


    /**
     * Builds a sheet from a failure response: the heading in English or Arabic by app language,
     * the message, and up to two buttons named after the first two attributes. Returns the shown
     * sheet, or null when context is null. Example: attributes [A, B] show both buttons. [A] hides
     * the second. An empty or null list leaves the first button with its layout label, and it only
     * dismisses.
     */
    public static ExtendedBottomSheetDialog showFailureSheet(FailureResponse failureResponse, Context context, AttributeChoiceListener attributeChoiceListener) {
        if (context != null) {
            ExtendedBottomSheetDialog bottomSheetDialog = new ExtendedBottomSheetDialog(context, 0);
            bottomSheetDialog.setContentView(R.layout.bottom_sheet_common_view);
            TextView head = bottomSheetDialog.findViewById(R.id.tv_title);
            TextView msg = bottomSheetDialog.findViewById(R.id.tv_msg);
            TextView positiveButton = bottomSheetDialog.findViewById(R.id.btn_positive);
            TextView negativeButton = bottomSheetDialog.findViewById(R.id.btn_negative);


            // With no heading the layout's title stays. "En" in any letter case picks English; any
            // other language picks Arabic.
            if (failureResponse.getHeading() != null)
                head.setText(AppContainer.getInstance().preferences.getAppLanguage().equalsIgnoreCase("En") ? failureResponse.getHeading().getEnglishHeader() : failureResponse.getHeading().getArabicHeader());

            msg.setText(failureResponse.getMessage());

            if (failureResponse.getAttributesList() != null && failureResponse.getAttributesList().size() > 0) {
                positiveButton.setText(AppContainer.getInstance().preferences.getAppLanguage().equalsIgnoreCase("En") ? failureResponse.getAttributesList().get(0).getEn() : failureResponse.getAttributesList().get(0).getAr());
            }
            // The listener must be non-null whenever attributes exist. The button dismisses
            // whether or not there was an attribute to report.
            positiveButton.setOnClickListener(v -> {
                if (failureResponse.getAttributesList() != null && failureResponse.getAttributesList().size() > 0) {
                    attributeChoiceListener.onPrimaryAttribute(failureResponse.getAttributesList().get(0));
                }

                bottomSheetDialog.dismiss();
            });

            if (failureResponse.getAttributesList() != null && failureResponse.getAttributesList().size() > 1) {
                negativeButton.setText(AppContainer.getInstance().preferences.getAppLanguage().equalsIgnoreCase("En") ? failureResponse.getAttributesList().get(1).getEn() : failureResponse.getAttributesList().get(1).getAr());
                negativeButton.setOnClickListener(v -> {
                    attributeChoiceListener.onSecondaryAttribute(failureResponse.getAttributesList().get(1));
                    bottomSheetDialog.dismiss();
                });
            } else {
                negativeButton.setVisibility(View.GONE);
            }
            bottomSheetDialog.show();
            return bottomSheetDialog;
        }
        return null;
    }

    /**
     * Decides whether the country chosen in the adapter is a real change; if so, it logs and
     * records it before handing it to the listener. No adapter or no selection: onValidated(null)
     * only when isFromChangeCountry, else nothing. A selection equal to the current country key
     * (case ignored) outside a change-order flow: the same. Otherwise onValidated gets the
     * selection. showChangeCountrySheet passes isCafeOrder as isFromSelfPickUp and
     * showFlowChangeHint as isFromChangeCountry.
     */
    public static void applyCountryChange(boolean isFromSelfPickUp, boolean isFromChangeOrder, boolean isFromChangeCountry, CountryValidationListener countryValidationListener, ChangeCountryPostLoginAdapter adapter) {

        if (adapter == null || adapter.selectedValidation == null) {
            if (isFromChangeCountry)
                countryValidationListener.onValidated(null);
            return;
        }
        CountrySpecificValidation validation = adapter.selectedValidation;
        // A change-order flow goes on even when the country stays the same, so the listener still
        // gets the validation.
        if (AppPreferences.getInstance().getCountryKey().equalsIgnoreCase(validation.getCountry()) && !isFromChangeOrder) {
            if (isFromChangeCountry)
                countryValidationListener.onValidated(null);
            return;
        }

        if (isFromSelfPickUp) {
            // Only the pick-up flow logs the cart purge event, with category cartPurge and label
            // switchedCountry.
            Bundle loginBundle = BundleUtils.bundleOf("EventCategory", "cartPurge", "EventLabel", "switchedCountry");
            App.firebaseAnalytics.logEvent("cartPurge", loginBundle);
        }
        AppPreferences preferences = AppPreferences.getInstance();
        // The switch time is saved in milliseconds under CHANGE_COUNTRY_TIME before the listener
        // runs, so code reacting to onValidated already finds it stored.
        BundleUtils.saveLong(preferences.sharedPreferences, "CHANGE_COUNTRY_TIME", System.currentTimeMillis());
        countryValidationListener.onValidated(validation);
    }

    /**
     * onValidated gets null when nothing changed and the flow asked to be told anyway, and the
     * chosen validation when the country does change.
     */
    public interface CountryValidationListener {
        void onValidated(CountrySpecificValidation validation);
    }

    /**
     * Only the first array slot is read, so the array needs at least one element. Null there gives
     * the outlined look (red text, stroke 1); a method there gives the filled look (white text, no
     * stroke).
     */
    public static void stylePaymentButton(MethodsData[] pizzaPayResponseMultis, NeumorphButton payBtn) {
        if (pizzaPayResponseMultis[0] == null) {
            payBtn.setTextColor(AppResources.getInstance().getColor(R.color.checkout_red_button));
            payBtn.setBackgroundColor(AppResources.getInstance().getColor(R.color.c_back_button));
            payBtn.setShadowColorDark(AppResources.getInstance().getColor(R.color.c_send_otp_button_shadow));
            payBtn.setStrokeWidth(1);
        } else {
            payBtn.setTextColor(AppResources.getInstance().getColor(R.color.white));
            payBtn.setBackgroundColor(AppResources.getInstance().getColor(R.color.c_edit_cursor));
            payBtn.setShadowColorDark(AppResources.getInstance().getColor(R.color.c_red_shadow));
            payBtn.setStrokeWidth(0);
        }
    }

    /**
     * Receives the payment sheet's choice: the method, the saved card (or null) and whether to
     * save it.
     */
    public interface PaymentSelectionListener {
        void onPaymentSelected(MethodsData method, SavedCard card, boolean saveCard);
    }

    /**
     * Does nothing when no popup has been shown or the last one is already closed.
     */
    public static void dismissTaxesPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Enables confirm only when a selection with at least one item exists; getFreeItemDbDtoList
     * must return a non-null list. Each branch sets background, text colour and enabled state
     * together, so the three always agree.
     */
    public static void styleFreeItemButton(AppCompatButton btnConfirm, FreeItems selectedFreeItems) {
        if (selectedFreeItems != null && selectedFreeItems.getFreeItemDbDtoList().size() > 0) {
            btnConfirm.setBackgroundDrawable(AppResources.getInstance().getDrawable(R.drawable.customize_btn_cont_bg));
            btnConfirm.setTextColor(AppResources.getInstance().getColor(R.color.white));
            btnConfirm.setEnabled(true);
        } else {
            btnConfirm.setEnabled(false);
            btnConfirm.setBackgroundDrawable(AppResources.getInstance().getDrawable(R.drawable.select_background));
            btnConfirm.setTextColor(AppResources.getInstance().getColor(R.color.login_select_text_color));
        }
    }

    /**
     * Loads the image into the view cropped to a circle, using the same placeholder logo while
     * loading and on error.
     */
    public static void loadProductImage(AppCompatImageView imageView, String url) {

        GlideWrapper.Builder request = new GlideWrapper.Builder();
        request.url = url;
        request.placeholderDrawable = AppResources.getInstance().getDrawable(R.drawable.ph_placeholder_logo);
        request.errorDrawable = AppResources.getInstance().getDrawable(R.drawable.ph_placeholder_logo);
        request.circular = true;
        request.into(imageView);
    }

    /**
     * Location prompt sheet: "not sure" calls onNegative and "ok" calls onPositive, each then
     * dismissing. The listener must be non-null.
     */
    public static void showLocationSheet(Context context, DialogActionListener dialogActionListener) {
        ExtendedBottomSheetDialog bottomSheet = new ExtendedBottomSheetDialog(context, 0);
        bottomSheet.setContentView(R.layout.bottomsheet_location);
        bottomSheet.findViewById(R.id.neu_btn_not_sure).setOnClickListener(v -> {
            dialogActionListener.onNegative();
            bottomSheet.dismiss();
        });

        bottomSheet.findViewById(R.id.neu_btn_ok).setOnClickListener(v -> {
            dialogActionListener.onPositive();
            bottomSheet.dismiss();
        });

        bottomSheet.show();
    }

    /**
     * Which button reaches onPositive and which reaches onNegative differs between the methods
     * here; each method's click wiring decides, not the button label.
     */
    public interface DialogActionListener {
        void onPositive();
        void onNegative();
    }

    /**
     * Sheet on the country-confirmation layout with the country icon shown and the layout's texts
     * kept. Cancel calls onNegative and the main button calls onPositive, each then dismissing. A
     * null context shows nothing.
     */
    public static void showCountryChangeSheet(Context context, DialogActionListener dialogActionListener) {
        if (context != null) {
            ExtendedBottomSheetDialog bottomSheetDialog = new ExtendedBottomSheetDialog(context, 0);
            bottomSheetDialog.setContentView(R.layout.dialog_change_country_confirmation);
            AppCompatButton btnExploreMenu = bottomSheetDialog.findViewById(R.id.btn_explore_menu);
            AppCompatImageView imageView = bottomSheetDialog.findViewById(R.id.iv_country_icon);
            AppCompatButton btnCancel = bottomSheetDialog.findViewById(R.id.tv_dismiss);
            imageView.setVisibility(View.VISIBLE);

            btnCancel.setOnClickListener(v -> {

                dialogActionListener.onNegative();
                bottomSheetDialog.dismiss();
            });
            btnExploreMenu.setOnClickListener(v -> {
                dialogActionListener.onPositive();
                bottomSheetDialog.dismiss();
            });
            bottomSheetDialog.show();
        }
    }

    /**
     * Steps through a deal customization in at most three pages held in the binding. It opens on
     * page 1, and each tap on the select row moves one page on, stopping at 3. Cancel and back
     * both report onClose, and confirm reports onPrimaryConfirm; onSelect is not called here.
     * detail must not be null, because its selling price is read at once.
     */
    public static void showDealCustomizeSheet(Context context, CustomizationDetailData detail, CustomizeActionListener customizeActionListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        DealCustomizeBottomSheetBinding binding = BindingInflater.inflate(inflater, R.layout.layout_deal_configure_customize_bottom_sheet, null, false);
        ExtendedBottomSheetDialog dialog = new ExtendedBottomSheetDialog(context, 0);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);


        binding.setCurrentPage(1);
        binding.setDetail(detail);
        binding.setAmount(detail.getSellingPrice());

        binding.selectRl.setOnClickListener(v -> {
            int page = binding.getCurrentPage();

            // From page 1, two taps reach page 3; any further tap leaves it at 3.
            if (page < 3) {
                binding.setCurrentPage(page + 1);
            }
        });

        binding.cancelButton.setOnClickListener(v -> {
            customizeActionListener.onClose();
            dialog.dismiss();
        });
        binding.backButton.setOnClickListener(v -> {
            customizeActionListener.onClose();
            dialog.dismiss();
        });

        binding.confirmButton.setOnClickListener(v -> {
            customizeActionListener.onPrimaryConfirm();
            dialog.dismiss();
        });

        dialog.show();

    }

    public interface CustomizeActionListener {
        void onSelect();

        void onClose();

        void onPrimaryConfirm();
    }

    public interface ItemActionListener {
        void onPrimary();

        void onSecondary();

        void onItemSelected(int position);
    }

    /**
     * Lists a deal product's sizes vertically, titled with the first configurable option's title,
     * so that option list must be non-empty. The sheet cannot be cancelled: the close button calls
     * onClose and dismisses, and the adapter gets the same listener. The sheet is returned so the
     * caller can close it after a choice.
     */
    public static ExtendedBottomSheetDialog showDealSizeChooser(Context context, ProductDbDto productDbDto, DealSizeChooseAdapter.SizeChooseListener listener) {
        ExtendedBottomSheetDialog bottomSheet = new ExtendedBottomSheetDialog(context, 0);
        bottomSheet.setContentView(View.inflate(context, R.layout.layout_choose_size_bottom_sheet, null));
        RecyclerView recyclerView = bottomSheet.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        AppCompatTextView title = bottomSheet.findViewById(R.id.tv_title);
        title.setText(productDbDto.getConfigurableProductOptions().get(0).getTitle());
        NeumorphImageButton nimClose = bottomSheet.findViewById(R.id.nib_close);
        nimClose.setOnClickListener(v -> {
            listener.onClose();
            bottomSheet.dismiss();
        });
        recyclerView.setAdapter(new DealSizeChooseAdapter(productDbDto, listener));
        bottomSheet.setCancelable(false);
        bottomSheet.show();
        return bottomSheet;
    }

    /**
     * Has no methods; showTimeSlotSheet only hands it on to the confirm button's click listener.
     */
    public interface MarkerCallbackOne { }

    /**
     * Shows a cart line's details. The first entry gives the price and title, and the rest fill
     * the list. The entries are copied before the first is removed, so the caller's list is left
     * as passed; for three entries the list shows the second and third. isCreateGroup hides the
     * view button and shows update, which alone calls onConfirm. Null or empty input shows
     * nothing.
     */
    public static void showCartDetailSheet(Context context, List<CustomizationDetailData> customizationDetailData, boolean isCreateGroup, SimpleActionListener simpleActionListener) {
        if (customizationDetailData != null && customizationDetailData.size() > 0) {
            CustomizationDetailData data = customizationDetailData.get(0);
            LayoutInflater inflater = LayoutInflater.from(context);
            CartDetailPopupBinding binding = BindingInflater.inflate(inflater, R.layout.layout_cart_view_detail_popup, null, false);
            ExtendedBottomSheetDialog dialog = new ExtendedBottomSheetDialog(context, 0);
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(false);
            binding.priceTv.setText(String.format(AppResources.getInstance().getString(R.string.txt_product_price), StringUtils.formatAmount(data.getDefaultPrice()), AppContainer.getInstance().configManager.getCurrency()));
            binding.mainTitle.setText(data.getTitle());
            List<CustomizationDetailData> extraItems = new ArrayList<>(customizationDetailData);
            extraItems.remove(0);
            DealCustomizationPopUpAdapter adapter = new DealCustomizationPopUpAdapter(extraItems);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext()));
            binding.recyclerView.setAdapter(adapter);

            binding.btnView.setVisibility(isCreateGroup ? View.GONE : View.VISIBLE);

            // The net effect is that update is visible exactly when isCreateGroup is true; the
            // inner checks only skip a set that would change nothing.
            if (isCreateGroup) {
                if (binding.update.getVisibility() == View.GONE) {
                    binding.update.setVisibility(View.VISIBLE);

                }
            } else {
                if (binding.update.getVisibility() == View.VISIBLE) {
                    binding.update.setVisibility(View.GONE);
                }
            }

            binding.btnView.setOnClickListener(v -> dialog.dismiss());
            binding.closeMain.setOnClickListener(v -> dialog.dismiss());
            binding.updateButton.setOnClickListener(v -> {
                simpleActionListener.onConfirm();
                dialog.dismiss();
            });
            dialog.show();

        }
    }

    /**
     * Single callback of the detail sheets; onConfirm runs before the sheet dismisses.
     */
    public interface SimpleActionListener {
        void onConfirm();
    }
    public interface MarkerCallbackTwo { }
    public interface MarkerCallbackThree { }
    /**
     * Shown after a rating. A five-star rating shows the layout's store prompt with a "later"
     * button. Any other rating turns the card into a 200 dp "got it" button with a thanks header,
     * and hides the later button and the store icon. The card calls onPositive in both cases and
     * the listener receives no flag, so it must know which variant it asked for. The sheet cannot
     * be cancelled.
     */
    public static void showRateOnPlayStoreSheet(Context context, DialogActionListener dialogActionListener, boolean isFiveRated){
        ExtendedBottomSheetDialog bottomSheet = new ExtendedBottomSheetDialog(context, 0);
        bottomSheet.setContentView(R.layout.bottomsheet_rate_on_playstore);
        TextView tvDesc = bottomSheet.findViewById(R.id.tv_desc);
        AppCompatButton btnLater = bottomSheet.findViewById(R.id.btn_later);
        NeumorphCardView cardView = bottomSheet.findViewById(R.id.neu_card_view_play_store);
        TextView tvPlayStore = bottomSheet.findViewById(R.id.tv_play_store);
        ImageView imgPlayStore = bottomSheet.findViewById(R.id.iv_pay_store);
        ImageView ivThumbIcon = bottomSheet.findViewById(R.id.iv_thumb_icon);
        TextView tvHeader = bottomSheet.findViewById(R.id.tv_thanks_header);

        if(!isFiveRated){
            tvHeader.setText(context.getString(R.string.thanks_for_rating_us));
            ivThumbIcon.setBackground(context.getDrawable(R.drawable.ic_thmbs_up));
            imgPlayStore.setVisibility(View.GONE);
            btnLater.setVisibility(View.GONE);

            tvPlayStore.setText(R.string.got_it);
            tvDesc.setText(R.string.we_value_feedback);
            cardView.setBackgroundColor(AppResources.getInstance().getColor(R.color.c_edit_cursor));
            cardView.setShadowColorDark(AppResources.getInstance().getColor(R.color.c_red_shadow));
            // dpToPx turns 200 dp into pixels. The layout params are changed in place before show,
            // so the first layout pass already uses this width.
            cardView.getLayoutParams().width = AmountUtils.dpToPx(200);
        }

        btnLater.setOnClickListener(v -> {
            dialogActionListener.onNegative();
            bottomSheet.dismiss();
        });

        cardView.setOnClickListener(v -> {
            dialogActionListener.onPositive();
            bottomSheet.dismiss();
        });

        bottomSheet.setCancelable(false);
        bottomSheet.setCanceledOnTouchOutside(false);
        bottomSheet.show();
    }

    /**
     * Same sheet as showDealSizeChooser for a sub-category; the layout's title is left as it is.
     * Returned so the caller can close it.
     */
    public static ExtendedBottomSheetDialog showSubCategorySizeChooser(Context context, CategoryModel categoryModel, SubCategorySizeChooseAdapter.SizeChooseListener listener) {
        ExtendedBottomSheetDialog bottomSheet = new ExtendedBottomSheetDialog(context, 0);
        bottomSheet.setContentView(View.inflate(context, R.layout.layout_choose_size_bottom_sheet, null));
        RecyclerView recyclerView = bottomSheet.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        AppCompatTextView title = bottomSheet.findViewById(R.id.tv_title);
        NeumorphImageButton nimClose = bottomSheet.findViewById(R.id.nib_close);
        nimClose.setOnClickListener(v -> {
            listener.onClose();
            bottomSheet.dismiss();
        });
        recyclerView.setAdapter(new SubCategorySizeChooseAdapter(categoryModel, listener));
        bottomSheet.setCancelable(false);
        bottomSheet.show();
        return bottomSheet;
    }

    /**
     * Same sheet and rules as showCartDetailSheet, with isCreateDeal in place of isCreateGroup.
     */
    public static void showDealDetailSheet(Context context, List<CustomizationDetailData> customizationDetailData, boolean isCreateDeal, SimpleActionListener simpleActionListener) {
        if (customizationDetailData != null && customizationDetailData.size() > 0) {
            CustomizationDetailData data = customizationDetailData.get(0);
            LayoutInflater inflater = LayoutInflater.from(context);
            CartDetailPopupBinding binding = BindingInflater.inflate(inflater, R.layout.layout_cart_view_detail_popup, null, false);
            ExtendedBottomSheetDialog dialog = new ExtendedBottomSheetDialog(context, 0);
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(false);
            binding.priceTv.setText(String.format(AppResources.getInstance().getString(R.string.txt_product_price), StringUtils.formatAmount(data.getDefaultPrice()), AppContainer.getInstance().configManager.getCurrency()));
            binding.mainTitle.setText(data.getTitle());
            List<CustomizationDetailData> extraItems = new ArrayList<>(customizationDetailData);
            extraItems.remove(0);
            DealCustomizationPopUpAdapter adapter = new DealCustomizationPopUpAdapter(extraItems);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext()));
            binding.recyclerView.setAdapter(adapter);

            binding.btnView.setVisibility(isCreateDeal ? View.GONE : View.VISIBLE);

            // The same rule applies with isCreateDeal.
            if (isCreateDeal) {
                if (binding.update.getVisibility() == View.GONE) {
                    binding.update.setVisibility(View.VISIBLE);

                }
            } else {
                if (binding.update.getVisibility() == View.VISIBLE) {
                    binding.update.setVisibility(View.GONE);
                }
            }

            binding.btnView.setOnClickListener(v -> dialog.dismiss());
            binding.closeMain.setOnClickListener(v -> dialog.dismiss());
            binding.updateButton.setOnClickListener(v -> {
                simpleActionListener.onConfirm();
                dialog.dismiss();
            });
            dialog.show();

        }
    }

    /**
     * Shows which number the user orders with for the given country. The profile
     * AmountUtils.findProfile returns fills the "your number for ordering" format with its code
     * and number; with no profile, a generic local-number hint is shown instead.
     */
    public static void showPhoneNumberHint(AppCompatTextView mTvPhoneNoHint, String mCountry2) {
        MultiProfileData multiProfileData = AmountUtils.findProfile(AppContainer.getInstance().preferences.getMultiProfileData(), mCountry2);
        if (multiProfileData == null) {
            mTvPhoneNoHint.setText(mTvPhoneNoHint.getContext().getString(R.string.all_you_need_is_a_local_phone_number));
        } else {
            String phoneNumberHint = String.format(AppResources.getInstance().getString(R.string.your_number_for_ordering), multiProfileData.getCountryCode(), multiProfileData.getPhoneNumber());
            mTvPhoneNoHint.setText(phoneNumberHint);
        }
    }

    /**
     * Variant of showChangeCountryConfirmation whose second button shows only when showDimissBtn
     * is true. That button calls onNegative when a listener is given and dismisses; its text is
     * set even while hidden. The sheet ignores back press and outside touch.
     */
    public static void showChangeCountryConfirmationWithDismiss(Context context, String header, String description, String proceedBtnText, String dismissBtnText,boolean showDimissBtn, DialogActionListener dialogActionListener) {
        ExtendedBottomSheetDialog countryChangeDialog = new ExtendedBottomSheetDialog(context, 0);
        countryChangeDialog.setContentView(R.layout.dialog_change_country_confirmation);
        AppCompatTextView tvMsg = countryChangeDialog.findViewById(R.id.tv_msg);
        AppCompatButton btnExploreMenu = countryChangeDialog.findViewById(R.id.btn_explore_menu);
        AppCompatButton tvSkip = countryChangeDialog.findViewById(R.id.tv_dismiss);
        AppCompatTextView tvTitle = countryChangeDialog.findViewById(R.id.tv_header);


        tvTitle.setText(header);
        tvMsg.setText(description);
        tvSkip.setVisibility(showDimissBtn?View.VISIBLE:View.GONE);
        btnExploreMenu.setText(proceedBtnText);
        tvSkip.setText(dismissBtnText);

        btnExploreMenu.setOnClickListener(v -> {
            if (dialogActionListener != null) {
                dialogActionListener.onPositive();
            }
            countryChangeDialog.dismiss();
        });

        tvSkip.setOnClickListener(view -> {
            if (dialogActionListener != null) {
                dialogActionListener.onNegative();
            }
            countryChangeDialog.dismiss();

        });


        countryChangeDialog.setCancelable(false);
        countryChangeDialog.setCanceledOnTouchOutside(false);
        countryChangeDialog.show();
    }

    /**
     * Lets the user pick a country from the validations and applies it through applyCountryChange
     * on confirm, then dismisses. A null list shows nothing. applyCountryChange reads the
     * adapter's selectedValidation when confirm is tapped. The phone hint first shows the current
     * country key's profile. CountrySelectionCallback gets the message and hint views along with
     * the flags.
     */
    public static void showChangeCountrySheet(Context context, String title, String desc, String confirmBtnMsg, List<CountrySpecificValidation> countrySpecificValidations, boolean isCafeOrder, boolean isMultiProfileEnabled, boolean showFlowChangeHint, boolean isFromChangeOrder, CountryValidationListener countryValidationListener) {
        if (countrySpecificValidations != null) {
            ExtendedBottomSheetDialog sheetDialog = new ExtendedBottomSheetDialog(context, R.style.BottomSheetDialog);
            sheetDialog.setContentView(R.layout.bottomsheet_change_country);

            RecyclerView rvCountryList = sheetDialog.findViewById(R.id.rv_country_list);
            AppCompatButton btnConfirm = sheetDialog.findViewById(R.id.btn_confirm);
            AppCompatTextView tvPayNow = sheetDialog.findViewById(R.id.tv_msg);
            AppCompatTextView tvMultiProfile = sheetDialog.findViewById(R.id.tv_sub_msg);
            TextView tvTitle = sheetDialog.findViewById(R.id.tv_title);
            TextView tvDes = sheetDialog.findViewById(R.id.tv_des);
            ImageView imageView = sheetDialog.findViewById(R.id.iv_country_icon);

            btnConfirm.setText(confirmBtnMsg);
            tvTitle.setText(title);
            tvDes.setText(desc);

            imageView.setVisibility(View.VISIBLE);
            showPhoneNumberHint(tvMultiProfile, AppPreferences.getInstance().getCountryKey());

            ChangeCountryPostLoginAdapter postLoginAdapter = new ChangeCountryPostLoginAdapter(countrySpecificValidations, isMultiProfileEnabled, showFlowChangeHint,
                    new CountrySelectionCallback(tvPayNow, showFlowChangeHint, isCafeOrder, tvMultiProfile));

            rvCountryList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            rvCountryList.setHasFixedSize(true);
            rvCountryList.setAdapter(postLoginAdapter);

            btnConfirm.setOnClickListener(v -> {
                applyCountryChange(isCafeOrder, isFromChangeOrder, showFlowChangeHint, countryValidationListener, postLoginAdapter);
                sheetDialog.dismiss();
            });

            // expand the sheet fully
            sheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            // The state is set before show here, while showFreeItemSheet and showTimeSlotSheet set
            // it after show.
            sheetDialog.show();
        }
    }

    public interface StringResultListener {
        void onValueSelected(String value);
    }
    /** Hears the summary sheet of a sub-category deal: its add to cart, and its closing. */
    public interface MarkerCallbackFour {
        void onAddToCartClicked();

        void onDismissed();
    }

    /**
     * Centered alert with the "alert" header and the caller's texts. The positive button calls
     * onPositive when a listener is given. The negative button only dismisses and never calls
     * onNegative.
     */
    public static void showAlertDialog(Context context, String msg, String btnTextPositive, String btnTextNegative, DialogActionListener dialogActionListener) {
        Dialog dialog = BundleUtils.createDialog(context, R.layout.dialog_view_no_store);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = BundleUtils.getWindowParams(0, window);
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (AmountUtils.getScreenWidth() * 0.9);
        lp.height = WRAP_CONTENT;
        window.setAttributes(lp);
        TextView message = dialog.findViewById(R.id.tv_dialog_msg);
        NeumorphButton ok = dialog.findViewById(R.id.btn_positive);
        TextView cancel = dialog.findViewById(R.id.btn_negative);
        AppCompatTextView head = dialog.findViewById(R.id.tv_dialog_header);

        head.setText(context.getString(R.string.alert));
        message.setText(msg);

        ok.setText(btnTextPositive);
        cancel.setText(btnTextNegative);

        ok.setOnClickListener(view -> {

            if(dialogActionListener!=null)
            dialogActionListener.onPositive();

            dialog.dismiss();
        });
        cancel.setOnClickListener(view -> {

            dialog.dismiss();
        });
        dialog.show();
    }
    public interface MarkerCallbackFive { }

    /**
     * Offers another order mode for a product: it logs a view event when a product is given, then
     * shows a horizontal list of delivery modes. With deliveryModes null the sheet is built but
     * never shown or filled, and is returned all the same, so the result is never null. "No
     * thanks" dismisses without calling the listener. Mode taps go through PickupModeCallback,
     * which is given the state, product, listener and sheet.
     */
    public static ExtendedBottomSheetDialog showSwitchOrderModeDrawer(Context context, OrderModeState orderModeState, ProductDbDto productDbDto, List<AddressSubType> deliveryModes, PickupModeListener listener) {
        String orderMode = AmountUtils.getOrderMode();
        // Throws before any analytics or UI when the state has no repository.
        Objects.requireNonNull(orderModeState.repository);
        if (productDbDto != null) {
            Bundle bundle = new Bundle();
            // Each key is added only when its value is present: ids and category ids above zero,
            // names and the current order mode non-empty. Example: id 0 and an empty name give a
            // bundle with at most item_category and original_mode.
            if (productDbDto.getId() > 0) {
                BundleUtils.putProductId(productDbDto, bundle, "item_id");
            }
            if (!StringUtils.isEmpty(productDbDto.getName())) {
                bundle.putString("item_name", productDbDto.getName());
            }
            if (productDbDto.getCatId() > 0) {
                BundleUtils.putCategoryName(productDbDto, bundle, "item_category");
            }
            if(!StringUtils.isEmpty(orderMode)){
                bundle.putString("original_mode",orderMode);
            }
            App.firebaseAnalytics.logEvent("SwitchOrderModeDrawer_View", bundle);
        }
        ExtendedBottomSheetDialog bottomSheet = new ExtendedBottomSheetDialog(context, 0);

        if (deliveryModes != null) {
            View view = View.inflate(context, R.layout.layout_deal_drawer_pickup, null);
            AppCompatTextView tvNoThanks = view.findViewById(R.id.tv_no_thanks);

            tvNoThanks.setOnClickListener(v -> {
                bottomSheet.dismiss();
            });
            bottomSheet.setContentView(view);
            RecyclerView recyclerView = bottomSheet.findViewById(R.id.rv_pickup_modes);
            // The sheet cannot be cancelled, so only "no thanks" or the callback's handling of a
            // mode tap can close it.
            bottomSheet.setCancelable(false);
            PickupModeCallback callback = new PickupModeCallback(orderModeState, productDbDto, listener, bottomSheet);

            PickupModeAdapter adapter = new PickupModeAdapter(deliveryModes, callback);

            LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(horizontalLayoutManager);
            recyclerView.setAdapter(adapter);

            bottomSheet.show();
        }
        return bottomSheet;
    }

    public interface PickupModeListener {
        void onModeSelected(String deliveryMode);
    }

    /**
     * Same single-button "oops" dialog as showNoStoreDialog. The "change" button calls onPositive,
     * which must be non-null, and the other button is hidden but keeps its space.
     */
    public static void showChangeOrderDialog(Context context, String msg, DialogActionListener dialogActionListener) {
        Dialog dialog = BundleUtils.createDialog(context, R.layout.dialog_view_no_store);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = BundleUtils.getWindowParams(0, window);
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (AmountUtils.getScreenWidth() * 0.9);
        lp.height = WRAP_CONTENT;
        window.setAttributes(lp);
        TextView message = dialog.findViewById(R.id.tv_dialog_msg);
        NeumorphButton cont = dialog.findViewById(R.id.btn_positive);
        TextView change = dialog.findViewById(R.id.btn_negative);
        AppCompatTextView head = dialog.findViewById(R.id.tv_dialog_header);

        head.setText(context.getString(R.string.oops));
        message.setText(msg);
        cont.setText(context.getString(R.string.change));
        change.setVisibility(View.INVISIBLE);
        cont.setText(context.getString(R.string.change));

        cont.setOnClickListener(view -> {

            dialogActionListener.onPositive();

            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Two-button "oops" dialog: "explore menu" calls onNegative and "change" calls onPositive,
     * each then dismissing. A null context shows nothing; the listener must be non-null.
     */
    public static void showExploreMenuDialog(Context context, String msg, DialogActionListener dialogActionListener) {
        if (context != null) {
            Dialog dialog = BundleUtils.createDialog(context, R.layout.dialog_view_no_store);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = BundleUtils.getWindowParams(0, window);
            lp.gravity = Gravity.CENTER;
            lp.width = (int) (AmountUtils.getScreenWidth() * 0.9);
            lp.height = WRAP_CONTENT;
            window.setAttributes(lp);
            TextView message = dialog.findViewById(R.id.tv_dialog_msg);
            NeumorphButton noThank = dialog.findViewById(R.id.btn_positive);
            TextView gotoMenu = dialog.findViewById(R.id.btn_negative);
            AppCompatTextView head = dialog.findViewById(R.id.tv_dialog_header);

            head.setText(context.getString(R.string.oops));
            message.setText(msg);
            noThank.setText(context.getString(R.string.change));
            gotoMenu.setText(context.getString(R.string.explore_menu));

            gotoMenu.setOnClickListener(view -> {

                dialogActionListener.onNegative();

                dialog.dismiss();
            });

            noThank.setOnClickListener(view -> {

                dialogActionListener.onPositive();
                dialog.dismiss();
            });
            dialog.show();
        }
    }

    /**
     * The shared sheet behind showAlert and showCartClearDialog: title, message and one or two
     * buttons, each calling the listener and then dismissing. It is made non-cancelable; callers
     * may relax that on the returned dialog, as showCartClearDialog does. The listener must be
     * non-null.
     */
    public static Dialog showCommonBottomSheet(Context context, String title, String msg, String positiveBtnText, String negativeBtnText, DialogActionListener dialogActionListener) {
        ExtendedBottomSheetDialog dialog = new ExtendedBottomSheetDialog(context, 0);
        dialog.setContentView(R.layout.bottom_sheet_common_view);
        TextView header = dialog.findViewById(R.id.tv_title);
        TextView msgTv = dialog.findViewById(R.id.tv_msg);
        TextView positive = dialog.findViewById(R.id.btn_positive);
        TextView negative = dialog.findViewById(R.id.btn_negative);

        header.setText(title);
        msgTv.setText(msg);
        // Without negative text the negative button is removed, and the positive one gets the
        // fixed dp_158 width at full height. Its LinearLayout params require a LinearLayout
        // parent.
        if (!StringUtils.isEmpty(negativeBtnText))
            negative.setText(negativeBtnText);
        else {
            positive.setLayoutParams(new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_158), MATCH_PARENT));
            negative.setVisibility(View.GONE);

        }
        positive.setText(positiveBtnText);
        positive.setOnClickListener(view -> {
            dialogActionListener.onPositive();
            dialog.dismiss();

        });

        negative.setOnClickListener(view -> {
            dialogActionListener.onNegative();
            dialog.dismiss();

        });


        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The dialog was just created, so it is not showing yet and show runs every time.
        if (!dialog.isShowing()) {
            dialog.show();
        }

        return dialog;
    }

    /**
     * Shows free items to pick one from and returns the sheet. It returns null when context, data
     * or data's English list is missing. With no current choice, the first English item becomes
     * the choice. Rows come from data's item list; each row is tagged with its item id, and its
     * click goes to FreeItemCallback with the rows and the confirm button. Closing by any route
     * reports selectedFreeItems through onItemSelected.
     */
    public static ExtendedBottomSheetDialog showFreeItemSheet(Context context, FreeItems freeItemsDbDto, FreeItems data, boolean isFromCart, FreeItemListener freeItemListener) {
        if (context != null && data != null && data.getEnFreeItemDbDtoList() != null) {
            if (freeItemsDbDto == null) {
                // The default choice wraps the first English entry, so that list must be
                // non-empty.
                freeItemsDbDto = new FreeItems(data.getEnFreeItemDbDtoList().get(0));
            }


            // Both static fields now point at one object, so at this moment a change made through
            // one is seen through the other.
            selectedFreeItems = freeItemsDbDto;
            currentFreeItems = freeItemsDbDto;
            ExtendedBottomSheetDialog bottomSheet = new ExtendedBottomSheetDialog(context, 0);
            bottomSheet.setContentView(R.layout.bottomsheet_free_item);
            NeumorphButton btnCancel = bottomSheet.findViewById(R.id.btn_cancel);
            NeumorphButton btnConfirm = bottomSheet.findViewById(R.id.btn_confirm);
            RelativeLayout rlNormalView = bottomSheet.findViewById(R.id.rl_normal_view);
            LinearLayout llEdit = bottomSheet.findViewById(R.id.ll_edit);
            // From the cart the buttons read update and cancel and the edit area shows; otherwise
            // they read add to cart and no thanks over the normal view.
            btnConfirm.setText(context.getString(isFromCart ? R.string.update : R.string.add_to_cart));
            btnCancel.setText(context.getString(isFromCart ? R.string.cancel : R.string.no_thanks_));

            llEdit.setVisibility(isFromCart ? View.VISIBLE : View.GONE);
            rlNormalView.setVisibility(isFromCart ? View.GONE : View.VISIBLE);
            btnCancel.setOnClickListener(v -> {
                freeItemListener.onCancel();
                bottomSheet.dismiss();
            });
            btnConfirm.setOnClickListener(v -> {
                freeItemListener.onConfirm();
                bottomSheet.dismiss();
            });
            // The listener reads the static field when the sheet closes, not now, so it reports
            // whatever the field holds at that time.
            bottomSheet.setOnDismissListener(dialog -> freeItemListener.onItemSelected(selectedFreeItems));
            LinearLayout linearLayout = bottomSheet.findViewById(R.id.ll_free_item);
            // Counts children already in the container; if there are any they are removed, so the
            // list holds only the rows built below.
            int width = linearLayout != null ? linearLayout.getChildCount() : 0;
            if (width > 0) {
                linearLayout.removeAllViews();
            }
            List<View> rbViewList = new ArrayList<>();
            for (int j = 0; j < data.getFreeItemDbDtoList().size(); j++) {
                ProductDbDto freeItemsData = data.getFreeItemDbDtoList().get(j);
                // Sets each offered item's quantity to 1 on data's own objects before it is shown.
                freeItemsData.setQty(1);

                final View freeItemView = LayoutInflater.from(linearLayout.getContext()).inflate(R.layout.layout_free_item_new, linearLayout, false);
                AppCompatTextView titleTv = freeItemView.findViewById(R.id.tv_name);
                AppCompatTextView priceTv = freeItemView.findViewById(R.id.tv_price);
                AppCompatImageView imgFreeItem = freeItemView.findViewById(R.id.iv_image);
                ImageLoader.with(imgFreeItem).load(freeItemsData.getImage()).placeholder(R.drawable.placeholder_bg).into(imgFreeItem);
                titleTv.setText(freeItemsData.getName());
                // The price line shows only when the special original price is above zero, though
                // its text is filled in either way.
                priceTv.setVisibility(freeItemsData.getSpecialOriginalPrice() > 0 ? View.VISIBLE : View.GONE);
                priceTv.setText(String.format(AppResources.getInstance().getString(R.string.txt_product_price), StringUtils.formatAmount(freeItemsData.getSpecialOriginalPrice()), AppContainer.getInstance().configManager.getCurrency()));
                // With a single free item there is nothing to choose between, so its radio button
                // is hidden.
                if (data.getFreeItemDbDtoList().size() == 1) {
                    freeItemView.findViewById(R.id.rb_free_item).setVisibility(View.GONE);
                } else {
                    freeItemView.findViewById(R.id.rb_free_item).setVisibility(View.VISIBLE);
                }
                freeItemView.setOnClickListener(new FreeItemCallback(data, rbViewList, btnConfirm));
                freeItemView.setTag(freeItemsData.getId());
                // rbViewList keeps the rows in the same order as data's list, so index i in one
                // matches index i in the other; the check below relies on that.
                rbViewList.add(freeItemView);
                linearLayout.addView(freeItemView);

            }

            styleFreeItemButton(btnConfirm, selectedFreeItems);
            // Checks the radio of the row whose id equals the first selected item's id. Example:
            // selected id 42 with listed ids [10, 42, 7] checks the second row and stops there.
            if (selectedFreeItems != null && selectedFreeItems.getFreeItemDbDtoList().size() > 0) {
                for (int i = 0; i < data.getFreeItemDbDtoList().size(); i++) {
                    if (selectedFreeItems.getFreeItemDbDtoList().get(0).getId() == data.getFreeItemDbDtoList().get(i).getId()) {
                        View view = rbViewList.get(i);
                        RadioButton rbFreeItem = view.findViewById(R.id.rb_free_item);
                        rbFreeItem.setChecked(true);
                        break;
                    }
                }
            }

            bottomSheet.show();
            // expand the sheet fully
            bottomSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            return bottomSheet;
        }
        return null;

    }

    /**
     * onItemSelected runs on every close of the free-item sheet, including after onCancel or
     * onConfirm.
     */
    public interface FreeItemListener {
        void onCancel();

        void onConfirm();

        void onItemSelected(FreeItems freeItemsDbDto);
    }

    /**
     * Read-only sheet with a free item's title and price text. It cannot be cancelled, so its
     * close view is the only way out.
     */
    public static void showFreeItemDetailsSheet(Context context, String freeItemTitle, String freeItemPrice) {
        LayoutInflater inflater = LayoutInflater.from(context);
        FreeItemDetailsBinding binding = BindingInflater.inflate(inflater, R.layout.bottomsheet_free_item_view_details, null, false);
        ExtendedBottomSheetDialog dialog = new ExtendedBottomSheetDialog(context, 0);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);

        binding.titleTv.setText(freeItemTitle);
        binding.priceTv.setText(freeItemPrice);
        binding.closeMain.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * onDismiss follows every close of the remove-item sheet, alongside onCancel or onConfirm.
     */
    public interface RemoveItemListener {
        void onCancel();
        void onConfirm();
        void onDismiss();
    }

    /**
     * Fills the caller's dialog with the centered no-store layout for a failure instead of using a
     * sheet. The btn_negative text view carries the first attribute and reports
     * onPrimaryAttribute; the btn_positive button carries the second. The default labels "notify
     * me" and "pre-order" stay until attributes replace them. With fewer than two attributes the
     * second button is hidden but keeps its space. A null context does nothing.
     */
    public static void showFailureDialog(Dialog dialog, FailureResponse failureResponse, Context context, AttributeChoiceListener attributeChoiceListener) {
        if (context != null) {
            dialog.setContentView(R.layout.dialog_view_no_store);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = BundleUtils.getWindowParams(0, window);
            lp.gravity = Gravity.CENTER;
            lp.width = (int) (AmountUtils.getScreenWidth() * 0.9);
            lp.height = WRAP_CONTENT;
            window.setAttributes(lp);
            TextView message = dialog.findViewById(R.id.tv_dialog_msg);
            TextView head = dialog.findViewById(R.id.tv_dialog_header);
            TextView positiveButton = dialog.findViewById(R.id.btn_negative);
            NeumorphButton negativeButton = dialog.findViewById(R.id.btn_positive);

            positiveButton.setText(positiveButton.getContext().getString(R.string.s_notify_me));
            negativeButton.setText(positiveButton.getContext().getString(R.string.s_pre_order));

            if (failureResponse.getHeading() != null)
                head.setText(AppContainer.getInstance().preferences.getAppLanguage().equalsIgnoreCase("En") ? failureResponse.getHeading().getEnglishHeader() : failureResponse.getHeading().getArabicHeader());

            message.setText(failureResponse.getMessage());

            if (failureResponse.getAttributesList() != null && failureResponse.getAttributesList().size() > 0) {
                positiveButton.setText(AppContainer.getInstance().preferences.getAppLanguage().equalsIgnoreCase("En") ? failureResponse.getAttributesList().get(0).getEn() : failureResponse.getAttributesList().get(0).getAr());
            }
            positiveButton.setOnClickListener(v -> {
                if (failureResponse.getAttributesList() != null && failureResponse.getAttributesList().size() > 0) {
                    attributeChoiceListener.onPrimaryAttribute(failureResponse.getAttributesList().get(0));
                }

                dialog.dismiss();
            });

            if (failureResponse.getAttributesList() != null && failureResponse.getAttributesList().size() > 1) {
                negativeButton.setText(AppContainer.getInstance().preferences.getAppLanguage().equalsIgnoreCase("En") ? failureResponse.getAttributesList().get(1).getEn() : failureResponse.getAttributesList().get(1).getAr());
                negativeButton.setOnClickListener(v -> {
                    attributeChoiceListener.onSecondaryAttribute(failureResponse.getAttributesList().get(1));
                    dialog.dismiss();
                });
            } else {
                negativeButton.setVisibility(View.INVISIBLE);
            }
            dialog.show();
        }
    }

    /**
     * The primary call gets the failure's first attribute and the secondary call gets its second.
     */
    public interface AttributeChoiceListener {
        void onPrimaryAttribute(Attributes attributes);

        void onSecondaryAttribute(Attributes attributes);
    }

    /** The advance-order slot's day chosen in the slot sheet ("yyyy-MM-dd"). */
    public static String selectedDate;

    /** The advance-order slot chosen in the slot sheet ("yyyy-MM-dd HH:mm"), or null. */
    public static String selectedDateTime;

    /** The alert showAlert showed last. */
    public static Dialog alertDialog;

    /** A payment dialog shown over checkout, or null. */
    public static Dialog paymentDialog;

    /** Closes the alert and the dialog left open over a screen that goes away. */
    public static void dismissDialogs() {
        // Wrapping both fields in an array lets one check serve both; either may be null or
        // already closed.
        for (Dialog dialog : new Dialog[]{alertDialog, currentDialog}) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Asks before a store with another menu replaces the order's store: the cart (filled at the
     * store, address, order mode and sub-mode given) would be cleared. Keeping the cart answers
     * onPositive; switching answers onNegative.
     */
    public static Dialog showCartClearDialog(Context context, String storeName, String address, String deliveryType, String subType,
                                             boolean cancelable, DialogActionListener listener) {
        // The mode in the message is subType when given, else deliveryType: a null subType with
        // deliveryType "delivery" gives "delivery". The store name and address fill the other two
        // placeholders.
        Dialog dialog = showCommonBottomSheet(context, context.getString(R.string.change_store_title),
                context.getString(R.string.cart_clear_message, storeName, address, subType != null ? subType : deliveryType),
                context.getString(R.string.keep_cart), context.getString(R.string.switch_store), listener);
        // Overrides the non-cancelable state that showCommonBottomSheet sets, so a caller can let
        // back press close the sheet.
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /** The buttons of an alert: a common sheet's. */
    public interface AlertListener extends DialogActionListener {
    }

    /** Shows the alert as a common sheet and keeps it in alertDialog. */
    public static Dialog showAlert(Context context, String title, String msg, String positiveBtnText, String negativeBtnText, AlertListener alertListener) {
        // Replacing the field means dismissDialogs closes only the latest alert.
        alertDialog = showCommonBottomSheet(context, title, msg, positiveBtnText, negativeBtnText, alertListener);
        return alertDialog;
    }

    /** What a failure's buttons do: each runs its attribute's action; closing the sheet cancels the first. */
    public interface FailureActionListener {
        void onAction(Attributes attributes);

        void onCancel(Attributes attributes);
    }

    /** Shows the failure with a button per attribute (at most two), as the failure sheet does. */
    public static void showFailureDialog(FailureResponse failureResponse, Context context, FailureActionListener failureActionListener) {
        // Both buttons report onAction with their own attribute, so only the attribute passed
        // tells which button was tapped.
        ExtendedBottomSheetDialog sheet = showFailureSheet(failureResponse, context, new AttributeChoiceListener() {
            @Override
            public void onPrimaryAttribute(Attributes attributes) {
                failureActionListener.onAction(attributes);
            }

            @Override
            public void onSecondaryAttribute(Attributes attributes) {
                failureActionListener.onAction(attributes);
            }
        });
        if (sheet != null && failureResponse.getAttributesList() != null && !failureResponse.getAttributesList().isEmpty()) {
            // Button taps call dismiss, which does not fire a cancel listener, so onCancel with
            // the first attribute follows only a cancel such as back press.
            sheet.setOnCancelListener(dialog -> failureActionListener.onCancel(failureResponse.getAttributesList().get(0)));
        }
    }

    /**
     * The sheet to pick an advance order's day and time: the day chosen (the default one, else the
     * first) shows its times with the first chosen; confirm hands the slot to the checkout screen.
     */
    public static void showTimeSlotSheet(Context context, DayTimeSlot daySlots, MarkerCallbackOne callback) {
        ExtendedBottomSheetDialog sheet = new ExtendedBottomSheetDialog(context, 0);
        sheet.setContentView(R.layout.bottomsheet_time_slot);
        TextView tvDate = sheet.findViewById(R.id.tv_date);
        TextView tvTime = sheet.findViewById(R.id.tv_time);
        List<Date> dates = daySlots.getDates();
        // dates must be non-empty. The loop has no break, so when several dates are marked default
        // the last one wins; the next loop leaves exactly that one marked.
        Date chosen = dates.get(0);
        for (Date date : dates) {
            if (date.getDefault()) {
                chosen = date;
            }
        }
        for (Date date : dates) {
            date.setDefault(date == chosen);
        }
        // Slots are keyed by the date's value. A day with no entry gets an empty list, which
        // leaves the time blank and selectedDateTime null.
        List<Slot> slots = daySlots.getSlots().get(chosen.getValue());
        if (slots == null) {
            slots = new ArrayList<>();
        }
        selectedDate = chosen.getValue();
        // Reset first, so the previous sheet's slot cannot carry over when this day has no slots.
        selectedDateTime = null;
        tvDate.setText(DateTimeUtils.formatDisplayDate(chosen.getValue()));
        tvTime.setText("");
        TimeSlotAdapter timeSlotAdapter = new TimeSlotAdapter(slots, tvTime);
        if (!slots.isEmpty()) {
            // Clears any earlier default among the slots and marks the first. selectedDateTime
            // joins the day and that slot's value through DateTimeUtils.toDateTime.
            timeSlotAdapter.clearSelection();
            timeSlotAdapter.slots.get(0).setDefault(true);
            selectedDateTime = DateTimeUtils.toDateTime(selectedDate, slots.get(0).getValue());
            tvTime.setText(DateTimeUtils.formatDisplayTime(slots.get(0).getValue()));
        }
        RecyclerView rvDates = sheet.findViewById(R.id.rv_dates);
        rvDates.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // DateSelectionHandler gets the dates, the full slot map, both labels and the slot
        // adapter.
        rvDates.setAdapter(new AdvanceOrderDateTimeAdapter(dates, new DateSelectionHandler(dates, daySlots.getSlots(), tvDate, tvTime, timeSlotAdapter)));
        RecyclerView rvSlots = sheet.findViewById(R.id.rv_slots);
        rvSlots.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvSlots.setAdapter(timeSlotAdapter);
        // TimeSlotClickListener gets the caller's callback and this sheet.
        sheet.findViewById(R.id.btn_confirm).setOnClickListener(new TimeSlotClickListener(callback, sheet));
        sheet.show();
        // Expanded after show here, while showChangeCountrySheet sets the state before show.
        sheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

}
