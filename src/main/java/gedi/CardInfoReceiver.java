/*
 * Broadcast receiver that serves several handlers. On each broadcast it picks one by classId and
 * casts target to the type that handler needs. The connectivity cases wait until a SyncTask's
 * device is online, enqueue an immediate sync, then unregister and drop their target so they act
 * once. The other cases forward to a connectivity monitor or a registrar, parse a hex card record
 * into a DeviceMonitor, or copy a battery level into a GediPrinter. registerReceiver casts target
 * to SyncTask in both branches, so it suits only such targets.
 */
package gedi;

import admz.admz.S30MainActivity$1$1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import br.com.alvonia.Logger;
import br.com.alvonia.gedi.BroadcastRegistrar;

import com.bumptech.glide.manager.SingletonConnectivityReceiver$FrameworkConnectivityMonitorPreApi24;
import com.bumptech.glide.manager.SingletonConnectivityReceiver$FrameworkConnectivityMonitorPreApi24$2;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.Store;
import com.google.firebase.iid.SyncTask;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Arrays;

public final class CardInfoReceiver extends BroadcastReceiver
{
    // selects which of the merged receivers this instance acts as
    public final int classId;
    /**
     * Cast to a different type in each case, so it must match classId. Cases 3 and 4 set it to
     * null after unregistering, which turns any later broadcast into a no-op.
     */
    public Object target;

    public CardInfoReceiver(Object target, int classId){
        this.classId = classId;
        this.target = target;
    }

