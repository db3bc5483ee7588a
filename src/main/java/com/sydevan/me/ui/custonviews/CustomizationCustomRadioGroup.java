/*
 * Renders and handles taps on radio rows, each a LinearLayout with its AppCompatRadioButton at
 * child 2. The mode field decides what the rows stand for: in mode 0 they are options of a
 * ConfigurableProductOption (layoutsByOptionId), in mode 1 links of a BundleProductOptions
 * (layoutsByProductLinkId), and in mode 2 sub-options of one link (layoutsBySubOptionId). A tap on
 * an unchecked row makes its entry the only selected one in the model, renders again through the
 * matching setter and publishes on the matching live event. A tap on a text view publishes a
 * "more" event carrying the mode, in modes 0 and 1 only.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.BundleWithDependableStepsModel;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.SubOption;
import com.pizzahutapp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.shared.LiveEvent;

public class CustomizationCustomRadioGroup extends LinearLayout implements View.OnClickListener {




    /**
     * Mode 1 publishes here, wrapping bundleProductOptions in a new BundleWithDependableStepsModel
     * on each tap.
     */
    public LiveEvent<BundleWithDependableStepsModel> bundleWithDependableStepsModelLiveData = new LiveEvent<>();

    public LiveEvent<BundleWithDependableStepsModel> getBundleWithDependableStepsModelLiveData() {
        return bundleWithDependableStepsModelLiveData;
    }

    /**
     * Mode 0 publishes the edited configurableProductOption here.
     */
    public LiveEvent<ConfigurableProductOption> configurableProductOptionLiveData = new LiveEvent<>();

    public LiveEvent<ConfigurableProductOption> getConfigurableProductOptionLiveData() {
        return configurableProductOptionLiveData;
    }

    /**
     * Mode 2 publishes here the link whose sub-options changed.
     */
    public LiveEvent<ProductLinks> productLinksLiveData = new LiveEvent<>();

    public LiveEvent<ProductLinks> getProductLinksLiveData() {
        return productLinksLiveData;
    }

    public LiveEvent<ProductLinks> tempProductLinksLiveData = new LiveEvent<>();

    public LiveEvent<ProductLinks> getTempProductLinksLiveData() {
        return tempProductLinksLiveData;
    }

    /**
     * Returns 0 whatever the state.
     */
    private float getDefaultPrice() {
        float defaultPrice = 0;

        return defaultPrice;
    }

    public CustomizationCustomRadioGroup(Context context) {
        super(context);
    }

    public CustomizationCustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizationCustomRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomizationCustomRadioGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Each map goes from a model id to its row and is filled outside this class. Model entries
     * with no row are skipped when rendering and never count as the tapped row.
     */
    public Map<Integer, LinearLayout> layoutsByProductLinkId = new HashMap<>();
    public Map<Integer, LinearLayout> layoutsByOptionId = new HashMap<>();
    public Map<Integer, LinearLayout> layoutsBySubOptionId = new HashMap<>();

    /**
     * The models last shown by setSelectionsForOptions (mode 0) and
     * setSelectionOfBundleProductViews (mode 1); row clicks change and publish them.
     */
    public ConfigurableProductOption configurableProductOption;
    public BundleProductOptions bundleProductOptions;

    @Override
    public void onClick(View v) {

        if (v instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) v;
            if (mode == 0) {
                AppCompatRadioButton radioButton = (AppCompatRadioButton) linearLayout.getChildAt(2);
                // A tap on the row that is already checked returns at once, so nothing is
                // published twice for one choice.
                if (radioButton.isChecked()) {
                    return;
                }

                // The clicked row's option becomes the only selected one.
                for (int i = 0; i < configurableProductOption.getOptions().size(); i++) {
                    // Rows are matched by reference. Example: for option ids 10, 11 and 12, a tap
                    // on the row of 11 gives isSelected 0, 1, 0.
                    configurableProductOption.getOptions().get(i).setIsSelected(layoutsByOptionId.get(configurableProductOption.getOptions().get(i).getId()) == linearLayout ? 1 : 0);
                }
                setSelectionsForOptions(configurableProductOption);

                configurableProductOptionLiveData.setValue(configurableProductOption);

            } else if (mode == 1) {
                AppCompatRadioButton radioButton = (AppCompatRadioButton) linearLayout.getChildAt(2);
                if (radioButton.isChecked()) {
                    return;
                }
                BundleWithDependableStepsModel bundleWithDependableStepsModel = new BundleWithDependableStepsModel();

                // The clicked row's link becomes the only selected one.
                for (int i = 0; i < bundleProductOptions.getProductLinksList().size(); i++) {
                    // Links follow the same rule: the tapped row's link gets 1 and every other
                    // link gets 0, including links with no row.
                    bundleProductOptions.getProductLinksList().get(i).setSelected(layoutsByProductLinkId.get(bundleProductOptions.getProductLinksList().get(i).getId()) == linearLayout ? 1 : 0);
                }
                setSelectionOfBundleProductViews(bundleProductOptions);
                bundleWithDependableStepsModel.setBundleProductOptions(bundleProductOptions);

                bundleWithDependableStepsModelLiveData.setValue(bundleWithDependableStepsModel);
            } else if (mode == 2) {
                AppCompatRadioButton radioButton = (AppCompatRadioButton) linearLayout.getChildAt(2);
                if (radioButton.isChecked()) {
                    return;
                }

                // The link is the enclosing button's entry in its group's options (by position, as
                // in selectLayout); the clicked row's sub-option becomes its only selected one.
                ViewGroup group = (ViewGroup) getParent().getParent();
                // The button's parent must be one of these three groups; any other parent fails
                // the last cast. The options of that group are the ones changed.
                BundleProductOptions options = group instanceof CustomizationCheckboxGroup ? ((CustomizationCheckboxGroup) group).getClonedProductOptions()
                        : group instanceof CustomizationCheckboxGroupTopping ? ((CustomizationCheckboxGroupTopping) group).getClonedProductOptions()
                        : ((CustomizationRadioGroup) group).getClonedProductOptions();
                // The button's position in its group is taken as the link index.
                ProductLinks productLinks = options.getProductLinksList().get(group.indexOfChild((View) getParent()));
                for (int i = 0; i < productLinks.getSubOptionList().size(); i++) {
                    productLinks.getSubOptionList().get(i).setSelected(layoutsBySubOptionId.get(productLinks.getSubOptionList().get(i).getId()) == linearLayout ? 1 : 0);
                }
                // When the tapped row is in layoutsBySubOptionId, its sub-option is already 1, so
                // re-rendering won't fall back to the first one.
                setSelectionForSuboptions(productLinks.getSubOptionList());

                // Checks the button's checkbox and, in the two checkbox groups, sets the link's
                // flag to 1.
                selectLayout(linearLayout);

                productLinksLiveData.setValue(productLinks);

            }
        } else if (v instanceof AppCompatTextView) {
            // Modes 2 and -1 ignore text view taps.
            if (mode == 0) {
                moreClickedLiveData.setValue(new Event<>(0));
            } else if (mode == 1)
                moreClickedLiveData.setValue(new Event<>(1));

        }
    }

    /**
     * Stays -1 until set from outside; while it is -1, taps on rows and text views do nothing.
     */
    public int mode = -1;

    public LiveEvent<Event<Integer>> moreClickedLiveData = new LiveEvent<>();

    public LiveEvent<Event<Integer>> getMoreClickedLiveData() {
        return moreClickedLiveData;
    }

    /**
     * Returns at once on a null list. Otherwise each sub-option's row gets its radio button set
     * from the flag, and selectLayout runs for every row found, checked or not, so rendering alone
     * checks the enclosing button's checkbox.
     */
    public void setSelectionForSuboptions(List<SubOption> subOptions) {

        if (subOptions == null) return;

        boolean anySelected = false;
        for (int i = 0; i < subOptions.size(); i++) {

            LinearLayout linearLayout = layoutsBySubOptionId.get(subOptions.get(i).getId());
            if (linearLayout == null) continue;
            AppCompatRadioButton radioButton = (AppCompatRadioButton) linearLayout.getChildAt(2);
            radioButton.setChecked(subOptions.get(i).getSelected() == 1);
            selectLayout(linearLayout);
            anySelected |= subOptions.get(i).getSelected() == 1;
        }

        // With none selected, the first sub-option is.
        if (!anySelected && subOptions.size() > 0) {
            LinearLayout linearLayout = layoutsBySubOptionId.get(subOptions.get(0).getId());
            // If the first sub-option has no row, the list is left with none selected.
            if (linearLayout == null) return;
            AppCompatRadioButton radioButton = (AppCompatRadioButton) linearLayout.getChildAt(2);
            radioButton.setChecked(true);
            selectLayout(linearLayout);
            // The default is written into the model too. Example: flags 0, 0, 0 become 1, 0, 0,
            // with the first row checked.
            subOptions.get(0).setSelected(1);
        }

    }

    /**
     * Keeps the reference and sets only the radio buttons; no tv_default or other view changes for
     * links.
     */
    public void setSelectionOfBundleProductViews(BundleProductOptions bundleProductOptions) {
        this.bundleProductOptions = bundleProductOptions;
        for (int i = 0; i < bundleProductOptions.getProductLinksList().size(); i++) {

            LinearLayout linearLayout = layoutsByProductLinkId.get(bundleProductOptions.getProductLinksList().get(i).getId());
            if (linearLayout == null) continue;
            AppCompatRadioButton radioButton = (AppCompatRadioButton) linearLayout.getChildAt(2);
            radioButton.setChecked(bundleProductOptions.getProductLinksList().get(i).getSelected() == 1);

        }


    }

    public void setSelectionsForOptions(ConfigurableProductOption configurableProductOption) {
        // On a null model or a null option list, the previous model and the views stay as they
        // were.
        if (configurableProductOption == null || configurableProductOption.getOptions() == null)
            return;
        this.configurableProductOption = configurableProductOption;

        for (int i = 0; i < configurableProductOption.getOptions().size(); i++) {

            LinearLayout linearLayout = layoutsByOptionId.get(configurableProductOption.getOptions().get(i).getId());
            if (linearLayout == null) continue;
            // Each option row must contain a tv_default view, which is shown only while the option
            // is selected.
            linearLayout.findViewById(R.id.tv_default).setVisibility(configurableProductOption.getOptions().get(i).getIsSelected() == 1 ? VISIBLE : GONE);
            AppCompatRadioButton radioButton = (AppCompatRadioButton) linearLayout.getChildAt(2);
            radioButton.setChecked(configurableProductOption.getOptions().get(i).getIsSelected() == 1);

        }


    }

    /**
     * Marks the row's enclosing button as chosen. The row must sit directly in a
     * CustomizationCustomRadioGroup whose parent is a CustomizationCheckboxButton, with the
     * checkbox at child 2 of the button's first child. Rows outside that nesting fail the casts.
     */
    public final void selectLayout(LinearLayout linearLayout) {

        LinearLayout ll_main = (CustomizationCustomRadioGroup) linearLayout.getParent();
        CustomizationCheckboxButton customCheckboxButton = (CustomizationCheckboxButton) ll_main.getParent();

        AppCompatCheckBox checkBox = (AppCompatCheckBox) ((LinearLayout) customCheckboxButton.getChildAt(0)).getChildAt(2);
        checkBox.setChecked(true);


        // Only the two checkbox groups get the link flag set, at the button's position; with any
        // other parent, only the checkbox changes.
        if (customCheckboxButton.getParent() instanceof CustomizationCheckboxGroup) {
            CustomizationCheckboxGroup customizationCheckboxGroup = (CustomizationCheckboxGroup) customCheckboxButton.getParent();

            for (int i = 0; i < customizationCheckboxGroup.getChildCount(); i++) {

                if (customCheckboxButton == customizationCheckboxGroup.getChildAt(i))
                {
                    customizationCheckboxGroup.getClonedProductOptions().getProductLinksList().get(i).setSelected (1);
                }
            }
        } else if (customCheckboxButton.getParent() instanceof CustomizationCheckboxGroupTopping) {
            CustomizationCheckboxGroupTopping customizationCheckboxGroup = (CustomizationCheckboxGroupTopping) customCheckboxButton.getParent();

            for (int i = 0; i < customizationCheckboxGroup.getChildCount(); i++) {

                if (customCheckboxButton == customizationCheckboxGroup.getChildAt(i))
                {
                    customizationCheckboxGroup.getClonedProductOptions().getProductLinksList().get(i).setSelected (1);
                }
            }
        }

    }

}
