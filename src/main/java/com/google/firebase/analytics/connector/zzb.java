/*
 * Takes the enabled flag from a data collection default change and passes it through the
 * connector's static instance, read under a lock on the connector class.
 */
package com.google.firebase.analytics.connector;

import _COROUTINE._BOUNDARY;

import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

// Passes data collection default changes on to the shared analytics connector.
public final class zzb implements EventHandler {
	/**
	 * Single shared instance; the handler holds no state.
	 */
	public static final zzb zza = new zzb();
	@Override
	public final void handle(Event event) {
		boolean enabled = ((DataCollectionDefaultChange) event.payload).enabled;
		synchronized (AnalyticsConnectorImpl.class) {
			AnalyticsConnectorImpl connector = AnalyticsConnectorImpl.zzc_2;
			_BOUNDARY.checkNotNull(connector);
			connector.zza.zza.zzI(enabled);
		}
	}
}
