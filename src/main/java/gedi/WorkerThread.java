/*
 * Thread whose run body is chosen by classId, which is fixed at construction, with payload cast to
 * the type that body needs. Several bodies poll a device service's setParams every 500 ms until it
 * returns 0. The others send one HTTP ping built from a parameter map, run a wrapped Runnable at
 * lowered priority, or create the shared GEDI instance once. The ActiveResources$1 and HashMap
 * constructors fix classId to 2 and 3.
 */
package gedi;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import br.com.alvonia.gedi.GEDI;

import com.bumptech.glide.load.engine.ActiveResources$1;
import com.google.android.gms.internal.ads_identifier.zzi;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class WorkerThread extends Thread
{
    public final int classId;
    public final Object payload;

    public WorkerThread(Object payload, int classId){
        this.classId = classId;
        this.payload = payload;
    }

    public WorkerThread(ActiveResources$1 a1, Runnable r){
        super(r);
        this.classId = 2;
        this.payload = a1;
    }

    public WorkerThread(HashMap h){
        this.classId = 3;
        this.payload = h;
    }
    
    @Override
    public final void run(){
        switch(this.classId){
            // Retries every 500 ms until setParams returns 0 and never gives up; after an
            // exception too, so a missing service is not asked again at once.
            case 4:
                int status = -1;
                do {
                    try{
                        status = ((PrinterHolder)this.payload).driver.setParams(1, 1);
                        // The sleep comes after the call, so even a result of 0 waits 500 ms
                        // before the loop ends. An interrupt is caught like any other exception
                        // and does not stop the polling.
                        Thread.sleep(500);
                    } catch(Exception ex){
                        PrinterHolder.log.getClass();
                        try{
                            Thread.sleep(500);
                        } catch(InterruptedException ie){
                        }
                    }
                } while(status != 0);
                break;

            case 3:
                // Every value in the map must be a String: the cast runs outside the try, so any
                // other value type ends the thread with a ClassCastException.
                Map parameters = (Map)this.payload;
                Uri.Builder uriBuilder = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();
                // Parameters follow the fixed id query, URL-encoded by the Uri builder, in the
                // map's iteration order.
                for (String param : (Set<String>) parameters.keySet()) {
                    uriBuilder.appendQueryParameter(param, (String) parameters.get(param));
                }
                String uriStr = uriBuilder.build().toString();
                try {
                    try {
                        zzi.zzb(263);
                        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(uriStr).openConnection();
                        try {
                            int responseCode = httpURLConnection.getResponseCode();
                            // Only 2xx counts as success: 204 passes silently, while 302 or 500 is
                            // logged as a warning. The response body is never read.
                            if (responseCode < 200 || responseCode >= 300) {
                                StringBuilder sb = new StringBuilder(uriStr.length() + 65);
                                sb.append("Received non-success response code ");
                                sb.append(responseCode);
                                sb.append(" from pinging URL: ");
                                sb.append(uriStr);
                                Log.w("HttpUrlPinger", sb.toString());
                            }
                        } finally {
                            // Runs whether or not getResponseCode throws, so the connection is
                            // released before the outer catches log the error.
                            httpURLConnection.disconnect();
                        }
                    } catch (IndexOutOfBoundsException e) {
                        String message = e.getMessage();
                        StringBuilder sb2 = new StringBuilder(uriStr.length() + 32 + String.valueOf(message).length());
                        sb2.append("Error while parsing ping URL: ");
                        sb2.append(uriStr);
                        sb2.append(". ");
                        sb2.append(message);
                        Log.w("HttpUrlPinger", sb2.toString(), e);
                    } catch (IOException | RuntimeException e2) {
                        String message2 = e2.getMessage();
                        StringBuilder sb3 = new StringBuilder(uriStr.length() + 27 + String.valueOf(message2).length());
                        sb3.append("Error while pinging URL: ");
                        sb3.append(uriStr);
                        sb3.append(". ");
                        sb3.append(message2);
                        Log.w("HttpUrlPinger", sb3.toString(), e2);
                    }
                } finally {
                    // Paired with the call made before connecting, and runs on every exit path,
                    // failures included.
                    zzi.zza();
                }
                break;

            case 2:
                // Priority 9 is below the default of 0, so the Runnable passed to the
                // ActiveResources$1 constructor runs in the background.
                android.os.Process.setThreadPriority(9);
                super.run();
                break;

            case 1:
                // Checking and creating under GEDI.instanceLock means concurrent starts build only
                // one GediManager, and an existing instance is kept as it is.
                synchronized (GEDI.instanceLock) {
                    if (GEDI.instance == null) {
                        GEDI.instance = new GediManager((Context)this.payload);
                    }
                }
                break;

            case 0:
                int result = -1;
                do {
                    try{
                        // Same poll as case 4, with arguments 4 and 1 on the DeviceMonitor
                        // transport; it loops for as long as 0 never comes back.
                        result = ((DeviceMonitor)this.payload).transport.setParams(4, 1);
                        Thread.sleep(500);
                    } catch(Exception e){
                        DeviceMonitor.logger.getClass();
                        try{
                            Thread.sleep(500);
                        } catch(InterruptedException ie){
                        }
                    }
                } while(result != 0);
            break;

            default:
                // Here the sleep comes first, so the first call waits 500 ms. An interrupt during
                // that sleep is swallowed and the loop goes on.
                int status2 = -1;
                do {
                    try{
                        Thread.sleep(500);
                        status2 = ((CardReaderController)this.payload).service.setParams(2, 1);
                    } catch(Exception ex){
                        CardReaderController.log.getClass();
                    }
                } while(status2 != 0);
            break;
        }
    }
}
