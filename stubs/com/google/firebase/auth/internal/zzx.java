package com.google.firebase.auth.internal;

import android.os.Parcelable;

import com.google.firebase.auth.zzai;

/** Stand-in for Firebase Auth's zzx: two times. */
public class zzx {
    public static final Parcelable.Creator<zzx> CREATOR = new zzai(16);
    public final long zza;
    public final long zzb;

    public zzx(long zza, long zzb) {
        this.zza = zza;
        this.zzb = zzb;
    }
}
