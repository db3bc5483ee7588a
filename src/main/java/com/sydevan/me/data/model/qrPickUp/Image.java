/*
 * Holds one image reference in two languages. Gson fills it from the JSON keys "En" and "Ar", and
 * it travels between Android components as a Parcelable. getLocalizedImage picks one of the two
 * from the app language stored in AppPreferences.
 */
package com.sydevan.me.data.model.qrPickUp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.shared.AppPreferences;
import app.shared.StringUtils;

public class Image implements Parcelable {

    @SerializedName("En")
    @Expose
    private String enImage;

    @SerializedName("Ar")
    @Expose
    private String arImage;

    /**
     * Reads English first, then Arabic, matching the order in writeToParcel; swapping either side
     * would put each image in the other field.
     */
    public Image(Parcel in) {
        enImage = in.readString();
        arImage = in.readString();
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    public String getArImage() {
        return arImage;
    }

    public String getEnImage() {
        return enImage;
    }

    public String getLocalizedImage() {

        // Only a non-empty stored language equal to "Ar" (any case, such as "ar") returns the
        // Arabic image; "en", any other value or an empty language falls through to the English
        // one.
        String language = AppPreferences.getInstance().getAppLanguage();
        if (!StringUtils.isEmpty(language))
            if (language.equalsIgnoreCase("Ar")) {
                return arImage;
            }
        return enImage;
    }

    public void setArImage(String arImage) {
        this.arImage = arImage;
    }

    public void setEnImage(String enImage) {
        this.enImage = enImage;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay English then Arabic, because the Parcel constructor reads the
        // strings back by position, not by name.
        dest.writeString(enImage);
        dest.writeString(arImage);
    }
}
