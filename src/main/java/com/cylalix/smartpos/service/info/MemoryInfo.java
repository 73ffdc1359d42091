package com.cylalix.smartpos.service.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The device's memory use as the posservice reports it. No field of it is read in the SDK.
 */
public class MemoryInfo implements Parcelable {

    /**
     * Nothing is written to the parcel and nothing is read back, so every MemoryInfo arrives empty
     * whatever the service holds.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public MemoryInfo createFromParcel(Parcel in) {
            return new MemoryInfo();
        }

        @Override
        public MemoryInfo[] newArray(int size) {
            return new MemoryInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
    }
}
