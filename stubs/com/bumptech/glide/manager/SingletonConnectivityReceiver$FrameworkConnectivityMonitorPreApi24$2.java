// Stand-in for the runnable of Glide's pre-API-24 connectivity monitor that gedi.CardInfoReceiver
// kind 2 runs on the monitor's executor: it counts the change on the monitor.
package com.bumptech.glide.manager;

public class SingletonConnectivityReceiver$FrameworkConnectivityMonitorPreApi24$2 implements Runnable {
    private final SingletonConnectivityReceiver$FrameworkConnectivityMonitorPreApi24 monitor;

    public SingletonConnectivityReceiver$FrameworkConnectivityMonitorPreApi24$2(SingletonConnectivityReceiver$FrameworkConnectivityMonitorPreApi24 monitor, int kind) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        synchronized (monitor) {
            monitor.changes++;
        }
    }
}
