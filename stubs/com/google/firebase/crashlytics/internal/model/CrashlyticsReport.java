// Stand-in for the report model of Firebase Crashlytics (not served: its POMs name no types): the
// report and the custom-attribute and files-payload values the app's copies of its classes extend,
// with the accessors they implement.
package com.google.firebase.crashlytics.internal.model;

import java.util.List;

/** A crash report. */
public abstract class CrashlyticsReport {

    /** A custom attribute of a report. */
    public abstract static class CustomAttribute {

        public abstract String getKey();

        public abstract String getValue();
    }

    /** The files of a native crash payload and the id of the organisation. */
    public abstract static class FilesPayload {

        public abstract List<File> getFiles();

        public abstract String getOrgId();

        /** One file of the payload. */
        public abstract static class File {
        }
    }
}
