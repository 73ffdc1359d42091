/*
 * A do-nothing implementation of IPosService that keeps no state between calls: every method
 * either returns at once or returns null, false or 0. Callers can use it where a service object is
 * required but none is bound, and must treat each result as "no data" or "failure". None of its
 * methods throws RemoteException, which an override may leave out, so calls through this type
 * never reach another process. ATR, ByteArray, CardInfo and X500Principal are not imported, so
 * they resolve to classes in this package.
 */
package com.cylalix.smartpos.service;

import android.os.IBinder;

import com.cylalix.smartpos.service.info.DeviceInfo;
import com.cylalix.smartpos.tysmartposapi.inner.model.Balance;
import com.cylalix.smartpos.tysmartposapi.inner.model.CommandResponseData;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTermConfig;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTransData;

import java.util.List;

public class IPosService$Default implements IPosService
{
	/**
	 * Returns without touching posServiceListener, so the listener gets no callback from this
	 * call.
	 */
	@Override
	public void process(final EMVTransData emvTransData, final PosServiceListener posServiceListener) {
	}
	
	/**
	 * Returns null rather than an empty array, so callers that iterate the result must check for
	 * null first.
	 */
	@Override
	public String[] querySystemFiles(final String path) {
		return null;
	}
	
	@Override
	public CommandResponseData getEmvRandom() {
		return null;
	}
	
	@Override
	public String loadSystemFile(final String fileName) {
		return null;
	}
	
	/**
	 * Returns false here, as every boolean operation in this class does (save, delete, inject,
	 * switch, set clock), which reads as the operation not having succeeded.
	 */
	@Override
	public boolean deleteSystemFile(final String filePath) {
		return false;
	}
	
	/**
	 * Returns a raw List, and returns null rather than an empty list.
	 */
	@Override
	public List queryLogRecord(final int que) {
		return null;
	}
	
	/**
	 * Discards the CAPK bytes, and getCAPKParam still returns null afterwards, so a set followed
	 * by a get does not round-trip.
	 */
	@Override
	public void setCAPKParam(final byte[] capk) {
	}
	
	@Override
	public void clearCAPKParam() {
	}
	
	@Override
	public void clearAIDParam() {
	}
	
	/**
	 * Returns a null ATR without attempting any card connection.
	 */
	@Override
	public ATR connectCPUCard() {
		return null;
	}
	
	@Override
	public boolean saveSystemFile(final String fileName, final String content) {
		return false;
	}
	
	@Override
	public void setAIDParam(final byte[] aid) {
	}
	
	@Override
	public boolean setProperties(final String key, final String value) {
		return false;
	}
	
	@Override
	public String getAPILevel() {
		return null;
	}
	
	@Override
	public void setNFCCardListener(final PosServiceListener posServiceListener) {
	}
	
	@Override
	public void setMscCardListener(final PosServiceListener posServiceListener) {
	}
	
	@Override
	public void setSecurityChipListener(final PosServiceListener posServiceListener) {
	}
	
	@Override
	public void hideNavigation(final int[] state) {
	}
	
	@Override
	public boolean checkPermission(final String type) {
		return false;
	}
	
	@Override
	public void setTermConfig(final EMVTermConfig tc) {
	}
	
	/**
	 * Returns null for any APDU, so no card response bytes are ever produced.
	 */
	@Override
	public byte[] transceive(final byte[] apdu) {
		return null;
	}
	
	@Override
	public void reboot() {
	}
	
	/**
	 * Ignores timeout as well as the listener, and nothing is scheduled, so no timeout ever fires.
	 */
	@Override
	public void processForC(final EMVTransData emvTransData, final PosServiceListener posServiceListener, final int timeout) {
	}
	
	@Override
	public String appInstall(final String path) {
		return null;
	}
	
	@Override
	public String appUninstall(final String packageName) {
		return null;
	}
	
	@Override
	public ByteArray getRFAIDParam() {
		return null;
	}
	
