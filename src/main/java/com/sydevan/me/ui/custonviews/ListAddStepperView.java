/*
 * A ConstraintLayout with a title that switches between an add arrangement and a quantity-stepper
 * arrangement by applying constraint sets loaded from two layout resources, with each switch
 * animated. Quantities travel as Event<QuantityChange> values through quantitySubject. A mapper
 * and a handler built with this view are subscribed in initView, and the title, add and remove
 * click listeners also get the view, so they read and write its public fields. setQuantityAndTitle
 * chooses the arrangement, emits the quantity, refreshes the add button's look and sets either the
 * given title or an add label with an icon.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.pizzahutapp.R;

import io.reactivex.internal.functions.Functions;

import app.shared.ConstraintSetBuilder;
import app.lib.common.core.shared.util.DisposableBag;
import app.lib.common.core.shared.util.ValueSubject;
import lib.app.common.shared.support.util.ListAddClickListener;
import lib.app.common.shared.support.util.ListErrorConsumer;
import lib.app.common.shared.support.util.ListQuantityHandler;
import lib.app.common.shared.support.util.ListQuantityMapper;
import lib.app.common.shared.support.util.ListRemoveClickListener;
import lib.app.common.shared.support.util.ListTitleClickListener;
import app.shared.SpringInterpolator;
import androidx.transition.TransitionManager;

public class ListAddStepperView extends ConstraintLayout {

    public static final String TAG = ListAddStepperView.class.getSimpleName();

    public AppCompatTextView titleText;
    public TextView quantityText;
    public AppCompatImageView removeQuantityButton;
    public AppCompatImageView addQuantityButton;
    public ConstraintLayout container;
    public ConstraintSetBuilder quantityStepper;
    public ConstraintSetBuilder addStepper;

    /**
     * One shared instance: setQuantityAndTitle overwrites its data and emits this same object
     * again.
     */
    public Event<QuantityChange> quantityEvent = new Event<>(new QuantityChange(0, true));
    public ValueSubject<Event<QuantityChange>> quantitySubject = new ValueSubject<>(quantityEvent);
    public DisposableBag disposables = new DisposableBag();
    public ListAddStepperListener listener;
    public boolean showPopupOnRemoval;
    public long lastUpdateTime;

    /**
     * Compared only for equality in updateAddButtonBackground; setMaxQty ignores 0.
     */
    public int maxQty = 1000;
    public int totalMaxQty = 1000;
    public int totalSelectedQty = 1000;

    /**
     * Receives the new quantity after it goes up or down; setListener stores the implementation in
     * the public listener field.
     */
    public interface ListAddStepperListener {
        void onQuantityIncreased(int newValue);

        void onQuantityDecreased(int newValue);
    }

    public ListAddStepperView(Context context) {
        super(context);
        initView(context);
    }

    public ListAddStepperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ListAddStepperView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Observe this value for a quantity changed event.
     *
     * @return The subject containing the event.
     */
    public ValueSubject<Event<QuantityChange>> getQuantityObservable() {
        return quantitySubject;
    }

    /**
     * Disabled look only when quantity == maxQty. With maxQty 5, quantity 5 is disabled and 4 or 6
     * is enabled.
     */
    public final void updateAddButtonBackground(int quantity) {
        if (quantity == maxQty) {
            addQuantityButton.setBackground(getContext().getDrawable(R.drawable.red_button_disable));
        } else {
            addQuantityButton.setBackground(getContext().getDrawable(R.drawable.red_button));
        }
    }

    /**
     * addStepper comes from the same layout initView inflates, so this restores the inflated
     * arrangement with a 250 ms spring-curved bounds animation.
     */
    public final void showAddStepper() {
        Transition transition = new ChangeBounds();
        transition.setDuration(250);
        transition.setInterpolator(new SpringInterpolator());
        TransitionManager.beginDelayedTransition(this, transition);
        addStepper.applyTo(container);
    }

    /**
     * Inflation must come before findViewById, and the views must be found before listeners and
     * the subscription use them. Every constructor calls this.
     */
    public void initView(Context context) {
        setSaveEnabled(true);
        LayoutInflater.from(context).inflate(R.layout.layout_list_add_stepper_view, this);

        titleText = findViewById(R.id.tv_title);
        quantityText = findViewById(R.id.tv_quantity);
        addQuantityButton = findViewById(R.id.iv_add_quantity);
        removeQuantityButton = findViewById(R.id.iv_remove_quantity);
        container = findViewById(R.id.container);

        quantityStepper = new ConstraintSetBuilder();
        addStepper = new ConstraintSetBuilder();
        // Only the constraints of these layouts are used; they are applied to container later.
        quantityStepper.load(getContext(), R.layout.layout_list_quantity_stepper_view);
        addStepper.load(getContext(), R.layout.layout_list_add_stepper_view);

        // Arguments are next, error, complete and subscribe: errors go to ListErrorConsumer, and
        // the other two callbacks do nothing.
        disposables.add(
                quantitySubject.map(new ListQuantityMapper(this))
                        .subscribe(new ListQuantityHandler(this),
                                ListErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        );
        // The title is clickable as well, with a listener that gets this view.
        titleText.setOnClickListener(new ListTitleClickListener(this));
        addQuantityButton.setOnClickListener(new ListAddClickListener(this));
        removeQuantityButton.setOnClickListener(new ListRemoveClickListener(this));
        quantityEvent.getData();
    }

    public final void showQuantityStepper() {
        Transition transition = new ChangeBounds();
        transition.setDuration(250);
        transition.setInterpolator(new SpringInterpolator());
        TransitionManager.beginDelayedTransition(this, transition);
        quantityStepper.applyTo(container);
    }

    /**
     * Quantity > 0 shows the stepper, otherwise the add arrangement. Example: (2, "Large")
     * animates to the stepper, emits QuantityChange(2, true), checks 2 against maxQty and shows
     * "Large" with no icon.
     */
    public void setQuantityAndTitle(int quantity, String title) {
        if (quantity > 0)
            showQuantityStepper();
        else
            showAddStepper();
        quantityEvent.setData(new QuantityChange(quantity, true));
        quantitySubject.onNext(quantityEvent);
        updateAddButtonBackground(quantity);
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the add
        // label. A non-empty title clears all four compound drawables.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
            titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        } else {
            titleText.setText(getContext().getString(R.string.add));
            // The icon goes in the start slot, which is left in left-to-right layouts and right in
            // right-to-left ones.
            titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(getContext().getDrawable(R.drawable.ic_small_add), null, null, null);
        }
    }

    public void setListener(ListAddStepperListener listener) {
        this.listener = listener;
    }

    /**
     * A 0 leaves the previous maxQty (default 1000) in place; other values, including negatives,
     * are stored.
     */
    public void setMaxQty(int maxQty) {
        if (maxQty != 0)
            this.maxQty = maxQty;
    }

    public void setShowPopupOnRemoval(boolean showPopupOnRemoval) {
        this.showPopupOnRemoval = showPopupOnRemoval;
    }

    public void setTotalMaxQty(int totalMaxQty) {
        this.totalMaxQty = totalMaxQty;
    }

    public void setTotalSelectedQty(int totalSelectedQty) {
        this.totalSelectedQty = totalSelectedQty;
    }
}
