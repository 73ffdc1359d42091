package com.google.firebase.auth;

/** Stand-in for Firebase Auth's FirebaseAuthException: an error code and a message. */
public class FirebaseAuthException extends Exception {
    public final String errorCode;

    public FirebaseAuthException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
