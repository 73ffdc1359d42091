/*
 * Sends each EMV transaction step to one shared EmvProcessImpl, and each AID or CAPK list change
 * to TerminalApi, which passes it to the posservice. Tag reads are built on getTlv: getTlvValue
 * strips the tag and length bytes, getTlvList joins several tags, and the three encrypted variants
 * pass one of these results through the PIN pad's encryptData. The terminal configuration is kept
 * as a system file, with a bundled properties asset used when that file does not exist.
 */
package com.cylalix.smartpos.tysmartposapi.impl;

import com.cylalix.smartpos.emv.inter.EmvInterface;
import com.cylalix.smartpos.emv.trade.EmvProcessImpl;
import com.cylalix.smartpos.tysmartposapi.OperationResult;
import com.cylalix.smartpos.tysmartposapi.base.BasePos;
import com.cylalix.smartpos.tysmartposapi.inner.model.Balance;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTermConfig;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTransData;
import com.cylalix.smartpos.tysmartposapi.modules.emv.EMVDevice;
import com.cylalix.smartpos.tysmartposapi.modules.emv.EMVTransListener;
import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * EMV facade over EmvProcessImpl (the kernel's transaction steps and tags) and the terminal's
 * AID and CAPK lists, created once per process through getInstance(). Tags are read whole: tag,
 * length and value.
 */
public class EMVDeviceImpl extends BasePos implements EMVDevice {

    /** The terminal's EMV configuration, hex TLV, as the kernel reads it. */
    private static final String TERM_CONFIG = "/data/system/termConfig.txt";
    private static EMVDeviceImpl emvDevice;
    /**
     * Set once in the constructor, and every transaction and tag method below uses this one
     * object.
     */
    private final EmvProcessImpl mEmvProcess;

    private EMVDeviceImpl() {
        // getDeviceApi, getTerminalApi and getContext are inherited from BasePos. This runs only
        // under getInstance's lock.
        mEmvProcess = EmvProcessImpl.getInstance(getDeviceApi(), getTerminalApi(), getContext());
    }

    public static EMVDeviceImpl getInstance() {
        if (emvDevice == null) {
            synchronized (EMVDeviceImpl.class) {
                if (emvDevice == null) {
                    emvDevice = new EMVDeviceImpl();
                }
            }
        }
        return emvDevice;
    }

    /*-----------------AID and CAPK lists, one hex entry each-----------------*/
    @Override
    public boolean clearAID() {
        getTerminalApi().clearAIDParam();
        // Always returns true, because clearAIDParam returns nothing that could report a failure;
        // the other clear methods work the same way.
        return true;
    }

    @Override
    public boolean clearCAPK() {
        getTerminalApi().clearCAPKParam();
        return true;
    }

    @Override
    public boolean clearIcAID() {
        getTerminalApi().clearIcAIDParam();
        return true;
    }

    @Override
    public boolean clearRfAID() {
        getTerminalApi().clearRfAIDParam();
        return true;
    }

    @Override
    public boolean updateAID(byte[] aid) {
        // Null or empty input gives false before anything reaches the terminal. Otherwise the
        // bytes are passed on as a single hex string, one entry per call.
        if (aid == null || aid.length == 0) {
            return false;
        }
        getTerminalApi().addAid(GPMethods.bytesToHexString(aid));
        return true;
    }

    @Override
    public boolean updateCAPK(byte[] capk) {
        if (capk == null || capk.length == 0) {
            return false;
        }
        getTerminalApi().addCapk(GPMethods.bytesToHexString(capk));
        return true;
    }

    @Override
    public boolean updateIcAID(byte[] aid) {
        if (aid == null || aid.length == 0) {
            return false;
        }
        getTerminalApi().addIcAid(GPMethods.bytesToHexString(aid));
        return true;
    }

    @Override
    public boolean updateRfAID(byte[] aid) {
        if (aid == null || aid.length == 0) {
            return false;
        }
        getTerminalApi().addRfAid(GPMethods.bytesToHexString(aid));
        return true;
    }

    @Override
    public List getAID() {
        // The list from TerminalApi is returned as is, and its elements are byte[] by
        // TerminalApi's signature.
        return getTerminalApi().getAids();
    }

    @Override
    public List getCAPK() {
        return getTerminalApi().getCapks();
    }

    @Override
    public List getIcAID() {
        return getTerminalApi().getIcAids();
    }

    @Override
    public List getRfAID() {
        return getTerminalApi().getRfAids();
    }

    /*-----------------transaction-----------------*/
    @Override
    public void emvProcess(EMVTransData emvTransData, EMVTransListener emvTransListener) {
        // Runs the flow with the given listener. The methods below let a caller run the same steps
        // one at a time, each returning the kernel's int code unchanged.
        mEmvProcess.process(emvTransData, emvTransListener);
    }

    @Override
    public int emvApplicationSelection(EMVTransData emvTransData, EMVTransListener emvTransListener) {
        return mEmvProcess.emvApplicationSelection(emvTransData, emvTransListener);
    }

    @Override
    public int emvApplicationInit() {
        return mEmvProcess.emvApplicationInit();
    }

    @Override
    public int emvReadApplicationData() {
        return mEmvProcess.emvReadApplicationData();
    }

    @Override
    public int emvOfflineDataAuthentication() {
        return mEmvProcess.emvOfflineDataAuthentication();
    }

    @Override
    public int emvProcessingRestrictions() {
        return mEmvProcess.emvProcessingRestrictions();
    }

    @Override
    public int emvCardholderVerification() {
        return mEmvProcess.emvCardholderVerification();
    }

    @Override
    public int emvTerminalRiskManagement() {
        return mEmvProcess.emvTerminalRiskManagement();
    }

    @Override
    public int emvTerminalActionAnalysis() {
        return mEmvProcess.emvTerminalActionAnalysis();
    }

    @Override
    public int emvIssuerAuthentication(String field39, String field55) {
        // field39 and field55 go to the kernel exactly as the caller passes them.
        return mEmvProcess.emvIssuerAuthentication(field39, field55);
    }

    @Override
    public int emvScriptProcessing1() {
        return mEmvProcess.emvScriptProcessing1();
    }

    @Override
    public int emvScriptProcessing2() {
        return mEmvProcess.emvScriptProcessing2();
    }

    @Override
    public int emvCompletion() {
        return mEmvProcess.emvCompletion();
    }

    @Override
    public int tradeResponse(String field39, String field55) {
        return mEmvProcess.tradeResponse(field39, field55);
    }

    @Override
    public void emvCancel() {
        mEmvProcess.emvCancel();
    }

    @Override
    public int getEmvHashCode() {
        return mEmvProcess.getEmvHashCode();
    }

    @Override
    public void setEmvLogSwitch(boolean isDebug) {
        mEmvProcess.emvLogSwitch(isDebug);
    }

    @Override
    public String getEmvKernelVersion() {
        return EmvInterface.getInstance().emvGetKernelVersion();
    }

    /**
     * The card's electronic-cash balance: the kernel reads it from the card and keeps it with the
     * transaction's tags (9F79 balance, 9F77 limit, 9F51 currency); empty when the card gave none.
     */
    @Override
    public Balance queryECBalance(int channelType) {
        // The four scratch buffers are handed over and then dropped. The result is read back from
        // the tags instead.
        mEmvProcess.emvGetEcBal(channelType, new byte[2], new byte[6], new byte[6], new byte[6]);
        byte[] balance = getTlvValue(0x9F79), limit = getTlvValue(0x9F77), currency = getTlvValue(0x9F51);
        // With no balance tag, the no-argument Balance gives a null currency and -1 for both
        // balance and limit.
        if (balance == null) {
            return new Balance();
        }
        // The balance and limit hex strings are parsed as base-10 numbers. A missing limit becomes
        // -1 and a missing currency becomes null.
        return new Balance(currency == null ? null : GPMethods.bytesToHexString(currency),
                Long.parseLong(GPMethods.bytesToHexString(balance)),
                limit == null ? -1 : Long.parseLong(GPMethods.bytesToHexString(limit)));
    }

    /**
     * The kernel's card log read. EmvProcessImpl hands the kernel only the channel and fills no
     * record, and the kernel has no call that gives records back, so the list stays empty.
     */
    @Override
    public List getEmvCardLog(int channelType, EMVTransListener emvTransListener) {
        mEmvProcess.setListener(emvTransListener);
        // Reads from offset 0 into a 256-byte buffer that is discarded afterwards.
        mEmvProcess.emvReadCardLog(channelType, 0, new byte[256]);
        return new ArrayList();
    }

    /**
     * The configuration the kernel reads: the terminal's system file, else the app's asset.
     */
    @Override
    public EMVTermConfig getTermConfig() {
        if (getTerminalApi().isFileExist(TERM_CONFIG)) {
            // Both the existence check and the load go through the posservice rather than direct
            // file access.
            return new EMVTermConfig(getTerminalApi().loadSystemFile(TERM_CONFIG));
        }
        Properties prop = new Properties();
        // If the asset is missing or unreadable, the error is printed and prop stays empty, so
        // EMVTermConfig receives null.
        try (InputStream in = getContext().getAssets().open("termConfig.properties")) {
            prop.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new EMVTermConfig(prop.getProperty("termConfig"));
    }

    /**
     * Saved as the terminal's system file, which the kernel reads at each transaction's start.
     */
    @Override
    public boolean setTermConfig(EMVTermConfig emvTermConfig) {
        // A config whose string is null is refused before any write. Passing false as the last
        // argument replaces the file rather than appending to it.
        return emvTermConfig.getTermConfig() != null
                && getTerminalApi().saveSystemFile(TERM_CONFIG, emvTermConfig.getTermConfig(), false);
    }

    /*-----------------tags-----------------*/
    @Override
    public int setTlv(int tag, byte[] data) {
        return mEmvProcess.emvSetTlv(tag, data);
    }

    @Override
    public byte[] getTlv(int tag) {
        return mEmvProcess.emvGetTlv(tag);
    }

    /**
     * The tag's value without its tag and length bytes.
     */
    @Override
    public byte[] getTlvValue(int tag) {
        // A tag the kernel does not have yields null, not an empty array.
        byte[] tlv = getTlv(tag);
        if (tlv == null) {
            return null;
        }
        // A first byte whose low five bits are all set marks a two-byte tag such as 9F 79, so the
        // length byte is at index 2; otherwise it is at index 1.
        int pos = (tlv[0] & 0x1F) == 0x1F ? 2 : 1;
        int len = tlv[pos] & 0xFF;
        pos++;
        // Above 0x80, the low bits count the length bytes that follow. For example, 9F 79 81 06
        // gives n = 1, len = 6, and the value starts at index 4. A short form such as 9F 79 06
        // uses 6 directly, with the value from index 3.
        if (len > 0x80) {
            int n = len - 0x80;
            len = 0;
            for (int i = 0; i < n; i++) {
                len = (len << 8) | (tlv[pos++] & 0xFF);
            }
        }
        byte[] value = new byte[len];
        System.arraycopy(tlv, pos, value, 0, len);
        return value;
    }

    /**
     * The tags present, one after the other (as field 55 carries them).
     */
    @Override
    public byte[] getTlvList(int[] taglist) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Absent tags are skipped without a placeholder. An empty taglist, or no tag found, gives
        // an empty array.
        for (int tag : taglist) {
            byte[] tlv = getTlv(tag);
            if (tlv != null) {
                out.write(tlv, 0, tlv.length);
            }
        }
        return out.toByteArray();
    }

    @Override
    public String getTlvEncrypted(int tag, int keyId, byte[]... vector) {
        // getTlv keeps the tag and length bytes inside the encrypted data, whereas
        // getTlvValueEncrypted encrypts only the value.
        return encrypt(getTlv(tag), keyId, vector);
    }

    @Override
    public String getTlvListEncrypted(int[] taglist, int keyId, byte[]... vector) {
        return encrypt(getTlvList(taglist), keyId, vector);
    }

    @Override
    public String getTlvValueEncrypted(int tag, int keyId, byte[]... vector) {
        return encrypt(getTlvValue(tag), keyId, vector);
    }

    /**
     * Encrypted in the secure element with key keyId (CBC when a vector is given); hex, or null
     * when there is nothing to encrypt or the encryption fails.
     */
    private String encrypt(byte[] data, int keyId, byte[]... vector) {
        // A missing tag and an empty tag list both end here with null, and the PIN pad is never
        // called.
        if (data == null || data.length == 0) {
            return null;
        }
        // The full array and its length are passed, and the vector varargs are forwarded as they
        // are.
        OperationResult result = getPinPadDevice().encryptData(keyId, data, data.length, vector);
        // A nonzero status gives null. Only status 0 reads getData, which is cast to String.
        return result.getStatusCode() == 0 ? (String) result.getData() : null;
    }
}
