package app.shared;

import androidx.lifecycle.Observer;

import com.pizzahutapp.R;
import com.sydevan.me.ui.home.location.LocationBaseFragment;
import com.sydevan.me.ui.qrcodereader.QRCodeReaderView;

/** The QR scanner's wait and hint times arrived ("wait-hide" in ms): the pickup screen's scanner uses them. */
public class WaitTimeObserver implements Observer<String> {
    public final LocationBaseFragment fragment;

    public WaitTimeObserver(LocationBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String times) {
        if (fragment.getView() != null) {
            ((QRCodeReaderView) fragment.getView().findViewById(R.id.qr_code_view)).setWaitTime(times);
        }
    }
}
