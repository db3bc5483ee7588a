/*
 * Handles a method row tapped in the payment sheet. The one-element arrays act as mutable holders,
 * so any listener built with the same arrays reads what is written to slot 0 here.
 */
package app.shared.core.base.common.support;

import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.ui.feedback.PaymentOptionAdapter;
import com.sydevan.me.ui.feedback.SaveCardsAdapter;

import java.util.List;

import app.shared.AppDialogs;
import app.shared.PaymentMethodSelectionHandler;

import soup.neumorphism.NeumorphButton;

/**
 * The payment sheet's methods: a chosen method becomes the selection without a card, the saved
 * card rows are unchecked and the pay button restyled.
 */
public final class PaymentOptionSelectListener implements PaymentOptionAdapter.PaymentOptionListener, PaymentMethodSelectionHandler {

    public final MethodsData[] selectedMethods;
    public final NeumorphButton btnPayment;
    public final SavedCard[] selectedCards;
    public final SaveCardsAdapter[] cardAdapters;
    public final AppDialogs.PaymentSelectionListener listener;

    public PaymentOptionSelectListener(MethodsData[] selectedMethods, NeumorphButton btnPayment, SavedCard[] selectedCards,
                                       SaveCardsAdapter[] cardAdapters, AppDialogs.PaymentSelectionListener listener) {
        this.selectedMethods = selectedMethods;
        this.btnPayment = btnPayment;
        this.selectedCards = selectedCards;
        this.cardAdapters = cardAdapters;
        this.listener = listener;
    }

    @Override
    public void onPaymentMethodSelected(List<MethodsData> methods, MethodsData method) {
        // A method and a card exclude each other: the method is taken and any card chosen before
        // is dropped, so the pay button then hands over a null card.
        selectedMethods[0] = method;
        selectedCards[0] = null;
        // The card adapter holder may still be empty; then only the selection and the button
        // change.
        if (cardAdapters[0] != null) {
            // Each saved card's default value goes to 0, and notifyDataSetChanged redraws the rows
            // with none checked.
            for (SavedCard card : cardAdapters[0].cards) {
                card.setDefaultValue(0);
            }
            cardAdapters[0].notifyDataSetChanged();
        }
        // Styled from the holder after it is written, so the button reflects the method just
        // chosen.
        AppDialogs.stylePaymentButton(selectedMethods, btnPayment);
    }
}
