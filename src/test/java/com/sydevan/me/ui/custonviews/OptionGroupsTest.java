/*
 * Tests for the option-group views, each built by hand from rows of a layout holding one button. A
 * row's click listener is the group that handles it, and the options come from JSON parsed with
 * Gson. Each test clicks a row with performClick and then checks three things: the selection
 * fields written into the option model, the value the group's LiveData holds, and which buttons
 * are checked. Every model is parsed fresh in the test that uses it, so a click in one test cannot
 * change the data of another.
 */
package com.sydevan.me.ui.custonviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.gson.Gson;
import com.pizzahutapp.R;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The option groups: a row click writes the selection into the options and publishes them. */
@RunWith(RobolectricTestRunner.class)
public class OptionGroupsTest {

    /**
     * Two links, neither selected. The first (id 10, Cheese) has sub-options 100 (unselected) and
     * 101 (selected); the second (id 11, Olives) has none. The assertions below are checked
     * against these values.
     */
    private static final String OPTIONS = "{\"id\":1,\"productLinksList\":["
            + "{\"id\":10,\"title\":\"Cheese\",\"selected\":0,\"subOptionList\":[{\"id\":100,\"selected\":0},{\"id\":101,\"selected\":1}]},"
            + "{\"id\":11,\"title\":\"Olives\",\"selected\":0,\"subOptionList\":[]}]}";

    private Context context;

