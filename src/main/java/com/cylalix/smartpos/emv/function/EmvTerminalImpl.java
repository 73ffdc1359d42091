/*
 * Implements the terminal-side callbacks of EmvTerminalInter for an Android POS device. Crypto
 * requests (DES, SHA-1, SM3, RSA, SM2, random) go to DeviceApi, card APDUs go to the IC or NFC
 * pass-through picked by PosEvent.eventType, and terminal AIDs, CA public keys and kernel
 * configuration come from TerminalApi, a system file or the app assets. Steps that need the user
 * (application choice, card number, amount, PIN, licence text, display messages) are handed to the
 * EMVTransListener given to setListener; several methods call it with no null check, so it has to
 * be set first. Offline PIN can fall back to a separate PIN pad app, and the calling thread polls
 * until that app's callback fills a shared result. Static state shared across calls and instances
 * is the application-selection counter, which setListener resets, and the isIC/isRF flags that
 * choose the AID list.
 */
package com.cylalix.smartpos.emv.function;

import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.cylalix.smartpos.emv.inter.EmvInterface;
import com.cylalix.smartpos.emv.inter.EmvTerminalInter;
import com.cylalix.smartpos.emv.trade.Tag;
import com.cylalix.smartpos.tysmartposapi.ccid.model.PosEvent;
import com.cylalix.smartpos.tysmartposapi.impl.PinPadDeviceImpl;
import com.cylalix.smartpos.tysmartposapi.inner.api.DeviceApi;
import com.cylalix.smartpos.tysmartposapi.inner.api.TerminalApi;
import com.cylalix.smartpos.tysmartposapi.inner.model.CommandResponseData;
import com.cylalix.smartpos.tysmartposapi.inner.model.PINResult;
import com.cylalix.smartpos.tysmartposapi.modules.emv.EMVTransListener;
import com.cylalix.smartpos.tysmartposapi.modules.pinpad.PinPadConfig;
import com.cylalix.smartpos.tysmartposapi.modules.pinpad.PinPadResult;
import com.cylalix.smartpos.tysmartposapi.modules.pinpad.PinPadResultListener;
import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;
import com.cylalix.smartpos.tysmartposapi.utils.tlv.Tlv;
import com.cylalix.smartpos.tysmartposapi.utils.tlv.TlvUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 * Besides its own callbacks, the class implements Tag, and keeps the fields shared with the PIN
 * pad callback thread.
 */
public class EmvTerminalImpl implements EmvTerminalInter, Tag {

    final String TAG = "EmvTerminalImpl";
    private EMVTransListener mEmvTransListener;
    /**
     * Static, so the count is shared by every instance; emvAppConfirm reads it to tell the first
     * selection from later ones, and setListener sets it back to 0.
     */
    private static int appSelectCount = 0;
    private final Context mContext;
    private final EmvInterface mEmvInter;
    private final DeviceApi mDeviceApi;
    private final TerminalApi mTerminalApi;
    private static final int TY_ERR = -1;
    private static final int TY_OK = 0;
    /**
     * Public static flags read by emvGetTerminalAID to choose the IC list, the RF list or the
     * common list; the constructor clears both, so building a new instance resets them for all.
     */
    public static boolean isIC;
    public static boolean isRF;
    /**
     * Written by the PIN pad callback and read by startPinPad once pinFlag is true; emvInputPIN
     * uses a local variable of the same name, which hides this field.
     */
    PINResult pinResult = null;
    /**
     * Volatile so the polling loop in startPinPad sees the callback thread's write; because
     * pinResult is written before this flag, a thread that reads true here also sees that result.
     */
    volatile boolean pinFlag = false;
    /**
     * Process name searched for among running processes, and the package passed to
     * killBackgroundProcesses.
     */
    private static final String PINPAD_PACKAGE = "com.cylalix.tysecuritypin";
    public EmvTerminalImpl(DeviceApi deviceApi,TerminalApi terminalApi,Context context)
    {
        mDeviceApi = deviceApi;
        mTerminalApi = terminalApi;
        mContext = context;
        // The kernel interface comes from a singleton, so every instance passes TLVs to the same
        // object in emvKernelConfig.
        mEmvInter = EmvInterface.getInstance();
        isIC = false;
        isRF = false;
    }
    /**
     * Returns the pid of the first running process whose name equals the package name, or TY_ERR
     * (-1) when an argument is null or empty or no process matches.
     */
    private int getPidByPackageName(Context context, String namePackage) {
        if (context == null || namePackage == null || namePackage.length() == 0)
            return TY_ERR;
        for (ActivityManager.RunningAppProcessInfo appProcess : ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningAppProcesses()) {
            if (appProcess.processName.equals(namePackage))
                return appProcess.pid;
        }
        return TY_ERR;
    }

    /**
     * Checks for the pid in the current list of running processes; used both to confirm the PIN
     * pad is alive and to wait for it to exit.
     */
    private boolean isProcessExist(Context context,int pid)
    {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if(manager == null)
            return false;
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        for(ActivityManager.RunningAppProcessInfo process : processes){
            if(process.pid == pid)
                return true;
        }
        return false;
    }

