/*
 * Tears down a shared barcode scanner when its last user stops. Each run lowers the task's
 * reference count. Only when the count reaches zero does it stop the pipeline, release the
 * detector and mark the task as not initialized.
 */
package app.shared;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.vision.barcode.BarcodeDetector;

public final class BarcodeScannerStopTask implements Runnable {
    public final ScannerTask task;

    @Override
    public final void run() {
        ScannerTask scannerTask = this.task;
        int decrementAndGet = scannerTask.refCount.decrementAndGet();
        // A negative count means more stops than starts, and checkState then throws
        // IllegalStateException.
        Preconditions.checkState(decrementAndGet >= 0);
        if (decrementAndGet == 0) {
            BarcodeScannerTask barcodeTask = (BarcodeScannerTask) scannerTask;
            // Teardown holds the task's monitor, so any block synchronized on the same task never
            // sees the pipeline or detector half cleared.
            synchronized (barcodeTask) {
                BarcodePipeline pipeline = barcodeTask.pipeline;
                if (pipeline != null) {
                    try {
                        pipeline.zzb();
                    } catch (RemoteException e) {
                        Log.e("BarcodeScannerTask", "Failed to stop barcode scanner pipeline.", e);
                    }
                    // The reference is cleared even when stopping failed, because the error is
                    // only logged.
                    barcodeTask.pipeline = null;
                }
                BarcodeDetector barcodeDetector = barcodeTask.barcodeDetector;
                if (barcodeDetector != null) {
                    barcodeDetector.release();
                    barcodeTask.barcodeDetector = null;
                }
                BarcodeScannerTask.released = true;
            }
            scannerTask.isInitialized.set(false);
        }
    }

    public BarcodeScannerStopTask(ScannerTask scannerTask) {
        this.task = scannerTask;
    }
}
