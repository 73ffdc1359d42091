/*
 * Implements the card reader API on top of CardReaderHelper and EmvHelper. readCard and
 * startSearchCard open the reader, then poll shared flags that MyCardSearchedListener sets when a
 * magnetic, IC or contactless card is detected. readCard then reads track data for a magnetic
 * card, or runs the EMV process for IC and contactless cards, filling one shared CardInfo with a
 * response code and status. Most other methods forward one command to the helper: status word
 * 0x9000 becomes 0, other status words pass through, 1 means no response and 2 means rejected
 * parameters. PSAM slots 3 and 4 are instead driven by AT commands sent over a local socket.
 */
package com.cylalix.smartpos.tysmartposapi.impl;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.SystemClock;
import android.util.Log;

import com.cylalix.smartpos.tysmartposapi.OperationResult;
import com.cylalix.smartpos.tysmartposapi.base.BasePos;
import com.cylalix.smartpos.tysmartposapi.inner.helper.CardReaderHelper;
import com.cylalix.smartpos.tysmartposapi.inner.helper.EmvHelper;
import com.cylalix.smartpos.tysmartposapi.inner.model.CommandResponseData;
import com.cylalix.smartpos.tysmartposapi.modules.cardreader.CardInfo;
import com.cylalix.smartpos.tysmartposapi.modules.cardreader.CardReaderDevice;
import com.cylalix.smartpos.tysmartposapi.modules.cardreader.CardReaderListener;
import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

/**
 * One instance per process, obtained through getInstance. mCardInfo, mCardFound and
 * mIsReadCardCanceled are shared between the polling methods, the cancel methods and the listener
 * thread, so each new read resets them before it starts.
 */
public class CardReaderDeviceImpl extends BasePos implements CardReaderDevice {
    private final String TAG = "CardReaderDeviceImpl";

    /**
     * Channels that readCard opens and closes; set by setReadCardConfig, all on by default.
     * startSearchCard ignores them and uses its own arguments.
     */
    private boolean mAllowMsr = true;
    private boolean mAllowIc = true;
    private boolean mAllowRf = true;
    /**
     * Socket read timeout in milliseconds for AT command replies, applied after the command is
     * written.
     */
    private static final int TIME_OUT = 10000;
    /**
     * Phone ids placed in the AT command: slot 3 uses the first, slot 4 the second.
     */
    private static final int PHONE_ID_FIRST = 0;
    private static final int PHONE_ID_SECOND = 1;
    private static final String CMD_PARAM = "miscserver";
    /**
     * Format used by getAtCmd, filled with CMD_PARAM, the phone id and the AT command.
     */
    private static final String CMD_FORMAT = "%s sendAt %d %s";
    private static final String CMD_TRANS = "AT+CSIM=";
    /**
     * AT commands for PSAM slots 3 and 4: CMD_SET is sent by openPSAMCard, CMD_EXIT by
     * closePSAMCard, and CMD_TRANS prefixes the payload in transmitPSAM.
     */
    private static final String CMD_SET = "AT+SPBPSAP=1";
    private static final String CMD_EXIT = "AT+SPBPSAP=0";
    /**
     * Name of the local socket, in the abstract namespace, that receives the AT commands.
     */
    private static final String SOCKET_NAME = "hidl_common_socket";
    /**
     * Shared flag between readCardInfo/startSearchCard and the cancel paths. It is volatile, so
     * the polling loops see a cancel from another thread.
     */
    private volatile boolean mIsReadCardCanceled = false;

    /**
     * Result of the current read. It is replaced by readCardInfo and startSearchCard, receives
     * card type and status from MyCardSearchedListener, and is reused by getMagCardData, which
     * needs one of those two to have run first.
     */
    CardInfo mCardInfo;
    /**
     * Set by the listener when any card is detected and cleared at the start of each read;
     * volatile so the polling loop sees the change.
     */
    volatile boolean mCardFound = false;
    /**
     * Held by the listener while it checks and sets mCardFound, so the first of several
     * near-simultaneous detections wins.
     */
    final Object cardDetectLock = new Object();

    private static CardReaderDeviceImpl cardReaderDevice;

    private final CardReaderHelper mCardReaderHelper;

    private final EmvHelper mEmvHelper;

    /**
     * Both helpers are obtained once with the APIs provided by BasePos and kept for the life of
     * the singleton; most methods check them for null before use.
     */
    private CardReaderDeviceImpl() {
        super();
        mCardReaderHelper = CardReaderHelper.getInstance(getDeviceApi(), getTerminalApi());
        mEmvHelper = EmvHelper.getInstance(getDeviceApi(), getTerminalApi(), getContext());
    }

    /**
     * Creates the instance lazily; the class lock and second null check stop two threads that both
     * saw null from each building an instance.
     */
    public static CardReaderDeviceImpl getInstance() {
        if (cardReaderDevice == null) {
            synchronized (CardReaderDeviceImpl.class) {
                if (cardReaderDevice == null) {
                    cardReaderDevice = new CardReaderDeviceImpl();
                }
            }
        }
        return cardReaderDevice;
    }

