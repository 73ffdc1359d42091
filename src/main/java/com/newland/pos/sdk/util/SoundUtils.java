/*
 * load creates a SoundPool and starts loading two raw tone resources, mapping keys 1 and 2 to the
 * returned sound ids. A semaphore created with no permits gains one permit each time a sample
 * finishes loading. A caller can acquire it to wait for loading. The fields stay null until load
 * runs.
 */
package com.newland.pos.sdk.util;

import admz.admz.R;

import android.content.Context;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.concurrent.Semaphore;

public final class SoundUtils {
    public static SoundUtils INSTANCE;
    public Semaphore semaphore;
    public HashMap soundId;
    public SoundPool soundPool;

    public final void load(Context context) {
        this.soundPool = new SoundPool.Builder().build();
        this.soundId = new HashMap();
        this.semaphore = new Semaphore(0);
        SoundPool soundPool = this.soundPool;
        // The listener is attached before either load call, so no completion can fire unseen.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public final void onLoadComplete(SoundPool soundPool, int i2, int i3) {
                // Each finished sample adds one permit, so two acquires wait for both tones.
                SoundUtils.this.semaphore.release();
            }
        });
        HashMap hashMap = this.soundId;
        // Key 1 maps to the alert tone and key 2 to the success tone; the values are SoundPool
        // sound ids, not resource ids.
        hashMap.put(1, soundPool.load(context, R.raw.alert_tone, 1));
        hashMap.put(2, soundPool.load(context, R.raw.success_tone, 1));
    }

}
