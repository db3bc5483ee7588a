/*
 * A LinearLayout whose children are option rows, each holding a wrapper row at index 0, with its
 * radio button at index 1, and a sub-option group at index 1. setSelectionOfViews stores the
 * options object, then checks or unchecks each link's radio through optionLayoutsById and passes
 * the sub-options of selected links to their groups. onClick finds which child's wrapper was
 * tapped, marks that link as the only selected one, runs setSelectionOfViews again and publishes
 * the same options object on bundleProductOptionsLiveData. setSelectionOfViews must run before any
 * click, because onClick changes the options it stored.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.sydevan.me.data.model.BundleProductOptions;

import java.util.HashMap;
import java.util.Map;

import app.shared.LiveEvent;

public class CustomizationRadioGroup extends LinearLayout implements View.OnClickListener {

    public LiveEvent<BundleProductOptions> bundleProductOptionsLiveData = new LiveEvent<>();
    /**
     * Maps a product link id to its row layout; setSelectionOfViews skips ids that have no entry
     * here.
     */
    public Map<Integer, LinearLayout> optionLayoutsById = new HashMap<>();

    public CustomizationRadioGroup(Context context) {
        super(context);
    }

    public CustomizationRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizationRadioGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public CustomizationRadioGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public LiveEvent<BundleProductOptions> getBundleProductOptionsLiveData() {
        return bundleProductOptionsLiveData;
    }

    /** The options last shown by setSelectionOfViews; row clicks change and publish them. */
    public BundleProductOptions clonedProductOptions;

    public BundleProductOptions getClonedProductOptions() {
        return clonedProductOptions;
    }

    @Override
    public void onClick(View view) {
        // Clicks on views that are not LinearLayouts are ignored.
        if (view instanceof LinearLayout) {
            LinearLayout checkBoxWrapper = (LinearLayout) view;
            // Child index i doubles as the index into getProductLinksList, so children must be in
            // the same order as the links. Example: tapping the third row's wrapper gives i = 2,
            // so link 2 gets selected 1 and every other link gets 0.
            for (int i = 0; i < getChildCount(); i++) {
                LinearLayout wrapper = (LinearLayout) ((CustomizationCheckboxButton) getChildAt(i)).getChildAt(0);
                CustomizationCustomRadioGroup customRadioGroup = (CustomizationCustomRadioGroup) ((CustomizationCheckboxButton) getChildAt(i)).getChildAt(1);
                if (wrapper.equals(checkBoxWrapper)) {
                    // Tapping a row that is already checked returns without changing or
                    // republishing anything.
                    if (((AppCompatRadioButton) checkBoxWrapper.getChildAt(1)).isChecked()) {
                        return;
                    }
                    // Link i becomes the only selected one: the rows follow and the options are
                    // published.
                    for (int j = 0; j < getClonedProductOptions().getProductLinksList().size(); j++) {
                        getClonedProductOptions().getProductLinksList().get(j).setSelected(j == i ? 1 : 0);
                    }
                    setSelectionOfViews(getClonedProductOptions());
                    bundleProductOptionsLiveData.setValue(getClonedProductOptions());
                    return;
                }
            }
        }
    }

    /**
     * The radio of each link is checked when getSelected() is 1 and unchecked otherwise.
     * Sub-options are pushed only for selected links, so an unselected link's group keeps whatever
     * state it last had. A null productOptions throws before anything is stored.
     */
    public void setSelectionOfViews(BundleProductOptions productOptions) {
        clonedProductOptions = productOptions;
        for (int i = 0; i < productOptions.getProductLinksList().size(); i++) {
            LinearLayout wrapper = optionLayoutsById.get(productOptions.getProductLinksList().get(i).getId());
            if (wrapper != null) {
                ((AppCompatRadioButton) ((LinearLayout) wrapper.getChildAt(0)).getChildAt(1)).setChecked(productOptions.getProductLinksList().get(i).getSelected() == 1);
                if (productOptions.getProductLinksList().get(i).getSelected() == 1) {
                    CustomizationCustomRadioGroup customRadioGroup = (CustomizationCustomRadioGroup) wrapper.getChildAt(1);
                    customRadioGroup.setSelectionForSuboptions(productOptions.getProductLinksList().get(i).getSubOptionList());
                }
            }
        }
    }
}
