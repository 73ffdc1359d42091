/*
 * Declares the operations a client can request from the POS service: EMV transaction runs, card
 * reader listeners, parameter tables, key and certificate handling, file and system control, and
 * the subCommon command group. It extends IInterface, so an implementation must supply asBinder.
 * Every method declares RemoteException because a call may be carried over Binder to another
 * process. Data that crosses that boundary includes Parcelable types such as
 * GetSignResponseEntity.
 */
package com.cylalix.smartpos.service;

import android.os.IInterface;
import android.os.RemoteException;

import com.cylalix.smartpos.service.info.DeviceInfo;
import com.cylalix.smartpos.tysmartposapi.inner.model.Balance;
import com.cylalix.smartpos.tysmartposapi.inner.model.CommandResponseData;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTermConfig;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTransData;

import java.util.List;

public interface IPosService extends IInterface
{
	/**
	 * Returns void and takes a PosServiceListener, as cloudposProcess and processForC do, so the
	 * listener is the only way this call can deliver its outcome.
	 */
	void process(EMVTransData transData, PosServiceListener listener) throws RemoteException;
	
	String[] querySystemFiles(String folderPath) throws RemoteException;
	
	CommandResponseData getEmvRandom() throws RemoteException;
	
	String loadSystemFile(String fileName) throws RemoteException;
	
	boolean deleteSystemFile(String fileName) throws RemoteException;
	
	/**
	 * Returns a raw List whose element type this signature does not fix, so callers must cast each
	 * element.
	 */
	List queryLogRecord(int type) throws RemoteException;
	
	/**
	 * CAPK and AID tables are set as byte[] but read back through getCAPKParam and getAIDParam as
	 * ByteArray, and each has a clear method. The IC and RF AID variants follow the same set, get
	 * and clear pattern.
	 */
	void setCAPKParam(byte[] capkParam) throws RemoteException;
	
	void clearCAPKParam() throws RemoteException;
	
	void clearAIDParam() throws RemoteException;
	
	ATR connectCPUCard() throws RemoteException;
	
	boolean saveSystemFile(String fileName, String content) throws RemoteException;
	
	void setAIDParam(byte[] aidParam) throws RemoteException;
	
	boolean setProperties(String key, String value) throws RemoteException;
	
	String getAPILevel() throws RemoteException;
	
	/**
	 * Registers a callback for one source. The Msc, SecurityChip and IC methods do the same for
	 * their own sources with PosServiceListener, and setCcidListener uses its own CcidListener
	 * type.
	 */
	void setNFCCardListener(PosServiceListener callBack) throws RemoteException;
	
	void setMscCardListener(PosServiceListener callBack) throws RemoteException;
	
	void setSecurityChipListener(PosServiceListener callBack) throws RemoteException;
	
	void hideNavigation(int[] params) throws RemoteException;
	
	boolean checkPermission(String permission) throws RemoteException;
	
	void setTermConfig(EMVTermConfig config) throws RemoteException;
	
	/**
	 * Sends one APDU as raw bytes and returns the response as raw bytes.
	 */
	byte[] transceive(byte[] apdu) throws RemoteException;
	
	void reboot() throws RemoteException;
	
	/**
	 * Like process but with an extra int, named level here and timeout in IPosService$Default.
	 * Implementations receive it by position, not by name.
	 */
	void processForC(EMVTransData transData, PosServiceListener callBack, final int level) throws RemoteException;
	
	String appInstall(String filePath) throws RemoteException;
	
	String appUninstall(String packageName) throws RemoteException;
	
	ByteArray getRFAIDParam() throws RemoteException;
	
	void setRFAIDParam(byte[] rfAIDParam) throws RemoteException;
	
	void clearICAIDParam() throws RemoteException;
	
	DeviceInfo getDeviceSN() throws RemoteException;
	
	void setCcidListener(CcidListener listener) throws RemoteException;
	
	byte[] getMscDataSXF(byte MCgateway, byte channel, byte[] randomNum) throws RemoteException;
	
	void setICCardListener(PosServiceListener callBack) throws RemoteException;
	
	String[] queryCertificates(int certificatetype) throws RemoteException;
	
	int getTamperStatus() throws RemoteException;
	
	ByteArray getICAIDParam() throws RemoteException;
	
	void clearRFAIDParam() throws RemoteException;
	
	boolean deleteCertificate(int certificatetype, String certificateName) throws RemoteException;
	
	List getEmvCardLog(int logType, final PosServiceListener listener) throws RemoteException;
	
	boolean setSystemClock(String timeStamp) throws RemoteException;
	
	void setLed(int flag, boolean on) throws RemoteException;
	
	String getOSVersion() throws RemoteException;
	
	void cancel() throws RemoteException;
	
	byte[] encrypt(int type, String keyName, byte[] plainData) throws RemoteException;
	
	byte[] decrypt(int type, String keyName, byte[] encData) throws RemoteException;
	
	byte[] getCertificate(int certificatetype, String certificateName, int index) throws RemoteException;
	
