package com.google.firebase.auth.internal;

import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzafe;
import com.google.android.gms.internal.firebase_auth_api.zzafl;
import com.google.firebase.auth.zzai;
import com.google.firebase.auth.zzf;

import java.util.List;

/** Stand-in for Firebase Auth's user data zzv: the thirteen values zzai's selector 23 reads. */
public class zzv {
    public static final Parcelable.Creator<zzv> CREATOR = new zzai(23);
    public zzafe zza;
    public zzr zzb;
    public String zzc;
    public String zzd;
    public List<zzr> zze;
    public List<String> zzf;
    public String zzg;
    public Boolean zzh;
    public zzx zzi;
    public boolean zzj;
    public zzf zzk;
    public zzbd zzl;
    public List<zzafl> zzm;
}
