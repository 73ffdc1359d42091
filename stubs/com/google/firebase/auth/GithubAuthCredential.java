package com.google.firebase.auth;

/** Stand-in for Firebase Auth's GithubAuthCredential: the GitHub token. */
public class GithubAuthCredential {
    public final String zza;

    public GithubAuthCredential(String zza) {
        this.zza = zza;
    }
}
