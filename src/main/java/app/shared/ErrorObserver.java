package app.shared;

import androidx.lifecycle.Observer;

import com.pizzahutapp.R;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.qrscanner.QRConfigErrors;
import com.sydevan.me.ui.home.location.LocationBaseFragment;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.sydevan.me.ui.qrcodereader.QRCodeReaderView;

/**
 * An error for a screen: on an order mode screen, the QR scanner's configured alert texts arrived
 * and its scanner uses them; on the login screen, its request was refused, the progress goes and
 * the reason shows under the phone field.
 */
public class ErrorObserver implements Observer<Object> {
    /** The order mode screen, or null on the login screen. */
    public final LocationBaseFragment fragment;
    /** The login screen, or null on an order mode screen. */
    public final OnBoardingFragment loginFragment;

    public ErrorObserver(LocationBaseFragment fragment) {
        this.fragment = fragment;
        this.loginFragment = null;
    }

    public ErrorObserver(OnBoardingFragment fragment) {
        this.fragment = null;
        this.loginFragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        if (fragment != null) {
            if (fragment.getView() != null) {
                ((QRCodeReaderView) fragment.getView().findViewById(R.id.qr_code_view)).setErrors((QRConfigErrors) value);
            }
            return;
        }
        Event<?> error = (Event<?>) value;
        if (error == null || error.isAlreadyHandled() || loginFragment.getView() == null) {
            return;
        }
        loginFragment.hideProgress();
        loginFragment.showMobileNoError((String) error.getData());
    }
}
