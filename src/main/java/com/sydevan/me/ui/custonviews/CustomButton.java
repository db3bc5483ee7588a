/*
 * Provides a toggle button that marks its checked state with a tick icon and red text, and keeps
 * one label for both states. setChecked places the tick before the text when the default locale
 * language is English, and after it otherwise.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatToggleButton;

import com.pizzahutapp.R;

import java.util.Locale;

public class CustomButton extends AppCompatToggleButton {

    public CustomButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomButton(final Context context) {
        super(context);
    }

    public CustomButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    public void setChecked(boolean isChecked) {
        super.setChecked(isChecked);
        if (isChecked) {
            // The tick goes in the start slot for English and in the end slot for any other
            // language; the text turns red when checked and grey when unchecked.
            setCompoundDrawablesRelativeWithIntrinsicBounds(Locale.getDefault().getLanguage().equalsIgnoreCase("en") ? R.drawable.ic_tick : 0, 0, Locale.getDefault().getLanguage().equalsIgnoreCase("en") ? 0 : R.drawable.ic_tick, 0);
            setTextColor(Color.parseColor("#e4002b"));
        } else {
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            setTextColor(Color.parseColor("#6B6B6B"));
        }
        invalidate();
    }

    /**
     * This overload accepts only a String argument; a CharSequence-typed argument goes to
     * TextView's own setText instead. Setting the on and off text to the same value keeps the
     * label from changing when the button toggles.
     */
    public void setText(String text) {
        super.setTextOff(text);
        super.setTextOn(text);
        super.setText(text);
    }
}
