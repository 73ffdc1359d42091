/*
 * Gives callers one object for a smart POS terminal's hardware and system functions. Each
 * overriding method passes its arguments, unchanged, to one of ten device objects and returns that
 * device's result, unchanged. The constructor builds a BasePos from the Context and asks it once
 * for every device, so the device references are fixed for the life of the object. The only work
 * added on top of forwarding is TYLog debug tracing: a "--->>> name in" marker, the arguments, the
 * call, the result and a "--->>> name out" marker. Nothing in this class checks arguments or
 * enforces the order of calls; the device objects must do that.
 */
package com.cylalix.smartpos.tysmartposapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import com.cylalix.smartpos.tysmartposapi.base.BasePos;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYCcidListener;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYSecurityChipStartedListener;
import com.cylalix.smartpos.tysmartposapi.inner.model.Balance;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVCardLog;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTermConfig;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTransData;
import com.cylalix.smartpos.tysmartposapi.inner.model.GetSignResponseEntity;
import com.cylalix.smartpos.tysmartposapi.inner.model.X500Principal;
import com.cylalix.smartpos.tysmartposapi.modules.beeper.BeeperDevice;
import com.cylalix.smartpos.tysmartposapi.modules.cardreader.CardInfo;
import com.cylalix.smartpos.tysmartposapi.modules.cardreader.CardReaderDevice;
import com.cylalix.smartpos.tysmartposapi.modules.cardreader.CardReaderListener;
import com.cylalix.smartpos.tysmartposapi.modules.emv.EMVDevice;
import com.cylalix.smartpos.tysmartposapi.modules.emv.EMVTransListener;
import com.cylalix.smartpos.tysmartposapi.modules.led.LedDevice;
import com.cylalix.smartpos.tysmartposapi.modules.pinpad.PinPadConfig;
import com.cylalix.smartpos.tysmartposapi.modules.pinpad.PinPadDevice;
import com.cylalix.smartpos.tysmartposapi.modules.pinpad.PinPadResultListener;
import com.cylalix.smartpos.tysmartposapi.modules.pos.InstallListener;
import com.cylalix.smartpos.tysmartposapi.modules.pos.PosTerminal;
import com.cylalix.smartpos.tysmartposapi.modules.pos.inner.DeviceInformation;
import com.cylalix.smartpos.tysmartposapi.modules.pos.logcat.LogcatFilter;
import com.cylalix.smartpos.tysmartposapi.modules.pos.settings.SettingsOptions;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrintElement;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrinterDevice;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrinterInitListener;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrinterListener;
import com.cylalix.smartpos.tysmartposapi.modules.scanner.ScanResultListener;
import com.cylalix.smartpos.tysmartposapi.modules.scanner.ScannerConfig;
import com.cylalix.smartpos.tysmartposapi.modules.scanner.ScannerDevice;
import com.cylalix.smartpos.tysmartposapi.modules.tag.TagDevice;
import com.cylalix.smartpos.tysmartposapi.modules.upgrade.FirmwareUpgradeListener;
import com.cylalix.smartpos.tysmartposapi.modules.upgrade.UpgradeDevice;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * <h1>tysmartposapi统一接口管理类</h1>
 */
public class TYSmartPosApi extends ITYSmartPosApi {

    /** log tag */
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Created once in the constructor from the caller's Context. It is the only source of the ten
     * device fields below, and none of them is reassigned afterwards.
     */
    private final BasePos mBasePos;
    /**
     * Target for terminal-wide work: system files, app install and removal, properties, status
     * bar, device lock, logcat capture, clock, APN, listeners, custom data slots and raw
     * transceive.
     */
    private final PosTerminal mPosTerminal;
    /**
     * Target for card work: activation, card search, magnetic stripe data, IC and RF power and
     * APDUs, PSAM slots, sector and block access, value blocks and Ultralight blocks.
     */
    private final CardReaderDevice mCardReaderDevice;
    /**
     * Target for the EMV kernel: the AID, IcAID, RfAID and CAPK lists, the whole-process and
     * step-by-step transaction calls, TLV access, the terminal configuration and the kernel
     * logging switch.
     */
    private final EMVDevice mEmvDevice;
    /**
     * Target for key and crypto work: master, work and transfer keys, DUKPT, MAC, PIN blocks, RSA,
     * certificates, key pairs, the PIN keyboard and the K21 screen handover.
     */
    private final PinPadDevice mPinPadDevice;
    /**
     * Target for the printer: the buffered append calls, direct print calls, templates, paper
     * feed, line spacing, typeface, and the init, release and status calls.
     */
    private final PrinterDevice mPrinterDevice;
    /**
     * Used only by setLed.
     */
    private final LedDevice mLedDevice;
    /**
     * Used by the three beep overloads and by releaseBeeper.
     */
    private final BeeperDevice mBeeperDevice;
    /**
     * Used only by upgradeAndroidOS and upgradeFirmware.
     */
    private final UpgradeDevice mUpgradeDevice;
    /**
     * Used only by readTagData, writeTagData and verifyTag. Those calls do not go through the card
     * reader.
     */
    private final TagDevice mTagDevice;
    /**
     * Used only by startScan and stopScan.
     */
    private final ScannerDevice mScannerDevice;

    /**
     * 构造方法
     *
     * @param context  上下文对象
     */
    public TYSmartPosApi(Context context) {
        //创建设备管理对象
        mBasePos = new BasePos(context);
        //获取终端管理设备
        mPosTerminal = mBasePos.getPosTerminal();
        //获取读卡设备
        mCardReaderDevice = mBasePos.getCardReaderDevice();
        //获取emv设备
        mEmvDevice = mBasePos.getEMVDevice();
        //获取LED设备
        mLedDevice = mBasePos.getLedDevice();
        //获取PIN设备
        mPinPadDevice = mBasePos.getPinPadDevice();
        //获取打印设备
        mPrinterDevice = mBasePos.getPrinterDevice();
        //获取蜂鸣器设备
        mBeeperDevice = mBasePos.getBeeperDevice();
        //获取扫码设备
        mScannerDevice = mBasePos.getScannerDevice();
        //获取固件升级设备
        mUpgradeDevice = mBasePos.getUpgradeDevice();
        //获取电子标签设备
        mTagDevice = mBasePos.getTagDevice();
    }

    /**
     * 激活
     *
     * @return 结果码
     */
    @Override
    public int active() {
        TYLog.d(TAG, "--->>> active in");
        // Activation goes to the card reader, not the terminal object, and its int code comes back
        // unchanged between the in and out markers.
        int res = mCardReaderDevice.active();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> active out");
        return res;
    }

    /**
     * 给打印机缓冲区添加条形码
     *
     * @param type    条形码类型
     * @param content 条形码的内容
     */
    @Override
    public void appendBarcode(int type, String content) {
        TYLog.d(TAG, "--->>> appendBarcode in");
        // Type and content are logged exactly as passed, so the log shows what reached the
        // printer's buffer call.
        TYLog.d(TAG, "barcodeType : " + type);
        TYLog.d(TAG, "barcode : " + content);
        mPrinterDevice.appendBarcode(type, content);
        TYLog.d(TAG, "--->>> appendBarcode out");
    }

    /**
     * 给打印机缓冲区添加图片
     *
     * @param bp Bitmap image
     */
    @Override
    public void appendBitmap(Bitmap bp) {
        TYLog.d(TAG, "--->>> appendBitmap in");
        // Concatenating a Bitmap logs its toString text, not its pixels. A null bitmap logs "null"
        // instead of throwing, because string concatenation turns null into that word.
        TYLog.d(TAG, "bitmap : " + bp);
        mPrinterDevice.appendBitmap(bp);
        TYLog.d(TAG, "--->>> appendBitmap out");
    }

    /**
     * 给打印机缓冲区添加打印元素
     *
     * @param pe 打印元素
     */
    @Override
    public void appendPrintElement(PrintElement pe) {
        TYLog.d(TAG, "--->>> appendPrintElement in");
        // A null element logs as "null" here. Whatever happens next to a null element depends on
        // PrinterDevice.appendPrintElement.
        TYLog.d(TAG, "printElement : " + pe);
        mPrinterDevice.appendPrintElement(pe);
        TYLog.d(TAG, "--->>> appendPrintElement out");
    }

    /**
     * 给打印机缓冲区添加打印Script
     *
     * @param text Script文本
     */
    @Override
    public void appendScript(String text) {
        TYLog.d(TAG, "--->>> appendScript in");
        // The whole script text goes into the debug log, so long scripts produce long log lines.
        TYLog.d(TAG, "text : " + text);
        mPrinterDevice.appendScript(text);
        TYLog.d(TAG, "--->>> appendScript out");
    }

    /**
     * 给打印机缓冲区添加文字
     *
     * @param text     文本内容
     * @param align    text的对齐方式
     * @param fontSize 字体大小
     * @param isBold   是否加粗
     */
    @Override
    public void appendText(String text, int align, int fontSize, boolean isBold) {
        TYLog.d(TAG, "--->>> appendText in");
        TYLog.d(TAG, "text : " + text);
        TYLog.d(TAG, "align : " + align);
        TYLog.d(TAG, "fontSize : " + fontSize);
        TYLog.d(TAG, "isBold : " + isBold);

        // The four values are forwarded in the same order they were logged, so the log lines match
        // the call one to one.
        mPrinterDevice.appendText(text, align, fontSize, isBold);
        TYLog.d(TAG, "--->>> appendText out");
    }

    /**
     * 蜂鸣器响一声
     */
    @Override
    public void beep() {
        TYLog.d(TAG, "--->>> beep in");
        // The no-argument beep. The three- and four-argument overloads further down forward loop,
        // rate and volume, plus a source id in the four-argument form, to other BeeperDevice
        // methods.
        mBeeperDevice.beep();
        TYLog.d(TAG, "--->>> beep out");
    }

    /**
     * 计算Mac
     *
     * @param data        计算mac的数据源
     * @param algoMode    mac算法
     * @param otherParams 可变参数
     * @return OperationResult
     */
    @Override
    public OperationResult calculateMac(byte[] data, int algoMode, Object... otherParams) {
        TYLog.d(TAG, "--->>> calculateMac in");
        // Adding a byte array to a string logs its type and identity hash, for example
        // "[B@1a2b3c", not its bytes. So the MAC input never appears in the log.
        TYLog.d(TAG, "data : " + data);
        TYLog.d(TAG, "calMode : " + algoMode);
        // Arrays.toString shows each extra parameter through its own toString, for example "[1,
        // abc]". A null varargs array logs "null".
        TYLog.d(TAG, "otherParams : " + Arrays.toString(otherParams));
        // Parameters keep their order (data, then mode, then extras). The three-argument overload
        // further down takes the key index first and resolves to a different PinPadDevice method.
        OperationResult result = mPinPadDevice.calculateMac(data, algoMode, otherParams);
        // Both this line and the next append the whole OperationResult, so each shows the object's
        // own string form rather than separate status and data fields.
        TYLog.d(TAG, "statusCode : " + result);
        TYLog.d(TAG, "data : " + result);
        TYLog.d(TAG, "--->>> calculateMac out");
        return result;
    }


    /**
     * 取消终端当前的操作
     */
    @Override
    public void cancel() {
        TYLog.d(TAG, "--->>> cancel in");
        // Cancels through the terminal object. The narrower cancels (cancelPinPad, cancelReadCard,
        // emvCancel, stopScan, stopSearchCard) each go to their own device.
        mPosTerminal.cancel();
        TYLog.d(TAG, "--->>> cancel out");
    }


    /**
     * 取消输入密码
     */
    @Override
    public void cancelPinPad() {
        TYLog.d(TAG, "--->>> cancelPinPad in");
        // Returns nothing, so the caller cannot tell from this call whether a PIN entry was
        // running.
        mPinPadDevice.cancelPinPad();
        TYLog.d(TAG, "--->>> cancelPinPad out");
    }

    /**
     * 取消搜卡
     *
     * @return boolean 是否操作成功
     */
    @Override
    public boolean cancelReadCard() {
        TYLog.d(TAG, "--->>> cancelReadCard in");
        // Reports success as a boolean. The related stopSearchCard returns an int code instead, so
        // callers check the two differently.
        boolean res = mCardReaderDevice.cancelReadCard();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> cancelReadCard out");
        return res;
    }

    /**
     * 清除所有的AID
     *
     * @return boolean 是否成功
     */
    @Override
    public boolean clearAID() {
        TYLog.d(TAG, "--->>> clearAID in");
        // Each of the four EMV lists (AID, IcAID, RfAID, CAPK) has its own clear, update and get
        // calls. This one touches only the AID list through EMVDevice.clearAID.
        boolean res = mEmvDevice.clearAID();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> clearAID out");
        return res;
    }

    /**
     * 清理程序缓存
     *
     * @param packageNames 应用的包名列表
     * @return boolean 是否成功
     */
    @Override
    public boolean clearAppCache(String[] packageNames) {
        TYLog.d(TAG, "--->>> clearAppCache in");
        // Arrays.toString renders the names as "[a, b]", and a null array as "null". The array
        // itself is passed on untouched.
        TYLog.d(TAG, "appPkgNames : " + Arrays.toString(packageNames));
        boolean res = mPosTerminal.clearAppCache(packageNames);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> clearAppCache out");
        return res;
    }

    /**
     * 清除所有的CAPK
     *
     * @return boolean 是否成功
     */
    @Override
    public boolean clearCAPK() {
        TYLog.d(TAG, "--->>> clearCAPK in");
        // Clears the CAPK list only. updateCAPK and getCAPK work on the same list.
        boolean res = mEmvDevice.clearCAPK();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> clearCAPK out");
        return res;
    }

    /**
     * 清除所有的IcAID
     *
     * @return boolean 是否成功
     */
    @Override
    public boolean clearIcAID() {
        TYLog.d(TAG, "--->>> clearIcAID in");
        // Clears the IcAID list only. updateIcAID and getIcAID work on the same list.
        boolean res = mEmvDevice.clearIcAID();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> clearIcAID out");
        return res;
    }

    /**
     * 清除所有的RSA密钥
     *
     * @return 结果码
     */
    @Override
    public int clearRSAKeys() {
        TYLog.d(TAG, "--->>> clearRSAKeys in");
        // Unlike the boolean clears above, this returns PinPadDevice's int result code as is.
        int res = mPinPadDevice.clearRSAKeys();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> clearRSAKeys out");
        return res;
    }

    /**
     * 清除所有的RfAID
     *
     * @return boolean 是否成功
     */
    @Override
    public boolean clearRfAID() {
        TYLog.d(TAG, "--->>> clearRfAID in");
        // Clears the RfAID list only. updateRfAID and getRfAID work on the same list.
        boolean res = mEmvDevice.clearRfAID();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> clearRfAID out");
        return res;
    }

