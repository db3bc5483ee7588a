// Stand-in for Google Play services' vision BarcodeDetector (needs Play services on the device):
// the detector of the formats the app asks for; the codes it decodes reach the processor the app
// set.
package com.google.android.gms.vision.barcode;

import android.content.Context;

import com.google.android.gms.vision.Detector;

/** Decodes barcodes of the chosen formats. */
public class BarcodeDetector extends Detector<Barcode> {
    public final int formats;

    BarcodeDetector(int formats) {
        this.formats = formats;
    }

    /** Builds a barcode detector. */
    public static class Builder {
        private int formats;

        public Builder(Context context) {
        }

        public Builder setBarcodeFormats(int formats) {
            this.formats = formats;
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector(formats);
        }
    }
}
