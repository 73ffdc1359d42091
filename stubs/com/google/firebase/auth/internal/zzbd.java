package com.google.firebase.auth.internal;

import android.os.Parcelable;

import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.TotpMultiFactorInfo;
import com.google.firebase.auth.zzai;

import java.util.List;

/** Stand-in for Firebase Auth's zzbd: the phone and the TOTP factors. */
public class zzbd {
    public static final Parcelable.Creator<zzbd> CREATOR = new zzai(19);
    public final List<PhoneMultiFactorInfo> zza;
    public final List<TotpMultiFactorInfo> zzb;

    public zzbd(List<PhoneMultiFactorInfo> zza, List<TotpMultiFactorInfo> zzb) {
        this.zza = zza;
        this.zzb = zzb;
    }
}
