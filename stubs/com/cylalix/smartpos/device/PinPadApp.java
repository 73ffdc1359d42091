/*
 * Stand-in for the cylalix terminal's PIN-pad app (package com.cylalix.tysecuritypin), a device app
 * that cannot be had here. Installed from outside (install()): the activity manager hands it the
 * intents of its keyboard activities (keyboard.main, keyboard.custom.main) through an activity
 * monitor, and its receiver takes the cancel broadcast. At each entry the cardholder does what
 * cardholder() was told, in order: types a PIN (one key-down broadcast per digit with the count so
 * far, then the PIN block the secure element forms with its PIN key), "bypass" (confirms without
 * a PIN), "cancel" or "timeout"; with nothing told the entry stays open until the cancel broadcast.
 * Results go out as the keyboard.result broadcast with its int "type": -1 with "pinblock" (hex),
 * 20 bypass, 21 cancelled, 22 timed out, 23 key down with "count", 24 cancelled by broadcast,
 * -255 when the secure element could not form the PIN block.
 */
package com.cylalix.smartpos.device;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class PinPadApp extends Instrumentation.ActivityMonitor {
    public static final String KEYBOARD = "com.cylalix.tysecuritypin.keyboard.main";
    public static final String CUSTOM_KEYBOARD = "com.cylalix.tysecuritypin.keyboard.custom.main";
    public static final String CANCEL = "com.cylalix.tysecuritypin.cancel";
    public static final String RESULT = "com.cylalix.tysecuritypin.keyboard.result";

    private final Terminal t;
    private Context context;
    private final Deque<String> cardholder = new ArrayDeque<>();
    /** The keyboard intents the app was started with. */
    public final List<Intent> started = new ArrayList<>();
    private boolean entryOpen;

    public PinPadApp(Terminal terminal) {
        t = terminal;
    }

    public void install(Instrumentation instrumentation, Context context) {
        this.context = context;
        instrumentation.addMonitor(this);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                synchronized (PinPadApp.this) {
                    if (entryOpen) {
                        entryOpen = false;
                        send(24);
                    }
                }
            }
        }, new IntentFilter(CANCEL), Context.RECEIVER_EXPORTED);
    }

    /** What the cardholder does at the next entry: the PIN typed, or "bypass", "cancel", "timeout". */
    public synchronized void cardholder(String action) {
        cardholder.add(action);
        if (entryOpen) answer();
    }

    @Override
    public Instrumentation.ActivityResult onStartActivity(Intent intent) {
        if (!KEYBOARD.equals(intent.getAction()) && !CUSTOM_KEYBOARD.equals(intent.getAction())) {
            return null;
        }
        synchronized (this) {
            started.add(intent);
            entryOpen = true;
            if (!cardholder.isEmpty()) answer();
        }
        return new Instrumentation.ActivityResult(Activity.RESULT_OK, null);
    }

    private void answer() {
        String action = cardholder.poll();
        entryOpen = false;
        switch (action) {
            case "bypass": send(20); break;
            case "cancel": send(21); break;
            case "timeout": send(22); break;
            default:
                for (int i = 1; i <= action.length(); i++) {
                    context.sendBroadcast(new Intent(RESULT).putExtra("type", 23).putExtra("count", i));
                }
                try {
                    context.sendBroadcast(new Intent(RESULT).putExtra("type", -1)
                            .putExtra("pinblock", SmartCard.hex(t.keys.pinPadBlock(action))));
                } catch (Exception e) {
                    send(-255);
                }
        }
    }

    private void send(int type) {
        context.sendBroadcast(new Intent(RESULT).putExtra("type", type));
    }
}
