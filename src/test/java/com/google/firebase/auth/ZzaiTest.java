/*
 * Round-trips records through the zzai Parcelable creator under Robolectric. Writers fill one
 * Parcel, then readBack rewinds it and reads with a chosen selector, and every read must consume
 * the parcel to its end. Selector 2 reads a zzau event, 3 a zzlk attribute, and 99 a
 * TwitterAuthCredential. A wrong record header or a wrongly typed field raises
 * BadParcelableException.
 */
package com.google.firebase.auth;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.measurement.internal.zzas;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzlk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okio.Okio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ZzaiTest {
    /**
     * JUnit makes a fresh instance per test, so each test gets its own parcel, returned to the
     * pool after the test.
     */
    private final Parcel parcel = Parcel.obtain();

    @After
    public void recycle() {
        parcel.recycle();
    }

    private Object readBack(int selector) {
        // Writers leave the position at the end, so reading must start back at 0.
        parcel.setDataPosition(0);
        Object read = new zzai(selector).createFromParcel(parcel);
        // Ensures the reader consumed every written byte, skipped fields included.
        assertEquals("read to the end", parcel.dataSize(), parcel.dataPosition());
        return read;
    }

    @Test
    public void readsBackWhatItsWritersWrote() {
        Bundle params = new Bundle();
        params.putString("item", "coffee");
        // The event nests a parameter bundle and a long timestamp; all four fields must come back
        // equal.
        zzai.zza(new zzau("purchase", new zzas(params), "app", 1234567890123L), parcel, 0);
        zzau event = (zzau) readBack(2);
        assertEquals("purchase", event.zza);
        assertEquals("coffee", event.zzb.zza.getString("item"));
        assertEquals("app", event.zzc);
        assertEquals(1234567890123L, event.zzd);

        // short (int, long) and long (string) field headers; a null Double is left out
        parcel.setDataSize(0);
        zzai.zza(new zzlk(1, "level", 42L, 7L, null, "gold", "auto", null), parcel);
        zzlk attribute = (zzlk) readBack(3);
        assertEquals(1, attribute.zza);
        assertEquals("level", attribute.zzb);
        assertEquals(42L, attribute.zzc);
        assertEquals(Long.valueOf(7), attribute.zzd);
        assertEquals("gold", attribute.zze);
        assertEquals("auto", attribute.zzf);
        assertNull(attribute.zzg);

        // any other selector reads a Twitter credential; an unknown field is skipped
        parcel.setDataSize(0);
        // The position returned here is handed to Okio.zzb after the fields are written.
        int start = Okio.zza(20293, parcel);
        // Field 2 is written before field 1, and field 9 is unknown. The reader matches fields by
        // id, so order does not matter and field 9 is skipped.
        Okio.writeString(parcel, 2, "secret");
        Okio.writeLongObject(parcel, 9, 5L);
        Okio.writeString(parcel, 1, "token");
        Okio.zzb(start, parcel);
        TwitterAuthCredential credential = (TwitterAuthCredential) readBack(99);
        assertEquals("token", credential.zza);
        assertEquals("secret", credential.zzb);
        // newArray yields a TwitterAuthCredential array of the requested size.
        assertTrue(new zzai(99).newArray(2) instanceof TwitterAuthCredential[]);
    }

    @Test
    public void rejectsARecordOfAnotherShape() {
        // A record begun with 20294 instead of 20293 is refused with BadParcelableException.
        Okio.zza(20294, parcel);
        try {
            readBack(0);
            fail("not an object header");
        } catch (BadParcelableException expected) {
        }
        parcel.setDataSize(0);
        int start = Okio.zza(20293, parcel);
        // Field 1 holds a four-byte int, which the selector-16 reader refuses because it expects a
        // long there.
        Okio.zzc(parcel, 1, 4);
        parcel.writeInt(5);
        Okio.zzb(start, parcel);
        try {
            readBack(16);
            fail("an int where a long belongs");
        } catch (BadParcelableException expected) {
        }
    }
}
