// Stand-in for Google Play services' wallet (Google Pay), which needs Play services on the device:
// the client the app creates for its payment sheet.
package com.google.android.gms.wallet;

import android.app.Activity;

/** Creates the Google Pay client for an activity. */
public final class Wallet {

    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Activity activity, WalletOptions options) {
        return new PaymentsClient(activity, options.environment);
    }

    /** The client's options: the environment (1 production, 3 test). */
    public static final class WalletOptions {
        public final int environment;

        WalletOptions(int environment) {
            this.environment = environment;
        }

        public static final class Builder {
            private int environment = 3;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment);
            }
        }
    }
}
