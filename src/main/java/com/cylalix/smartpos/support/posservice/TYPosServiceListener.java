/*
 * Receives callbacks from the older POS service interface and records card-search results in
 * PosEvent's static fields. It marks the security chip as started in TYUpdate and passes each
 * event to a listener if one is set. The listener fields start null, so events that arrive before
 * the setters run are only logged and recorded. Every EMV-transaction callback is a stub that does
 * nothing and returns 0 or null.
 */
package com.cylalix.smartpos.support.posservice;

import com.cylalix.smartpos.service.OnlineResult;
import com.cylalix.smartpos.service.PINResult;
import com.cylalix.smartpos.service.PosServiceListener$Stub;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYCardSearchedListener;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYSecurityChipStartedListener;
import com.cylalix.smartpos.tysmartposapi.ccid.model.PosEvent;
import com.cylalix.smartpos.tysmartposapi.modules.upgrade.firmwareupdate.TYUpdate;
import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

import java.util.List;

public class TYPosServiceListener extends PosServiceListener$Stub {

    private final String TAG = TYPosServiceListener.class.getSimpleName();

    private TYCardSearchedListener mCardSearchedListener;
    private TYSecurityChipStartedListener mSecurityChipStartedListener;

    @Override
    public void onSearchMagCard(byte[] cardData)  {
        TYLog.i(TAG, ">>> onSearchMagCard <<<");
        TYLog.i(TAG, "cardData : " + GPMethods.bytesToHexString(cardData));
        if (mCardSearchedListener != null) mCardSearchedListener.onMAGCardSearched(cardData);
    }

    @Override
    public void onSecurityChipStarted(byte[] data)  {
        TYLog.i(TAG, ">>> onSecurityChipStarted <<<");
        TYLog.i(TAG, "data : " + GPMethods.bytesToHexString(data));
        // The flag is set before the listener runs and is not cleared anywhere in this class.
        TYUpdate.isSecurityChipStart = true;
        if(mSecurityChipStartedListener != null) mSecurityChipStartedListener.onSecurityChipStarted(data);
    }

    @Override
    public void onSearchSmartCard(int status) {
        TYLog.i(TAG, ">>> onSearchSmartCard <<<");
        TYLog.i(TAG, "status : " + status);
        // Event type 3 marks a contact card, the same number TYPosServiceListenerV30 uses for this
        // event.
        PosEvent.eventType = 0x3;
        PosEvent.icStatus = status;
        if(mCardSearchedListener != null) mCardSearchedListener.onICCardSearched(status);
    }

    @Override
    public void onSearchRFCard(byte[] status) {
        TYLog.d(TAG, ">>> onSearchRFCard <<<");
        TYLog.i(TAG, "status : " + GPMethods.bytesToHexString(status));
        // Only the first status byte is kept and then narrowed back to a byte for the listener; 5
        // is the contactless type, as in the V30 listener.
        PosEvent.eventType = 5;
        PosEvent.nfcStatus = status[0];
        if (mCardSearchedListener != null) mCardSearchedListener.onRFCardSearched((byte)PosEvent.nfcStatus);
    }

    /**
     * Returns 0 whatever the candidate list holds; the other int callbacks below also return a
     * fixed 0.
     */
    @Override
    public int onWaitAppSelect(List candList, boolean isFirstSelect) {
        return 0;
    }

    @Override
    public void onPbocTerGetInputDisp(byte[] InputMode) {

    }

    @Override
    public void onTransResult(int ret, String msg) {

    }

    @Override
    public int onConfirmCardNo(String AppSelectedName) {
        return 0;
    }

    @Override
    public void onGetPinBlock(byte[] pinblockbyte) {

    }

    /**
     * No PIN result is produced; onOnlineProc likewise returns null.
     */
    @Override
    public PINResult onCardHolderPwd(boolean bOnlinePin, int iPinLeftTimes) {
        return null;
    }

    @Override
    public OnlineResult onOnlineProc() {
        return null;
    }

    @Override
    public void getChannelType(int channel) {

    }

    @Override
    public int onCertVerfiy(String Certlen, String CertNo) {
        return 0;
    }

    @Override
    public int onConfirmEC() {
        return 0;
    }

    /**
     * A listener can be set or replaced at any time, and the new one receives only later events.
     */
    public void setCardSearchedListener(TYCardSearchedListener mCardSearchedListener) {
        this.mCardSearchedListener = mCardSearchedListener;
    }

    public void setSecurityChipStartedListener(TYSecurityChipStartedListener mSecurityChipStartedListener) {
        this.mSecurityChipStartedListener = mSecurityChipStartedListener;
    }

}
