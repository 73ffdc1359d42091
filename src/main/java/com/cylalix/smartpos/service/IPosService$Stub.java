/*
 * Receives calls on the service side of a Binder interface for a POS service and routes each one,
 * by its transaction code, to an abstract method that a concrete subclass implements. A caller
 * gets an IPosService through asInterface, which returns the object itself when it lives in the
 * caller's process and otherwise wraps the binder in IPosService$Stub$Proxy. For each request,
 * onTransact checks the interface token, reads the arguments in a fixed order, calls the method,
 * then writes a no-exception header followed by any result. Each caller must write arguments in
 * exactly the order and types that the matching case reads them. A fallback implementation can be
 * registered once through setDefaultImpl; it is kept in a static field of the proxy class, which
 * all instances share.
 */
package com.cylalix.smartpos.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.cylalix.smartpos.service.info.DeviceInfo;
import com.cylalix.smartpos.tysmartposapi.inner.model.Balance;
import com.cylalix.smartpos.tysmartposapi.inner.model.CommandResponseData;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTermConfig;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTransData;

import java.util.List;

/**
 * Abstract because it supplies only the Binder plumbing; a subclass must implement every
 * IPosService method that the cases below call. Being both a Binder and an IPosService lets one
 * object be sent across processes and also be used directly in-process, which is the case
 * asInterface relies on.
 */
public abstract class IPosService$Stub extends Binder implements IPosService {
    /**
     * Interface token used by attachInterface, by the INTERFACE_TRANSACTION reply and by every
     * enforceInterface check. A caller must write this same string at the head of each request, or
     * enforceInterface throws before any argument is read. Changing it breaks every existing
     * client of this interface.
     */
    private static final String DESCRIPTOR = "com.cylalix.smartpos.service.IPosService";
    /**
     * Transaction codes, one per remote method. onTransact switches on these values, so each must
     * equal the code the caller sends for the same method, and no two may share a value. All of
     * them lie between 1004 and 2609, inside the range Binder leaves for user calls
     * (FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION), so none can collide with framework codes
     * such as INTERFACE_TRANSACTION. The values are not consecutive and are written into the wire
     * format, so renumbering one breaks every client built against the old value.
     */
    static final int TRANSACTION_appInstall = 1215;
    static final int TRANSACTION_appUninstall = 1216;
    static final int TRANSACTION_cancel = 1207;
    static final int TRANSACTION_checkPermission = 1201;
    static final int TRANSACTION_clearAIDParam = 1043;
    static final int TRANSACTION_clearCAPKParam = 1046;
    static final int TRANSACTION_clearICAIDParam = 2603;
    static final int TRANSACTION_clearRFAIDParam = 2606;
    static final int TRANSACTION_cloudposProcess = 2407;
    static final int TRANSACTION_connectCPUCard = 1004;
    static final int TRANSACTION_decrypt = 1063;
    static final int TRANSACTION_deleteCertificate = 1058;
    static final int TRANSACTION_deleteKeyPair = 1060;
    static final int TRANSACTION_deleteSystemFile = 2406;
    static final int TRANSACTION_encrypt = 1062;
    static final int TRANSACTION_generateCSR = 1061;
    static final int TRANSACTION_generateKeyPair = 1054;
    static final int TRANSACTION_getAIDParam = 1042;
    static final int TRANSACTION_getAPILevel = 1212;
    static final int TRANSACTION_getCAPKParam = 1045;
    static final int TRANSACTION_getCertificate = 1057;
    static final int TRANSACTION_getDeviceSN = 2006;
    static final int TRANSACTION_getEmvCardLog = 1050;
    static final int TRANSACTION_getEmvRandom = 2013;
    static final int TRANSACTION_getEncryptedYLDefinedTerminalSN = 2303;
    static final int TRANSACTION_getICAIDParam = 2602;
    static final int TRANSACTION_getManufacturer = 1209;
    static final int TRANSACTION_getModel = 1210;
    static final int TRANSACTION_getMscDataSXF = 2004;
    static final int TRANSACTION_getOSVersion = 1211;
    static final int TRANSACTION_getRFAIDParam = 2605;
    static final int TRANSACTION_getReportICCardStatusData = 2010;
    static final int TRANSACTION_getReportNFCCardStatusData = 2011;
    static final int TRANSACTION_getSignNum = 1205;
    static final int TRANSACTION_getTLV = 1038;
    static final int TRANSACTION_getTLVList = 1037;
    static final int TRANSACTION_getTamperStatus = 1231;
    static final int TRANSACTION_getTermConfig = 1032;
    static final int TRANSACTION_getTlvValue = 1048;
    static final int TRANSACTION_getYLDefinedTerminalSN = 2302;
    static final int TRANSACTION_hideNavigation = 2405;
    static final int TRANSACTION_injectPrivateKey = 1066;
    static final int TRANSACTION_injectPublicKeyCertificate = 1055;
    static final int TRANSACTION_injectRootCertificate = 1056;
    static final int TRANSACTION_loadSystemFile = 2403;
    static final int TRANSACTION_pbocProcess = 2002;
    static final int TRANSACTION_process = 1035;
    static final int TRANSACTION_processForC = 1049;
    static final int TRANSACTION_queryCertificates = 1059;
    static final int TRANSACTION_queryECBalance = 1039;
    static final int TRANSACTION_queryLogRecord = 1040;
    static final int TRANSACTION_querySubApplication = 2015;
    static final int TRANSACTION_querySystemFiles = 2609;
    static final int TRANSACTION_reboot = 2408;
    static final int TRANSACTION_releaseK21ScreenControl = 1208;
    static final int TRANSACTION_saveSystemFile = 2402;
    static final int TRANSACTION_setAIDParam = 1041;
    static final int TRANSACTION_setCAPKParam = 1044;
    static final int TRANSACTION_setCcidListener = 2501;
    static final int TRANSACTION_setICAIDParam = 2601;
    static final int TRANSACTION_setICCardListener = 2008;
    static final int TRANSACTION_setLed = 1090;
    static final int TRANSACTION_setMscCardListener = 2007;
    static final int TRANSACTION_setNFCCardListener = 2009;
    static final int TRANSACTION_setProperties = 2409;
    static final int TRANSACTION_setRFAIDParam = 2604;
    static final int TRANSACTION_setSecurityChipListener = 2202;
    static final int TRANSACTION_setSystemClock = 2404;
    static final int TRANSACTION_setTLV = 1036;
    static final int TRANSACTION_setTermConfig = 1031;
    static final int TRANSACTION_startSubApplication = 2014;
    static final int TRANSACTION_subCommonCalculateMac = 2105;
    static final int TRANSACTION_subCommonCloseIC = 2112;
    static final int TRANSACTION_subCommonCloseMsc = 2110;
    static final int TRANSACTION_subCommonCloseNFC = 2114;
    static final int TRANSACTION_subCommonEncTrack2Data = 2107;
    static final int TRANSACTION_subCommonGetEncPinblock = 2108;
    static final int TRANSACTION_subCommonGetMscData = 2106;
    static final int TRANSACTION_subCommonOpenIC = 2111;
    static final int TRANSACTION_subCommonOpenMsc = 2109;
    static final int TRANSACTION_subCommonOpenNFC = 2113;
    static final int TRANSACTION_subCommonUpdateMAK = 2104;
    static final int TRANSACTION_subCommonUpdateMasterKey = 2101;
    static final int TRANSACTION_subCommonUpdatePIK = 2103;
    static final int TRANSACTION_subCommonUpdateTDK = 2102;
    static final int TRANSACTION_switchAppEnable = 2607;
    static final int TRANSACTION_switchGPS = 2608;
    static final int TRANSACTION_switchScreenControlToK21 = 1204;
    static final int TRANSACTION_tradeResponse = 2003;
    static final int TRANSACTION_transceive = 1214;
    static final int TRANSACTION_updateUserKey = 1117;

