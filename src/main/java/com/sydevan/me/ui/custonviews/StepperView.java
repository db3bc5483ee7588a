/*
 * A quantity stepper whose value travels as Event<Integer> through quantitySubject; initView
 * subscribes a mapper, an error side effect and a handler built with this view. The add and remove
 * buttons get listeners bound to this view, setQuantity emits new values, and getQuantity reads
 * back the number shown in quantityText. As a RemoveItemListener it handles the remove dialog's
 * callbacks: confirm emits the current value minus one, and each callback clears popupShowing.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sydevan.me.data.model.Event;
import com.pizzahutapp.R;

import io.reactivex.internal.functions.Functions;

import app.shared.AppDialogs;
import app.lib.common.core.shared.util.DisposableBag;
import app.lib.common.core.shared.util.ValueSubject;
import lib.app.common.shared.support.util.StepperAddClickListener;
import lib.app.common.shared.support.util.StepperErrorConsumer;
import lib.app.common.shared.support.util.StepperEventConsumer;
import lib.app.common.shared.support.util.StepperEventMapper;
import lib.app.common.shared.support.util.StepperQuantityHandler;
import lib.app.common.shared.support.util.StepperRemoveClickListener;
import lib.app.common.shared.support.util.StepperTitleClickListener;

public class StepperView extends ConstraintLayout implements AppDialogs.RemoveItemListener {

    /**
     * Seeds the first event, so the subject starts out holding 0.
     */
    public static final int DEFAULT_VALUE = 0;
    public AppCompatTextView titleText;
    public TextView quantityText;
    public AppCompatImageView removeQuantityButton;
    public AppCompatImageView addQuantityButton;
    /**
     * Shared event that setQuantity overwrites and emits again.
     */
    public Event<Integer> quantityEvent = new Event<>(DEFAULT_VALUE);
    public ValueSubject<Event<Integer>> quantitySubject = new ValueSubject<>(quantityEvent);
    public DisposableBag disposables = new DisposableBag();
    /**
     * maxValue defaults to 1000 and minValue to 0; the setters store values without checking that
     * min <= max.
     */
    public int maxValue = 1000;
    public int minValue;
    public boolean emptyDialogEnabled = false;
    public String productImage;
    /**
     * Set to false by onDismiss, onCancel and onConfirm.
     */
    public boolean popupShowing;

    public StepperView(Context context) {
        super(context);
        initView(context);
    }

    public StepperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StepperView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Returns the selected quantity.
     */
    public int getQuantity() {
        // Parses the displayed text after trimming. Text that is not an integer, such as an empty
        // string, throws NumberFormatException.
        return Integer.parseInt(quantityText.getText().toString().trim());
    }

    /**
     * @param value The value to set the quantity field to.
     */
    public void setQuantity(int value) {
        // Every value, including 0 and negatives, is written into the same quantityEvent and
        // emitted again.
        if (value > 0) {
            quantityEvent.setData(value);
            quantitySubject.onNext(quantityEvent);
        } else {
            quantityEvent.setData(value);
            quantitySubject.onNext(quantityEvent);
        }
    }

    /**
     * @param maxValue The value to set the maximum quantity.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * @param minValue The value to set the minimum quantity.
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    /**
     * Observe this value for a quantity changed event.
     *
     * @return The subject containing the event.
     */
    public ValueSubject<Event<Integer>> getQuantityObservable() {
        return quantitySubject;
    }

    /**
     * The layout must be inflated before the findViewById calls, and the views must exist before
     * listeners are attached. Every constructor calls this.
     */
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_quantity_view, this);

        titleText = findViewById(R.id.tv_title);
        quantityText = findViewById(R.id.tv_quantity);
        addQuantityButton = findViewById(R.id.iv_add_quantity);
        removeQuantityButton = findViewById(R.id.iv_remove_quantity);
        ConstraintLayout container = findViewById(R.id.container);

        // The pipeline runs map, then doOnError, then subscribe. An error reaches
        // StepperEventConsumer as a side effect first, then StepperErrorConsumer.
        disposables.add(
                quantitySubject.map(StepperEventMapper.INSTANCE)
                        .doOnError(StepperEventConsumer.INSTANCE)
                        .subscribe(new StepperQuantityHandler(this),
                                StepperErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        );
        // A single shared listener that is not tied to this view.
        titleText.setOnClickListener(StepperTitleClickListener.INSTANCE);
        addQuantityButton.setOnClickListener(new StepperAddClickListener(this));
        // The remove listener gets both this view and the context.
        removeQuantityButton.setOnClickListener(new StepperRemoveClickListener(this, context));
        quantityEvent.getData();
    }

    public void setEmptyDialogEnabled(boolean emptyDialogEnabled) {
        this.emptyDialogEnabled = emptyDialogEnabled;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    @Override
    public void onDismiss() {
        popupShowing = false;
    }

    @Override
    public void onCancel() {
        popupShowing = false;
    }

    @Override
    public void onConfirm() {
        // Emits a new Event built from the subject's current value and leaves quantityEvent
        // untouched. Example: a current value of 3 emits an Event holding 2.
        quantitySubject.onNext(new Event<>(quantitySubject.getValue().peekContent() - 1));
        popupShowing = false;
    }
}
