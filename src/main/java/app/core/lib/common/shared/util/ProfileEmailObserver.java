/*
 * Turns each unhandled email validation event into the message shown under the email field, or
 * clears it when the event carries no error.
 */
package app.core.lib.common.shared.util;

import androidx.lifecycle.Observer;

import com.pizzahutapp.R;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.ValidationError;
import com.sydevan.me.ui.home.profile.ProfileFragment;

/** The email's error as typed shows under its field (or clears). */
public class ProfileEmailObserver implements Observer<Event<ValidationError>> {

    public final ProfileFragment fragment;

    public ProfileEmailObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<ValidationError> event) {
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        ValidationError error = event.getData();
        // Null clears the field's error; EMPTY_DATA asks for an email; any other error asks for a
        // valid one.
        fragment.showFieldError(fragment.neuEmail, fragment.tvEmailError, error == null ? null
                : fragment.getString(error == ValidationError.EMPTY_DATA ? R.string.enter_email : R.string.enter_valid_email));
    }
}
