package com.cylalix.smartpos.emv.inter;

import com.cylalix.smartpos.tysmartposapi.modules.emv.EMVTransListener;

/**
 * The terminal's side of the EMV kernel, called back by the kernel during a transaction: crypto,
 * card I/O, the terminal's AIDs, CAPKs and configuration, the cardholder's PIN and amount, messages
 * and logs. Buffers are filled in place; results are 0 for success (or a length), below 0 for
 * failure.
 */
public interface EmvTerminalInter {
    int emvAlgAes(byte[] pucVector, byte[] pucKey, byte[] pucData, int ucMode);

    int emvAlgDes(byte[] pucVector, byte[] pucKey, byte[] pucData, int ucMode);

    int emvAlgGetRandom(byte[] pucRandom);

    /**
     * A SHA-1 digest is 20 bytes.
     */
    int emvAlgHashSha1(byte[] pHashSrc, byte[] pucHashResult);

    /**
     * An SM3 digest is 32 bytes.
     */
    int emvAlgHashSm3(byte[] pHashSrc, byte[] pucHashResult);

    /**
     * pucE and pucN are the public exponent and modulus.
     */
    int emvAlgRsaPuk(byte[] pucDes, byte[] pucSrc, byte[] pucE, byte[] pucN);

    int emvAlgSm2VerifySign(byte[] pucPuk, byte[] pHashSrc, byte[] pucSign);

    int emvAppConfirm(int ucAppNum, byte[] pucAppData, byte[] pucAppSelected);

    int emvCardNoConfirm(byte[] aucCardNo);

    /**
     * ucChannelType picks the channel for this exchange. pucSend holds the command, and pucRecv is
     * filled in place.
     */
    int emvCardTransmit(int ucChannelType, byte[] pucSend, byte[] pucRecv);

    int emvCertRevolutionCheck(byte[] pTorn, int iPublicKeyIndex, byte[] pRid);

    int emvDeleteAllTornLog();

    int emvDeleteFailLog(byte[] pucTraceNo);

    int emvDeleteTornLogByIndex(int uiIndex);

    int emvDispMsg(byte[] pucUird, int ucOpsStatus);

    int emvExceptionFileCheck(byte[] pTorn, int iPublicKeyIndex);

    int emvGetProgramId(byte[] pucName, byte[] pucDateTime);

    int emvGetSysTimer();

    int emvGetTerminalAID(int uiAidIndex, byte[] pucAIDInfo);

    int emvGetTerminalCapk(byte[] pucRid, int ucCapkIndex, byte[] pucModulus, byte[] pucExponent);

    int emvGetTornLogSum();

    int emvInputAmount(byte[] pucAmount);

    int emvInputPIN(int ucPinType, byte[] pIcPinInfo, int ucEcPinTime);

    int emvKernelConfig(byte[] pucCfg);

    int emvLicenseConfirm(int uiLicenseType, byte[] pszLicense);

    int emvReadTornLogByIndex(int uiIndex, byte[] pucRecord);

    int emvRecvPack(byte[] pucData, byte[] pucBuffer);

    int emvSaveFailLog(byte[] pucTraceNo);

    int emvSaveTornLog(byte[] pucRecord);

    int emvSendPack(int ucCmd, byte[] pucData);

    int emvSetDelayMs(int uiDelayMs);

    /**
     * The only method without a result code.
     */
    void setListener(EMVTransListener listener);
}
