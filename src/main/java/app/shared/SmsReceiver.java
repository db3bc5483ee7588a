/*
 * Forwards the message text of each SMS_RETRIEVED broadcast to smsLiveData and ignores broadcasts
 * with any other action.
 */
package app.shared;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.phone.SmsRetriever;

/** Receives the verification SMS the SMS retriever hears; its text reaches smsLiveData. */
public class SmsReceiver extends BroadcastReceiver {

    public final LiveEvent<String> smsLiveData = new LiveEvent<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            String message = intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
            // A broadcast without a message extra is dropped, so observers of smsLiveData never
            // receive null.
            if (message != null) {
                smsLiveData.setValue(message);
            }
        }
    }
}
