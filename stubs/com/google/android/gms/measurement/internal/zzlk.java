package com.google.android.gms.measurement.internal;

/** Stand-in for the measurement SDK's user attribute zzlk; no caller reads the Float, so it isn't kept. */
public class zzlk {
    public final int zza;
    public final String zzb;
    public final long zzc;
    public final Long zzd;
    public final String zze;
    public final String zzf;
    public final Double zzg;

    public zzlk(int version, String name, long time, Long longValue, Float floatValue, String stringValue, String origin, Double doubleValue) {
        this.zza = version;
        this.zzb = name;
        this.zzc = time;
        this.zzd = longValue;
        this.zze = stringValue;
        this.zzf = origin;
        this.zzg = doubleValue;
    }
}
