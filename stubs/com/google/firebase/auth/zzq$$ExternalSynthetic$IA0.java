// Stand-in for a shrinker-generated helper class of the original build (zzq$$ExternalSynthetic$IA0),
// which exists in no library. Its mapping is not known; the one caller only puts the result into a
// log line, so the code is written as its decimal text.
package com.google.firebase.auth;

public final class zzq$$ExternalSynthetic$IA0 {
    public static String stringValueOf$6(int value) {
        return String.valueOf(value);
    }
}
