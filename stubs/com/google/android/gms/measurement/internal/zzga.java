// Stand-in for the measurement SDK's obfuscated zzga, a component of zzgd that
// br.com.alvonia.gedi.RecyclableLoaderBase.drain runs: zzg() runs its pending work once.
package com.google.android.gms.measurement.internal;

import java.util.ArrayDeque;

public class zzga {
    public final ArrayDeque<Runnable> pending = new ArrayDeque<>();

    public final void zzg() {
        for (Runnable task; (task = pending.poll()) != null; )
            task.run();
    }
}
