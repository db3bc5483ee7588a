package app.core.lib.common.shared.util;

import androidx.lifecycle.Observer;

import com.pizzahutapp.R;
import com.sydevan.me.ui.home.profile.ProfileFragment;

/** The edit was saved with an empty name: the name's error shows and its field's stroke turns red. */
public class ProfileValidationObserver implements Observer<Boolean> {

    public final ProfileFragment fragment;

    public ProfileValidationObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean valid) {
        if (Boolean.FALSE.equals(valid)) {
            fragment.showFieldError(fragment.neuName, fragment.tvNameError, fragment.getString(R.string.enter_name));
            fragment.updateCardStroke(fragment.tvNameError, fragment.neuName, true);
        }
    }
}
