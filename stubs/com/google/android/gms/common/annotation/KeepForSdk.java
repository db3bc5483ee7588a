// Stand-in for KeepForSdk of Google Play services' basement library (play-services-basement, not on
// the class path offline).
package com.google.android.gms.common.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks code a Play services SDK keeps for its own use. */
@Retention(RetentionPolicy.CLASS)
public @interface KeepForSdk {
}
