package com.google.firebase.auth.internal;

import android.os.Parcelable;

import com.google.firebase.auth.zzai;

/** Stand-in for Firebase Auth's zzn: two strings and a flag. */
public class zzn {
    public static final Parcelable.Creator<zzn> CREATOR = new zzai(20);
    public final String zza;
    public final String zzb;
    public final boolean zzc;

    public zzn(String zza, String zzb, boolean zzc) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
    }
}
