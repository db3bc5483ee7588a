/*
 * Clears the mobile number's error as the user edits that field, then restyles the submit button.
 */
package app.common.core.shared.support.util;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;

/** Typing a mobile number clears its error; with both fields filled, the submit button is highlighted. */
public class MobileNumberTextWatcher implements TextWatcher {

    public final TrackOrderFragment fragment;

    public MobileNumberTextWatcher(TrackOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null message clears the error shown under the field.
        fragment.showFieldError(fragment.neuMobileNumber, fragment.tvMobileNoError, null);
        // Uses the same check as the order id watcher, so both fields restyle submit by one rule:
        // highlighted only when both fields are non-empty.
        OrderIdTextWatcher.styleSubmit(fragment);
    }
}
