// Stand-in for Play services' Clock, here only the type that the measurement shape zzgy names.
package com.google.android.gms.common.util;

public interface Clock {
}