    /**
     * Same as the Object overload; the Runnable type only narrows what callers may pass.
     */
    public CardInfoReceiver(Runnable target, int classId){
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onReceive(Context ctx, Intent intent1){
        switch(this.classId){
            case 4:
                if (this.target != null)
                {
                    SyncTask syncTask = (SyncTask)this.target;
                    // While offline nothing happens, so the receiver stays registered and tries
                    // again on the next connectivity broadcast.
                    if (syncTask.isDeviceConnected())
                    {
                        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG) || (Build.VERSION.SDK_INT == Build.VERSION_CODES.M && Log.isLoggable("FirebaseMessaging", Log.DEBUG))) {
                            Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.");
                        }
                        SyncTask syncTask2 = (SyncTask)this.target;
                        ((FirebaseMessaging)syncTask2.iid).getClass();
                        FirebaseMessaging.enqueueTaskWithDelaySeconds(syncTask2, 0L);
                        SyncTask syncTask3 = (SyncTask)this.target;
                        // The context comes from target, so unregistering has to happen before
                        // target is cleared.
                        syncTask3.getContext().unregisterReceiver(this);
                        this.target = null;
                    }
                }
                break;
            // Same flow as case 4, but for the instance-id SyncTask, with logs under its own tag.
            case 3:
                if (this.target != null)
                {
                    SyncTask syncTask4 = (SyncTask)this.target;
                    if (syncTask4.isDeviceConnected())
                    {
                        Store store = FirebaseInstanceId.store;
                        if (Log.isLoggable("FirebaseInstanceId", Log.DEBUG) || (Build.VERSION.SDK_INT == Build.VERSION_CODES.M && Log.isLoggable("FirebaseInstanceId", Log.DEBUG))) {
                            Log.d("FirebaseInstanceId", "Connectivity changed. Starting background sync.");
                        }
                        SyncTask syncTask5 = (SyncTask)this.target;
                        ((FirebaseInstanceId)syncTask5.iid).getClass();
                        FirebaseInstanceId.enqueueTaskWithDelaySeconds(syncTask5, 0L);
                        SyncTask syncTask6 = (SyncTask)this.target;
                        syncTask6.getContext().unregisterReceiver(this);
                        this.target = null;
                    }
                }
                break;
            case 2:
                SingletonConnectivityReceiver$FrameworkConnectivityMonitorPreApi24 frameworkConnectivityMonitorPreApi24 = (SingletonConnectivityReceiver$FrameworkConnectivityMonitorPreApi24)this.target;
                frameworkConnectivityMonitorPreApi24.getClass();
                // The work is handed to the shared executor instead of running on the broadcast
                // thread.
                SingletonConnectivityReceiver$FrameworkConnectivityMonitorPreApi24.EXECUTOR.execute(new SingletonConnectivityReceiver$FrameworkConnectivityMonitorPreApi24$2(frameworkConnectivityMonitorPreApi24, 2));
                break;
            case 1:
                ((BroadcastRegistrar)this.target).onChange();
                break;
            case 0:
                try {
                    // Any exception in decoding or parsing, including a read of index 0 on an
                    // empty array, is caught below and only printed, and cardData stays as it was.
                    byte[] k = HexCodec.decode(intent1.getStringExtra("cardInfo"));
                    Logger log = DeviceMonitor.logger;
                    log.getClass();
                    // Only records whose first byte is 2 are parsed; any other record is ignored
                    // without a log.
                    if(k[0] == 2){
                        // bytes 2..4 hold the lengths of the three segments that start at offset 5
                        if(k.length < 5 || k[2] < 0 || k[3] < 0 || k[4] < 0 || (k[2] + k[3] + k[4]) > k.length - 5){
                            ((DeviceMonitor)this.target).getClass();
                            // A bad length is only logged, and the previous cardData is kept.
                            log.info("Received card broadcast. Wrong length.");
                        } else {
                            // Example: an 11-byte record with lengths 3, 2 and 1 passes, because
                            // the sum of 6 fits the 6 bytes after the header, and it yields
                            // segments [5,8), [8,10) and [10,11). The negative checks matter
                            // because Java bytes are signed, so a length byte above 127 reads as
                            // negative.
                            synchronized(((DeviceMonitor)this.target).lock) {
                                ((DeviceMonitor)this.target).cardData = new S30MainActivity$1$1(19);
                                ((DeviceMonitor)this.target).cardData.firstSegment = Arrays.copyOfRange(k, 5, (k[2]) + 5);
                                ((DeviceMonitor)this.target).cardData.secondSegment = Arrays.copyOfRange(k, (k[2]) + 5, (k[3]) + ((k[2]) + 5));
                                ((DeviceMonitor)this.target).cardData.thirdSegment = Arrays.copyOfRange(k, (k[3]) + ((k[2]) + 5), (k[4]) + ((k[3]) + ((k[2]) + 5)));
                                ((DeviceMonitor)this.target).getClass();
                            }
                        }
                    }
                } catch(Exception e){
                    e.printStackTrace();
                }
            break;
            // Any classId not listed above treats target as a GediPrinter; a broadcast without a
            // level extra stores 0.
            default:
                ((GediPrinter)this.target).batteryLevel = intent1.getIntExtra("level", 0);
            break;
        }
    }

    /**
     * Both branches register for connectivity changes on the SyncTask's context and differ only in
     * the log tag they write.
     */
    public final void registerReceiver(){
        switch(this.classId){
            case 3:
                Store store = FirebaseInstanceId.store;
                if (Log.isLoggable("FirebaseInstanceId", Log.DEBUG) || (Build.VERSION.SDK_INT == Build.VERSION_CODES.M && Log.isLoggable("FirebaseInstanceId", Log.DEBUG))) {
                    Log.d("FirebaseInstanceId", "Connectivity change received registered");
                }
                IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                SyncTask syncTask = (SyncTask)this.target;
                syncTask.getContext().registerReceiver(this, filter);
                break;
            default:
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG) || (Build.VERSION.SDK_INT == Build.VERSION_CODES.M && Log.isLoggable("FirebaseMessaging", Log.DEBUG))) {
                    Log.d("FirebaseMessaging", "Connectivity change received registered");
                }
                IntentFilter filter2 = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                SyncTask syncTask2 = (SyncTask)this.target;
                syncTask2.getContext().registerReceiver(this, filter2);
                break;
        }
    }
}
