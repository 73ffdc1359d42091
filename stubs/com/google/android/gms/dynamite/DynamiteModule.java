// Stand-in for the shrinker-made shape of Google Play services' DynamiteModule (no registry serves
// it in this form): only the version-policy callback type that NewlandPrintCallback implements.
package com.google.android.gms.dynamite;

import android.content.Context;

public final class DynamiteModule {
    public interface VersionPolicy {
        interface IVersions {
            int zza(Context context, String moduleId);

            int zzb(Context context, String moduleId, boolean forceStaging);
        }
    }
}
