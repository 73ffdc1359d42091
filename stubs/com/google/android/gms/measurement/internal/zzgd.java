// Stand-in for the measurement SDK's obfuscated zzgd (its service object): it holds the zzga
// component, and zzR refuses a component that is not there.
package com.google.android.gms.measurement.internal;

public class zzgd {
    public zzga zzn;

    public static void zzR(zzga component) {
        if (component == null)
            throw new IllegalStateException("Component not created");
    }
}
