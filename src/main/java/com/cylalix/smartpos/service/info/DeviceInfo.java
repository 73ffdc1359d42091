/*
 * Carries the device's serial string across Binder: writeToParcel writes the one string and the
 * Parcel constructor reads it back, so both must keep the same field order if fields are added.
 */
package com.cylalix.smartpos.service.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The device's identity as the posservice reports it: the Android serial number.
 */
public class DeviceInfo implements Parcelable {

    private String androidSN;

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public DeviceInfo createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, so the read order is kept in one place.
            return new DeviceInfo(in);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };

    public DeviceInfo() {
    }

    public DeviceInfo(Parcel in) {
        // Reads the one string writeToParcel wrote; a null written there comes back as null.
        androidSN = in.readString();
    }

    public String getAndroidSN() {
        return androidSN;
    }

    public void setAndroidSN(String androidSN) {
        this.androidSN = androidSN;
    }

    @Override
    public String toString() {
        return "DeviceInfo{androidSN=" + androidSN + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(androidSN);
    }
}
