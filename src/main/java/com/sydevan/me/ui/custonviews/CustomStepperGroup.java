/*
 * Exposes two live events for a stepper group and turns a tap on a text view into a "more" event
 * carrying 1; taps on any other view do nothing.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.Event;

import app.shared.LiveEvent;

public class CustomStepperGroup extends LinearLayout implements  View.OnClickListener {


    /**
     * Returned by getStepperGroup; nothing in this class sets it.
     */
    public LiveEvent<BundleProductOptions> stepperLiveData = new LiveEvent<>();


    public CustomStepperGroup(Context context) {
        super(context);
    }

    public CustomStepperGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomStepperGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomStepperGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public LiveEvent<BundleProductOptions> getStepperGroup(){
        return stepperLiveData;
    }

    public LiveEvent<Event<Integer>>  moreClickedLiveData = new LiveEvent<>();
    public LiveEvent<Event<Integer>> getMoreClickedLiveData() {
        return moreClickedLiveData;
    }

    @Override
    public void onClick(View v) {

        if (v instanceof AppCompatTextView){
            // The payload is always 1, so observers can't tell which text view was tapped.
            moreClickedLiveData.setValue(new Event<>(1));
            return;
        }

    }


}
