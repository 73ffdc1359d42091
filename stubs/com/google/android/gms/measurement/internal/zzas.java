package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.zzai;

import okio.Okio;

/**
 * Stand-in for the measurement SDK's event parameters zzas: a Bundle, parcelled as the SafeParcel
 * record zzai's selector 1 reads (the Bundle under id 2).
 */
public class zzas implements Parcelable {
    public static final Parcelable.Creator<zzas> CREATOR = new zzai(1);
    public final Bundle zza;

    public zzas(Bundle bundle) {
        this.zza = bundle;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        int start = Okio.zza(20293, p);
        int field = Okio.zza(2, p);
        p.writeBundle(zza);
        Okio.zzb(field, p);
        Okio.zzb(start, p);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
