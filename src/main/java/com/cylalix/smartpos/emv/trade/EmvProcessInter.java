/*
 * Declares the operations of an EMV card transaction as separate steps. These cover kernel setup,
 * application selection, reading application data, offline data authentication, processing
 * restrictions, cardholder verification, risk management, action analysis, issuer authentication,
 * script processing and completion. It also has TLV tag get/set, EC balance and card log reads,
 * listener registration, and the whole-flow entry points emvProcess and process. Those entry
 * points take the transaction data together with a listener that receives the callbacks.
 */
package com.cylalix.smartpos.emv.trade;

import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTransData;
import com.cylalix.smartpos.tysmartposapi.modules.emv.EMVTransListener;

public interface EmvProcessInter {
    int emvApplicationInit();

    /**
     * Selection takes the listener along with the transaction data, so callbacks such as
     * onWaitAppSelect can start at this step.
     */
    int emvApplicationSelection(EMVTransData emvTransData, EMVTransListener emvTransListener);

    void emvCancel();

    int emvCardholderVerification();

    int emvCompletion();

    int emvTerminalRiskManagement();

    int emvGetEcBal(int channelType, byte[] currencyCode, byte[] balanceList, byte[] limitList, byte[] remainBalance);

    byte[] emvGetTlv(int tag);

    int emvIssuerAuthentication(String field39, String field55);

    void emvLogSwitch(boolean isDebug);

    int emvOfflineDataAuthentication();

    int emvProcess(EMVTransData emvTransData, EMVTransListener emvTransListener);

    int emvProcessingRestrictions();

    int emvReadApplicationData();

    int emvReadCardLog(int channelType, int i1, byte[] cardlog);

    int emvScriptProcessing1();

    int emvScriptProcessing2();

    int emvSetTlv(int tag, byte[] value);

    int emvTerminalActionAnalysis();

    int getEmvHashCode();

    void removeListener();

    void setListener(EMVTransListener listener);

    /**
     * Takes the same pair of field39 and field55 strings as emvIssuerAuthentication.
     */
    int tradeResponse(String field39, String field55);

    void process(EMVTransData emvTransData, EMVTransListener emvTransListener);
}
