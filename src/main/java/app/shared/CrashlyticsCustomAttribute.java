/*
 * Holds one key and value pair for a Crashlytics report, with equality by key and value against
 * any CustomAttribute.
 */
package app.shared;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

/**
 * Key and value pair for a Crashlytics report: getKey() returns the key and getValue() the value.
 * The accessor argument is not kept.
 */
public final class CrashlyticsCustomAttribute extends CrashlyticsReport.CustomAttribute {
    public final String attributeKey;
    public final String attributeValue;

    public CrashlyticsCustomAttribute(String key, String value, CustomAttributeAccessor accessor) {
        this.attributeKey = key;
        this.attributeValue = value;
    }

    @Override
    public String getKey() {
        return this.attributeKey;
    }

    @Override
    public String getValue() {
        return this.attributeValue;
    }

    @Override
    public boolean equals(Object o) {
        boolean z = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof CrashlyticsReport.CustomAttribute)) {
            return false;
        }
        CrashlyticsReport.CustomAttribute other = (CrashlyticsReport.CustomAttribute) o;
        // Compares through the other object's getters, so any CustomAttribute implementation with
        // the same key and value counts as equal.
        if (this.attributeKey.equals(other.getKey()) && this.attributeValue.equals(other.getValue())) {
            return z;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the key hash with 1000003 and then XORs in the value hash, so two pairs that are
        // equal always hash alike.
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
