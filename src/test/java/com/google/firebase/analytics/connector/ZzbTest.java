/*
 * Checks that the event handler in zzb.zza passes the flag of a DataCollectionDefaultChange into
 * the static AnalyticsConnectorImpl.zzc_2, and that the handler throws NullPointerException when
 * zzc_2 is null.
 */
package com.google.firebase.analytics.connector;

import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.events.Event;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class ZzbTest {
    /**
     * The connector is static, so it is cleared after each test to keep one test's instance from
     * reaching the other.
     */
    @After
    public void clear() {
        AnalyticsConnectorImpl.zzc_2 = null;
    }

    @Test
    public void handsADataCollectionChangeToTheConnector() {
        AnalyticsConnectorImpl.zzc_2 = new AnalyticsConnectorImpl();
        // Each event's flag lands in the connector's nested dataCollectionEnabled: first false,
        // then true.
        zzb.zza.handle(new Event(new DataCollectionDefaultChange(false)));
        assertEquals(Boolean.FALSE, AnalyticsConnectorImpl.zzc_2.zza.zza.dataCollectionEnabled);
        zzb.zza.handle(new Event(new DataCollectionDefaultChange(true)));
        assertEquals(Boolean.TRUE, AnalyticsConnectorImpl.zzc_2.zza.zza.dataCollectionEnabled);
    }

    @Test
    public void failsWithoutAConnector() {
        try {
            // With zzc_2 null the handler fails with NullPointerException instead of ignoring the
            // event.
            zzb.zza.handle(new Event(new DataCollectionDefaultChange(true)));
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
