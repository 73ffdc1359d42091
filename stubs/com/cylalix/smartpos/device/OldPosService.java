/*
 * Stand-in for the old face of the cylalix terminal's "posservice" (part of the Terminal
 * stand-in): it implements the SDK's old IPosService$Stub on the Terminal's state. Files are kept
 * by bare name in the terminal's /data/system; the EMV parameter lists are lists of byte arrays.
 * Calls no job reaches yet answer nothing (false, null, 0).
 */
package com.cylalix.smartpos.device;

import android.os.SystemProperties;

import com.cylalix.smartpos.service.ATR;
import com.cylalix.smartpos.service.ByteArray;
import com.cylalix.smartpos.service.CardInfo;
import com.cylalix.smartpos.service.CcidListener;
import com.cylalix.smartpos.service.GetSignResponseEntity;
import com.cylalix.smartpos.service.IPosService$Stub;
import com.cylalix.smartpos.service.PosServiceListener;
import com.cylalix.smartpos.service.X500Principal;
import com.cylalix.smartpos.service.info.DeviceInfo;
import com.cylalix.smartpos.tysmartposapi.inner.model.Balance;
import com.cylalix.smartpos.tysmartposapi.inner.model.CommandResponseData;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTermConfig;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTransData;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards each call to the Terminal it was built with, so its files, parameter lists, listeners,
 * LED states and GPS flag are the same Terminal fields that any other service object built on that
 * Terminal uses. The four EMV parameter groups share one pattern keyed by the names aid, rf_aid,
 * ic_aid and capk: set adds one entry to the list t.param gives for that name, clear empties it,
 * and get wraps a new ArrayList copied from it in a ByteArray, so later sets do not grow a list
 * already handed out, though the byte arrays inside are the same objects. Listener setters only
 * store the callback on the Terminal, and transceive passes the APDU to the Terminal's secure
 * element and returns its answer. System-file calls append the bare name to Terminal.SYSTEM_DIR,
 * so a name holding a path lands below that folder.
 */
public class OldPosService extends IPosService$Stub {
    private final Terminal t;

    OldPosService(Terminal terminal) {
        t = terminal;
    }

    private ByteArray list(String name) {
        return new ByteArray(new ArrayList<>(t.param(name)));
    }

    @Override public String[] querySystemFiles(String folder) { return t.list(folder); }
    @Override public String loadSystemFile(String name) { return t.read(Terminal.SYSTEM_DIR + name); }
    @Override public boolean saveSystemFile(String name, String content) { return t.write(Terminal.SYSTEM_DIR + name, content, false); }
    @Override public boolean deleteSystemFile(String name) { return t.delete(Terminal.SYSTEM_DIR + name); }
    @Override public void setAIDParam(byte[] bytes) { t.param("aid").add(bytes); }
    @Override public ByteArray getAIDParam() { return list("aid"); }
    @Override public void clearAIDParam() { t.param("aid").clear(); }
    @Override public void setRFAIDParam(byte[] rfAIDParam) { t.param("rf_aid").add(rfAIDParam); }
    @Override public ByteArray getRFAIDParam() { return list("rf_aid"); }
    @Override public void clearRFAIDParam() { t.param("rf_aid").clear(); }
    @Override public void setICAIDParam(byte[] icAIDParm) { t.param("ic_aid").add(icAIDParm); }
    @Override public ByteArray getICAIDParam() { return list("ic_aid"); }
    @Override public void clearICAIDParam() { t.param("ic_aid").clear(); }
    @Override public void setCAPKParam(byte[] bytes) { t.param("capk").add(bytes); }
    @Override public ByteArray getCAPKParam() { return list("capk"); }
    @Override public void clearCAPKParam() { t.param("capk").clear(); }

    @Override
    public boolean setProperties(String key, String value) {
        SystemProperties.set(key, value);
        return true;
    }

    @Override public String getAPILevel() { return t.apiLevel; }
    @Override public void setSecurityChipListener(PosServiceListener callBack) { t.chipListener = callBack; }
    @Override public void setCcidListener(CcidListener cc) { t.ccidListener = cc; }
    @Override public byte[] transceive(byte[] apdu) { return t.se.transceive(apdu); }
    @Override public void cancel() { }

