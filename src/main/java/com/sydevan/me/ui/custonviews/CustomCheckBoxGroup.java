/*
 * Handles taps on checkbox rows. Each row is a RelativeLayout with its checkbox at child 0, and it
 * sits in a LinearLayout whose child 1 is a CustomRadioGroup. onClick finds the position i of that
 * LinearLayout among this group's children and uses i as the link index in the radio group's
 * tempProductOptions. Unchecking clears the link and the checked radio buttons, while checking
 * restores the radio buttons from the radio group's productOptions. Both paths publish
 * tempProductOptions through the radio group's radioGroupLiveData.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.data.model.BundleProductOptions;

import app.shared.LiveEvent;

public class CustomCheckBoxGroup extends LinearLayout implements  View.OnClickListener{



    public int maxCount = 5;
    /**
     * Returned by getCheckBoxLiveData; onClick publishes through the radio group's
     * radioGroupLiveData instead of this one.
     */
    public LiveEvent<BundleProductOptions> checkBoxLiveData = new LiveEvent<>();



    public CustomCheckBoxGroup(Context context) {
        super(context);
    }

    public CustomCheckBoxGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCheckBoxGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomCheckBoxGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public LiveEvent<BundleProductOptions> getCheckBoxLiveData() {
        return checkBoxLiveData;
    }


    @Override
    public void onClick(View v) {

        if (v instanceof AppCompatTextView){
            // Removal is by position, so the tapped text view has to be the last child; any view
            // added after it would be removed in its place.
            removeViewAt(getChildCount()-1);

            // The trailing text view is the "more" row: it goes and the rows hidden past maxCount
            // show.
            for (int i = 0; i < getChildCount(); i++) getChildAt(i).setVisibility(VISIBLE);
        }

        if (v instanceof RelativeLayout){

            RelativeLayout relativeLayout = (RelativeLayout) v;

            final AppCompatCheckBox checkBox = (AppCompatCheckBox) relativeLayout.getChildAt(0);
            // ll_main is the row's container and a direct child of this group; the loop below
            // matches it to find i.
            final LinearLayout ll_main  = (LinearLayout) relativeLayout.getParent();

            for (int i=0;i<getChildCount();i++){
                // Child order must follow the order of tempProductOptions' links, since i is used
                // as the link index.
                if (getChildAt(i)==v.getParent()){

                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                        CustomRadioGroup radioGroup = (CustomRadioGroup) ll_main.getChildAt(1);

                        for (int v2 = 0 ; v2<radioGroup.getChildCount(); v2++){
                            RelativeLayout rowLayout = (RelativeLayout) radioGroup.getChildAt(v2);
                            RadioButton radioButton = (RadioButton) rowLayout.getChildAt(0);

                            if (radioButton.isChecked()){

                                // The sub-option cleared is the one at row v2, in the link at
                                // radioGroup.selectedIndex.
                                radioGroup.tempProductOptions.getProductLinksList().get(radioGroup.selectedIndex).getSubOptionList().get(v2).setSelected(0);
                                radioButton.setChecked(false);

                            }
                        }

                        radioGroup.tempProductOptions.getProductLinksList().get(i).setSelected(0);
                        radioGroup.radioGroupLiveData.setValue(radioGroup.tempProductOptions);
                        // continue keeps scanning, but no other child can match, so the checking
                        // path below is skipped for this tap.
                        continue;
                    }

                    checkBox.setChecked(true);
                    CustomRadioGroup radioGroup = (CustomRadioGroup) ll_main.getChildAt(1);

                    for (int v2 = 0 ; v2<radioGroup.getChildCount(); v2++){
                        RelativeLayout rowLayout = (RelativeLayout) radioGroup.getChildAt(v2);
                        RadioButton radioButton = (RadioButton) rowLayout.getChildAt(0);

                        // Each radio row v2 takes its state from productOptions, which is only
                        // read here, and the value is copied into tempProductOptions. Example:
                        // productOptions flags 0, 1, 0 leave row 1 checked and set temp to 0, 1,
                        // 0. The radio group must have no more rows than the link has sub-options.
                        if (radioGroup.productOptions.getProductLinksList().get(i).getSubOptionList().get(v2).getSelected() == 1){
                            radioButton.setChecked(true);
                            radioGroup.tempProductOptions.getProductLinksList().get(i).getSubOptionList().get(v2).setSelected(1);
                        }else {

                           radioGroup.tempProductOptions.getProductLinksList().get(i).getSubOptionList().get(v2).setSelected(0);
                           radioButton.setChecked(false);
                        }
                   }
                    radioGroup.tempProductOptions.getProductLinksList().get(i).setSelected(1);
                    radioGroup.radioGroupLiveData.setValue(radioGroup.tempProductOptions);
                }

            }

        }
    }

}
