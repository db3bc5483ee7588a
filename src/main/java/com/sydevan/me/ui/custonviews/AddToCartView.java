/*
 * Provides an add-to-cart control that shows an add label at zero and a plus/minus stepper
 * otherwise. Quantity changes go through the shared quantity event and quantityObservable, and the
 * subscription made in initViews writes the number into the title and quantity labels. A tap on
 * the title at zero does not change the count itself; it only notifies the registered
 * OnAddToCartListener, leaving the caller to decide the new quantity, typically through
 * setInitialQuantity. The two layout states are switched by applying preloaded constraint sets
 * with an animated transition.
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
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.pizzahutapp.R;

import io.reactivex.internal.functions.Functions;

import app.shared.ConstraintSetBuilder;
import app.lib.common.core.shared.util.DisposableBag;
import app.shared.SpringInterpolator;
import androidx.transition.TransitionManager;
import app.lib.common.core.shared.util.ValueSubject;

public class AddToCartView extends ConstraintLayout {

    public AppCompatTextView titleView;

    public ConstraintLayout container;
    public ConstraintSetBuilder quantityStepper;
    public ConstraintSetBuilder addToCartStepper;

    public TextView quantityView;
    public AppCompatImageView removeButton;
    public AppCompatImageView addButton;
    public OnAddToCartListener listener;
    public AddonDialogListener addonDialogListener;
    public boolean showPopupOnRemoval;
    public DisposableBag disposables = new DisposableBag();

    public static final int defaultValue = 0;
    /**
     * Mutated in place by setInitialQuantity and the buttons and then re-emitted, so the click
     * handlers read the current count from this object.
     */
    public Event<QuantityChange> quantity = new Event<>(new QuantityChange(defaultValue, true));
    public ValueSubject<Event<QuantityChange>> quantityObservable = new ValueSubject<>(quantity);
    public long updatedAt;

    public AddToCartView(Context context) {
        super(context);
        initViews(context);
    }

    public AddToCartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AddToCartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Reads the count from the value currently held by quantityObservable rather than from a
     * label; 0 is returned only when the observable field is null.
     */
    public int getQuantity() {

        if (quantityObservable != null) {
            QuantityChange change = quantityObservable.getValue().peekContent();
            return change.getQuantity();
        }
        return 0;
    }

    public ValueSubject<Event<QuantityChange>> getQuantityObservable() {
        return quantityObservable;
    }

    public void setListener(OnAddToCartListener listener) {
        this.listener = listener;
    }

    public void setAddonDialogListener(AddonDialogListener addonDialogListener) {
        this.addonDialogListener = addonDialogListener;
    }

    /**
     * A positive count shows the stepper, and zero or below shows the add-to-cart layout. The
     * count is emitted after the layout switch, so the labels update within the new layout.
     */
    public void setInitialQuantity(int quantity) {
        if (quantity > 0) {
            showQuantityView();
        } else {
            showAddToCartView();
        }

        this.quantity.setData(new QuantityChange(quantity, true));
        quantityObservable.onNext(this.quantity);
    }

    public void initViews(final Context context) {
        setSaveEnabled(true);
        // This view inflates the same layout that addToCartStepper loads its constraints from, so
        // the initial arrangement matches the add-to-cart state.
        LayoutInflater.from(context).inflate(R.layout.layout_add_to_cart_view, this);
        titleView = findViewById(R.id.tv_title);
        quantityView = findViewById(R.id.tv_quantity);
        addButton = findViewById(R.id.iv_add_quantity);
        removeButton = findViewById(R.id.iv_remove_quantity);
        container = findViewById(R.id.container);

        quantityStepper = new ConstraintSetBuilder();
        addToCartStepper = new ConstraintSetBuilder();
        quantityStepper.load(getContext(), R.layout.layout_quantity_view);
        addToCartStepper.load(getContext(), R.layout.layout_add_to_cart_view);

        // Null-content events are skipped. Zero shows the localized add string in the title, any
        // other count shows its number, and the quantity label always shows the number.
        disposables.add(quantityObservable
                .filter(quantityChangeEvent -> quantityChangeEvent.peekContent() != null)
                .subscribe(quantityChangeEvent -> {
                    int newValue = quantityChangeEvent.getData().getQuantity();

                    if (newValue == 0) {
                        titleView.setText(getContext().getString(R.string.add));
                    } else {
                        titleView.setText("" + newValue);
                    }
                    quantityView.setText("" + newValue);

                }, Throwable::printStackTrace, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

        // At a zero count, the tap is handed to the listener, if one is set, and the count is not
        // changed here; at any other count the tap does nothing.
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                QuantityChange change = quantity.getData();
                if (change.getQuantity() == 0) {
                    if (listener != null) {
                        listener.onAddToCartClick();
                    }
                }
            }
        });

        // There is no upper bound in this view: each tap adds one and emits, for example 4 becomes
        // 5.
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                QuantityChange change = quantity.getData();
                quantity.setData(new QuantityChange(change.getQuantity() + 1, true));
                quantityObservable.onNext(quantity);
            }
        });

        removeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                QuantityChange change = quantity.getData();
                int oldQuantity = change.getQuantity();

                // The count stops at defaultValue (0): 1 goes to 0, and further taps at 0 are
                // ignored. The layout is not switched back to the add-to-cart state here.
                if (oldQuantity > defaultValue) {
                    quantity.setData(new QuantityChange(change.getQuantity() - 1, true));
                    quantityObservable.onNext(quantity);
                }
            }
        });
        quantity.getData();
    }

    public void setShowPopupOnRemoval(boolean isShow) {
        this.showPopupOnRemoval = isShow;
    }

    /**
     * The transition is started before the constraints change so that the switch animates over 250
     * ms with spring easing; the container keeps its current layout params.
     */
    public final void showQuantityView() {
        Transition transition = new ChangeBounds();
        transition.setDuration(250L);
        transition.setInterpolator(new SpringInterpolator());
        TransitionManager.beginDelayedTransition(this, transition);
        quantityStepper.applyTo(container);
    }

    /**
     * Mirrors showQuantityView, but applies the add-to-cart constraint set.
     */
    public final void showAddToCartView() {
        Transition transition = new ChangeBounds();
        transition.setDuration(250L);
        transition.setInterpolator(new SpringInterpolator());
        TransitionManager.beginDelayedTransition(this, transition);
        addToCartStepper.applyTo(container);
    }

    /**
     * Callback for a title tap made while the count is zero.
     */
    public interface OnAddToCartListener {
        void onAddToCartClick();
    }


    public interface AddonDialogListener {
    }
}
