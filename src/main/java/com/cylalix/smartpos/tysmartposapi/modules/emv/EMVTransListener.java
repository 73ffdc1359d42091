package com.cylalix.smartpos.tysmartposapi.modules.emv;

import com.cylalix.smartpos.tysmartposapi.inner.model.PINResult;

import java.util.List;

/**
 * The app's side of an EMV transaction: the kernel asks it to choose an application, confirm the
 * card number, enter a PIN, verify a certificate, enter an amount, confirm electronic cash, shows
 * messages, and reports the result.
 */
public interface EMVTransListener {
    int onWaitAppSelect(List<String> appList, boolean isFirstSelect);

    int onConfirmCardNo(String cardNo);

    void onOffLinePinVerify(boolean success);

    void onOffLinePinLastTimeVerify(int pinTimes);

    /**
     * The only callback that answers with a PINResult; onlinePin tells which kind of PIN is asked
     * for.
     */
    PINResult onCardHolderPwd(boolean onlinePin, int pinTryCount);

    int onCertVerfiy(String certType, String certNo);

    /**
     * Answers with a long, the same type EMVTransData uses for its amounts.
     */
    long onInputAmount();

    int onConfirmEC();

    void onEmvTerGetInputDisp(byte[] message);

    void onTransResult(int status, TransResult transResult);
}
