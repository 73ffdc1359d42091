package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The terminal's EMV configuration as the old posservice carries it. No field of it is read in the SDK.
 */
public class EMVTermConfig implements Parcelable {

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public EMVTermConfig createFromParcel(Parcel in) {
            return new EMVTermConfig();
        }

        @Override
        public EMVTermConfig[] newArray(int size) {
            return new EMVTermConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
