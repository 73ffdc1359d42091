package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Firebase Auth's zzafl (read as a SafeParcel list in zzv); no caller reads anything from it, so it holds nothing. */
public class zzafl {
    public static final Parcelable.Creator<zzafl> CREATOR = new Parcelable.Creator<zzafl>() {
        @Override
        public zzafl createFromParcel(Parcel p) {
            return new zzafl();
        }

        @Override
        public zzafl[] newArray(int n) {
            return new zzafl[n];
        }
    };
}
