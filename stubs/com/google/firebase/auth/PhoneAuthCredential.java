package com.google.firebase.auth;

/** Stand-in for Firebase Auth's PhoneAuthCredential: the four strings and the flag it is built with. */
public class PhoneAuthCredential {
    public final String zza;
    public final String zzb;
    public final String zzc;
    public final String zzd;
    public final boolean zze;

    public PhoneAuthCredential(String zza, String zzb, String zzc, String zzd, boolean zze) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
        this.zzd = zzd;
        this.zze = zze;
    }
}
