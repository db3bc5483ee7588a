/*
 * Holds one option a user can pick, with a selected flag the screens change through setIsSelected.
 * It is Parcelable so that it can travel inside an Intent or Bundle: writeToParcel writes id,
 * title and isSelected, and the parcel constructor rebuilds the option from them.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/** One choice inside a configurable product option group (a size, a crust...); isSelected is 0 or 1. */
public class Option implements Parcelable {
    private int id;
    private String title;
    private int isSelected;

    public Option() {
    }

    /**
     * Fields must be read in the exact order writeToParcel writes them (int, string, int);
     * reordering one side shifts every later value.
     */
    protected Option(Parcel in) {
        id = in.readInt();
        title = in.readString();
        isSelected = in.readInt();
    }

    public static final Creator<Option> CREATOR = new Creator<Option>() {
        @Override
        public Option createFromParcel(Parcel in) {
            return new Option(in);
        }

        @Override
        public Option[] newArray(int size) {
            return new Option[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the parcel constructor above.
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(isSelected);
    }
}