    /**
     * 关闭PSAM
     *
     * @param id PSAM卡座编号
     * @return 结果码
     */
    @Override
    public int closePSAMCard(int id) {
        TYLog.d(TAG, "--->>> closePSAMCard in");
        TYLog.d(TAG, "id : " + id);
        // The slot id is the same number passed to openPSAMCard and transmitPSAM. This class does
        // not track which slots are open.
        int res = mCardReaderDevice.closePSAMCard(id);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> closePSAMCard out");
        return res;
    }


    /**
     * 块值减少
     *
     * @param sectorIndex   扇区索引
     * @param blockOfSector 扇区内的块索引
     * @param value         数值
     * @return 结果码
     */
    @Override
    public int decreaseValue(int sectorIndex, int blockOfSector, int value) {
        TYLog.d(TAG, "--->>> decreaseValue in");
        TYLog.d(TAG, "sectorIndex : " + sectorIndex);
        TYLog.d(TAG, "blockOfSector : " + blockOfSector);
        TYLog.d(TAG, "value : " + value);
        // Sector, block and amount are forwarded in that order. increaseValue has the same shape
        // and goes to the card reader's increase call.
        int res = mCardReaderDevice.decreaseValue(sectorIndex, blockOfSector, value);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> decreaseValue out");
        return res;
    }


    /**
     * 私钥解密数据
     *
     * @param algorithm       算法
     * @param aliasPrivateKey 私钥的别名
     * @param bufCipher       待解密的数据
     * @return 私钥解密后的数据
     */
    @Override
    public byte[] decrypt(int algorithm, String aliasPrivateKey, byte[] bufCipher) {
        TYLog.d(TAG, "--->>> decrypt in");
        TYLog.d(TAG, "algorithm : " + algorithm);
        TYLog.d(TAG, "aliasPrivateKey : " + aliasPrivateKey);
        TYLog.d(TAG, "bufCipher : " + bufCipher);
        // The decrypted bytes are logged by array identity only, so the plaintext does not reach
        // the log. The key alias is logged in full.
        byte[] data = mPinPadDevice.decrypt(algorithm, aliasPrivateKey, bufCipher);
        TYLog.d(TAG, "data : " + data);
        TYLog.d(TAG, "--->>> decrypt out");
        return data;
    }


    /**
     * 解密数据 RSA
     *
     * @param afterEncryptDatas 加密后数据
     * @return OperationResult
     */
    @Override
    public OperationResult decryptDataRSA(byte[] afterEncryptDatas) {
        TYLog.d(TAG, "--->>> decryptDataRSA in");
        TYLog.d(TAG, "data : " + afterEncryptDatas);
        OperationResult result = mPinPadDevice.decryptDataRSA(afterEncryptDatas);
        // getStatusCode is called on the returned object, so a null result from PinPadDevice would
        // throw NullPointerException here before the method returns.
        TYLog.d(TAG, "statusCode : " + result.getStatusCode());
        // The data line is masked here, unlike the other OperationResult methods, which append the
        // whole result object.
        TYLog.d(TAG, "data : ***");
        TYLog.d(TAG, "--->>> decryptDataRSA out");
        return result;
    }

    /**
     * 删除证书
     *
     * @param certType 证书类型
     * @param alias    证书的别名
     * @return true-成功   false-失败
     */
    @Override
    public boolean deleteCertificate(int certType, String alias) {
        TYLog.d(TAG, "--->>> deleteCertificate in");
        TYLog.d(TAG, "certType : " + certType);
        TYLog.d(TAG, "alias : " + alias);
        // Type and alias together select the certificate. Both are logged in full before the call.
        boolean res = mPinPadDevice.deleteCertificate(certType, alias);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> deleteCertificate out");
        return res;
    }

    /**
     * 删除密钥对
     *
     * @param keyReference  密钥的别名
     * @return true-成功  false-失败
     */
    @Override
    public boolean deleteKeyPair(String keyReference) {
        TYLog.d(TAG, "--->>> deleteKeyPair in");
        // The log label is "aliasPrivateKey" although the parameter is keyReference, so search the
        // logs under that label.
        TYLog.d(TAG, "aliasPrivateKey : " + keyReference);
        boolean res = mPinPadDevice.deleteKeyPair(keyReference);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> deleteKeyPair out");
        return res;
    }

    /**
     * 删除文件
     *
     * @param fileName 文件名称\路径
     * @return boolean 是否删除成功
     */
    @Override
    public boolean deleteSysFile(String fileName) {
        TYLog.d(TAG, "--->>> deleteSysFile in");
        TYLog.d(TAG, "fileName : " + fileName);
        // The name or path is passed through as given. Any path handling is left to
        // PosTerminal.deleteSysFile.
        boolean res = mPosTerminal.deleteSysFile(fileName);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> deleteSysFile out");
        return res;
    }
    /**
     * 关闭系统状态栏
     *
     * @param disableArrays 需要禁用的状态栏功能
     * @return 是否设置成功
     */
    @Override
    public boolean disableStatusBar(int[] disableArrays) {
        TYLog.d(TAG, "--->>> disableStatusBar in");
        // Logged under the label "what". The int array is shown element by element through
        // Arrays.toString, for example "[1, 4]".
        TYLog.d(TAG, "what : " + Arrays.toString(disableArrays));
        boolean res = mPosTerminal.disableStatusBar(disableArrays);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> disableStatusBar out");
        return res;
    }

    /**
     * 使用指定的keyIndex对数据data进行加密运算
     *
     * @param keyindex 密钥的索引
     * @param mode     计算模式
     * @param data     进行加密处理的数据
     * @return OperationResult
     */
    @Override
    public OperationResult dukptEncrypt(int keyindex, int mode, byte[] data) {
        TYLog.d(TAG, "--->>> dukptEncrypt in");
        // The key index and mode are logged in full. The data is logged only as an array identity.
        TYLog.d(TAG, "keyIndex : " + keyindex);
        TYLog.d(TAG, "calMode : " + mode);
        TYLog.d(TAG, "data : " + data);
        OperationResult result = mPinPadDevice.dukptEncrypt(keyindex, mode, data);
        TYLog.d(TAG, "statusCode : " + result);
        TYLog.d(TAG, "data : " + result);
        TYLog.d(TAG, "--->>> dukptEncrypt out");
        return result;
    }

    /**
     * 获取KSN
     *
     * @param keyindex DUKPT密钥的索引
     * @return OperationResult
     */
    @Override
    public OperationResult dukptGetKsn(int keyindex) {
        TYLog.d(TAG, "--->>> dukptGetKsn in");
        TYLog.d(TAG, "keyIndex : " + keyindex);
        // Only the index is sent. The KSN comes back inside the OperationResult, which is logged
        // whole on the next two lines.
        OperationResult result = mPinPadDevice.dukptGetKsn(keyindex);
        TYLog.d(TAG, "statusCode : " + result);
        TYLog.d(TAG, "data : " + result);
        TYLog.d(TAG, "--->>> dukptGetKsn out");
        return result;
    }

    /**
     * 增加KSN计数
     *
     * @param keyindex DUKPT密钥的索引
     * @return 结果码
     */
    @Override
    public int dukptKsnIncrease(int keyindex) {
        TYLog.d(TAG, "--->>> dukptKsnIncrease in");
        TYLog.d(TAG, "keyIdx : " + keyindex);
        // Forwards the index only, and returns PinPadDevice's code without reading or logging the
        // new KSN.
        int res = mPinPadDevice.dukptKsnIncrease(keyindex);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> dukptKsnIncrease out");
        return res;
    }

    /**
     * 更新dukpt密钥
     *
     * @param transferKeyIndex 传输密钥的索引
     * @param keyIndex         DUKPT密钥的索引
     * @param keyType          密钥类型
     * @param keyData          密钥数据
     * @param ksn              与密钥相关的KSN
     * @return 结果码
     */
    @Override
    public int dukptUpdateKey(int transferKeyIndex, int keyIndex, int keyType, String keyData, String ksn) {
        TYLog.d(TAG, "--->>> dukptUpdateKey in");
        TYLog.d(TAG, "transferKeyIndex : " + transferKeyIndex);
        TYLog.d(TAG, "keyIndex : " + keyIndex);
        TYLog.d(TAG, "keyType : " + keyType);
        // The key material is replaced by "***" in the log, while the KSN on the next line is
        // logged in full.
        TYLog.d(TAG, "keyData : ***");
        TYLog.d(TAG, "ksn : " + ksn);
        // Arguments keep the order transfer index, DUKPT index, type, key data, KSN. Swapping the
        // two int indices would still compile, because both are int.
        int res = mPinPadDevice.dukptUpdateKey(transferKeyIndex, keyIndex, keyType, keyData, ksn);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> dukptUpdateKey out");
        return res;
    }

    /**
     * Starts the step-by-step EMV calls that run up to emvTerminalRiskManagement. They hold no
     * state here and do not check what ran before, so any order of steps must be kept by the
     * caller or by EMVDevice. Each returns EMVDevice's int code unchanged.
     */
    @Override
    public int emvApplicationInit() {
        TYLog.d(TAG, "--->>> emvApplicationInit in");
        int res = mEmvDevice.emvApplicationInit();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> emvApplicationInit out");
        return res;
    }

    /**
     * emvTransData.toString() is called before forwarding, so a null emvTransData throws
     * NullPointerException here and EMVDevice is never reached. The listener is passed on without
     * being logged.
     */
    @Override
    public int emvApplicationSelection(EMVTransData emvTransData, EMVTransListener emvTransListener) {
        TYLog.d(TAG, "--->>> emvApplicationSelection in");
        TYLog.d(TAG, "transData : " + emvTransData.toString());
        int res = mEmvDevice.emvApplicationSelection(emvTransData,emvTransListener);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> emvApplicationSelection out");
        return res;
    }

    /**
     * Goes to EMVDevice only and returns nothing. The terminal-wide cancel() is separate.
     */
    @Override
    public void emvCancel() {
        TYLog.d(TAG, "--->>> emvCancel in");
        mEmvDevice.emvCancel();
        TYLog.d(TAG, "--->>> emvCancel out");
    }

    /**
     * Takes no input. Any cardholder data must already be held by EMVDevice from earlier steps.
     */
    @Override
    public int emvCardholderVerification() {
        TYLog.d(TAG, "--->>> emvCardholderVerification in");
        int res = mEmvDevice.emvCardholderVerification();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> emvCardholderVerification out");
        return res;
    }

    /**
     * Returns EMVDevice's code without interpreting it.
     */
    @Override
    public int emvCompletion() {
        TYLog.d(TAG, "--->>> emvCompletion in");
        int res = mEmvDevice.emvCompletion();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> emvCompletion out");
        return res;
    }

    /**
     * Both fields are logged in full and passed in the same order. tradeResponse sends the same
     * pair to a different EMVDevice method.
     */
    @Override
    public int emvIssuerAuthentication(String field39, String field55) {
        TYLog.d(TAG, "--->>> emvIssuerAuthentication in");
        TYLog.d(TAG, "field39 : " + field39);
        TYLog.d(TAG, "field55 : " + field55);
        int res = mEmvDevice.emvIssuerAuthentication(field39,field55);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> emvIssuerAuthentication out");
        return res;
    }

    @Override
    public int emvOfflineDataAuthentication() {
        TYLog.d(TAG, "--->>> emvOfflineDataAuthentication in");
        int res = mEmvDevice.emvOfflineDataAuthentication();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> emvOfflineDataAuthentication out");
        return res;
    }

    /**
     * The whole-flow counterpart to the separate step calls. It returns nothing, and this wrapper
     * never calls the listener itself, so any result reaches the caller only through what
     * EMVDevice does with it. A null emvTransData throws at the toString call.
     */
    @Override
    public void emvProcess(EMVTransData emvTransData, EMVTransListener emvTransListener) {
        TYLog.d(TAG, "--->>> emvProcess in");
        TYLog.d(TAG, "transData : " + emvTransData.toString());
        mEmvDevice.emvProcess(emvTransData,emvTransListener);
        TYLog.d(TAG, "--->>> emvProcess out");
    }

    /**
     * No arguments are given; the step works only on state held by EMVDevice.
     */
    @Override
    public int emvProcessingRestrictions() {
        TYLog.d(TAG, "--->>> emvProcessingRestrictions in");
        int res = mEmvDevice.emvProcessingRestrictions();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> emvProcessingRestrictions out");
        return res;
    }

    /**
     * Returns EMVDevice's code unchanged.
     */
    @Override
    public int emvReadApplicationData() {
        TYLog.d(TAG, "--->>> emvReadApplicationData in");
        int res = mEmvDevice.emvReadApplicationData();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> emvReadApplicationData out");
        return res;
    }

    /**
     * The first of two script-processing calls. The second, emvScriptProcessing2, is a separate
     * EMVDevice method.
     */
    @Override
    public int emvScriptProcessing1() {
        TYLog.d(TAG, "--->>> emvScriptProcessing1 in");
        int res = mEmvDevice.emvScriptProcessing1();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> emvScriptProcessing1 out");
        return res;
    }

    /**
     * Same shape as emvScriptProcessing1 but forwarded to EMVDevice's second script call.
     */
    @Override
    public int emvScriptProcessing2() {
        TYLog.d(TAG, "--->>> emvScriptProcessing2 in");
        int res = mEmvDevice.emvScriptProcessing2();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> emvScriptProcessing2 out");
        return res;
    }

    /**
     * Returns EMVDevice's code unchanged, like the other step calls.
     */
    @Override
    public int emvTerminalActionAnalysis() {
        TYLog.d(TAG, "--->>> emvTerminalActionAnalysis in");
        int res = mEmvDevice.emvTerminalActionAnalysis();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> emvTerminalActionAnalysis out");
        return res;
    }

    /**
     * Returns EMVDevice's code unchanged. This class keeps no record of which steps have already
     * run.
     */
    @Override
    public int emvTerminalRiskManagement() {
        TYLog.d(TAG, "--->>> emvTerminalRiskManagement in");
        int res = mEmvDevice.emvTerminalRiskManagement();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> emvTerminalRiskManagement out");
        return res;
    }

    /**
     * 加密数据
     *
     * @param algorithm       算法
     * @param aliasPrivateKey 密钥的别名
     * @param bufPlain        待加密的数据
     * @return 加密后的数据
     */
    @Override
    public byte[] encrypt(int algorithm, String aliasPrivateKey, byte[] bufPlain) {
        TYLog.d(TAG, "--->>> encrypt in");
        TYLog.d(TAG, "algorithm : " + algorithm);
        TYLog.d(TAG, "aliasPrivateKey : " + aliasPrivateKey);
        TYLog.d(TAG, "bufPlain : " + bufPlain);
        // The encrypted output is logged only as an array identity. The alias and algorithm number
        // are logged in full.
        byte[] data = mPinPadDevice.encrypt(algorithm, aliasPrivateKey, bufPlain);
        TYLog.d(TAG, "data : " + data);
        TYLog.d(TAG, "--->>> encrypt out");
        return data;
    }

