// Stand-in for Glide's pre-API-24 connectivity monitor: the executor that gedi.CardInfoReceiver
// kind 2 hands the connectivity change to.
package com.bumptech.glide.manager;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SingletonConnectivityReceiver$FrameworkConnectivityMonitorPreApi24 {
    public static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    /** Connectivity changes seen so far. */
    public int changes;
}
