package com.google.android.gms.measurement.internal;

import java.util.Arrays;
import java.util.List;

/** Stand-in for the measurement SDK's app metadata zzq: it keeps its 26 values in order. */
public class zzq {
    public final List<Object> values;

    public zzq(String a, String b, String c, String d, long e, long f, String g, boolean h, boolean i, long j,
            String k, long l, long m, int n, boolean o, boolean p, String q, Boolean r, long s, List t,
            String u, String v, String w, String x, boolean y, long z) {
        this.values = Arrays.asList(a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z);
    }
}
