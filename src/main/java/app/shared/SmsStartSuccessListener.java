/*
 * Logs at debug level once the SMS retriever starts listening; the class keeps no state, so one
 * shared instance serves every call.
 */
package app.shared;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

/** The SMS retriever started listening for the verification SMS. */
public final class SmsStartSuccessListener implements OnSuccessListener<Void> {

    public static final SmsStartSuccessListener INSTANCE = new SmsStartSuccessListener();

    private SmsStartSuccessListener() {
    }

    @Override
    public void onSuccess(Void result) {
        Log.d("SmsRetriever", "Listening for the verification SMS");
    }
}
