/*
 * Declares the callback contract that the stub, the proxy and the do-nothing default all
 * implement. It has fourteen methods, and each throws RemoteException because a call may cross
 * processes through PosServiceListener$Stub$Proxy.
 */
package com.cylalix.smartpos.service;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface PosServiceListener extends IInterface {
    void getChannelType(int type) throws RemoteException;

    /**
     * The result may be null; over Binder, null is sent as a 0 marker instead of an object.
     */
    PINResult onCardHolderPwd(boolean isOnlineFlag, int pinInputResult) throws RemoteException;

    int onCertVerfiy(String certifCate_type, String certifCate_no) throws RemoteException;

    int onConfirmCardNo(String cardNo) throws RemoteException;

    int onConfirmEC() throws RemoteException;

    void onGetPinBlock(byte[] pinBlockResult) throws RemoteException;

    OnlineResult onOnlineProc() throws RemoteException;

    void onPbocTerGetInputDisp(byte[] retData) throws RemoteException;

    void onSearchMagCard(byte[] searchCardResultData) throws RemoteException;

    void onSearchRFCard(byte[] searchCardResultData) throws RemoteException;

    void onSearchSmartCard(int errorState) throws RemoteException;

    void onSecurityChipStarted(byte[] data) throws RemoteException;

    void onTransResult(int state, String desc) throws RemoteException;

    /**
     * The list is sent with writeStringList, so it must hold String elements; the receiving side
     * gets an ArrayList of strings.
     */
    int onWaitAppSelect(List appNameList, boolean isFirstSelect) throws RemoteException;
}
