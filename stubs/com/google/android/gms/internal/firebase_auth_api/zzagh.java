package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Firebase Auth's zzagh (read as a SafeParcel field of TotpMultiFactorInfo); no caller reads anything from it, so it holds nothing. */
public class zzagh {
    public static final Parcelable.Creator<zzagh> CREATOR = new Parcelable.Creator<zzagh>() {
        @Override
        public zzagh createFromParcel(Parcel p) {
            return new zzagh();
        }

        @Override
        public zzagh[] newArray(int n) {
            return new zzagh[n];
        }
    };
}