	@Override
	public void setRFAIDParam(final byte[] rfAIDParam) {
	}
	
	@Override
	public void clearICAIDParam() {
	}
	
	/**
	 * Returns null, so no DeviceInfo is available from this class.
	 */
	@Override
	public DeviceInfo getDeviceSN() {
		return null;
	}
	
	@Override
	public void setCcidListener(final CcidListener ccidListener) {
	}
	
	@Override
	public byte[] getMscDataSXF(final byte out, final byte in, final byte[] sleCardNo) {
		return null;
	}
	
	@Override
	public void setICCardListener(final PosServiceListener posServiceListener) {
	}
	
	@Override
	public String[] queryCertificates(final int flag) {
		return null;
	}
	
	/**
	 * Returns the int default 0 without querying anything.
	 */
	@Override
	public int getTamperStatus() {
		return 0;
	}
	
	@Override
	public ByteArray getICAIDParam() {
		return null;
	}
	
	@Override
	public void clearRFAIDParam() {
	}
	
	@Override
	public boolean deleteCertificate(final int category, final String aliasName) {
		return false;
	}
	
	/**
	 * Does not page through any logs or call posServiceListner, and returns null for every
	 * pageCnt.
	 */
	@Override
	public List getEmvCardLog(final int pageCnt, final PosServiceListener posServiceListner) {
		return null;
	}
	
	@Override
	public boolean setSystemClock(final String dateTime) {
		return false;
	}
	
	@Override
	public void setLed(final int type, final boolean status) {
	}
	
	@Override
	public String getOSVersion() {
		return null;
	}
	
	@Override
	public void cancel() {
	}
	
	/**
	 * Returns null instead of ciphertext for every level, key name and input. decrypt below does
	 * the same, so no data passes through either method.
	 */
	@Override
	public byte[] encrypt(final int level, final String keyName, final byte[] plainText) {
		return null;
	}
	
	@Override
	public byte[] decrypt(final int level, final String keyName, final byte[] cipherText) {
		return null;
	}
	
	@Override
	public byte[] getCertificate(final int category, final String aliasName, final int format) {
		return null;
	}
	
	@Override
	public boolean updateUserKey(final int key, final int srcKeyType, final byte[] oldPlainText, final int plainTextLen, final byte[] cipherText) {
		return false;
	}
	
	@Override
	public boolean injectRootCertificate(final int category, final String aliasName, final byte[] cipherText, final int plainTextLen) {
		return false;
	}
	
	@Override
	public boolean injectPrivateKey(final byte[] keyName, final int encrypt) {
		return false;
	}
	
	@Override
	public boolean switchGPS(final boolean enable) {
		return false;
	}
	
	@Override
	public boolean injectPublicKeyCertificate(final String path1, final String path2, final byte[] data, final int size) {
		return false;
	}
	
	@Override
	public String getModel() {
		return null;
	}
	
	/**
	 * Creates no key pair, so generateCSR for the same keyName still returns null and
	 * deleteKeyPair returns false.
	 */
	@Override
	public void generateKeyPair(final String keyName, final int level, final int size) {
	}
	
	@Override
	public byte[] generateCSR(final String keyName, final X500Principal principal) {
		return null;
	}
	
	@Override
	public boolean deleteKeyPair(final String keyName) {
		return false;
	}
	
	@Override
	public String getManufacturer() {
		return null;
	}
	
	@Override
	public CommandResponseData subCommonOpenIC() {
		return null;
	}
	
	@Override
	public CommandResponseData subCommonCloseIC() {
		return null;
	}
	
	@Override
	public CommandResponseData subCommonOpenMsc() {
		return null;
	}
	
	@Override
	public CommandResponseData subCommonCloseMsc() {
		return null;
	}
	
	@Override
	public CommandResponseData subCommonUpdateMasterKey(final String data) {
		return null;
	}
	
	@Override
	public CommandResponseData subCommonUpdatePIK(final String data) {
		return null;
	}
	
