// Stand-in for Google Play services' credentials API constants (needs Play services).
package com.google.android.gms.auth.api.credentials;

/** The result codes of the hint picker. */
public interface CredentialsApi {
    int ACTIVITY_RESULT_OTHER_ACCOUNT = 1001;
    int ACTIVITY_RESULT_NO_HINTS_AVAILABLE = 1002;
}
