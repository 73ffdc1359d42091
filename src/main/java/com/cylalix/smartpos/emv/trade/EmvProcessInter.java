package com.cylalix.smartpos.emv.trade;

import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTransData;
import com.cylalix.smartpos.tysmartposapi.modules.emv.EMVTransListener;

/**
 * EMV kernel steps; the int-returning methods report a status code, and the step methods are
 * listed apart from the whole-flow calls emvProcess and process.
 */
public interface EmvProcessInter {
    int emvApplicationInit();

    /**
     * Takes the transaction data and the listener that receives the callbacks during selection.
     */
    int emvApplicationSelection(EMVTransData eMVTransData, EMVTransListener eMVTransListener);

    void emvCancel();

    int emvCardholderVerification();

    int emvCompletion();

    int emvTerminalRiskManagement();

    /**
     * The four byte arrays are caller-supplied buffers; their meaning is not defined here.
     */
    int emvGetEcBal(int i, byte[] bArr, byte[] bArr2, byte[] bArr3, byte[] bArr4);

    byte[] emvGetTlv(int i);

    int emvIssuerAuthentication(String str, String str2);

    void emvLogSwitch(boolean z);

    int emvOfflineDataAuthentication();

    int emvProcess(EMVTransData eMVTransData, EMVTransListener eMVTransListener);

    int emvProcessingRestrictions();

    int emvReadApplicationData();

    int emvReadCardLog(int i, int i2, byte[] bArr);

    int emvScriptProcessing1();

    int emvScriptProcessing2();

    int emvSetTlv(int i, byte[] bArr);

    int emvTerminalActionAnalysis();

    int getEmvHashCode();

    void removeListener();

    void setListener(EMVTransListener eMVTransListener);

    int tradeResponse(String str, String str2);

    void process(EMVTransData eMVTransData, EMVTransListener eMVTransListener);
}
