package br.com.alvonia.gedi;

import android.content.Context;
import android.os.SystemClock;

/**
 * The GEDI SDK entry. The instance is built by a worker thread (gedi.WorkerThread kind 1), which
 * sets {@link #a} under {@link #b} once the terminal's services are connected.
 */
public class GEDI {
    /** How long getInstance waits for the worker thread to finish the start-up. */
    private static final long START_TIMEOUT_MS = 5000;

    public static volatile GEDI a;
    public static final Object b = new Object();

    /**
     * Returns the instance the worker thread builds, waiting for it up to START_TIMEOUT_MS; null
     * when the start-up has not finished by then. The start-up waits for onServiceConnected, which
     * Android delivers on the main thread, so a call from the main thread can only time out.
     */
    public static GEDI getInstance(Context context) {
        long end = SystemClock.uptimeMillis() + START_TIMEOUT_MS;
        while (a == null && SystemClock.uptimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return a;
    }
}
