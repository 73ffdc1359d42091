package com.google.android.gms.signin.internal;

import java.util.List;

/** Stand-in for Play services sign-in's zag: a string and a list of strings. */
public class zag {
    public final String zza;
    public final List<String> zzb;

    public zag(String token, List<String> scopes) {
        this.zza = token;
        this.zzb = scopes;
    }
}
