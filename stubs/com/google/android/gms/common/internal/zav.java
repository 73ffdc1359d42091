package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Play services' zav (read as a SafeParcel field of signin zak); no caller reads anything from it, so it holds nothing. */
public class zav {
    public static final Parcelable.Creator<zav> CREATOR = new Parcelable.Creator<zav>() {
        @Override
        public zav createFromParcel(Parcel p) {
            return new zav();
        }

        @Override
        public zav[] newArray(int n) {
            return new zav[n];
        }
    };
}
