/*
 * Handles taps on radio-button rows, each a RelativeLayout with its RadioButton at child 0. When
 * the parent is a CustomCheckboxItems, the rows stand for the sub-options of the link at
 * selectedIndex, and a tap also checks the parent's checkbox. With any other parent, the rows
 * stand for the links themselves. Either way a tap rewrites the flags in tempProductOptions,
 * checks only the tapped row and publishes through radioGroupLiveData.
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
import com.sydevan.me.data.model.ProductLinks;

import app.shared.LiveEvent;

public class CustomRadioGroup extends LinearLayout implements View.OnClickListener {


     /**
      * Position of the first link that has no row yet. Expanding builds rows up to the list size
      * and leaves this value there, so a second expansion adds none.
      */
     public int currentIndex = 5;
     /**
      * Index of the link in tempProductOptions whose sub-options the rows show; it is set outside
      * this class and also read by CustomCheckBoxGroup.
      */
     public int selectedIndex ;
     public LiveEvent<BundleProductOptions> radioGroupLiveData = new LiveEvent<>(); ;
     public BundleProductOptions tempProductOptions;
     /**
      * Only read here, as the loop bound when the rows are links; CustomCheckBoxGroup reads its
      * flags when a checkbox is checked again.
      */
     public BundleProductOptions productOptions;
    public CustomRadioGroup(Context context) {
        super(context);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public LiveEvent<BundleProductOptions> getRadioGroupLiveData() {
        return radioGroupLiveData;
    }


    @Override
    public void onClick(View v) {
        if (v instanceof RelativeLayout) {
            if (getParent() instanceof CustomCheckboxItems){

                LinearLayout linearLayout = (LinearLayout) getParent();
                // The checkbox is child 0 of the RelativeLayout at position 0 of the parent.
                AppCompatCheckBox checkBox = (AppCompatCheckBox) ((RelativeLayout) linearLayout.getChildAt(0)).getChildAt(0);
                checkBox.setChecked(true);
                ((ProductLinks)tempProductOptions.getProductLinksList().get(selectedIndex)).setSelected(1);
                // Child position i doubles as the sub-option index. Clearing comes before
                // checking, so a tap on the row that is already checked leaves it checked with
                // flag 1. Example: row 1 is checked and row 2 is tapped; sub-option 1 goes to 0
                // and sub-option 2 goes to 1.
                for (int i = 0; i < getChildCount(); i++) {
                    if (getChildAt(i) instanceof RelativeLayout) {
                        final RelativeLayout relativeLayout = (RelativeLayout) getChildAt(i);

                        RadioButton radioButton = (RadioButton) relativeLayout.getChildAt(0);
                        if (radioButton.isChecked()){
                            radioButton.setChecked(false);
                            ((ProductLinks)tempProductOptions.getProductLinksList().get(selectedIndex)).getSubOptionList().get(i).setSelected(0);
                        }

                        if (relativeLayout == v)
                        {
                            radioButton.setChecked(true);
                            ((ProductLinks)tempProductOptions.getProductLinksList().get(selectedIndex)).getSubOptionList().get(i).setSelected(1);

                        }

                    }
                }

                radioGroupLiveData.setValue(tempProductOptions);
            }
            else {

                // Every link's flag is cleared, then only the tapped row's link is set. getChildAt
                // gives null past the last child, so links without a row are just cleared.
                // Example: with eight links and five rows, a tap on row 3 sets link 3 to 1 and the
                // other seven links to 0.
                for (int index = 0; index <productOptions.getProductLinksList().size(); index++){
                        ((ProductLinks)tempProductOptions.getProductLinksList().get(index)).setSelected(0);

                    if (getChildAt(index) instanceof RelativeLayout) {
                        final RelativeLayout relativeLayout = (RelativeLayout) getChildAt(index);

                        RadioButton radioButton = (RadioButton) relativeLayout.getChildAt(0);
                        if (radioButton.isChecked()){
                            radioButton.setChecked(false);
                        }

                        if (relativeLayout == v)
                        {
                            radioButton.setChecked(true);
                            ((ProductLinks)tempProductOptions.getProductLinksList().get(index)).setSelected(1);

                        }

                    }
                }

                radioGroupLiveData.setValue(tempProductOptions);
            }



        } else if (v instanceof AppCompatTextView) {

            // Removal is by position, so the text view has to be the last child.
            removeViewAt(getChildCount() - 1);
            while (currentIndex < tempProductOptions.getProductLinksList().size()) {
                ProductLinks productOptionsModel = tempProductOptions.getProductLinksList().get(currentIndex);
                int isSelected = tempProductOptions.getProductLinksList().get(currentIndex).getSelected();

                // The trailing text view is the "more" row: each remaining link gets a row like the
                // others, a RelativeLayout with its radio button at index 0.
                RelativeLayout relativeLayout = new RelativeLayout(getContext());
                RadioButton radioButton = new RadioButton(getContext());
                radioButton.setText(productOptionsModel.getTitle());
                radioButton.setChecked(isSelected == 1);
                // The button is not clickable itself, so the tap reaches the row's listener and
                // goes through onClick like the other rows.
                radioButton.setClickable(false);
                relativeLayout.addView(radioButton);
                relativeLayout.setOnClickListener(this);
                addView(relativeLayout);
                currentIndex++;
            }
        }
    }
}
