package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One record of the card's transaction log as the old posservice carries it. No field of it is read in the SDK.
 */
public class EMVCardLog implements Parcelable {

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public EMVCardLog createFromParcel(Parcel in) {
            // Nothing is written, so nothing is read: each record comes back as an empty object.
            return new EMVCardLog();
        }

        @Override
        public EMVCardLog[] newArray(int size) {
            return new EMVCardLog[size];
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
