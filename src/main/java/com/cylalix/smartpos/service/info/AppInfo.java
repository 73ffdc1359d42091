package com.cylalix.smartpos.service.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One installed app as the posservice reports it. No field of it is read in the SDK.
 */
public class AppInfo implements Parcelable {

    /**
     * Nothing is written to the parcel and nothing is read back, so every AppInfo arrives empty
     * whatever the service holds.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            return new AppInfo();
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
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
