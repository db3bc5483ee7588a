/*
 * Shows a bottom sheet with the user's saved cards in a horizontal row. onCreateView inflates the
 * layout and requests the payment methods for the configured language and country. On a response
 * it either fills the list through SaveCardsAdapter or shows the empty view, and the sheet itself
 * serves as that adapter's listener.
 */
package com.sydevan.me.ui.home.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pizzahutapp.R;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.PaymentOption;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.ui.feedback.SaveCardsAdapter;

import app.shared.AppContainer;
import app.shared.SavedCardSelectionHandler;

/** The profile's saved cards row: a sheet of the user's saved cards, loaded with the payment methods. */
public class SavedCardsSheet extends BottomSheetDialogFragment implements SaveCardsAdapter.SaveCardListener, SavedCardSelectionHandler {

    public RecyclerView rvSaveCards;
    public View tvEmpty;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_saved_cards, container, false);
        rvSaveCards = view.findViewById(R.id.rv_save_cards);
        tvEmpty = view.findViewById(R.id.tv_empty);
        // Cards scroll side by side instead of stacking.
        rvSaveCards.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        AppContainer appContainer = AppContainer.getInstance();
        appContainer.apiClient.service.getPaymentMethods(appContainer.configManager.getLanguageCode(), appContainer.configManager.getCountryCode())
                .enqueue(new NetworkCallback<PaymentOption>() {
                    @Override
                    public void onResponse(Result<PaymentOption> result) {
                        // A response that arrives after the sheet's view is gone is ignored.
                        if (getView() == null) {
                            return;
                        }
                        // The empty view shows on failure, on a missing card list or on an empty
                        // one; the data is read only after isSuccessful has returned true.
                        boolean any = result.isSuccessful() && result.getData().getUserCards() != null && !result.getData().getUserCards().isEmpty();
                        tvEmpty.setVisibility(any ? View.GONE : View.VISIBLE);
                        if (any) {
                            // The adapter gets the screen width in pixels along with the cards,
                            // and this sheet as its listener.
                            rvSaveCards.setAdapter(new SaveCardsAdapter(result.getData().getUserCards(),
                                    getResources().getDisplayMetrics().widthPixels, SavedCardsSheet.this));
                        }
                    }
                });
        return view;
    }

    /** Picking a card here chooses nothing: the cards are only shown. */
    @Override
    public void onCardSelected(SavedCard card) {
    }
}
