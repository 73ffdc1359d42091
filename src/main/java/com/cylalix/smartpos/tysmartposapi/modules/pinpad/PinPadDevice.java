/*
 * The PIN pad and key-store module's calls. They load transfer, main and work keys. They use DUKPT
 * keys. They build PIN blocks, compute MACs and encrypt data. They handle RSA keys, key pairs,
 * CSRs and certificates. They start the PIN-entry screen, whose outcome arrives through a
 * PinPadResultListener. Many operations come in overloads, where a later form names the key slots
 * as int indexes. Results are int status codes, OperationResult, byte arrays or booleans, and the
 * interface does not fix their meaning.
 */
package com.cylalix.smartpos.tysmartposapi.modules.pinpad;

import com.cylalix.smartpos.tysmartposapi.OperationResult;
import com.cylalix.smartpos.tysmartposapi.inner.model.GetSignResponseEntity;
import com.cylalix.smartpos.tysmartposapi.inner.model.X500Principal;

import java.util.ArrayList;

/**
 * The PIN pad and key calls of TYSmartPosApi, one device module.
 */
public interface PinPadDevice {
    /**
     * A MAC overload with an algorithm mode and a varargs tail. The form further down instead
     * takes the key index first and the algorithm last.
     */
    OperationResult calculateMac(byte[] data, int algoMode, Object... otherParams);
    void cancelPinPad();
    int clearRSAKeys();
    byte[] decrypt(int algorithm, String aliasPrivateKey, byte[] bufCipher);
    OperationResult decryptDataRSA(byte[] afterEncryptDatas);
    boolean deleteCertificate(int certType, String alias);
    boolean deleteKeyPair(String keyReference);
    OperationResult dukptEncrypt(int keyindex, int mode, byte[] data);
    OperationResult dukptGetKsn(int keyindex);
    int dukptKsnIncrease(int keyindex);
    int dukptUpdateKey(int transferKeyIndex, int keyIndex, int keyType, String keyData, String ksn);
    byte[] encrypt(int algorithm, String aliasPrivateKey, byte[] bufPlain);
    /**
     * The two encryptData forms order their arguments differently: here it is index, data, mode
     * and an optional vector; in the later form it is index, mode, data.
     */
    OperationResult encryptData(int keyIndex, byte[] data, int calMode, byte[]... vector);
    OperationResult encryptDataRSA(byte[] data);
    OperationResult encryptKSN(String ksn, String factor);
    byte[] generateCSR(String aliasPrivateKey, X500Principal subject);
    void generateKeyPair(String aliasPrivateKey, int algorithm, int keySize);
    byte[] getCertificate(int certType, String alias, int dataFormat);
    /**
     * The two getEncPinBlock forms differ: this one takes a mode, a format and a random value,
     * while the later one takes a key index and puts pan before the format.
     */
    OperationResult getEncPinBlock(String pin, int mode, int pinFormat, String random, String pan);
    OperationResult getKcv(int keyType, int keyIndex, int keyLen);
    OperationResult getRandom();
    GetSignResponseEntity getSignNum();
    boolean injectPrivateKey(byte[] bufKey, int dataFormat);
    boolean injectPublicKeyCertificate(String alias, String aliasPrivateKey, byte[] bufCert, int dataFormat);
    boolean injectRootCertificate(int certType, String alias, byte[] bufCert, int dataFormat);
    String[] queryCertificates(int certType);
    boolean releaseK21ScreenControl();
    int saveRSAKey(int keyType, byte[] key);
    int selectKeyGroup(int index);
    int setCipherMode(int cipherMode);
    int setEnAlgorithm(int requiredAlgorithm);
    int setInitVector(byte[] initVector);
    OperationResult signRSA(byte[] data);
    /**
     * Returns void, so the PIN entry's result can only come back through the listener. The
     * config's Bundle carries the timeout, sound, PIN mode and bar settings.
     */
    void startPinPad(PinPadConfig pinPadConfig, PinPadResultListener listener);
    boolean switchScreenControlToK21(String[] position, int timeout, int minLen, int maxLen);
    /**
     * updateMainKey has three forms: this one with a kcv, one with transfer and main key indexes
     * plus a kcv, and one with a main key index and no kcv.
     */
    int updateMainKey(String tMk, String kcv);
    int updatePlainMainKey(String tmk);
    int updateTransKey(String tPk);
    int updateWorkKey(int flag, String wk, String checkValue);
    int verifyRSASignature(byte[] afterEncryptDatas, byte[] signatureDatas);
    /**
     * The same as the first startPinPad, plus a raw ArrayList of key information whose element
     * type is not fixed.
     */
    void startPinPad(PinPadConfig pinPadConfig, ArrayList keyInfos, PinPadResultListener listener);
    int updateTransKey(int keyIndex, String sTransferKey);
    int updateMainKey(int transferKeyAreaIndex, int mainKeyAreaIndex, String sMainKey, String kcv);
    /**
     * The index-based work-key update, which names both the main key slot and the work key slot.
     * Another overload takes only a work key index.
     */
    int updateWorkKey(int mainKeyIndex, int workKeyIndex, String sWorkKey, String kcv);
    OperationResult calculateMac(int keyIndex, byte[] data, int algorithm);
    OperationResult encryptData(int keyIndex, int calMode, byte[] data);
    OperationResult getEncPinBlock(int keyIndex, String pin, String pan, int pinFormat);
    int updateMainKey(int mainKeyIndex, String mainKey);
    int updateWorkKey(int workKeyIndex, String workKey);
}
