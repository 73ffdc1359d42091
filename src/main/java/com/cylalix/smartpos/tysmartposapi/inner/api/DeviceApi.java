/*
 * Wraps a PosServiceSupport connection in typed device commands. Each public method builds a
 * CommandApdu from a PrivateCmd class/instruction pair plus P1, P2 and an optional body, and sends
 * it through cmdResponse to transceive. It then turns the raw reply (body followed by a two-byte
 * status word) into a boolean, a CommandResponseData, a CardInfo or the raw bytes. The constructor
 * at once queries the sub-application configuration and stores it in the static
 * CommonSubAppConfigParams; getMscData, encryptTrack2Data and updateMainKey later read those
 * values to pick instruction bytes and expected random lengths. Key-loading and MAC methods build
 * their bodies locally, and long payloads are split into numbered packages. Status 0x9000 is the
 * success value tested throughout; locally rejected arguments report -22 and missing or short
 * replies -32.
 */
package com.cylalix.smartpos.tysmartposapi.inner.api;

import com.cylalix.smartpos.support.posservice.PosServiceSupport;
import com.cylalix.smartpos.tysmartposapi.ccid.model.CommandApdu;
import com.cylalix.smartpos.tysmartposapi.ccid.model.ResponseApdu;
import com.cylalix.smartpos.tysmartposapi.ccid.port.CommonSubAppConfigParams;
import com.cylalix.smartpos.tysmartposapi.ccid.port.PrivateCmd;
import com.cylalix.smartpos.tysmartposapi.inner.model.CardInfo;
import com.cylalix.smartpos.tysmartposapi.inner.model.CommandResponseData;
import com.cylalix.smartpos.tysmartposapi.utils.CertificateUtils;
import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;
import com.cylalix.smartpos.tysmartposapi.utils.tlv.Tlv;
import com.cylalix.smartpos.tysmartposapi.utils.tlv.TlvUtils;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

/**
 * Besides the service connection, its only state is static: configuration read at construction
 * goes into CommonSubAppConfigParams and the active sub-application id into CURRENT_SUBAPP_ID.
 * Both are shared by every instance, and the last writer wins.
 */
public class DeviceApi {
    private static final String TAG = "DeviceApi";
    /**
     * Package size for sendSubpackageData. Bodies up to 1024 bytes go out in one command; longer
     * ones are cut into 1024-byte packages plus a final remainder package.
     */
    private final static int MAX_DATA_LENGTH = 1024;
    /**
     * Package size for sendCertificateSubpackageData, which injectCertificate uses. A certificate
     * buffer is split into 256-byte pieces numbered in P2.
     */
    private final static int CERTIFICATE_MAX_DATA_LENGTH = 256;
    public final static String DEFAULT_SUBAPP_ID = "A000000000";
    /**
     * Static, so it is shared across all DeviceApi instances. It starts as null, and only
     * startSubApplication assigns it, after a 0x9000 reply.
     */
    public static String CURRENT_SUBAPP_ID = null;//当前处于激活状态的应用ID

    /**
     * Status code set locally when an argument is rejected before anything is sent. This keeps it
     * apart from -32, the value getCmdResponseStatusCode gives for a missing or too-short reply.
     */
    private final static int INVALID_ARGUMENT = -22;
    /**
     * isCmdExcuteSuccess compares this against the whole reply. So only a reply of exactly these
     * two bytes, with nothing in front, counts as success there.
     */
    private final static byte[] RESPONSE_SUCCESS = {(byte) 0x90, (byte) 0x00};
    /**
     * The single transport for every command. transceive and cancel delegate to it, and the
     * constructor already uses it.
     */
    private final PosServiceSupport mPosServiceSupport;

    /**
     * 构造函数
     *
     * @param posService
     */
    public DeviceApi(PosServiceSupport posService) {
        this.mPosServiceSupport = posService;
        // Sends the configuration query during construction, so the service must be able to
        // exchange commands by then. If the reply is missing, shorter than 4 bytes or not 0x9000,
        // CommonSubAppConfigParams keeps the values it already held.
        getCommonSubAppConfigParam();
    }

    /**
     * Serializes the command and returns the raw reply from transceive, with the status word still
     * at the end. Most command methods go through here. updateMAK, updatePIK, updateTDK and
     * transmit skip it and call transceive with bytes they already hold.
     */
    private byte[] cmdResponse(CommandApdu commandApdu) {
        byte[] apduBytes = apdu2Bytes(commandApdu);
        // 数据域可能包含密钥或PIN数据，只记录命令头
        byte[] apduHead = apduBytes == null ? null : Arrays.copyOf(apduBytes, Math.min(4, apduBytes.length));
        TYLog.i(TAG, "cmd send:" + GPMethods.bytesToHexString(apduHead));
        return transceive(apduBytes);
    }

    private byte[] apdu2Bytes(CommandApdu commandApdu) {
        return commandApdu.toByteArray();
    }

    /**
     * 获取cmd响应的数据，定义为整个响应去掉最后两个字节
     *
     * @param dataResponse
     * @return
     */
    private byte[] cutCmdResponseStatusCode(byte[] dataResponse) {
        if (dataResponse == null) {
            return null;
        }
        // Copies everything except the last two bytes. A 2-byte reply yields an empty array. The
        // callers shown use this only after the status has been confirmed as 0x9000.
        byte[] data = new byte[dataResponse.length - 2];
        System.arraycopy(dataResponse, 0, data, 0, dataResponse.length - 2);
        return data;
    }

    /**
     * 去掉响应头
     */
    private byte[] cutCmdHead(byte[] dataResponse) {
        // Returns the bytes after the first four, or null when there are four or fewer. A 5-byte
        // array yields a single byte.
        if (dataResponse == null || dataResponse.length <= 4) {
            return null;
        }
        return Arrays.copyOfRange(dataResponse, 4, dataResponse.length);
    }

