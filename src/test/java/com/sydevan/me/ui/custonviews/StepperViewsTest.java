/*
 * Tests for the quantity stepper views. Each test builds one view from an empty Robolectric
 * attribute set and clicks its add, remove or title control with performClick. It then checks the
 * count, the shown text, and what the view publishes to its observable or its listener. The limits
 * tested are a floor of zero or a set minimum and a set maximum.
 */
package com.sydevan.me.ui.custonviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import com.pizzahutapp.R;
import com.sydevan.me.data.model.Event;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The quantity steppers: their buttons move the count within its limits and publish it. */
@RunWith(RobolectricTestRunner.class)
public class StepperViewsTest {

    private Context context;

    @Before
    public void setUp() {
        // Wrapping the application in the app theme lets the steppers' layouts resolve their theme
        // attributes.
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    @Test
    public void addToCartViewCountsUpAndDownToZero() {
        // The views' constructors take an AttributeSet, and an empty one built by Robolectric is
        // enough for them.
        AddToCartView view = new AddToCartView(context, Robolectric.buildAttributeSet().build());
        view.setInitialQuantity(1);
        view.findViewById(R.id.iv_add_quantity).performClick();
        assertEquals(2, view.getQuantity());
        assertEquals("2", ((TextView) view.findViewById(R.id.tv_quantity)).getText().toString());
        view.findViewById(R.id.iv_remove_quantity).performClick();
        // Three removals from 2 go 2→1→0 and then stay at 0. At zero the title goes back to the
        // "add" string.
        view.findViewById(R.id.iv_remove_quantity).performClick();
        view.findViewById(R.id.iv_remove_quantity).performClick();
        assertEquals(0, view.getQuantity());
        assertEquals(context.getString(R.string.add), ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void addOnsStepperStopsAtItsMaximum() {
        AddOnsStepperView view = new AddOnsStepperView(context, Robolectric.buildAttributeSet().build());
        view.setIsAddOn(1);
        view.setInitialQuantity(0);
        view.setMaxValue(2);
        // The count ends at the maximum of 2 after three clicks, whether or not the title click
        // counts as one.
        view.findViewById(R.id.tv_title).performClick();
        view.findViewById(R.id.iv_add_quantity).performClick();
        view.findViewById(R.id.iv_add_quantity).performClick();
        assertEquals(2, view.getQuantity());
    }

    @Test
    public void cartStepperAnnouncesARemovalOnlyWhenOneIsRemoved() {
        CartStepperView view = new CartStepperView(context, Robolectric.buildAttributeSet().build());
        List<Integer> removed = new ArrayList<>();
        // Only removal events are collected, so the list shows when the view announces a removal.
        view.getQuantityRemovedObservable().subscribe(event -> removed.add(event.peekContent()));
        view.setQuantity(2);
        // Going from 2 to 1 announces nothing; only the step from 1 to 0 adds an event.
        view.findViewById(R.id.iv_remove_quantity).performClick();
        assertTrue(removed.isEmpty());
        view.findViewById(R.id.iv_remove_quantity).performClick();
        assertEquals(1, removed.size());
        assertEquals(0, view.getQuantity());
    }

    @Test
    public void stepperViewKeepsItsMinimum() {
        StepperView view = new StepperView(context, Robolectric.buildAttributeSet().build());
        view.setMinValue(1);
        view.setQuantity(2);
        // With a minimum of 1, the removals take 2 to 1 and then leave it there; the next add
        // shows "2" in tv_title.
        view.findViewById(R.id.iv_remove_quantity).performClick();
        view.findViewById(R.id.iv_remove_quantity).performClick();
        assertEquals(1, view.getQuantity());
        view.findViewById(R.id.iv_add_quantity).performClick();
        assertEquals("2", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void detailStepperOpensAtOneAndClosesAtZero() {
        DetailAddStepperView view = new DetailAddStepperView(context, Robolectric.buildAttributeSet().build());
        List<Integer> published = new ArrayList<>();
        // Each published event carries the quantity, and only that number is collected.
        view.getQuantityObservable().subscribe(event -> published.add(event.peekContent().getQuantity()));
        view.setMaxQty(2);
        view.findViewById(R.id.nb_add).performClick();
        view.findViewById(R.id.iv_add_quantity).performClick();
        view.findViewById(R.id.iv_add_quantity).performClick();
        view.findViewById(R.id.iv_remove_quantity).performClick();
        view.findViewById(R.id.iv_remove_quantity).performClick();
        view.findViewById(R.id.iv_remove_quantity).performClick();
        // The published quantities climb to the maximum of 2 and fall back to 0. The extra add at
        // the maximum and the extra remove at zero add nothing beyond the five values expected.
        assertEquals("[0, 1, 2, 1, 0]", published.toString());
        assertEquals("0", view.quantityText.getText().toString());
    }

    @Test
    public void listStepperTellsItsListener() {
        ListAddStepperView view = new ListAddStepperView(context, Robolectric.buildAttributeSet().build());
        List<String> calls = new ArrayList<>();
        view.setListener(new ListAddStepperView.ListAddStepperListener() {
            @Override
            public void onQuantityIncreased(int newValue) {
                calls.add("+" + newValue);
            }

            @Override
            public void onQuantityDecreased(int newValue) {
                calls.add("-" + newValue);
            }
        });
        // The test starts at zero. The listener is told the new value after each change: title
        // click +1, add +2, remove -1.
        view.setQuantityAndTitle(0, null);
        view.findViewById(R.id.tv_title).performClick();
        view.findViewById(R.id.iv_add_quantity).performClick();
        view.findViewById(R.id.iv_remove_quantity).performClick();
        assertEquals("[+1, +2, -1]", calls.toString());
        assertEquals("1", view.quantityText.getText().toString());
    }

    @Test
    public void addToDealViewTogglesBetweenAddAndAdded() {
        AddToDealView view = new AddToDealView(context, Robolectric.buildAttributeSet().build());
        // The test starts at 0 quantity.
        view.updateQuantity(0, true, null);
        view.findViewById(R.id.tv_title).performClick();
        // getValue reads the latest event without an observer; its content is cast to
        // QuantityChange to read the quantity of 1.
        Event<?> event = view.getQuantityObservable().getValue();
        assertEquals(context.getString(R.string.added_text), ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, ((com.sydevan.me.data.model.QuantityChange) event.peekContent()).getQuantity());
        // Removing the one unit returns the title from the "added" text to "add".
        view.findViewById(R.id.iv_remove_quantity).performClick();
        assertEquals(context.getString(R.string.add), ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
    }
}