    /**
     * 对输入数据用指定的密钥进行加密
     *
     * @param keyIndex 密钥索引
     * @param data     原始数据
     * @param calMode  计算模式
     * @param vector   算法初始值
     * @return OperationResult
     */
    @Override
    public OperationResult encryptData(int keyIndex, byte[] data, int calMode, byte[]... vector) {
        TYLog.d(TAG, "--->>> encryptData in");
        TYLog.d(TAG, "data : " + data);
        TYLog.d(TAG, "calMode : " + calMode);
        // Arrays.deepToString prints the contents of each vector, so one 2-byte IV of {1, 2} logs
        // as "[[1, 2]]". The key index is not logged in this overload.
        TYLog.d(TAG, "vector : " + Arrays.deepToString(vector));
        // Picked by overload resolution when the data comes second. encryptData(1, bytes, 2) lands
        // here, while encryptData(1, 2, bytes) lands on the three-argument overload further down.
        OperationResult result = mPinPadDevice.encryptData(keyIndex, data, calMode, vector);
        TYLog.d(TAG, "statusCode : " + result);
        TYLog.d(TAG, "data : " + result);
        TYLog.d(TAG, "--->>> encryptData out");
        return result;
    }

    /**
     * 加密数据 RSA
     *
     * @param data 待加密的数据
     * @return OperationResult
     */
    @Override
    public OperationResult encryptDataRSA(byte[] data) {
        TYLog.d(TAG, "--->>> encryptDataRSA in");
        TYLog.d(TAG, "data : " + data);
        // Only the array identity of the input is logged. The result is appended whole on the next
        // two lines.
        OperationResult result = mPinPadDevice.encryptDataRSA(data);
        TYLog.d(TAG, "statusCode : " + result);
        TYLog.d(TAG, "data : " + result);
        TYLog.d(TAG, "--->>> encryptDataRSA out");
        return result;
    }

    /**
     * 加密KSN
     *
     * @param ksn ksn数据
     * @param factor 分散因子
     * @return OperationResult
     */
    @Override
    public OperationResult encryptKSN(String ksn, String factor) {
        TYLog.d(TAG, "--->>> encryptKSN in");
        // Both strings are logged in full, the factor under the label "scatterFactor".
        TYLog.d(TAG, "KSN : " + ksn);
        TYLog.d(TAG, "scatterFactor : " + factor);
        OperationResult result = mPinPadDevice.encryptKSN(ksn, factor);
        TYLog.d(TAG, "statusCode : " + result);
        TYLog.d(TAG, "data : " + result);
        TYLog.d(TAG, "--->>> encryptKSN out");
        return result;
    }

    /**
     * 打印机走纸
     *
     * @param value 走纸的值
     * @return 结果码
     */
    @Override
    public int feedPaper(int value) {
        TYLog.d(TAG, "--->>> feedPaper in");
        TYLog.d(TAG, "value : " + value);
        // Forwards the amount as given. Its unit and range are PrinterDevice's concern.
        int res = mPrinterDevice.feedPaper(value);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> feedPaper out");
        return res;
    }

    /**
     * 生成CSR
     *
     * @param aliasPrivateKey 密钥的别名
     * @param subject         X500标识名
     * @return CSR
     */
    @Override
    public byte[] generateCSR(String aliasPrivateKey, X500Principal subject) {
        TYLog.d(TAG, "--->>> generateCSR in");
        // The subject is forwarded but not logged. The CSR bytes appear in the log only as an
        // array identity.
        TYLog.d(TAG, "aliasPrivateKey : " + aliasPrivateKey);
        byte[] data = mPinPadDevice.generateCSR(aliasPrivateKey, subject);
        TYLog.d(TAG, "data : " + data);
        TYLog.d(TAG, "--->>> generateCSR out");
        return data;
    }

    /**
     * 生成密钥对，密钥通过别名来指定
     *
     * @param aliasPrivateKey 密钥的别名
     * @param algorithm       密钥算法
     * @param keySize         密钥的长度
     */
    @Override
    public void generateKeyPair(String aliasPrivateKey, int algorithm, int keySize) {
        TYLog.d(TAG, "--->>> generateKeyPair in");
        TYLog.d(TAG, "aliasPrivateKey : " + aliasPrivateKey);
        TYLog.d(TAG, "algorithm : " + algorithm);
        TYLog.d(TAG, "keySize : " + keySize);
        // Returns nothing, so success has to be checked by another call, such as one that later
        // uses the alias.
        mPinPadDevice.generateKeyPair(aliasPrivateKey, algorithm, keySize);
        TYLog.d(TAG, "--->>> generateKeyPair out");
    }

    /**
     * Returns the EMVDevice list itself. The raw List type hides the byte[] elements from callers.
     * The for-loop throws NullPointerException on a null list, and an empty list logs only the two
     * markers.
     */
    @Override
    public List getAID() {
        TYLog.d(TAG, "--->>> getAID in");
        List<byte[]> aidList = mEmvDevice.getAID();
        for (byte[] aid : aidList) {
            TYLog.d(TAG, "aid : " + aid);
        }
        TYLog.d(TAG, "--->>> getAID out");
        return aidList;
    }

    /**
     * 获取Atr
     *
     * @return Atr
     */
    @Override
    public String getAtr() {
        TYLog.d(TAG, "--->>> getAtr in");
        // The ATR string is logged in full.
        String atr = mCardReaderDevice.getAtr();
        TYLog.d(TAG, "atr : " + atr);
        TYLog.d(TAG, "--->>> getAtr out");
        return atr;
    }

    /**
     * Each CAPK entry is logged under the label "aid", by array identity, so CAPK and AID lists
     * look alike in the log. A null list throws in the loop.
     */
    @Override
    public List getCAPK() {
        TYLog.d(TAG, "--->>> getCAPK in");
        List<byte[]> capkList = mEmvDevice.getCAPK();
        for (byte[] capk : capkList) {
            TYLog.d(TAG, "aid : " + capk);
        }
        TYLog.d(TAG, "--->>> getCAPK out");
        return capkList;
    }

    /**
     * 获取证书内容
     *
     * @param certType   证书类型
     * @param alias      证书的别名
     * @param dataFormat 数据格式
     * @return 证书内容
     */
    @Override
    public byte[] getCertificate(int certType, String alias, int dataFormat) {
        TYLog.d(TAG, "--->>> getCertificate in");
        TYLog.d(TAG, "certType : " + certType);
        TYLog.d(TAG, "alias : " + alias);
        TYLog.d(TAG, "dataFormat : " + dataFormat);
        // Type, alias and format are forwarded in that order. The certificate bytes are logged
        // only as an identity.
        byte[] res = mPinPadDevice.getCertificate(certType, alias, dataFormat);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> getCertificate out");
        return res;
    }

    /**
     * 获取一串用于安全证书下载的随机数
     *
     * @return 随机数
     */
    @Override
    public String getCertificateRandom() {
        TYLog.d(TAG, "--->>> getCertificateRandom in");
        // The random string is logged in full before it is returned.
        String res = mPosTerminal.getCertificateRandom();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> getCertificateRandom out");
        return res;
    }

    @Override
    public DeviceInformation getDeviceInformation() {
        TYLog.d(TAG, "--->>> getDeviceInformation in");
        DeviceInformation deviceInformation = mPosTerminal.getDeviceInformation();
        // toString is called on the result, so a null from PosTerminal throws NullPointerException
        // here instead of returning null.
        TYLog.d(TAG, "Device Information : " + deviceInformation.toString());
        TYLog.d(TAG,"--->>> getDeviceInformation out");
        return deviceInformation;
    }

    /**
     * 获取终端KSN
     *
     * @return KSN
     */
    @Override
    public String getDeviceKSN() {
        TYLog.d(TAG, "--->>> getDeviceKSN in");
        // The KSN is logged in full, under its own label.
        String ksn = mPosTerminal.getDeviceKSN();
        TYLog.d(TAG, "ksn : " + ksn);
        TYLog.d(TAG, "--->>> getDeviceKSN out");
        return ksn;
    }

    /**
     * 获取终端PN
     *
     * @return PN
     */
    @Override
    public String getDevicePN() {
        TYLog.d(TAG, "--->>> getDevicePN in");
        // Returns PosTerminal's string unchanged.
        String pn = mPosTerminal.getDevicePN();
        TYLog.d(TAG, "pn : " + pn);
        TYLog.d(TAG, "--->>> getDevicePN out");
        return pn;

    }

    /**
     * 获取终端SN
     *
     * @return SN
     */
    @Override
    public String getDeviceSN() {
        TYLog.d(TAG, "--->>> getDeviceSN in");
        // Returns PosTerminal's string unchanged.
        String sn = mPosTerminal.getDeviceSN();
        TYLog.d(TAG, "sn : " + sn);
        TYLog.d(TAG, "--->>> getDeviceSN out");
        return sn;
    }

    /**
     * 读取日志数据
     *
     * @param channelType 通道类型
     * @return List<EMVCardLog>
     */
    @Override
    public List getEmvCardLog(int channelType, EMVTransListener emvTransListener) {
        TYLog.d(TAG, "--->>> getEmvCardLog in");
        TYLog.d(TAG, "channelType : " + channelType);
        // Each entry's toString is logged, so a null list or a null element throws
        // NullPointerException in the loop below. The listener is passed to EMVDevice along with
        // the channel type.
        List<EMVCardLog> iccCardLogList = mEmvDevice.getEmvCardLog(channelType,emvTransListener);
        for (EMVCardLog emvCardLog : iccCardLogList) {
            TYLog.d(TAG, "log : " + emvCardLog.toString());
        }
        TYLog.d(TAG, "--->>> getEmvCardLog out");
        return iccCardLogList;
    }

    @Override
    public int getEmvHashCode() {
        TYLog.d(TAG, "--->>> getEmvHashCode in");
        // Returns EMVDevice's value; this class does not compute it.
        int emvHashCode = mEmvDevice.getEmvHashCode();
        TYLog.d(TAG, "emvHashCode : " + emvHashCode);
        TYLog.d(TAG, "--->>> getEmvHashCode out");
        return emvHashCode;
    }

    @Override
    public String getEmvKernelVersion() {
        TYLog.d(TAG, "--->>> getEmvKernelVersion in");
        // Returns EMVDevice's string unchanged.
        String data = mEmvDevice.getEmvKernelVersion();
        TYLog.d(TAG, "data : " + data);
        TYLog.d(TAG, "--->>> getEmvKernelVersion out");
        return data;
    }

    /**
     * 获取加密的pinBlock
     *
     * @param pin       密码
     * @param mode      模式
     * @param pinFormat pin格式
     * @param random    随机数
     * @param pan       卡号
     * @return OperationResult
     */
    @Override
    public OperationResult getEncPinBlock(String pin, int mode, int pinFormat, String random, String pan) {
        // Covers the five-argument form. The four-argument overload further down takes a key index
        // and no mode or random.
        TYLog.d(TAG, "--->>> getEncPinBlock in");
        // The PIN is masked and the PAN shows only its first 6 and last 4 digits; the random
        // value is logged in full.
        TYLog.d(TAG, "pin : ***");
        TYLog.d(TAG, "mode : " + mode);
        TYLog.d(TAG, "pinFormat : " + pinFormat);
        TYLog.d(TAG, "random : " + random);
        TYLog.d(TAG, "pan : " + maskPan(pan));
        // Forwarded in the order pin, mode, format, random, pan, the same order as the parameters.
        OperationResult result = mPinPadDevice.getEncPinBlock(pin, mode, pinFormat, random, pan);
        TYLog.d(TAG, "statusCode : " + result);
        TYLog.d(TAG, "data : " + result);
        // The closing marker is spelled "getEncPinblock" with a lower-case b, so log searches must
        // allow for both spellings.
        TYLog.d(TAG, "--->>> getEncPinblock out");
        return result;
    }

    @Override
    public List getIcAID() {
        TYLog.d(TAG, "--->>> getIcAID in");
        // Same pattern as getAID: the list is logged entry by entry by identity and returned as
        // is. A null list throws.
        List<byte[]> iCaidList = mEmvDevice.getIcAID();
        for (byte[] aid : iCaidList) {
            TYLog.d(TAG, "aid : " + aid);
        }
        TYLog.d(TAG, "--->>> getIcAID out");
        return iCaidList;
    }

    /**
     * 获取密钥索引的校验值
     *
     * @param keyType  密钥类型
     * @param keyIndex 密钥索引
     * @param keyLen   获取的校验值的长度
     * @return OperationResult
     */
    @Override
    public OperationResult getKcv(int keyType, int keyIndex, int keyLen) {
        TYLog.d(TAG, "--->>> getKcv in");
        TYLog.d(TAG, "keyType : " + keyType);
        TYLog.d(TAG, "keyIndex : " + keyIndex);
        // The requested length is logged under the label "kcvLen".
        TYLog.d(TAG, "kcvLen : " + keyLen);
        OperationResult result = mPinPadDevice.getKcv(keyType, keyIndex, keyLen);
        TYLog.d(TAG, "statusCode : " + result);
        TYLog.d(TAG, "data : " + result);
        TYLog.d(TAG, "--->>> getKcv out");
        return result;
    }

    /**
     * 获取磁卡磁道数据
     *
     * @return CardInfo cardInfo
     */
    @Override
    public CardInfo getMagCardData() {
        TYLog.d(TAG, "--->>> getMagCardData in");
        CardInfo cardInfo = mCardReaderDevice.getMagCardData();
        // toString on the returned CardInfo means a null result throws NullPointerException. What
        // card data ends up in the log depends on CardInfo.toString.
        TYLog.d(TAG, "cardInfo : " + cardInfo.toString());
        TYLog.d(TAG, "--->>> getMagCardData out");
        return cardInfo;
    }

    /**
     * 获取打印机状态
     *
     * @return 状态
     */
    @Override
    public int getPrinterStatus() {
        // The markers read "getStatus", not the method name.
        TYLog.d(TAG, "--->>> getStatus in");
        int res = mPrinterDevice.getPrinterStatus();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> getStatus out");
        return res;
    }

    /**
     * 根据key获取value
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 值
     */
    @Override
    public String getProperties(String key, String defaultValue) {
        TYLog.d(TAG, "--->>> getProperties in");
        TYLog.d(TAG, "key : " + key);
        TYLog.d(TAG, "defaultValue : " + defaultValue);
        // The default is handed to PosTerminal together with the key, so when the default applies
        // is decided there.
        String value = mPosTerminal.getProperties(key, defaultValue);
        TYLog.d(TAG, "value : " + value);
        TYLog.d(TAG, "--->>> getProperties out");
        return value;
    }

