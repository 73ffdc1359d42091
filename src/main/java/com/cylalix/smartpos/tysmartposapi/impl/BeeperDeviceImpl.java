/*
 * Routes each beep and the beeper's release to the BeeperHelper that BeeperHelper.getInstance
 * returns for this context. The helper is looked up again on every call rather than kept in a
 * field.
 */
package com.cylalix.smartpos.tysmartposapi.impl;

import com.cylalix.smartpos.tysmartposapi.base.BasePos;
import com.cylalix.smartpos.tysmartposapi.inner.helper.BeeperHelper;
import com.cylalix.smartpos.tysmartposapi.modules.beeper.BeeperDevice;

/**
 * Beeper facade over BeeperHelper, created once per process through getInstance().
 */
public class BeeperDeviceImpl extends BasePos implements BeeperDevice {

    /**
     * Created only inside getInstance. The private constructor leaves that as the only way to get
     * an instance.
     */
    private static BeeperDeviceImpl beeperDevice;

    private BeeperDeviceImpl() {
    }

    public static BeeperDeviceImpl getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating one.
        if (beeperDevice == null) {
            synchronized (BeeperDeviceImpl.class) {
                if (beeperDevice == null) {
                    beeperDevice = new BeeperDeviceImpl();
                }
            }
        }
        return beeperDevice;
    }

    @Override
    public void beep() {
        helper().beep();
    }

    @Override
    public void releaseBeeper() {
        helper().releaseBeeper();
    }

    @Override
    public void beep(int loop, float rate, float voice) {
        // Loop count, rate and volume go to the helper unchanged, with no range check here.
        helper().beep(loop, rate, voice);
    }

    @Override
    public void beep(int sourceId, int loop, float rate, float voice) {
        // Same as the three-argument beep, with sourceId passed first to choose the sound.
        helper().beep(sourceId, loop, rate, voice);
    }

    /** The helper of the pool in use: a new one after releaseBeeper. */
    private BeeperHelper helper() {
        return BeeperHelper.getInstance(getContext());
    }
}
