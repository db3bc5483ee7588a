/*
 * Passes each non-empty string posted for home to showMessage; an empty value, or one arriving
 * after the fragment's view is gone, shows nothing.
 */
package app.shared.modules.core.support.common;

import androidx.lifecycle.Observer;
import app.shared.StringUtils;
import com.sydevan.me.ui.home.HomeFragment;

/** A message for the home screen shows over it. */
public class MessageObserver implements Observer<String> {
    public final HomeFragment fragment;

    public MessageObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String value) {
        if (!StringUtils.isEmpty(value) && fragment.getView() != null) {
            fragment.showMessage(value);
        }
    }
}
