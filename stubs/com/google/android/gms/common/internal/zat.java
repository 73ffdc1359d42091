package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Play services' zat (read as a SafeParcel field of signin zai); no caller reads anything from it, so it holds nothing. */
public class zat {
    public static final Parcelable.Creator<zat> CREATOR = new Parcelable.Creator<zat>() {
        @Override
        public zat createFromParcel(Parcel p) {
            return new zat();
        }

        @Override
        public zat[] newArray(int n) {
            return new zat[n];
        }
    };
}
