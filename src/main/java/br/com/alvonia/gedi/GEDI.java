package br.com.alvonia.gedi;

import android.content.Context;

/**
 * The GEDI SDK entry. The instance is built by a worker thread (gedi.WorkerThread kind 1), which
 * sets {@link #instance} under {@link #instanceLock} once the terminal's services are connected.
 */
public class GEDI {
    /** How long getInstance waits for the worker thread to finish the start-up, in 10 ms steps. */
    private static final int START_WAIT_STEPS = 500;

    public static volatile GEDI instance;
    public static final Object instanceLock = new Object();

    /**
     * Returns the instance the worker thread builds, waiting for it up to 5 seconds; null
     * when the start-up has not finished by then. The start-up waits for onServiceConnected, which
     * Android delivers on the main thread, so a call from the main thread can only time out.
     */
    public static GEDI getInstance(Context context) {
        // instance is volatile, so the worker's write is seen here without taking instanceLock.
        // The loop stops as soon as it is set, after at most 500 × 10 ms = 5 s plus scheduling
        // delay.
        for (int step = 0; instance == null && step < START_WAIT_STEPS; step++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller and returns whatever instance holds
                // now, possibly null.
                Thread.currentThread().interrupt();
                break;
            }
        }
        return instance;
    }
}
