// Stand-in for Google Play services' Smart Lock credential store, which needs Play services and a
// Google account on the device. Without them no credential is saved or found, and the phone number
// hint picker has nothing to offer.
package com.google.android.gms.auth.api.credentials;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** The Smart Lock client: no saved credential, nothing saved. */
public class CredentialsClient {

    /** The action of the hint picker's intent; no activity here answers it. */
    public static final String ACTION_HINT_PICKER = "com.google.android.gms.auth.api.credentials.PICKER";

    private final Activity activity;

    CredentialsClient(Activity activity) {
        this.activity = activity;
    }

    /** Asks for a saved credential: there is none. */
    public Task<CredentialRequestResponse> request(CredentialRequest request) {
        return Tasks.forException(new IllegalStateException("No saved credential"));
    }

    /** Asks to save the credential: the store is not available, so it is not saved. */
    public Task<Void> save(Credential credential) {
        return Tasks.forException(new IllegalStateException("Smart Lock is not available"));
    }

    /** The intent of the phone number hint picker. */
    public PendingIntent getHintPickerIntent(HintRequest request) {
        return PendingIntent.getActivity(activity, 0, new Intent(ACTION_HINT_PICKER), PendingIntent.FLAG_IMMUTABLE);
    }
}