    /**
     * 获取随机数
     *
     * @return OperationResult
     */
    @Override
    public OperationResult getRandom() {
        TYLog.d(TAG, "--->>> getRandom in");
        // Takes no arguments. The random data comes back in the OperationResult, which is logged
        // whole on the next two lines.
        OperationResult result = mPinPadDevice.getRandom();
        TYLog.d(TAG, "statusCode : " + result);
        TYLog.d(TAG, "data : " + result);
        TYLog.d(TAG, "--->>> getRandom out");
        return result;
    }

    @Override
    public List getRfAID() {
        TYLog.d(TAG, "--->>> getRfAID in");
        // Same pattern as getAID, for the RfAID list.
        List<byte[]> rfAidList = mEmvDevice.getRfAID();
        for (byte[] aid : rfAidList) {
            TYLog.d(TAG, "aid : " + aid);
        }
        TYLog.d(TAG, "--->>> getRfAID out");
        return rfAidList;
    }

    /**
     * 获取签名数
     *
     * @return GetSignResponseEntity
     */
    @Override
    public GetSignResponseEntity getSignNum() {
        TYLog.d(TAG, "--->>> getSignNum in");
        // Concatenation logs "null" for a null entity instead of throwing.
        GetSignResponseEntity signResponseEntity = mPinPadDevice.getSignNum();
        TYLog.d(TAG, "entity : " + signResponseEntity);
        TYLog.d(TAG, "--->>> getSignNum out");
        return signResponseEntity;
    }

    @Override
    public EMVTermConfig getTermConfig() {
        TYLog.d(TAG, "--->>> getTermConfig in");
        // A null configuration from EMVDevice throws NullPointerException at the toString call.
        EMVTermConfig emvTermConfig = mEmvDevice.getTermConfig();
        TYLog.d(TAG, "emvTermConfig : " + emvTermConfig.toString());
        TYLog.d(TAG, "--->>> getTermConfig out");
        return emvTermConfig;
    }

    @Override
    public byte[] getTlv(int tag) {
        TYLog.d(TAG, "--->>> getTlv in");
        // The tag is logged in decimal here, while the list versions log hex. For example, tag 255
        // logs "255" here and "ff" in getTlvList.
        TYLog.d(TAG, "tag : " + tag);
        // getTlv and getTlvValue differ only in which EMVDevice method they reach. Which of them
        // returns the full TLV or only the value is decided there.
        byte[] tlv = mEmvDevice.getTlv(tag);
        TYLog.d(TAG, "tlv : " + tlv);
        TYLog.d(TAG, "--->>> getTlv out");
        return tlv;
    }

    @Override
    public String getTlvEncrypted(int tag, int keyId, byte[]... vector) {
        TYLog.d(TAG, "--->>> getTlvEncrypted in");
        TYLog.d(TAG, "tag : " + tag);
        TYLog.d(TAG, "keyId : " + keyId);
        // deepToString prints each vector's bytes in full, while the result is a String logged in
        // full on the line after the call.
        TYLog.d(TAG, "vector : " + Arrays.deepToString(vector));
        String tlv = mEmvDevice.getTlvEncrypted(tag, keyId, vector);
        TYLog.d(TAG, "data : " + tlv);
        TYLog.d(TAG, "--->>> getTlvEncrypted out");
        return tlv;
    }

    @Override
    public byte[] getTlvList(int[] taglist) {
        TYLog.d(TAG, "--->>> getTlvList in");
        // Each tag is logged in hex; for example, 26 logs "1a". A null taglist throws
        // NullPointerException in this loop before EMVDevice is called.
        for (int tag : taglist) {
            TYLog.d(TAG, "tag : " + Integer.toHexString(tag));
        }
        // Returns one byte array for the whole tag list, logged only as an identity.
        byte[] tlvs = mEmvDevice.getTlvList(taglist);
        TYLog.d(TAG, "tlvs : " + tlvs);
        TYLog.d(TAG, "--->>> getTlvList out");
        return tlvs;
    }

    @Override
    public String getTlvListEncrypted(int[] taglist, int keyId, byte[]... vector) {
        TYLog.d(TAG, "--->>> getTlvListEncrypted in");
        // Same hex tag logging and null-list behaviour as getTlvList, followed by the key id and
        // the vector contents.
        for (int tag : taglist) {
            TYLog.d(TAG, "tag : " + Integer.toHexString(tag));
        }
        TYLog.d(TAG, "keyId : " + keyId);
        TYLog.d(TAG, "vector : " + Arrays.deepToString(vector));
        String tlv = mEmvDevice.getTlvListEncrypted(taglist, keyId, vector);
        TYLog.d(TAG, "data : " + tlv);
        TYLog.d(TAG, "--->>> getTlvListEncrypted out");
        return tlv;
    }

    @Override
    public byte[] getTlvValue(int tag) {
        TYLog.d(TAG, "--->>> getTlvValue in");
        TYLog.d(TAG, "tag : " + tag);
        // Forwards to getTlvValue rather than getTlv. Otherwise the logging is the same as getTlv.
        byte[] tlv = mEmvDevice.getTlvValue(tag);
        TYLog.d(TAG, "tlv : " + tlv);
        TYLog.d(TAG, "--->>> getTlvValue out");
        return tlv;
    }

    @Override
    public String getTlvValueEncrypted(int tag, int keyId, byte[]... vector) {
        TYLog.d(TAG, "--->>> getTlvValueEncrypted in");
        TYLog.d(TAG, "tag : " + tag);
        TYLog.d(TAG, "keyId : " + keyId);
        // Same logging as getTlvEncrypted, but forwarded to EMVDevice's value-only encrypted call.
        TYLog.d(TAG, "vector : " + Arrays.deepToString(vector));
        String tlv = mEmvDevice.getTlvValueEncrypted(tag, keyId, vector);
        TYLog.d(TAG, "data : " + tlv);
        TYLog.d(TAG, "--->>> getTlvValueEncrypted out");
        return tlv;
    }

    /**
     * 终止对RF卡的操作
     *
     * @return 结果码
     */
    @Override
    public int halt() {
        TYLog.d(TAG, "--->>> halt in");
        // Returns the card reader's code unchanged. This class keeps no card state.
        int res = mCardReaderDevice.halt();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> halt out");
        return res;
    }

    /**
     * 块值增加
     *
     * @param sectorIndex   扇区索引
     * @param blockOfSector 扇区内的块索引
     * @param value         数值
     * @return 结果码
     */
    @Override
    public int increaseValue(int sectorIndex, int blockOfSector, int value) {
        TYLog.d(TAG, "--->>> increaseValue in");
        TYLog.d(TAG, "sectorIndex : " + sectorIndex);
        TYLog.d(TAG, "blockOfSector : " + blockOfSector);
        TYLog.d(TAG, "value : " + value);
        // Mirrors decreaseValue, with the same argument order, forwarded to the card reader's
        // increase call.
        int res = mCardReaderDevice.increaseValue(sectorIndex, blockOfSector, value);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> increaseValue out");
        return res;
    }

    /**
     * 初始化打印机
     *
     * @param initListener 初始化结果监听
     * @return 是否成功
     */
    @Override
    public boolean initPrinter(PrinterInitListener initListener) {
        TYLog.d(TAG, "--->>> initPrinter in");
        TYLog.d(TAG, "listener : " + initListener);
        // The listener is logged by its toString. The boolean comes back from
        // PrinterDevice.initPrinter as is; releasePrinter is the matching release call.
        boolean res = mPrinterDevice.initPrinter(initListener);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> initPrinter out");
        return res;
    }

    /**
     * 加载证书
     *
     * @param index   证书索引
     * @param path    证书路径
     * @param content 证书附加参数
     * @return 设置是否成功
     */
    @Override
    public boolean injectCertificate(int index, String path, String content) {
        TYLog.d(TAG, "--->>> injectCertificate in");
        TYLog.d(TAG, "index : " + index);
        // The content argument is forwarded but not logged; only the index and path appear.
        TYLog.d(TAG, "path : " + path);
        boolean res = mPosTerminal.injectCertificate(index, path, content);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> injectCertificate out");
        return res;
    }

    /**
     * 加载私钥
     *
     * @param bufKey     私钥内容
     * @param dataFormat 输入数据的格式
     * @return 设置是否成功
     */
    @Override
    public boolean injectPrivateKey(byte[] bufKey, int dataFormat) {
        TYLog.d(TAG, "--->>> injectPrivateKey in");
        // The key bytes are not logged at all; only "***" is written.
        TYLog.d(TAG, "keyBuffer : ***");
        TYLog.d(TAG, "dataFormat : " + dataFormat);
        boolean res = mPinPadDevice.injectPrivateKey(bufKey,dataFormat);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> injectPrivateKey out");
        return res;
    }

    /**
     * 注入公钥证书
     *
     * @param alias           证书的别名
     * @param aliasPrivateKey 私钥的别名
     * @param bufCert         公钥证书内容
     * @param dataFormat      输入数据的格式
     * @return 返回是否注入成功
     */
    @Override
    public boolean injectPublicKeyCertificate(String alias, String aliasPrivateKey, byte[] bufCert, int dataFormat) {
        TYLog.d(TAG, "--->>> injectPublicKeyCertificate in");
        TYLog.d(TAG, "alias : " + alias);
        TYLog.d(TAG, "aliasPrivateKey : " + aliasPrivateKey);
        TYLog.d(TAG, "bufCert : " + bufCert);
        TYLog.d(TAG, "dataFormat : " + dataFormat);
        // The certificate bytes are logged by identity. The two aliases are logged in full.
        boolean res = mPinPadDevice.injectPublicKeyCertificate(alias, aliasPrivateKey, bufCert,dataFormat);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> injectPublicKeyCertificate out");
        return res;
    }

    /**
     * 导入根证书
     *
     * @param certType   证书类型
     * @param alias      证书的别名
     * @param bufCert    证书内容
     * @param dataFormat 输入数据的格式
     * @return 返回是否注入成功
     */
    @Override
    public boolean injectRootCertificate(int certType, String alias, byte[] bufCert, int dataFormat) {
        TYLog.d(TAG, "--->>> injectRootCertificate in");
        TYLog.d(TAG, "certType : " + certType);
        TYLog.d(TAG, "alias : " + alias);
        TYLog.d(TAG, "bufCert : " + bufCert);
        TYLog.d(TAG, "dataFormat : " + dataFormat);
        // Same logging as injectPublicKeyCertificate, but keyed by certificate type instead of a
        // private-key alias.
        boolean res = mPinPadDevice.injectRootCertificate(certType, alias, bufCert, dataFormat);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> injectRootCertificate out");
        return res;
    }

    /**
     * 安装应用
     *
     * @param filePath 需要安装应用的绝对路径
     * @return 安装结果
     * true 安装成功
     * false 安装失败
     */
    @Override
    public boolean installApp(String filePath) {
        TYLog.d(TAG, "--->>> installApp in");
        TYLog.d(TAG, "filePath : " + filePath);
        // The blocking boolean form. The overload with an InstallListener further down returns
        // nothing.
        boolean res = mPosTerminal.installApp(filePath);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> installApp out");
        return res;
    }

    /**
     * 终端是否检卡
     *
     * @return 结果码
     */
    @Override
    public int isCardExists() {
        TYLog.d(TAG, "--->>> isCardExists in");
        // Returns the card reader's int code. isRfCardExists is a separate check for contactless
        // cards.
        int res = mCardReaderDevice.isCardExists();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> isCardExists out");
        return res;
    }

    /**
     * <h2>是否设置调试模式</h2>
     *
     * @return 终端是否设置调试模式, true:设置, false:未设置
     */
    @Override
    public boolean isDebugMode() {
        TYLog.d(TAG, "--->>> isDebugMode in");
        // Unlike most calls here, the result is not logged between the markers.
        boolean isDebugMode = mPosTerminal.isDebugMode();
        TYLog.d(TAG, "--->>> isDebugMode out");
        return isDebugMode;
    }

    /**
     * 判断文件是否存在
     *
     * @param filePath 文件路径
     * @return true 文件存在
     * false 文件不存在
     */
    @Override
    public boolean isFileExist(String filePath) {
        TYLog.d(TAG, "--->>> isFileExist in");
        TYLog.d(TAG, "fileName : " + filePath);
        // Logged under the label "fileName" although the parameter is a path.
        boolean res = mPosTerminal.isFileExist(filePath);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> isFileExist out");
        return res;
    }

    /**
     * 判断某个程序是否在前台
     *
     * @param packageName 包名
     * @return true:在前台
     * false：不在前台
     */
    @Override
    public boolean isForeground(String packageName) {
        TYLog.d(TAG, "--->>> isForeground in");
        TYLog.d(TAG, "pkgName : " + packageName);
        // The package name goes to PosTerminal unchanged.
        boolean res=mPosTerminal.isForeground(packageName);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> isForeground out");
        return res;
    }

    /**
     * 检测Rf卡是否存在
     *
     * @return 结果码
     */
    @Override
    public int isRfCardExists() {
        TYLog.d(TAG, "--->>> isRfCardExists in");
        // Returns the card reader's int code unchanged.
        int res = mCardReaderDevice.isRfCardExists();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> isRfCardExists out");
        return res;
    }

    /**
     * 设置磁道是否加密
     *
     * @param isEncrypt 是否加密
     * @return 设置是否成功
     */
    @Override
    public boolean isTrackEncrypt(boolean isEncrypt) {
        TYLog.d(TAG, "--->>> isTrackEncrypt in");
        TYLog.d(TAG, "--->>> isEncrypt : " + isEncrypt);
        // Despite the "is" prefix, this passes the flag to the card reader as a setting and
        // returns whether it took effect.
        boolean res = mCardReaderDevice.isTrackEncrypt(isEncrypt);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> isTrackEncrypt out");
        return res;
    }

    /**
     * 获取文件内容
     *
     * @param fileName 文件名称\路径
     * @return 文件内容
     */
    @Override
    public String loadSysFile(String fileName) {
        TYLog.d(TAG, "--->>> loadSysFile in");
        TYLog.d(TAG, "fileName : " + fileName);
        String res = mPosTerminal.loadSysFile(fileName);
        // The full file content is written to the debug log, so large or sensitive files end up
        // there in full.
        TYLog.d(TAG, "content : " + res);
        TYLog.d(TAG, "--->>> loadSysFile out");
        return res;
    }

