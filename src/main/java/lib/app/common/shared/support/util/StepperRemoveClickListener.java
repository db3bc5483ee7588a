package lib.app.common.shared.support.util;

import android.content.Context;
import android.view.View;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.custonviews.StepperView;

import app.shared.AppDialogs;

/**
 * The "−" of a StepperView: publishes the count minus one while it is above minValue. Going from
 * 1 to 0 with emptyDialogEnabled asks first: the remove-item sheet opens (once) and the view's
 * onConfirm does the removal.
 */
public final class StepperRemoveClickListener implements View.OnClickListener {

    public final StepperView view;
    public final Context context;

    public StepperRemoveClickListener(StepperView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        int quantity = view.quantitySubject.getValue().peekContent();
        if (quantity <= view.minValue) {
            return;
        }
        if (quantity == 1 && view.emptyDialogEnabled) {
            if (!view.popupShowing) {
                view.popupShowing = true;
                AppDialogs.showRemoveItemBottomSheet(context, view.productImage, view);
            }
            return;
        }
        view.quantitySubject.onNext(new Event<>(quantity - 1));
    }
}
