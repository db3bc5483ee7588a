/*
 * Connects a binder to the BarcodeScannerCreator interface. asInterface returns the in-process
 * object when the binder has one registered under the creator descriptor string, and otherwise
 * wraps the binder in BarcodeScannerCreatorProxy. Subclasses supply newBarcodeScanner, which the
 * transaction handler calls for code 1 and whose result it writes into the reply.
 */
package app.shared;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.mlkit_vision_barcode.zza;
import com.google.android.gms.internal.mlkit_vision_barcode.zzd;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerOptionsParcel;

public abstract class BarcodeScannerCreatorStub extends zza implements BarcodeScannerCreator {
    public static BarcodeScannerCreator asInterface(IBinder binder) {
        if (binder == null)
            return null;
        // queryLocalInterface returns an object only when the binder lives in this process and was
        // attached with the same descriptor, so local callers skip the proxy.
        IInterface iInterface = binder.queryLocalInterface("com.google.mlkit.vision.barcode.internal.IBarcodeScannerCreator");
        if (iInterface instanceof BarcodeScannerCreator)
            return (BarcodeScannerCreator)iInterface;
        return new BarcodeScannerCreatorProxy(binder);
    }

    public BarcodeScannerCreatorStub() {
        // This descriptor must match the string asInterface queries, or local lookups fall back to
        // the proxy.
        super("com.google.mlkit.vision.barcode.internal.IBarcodeScannerCreator");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code 1 is the only transaction handled; returning false for any other code reports it as
        // unrecognized.
        if (code == 1) {
            BarcodeScanner barcodeScanner = newBarcodeScanner(zzd.zza(data, BarcodeScannerOptionsParcel.CREATOR));
            // The no-exception header is written before the scanner so the reading side sees
            // success first.
            reply.writeNoException();
            zzd.zza(reply, barcodeScanner);
            return true;
        }
        return false;
    }
}
