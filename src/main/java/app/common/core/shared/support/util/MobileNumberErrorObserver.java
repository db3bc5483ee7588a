/*
 * Shows the mobile number's validation error on the track-order form, choosing the message from
 * the kind of error.
 */
package app.common.core.shared.support.util;

import androidx.lifecycle.Observer;

import com.pizzahutapp.R;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.ValidationError;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;

/** The mobile number's error under its field: empty, or not a valid number; the field's stroke turns red. */
public class MobileNumberErrorObserver implements Observer<Event<ValidationError>> {

    public final TrackOrderFragment fragment;

    public MobileNumberErrorObserver(TrackOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<ValidationError> event) {
        // Skips null events, events already handled, and a fragment whose view has gone, since
        // then the field views are not on screen.
        if (event == null || event.isAlreadyHandled() || fragment.getView() == null) {
            return;
        }
        // EMPTY_DATA picks the "enter mobile number" text; any other ValidationError picks the
        // "enter valid mobile number" text.
        fragment.showFieldError(fragment.neuMobileNumber, fragment.tvMobileNoError, fragment.getString(
                event.getData() == ValidationError.EMPTY_DATA ? R.string.enter_mobile_number : R.string.enter_valid_mobile_number));
        // Passes true to mark the field's stroke with the error state, matching the message just
        // shown.
        fragment.updateFieldStroke(fragment.tvMobileNoError, fragment.neuMobileNumber, true);
    }
}
