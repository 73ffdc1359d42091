/*
 * Builds the 256-byte parameter block the EMV kernel expects, runs a card transaction with it, and
 * turns the kernel's result bytes into a result code and a TransResult for a listener. emvProcess
 * and emvApplicationSelection fill the block through the same sequence of set helpers. Each helper
 * writes at pos and returns the advanced offset, so their call order decides the layout. The
 * listener is handed both to this object and to the EmvTerminalImpl registered with the kernel, so
 * kernel callbacks reach it; emvProcess clears it when done. Online responses go back to the
 * kernel through tradeResponse or emvIssuerAuthentication as a hex TLV string of tag 8A plus tags
 * 71, 72 and 91 taken from field 55.
 */
package com.cylalix.smartpos.emv.trade;

import android.content.Context;
import android.text.TextUtils;

import com.cylalix.smartpos.emv.function.EmvTerminalImpl;
import com.cylalix.smartpos.emv.inter.EmvInterface;
import com.cylalix.smartpos.emv.inter.EmvTerminalInter;
import com.cylalix.smartpos.tysmartposapi.ccid.model.PosEvent;
import com.cylalix.smartpos.tysmartposapi.inner.api.DeviceApi;
import com.cylalix.smartpos.tysmartposapi.inner.api.TerminalApi;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTransData;
import com.cylalix.smartpos.tysmartposapi.modules.emv.EMVTransListener;
import com.cylalix.smartpos.tysmartposapi.modules.emv.TransResult;
import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;
import com.cylalix.smartpos.tysmartposapi.utils.tlv.Tlv;
import com.cylalix.smartpos.tysmartposapi.utils.tlv.TlvUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * emv trade process
 */
public class EmvProcessImpl implements EmvProcessInter, Tag {

    /**
     * Card mode for the next buffer build: 1 when PosEvent.eventType is 5 and 0 when it is 3;
     * otherwise it keeps the previous transaction's value because the field is static. It selects
     * the flow bytes in setTradeProcess, the PIN prompt in emvProcess and whether a kernel restart
     * is requested.
     */
    public static int cardMode;
    /**
     * Lazily created sole instance; once it is set, getInstance ignores its arguments.
     */
    private static EmvProcessImpl posTradeProcess;
    /**
     * Static guard, so an emvProcess call made while one is running is refused with -6; it is
     * cleared in emvProcess's finally block.
     */
    private static boolean processing = false;
    private final EmvInterface emv;
    private final EmvTerminalInter emvTerminal;
    private final String TAG = getClass().getSimpleName();
    /**
     * Listener for the current transaction; emvProcess sets it on entry and clears it on exit
     * through removeListener.
     */
    private EMVTransListener emvTransListener;
    /**
     * Set when the kernel returns -8 from emvProcess. The next build in card mode 1 writes a
     * restart byte of 1 and clears it; setTradeProcess clears it in card mode 0.
     */
    public boolean isRestart = false;


    /**
     * The EmvTerminalImpl kept here is the one registered with the kernel, which is why
     * setListener also hands the listener to it: kernel callbacks arrive through that terminal.
     */
    private EmvProcessImpl(DeviceApi mDeviceApi, TerminalApi mTerminalApi, Context context) {
        this.emv = EmvInterface.getInstance();
        this.emvTerminal = new EmvTerminalImpl(mDeviceApi, mTerminalApi, context);
        emv.emvImplenmentsInit(emvTerminal);
    }

    public static EmvProcessImpl getInstance(DeviceApi mDeviceApi, TerminalApi mTerminalApi, Context context) {
        if (posTradeProcess == null) {
            posTradeProcess = new EmvProcessImpl(mDeviceApi, mTerminalApi, context);
        }
        return posTradeProcess;
    }


    @Override
    public void emvCancel() {
        //TODO  the function not implement yet
    }

    /**
     * This method and the other single-step methods pass straight to the kernel singleton and
     * return its code unchanged; none of them builds a parameter block or sets a listener.
     */
    @Override
    public int emvOfflineDataAuthentication() {
        return emv.emvOfflineDataAuthentication();
    }

    @Override
    public int emvProcessingRestrictions() {
        return emv.emvProcessingRestrictions();
    }

