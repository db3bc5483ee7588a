/*
 * A text watcher that, after each edit, writes the field's current character count into the pickup
 * instruction counter of a location screen. The before-change and on-change callbacks do nothing.
 */
package app.shared;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.pizzahutapp.R;
import com.sydevan.me.ui.home.location.LocationBaseFragment;

/** A pickup screen's instructions (or note) changed: its counter follows. */
public class DeliveryInstructionWatcher implements TextWatcher {
    public final LocationBaseFragment fragment;

    public DeliveryInstructionWatcher(LocationBaseFragment fragment) {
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
        // The counter view is looked up on every change. The update is skipped when the screen has
        // no view, for example after its view was destroyed.
        if (fragment.getView() != null) {
            ((TextView) fragment.getView().findViewById(R.id.tv_pickup_delivery_instruction_max_counter)).setText(String.valueOf(s.length()));
        }
    }
}
