// Stand-in for the ads identifier's obfuscated zzi that brackets a ping in gedi.WorkerThread
// kind 3: zzb(tag) tags the calling thread's network traffic, zza() clears the tag.
package com.google.android.gms.internal.ads_identifier;

import android.net.TrafficStats;

public class zzi {
    public static void zzb(int tag) {
        TrafficStats.setThreadStatsTag(tag);
    }

    public static void zza() {
        TrafficStats.clearThreadStatsTag();
    }
}
