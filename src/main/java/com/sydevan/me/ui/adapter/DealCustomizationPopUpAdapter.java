/*
 * Renders a read-only list of deal customization steps in a popup, one row per
 * CustomizationDetailData. Each bind fills the title, an optional subtitle, the step ribbon and
 * the step image, plus up to three coloured notes: added items, an extra charge and removed items.
 * Each note is hidden when its data is empty or not positive. A divider separates the rows but is
 * hidden after the last one. Rows take no clicks.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.util.GlideWrapper;
import com.pizzahutapp.R;

import java.util.List;

import app.shared.AmountUtils;
import app.shared.AppPreferences;
import app.shared.AppResources;
import app.shared.BundleUtils;
import app.shared.StringUtils;

public class DealCustomizationPopUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied; the item count and every bind read it directly.
     */
    public final List<CustomizationDetailData> customizations;
    public DealCustomizationPopUpAdapter(List<CustomizationDetailData> customizations){
        this.customizations = customizations;
    }

    @Override
    public int getItemCount() {
        return customizations.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        DealCustomizationViewHolder vHolder = (DealCustomizationViewHolder) holder;
        vHolder.tvTittle.setText(customizations.get(position).getTitle());

        // An empty subtitle or added description hides its view. Setting visibility on every bind
        // keeps recycled holders from carrying over a previous row's state.
        vHolder.tv_sub_title.setVisibility( StringUtils.isEmpty(customizations.get(position).getSubTitle()) ? View.GONE : View.VISIBLE);
        vHolder.tvAddedText.setVisibility( StringUtils.isEmpty(customizations.get(position).getAddedDescription()) ? View.GONE : View.VISIBLE);

        vHolder.tv_sub_title.setText(customizations.get(position).getSubTitle());

        if (StringUtils.isEmpty(customizations.get(position).getAddedDescription())) {
            vHolder.tvAddedText.setVisibility(View.GONE);
        }else{
            vHolder.tvAddedText.setVisibility(View.VISIBLE);
                // The full text is the added_ prefix, a space and the description; the prefix
                // alone is passed as the part to highlight in c_added.
                AmountUtils.highlightText(vHolder.tvAddedText,
                        vHolder.tvAddedText.getContext().getString(R.string.added_) + " " + customizations.get(position).getAddedDescription(),
                        vHolder.tvAddedText.getContext().getString(R.string.added_),
                        vHolder.tvAddedText.getContext().getColor(R.color.c_added)
                );


        }

        // The charge line shows only for a strictly positive price; zero or a negative price hides
        // it.
        if (customizations.get(position).getExtraPrice() > 0) {
            vHolder.tvExtraPrice.setVisibility(View.VISIBLE);
            // The currency is appended with no space; for example, if formatAmount gives "2.50"
            // and the currency is "C", the text is "2.50C".
            String currencyPrice = StringUtils.formatAmount(customizations.get(position).getExtraPrice()) + AppPreferences.getInstance().getCurrency();
                // The sentence is the lower-cased you_need_to_pay_extra text, a space and the
                // price; only the price is passed for colouring and the nunito_bold font.
                AmountUtils.highlightTextWithFont(vHolder.tvExtraPrice,
                        vHolder.tvExtraPrice.getContext().getString(R.string.you_need_to_pay_extra).toLowerCase() + " " + currencyPrice,
                        currencyPrice,
                        vHolder.tvExtraPrice.getContext().getColor(R.color.c_added),
                        R.font.nunito_bold);

        } else {
            vHolder.tvExtraPrice.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(customizations.get(position).getRemovedDescription())) {
            vHolder.tvRemovePrice.setVisibility(View.VISIBLE);
            // The removed note mirrors the added one, with the removed_ prefix highlighted in
            // c_removed.
            AmountUtils.highlightText(vHolder.tvRemovePrice,
                    vHolder.tvRemovePrice.getContext().getString(R.string.removed_) + " " + customizations.get(position).getRemovedDescription(),
                    vHolder.tvRemovePrice.getContext().getString(R.string.removed_),
                    vHolder.tvRemovePrice.getContext().getColor(R.color.c_removed)
            );


        } else {
            vHolder.tvRemovePrice.setVisibility(View.GONE);
        }

        vHolder.tvRibbonTxt.setText(customizations.get(position).getStepName());

        // With 3 items, positions 0 and 1 show the divider and position 2 hides it.
        vHolder.viewDivider.setVisibility(position!=customizations.size()-1?View.VISIBLE:View.GONE);


        AppCompatImageView ivProductImage = vHolder.ivProductImage;
        String stepImage = customizations.get(position).getStepImage();
        GlideWrapper.Builder imageRequest = new GlideWrapper.Builder();
        imageRequest.url = stepImage;
        // The same step image serves as both the primary and the fallback URL, and one placeholder
        // drawable covers both loading and error.
        imageRequest.fallbackUrl = stepImage;
        imageRequest.placeholderDrawable = AppResources.getInstance().getDrawable(R.drawable.placeholder_bg);
        imageRequest.errorDrawable = AppResources.getInstance().getDrawable(R.drawable.placeholder_bg);
        imageRequest.animate = true;
        imageRequest.into(ivProductImage);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewList = BundleUtils.inflate(parent, R.layout.layout_deal_item_popup, parent,false);
        return new DealCustomizationViewHolder(viewList);
    }

    /**
     * Static, so holders keep no reference to the adapter and only carry the bound views.
     */
    public static class  DealCustomizationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public AppCompatTextView tvTittle;
        @BindView(R.id.tv_sub_title)
        public AppCompatTextView tv_sub_title;
        @BindView(R.id.tv_ribbon_txt)
        public AppCompatTextView tvRibbonTxt;
        @BindView(R.id.iv_product_image)
        public AppCompatImageView ivProductImage;
        @BindView(R.id.tv_add_text)
        public AppCompatTextView tvAddedText;
        @BindView(R.id.tv_extra_price)
        public AppCompatTextView tvExtraPrice;
        @BindView(R.id.tv_removed_price)
        public AppCompatTextView tvRemovePrice;
        @BindView(R.id.view_divider)
        public View viewDivider;
        public DealCustomizationViewHolder(@NonNull View itemView) {
            super(itemView);
            // This call fills every @BindView field, which onBindViewHolder relies on being set.
            ButterKnife.bind(this, itemView);

        }
    }
}
