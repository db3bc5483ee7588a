/*
 * Holds a platform AudioAttributes object for API 21 and up, and bases equality, hash code and
 * text form on it alone.
 */
package app.shared;

import android.annotation.TargetApi;
import android.media.AudioAttributes;

import androidx.versionedparcelable.VersionedParcelable;

@TargetApi(21)
public class AudioAttributesWrapper implements VersionedParcelable {
    public AudioAttributes attributes;
    /**
     * Starts at -1 and is read by none of equals, hashCode or toString.
     */
    public int legacyStreamType = -1;

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AudioAttributesWrapper)) {
            return false;
        }
        // attributes must be non-null here and in hashCode, or these calls throw.
        return this.attributes.equals(((AudioAttributesWrapper) obj).attributes);
    }

    @Override
    public int hashCode() {
        return this.attributes.hashCode();
    }

    @Override
    public String toString() {
        return "AudioAttributesCompat: audioattributes=" + this.attributes;
    }
}
