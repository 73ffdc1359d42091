package com.google.firebase.auth.internal;

import android.os.Parcelable;

import com.google.firebase.auth.zzai;

/** Stand-in for Firebase Auth's zzr: the user info: seven strings and a flag, in constructor order. */
public class zzr {
    public static final Parcelable.Creator<zzr> CREATOR = new zzai(22);
    public final String zza;
    public final String zzb;
    public final String zzc;
    public final String zzd;
    public final String zze;
    public final String zzf;
    public final boolean zzg;
    public final String zzh;

    public zzr(String zza, String zzb, String zzc, String zzd, String zze, String zzf, boolean zzg, String zzh) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
        this.zzd = zzd;
        this.zze = zze;
        this.zzf = zzf;
        this.zzg = zzg;
        this.zzh = zzh;
    }
}
