/*
 * Keeps CustomizationCheckboxButton children in step with a BundleProductOptions.
 * setSelectionOfViews stores the options and handles each link that has a row in layoutsById: it
 * sets the link's checkbox and tv_default, and hands the sub-options of selected links to the
 * row's CustomizationCustomRadioGroup. onClick finds the tapped row's position, flips that link's
 * flag, renders again through setSelectionOfViews and publishes through
 * bundleProductOptionsLiveData. setSelectionOfViews has to run before any tap, or
 * clonedProductOptions is still null.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ProductLinks;
import com.pizzahutapp.R;

import java.util.HashMap;
import java.util.Map;

import app.shared.LiveEvent;

public class CustomizationCheckboxGroup extends LinearLayout implements View.OnClickListener {


    /** The options last shown by setSelectionOfViews; row clicks change and publish them. */
    public BundleProductOptions clonedProductOptions;

    public BundleProductOptions getClonedProductOptions() {
        return clonedProductOptions;
    }

    public LiveEvent<BundleProductOptions> bundleProductOptionsLiveData = new LiveEvent<>();

    public LiveEvent<BundleProductOptions> getBundleProductOptionsLiveData() {
        return bundleProductOptionsLiveData;
    }

    public CustomizationCheckboxGroup(Context context) {
        super(context);
    }

    public CustomizationCheckboxGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizationCheckboxGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomizationCheckboxGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Maps a link id to its row (the button's ll_main). It is filled outside this class, and links
     * with no entry are skipped when rendering.
     */
    public Map<Integer, LinearLayout> layoutsById = new HashMap<>();

    @Override
    public void onClick(View v) {
        if (v instanceof LinearLayout) {
            LinearLayout clickedLayout = (LinearLayout) v;

            // Child position i is used as the link index, so the children must be
            // CustomizationCheckboxButtons in the order of the links list.
            for (int i = 0; i < getChildCount(); i++) {
                CustomizationCheckboxButton checkboxButton = (CustomizationCheckboxButton) getChildAt(i);
                LinearLayout childLayout = checkboxButton.findViewById(R.id.ll_main);
                CustomizationCustomRadioGroup radioGroup = checkboxButton.findViewById(R.id.radioGroup);

                if (childLayout.equals(clickedLayout)) {

                    AppCompatCheckBox checkBox = clickedLayout.findViewById(R.id.checkbox);
                    // A click toggles link i: the options change, the rows follow them and the
                    // options are published.
                    if (checkBox.isChecked()) {
                        // The new flag is the opposite of what the checkbox shows, which relies on
                        // the box matching the model as setSelectionOfViews leaves it.
                        getClonedProductOptions().getProductLinksList().get(i).setSelected(0);
                    } else {
                        getClonedProductOptions().getProductLinksList().get(i).setSelected(1);
                    }
                    setSelectionOfViews(getClonedProductOptions());
                    bundleProductOptionsLiveData.setValue(getClonedProductOptions());
                    return;
                }
            }

        }
    }

    /**
     * Returns 0 whatever the state.
     */
    private float getDefaultPrice() {
        float defaultPrice = 0;

        return defaultPrice;
    }

    public void setSelectionOfViews(BundleProductOptions productOptions) {
        // The reference is kept as it is, so taps and the radio groups' selectLayout change the
        // caller's object.
        clonedProductOptions = productOptions;
        for (int i = 0; i < productOptions.getProductLinksList().size(); i++) {

            ProductLinks productLinks = productOptions.getProductLinksList().get(i);

            LinearLayout clickedLayout = layoutsById.get(productLinks.getId());
            if (clickedLayout == null) continue;
            AppCompatTextView tvDefault = clickedLayout.findViewById(R.id.tv_default);

            AppCompatCheckBox checkBox = clickedLayout.findViewById(R.id.checkbox);
            checkBox.setChecked(productOptions.getProductLinksList().get(i).getSelected() == 1);

            tvDefault.findViewById(R.id.tv_default).setVisibility(productOptions.getProductLinksList().get(i).getSelected() == 1 ? VISIBLE : GONE);
            // Radio groups of unselected links keep their previous checks. For a selected link
            // with no sub-option selected, setSelectionForSuboptions marks the first one, so this
            // call can change the model.
            if (productOptions.getProductLinksList().get(i).getSelected() == 1) {
                CustomizationCustomRadioGroup radioGroup = clickedLayout.findViewById(R.id.radioGroup);
                radioGroup.setSelectionForSuboptions(productOptions.getProductLinksList().get(i).getSubOptionList());
            }

        }
    }

}