    /**
     * Registers this object as the local implementation for DESCRIPTOR. After this,
     * queryLocalInterface on this binder returns the object itself, which lets asInterface skip
     * the proxy for callers in the same process. Subclass constructors reach this through their
     * implicit or explicit super call.
     */
    public IPosService$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Turns a raw binder into an IPosService. A null binder gives null. A binder that is this stub
     * in the current process, attached under DESCRIPTOR, comes back as itself, and its calls
     * become plain Java calls with no parceling. Any other binder gets a fresh proxy on each call,
     * so callers usually keep the result rather than convert the same binder repeatedly.
     */
    public static IPosService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface gives a non-null result only for a binder object in this process
        // whose attached descriptor matches. A binder from another process returns null here, and
        // that sends the call to the proxy branch.
        IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
        // The instanceof test covers a local interface of some other type registered under the
        // same descriptor. Such a binder falls back to the proxy instead of failing with a
        // ClassCastException.
        return (queryLocalInterface == null || !(queryLocalInterface instanceof IPosService)) ? new IPosService$Stub$Proxy(iBinder) : (IPosService) queryLocalInterface;
    }

    /**
     * Returns the fallback implementation kept in the proxy's static field, or null while none has
     * been set.
     */
    public static IPosService getDefaultImpl() {
        return IPosService$Stub$Proxy.sDefaultImpl;
    }

    /**
     * Sets the process-wide fallback at most once. After one successful store, any later call
     * throws IllegalStateException, whatever its argument. A null argument stores nothing and
     * returns false, so a later non-null call can still succeed. Example sequence:
     * setDefaultImpl(null) returns false, setDefaultImpl(a) returns true, then setDefaultImpl(b)
     * throws.
     */
    public static boolean setDefaultImpl(IPosService iPosService) {
        if (IPosService$Stub$Proxy.sDefaultImpl != null) {
            throw new IllegalStateException("setDefaultImpl() called twice");
        }
        if (iPosService != null) {
            IPosService$Stub$Proxy.sDefaultImpl = iPosService;
            return true;
        }
        return false;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
        // Boolean argument shared by switchAppEnable and switchGPS. It starts true, and only an
        // incoming 0 clears it. Each transaction runs this method afresh and returns from a single
        // case, so one call's value never leaks into the next.
        boolean enable = true;
        // INTERFACE_TRANSACTION: report the interface descriptor
        if (code == INTERFACE_TRANSACTION) {
            // Answers the descriptor query without calling enforceInterface, because this request
            // carries no token. The reply is the bare descriptor string, with no exception header
            // in front of it.
            parcel2.writeString(DESCRIPTOR);
            return true;
        }
        // Holders for nullable parcelable arguments, declared before the switch. A case whose
        // presence flag reads 0 passes the untouched null to its method. Because only one case
        // runs per call, cloudposProcess can reuse transData, which process also uses, without
        // seeing a stale value.
        EMVTermConfig emvTermConfig = null;
        EMVTransData transDataForC = null;
        EMVTransData transData = null;
        X500Principal x500Principal = null;
        switch (code) {
            // Takes no arguments beyond the token. The reply follows the pattern used for every
            // parcelable result: the no-exception header, then 1 and the object's fields, or only
            // 0 when the method returned null. This lets the reader tell a null result apart from
            // an empty object.
            case TRANSACTION_connectCPUCard /* 1004 */:
                // enforceInterface must come first in every case because it consumes the token at
                // the head of the request. Reading any argument before it would shift all later
                // reads. A token that does not match DESCRIPTOR makes it throw, so the method is
                // never called.
                parcel.enforceInterface(DESCRIPTOR);
                ATR connectCPUCard = connectCPUCard();
                // The header has to go in before any result, because the reading side checks it
                // first. A result written ahead of it would be taken as an exception code. If the
                // implementation throws instead, this line is never reached.
                parcel2.writeNoException();
                if (connectCPUCard != null) {
                    parcel2.writeInt(1);
                    // PARCELABLE_WRITE_RETURN_VALUE marks the object as a call's return value.
                    // Some parcelables use this flag to release resources once they are written.
                    connectCPUCard.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    parcel2.writeInt(0);
                }
                return true;
            // Reads a presence int, then the transaction data only if that int is non-zero, then a
            // listener binder. Example: a caller with no EMVTransData writes 0 followed directly
            // by the binder, and process receives null. The method returns nothing, so the reply
            // holds only the header.
            case TRANSACTION_process /* 1035 */:
                parcel.enforceInterface(DESCRIPTOR);
                if (parcel.readInt() != 0) {
                    // CREATOR rebuilds the object from the fields that follow the flag, advancing
                    // the read position past them. That is why the listener binder can be read
                    // straight afterwards.
                    transData = (EMVTransData) EMVTransData.CREATOR.createFromParcel(parcel);
                }
                process(transData, PosServiceListener$Stub.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                return true;
            // Reads the int first and the byte array second. Java evaluates method arguments left
            // to right, so the order inside the call is the wire order. createByteArray returns
            // null when the caller wrote a length of -1.
            case TRANSACTION_setTLV /* 1036 */:
                parcel.enforceInterface(DESCRIPTOR);
                setTLV(parcel.readInt(), parcel.createByteArray());
                parcel2.writeNoException();
                return true;
            // createIntArray reads a length and then that many ints, or returns null for a length
            // of -1. The result goes back through writeByteArray, which writes the length and then
            // the bytes. Example: a 3-byte result is sent as 3 followed by those three bytes, and
            // a null result as -1 alone.
            case TRANSACTION_getTLVList /* 1037 */:
                parcel.enforceInterface(DESCRIPTOR);
                byte[] tlvList = getTLVList(parcel.createIntArray());
                parcel2.writeNoException();
                parcel2.writeByteArray(tlvList);
                return true;
            // One int in and a byte array out. A null result uses the same -1 length encoding as
            // getTLVList, so it reaches the caller as null.
            case TRANSACTION_getTLV /* 1038 */:
                parcel.enforceInterface(DESCRIPTOR);
                byte[] tlv = getTLV(parcel.readInt());
                parcel2.writeNoException();
                parcel2.writeByteArray(tlv);
                return true;
            // Same reply layout as connectCPUCard. Example: a null Balance produces only the
            // header and a single 0 in the reply.
            case TRANSACTION_queryECBalance /* 1039 */:
                parcel.enforceInterface(DESCRIPTOR);
                Balance queryECBalance = queryECBalance(parcel.readInt());
                parcel2.writeNoException();
                if (queryECBalance != null) {
                    parcel2.writeInt(1);
                    queryECBalance.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    parcel2.writeInt(0);
                }
                return true;
            // writeTypedList writes the element count, or -1 for a null list. It then writes each
            // element behind its own presence marker, so the reader must use the matching
            // typed-list read to rebuild it.
            case TRANSACTION_queryLogRecord /* 1040 */:
                parcel.enforceInterface(DESCRIPTOR);
                List queryLogRecord = queryLogRecord(parcel.readInt());
                parcel2.writeNoException();
                parcel2.writeTypedList(queryLogRecord);
                return true;
            // Carries one byte array and returns nothing, so a failure inside setAIDParam can
            // reach the caller only as an exception.
            case TRANSACTION_setAIDParam /* 1041 */:
                parcel.enforceInterface(DESCRIPTOR);
                setAIDParam(parcel.createByteArray());
                parcel2.writeNoException();
                return true;
            case TRANSACTION_getAIDParam /* 1042 */:
                parcel.enforceInterface(DESCRIPTOR);
                // ByteArray here is an object with its own writeToParcel, not a raw byte[]. It
                // therefore travels with the presence flag used for other parcelable results
                // rather than with a length prefix.
                ByteArray aidParam = getAIDParam();
                parcel2.writeNoException();
                if (aidParam != null) {
                    parcel2.writeInt(1);
                    aidParam.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    parcel2.writeInt(0);
                }
                return true;
            // Takes no arguments and gives no result. The reply is the header alone, written after
            // clearAIDParam returns.
            case TRANSACTION_clearAIDParam /* 1043 */:
                parcel.enforceInterface(DESCRIPTOR);
                clearAIDParam();
                parcel2.writeNoException();
                return true;
            // Same shape as setAIDParam: one byte array in, header-only reply.
            case TRANSACTION_setCAPKParam /* 1044 */:
                parcel.enforceInterface(DESCRIPTOR);
                setCAPKParam(parcel.createByteArray());
                parcel2.writeNoException();
                return true;
            case TRANSACTION_getCAPKParam /* 1045 */:
                parcel.enforceInterface(DESCRIPTOR);
                // Same layout as getAIDParam: a flag, then the ByteArray's fields when the result
                // is non-null.
                ByteArray capkParam = getCAPKParam();
                parcel2.writeNoException();
                if (capkParam != null) {
                    parcel2.writeInt(1);
                    capkParam.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    parcel2.writeInt(0);
                }
                return true;
            case TRANSACTION_clearCAPKParam /* 1046 */:
                parcel.enforceInterface(DESCRIPTOR);
                // Header-only reply, like clearAIDParam.
                clearCAPKParam();
                parcel2.writeNoException();
                return true;
            // One int in and a byte array out, encoded the same way as getTLV's reply.
            case TRANSACTION_getTlvValue /* 1048 */:
                parcel.enforceInterface(DESCRIPTOR);
                byte[] tlvValue = getTlvValue(parcel.readInt());
                parcel2.writeNoException();
                parcel2.writeByteArray(tlvValue);
                return true;
            // Same leading layout as process, plus one int that is read after the listener binder.
            // Example wire order for a non-null request: 1, the transaction fields, the binder,
            // then the int. A caller that writes the int before the binder would hand processForC
            // a wrong listener and a wrong int.
            case TRANSACTION_processForC /* 1049 */:
                parcel.enforceInterface(DESCRIPTOR);
                if (parcel.readInt() != 0) {
                    transDataForC = (EMVTransData) EMVTransData.CREATOR.createFromParcel(parcel);
                }
                processForC(transDataForC, PosServiceListener$Stub.asInterface(parcel.readStrongBinder()), parcel.readInt());
                parcel2.writeNoException();
                return true;
            // Reads an int and a listener, and also returns a list in the reply. That list is
            // written with writeTypedList, the same way as queryLogRecord's.
            case TRANSACTION_getEmvCardLog /* 1050 */:
                parcel.enforceInterface(DESCRIPTOR);
                List emvCardLog = getEmvCardLog(parcel.readInt(), PosServiceListener$Stub.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                parcel2.writeTypedList(emvCardLog);
                return true;
            case TRANSACTION_injectPrivateKey /* 1066 */:
                parcel.enforceInterface(DESCRIPTOR);
                // Byte array first, then the int, matching left-to-right argument evaluation.
                boolean injectPrivateKey = injectPrivateKey(parcel.createByteArray(), parcel.readInt());
                parcel2.writeNoException();
                // Boolean results travel as an int, 1 for true and 0 for false, because the reply
                // is written with writeInt. The reading side must map non-zero to true.
                parcel2.writeInt(injectPrivateKey ? 1 : 0);
                return true;
            // Codes not handled above drop into this chain of nested switches. The chain ends at a
            // default that passes the call to Binder.
            default:
                // setLed's flag, the reverse of enable: it starts false and becomes true only for
                // a non-zero incoming int.
                boolean on = false;
                switch (code) {
                    case TRANSACTION_generateKeyPair /* 1054 */:
                        parcel.enforceInterface(DESCRIPTOR);
                        // A string, then two ints. The method returns nothing, so the reply is the
                        // header alone.
                        generateKeyPair(parcel.readString(), parcel.readInt(), parcel.readInt());
                        parcel2.writeNoException();
                        return true;
                    case TRANSACTION_injectPublicKeyCertificate /* 1055 */:
                        parcel.enforceInterface(DESCRIPTOR);
                        // Wire order is string, string, byte array, int. The boolean result is
                        // sent back as 1 or 0.
                        boolean injectPublicKeyCertificate = injectPublicKeyCertificate(parcel.readString(), parcel.readString(), parcel.createByteArray(), parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeInt(injectPublicKeyCertificate ? 1 : 0);
                        return true;
                    case TRANSACTION_injectRootCertificate /* 1056 */:
                        parcel.enforceInterface(DESCRIPTOR);
                        // Wire order is int, string, byte array, int. This differs from
                        // injectPublicKeyCertificate's order, so each caller must follow its own
                        // method's layout.
                        boolean injectRootCertificate = injectRootCertificate(parcel.readInt(), parcel.readString(), parcel.createByteArray(), parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeInt(injectRootCertificate ? 1 : 0);
                        return true;
                    case TRANSACTION_getCertificate /* 1057 */:
                        parcel.enforceInterface(DESCRIPTOR);
                        // An int, a string and an int in; a byte array out. A null result reaches
                        // the caller as length -1.
                        byte[] certificate = getCertificate(parcel.readInt(), parcel.readString(), parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeByteArray(certificate);
                        return true;
                    case TRANSACTION_deleteCertificate /* 1058 */:
                        parcel.enforceInterface(DESCRIPTOR);
                        // An int and a string in; the boolean result goes back as 1 or 0.
                        boolean deleteCertificate = deleteCertificate(parcel.readInt(), parcel.readString());
                        parcel2.writeNoException();
                        parcel2.writeInt(deleteCertificate ? 1 : 0);
                        return true;
                    case TRANSACTION_queryCertificates /* 1059 */:
                        parcel.enforceInterface(DESCRIPTOR);
                        // writeStringArray writes the count and then each string, or -1 for a null
                        // array. Example: two aliases are sent as 2 followed by the two strings.
                        String[] queryCertificates = queryCertificates(parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeStringArray(queryCertificates);
                        return true;
                    case TRANSACTION_deleteKeyPair /* 1060 */:
                        parcel.enforceInterface(DESCRIPTOR);
                        // One string in; the boolean result goes back as 1 or 0.
                        boolean deleteKeyPair = deleteKeyPair(parcel.readString());
                        parcel2.writeNoException();
                        parcel2.writeInt(deleteKeyPair ? 1 : 0);
                        return true;
                    case TRANSACTION_generateCSR /* 1061 */:
                        parcel.enforceInterface(DESCRIPTOR);
                        // The alias comes before the presence flag because that is its place on
                        // the wire. Reading the flag first would take part of the string's
                        // encoding as the flag and misread everything after it.
                        String alias = parcel.readString();
                        if (parcel.readInt() != 0) {
                            // The principal is rebuilt only when the flag is non-zero. Otherwise
                            // generateCSR receives null for it.
                            x500Principal = (X500Principal) X500Principal.CREATOR.createFromParcel(parcel);
                        }
                        byte[] generateCSR = generateCSR(alias, x500Principal);
                        parcel2.writeNoException();
                        parcel2.writeByteArray(generateCSR);
                        return true;
                    case TRANSACTION_encrypt /* 1062 */:
                        parcel.enforceInterface(DESCRIPTOR);
                        // Wire order is int, string, byte array. The byte result is
                        // length-prefixed, with -1 for null.
                        byte[] encrypt = encrypt(parcel.readInt(), parcel.readString(), parcel.createByteArray());
                        parcel2.writeNoException();
                        parcel2.writeByteArray(encrypt);
                        return true;
                    case TRANSACTION_decrypt /* 1063 */:
                        parcel.enforceInterface(DESCRIPTOR);
                        // Same layout as encrypt: int, string and byte array in, length-prefixed
                        // bytes out.
                        byte[] decrypt = decrypt(parcel.readInt(), parcel.readString(), parcel.createByteArray());
                        parcel2.writeNoException();
                        parcel2.writeByteArray(decrypt);
                        return true;
                    default:
                        switch (code) {
                            case TRANSACTION_setLed /* 1090 */:
                                parcel.enforceInterface(DESCRIPTOR);
                                // The LED index is read first, then the on/off int.
                                int led = parcel.readInt();
                                // Any non-zero value turns the flag on. Example: led 2 with an
                                // incoming 1 calls setLed(2, true), and led 2 with 0 calls
                                // setLed(2, false).
                                if (parcel.readInt() != 0) {
                                    on = true;
                                }
                                setLed(led, on);
                                parcel2.writeNoException();
                                return true;
                            case TRANSACTION_updateUserKey /* 1117 */:
                                parcel.enforceInterface(DESCRIPTOR);
                                // Five arguments in wire order: int, int, byte array, int, byte
                                // array. Each byte array carries its own length, so the int after
                                // the first array is read only once that array has been fully
                                // consumed.
                                boolean updateUserKey = updateUserKey(parcel.readInt(), parcel.readInt(), parcel.createByteArray(), parcel.readInt(), parcel.createByteArray());
                                parcel2.writeNoException();
                                parcel2.writeInt(updateUserKey ? 1 : 0);
                                return true;
                            case TRANSACTION_checkPermission /* 1201 */:
                                parcel.enforceInterface(DESCRIPTOR);
                                // One string in; the boolean result goes back as 1 or 0.
                                boolean checkPermission = checkPermission(parcel.readString());
                                parcel2.writeNoException();
                                parcel2.writeInt(checkPermission ? 1 : 0);
                                return true;
                            case TRANSACTION_setMscCardListener /* 2007 */:
                                parcel.enforceInterface(DESCRIPTOR);
                                // Registers a listener binder and returns nothing.
                                // setICCardListener and setNFCCardListener below read their binder
                                // the same way.
                                setMscCardListener(PosServiceListener$Stub.asInterface(parcel.readStrongBinder()));
                                parcel2.writeNoException();
                                return true;
                            case TRANSACTION_setICCardListener /* 2008 */:
                                parcel.enforceInterface(DESCRIPTOR);
                                setICCardListener(PosServiceListener$Stub.asInterface(parcel.readStrongBinder()));
                                parcel2.writeNoException();
                                return true;
                            case TRANSACTION_setNFCCardListener /* 2009 */:
                                parcel.enforceInterface(DESCRIPTOR);
                                setNFCCardListener(PosServiceListener$Stub.asInterface(parcel.readStrongBinder()));
                                parcel2.writeNoException();
                                return true;
                            case TRANSACTION_getReportICCardStatusData /* 2010 */:
                                parcel.enforceInterface(DESCRIPTOR);
                                // No arguments; the byte result is length-prefixed, and null is
                                // sent as -1.
                                byte[] reportICCardStatusData = getReportICCardStatusData();
                                parcel2.writeNoException();
                                parcel2.writeByteArray(reportICCardStatusData);
                                return true;
                            case TRANSACTION_getReportNFCCardStatusData /* 2011 */:
                                parcel.enforceInterface(DESCRIPTOR);
                                byte[] reportNFCCardStatusData = getReportNFCCardStatusData();
                                parcel2.writeNoException();
                                parcel2.writeByteArray(reportNFCCardStatusData);
                                return true;
                            case TRANSACTION_getEmvRandom /* 2013 */:
                                parcel.enforceInterface(DESCRIPTOR);
                                // Returns a CommandResponseData under the presence flag. The later
                                // CommandResponseData cases share this reply layout.
                                CommandResponseData emvRandom = getEmvRandom();
                                parcel2.writeNoException();
                                if (emvRandom != null) {
                                    parcel2.writeInt(1);
                                    emvRandom.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                                } else {
                                    parcel2.writeInt(0);
                                }
                                return true;
                            case TRANSACTION_startSubApplication /* 2014 */:
                                parcel.enforceInterface(DESCRIPTOR);
                                // One string in. A null result is sent as a lone 0 after the
                                // header.
                                CommandResponseData startSubApplication = startSubApplication(parcel.readString());
                                parcel2.writeNoException();
                                if (startSubApplication != null) {
                                    parcel2.writeInt(1);
                                    startSubApplication.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                                } else {
                                    parcel2.writeInt(0);
                                }
                                return true;
                            case TRANSACTION_querySubApplication /* 2015 */:
                                parcel.enforceInterface(DESCRIPTOR);
                                // No arguments; same flagged reply as getEmvRandom.
                                CommandResponseData querySubApplication = querySubApplication();
                                parcel2.writeNoException();
                                if (querySubApplication != null) {
                                    parcel2.writeInt(1);
                                    querySubApplication.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                                } else {
                                    parcel2.writeInt(0);
                                }
                                return true;
                            default:
                                switch (code) {
                                    case TRANSACTION_pbocProcess /* 2002 */:
                                        parcel.enforceInterface(DESCRIPTOR);
                                        // An int, an int and a string in. The int result is
                                        // written unchanged, so its meaning is defined entirely by
                                        // pbocProcess.
                                        int pbocProcess = pbocProcess(parcel.readInt(), parcel.readInt(), parcel.readString());
                                        parcel2.writeNoException();
                                        parcel2.writeInt(pbocProcess);
                                        return true;
                                    case TRANSACTION_tradeResponse /* 2003 */:
                                        parcel.enforceInterface(DESCRIPTOR);
                                        // Two strings in; the int result is passed through as is.
                                        int tradeResponse = tradeResponse(parcel.readString(), parcel.readString());
                                        parcel2.writeNoException();
                                        parcel2.writeInt(tradeResponse);
                                        return true;
                                    case TRANSACTION_getMscDataSXF /* 2004 */:
                                        parcel.enforceInterface(DESCRIPTOR);
                                        // Two single bytes and then a byte array. Each byte fills
                                        // a whole int slot on the wire because Parcel stores bytes
                                        // as ints, so the caller must use writeByte, or an
                                        // equivalent writeInt, for each of them.
                                        byte[] mscDataSXF = getMscDataSXF(parcel.readByte(), parcel.readByte(), parcel.createByteArray());
                                        parcel2.writeNoException();
                                        parcel2.writeByteArray(mscDataSXF);
                                        return true;
                                    default:
                                        switch (code) {
                                            case TRANSACTION_getDeviceSN /* 2006 */:
                                                parcel.enforceInterface(DESCRIPTOR);
                                                // DeviceInfo uses the flagged reply: 1 and its
                                                // fields, or 0 when the method returns null.
                                                DeviceInfo deviceSN = getDeviceSN();
                                                parcel2.writeNoException();
                                                if (deviceSN != null) {
                                                    parcel2.writeInt(1);
                                                    deviceSN.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                                                } else {
                                                    parcel2.writeInt(0);
                                                }
                                                return true;
                                            case TRANSACTION_setSystemClock /* 2404 */:
                                                parcel.enforceInterface(DESCRIPTOR);
                                                // One string in; the boolean result goes back as 1
                                                // or 0.
                                                boolean systemClock = setSystemClock(parcel.readString());
                                                parcel2.writeNoException();
                                                parcel2.writeInt(systemClock ? 1 : 0);
                                                return true;
                                            case TRANSACTION_hideNavigation /* 2405 */:
                                                parcel.enforceInterface(DESCRIPTOR);
                                                // An int array in, or null when the caller wrote a
                                                // length of -1. Nothing comes back but the header.
                                                hideNavigation(parcel.createIntArray());
                                                parcel2.writeNoException();
                                                return true;
                                            case TRANSACTION_deleteSystemFile /* 2406 */:
                                                parcel.enforceInterface(DESCRIPTOR);
                                                boolean deleteSystemFile = deleteSystemFile(parcel.readString());
                                                parcel2.writeNoException();
                                                parcel2.writeInt(deleteSystemFile ? 1 : 0);
                                                return true;
                                            // Same layout as process: a presence flag, the
                                            // optional transaction data, then the listener binder.
                                            // It reuses transData, which is still null here unless
                                            // the flag is non-zero.
                                            case TRANSACTION_cloudposProcess /* 2407 */:
                                                parcel.enforceInterface(DESCRIPTOR);
                                                if (parcel.readInt() != 0) {
                                                    transData = (EMVTransData) EMVTransData.CREATOR.createFromParcel(parcel);
                                                }
                                                cloudposProcess(transData, PosServiceListener$Stub.asInterface(parcel.readStrongBinder()));
                                                parcel2.writeNoException();
                                                return true;
                                            case TRANSACTION_reboot /* 2408 */:
                                                parcel.enforceInterface(DESCRIPTOR);
                                                // No arguments and no result. The header is written
                                                // only after reboot() returns normally.
                                                reboot();
                                                parcel2.writeNoException();
                                                return true;
                                            case TRANSACTION_setProperties /* 2409 */:
                                                parcel.enforceInterface(DESCRIPTOR);
                                                // Two strings in, read in order; the boolean result
                                                // goes back as 1 or 0.
                                                boolean properties = setProperties(parcel.readString(), parcel.readString());
                                                parcel2.writeNoException();
                                                parcel2.writeInt(properties ? 1 : 0);
                                                return true;
                                            default:
                                                // Cases in this level are not in numeric order. A
                                                // switch matches by value regardless of case order,
                                                // so this does not affect dispatch.
                                                switch (code) {
                                                    case TRANSACTION_setCcidListener /* 2501 */:
                                                        parcel.enforceInterface(DESCRIPTOR);
                                                        // This listener goes through CcidListener$Stub
                                                        // rather than PosServiceListener$Stub, so the binder
                                                        // sent here has to implement that other listener
                                                        // interface.
                                                        setCcidListener(CcidListener$Stub.asInterface(parcel.readStrongBinder()));
                                                        parcel2.writeNoException();
                                                        return true;
                                                    case TRANSACTION_getYLDefinedTerminalSN /* 2302 */:
                                                        parcel.enforceInterface(DESCRIPTOR);
                                                        // No arguments; the result comes back under the
                                                        // presence flag.
                                                        CommandResponseData ylDefinedTerminalSN = getYLDefinedTerminalSN();
                                                        parcel2.writeNoException();
                                                        if (ylDefinedTerminalSN != null) {
                                                            parcel2.writeInt(1);
                                                            ylDefinedTerminalSN.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                                                        } else {
                                                            parcel2.writeInt(0);
                                                        }
                                                        return true;
                                                    case TRANSACTION_getEncryptedYLDefinedTerminalSN /* 2303 */:
                                                        parcel.enforceInterface(DESCRIPTOR);
                                                        // Two byte arrays in, each with its own length
                                                        // prefix; the result comes back under the presence
                                                        // flag.
                                                        CommandResponseData encryptedYLDefinedTerminalSN = getEncryptedYLDefinedTerminalSN(parcel.createByteArray(), parcel.createByteArray());
                                                        parcel2.writeNoException();
                                                        if (encryptedYLDefinedTerminalSN != null) {
                                                            parcel2.writeInt(1);
                                                            encryptedYLDefinedTerminalSN.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                                                        } else {
                                                            parcel2.writeInt(0);
                                                        }
                                                        return true;
                                                    case TRANSACTION_setSecurityChipListener /* 2202 */:
                                                        parcel.enforceInterface(DESCRIPTOR);
                                                        // Listener registration with a header-only reply,
                                                        // like the card listeners.
                                                        setSecurityChipListener(PosServiceListener$Stub.asInterface(parcel.readStrongBinder()));
                                                        parcel2.writeNoException();
                                                        return true;
                                                    case TRANSACTION_loadSystemFile /* 2403 */:
                                                        parcel.enforceInterface(DESCRIPTOR);
                                                        // One string in and one string out. writeString
                                                        // encodes null distinctly, so the caller can receive
                                                        // null.
                                                        String loadSystemFile = loadSystemFile(parcel.readString());
                                                        parcel2.writeNoException();
                                                        parcel2.writeString(loadSystemFile);
                                                        return true;
                                                    case TRANSACTION_saveSystemFile /* 2402 */:
                                                        parcel.enforceInterface(DESCRIPTOR);
                                                        // Two strings in, read in order; the boolean result
                                                        // goes back as 1 or 0.
                                                        boolean saveSystemFile = saveSystemFile(parcel.readString(), parcel.readString());
                                                        parcel2.writeNoException();
                                                        parcel2.writeInt(saveSystemFile ? 1 : 0);
                                                        return true;
                                                    case TRANSACTION_querySystemFiles /* 2609 */:
                                                        parcel.enforceInterface(DESCRIPTOR);
                                                        // One string in; the string array result uses the
                                                        // same count-or-minus-one encoding as
                                                        // queryCertificates.
                                                        String[] querySystemFiles = querySystemFiles(parcel.readString());
                                                        parcel2.writeNoException();
                                                        parcel2.writeStringArray(querySystemFiles);
                                                        return true;
                                                    default:
                                                        switch (code) {
                                                            case TRANSACTION_setICAIDParam /* 2601 */:
                                                                parcel.enforceInterface(DESCRIPTOR);
                                                                // One byte array in and nothing returned, like
                                                                // setAIDParam.
                                                                setICAIDParam(parcel.createByteArray());
                                                                parcel2.writeNoException();
                                                                return true;
                                                            case TRANSACTION_getICAIDParam /* 2602 */:
                                                                parcel.enforceInterface(DESCRIPTOR);
                                                                // Flagged ByteArray reply, the same as
                                                                // getAIDParam's.
                                                                ByteArray icAidParam = getICAIDParam();
                                                                parcel2.writeNoException();
                                                                if (icAidParam != null) {
                                                                    parcel2.writeInt(1);
                                                                    icAidParam.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                                                                } else {
                                                                    parcel2.writeInt(0);
                                                                }
                                                                return true;
                                                            case TRANSACTION_clearICAIDParam /* 2603 */:
                                                                parcel.enforceInterface(DESCRIPTOR);
                                                                // Header-only reply.
                                                                clearICAIDParam();
                                                                parcel2.writeNoException();
                                                                return true;
                                                            case TRANSACTION_setRFAIDParam /* 2604 */:
                                                                parcel.enforceInterface(DESCRIPTOR);
                                                                // One byte array in and a header-only reply.
                                                                setRFAIDParam(parcel.createByteArray());
                                                                parcel2.writeNoException();
                                                                return true;
                                                            case TRANSACTION_getRFAIDParam /* 2605 */:
                                                                parcel.enforceInterface(DESCRIPTOR);
                                                                // Flagged ByteArray reply.
                                                                ByteArray rfAidParam = getRFAIDParam();
                                                                parcel2.writeNoException();
                                                                if (rfAidParam != null) {
                                                                    parcel2.writeInt(1);
                                                                    rfAidParam.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                                                                } else {
                                                                    parcel2.writeInt(0);
                                                                }
                                                                return true;
                                                            case TRANSACTION_clearRFAIDParam /* 2606 */:
                                                                parcel.enforceInterface(DESCRIPTOR);
                                                                // Header-only reply.
                                                                clearRFAIDParam();
                                                                parcel2.writeNoException();
                                                                return true;
                                                            case TRANSACTION_switchAppEnable /* 2607 */:
                                                                parcel.enforceInterface(DESCRIPTOR);
                                                                // The package name comes before the flag int, so it
                                                                // is read first.
                                                                String packageName = parcel.readString();
                                                                // Any non-zero int keeps enable true. Only 0 switches the
                                                                // flag off.
                                                                if (parcel.readInt() == 0) {
                                                                    enable = false;
                                                                }
                                                                // The boolean result is sent as 1 or 0, separate
                                                                // from the enable flag that was read.
                                                                boolean switchAppEnable = switchAppEnable(packageName, enable);
                                                                parcel2.writeNoException();
                                                                parcel2.writeInt(switchAppEnable ? 1 : 0);
                                                                return true;
                                                            case TRANSACTION_switchGPS /* 2608 */:
                                                                parcel.enforceInterface(DESCRIPTOR);
                                                                // Same rule as switchAppEnable: only 0 gives false.
                                                                // Example: an incoming 0 calls switchGPS(false), an
                                                                // incoming 5 calls switchGPS(true), and a true
                                                                // result goes back as 1.
                                                                if (parcel.readInt() == 0) {
                                                                    enable = false;
                                                                }
                                                                boolean switchGPS = switchGPS(enable);
                                                                parcel2.writeNoException();
                                                                parcel2.writeInt(switchGPS ? 1 : 0);
                                                                return true;
                                                            default:
                                                                switch (code) {
                                                                    case TRANSACTION_switchScreenControlToK21 /* 1204 */:
                                                                        parcel.enforceInterface(DESCRIPTOR);
                                                                        // A string array, then three ints. createStringArray
                                                                        // reads a count and that many strings, or returns
                                                                        // null for a count of -1.
                                                                        boolean switchScreenControlToK21 = switchScreenControlToK21(parcel.createStringArray(), parcel.readInt(), parcel.readInt(), parcel.readInt());
                                                                        parcel2.writeNoException();
                                                                        parcel2.writeInt(switchScreenControlToK21 ? 1 : 0);
                                                                        return true;
                                                                    case TRANSACTION_getSignNum /* 1205 */:
                                                                        parcel.enforceInterface(DESCRIPTOR);
                                                                        // No arguments; the GetSignResponseEntity result
                                                                        // uses the flagged reply layout.
                                                                        GetSignResponseEntity signNum = getSignNum();
                                                                        parcel2.writeNoException();
                                                                        if (signNum != null) {
                                                                            parcel2.writeInt(1);
                                                                            signNum.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                                                                        } else {
                                                                            parcel2.writeInt(0);
                                                                        }
                                                                        return true;
                                                                    default:
                                                                        switch (code) {
                                                                            case TRANSACTION_cancel /* 1207 */:
                                                                                parcel.enforceInterface(DESCRIPTOR);
                                                                                // No arguments and no result; the header is written
                                                                                // after cancel() returns.
                                                                                cancel();
                                                                                parcel2.writeNoException();
                                                                                return true;
                                                                            case TRANSACTION_releaseK21ScreenControl /* 1208 */:
                                                                                parcel.enforceInterface(DESCRIPTOR);
                                                                                // No arguments; the boolean result goes back as 1 or
                                                                                // 0.
                                                                                boolean releaseK21ScreenControl = releaseK21ScreenControl();
                                                                                parcel2.writeNoException();
                                                                                parcel2.writeInt(releaseK21ScreenControl ? 1 : 0);
                                                                                return true;
                                                                            case TRANSACTION_getManufacturer /* 1209 */:
                                                                                parcel.enforceInterface(DESCRIPTOR);
                                                                                // No arguments and a string result. getModel,
                                                                                // getOSVersion and getAPILevel below follow the same
                                                                                // shape.
                                                                                String manufacturer = getManufacturer();
                                                                                parcel2.writeNoException();
                                                                                parcel2.writeString(manufacturer);
                                                                                return true;
                                                                            case TRANSACTION_getModel /* 1210 */:
                                                                                parcel.enforceInterface(DESCRIPTOR);
                                                                                String model = getModel();
                                                                                parcel2.writeNoException();
                                                                                parcel2.writeString(model);
                                                                                return true;
                                                                            case TRANSACTION_getOSVersion /* 1211 */:
                                                                                parcel.enforceInterface(DESCRIPTOR);
                                                                                String osVersion = getOSVersion();
                                                                                parcel2.writeNoException();
                                                                                parcel2.writeString(osVersion);
                                                                                return true;
                                                                            case TRANSACTION_getAPILevel /* 1212 */:
                                                                                parcel.enforceInterface(DESCRIPTOR);
                                                                                // The API level comes back as a String, not an int,
                                                                                // so the caller reads it with readString.
                                                                                String apiLevel = getAPILevel();
                                                                                parcel2.writeNoException();
                                                                                parcel2.writeString(apiLevel);
                                                                                return true;
                                                                            default:
                                                                                switch (code) {
                                                                                    case TRANSACTION_transceive /* 1214 */:
                                                                                        parcel.enforceInterface(DESCRIPTOR);
                                                                                        // A byte array in and a byte array out, each
                                                                                        // length-prefixed, with -1 for null.
                                                                                        byte[] transceive = transceive(parcel.createByteArray());
                                                                                        parcel2.writeNoException();
                                                                                        parcel2.writeByteArray(transceive);
                                                                                        return true;
                                                                                    case TRANSACTION_appInstall /* 1215 */:
                                                                                        parcel.enforceInterface(DESCRIPTOR);
                                                                                        // One string in and one string out; the returned
                                                                                        // string is written as is.
                                                                                        String appInstall = appInstall(parcel.readString());
                                                                                        parcel2.writeNoException();
                                                                                        parcel2.writeString(appInstall);
                                                                                        return true;
                                                                                    case TRANSACTION_appUninstall /* 1216 */:
                                                                                        parcel.enforceInterface(DESCRIPTOR);
                                                                                        // Same shape as appInstall: one string in, one
                                                                                        // string out.
                                                                                        String appUninstall = appUninstall(parcel.readString());
                                                                                        parcel2.writeNoException();
                                                                                        parcel2.writeString(appUninstall);
                                                                                        return true;
                                                                                    default:
                                                                                        switch (code) {
                                                                                            case TRANSACTION_setTermConfig /* 1031 */:
                                                                                                parcel.enforceInterface(DESCRIPTOR);
                                                                                                // The terminal config is rebuilt only when the
                                                                                                // presence flag is non-zero. Otherwise setTermConfig
                                                                                                // receives null.
                                                                                                if (parcel.readInt() != 0) {
                                                                                                    emvTermConfig = (EMVTermConfig) EMVTermConfig.CREATOR.createFromParcel(parcel);
                                                                                                }
                                                                                                setTermConfig(emvTermConfig);
                                                                                                parcel2.writeNoException();
                                                                                                return true;
                                                                                            case TRANSACTION_getTermConfig /* 1032 */:
                                                                                                parcel.enforceInterface(DESCRIPTOR);
                                                                                                // Flagged reply: 1 and the config's fields, or 0
                                                                                                // when getTermConfig returns null.
                                                                                                EMVTermConfig termConfig = getTermConfig();
                                                                                                parcel2.writeNoException();
                                                                                                if (termConfig != null) {
                                                                                                    parcel2.writeInt(1);
                                                                                                    termConfig.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                                                                                                } else {
                                                                                                    parcel2.writeInt(0);
                                                                                                }
                                                                                                return true;
                                                                                            default:
                                                                                                switch (code) {
                                                                                                    case TRANSACTION_getTamperStatus /* 1231 */:
                                                                                                        parcel.enforceInterface(DESCRIPTOR);
                                                                                                        // No arguments; the int status is written unchanged.
                                                                                                        int tamperStatus = getTamperStatus();
                                                                                                        parcel2.writeNoException();
                                                                                                        parcel2.writeInt(tamperStatus);
                                                                                                        return true;
                                                                                                    default:
                                                                                                        switch (code) {
                                                                                                            case TRANSACTION_subCommonUpdateMasterKey /* 2101 */:
                                                                                                                parcel.enforceInterface(DESCRIPTOR);
                                                                                                                // One string in; flagged CommandResponseData reply.
                                                                                                                // The update cases for TDK, PIK and MAK that follow
                                                                                                                // share this exact layout.
                                                                                                                CommandResponseData subCommonUpdateMasterKey = subCommonUpdateMasterKey(parcel.readString());
                                                                                                                parcel2.writeNoException();
                                                                                                                if (subCommonUpdateMasterKey != null) {
                                                                                                                    parcel2.writeInt(1);
                                                                                                                    subCommonUpdateMasterKey.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                                                                                                                } else {
                                                                                                                    parcel2.writeInt(0);
                                                                                                                }
                                                                                                                return true;
                                                                                                            case TRANSACTION_subCommonUpdateTDK /* 2102 */:
                                                                                                                parcel.enforceInterface(DESCRIPTOR);
                                                                                                                CommandResponseData subCommonUpdateTDK = subCommonUpdateTDK(parcel.readString());
                                                                                                                parcel2.writeNoException();
                                                                                                                if (subCommonUpdateTDK != null) {
                                                                                                                    parcel2.writeInt(1);
                                                                                                                    subCommonUpdateTDK.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                                                                                                                } else {
                                                                                                                    parcel2.writeInt(0);
                                                                                                                }
                                                                                                                return true;
                                                                                                            case TRANSACTION_subCommonUpdatePIK /* 2103 */:
                                                                                                                parcel.enforceInterface(DESCRIPTOR);
                                                                                                                CommandResponseData subCommonUpdatePIK = subCommonUpdatePIK(parcel.readString());
                                                                                                                parcel2.writeNoException();
                                                                                                                if (subCommonUpdatePIK != null) {
                                                                                                                    parcel2.writeInt(1);
                                                                                                                    subCommonUpdatePIK.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                                                                                                                } else {
                                                                                                                    parcel2.writeInt(0);
                                                                                                                }
                                                                                                                return true;
                                                                                                            case TRANSACTION_subCommonUpdateMAK /* 2104 */:
                                                                                                                parcel.enforceInterface(DESCRIPTOR);
                                                                                                                CommandResponseData subCommonUpdateMAK = subCommonUpdateMAK(parcel.readString());
                                                                                                                parcel2.writeNoException();
                                                                                                                if (subCommonUpdateMAK != null) {
                                                                                                                    parcel2.writeInt(1);
                                                                                                                    subCommonUpdateMAK.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                                                                                                                } else {
                                                                                                                    parcel2.writeInt(0);
                                                                                                                }
                                                                                                                return true;
                                                                                                            case TRANSACTION_subCommonCalculateMac /* 2105 */:
                                                                                                                parcel.enforceInterface(DESCRIPTOR);
                                                                                                                // Wire order is string, byte, string. The byte takes
                                                                                                                // a full int slot, so the second string begins four
                                                                                                                // bytes after the first string ends.
                                                                                                                CommandResponseData subCommonCalculateMac = subCommonCalculateMac(parcel.readString(), parcel.readByte(), parcel.readString());
                                                                                                                parcel2.writeNoException();
                                                                                                                if (subCommonCalculateMac != null) {
                                                                                                                    parcel2.writeInt(1);
                                                                                                                    subCommonCalculateMac.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                                                                                                                } else {
                                                                                                                    parcel2.writeInt(0);
                                                                                                                }
                                                                                                                return true;
                                                                                                            case TRANSACTION_subCommonGetMscData /* 2106 */:
                                                                                                                parcel.enforceInterface(DESCRIPTOR);
                                                                                                                // A string and a byte in. The result is a CardInfo
                                                                                                                // rather than a CommandResponseData, written under
                                                                                                                // the same presence flag.
                                                                                                                CardInfo subCommonGetMscData = subCommonGetMscData(parcel.readString(), parcel.readByte());
                                                                                                                parcel2.writeNoException();
                                                                                                                if (subCommonGetMscData != null) {
                                                                                                                    parcel2.writeInt(1);
                                                                                                                    subCommonGetMscData.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                                                                                                                } else {
                                                                                                                    parcel2.writeInt(0);
                                                                                                                }
                                                                                                                return true;
                                                                                                            case TRANSACTION_subCommonEncTrack2Data /* 2107 */:
                                                                                                                parcel.enforceInterface(DESCRIPTOR);
                                                                                                                CommandResponseData subCommonEncTrack2Data = subCommonEncTrack2Data(parcel.readString(), parcel.readString());
                                                                                                                parcel2.writeNoException();
                                                                                                                if (subCommonEncTrack2Data != null) {
                                                                                                                    parcel2.writeInt(1);
                                                                                                                    subCommonEncTrack2Data.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                                                                                                                } else {
                                                                                                                    parcel2.writeInt(0);
                                                                                                                }
                                                                                                                return true;
                                                                                                            case TRANSACTION_subCommonGetEncPinblock /* 2108 */:
                                                                                                                parcel.enforceInterface(DESCRIPTOR);
                                                                                                                // Wire order is string, int, byte, string, string.
                                                                                                                // Left-to-right evaluation of the call's arguments
                                                                                                                // keeps the reads in exactly that order.
                                                                                                                CommandResponseData subCommonGetEncPinblock = subCommonGetEncPinblock(parcel.readString(), parcel.readInt(), parcel.readByte(), parcel.readString(), parcel.readString());
                                                                                                                parcel2.writeNoException();
                                                                                                                if (subCommonGetEncPinblock != null) {
                                                                                                                    parcel2.writeInt(1);
                                                                                                                    subCommonGetEncPinblock.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                                                                                                                } else {
                                                                                                                    parcel2.writeInt(0);
                                                                                                                }
                                                                                                                return true;
                                                                                                            case TRANSACTION_subCommonOpenMsc /* 2109 */:
                                                                                                                parcel.enforceInterface(DESCRIPTOR);
                                                                                                                // No arguments; flagged reply. The close and open
                                                                                                                // cases for the other readers that follow have the
                                                                                                                // same shape.
                                                                                                                CommandResponseData subCommonOpenMsc = subCommonOpenMsc();
                                                                                                                parcel2.writeNoException();
                                                                                                                if (subCommonOpenMsc != null) {
                                                                                                                    parcel2.writeInt(1);
                                                                                                                    subCommonOpenMsc.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                                                                                                                } else {
                                                                                                                    parcel2.writeInt(0);
                                                                                                                }
                                                                                                                return true;
                                                                                                            case TRANSACTION_subCommonCloseMsc /* 2110 */:
                                                                                                                parcel.enforceInterface(DESCRIPTOR);
                                                                                                                CommandResponseData subCommonCloseMsc = subCommonCloseMsc();
                                                                                                                parcel2.writeNoException();
                                                                                                                if (subCommonCloseMsc != null) {
                                                                                                                    parcel2.writeInt(1);
                                                                                                                    subCommonCloseMsc.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                                                                                                                } else {
                                                                                                                    parcel2.writeInt(0);
                                                                                                                }
                                                                                                                return true;
                                                                                                            case TRANSACTION_subCommonOpenIC /* 2111 */:
                                                                                                                parcel.enforceInterface(DESCRIPTOR);
                                                                                                                CommandResponseData subCommonOpenIC = subCommonOpenIC();
                                                                                                                parcel2.writeNoException();
                                                                                                                if (subCommonOpenIC != null) {
                                                                                                                    parcel2.writeInt(1);
                                                                                                                    subCommonOpenIC.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                                                                                                                } else {
                                                                                                                    parcel2.writeInt(0);
                                                                                                                }
                                                                                                                return true;
                                                                                                            case TRANSACTION_subCommonCloseIC /* 2112 */:
                                                                                                                parcel.enforceInterface(DESCRIPTOR);
                                                                                                                CommandResponseData subCommonCloseIC = subCommonCloseIC();
                                                                                                                parcel2.writeNoException();
                                                                                                                if (subCommonCloseIC != null) {
                                                                                                                    parcel2.writeInt(1);
                                                                                                                    subCommonCloseIC.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                                                                                                                } else {
                                                                                                                    parcel2.writeInt(0);
                                                                                                                }
                                                                                                                return true;
                                                                                                            case TRANSACTION_subCommonOpenNFC /* 2113 */:
                                                                                                                parcel.enforceInterface(DESCRIPTOR);
                                                                                                                CommandResponseData subCommonOpenNFC = subCommonOpenNFC();
                                                                                                                parcel2.writeNoException();
                                                                                                                if (subCommonOpenNFC != null) {
                                                                                                                    parcel2.writeInt(1);
                                                                                                                    subCommonOpenNFC.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                                                                                                                } else {
                                                                                                                    parcel2.writeInt(0);
                                                                                                                }
                                                                                                                return true;
                                                                                                            case TRANSACTION_subCommonCloseNFC /* 2114 */:
                                                                                                                parcel.enforceInterface(DESCRIPTOR);
                                                                                                                CommandResponseData subCommonCloseNFC = subCommonCloseNFC();
                                                                                                                parcel2.writeNoException();
                                                                                                                if (subCommonCloseNFC != null) {
                                                                                                                    parcel2.writeInt(1);
                                                                                                                    subCommonCloseNFC.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                                                                                                                } else {
                                                                                                                    parcel2.writeInt(0);
                                                                                                                }
                                                                                                                return true;
                                                                                                            default:
                                                                                                                // Codes that no level matched go to
                                                                                                                // Binder.onTransact, which handles the framework's
                                                                                                                // own codes and returns false for the rest, so the
                                                                                                                // runtime treats the call as not understood.
                                                                                                                return super.onTransact(code, parcel, parcel2, flags);
                                                                                                        }
                                                                                                }
                                                                                        }
                                                                                }
                                                                        }
                                                                }
                                                        }
                                                }
                                        }
                                }
                        }
                }
        }
    }
}