    /**
     * Reads track data for an already detected magnetic card using the helper's default key,
     * writing into the existing mCardInfo. A card number gives "00"/"00", anything else "01"/"04".
     * mCardInfo is not reset, so fields from the earlier read stay.
     */
    @Override
    public CardInfo getMagCardData() {
        com.cylalix.smartpos.tysmartposapi.inner.model.CardInfo cardInfoInner = null;
        if (mCardReaderHelper != null) {
            cardInfoInner = mCardReaderHelper.subCommonGetMscData();
        }
        if ((cardInfoInner != null) && (cardInfoInner.getCardNumber() != null)) {
            TYLog.d(TAG, "成功获取磁条卡数据");
            mCardInfo.setCardNo(cardInfoInner.getCardNumber());
            mCardInfo.setCardValidThru(cardInfoInner.getExpiryDate());
            mCardInfo.setEncTrack1(cardInfoInner.getEncTrack1Ex());
            mCardInfo.setEncTrack2(cardInfoInner.getEncTrack2Ex());
            mCardInfo.setEncTrack3(cardInfoInner.getEncTrack3Ex());
            mCardInfo.setResponseCode("00");
            mCardInfo.setResponseStatus("00");
            mCardInfo.setServiceCode(cardInfoInner.getServiceCode());
        } else {
            TYLog.e(TAG, "磁条卡信息读取失败");
            mCardInfo.setResponseCode("01");
            mCardInfo.setResponseStatus("04");
        }

        return mCardInfo;
    }

    @Override
    public CardInfo readCard(String transAmount, String transDate, byte tradeType, byte timeout,
                             CardReaderListener cardReaderListener, Object... otherParams) {
        return readCardInfo(transAmount, transDate, tradeType, timeout, cardReaderListener, otherParams);
    }

