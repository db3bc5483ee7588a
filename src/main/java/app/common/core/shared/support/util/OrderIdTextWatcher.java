package app.common.core.shared.support.util;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;

/** Typing an order id clears its error; with both fields filled, the submit button is highlighted. */
public class OrderIdTextWatcher implements TextWatcher {

    public final TrackOrderFragment fragment;

    public OrderIdTextWatcher(TrackOrderFragment fragment) {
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
        fragment.showFieldError(fragment.neuOrderId, fragment.tvOrderIdError, null);
        styleSubmit(fragment);
    }

    /** The submit button's highlighted style with both fields filled, its muted style otherwise. */
    static void styleSubmit(TrackOrderFragment fragment) {
        if (fragment.etOrderId.length() > 0 && fragment.tilMobileNum.length() > 0) {
            TrackOrderFragment.applyPrimaryButtonStyle(fragment);
        } else {
            fragment.applyDefaultButtonStyle();
        }
    }
}
