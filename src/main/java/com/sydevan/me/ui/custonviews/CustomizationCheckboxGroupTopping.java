/*
 * Ties CustomizationCheckboxButton children to a BundleProductOptions in the same way as
 * CustomizationCheckboxGroup. setSelectionOfViews keeps the options and pushes each link's flag to
 * the checkbox and tv_default of its row, which it finds by id in layoutsById. It also pushes the
 * sub-options of selected links into that row's CustomizationCustomRadioGroup. A tap on a row
 * flips the flag of the link at the same position, renders again and publishes on
 * bundleProductOptionsLiveData. Taps that come before the first setSelectionOfViews call find
 * clonedProductOptions null.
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

public class CustomizationCheckboxGroupTopping extends LinearLayout implements  View.OnClickListener {


    public LiveEvent<BundleProductOptions> bundleProductOptionsLiveData = new LiveEvent<>();

    public LiveEvent<BundleProductOptions> getBundleProductOptionsLiveData() {
        return bundleProductOptionsLiveData;
    }

    public CustomizationCheckboxGroupTopping(Context context) {
        super(context);
    }

    public CustomizationCheckboxGroupTopping(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizationCheckboxGroupTopping(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomizationCheckboxGroupTopping(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Maps a link id to its row (ll_main). It is filled outside this class, and a link missing
     * here gets no rendering.
     */
    public Map<Integer, LinearLayout> layoutsById = new HashMap<>();

    @Override
    public void onClick(View v) {
        if (v instanceof LinearLayout) {

            LinearLayout clickedLayout = (LinearLayout) v;

            // The tapped row's position among the children is taken as the link's index. The
            // children must therefore all be CustomizationCheckboxButtons in link order; any other
            // child fails the cast.
            for (int i = 0; i < getChildCount(); i++) {

                CustomizationCheckboxButton checkboxButton = (CustomizationCheckboxButton) getChildAt(i);
                LinearLayout childLayout = checkboxButton.findViewById(R.id.ll_main);
                CustomizationCustomRadioGroup radioGroup = checkboxButton.findViewById(R.id.radioGroup);

                if (childLayout.equals(clickedLayout)) {

                    AppCompatCheckBox checkBox = clickedLayout.findViewById(R.id.checkbox);
                    // A click toggles link i: the options change, the rows follow them and the
                    // options are published.
                    if (checkBox.isChecked()) {
                        // The flag flips relative to the box as shown, so the box and the model
                        // must agree before the tap.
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

    /** The options last shown by setSelectionOfViews; row clicks change and publish them. */
    public BundleProductOptions clonedProductOptions;

    public BundleProductOptions getClonedProductOptions() {
        return clonedProductOptions;
    }

    public void setSelectionOfViews(BundleProductOptions productOptions) {
        // Kept by reference, so taps here and selectLayout in the radio groups edit this same
        // object.
        clonedProductOptions = productOptions;
        for (int i = 0; i < productOptions.getProductLinksList().size(); i++) {

            ProductLinks productLinks = productOptions.getProductLinksList().get(i);

            LinearLayout clickedLayout = layoutsById.get(productLinks.getId());
            if (clickedLayout == null) continue;
            AppCompatTextView tvDefault = clickedLayout.findViewById(R.id.tv_default);

            AppCompatCheckBox checkBox = clickedLayout.findViewById(R.id.checkbox);
            checkBox.setChecked(productOptions.getProductLinksList().get(i).getSelected() == 1);

            tvDefault.findViewById(R.id.tv_default).setVisibility(productOptions.getProductLinksList().get(i).getSelected() == 1 ? VISIBLE : GONE);
            // Only selected links pass their sub-options on. If none of a link's sub-options is
            // selected, setSelectionForSuboptions selects the first and writes 1 into the model.
            // Example: flags 0, 0 become 1, 0.
            if (productOptions.getProductLinksList().get(i).getSelected() == 1) {
                CustomizationCustomRadioGroup radioGroup = clickedLayout.findViewById(R.id.radioGroup);
                radioGroup.setSelectionForSuboptions(productOptions.getProductLinksList().get(i).getSubOptionList());
            }

        }
    }
}
