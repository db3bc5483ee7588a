// Stand-in for Google Play services' vision Detector (needs Play services on the device): what a
// detector found in a camera frame goes to the processor the app set, as the real detector hands
// its detections on.
package com.google.android.gms.vision;

import android.util.SparseArray;

/** A detector: it hands what it detects to its processor. */
public abstract class Detector<T> {
    private Processor<T> processor;

    /** Receives the items a detector found in a frame. */
    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    /** The items found in one frame, by id. */
    public static class Detections<T> {
        private final SparseArray<T> items;

        public Detections(SparseArray<T> items) {
            this.items = items;
        }

        public SparseArray<T> getDetectedItems() {
            return items;
        }
    }

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    public void release() {
        Processor<T> released = processor;
        processor = null;
        if (released != null) {
            released.release();
        }
    }
}
