/*
 * Receives the v30 POS service's single event callback and dispatches on its type: security-chip
 * start, magnetic card, contactless card or contact card found. The type of every event is stored
 * in PosEvent first, even for types with no case, which then do nothing else. Card events also
 * update the shared ATR in CardReaderHelper and, for chip cards, the EMV type flags before the
 * optional listener is called.
 */
package com.cylalix.smartpos.support.posservice;

import com.cylalix.smartpos.emv.function.EmvTerminalImpl;
import com.cylalix.smartpos.service.v30.PosServiceListener$Stub;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYCardSearchedListener;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYSecurityChipStartedListener;
import com.cylalix.smartpos.tysmartposapi.ccid.model.PosEvent;
import com.cylalix.smartpos.tysmartposapi.inner.helper.CardReaderHelper;
import com.cylalix.smartpos.tysmartposapi.modules.upgrade.firmwareupdate.TYUpdate;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

public class TYPosServiceListenerV30 extends PosServiceListener$Stub {
    private final String TAG = TYPosServiceListenerV30.class.getSimpleName();

    private TYCardSearchedListener mCardSearchedListener;
    private TYSecurityChipStartedListener mSecurityChipStartedListener;

    @Override
    public void onPosEvent(int type, byte[] data) {
        TYLog.i(TAG, "type : " + type);
        TYLog.i(TAG, "data : " + data);
        PosEvent.eventType = type;
        switch (type) {
            case 11:
                TYLog.d(TAG, ">>> security chip started <<<");
                TYUpdate.isSecurityChipStart = true;
                if (mSecurityChipStartedListener != null) mSecurityChipStartedListener.onSecurityChipStarted(data);
                break;
            case 2:
                TYLog.d(TAG, ">>> onSearchMagCard <<<");
                // A magnetic card has no ATR, so the stored ATR is cleared before the listener
                // runs.
                CardReaderHelper.cardAtr.setAtr(null);
                if (mCardSearchedListener != null) mCardSearchedListener.onMAGCardSearched(data);
                break;
            case 5:
                // 非接触卡检测
                TYLog.d(TAG, ">>> onSearchRFCard <<<");
                // The status is the third byte, so data must hold at least three bytes; the whole
                // array is then kept as the ATR.
                byte nfcStatus = data[2];
                EmvTerminalImpl.isRF = true;
                PosEvent.nfcStatus = nfcStatus;
                CardReaderHelper.cardAtr.setAtr(data);
                if (mCardSearchedListener != null) mCardSearchedListener.onRFCardSearched(nfcStatus);
                break;
            case 3:
                // 接触卡检测
                TYLog.d(TAG, ">>> onSearchSmartCard <<<");
                // For non-negative bytes the remainder by 16 keeps the low four bits, e.g. 0x23
                // gives 3; a negative byte such as 0x93 (-109) gives -13.
                int status = data[2] % 16;
                // isIC and isRF are only set to true here and are not reset in this class.
                EmvTerminalImpl.isIC = true;
                PosEvent.icStatus = status;
                CardReaderHelper.cardAtr.setAtr(data);
                if (mCardSearchedListener != null) mCardSearchedListener.onICCardSearched(status);
                break;
        }
    }

    public void setCardSearchedListener(TYCardSearchedListener mCardSearchedListener) {
        this.mCardSearchedListener = mCardSearchedListener;
    }

    public void setSecurityChipStartedListener(TYSecurityChipStartedListener mSecurityChipStartedListener) {
        this.mSecurityChipStartedListener = mSecurityChipStartedListener;
    }


}
