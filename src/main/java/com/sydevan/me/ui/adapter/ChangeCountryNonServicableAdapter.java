/*
 * Lists countries as radio rows, checks one of them, and reports the code of a clicked country to
 * a StringResultListener. Until the first click, selectedPosition is -1 and the checked row is the
 * one whose country code matches the constructor's, ignoring case. After a click, only the row at
 * selectedPosition is checked, and notifyDataSetChanged redraws every row to move the check.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.data.model.CountrySpecificValidation;
import com.pizzahutapp.R;

import java.util.List;

import app.shared.AmountUtils;
import app.shared.AppContainer;
import app.shared.AppDialogs;
import app.shared.BundleUtils;
import app.shared.ImageLoader;

public class ChangeCountryNonServicableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public String selectedShortCountryName;
    public List<CountrySpecificValidation> countries;

    public ChangeCountryNonServicableAdapter(List<CountrySpecificValidation> countries, CountrySpecificValidation selectedCountry, AppDialogs.StringResultListener listener) {
        // The list is kept by reference, not copied, so changes the caller makes to it change what
        // the rows show.
        this.countries = countries;
        this.listener = listener;
        // A null selectedCountry (no country found for the location) leaves every row unchecked.
        this.selectedShortCountryName = selectedCountry != null ? selectedCountry.getCountry() : null;
        this.selectedCountry = selectedCountry;
    }

    public CountrySpecificValidation selectedCountry = null;


    public AppDialogs.StringResultListener listener;

    /**
     * -1 means no row has been clicked yet; onClick sets it to the clicked adapter position.
     */
    public int selectedPosition = -1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChangeCountryViewHolder(BundleUtils.inflate(parent, R.layout.layout_change_country_view, parent, false));
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ChangeCountryViewHolder holder1 = (ChangeCountryViewHolder) holder;
        CountrySpecificValidation countrySpecificValidation = countries.get(position);
        // Example: with selected code "ae", rows [IN, AE] and no click, row 1 is checked. After a
        // click on row 0, selectedPosition is 0, so row 0 is checked and row 1 no longer matches
        // because selectedPosition is no longer -1.
        holder1.rbCountry.setChecked((countrySpecificValidation.getCountry().equalsIgnoreCase(selectedShortCountryName) && selectedPosition == -1) || selectedPosition == holder1.getAdapterPosition());
        // The container's selected state follows the same rule as the radio button.
        holder1.clMain.setSelected((countrySpecificValidation.getCountry().equalsIgnoreCase(selectedShortCountryName) && selectedPosition == -1) || selectedPosition == holder1.getAdapterPosition());
        holder1.tvCountry.setText(countrySpecificValidation.getFullCountryName());
        AppDialogs.showPhoneNumberHint(holder1.tvSubMsg, countrySpecificValidation.getCountry());
        holder1.tvSubMsg.setVisibility(View.GONE);
        // The flag URL is built from the stored home image URL and the row's country code.
        ImageLoader.with(holder1.ivFlag).load(AmountUtils.getFlagUrl(AppContainer.getInstance().preferences.getHomeImageUrl(), countrySpecificValidation.getCountry())).into(holder1.ivFlag);
    }

    public class ChangeCountryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.rb_country)
        public AppCompatRadioButton rbCountry;
        @BindView(R.id.tv_sub_msg)
        public AppCompatTextView tvSubMsg;
        @BindView(R.id.tv_country)
        public AppCompatTextView tvCountry;
        @BindView(R.id.iv_image)
        public AppCompatImageView ivFlag;
        @BindView(R.id.ll_country)
        public LinearLayout llCountry;
        @BindView(R.id.rl_main)
        public ConstraintLayout clMain;

        public ChangeCountryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // All three views share this onClick, so tapping the radio button, the country row or
            // the whole container selects the row in the same way.
            rbCountry.setOnClickListener(this);
            llCountry.setOnClickListener(this);
            clMain.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A click while the holder has no position (NO_POSITION, -1) is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            selectedCountry = countries.get(getAdapterPosition());
            selectedPosition = getAdapterPosition();
            // Sends the country code, or "" if the list holds null at that position;
            // notifyDataSetChanged then rebinds every row so the old check clears.
            listener.onValueSelected(selectedCountry != null ? selectedCountry.getCountry() : "");
            notifyDataSetChanged();
        }
    }

}