	@Override
	public CommandResponseData subCommonUpdateMAK(final String data) {
		return null;
	}
	
	@Override
	public CommandResponseData subCommonUpdateTDK(final String keyIndex) {
		return null;
	}
	
	/**
	 * Returns a null CardInfo whatever type and mscCloseMode are given.
	 */
	@Override
	public CardInfo subCommonGetMscData(final String type, final byte mscCloseMode) {
		return null;
	}
	
	@Override
	public CommandResponseData subCommonEncTrack2Data(final String tdkIndex, final String track2cipher) {
		return null;
	}
	
	
	/**
	 * Produces no PIN block, and the null result carries no response code, so callers cannot tell
	 * a refusal from an absent service.
	 */
	@Override
	public CommandResponseData subCommonGetEncPinblock(final String pinAlgorithm, final int pinLimit, final byte pinKeyIndex, final String pan, final String pinTime) {
		return null;
	}
	
	@Override
	public CommandResponseData subCommonCalculateMac(final String data, final byte calMode, final String macKeyIndex) {
		return null;
	}
	
	@Override
	public CommandResponseData subCommonOpenNFC() {
		return null;
	}
	
	@Override
	public CommandResponseData subCommonCloseNFC() {
		return null;
	}
	
	@Override
	public CommandResponseData getEncryptedYLDefinedTerminalSN(final byte[] pan, final byte[]
            trickKey) {
		return null;
	}
	
	@Override
	public void setICAIDParam(final byte[] aidParam) {
	}
	
	@Override
	public Balance queryECBalance(final int accountIndex) {
		return null;
	}
	
	@Override
	public void setTLV(final int tag, final byte[] value) {
	}
	
	@Override
	public byte[] getTLV(final int tag) {
		return null;
	}
	
	@Override
	public byte[] getTlvValue(final int type) {
		return null;
	}
	
	@Override
	public byte[] getTLVList(final int[] inT) {
		return null;
	}
	
	@Override
	public CommandResponseData getYLDefinedTerminalSN() {
		return null;
	}
	
	@Override
	public void cloudposProcess(final EMVTransData emvTransData, final PosServiceListener posServiceListener) {
	}
	
	/**
	 * Returns null, not a default GetSignResponseEntity with zero counts, so callers must check
	 * for null before reading signCount or resCode.
	 */
	@Override
	public GetSignResponseEntity getSignNum() {
		return null;
	}
	
	@Override
	public boolean switchScreenControlToK21(final String[] enableScreenControl, final int screenOrientation, final int tipDisplayInterval, final int progressDisplayTime) {
		return false;
	}
	
	@Override
	public boolean releaseK21ScreenControl() {
		return false;
	}
	
	@Override
	public boolean switchAppEnable(final String appName, final boolean enable) {
		return false;
	}
	
	@Override
	public byte[] getReportICCardStatusData() {
		return null;
	}
	
	@Override
	public byte[] getReportNFCCardStatusData() {
		return null;
	}
	
	/**
	 * Returns 0 here and in tradeResponse below, without reading transType, branch or the amount
	 * string.
	 */
	@Override
	public int pbocProcess(final int transType, final int branch, final String transAmt) {
		return 0;
	}
	
	@Override
	public int tradeResponse(final String respAction, final String respData) {
		return 0;
	}
	
	@Override
	public CommandResponseData startSubApplication(final String folderAsn) {
		return null;
	}
	
	@Override
	public CommandResponseData querySubApplication() {
		return null;
	}
	
	@Override
	public EMVTermConfig getTermConfig() {
		return null;
	}
	
	@Override
	public ByteArray getAIDParam() {
		return null;
	}
	
	@Override
	public ByteArray getCAPKParam() {
		return null;
	}
	
	/**
	 * Returns null, so this object is tied to no IBinder, and Binder-based code that expects
	 * asBinder to supply a transport cannot use it to reach a remote service.
	 */
	@Override
	public IBinder asBinder() {
		return null;
	}
}