    /**
     * Builds the result that most command methods return. The status word is stored whenever the
     * reply is non-empty, and the body is stored as a hex string only when ResponseApdu reports
     * success. An empty reply sets neither field. An exception while reading the reply is printed
     * and swallowed, and whatever was filled in so far is returned.
     */
    private CommandResponseData getCommandResponseData(byte[] dataResponse) {
        ResponseApdu apdu = new ResponseApdu(dataResponse);
        CommandResponseData cmdData = new CommandResponseData();
        try {
            if (dataResponse != null && dataResponse.length > 0) {
                cmdData.setStatusCode(apdu.getSwValue());
                if (apdu.isSuccess()) {
                    cmdData.setData(GPMethods.bytesToHexString(apdu.getData()));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return cmdData;
    }

    /**
     * A reply is acceptable when ResponseApdu reports success or when its status word is 0x6A83.
     * Every other status is rejected.
     */
    private boolean isResponseApduValid(ResponseApdu response) {
        if (response.isSuccess() || response.getSwValue() == 0x6A83) {
            return true;
        }
        return false;
    }

    /**
     * 取返回数据的最后两个字节作为状态码
     *
     * @return
     */
    private int getCmdResponseStatusCode(byte[] dataResponse) {
        // Reads the final two bytes as the status word; callers compare the result with 0x9000,
        // the value expected for trailing bytes 0x90 0x00. A null reply or one under two bytes
        // yields -32, which never equals 0x9000, so callers drop into their failure branch without
        // a null check of their own.
        if (dataResponse == null || dataResponse.length < 2) {
            return -32;//参数错误
        }
        byte[] status = new byte[2];
        status[0] = dataResponse[dataResponse.length - 2];
        status[1] = dataResponse[dataResponse.length - 1];
        return GPMethods.bytes2Int(status);
    }

    /**
     * 获取从硬件返回的有效数据
     *
     * @param dataResponse
     * @return
     */
    private byte[] getValidDataFromResponse(byte[] dataResponse) {
        TYLog.i(TAG, "call getValidDataFromResponse ");
        // A null reply is logged and passed on as null. This is how methods returning byte[]
        // signal a failed exchange.
        if (dataResponse == null) {
            TYLog.e(TAG, "cmd response is null");
            return null;
        }
        // 响应可能包含解密结果或卡片数据，只记录长度和状态码
        TYLog.i(TAG, "cmd response length:" + dataResponse.length + ", status:"
                + Integer.toHexString(getCmdResponseStatusCode(dataResponse)));
        // Returns the reply unchanged, status word included. So every byte[] method ending here
        // (mscGetTrackData, icTransmit, decrypt, getSN and others) hands the caller the body plus
        // the two trailing status bytes.
        return dataResponse;
    }

    /**
     * 执行APDU命令，响应仅为9000时视为成功
     *
     * @param commandApdu
     * @return
     */
    private boolean isCmdExcuteSuccess(CommandApdu commandApdu) {
        byte[] temp = getValidDataFromResponse(cmdResponse(commandApdu));
        // The whole reply must equal {0x90, 0x00}. A command that succeeds but also returns data,
        // such as 0x01 0x90 0x00, is reported as false, and a null reply is false as well.
        return Arrays.equals(temp, RESPONSE_SUCCESS);
    }

    /**
     * 开关卡管道的结果处理
     *
     * @param responseData
     * @return
     */
    private CommandResponseData openCloseCardPipeResult(byte[] responseData) {
        // Turns a pipe open or close reply into a status plus a boolean in data. The boolean is
        // true only for 0x9000 and false otherwise, including the -32 given for a missing reply.
        CommandResponseData commandResponseData = new CommandResponseData();
        int statusCode = getCmdResponseStatusCode(responseData);
        commandResponseData.setStatusCode(statusCode);
        commandResponseData.setData(statusCode == 0x9000);
        return commandResponseData;
    }

    /**
     * 打开内部IC卡管道
     *
     * @return CommandResponseData转为 boolean
     */
    public CommandResponseData openIC() {
        // P1 0x00 opens and 0x01 closes. P2 selects the pipe as a separate bit: 0x02 here, 0x01
        // for openMsc/closeMsc, 0x04 for openNFC/closeNFC, and 0x08, 0x10 or 0x20 for the PSAM
        // slots.
        return openCloseCardPipeResult(cmdResponse(new CommandApdu(PrivateCmd.CommonSubCmdOpenCloseCardPipe.getCls(),
                PrivateCmd.CommonSubCmdOpenCloseCardPipe.getIns(), (byte) 0x00, (byte) 0x02, 0)));
    }

    /**
     * 关闭内部IC卡管道
     *
     * @return CommandResponseData转为 boolean
     */
    public CommandResponseData closeIC() {
        return openCloseCardPipeResult(cmdResponse(new CommandApdu(PrivateCmd.CommonSubCmdOpenCloseCardPipe.getCls(),
                PrivateCmd.CommonSubCmdOpenCloseCardPipe.getIns(), (byte) 0x01, (byte) 0x02, 0)));
    }

    /**
     * 打开磁条卡管道
     *
     * @return CommandResponseData转为 boolean
     */
    public CommandResponseData openMsc() {
        return openCloseCardPipeResult(cmdResponse(new CommandApdu(PrivateCmd.CommonSubCmdOpenCloseCardPipe.getCls(),
                PrivateCmd.CommonSubCmdOpenCloseCardPipe.getIns(), (byte) 0x00, (byte) 0x01, 0)));
    }

    /**
     * 关闭磁条卡管道
     *
     * @return CommandResponseData转为 boolean
     */
    public CommandResponseData closeMsc() {
        return openCloseCardPipeResult(cmdResponse(new CommandApdu(PrivateCmd.CommonSubCmdOpenCloseCardPipe.getCls(),
                PrivateCmd.CommonSubCmdOpenCloseCardPipe.getIns(), (byte) 0x01, (byte) 0x01, 0)));
    }

    /**
     * 打开非接卡管道
     *
     * @return CommandResponseData转为 boolean
     */
    public CommandResponseData openNFC() {
        return openCloseCardPipeResult(cmdResponse(new CommandApdu(PrivateCmd.CommonSubCmdOpenCloseCardPipe.getCls(),
                PrivateCmd.CommonSubCmdOpenCloseCardPipe.getIns(), (byte) 0x00, (byte) 0x04, 0)));
    }

    /**
     * 关闭非接卡管道
     *
     * @return CommandResponseData转为 boolean
     */
    public CommandResponseData closeNFC() {
        return openCloseCardPipeResult(cmdResponse(new CommandApdu(PrivateCmd.CommonSubCmdOpenCloseCardPipe.getCls(),
                PrivateCmd.CommonSubCmdOpenCloseCardPipe.getIns(), (byte) 0x01, (byte) 0x04, 0)));
    }

    /**
     * 打开指定的PSAM卡管道(卡座)
     *
     * @param cardSlot 卡座，取值为3,2,1
     * @return CommandResponseData转为 boolean
     */
    public CommandResponseData openPSAMCard(int cardSlot) {
        // Maps slots 3, 2 and 1 to bits 5, 4 and 3: slot 3 gives 1 << 5 = 0x20, slot 2 gives 0x10
        // and slot 1 gives 0x08. Any other slot leaves psamTag at 0, and the command still goes
        // out with P2 0x00.
        int psamTag = 0;
        if (cardSlot == 3) {
            psamTag = 1 << 5;
        } else if (cardSlot == 2) {
            psamTag = 1 << 4;
        } else if (cardSlot == 1) {
            psamTag = 1 << 3;
        }
        return openCloseCardPipeResult(cmdResponse(new CommandApdu(PrivateCmd.CommonSubCmdOpenCloseCardPipe.getCls(),
                PrivateCmd.CommonSubCmdOpenCloseCardPipe.getIns(), (byte) 0x00, (byte) psamTag, 0)));
    }

    /**
     * 关闭指定PSAM卡管道
     *
     * @param cardSlot 卡座，取值为3,2,1
     * @return CommandResponseData转为 boolean
     */
    public CommandResponseData closePSAMCard(int cardSlot) {
        // Same slot-to-bit mapping as openPSAMCard, sent with P1 0x01 to close. The two mappings
        // must be changed together.
        int psamTag = 0;
        if (cardSlot == 3) {
            psamTag = 1 << 5;
        } else if (cardSlot == 2) {
            psamTag = 1 << 4;
        } else if (cardSlot == 1) {
            psamTag = 1 << 3;
        }
        return openCloseCardPipeResult(cmdResponse(new CommandApdu(PrivateCmd.CommonSubCmdOpenCloseCardPipe.getCls(),
                PrivateCmd.CommonSubCmdOpenCloseCardPipe.getIns(), (byte) 0x01, (byte) psamTag, 0)));
    }

    /**
     * 取消当前命令执行
     */
    public void cancel() {
        mPosServiceSupport.cancel();
    }

    /**
     * get two bytes hex string
     *
     * @param time timeout time
     * @return two hex bytes
     */
    public byte[] timeout2HexByte(int time) {
        // Formats time as hex with a width argument of 4 and converts it to bytes. nfcSearch
        // copies exactly two bytes from the result, and readCard sends it as the body. With four
        // hex digits, 500 gives 01F4 and the bytes 0x01 0xF4.
        String t = GPMethods.Int2HexStr(time, 4);
        return GPMethods.str2bytes(t);
    }

    /**
     * PIN加密
     *
     * @param keyIndex  PIN密钥索引
     * @param pinBlock  PIN Block，长度为16时才使用
     * @param panBlock  卡号等信息
     * @param cryptMode 加密模式
     * @return 返回CommandResponseData对象，包含加密后的PIN block和状态
     */
    public CommandResponseData getEncPinBlock(int keyIndex, String pinBlock, String panBlock, int cryptMode) {
        // P1 is a bit field built here. Bit 0 is set only when a 16-character PIN block is
        // supplied, and cryptMode is shifted into the bits above it. For example, a 16-character
        // pinBlock with cryptMode 1 gives 0x01 + (1 << 1) = 0x03; no pinBlock with cryptMode 2
        // gives 0x04.
        StringBuilder pinData = new StringBuilder();
        int cmdTag = 0;
        if (pinBlock != null && pinBlock.trim().length() == 16) {
            pinData.append(pinBlock);
            cmdTag += 0x01;
        }
        // The PAN text passes through GPMethods.str2HexStr before it is appended. It then joins
        // the PIN block in one hex string, which str2bytes turns into the command body.
        if (panBlock != null && panBlock.length() > 0) {
            pinData.append(GPMethods.str2HexStr(panBlock));
        }
        cmdTag += cryptMode << 1;
        // With neither a usable PIN block nor a PAN, the command is sent without a body. The
        // device then receives only the mode bits in P1 and the key index in P2.
        if (pinData.length() > 0) {
            return getCommandResponseData(cmdResponse(new CommandApdu(PrivateCmd.CommonSubCmdGetPinBlock.getCls(),
                    PrivateCmd.CommonSubCmdGetPinBlock.getIns(), (byte) (cmdTag), (byte) keyIndex,
                    GPMethods.str2bytes(pinData.toString()))));
        } else {
            return getCommandResponseData(cmdResponse(new CommandApdu(PrivateCmd.CommonSubCmdGetPinBlock.getCls(),
                    PrivateCmd.CommonSubCmdGetPinBlock.getIns(), (byte) (cmdTag), (byte) keyIndex, 0)));
        }
    }

    /**
     * @param randomData 随机数，设备参数中随机数长度为0时须为null
     * @param iCData     希望加密的数据
     * @return
     */
    public CommandResponseData encryptTrack2Data(String randomData, String iCData) {
        CommandResponseData commandResponseData = new CommandResponseData();
        byte[] responseData;
        // Two modes, depending on the configuration read at construction. Without randomData, the
        // configured random length must not be positive, otherwise the call fails with -22 before
        // sending. With randomData, it must be exactly twice the configured byte length in hex
        // characters.
        if (randomData == null) {
            if (CommonSubAppConfigParams.getEncrytDataRandomLen() > 0) {
                TYLog.e(TAG, "device param random is not null");
                commandResponseData.setStatusCode(INVALID_ARGUMENT);
                return commandResponseData;
            }
            responseData = cmdResponse(new CommandApdu(PrivateCmd.CommonSubCmdEncrytedTrackAndIcData.getCls(),
                    PrivateCmd.CommonSubCmdEncrytedTrackAndIcData.getIns(), (byte) 0x00, (byte) 0x00,
                    GPMethods.str2bytes(iCData)));
            int statusCode = getCmdResponseStatusCode(responseData);
            commandResponseData.setStatusCode(statusCode);
            if (statusCode == 0x9000) {
                // On 0x9000, the hex text is formatted from the reply with a length argument that
                // leaves out the two status bytes.
                String encryptTrack2Data = GPMethods.bytesToHexString(
                        responseData, responseData.length - 2);
                commandResponseData.setData(encryptTrack2Data);
            }
            return commandResponseData;
        }
        if (CommonSubAppConfigParams.getEncrytDataRandomLen() < 0) {
            TYLog.e(TAG, "device param random is null");
            commandResponseData.setStatusCode(INVALID_ARGUMENT);
            return commandResponseData;
        }
        // Example: a configured random length of 8 bytes requires 16 hex characters. The body then
        // becomes those 8 bytes followed by the bytes of iCData.
        if (randomData.length() != CommonSubAppConfigParams.getEncrytDataRandomLen() * 2) {
            TYLog.e(TAG, " random length error");
            commandResponseData.setStatusCode(INVALID_ARGUMENT);
            return commandResponseData;
        }
        responseData = cmdResponse(new CommandApdu(PrivateCmd.CommonSubCmdEncrytedTrackAndIcData.getCls(),
                PrivateCmd.CommonSubCmdEncrytedTrackAndIcData.getIns(), (byte) 0x00, (byte) 0x00,
                GPMethods.str2bytes(randomData + iCData)));
        int statusCode = getCmdResponseStatusCode(responseData);
        commandResponseData.setStatusCode(statusCode);
        if (statusCode == 0x9000) {
            String encryptTrack2Data = GPMethods.bytesToHexString(
                    responseData, responseData.length - 2);
            commandResponseData.setData(encryptTrack2Data);
        }
        return commandResponseData;
    }

    /**
     * Unlike the other overload, this one sends the key index in P2 and applies no random-length
     * checks. It returns the reply as parsed by getCommandResponseData.
     */
    public CommandResponseData encryptTrack2Data(int keyIndex, String data) {
        return getCommandResponseData(cmdResponse(new CommandApdu(PrivateCmd.CommonSubCmdEncrytedTrackAndIcData.getCls(),
                PrivateCmd.CommonSubCmdEncrytedTrackAndIcData.getIns(), (byte) 0x00, (byte) keyIndex,
                GPMethods.str2bytes(data))));
    }

    /**
     * 寻卡
     *
     * @param operType 寻卡类型
     * @param timeout  超时时间
     * @return true 寻卡成功 false 失败
     */
    public boolean readCard(byte operType, int timeout) {
        TYLog.i(TAG, "call readCard ");
        // P1 is 0, P2 carries operType, and the body is the timeout from timeout2HexByte.
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdSearchCard.getCls(), PrivateCmd.CmdSearchCard.getIns(),
                (byte) 0, operType, timeout2HexByte(timeout));
        TYLog.i(TAG, "final cmd send to K81:" + GPMethods.bytesToHexString(commandApdu.toByteArray()));
        byte[] temp = cmdResponse(commandApdu);
        // The status is logged before the null check. getCmdResponseStatusCode returns -32 for a
        // null reply, so this logs ffffffe0 and the method then returns false.
        TYLog.i(TAG, "K81 response status：" + Integer.toHexString(getCmdResponseStatusCode(temp)));
        if (temp == null) {
            TYLog.e(TAG, "cmd receive is null");
            return false;
        }
        ResponseApdu responseApdu = new ResponseApdu(temp);
        // Success is decided by ResponseApdu alone. The body is only measured for the log and is
        // not returned.
        if (responseApdu.isSuccess()) {
            byte[] responseBody = responseApdu.getData();
            TYLog.i(TAG, "ResponseApdu data length：" + (responseBody == null ? 0 : responseBody.length));
            return true;
        } else {
            return false;
        }
    }

    /**
     * 读取磁条卡数据
     *
     * @param cardDataFormat 返回数据格式
     * @return 返回CardInfo对象，包含一些信息如卡号，随机数等。
     */
    public CardInfo getMscDataEx(int cardDataFormat) {
        CardInfo cardInfo = new CardInfo();
        // Uses the fixed CommonSubCmdMscData instruction, with the requested data format in P2 and
        // no body. getMscData differs: it takes the instruction byte from the configuration and
        // may send a random number and a downgrade flag.
        byte[] responseData = cmdResponse(new CommandApdu(PrivateCmd.CommonSubCmdMscData.getCls(),
                PrivateCmd.CommonSubCmdMscData.getIns(), (byte) 0x00, (byte) cardDataFormat, 0));
        int statusCode = getCmdResponseStatusCode(responseData);
        cardInfo.setStatusCode(statusCode);
        // On 0x9000, the status bytes are cut off and the rest is parsed as TLVs from a hex
        // string. Fewer than four entries returns cardInfo holding only the status, with no card
        // fields.
        if (statusCode == 0x9000) {
            int resultLength = responseData.length;
            byte[] resultCloseByte = new byte[resultLength - 2];
            System.arraycopy(responseData, 0, resultCloseByte, 0, resultLength - 2);
            List<Tlv> tlvs = TlvUtils
                    .builderTlvList(GPMethods.bytesToHexString(resultCloseByte));
            if (tlvs == null || tlvs.size() < 4) {
                TYLog.e(TAG, "track data back is not enough！");
                return cardInfo;
            }
            for (Tlv tlv : tlvs) {
                // Entries with empty values are skipped. The tag text is parsed as a decimal
                // integer, so tag "10" is 10, not 16, and a tag containing hex letters throws
                // NumberFormatException out of the method.
                if (tlv.getValue() == null || tlv.getValue().length() == 0) {
                    continue;
                }
                String tag = tlv.getTag();
                String value = tlv.getValue();
                // The configured batch-flow tag is checked before the switch and takes priority.
                // If it is configured as 6, a tag-6 entry is stored as the batch flow number and
                // never as the random number.
                if (Integer.parseInt(tag) == CommonSubAppConfigParams.getBatchflowTag()) {
                    cardInfo.setBatchFlowNum(value);
                    TYLog.d(TAG, "checkCard batchFlowNum:" + value);
                    continue;
                }
                switch (Integer.parseInt(tag)) {
                    case 1:
                        String cardNumber = value;
                        // The final character is dropped whenever an 'f' appears past the first
                        // position; "1234567f" becomes "1234567". This trimming does not depend on
                        // the track encryption type.
                        if (value.indexOf("f") > 0) {
                            cardNumber = value.substring(0, value.length() - 1);
                        }
                        cardInfo.setCardNumber(cardNumber); // 卡号
                        TYLog.d(TAG, "checkCard cardNumber length:" + cardNumber.length());
                        break;
                    case 2:
                        String track2 = value;
                        // Tracks 2 and 3 lose a trailing 'f' only when the configured encryption
                        // type is 1. With any other type, the value is stored as received.
                        if (CommonSubAppConfigParams.getEncTrackType() == 1 && track2.endsWith("f")) {
                            track2 = track2.substring(0, track2.length() - 1);
                        }
                        TYLog.d(TAG, "checkCard encTrack2Ex length:" + track2.length());
                        cardInfo.setEncTrack2Ex(track2); // 二磁道
                        break;
                    case 3:
                        String track3 = value;
                        if (
                                CommonSubAppConfigParams.getEncTrackType() == 1
                                        && value.endsWith("f")
                                ) {
                            track3 = track3.substring(0, track3.length() - 1);
                        }
                        cardInfo.setEncTrack3Ex(track3); // 三磁道
                        TYLog.d(TAG, "checkCard encTrack3Ex length:" + track3.length());
                        break;
                    case 4:
                        cardInfo.setExpiryDate(value); // 有效期
                        TYLog.d(TAG, "checkCard expiryDate received");
                        break;
                    case 5:
                        cardInfo.setServiceCode(value); // 服务类型
                        TYLog.d(TAG, "checkCard serviceCode received");
                        break;
                    case 6:
                        cardInfo.setRandomNum(value); // 随机数
                        TYLog.d(TAG, "checkCard randomNum:" + value);
                        break;
                    case 7:
                        cardInfo.setBatchFlowNum(value); // 批次流水号
                        TYLog.d(TAG, "checkCard batchFlowNum:" + value);
                        break;
                    case 8:
                        String decodeStr = value;
                        // The byte-to-char decoding feeds only the logged length. The stored
                        // track-1 value stays the raw hex text.
                        if (CommonSubAppConfigParams.getEncTrackType() == 1 && value != null) {
                            byte[] data = GPMethods.str2bytes(value);
                            StringBuilder str = new StringBuilder();
                            for (byte b : data) {
                                str.append((char) b);
                            }
                            decodeStr = str.toString();
                        }
                        cardInfo.setEncTrack1Ex(value); // 一磁道
                        TYLog.d(TAG, "checkCard encTrack1Ex length:" + decodeStr.length());
                        break;
                    default:
                        break;
                }

            }
        }
        return cardInfo;
    }

    /**
     * 刷卡，读取磁条卡数据
     *
     * @param randomNumber 可选参数：随机数(String)和降级标识(Byte)，是否需要由设备参数决定
     * @return 返回CardInfo对象，包含一些信息如卡号，随机数等；参数错误时返回null
     */
    public CardInfo getMscData(Object... randomNumber) {
        CardInfo cardInfo = new CardInfo();
        StringBuilder randomData = new StringBuilder();
        byte[] responseData = null;
        int statusCode = -1;
        // Arguments are read by position according to the configuration read at construction. The
        // first is the random number if a swipe random length is configured. The next is the
        // downgrade flag if a downgrade length is configured.
        if (randomNumber != null && randomNumber.length > 0) {
            int i = 0;
            if (CommonSubAppConfigParams.getSwipeCardRandomLen() > 0) {
                // A first argument that is not a String is passed over without error, yet i still
                // advances. The downgrade flag is then read from the second position.
                if (randomNumber[i] instanceof String) {
                    String dataTemp = (String) randomNumber[i];
                    TYLog.d(TAG, "swipe card random is " + dataTemp);
                    // The random must be even in length and exactly twice the configured byte
                    // count; for a configured length of 4, only an 8-character string passes. Any
                    // rejection returns null rather than a CardInfo.
                    if (dataTemp.trim().length() % 2 != 0) {
                        cardInfo.setStatusCode(INVALID_ARGUMENT);
                        TYLog.e(TAG, "input invalid:input random number length error.");
                        return null;
                    }
                    if (dataTemp.trim().length() != (CommonSubAppConfigParams.getSwipeCardRandomLen() * 2)) {
                        TYLog.e(TAG, "input invalid:input random number length not consistent with cmd format");
                        cardInfo.setStatusCode(INVALID_ARGUMENT);
                        return null;
                    }
                    randomData.append(dataTemp);
                }
                TYLog.e(TAG, "detect valid random number input.");
                i++;
            }
            if (CommonSubAppConfigParams.getSwipeCardDownGradeTransactionLen() > 0) {
                // A missing downgrade flag is allowed and only logged. A flag that is present must
                // be a Byte.
                if ((i + 1) > randomNumber.length) {
                    TYLog.d(TAG, "user didn't input downgrade transaction flag");
                } else {
                    if (!(randomNumber[i] instanceof Byte)) {
                        TYLog.e(TAG, "input downgrade transaction flag formate error,only byte is permitted.");
                        cardInfo.setStatusCode(INVALID_ARGUMENT);
                        return null;
                    }
                    // The flag is appended as two hex characters. With random length 4 and
                    // downgrade length 1, the arguments ("0102030A", (byte) 1) build "0102030A01",
                    // a five-byte body.
                    byte temp = (Byte) randomNumber[i];
                    randomData.append(GPMethods.bytesToHexString(new byte[]{temp}));
                    TYLog.e(TAG, "detect valid downgrade flag input.");
                }
            }
        } else {//交易序列为无参模式
            // With no arguments, the call is allowed only when neither a random nor a downgrade
            // flag is configured; otherwise it returns null.
            byte randomLen = CommonSubAppConfigParams.getSwipeCardRandomLen();
            byte downgradeLen = CommonSubAppConfigParams.getSwipeCardDownGradeTransactionLen();
            if (downgradeLen + randomLen > 0) {
                TYLog.e(TAG, "no random number or downgrade transaction flag input detected.");
                cardInfo.setStatusCode(INVALID_ARGUMENT);
                return null;
            }
        }
        // The instruction byte is the swipe-card INS from the configuration (byte 4 of the
        // configuration reply), not the one in PrivateCmd. The class byte still comes from
        // PrivateCmd.
        if (randomData.length() > 0) {
            responseData = cmdResponse(new CommandApdu(PrivateCmd.CommonSubCmdMscData.getCls(),
                    CommonSubAppConfigParams.getSwipeCardIns(), (byte) 0x00, (byte) 0x00,
                    GPMethods.str2bytes(randomData.toString())));
        } else {
            responseData = cmdResponse(new CommandApdu(PrivateCmd.CommonSubCmdMscData.getCls(),
                    CommonSubAppConfigParams.getSwipeCardIns(), (byte) 0x00, (byte) 0x00, 0));
        }
        statusCode = getCmdResponseStatusCode(responseData);
        cardInfo.setStatusCode(statusCode);
        // From here the parsing matches getMscDataEx entry for entry. Changes to tag handling have
        // to be made in both methods.
        if (statusCode == 0x9000) {
            int resultLength = responseData.length;
            byte[] resultCloseByte = new byte[resultLength - 2];
            System.arraycopy(responseData, 0, resultCloseByte, 0, resultLength - 2);
            List<Tlv> tlvs = TlvUtils
                    .builderTlvList(GPMethods.bytesToHexString(resultCloseByte));
            if (tlvs == null || tlvs.size() < 4) {
                TYLog.e(TAG, "track data back is not enough！");
                return cardInfo;
            }
            for (Tlv tlv : tlvs) {
                if (tlv.getValue() == null || tlv.getValue().length() == 0) {
                    continue;
                }
                String tag = tlv.getTag();
                String value = tlv.getValue();
                if (Integer.parseInt(tag) == CommonSubAppConfigParams.getBatchflowTag()) {
                    cardInfo.setBatchFlowNum(value);
                    TYLog.d(TAG, "checkCard batchFlowNum:" + value);
                    continue;
                }
                switch (Integer.parseInt(tag)) {
                    case 1:
                        String cardNumber = value;
                        if (value.indexOf("f") > 0) {
                            cardNumber = value.substring(0, value.length() - 1);
                        }
                        cardInfo.setCardNumber(cardNumber); // 卡号
                        TYLog.d(TAG, "checkCard cardNumber length:" + cardNumber.length());
                        break;
                    case 2:
                        String track2 = value;
                        if (CommonSubAppConfigParams.getEncTrackType() == 1 && track2.endsWith("f")) {
                            track2 = track2.substring(0, track2.length() - 1);
                        }
                        TYLog.d(TAG, "checkCard encTrack2Ex length:" + track2.length());
                        cardInfo.setEncTrack2Ex(track2); // 二磁道
                        break;
                    case 3:
                        String track3 = value;
                        if (
                                CommonSubAppConfigParams.getEncTrackType() == 1
                                        && value.endsWith("f")
                                ) {
                            track3 = track3.substring(0, track3.length() - 1);
                        }
                        cardInfo.setEncTrack3Ex(track3); // 三磁道
                        TYLog.d(TAG, "checkCard encTrack3Ex length:" + track3.length());
                        break;
                    case 4:
                        cardInfo.setExpiryDate(value); // 有效期
                        TYLog.d(TAG, "checkCard expiryDate received");
                        break;
                    case 5:
                        cardInfo.setServiceCode(value); // 服务类型
                        TYLog.d(TAG, "checkCard serviceCode received");
                        break;
                    case 6:
                        cardInfo.setRandomNum(value); // 随机数
                        TYLog.d(TAG, "checkCard randomNum:" + value);
                        break;
                    case 7:
                        cardInfo.setBatchFlowNum(value); // 批次流水号
                        TYLog.d(TAG, "checkCard batchFlowNum:" + value);
                        break;
                    case 8:
                        String decodeStr = value;
                        if (CommonSubAppConfigParams.getEncTrackType() == 1 && value != null) {
                            byte[] data = GPMethods.str2bytes(value);
                            StringBuilder str = new StringBuilder();
                            for (byte b : data) {
                                str.append((char) b);
                            }
                            decodeStr = str.toString();
                        }
                        cardInfo.setEncTrack1Ex(value); // 一磁道
                        TYLog.d(TAG, "checkCard encTrack1Ex length:" + decodeStr.length());
                        break;
                    default:
                        break;
                }

            }
        }
        return cardInfo;
    }

    /**
     * 获取磁道数据
     *
     * @param datas
     * @return
     */
    public byte[] mscGetTrackData(byte datas) {
        TYLog.i(TAG, "call mscGetTrackData ");
        // P2 carries the caller's selector byte. The reply comes back whole, with the two status
        // bytes still at the end; mscGetTrackError and mscGetTrackDataLenth work the same way.
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdMscGetTrackData.getCls(),
                PrivateCmd.CmdMscGetTrackData.getIns(), (byte) 0, datas, 0);
        return getValidDataFromResponse(cmdResponse(commandApdu));
    }

    /**
     * 获取磁道错误信息
     *
     * @param errs
     * @return
     */
    public byte[] mscGetTrackError(byte errs) {
        TYLog.i(TAG, "call mscGetTrackError ");
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdMscGetTrackError.getCls(),
                PrivateCmd.CmdMscGetTrackError.getIns(), (byte) 0, errs, 0);
        return getValidDataFromResponse(cmdResponse(commandApdu));
    }