    @Before
    public void setUp() {
        // The app theme wraps the application so the AppCompat widgets and custom views built on
        // this context can resolve their theme attributes. A new context is made for each test.
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    /**
     * The button is always child 0, which is how the tests read it back with getChildAt(0). The
     * listener gets the row's clicks, not the button's.
     */
    private RelativeLayout row(android.view.View first, android.view.View.OnClickListener listener) {
        RelativeLayout row = new RelativeLayout(context);
        row.addView(first);
        row.setOnClickListener(listener);
        return row;
    }

    @Test
    public void checkingARowRestoresItsSubOptionsIntoThatLink() {
        // The checkbox row's clicks go to the CustomCheckBoxGroup at the top, while the radio
        // rows' clicks go to the CustomRadioGroup beside it in the same items container.
        CustomCheckBoxGroup group = new CustomCheckBoxGroup(context);
        CustomCheckboxItems items = new CustomCheckboxItems(context);
        CustomRadioGroup radioGroup = new CustomRadioGroup(context);
        // Both option fields come from separate parses, so they are distinct objects and a change
        // to one does not show in the other.
        radioGroup.productOptions = new Gson().fromJson(OPTIONS, BundleProductOptions.class);
        radioGroup.tempProductOptions = new Gson().fromJson(OPTIONS, BundleProductOptions.class);
        // With selectedIndex 0, the assertions expect link 0 (Cheese) to be the link marked
        // selected.
        radioGroup.selectedIndex = 0;
        RelativeLayout checkboxRow = row(new AppCompatCheckBox(context), group);
        items.addView(checkboxRow);
        items.addView(radioGroup);
        // These two radio rows stand in order for sub-options 100 and 101. The check asserted on
        // child 1 matches 101, the sub-option selected in the fixture.
        radioGroup.addView(row(new RadioButton(context), radioGroup));
        radioGroup.addView(row(new RadioButton(context), radioGroup));
        group.addView(items);

        checkboxRow.performClick();

        // The value is read straight from the LiveData without an observer, so it is whatever the
        // click last set.
        BundleProductOptions published = radioGroup.getRadioGroupLiveData().getValue();
        // Link 0 becomes selected, its sub-options keep the fixture's 0 and 1, and link 1 stays
        // unselected.
        assertEquals(1, published.getProductLinksList().get(0).getSelected());
        assertEquals(0, published.getProductLinksList().get(0).getSubOptionList().get(0).getSelected());
        assertEquals(1, published.getProductLinksList().get(0).getSubOptionList().get(1).getSelected());
        assertEquals(0, published.getProductLinksList().get(1).getSelected());
        assertTrue(((RadioButton) ((RelativeLayout) radioGroup.getChildAt(1)).getChildAt(0)).isChecked());
    }

    @Test
    public void moreRowAddsARowForEachRemainingLink() {
        CustomRadioGroup radioGroup = new CustomRadioGroup(context);
        radioGroup.productOptions = new Gson().fromJson(OPTIONS, BundleProductOptions.class);
        radioGroup.tempProductOptions = new Gson().fromJson(OPTIONS, BundleProductOptions.class);
        // With currentIndex 1, only link 1 (Olives) is left after the row already shown.
        radioGroup.currentIndex = 1;
        radioGroup.addView(row(new RadioButton(context), radioGroup));
        AppCompatTextView more = new AppCompatTextView(context);
        more.setOnClickListener(radioGroup);
        radioGroup.addView(more);

        more.performClick();

        // Before the click the group holds the row and the "more" view; afterwards it still holds
        // two children. So the "more" view has given its place to a single new row for the one
        // remaining link.
        assertEquals(2, radioGroup.getChildCount());
        RelativeLayout added = (RelativeLayout) radioGroup.getChildAt(1);
        assertEquals("Olives", ((RadioButton) added.getChildAt(0)).getText().toString());
        // Clicking the added row selects link 1 in the published options and leaves link 0
        // unselected.
        added.performClick();
        assertEquals(1, radioGroup.getRadioGroupLiveData().getValue().getProductLinksList().get(1).getSelected());
        assertEquals(0, radioGroup.getRadioGroupLiveData().getValue().getProductLinksList().get(0).getSelected());
    }

    /** A customization row: two texts (the second tv_default) and then the given button at index 2. */
    private LinearLayout optionRow(View button, View.OnClickListener listener) {
        LinearLayout row = new LinearLayout(context);
        row.addView(new AppCompatTextView(context));
        AppCompatTextView tvDefault = new AppCompatTextView(context);
        // The id lets the group's code find this text by findViewById; the check on the second
        // row's tv_default depends on it.
        tvDefault.setId(R.id.tv_default);
        row.addView(tvDefault);
        // The button sits at index 2 after the two texts, which is where the tests read it with
        // getChildAt(2).
        row.addView(button);
        row.setOnClickListener(listener);
        return row;
    }

    @Test
    public void configurableOptionRowClickSelectsOnlyThatOption() {
        CustomizationCustomRadioGroup group = new CustomizationCustomRadioGroup(context);
        // The group runs with mode 0 here and mode 2 in the topping test, each using the id map
        // the test fills.
        group.mode = 0;
        ConfigurableProductOption option = new Gson().fromJson(
                "{\"id\":5,\"options\":[{\"id\":1,\"isSelected\":1},{\"id\":2,\"isSelected\":0}]}", ConfigurableProductOption.class);
        LinearLayout first = optionRow(new AppCompatRadioButton(context), group);
        LinearLayout second = optionRow(new AppCompatRadioButton(context), group);
        group.addView(first);
        group.addView(second);
        // The map keys are the option ids from the JSON (1 and 2), so the group can find the row
        // for each option. The map is filled before setSelectionsForOptions binds it.
        group.layoutsByOptionId.put(1, first);
        group.layoutsByOptionId.put(2, second);
        group.setSelectionsForOptions(option);

        second.performClick();

        // assertSame shows the option object the test built is published itself, with its
        // isSelected fields changed in place: option 1 drops to 0 and option 2 rises to 1.
        assertSame(option, group.getConfigurableProductOptionLiveData().getValue());
        assertEquals(0, option.getOptions().get(0).getIsSelected());
        assertEquals(1, option.getOptions().get(1).getIsSelected());
        assertFalse(((AppCompatRadioButton) first.getChildAt(2)).isChecked());
        assertTrue(((AppCompatRadioButton) second.getChildAt(2)).isChecked());
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_default).getVisibility());
    }

    @Test
    public void toppingCheckboxAndItsSubOptionsFollowTheClicks() {
        CustomizationCheckboxGroup group = new CustomizationCheckboxGroup(context);
        CustomizationCheckboxButton button = new CustomizationCheckboxButton(context);
        // These ids are set by hand because the views are built in code rather than inflated from
        // a layout.
        button.setId(R.id.ll_main);
        AppCompatCheckBox checkBox = new AppCompatCheckBox(context);
        checkBox.setId(R.id.checkbox);
        // The row gets a null listener, so clicks reach the group only through the button that
        // holds the row.
        button.addView(optionRow(checkBox, null));
        CustomizationCustomRadioGroup subOptions = new CustomizationCustomRadioGroup(context);
        subOptions.setId(R.id.radioGroup);
        subOptions.mode = 2;
        LinearLayout left = optionRow(new AppCompatRadioButton(context), subOptions);
        LinearLayout right = optionRow(new AppCompatRadioButton(context), subOptions);
        subOptions.addView(left);
        subOptions.addView(right);
        // The sub-option rows are keyed by the fixture's sub-option ids 100 and 101.
        subOptions.layoutsBySubOptionId.put(100, left);
        subOptions.layoutsBySubOptionId.put(101, right);
        button.addView(subOptions);
        button.setOnClickListener(group);
        group.addView(button);
        group.layoutsById.put(10, button);
        BundleProductOptions options = new Gson().fromJson(OPTIONS, BundleProductOptions.class);
        // The checkbox starts unchecked because link 10 is unselected in the fixture.
        group.setSelectionOfViews(options);
        assertFalse(checkBox.isChecked());

        // The first click selects link 10, publishes the same options object, and checks the right
        // radio, matching sub-option 101 being selected in the fixture.
        button.performClick();

        assertTrue(checkBox.isChecked());
        assertEquals(1, options.getProductLinksList().get(0).getSelected());
        assertSame(options, group.getBundleProductOptionsLiveData().getValue());
        assertTrue(((AppCompatRadioButton) right.getChildAt(2)).isChecked());

        // A sub-option click publishes the link object itself and swaps the sub-option selections
        // to 1 and 0.
        left.performClick();

        assertSame(options.getProductLinksList().get(0), subOptions.getProductLinksLiveData().getValue());
        assertEquals(1, options.getProductLinksList().get(0).getSubOptionList().get(0).getSelected());
        assertEquals(0, options.getProductLinksList().get(0).getSubOptionList().get(1).getSelected());
        assertTrue(((AppCompatRadioButton) left.getChildAt(2)).isChecked());
        assertFalse(((AppCompatRadioButton) right.getChildAt(2)).isChecked());

        // A second click on the same button clears both the checkbox and the link's selected
        // field.
        button.performClick();

        assertFalse(checkBox.isChecked());
        assertEquals(0, options.getProductLinksList().get(0).getSelected());
    }
}
