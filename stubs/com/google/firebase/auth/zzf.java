package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Firebase Auth's zzf (read as a SafeParcel field of zzab, zzp and zzv); no caller reads anything from it, so it holds nothing. */
public class zzf {
    public static final Parcelable.Creator<zzf> CREATOR = new Parcelable.Creator<zzf>() {
        @Override
        public zzf createFromParcel(Parcel p) {
            return new zzf();
        }

        @Override
        public zzf[] newArray(int n) {
            return new zzf[n];
        }
    };
}
