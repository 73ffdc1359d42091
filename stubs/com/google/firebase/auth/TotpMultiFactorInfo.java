package com.google.firebase.auth;

import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzagh;

/** Stand-in for Firebase Auth's TotpMultiFactorInfo: uid, display name, enrollment time and the TOTP info. */
public class TotpMultiFactorInfo {
    public static final Parcelable.Creator<TotpMultiFactorInfo> CREATOR = new zzai(28);
    public final String zza;
    public final String zzb;
    public final long zzc;
    public final zzagh zzd;

    public TotpMultiFactorInfo(String zza, String zzb, long zzc, zzagh zzd) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
        this.zzd = zzd;
    }
}
