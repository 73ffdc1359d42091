/*
 * Feeds broadcast extras into a PrinterHolder, and the integer given at construction decides which
 * extra is read: 0 reads nothing, 1 passes the printer_c extra on as a closed flag, and any other
 * value passes the battery level extra.
 */
package gedi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

public final class PrinterStatusReceiver extends BroadcastReceiver
{
    private final static int PRINT_CLOSED = 1;

    private final int INSTANCE;
    public final PrinterHolder printer;


    public PrinterStatusReceiver(PrinterHolder printer, int instance)
    {
        this.INSTANCE = instance;
        this.printer = printer;
    }


    @Override
    public void onReceive(Context context, Intent intent)
    {
        switch (INSTANCE) {

            case 0:
                // nothing is read for this kind
                break;

            case PRINT_CLOSED:
                // A missing extra reads as 0 and so counts as not closed; only the exact value 1
                // means closed.
                int closed = intent.getIntExtra("printer_c", 0);
                printer.setPrinterClosed(closed == 1);
                break;

            default:
                // A missing level extra reads as 0.
                printer.setBatteryLevel(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0));
                break;
        }
    }
}
