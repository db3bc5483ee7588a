// Stand-in for the barcode values of ML Kit's barcode engine (barhopper, not served without Google
// Play services): the SMS value that SmsCreator rebuilds from a parcel.
package com.google.android.libraries.barhopper;

import android.os.Parcel;

/** A decoded barcode's values. */
public class Barcode {

    /** An SMS barcode: the message and the number to send it to. */
    public static class Sms {

        public String message;
        public String phoneNumber;

        /** Reads the message and then the phone number from the parcel. */
        public Sms(Parcel parcel, Object unused) {
            this.message = parcel.readString();
            this.phoneNumber = parcel.readString();
        }
    }
}