    /**
     * Runs one whole read: validate inputs, reopen the reader with a fresh listener, poll until a
     * card, timeout or cancel, then read the card by type. Failures give response code "01" with a
     * status naming the cause: 06 amount, 07 date, 08 open failed, 01 timeout, 02 cancelled, 03 no
     * card type, 04 mag read, 05 EMV, 09 none of these, 10 exception. synchronized allows one read
     * at a time; cancelReadCard is not synchronized, so it can still stop a running read.
     */
    private synchronized CardInfo readCardInfo(String transAmount, String transDate, byte tradeType, byte timeout,
                                               CardReaderListener cardReaderListener, Object... otherParams) {
        // A new CardInfo for each read, so the listener and later callers see only this read's
        // data.
        mCardInfo = new CardInfo();
        // The amount may have up to 12 characters. It is later parsed with Long.parseLong.
        if (transAmount.length() > 12) {
            TYLog.e(TAG, "传入的交易金额长度不对！");
            mCardInfo.setResponseCode("01");
            mCardInfo.setResponseStatus("06");
            return mCardInfo;
        }
        // Exactly 14 characters are required; the string goes unchanged to emvProcess.
        if (transDate.length() != 14) {
            TYLog.e(TAG, "传入的交易时间不对！");
            mCardInfo.setResponseCode("01");
            mCardInfo.setResponseStatus("07");
            return mCardInfo;
        }
        try {
            mCardFound = false;
            // Held true while the reader is closed and reopened, and cleared only once the open
            // succeeds; a failed open therefore leaves the cancelled state in place.
            mIsReadCardCanceled = true;
            if (mCardReaderHelper != null) {
                // Closes the channels first so a reader left open by an earlier read starts clean,
                // then installs a listener bound to this instance before opening.
                mCardReaderHelper.closeReader(mAllowMsr, mAllowIc, mAllowRf);
                mCardReaderHelper.setCardSearchedListener(new MyCardSearchedListener(this));
            }
            // A failed open reports status "08" at once and returns without the closing steps at
            // the end of the method.
            if ((mCardReaderHelper != null) && !mCardReaderHelper.openReader(mAllowMsr, mAllowIc, mAllowRf)) {
                mCardInfo.setResponseCode("01");
                mCardInfo.setResponseStatus("08");
                if (cardReaderListener != null) {
                    cardReaderListener.onReadCard(mCardInfo);
                }
                return mCardInfo;
            }
            mIsReadCardCanceled = false;
            long startTime = System.currentTimeMillis();
            // timeout is a byte of seconds widened to milliseconds: 30 gives 30000. With 0 the
            // loop sleeps once and then times out; a negative value times out on the first check.
            long timeoutMillis = timeout * 1000;
            boolean isTimeout = false;
            // Polls every 10 ms. The listener thread sets mCardFound; cancelReadCard or
            // stopSearchCard set mIsReadCardCanceled.
            while (!isTimeout && !mCardFound && !mIsReadCardCanceled) {
                if ((System.currentTimeMillis() - startTime) > timeoutMillis) {
                    isTimeout = true;
                } else {
                    Thread.sleep(10);
                }
            }
            // Timeout is checked before cancel, and cancel before a found card, so a card detected
            // together with a cancel is reported as cancelled.
            if (isTimeout) {
                TYLog.e(TAG, "刷卡超时");
                mCardInfo.setResponseCode("01");
                mCardInfo.setResponseStatus("01");
                if (cardReaderListener != null) {
                    cardReaderListener.onReadCard(mCardInfo);
                }
            } else if (mIsReadCardCanceled) {
                TYLog.e(TAG, "刷卡取消");
                mCardInfo.setResponseCode("01");
                mCardInfo.setResponseStatus("02");
                if (cardReaderListener != null) {
                    cardReaderListener.onReadCard(mCardInfo);
                }
            } else if (mCardFound) {
                int keyIndex = -1;
                // An Integer first extra parameter selects the key index for track reading and
                // encryption. Anything else leaves -1, which makes the helper calls use their
                // default-key overloads.
                if ((otherParams != null) && (otherParams.length > 0) && (otherParams[0] instanceof Integer)) {
                    keyIndex = (Integer) otherParams[0];
                }
                // The card type was written by the listener: "01" magnetic, "02" contact IC, "03"
                // contactless.
                String cardType = mCardInfo.getCardType();
                TYLog.i(TAG, "寻到卡");
                if (cardReaderListener != null) {
                    cardReaderListener.onReadCardType(mCardInfo);
                }
                // Checked again because a cancel may arrive from inside onReadCardType or from
                // another thread meanwhile; this return skips the closing steps at the end of the
                // method.
                if (mIsReadCardCanceled) {
                    TYLog.e(TAG, "刷卡取消");
                    mCardInfo.setResponseCode("01");
                    mCardInfo.setResponseStatus("02");
                    if (cardReaderListener != null) {
                        cardReaderListener.onReadCard(mCardInfo);
                    }
                    return mCardInfo;
                }
                if (cardType == null) {
                    TYLog.e(TAG, "获取卡片类型失败");
                    mCardInfo.setResponseCode("01");
                    mCardInfo.setResponseStatus("03");
                    if (cardReaderListener != null) {
                        cardReaderListener.onReadCard(mCardInfo);
                    }
                } else if (cardType.equals("01")) {
                    TYLog.i(TAG, "准备读取磁条卡信息");
                    com.cylalix.smartpos.tysmartposapi.inner.model.CardInfo cardInfoInner = null;
                    if (mCardReaderHelper != null) {
                        if (keyIndex != -1) {
                            cardInfoInner = mCardReaderHelper.subCommonGetMscData(keyIndex);
                        } else {
                            cardInfoInner = mCardReaderHelper.subCommonGetMscData();
                        }
                    }
                    // A reply without a card number counts as a failed magnetic read.
                    if ((cardInfoInner != null) && (cardInfoInner.getCardNumber() != null)) {
                        TYLog.i(TAG, "成功获取磁条卡数据");
                        mCardInfo.setCardNo(cardInfoInner.getCardNumber());
                        mCardInfo.setCardValidThru(cardInfoInner.getExpiryDate());
                        mCardInfo.setEncTrack1(cardInfoInner.getEncTrack1Ex());
                        mCardInfo.setEncTrack2(cardInfoInner.getEncTrack2Ex());
                        mCardInfo.setEncTrack3(cardInfoInner.getEncTrack3Ex());
                        mCardInfo.setResponseCode("00");
                        mCardInfo.setResponseStatus("00");
                        mCardInfo.setServiceCode(cardInfoInner.getServiceCode());
                    } else {
                        TYLog.e(TAG, "磁条卡信息读取失败");
                        mCardInfo.setResponseCode("01");
                        mCardInfo.setResponseStatus("04");
                    }
                    if (cardReaderListener != null) {
                        cardReaderListener.onReadCard(mCardInfo);
                    }
                } else if (cardType.equals("02") || cardType.equals("03")) {
                    if (cardType.equals("02")) {
                        TYLog.i(TAG, "准备读取IC卡信息");
                    } else if (cardType.equals("03")) {
                        TYLog.i(TAG, "准备读取非接卡信息");
                    }
                    TYLog.i(TAG, "before process");
                    TYLog.i(TAG, "cardType:" + cardType + "\namount:" + transAmount + "\ntradeTime:" + transDate);
                    int emvResult;
                    if (mEmvHelper != null) {
                        // Interface 0 is the contact IC card and 1 the contactless one. The amount
                        // string becomes a long here, so a non-numeric amount throws and ends with
                        // status "10".
                        int cardInterface = cardType.equals("02") ? 0 : 1;
                        emvResult = mEmvHelper.emvProcess(cardInterface, Long.parseLong(transAmount), transDate, tradeType);
                    } else {
                        TYLog.e(TAG, "EmvHelper is null!");
                        emvResult = -1;
                    }
                    TYLog.i(TAG, "emv result:" + emvResult);
                    TYLog.i(TAG, "after process");
                    // EMV results 0 and 1 both count as success. Any other value, including -1
                    // when EmvHelper is missing, gives status "05".
                    if ((emvResult != 0) && (emvResult != 1)) {
                        TYLog.e(TAG, "emv流程失败");
                        mCardInfo.setResponseCode("01");
                        mCardInfo.setResponseStatus("05");
                    } else {
                        // 55域所需的标签
                        byte[] tlvList = getEMVDevice().getTlvList(new int[]{0x9F26, 0x9F37, 0x9F36, 0x82,
                                0x9F10, 0x95, 0x9F33, 0x9F02, 0x9A, 0x9C, 0x5F2A, 0x9F27, 0x9F1A, 0x9F03});
                        // Each TLV is read whole, tag and length bytes included; the code below
                        // strips them at fixed offsets.
                        byte[] track2Tlv = getEMVDevice().getTlv(0x57);
                        byte[] cardSequenceTlv = getEMVDevice().getTlv(0x5F34);
                        byte[] cardNoTlv = getEMVDevice().getTlv(0x5A);
                        byte[] cardHolderNameTlv = getEMVDevice().getTlv(0x5F20);
                        // Drops the first four hex characters, the one-byte tag 57 and its
                        // one-byte length, leaving the track 2 data as hex.
                        String track2 = GPMethods.bytesToHexString(track2Tlv).substring(4);
                        TYLog.i(TAG, "tracks2 length:" + track2.length());
                        if (track2 != null) {
                            CommandResponseData responseData = null;
                            if (mCardReaderHelper != null) {
                                if (keyIndex != -1) {
                                    // The helper encrypts track 2. Only a 0x9000 reply sets
                                    // encTrack2; otherwise it stays unset.
                                    responseData = mCardReaderHelper.subCommonEncTrack2Data(keyIndex, track2);
                                } else {
                                    responseData = mCardReaderHelper.subCommonEncTrack2Data(track2);
                                }
                            }
                            TYLog.i(TAG, "statusCode:" + responseData.getStatusCode());
                            if (responseData.getStatusCode() == 0x9000) {
                                String encTrack2 = (String) responseData.getData();
                                TYLog.i(TAG, "encTracks2:" + encTrack2);
                                mCardInfo.setEncTrack2(encTrack2);
                            }
                        }
                        // Drops tag 5A and its length byte, four hex characters, leaving the card
                        // number digits.
                        String cardNo = GPMethods.bytesToHexString(cardNoTlv).substring(4);
                        TYLog.i(TAG, "original card number length:" + cardNo.length());
                        // 去掉末尾的填充F
                        if ((cardNo != null) && cardNo.toUpperCase(Locale.getDefault()).endsWith("F")) {
                            cardNo = cardNo.substring(0, cardNo.length() - 1);
                        }
                        mCardInfo.setCardNo(cardNo);
                        mCardInfo.setIcData55(GPMethods.bytesToHexString(tlvList));
                        // Tag 5F34 takes two bytes plus one length byte, so the value starts at
                        // offset 3. A TLV of 3 bytes or fewer leaves the sequence unset.
                        if ((cardSequenceTlv != null) && (cardSequenceTlv.length > 3)) {
                            String cardSequence = "" + GPMethods.bytes2Int(
                                    Arrays.copyOfRange(cardSequenceTlv, 3, cardSequenceTlv.length));
                            // Pads to an even length: if bytes2Int gives 1, the sequence becomes
                            // "01".
                            if (cardSequence.length() % 2 == 1) {
                                cardSequence = "0" + cardSequence;
                            }
                            mCardInfo.setCardSequence(cardSequence);
                        }
                        // The expiry is the first four characters after the first "d" separator in
                        // the hex track 2, i.e. the part right after "<card number>d". The split
                        // relies on the hex text being lower case.
                        mCardInfo.setCardValidThru(track2.split("d")[1].substring(0, 4));
                        TYLog.i(TAG, "card type:" + mCardInfo.getCardType());
                        mCardInfo.setResponseCode("00");
                        mCardInfo.setResponseStatus("00");
                        if (cardHolderNameTlv != null) {
                            // The holder name is decoded as GBK, after the tag 5F20 and its length
                            // byte at the front of the TLV.
                            mCardInfo.setCardHolderName(new String(cardHolderNameTlv, 3, cardHolderNameTlv.length - 3, "GBK"));
                        }
                    }
                    if (cardReaderListener != null) {
                        cardReaderListener.onReadCard(mCardInfo);
                    }
                }
            } else {
                TYLog.d(TAG, "未知情况");
                mCardInfo.setResponseCode("01");
                mCardInfo.setResponseStatus("09");
                if (cardReaderListener != null) {
                    cardReaderListener.onReadCard(mCardInfo);
                }
            }
        } catch (Exception e) {
            // Any exception during detection or reading, such as an unparsable amount, ends with
            // status "10" and a callback to the listener.
            mCardInfo.setResponseCode("01");
            mCardInfo.setResponseStatus("10");
            if (cardReaderListener != null) {
                cardReaderListener.onReadCard(mCardInfo);
            }
            e.printStackTrace();
        }
        // Reached by every path that leaves the try normally or through the catch: marks no read
        // as running and closes the configured channels.
        mIsReadCardCanceled = true;
        if (mCardReaderHelper != null) {
            mCardReaderHelper.closeReader(mAllowMsr, mAllowIc, mAllowRf);
        }
        return mCardInfo;
    }

