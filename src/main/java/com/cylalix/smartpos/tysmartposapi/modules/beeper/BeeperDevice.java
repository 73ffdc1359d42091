package com.cylalix.smartpos.tysmartposapi.modules.beeper;

/**
 * The beeper calls of TYSmartPosApi, one device module.
 */
public interface BeeperDevice {
    void beep();
    void releaseBeeper();
    /**
     * The overloads add a loop count, rate and volume, and then a sound source id.
     */
    void beep(int loop, float rate, float voice);
    void beep(int sourceId, int loop, float rate, float voice);
}