    /**
     * 锁定设备
     * <p> 设备被锁住后应该走 {@link #unlockDevice()} 方法来解锁设备</p>
     *
     * @param content 设备锁住界面显示的文字
     * @return 是否锁住设备
     * true 成功
     * false 失败
     */
    @Override
    public boolean lockDevice(String content) {
        TYLog.d(TAG, "--->>> lockDevice in");
        TYLog.d(TAG, "message : " + content);
        // The message is logged in full. unlockDevice reverses the lock through the same
        // PosTerminal.
        boolean res=mPosTerminal.lockDevice(content);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> lockDevice out");
        return res;
    }

    /**
     * 打开PSAM
     *
     * @param id PSAM卡座编号
     * @return 结果码
     */
    @Override
    public int openPSAMCard(int id) {
        TYLog.d(TAG, "--->>> openPSAMCard in");
        TYLog.d(TAG, "id : " + id);
        // Opens by slot id; closePSAMCard and transmitPSAM take the same id.
        int res = mCardReaderDevice.openPSAMCard(id);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> openPSAMCard out");
        return res;
    }

    /**
     * 关闭IC卡电源
     *
     * @return 结果码
     */
    @Override
    public int powerOff() {
        TYLog.d(TAG, "--->>> powerOff in");
        // Returns the card reader's code. Paired with powerOn further down.
        int res = mCardReaderDevice.powerOff();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> powerOff out");
        return res;
    }

    /**
     * IC卡上电
     *
     * @return OperationResult
     */
    @Override
    public OperationResult powerOn() {
        TYLog.d(TAG, "--->>> powerOn in");
        // Returns an OperationResult instead of an int, and it is logged whole on the next two
        // lines.
        OperationResult result = mCardReaderDevice.powerOn();
        TYLog.d(TAG, "statusCode : " + result);
        TYLog.d(TAG, "data : " + result);
        TYLog.d(TAG, "--->>> powerOn out");
        return result;


    }

    /**
     * 打印条码
     *
     * @param type    条形码类型
     * @param content 条形码的内容
     * @return 结果码
     */
    @Override
    public int printBarcode(int type, String content) {
        TYLog.d(TAG, "--->>> printBarcode in");
        TYLog.d(TAG, "barcodeType : " + type);
        TYLog.d(TAG, "barcode : " + content);
        // Prints straight away and returns a code, whereas appendBarcode only adds to the buffer
        // and returns nothing.
        int res = mPrinterDevice.printBarcode(type, content);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> printBarcode out");
        return res;
    }

    /**
     * 打印位图
     *
     * @param bp 位图
     * @return 结果码
     */
    @Override
    public int printBitmap(Bitmap bp) {
        TYLog.d(TAG, "--->>> printBitmap in");
        TYLog.d(TAG, "bitmap : " + bp);
        // Direct-print counterpart of appendBitmap, returning PrinterDevice's code.
        int res = mPrinterDevice.printBitmap(bp);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> printBitmap out");
        return res;
    }

    /**
     * 打印自定义模板
     *
     * @param printData    打印的内容
     * @param templateName 模板名称
     * @param format       格式
     * @param delay        延时
     * @param listener     打印结果监听
     */
    @Override
    public void printCustomTemplate(Map printData, String templateName, String format, int delay, PrinterListener listener) {
        TYLog.d(TAG, "--->>> printCustomTemplate in");
        // A raw Map's toString lists every key and value, so all print data appears in the log.
        TYLog.d(TAG, "map : " + printData);
        TYLog.d(TAG, "templateName : " + templateName);
        TYLog.d(TAG, "format : " + format);
        TYLog.d(TAG, "delay : " + delay);
        TYLog.d(TAG, "listener : " + listener);
        // Returns nothing. The format and delay are forwarded untouched, and outcomes go to the
        // listener through PrinterDevice.
        mPrinterDevice.printCustomTemplate(printData, templateName, format, delay, listener);
        TYLog.d(TAG, "--->>> printCustomTemplate out");
    }

    /**
     * 打印模板
     *
     * @param printData    打印的内容
     * @param templateName 模板名称
     * @param delay        延时
     * @param startFeed    打印前走纸的单位
     * @param endFeed      打印后走纸的单位
     * @param listener     打印结果监听
     */
    @Override
    public void printTemplate(Map printData, String templateName, int delay, int startFeed, int endFeed, PrinterListener listener) {
        TYLog.d(TAG, "--->>> printTemplate in");
        TYLog.d(TAG, "map : " + printData);
        TYLog.d(TAG, "templateName : " + templateName);
        TYLog.d(TAG, "delay : " + delay);
        TYLog.d(TAG, "startFeedPaper : " + startFeed);
        TYLog.d(TAG, "endFeedPaper : " + endFeed);
        TYLog.d(TAG, "listener : " + listener);
        // Same as printCustomTemplate but with feed amounts before and after in place of a format
        // string.
        mPrinterDevice.printTemplate(printData, templateName, delay, startFeed, endFeed, listener);
        TYLog.d(TAG, "--->>> printTemplate out");
    }

    /**
     * 打印文本
     *
     * @param text     文本内容
     * @param align    text的对齐方式
     * @param fontSize 字体大小
     * @param isBold   是否加粗
     * @return 结果码
     */
    @Override
    public int printText(String text, int align, int fontSize, boolean isBold) {
        TYLog.d(TAG, "--->>> printText in");
        TYLog.d(TAG, "text : " + text);
        TYLog.d(TAG, "align : " + align);
        TYLog.d(TAG, "fontSize : " + fontSize);
        TYLog.d(TAG, "isBold : " + isBold);
        // Direct-print counterpart of appendText, with the same four arguments, returning a code.
        int res = mPrinterDevice.printText(text, align, fontSize, isBold);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> printText out");
        return res;
    }

    /**
     * 根据证书类型查询证书
     *
     * @param certType 证书类型
     * @return 证书列表
     */
    @Override
    public String[] queryCertificates(int certType) {
        TYLog.d(TAG, "--->>> queryCertificates in");
        TYLog.d(TAG, "certType : " + certType);
        String[] certificates = mPinPadDevice.queryCertificates(certType);
        // Arrays.toString logs the aliases as "[a, b]", or "null" when PinPadDevice returns no
        // array.
        TYLog.d(TAG, "certificates : " + Arrays.toString(certificates));
        TYLog.d(TAG, "--->>> queryCertificates out");
        return certificates;
    }

    @Override
    public Balance queryECBalance(int channelType) {
        TYLog.d(TAG, "--->>> queryECBalance in");
        TYLog.d(TAG, "channelType : " + channelType);
        // A null Balance throws NullPointerException at the toString call.
        Balance balance = mEmvDevice.queryECBalance(channelType);
        TYLog.d(TAG, "balance : " + balance.toString());
        TYLog.d(TAG, "--->>> queryECBalance out");
        return balance;
    }

    /**
     * 读取M1卡的数据块数据
     *
     * @param sectorIndex   扇区索引
     * @param blockOfSector 扇区内的块索引
     * @return OperationResult
     */
    @Override
    public OperationResult readBlock(int sectorIndex, int blockOfSector) {
        TYLog.d(TAG, "--->>> readBlock in");
        TYLog.d(TAG, "sectorIndex : " + sectorIndex);
        TYLog.d(TAG, "blockOfSector : " + blockOfSector);
        // Block data comes back in the OperationResult, which is logged whole on the next two
        // lines.
        OperationResult result = mCardReaderDevice.readBlock(sectorIndex, blockOfSector);
        TYLog.d(TAG, "statusCode : " + result);
        TYLog.d(TAG, "data : " + result);
        TYLog.d(TAG, "--->>> readBlock out");
        return result;
    }

    /**
     * 读取卡的信息
     *
     * @param amount             金额
     * @param tradeTime          交易时间
     * @param tradeType          交易类型
     * @param swipTime           刷卡超时时间
     * @param cardReaderListener 读卡监听
     * @param otherParams        可变参数
     * @return CardInfo 卡片信息
     */
    @Override
    public CardInfo readCard(String amount, String tradeTime, byte tradeType, byte swipTime, CardReaderListener cardReaderListener, Object... otherParams) {
        TYLog.d(TAG, "--->>> readCard in");
        TYLog.d(TAG, "amount : " + amount);
        TYLog.d(TAG, "tradeTime : " + tradeTime);
        TYLog.d(TAG, "tradeType : " + tradeType);
        TYLog.d(TAG, "swipeTimeout : " + swipTime);
        TYLog.d(TAG, "otherParams : " + Arrays.toString(otherParams));
        // The swipe timeout and trade type are bytes, so they range from -128 to 127. The listener
        // is forwarded but not logged, and a null CardInfo throws NullPointerException at the
        // toString call on the next line.
        CardInfo cardInfo = mCardReaderDevice.readCard(amount, tradeTime, tradeType, swipTime, cardReaderListener, otherParams);
        TYLog.d(TAG, "cardInfo : " + cardInfo.toString());
        TYLog.d(TAG, "--->>> readCard out");
        return cardInfo;
    }

    /**
     * 读取指定位置的用户数据
     *
     * @param position 数据的位置
     * @return OperationResult
     */
    @Override
    public OperationResult readCustomData(int position) {
        TYLog.d(TAG, "--->>> readCustomData in");
        TYLog.d(TAG, "position : " + position);
        // Reads by position from the terminal object. writeCustomData writes to the same
        // positions.
        OperationResult result = mPosTerminal.readCustomData(position);
        TYLog.d(TAG, "statusCode : " + result);
        TYLog.d(TAG, "data : " + result);
        TYLog.d(TAG, "--->>> readCustomData out");
        return result;
    }

    /**
     * 读取Mifare Ultralight卡数据
     *
     * @param blockIndex 块索引
     * @return OperationResult
     */
    @Override
    public OperationResult readMifareUltralightCard(int blockIndex) {
        TYLog.d(TAG, "--->>> readMifareUltralightCard in");
        TYLog.d(TAG, "blockIndex : " + blockIndex);
        // Ultralight reads take a single block index, unlike readBlock, which takes a sector and a
        // block.
        OperationResult result = mCardReaderDevice.readMifareUltralightCard(blockIndex);
        TYLog.d(TAG, "statusCode : " + result);
        TYLog.d(TAG, "data : " + result);
        TYLog.d(TAG, "--->>> readMifareUltralightCard out");
        return result;
    }

    @Override
    public OperationResult readTagData(int address, int len) {
        TYLog.d(TAG, "--->>> readTagData in");
        TYLog.d(TAG, "address : " + address);
        TYLog.d(TAG, "len : " + len);
        // Goes to the tag device, not the card reader. The address and length are forwarded
        // untouched.
        OperationResult result = mTagDevice.readTagData(address, len);
        TYLog.d(TAG, "statusCode : " + result);
        TYLog.d(TAG, "data : " + result);
        TYLog.d(TAG, "--->>> readTagData out");
        return result;

    }

    /**
     * 读取块值
     *
     * @param sectorIndex   扇区索引
     * @param blockOfSector 扇区内的块索引
     * @return OperationResult
     */
    @Override
    public OperationResult readValue(int sectorIndex, int blockOfSector) {
        TYLog.d(TAG, "--->>> readValue in");
        TYLog.d(TAG, "sectorIndex : " + sectorIndex);
        TYLog.d(TAG, "blockOfSector : " + blockOfSector);
        // Value-block read with the same two indices as readBlock, forwarded to the card reader's
        // value call.
        OperationResult result = mCardReaderDevice.readValue(sectorIndex, blockOfSector);
        TYLog.d(TAG, "statusCode : " + result);
        TYLog.d(TAG, "data : " + result);
        TYLog.d(TAG, "--->>> readValue out");
        return result;
    }

    @Override
    public void reboot() {
        TYLog.d(TAG, "--->>> reboot in");
        // Returns nothing; the reboot is carried out by PosTerminal.
        mPosTerminal.reboot();
        TYLog.d(TAG, "--->>> reboot out");
    }

    @Override
    public void recovery() {
        TYLog.d(TAG, "--->>> recovery in");
        // Returns nothing; the call is handled entirely by PosTerminal.
        mPosTerminal.recovery();
        TYLog.d(TAG, "--->>> recovery out");
    }

    /**
     * 释放蜂鸣器
     */
    @Override
    public void releaseBeeper() {
        TYLog.d(TAG, "--->>> releaseBeeper in");
        // Releases the beeper through BeeperDevice. This class keeps the same reference
        // afterwards.
        mBeeperDevice.releaseBeeper();
        TYLog.d(TAG, "--->>> releaseBeeper out");
    }

    /**
     * 调用该方法恢复控制
     */
    @Override
    public boolean releaseK21ScreenControl() {
        TYLog.d(TAG, "--->>> releaseK21ScreenControl in");
        // Pairs with switchScreenControlToK21 and returns whether PinPadDevice gave control back.
        boolean res = mPinPadDevice.releaseK21ScreenControl();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> releaseK21ScreenControl out");
        return res;
    }

    /**
     * 释放打印设备
     */
    @Override
    public void releasePrinter() {
        TYLog.d(TAG, "--->>> releasePrinter in");
        // Pairs with initPrinter. The mPrinterDevice field stays set after release.
        mPrinterDevice.releasePrinter();
        TYLog.d(TAG, "--->>> releasePrinter out");
    }

    /**
     * 保存RSA密钥
     *
     * @param keyType 密钥类型
     * @param key     密钥的数据
     * @return 结果码
     */
    @Override
    public int saveRSAKey(int keyType, byte[] key) {
        TYLog.d(TAG, "--->>> saveRSAKey in");
        TYLog.d(TAG, "keyType : " + keyType);
        TYLog.d(TAG, "key : ***");
        // The key bytes are masked in the log, and the int result comes back unchanged.
        int res = mPinPadDevice.saveRSAKey(keyType, key);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> saveRSAKey out");
        return res;
    }

    /**
     * 保存文件
     *
     * @param fileName          文件名称\路径
     * @param fileContent       文件内容
     * @param isSuperimposition true 追加内容到文件的尾端
     *                          false 重新写入文件
     * @return 是否保存成功
     */
    @Override
    public boolean saveSysFile(String fileName, String fileContent, boolean isSuperimposition) {
        TYLog.d(TAG, "--->>> saveSysFile in");
        TYLog.d(TAG, "fileName : " + fileName);
        TYLog.d(TAG, "fileContent : " + fileContent);
        // isSuperimposition is logged under the label "append". The content on the line above is
        // logged in full.
        TYLog.d(TAG, "append : " + isSuperimposition);
        boolean res = mPosTerminal.saveSysFile(fileName, fileContent, isSuperimposition);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> saveSysFile out");
        return res;
    }

    /**
     * 选择密钥组
     *
     * @param index 组索引
     * @return 结果码
     */
    @Override
    public int selectKeyGroup(int index) {
        TYLog.d(TAG, "--->>> selectKeyGroup in");
        TYLog.d(TAG, "index : " + index);
        // The index is forwarded as given; its valid range is set by PinPadDevice.
        int res = mPinPadDevice.selectKeyGroup(index);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> selectKeyGroup out");
        return res;
    }

