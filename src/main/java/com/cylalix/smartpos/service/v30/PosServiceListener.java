/*
 * Binder callback delivering an integer event code with a byte-array payload.
 */
package com.cylalix.smartpos.service.v30;

import android.os.IInterface;
import android.os.RemoteException;

public interface PosServiceListener extends IInterface {

    abstract public void onPosEvent(int event, byte[] data) throws RemoteException;
}
