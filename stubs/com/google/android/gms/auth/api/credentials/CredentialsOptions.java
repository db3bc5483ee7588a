// Stand-in for Google Play services' Smart Lock client options (needs Play services).
package com.google.android.gms.auth.api.credentials;

/** The credentials client's options: whether saving always asks the user. */
public class CredentialsOptions {

    public final boolean forceEnableSaveDialog;

    CredentialsOptions(boolean forceEnableSaveDialog) {
        this.forceEnableSaveDialog = forceEnableSaveDialog;
    }

    public static class Builder {
        private boolean forceEnableSaveDialog;

        public Builder forceEnableSaveDialog() {
            forceEnableSaveDialog = true;
            return this;
        }

        public CredentialsOptions build() {
            return new CredentialsOptions(forceEnableSaveDialog);
        }
    }
}