	boolean updateUserKey(int srcKeyIndex, int srcKeyType, byte[] keyValue, int keyType, byte[] keyCheckValue) throws RemoteException;
	
	boolean injectRootCertificate(int certificateType, String keyName, byte[] keyValue, int algorithm) throws RemoteException;
	
	boolean injectPrivateKey(byte[] data, int encrypt) throws RemoteException;

	boolean switchGPS(boolean state) throws RemoteException;
	
	boolean injectPublicKeyCertificate(final String path1, final String path2, byte[] data, final int size) throws RemoteException;
	
	String getModel() throws RemoteException;
	
	/**
	 * generateKeyPair, generateCSR and deleteKeyPair all identify the key by the same keyname
	 * string.
	 */
	void generateKeyPair(String keyname, int algorithm, int keylen) throws RemoteException;
	
	/**
	 * X500Principal is not imported here, so it resolves to a type in this package, not to
	 * javax.security.auth.x500.X500Principal.
	 */
	byte[] generateCSR(String keyname, X500Principal x500subjectprincipal) throws RemoteException;
	
	boolean deleteKeyPair(String keyname) throws RemoteException;
	
	String getManufacturer() throws RemoteException;
	
	
	/**
	 * Each subCommon method returns a CommandResponseData, except subCommonGetMscData, which
	 * returns a CardInfo. The Open and Close calls come in IC, Msc and NFC pairs.
	 */
	CommandResponseData subCommonOpenIC() throws RemoteException;

	
	CommandResponseData subCommonCloseIC()throws RemoteException ;

	
	CommandResponseData subCommonOpenMsc()throws RemoteException ;
	
	CommandResponseData subCommonCloseMsc()throws RemoteException ;

	
	CommandResponseData subCommonUpdateMasterKey(String data)throws RemoteException ;

	
	CommandResponseData subCommonUpdatePIK(String data)throws RemoteException ;

	
	CommandResponseData subCommonUpdateMAK(String data)throws RemoteException ;

	
	CommandResponseData subCommonUpdateTDK(String data)throws RemoteException ;
	
	CardInfo subCommonGetMscData(String type,byte mscCloseMode)throws RemoteException ;
	
	CommandResponseData subCommonEncTrack2Data(String tdkIndex,String track2cipher)throws RemoteException ;


	
	CommandResponseData subCommonGetEncPinblock(String pinkey, int pinLimit, byte keyIndex, String pan, String pinTime)throws RemoteException ;

	
	CommandResponseData subCommonCalculateMac(String key, byte calMode, String data)throws RemoteException ;
	
	CommandResponseData subCommonOpenNFC()throws RemoteException ;
	
	CommandResponseData subCommonCloseNFC()throws RemoteException ;
	
	CommandResponseData getEncryptedYLDefinedTerminalSN(byte[] pan,byte[] trackKey)throws RemoteException ;
	
	void setICAIDParam(byte[] icAIDParm)throws RemoteException ;
	
	Balance queryECBalance(int cardType)throws RemoteException ;
	
	/**
	 * setTLV takes one int tag and a byte[] value. getTLV takes one tag and getTLVList takes an
	 * array of tags, yet both return a single flat byte[].
	 */
	void setTLV(int tag, byte[] value)throws RemoteException ;
	
	byte[] getTLV(int tag)throws RemoteException ;
	
	byte[] getTlvValue(int tag)throws RemoteException ;

	byte[] getTLVList(int[] tagList)throws RemoteException ;
	
	CommandResponseData getYLDefinedTerminalSN()throws RemoteException ;
	
	void cloudposProcess(EMVTransData emvTransData, PosServiceListener tradeListener)throws RemoteException ;
	/**
	 * Returns the Parcelable GetSignResponseEntity, whose fields cross the process boundary in the
	 * order its writeToParcel writes them.
	 */
	GetSignResponseEntity getSignNum()throws RemoteException ;
	
	boolean switchScreenControlToK21(String[] whiteList, int screenOrientation,int tipDisplayInterval,int progressDisplayTime)throws RemoteException ;
	
	boolean releaseK21ScreenControl()throws RemoteException ;
	
	boolean switchAppEnable(String packageName,boolean isEnable)throws RemoteException ;
	
	byte[] getReportICCardStatusData()throws RemoteException ;
	
	byte[] getReportNFCCardStatusData()throws RemoteException ;
	
	/**
	 * Returns an int status instead of taking a listener, and tradeResponse below has the same
	 * form.
	 */
	int pbocProcess(int transType, int branch, String transAmt)throws RemoteException ;
	
	int tradeResponse(String respAction, String respData)throws RemoteException ;
	
	CommandResponseData startSubApplication(String asn)throws RemoteException ;
	
	CommandResponseData querySubApplication()throws RemoteException ;
	
	/**
	 * Returns the same EMVTermConfig type that setTermConfig accepts.
	 */
	EMVTermConfig getTermConfig()throws RemoteException ;
	
	ByteArray getAIDParam()throws RemoteException ;
	
	ByteArray getCAPKParam()throws RemoteException ;
}
