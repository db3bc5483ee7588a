// Stand-in for the access class of Firebase Crashlytics' custom attribute value (not served): the
// type of the unused third argument of CrashlyticsCustomAttribute's constructor.
package app.shared;

/** Marks a CrashlyticsCustomAttribute built by its builder; it holds nothing. */
public final class CustomAttributeAccessor {
}
