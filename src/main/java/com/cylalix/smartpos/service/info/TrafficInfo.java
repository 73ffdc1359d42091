package com.cylalix.smartpos.service.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The data traffic of a time span as the posservice reports it. No field of it is read in the SDK.
 */
public class TrafficInfo implements Parcelable {

    /**
     * Nothing is written to the parcel and nothing is read back, so every TrafficInfo arrives
     * empty whatever the service holds.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public TrafficInfo createFromParcel(Parcel in) {
            return new TrafficInfo();
        }

        @Override
        public TrafficInfo[] newArray(int size) {
            return new TrafficInfo[size];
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
