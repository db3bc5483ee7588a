/*
 * Resolves the clicked row from the holder at click time, marks that card default (1) and every
 * other card 0, redraws the list, then passes the card to the adapter's listener as a
 * SavedCardSelectionHandler.
 */
package app.shared;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.ui.feedback.SaveCardsAdapter;

/** A saved card row's click: checks that card alone and tells the adapter's listener. */
public final class SavedCardItemClick implements View.OnClickListener {

    public final SaveCardsAdapter.ViewHolder holder;

    public SavedCardItemClick(SaveCardsAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        SaveCardsAdapter adapter = (SaveCardsAdapter) holder.getBindingAdapter();
        int position = holder.getBindingAdapterPosition();
        // A row being removed or not yet laid out has no position, so the click does nothing.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        SavedCard card = adapter.cards.get(position);
        for (SavedCard saved : adapter.cards) {
            saved.setDefaultValue(saved == card ? 1 : 0);
        }
        // Any row's check may have changed, so every row is redrawn.
        adapter.notifyDataSetChanged();
        ((SavedCardSelectionHandler) adapter.listener).onCardSelected(card);
    }
}
