/*
 * Value object implementing CrashlyticsReport.FilesPayload from a file list and an optional org
 * id; the getters return the stored references as given.
 */
package app.shared;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.util.List;

/**
 * Holds a file list and an org id. Equality accepts any CrashlyticsReport.FilesPayload and compares
 * getFiles() and getOrgId().
 */
public final class FilesPayload extends CrashlyticsReport.FilesPayload {

    public final List<CrashlyticsReport.FilesPayload.File> files;
    public final String orgId;

    public FilesPayload(List<CrashlyticsReport.FilesPayload.File> files, String orgId) {
        this.files = files;
        this.orgId = orgId;
    }

    @Override
    public List<CrashlyticsReport.FilesPayload.File> getFiles() {
        return this.files;
    }

    @Override
    public String getOrgId() {
        return this.orgId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CrashlyticsReport.FilesPayload)) {
            return false;
        }
        CrashlyticsReport.FilesPayload other = (CrashlyticsReport.FilesPayload) obj;
        // files must be non-null; list equality compares elements pairwise in order.
        if (!this.files.equals(other.getFiles())) {
            return false;
        }
        String str = this.orgId;
        // orgId may be null: two null ids match, and a null id never matches a non-null one.
        return str == null ? other.getOrgId() == null : str.equals(other.getOrgId());
    }

    @Override
    public int hashCode() {
        // With a files hash of 0, this gives (0 ^ 1000003) * 1000003 in int arithmetic, which
        // wraps around; the org id hash, or 0 when the id is null, is then XORed in.
        int hashCode = (this.files.hashCode() ^ 1000003) * 1000003;
        String str = this.orgId;
        return hashCode ^ (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder builder = BundleUtils.newStringBuilder("FilesPayload{files=");
        // The list is appended through its own toString, and a null orgId prints as null.
        builder.append(this.files);
        builder.append(", orgId=");
        builder.append(this.orgId);
        builder.append("}");
        return builder.toString();
    }
}
