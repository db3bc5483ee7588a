package com.sydevan.me.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.pizzahutapp.R;

import java.util.List;

import app.shared.StringUtils;

/**
 * Rows of the cart/deal detail popup, one per customization in list order: title and sub-title,
 * and for a deal the step's ribbon. A divider separates the rows.
 */
public class DealViewDetailPopUpAdapter extends RecyclerView.Adapter<DealViewDetailPopUpAdapter.DetailViewHolder> {

    public final boolean isDeal;
    public final List<CustomizationDetailData> customizations;

    public DealViewDetailPopUpAdapter(boolean isDeal, List<CustomizationDetailData> customizations) {
        this.isDeal = isDeal;
        this.customizations = customizations;
    }

    @NonNull
    @Override
    public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_deal_item_popup, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DetailViewHolder holder, int position) {
        CustomizationDetailData data = customizations.get(position);
        holder.tvTitle.setText(data.getTitle());
        holder.tvSubTitle.setText(data.getSubTitle());
        holder.tvSubTitle.setVisibility(StringUtils.isEmpty(data.getSubTitle()) ? View.GONE : View.VISIBLE);
        holder.tvRibbonTxt.setText(data.getStepName());
        holder.tvRibbonTxt.setVisibility(isDeal ? View.VISIBLE : View.GONE);
        holder.viewDivider.setVisibility(position != customizations.size() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return customizations.size();
    }

    /** One customization row. */
    public static class DetailViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView tvTitle;
        public final AppCompatTextView tvSubTitle;
        public final AppCompatTextView tvRibbonTxt;
        public final View viewDivider;

        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSubTitle = itemView.findViewById(R.id.tv_sub_title);
            tvRibbonTxt = itemView.findViewById(R.id.tv_ribbon_txt);
            viewDivider = itemView.findViewById(R.id.view_divider);
        }
    }
}
