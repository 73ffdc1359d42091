package com.cylalix.smartpos.typrintermanager;

import android.os.IInterface;
import android.os.RemoteException;

import com.cylalix.smartpos.printerreceipt.PrinterResult;
import com.cylalix.smartpos.printerreceipt.ReceiptObject;

/**
 * The printer-manager service of v30 terminals (component
 * com.cylalix.smartpos.typrintermanager/.PrinterService): it prints a receipt object and reports
 * the printer's state.
 */
public interface IPrinterInterface extends IInterface {
    /**
     * Its reply holds no result; the proxy returns nothing and reads no int after the exception
     * header.
     */
    void enableDebug(boolean enable) throws RemoteException;

    PrinterResult checkPrinterStatus() throws RemoteException;

    PrinterResult print(ReceiptObject receipt) throws RemoteException;
}
