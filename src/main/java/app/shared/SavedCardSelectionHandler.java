package app.shared;

import com.sydevan.me.data.model.savedcards.SavedCard;

/** Told which saved card the payment sheet's user chose. */
public interface SavedCardSelectionHandler {
    void onCardSelected(SavedCard card);
}