    /**
     * Only affects later readCard calls. startSearchCard takes its channels as arguments, and
     * stopSearchCard and cancelReadCard always close all three.
     */
    @Override
    public void setReadCardConfig(boolean allowMsr, boolean allowIc, boolean allowRf) {
        mAllowMsr = allowMsr;
        mAllowIc = allowIc;
        mAllowRf = allowRf;
    }

    @Override
    public boolean isTrackEncrypt(boolean encrypt) {
        if (mCardReaderHelper != null) {
            return mCardReaderHelper.isTrackEncrypt(encrypt);
        }
        return false;
    }

    /**
     * Opens the given channels and waits for a card without reading it. Returns 48 on timeout, 64
     * when cancelled, otherwise checkCardStatus of the detected type and status. A timeout of 0 or
     * less waits until a card or a cancel; the result of openReader is ignored, so a failed open
     * simply waits.
     */
    @Override
    public int startSearchCard(boolean msr, boolean ic, boolean rf, int timeout) {
        mCardInfo = new CardInfo();
        if (mCardReaderHelper != null) {
            mCardReaderHelper.setCardSearchedListener(new MyCardSearchedListener(this));
        }
        mCardFound = false;
        mIsReadCardCanceled = false;
        if (mCardReaderHelper != null) {
            mCardReaderHelper.openReader(msr, ic, rf);
        }
        // elapsedRealtime is monotonic, so wall-clock changes do not shorten or stretch the wait,
        // unlike the currentTimeMillis timing in readCardInfo.
        long startTime = SystemClock.elapsedRealtime();
        while (true) {
            long curTime = SystemClock.elapsedRealtime();
            // timeout is in seconds: 5 ends the wait once 5000 ms have passed.
            if ((timeout > 0) && ((curTime - startTime) >= (timeout * 1000))) {
                return 48;
            }
            // A found card is checked before the cancel flag, so a detection that races with a
            // cancel returns the card result.
            if (mCardFound) {
                return checkCardStatus(mCardInfo.getCardType(), mCardInfo.getCardStatus());
            }
            if (mIsReadCardCanceled) {
                break;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return 64;
    }

    /**
     * Stops either polling loop and closes all three channels, whatever was opened. Returns 0 when
     * closeReader succeeds and 1 when it fails or there is no helper.
     */
    @Override
    public int stopSearchCard() {
        int searchCardFlag = 1;
        mIsReadCardCanceled = true;
        if (mCardReaderHelper != null) {
            if (mCardReaderHelper.closeReader(true, true, true)) {
                searchCardFlag = 0;
            } else {
                searchCardFlag = 1;
            }
        }
        return searchCardFlag;
    }

    /**
     * Sets the cancel flag and closes every channel; the polling thread then ends with status "02"
     * or 64. Returns false only when closing throws; with no helper it does nothing and still
     * returns true.
     */
    @Override
    public boolean cancelReadCard() {
        try {
            if (mCardReaderHelper != null) {
                mIsReadCardCanceled = true;
                mCardReaderHelper.closeReader(true, true, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Status mapping shared with the other single-command methods below: 0x9000 becomes 0, other
     * status words are returned as they are, and 1 means no helper or no response.
     */
    @Override
    public int active() {
        int rv = 1;
        CommandResponseData responseData = null;
        if (mCardReaderHelper != null) {
            responseData = mCardReaderHelper.active();
        }
        if (responseData != null) {
            rv = responseData.getStatusCode();
            if (rv == 0x9000) {
                rv = 0;
            }
        }
        return rv;
    }

    @Override
    public int powerOff() {
        int rv = 1;
        CommandResponseData responseData = null;
        if (mCardReaderHelper != null) {
            responseData = mCardReaderHelper.powerOff();
        }
        if (responseData != null) {
            rv = responseData.getStatusCode();
            if (rv == 0x9000) {
                rv = 0;
            }
        }
        return rv;
    }

    /**
     * On 0x9000 returns status 0 with the ATR string as data; otherwise the card's status word, or
     * 1 without a response.
     */
    @Override
    public OperationResult powerOn() {
        OperationResult operationResult = new OperationResult();
        operationResult.setStatusCode(1);
        CommandResponseData responseData = null;
        if (mCardReaderHelper != null) {
            responseData = mCardReaderHelper.powerOn();
        }
        if (responseData != null) {
            int rv = responseData.getStatusCode();
            if (rv == 0x9000) {
                String atr = (String) responseData.getData();
                TYLog.d(TAG, "atr = " + atr);
                operationResult.setStatusCode(0);
                operationResult.setData(atr);
            } else {
                operationResult.setStatusCode(rv);
            }
        }
        return operationResult;
    }

    /**
     * Null when there is no helper.
     */
    @Override
    public String getAtr() {
        String atr = null;
        if (mCardReaderHelper != null) {
            atr = mCardReaderHelper.getAtr();
        }
        return atr;
    }

    @Override
    public int halt() {
        int rv = 1;
        CommandResponseData responseData = null;
        if (mCardReaderHelper != null) {
            responseData = mCardReaderHelper.halt();
        }
        if (responseData != null) {
            rv = responseData.getStatusCode();
            if (rv == 0x9000) {
                rv = 0;
            }
        }
        return rv;
    }

    /**
     * A negative sector or block gives 2 before any command is sent. Unlike powerOn, data is
     * copied from the response even when the status is not 0x9000.
     */
    @Override
    public OperationResult readBlock(int sectorIndex, int blockOfSector) {
        OperationResult operationResult = new OperationResult();
        operationResult.setStatusCode(1);
        if ((sectorIndex < 0) || (blockOfSector < 0)) {
            TYLog.e(TAG, "readBlock params error !");
            operationResult.setStatusCode(2);
            return operationResult;
        }
        CommandResponseData responseData = null;
        if (mCardReaderHelper != null) {
            responseData = mCardReaderHelper.readBlock(sectorIndex, blockOfSector);
        }
        if (responseData != null) {
            operationResult.setStatusCode(responseData.getStatusCode() == 0x9000 ? 0 : responseData.getStatusCode());
            operationResult.setData(responseData.getData());
        }
        return operationResult;
    }

    @Override
    public int writeBlock(int sectorIndex, int blockOfSector, byte[] data) {
        int rv = 1;
        if ((sectorIndex < 0) || (blockOfSector < 0) || ((data == null) || (data.length == 0))) {
            TYLog.e(TAG, "writeBlock params error !");
            return 2;
        }
        CommandResponseData responseData = null;
        if (mCardReaderHelper != null) {
            responseData = mCardReaderHelper.writeBlock(sectorIndex, blockOfSector, data);
        }
        if (responseData != null) {
            rv = responseData.getStatusCode();
            if (rv == 0x9000) {
                rv = 0;
            }
        }
        return rv;
    }

    /**
     * Key type 0 selects key A; verifyKeyB passes 1 for key B.
     */
    @Override
    public int verifyKeyA(int sectorIndex, byte[] key) {
        int rv = 1;
        if ((sectorIndex < 0) || ((key == null) || (key.length == 0))) {
            TYLog.e(TAG, "verifyKeyA params error !");
            return 2;
        }
        CommandResponseData responseData = null;
        if (mCardReaderHelper != null) {
            responseData = mCardReaderHelper.verifyKey(sectorIndex, key, 0);
        }
        if (responseData != null) {
            rv = responseData.getStatusCode();
            if (rv == 0x9000) {
                rv = 0;
            }
        }
        return rv;
    }

    /**
     * Same checks and mapping as verifyKeyA, with key type 1.
     */
    @Override
    public int verifyKeyB(int sectorIndex, byte[] key) {
        int rv = 1;
        if ((sectorIndex < 0) || ((key == null) || (key.length == 0))) {
            TYLog.e(TAG, "verifyKeyA params error !");
            return 2;
        }
        CommandResponseData responseData = null;
        if (mCardReaderHelper != null) {
            responseData = mCardReaderHelper.verifyKey(sectorIndex, key, 1);
        }
        if (responseData != null) {
            rv = responseData.getStatusCode();
            if (rv == 0x9000) {
                rv = 0;
            }
        }
        return rv;
    }

    /**
     * Rejects negative indexes and empty data with 2 before calling the helper.
     */
    @Override
    public int writeValue(int sectorIndex, int blockOfSector, byte[] data) {
        int rv = 1;
        if ((sectorIndex < 0) || (blockOfSector < 0) || ((data == null) || (data.length == 0))) {
            TYLog.e(TAG, "writeValue params error !");
            return 2;
        }
        CommandResponseData responseData = null;
        if (mCardReaderHelper != null) {
            responseData = mCardReaderHelper.writeValue(sectorIndex, blockOfSector, data);
        }
        if (responseData != null) {
            rv = responseData.getStatusCode();
            if (rv == 0x9000) {
                rv = 0;
            }
        }
        return rv;
    }

    /**
     * Same checks and data handling as readBlock.
     */
    @Override
    public OperationResult readValue(int sectorIndex, int blockOfSector) {
        OperationResult operationResult = new OperationResult();
        operationResult.setStatusCode(1);
        if ((sectorIndex < 0) || (blockOfSector < 0)) {
            TYLog.e(TAG, "readValue params error !");
            operationResult.setStatusCode(2);
            return operationResult;
        }
        CommandResponseData responseData = null;
        if (mCardReaderHelper != null) {
            responseData = mCardReaderHelper.readValue(sectorIndex, blockOfSector);
        }
        if (responseData != null) {
            operationResult.setStatusCode(responseData.getStatusCode() == 0x9000 ? 0 : responseData.getStatusCode());
            operationResult.setData(responseData.getData());
        }
        return operationResult;
    }

    /**
     * A negative amount is rejected with 2, so lowering a value goes only through decreaseValue.
     */
    @Override
    public int increaseValue(int sectorIndex, int blockOfSector, int value) {
        int rv = 1;
        if ((sectorIndex < 0) || (blockOfSector < 0) || (value < 0)) {
            TYLog.e(TAG, "increaseValue params error !");
            return 2;
        }
        CommandResponseData responseData = null;
        if (mCardReaderHelper != null) {
            responseData = mCardReaderHelper.increaseValue(sectorIndex, blockOfSector, value);
        }
        if (responseData != null) {
            rv = responseData.getStatusCode();
            if (rv == 0x9000) {
                rv = 0;
            }
        }
        return rv;
    }

    @Override
    public int decreaseValue(int sectorIndex, int blockOfSector, int value) {
        int rv = 1;
        if ((sectorIndex < 0) || (blockOfSector < 0) || (value < 0)) {
            TYLog.e(TAG, "decreaseValue params error !");
            return 2;
        }
        CommandResponseData responseData = null;
        if (mCardReaderHelper != null) {
            responseData = mCardReaderHelper.decreaseValue(sectorIndex, blockOfSector, value);
        }
        if (responseData != null) {
            rv = responseData.getStatusCode();
            if (rv == 0x9000) {
                rv = 0;
            }
        }
        return rv;
    }

    /**
     * Sends a raw command to the contact card. Null or empty data gives 2, and response data is
     * returned only with 0x9000.
     */
    @Override
    public OperationResult transmitIC(byte[] data) {
        OperationResult operationResult = new OperationResult();
        operationResult.setStatusCode(1);
        if ((data == null) || (data.length == 0)) {
            operationResult.setStatusCode(2);
            return operationResult;
        }
        CommandResponseData responseData = null;
        if (mCardReaderHelper != null) {
            responseData = mCardReaderHelper.transmitIC(data);
        }
        if (responseData != null) {
            int rv = responseData.getStatusCode();
            if (rv == 0x9000) {
                operationResult.setStatusCode(0);
                operationResult.setData(responseData.getData());
            } else {
                operationResult.setStatusCode(rv);
            }
        }
        return operationResult;
    }

    /**
     * Slots 3 and 4 go through AT commands and return 0 only when the reply text contains "OK",
     * else 1. Slots 1 and 2 go to the helper with the usual status mapping; any other slot gives
     * 2.
     */
    @Override
    public int openPSAMCard(int slotId) {
        int rv = 1;
        if ((slotId == 3) || (slotId == 4)) {
            String resp = operatePSAMCard(slotId, CMD_SET);
            if ((resp != null) && (resp.contains("OK"))) {
                return 0;
            } else {
                return 1;
            }
        } else if ((slotId == 1) || (slotId == 2)) {
            CommandResponseData responseData = null;
            if (mCardReaderHelper != null) {
                responseData = mCardReaderHelper.openPSAMCard(slotId);
            }
            if (responseData != null) {
                rv = responseData.getStatusCode();
                if (rv == 0x9000) {
                    rv = 0;
                }
            }
        } else {
            TYLog.e(TAG, "openPSAMCard param error !");
            return 2;
        }
        return rv;
    }

    /**
     * For slots 3 and 4 the bytes are decoded as UTF-8 text and appended to CMD_TRANS, so the
     * bytes of "00A40000" give "AT+CSIM=00A40000"; the raw reply string is returned as data. Slots
     * 1 and 2 send the bytes to the helper.
     */
    @Override
    public OperationResult transmitPSAM(int slotId, byte[] data) {
        OperationResult operationResult = new OperationResult();
        operationResult.setStatusCode(1);
        if ((data == null) || (data.length == 0)) {
            TYLog.e(TAG, "transmitPSAM param error !");
            operationResult.setStatusCode(2);
            return operationResult;
        }
        if ((slotId == 3) || (slotId == 4)) {
            String dataStr = new String(data, StandardCharsets.UTF_8);
            TYLog.d(TAG, "dataStr = " + dataStr);
            String resp = operatePSAMCard(slotId, (CMD_TRANS + dataStr));
            if ((resp != null) && (resp.contains("OK"))) {
                operationResult.setStatusCode(0);
            } else {
                operationResult.setStatusCode(1);
            }
            operationResult.setData(resp);
        } else if ((slotId == 1) || (slotId == 2)) {
            CommandResponseData responseData = null;
            if (mCardReaderHelper != null) {
                responseData = mCardReaderHelper.transmitPSAM(slotId, data);
            }
            if (responseData != null) {
                int rv = responseData.getStatusCode();
                if (rv == 0x9000) {
                    operationResult.setStatusCode(0);
                    operationResult.setData(responseData.getData());
                } else {
                    operationResult.setStatusCode(rv);
                }
            }
        } else {
            TYLog.e(TAG, "transmitPSAM param error !");
            operationResult.setStatusCode(2);
            return operationResult;
        }
        return operationResult;
    }

    @Override
    public int isCardExists() {
        int rv = 1;
        CommandResponseData responseData = null;
        if (mCardReaderHelper != null) {
            responseData = mCardReaderHelper.isCardExists();
            //返回0x6A81时先打开IC读卡器重新获取一次，再关闭
            if ((responseData != null) && (responseData.getStatusCode() == 0x6A81)) {
                // Reopens only the IC channel and closes it after the second query, so in this
                // case the IC reader is closed on return.
                mCardReaderHelper.openReader(false, true, false);
                responseData = mCardReaderHelper.isCardExists();
                mCardReaderHelper.closeReader(false, true, false);
            }
        }
        if (responseData != null) {
            rv = responseData.getStatusCode();
            if (rv == 0x9000) {
                rv = 0;
            }
        }
        return rv;
    }

    /**
     * Mirrors openPSAMCard: slots 3 and 4 send CMD_EXIT and need "OK" in the reply, slots 1 and 2
     * go to the helper, and any other slot gives 2.
     */
    @Override
    public int closePSAMCard(int slotId) {
        int rv = 1;
        if ((slotId == 3) || (slotId == 4)) {
            String resp = operatePSAMCard(slotId, CMD_EXIT);
            if ((resp != null) && (resp.contains("OK"))) {
                return 0;
            } else {
                return 1;
            }
        } else if ((slotId == 1) || (slotId == 2)) {
            CommandResponseData responseData = null;
            if (mCardReaderHelper != null) {
                responseData = mCardReaderHelper.closePSAMCard(slotId);
            }
            if (responseData != null) {
                rv = responseData.getStatusCode();
                if (rv == 0x9000) {
                    rv = 0;
                }
            }

        } else {
            TYLog.e(TAG, "closePSAMCard param error !");
            return 2;
        }
        return rv;
    }

    /**
     * Same as getMagCardData() but reads track data with the given key index, also writing into
     * the existing mCardInfo.
     */
    @Override
    public CardInfo getMagCardData(int keyIndex) {
        com.cylalix.smartpos.tysmartposapi.inner.model.CardInfo cardInfoInner = null;
        if (mCardReaderHelper != null) {
            cardInfoInner = mCardReaderHelper.subCommonGetMscData(keyIndex);
        }
        if ((cardInfoInner != null) && (cardInfoInner.getCardNumber() != null)) {
            TYLog.d(TAG, "成功获取磁条卡数据");
            mCardInfo.setCardNo(cardInfoInner.getCardNumber());
            mCardInfo.setCardValidThru(cardInfoInner.getExpiryDate());
            mCardInfo.setEncTrack1(cardInfoInner.getEncTrack1Ex());
            mCardInfo.setEncTrack2(cardInfoInner.getEncTrack2Ex());
            mCardInfo.setEncTrack3(cardInfoInner.getEncTrack3Ex());
            mCardInfo.setResponseCode("00");
            mCardInfo.setResponseStatus("00");
            mCardInfo.setServiceCode(cardInfoInner.getServiceCode());
        } else {
            TYLog.e(TAG, "磁条卡信息读取失败");
            mCardInfo.setResponseCode("01");
            mCardInfo.setResponseStatus("04");
        }

        return mCardInfo;
    }

    /**
     * Contactless counterpart of transmitIC, with the same status and data rules.
     */
    @Override
    public OperationResult transmitRF(byte[] data) {
        OperationResult operationResult = new OperationResult();
        operationResult.setStatusCode(1);
        if ((data == null) || (data.length == 0)) {
            operationResult.setStatusCode(2);
            return operationResult;
        }
        CommandResponseData responseData = null;
        if (mCardReaderHelper != null) {
            responseData = mCardReaderHelper.transmitRF(data);
        }
        if (responseData != null) {
            int rv = responseData.getStatusCode();
            if (rv == 0x9000) {
                operationResult.setStatusCode(0);
                operationResult.setData(responseData.getData());
            } else {
                operationResult.setStatusCode(rv);
            }
        }
        return operationResult;
    }

    /**
     * Opens only the RF channel, asks for the card's ATR and closes RF again, so RF is closed on
     * return even if a search had it open. 0 means an ATR came back with 0x9000.
     */
    @Override
    public int isRfCardExists() {
        int rv = 1;
        CommandResponseData responseData = null;
        if (mCardReaderHelper != null) {
            mCardReaderHelper.openReader(false, false, true);
            responseData = mCardReaderHelper.getRfCardATR();
            mCardReaderHelper.closeReader(false, false, true);
        }
        if (responseData != null) {
            rv = responseData.getStatusCode();
            if (rv == 0x9000) {
                rv = 0;
            }
        }
        return rv;
    }

    /**
     * A negative address gives 2; data is taken from any response, as in readBlock.
     */
    @Override
    public OperationResult readMifareUltralightCard(int address) {
        OperationResult operationResult = new OperationResult();
        operationResult.setStatusCode(1);
        if (address < 0) {
            TYLog.e(TAG, "readMifareUltralightCard params error !");
            operationResult.setStatusCode(2);
            return operationResult;
        }
        CommandResponseData responseData = null;
        if (mCardReaderHelper != null) {
            responseData = mCardReaderHelper.readMifareUltralightCard(address);
        }
        if (responseData != null) {
            operationResult.setStatusCode(responseData.getStatusCode() == 0x9000 ? 0 : responseData.getStatusCode());
            operationResult.setData(responseData.getData());
        }
        return operationResult;
    }

    /**
     * Rejects a negative address and empty data with 2.
     */
    @Override
    public int writeMifareUltralightCard(int address, byte[] data) {
        int rv = 1;
        if ((address < 0) || ((data == null) || (data.length == 0))) {
            TYLog.e(TAG, "writeMifareUltralightCard params error !");
            return 2;
        }
        CommandResponseData responseData = null;
        if (mCardReaderHelper != null) {
            responseData = mCardReaderHelper.writeMifareUltralightCard(address, data);
        }
        if (responseData != null) {
            rv = responseData.getStatusCode();
            if (rv == 0x9000) {
                rv = 0;
            }
        }
        return rv;
    }

    // 根据卡类型和状态低4位得到寻卡结果码
    private int checkCardStatus(String cardType, int cardStatus) {
        // For example, status 0x21 is 33, and 33 % 16 = 1 gives 16 for an IC card. IC maps 0, 1
        // and 3 to 17, 16 and 18; contactless maps 0 and 2 to 33 and 32. Any other combination,
        // including a magnetic card, returns 0.
        int rv = 0;
        if ("02".equals(cardType)) {
            switch (cardStatus % 16) {
                case 0:
                    rv = 17;
                    break;
                case 1:
                    rv = 16;
                    break;
                case 3:
                    rv = 18;
                    break;
                default:
                    break;
            }
        }
        if ("03".equals(cardType)) {
            switch (cardStatus % 16) {
                case 0:
                    rv = 33;
                    break;
                case 2:
                    rv = 32;
                    break;
                default:
                    break;
            }
        }
        return rv;
    }

    /**
     * 关闭指定通道
     *
     * @param closeIc  关闭ic通道
     * @param closeRf  关闭rf通道
     * @param closeMag 关闭mag通道
     */
    final void closeChannel(boolean closeIc, boolean closeRf, boolean closeMag) {
        // Goes straight to the device API rather than the helper and does nothing if it is
        // missing; called by the listener while it holds cardDetectLock.
        if (getDeviceApi() != null) {
            if (closeIc) {
                TYLog.i(TAG, "Close IC");
                getDeviceApi().closeIC();
            }
            if (closeRf) {
                TYLog.i(TAG, "Close RF");
                getDeviceApi().closeNFC();
            }
            if (closeMag) {
                TYLog.i(TAG, "Close MAG");
                getDeviceApi().closeMsc();
            }
        }

    }

    /**
     * For example, cmd "AT+SPBPSAP=1" with phone id 0 gives "miscserver sendAt 0 AT+SPBPSAP=1".
     */
    private String getAtCmd(String cmd, int phoneId) {
        return String.format(CMD_FORMAT, CMD_PARAM, phoneId, cmd);
    }

    // 卡槽3、4通过AT指令操作
    private String operatePSAMCard(int slotId, String cmd) {
        // Slot 3 maps to phone id 0 and slot 4 to 1; any other slot returns null without sending.
        String atCmd = null;
        if (slotId == 3) {
            atCmd = getAtCmd(cmd, PHONE_ID_FIRST);
        } else if (slotId == 4) {
            atCmd = getAtCmd(cmd, PHONE_ID_SECOND);
        }
        if (atCmd == null) {
            Log.e(TAG, "cmd is null, ERROR ID");
            return null;
        }
        return sendAtCommand(SOCKET_NAME, atCmd);
    }

    /**
     * Opens a new connection per command, writes the command once and reads once into a 2048-byte
     * buffer, so only what the first read returns is kept. Returns null when the connection fails,
     * the stream ends or an IOException occurs; after connecting, the socket and streams are
     * closed in every case.
     */
    private String sendAtCommand(String socketName, String cmd) {
        Log.d(TAG, "cmd = " + cmd);
        LocalSocket socket = new LocalSocket();
        // In the abstract namespace the name is not a file path.
        LocalSocketAddress address = new LocalSocketAddress(socketName, LocalSocketAddress.Namespace.ABSTRACT);
        try {
            socket.connect(address);
        } catch (IOException e) {
            Log.e(TAG, "connect to " + socketName + " failed", e);
            try {
                socket.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return null;
        }
        String result = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        byte[] buffer = new byte[2048];
        try {
            Log.d(TAG, "connect " + socketName + " success");
            outputStream = socket.getOutputStream();
            inputStream = socket.getInputStream();
            outputStream.write(cmd.getBytes(StandardCharsets.UTF_8));
            outputStream.flush();
            Log.d(TAG, " write cmd and flush done");
            // Set before the read, so a server that never answers makes read throw after 10 s and
            // the method returns null.
            socket.setSoTimeout(TIME_OUT);
            int count = inputStream.read(buffer, 0, buffer.length);
            Log.d(TAG, " result read done");
            // A count of -1 means the peer closed without sending anything.
            if (count != -1) {
                result = new String(buffer, 0, count, StandardCharsets.UTF_8);
            } else {
                Log.e(TAG, " read failed");
            }
            Log.d(TAG, "count = " + count + ", result is: " + result);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "handle over");
        return result;
    }

}
