/*
 * After each edit of a watched field on the carhop screen, writes the text length into the
 * screen's counter and asks the screen to update its proceed button.
 */
package app.shared;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

/** The carhop screen's vehicle details changed: the counter and Proceed's look follow. */
public class DeliveryTextWatcher implements TextWatcher {
    public final CarhopFragment fragment;

    public DeliveryTextWatcher(CarhopFragment fragment) {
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
        fragment.tvPickupDeliveryInstructionMaxCounter.setText(String.valueOf(s.length()));
        // This runs on every edit, so the button follows each change as it is typed.
        fragment.updateProceedButton();
    }
}
