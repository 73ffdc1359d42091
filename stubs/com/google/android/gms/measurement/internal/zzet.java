// Stand-in for the measurement SDK's obfuscated zzet, here only a type zzgy names.
package com.google.android.gms.measurement.internal;

public class zzet {
}
