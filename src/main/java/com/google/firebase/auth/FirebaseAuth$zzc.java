/*
 * Same callback as its parent, also accepting status reports, which it ignores.
 */
package com.google.firebase.auth;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.internal.zzao;

public final class FirebaseAuth$zzc extends FirebaseAuth$zza implements zzao {
	public FirebaseAuth$zzc(FirebaseAuth auth) { super(auth); }
	@Override public final void zza(Status status) {}
}
