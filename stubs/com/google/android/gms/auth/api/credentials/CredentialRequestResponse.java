// Stand-in for Google Play services' Smart Lock answer to a credential request (needs Play services).
package com.google.android.gms.auth.api.credentials;

/** The saved sign-in a request found. */
public class CredentialRequestResponse {

    private final Credential credential;

    public CredentialRequestResponse(Credential credential) {
        this.credential = credential;
    }

    public Credential getCredential() {
        return credential;
    }
}