    @Override
    public int emvTerminalRiskManagement() {
        return emv.emvTerminalRiskManagement();
    }

    @Override
    public int emvTerminalActionAnalysis() {
        return emv.emvTerminaAacionAnalysis();
    }


    /**
     * Runs a whole transaction: fills the parameter block, calls the kernel, decodes its 11-byte
     * result, maps the status to a result code and reports to the listener. When another call is
     * running it returns -6 without touching the listener. Otherwise the finally block clears the
     * listener and the busy flag on every exit, so callbacks cannot reach a caller whose
     * transaction has ended.
     */
    @Override
    public int emvProcess(EMVTransData emvTransData, EMVTransListener emvTransListener) {
        TYLog.i(TAG, "-->> call emvProcess <<--");
        if (processing) {
            TYLog.w(TAG, "emv is processing");
            return -6;
        }
        int resultCode = 0;
        try {
            processing = true;
            setListener(emvTransListener);
            emvTransData.isSupportCVM();
            // A null extension map is replaced with an empty one, so the map.get lookups below and
            // setExtField need no null checks.
            Map map = emvTransData.getExtField();
            if (map == null) {
                map = new HashMap();
            }
            // The kernel is reinitialised before each buffer build.
            emv.emvKernelInit();
            byte[] data = new byte[256];
            int pos = 0;
            // eventType values other than 5 and 3 leave cardMode as it was.
            if (PosEvent.eventType == 5) cardMode = 1;
            else if (PosEvent.eventType == 3) cardMode = 0;
            // These calls set the byte layout. Flow takes 2 bytes, followed by six flag bytes and
            // then the type at 8 and the exponent at 9. The merchant name takes 41 bytes from 10,
            // then come the trace number at 51, amount at 54, other amount at 60, currency code at
            // 66, date at 68, time at 71, merchant number at 74 and terminal number at 89. The
            // extension length byte sits at 97. When cardMode is neither 0 nor 1, setTradeProcess
            // writes nothing and every later offset is two lower.
            pos = setTradeProcess(data, pos, emvTransData.getFlow());
            pos = setCardAuth(data, pos, emvTransData.isCardAuth());
            pos = setEcSupport(data, pos, emvTransData.isSupportEC());
            pos = setForceOnline(data, pos, emvTransData.isForceOnline());
            pos = setForceOnlinePin(data, pos);
            pos = setCardConfirm(data, pos);
            pos = setKernelRestart(data, pos);
            pos = setTransType(data, pos, emvTransData.getTransType());
            pos = setTransCurrExp(data, pos, (String) map.get("5F36"));
            pos = setMerName(data, pos);
            pos = setTraceNo(data, pos, emvTransData.getTraceNo());
            pos = setAmount(data, pos, emvTransData.getAmount());
            pos = setOtherAmount(data, pos, emvTransData.getOtherAmount());
            pos = setTransCurrCode(data, pos, (String) map.get("5F2A"));
            pos = setTransDate(data, pos, emvTransData.getTransDate());
            pos = setTransTime(data, pos, emvTransData.getTransTime());
            pos = setMerNo(data, pos, (String) map.get("9F16"));
            pos = setTerNo(data, pos, (String) map.get("9F1C"));
            setExtField(data, pos, map);
            // This return value survives only for -8 and for statuses other than 16, 32 and 48
            // outside card type 7; in the other cases it is overwritten below from the result
            // bytes.
            resultCode = emv.emvProcess(data);
            // The result bytes are card type, status, start code, CVM, failed command, three error
            // levels, SW1, SW2 and a count. An array shorter than 11 bytes throws and ends in the
            // catch block with -1.
            byte[] res = emv.emvGetKernelProcessResult();
            byte ucCardType = res[0];
            byte ucStatus = res[1];
            byte ucStartCode = res[2];
            byte ucCVM = res[3];
            byte ucCmd = res[4];
            byte ucErrL1 = res[5];
            byte ucErrL2 = res[6];
            byte ucErrL3 = res[7];
            byte[] sw1sw2 = new byte[2];
            sw1sw2[0] = res[8];
            sw1sw2[1] = res[9];
            // SW1 and SW2 are joined big-endian as unsigned values: 0x6A and 0x82 give 106*256+130
            // = 27266 = 0x6A82, the form the getCmd tables match.
            int swOut = (sw1sw2[0] & 0xff) * 256 + (sw1sw2[1] & 0xff);
            byte ucRecieptCount = res[10];
            // status reported to the listener when the kernel asks for a restart
            byte status = 32;
            // -8 skips both the PIN prompt and the status mapping: resultCode stays -8, the
            // listener gets status 32, and the next build in card mode 1 asks the kernel to
            // restart.
            if (resultCode == -8) {
                this.isRestart = true;
            } else {
                // the kernel result asks for a cardholder PIN
                if (cardMode == 1 && (ucCardType == 67 ? ucCVM == 2 : ucCVM == 32)) {
                    // A PIN is asked for only in card mode 1: for card type 67 when the CVM byte
                    // is 2, and for any other type when it is 32. Without a listener the prompt is
                    // skipped and the kernel status stands.
                    if (null != this.emvTransListener) {
                        // Only the result code of the listener's answer is used; codes other than
                        // -1, -2 and -3 leave the kernel status unchanged.
                        int res_pin = this.emvTransListener.onCardHolderPwd(true, 3).getResultCode();
                        switch (res_pin) {
                            // A PIN result of -1 or -3 turns the status into 64 with level-3 error
                            // 2. A result of -2 gives error 1. Status 64 matches none of the
                            // branches below, so resultCode keeps the kernel value unless the card type
                            // is 7.
                            case -1:
                            case -3:
                                ucStatus = 64;
                                ucErrL3 = 0x02;
                                break;
                            case -2:
                                ucStatus = 64;
                                ucErrL3 = 0x01;
                                break;
                            default:
                                break;
                        }
                    }
                }
                // Status 16 maps to 0, 32 to -1 and 48 to 1. For any other status, only card type
                // 7 gets a detailed code from getQUICSRes, chosen from the level-2 error, the
                // failed command and the status word.
                if (ucStatus == 16) {
                    resultCode = 0;
                } else if (ucStatus == 32) {
                    resultCode = -1;
                } else if (ucStatus == 48) {
                    resultCode = 1;
                } else if (ucCardType == 7) {
                    resultCode = getQUICSRes(ucErrL2, ucCmd, swOut);
                }
                // The listener receives the kernel status, possibly rewritten by the PIN result,
                // not the mapped result code.
                status = ucStatus;
            }
            // The result object carries the raw result bytes next to the mapped code; the count
            // byte goes into the identify field.
            TransResult transResult = new TransResult();
            transResult.setKernelType(ucCardType);
            transResult.setResultCode(resultCode);
            transResult.setStartCode(ucStartCode);
            transResult.setErrL1(ucErrL1);
            transResult.setErrL2(ucErrL2);
            transResult.setSw1Sw2(swOut);
            transResult.setErrL3(ucErrL3);
            transResult.setCvm(ucCVM);
            transResult.setCmd(ucCmd);
            transResult.setIdentify(ucRecieptCount);
            if (null != this.emvTransListener) {
                this.emvTransListener.onTransResult(status, transResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A transaction that breaks off fails like one the kernel fails: -1, status 0 to the listener.
            resultCode = -1;
            if (null != this.emvTransListener) {
                TransResult transResult = new TransResult();
                transResult.setResultCode(resultCode);
                this.emvTransListener.onTransResult(0, transResult);
            }
        } finally {
            // Runs on success, failure and exception alike, so a later emvProcess is not locked
            // out by the busy flag.
            removeListener();
            processing = false;
        }
        TYLog.i(TAG, "-->> emvProcess out");
        return resultCode;
    }

    /**
     * Packs the online response for the kernel as one hex TLV string. Tag 8A holds the bytes of
     * authData in the platform default charset, followed by the 71, 72 and 91 entries of field_55
     * in their order there; other tags are dropped. A null or empty field_55 sends only 8A.
     * Returns the kernel's code.
     */
    @Override
    public int emvIssuerAuthentication(String authData, String field_55) {
        StringBuilder sb = new StringBuilder();
        sb.append(TlvUtils.packet("8A", authData.getBytes()));//Authorization Response Code
        if (!TextUtils.isEmpty(field_55)) {
            List<Tlv> tlvList = TlvUtils.builderTlvList(field_55);
            for (Tlv aTlvList : tlvList) {
                // Tags are parsed as hex, so a two-byte tag such as 9F26 becomes 0x9F26 and falls
                // through to the default branch.
                switch (Integer.parseInt(aTlvList.getTag(), 16)) {
                    case 0x71://script1
                        sb.append(TlvUtils.packet("71", aTlvList.getValue()));
                        break;
                    case 0x72://script2
                        sb.append(TlvUtils.packet("72", aTlvList.getValue()));
                        break;
                    case 0x91://issuer authentication data
                        int byteNum = aTlvList.getLength();
                        String value = aTlvList.getValue();
                        // An eight-byte 91 value gets the GPMethods.str2HexStr form of authData
                        // appended; 91 values of other lengths go through as received.
                        if (byteNum == 8) {
                            value += GPMethods.str2HexStr(authData);
                        }
                        sb.append(TlvUtils.packet("91", value));
                        break;
                    default:
                        break;
                }
            }
        }
        TYLog.i(TAG, "tlv :" + sb.toString());
        return emv.emvIssuerAuthentication(GPMethods.str2bytes(sb.toString()));
    }

    @Override
    public int emvApplicationInit() {
        return emv.emvApplicationInit();
    }

    @Override
    public int emvReadApplicationData() {
        return emv.emvReadApplicationData();
    }

    /**
     * Builds the same parameter block as emvProcess, with the same helpers in the same order, and
     * passes it to the kernel's application selection step. It has no busy check and no catch,
     * leaves the listener set afterwards and returns the kernel code as it is. A 5F36 value that
     * Byte.valueOf cannot parse propagates as NumberFormatException.
     */
    @Override
    public int emvApplicationSelection(EMVTransData emvTransData, EMVTransListener emvTransListener) {
        setListener(emvTransListener);
        emvTransData.isSupportCVM();
        Map map = emvTransData.getExtField();
        if (map == null) {
            map = new HashMap();
        }
        emv.emvKernelInit();
        byte[] data = new byte[256];
        int pos = 0;
        if (PosEvent.eventType == 5) cardMode = 1;
        else if (PosEvent.eventType == 3) cardMode = 0;
        pos = setTradeProcess(data, pos, emvTransData.getFlow());
        pos = setCardAuth(data, pos, emvTransData.isCardAuth());
        pos = setEcSupport(data, pos, emvTransData.isSupportEC());
        pos = setForceOnline(data, pos, emvTransData.isForceOnline());
        pos = setForceOnlinePin(data, pos);
        pos = setCardConfirm(data, pos);
        pos = setKernelRestart(data, pos);
        pos = setTransType(data, pos, emvTransData.getTransType());
        pos = setTransCurrExp(data, pos, (String) map.get("5F36"));
        pos = setMerName(data, pos);
        pos = setTraceNo(data, pos, emvTransData.getTraceNo());
        pos = setAmount(data, pos, emvTransData.getAmount());
        pos = setOtherAmount(data, pos, emvTransData.getOtherAmount());
        pos = setTransCurrCode(data, pos, (String) map.get("5F2A"));
        pos = setTransDate(data, pos, emvTransData.getTransDate());
        pos = setTransTime(data, pos, emvTransData.getTransTime());
        pos = setMerNo(data, pos, (String) map.get("9F16"));
        pos = setTerNo(data, pos, (String) map.get("9F1C"));
        setExtField(data, pos, map);
        return emv.emvApplicationSelection(data);
    }

    /**
     * Stores the listener here and on the terminal object the kernel calls back through, so
     * callbacks raised through the terminal reach the same listener.
     */
    @Override
    public void setListener(EMVTransListener listener) {
        TYLog.i(TAG, "-->> call setListener <<--");
        this.emvTransListener = listener;
        this.emvTerminal.setListener(listener);
    }

    @Override
    public void removeListener() {
        TYLog.i(TAG, "-->> call removeListener <<--");
        if (null != emvTransListener) {
            emvTransListener = null;
        }
        this.emvTerminal.setListener(null);
    }

    @Override
    public int emvGetEcBal(int channelType, byte[] currencyCode, byte[] balanceList, byte[] limitList, byte[] remainBalance) {
        TYLog.i(TAG, "-->> call emvGetEcBal <<--");
        emv.emvGetEcBalance(channelType);
        return 0;
    }

    @Override
    public int emvReadCardLog(int channelType, int i1, byte[] cardlog) {
        TYLog.i(TAG, "-->> call emvReadCardLog <<--");
        emv.emvGetCardLog(channelType);
        return 0;
    }

    @Override
    public int emvSetTlv(int tag, byte[] value) {
        TYLog.i(TAG, "-->> call emvSetTlv <<--");
        return emv.emvSetTlv(tag, value);
    }

    @Override
    public byte[] emvGetTlv(int tag) {
        TYLog.i(TAG, "-->> call emvGetTlv <<--");
        return emv.emvGetTlv(tag);
    }

    /**
     * Runs emvProcess and drops its result code, so the caller learns the outcome only through the
     * listener.
     */
    @Override
    public void process(EMVTransData emvTransData, EMVTransListener emvTransListener) {
        TYLog.i(TAG, "-->> call process <<--");
        emvProcess(emvTransData, emvTransListener);
    }

    @Override
    public void emvLogSwitch(boolean isDebug) {
        TYLog.i(TAG, "-->> call emvLogSwitch <<--");
        if (isDebug) {
            emv.jniEmvLogSwitch(1);
        } else {
            emv.jniEmvLogSwitch(0);
        }
    }

    @Override
    public int getEmvHashCode() {
        return 0;
    }

    @Override
    public int emvCardholderVerification() {
        return emv.emvCardholderVerification();
    }

    @Override
    public int emvScriptProcessing1() {
        return emv.emvScriptProcessing1();
    }

    @Override
    public int emvScriptProcessing2() {
        return emv.emvScriptProcessing2();
    }

    @Override
    public int emvCompletion() {
        return emv.emvCompletion();
    }

    /**
     * Builds the same 8A, 71, 72 and 91 TLV string as emvIssuerAuthentication from field39 and
     * field55 and hands it to the kernel's after-online step. It returns the status byte of the
     * kernel result, not that step's return code. The byte is sign-extended, so values of 128 and
     * above come back negative.
     */
    @Override
    public int tradeResponse(String field39, String field55) {
        TYLog.i(TAG, "-->> call tradeResponse <<--");
        StringBuilder sb = new StringBuilder();
        sb.append(TlvUtils.packet("8A", field39.getBytes()));
        if (!TextUtils.isEmpty(field55)) {
            List<Tlv> tlvList = TlvUtils.builderTlvList(field55);
            for (Tlv aTlvList : tlvList) {
                // No default branch here; tags other than 71, 72 and 91 are skipped, as in
                // emvIssuerAuthentication.
                switch (Integer.parseInt(aTlvList.getTag(), 16)) {
                    case 0x71://script1
                        sb.append(TlvUtils.packet("71", aTlvList.getValue()));
                        break;
                    case 0x72://script2
                        sb.append(TlvUtils.packet("72", aTlvList.getValue()));

                        break;
                    case 0x91://issuer authentication data
                        int byteNum = aTlvList.getLength();
                        String value = aTlvList.getValue();
                        if (byteNum == 8) {
                            value += GPMethods.str2HexStr(field39);
                        }
                        sb.append(TlvUtils.packet("91", value));
                        break;
                }
            }
        }

        TYLog.i(TAG, "tlv :" + sb.toString());
        emv.emvAfterOnlineProcess(GPMethods.str2bytes(sb.toString()));
        // The kernel result is read again after the online step, and only its status byte is used.
        byte[] res = emv.emvGetKernelProcessResult();
        byte ucStatus = res[1];
        TYLog.i(TAG, "ucStatus : " + ucStatus);
        return ucStatus;

    }


    /**
     * set 交易货币代码
     */
    private int setTransCurrCode(byte[] data, int pos, String value) {
        if (value != null) {
            byte[] tmp = GPMethods.str2bytes(GPMethods.paddingLeft0(value, 2));
            data[pos++] = tmp[0];
            data[pos++] = tmp[1];
        } else {
            pos += 2;
        }
        return pos;
    }

    /**
     * set 需要存入emv交易金额，不含费金额
     */
    private int setAmount(byte[] data, int pos, long value) {
        byte[] amount = GPMethods.str2bytes(GPMethods.paddingLeft0("" + value, 6));
        data[pos++] = amount[0];
        data[pos++] = amount[1];
        data[pos++] = amount[2];
        data[pos++] = amount[3];
        data[pos++] = amount[4];
        data[pos++] = amount[5];
        return pos;
    }

    /**
     * set 交易日期(后3)
     */
    private int setTransDate(byte[] data, int pos, String transDate) {
        if (transDate == null || transDate.length() != 8) {
            SimpleDateFormat date = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            transDate = date.format(new Date());
        }
        byte[] td = GPMethods.str2bytes(transDate);
        data[pos++] = td[1];
        data[pos++] = td[2];
        data[pos++] = td[3];
        return pos;
    }

    /**
     * set 交易时间
     */
    private int setTransTime(byte[] data, int pos, String transTimeStr) {
        if (transTimeStr == null || transTimeStr.length() != 6) {
            SimpleDateFormat time = new SimpleDateFormat("HHmmss", Locale.getDefault());
            transTimeStr = time.format(new Date());
        }
        byte[] transTime = GPMethods.str2bytes(transTimeStr);
        data[pos++] = transTime[0];
        data[pos++] = transTime[1];
        data[pos++] = transTime[2];
        return pos;
    }

    /**
     * set 交易类型
     */
    private int setTransType(byte[] data, int pos, byte value) {
        data[pos++] = value;
        return pos;
    }

    /**
     * set 金额指数
     */
    private int setTransCurrExp(byte[] data, int pos, String value) {
        if (value != null) {
            byte tmp = Byte.valueOf(value, 16);
            data[pos++] = tmp;
        } else {
            data[pos++] = 0;
        }
        return pos;
    }

    /**
     * set 商户名
     */
    private int setMerName(byte[] data, int pos) {
        data[pos++] = 0;
        pos += 40;
        return pos;
    }

    /**
     * set 商户编号
     */
    private int setMerNo(byte[] data, int pos, String value) {
        if (value != null && value.length() == 30) {
            byte[] merNo = GPMethods.str2bytes(value);
            System.arraycopy(merNo, 0, data, pos, merNo.length);
        }
        pos += 15;
        return pos;
    }

    /**
     * set 其他金额
     */
    private int setOtherAmount(byte[] data, int pos, long value) {
        byte[] amount = GPMethods.str2bytes(GPMethods.paddingLeft0("" + value, 6));
        data[pos++] = amount[0];
        data[pos++] = amount[1];
        data[pos++] = amount[2];
        data[pos++] = amount[3];
        data[pos++] = amount[4];
        data[pos++] = amount[5];
        return pos;
    }

    /**
     * set 交易流水号(3byte)
     */
    private int setTraceNo(byte[] data, int pos, String transNumStr) {
        byte[] transNum = GPMethods.str2bytes(transNumStr);
        if (transNum != null && transNum.length == 3) {
            data[pos++] = transNum[0];
            data[pos++] = transNum[1];
            data[pos++] = transNum[2];
        } else {
            pos += 3;
        }
        return pos;
    }

    /**
     * set 终端编号
     */
    private int setTerNo(byte[] data, int pos, String value) {
        if (value != null && value.length() == 16) {
            byte[] terNo = GPMethods.str2bytes(value);
            System.arraycopy(terNo, 0, data, pos, terNo.length);
        }
        pos += 8;
        return pos;
    }

    /**
     * set 交易流程，根据卡模式和flow写入流程字节及卡模式字节
     */
    private int setTradeProcess(byte[] data, int pos, int flow) {
        if (cardMode == 0) {
            isRestart = false;
            if (flow == 1) {
                data[pos++] = 0;
            } else if (flow == 2) {
                data[pos++] = 1;
            } else {
                data[pos++] = 0;
            }
            data[pos++] = 0;
        } else if (cardMode == 1) {
            if (flow == 3) {
                data[pos++] = 0x02;
            } else if (flow == 4) {
                data[pos++] = 0x03;
            } else {
                data[pos++] = 0x02;
            }
            data[pos++] = 1;
        }
        return pos;
    }

    /**
     * set　允许IC卡认证请求
     */
    private int setCardAuth(byte[] data, int pos, boolean value) {
        if (value) {
            data[pos++] = 1;
        } else {
            data[pos++] = 0;
        }
        return pos;
    }

    /**
     * set 是否支持电子现金
     */
    private int setEcSupport(byte[] data, int pos, boolean value) {
        if (value) {
            data[pos++] = 1;
        } else {
            data[pos++] = 0;
        }
        return pos;
    }

    /**
     * set 是否强制联机
     */
    private int setForceOnline(byte[] data, int pos, boolean value) {
        if (value) {
            data[pos++] = 1;
        } else {
            data[pos++] = 0;
        }
        return pos;
    }

    /**
     * set 是否支持联机密码验证
     */
    private int setForceOnlinePin(byte[] data, int pos) {
        byte value = 0x00;//目前都是0x00
        data[pos++] = value;
        return pos;
    }

    /**
     * set 确认卡号
     */
    private int setCardConfirm(byte[] data, int pos) {
        data[pos++] = 1;
        return pos;
    }

    /**
     * set 内核是否需要重启
     */
    private int setKernelRestart(byte[] data, int pos) {
        if (isRestart && cardMode == 1) {//芯片重启
            data[pos++] = 1;
            isRestart = false;
        } else {
            data[pos++] = 0;
        }
        return pos;
    }

    /**
     * set extra tlv fields except 5F36 5F2A 9F16 9F1C, limited to 316 hex chars (the 158 bytes
     * left in the 256-byte block after the length byte at 97)
     */
    private int setExtField(byte[] data, int pos, Map value) {
        StringBuilder strExtField = new StringBuilder();
        // The four tags skipped here already have fixed slots in the buffer. The remaining entries
        // are TLV-packed in map iteration order. The loop stops at the first packet that would
        // pass 316 hex characters, so which entries survive depends on that order.
        for (Object name : value.keySet()) {
            if ("5F36".equals(name) || "5F2A".equals(name)
                    || "9F16".equals(name) || "9F1C".equals(name)) {
            } else {
                // Keys and values are cast to String and packed as a TLV entry for that tag; a
                // non-String entry throws ClassCastException.
                String packet = TlvUtils.packet((String) name, (String) value.get(name));
                if ((strExtField.length() + packet.length()) <= 316) {
                    strExtField.append(packet);
                } else {
                    break;
                }
            }
        }
        // With no entries, the length byte is not written and stays zero. The length is the hex
        // length halved, so 20 hex characters give 10; a full 316 gives 158, which the byte cast
        // stores as 0x9E.
        if (strExtField.length() > 0) {
            data[pos++] = (byte) (strExtField.length() / 2);
            byte[] extField = GPMethods.str2bytes(strExtField.toString());
            if (extField != null && extField.length > 0) {
                System.arraycopy(extField, 0, data, pos, extField.length);
                pos += extField.length;
            }
        }
        return pos;
    }


    /**
     * map the qPBOC kernel error to a result code
     *
     * @param errcode kernel error
     * @param ucCmd   failed command
     * @param sw      status word
     * @return result code
     */
    private int getQUICSRes(int errcode, int ucCmd, int sw) {
        int res;
        // Error 1 defaults to -999. For command 3, the first missing tag in the order 82, 9F36,
        // 57, 9F10, 9F26 picks the code, from -4045 down to -4041; when all five are present, -999
        // stays.
        if (errcode == 1) {
            res = -999;
            if (ucCmd == 3) {
                if (emv.emvGetTlv(0x82) == null) {
                    res = -4045;
                } else if (emv.emvGetTlv(0x9F36) == null) {
                    res = -4044;
                } else if (emv.emvGetTlv(0x57) == null) {
                    res = -4043;
                } else if (emv.emvGetTlv(0x9F10) == null) {
                    res = -4042;
                } else if (emv.emvGetTlv(0x9F26) == null) {
                    res = -4041;
                }
            }
        } else if (errcode == 3) {
            // Error 3 looks the status word up in the table for failed command 2, 3 or 4; command
            // 2 with 0x6A82 gives -4073. Other commands give -999.
            if (ucCmd == 2) {
                res = getCmd02(sw);
            } else if (ucCmd == 3) {
                res = getCmd03(sw);
            } else if (ucCmd == 4) {
                res = getCmd04(sw);
            } else {
                res = -999;
            }
        } else if (errcode == 4) {
            // Error 4 has a specific code only for command 3; errors 5 and 17 map to fixed codes
            // whatever the command.
            if (ucCmd == 3) {
                res = -4000;
            } else {
                res = -999;
            }
        } else if (errcode == 5) {
            res = -4095;
        } else if (errcode == 17) {
            res = -4030;
        } else {
            res = -999;
        }
        return res;
    }

    /**
     * the second cmd error
     *
     * @param sw
     * @return
     */
    private int getCmd02(int sw) {
        // Unlisted status words, including 0x9000, map to -999.
        int cmdres;
        switch (sw) {
            case 0x6283:
                cmdres = -4077;
                break;
            case 0x6300:
                cmdres = -4090;
                break;
            case 0x63C1:
                cmdres = -4089;
                break;
            case 0x6400:
                cmdres = -4076;
                break;
            case 0x6500:
                cmdres = -4075;
                break;
            case 0x6A88:
                cmdres = -4078;
                break;
            case 0x9001:
                cmdres = -4074;
                break;
            case 0x6983:
                cmdres = -4088;
                break;
            case 0x6984:
                cmdres = -4087;
                break;
            case 0x6985:
                cmdres = -4080;
                break;
            case 0x6A81:
                cmdres = -4097;
                break;
            case 0x6A82:
                cmdres = -4073;
                break;
            case 0x6A83:
                cmdres = -4079;
                break;
            default:
                cmdres = -999;
                break;

        }
        return cmdres;
    }

    /**
     * the third cmd error
     *
     * @param sw
     * @return
     */
    private int getCmd03(int sw) {
        // Works like getCmd02 with its own codes, and also knows 0x9408 and 0x6986, which the
        // other two tables map to -999.
        int cmdres;
        switch (sw) {
            case 0x6283:
                cmdres = -4071;
                break;
            case 0x6300:
                cmdres = -4064;
                break;
            case 0x63C1:
                cmdres = -4063;
                break;
            case 0x6400:
                cmdres = -4048;
                break;
            case 0x6500:
                cmdres = -4055;
                break;
            case 0x6A88:
                cmdres = -4056;
                break;
            case 0x9001:
                cmdres = -4060;
                break;
            case 0x9408:
                cmdres = -4031;
                break;
            case 0x6983:
                cmdres = -4062;
                break;
            case 0x6984:
                cmdres = -4047;
                break;
            case 0x6985:
                cmdres = -4046;
                break;
            case 0x6986:
                cmdres = -4061;
                break;
            case 0x6A81:
                cmdres = -4059;
                break;
            case 0x6A82:
                cmdres = -4058;
                break;
            case 0x6A83:
                cmdres = -4057;
                break;
            default:
                cmdres = -999;
                break;
        }
        return cmdres;
    }

    /**
     * the fourth cmd error
     *
     * @param sw
     * @return
     */
    private int getCmd04(int sw) {
        // Same status words as getCmd02, with codes between -4028 and -4010; anything else gives
        // -999.
        int cmdres;
        switch (sw) {
            case 0x6283:
                cmdres = -4028;
                break;
            case 0x6300:
                cmdres = -4027;
                break;
            case 0x63C1:
                cmdres = -4026;
                break;
            case 0x6400:
                cmdres = -4012;
                break;
            case 0x6500:
                cmdres = -4011;
                break;
            case 0x6A88:
                cmdres = -4013;
                break;
            case 0x9001:
                cmdres = -4010;
                break;
            case 0x6983:
                cmdres = -4025;
                break;
            case 0x6984:
                cmdres = -4024;
                break;
            case 0x6985:
                cmdres = -4023;
                break;
            case 0x6A81:
                cmdres = -4016;
                break;
            case 0x6A82:
                cmdres = -4015;
                break;
            case 0x6A83:
                cmdres = -4014;
                break;
            default:
                cmdres = -999;
                break;

        }
        return cmdres;
    }

}
