// Stand-in for Google Play services' wallet (Google Pay), which needs Play services on the device:
// without them Google Pay is not available, and the client says so.
package com.google.android.gms.wallet;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/** The Google Pay client: it answers every payment request as unavailable. */
public class PaymentsClient {
    public final Activity activity;
    public final int environment;

    PaymentsClient(Activity activity, int environment) {
        this.activity = activity;
        this.environment = environment;
    }

    /**
     * Asks Google Pay for the payment data; the answer reaches the fragment's onActivityResult
     * with the request code. Google Pay is not available here, so the answer is the wallet's
     * error result (1) with no data.
     */
    public void loadPaymentData(Fragment fragment, int requestCode) {
        fragment.onActivityResult(requestCode, 1, null);
    }
}
