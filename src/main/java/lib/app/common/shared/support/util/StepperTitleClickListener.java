package lib.app.common.shared.support.util;

import android.view.View;

/** A StepperView's title only shows the count: a tap on it does nothing. */
public final class StepperTitleClickListener implements View.OnClickListener {

    public static final StepperTitleClickListener INSTANCE = new StepperTitleClickListener();

    @Override
    public void onClick(View v) {
    }
}
