/*
 * Checks that SoundUtils.load queues two raw tones in its sound pool and gets one semaphore permit
 * per load the pool reports finished. The Robolectric shadow of that pool fakes the load
 * callbacks. Afterwards each stored sample id plays only its own tone.
 */
package com.newland.pos.sdk.util;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Arrays;

import admz.admz.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SoundUtilsTest {
    @Test
    public void loadsBothTonesAndReleasesOnePermitPerFinishedLoad() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SoundUtils sounds = new SoundUtils();
        sounds.load(context);
        ShadowSoundPool pool = shadowOf(sounds.soundPool);

        // the tones are real WAV resources; the pool reports each load finished
        for (int tone : new int[] {R.raw.alert_tone, R.raw.success_tone}) {
            // Fewer than two permits exist until both loads are reported. A failed tryAcquire(2)
            // takes no permit, so this check leaves the count unchanged.
            assertFalse(sounds.semaphore.tryAcquire(2));
            byte[] head = new byte[12];
            try (InputStream in = context.getResources().openRawResource(tone)) {
                // readFully throws EOFException if the resource is shorter than 12 bytes, so a
                // truncated file fails here.
                new DataInputStream(in).readFully(head);
            }
            assertArrayEquals("RIFF".getBytes(), Arrays.copyOf(head, 4));
            pool.notifyResourceLoaded(tone, true);
        }
        // This consumes the two permits the two finished loads released.
        assertTrue(sounds.semaphore.tryAcquire(2));

        // key 1 is the alert's sample, key 2 the success tone's
        sounds.soundPool.play((Integer) sounds.soundId.get(1), 1, 1, 1, 0, 1);
        assertTrue(pool.wasResourcePlayed(R.raw.alert_tone));
        assertFalse(pool.wasResourcePlayed(R.raw.success_tone));
        sounds.soundPool.play((Integer) sounds.soundId.get(2), 1, 1, 1, 0, 1);
        assertTrue(pool.wasResourcePlayed(R.raw.success_tone));
    }
}
