/*
 * Static, process-wide state for sensor handling: a shared monitor object, an enabled switch that
 * starts true, active and flag markers that start false, and the current manager and callback.
 */
package app.shared;

import android.hardware.SensorManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SensorHolder {
    public static final SensorMonitor lock = new SensorMonitor();
    public static final AtomicBoolean enabled = new AtomicBoolean(true);
    public static Boolean flag =false;
    public static String sensorType;
    public static volatile Boolean isActive =false;
    public static SensorManager sensorManager = null;
    public static SensorCallback listener = null;
}
