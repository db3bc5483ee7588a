/*
 * Shows a list of countries as radio rows in a RecyclerView and reports the tapped country's key
 * to a listener. Which row is checked depends on three shared fields: selectedPosition (-1 until a
 * tap), multiProfileMode, and preselectedValidation, which is worked out once in the constructor
 * from the stored multi-profile data. A tap in a row's holder sets selectedPosition and
 * selectedValidation, calls the listener, and then redraws every row so that onBindViewHolder can
 * move the check mark. In multi-profile mode, rows whose country already has a stored profile are
 * dimmed and made unclickable.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.MultiProfileData;
import com.pizzahutapp.R;

import java.util.List;

import app.shared.AmountUtils;
import app.shared.AppContainer;
import app.shared.AppDialogs;
import app.shared.AppPreferences;
import app.shared.BundleUtils;
import app.shared.ImageLoader;

public class ChangeCountryPostLoginAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<CountrySpecificValidation> countries;
    public CountrySpecificValidation preselectedValidation;
    public AppDialogs.StringResultListener listener;
    /**
     * Country picked by a tap, or in multi-profile mode the checked, enabled row found while
     * binding; null until either happens.
     */
    public CountrySpecificValidation selectedValidation = null;
    /**
     * Adapter position of the tapped row; -1 means nothing has been tapped yet, which lets the
     * stored or preselected country show as checked.
     */
    public int selectedPosition = -1;
    public boolean multiProfileMode;

    public ChangeCountryPostLoginAdapter(List<CountrySpecificValidation> countries,boolean correctCountrySelected,boolean multiProfileMode, AppDialogs.StringResultListener listener) {
        this.countries = countries;

        this.multiProfileMode = multiProfileMode;

        // Looked up once here rather than on each bind, so rows compare against the profile data
        // as it stood when the adapter was made.
        this.preselectedValidation = AmountUtils.findCountryValidation(countries, AppPreferences.getInstance().getMultiProfileData());

        this.listener = listener;


    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChangeCountryViewHolder countryViewHolder = (ChangeCountryViewHolder) holder;
        CountrySpecificValidation validation = countries.get(position);

        // A row is marked when it is the current country before any pick, the picked row,
        // or the preselected country in multi-profile mode before any pick.
        countryViewHolder.rbCountry.setChecked((validation.getCountry().equalsIgnoreCase(AppContainer.getInstance().preferences.getCountryKey()) && selectedPosition == -1 && !multiProfileMode)
                || selectedPosition == holder.getAdapterPosition() || (preselectedValidation != null && preselectedValidation.getCountry().equalsIgnoreCase(validation.getCountry()) && multiProfileMode && selectedPosition == -1));

        // The same condition drives the row's selected state, so the background highlight matches
        // the radio button.
        countryViewHolder.clMain.setSelected((validation.getCountry().equalsIgnoreCase(AppContainer.getInstance().preferences.getCountryKey()) && selectedPosition == -1 && !multiProfileMode)
                || selectedPosition == holder.getAdapterPosition() || (preselectedValidation != null && preselectedValidation.getCountry().equalsIgnoreCase(validation.getCountry()) && multiProfileMode && selectedPosition == -1));


        // The label is the full name followed by the code in brackets; for example, values A and B
        // give "A (B)".
        countryViewHolder.tvCountry.setText(String.format("%s (%s)", validation.getFullCountryName(), validation.getDefaultCCode()));

        MultiProfileData data = AmountUtils.findProfile(AppContainer.getInstance().preferences.getMultiProfileData(), validation.getCountry());
        // The sub message is hidden on every bind, and nothing in this adapter shows it.
        countryViewHolder.tvSubMsg.setVisibility(View.GONE);

        ImageLoader.with(countryViewHolder.ivFlag).load(AmountUtils.getFlagUrl(AppContainer.getInstance().preferences.getHomeImageUrl(), validation.getCountry())).into(countryViewHolder.ivFlag);

        // In multi-profile mode, a country that already has a stored profile is drawn at 30% alpha
        // and cannot be tapped. Otherwise the row is fully opaque and clickable, which also resets
        // a recycled holder that was dimmed before.
        if(data!=null && multiProfileMode){
            countryViewHolder.setItemState(false,0.3f);
        }else{
            countryViewHolder.setItemState(true,1f);
            // In multi-profile mode, binding records the checked, enabled row as
            // selectedValidation, so a choice exists without any tap. The NO_POSITION check avoids
            // get(-1).
            if(countryViewHolder.rbCountry.isChecked() && multiProfileMode && countryViewHolder.getAdapterPosition()!=RecyclerView.NO_POSITION)
                selectedValidation = countries.get(countryViewHolder.getAdapterPosition());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChangeCountryViewHolder(BundleUtils.inflate(parent, R.layout.layout_change_country_view, parent, false));
    }

    public class ChangeCountryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.rb_country)
        public AppCompatRadioButton rbCountry;

        @BindView(R.id.tv_country)
        public AppCompatTextView tvCountry;

        @BindView(R.id.iv_image)
        public AppCompatImageView ivFlag;

        @BindView(R.id.tv_sub_msg)
        public AppCompatTextView tvSubMsg;

        @BindView(R.id.ll_country)
        public LinearLayout llCountry;

        @BindView(R.id.rl_main)
        public ConstraintLayout clMain;



        public ChangeCountryViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);

            // All three views share one handler, so a tap anywhere on the row selects it.
            rbCountry.setOnClickListener(this);
            llCountry.setOnClickListener(this);
            clMain.setOnClickListener(this);
        }

        public final void setItemState(boolean isClickable, float transparency){
            clMain.setClickable(isClickable);
            llCountry.setClickable(isClickable);
            rbCountry.setClickable(isClickable);

            tvCountry.setAlpha(transparency);
            ivFlag.setAlpha(transparency);
        }

        @Override
        public void onClick(View view) {
            // Skipped when the holder is no longer tied to an adapter position, for example while
            // its row is being removed.
            if(getAdapterPosition()==RecyclerView.NO_POSITION)
                return;
            selectedValidation = countries.get(getAdapterPosition());
            selectedPosition = getAdapterPosition();
            // The listener receives the country key, or an empty string if the list entry is null.
            listener.onValueSelected(selectedValidation!=null?selectedValidation.getCountry():"");

            // A full refresh is needed because the previously checked row must also be rebound to
            // clear its radio button.
            notifyDataSetChanged();
        }
    }
}
