package com.google.android.gms.measurement.internal;

/** Stand-in for the measurement SDK's event record zzau: name, parameters, origin and time. */
public class zzau {
    public final String zza;
    public final zzas zzb;
    public final String zzc;
    public final long zzd;

    public zzau(String name, zzas params, String origin, long time) {
        this.zza = name;
        this.zzb = params;
        this.zzc = origin;
        this.zzd = time;
    }
}
