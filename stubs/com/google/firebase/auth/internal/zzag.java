package com.google.firebase.auth.internal;

import android.os.Parcelable;

import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.TotpMultiFactorInfo;
import com.google.firebase.auth.zzai;

import java.util.List;

/** Stand-in for Firebase Auth's zzag: two strings, the phone and the TOTP factors and the user data. */
public class zzag {
    public static final Parcelable.Creator<zzag> CREATOR = new zzai(18);
    public String zza;
    public String zzb;
    public List<PhoneMultiFactorInfo> zzc;
    public List<TotpMultiFactorInfo> zzd;
    public zzv zze;
}
