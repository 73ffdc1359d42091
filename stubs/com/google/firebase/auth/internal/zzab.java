package com.google.firebase.auth.internal;

import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.TotpMultiFactorInfo;
import com.google.firebase.auth.zzf;

import java.util.List;

/** Stand-in for Firebase Auth's zzab: the multi-factor session: phone factors, provider data, a string, provider info, user data and TOTP factors. */
public class zzab {
    public final List<PhoneMultiFactorInfo> zza;
    public final zzag zzb;
    public final String zzc;
    public final zzf zzd;
    public final zzv zze;
    public final List<TotpMultiFactorInfo> zzf;

    public zzab(List<PhoneMultiFactorInfo> zza, zzag zzb, String zzc, zzf zzd, zzv zze, List<TotpMultiFactorInfo> zzf) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
        this.zzd = zzd;
        this.zze = zze;
        this.zzf = zzf;
    }
}
