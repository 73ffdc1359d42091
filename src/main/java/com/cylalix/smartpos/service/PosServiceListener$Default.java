/*
 * Supplies a do-nothing PosServiceListener: every void callback returns at once, every int
 * callback returns 0, and the callbacks that return objects, as well as asBinder, return null. An
 * instance can be installed through PosServiceListener$Stub.setDefaultImpl. The proxy calls that
 * fallback when a transaction is not handled remotely.
 */
package com.cylalix.smartpos.service;

import android.os.IBinder;

import java.util.List;

public class PosServiceListener$Default implements PosServiceListener {
    public void onSearchMagCard(byte[] searchCardResultData) {
    }

    public void onSearchRFCard(byte[] searchCardResultData) {
    }

    public void onSearchSmartCard(int errorState) {
    }

    public int onWaitAppSelect(List appNameList, boolean isFirstSelect) {
        return 0;
    }

    public int onConfirmEC() {
        return 0;
    }

    public int onConfirmCardNo(String cardNo) {
        return 0;
    }

    public int onCertVerfiy(String certifCate_type, String certifCate_no) {
        return 0;
    }

    public PINResult onCardHolderPwd(boolean isOnlineFlag, int pinInputResult) {
        return null;
    }

    public OnlineResult onOnlineProc() {
        return null;
    }

    public void onTransResult(int state, String desc) {
    }

    public void getChannelType(int type) {
    }

    public void onPbocTerGetInputDisp(byte[] retData) {
    }

    public void onGetPinBlock(byte[] pinBlockResult) {
    }

    public void onSecurityChipStarted(byte[] data) {
    }

    /**
     * Returning null means no binder stands behind this object.
     */
    public IBinder asBinder() {
        return null;
    }
}
