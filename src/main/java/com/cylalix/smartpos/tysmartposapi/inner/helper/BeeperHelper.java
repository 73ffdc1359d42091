/*
 * Plays a sound from app resources through one shared SoundPool that runs one stream at a time.
 * getInstance builds the instance lazily, once. Each beep call first installs a load-complete
 * listener holding that call's playback settings, then unloads the previous sample and loads the
 * sound again, so playback starts only when the pool reports the new load finished. releaseBeeper
 * frees the pool and clears the instance so the next getInstance starts over.
 */
package com.cylalix.smartpos.tysmartposapi.inner.helper;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.cylalix.smartpos.tysmartposapi.R;

public class BeeperHelper {


    private final Context mContext;
    private SoundPool mSoundPool;

    private static BeeperHelper mBeeperHelper;

    private BeeperHelper(Context context) {
        mContext = context;
        if (mSoundPool == null) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            // With setMaxStreams(1), only one sound plays at a time.
            mSoundPool = new SoundPool.Builder()
                    .setMaxStreams(1)
                    .setAudioAttributes(audioAttributes)
                    .build();
        }
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Plays the sample whose load completed, which may be before load has returned.
                soundPool.play(sampleId, 1, 1, 1, 0, 1.0f);
            }
        });
    }

    /**
     * The context from the first call is kept; contexts passed on later calls are ignored until
     * releaseBeeper clears the instance.
     */
    public static BeeperHelper getInstance(Context context) {
        if (mBeeperHelper == null) {
            synchronized (BeeperHelper.class) {
                if (mBeeperHelper == null) {
                    mBeeperHelper = new BeeperHelper(context);
                }
            }
        }
        return mBeeperHelper;
    }

    /**
     * Holds the id returned by the latest load, which the next beep unloads; it is 0 before the
     * first beep.
     */
    int mVoiceID;

    public void beep() {
        // The listener is replaced before loading, so the completing load plays with this call's
        // settings: full volume on both sides, no repeat and normal rate.
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                soundPool.play(sampleId, 1, 1, 1, 0, 1.0f);
            }
        });
        // Every call loads the sample again and gets a new sample id; the previous beep's sample
        // is unloaded first, so the pool holds one.
        mSoundPool.unload(mVoiceID);
        mVoiceID = mSoundPool.load(mContext, R.raw.beep, 1);

    }

    /**
     * The pool is released and the singleton dropped, so a later getInstance builds a new pool.
     */
    public void releaseBeeper() {
        if (mSoundPool != null) {
            mSoundPool.release();
        }
        mBeeperHelper = null;
    }

    /**
     * volume is used for both left and right; loop is the repeat count handed to play, so 0 plays
     * once and -1 repeats until stopped; rate is the playback speed.
     */
    public void beep(final int loop, final float rate, final float volume) {
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                soundPool.play(sampleId, volume, volume, 1, loop, rate);
            }
        });
        mSoundPool.unload(mVoiceID);
        mVoiceID = mSoundPool.load(mContext, R.raw.beep, 1);
    }


    /**
     * Works like the three-argument beep but loads the given raw resource instead of the built-in
     * beep sound.
     */
    public void beep(int resId, final int loop, final float rate, final float volume) {
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                soundPool.play(sampleId, volume, volume, 1, loop, rate);
            }
        });
        mSoundPool.unload(mVoiceID);
        mVoiceID = mSoundPool.load(mContext, resId, 1);

    }


}
