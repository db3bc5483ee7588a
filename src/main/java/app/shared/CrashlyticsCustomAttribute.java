package app.shared;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

/**
 * Key and value pair for a Crashlytics report: a() returns the key and b() the value. The accessor
 * argument is not kept.
 */
public final class CrashlyticsCustomAttribute extends CrashlyticsReport.b {
    public final String attributeKey;
    public final String attributeValue;

    public CrashlyticsCustomAttribute(String key, String value, CustomAttributeAccessor accessor) {
        this.attributeKey = key;
        this.attributeValue = value;
    }

    @Override
    public String a() {
        return this.attributeKey;
    }

    @Override
    public String b() {
        return this.attributeValue;
    }

    @Override
    public boolean equals(Object o) {
        boolean z = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof CrashlyticsReport.b)) {
            return false;
        }
        CrashlyticsReport.b other = (CrashlyticsReport.b) o;
        if (this.attributeKey.equals(other.a()) && this.attributeValue.equals(other.b())) {
            return z;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses only key and value, so it stays consistent with equals.
        return ((this.attributeKey.hashCode() ^ 1000003) * 1000003) ^ this.attributeValue.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = BundleUtils.newStringBuilder("CustomAttribute{key=");
        sb.append(this.attributeKey);
        sb.append(", value=");
        return BundleUtils.appendAndToString(sb, this.attributeValue, "}");
    }
}
