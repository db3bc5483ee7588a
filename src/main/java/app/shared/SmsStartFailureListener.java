package app.shared;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/** The SMS retriever could not start: the code is typed in by hand. */
public final class SmsStartFailureListener implements OnFailureListener {

    public static final SmsStartFailureListener INSTANCE = new SmsStartFailureListener();

    private SmsStartFailureListener() {
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("SmsRetriever", "Could not listen for the verification SMS", e);
    }
}
