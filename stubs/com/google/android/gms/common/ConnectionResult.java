package com.google.android.gms.common;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Play services' ConnectionResult (read as a SafeParcel field of zak); no caller reads anything from it, so it holds nothing. */
public class ConnectionResult {
    public static final Parcelable.Creator<ConnectionResult> CREATOR = new Parcelable.Creator<ConnectionResult>() {
        @Override
        public ConnectionResult createFromParcel(Parcel p) {
            return new ConnectionResult();
        }

        @Override
        public ConnectionResult[] newArray(int n) {
            return new ConnectionResult[n];
        }
    };
}
