package app.shared.core.base.common.support;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.savedcards.SavedCard;

import app.shared.AppDialogs;
import app.shared.ExtendedBottomSheetDialog;

/**
 * The payment sheet's pay button: with a method chosen, hands the method, the card (or null) and
 * the save-payment choice to the listener and closes the sheet.
 */
public final class PaymentClickListener implements View.OnClickListener {

    public final MethodsData[] selectedMethods;
    public final AppDialogs.PaymentSelectionListener listener;
    public final AppCompatCheckBox cbSavePayment;
    public final SavedCard[] selectedCards;
    public final ExtendedBottomSheetDialog sheet;

    public PaymentClickListener(MethodsData[] selectedMethods, AppDialogs.PaymentSelectionListener listener,
                                AppCompatCheckBox cbSavePayment, SavedCard[] selectedCards, ExtendedBottomSheetDialog sheet) {
        this.selectedMethods = selectedMethods;
        this.listener = listener;
        this.cbSavePayment = cbSavePayment;
        this.selectedCards = selectedCards;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        if (selectedMethods[0] != null) {
            listener.onPaymentSelected(selectedMethods[0], selectedCards[0], cbSavePayment.isChecked());
            sheet.dismiss();
        }
    }
}
