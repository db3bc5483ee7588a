// Stand-in for Google Play services' vision Barcode (needs Play services on the device): a decoded
// barcode.
package com.google.android.gms.vision.barcode;

/** A barcode the detector decoded: its format and its text. */
public class Barcode {
    public static final int QR_CODE = 256;
    public final int format;
    public final String rawValue;

    public Barcode(int format, String rawValue) {
        this.format = format;
        this.rawValue = rawValue;
    }
}
