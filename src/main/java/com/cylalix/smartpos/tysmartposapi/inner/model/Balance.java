package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An electronic-cash balance as the old posservice carries it. No field of it is read in the SDK.
 */
public class Balance implements Parcelable {

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Balance createFromParcel(Parcel in) {
            return new Balance();
        }

        @Override
        public Balance[] newArray(int size) {
            return new Balance[size];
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
