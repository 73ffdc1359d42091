// Stand-in for FirebaseMessaging as gedi.CardInfoReceiver kind 4 uses it: a scheduler that runs a
// sync task after a delay.
package com.google.firebase.messaging;

import com.google.firebase.iid.SyncTask;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class FirebaseMessaging {
    private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    public static void enqueueTaskWithDelaySeconds(SyncTask task, long delaySeconds) {
        scheduler.schedule(task, delaySeconds, TimeUnit.SECONDS);
    }
}
