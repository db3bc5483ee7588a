// Stand-in for Google Play services' identity provider names (needs Play services).
package com.google.android.gms.auth.api.credentials;

/** The account types of saved sign-ins. */
public final class IdentityProviders {
    public static final String GOOGLE = "https://accounts.google.com";

    private IdentityProviders() {
    }
}
