/*
 * Provides the cart-line quantity stepper, whose count always appears as a number in both the
 * title and quantity labels. The plus and minus buttons read the current count from
 * quantityObservable and emit a new Event with the changed count. Removal of the last unit is
 * reported separately on quantityRemovedObservable, either straight from the minus button or, when
 * emptyDialogEnabled is set, only through onConfirm of the RemoveItemListener callback; the three
 * callbacks also clear dialogShowing.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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

public class CartStepperView extends ConstraintLayout implements AppDialogs.RemoveItemListener {

    public AppCompatTextView titleView;
    public TextView quantityView;
    public AppCompatImageView removeButton;
    public AppCompatImageView addButton;
    public DisposableBag disposables = new DisposableBag();
    public static final int defaultValue = 0;
    /**
     * Upper bound for the add button: from 999 a tap gives 1000, and taps at 1000 are ignored.
     */
    public int maxValue = 1000;
    public Event<Integer> quantity = new Event<>(defaultValue);
    public ValueSubject<Event<Integer>> quantityObservable = new ValueSubject<>(quantity);
    /**
     * Receives an event carrying 0 each time the last unit is removed, either from the minus
     * button or from onConfirm.
     */
    public ValueSubject<Event<Integer>> quantityRemovedObservable = new ValueSubject<>();
    public String productImage;
    /**
     * When true, the minus button at a count of 1 leaves the count unchanged, and only onConfirm
     * removes the last unit.
     */
    public boolean emptyDialogEnabled = false;
    public boolean dialogShowing;

    public CartStepperView(Context context) {super(context); initViews(context);}

    public CartStepperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CartStepperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Parses the quantity label after trimming it, so the value reflects the last emission handled
     * by the subscription.
     */
    public int getQuantity() {
        return Integer.parseInt(quantityView.getText().toString().trim());
    }

    /**
     * Any value, including zero or below, is written into the quantity event and emitted; there is
     * no clamping to the range 0 to maxValue here.
     */
    public void setQuantity(int quantity) {
        if (quantity > defaultValue) {
            this.quantity.setData(quantity);
            quantityObservable.onNext(this.quantity);

        } else {
            this.quantity.setData(quantity);
            quantityObservable.onNext(this.quantity);
        }
    }

    public ValueSubject<Event<Integer>> getQuantityObservable() {
        return quantityObservable;
    }

    public ValueSubject<Event<Integer>> getQuantityRemovedObservable() {
        return quantityRemovedObservable;
    }

    public void setEmptyDialogEnabled(boolean emptyDialogEnabled) {
        this.emptyDialogEnabled = emptyDialogEnabled;
    }

    public void initViews(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_quantity_view, this);
        titleView = findViewById(R.id.tv_title);
        quantityView = findViewById(R.id.tv_quantity);
        addButton = findViewById(R.id.iv_add_quantity);
        removeButton = findViewById(R.id.iv_remove_quantity);
        ConstraintLayout container = findViewById(R.id.container);

        // Unlike the other steppers, zero is shown as "0" in the title, because both labels always
        // receive the number.
        disposables.add(quantityObservable
                .filter(quantityChangeEvent -> quantityChangeEvent.peekContent() != null)
                .doOnError(Throwable::printStackTrace)
                .subscribe(defaultEventData -> {
                    int newValue = defaultEventData.getData();



                    titleView.setText("" + newValue);
                    quantityView.setText("" + newValue);

                }, Throwable::printStackTrace, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads from the observable's current value rather than the quantity field, since
                // the buttons emit new Event objects and leave that field unchanged.
                int quantityVal = quantityObservable.getValue().peekContent();
                if (quantityVal < maxValue) {
                    ValueSubject<Event<Integer>> quantityObservable = CartStepperView.this.quantityObservable;
                    quantityObservable.onNext(new Event<>(quantityVal + 1));
                }
            }
        });

        removeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                int quantityVal = quantityObservable.getValue().peekContent();

                // Counts above 1 simply decrement. At 1 with the dialog disabled,
                // quantityRemovedObservable emits 0 before quantityObservable emits 0. At 0
                // nothing happens.
                if (quantityVal > 1) {
                    ValueSubject<Event<Integer>> quantityObservable = CartStepperView.this.quantityObservable;
                    quantityObservable.onNext(new Event<>(quantityVal - 1));
                } else {

                    if (!emptyDialogEnabled && quantityVal > 0) {
                        int productQuantity = 0;
                        quantityRemovedObservable.onNext(new Event<>(productQuantity));
                        ValueSubject<Event<Integer>> quantityObservable = CartStepperView.this.quantityObservable;
                        quantityObservable.onNext(new Event<>(quantityVal - 1));
                    }

                }
            }
        });
        quantity.getData();
    }

    @Override
    public void onConfirm() {
        // Performs the same removal as the minus button at 1: it emits 0 on the removal stream,
        // then emits the count minus one, for example 1 becomes 0, and then clears dialogShowing.
        quantityRemovedObservable.onNext(new Event<>(defaultValue));
        quantityObservable.onNext(new Event<>(quantityObservable.getValue().peekContent() - 1));
        dialogShowing = false;
    }

    @Override
    public void onCancel() {
        this.dialogShowing = false;

    }

    @Override
    public void onDismiss() {
        this.dialogShowing = false;

    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }
}