    /**
     * 设置APN参数
     *
     * @param name     参数名称
     * @param apn      APN地址
     * @param userName 用户名称
     * @param password 用户密码
     * @return 配置是否成功
     */
    @Override
    public boolean setAPN(String name, String apn, String userName, String password) {
        TYLog.d(TAG, "--->>> setAPN in");
        TYLog.d(TAG, "name : " + name);
        TYLog.d(TAG, "apn : " + apn);
        TYLog.d(TAG, "userName : " + userName);
        TYLog.d(TAG, "password : ***");
        // The name, APN and user name are logged in full. The password is replaced by "***".
        boolean res = mPosTerminal.setAPN(name, apn, userName, password);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> setAPN out");
        return res;
    }

    /**
     * 设置CCID的监听
     * @param listener CCID的监听
     *
     */
    @Override
    public void setCcidListener(TYCcidListener listener) {
        TYLog.d(TAG, "--->>> setCcidListener in");
        // The listener is handed to PosTerminal without being logged.
        mPosTerminal.setCcidListener(listener);
        TYLog.d(TAG, "--->>> setCcidListener out");
    }

    /**
     * 设置加密模式
     *
     * @param cipherMode 加密模式
     * @return 结果码
     */
    @Override
    public int setCipherMode(int cipherMode) {
        TYLog.d(TAG, "--->>> setCipherMode in");
        TYLog.d(TAG, "cipherMode : " + cipherMode);
        // Returns PinPadDevice's code unchanged.
        int res = mPinPadDevice.setCipherMode(cipherMode);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> setCipherMode out");
        return res;
    }

    /**
     * 设置EMV日志开关
     *
     * @param isDebug EMV日志开关. true：打开，false：关闭
     */
    @Override
    public void setEmvLogSwitch(boolean isDebug) {
        TYLog.d(TAG, "--->>> setEmvLogSwitch in");
        TYLog.d(TAG, "isOn : " + isDebug);
        // Toggles EMVDevice's switch only. The TYLog lines in this class do not read this value.
        mEmvDevice.setEmvLogSwitch(isDebug);
        TYLog.d(TAG, "--->>> setEmvLogSwitch out");
    }

    /**
     * 设置算法模式
     *
     * @param requiredAlgorithm 加密算法
     * @return 结果码
     */
    @Override
    public int setEnAlgorithm(int requiredAlgorithm) {
        // The markers say "setAlgorithm" and the label says "algorithm", so search logs under
        // those names.
        TYLog.d(TAG, "--->>> setAlgorithm in");
        TYLog.d(TAG, "algorithm : " + requiredAlgorithm);
        int res = mPinPadDevice.setEnAlgorithm(requiredAlgorithm);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> setAlgorithm out");
        return res;
    }

    /**
     * 设置CBC初始化值
     *
     * @param initVector 用于CBC加密数据的初始化值
     * @return 结果码
     */
    @Override
    public int setInitVector(byte[] initVector) {
        TYLog.d(TAG, "--->>> setInitVector in");
        TYLog.d(TAG, "iv : " + initVector);
        // The IV is logged only as an array identity, unlike encryptData, whose vector contents
        // are printed in full by deepToString.
        int res = mPinPadDevice.setInitVector(initVector);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> setInitVector out");
        return res;

    }
    /**
     * 设置系统语言
     *
     * @param language 需要设置的语言
     * @return 是否设置成功
     *
     */
    @Override
    public boolean setLanguage(String... language) {
        TYLog.d(TAG, "--->>> setLanguage in");
        TYLog.d(TAG, "languages : " + Arrays.toString(language));
        // The languages are logged as "[en, zh]"-style text and passed to PosTerminal as the same
        // varargs array.
        boolean res = mPosTerminal.setLanguage(language);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> setLanguage out");
        return res;
    }

    /**
     * 设置桌面应用
     *
     * @param packageName 包名
     * @return 设置是否成功
     */
    @Override
    public boolean setLauncherApp(String packageName) {
        TYLog.d(TAG, "--->>> setLauncherApp in");
        TYLog.d(TAG, "pkgName : " + packageName);
        // The package name goes to PosTerminal unchanged.
        boolean res = mPosTerminal.setLauncherApp(packageName);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> setLauncherApp out");
        return res;
    }

    /**
     * 设置LED
     *
     * @param whatColorLed LED的索引
     * @param isOn         是否打开
     * @return 设置是否成功
     */
    @Override
    public boolean setLed(int whatColorLed, boolean isOn) {
        TYLog.d(TAG, "--->>> setLed in");
        TYLog.d(TAG, "light : " + whatColorLed);
        TYLog.d(TAG, "isOn : " + isOn);
        // The result is returned but not logged, so only the markers show in the trace.
        boolean res =mLedDevice.setLed(whatColorLed,isOn);
        TYLog.d(TAG, "--->>> setLed out");
        return res;
    }

    /**
     * 设置行间距
     *
     * @param pixels 像素值
     */
    @Override
    public void setLineSpace(int pixels) {
        TYLog.d(TAG, "--->>> setLineSpace in");
        TYLog.d(TAG, "yPixel : " + pixels);
        // Logged under the label "yPixel".
        mPrinterDevice.setLineSpace(pixels);
        TYLog.d(TAG, "--->>> setLineSpace out");
    }

    /**
     * 设置日志级别
     * @param logLevel 设置日志打印的级别
     */
    @Override
    public void setLogLevel(int logLevel) {
        TYLog.d(TAG, "--->>> setLogLevel in");
        TYLog.d(TAG, "level : " + logLevel);
        // Forwards the level to PosTerminal. The TYLog.d calls in this class do not read it.
        mPosTerminal.setLogLevel(logLevel);
        TYLog.d(TAG, "--->>> setLogLevel out");
    }

    /**
     * 设置apk权限组
     *
     * @param packageName 包名
     * @param permissions 权限列表
     * @return 设置是否成功
     */
    @Override
    public boolean setPermissions(String packageName, List permissions) {
        TYLog.d(TAG, "--->>> setPermissions in");
        TYLog.d(TAG, "pkgName : " + packageName);
        TYLog.d(TAG, "permissions : " + permissions);
        // The raw List's toString shows every permission entry in the log.
        boolean res = mPosTerminal.setPermissions(packageName, permissions);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> setPermissions out");
        return res;
    }

    /**
     * 通过key保存value
     *
     * @param key   键
     * @param value 值
     * @return if is success true, else false
     */
    @Override
    public boolean setProperties(String key, String value) {
        TYLog.d(TAG, "--->>> setProperties in");
        TYLog.d(TAG, "key : " + key);
        TYLog.d(TAG, "value : " + value);
        // Both key and value are logged in full. getProperties reads them back through the same
        // PosTerminal.
        boolean res = mPosTerminal.setProperties(key, value);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> setProperties out");
        return res;
    }

    /**
     * 设置读卡参数
     *
     * @param msr 是否开启磁条卡
     * @param ic  是否开启IC卡
     * @param rf  是否开启非接卡
     */
    @Override
    public void setReadCardConfig(boolean msr, boolean ic, boolean rf) {
        TYLog.d(TAG, "--->>> setReadCardConfig in");
        TYLog.d(TAG, "msr : " + msr);
        TYLog.d(TAG, "ic : " + ic);
        TYLog.d(TAG, "rf : " + rf);
        // The same three flags as startSearchCard, but with no timeout and no return value.
        mCardReaderDevice.setReadCardConfig(msr, ic, rf);
        TYLog.d(TAG, "--->>> setReadCardConfig out");
    }

    /**
     * 设置安全芯片启动监听
     * @param listener 安全芯片的监听
     *
     */
    @Override
    public void setSecurityChipStartedListener(TYSecurityChipStartedListener listener) {
        TYLog.d(TAG, "--->>> setSecurityChipStartedListener in");
        // Like setCcidListener, the listener goes to PosTerminal without being logged.
        mPosTerminal.setSecurityChipStartedListener(listener);
        TYLog.d(TAG, "--->>> setSecurityChipStartedListener out");
    }

    /**
     * 设置系统时间
     *
     * @param time 时间
     * @return 是否设置成功
     */
    @Override
    public boolean setSystemClock(String time) {
        TYLog.d(TAG, "--->>> setSystemClock in");
        TYLog.d(TAG, "time : " + time);
        // The time string is forwarded as is; its format is checked by PosTerminal, if at all.
        boolean res = mPosTerminal.setSystemClock(time);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> setSystemClock out");
        return res;
    }

    /**
     *
     * 设置终端配置参数
     *
     * @param emvTermConfig    终端配置参数
     * @return 是否设置成功
     * true 成功
     * false 失败
     */
    @Override
    public boolean setTermConfig(EMVTermConfig emvTermConfig) {
        TYLog.d(TAG, "--->>> setTermConfig in");
        // toString on the configuration means a null argument throws NullPointerException before
        // EMVDevice is called.
        TYLog.d(TAG, "config : " + emvTermConfig.toString());
        boolean res = mEmvDevice.setTermConfig(emvTermConfig);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> setTermConfig out");
        return res;
    }

    @Override
    public int setTlv(int tag, byte[] data) {
        TYLog.d(TAG, "--->>> setTlv in");
        TYLog.d(TAG, "tag : " + tag);
        TYLog.d(TAG, "value :"  + data);
        // The tag is logged in decimal and the data by array identity only.
        int res = mEmvDevice.setTlv(tag, data);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> setTlv out");
        return res;
    }

    /**
     * 设置字库
     *
     * @param tf 字库
     */
    @Override
    public void setTypeface(Typeface tf) {
        TYLog.d(TAG, "--->>> setTypeface in");
        TYLog.d(TAG, "tf : " + tf);
        // Logs the Typeface's toString and forwards the object itself.
        mPrinterDevice.setTypeface(tf);
        TYLog.d(TAG, "--->>> setTypeface out");
    }

    /**
     * 设置终端参数配置
     *
     * @param settingsOptions 参数内容详看{@link SettingsOptions}
     * @return 是否设置成功
     */
    @Override
    public boolean settingsConfiguration(SettingsOptions settingsOptions) {
        TYLog.d(TAG, "--->>> settingsConfiguration in");
        // The options object is not logged.
        boolean res = mPosTerminal.settingsConfiguration(settingsOptions);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> settingsConfiguration out");
        return res;
    }

    /**
     * 签名计算 RSA
     *
     * @param data 待签名的数据
     * @return OperationResult
     */
    @Override
    public OperationResult signRSA(byte[] data) {
        TYLog.d(TAG, "--->>> signRSA in");
        TYLog.d(TAG, "data : " + data);
        // The signature comes back in the OperationResult. verifyRSASignature checks one against
        // data.
        OperationResult result = mPinPadDevice.signRSA(data);
        TYLog.d(TAG, "statusCode : " + result);
        TYLog.d(TAG, "data : " + result);
        TYLog.d(TAG, "--->>> signRSA out");
        return result;
    }

    /**
     * 开始记录logcat日志
     * @param logcatFilter  logcat的设置
     * @return true 成功
     * false 失败
     */
    @Override
    public boolean startLogcat(LogcatFilter logcatFilter) {
        TYLog.d(TAG, "--->>> startLogcat in");
        // toString on the filter means a null filter throws NullPointerException before
        // PosTerminal is called.
        TYLog.d(TAG, "--->>> logcatFilter ： " + logcatFilter.toString());
        boolean res = mPosTerminal.startLogcat(logcatFilter);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> startLogcat out");
        return res;
    }

    /**
     * 启动PIN密码软键盘
     *
     * @param pinPadConfig 密码键盘配置
     * @param listener     结果监听
     */
    @Override
    public void startPinPad(PinPadConfig pinPadConfig, PinPadResultListener listener) {
        TYLog.d(TAG, "--->>> startPinPad in");
        TYLog.d(TAG, "pinPadConfig : " + pinPadConfig);
        TYLog.d(TAG, "listener : " + listener);
        // The two-argument form. The overload further down also passes a raw list of key infos.
        mPinPadDevice.startPinPad(pinPadConfig, listener);
        TYLog.d(TAG, "--->>> startPinPad out");
    }

    /**
     * 启动打印
     *
     * @param listener 监听器
     */
    @Override
    public void startPrint(PrinterListener listener) {
        TYLog.d(TAG, "--->>> startPrint in");
        TYLog.d(TAG, "listener : " + listener);
        // Returns nothing; the outcome goes to the listener through PrinterDevice.
        mPrinterDevice.startPrint(listener);
        TYLog.d(TAG, "--->>> startPrint out");
    }

    /**
     * 打印缓冲区元素，请先通过{@link #appendBarcode} {@link #appendBitmap} {@link #appendPrintElement}
     * {@link #appendText}添加元素
     * @return 结果码
     */
    @Override
    public int startPrintElement() {
        TYLog.d(TAG, "--->>> startPrintElement in");
        // Returns a code, unlike startPrint, which reports through a listener.
        int res = mPrinterDevice.startPrintElement();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> startPrintElement out");
        return res;
    }

    /**
     * 启动扫码
     *
     * @param scannerConfig  扫码配置
     * @param resultListener 扫码结果监听
     */
    @Override
    public void startScan(ScannerConfig scannerConfig, final ScanResultListener resultListener) {
        TYLog.d(TAG, "--->>> startScan in");
        TYLog.d(TAG, "scannerConfig : " + scannerConfig);
        TYLog.d(TAG, "listener : " + resultListener);
        // Returns nothing. Results reach the caller only through the listener passed to
        // ScannerDevice; stopScan ends the scan.
        mScannerDevice.startScan(scannerConfig, resultListener);
        TYLog.d(TAG, "--->>> startScan out");
    }

    /**
     * 搜卡，可同时开启多个模块
     *
     * @param msr     是否开启磁条卡模块
     * @param ic      是否开启IC卡模块
     * @param rf      是否开启非接卡模块
     * @param timeout 超时时间
     * @return 结果码
     */
    @Override
    public int startSearchCard(boolean msr, boolean ic, boolean rf, int timeout) {
        TYLog.d(TAG, "--->>> startSearchCard in");
        TYLog.d(TAG, "msr : " + msr);
        TYLog.d(TAG, "ic : " + ic);
        TYLog.d(TAG, "rf : " + rf);
        TYLog.d(TAG, "timeout : " + timeout);
        // The flags and timeout are forwarded in the order logged. stopSearchCard ends the search.
        int res = mCardReaderDevice.startSearchCard(msr, ic, rf, timeout);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> startSearchCard out");
        return res;
    }

