package app.shared;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.util.List;

/**
 * Holds a file list and an org id. Equality accepts any CrashlyticsReport.c and compares a() and
 * b().
 */
public final class FilesPayload extends CrashlyticsReport.c {

    public final List<CrashlyticsReport.c.a> files;
    public final String orgId;

    public FilesPayload(List<CrashlyticsReport.c.a> list, String str) {
        this.files = list;
        this.orgId = str;
    }

    @Override
    public List<CrashlyticsReport.c.a> a() {
        return this.files;
    }

    @Override
    public String b() {
        return this.orgId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CrashlyticsReport.c)) {
            return false;
        }
        CrashlyticsReport.c other = (CrashlyticsReport.c) obj;
        if (!this.files.equals(other.a())) {
            return false;
        }
        String str = this.orgId;
        // orgId may be null, and two null ids count as equal.
        return str == null ? other.b() == null : str.equals(other.b());
    }

    @Override
    public int hashCode() {
        // Multiply-and-xor hash with the constant 1000003. A null orgId adds 0.
        int hashCode = (this.files.hashCode() ^ 1000003) * 1000003;
        String str = this.orgId;
        return hashCode ^ (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder builder = BundleUtils.newStringBuilder("FilesPayload{files=");
        builder.append(this.files);
        builder.append(", orgId=");
        builder.append(this.orgId);
        builder.append("}");
        return builder.toString();
    }
}
