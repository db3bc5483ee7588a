/*
 * Provides an on/off "add to deal" button whose state is a quantity of either zero or non-zero.
 * updateQuantity is the single path that changes state: it swaps the container between the add and
 * delete constraint sets, emits the new count through quantityObservable, and sets the title text
 * and icon. The title tap (at zero) and the remove button both go back through updateQuantity,
 * reusing the hideIcons and buttonText values saved by the last call.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;
import com.pizzahutapp.R;

import app.shared.AmountUtils;
import app.shared.AppResources;
import app.shared.ConstraintSetBuilder;
import app.shared.SpringInterpolator;
import app.shared.StringUtils;
import androidx.transition.TransitionManager;
import app.lib.common.core.shared.util.ValueSubject;

public class AddToDealView extends ConstraintLayout {
    /**
     * Remembered from the last updateQuantity call so that taps on the title and remove button
     * keep the caller's icon choice.
     */
    public boolean hideIcons;
    public AppCompatTextView titleView;
    public ConstraintLayout container;
    public ConstraintSetBuilder addStepper;
    public ConstraintSetBuilder deleteStepper;
    public AppCompatImageView removeButton;
    public long updatedAt;
    public Event<QuantityChange> quantity = new Event<>(new QuantityChange(0, true));
    public ValueSubject<Event<QuantityChange>> quantityObservable = new ValueSubject<>(quantity);
    /**
     * Custom label that replaces both the add and added strings when it is not empty; it is also
     * remembered for the tap handlers.
     */
    public String buttonText;

    public AddToDealView(Context context) {
        super(context);
        initViews(context);
    }

    public AddToDealView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AddToDealView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public ValueSubject<Event<QuantityChange>> getQuantityObservable() {
        return quantityObservable;
    }

    public void initViews(final Context context) {
        setSaveEnabled(true);
        // The inflated layout is also the source of addStepper, so the view starts in the "add"
        // arrangement.
        LayoutInflater.from(context).inflate(R.layout.layout_add_to_deal_view, this);
        titleView = findViewById(R.id.tv_title);
        removeButton = findViewById(R.id.iv_remove_quantity);
        container = findViewById(R.id.container);

        deleteStepper = new ConstraintSetBuilder();
        addStepper = new ConstraintSetBuilder();
        deleteStepper.load(getContext(), R.layout.layout_delete_view);
        addStepper.load(getContext(), R.layout.layout_add_to_deal_view);


        // Only a zero count turns on, to 1; tapping the title again while it is on does nothing.
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                QuantityChange change = quantity.getData();
                if (change.getQuantity() == 0) {
                    updateQuantity(1, hideIcons, buttonText);
                }
            }
        });

        removeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always turns the button off, whatever the current count.
                updateQuantity(0, hideIcons, buttonText);
            }
        });
        quantity.getData();
    }

    /**
     * Any positive count is treated as "on", so 3 looks the same as 1. The order is layout, then
     * emit, then label and icon. For example, updateQuantity(0, false, "") shows the add layout,
     * emits 0, sets the title to the add string and adds the add icon.
     */
    public void updateQuantity(int quantity, boolean hideIcons, String buttonText) {
        this.hideIcons = hideIcons;
        this.buttonText = buttonText;
        if (quantity > 0) {
            // The remove icon gets a 7 dp inset on all sides and the white delete drawable before
            // the delete layout is applied.
            removeButton.setPadding(AmountUtils.dpToPx(7),AmountUtils.dpToPx(7),AmountUtils.dpToPx(7),AmountUtils.dpToPx(7));
            removeButton.setImageDrawable(AppResources.getInstance().getDrawable(R.drawable.ic_delete_product_white));
            Transition transition = new ChangeBounds();
            transition.setDuration(250L);
            transition.setInterpolator(new SpringInterpolator());
            // Starting the transition before applyTo lets the constraint change animate over 250
            // ms.
            TransitionManager.beginDelayedTransition(this, transition);
            deleteStepper.applyTo(container);
        } else {
            Transition transition = new ChangeBounds();
            transition.setDuration(250L);
            transition.setInterpolator(new SpringInterpolator());
            TransitionManager.beginDelayedTransition(this, transition);
            addStepper.applyTo(container);
        }
        this.quantity.setData(new QuantityChange(quantity, true));
        quantityObservable.onNext(this.quantity);
        // Zero uses the add string and any other count uses the added string; a non-empty
        // buttonText overrides both, as reported by StringUtils.isEmpty.
        titleView.setText(quantity == 0 ? (StringUtils.isEmpty(buttonText) ? titleView.getContext().getString(R.string.add) : buttonText) : (StringUtils.isEmpty(buttonText) ? titleView.getContext().getString(R.string.added_text) : buttonText));

        // With icons shown, zero gets the add icon and a non-zero count gets the tick icon, both
        // at the start side; hideIcons clears all compound drawables.
        if (!hideIcons) {
            if (quantity == 0) {
                titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(titleView.getContext().getDrawable(R.drawable.ic_add), null, null, null);
            } else {
                titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(titleView.getContext().getDrawable(R.drawable.ic_tick), null, null, null);
            }
        } else {
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Recomputes only the title text from the count currently held by quantityObservable; the
     * icons and layout stay as the last updateQuantity left them.
     */
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        int quantity = quantityObservable.getValue().peekContent().getQuantity();
        titleView.setText(quantity == 0 ? (StringUtils.isEmpty(this.buttonText) ? titleView.getContext().getString(R.string.add) : this.buttonText) : (StringUtils.isEmpty(this.buttonText) ? titleView.getContext().getString(R.string.added_text) : this.buttonText));
    }

    public void setListener(MenuViewHolder.QuantityListener listener) {
    }

    public void setAddonDialogListener(DealAddonDialogListener addonDialogListener) {
    }

    public void setShowPopupOnRemoval(boolean showPopupOnRemoval) {

    }

    public interface DealAddonDialogListener {
    }
}
