/*
 * Answers every EMV transaction callback with a fixed value, so a transaction can run without any
 * user interaction. Application selection always returns 1, and the card number, certificate,
 * amount and EC prompts all return 0. Only an online PIN request gets a PINResult; an offline
 * request gets null. Offline PIN notices and display messages are ignored, and the final result is
 * only logged.
 */
package com.cylalix.smartpos.emv.trade;

import com.cylalix.smartpos.tysmartposapi.inner.model.PINResult;
import com.cylalix.smartpos.tysmartposapi.modules.emv.EMVTransListener;
import com.cylalix.smartpos.tysmartposapi.modules.emv.TransResult;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

import java.util.List;

public class DefaultListener implements EMVTransListener {
    @Override
    public int onWaitAppSelect(List<String> appList, boolean isFirstSelect) {
        // Returns 1 whatever the list holds and whether or not this is the first selection.
        return 1;
    }

    @Override
    public int onConfirmCardNo(String cardNo) {
        return 0;
    }

    @Override
    public void onOffLinePinVerify(boolean success) {
    }

    @Override
    public void onOffLinePinLastTimeVerify(int pintimes) {
    }

    @Override
    public PINResult onCardHolderPwd(boolean onlinePIN, int pinTryCount) {
        // For an online PIN this builds a result with code 0 and a new 8-byte PIN data array.
        if (onlinePIN) {
            PINResult pinResult = new PINResult();
            pinResult.setResultCode(0);
            pinResult.setPindata(new byte[8]);
            return pinResult;
        }
        // For an offline PIN the callback returns null rather than a PINResult.
        return null;
    }

    @Override
    public int onCertVerfiy(String certType, String certNo) {
        return 0;
    }

    @Override
    public long onInputAmount() {
        return 0;
    }

    @Override
    public int onConfirmEC() {
        return 0;
    }

    @Override
    public void onEmvTerGetInputDisp(byte[] message) {
    }

    @Override
    public void onTransResult(int retCode, TransResult transResult) {
        // The final status code and result object are only written to the debug log.
        TYLog.d("DefaultListener", "onTransResult in --> \nstatus = " + retCode + "\ntransResult = " + transResult);
    }

}
