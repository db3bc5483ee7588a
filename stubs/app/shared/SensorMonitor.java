// Stand-in for the shake trigger of the Facebook SDK's codeless event indexing (not served), the type
// of SensorHolder's lock.
package app.shared;

/** Watches the device's motion sensor for the gesture that starts view indexing; it holds nothing. */
public final class SensorMonitor {
}
