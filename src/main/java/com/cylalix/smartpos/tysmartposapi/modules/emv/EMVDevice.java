/*
 * The EMV kernel's calls. They manage AID tables (a general one plus contact-only and
 * contactless-only ones, each with update, get and clear) and the CAPK table. They read and write
 * the terminal configuration as an EMVTermConfig. They give TLV access by integer tag, either
 * plain or as a String encrypted under a key id. A transaction can run as one emvProcess call
 * driven through an EMVTransListener, or step by step through the other emv methods, whose names
 * follow the EMV stages.
 */
package com.cylalix.smartpos.tysmartposapi.modules.emv;

import com.cylalix.smartpos.tysmartposapi.inner.model.Balance;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTermConfig;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTransData;

import java.util.List;

/**
 * The EMV calls of TYSmartPosApi, one device module.
 */
public interface EMVDevice {
    boolean clearAID();
    boolean clearCAPK();
    boolean clearIcAID();
    boolean clearRfAID();
    int emvApplicationInit();
    /**
     * Takes the same EMVTransData and listener as emvProcess, but returns an int status instead of
     * nothing.
     */
    int emvApplicationSelection(EMVTransData emvTransData, EMVTransListener emvTransListener);
    void emvCancel();
    int emvCardholderVerification();
    int emvCompletion();
    /**
     * Takes the host's field 39 and field 55 as Strings, the same parameters as tradeResponse.
     */
    int emvIssuerAuthentication(String field39, String field55);
    int emvOfflineDataAuthentication();
    void emvProcess(EMVTransData emvTransData, EMVTransListener emvTransListener);
    int emvProcessingRestrictions();
    int emvReadApplicationData();
    int emvScriptProcessing1();
    int emvScriptProcessing2();
    int emvTerminalActionAnalysis();
    int emvTerminalRiskManagement();
    /**
     * The AID, CAPK and card-log lists are raw Lists. The signature does not fix their element
     * type.
     */
    List getAID();
    List getCAPK();
    List getEmvCardLog(int channelType, EMVTransListener emvTransListener);
    int getEmvHashCode();
    String getEmvKernelVersion();
    List getIcAID();
    List getRfAID();
    EMVTermConfig getTermConfig();
    byte[] getTlv(int tag);
    /**
     * The encrypted TLV getters return a String and take a key id plus an optional vector through
     * varargs. The plain ones return bytes.
     */
    String getTlvEncrypted(int tag, int keyId, byte[]... vector);
    byte[] getTlvList(int[] taglist);
    String getTlvListEncrypted(int[] taglist, int keyId, byte[]... vector);
    byte[] getTlvValue(int tag);
    String getTlvValueEncrypted(int tag, int keyId, byte[]... vector);
    Balance queryECBalance(int channelType);
    void setEmvLogSwitch(boolean isDebug);
    boolean setTermConfig(EMVTermConfig emvTermConfig);
    int setTlv(int tag, byte[] data);
    int tradeResponse(String field39, String field55);
    boolean updateAID(byte[] aid);
    boolean updateCAPK(byte[] capk);
    boolean updateIcAID(byte[] aid);
    boolean updateRfAID(byte[] aid);
}