    /**
     * Blocks the caller for up to about 68 s: up to 3 s waiting for an old PIN pad process to go,
     * then up to 65 s waiting for the new entry, polling every 10 ms. Returns null when no answer
     * arrives in time.
     */
    private PINResult startPinPad() {
        int pid = getPidByPackageName(mContext, PINPAD_PACKAGE);
        // A missing pid or a pid no longer in the process list both mean there is nothing to stop,
        // so the entry starts at once.
        if(pid == TY_ERR || !isProcessExist(mContext,pid)) {
            TYLog.d(TAG, "PinPad not running, start PinPad");
        }
        else {
            ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            mActivityManager.killBackgroundProcesses(PINPAD_PACKAGE);
            // a PIN pad in the foreground is not killed: after 3 s it takes the new entry as it runs
            long end = SystemClock.elapsedRealtime() + 3000;
            while (isProcessExist(mContext,pid) && SystemClock.elapsedRealtime() < end)
            {
                try {
                    Thread.sleep(10);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        // Both are cleared before the new entry starts, so a result left from an earlier PIN entry
        // can't end the wait or be returned.
        pinResult = null;
        pinFlag = false;
        PinPadConfig pinPadConfig = PinPadConfig.create().setTimeout(60).isTurnOnSound(true).isOfflinePin(true).isDisplayBar(true);
        // the PIN pad answers within its 60 s; when no answer comes the wait ends a little later, with no PIN
        long end = SystemClock.elapsedRealtime() + 65 * 1000;
        PinPadDeviceImpl.getInstance().startPinPad(pinPadConfig, new PinPadResultListener() {
            @Override
            public void onGetPinPadResult(PinPadResult pinPadResult) {
                TYLog.d(TAG, "PinPadResult : " + pinPadResult.toString());
                // The result is built fully before pinFlag is set, so the waiting loop never
                // returns a half-filled PINResult.
                pinResult = new PINResult();
                pinResult.setResultCode(pinPadResult.getResultCode());
                if(!TextUtils.isEmpty(pinPadResult.getPinBlock()))
                    pinResult.setPindata(GPMethods.str2bytes(pinPadResult.getPinBlock()));
                pinFlag = true;
            }

            @Override
            public void onKeyDown(int count) {
                TYLog.d(TAG, "input count : " + count);
            }
        });
        // Ends as soon as the callback sets pinFlag, or at the 65 s deadline, whichever comes
        // first; an interrupt is logged and the loop keeps waiting.
        while (!pinFlag && SystemClock.elapsedRealtime() < end)
        {
            try {
                Thread.sleep(10);
            }catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
        return pinResult;
    }

    @Override
    public int emvAlgAes(byte[] pucVector, byte[] pucKey,
                         byte[] pucData, int ucMode) {
        TYLog.d(TAG, "^^ JAVA emvAlgDes IN ^^");
        TYLog.d(TAG, "pucVector : " + Arrays.toString(pucVector));
        TYLog.d(TAG, "pucData in : " + Arrays.toString(pucData));
        TYLog.d(TAG, "ucMode : " + ucMode);
        TYLog.d(TAG, "pucData out : " + Arrays.toString(pucData));
        TYLog.d(TAG, "^^ JAVA emvAlgDes OUT ^^");
        return TY_OK;
    }

    @Override
    public int emvAlgDes(byte[] pucVector, byte[] pucKey, byte[] pucData,
                         int ucMode) {
        TYLog.d(TAG, "^^ JAVA emvAlgDes IN ^^");
        TYLog.d(TAG, "pucVector : " + Arrays.toString(pucVector));
        TYLog.d(TAG, "pucData in : " + Arrays.toString(pucData));
        TYLog.d(TAG, "ucMode : " + ucMode);
        // ECB mode 0 is always used, whatever ucMode is
        String desResult = GPMethods.desecb(GPMethods.bytesToHexString(pucKey),
                GPMethods.bytesToHexString(pucData), 0);
        // Rejects a null or empty answer, and one whose hex length is not a multiple of 8
        // characters, before anything is copied into pucData.
        if(desResult == null || desResult.length() <= 0 ||desResult.length() % 8 != 0)
        {
            TYLog.e(TAG, "^^ JAVA emvAlgDes ERROR ^^");
            return TY_ERR;
        }
        byte[] desResultBytes = GPMethods.str2bytes(desResult);
        System.arraycopy(desResultBytes,0,pucData,0,desResultBytes.length);
        TYLog.d(TAG, "pucData out : " + Arrays.toString(pucData));
        TYLog.d(TAG, "^^ JAVA emvAlgDes OUT ^^");
        return TY_OK;
    }

    @Override
    public int emvAlgGetRandom(byte[] pucRandom) {
        TYLog.d(TAG, "^^ JAVA emvAlgGetRandom IN ^^");
        CommandResponseData data = mDeviceApi.getEmvRandom();
        if(data.getStatusCode() == 0x9000)
        {
            byte[] randomData = (byte[]) data.getData();
            // Copies the whole answer, so pucRandom must have room for every byte the device
            // returns.
            System.arraycopy(randomData, 0, pucRandom, 0, randomData.length);
        }
        else
        {
            TYLog.e(TAG, "^^ JAVA emvAlgGetRandom ERROR ^^");
            return TY_ERR;
        }
        TYLog.d(TAG, "pucRandom : " + Arrays.toString(pucRandom));
        TYLog.d(TAG, "^^ JAVA emvAlgGetRandom OUT ^^");
        return TY_OK;
    }

    @Override
    public int emvAlgHashSha1(byte[] pHashSrc, byte[] pucHashResult) {
        TYLog.d(TAG, "^^ JAVA emvAlgHashSha1 IN ^^");
        TYLog.d(TAG, "pHashSrc : " + Arrays.toString(pHashSrc));
        byte[] hashResult = mDeviceApi.getSha1Hash(pHashSrc);
        if(hashResult == null || hashResult.length == 0)
        {
            TYLog.e(TAG, "^^ JAVA emvAlgHashSha1 ERROR ^^");
            return TY_ERR;
        }
        System.arraycopy(hashResult, 0, pucHashResult, 0, hashResult.length);
        TYLog.d(TAG, "pucHashResult : " + Arrays.toString(pucHashResult));
        TYLog.d(TAG, "^^ JAVA emvAlgHashSha1 OUT ^^");
        return TY_OK;
    }

    @Override
    public int emvAlgHashSm3(byte[] pHashSrc, byte[] pucHashResult) {
        TYLog.d(TAG, "^^ JAVA emvAlgHashSm3 IN ^^");
        TYLog.d(TAG, "pHashSrc : " + Arrays.toString(pHashSrc));
        // the answer ends with the secure element's status word, which is no part of the hash
        byte[] hashResult = mDeviceApi.emvGetSm3Hash(pHashSrc);
        // An answer of 2 bytes or fewer holds no hash bytes. A 34-byte answer, for example, copies
        // 32 bytes.
        if(hashResult == null || hashResult.length <= 2)
        {
            TYLog.e(TAG, "^^ JAVA emvAlgHashSm3 ERROR ^^");
            return TY_ERR;
        }
        System.arraycopy(hashResult, 0, pucHashResult, 0, hashResult.length - 2);
        TYLog.d(TAG, "pucHashResult : " + Arrays.toString(pucHashResult));
        TYLog.d(TAG, "^^ JAVA emvAlgHashSm3 OUT ^^");
        return TY_OK;
    }

    @Override
    public int emvAlgRsaPuk(byte[] pucDes, byte[] pucSrc, byte[] pucE,
                            byte[] pucN) {
        TYLog.d(TAG, "^^ JAVA emvAlgRsaPuk IN ^^");
        TYLog.d(TAG, "pucSrc : " + Arrays.toString(pucSrc));
        TYLog.d(TAG, "pucE : " + Arrays.toString(pucE));
        TYLog.d(TAG, "pucN : " + GPMethods.bytesToHexString(pucN));
        String signData = TlvUtils.packet("DF03", pucSrc);
        String modulusData = TlvUtils.packet("DF02", pucN);
        String exponentData = TlvUtils.packet("DF04", pucE);
        byte[] rsaResult = mDeviceApi.getRsaDecrypt(GPMethods.str2bytes(signData+modulusData+exponentData));
        if(rsaResult == null || rsaResult.length == 0)
        {
            return TY_ERR;
        }
        // The whole result is copied, so pucDes must hold at least as many bytes as the device
        // returns.
        System.arraycopy(rsaResult, 0, pucDes,0, rsaResult.length);
        TYLog.d(TAG, "pucDes : " + Arrays.toString(pucDes));
        TYLog.d(TAG, "^^ JAVA emvAlgRsaPuk OUT ^^");
        return TY_OK;
    }

    @Override
    public int emvAlgSm2VerifySign(byte[] pucPuk, byte[] pHashSrc,
                                   byte[] pucSign) {
        TYLog.d(TAG, "^^ JAVA emvAlgSm2VerifySign IN ^^");
        TYLog.d(TAG, "pucPuk : " + Arrays.toString(pucPuk));
        TYLog.d(TAG, "pHashSrc : " + Arrays.toString(pHashSrc));
        // The device gets key, hash and signature back to back. With a 64-byte key, 32-byte hash
        // and 64-byte signature, the buffer is 160 bytes, with parts at offsets 0, 64 and 96.
        byte[] emvSm2VerifySignData = new byte[pucPuk.length+pHashSrc.length+pucSign.length];
        System.arraycopy(pucPuk, 0, emvSm2VerifySignData, 0, pucPuk.length);
        System.arraycopy(pHashSrc, 0, emvSm2VerifySignData, pucPuk.length, pHashSrc.length);
        System.arraycopy(pucSign, 0, emvSm2VerifySignData, pucPuk.length + pHashSrc.length, pucSign.length);
        // Verification is done by the device; true maps to TY_OK, and false logs the signature and
        // returns TY_ERR.
        if(mDeviceApi.emvGetSm2VerifySign(emvSm2VerifySignData))
            return TY_OK;
        else
        {
            TYLog.d(TAG, "pucSign : " + Arrays.toString(pucSign));
            TYLog.d(TAG, "^^ JAVA emvAlgSm2VerifySign OUT ^^");
            return TY_ERR;
        }
    }

    @Override
    public int emvAppConfirm(int ucAppNum, byte[] pucAppData,//ucAppNum, 应用数
                             byte[] pucAppSelected) {        //pucAppData应用标签数据
        TYLog.d(TAG, "^^ JAVA emvAppConfirm IN ^^");
        TYLog.d(TAG, "Param In ucAppNum:" + ucAppNum);
        TYLog.d(TAG, "Param In pucAppData:" + GPMethods.bytesToHexString(pucAppData));
        // pucAppData is parsed as a TLV list, and each value is decoded as ASCII text to give the
        // list of application labels shown to the user, in the order they appear.
        List<Tlv> tagValues = TlvUtils.builderTlvList(GPMethods.bytesToHexString(pucAppData));
        ArrayList<String> tagValueList = new ArrayList<>();
        for (Tlv tlv : tagValues) {
            tagValueList.add(new String(GPMethods.str2bytes(tlv.getValue()), StandardCharsets.US_ASCII));
        }
        boolean isFirstSelect = false;
        // True only on the first call since setListener; any later call before the next
        // setListener passes false.
        if(appSelectCount == 0)
            isFirstSelect = true;
        // The listener returns the chosen index, which is written as one byte into pucAppSelected.
        int selectApp = mEmvTransListener.onWaitAppSelect(tagValueList, isFirstSelect);
        // An index below 0 or above ucAppNum, or a null or empty output buffer, returns TY_ERR
        // without raising the selection count.
        if(selectApp < 0 || selectApp > ucAppNum || pucAppSelected == null || pucAppSelected.length < 1)
        {
            TYLog.e(TAG, "^^ JAVA emvAppConfirm ERROR ^^");
            return TY_ERR;
        }
        pucAppSelected[0] = (byte)selectApp;
        // Counted only on success, so a rejected choice leaves the next call still marked as the
        // first selection.
        appSelectCount++;
        TYLog.d(TAG, "^^ JAVA emvAppConfirm OUT ^^");
        return TY_OK;
    }

    @Override
    public int emvCardNoConfirm(byte[] aucCardNo) {
        TYLog.d(TAG, "^^ JAVA emvCardNoConfirm IN ^^");
        // Stays TY_ERR when no listener is set; otherwise the listener's own answer is returned.
        int ret = TY_ERR;
        if(mEmvTransListener != null)
        {
            byte[] cardNo = aucCardNo;
            // A single trailing 0 byte is dropped before the bytes become text; an array of length
            // 1 is kept as it is.
            if(aucCardNo != null && aucCardNo.length > 1 && aucCardNo[aucCardNo.length-1] ==0)
            {
                cardNo = Arrays.copyOfRange(aucCardNo, 0, aucCardNo.length-1);
            }
            String cardNoString = new String(cardNo).toUpperCase(Locale.getDefault());
            // Only one trailing F is removed after upper-casing, so "1234f" and "1234F" both
            // become "1234".
            if(cardNoString.endsWith("F"))
            {
                cardNoString = cardNoString.substring(0,cardNoString.length()-1);
            }
            ret = mEmvTransListener.onConfirmCardNo(cardNoString);
        }
        TYLog.d(TAG, "^^ JAVA emvCardNoConfirm OUT ^^");
        return ret;
    }


    @Override
    public int emvCardTransmit(int ucChannelType, byte[] pucSend,
            byte[] pucRecv) {
        TYLog.d(TAG, "^^ JAVA emvCardTransmit IN ^^");
        TYLog.d(TAG, "Param In ucChannelType: " + ucChannelType);
        TYLog.d(TAG, "pucSend : " + Arrays.toString(pucSend));

        byte[] result = null;
        if(PosEvent.eventType == 3)
            result = mDeviceApi.emvIcCardPassThrough(pucSend);

        if(PosEvent.eventType == 5)
            result = mDeviceApi.emvNfcPassThrough(pucSend);

        if(null == result || result.length == 0){
            TYLog.e(TAG, "^^ JAVA emvCardTransmit ERROR ^^");
            return TY_ERR;
        }
        // The response must fit in pucRecv; on success the return value is the number of response
        // bytes copied, not TY_OK.
        if(pucRecv == null || result.length > pucRecv.length){
            TYLog.e(TAG, "^^ JAVA emvCardTransmit ERROR ^^");
            return TY_ERR;
        }
        System.arraycopy(result, 0, pucRecv, 0, result.length);

        TYLog.d(TAG, "pucRecv : " + Arrays.toString(pucRecv));
        TYLog.d(TAG, "^^ JAVA emvCardTransmit OUT ^^");
        return result.length;
    }

    @Override
    public int emvCertRevolutionCheck(byte[] pTorn, int iPublicKeyIndex,
                                      byte[] pRid) {
        TYLog.e(TAG, "^^ JAVA emvCertRevolutionCheck ERROR ^^");
        return 0;
    }

    @Override
    public int emvDeleteAllTornLog() {
        TYLog.d(TAG, "^^ JAVA emvDeleteAllTornLog IN ^^");
        TYLog.w(TAG, "not implements");
        TYLog.d(TAG, "^^ JAVA emvDeleteAllTornLog OUT ^^");
        return TY_OK;
    }

    @Override
    public int emvDeleteFailLog(byte[] pucTraceNo) {
        TYLog.d(TAG, "^^ JAVA emvDeleteFailLog IN ^^");
        TYLog.d(TAG, "pucTraceNo : " + Arrays.toString(pucTraceNo));
        TYLog.w(TAG, "not implements");
        TYLog.d(TAG, "^^ JAVA emvDeleteFailLog OUT ^^");
        return TY_OK;
    }

    @Override
    public int emvDeleteTornLogByIndex(int uiIndex) {
        TYLog.d(TAG, "^^ JAVA emvDeleteTornLogByIndex IN ^^");
        TYLog.d(TAG, "uiIndex : " + uiIndex);
        TYLog.w(TAG, "not implements");
        TYLog.d(TAG, "^^ JAVA emvDeleteTornLogByIndex OUT ^^");
        return TY_OK;
    }

    @Override
    public int emvDispMsg(byte[] pucUird, int ucOpsStatus) {
        TYLog.d(TAG, "^^ JAVA emvDispMsg IN ^^");
        TYLog.d(TAG, "Param In pucUird: " + Arrays.toString(pucUird));
        TYLog.d(TAG, "Param In ucOpsStatus: " + ucOpsStatus);
        if(mEmvTransListener != null)
        {
            mEmvTransListener.onEmvTerGetInputDisp(pucUird);
            if(-128 == pucUird[0])
            {
                // -128 and -125 both lead to onOffLinePinVerify(false), -126 to
                // onOffLinePinVerify(true), and -127 to onOffLinePinLastTimeVerify(1); any other
                // first byte only gets the display call.
                mEmvTransListener.onOffLinePinVerify(false);
            }
            else if (-127 == pucUird[0])
            {
                mEmvTransListener.onOffLinePinLastTimeVerify(1);
            }
            else if (-126 == pucUird[0])
            {
                mEmvTransListener.onOffLinePinVerify(true);
            }
            else if (-125 == pucUird[0])
            {
                mEmvTransListener.onOffLinePinVerify(false);
            }
        }

        TYLog.d(TAG, "^^ JAVA emvDispMsg OUT ^^");
        return TY_OK;
    }

    @Override
    public int emvExceptionFileCheck(byte[] pTorn, int iPublicKeyIndex) {
        TYLog.e(TAG, "^^ JAVA emvExceptionFileCheck ERROR ^^");
        return 0;
    }

    @Override
    public int emvGetProgramId(byte[] pucName, byte[] pucDateTime) {
        TYLog.e(TAG, "^^ JAVA emvGetProgramId ERROR ^^");
        return TY_ERR;
    }

    @Override
    public int emvGetSysTimer() {
        TYLog.d(TAG, "^^ JAVA emvGetSysTimer IN ^^");
        TYLog.d(TAG, "^^ JAVA emvGetSysTimer OUT ^^");
        // The cast keeps the low 32 bits of the milliseconds since boot, so the value turns
        // negative after about 24.8 days of uptime, since 2^31 ms is about 24.86 days.
        return (int) SystemClock.elapsedRealtime();
    }

    @Override
    public int emvGetTerminalAID(int uiAidIndex, byte[] pucAIDInfo) {
        TYLog.d(TAG, "^^ JAVA emvGetTerminalAID IN ^^");
        TYLog.d(TAG, "Param In uiAidIndex:" + uiAidIndex);
        TYLog.d(TAG, "IsIC:" + isIC);
        TYLog.d(TAG, "IsRF:" + isRF);
        List<byte[]> listData;
        if (isIC) {
            listData = mTerminalApi.getIcAids();
            // A null or empty IC list falls back to the common list, with the same index bounds
            // check.
            if (listData == null || listData.size() == 0) {
                listData = mTerminalApi.getAids();
                if (listData.size() == 0 || uiAidIndex < 0
                        || uiAidIndex >= listData.size()) {
                    TYLog.e(TAG, "^^ JAVA emvGetTerminalAID ERROR ^^");
                    return TY_ERR;
                }
                byte[] sourcebyte = listData.get(uiAidIndex);
                int aidLen = sourcebyte.length;
                // The whole record is copied, so pucAIDInfo must hold the longest AID record held
                // by the terminal.
                System.arraycopy(sourcebyte, 0, pucAIDInfo, 0, aidLen);
                TYLog.d(TAG, "^^ JAVA emvGetTerminalAID OUT ^^");
                return aidLen;
            }

            if (uiAidIndex < 0 || uiAidIndex >= listData.size()) {
                TYLog.e(TAG, "^^ JAVA emvGetTerminalAID ERROR ^^");
                return TY_ERR;
            }
            byte[] sourcebyte = listData.get(uiAidIndex);
            TYLog.e(TAG, "第" + uiAidIndex + "条数据：" + GPMethods.bytesToHexString(sourcebyte));
            int aidLen = sourcebyte.length;
            System.arraycopy(sourcebyte, 0, pucAIDInfo, 0, aidLen);

            TYLog.d(TAG, "^^ JAVA emvGetTerminalAID OUT ^^");
            return aidLen;
        } else if (isRF) {
            listData = mTerminalApi.getRfAids();
            // A null or empty RF list falls back to the common list, the same way as for IC.
            if (listData == null || listData.size() == 0) {
                listData = mTerminalApi.getAids();
                if (listData.size() == 0 || uiAidIndex < 0
                        || uiAidIndex >= listData.size()) {
                    TYLog.e(TAG, "^^ JAVA emvGetTerminalAID ERROR ^^");
                    return TY_ERR;
                }
                byte[] sourcebyte = listData.get(uiAidIndex);
                int aidLen = sourcebyte.length;
                System.arraycopy(sourcebyte, 0, pucAIDInfo, 0, aidLen);
                TYLog.d(TAG, "^^ JAVA emvGetTerminalAID OUT ^^");
                return aidLen;
            }

            if (uiAidIndex < 0 || uiAidIndex >= listData.size()) {
                TYLog.e(TAG, "^^ JAVA emvGetTerminalAID ERROR ^^");
                return TY_ERR;
            }
            byte[] sourcebyte = listData.get(uiAidIndex);
            int aidLen = sourcebyte.length;
            System.arraycopy(sourcebyte, 0, pucAIDInfo, 0, aidLen);

            TYLog.d(TAG, "^^ JAVA emvGetTerminalAID OUT ^^");
            return aidLen;
        } else {
            listData = mTerminalApi.getAids();
            if (listData == null || listData.size() == 0 || uiAidIndex < 0 || uiAidIndex >= listData.size()) {
                TYLog.e(TAG, "^^ JAVA emvGetTerminalAID ERROR ^^");
                return TY_ERR;
            }

            byte[] sourcebyte = listData.get(uiAidIndex);
            int aidLen = sourcebyte.length;
            System.arraycopy(sourcebyte, 0, pucAIDInfo, 0, aidLen);

            TYLog.d(TAG, "^^ JAVA emvGetTerminalAID OUT ^^");
            return aidLen;
        }

    }

    @Override
    public int emvGetTerminalCapk(byte[] pucRid, int ucCapkIndex,
                                  byte[] pucModulus, byte[] pucExponent) {
        TYLog.d(TAG, "^^ JAVA emvGetTerminalCapk IN ^^");
        TYLog.d(TAG, "Param In ucCapkIndex:" + ucCapkIndex);
        TYLog.d(TAG, "Param In pucRid Len:" + pucRid.length);
        TYLog.d(TAG, GPMethods.bytesToHexString(pucRid));
        List<byte[]> dataList = mTerminalApi.getCapks();
        if (dataList == null || dataList.size() == 0) {
            TYLog.e(TAG, "^^ JAVA emvGetTerminalCapk ERROR ^^");
            return TY_ERR;
        }
        byte[] capkInfo = null;
        byte[] pRid = null;
        int iCapkIndex = -1;
        List<Tlv> capkTlvs = null;
        for (byte[] data : dataList) {
            capkTlvs = TlvUtils.builderTlvList(GPMethods.bytesToHexString(data));
            pRid = null;
            iCapkIndex = -1;
            for (Tlv tlv : capkTlvs) {
                // Tags and the 9F22 value are read as hex, so a 9F22 value of "08" matches
                // ucCapkIndex 8.
                int translatedTag = Integer.parseInt(tlv.getTag(), 16);
                // 9F22: CA public key index
                if (translatedTag == 0x9F22) {
                    iCapkIndex = Integer.parseInt(tlv.getValue(), 16);
                }
                // 9F06: RID
                if (translatedTag == 0x9F06) {
                    pRid = GPMethods.str2bytes(tlv.getValue());
                }
                // Stops scanning a record once both index and RID are found; fields after them are
                // left for the second loop.
                if (iCapkIndex != -1 && pRid != null) break;
            }

            if (iCapkIndex == ucCapkIndex && Arrays.equals(pucRid, pRid)) {
                capkInfo = data;
                // Breaking here leaves capkTlvs holding the matching record's parsed fields, which
                // the second loop reads; without the break they would belong to the last record.
                break;
            }
        }
        if (capkInfo == null) {
            TYLog.e(TAG, "^^ JAVA emvGetTerminalCapk ERROR ^^");
            return TY_ERR;
        }

        // Stays -1 if the matching record has no DF02 field, and that -1 is then returned even
        // though a record matched.
        int modulusLen = -1;
        byte[] value = null;
        int translatedTag = 0;
        for (Tlv tlv : capkTlvs) {
            translatedTag = Integer.parseInt(tlv.getTag(), 16);
            value = GPMethods.str2bytes(tlv.getValue());
            // DF02: modulus
            if (translatedTag == 0xDF02) {
                modulusLen = value.length;
                System.arraycopy(value, 0, pucModulus, 0, modulusLen);
            }
            // DF04: exponent
            if (translatedTag == 0xDF04) {
                System.arraycopy(value, 0, pucExponent, 0, value.length);
            }
        }
        TYLog.d(TAG, "^^ JAVA emvGetTerminalCapk OUT ^^");
        return modulusLen;
    }

    @Override
    public int emvGetTornLogSum() {
        TYLog.d(TAG, "^^ JAVA emvGetTornLogSum IN ^^");
        TYLog.w(TAG, "not implements");
        TYLog.d(TAG, "^^ JAVA emvGetTornLogSum OUT ^^");
        return 0;
    }


    /**
     * The amount from the listener is turned into decimal text, passed to paddingLeft0 with length
     * 6 and through str2bytes, and the bytes are copied into the start of pucAmount.
     */
    public int emvInputAmount(byte[] pucAmount) {
        TYLog.d(TAG, "^^ JAVA emvInputAmount IN ^^");
        TYLog.d(TAG, "pucAmount in : " + Arrays.toString(pucAmount));
        byte[] emvInputAmount = GPMethods.str2bytes(GPMethods.paddingLeft0(""+mEmvTransListener.onInputAmount(), 6));
        System.arraycopy(emvInputAmount, 0, pucAmount, 0, emvInputAmount.length);
        TYLog.d(TAG, "pucAmount out : " + Arrays.toString(pucAmount));
        TYLog.d(TAG, "^^ JAVA emvInputAmount OUT ^^");
        return TY_OK;
    }

    @Override
    public int emvInputPIN(int ucPinType, byte[] pIcPinInfo, int ucEcPinTime) {
        TYLog.d(TAG, "^^ JAVA emvInputPIN IN ^^");
        boolean isOnline = false;
        if(ucPinType == 1)
            isOnline = true;

        PINResult pinResult = mEmvTransListener.onCardHolderPwd(isOnline,ucEcPinTime);
        if(!isOnline && (pinResult == null))
            pinResult = startPinPad();
        // Null here means the listener gave no result for online PIN, or the PIN pad gave no
        // answer within its wait.
        if(pinResult == null)
        {
            TYLog.e(TAG, "^^ JAVA emvInputPIN ERROR ^^");
            return TY_ERR;
        }
        int resultCode = pinResult.getResultCode();
        byte[] pindata = pinResult.getPindata();
        int ret = TY_OK;

        if(resultCode == 0)
        {
            // A success with no PIN data still returns TY_OK, leaving pIcPinInfo unchanged.
            if(pindata != null) {
                System.arraycopy(pindata, 0, pIcPinInfo, 0, pindata.length);
            }
            ret = TY_OK;
        }
        else if(resultCode == 1)
            ret = -1031;
        else if(resultCode == -1)
            ret = TY_ERR;
        else if(resultCode == -2)
            ret = -4;
        else
            ret = TY_ERR;
        TYLog.d(TAG, "^^ JAVA emvInputPIN OUT ^^");
        return ret;
    }

    @Override
    public int emvKernelConfig(byte[] pucCfg) {
        int ret = TY_ERR;
        TYLog.d(TAG, "^^ JAVA emvKernelConfig IN ^^");

        pucCfg[0] = 0x22;
        pucCfg[1] = 0x60;
        pucCfg[2] = (byte)0xd8;
        pucCfg[3] = (byte)0xc8;
        pucCfg[4] = 0x60;
        pucCfg[5] = 0x00;
        pucCfg[6] = (byte)0xf0;
        pucCfg[7] = 0x20;
        pucCfg[8] = 0x01;
        pucCfg[9] = 0x01;
        pucCfg[10] = 0x56;
        pucCfg[11] = 0x01;
        pucCfg[12] = 0x56;
        pucCfg[13] = 0x00;
        pucCfg[14] = 0x00;
        pucCfg[15] = 0x00;
        pucCfg[16] = 0x00;
        String tmp = null;
        List<Tlv> configs = null;
        // A config file under /data/system takes priority; otherwise the termConfig property from
        // the bundled asset is used. If neither gives a TLV list, the first 17 bytes are still
        // written but TY_ERR is returned.
        if (mTerminalApi.isFileExist("/data/system/termConfig.txt")) {
            tmp = mTerminalApi.loadSystemFile("/data/system/termConfig.txt");
            configs = TlvUtils.builderTlvList(tmp);
        } else {
            Properties prop = new Properties();
            try (InputStream in = mContext.getAssets().open("termConfig.properties")) {
                prop.load(in);
                tmp = prop.getProperty("termConfig");
                configs = TlvUtils.builderTlvList(tmp);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (configs != null && configs.size() > 0)
        {
            // ret starts at TY_OK but is replaced by each emvSetTlv result, so a successful run
            // returns the last emvSetTlv value, or TY_OK when every tag was a known one.
            ret = TY_OK;
            for (Tlv tlv : configs) {
                int tag = Integer.parseInt(tlv.getTag(), 16);
                byte[] value = GPMethods.str2bytes(tlv.getValue());
                switch (tag) {
                    // 9F33: terminal capabilities
                    case 0x9F33:
                        pucCfg[1] = value[0];
                        pucCfg[2] = value[1];
                        pucCfg[3] = value[2];
                        break;
                    // 9F35: terminal type
                    case 0x9F35:
                        pucCfg[0] = value[0];
                        break;
                    // 9F40: additional terminal capabilities
                    case 0x9F40:
                        pucCfg[4] = value[0];
                        pucCfg[5] = value[1];
                        pucCfg[6] = value[2];
                        pucCfg[7] = value[3];
                        pucCfg[8] = value[4];
                        break;
                    // 9F1A: terminal country code
                    case 0x9F1A:
                        pucCfg[9] = value[0];
                        pucCfg[10] = value[1];
                        break;
                    // 5F2A: transaction currency code
                    case 0x5F2A:
                        pucCfg[11] = value[0];
                        pucCfg[12] = value[1];
                        break;
                    case 0xDF69:
                        pucCfg[13] = value[0];
                        break;
                    default:
                        // The first negative result stops the loop and is returned, leaving any
                        // later tags unset in the kernel.
                        ret = mEmvInter.emvSetTlv(tag, value);
                        if(ret < 0)
                        {
                            TYLog.e(TAG, "^^ JAVA emvKernelConfig ERROR ^^");
                            return ret;
                        }
                        break;
                }
            }
        }
        TYLog.d(TAG, "^^ JAVA emvKernelConfig OUT ^^");
        return ret;
    }

    @Override
    public int emvLicenseConfirm(int uiLicenseType, byte[] pszLicense) {
        TYLog.d(TAG, "^^ JAVA emvLicenseConfirm IN ^^");
        TYLog.d(TAG, "Param In ucLicenseType:" + uiLicenseType);
        TYLog.d(TAG, "Param In pszLicense:" + new String(pszLicense));
        int ret = TY_ERR;
        if(pszLicense != null && pszLicense.length > 0)
        {
            ret = mEmvTransListener.onCertVerfiy(String.valueOf(uiLicenseType), new String(pszLicense));
        }
        TYLog.d(TAG, "^^ JAVA emvLicenseConfirm OUT ^^");
        return ret;
    }

    @Override
    public int emvReadTornLogByIndex(int uiIndex, byte[] pucRecord) {
        TYLog.d(TAG, "^^ JAVA emvReadTornLogByIndex IN ^^");
        TYLog.d(TAG, "uiIndex : " + uiIndex);
        TYLog.w(TAG, "not implements");
        TYLog.d(TAG, "^^ JAVA emvReadTornLogByIndex OUT ^^");
        return 0;
    }

    @Override
    public int emvRecvPack(byte[] pucData, byte[] pucBuffer) {
        TYLog.d(TAG, "^^ JAVA emvRecvPack IN ^^");
        TYLog.w(TAG, "not implements");
        TYLog.d(TAG, "^^ JAVA emvRecvPack OUT ^^");
        return 0;
    }

    @Override
    public int emvSaveFailLog(byte[] pucTraceNo) {
        TYLog.d(TAG, "^^ JAVA emvSaveFailLog IN ^^");
        TYLog.d(TAG, "pucTraceNo : " + Arrays.toString(pucTraceNo));
        TYLog.w(TAG, "not implements");
        TYLog.d(TAG, "^^ JAVA emvSaveFailLog OUT ^^");
        return TY_OK;
    }

    @Override
    public int emvSaveTornLog(byte[] pucRecord) {
        TYLog.d(TAG, "^^ JAVA emvSaveTornLog IN ^^");
        TYLog.d(TAG, "pucRecord : " + Arrays.toString(pucRecord));
        TYLog.w(TAG, "not implements");
        TYLog.d(TAG, "^^ JAVA emvSaveTornLog OUT ^^");
        return TY_OK;
    }

    @Override
    public int emvSendPack(int ucCmd, byte[] pucData) {
        TYLog.d(TAG, "^^ JAVA emvSendPack IN ^^");
        TYLog.d(TAG, "ucCmd : " + ucCmd);
        TYLog.d(TAG, "pucData : " + Arrays.toString(pucData));
        TYLog.w(TAG, "not implements");
        TYLog.d(TAG, "^^ JAVA emvSendPack OUT ^^");
        return 0;
    }

    @Override
    public int emvSetDelayMs(int uiDelayMs) {
        TYLog.d(TAG, "^^ JAVA emvSetDelayMs IN ^^");
        TYLog.d(TAG, "uiDelayMs : " + uiDelayMs);
        TYLog.w(TAG, "not implements");
        TYLog.d(TAG, "^^ JAVA emvSetDelayMs OUT ^^");
        return 0;
    }


    @Override
    public void setListener(EMVTransListener listener) {
        TYLog.d(TAG, "^^ JAVA setListener IN ^^");
        mEmvTransListener = listener;
        // the listener is set as each transaction starts: its first application selection is the first again
        appSelectCount = 0;
        TYLog.d(TAG, "^^ JAVA setListener OUT ^^");
    }

}