    /**
     * 停止记录logcat日志
     *
     * @param  uploadImmediately 是否上传日志
     * @return 日志路径
     */
    @Override
    public String stopLogcat(boolean uploadImmediately) {
        TYLog.d(TAG, "--->>> stopLogcat in");
        TYLog.d(TAG, "--->>> needUpload ： " + uploadImmediately);
        // Returns the log path from PosTerminal, and logs it.
        String path = mPosTerminal.stopLogcat(uploadImmediately);
        TYLog.d(TAG, "path : " + path);
        TYLog.d(TAG, "--->>> stopLogcat out");
        return path;
    }

    /**
     * 停止扫码
     *
     */
    @Override
    public void stopScan() {
        TYLog.d(TAG, "--->>> stopScan in");
        // Stops through ScannerDevice and returns nothing.
        mScannerDevice.stopScan();
        TYLog.d(TAG, "--->>> stopScan out");
    }

    /**
     * 停止搜卡
     *
     * @return 结果码
     */
    @Override
    public int stopSearchCard() {
        TYLog.d(TAG, "--->>> stopSearchCard in");
        // Unlike other int-returning calls, the code is not logged between the markers.
        int res = mCardReaderDevice.stopSearchCard();
        TYLog.d(TAG, "--->>> stopSearchCard out");
        return res;
    }

    /**
     * 启用或禁用应用
     *
     * @param packageName  包名
     * @param enabled true 启用
     *                false 禁用
     * @return 设置是否成功
     */
    @Override
    public boolean switchAppEnable(String packageName, boolean enabled) {
        TYLog.d(TAG, "--->>> switchAppEnable in");
        TYLog.d(TAG, "pkgName : " + packageName);
        TYLog.d(TAG, "enable : " + enabled);
        // The flag is logged under the label "enable" and forwarded with the package name.
        boolean res = mPosTerminal.switchAppEnable(packageName, enabled);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> switchAppEnable out");
        return res;
    }

    /**
     * 是否使用GPS
     *
     * @param isEnable true 使用GPS，false 不使用GPS
     * @return 设置是否成功
     */
    @Override
    public boolean switchGPS(boolean isEnable) {
        TYLog.d(TAG, "--->>> switchGPS in");
        TYLog.d(TAG, "enable : " + isEnable);
        // Returns PosTerminal's boolean unchanged.
        boolean res = mPosTerminal.switchGPS(isEnable);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> switchGPS out");
        return res;
    }

    /**
     * 切换屏幕控制到K21
     *
     * @param position 按键位置
     * @param timeout  超时时间
     * @param minLen   最小密码长度
     * @param maxLen   最大密码长度
     * @return 设置是否成功
     */
    @Override
    public boolean switchScreenControlToK21(String[] position, int timeout, int minLen, int maxLen) {
        TYLog.d(TAG, "--->>> switchScreenControlToK21 in");
        // Arrays.toString shows each key position string. The other three ints are logged one per
        // line.
        TYLog.d(TAG, "position : " + Arrays.toString(position));
        TYLog.d(TAG, "timeout : " + timeout);
        TYLog.d(TAG, "minLen : " + minLen);
        TYLog.d(TAG, "maxLen : " + maxLen);
        boolean res = mPinPadDevice.switchScreenControlToK21(position, timeout, minLen, maxLen);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> switchScreenControlToK21 out");
        return res;
    }

    /**
     * 交易应答
     *
     * @param field39 39域
     * @param field55 55域
     * @return 结果码
     */
    @Override
    public int tradeResponse(String field39, String field55) {
        TYLog.d(TAG, "--->>> tradeResponse in");
        TYLog.d(TAG, "field39 : " + field39);
        TYLog.d(TAG, "field55 : " + field55);
        // Same field pair as emvIssuerAuthentication, sent to EMVDevice.tradeResponse instead.
        int res = mEmvDevice.tradeResponse(field39,field55);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> tradeResponse out");
        return res;
    }

    /**
     * The String form returns an OperationResult. The byte[] overload further down returns raw
     * bytes, and the argument type picks which one runs.
     */
    @Override
    public OperationResult transceive(String command) {
        TYLog.d(TAG, "--->>> transceive in");
        TYLog.d(TAG, "cmd : " + command);
        OperationResult result = mPosTerminal.transceive(command);
        TYLog.d(TAG, "statusCode : " + result);
        TYLog.d(TAG, "data : " + result);
        TYLog.d(TAG, "--->>> transceive out");
        return result;
    }

    /**
     * 与IC卡片进行APDU传输
     *
     * @param cmd 命令
     * @return OperationResult
     */
    @Override
    public OperationResult transmitIC(byte[] cmd) {
        TYLog.d(TAG, "--->>> transmitIC in");
        TYLog.d(TAG, "data : " + cmd);
        // The APDU is logged by identity only, and the response is appended whole on the next two
        // lines.
        OperationResult result = mCardReaderDevice.transmitIC(cmd);
        TYLog.d(TAG, "statusCode : " + result);
        TYLog.d(TAG, "data : " + result);
        TYLog.d(TAG, "--->>> transmitIC out");
        return result;
    }

    /**
     * 与指定的PSAM进行APDU的传输。
     *
     * @param id  PSAM卡座编号
     * @param cmd 与PSAM卡传输数据
     * @return OperationResult
     */
    @Override
    public OperationResult transmitPSAM(int id, byte[] cmd) {
        TYLog.d(TAG, "--->>> transmitPSAM in");
        TYLog.d(TAG, "id : " + id);
        TYLog.d(TAG, "data : " + cmd);
        // The id selects the PSAM slot, which must match the one opened with openPSAMCard.
        OperationResult result = mCardReaderDevice.transmitPSAM(id, cmd);
        TYLog.d(TAG, "statusCode : " + result);
        TYLog.d(TAG, "data : " + result);
        TYLog.d(TAG, "--->>> transmitPSAM out");
        return result;
    }

    /**
     * 与RF卡进行APDU传输
     *
     * @param abApdu 命令
     * @return OperationResult
     */
    @Override
    public OperationResult transmitRF(final byte[] abApdu) {
        TYLog.d(TAG, "--->>> transmitRF in");
        TYLog.d(TAG, "data : " + abApdu);
        // Contactless counterpart of transmitIC, forwarded to the card reader's RF call.
        OperationResult result = mCardReaderDevice.transmitRF(abApdu);
        TYLog.d(TAG, "statusCode : " + result);
        TYLog.d(TAG, "data : " + result);
        TYLog.d(TAG, "--->>> transmitRF out");
        return result;
    }

    /**
     * 卸载应用
     *
     * @param packageName 包名
     * @return 设置是否成功
     */
    @Override
    public boolean uninstallApp(String packageName) {
        TYLog.d(TAG, "--->>> uninstallApp in");
        TYLog.d(TAG, "packageName : " + packageName);
        // The blocking boolean form. The listener overload further down returns nothing.
        boolean res = mPosTerminal.uninstallApp(packageName);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> uninstallApp out");
        return res;
    }

    /**
     * 解锁设备
     *
     * @return 是否解锁设备
     * true 成功
     * false 失败
     */
    @Override
    public boolean unlockDevice() {
        TYLog.d(TAG, "--->>> unlockDevice in");
        // Undoes lockDevice through the same PosTerminal and returns its boolean.
        boolean res = mPosTerminal.unlockDevice();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> unlockDevice out");
        return res;
    }

    /**
     * 更新emv的 AID
     *
     * @param aid   要更新的AID
     * @return true 成功   若失败，返回false
     */
    @Override
    public boolean updateAID(byte[] aid) {
        TYLog.d(TAG, "--->>> updateAID in");
        TYLog.d(TAG, "AID : " + aid);
        // Adds to or replaces entries in the AID list cleared by clearAID. The bytes are logged
        // only by identity.
        boolean res = mEmvDevice.updateAID(aid);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> updateAID out");
        return res;
    }

    /**
     * 更新emv的 CAPK
     *
     * @param capk   要更新的CAPK
     * @return true 成功   失败 返回false
     */
    @Override
    public boolean updateCAPK(byte[] capk) {
        TYLog.d(TAG, "--->>> updateCAPK in");
        TYLog.d(TAG, "CAPK : " + capk);
        // Works on the CAPK list read by getCAPK. The bytes are logged by identity.
        boolean res = mEmvDevice.updateCAPK(capk);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> updateCAPK out");
        return res;
    }

    /**
     * 更新证书密钥
     *
     * @param filePath 证书密钥
     * @return 是否更新成功
     */
    @Override
    public boolean updateCertificateKey(String filePath) {
        TYLog.d(TAG, "--->>> updateCertificateKey in");
        TYLog.d(TAG, "certificateKey : " + filePath);
        // Logged under the label "certificateKey" although the argument is a file path.
        boolean res = mPosTerminal.updateCertificateKey(filePath);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> updateCertificateKey out");
        return res;
    }

    /**
     * 更新 emv 的IcAID
     *
     * @param aid   要更新的AID。
     * @return true 成功  失败返回false
     */
    @Override
    public boolean updateIcAID(byte[] aid) {
        TYLog.d(TAG, "--->>> updateIcAID in");
        TYLog.d(TAG, "AID : " + aid);
        // Works on the IcAID list cleared by clearIcAID.
        boolean res = mEmvDevice.updateIcAID(aid);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> updateIcAID out");
        return res;
    }

    /**
     * 更新主密钥
     *
     * @param tMk   主密钥数据
     * @param kcv   校验值
     * @return 结果码
     */
    @Override
    public int updateMainKey(String tMk, String kcv) {
        TYLog.d(TAG, "--->>> updateMainKey in");
        TYLog.d(TAG, "mainKey : ***");
        TYLog.d(TAG, "checkValue : " + kcv);
        // The key is masked in the log, while the check value is logged in full.
        int res = mPinPadDevice.updateMainKey(tMk, kcv);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> updateMainKey out");
        return res;
    }

    /**
     * 更新明文主密钥
     *
     * @param tmk  主密钥明文数据
     * @return 结果码
     */
    @Override
    public int updatePlainMainKey(String tmk) {
        TYLog.d(TAG, "--->>> updatePlainMainKey in");
        TYLog.d(TAG, "mainKey : ***");
        // The plain key is masked in the log like the other key updates.
        int res = mPinPadDevice.updatePlainMainKey(tmk);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> updatePlainMainKey out");
        return res;
    }

    /**
     * 更新RF的AID
     *
     * @param aid   要更新的AID
     * @return true 成功    失败返回false
     */
    @Override
    public boolean updateRfAID(byte[] aid) {
        TYLog.d(TAG, "--->>> updateRfAID in");
        TYLog.d(TAG, "AID : " + aid);
        // Works on the RfAID list cleared by clearRfAID.
        boolean res = mEmvDevice.updateRfAID(aid);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> updateRfAID out");
        return res;
    }

    /**
     * 更新传输密钥
     *
     * @param tPk   传输密钥数据
     * @return 结果码
     */
    @Override
    public int updateTransKey(String tPk) {
        TYLog.d(TAG, "--->>> updateTransKey in");
        TYLog.d(TAG, "transKey : ***");
        // The one-argument form. The overload further down also takes a key index.
        int res = mPinPadDevice.updateTransKey(tPk);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> updateTransKey out");
        return res;
    }

    /**
     * 更新工作密钥
     *
     * @param flag       密钥类型
     * @param wk         工作密钥数据
     * @param checkValue 校验值
     * @return 结果码
     */
    @Override
    public int updateWorkKey(int flag, String wk, String checkValue) {
        TYLog.d(TAG, "--->>> updateWorkKey in");
        TYLog.d(TAG, "type : " + flag);
        TYLog.d(TAG, "key : ***");
        TYLog.d(TAG, "checkValue : " + checkValue);
        // The flag is logged under the label "type" and the key is masked.
        int res = mPinPadDevice.updateWorkKey(flag, wk, checkValue);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> updateWorkKey out");
        return res;
    }

    /**
     * 升级Android
     *
     * @param path 升级包的绝对路径
     * @return 操作结果    true : 操作成功    false    操作失败
     */
    @Override
    public boolean upgradeAndroidOS(String path) {
        TYLog.d(TAG, "--->>> upgradeAndroidOS in");
        TYLog.d(TAG, "filePath : " + path);
        // The path is logged in full and forwarded to UpgradeDevice.
        boolean res = mUpgradeDevice.upgradeAndroidOS(path);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> upgradeAndroidOS out");
        return res;
    }

    /**
     * 升级固件
     *
     * @param mainPath        主固件文件路径
     * @param childPath       子固件文件路径
     * @param upgradeListener 固件升级监听
     * @return true 成功   false 失败
     */
    @Override
    public boolean upgradeFirmware(String mainPath, String childPath, FirmwareUpgradeListener upgradeListener) {
        TYLog.d(TAG, "--->>> upgradeFirmware in");
        TYLog.d(TAG, "mainFilePath : " + mainPath);
        TYLog.d(TAG, "childFilePath : " + childPath);
        TYLog.d(TAG, "listener : " + upgradeListener);
        // Both paths and the listener are logged, and the boolean from UpgradeDevice is returned
        // as is.
        boolean res = mUpgradeDevice.upgradeFirmware(mainPath, childPath, upgradeListener);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> upgradeFirmware out");
        return res;
    }

    /**
     * 密钥A验证
     *
     * @param secIndex 扇区索引
     * @param data     密钥值
     * @return 结果码
     */
    @Override
    public int verifyKeyA(int secIndex, byte[] data) {
        TYLog.d(TAG, "--->>> verifyKeyA in");
        TYLog.d(TAG, "sectorIndex : " + secIndex);
        TYLog.d(TAG, "key : ***");
        // Key bytes never reach the log. Only the sector index is shown.
        int res = mCardReaderDevice.verifyKeyA(secIndex, data);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> verifyKeyA out");
        return res;
    }

    /**
     * 密钥B验证
     *
     * @param secIndex 扇区索引
     * @param data     密钥值
     * @return 结果码
     */
    @Override
    public int verifyKeyB(int secIndex, byte[] data) {
        TYLog.d(TAG, "--->>> verifyKeyB in");
        TYLog.d(TAG, "sectorIndex : " + secIndex);
        TYLog.d(TAG, "key : ***");
        // Same as verifyKeyA but forwarded to the card reader's key B check.
        int res = mCardReaderDevice.verifyKeyB(secIndex, data);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> verifyKeyB out");
        return res;
    }

    /**
     * 验证签名 RSA
     *
     * @param afterEncryptDatas 数据
     * @param signatureDatas    签名
     * @return 结果码
     */
    @Override
    public int verifyRSASignature(byte[] afterEncryptDatas, byte[] signatureDatas) {
        TYLog.d(TAG, "--->>> verifyRSASignature in");
        TYLog.d(TAG, "data : " + afterEncryptDatas);
        TYLog.d(TAG, "signature : " + signatureDatas);
        // Both arrays are logged only by identity. The int code comes back from PinPadDevice
        // unchanged.
        int res = mPinPadDevice.verifyRSASignature(afterEncryptDatas, signatureDatas);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> verifyRSASignature out");
        return res;
    }

