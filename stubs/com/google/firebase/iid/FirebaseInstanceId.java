// Stand-in for FirebaseInstanceId as gedi.CardInfoReceiver kind 3 uses it: its store and a
// scheduler that runs a sync task after a delay.
package com.google.firebase.iid;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class FirebaseInstanceId {
    public static final Store store = new Store();
    private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    public static void enqueueTaskWithDelaySeconds(SyncTask task, long delaySeconds) {
        scheduler.schedule(task, delaySeconds, TimeUnit.SECONDS);
    }
}
