package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Firebase Auth's token response zzafe: it holds the access token. */
public class zzafe {
    public final String zza;

    public zzafe(String accessToken) {
        this.zza = accessToken;
    }

    public static final Parcelable.Creator<zzafe> CREATOR = new Parcelable.Creator<zzafe>() {
        @Override
        public zzafe createFromParcel(Parcel p) {
            return new zzafe(p.readString());
        }

        @Override
        public zzafe[] newArray(int n) {
            return new zzafe[n];
        }
    };
}
