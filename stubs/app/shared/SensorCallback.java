// Stand-in for the view indexer of the Facebook SDK's codeless event indexing (not served), the type
// of SensorHolder's listener.
package app.shared;

/** Indexes the views of the screen when the sensor trigger fires; it holds nothing. */
public final class SensorCallback {
}
