// Stand-in for Google Play services' SMS retriever, which needs Play services and a phone line: it
// starts listening, and no SMS arrives.
package com.google.android.gms.auth.api.phone;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Listens for the app's verification SMS (broadcast as SMS_RETRIEVED_ACTION with the message). */
public final class SmsRetriever {

    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    /** The extra of the broadcast holding the message's text. */
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";

    private SmsRetriever() {
    }

    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient();
    }

    /** The retriever's client: listening starts, and nothing arrives. */
    public static final class SmsRetrieverClient {

        SmsRetrieverClient() {
        }

        public Task<Void> startSmsRetriever() {
            return Tasks.forResult(null);
        }
    }
}