    /**
     * Goes to the tag device and takes no argument.
     */
    @Override
    public boolean verifyTag() {
        TYLog.d(TAG, "--->>> verifyTag in");
        boolean res = mTagDevice.verifyTag();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> verifyTag out");
        return res;
    }

    /**
     * 更新指定扇区中的数据块
     *
     * @param sectorIndex   扇区索引
     * @param blockOfSector 扇区内的块索引
     * @param data          更新数据
     * @return 结果码
     */
    @Override
    public int writeBlock(int sectorIndex, int blockOfSector, byte[] data) {
        TYLog.d(TAG, "--->>> writeBlock in");
        TYLog.d(TAG, "sectorIndex : " + sectorIndex);
        TYLog.d(TAG, "blockOfSector : " + blockOfSector);
        TYLog.d(TAG, "buffer : " + data);
        // The sector, block and data array are forwarded in that order. The data is logged by
        // identity.
        int res = mCardReaderDevice.writeBlock(sectorIndex, blockOfSector, data);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> writeBlock out");
        return res;
    }

    /**
     * 写用户数据
     *
     * @param position 数据的位置
     * @param data     需要写入的数据
     * @return 结果码
     */
    @Override
    public int writeCustomData(int position, String data) {
        TYLog.d(TAG, "--->>> writeCustomData in");
        TYLog.d(TAG, "position : " + position);
        TYLog.d(TAG, "data : " + data);
        // The data string is logged in full, and the position is the one readCustomData reads.
        int res = mPosTerminal.writeCustomData(position, data);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> writeCustomData out");
        return res;
    }

    /**
     * 写Mifare Ultralight卡数据
     *
     * @param blockIndex 块索引
     * @param data       数据
     * @return 结果码
     */
    @Override
    public int writeMifareUltralightCard(int blockIndex, byte[] data) {
        TYLog.d(TAG, "--->>> writeMifareUltralightCard in");
        TYLog.d(TAG, "blockIndex : " + blockIndex);
        TYLog.d(TAG, "data : " + data);
        // Single-index block write, the counterpart of readMifareUltralightCard.
        int res = mCardReaderDevice.writeMifareUltralightCard(blockIndex, data);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> writeMifareUltralightCard out");
        return res;
    }

    /**
     * Returns a boolean, unlike the int codes of the card reader's write calls.
     */
    @Override
    public boolean writeTagData(int address, byte[] data) {
        TYLog.d(TAG, "--->>> writeTagData in");
        TYLog.d(TAG, "address : " + address);
        TYLog.d(TAG, "data : " + data);
        boolean res = mTagDevice.writeTagData(address, data);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> writeTagData out");
        return res;

    }

    /**
     * 写块值
     *
     * @param sectorIndex   扇区索引
     * @param blockOfSector 扇区内的块索引
     * @param money         块值
     * @return 结果码
     */
    @Override
    public int writeValue(int sectorIndex, int blockOfSector, byte[] money) {
        TYLog.d(TAG, "--->>> writeValue in");
        TYLog.d(TAG, "sectorIndex : " + sectorIndex);
        TYLog.d(TAG, "blockOfSector : " + blockOfSector);
        TYLog.d(TAG, "money : " + money);
        // The value bytes are logged by identity under the label "money".
        int res = mCardReaderDevice.writeValue(sectorIndex, blockOfSector, money);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> writeValue out");
        return res;
    }

    /**
     * Logs loop, rate and volume one per line, then forwards them in the same order.
     */
    @Override
    public void beep(int loop, float rate, float voice) {
        TYLog.d(TAG, "--->>> beep in");
        TYLog.d(TAG, "loop : " + loop);
        TYLog.d(TAG, "rate : " + rate);
        TYLog.d(TAG, "voice : " + voice);
        mBeeperDevice.beep(loop,rate,voice);
        TYLog.d(TAG, "--->>> beep out");
    }

    /**
     * The key-index form of getMagCardData. Like the no-argument form, it throws on a null
     * CardInfo at the toString call.
     */
    @Override
    public CardInfo getMagCardData(int keyIndex) {
        TYLog.d(TAG, "--->>> getMagCardData in");
        TYLog.d(TAG, "keyIndex : " + keyIndex);
        CardInfo cardInfo = mCardReaderDevice.getMagCardData(keyIndex);
        TYLog.d(TAG, "cardInfo : " + cardInfo.toString());
        TYLog.d(TAG, "--->>> getMagCardData out");
        return cardInfo;
    }

    /**
     * The key infos are passed as a raw ArrayList. Its toString puts every entry into the log.
     */
    @Override
    public void startPinPad(PinPadConfig pinPadConfig, ArrayList keyInfos, PinPadResultListener listener) {
        TYLog.d(TAG, "--->>> startPinPad in");
        TYLog.d(TAG, "pinPadConfig : " + pinPadConfig);
        TYLog.d(TAG, "keyInfos : " + keyInfos);
        TYLog.d(TAG, "listener : " + listener);
        mPinPadDevice.startPinPad(pinPadConfig,keyInfos,listener);
        TYLog.d(TAG, "--->>> startPinPad out");
    }

    /**
     * Adds a source id in front of the three-argument beep's values. The markers are the same as
     * the other beep overloads.
     */
    @Override
    public void beep(int sourceId, int loop, float rate, float voice) {
        TYLog.d(TAG, "--->>> beep in");
        TYLog.d(TAG, "sourceId : " + sourceId);
        TYLog.d(TAG, "loop : " + loop);
        TYLog.d(TAG, "rate : " + rate);
        TYLog.d(TAG, "voice : " + voice);
        mBeeperDevice.beep(sourceId, loop, rate, voice);
        TYLog.d(TAG, "--->>> beep out");
    }

    /**
     * Returns nothing and forwards the listener. The boolean installApp above blocks for its
     * result instead.
     */
    @Override
    public void installApp(String filePath, InstallListener installListener) {
        TYLog.d(TAG, "--->>> installApp in");
        TYLog.d(TAG, "filePath : " + filePath);
        TYLog.d(TAG, "listener : " + installListener);
        mPosTerminal.installApp(filePath, installListener);
        TYLog.d(TAG, "--->>> installApp out");
    }

    /**
     * Listener form of uninstallApp; it returns nothing.
     */
    @Override
    public void uninstallApp(String packageName, InstallListener installListener) {
        TYLog.d(TAG, "--->>> uninstallApp in");
        TYLog.d(TAG, "packageName : " + packageName);
        TYLog.d(TAG, "listener : " + installListener);
        mPosTerminal.uninstallApp(packageName, installListener);
        TYLog.d(TAG, "--->>> uninstallApp out");
    }

    /**
     * 更新传输密钥
     *
     * @param keyIndex     传输密钥索引号
     * @param sTransferKey 传输密钥数据
     * @return 结果码
     */
    @Override
    public int updateTransKey(int keyIndex, String sTransferKey) {
        // The key index is logged under "transferKeyIndex" and the key is masked.
        TYLog.d(TAG, "--->>> updateTransKey in");
        TYLog.d(TAG, "transferKeyIndex : " + keyIndex);
        TYLog.d(TAG, "clearTransferKey : ***");
        int res = mPinPadDevice.updateTransKey(keyIndex, sTransferKey);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> updateTransKey out");
        return res;
    }

    /**
     * Returns the raw bytes from PosTerminal. Both the command and the reply are logged by
     * identity only.
     */
    @Override
    public byte[] transceive(byte[] command) {
        TYLog.d(TAG, "--->>> transceive in");
        TYLog.d(TAG, "cmd : " + command);
        byte[] result = mPosTerminal.transceive(command);
        TYLog.d(TAG, "data : " + result);
        TYLog.d(TAG, "--->>> transceive out");
        return result;
    }

    /**
     * 更新主密钥
     *
     * @param transferKeyAreaIndex 传输密钥的索引
     * @param mainKeyAreaIndex     主密钥的索引
     * @param sMainKey             主密钥
     * @param kcv                  校验值
     * @return 结果码
     */
    @Override
    public int updateMainKey(int transferKeyAreaIndex, int mainKeyAreaIndex, String sMainKey, String kcv) {
        // Two separate indices choose the transfer key and the main key area. The key is masked
        // and the check value is logged in full.
        TYLog.d(TAG, "--->>> updateMainKey in");
        TYLog.d(TAG, "transferKeyIndex : " + transferKeyAreaIndex);
        TYLog.d(TAG, "mainKeyIndex : " + mainKeyAreaIndex);
        TYLog.d(TAG, "mainKey : ***");
        TYLog.d(TAG, "checkValue : " + kcv);
        int res = mPinPadDevice.updateMainKey(transferKeyAreaIndex, mainKeyAreaIndex, sMainKey, kcv);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> updateMainKey out");
        return res;
    }

    /**
     * 更新工作密钥
     *
     * @param mainKeyIndex 主密钥的索引
     * @param workKeyIndex 工作密钥的索引
     * @param sWorkKey     工作密钥数据
     * @param kcv          校验值
     * @return 结果码
     */
    @Override
    public int updateWorkKey(int mainKeyIndex, int workKeyIndex, String sWorkKey, String kcv) {
        // The main key index picks the key under which the work key at workKeyIndex is updated, as
        // far as the argument names show. The key itself is masked.
        TYLog.d(TAG, "--->>> updateWorkKey in");
        TYLog.d(TAG, "mainKeyIndex : " + mainKeyIndex);
        TYLog.d(TAG, "workKeyIndex : " + workKeyIndex);
        TYLog.d(TAG, "workKey : ***");
        TYLog.d(TAG, "checkValue : " + kcv);
        int res = mPinPadDevice.updateWorkKey(mainKeyIndex, workKeyIndex, sWorkKey, kcv);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> updateWorkKey out");
        return res;
    }

    /**
     * 计算MAC值
     *
     * @param keyIndex  密钥索引号
     * @param data      数据
     * @param algorithm 算法
     * @return OperationResult
     */
    @Override
    public OperationResult calculateMac(int keyIndex, byte[] data, int algorithm) {
        // Argument order here is key index, data, algorithm, unlike the varargs overload, which
        // takes data, mode, extras.
        TYLog.d(TAG, "--->>> calculateMac in");
        TYLog.d(TAG, "keyIndex : " + keyIndex);
        TYLog.d(TAG, "data : " + data);
        TYLog.d(TAG, "algorithm : " + algorithm);
        OperationResult result = mPinPadDevice.calculateMac(keyIndex, data, algorithm);
        TYLog.d(TAG, "statusCode : " + result);
        TYLog.d(TAG, "data : " + result);
        TYLog.d(TAG, "--->>> calculateMac out");
        return result;
    }

    /**
     * 加密数据
     *
     * @param keyIndex 密钥索引号
     * @param calMode  计算模式
     * @param data     数据
     * @return OperationResult
     */
    @Override
    public OperationResult encryptData(int keyIndex, int calMode, byte[] data) {
        TYLog.d(TAG, "--->>> encryptData in");
        TYLog.d(TAG, "keyIndex : " + keyIndex);
        TYLog.d(TAG, "data : " + data);
        TYLog.d(TAG, "calMode : " + calMode);
        // Matches calls whose second argument is an int, such as encryptData(3, 1, bytes). The
        // keyIndex is logged here, unlike in the varargs overload.
        OperationResult result = mPinPadDevice.encryptData(keyIndex,calMode,data);
        TYLog.d(TAG, "statusCode : " + result);
        TYLog.d(TAG, "data : " + result);
        TYLog.d(TAG, "--->>> encryptData out");
        return result;
    }

    /**
     * 获取加密的pinBlock
     *
     * @param keyIndex  PIN密钥索引
     * @param pin       密码
     * @param pan       卡号
     * @param pinFormat pin格式
     * @return OperationResult
     */
    @Override
    public OperationResult getEncPinBlock(int keyIndex, String pin, String pan, int pinFormat) {
        // The four-argument PIN block form. It shares the masked PIN log and the lower-case
        // "getEncPinblock" closing marker with the five-argument form.
        TYLog.d(TAG, "--->>> getEncPinBlock in");
        TYLog.d(TAG, "keyIndex : " + keyIndex);
        TYLog.d(TAG, "pin : ***");
        TYLog.d(TAG, "pan : " + maskPan(pan));
        TYLog.d(TAG, "pinFormat : " + pinFormat);
        // This overload has no mode or random, and the PAN is logged masked.
        OperationResult result = mPinPadDevice.getEncPinBlock(keyIndex,pin,pan,pinFormat);
        TYLog.d(TAG, "statusCode : " + result);
        TYLog.d(TAG, "data : " + result);
        TYLog.d(TAG, "--->>> getEncPinblock out");
        return result;
    }

    /**
     * 更新主密钥
     *
     * @param mainKeyIndex 主密钥的索引
     * @param mainKey      主密钥
     * @return 结果码
     */
    @Override
    public int updateMainKey(int mainKeyIndex, String mainKey) {
        TYLog.d(TAG, "--->>> updateMainKey in");
        TYLog.d(TAG, "mainKeyIndex : " + mainKeyIndex);
        TYLog.d(TAG, "mainKey : ***");
        // The two-argument form: index and masked key, with no check value to compare.
        int res = mPinPadDevice.updateMainKey(mainKeyIndex, mainKey);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> updateMainKey out");
        return res;
    }

    /**
     * 更新工作密钥
     *
     * @param workKeyIndex 工作密钥的索引
     * @param workKey      工作密钥
     * @return 结果码
     */
    @Override
    public int updateWorkKey(int workKeyIndex, String workKey) {
        TYLog.d(TAG, "--->>> updateWorkKey in");
        TYLog.d(TAG, "workKeyIndex : " + workKeyIndex);
        TYLog.d(TAG, "workKey : ***");
        // Index and masked key only, with no main key index and no check value.
        int res = mPinPadDevice.updateWorkKey(workKeyIndex, workKey);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> updateWorkKey out");
        return res;
    }

    /** The card number as logged: its first 6 and last 4 digits, the rest masked. */
    private static String maskPan(String pan) {
        // Null and strings of ten characters or fewer become only "***". Keeping 6 leading and 4
        // trailing characters of a 10-character value would leave nothing hidden.
        if (pan == null || pan.length() <= 10) {
            return "***";
        }
        // Keeps the first 6 and the last 4 characters. For example, "1234567890123456" becomes
        // "123456***3456", and an 11-character "12345678901" becomes "123456***8901", hiding just
        // one character.
        return pan.substring(0, 6) + "***" + pan.substring(pan.length() - 4);
    }
}
