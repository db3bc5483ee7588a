/*
 * Provides a quantity stepper for add-on items that switches its inner container between a compact
 * add-to-cart layout and a plus/minus quantity layout. Every quantity change, whether from
 * setQuantity, setInitialQuantity or the buttons, writes into the shared quantity event and pushes
 * it through quantityObservable. The single subscription made in initViews then writes the number
 * into the title and quantity labels. Layout switches are animated with a spring-eased
 * ChangeBounds transition, and setInitialQuantity chooses the starting layout from the count and
 * the isAddOn flag.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;
import com.pizzahutapp.R;

import io.reactivex.internal.functions.Functions;

import app.shared.AmountUtils;
import app.shared.ConstraintSetBuilder;
import app.lib.common.core.shared.util.DisposableBag;
import app.shared.SpringInterpolator;
import androidx.transition.TransitionManager;
import app.lib.common.core.shared.util.ValueSubject;

public class AddOnsStepperView extends ConstraintLayout {

    public AppCompatTextView titleView;

    public ConstraintLayout container;
    public ConstraintSetBuilder quantityStepper;
    public ConstraintSetBuilder addToCartStepper;

    public TextView quantityView;
    public AppCompatImageView removeButton;
    public AppCompatImageView addButton;
    /**
     * Lower bound for the remove button; it starts at 0 as an int field, so by default the count
     * can be stepped down to zero but not below.
     */
    public int minValue;
    /**
     * Upper bound for the add button: a count of 999 steps to 1000, and further taps are ignored
     * while the count equals maxValue.
     */
    public int maxValue = 1000;
    /**
     * Only the value 1 makes setInitialQuantity show the compact add-to-cart layout for a zero
     * count; any other value shows the stepper even at zero.
     */
    public int isAddOn;
    public MenuViewHolder.QuantityListener listener;
    public boolean showPopupOnRemoval;
    public DisposableBag disposables = new DisposableBag();

    public static final int defaultValue = 0;
    /**
     * A single Event object that every change path mutates through setData and then re-emits, so
     * the click handlers always read the latest count from it.
     */
    public Event<QuantityChange> quantity = new Event<>(new QuantityChange(defaultValue, true));
    /**
     * Carries the quantity event to the subscription set up in initViews, which is what keeps the
     * title and quantity labels in step with the count.
     */
    public ValueSubject<Event<QuantityChange>> quantityObservable = new ValueSubject<>(quantity);

    public AddOnsStepperView(Context context) {
        super(context);
        initViews(context);
    }

    public AddOnsStepperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AddOnsStepperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }



    /**
     * Reads the count back from the quantity label written by the subscription, so it reflects the
     * last emitted value; a non-numeric label makes Integer.parseInt throw NumberFormatException.
     */
    public int getQuantity() {
        return Integer.parseInt(quantityView.getText().toString());
    }

    /**
     * Changes only the count and labels; the visible layout is left as it is, unlike
     * setInitialQuantity.
     */
    public void setQuantity(int quantity) {
        this.quantity.setData(new QuantityChange(quantity, true));
        quantityObservable.onNext(this.quantity);
    }

    public ValueSubject<Event<QuantityChange>> getQuantityObservable() {
        return quantityObservable;
    }

    public void setListener(MenuViewHolder.QuantityListener listener) {
        this.listener = listener;
    }

    public int getIsAddOn() {
        return isAddOn;
    }

    public void setIsAddOn(int isAddOn) {
        this.isAddOn = isAddOn;
    }

    /**
     * Picks the layout before emitting. For example, a count of 2 shows the stepper, while a count
     * of 0 shows the add-to-cart layout only when isAddOn is 1.
     */
    public void setInitialQuantity(int quantity) {
        if (quantity > 0) {
            showQuantityView();
        } else {
            if (isAddOn == 1) {
                showAddToCartView();
            } else {
                showQuantityView();
            }
        }

        this.quantity.setData(new QuantityChange(quantity, true));
        quantityObservable.onNext(this.quantity);
    }

    public void initViews(final Context context) {
        setSaveEnabled(true);
        // Inflating into this view must happen before the findViewById calls below, which look up
        // children of the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.layout_add_on_stepper, this);
        titleView = findViewById(R.id.tv_title);
        titleView.setAllCaps(true);
        quantityView = findViewById(R.id.tv_quantity);
        addButton = findViewById(R.id.iv_add_quantity);
        removeButton = findViewById(R.id.iv_remove_quantity);
        container = findViewById(R.id.container);

        quantityStepper = new ConstraintSetBuilder();
        addToCartStepper = new ConstraintSetBuilder();
        // The two constraint sets are loaded once here and later applied to container by
        // showQuantityView and showAddToCartView.
        quantityStepper.load(getContext(), R.layout.layout_quantity_view);
        addToCartStepper.load(getContext(), R.layout.layout_add_to_cart_view);

        // Events whose peeked content is null are dropped. A count of 0 shows the localized add
        // string in the title, while a count of 3 shows "3"; the quantity label always shows the
        // number.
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

        // Acts only at a zero count: it first switches to the stepper layout and then emits 1, so
        // the number appears in the newly shown controls.
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                QuantityChange change = quantity.getData();
                if (change.getQuantity() == 0) {
                    showQuantityView();
                    setQuantity(1);
                }
            }
        });

        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                QuantityChange change = quantity.getData();
                int changes = change.getQuantity();
                // The strict comparison keeps the count at or below maxValue.
                if (changes < maxValue) {
                    quantity.setData(new QuantityChange(changes + 1, true));
                    quantityObservable.onNext(quantity);
                }

            }
        });

        removeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                QuantityChange change = quantity.getData();
                // The count stops at minValue; with the default minimum, a count of 1 goes to 0,
                // but the layout stays on the stepper.
                if (change.getQuantity() > minValue) {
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

    public final void showQuantityView() {
        // beginDelayedTransition must run before the constraint set is applied, so that the bounds
        // change is captured and animated over 250 ms.
        Transition transition = new ChangeBounds();
        transition.setDuration(250L);
        transition.setInterpolator(new SpringInterpolator());
        TransitionManager.beginDelayedTransition(this, transition);
        quantityStepper.applyTo(container);
        // After the stepper constraints are applied, the container is resized to wrap its content,
        // undoing the fixed size set by showAddToCartView.
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        container.setLayoutParams(lp);

    }

    public final void showAddToCartView() {
        Transition transition = new ChangeBounds();
        transition.setDuration(250L);
        transition.setInterpolator(new SpringInterpolator());
        TransitionManager.beginDelayedTransition(this, transition);
        addToCartStepper.applyTo(container);

        ViewGroup.LayoutParams lp = container.getLayoutParams();
        // The compact layout uses a fixed 60 by 25 dp container, converted to pixels through
        // AmountUtils.dpToPx.
        lp.width = AmountUtils.dpToPx(60);
        lp.height = AmountUtils.dpToPx(25);
        container.setLayoutParams(lp);
    }

}
