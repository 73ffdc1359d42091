package com.google.firebase.auth;

/** Stand-in for Firebase Auth's PlayGamesAuthCredential: the server auth code. */
public class PlayGamesAuthCredential {
    public final String zza;

    public PlayGamesAuthCredential(String zza) {
        this.zza = zza;
    }
}
