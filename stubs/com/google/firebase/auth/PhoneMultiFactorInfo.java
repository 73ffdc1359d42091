package com.google.firebase.auth;

import android.os.Parcelable;

/** Stand-in for Firebase Auth's PhoneMultiFactorInfo: uid, display name, enrollment time and phone number. */
public class PhoneMultiFactorInfo {
    public static final Parcelable.Creator<PhoneMultiFactorInfo> CREATOR = new zzai(26);
    public final String zza;
    public final String zzb;
    public final long zzc;
    public final String zzd;

    public PhoneMultiFactorInfo(String zza, String zzb, long zzc, String zzd) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
        this.zzd = zzd;
    }
}
