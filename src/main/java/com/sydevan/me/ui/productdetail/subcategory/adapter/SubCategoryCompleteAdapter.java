/*
 * Shows a sub-category deal's chosen products in a RecyclerView, one row each inflated from
 * layout_deal_item_popup. Each row takes the product's SubCategoryListHelperUtil: the tab title
 * goes on the ribbon, the product name becomes the title, and the chosen customization option
 * supplies the subtitle. The list is held by reference, so callers that change it must notify the
 * adapter.
 */
package com.sydevan.me.ui.productdetail.subcategory.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.pizzahutapp.R;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;

import java.util.List;

import app.shared.StringUtils;

/** The summary of a sub-category deal: each chosen product with its step and its choices. */
public class SubCategoryCompleteAdapter extends RecyclerView.Adapter<SubCategoryCompleteAdapter.ViewHolder> {

    /**
     * The caller's list itself, so row count and content follow it directly.
     */
    public final List<ProductDbDto> products;

    public SubCategoryCompleteAdapter(List<ProductDbDto> products) {
        this.products = products;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_deal_item_popup, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductDbDto product = products.get(position);
        // Requires every product to carry helper data with a customization and an option; a
        // missing one throws here.
        CustomizationDetailData option = product.getSubCategoryListHelperUtil().customization.option;
        holder.tvRibbonTxt.setText(product.getSubCategoryListHelperUtil().tabData.title);
        holder.tvRibbonTxt.setVisibility(View.VISIBLE);
        holder.tvTitle.setText(product.getName());
        holder.tvSubTitle.setText(option.getSubTitle());
        // Visibility is set both ways on every bind, so a recycled row that hid an empty subtitle
        // shows the next product's subtitle.
        holder.tvSubTitle.setVisibility(StringUtils.isEmpty(option.getSubTitle()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /** One chosen product. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView tvRibbonTxt;
        public final AppCompatTextView tvTitle;
        public final AppCompatTextView tvSubTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvRibbonTxt = itemView.findViewById(R.id.tv_ribbon_txt);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSubTitle = itemView.findViewById(R.id.tv_sub_title);
        }
    }
}
