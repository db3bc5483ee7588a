/*
 * Abstract pairing of a Crashlytics report with its session id.
 */
package app.shared;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public abstract class CrashReportEntry {

    public abstract CrashlyticsReport getReport();

    public abstract String getSessionId();

}
