// Stand-in for the measurement SDK's obfuscated zzgy (what a measurement component can reach),
// implemented by br.com.alvonia.gedi.RecyclableLoaderBase.
package com.google.android.gms.measurement.internal;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.firebase.auth.zzq;

public interface zzgy {
    zzet zzaA();

    zzga zzaB();

    Context zzaw();

    Clock zzax();

    zzq zzay();
}
