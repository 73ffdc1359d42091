package com.cylalix.smartpos.service.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The device's network state as the posservice reports it. No field of it is read in the SDK.
 */
public class NetworkInfo implements Parcelable {

    /**
     * Nothing is written to the parcel and nothing is read back, so every NetworkInfo arrives
     * empty whatever the service holds.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public NetworkInfo createFromParcel(Parcel in) {
            return new NetworkInfo();
        }

        @Override
        public NetworkInfo[] newArray(int size) {
            return new NetworkInfo[size];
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
