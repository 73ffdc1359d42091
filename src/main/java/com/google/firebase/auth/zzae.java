/*
 * Component factory that forwards its five qualified fields and the given argument to the auth
 * registrar's component builder on each create call.
 */
package com.google.firebase.auth;

import androidx.appcompat.widget.TooltipPopup;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;

public final class zzae implements ComponentFactory {
	public Qualified zza;
	public Qualified zzb;
	public Qualified zzc;
	public Qualified zzd;
	public Qualified zze;
	@Override
	public final Object create(TooltipPopup popup) {
		return FirebaseAuthRegistrar._lambda$getComponents$0(zza, zzb, zzc, zzd, zze, popup);
	}
}
