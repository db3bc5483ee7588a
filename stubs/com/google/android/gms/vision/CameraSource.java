// Stand-in for Google Play services' vision CameraSource (the camera is a device): it keeps its
// whether it runs; frames, and what the detector finds in them, come from the device.
package com.google.android.gms.vision;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

/** The camera feeding a detector. */
public class CameraSource {
    private boolean running;

    public boolean isRunning() {
        return running;
    }

    public CameraSource start(SurfaceHolder holder) throws IOException {
        running = true;
        return this;
    }

    public void stop() {
        running = false;
    }

    public void release() {
        running = false;
    }

    /** Builds a camera source for a detector. */
    public static class Builder {
        public Builder(Context context, Detector<?> detector) {
        }

        public Builder setAutoFocusEnabled(boolean enabled) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource();
        }
    }
}
