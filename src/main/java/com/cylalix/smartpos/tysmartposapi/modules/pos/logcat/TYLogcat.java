/*
 * Starts and stops a log capture handled by the PACKAGE_TY_SETTINGS package, talking to it only
 * through intents. startLogcat turns a LogcatFilter into service-start extras. stopLogcat
 * broadcasts a stop or cancel action, waits briefly, then looks under LOG_PATH for a zipped log
 * and returns its path. The two calls share no state in this class; the constants name the target
 * package, the actions and the log folder.
 */
package com.cylalix.smartpos.tysmartposapi.modules.pos.logcat;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import com.cylalix.smartpos.tysmartposapi.inner.api.TerminalApi;

import java.io.File;
import java.util.List;

public class TYLogcat {
    public static final String LOG_PATH = Environment.getExternalStorageDirectory().getPath() +
            File.separator + "TYLog";
    public static final String APP_STOP_ACTION = "com.cylalix.smartpos.applogservice.APP_STOP";
    public static final String APP_CANCEL_ACTION = "com.cylalix.smartpos.applogservice.APP_CANCEL";
    public static final String LOG_SWITCH_ACTION = "com.cylalix.smartpos.applogservice.LOG_SERVICE";

    public static final String PACKAGE_TY_SETTINGS = "com.cylalix.smartpos.tysettings";

    /**
     * Returns true once the service start request has been made without throwing. Any exception,
     * including a null filter or a refused service start, is printed and gives false.
     */
    public boolean startLogcat(Context context, LogcatFilter filter) {
        try{
            Intent intent = new Intent();
            intent.setPackage(PACKAGE_TY_SETTINGS);
            intent.setAction(LOG_SWITCH_ACTION);
            // Each condition becomes one string extra, named after its type. Because LogcatFilter
            // allows at most a Package and a Level together, at most two such extras are set.
            List conditions = filter.getConditions();
            intent.putExtra("isRemote",filter.isRemote());
            intent.putExtra("timeout",filter.getTimeout());
            for (int i = 0; i < conditions.size(); i++) {
                Object condition = conditions.get(i);
                if (condition instanceof LogcatFilter$Package) {
                    intent.putExtra("packageName", ((LogcatFilter$Package)condition).getPkgName());
                } else if (condition instanceof LogcatFilter$Tag) {
                    intent.putExtra("tag", ((LogcatFilter$Tag)condition).getTag());
                } else if (condition instanceof LogcatFilter$Key) {
                    intent.putExtra("key", ((LogcatFilter$Key)condition).getKey());
                } else if (condition instanceof LogcatFilter$Level) {
                    intent.putExtra("level", ((LogcatFilter$Level)condition).getLevel());
                } else if (condition instanceof LogcatFilter$Pid) {
                    intent.putExtra("pid", ((LogcatFilter$Pid)condition).getPid());
                }
            }
            // From Android O onward, startForegroundService is used so that the start is allowed
            // when the caller is not in the foreground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * When sendZipLog is true, the APP_STOP_ACTION broadcast is sent, otherwise APP_CANCEL_ACTION.
     * Either way the returned string is based on LOG_PATH.
     */
    public String stopLogcat(Context context, TerminalApi terminalApi, boolean sendZipLog) {
        Intent intent = new Intent();
        intent.setPackage(PACKAGE_TY_SETTINGS);
        if (sendZipLog) {
            intent.setAction(APP_STOP_ACTION);
        } else {
            intent.setAction(APP_CANCEL_ACTION);
        }
        context.sendBroadcast(intent);

        // wait() must be called while holding this object's monitor, or it throws
        // IllegalMonitorStateException. The 100 ms pause gives the receiver time to react before
        // the folder is listed.
        synchronized(this) {
            try {
                this.wait(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // The first name that starts with "allLog" and ends with ".zip" is appended. Example:
        // {"a.txt", "allLog_1.zip"} gives LOG_PATH + "/allLog_1.zip".
        String[] files = terminalApi.querySystemFile(LOG_PATH);
        String filePath = LOG_PATH;
        if (files != null && files.length > 0) {
            for(int index = 0; index < files.length; ++index) {
                String file = files[index];
                if (file.startsWith("allLog") && file.endsWith(".zip")) {
                    filePath +=  "/" + file;
                    break;
                }
            }
        }

        // With a null or empty listing, or no matching name, this is LOG_PATH itself. Callers can
        // tell the cases apart only by the ".zip" suffix.
        return filePath;
    }
}
