/*
 * Callback that applies a response to a user, then passes both to the wrapped FirebaseAuth with a
 * true flag.
 */
package com.google.firebase.auth;

import _COROUTINE._BOUNDARY;

import com.google.android.gms.internal.firebase_auth_api.zzafe;
import com.google.firebase.auth.internal.zzg;

public class FirebaseAuth$zza implements zzg {
	/**
	 * Set once in the constructor and used by zza.
	 */
	public final FirebaseAuth zza;
	public FirebaseAuth$zza(FirebaseAuth auth) {
		this.zza = auth;
	}
	@Override
	public final void zza(zzafe response, FirebaseUser user) {
		_BOUNDARY.checkNotNull(response);
		_BOUNDARY.checkNotNull(user);
		user.zza(response);
		zza.zza(user, response, true);
	}
}
