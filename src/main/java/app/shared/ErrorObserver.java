package app.shared;

import androidx.lifecycle.Observer;

import com.pizzahutapp.R;
import com.sydevan.me.data.model.qrscanner.QRConfigErrors;
import com.sydevan.me.ui.home.location.LocationBaseFragment;
import com.sydevan.me.ui.qrcodereader.QRCodeReaderView;

/** The QR scanner's configured alert texts arrived: the pickup screen's scanner uses them. */
public class ErrorObserver implements Observer<QRConfigErrors> {
    public final LocationBaseFragment fragment;

    public ErrorObserver(LocationBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(QRConfigErrors errors) {
        if (fragment.getView() != null) {
            ((QRCodeReaderView) fragment.getView().findViewById(R.id.qr_code_view)).setErrors(errors);
        }
    }
}