    /**
     * 获取磁道数据长度
     *
     * @param input
     * @return
     */
    public byte[] mscGetTrackDataLenth(byte input) {
        TYLog.i(TAG, "call mscGetTrackDataLenth ");
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdMscGetTrackDataLenth.getCls(),
                PrivateCmd.CmdMscGetTrackDataLenth.getIns(), (byte) 0, input, 0);
        return getValidDataFromResponse(cmdResponse(commandApdu));
    }

    /**
     * 打开IC卡
     *
     * @param value
     * @return true 打开成功  false 执行失败
     */
    public boolean icOpen(byte value) {
        TYLog.i(TAG, "call icOpen ");
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdIcOpen.getCls(), PrivateCmd.CmdIcOpen.getIns(),
                (byte) 0, value, 0);
        return isCmdExcuteSuccess(commandApdu);
    }

    /**
     * 关闭IC卡
     *
     * @param value
     * @return true 操作成功 false 操作失败
     */
    public boolean icClose(byte value) {
        TYLog.i(TAG, "call icClose ");
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdIcClose.getCls(), PrivateCmd.CmdIcClose.getIns(),
                (byte) 0, value, 0);
        return isCmdExcuteSuccess(commandApdu);
    }

    /**
     * IC卡上电
     *
     * @param value
     * @return 成功：返回ATR 失败：返回错误代码
     */
    public CommandResponseData icPowerOn(byte value) {
        TYLog.i(TAG, "call icPowerOn ");
        // On success, the data field holds the reply body as hex. On failure, only the status is
        // set.
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdIcPowerOn.getCls(), PrivateCmd.CmdIcPowerOn.getIns(),
                (byte) 0, value, 0);
        return getCommandResponseData(cmdResponse(commandApdu));
    }

    /**
     * IC卡下电
     *
     * @param value
     * @return 执行结果
     */
    public CommandResponseData icPowerOff(byte value) {
        TYLog.i(TAG, "call icPowerOff ");
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdIcPowerOff.getCls(), PrivateCmd.CmdIcPowerOff.getIns(),
                (byte) 0, value, 0);
        return getCommandResponseData(cmdResponse(commandApdu));
    }

    /**
     * 设置IC卡读卡器模式
     *
     * @param value
     * @return true 操作成功 false 操作失败
     */
    public boolean icSet(byte value, byte[] params) {
        TYLog.i(TAG, "call icSet ");
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdIcSet.getCls(), PrivateCmd.CmdIcSet.getIns(),
                (byte) 0, value, params);
        return isCmdExcuteSuccess(commandApdu);
    }

    /**
     * 接触卡APDU指令交换
     *
     * @param cmdData
     * @return 响应数据（包含状态码）
     */
    public byte[] icTransmit(byte[] cmdData) {
        TYLog.i(TAG, "call icTransmit ");
        // Sends cmdData as the body of CmdIcTransmit with P1 and P2 zero, and returns the raw
        // reply. transmitIC differs: it uses EMVIcCardPassThrough and parses the reply.
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdIcTransmit.getCls(), PrivateCmd.CmdIcTransmit.getIns(),
                (byte) 0, (byte) 0, cmdData);
        return getValidDataFromResponse(cmdResponse(commandApdu));
    }

    public byte[] exchangeAPDUCmd(byte value, byte[] cmdData) {
        TYLog.i(TAG, "call exchangeAPDUCmd ");
        // Same shape as icTransmit, but with a caller-chosen P2 and the CmdExchangeAPDUCmd
        // instruction.
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdExchangeAPDUCmd.getCls(),
                PrivateCmd.CmdExchangeAPDUCmd.getIns(), (byte) 0, value, cmdData);
        return getValidDataFromResponse(cmdResponse(commandApdu));
    }

    /**
     * 接触卡透传命令
     *
     * @param value
     * @return 执行结果
     */
    public CommandResponseData transmitIC(byte[] value) {
        return getCommandResponseData(cmdResponse(new CommandApdu(PrivateCmd.EMVIcCardPassThrough.getCls(),
                PrivateCmd.EMVIcCardPassThrough.getIns(), (byte) 0, (byte) 0, value)));
    }

    /**
     * 非接卡透传命令
     *
     * @param value
     * @return 执行结果
     */
    public CommandResponseData transmitRF(byte[] value) {
        return getCommandResponseData(cmdResponse(new CommandApdu(PrivateCmd.EMVNfcPassThrough.getCls(),
                PrivateCmd.EMVNfcPassThrough.getIns(), (byte) 0, (byte) 0, value)));
    }

    /**
     * PSAM卡透传命令
     *
     * @param cardSlot 卡座，取值为3,2,1
     * @param value
     * @return 执行结果
     */
    public CommandResponseData transmitPSAM(int cardSlot, byte[] value) {
        // Slot numbers map to P2 by subtracting one: 3 gives 2 and 2 gives 1. Slot 1 and any other
        // value fall through to 0.
        int slot = 0;
        if (cardSlot == 3) {
            slot = 2;
        } else if (cardSlot == 2) {
            slot = 1;
        }
        return getCommandResponseData(cmdResponse(new CommandApdu(PrivateCmd.PSAMPassThrough.getCls(),
                PrivateCmd.PSAMPassThrough.getIns(), (byte) 0, (byte) slot, value)));
    }

    /**
     * 打开非接卡
     *
     * @param value
     * @return 成功：返回true 失败：返回false
     */
    public boolean nfcOpen(byte value) {
        TYLog.i(TAG, "call nfcOpen ");
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdNfcOpen.getCls(), PrivateCmd.CmdNfcOpen.getIns(),
                (byte) 0, value, 0);
        return isCmdExcuteSuccess(commandApdu);
    }

    /**
     * 关闭非接卡
     *
     * @param value
     * @return 成功：返回true 失败：返回false
     */
    public boolean nfcClose(byte value) {
        TYLog.i(TAG, "call nfcClose ");
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdNfcClose.getCls(), PrivateCmd.CmdNfcClose.getIns(),
                (byte) 0, value, 0);
        return isCmdExcuteSuccess(commandApdu);
    }

    /**
     * 搜索非接卡
     *
     * @param value
     * @param deltaT 寻卡间隔
     * @param pwVal  接收窗口值
     * @param time   查询超时
     * @return 成功：返回true 失败：返回false
     */
    public boolean nfcSearch(byte value, byte deltaT, byte pwVal, int time) {
        TYLog.i(TAG, "call nfcSearch ");
        // The body is four bytes: deltaT, pwVal, then the two timeout bytes. For time 500 it is
        // deltaT, pwVal, 0x01, 0xF4.
        byte[] values = new byte[4];
        values[0] = deltaT;
        values[1] = pwVal;
        byte[] tout = timeout2HexByte(time);
        System.arraycopy(tout, 0, values, 2, 2);
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdNfcSearch.getCls(), PrivateCmd.CmdNfcSearch.getIns(),
                (byte) 0, value, values);
        return isCmdExcuteSuccess(commandApdu);
    }

    /**
     * 停止搜索非接卡
     *
     * @param value
     * @return 成功：返回true 失败：返回false
     */
    public boolean nfcStopSearch(byte value) {
        TYLog.i(TAG, " call nfcStopSearch ");
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdNfcStopSearch.getCls(),
                PrivateCmd.CmdNfcStopSearch.getIns(), (byte) 0, value, 0);
        return isCmdExcuteSuccess(commandApdu);
    }

    /**
     * 激活CPU卡
     *
     * @param value
     * @return 响应数据
     */
    public byte[] nfcAttach(byte value) {
        TYLog.i(TAG, " call nfcAttach ");
        // Returns the raw reply with its status rather than a boolean, so callers can read any
        // bytes that come back with the activation.
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdNfcAttach.getCls(), PrivateCmd.CmdNfcAttach.getIns(),
                (byte) 0, value, 0);
        return getValidDataFromResponse(cmdResponse(commandApdu));
    }

    /**
     * 撤销激活CPU卡
     *
     * @param vlaue
     * @return 成功：返回true 失败：返回false
     */
    public boolean nfcDeAttach(byte vlaue) {
        TYLog.i(TAG, " call nfcDeAttach ");
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdNfcDeAttach.getCls(),
                PrivateCmd.CmdNfcDeAttach.getIns(), (byte) 0, vlaue, 0);
        return isCmdExcuteSuccess(commandApdu);
    }

    /**
     * 激活卡片
     *
     * @return 返回类型为CommandResponseData
     */
    public CommandResponseData nfcActive() {
        TYLog.i(TAG, "call nfcHalt ");
        // Built with the four-argument CommandApdu constructor, which takes neither a body nor an
        // integer argument. nfcHalt is built the same way.
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdNfcActive.getCls(), PrivateCmd.CmdNfcActive.getIns(),
                (byte) 0, (byte) 0);
        return getCommandResponseData(cmdResponse(commandApdu));
    }

    /**
     * 迫使卡片进入HALT 状态
     *
     * @return 返回类型为CommandResponseData，可获取执行结果
     */
    public CommandResponseData nfcHalt() {
        TYLog.i(TAG, "call nfcHalt ");
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdNfcHalt.getCls(), PrivateCmd.CmdNfcHalt.getIns(),
                (byte) 0, (byte) 0);
        return getCommandResponseData(cmdResponse(commandApdu));
    }

    /**
     * 非接发送数据
     *
     * @param buf
     * @return true：操作成功 false：操作失败
     */
    public boolean nfcSendCmd(byte block, byte[] buf) {
        TYLog.i(TAG, "call nfcSendCmd ");
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdNfcSendCmd.getCls(), PrivateCmd.CmdNfcSendCmd.getIns(),
                (byte) 0, block, buf);
        return isCmdExcuteSuccess(commandApdu);
    }

    /**
     * 认证密钥
     *
     * @param key
     * @return 执行结果
     */
    public CommandResponseData verifyKey(byte sectorIndex, byte keyType, byte[] key) {
        TYLog.i(TAG, "call verifyKey");
        // Sector index goes in P1, key type in P2 and the key bytes in the body. readBlock,
        // writeBlock and the value methods use the same P1/P2 layout with sector and block.
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdVerifyKey.getCls(), PrivateCmd.CmdVerifyKey.getIns(),
                sectorIndex, keyType, key);
        return getCommandResponseData(cmdResponse(commandApdu));
    }

    /**
     * 读数据块
     *
     * @return 返回执行结果，其中，data里面的数据是读取的内容
     */
    public CommandResponseData readBlock(byte sectorIndex, byte blockOfSector) {
        TYLog.i(TAG, " call readBlock ");
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdReadBlock.getCls(), PrivateCmd.CmdReadBlock.getIns(),
                sectorIndex, blockOfSector, 0);
        return getCommandResponseData(cmdResponse(commandApdu));
    }

    /**
     * 写数据块
     *
     * @param datas 数据
     * @return 返回执行结果
     */
    public CommandResponseData writeBlock(byte sectorIndex, byte blockOfSector, byte[] datas) {
        TYLog.i(TAG, "call writeBlock");
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdWriteBlock.getCls(), PrivateCmd.CmdWriteBlock.getIns(),
                sectorIndex, blockOfSector, datas);
        return getCommandResponseData(cmdResponse(commandApdu));
    }

    /**
     * 读Mifare Ultralight 卡
     *
     * @param value
     * @return 执行结果
     */
    public CommandResponseData readMifareUltralightCard(byte value) {
        TYLog.i(TAG, " call readMifareUltralightCard");
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdUltralightRead.getCls(),
                PrivateCmd.CmdUltralightRead.getIns(), (byte) 0, value, 0);
        return getCommandResponseData(cmdResponse(commandApdu));
    }

    /**
     * 写Mifare Ultralight 卡
     *
     * @param value     写数据块号
     * @param valueData 写数据内容
     * @return 执行结果
     */
    public CommandResponseData writeMifareUltralightCard(byte value, byte[] valueData) {
        TYLog.i(TAG, "call writeMifareUltralightCard");
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdUltralightWrite.getCls(),
                PrivateCmd.CmdUltralightWrite.getIns(), (byte) 0, value, valueData);
        return getCommandResponseData(cmdResponse(commandApdu));
    }

    /**
     * 增值
     *
     * @return 执行结果
     */
    public CommandResponseData increaseValue(byte sectorIndex, byte blockOfSector, byte[] amount) {
        TYLog.i(TAG, "call increaseValue");
        // The amount bytes are sent as given. Their length and byte order are left to the caller.
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdIncreaseValue.getCls(),
                PrivateCmd.CmdIncreaseValue.getIns(), sectorIndex, blockOfSector, amount);
        return getCommandResponseData(cmdResponse(commandApdu));
    }

    /**
     * 减值
     *
     * @return 执行结果
     */
    public CommandResponseData decreaseValue(byte sectorIndex, byte blockOfSector, byte[] amount) {
        TYLog.i(TAG, "call decreaseValue");
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdDecreaseValue.getCls(),
                PrivateCmd.CmdDecreaseValue.getIns(), sectorIndex, blockOfSector, amount);
        return getCommandResponseData(cmdResponse(commandApdu));
    }

    /**
     * 读数值数据
     *
     * @return 执行结果
     */
    public CommandResponseData readValue(byte sectorIndex, byte blockOfSector) {
        TYLog.i(TAG, " call readValue");
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdReadValue.getCls(), PrivateCmd.CmdReadValue.getIns(),
                sectorIndex, blockOfSector, 0);
        return getCommandResponseData(cmdResponse(commandApdu));
    }

    /**
     * 写数值数据
     *
     * @return 执行结果
     */
    public CommandResponseData writeValue(byte sectorIndex, byte blockOfSector, byte[] datas) {
        TYLog.i(TAG, "call writeValue");
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdWriteValue.getCls(), PrivateCmd.CmdWriteValue.getIns(),
                sectorIndex, blockOfSector, datas);
        return getCommandResponseData(cmdResponse(commandApdu));
    }

    /**
     * 启动子应用，成功后记录为当前子应用
     *
     * @param subAppId 子应用ID
     * @return data为是否启动成功
     */
    public CommandResponseData startSubApplication(String subAppId) {
        CommandResponseData responseData = new CommandResponseData();
        // The sub-application id is hex text, converted to the body with str2bytes.
        int statusCode = getCmdResponseStatusCode(cmdResponse(new CommandApdu(PrivateCmd.ChoiceSubApplication.getCls(),
                PrivateCmd.ChoiceSubApplication.getIns(), (byte) 0, (byte) 0, GPMethods.str2bytes(subAppId))));
        responseData.setStatusCode(statusCode);
        if (statusCode == 0x9000) {
            // Only a 0x9000 reply records the id. A failed switch leaves the previous
            // CURRENT_SUBAPP_ID in place for every instance.
            CURRENT_SUBAPP_ID = subAppId;
            responseData.setData(true);
        } else {
            responseData.setData(false);
        }
        return responseData;
    }

    /**
     * 查询子应用
     */
    public CommandResponseData querySubApplication() {
        CommandResponseData responseData = new CommandResponseData();
        // Uses the same command as startSubApplication, with P2 1 and no body.
        byte[] ret = cmdResponse(new CommandApdu(PrivateCmd.ChoiceSubApplication.getCls(),
                PrivateCmd.ChoiceSubApplication.getIns(), (byte) 0, (byte) 1, 0));
        int statusCode = getCmdResponseStatusCode(ret);
        responseData.setStatusCode(statusCode);
        if (statusCode == 0x9000) {
            // The data is the hex of the entire reply, trailing status bytes included.
            responseData.setData(GPMethods.bytesToHexString(ret));
        }
        return responseData;
    }

    /**
     * 初始化IC卡读卡器
     */
    public boolean initIcReader() {
        TYLog.i(TAG, "call initIcReader ");
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdInitIcReader.getCls(),
                PrivateCmd.CmdInitIcReader.getIns(), (byte) 0, (byte) 0, 0);
        return isCmdExcuteSuccess(commandApdu);
    }

    /**
     * 切换屏幕控制权到K21
     */
    public boolean switchScreenControlToK21(byte[] logoIndex) {
        // logoIndex is sent unchanged as the body.
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdSwitchScreenControlToK21.getCls(),
                PrivateCmd.CmdSwitchScreenControlToK21.getIns(), (byte) 0, (byte) 0, logoIndex);
        return isCmdExcuteSuccess(commandApdu);
    }

    /**
     * 释放K21屏的控制权
     */
    public boolean releaseK21ScreenControl() {
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdReleaseK21ScreenControl.getCls(),
                PrivateCmd.CmdReleaseK21ScreenControl.getIns(), (byte) 0, (byte) 0, 0);
        return isCmdExcuteSuccess(commandApdu);
    }

    /**
     * 检测卡是否在位
     *
     * @param value
     * @return 执行结果
     */
    public CommandResponseData isCardExists(byte value) {
        TYLog.i(TAG, "call isCardExists ");
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdIsCardExists.getCls(),
                PrivateCmd.CmdIsCardExists.getIns(), (byte) 0, value, 0);
        return getCommandResponseData(cmdResponse(commandApdu));
    }

    /**
     * Same command as isCardExists, with P2 fixed at 0 instead of a caller value.
     */
    public CommandResponseData getRfCardATR() {
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdIsCardExists.getCls(),
                PrivateCmd.CmdIsCardExists.getIns(), (byte) 0, (byte) 0, 0);
        return getCommandResponseData(cmdResponse(commandApdu));
    }

    /**
     * The mode is narrowed to a byte for P2, so only its low eight bits reach the device.
     */
    public boolean selectCardReaderMode(int mode) {
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CardReaderMode.getCls(),
                PrivateCmd.CardReaderMode.getIns(), (byte) 0, (byte) mode, 0);
        return isCmdExcuteSuccess(commandApdu);
    }

    /**
     * 读取标签UID
     *
     * @return 执行结果
     */
    public CommandResponseData readTagUid() {
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.ReadTagUid.getCls(), PrivateCmd.ReadTagUid.getIns(),
                (byte) 0, (byte) 1, 0);
        return getCommandResponseData(cmdResponse(commandApdu));
    }

    /**
     * 读取标签数据
     *
     * @param address 块号
     * @param len 读取长度
     * @return 数据内容
     */
    public CommandResponseData readTagData(int address, int len) {
        // The block address is narrowed to a byte for P2, and len goes in as the command's integer
        // argument.
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.ReadTagData.getCls(), PrivateCmd.ReadTagData.getIns(),
                (byte) 0, (byte) address, len);
        return getCommandResponseData(cmdResponse(commandApdu));
    }

    /**
     * 写标签数据
     *
     * @param address 写数据块号
     * @param datas 写数据内容
     * @return true 执行成功 false 执行失败
     */
    public boolean writeTagData(int address, byte[] datas) {
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.WriteTagData.getCls(), PrivateCmd.WriteTagData.getIns(),
                (byte) 0, (byte) address, datas);
        return isCmdExcuteSuccess(commandApdu);
    }

    /**
     * 关闭APP与NFC之间的设备通道
     */
    public boolean closeNfcChannel() {
        // openNfcChannel and closeNfcChannel both send P2 3 and differ only in the PrivateCmd
        // entry used.
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CloseNfcChannel.getCls(),
                PrivateCmd.CloseNfcChannel.getIns(), (byte) 0, (byte) 3, 0);
        return isCmdExcuteSuccess(commandApdu);
    }

    /**
     * 打开APP与NFC之间的设备通道
     */
    public boolean openNfcChannel() {
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.OpenNfcChannel.getCls(),
                PrivateCmd.OpenNfcChannel.getIns(), (byte) 0, (byte) 3, 0);
        return isCmdExcuteSuccess(commandApdu);
    }

    /**
     * 公钥证书导入
     *
     * @param certType 证书类型
     * @param certLen  证书长度
     * @param certData 公钥证书数据
     */
    public boolean injectPublicKeyCertificate(int certType, int certLen, byte[] certData) {
        // certLen goes in P1 and certType in P2, the reverse of injectRootCertificate. Both are
        // narrowed to a byte, so a length of 300 arrives as 0x2C.
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdHSMInjectPublicKeyCertificate.getCls(),
                PrivateCmd.CmdHSMInjectPublicKeyCertificate.getIns(), (byte) certLen, (byte) certType, certData);
        return isCmdExcuteSuccess(commandApdu);
    }

    /**
     * P1 carries the certificate type, and the fingerprint is the body.
     */
    public boolean deleteCertificate(int certType, byte[] certFingerprint) {
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdHSMDeleteCertificate.getCls(),
                PrivateCmd.CmdHSMDeleteCertificate.getIns(), (byte) certType, (byte) 0, certFingerprint);
        return isCmdExcuteSuccess(commandApdu);
    }

    /**
     * certType goes in P1 and certLen in P2, both narrowed to a byte.
     */
    public boolean injectRootCertificate(int certType, int certLen, byte[] certData) {
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdHSMInjectRootCertificate.getCls(),
                PrivateCmd.CmdHSMInjectRootCertificate.getIns(), (byte) certType, (byte) certLen, certData);
        return isCmdExcuteSuccess(commandApdu);
    }

    /**
     * Shares the CmdHSMDeleteCertificate command with deleteCertificate, but always sends P1 0,
     * with flag as the body.
     */
    public boolean deleteKeyPair(byte[] flag) {
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdHSMDeleteCertificate.getCls(),
                PrivateCmd.CmdHSMDeleteCertificate.getIns(), (byte) 0, (byte) (0), flag);
        return isCmdExcuteSuccess(commandApdu);
    }

    /**
     * 获取底层返回的原始数据
     */
    public byte[] transceive(byte[] cmdData) {
        // The raw exchange: cmdData goes to the service unchanged, and the reply comes back with
        // its status word.
        TYLog.i(TAG, "--->>> call transceive");
        return mPosServiceSupport.transceive(cmdData);
    }

    /**
     * 发送原始指令并解析响应
     */
    public CommandResponseData transmit(byte[] cmdData) {
        TYLog.i(TAG, "--->>> call transmit");
        // Like transceive, but getCommandResponseData parses the reply into a status and hex data.
        return getCommandResponseData(transceive(cmdData));
    }

    /**
     * 获取密钥机是否被篡改
     */
    public byte[] isTampered() {
        // Returns the whole reply. getTamperStatus uses the TamperStatus command instead and
        // returns a single byte.
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdHSMIsTampered.getCls(),
                PrivateCmd.CmdHSMIsTampered.getIns(), (byte) 0, (byte) 0, 0);
        return getValidDataFromResponse(cmdResponse(commandApdu));
    }

    /**
     * 获取密钥机支持的算法列表
     */
    public byte[] getAlgorithms() {
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdHSMGetAlgorithms.getCls(),
                PrivateCmd.CmdHSMGetAlgorithms.getIns(), (byte) 0, (byte) 0);
        return getValidDataFromResponse(cmdResponse(commandApdu));
    }

    /**
     * 获取密钥机剩余空间信息
     */
    public byte[] getFreeSpace() {
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdHSMGetFreeSpace.getCls(),
                PrivateCmd.CmdHSMGetFreeSpace.getIns(), (byte) 0, (byte) 0);
        return getValidDataFromResponse(cmdResponse(commandApdu));
    }

    public byte[] queryMaxNumber() {
        TYLog.i(TAG, "call queryMaxNumber ");
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdQueryMaxNumber.getCls(),
                PrivateCmd.CmdQueryMaxNumber.getIns(), (byte) 0, (byte) 0, 0);
        return getValidDataFromResponse(cmdResponse(commandApdu));
    }

    /**
     * 生成密钥对
     */
    public byte[] generateKeyPair(byte keyType, byte[] sm2) {
        // keyType goes in P2 and sm2 is sent as the body. The full reply, status included, is
        // returned.
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdHSMGenerateKeyPair.getCls(),
                PrivateCmd.CmdHSMGenerateKeyPair.getIns(), (byte) 0, keyType, sm2);
        return getValidDataFromResponse(cmdResponse(commandApdu));
    }

    public byte[] generateRandom(byte length) {
        // The requested length goes in P2 rather than in the body.
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdHSMGenerateRandom.getCls(),
                PrivateCmd.CmdHSMGenerateRandom.getIns(), (byte) 0, length, 0);
        return getValidDataFromResponse(cmdResponse(commandApdu));
    }

    public byte[] encrypt(int keyIndex, byte[] data) {
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdHSMEncrypt.getCls(), PrivateCmd.CmdHSMEncrypt.getIns(),
                (byte) keyIndex, (byte) 0, data);
        // Unlike decrypt, this strips the status. The body comes back only when ResponseApdu
        // reports success; otherwise the result is null.
        ResponseApdu response = new ResponseApdu(cmdResponse(commandApdu));
        return response.isSuccess() ? response.getData() : null;
    }

    public byte[] decrypt(int keyIndex, byte[] data) {
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdHSMDecrypt.getCls(), PrivateCmd.CmdHSMDecrypt.getIns(),
                (byte) keyIndex, (byte) 0, data);
        // Returns the full reply, status bytes included, so callers must drop the last two bytes
        // themselves.
        return getValidDataFromResponse(cmdResponse(commandApdu));
    }

    public byte[] getCertificate(int certType, int index, byte[] data) {
        // certType goes in P1, index in P2, and data as the body.
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdHSMGetCertificate.getCls(),
                PrivateCmd.CmdHSMGetCertificate.getIns(), (byte) certType, (byte) index, data);
        return getValidDataFromResponse(cmdResponse(commandApdu));
    }

    /**
     * 清除私钥
     *
     * @param value
     * @return 执行结果
     */
    public CommandResponseData clearRSAKey(byte value) {
        CommandResponseData commandResponseData = new CommandResponseData();
        // clearRSAKey sends P1 1 with the caller's value in P2 and no body. saveRSAKey sends P1 0
        // with the key index and the key bytes. Both keep only the status.
        int statusCode = getCmdResponseStatusCode(cmdResponse(new CommandApdu(PrivateCmd.CmdUpdateRsaKey.getCls(),
                PrivateCmd.CmdUpdateRsaKey.getIns(), (byte) 1, value)));
        commandResponseData.setStatusCode(statusCode);
        return commandResponseData;
    }

    /**
     * 储存私钥
     *
     * @param cmdData 私钥内容
     * @return 执行结果
     */
    public CommandResponseData saveRSAKey(int keyIndex, byte[] cmdData) {
        CommandResponseData commandResponseData = new CommandResponseData();
        int statusCode = getCmdResponseStatusCode(cmdResponse(new CommandApdu(PrivateCmd.CmdUpdateRsaKey.getCls(),
                PrivateCmd.CmdUpdateRsaKey.getIns(), (byte) 0, (byte) keyIndex, cmdData)));
        commandResponseData.setStatusCode(statusCode);
        return commandResponseData;
    }

    /**
     * RSA加密解密
     *
     * @param type      运算类型
     * @param ressource 参与运算的数据
     * @return 运算后的数据
     */
    public CommandResponseData rsaEncDecData(int type, byte[] ressource) {
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdEncDecRsaData.getCls(),
                PrivateCmd.CmdEncDecRsaData.getIns(), (byte) type, (byte) 0, ressource);
        return getCommandResponseData(cmdResponse(commandApdu));
    }

    /**
     * 证书查询
     *
     * @param keyType
     * @return 证书数据
     */
    public byte[] queryCertificates(int keyType) {
        // keyType goes in P1 through the four-argument constructor, so neither a body nor an
        // integer argument is sent.
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdHSMQueryCertificates.getCls(),
                PrivateCmd.CmdHSMQueryCertificates.getIns(), (byte) keyType, (byte) 0);
        return getValidDataFromResponse(cmdResponse(commandApdu));
    }

    /**
     * 复位
     */
    public CommandResponseData cardReset() {
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CardReset.getCls(), PrivateCmd.CardReset.getIns(),
                (byte) 0x00, (byte) 0x03, 0);
        return getCommandResponseData(cmdResponse(commandApdu));
    }

    /**
     * 获得随机数
     */
    public CommandResponseData getRandom() {
        // Passes 8 as the command's integer argument. On 0x9000 the random bytes come back as hex
        // in data.
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdGetRandom.getCls(), PrivateCmd.CmdGetRandom.getIns(),
                (byte) 0x00, (byte) 0x00, 8);
        return getCommandResponseData(cmdResponse(commandApdu));
    }

    /**
     * 自定义数据保存
     */
    public CommandResponseData writeCustomData(int type, String customData) {
        CommandResponseData commandResponseData = new CommandResponseData();
        // P1 is the caller's type and P2 is 1. The text is encoded with the platform default
        // charset, the same one readCustomData uses to decode.
        commandResponseData.setStatusCode(getCmdResponseStatusCode(cmdResponse(
                new CommandApdu(PrivateCmd.CommonSubCmdCustomCacheStorage.getCls(),
                        PrivateCmd.CommonSubCmdCustomCacheStorage.getIns(),
                        (byte) type, (byte) 1, customData.getBytes()))));
        return commandResponseData;
    }

    /**
     * 自定义数据取出
     */
    public CommandResponseData readCustomData(int type) {
        CommandResponseData commandResponseData = new CommandResponseData();
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CommonSubCmdCustomCacheStorage.getCls(),
                PrivateCmd.CommonSubCmdCustomCacheStorage.getIns(), (byte) type, (byte) 0, 0);
        // The command is sent once to learn the status and, on 0x9000, sent a second time to take
        // the body. The returned text is that second reply without its two status bytes.
        int statusCode = getCmdResponseStatusCode(cmdResponse(commandApdu));
        commandResponseData.setStatusCode(statusCode);
        if (statusCode == 0x9000) {
            byte[] customCache = getValidDataFromResponse(cmdResponse(commandApdu));
            // A second reply of two bytes or fewer, status only, leaves data unset.
            if (customCache != null && customCache.length > 2) {
                commandResponseData.setData(new String(customCache, 0, customCache.length - 2));
            }
        }
        return commandResponseData;
    }

    /**
     * 自定义缓存存储
     *
     * @param type 2、3、4分别对应不同的P1/P2组合，其余为0/0
     */
    public boolean customCacheStorage(int type, byte[] data) {
        // The type maps to P1/P2 as follows: 2 gives 0/1, 3 gives 1/0, 4 gives 1/1, and every
        // other value gives 0/0.
        int param1 = 0;
        int param2 = type == 2 ? 1 : 0;
        if (type == 3) {
            param2 = 0;
            param1 = 1;
        }
        if (type == 4) {
            param1 = 1;
            param2 = 1;
        }
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CommonSubCmdCustomCacheStorage.getCls(),
                PrivateCmd.CommonSubCmdCustomCacheStorage.getIns(), (byte) param1, (byte) param2, data);
        return isCmdExcuteSuccess(commandApdu);
    }

    /**
     * 设置PIN可输入长度范围
     *
     * @param len
     * @param timeout
     * @return
     */
    public boolean setSupportPinLen(byte len, byte timeout) {
        TYLog.i(TAG, "call setSupportPinLen ");
        // P1 carries the length byte and P2 the timeout byte; there is no body.
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdSetSupportPinLen.getCls(),
                PrivateCmd.CmdSetSupportPinLen.getIns(), len, timeout, 0);
        return isCmdExcuteSuccess(commandApdu);
    }

    /**
     * 检测硬件是否被篡改
     *
     * @return 状态字节，出错时为-1
     */
    public byte getTamperStatus() {
        // Passes 1 as the integer argument and expects at least one data byte before the status.
        byte[] ret = cmdResponse(new CommandApdu(PrivateCmd.TamperStatus.getCls(), PrivateCmd.TamperStatus.getIns(),
                (byte) 0x00, (byte) 0x00, 1));
        if (ret == null || ret.length == 0) {
            TYLog.d(TAG, "getTamperStatus:response null");
            return -1;
        }
        if (ret.length < 3) {
            TYLog.d(TAG, "getTamperStatus:length error");
            return -1;
        }
        // Returns the byte just before the status word, so a reply of 0x05 0x90 0x00 gives 5. The
        // status itself is not checked.
        return ret[ret.length - 3];
    }

    /**
     * 获取随机数
     *
     * @param length 指定随机数的长度
     * @return
     */
    public byte[] getRandom(byte[] length) {
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdPinPadGetRandom.getCls(),
                PrivateCmd.CmdPinPadGetRandom.getIns(), (byte) 0x00, (byte) 0x00, length);
        return getValidDataFromResponse(cmdResponse(commandApdu));
    }

    /**
     * @param cmdData
     * @return
     */
    public boolean tagSwitch(int cmdData) {
        // cmdData is narrowed to a byte and sent as P2.
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.TagSwitch.getCls(), PrivateCmd.TagSwitch.getIns(),
                (byte) 0x00, (byte) cmdData, 0);
        return isCmdExcuteSuccess(commandApdu);
    }

    /**
     * 更新主密钥
     *
     * @param keyData    主密钥数据(hex)
     * @param checkValue 校验值(hex)，为null时由密钥数据计算
     * @return
     */
    public CommandResponseData updateMainKey(String keyData, String checkValue) {
        // Without a check value, info is built from two GPMethods.desecb results on keyData, the
        // second cut to its first 8 hex characters. With a check value, info is simply keyData
        // followed by checkValue.
        String info = checkValue == null
                ? GPMethods.desecb("ffffffffffffffffffffffffffffffff", keyData, 0)
                + GPMethods.desecb(keyData, "00000000000000000000000000000000", 0).substring(0, 8)
                : keyData + checkValue;
        CommandResponseData commandResponseData = new CommandResponseData();
        // The instruction byte comes from the configuration read at construction (byte 7 of that
        // reply), not from PrivateCmd.
        commandResponseData.setStatusCode(getCmdResponseStatusCode(cmdResponse(new CommandApdu(
                PrivateCmd.CommonSubCmdUpdateMasterKey.getCls(), CommonSubAppConfigParams.getMasterKeyUpdateIns(),
                (byte) 0, (byte) 0, GPMethods.str2bytes(info)))));
        return commandResponseData;
    }

    /**
     * 获取随机数
     */
    public byte[] emvGetRandom() {
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdEmvGetRandom.getCls(),
                PrivateCmd.CmdEmvGetRandom.getIns(), (byte) 0x00, (byte) 0x00, 0);
        return getValidDataFromResponse(cmdResponse(commandApdu));
    }

    /**
     * RSA密钥计算
     */
    public byte[] emvGetRsaDecrypt(byte[] info) {
        // Like the EMV random, SHA-1, SM3 and SM2 helpers here, this one returns the reply with
        // its status bytes. getRsaDecrypt and getSha1Hash further down cut them off.
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdEmvGetRsaDecrypt.getCls(),
                PrivateCmd.CmdEmvGetRsaDecrypt.getIns(), (byte) 0x00, (byte) 0x00, info);
        return getValidDataFromResponse(cmdResponse(commandApdu));
    }

    /**
     * SHA1算法计算HASH值
     */
    public byte[] emvGetSha1Hash(byte[] info) {
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdEmvGetSha1Hash.getCls(),
                PrivateCmd.CmdEmvGetSha1Hash.getIns(), (byte) 0x00, (byte) 0x00, info);
        return getValidDataFromResponse(cmdResponse(commandApdu));
    }

    /**
     * SM3算法计算HASH值
     */
    public byte[] emvGetSm3Hash(byte[] info) {
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdEmvGetSm3Hash.getCls(),
                PrivateCmd.CmdEmvGetSm3Hash.getIns(), (byte) 0x00, (byte) 0x00, info);
        return getValidDataFromResponse(cmdResponse(commandApdu));
    }

    /**
     * SM2算法验签结果
     */
    public boolean emvGetSm2VerifySign(byte[] info) {
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdEmvGetSm2VerifySign.getCls(),
                PrivateCmd.CmdEmvGetSm2VerifySign.getIns(), (byte) 0x00, (byte) 0x00, info);
        return isCmdExcuteSuccess(commandApdu);
    }

    /**
     * EMV卡片数据透传(接触)
     *
     * @param cmdData
     * @return 不包含statusCode
     */
    public byte[] emvIcCardPassThrough(byte[] cmdData) {
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.EMVIcCardPassThrough.getCls(),
                PrivateCmd.EMVIcCardPassThrough.getIns(), (byte) 0x00, (byte) 0x00, cmdData);
        // The last two bytes are cut off without being checked. The caller receives the body
        // whether or not the status was 0x9000; emvNfcPassThrough, getRsaDecrypt and getSha1Hash
        // do the same.
        byte[] response = cmdResponse(commandApdu);
        if (response == null) {
            TYLog.w(TAG, "emvIcCardPassThrough recv null");
            return null;
        }
        byte[] body = new byte[response.length - 2];
        System.arraycopy(response, 0, body, 0, response.length - 2);
        return body;
    }

    /**
     * EMV卡片数据透传(非接)
     *
     * @param cmdData
     * @return 不包括statusCode
     */
    public byte[] emvNfcPassThrough(byte[] cmdData) {
        TYLog.d(TAG, "准备发指令");
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.EMVNfcPassThrough.getCls(),
                PrivateCmd.EMVNfcPassThrough.getIns(), (byte) 0x00, (byte) 0x00, cmdData);
        byte[] response = cmdResponse(commandApdu);
        if (response == null) {
            TYLog.w(TAG, "emvNfcPassThrough recv null");
            return null;
        }
        TYLog.d(TAG, "指令回复完成");
        byte[] body = new byte[response.length - 2];
        System.arraycopy(response, 0, body, 0, response.length - 2);
        return body;
    }

    /**
     * RSA解密
     *
     * @param cmdData
     * @return 不包括statusCode
     */
    public byte[] getRsaDecrypt(byte[] cmdData) {
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.EmvGetRsaDecrypt.getCls(),
                PrivateCmd.EmvGetRsaDecrypt.getIns(), (byte) 0x00, (byte) 0x00, cmdData);
        byte[] response = cmdResponse(commandApdu);
        if (response == null) {
            TYLog.w(TAG, "getRsaDecrypt recv null");
            return null;
        }
        byte[] body = new byte[response.length - 2];
        System.arraycopy(response, 0, body, 0, response.length - 2);
        return body;
    }

    /**
     * SHA1算法计算HASH值
     *
     * @param cmdData
     * @return 不包括statusCode
     */
    public byte[] getSha1Hash(byte[] cmdData) {
        // injectCertificate appends the body returned here to the certificate buffer as its
        // trailer.
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.EmvGetSha1Hash.getCls(),
                PrivateCmd.EmvGetSha1Hash.getIns(), (byte) 0x00, (byte) 0x00, cmdData);
        byte[] response = cmdResponse(commandApdu);
        if (response == null) {
            TYLog.w(TAG, "getRsaDecrypt recv null");
            return null;
        }
        byte[] body = new byte[response.length - 2];
        System.arraycopy(response, 0, body, 0, response.length - 2);
        return body;
    }

    /**
     * EMV AID参数管理
     *
     * @param cmdType
     * @param cmdData
     * @return
     */
    public byte[] emvAidParamManage(byte ins, byte cmdType, byte[] cmdData) {
        // A null cmdData becomes a command without a body through
        // createDiffCommandApduByDataField. ins and cmdType go in P1 and P2; the other
        // parameter-management methods share this shape.
        CommandApdu commandApdu = createDiffCommandApduByDataField(PrivateCmd.CmdEmvAidParamManage.getCls(), PrivateCmd.CmdEmvAidParamManage.getIns(), ins, cmdType, cmdData);
        return getValidDataFromResponse(cmdResponse(commandApdu));
    }

    /**
     * EMV 终端参数管理
     *
     * @param cmdType
     * @param cmdData
     * @return
     */
    public byte[] emvTerParamManage(byte ins, byte cmdType, byte[] cmdData) {
        TYLog.i(TAG, "======emvTerParamManage======" + Arrays.toString(cmdData));
        CommandApdu commandApdu = createDiffCommandApduByDataField(PrivateCmd.CmdEmvTerParamManage.getCls(), PrivateCmd.CmdEmvTerParamManage.getIns(), ins, cmdType, cmdData);
        return getValidDataFromResponse(cmdResponse(commandApdu));
    }

    /**
     * EMV 公钥参数管理
     *
     * @param cmdType
     * @param cmdData
     * @return
     */
    public byte[] emvCapkParamManage(byte ins, byte cmdType, byte[] cmdData) {
        CommandApdu commandApdu = createDiffCommandApduByDataField(PrivateCmd.CmdEmvCapkParamManage.getCls(), PrivateCmd.CmdEmvCapkParamManage.getIns(), ins, cmdType, cmdData);
        return getValidDataFromResponse(cmdResponse(commandApdu));
    }

    /**
     * EMV 证书吊销列表管理
     *
     * @param cmdType
     * @param cmdData
     * @return
     */
    public byte[] emvCapkBlackManage(byte ins, byte cmdType, byte[] cmdData) {
        CommandApdu commandApdu = createDiffCommandApduByDataField(PrivateCmd.CmdEmvCapkBlackManage.getCls(), PrivateCmd.CmdEmvCapkBlackManage.getIns(), ins, cmdType, cmdData);
        return getValidDataFromResponse(cmdResponse(commandApdu));
    }

    /**
     * EMV PAN黑名单列表管理
     *
     * @param cmdType
     * @param cmdData
     * @return
     */
    public byte[] emvPanBlackManage(byte ins, byte cmdType, byte[] cmdData) {
        CommandApdu commandApdu = createDiffCommandApduByDataField(PrivateCmd.CmdEmvPanBlackManage.getCls(), PrivateCmd.CmdEmvPanBlackManage.getIns(), ins, cmdType, cmdData);
        return getValidDataFromResponse(cmdResponse(commandApdu));
    }

    /**
     * 根据数据域创建相应的指令
     *
     * @param ins
     * @param param1
     * @param param2
     * @param data
     * @return
     */
    private CommandApdu createDiffCommandApduByDataField(byte cls, byte ins, byte param1, byte param2, byte[] data) {
        // With no data, picks the integer-argument constructor with 0, so a null array is never
        // passed as a body.
        if (data == null) {
            return new CommandApdu(cls, ins, param1, param2, 0);
        } else {
            return new CommandApdu(cls, ins, param1, param2, data);
        }
    }

    /**
     * 升级公钥
     *
     * @param updateKey
     * @return
     */
    public boolean updateCertificateKey(String updateKey) {
        // updateKey is hex text. Success means a 0x9000 reply, and nothing else is returned.
        byte[] key = GPMethods.str2bytes(updateKey);
        byte[] ret = cmdResponse(new CommandApdu(PrivateCmd.UpdateCertificationKey.getCls(),
                PrivateCmd.UpdateCertificationKey.getIns(), (byte) 0x00, (byte) 0x00, key));
        int statusCode = getCmdResponseStatusCode(ret);
        return statusCode == 0x9000;
    }


    /**
     * 写入证书
     *
     * @param cardIndex  证书索引
     * @param certPath   证书文件路径
     * @param certDomain 证书域数据(hex)
     * @return
     */
    public boolean injectCertificate(int cardIndex, String certPath, String certDomain) {
        // The file must exist and be readable through CertificateUtils.getFileStream. A null read
        // leaves the result false.
        File file = new File(certPath);
        if (!file.exists()) {
            TYLog.e("insertCertificate", "cert not exist!");
            return false;
        }
        byte[] certByte = CertificateUtils.getFileStream(certPath);
        boolean ret = false;
        if (certByte != null) {
            // Header fields are hex text: "AAAA", the index as 2 chars, "01", a length of cert+3
            // as at least 2 bytes, index+1, and the cert length as at least 2 bytes. Example: an
            // 80-byte cert at index 1 has length field "0053" and cert length "0050". Lengths over
            // 0xFFFF produce more than 4 characters, and the header grows by that much.
            String req = "AAAA" + GPMethods.int2String(cardIndex, 2) + "01" +
                    GPMethods.paddingLeft0(Integer.toHexString((certByte.length + 3)), 2) +
                    GPMethods.int2String((cardIndex + 1), 2) +
                    GPMethods.paddingLeft0(Integer.toHexString(certByte.length), 2);
            certByte = CertificateUtils.addBytes(GPMethods.str2bytes(req), certByte);
            // The device computes the SHA-1 of header plus certificate through getSha1Hash, and
            // the returned body is appended as a trailer.
            byte[] sha = getSha1Hash(certByte);
            certByte = CertificateUtils.addBytes(certByte, sha);
            // The full buffer goes out in 256-byte packages. Only the reply to the last package is
            // kept and checked.
            byte[] ret1 = sendCertificateSubpackageData(PrivateCmd.CertificateInsert.getCls(),
                    PrivateCmd.CertificateInsert.getIns(), (byte) 0x00, certByte);
            // A second command, with P1 1 and P2 1, carries the certificate domain hex. It is sent
            // even when the package transfer failed, and both replies must be 0x9000.
            byte[] ret2 = cmdResponse(new CommandApdu(PrivateCmd.CertificateInsert.getCls(),
                    PrivateCmd.CertificateInsert.getIns(), (byte) 0x01, (byte) 0x01, GPMethods.str2bytes(certDomain)));
            int state1 = getCmdResponseStatusCode(ret1);
            int state2 = getCmdResponseStatusCode(ret2);
            ret = state1 == 0x9000 && state2 == 0x9000;
        }
        return ret;
    }

    private int certificateNumOfPackage(byte[] arrayT) {
        // Counts only whole 256-byte packages. The caller sends the remainder separately.
        return (arrayT.length / CERTIFICATE_MAX_DATA_LENGTH);
    }

    private byte[] sendCertificateSubpackageData(byte cls, byte ins, byte param1, byte[] cmdData) {
        int numOfPackage;
        byte[] dataReceive = null;
        // Up to 256 bytes go out as a single command with P1 0 and P2 param1.
        if (cmdData.length <= CERTIFICATE_MAX_DATA_LENGTH) {
            dataReceive = cmdResponse(new CommandApdu(cls, ins, (byte) 0x00, param1, cmdData));
        }
        // Longer bodies go out as whole packages numbered 0, 1, ... in P2, then a final package
        // numbered numOfPackage with the remainder; param1 is not used on this path. For 600
        // bytes: P2 0 carries bytes 0-255, P2 1 bytes 256-511, P2 2 the last 88. For exactly 512
        // bytes, the final package is empty but still sent.
        if (cmdData.length > CERTIFICATE_MAX_DATA_LENGTH) {
            numOfPackage = certificateNumOfPackage(cmdData);
            for (int i = 0; i < numOfPackage; i++) {
                byte[] bs = Arrays.copyOfRange(cmdData, i * CERTIFICATE_MAX_DATA_LENGTH,
                        (i + 1) * CERTIFICATE_MAX_DATA_LENGTH);
                dataReceive = cmdResponse(new CommandApdu(cls, ins, (byte) 0X00, (byte) i, bs));
            }
            // The final package is sent only when the last whole-package reply was not null.
            // Intermediate replies are not checked for status.
            if (dataReceive != null) {
                int size = cmdData.length - numOfPackage * CERTIFICATE_MAX_DATA_LENGTH;
                byte[] bs2 = Arrays.copyOfRange(cmdData, numOfPackage
                        * CERTIFICATE_MAX_DATA_LENGTH, (numOfPackage * CERTIFICATE_MAX_DATA_LENGTH)
                        + (size));
                dataReceive = cmdResponse(new CommandApdu(cls, ins, (byte) 0x00,
                        (byte) numOfPackage, bs2));
            }
        }
        return dataReceive;
    }

    /**
     * 获取密钥组
     * @return
     */
    public int getKeyGroup() {
        CommandApdu apdu = new CommandApdu(PrivateCmd.CmdPinPadSelectKeyGroup.getCls(),
                PrivateCmd.CmdPinPadSelectKeyGroup.getIns(), (byte) 0x00, (byte) 0x01, 0);
        CommandResponseData commandResponseData = getCommandResponseData(cmdResponse(apdu));
        // getData holds the group byte as hex text. A non-9000 status leaves data unset, which
        // makes the cast or the parse fail.
        return Integer.parseInt((String) commandResponseData.getData(), 16);
    }

    /**
     * 设置密钥加密算法
     *
     * @param encAlgorithm
     * @return
     */
    public CommandResponseData setEnAlgorithm(int encAlgorithm) {
        // P1 1, P2 0 sets the encryption algorithm from a one-byte body. getEnAlgorithm reads it
        // back with P1 1, P2 1.
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdPinPadSelectKeyGroup.getCls(),
                PrivateCmd.CmdPinPadSelectKeyGroup.getIns(), (byte) 0x01, (byte) 0x00, new byte[]{(byte) encAlgorithm});
        return getCommandResponseData(cmdResponse(commandApdu));
    }

    /**
     * 获取密钥加密算法
     *
     * @return
     */
    public int getEnAlgorithm() {
        CommandApdu apdu = new CommandApdu(PrivateCmd.CmdPinPadSelectKeyGroup.getCls(),
                PrivateCmd.CmdPinPadSelectKeyGroup.getIns(), (byte) 0x01, (byte) 0x01);
        CommandResponseData commandResponseData = getCommandResponseData(cmdResponse(apdu));
        // getData holds the algorithm byte as hex text. A non-9000 status leaves data unset, and
        // the status is returned instead.
        if (commandResponseData.getStatusCode() != 0x9000) {
            return commandResponseData.getStatusCode();
        }
        return Integer.parseInt((String) commandResponseData.getData(), 16);
    }

    /**
     * 工作密钥更新，数据格式：密钥长度|密钥|校验数据长度|校验数据
     *
     * @param keyType    密钥类型
     * @param keyIndex   密钥索引
     * @param keyData    密钥数据(hex)
     * @param verifyData 校验数据(hex)
     */
    public CommandResponseData updateWorkKey(int keyType, int keyIndex, String keyData, String verifyData) {
        // The body is laid out as key length, key, check length, check, with each length taking
        // one byte. A 16-byte key with a 4-byte check gives 22 bytes: 0x10, the key, 0x04 at
        // offset 17, then the check.
        byte[] datas = GPMethods.str2bytes(keyData);
        int keyLength = datas.length;
        byte[] verifyBuff = GPMethods.str2bytes(verifyData);
        int verifyLength;
        // A null check buffer counts as zero length and contributes only the 0x00 length byte.
        if (verifyBuff == null) {
            verifyLength = 0;
        } else {
            verifyLength = verifyBuff.length;
        }
        byte[] data = new byte[keyLength + verifyLength + 2];
        // Lengths are narrowed to one byte, so the lengths this layout can state run up to 255
        // bytes.
        data[0] = (byte) keyLength;
        System.arraycopy(datas, 0, data, 1, keyLength);
        data[1 + keyLength] = (byte) verifyLength;
        if (verifyLength > 0) {
            System.arraycopy(verifyBuff, 0, data, 2 + keyLength, verifyLength);
        }
        CommandResponseData crd = new CommandResponseData();
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CommonSubCmdUpdateWorkKey.getCls(),
                PrivateCmd.CommonSubCmdUpdateWorkKey.getIns(), (byte) keyType, (byte) keyIndex, data);
        // Only the status is returned; the reply body is discarded.
        crd.setStatusCode(getCmdResponseStatusCode(cmdResponse(commandApdu)));
        return crd;
    }

    /**
     * 主密钥更新，数据格式：密钥长度|密钥|校验数据长度|校验数据
     *
     * @param keyType
     * @param keyIndex
     * @param keyData
     * @param verifyData
     * @return
     */
    public CommandResponseData updateMainKey(int keyType, int keyIndex, String keyData, String verifyData) {
        // Same body layout as updateWorkKey, sent with the CommonSubCmdUpdateMainKey entry.
        // keyType and keyIndex again go in P1 and P2.
        byte[] datas = GPMethods.str2bytes(keyData);
        int keyLength = datas.length;
        byte[] verifyBuff = GPMethods.str2bytes(verifyData);
        int verifyLength;
        if (verifyBuff == null) {
            verifyLength = 0;
        } else {
            verifyLength = verifyBuff.length;
        }
        byte[] data = new byte[keyLength + verifyLength + 2];
        data[0] = (byte) keyLength;
        System.arraycopy(datas, 0, data, 1, keyLength);
        data[1 + keyLength] = (byte) verifyLength;
        if (verifyLength > 0) {
            System.arraycopy(verifyBuff, 0, data, 2 + keyLength, verifyLength);
        }
        CommandResponseData crd = new CommandResponseData();
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CommonSubCmdUpdateMainKey.getCls(),
                PrivateCmd.CommonSubCmdUpdateMainKey.getIns(), (byte) keyType, (byte) keyIndex, data);
        crd.setStatusCode(getCmdResponseStatusCode(cmdResponse(commandApdu)));
        return crd;
    }

    /**
     * DUKPT密钥更新，数据格式：密钥版本|ksn|密钥
     *
     * @param keyIndex
     * @param keyVersion
     * @param keyType
     * @param keyData  密钥数据(hex)
     * @param ksn      ksn(hex)
     * @return
     */
    public CommandResponseData dukptUpdateKey(int keyIndex, int keyVersion, int keyType, String keyData, String ksn) {
        byte[] keyDatas = GPMethods.str2bytes(keyData);
        byte[] ksns = GPMethods.str2bytes(ksn);
        // The body is the version byte, then the KSN, then the key. A 10-byte KSN and a 16-byte
        // key give 27 bytes, with the key starting at offset 11.
        byte[] keyNconfig = new byte[keyDatas.length + 1 + ksns.length];
        keyNconfig[0] = (byte) keyVersion;
        System.arraycopy(ksns, 0, keyNconfig, 1, ksns.length);
        System.arraycopy(keyDatas, 0, keyNconfig, ksns.length + 1, keyDatas.length);
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CommonSubCmdUpdateDukpt.getCls(),
                PrivateCmd.CommonSubCmdUpdateDukpt.getIns(), (byte) keyType, (byte) keyIndex, keyNconfig);
        return getCommandResponseData(cmdResponse(commandApdu));
    }

    public CommandResponseData setCipherMode(int mode) {
        // The mode goes in P1 with P2 0. setInitVector uses the same command with P1 1, P2 1 and
        // the vector as body.
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CommonSubCmdUpdateCipher.getCls(),
                PrivateCmd.CommonSubCmdUpdateCipher.getIns(), (byte) mode, (byte) 0, 0);
        return getCommandResponseData(cmdResponse(commandApdu));
    }

    /**
     * 传输密钥更新
     *
     * @param keyIndex
     * @return
     */
    public CommandResponseData updateTransKey(int keyIndex, String keyData) {
        // This overload puts the key index in P2 on CommonSubCmdUpdateTransferKey. The
        // one-argument overload uses a different PrivateCmd entry, with both parameters zero.
        byte[] data = GPMethods.str2bytes(keyData);
        CommandApdu apdu = new CommandApdu(PrivateCmd.CommonSubCmdUpdateTransferKey.getCls(),
                PrivateCmd.CommonSubCmdUpdateTransferKey.getIns(), (byte) 0, (byte) keyIndex, data);
        return getCommandResponseData(cmdResponse(apdu));
    }

    /**
     * 传输密钥更新
     *
     * @return
     */
    public CommandResponseData updateTransKey(String keyData) {
        byte[] data = GPMethods.str2bytes(keyData);
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CommonSubCmdUpdateTransKey.getCls(),
                PrivateCmd.CommonSubCmdUpdateTransKey.getIns(), (byte) 0, (byte) 0, data);
        return getCommandResponseData(cmdResponse(commandApdu));
    }

    /**
     * 获取DUKPT加密数据
     *
     * @param data
     * @param keyIndex
     * @return
     */
    public CommandResponseData dukptEncrypt(int keyIndex, int mode, byte[] data) {
        // mode goes in P1 and keyIndex in P2. On success the result comes back as hex in data.
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CommonSubCmdUpdateDukptEncrypt.getCls(),
                PrivateCmd.CommonSubCmdUpdateDukptEncrypt.getIns(), (byte) mode, (byte) keyIndex, data);
        return getCommandResponseData(cmdResponse(commandApdu));
    }

    /**
     * KSN 获取
     *
     * @param dukptIndex
     * @return
     */
    public CommandResponseData dukptGetKsn(int dukptIndex) {
        // Reading the KSN and incrementing it share the DUKPT update command and differ by P1: 3
        // reads and 2 increments. dukptUpdateKey puts the key type in that same P1.
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CommonSubCmdUpdateDukpt.getCls(),
                PrivateCmd.CommonSubCmdUpdateDukpt.getIns(), (byte) 3, (byte) dukptIndex, 0);
        return getCommandResponseData(cmdResponse(commandApdu));
    }

    /**
     * KSN 自增
     *
     * @param dukptIndex
     * @return
     */
    public CommandResponseData dukptKsnIncrease(int dukptIndex) {
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CommonSubCmdUpdateDukpt.getCls(),
                PrivateCmd.CommonSubCmdUpdateDukpt.getIns(), (byte) 2, (byte) dukptIndex, 0);
        return getCommandResponseData(cmdResponse(commandApdu));
    }

    /**
     * 明文主密钥更新
     */
    public CommandResponseData updateMainKey(int keyIndex, String keyHex) {
        // Loading clear main and working keys shares one command: P1 is 0 here and 1 in
        // updateWorkKey(int, String).
        byte[] data = GPMethods.str2bytes(keyHex);
        CommandResponseData crd = new CommandResponseData();
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CommonSubCmdUpdateClearKey.getCls(),
                PrivateCmd.CommonSubCmdUpdateClearKey.getIns(), (byte) 0, (byte) keyIndex, data);
        crd.setStatusCode(getCmdResponseStatusCode(cmdResponse(commandApdu)));
        return crd;
    }

    /**
     * 明文工作密钥更新
     */
    public CommandResponseData updateWorkKey(int keyIndex, String keyHex) {
        byte[] data = GPMethods.str2bytes(keyHex);
        CommandResponseData crd = new CommandResponseData();
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CommonSubCmdUpdateClearKey.getCls(),
                PrivateCmd.CommonSubCmdUpdateClearKey.getIns(), (byte) 1, (byte) keyIndex, data);
        crd.setStatusCode(getCmdResponseStatusCode(cmdResponse(commandApdu)));
        return crd;
    }

    /**
     * 更新MAK
     *
     * @param mak 密钥数据(hex)
     * @return data为是否更新成功
     */
    public CommandResponseData updateMAK(String mak) {
        CommandResponseData commandResponseData = new CommandResponseData();
        boolean result = false;
        // Only trimmed lengths of 22, 24, 38, 40, 54 or 56 hex characters are accepted, that is
        // 11, 12, 19, 20, 27 or 28 bytes. Anything else, or an empty value, sends nothing and
        // returns data false.
        if (mak != null && mak.trim().length() != 0) {
            if (mak.trim().length() != 24 && mak.trim().length() != 40 && mak.trim().length() != 56
                    && mak.trim().length() != 22 && mak.trim().length() != 38 && mak.trim().length() != 54) {
                // Unlike updatePIK and updateTDK, a rejected or empty key leaves the status code
                // unset here. Only data false reports it.
                TYLog.i(TAG, "Failed updating mak:length error.");
            } else {
                TYLog.i(TAG, "prepare to update MAK");
                // 奇数字节长度时补FF
                if (mak.trim().length() / 2 % 2 != 0) {
                    mak = mak.concat("FF");
                }
                // A 38-character key is 19 bytes; it gets FF appended and becomes 20 bytes. After
                // padding, 12, 20 and 28 bytes map to key-size codes 1, 0 and 2 in head[3].
                int keyLength = mak.trim().length() / 2;
                byte[] cmd = new byte[keyLength + 5];
                // The five-byte header is built by hand: class and instruction from PrivateCmd,
                // head[2] 4 for this key kind (3 in updatePIK, 2 in updateTDK), head[3] the size
                // code and head[4] the key length. The key follows directly.
                byte[] head = new byte[5];
                head[0] = PrivateCmd.CommonSubCmdUpdateWorkingKey.getCls();
                head[1] = PrivateCmd.CommonSubCmdUpdateWorkingKey.getIns();
                head[2] = 4;
                head[3] = 0;
                head[4] = 0;
                if (keyLength == 11 || keyLength == 12) {
                    head[3] = 1;
                }
                if (keyLength == 19 || keyLength == 20) {
                    head[3] = 0;
                }
                if (keyLength == 27 || keyLength == 28) {
                    head[3] = 2;
                }
                head[4] = (byte) keyLength;
                System.arraycopy(head, 0, cmd, 0, 5);
                System.arraycopy(GPMethods.str2bytes(mak), 0, cmd, 5, keyLength);
                // The raw bytes bypass CommandApdu and cmdResponse. This exchange is therefore
                // neither serialized by CommandApdu nor logged by cmdResponse.
                int statusCode = getCmdResponseStatusCode(transceive(cmd));
                commandResponseData.setStatusCode(statusCode);
                if (statusCode == 0x9000) {
                    result = true;
                }
            }
        } else {
            TYLog.i(TAG, "mak will not be updated.");
        }
        commandResponseData.setData(result);
        return commandResponseData;
    }

    /**
     * 更新PIK
     *
     * @param pik 密钥数据(hex)
     * @return data为是否更新成功
     */
    public CommandResponseData updatePIK(String pik) {
        // Same validation, padding and hand-built header as updateMAK, with head[2] set to 3.
        // Rejected or empty input also sets status -22.
        CommandResponseData commandResponseData = new CommandResponseData();
        boolean result = false;
        if (pik != null && pik.trim().length() != 0) {
            if (pik.trim().length() != 24 && pik.trim().length() != 40 && pik.trim().length() != 56
                    && pik.trim().length() != 22 && pik.trim().length() != 38 && pik.trim().length() != 54) {
                TYLog.i(TAG, "Failed updating pik:length error.");
                commandResponseData.setStatusCode(INVALID_ARGUMENT);
            } else {
                TYLog.i(TAG, "prepare to update PIK");
                // 奇数字节长度时补FF
                if (pik.trim().length() / 2 % 2 != 0) {
                    pik = pik.concat("FF");
                }
                // For a 24-character key: 12 bytes, no padding, header cls, ins, 3, 1, 0x0C, and a
                // 17-byte command.
                int keyLength = pik.trim().length() / 2;
                byte[] cmd = new byte[keyLength + 5];
                byte[] head = new byte[5];
                head[0] = PrivateCmd.CommonSubCmdUpdateWorkingKey.getCls();
                head[1] = PrivateCmd.CommonSubCmdUpdateWorkingKey.getIns();
                head[2] = 3;
                head[3] = 0;
                head[4] = 0;
                if (keyLength == 11 || keyLength == 12) {
                    head[3] = 1;
                }
                if (keyLength == 19 || keyLength == 20) {
                    head[3] = 0;
                }
                if (keyLength == 27 || keyLength == 28) {
                    head[3] = 2;
                }
                head[4] = (byte) keyLength;
                System.arraycopy(head, 0, cmd, 0, 5);
                System.arraycopy(GPMethods.str2bytes(pik), 0, cmd, 5, keyLength);
                int statusCode = getCmdResponseStatusCode(transceive(cmd));
                commandResponseData.setStatusCode(statusCode);
                if (statusCode == 0x9000) {
                    result = true;
                }
            }
        } else {
            TYLog.i(TAG, "pik will not be updated.");
            commandResponseData.setStatusCode(INVALID_ARGUMENT);
        }
        commandResponseData.setData(result);
        return commandResponseData;
    }

    /**
     * 更新TDK
     *
     * @param tdk 密钥数据(hex)
     * @return data为是否更新成功
     */
    public CommandResponseData updateTDK(String tdk) {
        // Same flow as updateMAK, with head[2] set to 2. Rejected or empty input sets status -22.
        CommandResponseData commandResponseData = new CommandResponseData();
        boolean result = false;
        if (tdk != null && tdk.trim().length() != 0) {
            if (tdk.trim().length() != 24 && tdk.trim().length() != 40 && tdk.trim().length() != 56
                    && tdk.trim().length() != 22 && tdk.trim().length() != 38 && tdk.trim().length() != 54) {
                TYLog.i(TAG, "Failed updating tdk:length error.");
                commandResponseData.setStatusCode(INVALID_ARGUMENT);
            } else {
                TYLog.i(TAG, "prepare to update TDK");
                // 奇数字节长度时补FF
                if (tdk.trim().length() / 2 % 2 != 0) {
                    tdk = tdk.concat("FF");
                }
                int keyLength = tdk.trim().length() / 2;
                byte[] cmd = new byte[keyLength + 5];
                byte[] head = new byte[5];
                head[0] = PrivateCmd.CommonSubCmdUpdateWorkingKey.getCls();
                head[1] = PrivateCmd.CommonSubCmdUpdateWorkingKey.getIns();
                head[2] = 2;
                head[3] = 0;
                head[4] = 0;
                if (keyLength == 11 || keyLength == 12) {
                    head[3] = 1;
                }
                if (keyLength == 19 || keyLength == 20) {
                    head[3] = 0;
                }
                if (keyLength == 27 || keyLength == 28) {
                    head[3] = 2;
                }
                head[4] = (byte) keyLength;
                System.arraycopy(head, 0, cmd, 0, 5);
                System.arraycopy(GPMethods.str2bytes(tdk), 0, cmd, 5, keyLength);
                int statusCode = getCmdResponseStatusCode(transceive(cmd));
                commandResponseData.setStatusCode(statusCode);
                if (statusCode == 0x9000) {
                    result = true;
                }
            }
        } else {
            TYLog.i(TAG, "tdk will not be updated.");
            commandResponseData.setStatusCode(INVALID_ARGUMENT);
        }
        commandResponseData.setData(result);
        return commandResponseData;
    }

    /**
     * 银联MAC计算
     *
     * @param keyIndex 密钥索引
     * @param Msg      数据(hex)
     * @return
     */
    private CommandResponseData calcMacUnion(int keyIndex, String Msg) {
        int xorlen;//xor calc len
        // The message is hex text. It is zero-padded to a multiple of 8 bytes, so 13 bytes become
        // 16. At least one byte is needed, because the first block is copied unconditionally.
        byte[] t = GPMethods.str2bytes(Msg);
        int tlen = t.length;
        int i, remainder = tlen % 8;
        if (remainder != 0) {
            tlen += (8 - remainder);
        }
        byte[] arrayT = new byte[tlen];
        System.arraycopy(t, 0, arrayT, 0, t.length);
        byte[] doXorFinal, byteMsg1 = new byte[8];
        xorlen = 8;
        System.arraycopy(arrayT, 0, byteMsg1, 0, xorlen);
        // All blocks are XORed together into one 8-byte value; no encryption happens in this loop.
        for (i = 1; i < tlen / 8; i++) {
            byte[] byteMsg = new byte[8];
            System.arraycopy(arrayT, xorlen, byteMsg, 0, 8);
            doXorFinal = GPMethods.doXOR(byteMsg1, byteMsg);
            byteMsg1 = doXorFinal;
            xorlen += 8;
        }
        // The XOR result becomes 16 uppercase hex characters. The ASCII codes of those characters
        // are split into two 8-byte halves.
        String macData = GPMethods.bytesToHexString(byteMsg1).toUpperCase();
        byte[] xorMacArray = macData.getBytes();
        byte[] bmp1 = new byte[8];
        byte[] bmp2 = new byte[8];
        System.arraycopy(xorMacArray, 0, bmp1, 0, 8);
        System.arraycopy(xorMacArray, 8, bmp2, 0, 8);

        // The first half is encrypted with mode 0, the result XORed with the second half and
        // encrypted again. Each step needs 0x9000; on failure the failing response is returned as
        // it is.
        CommandResponseData responseData = encryptData(keyIndex, 0, bmp1);
        if (responseData != null && responseData.getStatusCode() == 0x9000) {
            CommandResponseData responseData2 = encryptData(keyIndex, 0, GPMethods.doXOR(GPMethods.str2bytes((String) responseData.getData()), bmp2));
            if (responseData2 != null && responseData2.getStatusCode() == 0x9000) {
                // The final ciphertext is again rendered as uppercase hex, and the ASCII codes of
                // its first 8 characters become the MAC, returned as hex. If that ciphertext
                // starts 1A2B3C4D, data is the hex of 31 41 32 42 33 43 34 44.
                byte[] encryptData = GPMethods.str2bytes((String) responseData2.getData());
                byte[] stringMAC1 = GPMethods.bytesToHexString(encryptData).toUpperCase().getBytes();
                byte[] data = new byte[8];
                System.arraycopy(stringMAC1, 0, data, 0, 8);
                responseData2.setStatusCode(0x9000);
                responseData2.setData(GPMethods.bytesToHexString(data));
            }
            return responseData2;
        } else {
            return responseData;
        }
    }

    /**
     * X9.19 MAC计算
     *
     * @param keyIndex 密钥索引
     * @param Msg      数据(hex)
     * @return
     */
    private CommandResponseData calcMacX919(int keyIndex, String Msg) {
        int xorlen;//xor calc len
        byte[] t = GPMethods.str2bytes(Msg);
        int tlen = t.length;
        int i, remainder = tlen % 8;
        if (remainder != 0) {
            tlen += (8 - remainder);
        }
        byte[] arrayT = new byte[tlen];
        System.arraycopy(t, 0, arrayT, 0, t.length);
        byte[] dataIntitial;
        xorlen = 8;
        dataIntitial = new byte[8];
        System.arraycopy(arrayT, 0, dataIntitial, 0, xorlen);
        // Chains the blocks. Each step encrypts the running value with mode 0 and XORs in the next
        // block, so blocks D1, D2, D3 give E(E(D1) xor D2) xor D3 before the last step. A failed
        // step returns its response at once.
        for (i = 1; i < tlen / 8; i++) {
            byte[] byteMsg = new byte[8];
            System.arraycopy(arrayT, xorlen, byteMsg, 0, 8);

            CommandResponseData responseData = encryptData(keyIndex, 0, dataIntitial);
            if (responseData == null || responseData.getStatusCode() != 0x9000)
                return responseData;
            dataIntitial = GPMethods.doXOR(GPMethods.str2bytes((String) responseData.getData()), byteMsg);

            xorlen += 8;
        }
        // After the chain, the value is encrypted three times in a row with the same key index and
        // mode, each needing 0x9000. n blocks therefore cost n + 2 encryptData round trips; 2
        // blocks cost 4.
        CommandResponseData responseData0 = encryptData(keyIndex, 0, dataIntitial);
        if (responseData0 == null || responseData0.getStatusCode() != 0x9000) {
            return responseData0;
        }
        dataIntitial = GPMethods.str2bytes((String) responseData0.getData());
        CommandResponseData responseData1 = encryptData(keyIndex, 0, dataIntitial);
        if (responseData1 == null || responseData1.getStatusCode() != 0x9000) {
            return responseData1;
        }
        dataIntitial = GPMethods.str2bytes((String) responseData1.getData());
        CommandResponseData responseData2 = encryptData(keyIndex, 0, dataIntitial);

        if (responseData2 != null && responseData2.getStatusCode() == 0x9000) {
            byte[] data1 = GPMethods.str2bytes((String) responseData2.getData());
            byte[] calcMac = new byte[8];
            // The MAC is the first 8 bytes of the last result, returned as hex.
            System.arraycopy(data1, 0, calcMac, 0, 8);
            responseData2.setStatusCode(0x9000);
            responseData2.setData(GPMethods.bytesToHexString(calcMac));
        }
        return responseData2;
    }

    /**
     * X9.9 MAC计算
     *
     * @param keyIndex 密钥索引
     * @param Msg      数据(hex)
     * @return
     */
    private CommandResponseData calcMacX99(int keyIndex, String Msg) {
        int xorlen;//xor calc len
        // Same zero padding to a multiple of 8 bytes as the other MAC helpers, with the same need
        // for at least one byte of input.
        byte[] t = GPMethods.str2bytes(Msg);
        int tlen = t.length;
        int i, remainder = tlen % 8;
        if (remainder != 0) {
            tlen += (8 - remainder);
        }
        byte[] arrayT = new byte[tlen];
        System.arraycopy(t, 0, arrayT, 0, t.length);
        byte[] dataIntitial;
        xorlen = 8;
        dataIntitial = new byte[8];
        System.arraycopy(arrayT, 0, dataIntitial, 0, xorlen);
        // Same chaining as calcMacX919: encrypt the running value, then XOR in the next block.
        for (i = 1; i < tlen / 8; i++) {
            byte[] byteMsg = new byte[8];
            System.arraycopy(arrayT, xorlen, byteMsg, 0, 8);

            CommandResponseData responseData = encryptData(keyIndex, 0, dataIntitial);
            if (responseData == null || responseData.getStatusCode() != 0x9000)
                return responseData;
            dataIntitial = GPMethods.doXOR(GPMethods.str2bytes((String) responseData.getData()), byteMsg);

            xorlen += 8;
        }
        // Ends with a single encryption instead of three, so n blocks cost n round trips. The
        // first 8 bytes of that result are the MAC.
        CommandResponseData responseData0 = encryptData(keyIndex, 0, dataIntitial);

        if (responseData0 != null && responseData0.getStatusCode() == 0x9000) {
            byte[] data1 = GPMethods.str2bytes((String) responseData0.getData());
            byte[] calcMac = new byte[8];
            System.arraycopy(data1, 0, calcMac, 0, 8);
            responseData0.setStatusCode(0x9000);
            responseData0.setData(GPMethods.bytesToHexString(calcMac));
        }
        return responseData0;
    }

    /**
     * MAC计算
     *
     * @param keyIndex 密钥索引
     * @param inputSrc 数据(hex)
     * @param crc      0 银联算法 1 X9.9 2 X9.19，其他按银联算法
     */
    public CommandResponseData calcMac(int keyIndex, String inputSrc, int crc) {
        // 0 selects the method that XORs everything and then encrypts twice. 1 selects the chained
        // method with one final encryption, 2 the chained method with three final encryptions. Any
        // other value falls back to the behavior of 0.
        if (crc == 0) {
            return calcMacUnion(keyIndex, inputSrc);
        }
        if (crc == 1) {
            return calcMacX99(keyIndex, inputSrc);
        }
        if (crc == 2) {
            return calcMacX919(keyIndex, inputSrc);
        }
        return calcMacUnion(keyIndex, inputSrc);
    }

    /**
     * MAC计算，数据超过1024字节时分包发送
     */
    public byte[] calcMac(byte keyIndex, byte[] cmdData) {
        // Delegates to sendSubpackageData with the key index in P2. The result is the raw last
        // reply with its status, or null.
        return sendSubpackageData(PrivateCmd.CmdCalcMac.getCls(), PrivateCmd.CmdCalcMac.getIns(), keyIndex, cmdData);
    }

    private int numOfPackage(byte[] arrayT) {
        // Counts whole 1024-byte packages; sendSubpackageData sends the remainder as its last
        // package.
        return (arrayT.length / MAX_DATA_LENGTH);
    }

    /**
     * 分包发送，P1：1 首包，2 中间包，3 末包
     */
    private byte[] sendSubpackageData(byte cls, byte ins, byte param2, byte[] cmdData) {
        // Up to 1024 bytes go out in one command with P1 0.
        if (cmdData.length <= MAX_DATA_LENGTH) {
            return getValidDataFromResponse(cmdResponse(new CommandApdu(cls, ins, (byte) 0x00, param2, cmdData)));
        }
        int numOfPackage = numOfPackage(cmdData);
        byte[] dataReceive = null;
        // For longer bodies, the first whole package is sent with P1 1 and the others with P1 2,
        // each with the same P2. For 2500 bytes: 1024 bytes with P1 1, 1024 with P1 2, then 452
        // with P1 3.
        for (int i = 0; i < numOfPackage; i++) {
            byte[] bs = Arrays.copyOfRange(cmdData, i * MAX_DATA_LENGTH, (i + 1) * MAX_DATA_LENGTH);
            if (i == 0) {
                dataReceive = getValidDataFromResponse(cmdResponse(new CommandApdu(cls, ins, (byte) 0x01, param2, bs)));
            } else {
                // Only a null reply stops the sequence; a non-9000 status does not.
                if (dataReceive == null) {
                    break;
                }
                dataReceive = getValidDataFromResponse(cmdResponse(new CommandApdu(cls, ins, (byte) 0x02, param2, bs)));
            }
        }
        if (dataReceive == null) {
            return null;
        }
        // The final package, sent with P1 3, carries what is left after the whole packages. It is
        // empty when the length is an exact multiple of 1024: 2048 bytes give two full packages,
        // then an empty one.
        byte[] lastPackage = Arrays.copyOfRange(cmdData, numOfPackage * MAX_DATA_LENGTH, cmdData.length);
        return getValidDataFromResponse(cmdResponse(new CommandApdu(cls, ins, (byte) 0x03, param2, lastPackage)));
    }

    /**
     * 计算MAC
     *
     * @param keyIndex 密钥索引
     * @param inputSrc 要处理的数据(hex)
     * @param opType   操作类型
     * @return 执行结果
     */
    public CommandResponseData calculateMac(int keyIndex, String inputSrc, int opType) {
        // opType goes in P1, keyIndex in P2 and the hex input as the body. The device computes the
        // result in one command, whereas calcMac(int, String, int) chains encryptData calls
        // locally.
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CommonSubCmdClcMac.getCls(),
                PrivateCmd.CommonSubCmdClcMac.getIns(), (byte) opType, (byte) keyIndex, GPMethods.str2bytes(inputSrc));
        return getCommandResponseData(cmdResponse(commandApdu));
    }

    /**
     * 选择密钥组
     *
     * @param keyIndex 密钥组
     * @return 执行结果
     */
    public CommandResponseData selectKeyGroup(int keyIndex) {
        // One selector command serves four operations. P1 0 addresses the key group and P1 1 the
        // encryption algorithm; P2 0 sets and P2 1 reads. Here P1 0, P2 0 sets the group from a
        // one-byte body, and getKeyGroup reads it with P2 1.
        byte[] data = new byte[]{(byte) keyIndex};
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdPinPadSelectKeyGroup.getCls(),
                PrivateCmd.CmdPinPadSelectKeyGroup.getIns(), (byte) 0, (byte) 0, data);
        return getCommandResponseData(cmdResponse(commandApdu));
    }

    /**
     * 密码键盘选择密钥
     *
     * @return true 操作成功 false 操作失败
     */
    public boolean pinPadSelectKey(byte value, byte pin_type, byte[] valData) {
        // value and pin_type go in P1 and P2, with valData as the body.
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdPinPadSelectKey.getCls(),
                PrivateCmd.CmdPinPadSelectKey.getIns(), value, pin_type, valData);
        return isCmdExcuteSuccess(commandApdu);
    }

    /**
     * 显示文本
     *
     * @param valData 显示的数据
     * @return true 操作成功 false 操作失败
     */
    public boolean ppDispText(byte value, byte keyIndex, byte[] valData) {
        TYLog.i(TAG, "call ppDispText ");
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdppDispText.getCls(), PrivateCmd.CmdppDispText.getIns(),
                value, keyIndex, valData);
        return isCmdExcuteSuccess(commandApdu);
    }

    /**
     * 密码键盘对象初始化
     *
     * @return true 操作成功 false 操作失败
     */
    public boolean initPinPad(byte value) {
        TYLog.i(TAG, " call initPinPad ");
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdInitPinPad.getCls(), PrivateCmd.CmdInitPinPad.getIns(),
                (byte) 0, value, 0);
        return isCmdExcuteSuccess(commandApdu);
    }

    /**
     * 密码键盘打开
     *
     * @return true 操作成功 false 操作失败
     */
    public boolean pinPadOpen() {
        TYLog.i(TAG, "call pinPadOpen ");
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdPinPadOpen.getCls(), PrivateCmd.CmdPinPadOpen.getIns(),
                (byte) 0, (byte) 0, 0);
        return isCmdExcuteSuccess(commandApdu);
    }

    /**
     * 密码键盘关闭
     *
     * @return true 操作成功 false 操作失败
     */
    public boolean pinPadClose() {
        TYLog.i(TAG, " call pinPadClose ");
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdPinPadClose.getCls(), PrivateCmd.CmdPinPadClose.getIns(),
                (byte) 0, (byte) 0, 0);
        return isCmdExcuteSuccess(commandApdu);
    }

    /**
     * 初始化向量
     *
     * @param data 向量内容
     * @return 执行结果
     */
    public CommandResponseData setInitVector(byte[] data) {
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CommonSubCmdUpdateCipher.getCls(),
                PrivateCmd.CommonSubCmdUpdateCipher.getIns(), (byte) 1, (byte) 1, data);
        return getCommandResponseData(cmdResponse(commandApdu));
    }

    /**
     * get encrypt data
     *
     * @param keyIndex encrypt  keyIndex
     * @param mode     encrypt  mode
     * @param source   encrypt  source data
     * @return encrypt  data
     */
    public CommandResponseData encryptData(int keyIndex, int mode, byte[] source) {
        // mode goes in P1 and keyIndex in P2, the reverse of the varargs overload below. The MAC
        // helpers call this one with mode 0 and read the ciphertext as hex from data.
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CommonSubCmdEncrypt.getCls(),
                PrivateCmd.CommonSubCmdEncrypt.getIns(), (byte) mode, (byte) keyIndex, source);
        return getCommandResponseData(cmdResponse(commandApdu));
    }

    /**
     * 数据加密，传入向量时使用CBC指令，向量放在数据前
     */
    public CommandResponseData encryptData(int keyIndex, byte[] datas, int mode, byte[]... valData) {
        byte subCmd = PrivateCmd.CommonSubCmdEncryptData.getIns();
        byte[] data;
        // Supplying a vector switches to the CBC instruction and puts the vector in front of the
        // data in one body; an 8-byte vector and 16 bytes of data give 24 bytes. Only the first
        // vararg is used.
        if (valData != null && valData.length > 0) {
            subCmd = PrivateCmd.CommonSubCmdEncryptDataCbc.getIns();
            byte[] vectorData = valData[0];
            data = new byte[vectorData.length + datas.length];
            System.arraycopy(vectorData, 0, data, 0, vectorData.length);
            System.arraycopy(datas, 0, data, vectorData.length, datas.length);
        } else {
            data = datas;
        }
        // keyIndex goes in P1 and mode in P2. The class byte comes from CommonSubCmdEncryptData
        // for both instructions.
        CommandApdu dataApdu = new CommandApdu(PrivateCmd.CommonSubCmdEncryptData.getCls(), subCmd, (byte) keyIndex, (byte) mode, data);
        return getCommandResponseData(cmdResponse(dataApdu));
    }

    /**
     * 获取设备SN
     */
    public String getDeviceSN() {
        // Reads device info with P1 1 and P2 6. On 0x9000, the status is cut off, the body parsed
        // into a TLV map, and the value under key 134 decoded with the default charset. A failed
        // status or a missing entry gives an empty string.
        byte[] snByte = cmdResponse(new CommandApdu(PrivateCmd.CmdGetDevInfo.getCls(), PrivateCmd.CmdGetDevInfo.getIns(),
                (byte) 1, (byte) 6, 0));
        if (getCmdResponseStatusCode(snByte) == 0x9000) {
            byte[] decodeSNResult = cutCmdResponseStatusCode(snByte);
            byte[] value = TlvUtils.builderTlvMap(GPMethods.bytesToHexString(decodeSNResult)).get(134);
            if (value != null && value.length > 0) {
                return new String(value);
            }
        }
        return "";
    }

    /**
     * 获得硬件设备编码
     *
     * @return
     */
    public String getDevicePN() {
        // Uses the GetKSN command with P2 3 and reads TLV key 0x03 from the body. The next method
        // does the same with 9 and 0x09, so P2 and the key looked up change together.
        byte[] snByte = cmdResponse(new CommandApdu(PrivateCmd.GetKSN.getCls(), PrivateCmd.GetKSN.getIns(),
                (byte) 1, (byte) 3, 0));
        ResponseApdu response = new ResponseApdu(snByte);
        if (response.isSuccess()) {
            byte[] value = TlvUtils.builderTlvMap(GPMethods.bytesToHexString(response.getData())).get(0x03);
            if (value != null && value.length > 0) {
                return new String(value);
            }
        }
        return "";
    }

    public String getUnionDefinedTerminalSN() {
        byte[] snByte = cmdResponse(new CommandApdu(PrivateCmd.GetKSN.getCls(), PrivateCmd.GetKSN.getIns(),
                (byte) 1, (byte) 9, 0));
        ResponseApdu response = new ResponseApdu(snByte);
        if (response.isSuccess()) {
            byte[] value = TlvUtils.builderTlvMap(GPMethods.bytesToHexString(response.getData())).get(0x09);
            if (value != null && value.length > 0) {
                return new String(value);
            }
        }
        return "";
    }

    /**
     * 获取加密后的终端SN
     *
     * @param terminalSN    终端SN
     * @param scatterFactor 分散因子
     * @return data为加密结果
     */
    public CommandResponseData getEncryptedUnionDefinedTerminalSN(byte[] terminalSN, byte[] scatterFactor) {
        // Null or empty inputs are rejected with -22 before anything is sent.
        CommandResponseData commandResponseData = new CommandResponseData();
        if (terminalSN == null || terminalSN.length == 0) {
            TYLog.e(TAG, "TerminalSN null.");
            commandResponseData.setStatusCode(INVALID_ARGUMENT);
            return commandResponseData;
        }
        if (scatterFactor == null || scatterFactor.length == 0) {
            TYLog.e(TAG, "scatterFactor null.");
            commandResponseData.setStatusCode(INVALID_ARGUMENT);
            return commandResponseData;
        }
        // The body is terminalSN followed by scatterFactor; an 8-byte SN and an 8-byte factor make
        // 16 bytes. The buffer is allocated at exactly that size, so array() holds only these
        // bytes.
        ByteBuffer buffer = ByteBuffer.allocate(terminalSN.length + scatterFactor.length);
        buffer.put(terminalSN).put(scatterFactor);
        buffer.flip();
        byte[] response = cmdResponse(new CommandApdu(PrivateCmd.GetEncryptedKSN.getCls(),
                PrivateCmd.GetEncryptedKSN.getIns(), (byte) 0, (byte) 0, buffer.array()));
        int statusCode = getCmdResponseStatusCode(response);
        commandResponseData.setStatusCode(statusCode);
        if (statusCode == 0x9000) {
            // On 0x9000, the body without its status bytes is decoded as text with the default
            // charset.
            byte[] result = new byte[response.length - 2];
            System.arraycopy(response, 0, result, 0, response.length - 2);
            commandResponseData.setData(new String(result));
        }
        return commandResponseData;
    }

    public byte[] getSN() {
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CmdGetSN.getCls(), PrivateCmd.CmdGetSN.getIns(),
                (byte) 0, (byte) 0, 0);
        return getValidDataFromResponse(cmdResponse(commandApdu));
    }

    /**
     * Returns the raw reply directly, without passing it through getValidDataFromResponse.
     */
    public byte[] getSignNum() {
        return cmdResponse(new CommandApdu(PrivateCmd.CmdGetSignNum.getCls(), PrivateCmd.CmdGetSignNum.getIns(),
                (byte) 0, (byte) 0, 0));
    }

    public byte[] generateCSR() {
        return null;
    }

    public String getCertificateRandom() {
        // Passes 8 as the command's integer argument. On 0x9000 it returns the body as hex,
        // otherwise null.
        byte[] snByte = cmdResponse(new CommandApdu(PrivateCmd.GetCertificationRandom.getCls(),
                PrivateCmd.GetCertificationRandom.getIns(), (byte) 0, (byte) 0x00, 8));
        if (getCmdResponseStatusCode(snByte) == 0x9000) {
            byte[] random = new byte[snByte.length - 2];
            System.arraycopy(snByte, 0, random, 0, snByte.length - 2);
            return GPMethods.bytesToHexString(random);
        }
        return null;
    }

    /**
     * 切换磁道加密模式
     */
    public boolean isTrackEncrypt(boolean encrypt) {
        // encrypt true sends the single byte 4; false sends the byte 1.
        byte[] data = encrypt ? new byte[]{4} : new byte[]{1};
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.SwitchTrackEncryptMode.getCls(),
                PrivateCmd.SwitchTrackEncryptMode.getIns(), (byte) 0, (byte) 0, data);
        return isCmdExcuteSuccess(commandApdu);
    }

    /**
     * keyType goes in P1, keyIndex in P2, and mode as a one-byte body.
     */
    public CommandResponseData getKcv(int keyType, int keyIndex, int mode) {
        CommandApdu commandApdu = new CommandApdu(PrivateCmd.CommonSubCmdGetKcv.getCls(),
                PrivateCmd.CommonSubCmdGetKcv.getIns(), (byte) keyType, (byte) keyIndex, new byte[]{(byte) mode});
        return getCommandResponseData(cmdResponse(commandApdu));
    }

    public CommandResponseData getEmvRandom() {
        CommandResponseData commandResponseData = new CommandResponseData();
        byte[] response = cmdResponse(new CommandApdu(PrivateCmd.GetEmvRandom.getCls(), PrivateCmd.GetEmvRandom.getIns(),
                (byte) 0, (byte) 0, 0));
        int statusCode = getCmdResponseStatusCode(response);
        commandResponseData.setStatusCode(statusCode);
        if (statusCode == 0x9000) {
            // Unlike getCommandResponseData, data here is the body as a byte array, not a hex
            // string.
            commandResponseData.setData(cutCmdResponseStatusCode(response));
        }
        return commandResponseData;
    }

    private String splitSubAppInfo(String app) {
        if (null == app) {
            return null;
        }
        // app is the hex of the whole configuration reply, two characters per byte. length leaves
        // out the final four characters, the status word.
        int length = app.length() - 4;
        // Characters 8-16 are bytes 4 to 7, the same bytes that getCommonSubAppConfigParam reads
        // as instruction values. The marker is byte 9, and the 16-byte region that follows is
        // bytes 11 to 26.
        String subAppRName = app.substring(8, 16);
        String randomMarker = app.substring(18, 20);
        String random_center = app.substring(22, 54);
        // 逐字节统计与随机数标识相同的个数，作为随机数长度
        int count = 0;
        // Counts the bytes in that region equal to the marker. With 8 matches countStr is "08",
        // and 16 matches give "10", so it is always two hex digits.
        for (int i = 0; i < 16; i++) {
            int index = i * 2;
            String temp = random_center.substring(index, index + 2);
            if (randomMarker.equals(temp)) {
                count++;
            }
        }
        String countStr;
        if (count < 16) {
            countStr = "0" + Integer.toHexString(count);
        } else {
            countStr = Integer.toHexString(count);
        }
        TYLog.i(TAG, "length of random in SubAppConfigParams:" + countStr);
        String available = app.substring(54, 56);
        String connect_inseretMode = app.substring(58, 60);
        String emv_reset_enable = app.substring(62, 64);
        // The value at characters 220-222 (byte 110) is used only when length reaches 222;
        // otherwise the default "07" is used.
        String emv_reset_time = 222 <= length ? app.substring(220, 222) : "07";
        // The result is 26 characters: name 0-8, "00" 8-10, count 10-12, byte 27 at 12-14, byte 29
        // at 14-16, count 16-18, count 18-20, reset time 20-22, byte 31 at 22-24, count 24-26.
        // getCommonSubAppConfigParam reads it by these offsets.
        return subAppRName + "00" + countStr + available + connect_inseretMode + countStr + countStr + emv_reset_time + emv_reset_enable + countStr;
    }

    /*
    构造时调用，读取子应用配置参数
    */
    public void getCommonSubAppConfigParam() {
        TYLog.d(TAG, "try to get sub app params");
        CommandApdu cmdAPDU = new CommandApdu(PrivateCmd.CommonSubCmdGetCmdConfigParam.getCls(),
                PrivateCmd.CommonSubCmdGetCmdConfigParam.getIns(), (byte) 1, (byte) 0, 0);
        byte[] configRet = cmdResponse(cmdAPDU);
        // A null reply, or one under 4 bytes, returns without touching CommonSubAppConfigParams.
        // The parse below reads up to byte 31 of the reply, so it expects at least 32 bytes.
        if (null == configRet || configRet.length < 4) {
            TYLog.e(TAG, "get sub app params fail:response null or length error");
            return;
        }
        // A non-9000 status likewise returns before any setter runs, leaving the earlier
        // configuration in place.
        int statusCode = getCmdResponseStatusCode(configRet);
        if (statusCode != 0x9000) {
            TYLog.e(TAG, "get sub app params fail,statusCode:" + statusCode);
            return;
        }
        TYLog.d(TAG, "get sub app params success");
        // Bytes 4 to 7 of the reply set, in order, the swipe-card, PIN, MAC and master-key-update
        // instruction bytes. getMscData and updateMainKey(String, String) later send these.
        CommonSubAppConfigParams.setSwipeCardIns(configRet[4]);
        CommonSubAppConfigParams.setPinIns(configRet[5]);
        CommonSubAppConfigParams.setMacIns(configRet[6]);
        CommonSubAppConfigParams.setMasterKeyUpdateIns(configRet[7]);
        String subAppInfo = splitSubAppInfo(GPMethods.bytesToHexString(configRet));
        // Each setter takes the two hex digits at its offset in the splitSubAppInfo result. The
        // swipe random length, the PIN random length, the MAC random length and the
        // data-encryption random length all get the marker count. The downgrade length gets byte
        // 27, the PIN timeout length byte 29, the batch-flow tag the reset-time field (byte 110 or
        // 0x07), and the track encryption type byte 31.
        CommonSubAppConfigParams.setSwipeCardRandomLen((byte) Integer.valueOf(subAppInfo.substring(10, 12), 16).intValue());
        CommonSubAppConfigParams.setSwipeCardDownGradeTransactionLen((byte) Integer.valueOf(subAppInfo.substring(12, 14), 16).intValue());
        CommonSubAppConfigParams.setInputPinTimeoutLen((byte) Integer.valueOf(subAppInfo.substring(14, 16), 16).intValue());
        CommonSubAppConfigParams.setInputPinRandomLen((byte) Integer.valueOf(subAppInfo.substring(16, 18), 16).intValue());
        CommonSubAppConfigParams.setCalculateMacRandomLen((byte) Integer.valueOf(subAppInfo.substring(18, 20), 16).intValue());
        CommonSubAppConfigParams.setBatchflowTag((byte) Integer.valueOf(subAppInfo.substring(20, 22), 16).intValue());
        CommonSubAppConfigParams.setEncTrackType((byte) Integer.valueOf(subAppInfo.substring(22, 24), 16).intValue());
        // A marker count of 8 sets every random length to 8, so getMscData and encryptTrack2Data
        // then each expect a 16-character random.
        int lengthOfRandomForEncryptingData = Integer.valueOf(subAppInfo.substring(24, 26), 16);
        TYLog.i(TAG, "EncrytDataRandomLen:" + lengthOfRandomForEncryptingData);
        CommonSubAppConfigParams.setEncrytDataRandomLen((byte) lengthOfRandomForEncryptingData);
    }

    /**
     * 打开磁条卡
     *
     * @return
     */
    public boolean mscOpen() {
        // Success requires the bare 0x90 0x00 reply checked by isCmdExcuteSuccess; mscClose
        // follows the same rule.
        TYLog.i(TAG, "call mscOpen ");
        CommandApdu cmdAPDU = new CommandApdu(PrivateCmd.CmdMscOpen.getCls(), PrivateCmd.CmdMscOpen.getIns(),
                (byte) 0, (byte) 0, 0);
        return isCmdExcuteSuccess(cmdAPDU);
    }

    /**
     * 刷卡结束
     *
     * @return
     */
    public boolean mscClose() {
        TYLog.i(TAG, "call mscClose ");
        CommandApdu cmdAPDU = new CommandApdu(PrivateCmd.CmdMscClose.getCls(), PrivateCmd.CmdMscClose.getIns(),
                (byte) 0, (byte) 0, 0);
        return isCmdExcuteSuccess(cmdAPDU);
    }
}
