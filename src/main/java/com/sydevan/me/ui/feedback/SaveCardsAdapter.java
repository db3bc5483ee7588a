/*
 * Shows saved payment cards as item_save_card_checkout rows in a RecyclerView. When there are
 * several cards, each bind sizes the row from baseWidth, and when there is one it adds an end
 * margin instead. It checks the radio button for the default card and reports that card to the
 * listener through SavedCardSelectionHandler. Then it fills the issuer, the last four digits, the
 * card type and the brand images. The ViewHolder binds its views with ButterKnife and sends row
 * clicks through ClickListenerWrapper to SavedCardItemClick.
 */
package com.sydevan.me.ui.feedback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.util.GlideWrapper;
import com.pizzahutapp.R;

import java.util.List;

import soup.neumorphism.NeumorphImageButton;

import app.shared.StringUtils;
import app.shared.AmountUtils;
import app.shared.AppResources;
import app.shared.ClickListenerWrapper;
import app.shared.BundleUtils;
import app.shared.BaseViewHolder;
import app.shared.SavedCardSelectionHandler;
import app.shared.SavedCardItemClick;

public class SaveCardsAdapter extends RecyclerView.Adapter<SaveCardsAdapter.ViewHolder> {

    /**
     * The caller's list is stored by reference, and both the size checks and binding read it live.
     */
    public List<SavedCard> cards;
    public SaveCardListener listener;
    /**
     * This value is the pixel width that each card is scaled from when the list holds more than
     * one card.
     */
    public int baseWidth;


    /**
     * The raw List is assigned to List<SavedCard>. An element of another type causes a
     * ClassCastException when onBindViewHolder reads it as a SavedCard.
     */
    public SaveCardsAdapter(List cards, int baseWidth, SaveCardListener listener) {
        this.baseWidth = baseWidth;
        this.listener = listener;
        this.cards = cards;
    }

    @NonNull
    @Override
    public SaveCardsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = BundleUtils.inflate(parent,R.layout.item_save_card_checkout, parent, false);
        return new SaveCardsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SaveCardsAdapter.ViewHolder holder, int position) {

        SavedCard card = cards.get(position);
        if (cards.size() > 1) {
            holder.container.requestLayout();
            // With baseWidth 1000, a card becomes 800 wide and 320 high (1000 * 0.8 * 0.4), a 5:2
            // ratio. The int casts drop any fraction.
            holder.container.getLayoutParams().width = (int) (baseWidth * .8);
            holder.container.getLayoutParams().height = (int) (baseWidth * .8 * .4);
        } else {
            // A single card keeps its layout size and only gets an end margin of 20 dp, converted
            // to pixels. The cast needs the container's layout params to be
            // RecyclerView.LayoutParams.
            ViewGroup.MarginLayoutParams hmm = (RecyclerView.LayoutParams) holder.container.getLayoutParams();
            hmm.setMarginEnd(AmountUtils.dpToPx(20));
            holder.container.setLayoutParams(hmm);
        }

        // The checked state is set on every bind, so a recycled row does not keep a previous
        // card's check.
        holder.rbCard.setChecked(card.getDefaultValue() == 1);

        // The default card is reported on each bind. A listener that does not implement
        // SavedCardSelectionHandler makes the cast throw ClassCastException.
        if (card.getDefaultValue() == 1) {
            ((SavedCardSelectionHandler) listener).onCardSelected(cards.get(position));
        }

        holder.tvCardBankName.setText(card.getIssuerName());
        // Only the last four characters of a non-empty number are shown. The number must be at
        // least four characters long, or substring throws.
        if (!StringUtils.isEmpty(card.getCardNo()))
            holder.tvCardNumber.setText(card.getCardNo().substring(card.getCardNo().length() - 4));
        // The text is the card type, a space, and the localized card label.
        holder.tvCardType.setText(String.format("%s %s", card.getType(), AppResources.getInstance().getString(R.string.card)));
        // The brand drives both images, a logo and a background for ivCard. Each URL is built from
        // the lowercased brand, with the placeholder shown while loading and on error.
        if (!StringUtils.isEmpty(card.getBrand())) {
            holder.ivCardLogo.setVisibility(View.VISIBLE);
            GlideWrapper.Builder logoRequest = new GlideWrapper.Builder();
            logoRequest.url = String.format("https://assets.example/cmsimages/imagestemp/py_card_fg_%s.png", card.getBrand().toLowerCase());
            logoRequest.fallbackUrl = String.format("https://assets.example/cmsimages/imagestemp/py_card_fg_%s.png", card.getBrand().toLowerCase());
            logoRequest.errorDrawable = AppResources.getInstance().getDrawable(R.drawable.placeholder_bg);
            logoRequest.placeholderDrawable = AppResources.getInstance().getDrawable(R.drawable.placeholder_bg);
            logoRequest.animate = true;
            logoRequest.into(holder.ivCardLogo);

            holder.ivCard.setVisibility(View.VISIBLE);
            GlideWrapper.Builder backgroundRequest = new GlideWrapper.Builder();
            backgroundRequest.url = String.format("https://assets.example/cmsimages/imagestemp/py_card_bg_%s.png", card.getBrand().toLowerCase());
            backgroundRequest.fallbackUrl = String.format("https://assets.example/cmsimages/imagestemp/py_card_bg_%s.png", card.getBrand().toLowerCase());
            backgroundRequest.errorDrawable = AppResources.getInstance().getDrawable(R.drawable.placeholder_bg);
            backgroundRequest.placeholderDrawable = AppResources.getInstance().getDrawable(R.drawable.placeholder_bg);
            backgroundRequest.animate = true;
            backgroundRequest.into(holder.ivCard);
        } else {
            // Without a brand, both image views are hidden.
            holder.ivCardLogo.setVisibility(View.GONE);
            holder.ivCard.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }


    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.container)
        public ConstraintLayout container;
        @BindView(R.id.iv_card_logo)
        public ImageView ivCardLogo;
        @BindView(R.id.tv_card_bank_name)
        public AppCompatTextView tvCardBankName;
        @BindView(R.id.tv_card_number)
        public AppCompatTextView tvCardNumber;
        @BindView(R.id.tv_card_type)
        public AppCompatTextView tvCardType;
        @BindView(R.id.iv_card)
        public NeumorphImageButton ivCard;
        @BindView(R.id.rb_card)
        public AppCompatRadioButton rbCard;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the whole row is clickable, and the click handler receives this holder.
            itemView.setOnClickListener(new ClickListenerWrapper(new SavedCardItemClick(this)));
        }
    }

    /**
     * The interface declares no methods. Binding casts the listener to SavedCardSelectionHandler
     * to report the default card.
     */
    public interface SaveCardListener {
    }
}
