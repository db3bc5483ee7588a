// Stand-in for a piece of the Adjust attribution SDK that App.java starts (attribution service, not rebuilt).
package app.shared.core.support.common.internal;

/** Told of attribution changes; the app's listener overrides nothing. */
public interface AttributionListener {
}
