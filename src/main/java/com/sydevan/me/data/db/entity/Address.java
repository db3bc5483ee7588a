package com.sydevan.me.data.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A user's address: its id (and the id a reorder refers to it by), name, and order type and subtype
 * (e.g. PICKUP / STORE); for delivery its tag (Home, Office, Hotel, Other), the full address, area,
 * city, building, flat and block, its location and the store and area that serve it. Kept on the
 * device (t_address) with its status, the time it was saved and its country.
 */
@Entity(tableName = "t_address")
public class Address implements Parcelable {
    @PrimaryKey
    public int id;
    public String reorderId;
    public String name;
    public String type;
    public String subType;
    public String tag;
    public String fullAddress;
    public String area;
    public String city;
    public String blockNumber;
    public String buildingName;
    public String flatNo;
    public double latitude;
    public double longitude;
    public int storeId;
    public int areaId;
    public int status;
    public long updatedAt;
    public String countryCode;

    public Address() {
    }

    @Ignore
    protected Address(Parcel in) {
        id = in.readInt();
        reorderId = in.readString();
        name = in.readString();
        type = in.readString();
        subType = in.readString();
        tag = in.readString();
        fullAddress = in.readString();
        area = in.readString();
        city = in.readString();
        blockNumber = in.readString();
        buildingName = in.readString();
        flatNo = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        storeId = in.readInt();
        areaId = in.readInt();
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields in the order the Parcel constructor reads them. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(reorderId);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(subType);
        dest.writeString(tag);
        dest.writeString(fullAddress);
        dest.writeString(area);
        dest.writeString(city);
        dest.writeString(blockNumber);
        dest.writeString(buildingName);
        dest.writeString(flatNo);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(storeId);
        dest.writeInt(areaId);
    }
}
