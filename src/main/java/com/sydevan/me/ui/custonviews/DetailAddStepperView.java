/*
 * A ConstraintLayout that switches between an add-button arrangement and a quantity-stepper
 * arrangement by applying constraint sets loaded from two layout resources, with each switch
 * animated. Quantity changes travel as Event<QuantityChange> values through quantitySubject.
 * initView subscribes a mapper and a handler that are both built with this view, and the add,
 * increase and decrease click listeners also receive the view, so they work through its public
 * fields. setInitialQuantity chooses the arrangement, emits the quantity and refreshes the
 * increase button's look.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.pizzahutapp.R;

import io.reactivex.internal.functions.Functions;

import soup.neumorphism.NeumorphButton;

import app.shared.ConstraintSetBuilder;
import lib.app.common.shared.support.util.DetailAddClickListener;
import lib.app.common.shared.support.util.DetailDecreaseClickListener;
import lib.app.common.shared.support.util.DetailErrorConsumer;
import lib.app.common.shared.support.util.DetailIncreaseClickListener;
import lib.app.common.shared.support.util.DetailQuantityHandler;
import lib.app.common.shared.support.util.DetailQuantityMapper;
import app.lib.common.core.shared.util.DisposableBag;
import app.lib.common.core.shared.util.ValueSubject;
import app.shared.SpringInterpolator;
import androidx.transition.TransitionManager;

public class DetailAddStepperView extends ConstraintLayout {

    public static final String TAG = DetailAddStepperView.class.getSimpleName();

    public NeumorphButton addButton;
    public AppCompatImageView addQuantityButton;
    public AppCompatImageView removeQuantityButton;
    public TextView quantityText;
    public ConstraintLayout container;
    public ConstraintSetBuilder quantityStepper;
    public ConstraintSetBuilder addStepper;

    /**
     * One shared instance: setInitialQuantity overwrites its data and emits this same object
     * again, so anyone holding it sees the newer data.
     */
    public Event<QuantityChange> quantityEvent = new Event<>(new QuantityChange(0, true));
    /**
     * Starts out holding quantityEvent as its current value.
     */
    public ValueSubject<Event<QuantityChange>> quantitySubject = new ValueSubject<>(quantityEvent);
    /**
     * Holds the quantity subscription created in initView.
     */
    public DisposableBag disposables = new DisposableBag();
    public DetailAddStepperListener listener;
    public boolean showPopupOnRemoval;
    public long lastUpdateTime;

    /**
     * Read here only by updateAddButtonBackground; setMaxQty changes it.
     */
    public int maxQty = 1000;
    public int totalMaxQty = 1000;
    public int totalSelectedQty = 1000;

    public interface DetailAddStepperListener {
    }

    public DetailAddStepperView(Context context) {
        super(context);
        initView(context);
    }

    public DetailAddStepperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DetailAddStepperView(Context context, AttributeSet attrs, int defStyle) {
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
     * The disabled drawable is chosen only when quantity equals maxQty exactly. A quantity above
     * it, such as 1001 against the default 1000, still gets the enabled drawable.
     */
    public final void updateAddButtonBackground(int quantity) {
        if (quantity == maxQty) {
            addQuantityButton.setBackground(getContext().getDrawable(R.drawable.red_button_disable));
        } else {
            addQuantityButton.setBackground(getContext().getDrawable(R.drawable.red_button));
        }
    }

    public final void showAddStepper() {
        Transition transition = new ChangeBounds();
        transition.setDuration(250);
        transition.setInterpolator(new SpringInterpolator());
        // beginDelayedTransition must run before applyTo so the constraint change is animated.
        // Here that is a 250 ms bounds change with a spring curve.
        TransitionManager.beginDelayedTransition(this, transition);
        // addStepper was loaded from the same layout initView inflates, so applying it puts the
        // container back into its inflated arrangement.
        addStepper.applyTo(container);
    }

    /**
     * Order matters: the layout must be inflated before findViewById can find its children, and
     * those views must exist before listeners are attached. Runs from every constructor.
     */
    public void initView(Context context) {
        // Lets the framework call this view's state save and restore hooks.
        setSaveEnabled(true);
        LayoutInflater.from(context).inflate(R.layout.layout_add_to_stepper_view, this);

        addButton = findViewById(R.id.nb_add);
        quantityText = findViewById(R.id.tv_quantity);
        addQuantityButton = findViewById(R.id.iv_add_quantity);
        removeQuantityButton = findViewById(R.id.iv_remove_quantity);
        container = findViewById(R.id.container);

        quantityStepper = new ConstraintSetBuilder();
        addStepper = new ConstraintSetBuilder();
        // The stepper set comes from a separate layout; only its constraints are taken, and they
        // are applied to container later.
        quantityStepper.load(getContext(), R.layout.layout_quantity_stepper_view);
        addStepper.load(getContext(), R.layout.layout_add_to_stepper_view);

        // The subscribe arguments are next, error, complete and subscribe. Errors go to
        // DetailErrorConsumer, completion does nothing, and the subscribe callback ignores its
        // disposable.
        disposables.add(
                quantitySubject.map(new DetailQuantityMapper(this))
                        .subscribe(new DetailQuantityHandler(this),
                                DetailErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        );
        addButton.setOnClickListener(new DetailAddClickListener(this));
        addQuantityButton.setOnClickListener(new DetailIncreaseClickListener(this));
        removeQuantityButton.setOnClickListener(new DetailDecreaseClickListener(this));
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
     * Quantity > 0 shows the stepper; 0 or a negative value shows the add button. Example: 3
     * animates to the stepper, emits QuantityChange(3, true) and compares 3 with maxQty to choose
     * the background. The transition starts before the emission.
     */
    public void setInitialQuantity(int quantity) {
        if (quantity > 0)
            showQuantityStepper();
        else
            showAddStepper();
        quantityEvent.setData(new QuantityChange(quantity, true));
        quantitySubject.onNext(quantityEvent);
        updateAddButtonBackground(quantity);
    }

    public void setListener(DetailAddStepperListener listener) {
        this.listener = listener;
    }

    /**
     * A 0 is ignored, so maxQty keeps its previous value (1000 by default). Negative values are
     * stored as given.
     */
    public void setMaxQty(int maxQty) {
        if (maxQty != 0)
            this.maxQty = maxQty;
    }

    public void setShowPopupOnRemoval(boolean showPopupOnRemoval) {
        this.showPopupOnRemoval = showPopupOnRemoval;
    }

    /**
     * Stored without any check against maxQty or totalSelectedQty.
     */
    public void setTotalMaxQty(int totalMaxQty) {
        this.totalMaxQty = totalMaxQty;
    }

    public void setTotalSelectedQty(int totalSelectedQty) {
        this.totalSelectedQty = totalSelectedQty;
    }
}
