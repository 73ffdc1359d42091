// Stand-in for Firebase auth's obfuscated zzq, here only the return type of the measurement
// shape zzgy.zzay() that br.com.alvonia.gedi.RecyclableLoaderBase implements.
package com.google.firebase.auth;

public class zzq {
    public zzq() {
    }
}
