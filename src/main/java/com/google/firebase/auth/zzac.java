/*
 * Auth exception passing its error code and message straight to FirebaseAuthException.
 */
package com.google.firebase.auth;

public class zzac extends FirebaseAuthException {
	public zzac(String errorCode, String message) {
		super(errorCode, message);
	}
}
