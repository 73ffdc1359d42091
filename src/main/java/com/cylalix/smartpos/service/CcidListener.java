/*
 * Binder callback taking a slot number, length byte and data; returns bytes.
 */
package com.cylalix.smartpos.service;

import android.os.IInterface;
import android.os.RemoteException;

public interface CcidListener extends IInterface {
    abstract public byte[] onCcidReceived(byte slotNumber, byte length, byte[] data) throws RemoteException;
}
