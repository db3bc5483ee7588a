/*
 * Parcelable creator that rebuilds Barcode.Sms values from a parcel and makes typed Sms arrays
 * whose slots start null.
 */
package app.shared;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.libraries.barhopper.Barcode;

public final class SmsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Barcode.Sms(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Barcode.Sms[size];
    }
}
