/*
 * Handles a saved card tapped in the payment sheet. The card goes into the card holder, and the
 * card payment method, looked up by id among the option's methods, goes into the method holder, so
 * the pay button hands both over together.
 */
package app.shared.core.base.common.support;

import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.PaymentOption;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.ui.feedback.PaymentOptionAdapter;
import com.sydevan.me.ui.feedback.SaveCardsAdapter;

import app.shared.AppDialogs;
import app.shared.AppPreferences;
import app.shared.SavedCardSelectionHandler;

import soup.neumorphism.NeumorphButton;

/**
 * The payment sheet's saved cards: a chosen card becomes the selection with the card payment
 * method (id from the "cardpaymentId" preference), the method rows are unchecked and the pay
 * button restyled.
 */
public final class SaveCardSelectListener implements SaveCardsAdapter.SaveCardListener, SavedCardSelectionHandler {

    public final SavedCard[] selectedCards;
    public final PaymentOption option;
    public final MethodsData[] selectedMethods;
    public final NeumorphButton btnPayment;
    public final PaymentOptionAdapter[] optionAdapters;

    public SaveCardSelectListener(SavedCard[] selectedCards, PaymentOption option, MethodsData[] selectedMethods,
                                  NeumorphButton btnPayment, PaymentOptionAdapter[] optionAdapters) {
        this.selectedCards = selectedCards;
        this.option = option;
        this.selectedMethods = selectedMethods;
        this.btnPayment = btnPayment;
        this.optionAdapters = optionAdapters;
    }

    @Override
    public void onCardSelected(SavedCard card) {
        selectedCards[0] = card;
        // Cleared first: if the methods list is null or no method has the cardpaymentId id, the
        // method holder stays null and the pay button does nothing.
        selectedMethods[0] = null;
        // Defaults to 0 when the preference is unset, so then only a method with id 0 could match.
        int cardMethodId = AppPreferences.getInstance().sharedPreferences.getInt("cardpaymentId", 0);
        if (option.getAvailableMethods() != null) {
            for (MethodsData method : option.getAvailableMethods()) {
                // The loop does not stop at a match, so every method still gets unchecked and,
                // with duplicate ids, the last match wins. For example, cardpaymentId 5 and
                // methods 3 and 5 select method 5 and uncheck both rows.
                if (method.getId() == cardMethodId) {
                    selectedMethods[0] = method;
                }
                method.setDefaultValue(0);
            }
        }
        // The option adapter holder may be empty; then the data changes without a redraw.
        if (optionAdapters[0] != null) {
            optionAdapters[0].notifyDataSetChanged();
        }
        AppDialogs.stylePaymentButton(selectedMethods, btnPayment);
    }
}