    @Override public void process(EMVTransData transData, PosServiceListener listener) { }
    @Override public CommandResponseData getEmvRandom() { return null; }
    @Override public List queryLogRecord(int type) { return null; }
    @Override public ATR connectCPUCard() { return null; }
    @Override public void setNFCCardListener(PosServiceListener callBack) { t.nfcListener = callBack; }
    @Override public void setMscCardListener(PosServiceListener callBack) { t.mscListener = callBack; }
    @Override public void hideNavigation(int[] ints) { }
    @Override public boolean checkPermission(String string) { return false; }
    @Override public void setTermConfig(EMVTermConfig config) { }
    @Override public void reboot() { }
    @Override public void processForC(EMVTransData config, PosServiceListener callBack, int level) { }
    /** Answers as the package manager prints it: the package line, then the result. */
    @Override public String appInstall(String filePath) { return "\tpkg: " + filePath + "\n" + t.install(filePath); }
    @Override public String appUninstall(String packageName) { return t.uninstall(packageName); }
    @Override public DeviceInfo getDeviceSN() { return null; }
    @Override public byte[] getMscDataSXF(byte MCgateway, byte channel, byte[] randomNum) { return null; }
    @Override public void setICCardListener(PosServiceListener callBack) { t.icListener = callBack; }
    @Override public String[] queryCertificates(int certificatetype) { return null; }
    @Override public int getTamperStatus() { return 0; }
    @Override public boolean deleteCertificate(int certificatetype, String certificateName) { return false; }
    @Override public List getEmvCardLog(int logType, PosServiceListener posListner) { return null; }
    @Override public boolean setSystemClock(String timeStamp) { return t.setClock(timeStamp); }
    @Override public void setLed(int flag, boolean on) { t.leds.put(flag, on); }
    @Override public String getOSVersion() { return null; }
    @Override public byte[] encrypt(int type, String keyName, byte[] plainData) { return null; }
    @Override public byte[] decrypt(int type, String keyName, byte[] encData) { return null; }
    @Override public byte[] getCertificate(int certificatetype, String certificateName, int index) { return null; }
    @Override public boolean updateUserKey(int srcKeyIndex, int srcKeyType, byte[] keyValue, int keyType, byte[] keyCheckValue) { return false; }
    @Override public boolean injectRootCertificate(int certificateType, String keyName, byte[] keyValue, int algorithm) { return false; }
    @Override public boolean injectPrivateKey(byte[] data, int encrypt) { return false; }
    @Override public boolean switchGPS(boolean state) { t.gps = state; return true; }
    @Override public boolean injectPublicKeyCertificate(String path1, String path2, byte[] data, int size) { return false; }
    @Override public String getModel() { return null; }
    @Override public void generateKeyPair(String keyname, int algorithm, int keylen) { }
    @Override public byte[] generateCSR(String keyname, X500Principal x500subjectprincipal) { return null; }
    @Override public boolean deleteKeyPair(String keyname) { return false; }
    @Override public String getManufacturer() { return null; }
    @Override public CommandResponseData subCommonOpenIC() { return null; }
    @Override public CommandResponseData subCommonCloseIC() { return null; }
    @Override public CommandResponseData subCommonOpenMsc() { return null; }
    @Override public CommandResponseData subCommonCloseMsc() { return null; }
    @Override public CommandResponseData subCommonUpdateMasterKey(String data) { return null; }
    @Override public CommandResponseData subCommonUpdatePIK(String data) { return null; }
    @Override public CommandResponseData subCommonUpdateMAK(String data) { return null; }
    @Override public CommandResponseData subCommonUpdateTDK(String data) { return null; }
    @Override public CardInfo subCommonGetMscData(String type, byte mscCloseMode) { return null; }
    @Override public CommandResponseData subCommonEncTrack2Data(String tdkIndex, String track2cipher) { return null; }
    @Override public CommandResponseData subCommonGetEncPinblock(String pinkey, int pinLimit, byte keyIndex, String pan, String pinTime) { return null; }
    @Override public CommandResponseData subCommonCalculateMac(String key, byte calMode, String data) { return null; }
    @Override public CommandResponseData subCommonOpenNFC() { return null; }
    @Override public CommandResponseData subCommonCloseNFC() { return null; }
    @Override public CommandResponseData getEncryptedYLDefinedTerminalSN(byte[] pan, byte[] trackKey) { return null; }
    @Override public Balance queryECBalance(int cardType) { return null; }
    @Override public void setTLV(int tag, byte[] value) { }
    @Override public byte[] getTLV(int tag) { return null; }
    @Override public byte[] getTlvValue(int tag) { return null; }
    @Override public byte[] getTLVList(int[] tagList) { return null; }
    @Override public CommandResponseData getYLDefinedTerminalSN() { return null; }
    @Override public void cloudposProcess(EMVTransData emvTransData, PosServiceListener tradeListener) { }
    @Override public GetSignResponseEntity getSignNum() { return null; }
    @Override public boolean switchScreenControlToK21(String[] whiteList, int screenOrientation, int tipDisplayInterval, int progressDisplayTime) { return false; }
    @Override public boolean releaseK21ScreenControl() { return false; }
    @Override public boolean switchAppEnable(String packageName, boolean isEnable) { return t.enable(packageName, isEnable); }
    @Override public byte[] getReportICCardStatusData() { return null; }
    @Override public byte[] getReportNFCCardStatusData() { return null; }
    @Override public int pbocProcess(int transType, int branch, String transAmt) { return 0; }
    @Override public int tradeResponse(String respAction, String respData) { return 0; }
    @Override public CommandResponseData startSubApplication(String asn) { return null; }
    @Override public CommandResponseData querySubApplication() { return null; }
    @Override public EMVTermConfig getTermConfig() { return null; }
}
