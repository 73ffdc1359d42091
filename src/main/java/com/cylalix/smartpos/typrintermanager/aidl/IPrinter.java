package com.cylalix.smartpos.typrintermanager.aidl;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The printer-manager service of older terminals (bound by action
 * com.cylalix.smartpos.typrintermanager.PRINT_SERVICE). Status codes: 0 ready, 1 out of paper,
 * -1/-2/-3 error, -11 low battery, -12 overheated.
 */
public interface IPrinter extends IInterface {
    void startPrint() throws RemoteException;

    int getPrinterDeviceStatus() throws RemoteException;

    int printBitmap(Bitmap bitmap) throws RemoteException;

    /**
     * line goes over as a plain int; neither side checks its range.
     */
    void feedPaper(int line) throws RemoteException;
}
