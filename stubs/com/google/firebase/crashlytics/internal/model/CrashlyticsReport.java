// Stand-in for the report model of Firebase Crashlytics (not served: its POMs name no types): the
// report and the custom-attribute and files-payload values the app's copies of its classes extend,
// with the accessors they implement.
package com.google.firebase.crashlytics.internal.model;

import java.util.List;

/** A crash report. */
public abstract class CrashlyticsReport {

    /** A custom attribute of a report: its key, a(), and its value, b(). */
    public abstract static class b {

        public abstract String a();

        public abstract String b();
    }

    /** The files of a native crash payload, a(), and the id of the organisation, b(). */
    public abstract static class c {

        public abstract List<a> a();

        public abstract String b();

        /** One file of the payload. */
        public abstract static class a {
        }
    }
}
