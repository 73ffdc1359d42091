/*
 * Exposes the terminal's PIN pad and key-management operations as a lazily created singleton that
 * forwards nearly every call to a PinPadHelper. It turns each CommandResponseData into a plain int
 * code or an OperationResult. The shared convention: device status 0x9000 becomes 0, any other
 * device status is passed through, 2 means the arguments were refused before anything was sent,
 * and 1 (or an OperationResult left untouched) means no response came back. RSA work builds
 * 256-byte PKCS#1 v1.5 blocks here and hands them to the helper's rsaEncDecData with a mode
 * number. PIN entry runs in a separate activity, whose outcome arrives by broadcast at a
 * TYBroadcastReceiver that reads mListener and receiver from this instance.
 */
package com.cylalix.smartpos.tysmartposapi.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.cylalix.smartpos.tysmartposapi.OperationResult;
import com.cylalix.smartpos.tysmartposapi.base.BasePos;
import com.cylalix.smartpos.tysmartposapi.inner.helper.PinPadHelper;
import com.cylalix.smartpos.tysmartposapi.inner.model.CommandResponseData;
import com.cylalix.smartpos.tysmartposapi.inner.model.GetSignResponseEntity;
import com.cylalix.smartpos.tysmartposapi.inner.model.X500Principal;
import com.cylalix.smartpos.tysmartposapi.modules.pinpad.PinPadConfig;
import com.cylalix.smartpos.tysmartposapi.modules.pinpad.PinPadDevice;
import com.cylalix.smartpos.tysmartposapi.modules.pinpad.PinPadResultListener;
import com.cylalix.smartpos.tysmartposapi.utils.CRC16Util;
import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class PinPadDeviceImpl extends BasePos implements PinPadDevice {
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static PinPadDeviceImpl pinPadDevice;
    /**
     * Callback for the PIN pad session in progress; each startPinPad overwrites it and
     * TYBroadcastReceiver reads it, so only the most recent listener is told of results.
     */
    PinPadResultListener mListener;
    private final String TAG = "PinPadDeviceImpl";
    /**
     * Block size for every RSA operation in this class: encryption pads to it, decryption splits
     * ciphertext by it, and signing pads the hash to it.
     */
    private final int RSA2048_DATA_LEN = 256; //RSA2048数据块长度，单位字节，即2048bit
    /**
     * Set once in the constructor from the device and terminal APIs that BasePos supplies.
     */
    private final PinPadHelper mPinPadHelper;
    /**
     * Receiver for the current session; TYBroadcastReceiver unregisters it through this field once
     * a final result arrives.
     */
    BroadcastReceiver receiver;
    /**
     * Broadcast action the PIN pad activity reports on; startPinPad filters on it and onReceive
     * compares it again before acting.
     */
    public final String PINPAD = "com.cylalix.tysecuritypin.keyboard.result";

    private PinPadDeviceImpl() {
        mPinPadHelper = PinPadHelper.getInstance(getDeviceApi(), getTerminalApi());
    }

    /**
     * Double-checked creation: the unlocked check skips the lock after the first call, and the
     * check inside the lock stops two threads that both saw null from each building an instance.
     */
    public static PinPadDeviceImpl getInstance() {
        if (pinPadDevice == null) {
            synchronized (PinPadDeviceImpl.class) {
                if (pinPadDevice == null)
                    pinPadDevice = new PinPadDeviceImpl();
            }
        }
        return pinPadDevice;
    }

    @Override
    public void startPinPad(PinPadConfig config, final PinPadResultListener listener) {
        // The listener and the registered receiver are both in place before the activity starts,
        // so a result broadcast cannot arrive with nothing there to take it.
        this.mListener = listener;
        receiver = new TYBroadcastReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PINPAD);
        // Registered on the application context so the registration outlives an Activity that
        // started the session; TYBroadcastReceiver unregisters it through the same application
        // context.
        getContext().getApplicationContext().registerReceiver(receiver, intentFilter);
        Intent intent = new Intent("com.cylalix.tysecuritypin.keyboard.main");
        // The config bundle is copied into the intent extras for the PIN pad activity to read.
        intent.putExtras(config.getConfig());
        // From an Activity, request code 101 lets that Activity get the activity result; from any
        // other Context, Android requires FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).startActivityForResult(intent, 101);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }

    @Override
    public void startPinPad(PinPadConfig config, ArrayList customKeyBeans, PinPadResultListener listener) {
        this.mListener = listener;
        receiver = new TYBroadcastReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PINPAD);
        getContext().getApplicationContext().registerReceiver(receiver, intentFilter);
        Intent intent = new Intent("com.cylalix.tysecuritypin.keyboard.custom.main");
        intent.putParcelableArrayListExtra("keyInfo", customKeyBeans);
        intent.putExtras(config.getConfig());
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).startActivityForResult(intent, 101);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }

    @Override
    public void cancelPinPad() {
        // Only sends the cancel broadcast and returns at once; the listener learns the outcome,
        // and the receiver is unregistered, only if a result broadcast on PINPAD follows.
        Intent intent = new Intent();
        intent.setAction("com.cylalix.tysecuritypin.cancel");
        this.getContext().sendBroadcast(intent);
    }

    @Override
    public GetSignResponseEntity getSignNum() {
        return mPinPadHelper.getSignNum();
    }

    @Override
    public int updateMainKey(String mainKey, String kcv) {
        // The key's trimmed length must be a multiple of 8: 32 characters pass and 30 return 2. An
        // empty string also passes, since 0 % 8 is 0.
        if (mainKey == null || mainKey.trim().length() % 8 != 0) {
            TYLog.d(TAG, "待更新主秘钥有误");
            return 2;
        }

        // The default 1 covers both a missing helper and a null response; 0x9000 becomes 0 and any
        // other device status is returned as is, e.g. 0x6A80 comes back as 27264.
        int result = 1;
        CommandResponseData data = null;
        if (mPinPadHelper != null) {
            data = mPinPadHelper.updateMainKey(mainKey, kcv);
        }
        if (data != null) {
            result = data.getStatusCode();
            if (result == 0x9000) {
                result = 0;
            }
        }
        return result;
    }

    @Override
    public int updateMainKey(int transferKeyIndex, int mainKeyIndex, String mainKey, String kcv) {
        if (mainKey == null || mainKey.trim().length() % 8 != 0) {
            TYLog.e(TAG, "待更新主秘钥有误");
            return 2;
        }

        int result = 1;
        CommandResponseData data = null;
        if (mPinPadHelper != null) {
            data = mPinPadHelper.updateMainKey(transferKeyIndex, mainKeyIndex, mainKey, kcv);
        }
        if (data != null) {
            result = data.getStatusCode();
            if (result == 0x9000) {
                result = 0;
            }
        }
        return result;
    }

    @Override
    public int updateMainKey(int index, String key) {
        if (key == null || key.trim().length() % 8 != 0) {
            TYLog.e(TAG, "待更新主秘钥有误");
            return 2;
        }

        int result = 1;
        CommandResponseData data = null;
        if (mPinPadHelper != null) {
            data = mPinPadHelper.updateMainKey(index, key);
        }
        if (data != null) {
            result = data.getStatusCode();
            if (result == 0x9000) {
                result = 0;
            }
        }
        return result;
    }

    @Override
    public int updatePlainMainKey(String key) {
        if (key == null || key.trim().length() % 8 != 0) {
            TYLog.d(TAG, "待更新主秘钥有误");
            return 2;
        }
        String str = GPMethods.bytesToHexString(new byte[]{});
        OperationResult result = getPosTerminal().transceive(str);
        if (result.getStatusCode() != 0) {
            return 1;
        }
        str = GPMethods.bytesToHexString(new byte[]{});
        OperationResult result1 = getPosTerminal().transceive(str);
        if (result1.getStatusCode() != 0) {
            return 1;
        }
        byte[] apduHead = new byte[]{};
        byte[] data = GPMethods.str2bytes(key);
        // The key bytes follow a 5-byte header in one buffer, so the buffer is the key length plus
        // 5.
        byte[] apduHeadAndData = new byte[data.length + 5];
        System.arraycopy(apduHead, 0, apduHeadAndData, 0, 5); // 5前4：指令头，5：数据长度
        System.arraycopy(data, 0, apduHeadAndData, 5, data.length);
        str = GPMethods.bytesToHexString(apduHeadAndData);
        OperationResult result2 = getPosTerminal().transceive(str);
        if (result2.getStatusCode() != 0) {
            return 1;
        }
        str = GPMethods.bytesToHexString(new byte[]{});
        OperationResult result3 = getPosTerminal().transceive(str);
        if (result3.getStatusCode() != 0) {
            return 1;
        }
        return 0;
    }

    @Override
    public int updateWorkKey(int index, String workKey, String kcv) {
        if (workKey == null || workKey.trim().length() % 8 != 0) {
            TYLog.d(TAG, "待更新工作秘钥有误");
            return 2;
        }

        int result = 1;
        CommandResponseData data = null;
        if (mPinPadHelper != null) {
            data = mPinPadHelper.updateWorkKey(index, workKey, kcv);
        }
        if (data != null) {
            result = data.getStatusCode();
            if (result == 0x9000) {
                result = 0;
            }
        }
        return result;
    }

    @Override
    public int updateWorkKey(int mainKeyIndex, int workKeyIndex, String workKey, String kcv) {
        if (workKey == null || workKey.trim().length() % 8 != 0) {
            TYLog.e(TAG, "待更新工作秘钥有误");
            return 2;
        }

        int result = 1;
        CommandResponseData data = null;
        if (mPinPadHelper != null) {
            data = mPinPadHelper.updateWorkKey(mainKeyIndex, workKeyIndex, workKey, kcv);
        }
        if (data != null) {
            result = data.getStatusCode();
            if (result == 0x9000) {
                result = 0;
            }
        }
        return result;
    }

    @Override
    public int updateWorkKey(int index, String workKey) {
        if (workKey == null || workKey.trim().length() % 8 != 0) {
            TYLog.e(TAG, "待更新工作秘钥有误");
            return 2;
        }

        int result = 1;
        CommandResponseData data = null;
        if (mPinPadHelper != null) {
            data = mPinPadHelper.updateWorkKey(index, workKey);
        }
        if (data != null) {
            result = data.getStatusCode();
            if (result == 0x9000) {
                result = 0;
            }
        }
        return result;
    }

    @Override
    public int updateTransKey(String transKey) {
        if (transKey == null || transKey.trim().length() % 8 != 0) {
            TYLog.d(TAG, "");
            return 2;
        }

        int result = 1;
        CommandResponseData data = null;
        if (mPinPadHelper != null) {
            data = mPinPadHelper.updateTransKey(transKey);
        }
        if (data != null) {
            result = data.getStatusCode();
            if (result == 0x9000) {
                result = 0;
            }
        }
        return result;
    }

    @Override
    public int updateTransKey(int keyIndex, String transKey) {
        if (transKey == null || transKey.trim().length() % 8 != 0) {
            TYLog.e(TAG, "");
            return 2;
        }

        int result = 1;
        CommandResponseData data = null;
        if (mPinPadHelper != null) {
            data = mPinPadHelper.updateTransKey(keyIndex, transKey);
        }
        if (data != null) {
            result = data.getStatusCode();
            if (result == 0x9000) {
                result = 0;
            }
        }
        return result;
    }

    @Override
    public int selectKeyGroup(int groupIndex) {
        if (groupIndex < 0) {
            TYLog.d(TAG, "不支持的密钥索引");
            return 2;
        }

        int result = 1;
        CommandResponseData data = null;
        if (mPinPadHelper != null) {
            data = mPinPadHelper.selectKeyGroup(groupIndex);
        }
        if (data != null) {
            result = data.getStatusCode();
            if (result == 0x9000) {
                result = 0;
            }
        }
        return result;
    }

    @Override
    public OperationResult getEncPinBlock(int keyIndex, String pin, String pan, int pinFormat) {
        OperationResult result = new OperationResult();

        CommandResponseData data = null;
        if (mPinPadHelper != null) {
            data = mPinPadHelper.getEncPinBlock(keyIndex, pin, pan, pinFormat);
        }
        if (data != null) {
            int resultCode = data.getStatusCode();
            // The response data is cast to String, so the helper must place a String there for
            // this call.
            String pinBlock = (String) data.getData();
            if (resultCode == 0x9000) {
                result.setStatusCode(0);
                if (pinBlock != null && pinBlock.length() > 0) {
                    result.setData(pinBlock);
                }
            } else {
                result.setStatusCode(resultCode);
            }
        }
        return result;
    }

    @Override
    public OperationResult getEncPinBlock(String pin, int mode, int pinFormat, String random, String pan) {
        OperationResult result = new OperationResult();

        CommandResponseData data = null;
        if (mPinPadHelper != null) {
            data = mPinPadHelper.getEncPinBlock(pin, mode, pinFormat, random, pan);
        }
        if (data != null) {
            int resultCode = data.getStatusCode();
            String pinBlock = (String) data.getData();
            if (resultCode == 0x9000) {
                result.setStatusCode(0);
                if (pinBlock != null && pinBlock.length() > 0) {
                    result.setData(pinBlock);
                }
            } else {
                result.setStatusCode(resultCode);
            }
        }
        return result;
    }

    @Override
    public OperationResult calculateMac(int keyIndex, byte[] macData, int algorithm) {
        OperationResult result = new OperationResult();
        if (macData == null || macData.length == 0) {
            TYLog.e(TAG, "待计算数据为空");
            result.setStatusCode(2);
            return result;
        }

        CommandResponseData data = null;
        if (mPinPadHelper != null) {
            data = mPinPadHelper.calculateMac(
                    keyIndex, GPMethods.bytesToHexString(macData), (byte) algorithm);
        }
        if (data != null) {
            int resultCode = data.getStatusCode();
            String mac = (String) data.getData();
            if (resultCode == 0x9000) {
                result.setStatusCode(0);
                if (mac != null && mac.length() > 0) {
                    result.setData(mac);
                }
            } else {
                result.setStatusCode(resultCode);
            }
        }
        return result;
    }

    @Override
    public OperationResult calculateMac(byte[] macData, int algoMode, Object... otherParams) {
        OperationResult result = new OperationResult();
        if (macData == null || macData.length == 0) {
            TYLog.e(TAG, "待计算数据为空");
            result.setStatusCode(2);
            return result;
        }

        String str = null;
        // Only the first extra parameter is used: a String is passed as is and a byte[] is
        // converted to hex. Any other type, or no extras, leaves str null.
        if (otherParams != null && otherParams.length > 0) {
            if (otherParams[0] instanceof String) {
                str = (String) otherParams[0];
            } else if (otherParams[0] instanceof byte[]) {
                str = GPMethods.bytesToHexString((byte[]) otherParams[0]);
            }
        }
        CommandResponseData data = null;
        if (mPinPadHelper != null) {
            data = mPinPadHelper.calculateMac(GPMethods.bytesToHexString(macData), (byte) algoMode, str);
        }
        if (data != null) {
            int resultCode = data.getStatusCode();
            String mac = (String) data.getData();
            if (resultCode == 0x9000) {
                result.setStatusCode(0);
                if (mac != null && mac.length() > 0) {
                    result.setData(mac);
                }
            } else {
                result.setStatusCode(resultCode);
            }
        }
        return result;
    }

    @Override
    public int setInitVector(byte[] initVector) {
        int result = 1;
        CommandResponseData data = null;
        if (mPinPadHelper != null) {
            data = mPinPadHelper.setInitVector(initVector);
        }
        if (data != null) {
            result = data.getStatusCode();
            if (result == 0x9000) {
                result = 0;
            }
        }
        return result;
    }

    @Override
    public int setCipherMode(int cipherMode) {
        int result = 1;
        CommandResponseData data = null;
        if (mPinPadHelper != null) {
            data = mPinPadHelper.setCipherMode(cipherMode);
        }
        if (data != null) {
            result = data.getStatusCode();
            if (result == 0x9000) {
                result = 0;
            }
        }
        return result;
    }

    @Override
    public int setEnAlgorithm(int requiredAlgorithm) {
        int result = 1;
        CommandResponseData data = null;
        if (mPinPadHelper != null) {
            data = mPinPadHelper.setEnAlgorithm(requiredAlgorithm);
        }
        if (data != null) {
            result = data.getStatusCode();
            if (result == 0x9000) {
                result = 0;
            }
        }
        return result;
    }

    @Override
    public OperationResult encryptData(int keyIndex, byte[] plainData, int calMode, byte[]... vector) {
        OperationResult result = new OperationResult();
        if (plainData == null || plainData.length == 0) {
            TYLog.e(TAG, "encryptData params error!");
            result.setStatusCode(2);
            return result;
        }
        // 补齐8位密文
        if (plainData.length % 8 != 0) {
            // Pads to the next multiple of 8 with 0x80 and then zeros. For 13 bytes, iFillLen =
            // (13 / 8 + 1) * 8 - 13 = 3, giving a 16-byte buffer with 0x80 at index 13 and zeros
            // at 14 and 15. Input that is already a multiple of 8 is sent unpadded.
            int iFillLen;
            iFillLen = (plainData.length / 8 + 1) * 8 - plainData.length;

            byte[] buffer;
            buffer = new byte[plainData.length + iFillLen];
            System.arraycopy(plainData, 0, buffer, 0, plainData.length);
            buffer[plainData.length] = (byte) 0x80;

            for (int i = plainData.length + 1; i < buffer.length; i++)
                buffer[i] = (byte) 0x00;

            // Rebinding plainData to the padded copy leaves the caller's array unchanged.
            plainData = buffer;
        }

        CommandResponseData data = null;
        if (mPinPadHelper != null) {
            // vector is the varargs array as received, which is empty when the caller gives no
            // vector.
            data = mPinPadHelper.encryptData(keyIndex, plainData, calMode, vector);
        }
        if (data != null) {
            int resultCode = data.getStatusCode();
            String enData = (String) data.getData();
            if (resultCode == 0x9000) {
                result.setStatusCode(0);
                if (enData != null && enData.length() > 0) {
                    result.setData(enData);
                }
            } else {
                result.setStatusCode(resultCode);
            }
        }

        return result;
    }

    @Override
    public OperationResult encryptData(int keyIndex, int calMode, byte[] plainData) {
        OperationResult result = new OperationResult();
        if (plainData == null || plainData.length == 0) {
            TYLog.e(TAG, "encryptData params error!");
            result.setStatusCode(2);
            return result;
        }
        // 补齐8位密文
        if (plainData.length % 8 != 0) {
            int iFillLen;
            iFillLen = (plainData.length / 8 + 1) * 8 - plainData.length;

            byte[] buffer;
            buffer = new byte[plainData.length + iFillLen];
            System.arraycopy(plainData, 0, buffer, 0, plainData.length);
            buffer[plainData.length] = (byte) 0x80;

            for (int i = plainData.length + 1; i < buffer.length; i++)
                buffer[i] = (byte) 0x00;

            plainData = buffer;
        }

        CommandResponseData data = null;
        if (mPinPadHelper != null) {
            data = mPinPadHelper.encryptData(keyIndex, calMode, plainData);
        }
        if (data != null) {
            int resultCode = data.getStatusCode();
            String enData = (String) data.getData();
            if (resultCode == 0x9000) {
                result.setStatusCode(0);
                if (enData != null && enData.length() > 0) {
                    result.setData(enData);
                }
            } else {
                result.setStatusCode(resultCode);
            }
        }

        return result;
    }

    @Override
    public int clearRSAKeys() {
        CommandResponseData data = null;
        int result1 = 1;
        if (mPinPadHelper != null) {
            data = mPinPadHelper.clearRSAKey((byte) 0x00);
        }
        if (data != null) {
            result1 = data.getStatusCode();
            if (result1 == 0x9000) {
                result1 = 0;
            }
        }
        int result2 = 1;
        if (mPinPadHelper != null) {
            data = mPinPadHelper.clearRSAKey((byte) 0x01);
        }
        if (data != null) {
            result2 = data.getStatusCode();
            if (result2 == 0x9000) {
                result2 = 0;
            }
        }

        if (result1 == 0 && result2 == 0) {
            return 0;
        } else if (result1 != 0) {
            return result1;
        }

        return result2;
    }

    @Override
    public int saveRSAKey(int keyType, byte[] key) {
        if (keyType != 0x00 && keyType != 0x01) { // 公钥私钥标识有误
            TYLog.e(TAG, "写入公钥或私钥类型参数有误");
            return 2;
        }
        if (key == null || key.length == 0) {
            TYLog.e(TAG, "");
            return 2;
        }

        // A CRC-16 of the whole key is appended after the key bytes, so the helper receives
        // key.length plus the CRC's byte length, e.g. 2 more bytes when getCrc16 returns four hex
        // characters.
        String crc16Str = CRC16Util.getCrc16(key, key.length);
        byte[] crc = GPMethods.str2bytes(crc16Str);
        TYLog.e(TAG, "" + GPMethods.bytesToHexString(crc));

        byte[] inputData = new byte[key.length + crc.length];
        System.arraycopy(key, 0, inputData, 0, key.length);
        System.arraycopy(crc, 0, inputData, key.length, crc.length);

        int result = 1;
        CommandResponseData data = null;
        if (mPinPadHelper != null) {
            data = mPinPadHelper.saveRSAKey(keyType, inputData);
        }
        if (data != null) {
            result = data.getStatusCode();
            if (result == 0x9000) {
                result = 0;
            }
        }
        return result;
    }

    @Override
    public OperationResult signRSA(byte[] original) {
        OperationResult result = new OperationResult();
        if (original == null || original.length == 0) {
            TYLog.e(TAG, "待签名的数据为空");
            result.setStatusCode(2);
            return result;
        }
        String strOriginalHash = "";
        String originalHash = null;
        try {
            originalHash = GPMethods.computeHash(original);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (originalHash == null || TextUtils.isEmpty(originalHash)) {
            TYLog.e(TAG, "");
            result.setStatusCode(2);
            return result;
        }
        strOriginalHash += originalHash;
        TYLog.e(TAG, "待签名的数据HASH : " + strOriginalHash);

        // 对hash做 RSA pkcs1v1.5 签名填充: 00 01 FF..FF 00 hash
        byte[] hash = GPMethods.str2bytes(strOriginalHash);
        byte[] temp = new byte[RSA2048_DATA_LEN];

        // The padding fills all but the three marker bytes and the hash: a 32-byte hash gives 256
        // - 3 - 32 = 221 bytes of 0xFF, and 2 + 221 + 1 + 32 = 256.
        byte[] paddingData = new byte[RSA2048_DATA_LEN - 3 - hash.length];
        for (int i = 0; i < paddingData.length; i++) {
            paddingData[i] = (byte) 0xFF;
        }

        int offset = 0;
        temp[offset++] = 0x00;
        temp[offset++] = 0x01;

        System.arraycopy(paddingData, 0, temp, offset, paddingData.length);
        offset += paddingData.length;

        temp[offset++] = 0x00;

        System.arraycopy(hash, 0, temp, offset, hash.length);

        TYLog.i(TAG, "signRSA paddingData : " + GPMethods.bytesToHexString(temp));

        CommandResponseData data = null;
        if (mPinPadHelper != null) {
            data = mPinPadHelper.rsaEncDecData(3, temp);
        }
        if (data != null) {
            int resultCode = data.getStatusCode();
            String strSignature = (String) data.getData();
            if (resultCode == 0x9000) {
                result.setStatusCode(0);
                // Unlike most results in this class, the signature is set even when the returned
                // string is null or empty.
                result.setData(strSignature);
            } else {
                result.setStatusCode(resultCode);
            }
        }
        return result;
    }

    @Override
    public int verifyRSASignature(byte[] original, byte[] signature) {
        if (original == null || original.length == 0) {
            TYLog.e(TAG, "验签的原始数据块为空");
            return 2;
        }
        if (signature == null || signature.length == 0) {
            TYLog.e(TAG, "验签的签名数据块为空");
            return 2;
        }
        String strOriginalHash = "";
        String originalHash = null;
        try {
            originalHash = GPMethods.computeHash(original);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (originalHash == null || TextUtils.isEmpty(originalHash)) {
            TYLog.e(TAG, "");
            return 1;
        }
        strOriginalHash += originalHash;
        TYLog.e(TAG, "验签的原始数据块hash : " + strOriginalHash);

        int result = 1;
        CommandResponseData data = null;
        if (mPinPadHelper != null) {
            // Mode 2 is applied to the signature, and the hex reply is then read as the 00 01
            // FF..FF 00 hash layout that signRSA builds.
            data = mPinPadHelper.rsaEncDecData(2, signature);
        }
        if (data != null) {
            int resultCode = data.getStatusCode();
            if (resultCode == 0x9000) {

                String strHashSignature = (String) data.getData();
                // Searching from index 2 skips the leading 00, so the first "00" found is taken as
                // the separator before the hash. For "0001FFFF00ABCD" the match is at 8 and "ABCD"
                // is compared, ignoring case.
                if (strHashSignature != null && !TextUtils.isEmpty(strHashSignature) &&
                        strOriginalHash.equalsIgnoreCase(strHashSignature.substring(strHashSignature.indexOf("00", 2) + 2))) {
                    result = 0;
                }
            } else {
                result = resultCode;
            }
        }

        // Logs the raw reply and status whenever a response arrived, whether or not the hashes
        // matched.
        if (data != null) {
            TYLog.e(TAG, "CommandResponseData : " + (data.getData() != null ? data.getData() : "null"));
            TYLog.e(TAG, "CommandResponseData : " + data.getStatusCode());
        }
        return result;
    }

    @Override
    public void generateKeyPair(String aliasPrivateKey, int algorithm, int keySize) {
        mPinPadHelper.generateKeyPair(aliasPrivateKey, algorithm, keySize);
    }

    @Override
    public boolean deleteKeyPair(String keyName) {
        return mPinPadHelper.deleteKeyPair(keyName);
    }

    @Override
    public byte[] generateCSR(String keyName, X500Principal principal) {
        return mPinPadHelper.generateCSR(keyName, principal);
    }

    @Override
    public boolean injectPublicKeyCertificate(String alias, String aliasPrivateKey, byte[] bufCert, int dataFormat) {
        return mPinPadHelper.injectPublicKeyCertificate(alias, aliasPrivateKey, bufCert, dataFormat);
    }

    @Override
    public boolean injectRootCertificate(int certType, String alias, byte[] bufCert, int dataFormat) {
        return mPinPadHelper.injectRootCertificate(certType, alias, bufCert, dataFormat);
    }

    @Override
    public byte[] getCertificate(int certType, String alias, int dataFormat) {
        return mPinPadHelper.getCertificate(certType, alias, dataFormat);
    }

    @Override
    public boolean deleteCertificate(int certType, String alias) {
        return mPinPadHelper.deleteCertificate(certType, alias);
    }

    @Override
    public String[] queryCertificates(int certType) {
        return mPinPadHelper.queryCertificates(certType);
    }

    @Override
    public byte[] decrypt(int algorithm, String aliasPrivateKey, byte[] bufCipher) {
        return mPinPadHelper.decrypt(algorithm, aliasPrivateKey, bufCipher);
    }

    @Override
    public byte[] encrypt(int algorithm, String aliasPrivateKey, byte[] bufPlain) {
        return mPinPadHelper.encrypt(algorithm, aliasPrivateKey, bufPlain);
    }

    @Override
    public OperationResult encryptKSN(String ksn, String factor) {
        OperationResult result = new OperationResult();
        if (ksn == null || ksn.length() == 0 ||
                factor == null || factor.length() == 0) {
            TYLog.e(TAG, "");
            result.setStatusCode(2);
            return result;
        }

        byte[] ksnBytes = ksn.getBytes();
        byte[] factorBytes = factor.getBytes();
        CommandResponseData data = null;
        if (mPinPadHelper != null) {
            data = mPinPadHelper.getEncryptedUnionDefinedTerminalSN(ksnBytes, factorBytes);
        }
        if (data != null) {
            int resultCode = data.getStatusCode();
            String ksnData = (String) data.getData();
            if (resultCode == 0x9000) {
                result.setStatusCode(0);
                if (ksnData != null && ksnData.length() > 0) {
                    result.setData(ksnData);
                }
            } else {
                result.setStatusCode(resultCode);
            }
        }
        return result;
    }

    @Override
    public OperationResult encryptDataRSA(byte[] plaintext) {
        OperationResult result = new OperationResult();
        StringBuilder strEncryptData = new StringBuilder();

        if (plaintext == null || plaintext.length == 0) {
            TYLog.e(TAG, "待加密的数据为空");
            result.setStatusCode(2);
            return result;
        }

        // 600 bytes gives ceil(600 / 245f) = 3 groups of 245, 245 and 110 bytes; exactly 245 bytes
        // gives one group.
        int group = (int) Math.ceil((plaintext.length) / 245f);
        TYLog.e(TAG, "encryptData group : " + group);
        for (int i = 0; i < group; i++) {
            byte[] data;
            if (i == group - 1) { // 最后一包数据
                data = new byte[plaintext.length - (i * 245)];
                System.arraycopy(plaintext, i * 245, data, 0, plaintext.length - (i * 245));
            } else { // 不是最后一包数据
                data = new byte[245];
                System.arraycopy(plaintext, i * 245, data, 0, 245);
            }
            OperationResult blockResult = encryptRSA(data);
            // Each block's status is copied over, so after full success it ends as 0; the first
            // failing block stops the loop with its status and empty data.
            result.setStatusCode(blockResult.getStatusCode());
            if (blockResult.getStatusCode() != 0) {
                result.setData("");
                return result;
            }

            strEncryptData.append(blockResult.getData());
            TYLog.i(TAG, "groupIndex : " + i);
            TYLog.i(TAG, "groupResult : " + blockResult.getData());
        }
        result.setData(strEncryptData.toString());
        return result;
    }

    @Override
    public OperationResult decryptDataRSA(byte[] encryptedData) {
        OperationResult result = new OperationResult();
        StringBuilder strOriginalData = new StringBuilder();

        if (encryptedData == null || encryptedData.length == 0) {
            TYLog.e(TAG, "待加密的数据为空");
            result.setStatusCode(2);
            return result;
        }

        int group = (int) Math.ceil((encryptedData.length) / (float) RSA2048_DATA_LEN);
        TYLog.e(TAG, "decryptData group : " + group);
        for (int i = 0; i < group; i++) {
            byte[] data;
            if (i == group - 1) { // 最后一包数据
                data = new byte[encryptedData.length - (i * RSA2048_DATA_LEN)];
                System.arraycopy(encryptedData, i * RSA2048_DATA_LEN, data, 0, encryptedData.length - (i * RSA2048_DATA_LEN));
            } else { // 不是最后一包数据
                data = new byte[RSA2048_DATA_LEN];
                System.arraycopy(encryptedData, i * RSA2048_DATA_LEN, data, 0, RSA2048_DATA_LEN);
            }

            OperationResult blockResult = decryptRSA(data);
            result.setStatusCode(blockResult.getStatusCode());
            if ((blockResult.getStatusCode() != 0)) {
                result.setData("");
                return result;
            }

            strOriginalData.append(blockResult.getData());
            TYLog.i(TAG, "groupIndex : " + i);
            // Recovered data is masked in the log.
            TYLog.i(TAG, "groupResult : ***");
        }
        result.setData(strOriginalData.toString());
        return result;
    }

    @Override
    public OperationResult dukptGetKsn(int dukptKeyIndex) {
        OperationResult result = new OperationResult();

        CommandResponseData data = null;
        if (mPinPadHelper != null) {
            data = mPinPadHelper.dukptGetKsn(dukptKeyIndex);
        }
        if (data != null) {
            int resultCode = data.getStatusCode();
            String ksn = (String) data.getData();
            if (resultCode == 0x9000) {
                result.setStatusCode(0);
                result.setData(ksn);
            } else {
                result.setStatusCode(resultCode);
            }
        }
        return result;
    }

    @Override
    public int dukptUpdateKey(int transferKeyIndex, int keyIndex, int keyType, String keyData, String ksn) {
        // Both the key data and the KSN must be non-empty; no multiple-of-8 rule applies here,
        // unlike the main and work key updates.
        if (keyData == null || keyData.length() == 0 || ksn == null || ksn.length() == 0) {
            TYLog.d(TAG, "待更新秘钥为空");
            return 2;
        }

        int result = 1;
        CommandResponseData data = null;
        if (mPinPadHelper != null) {
            data = mPinPadHelper.dukptUpdateKey(transferKeyIndex, keyIndex, keyType, keyData, ksn);
        }
        if (data != null) {
            result = data.getStatusCode();
            if (result == 0x9000) {
                result = 0;
            }
        }
        return result;
    }

    @Override
    public int dukptKsnIncrease(int dukptKeyIndex) {
        int result = 1;
        CommandResponseData data = null;
        if (mPinPadHelper != null) {
            data = mPinPadHelper.dukptKsnIncrease(dukptKeyIndex);
        }
        if (data != null) {
            result = data.getStatusCode();
            if (result == 0x9000) {
                result = 0;
            }
        }
        return result;
    }

    @Override
    public OperationResult dukptEncrypt(int dukptKeyIndex, int dataType, byte[] data) {
        OperationResult result = new OperationResult();

        CommandResponseData response = null;
        if (mPinPadHelper != null) {
            response = mPinPadHelper.dukptEncrypt(dukptKeyIndex, dataType, data);
        }
        if (response != null) {
            int resultCode = response.getStatusCode();
            String encData = (String) response.getData();
            if (resultCode == 0x9000) {
                result.setStatusCode(0);
                result.setData(encData);
            } else {
                result.setStatusCode(resultCode);
            }
        }
        return result;
    }

    @Override
    public OperationResult getRandom() {
        OperationResult result = new OperationResult();

        CommandResponseData data = null;
        if (mPinPadHelper != null) {
            data = mPinPadHelper.getRandom();
        }
        if (data != null) {
            int resultCode = data.getStatusCode();
            String random = (String) data.getData();
            if (resultCode == 0x9000) {
                result.setStatusCode(0);
                if (random != null && random.length() > 0) {
                    // The random value is logged in full before it is returned.
                    TYLog.d(TAG, "getRandom = " + random);
                    result.setData(random);
                }
            } else {
                result.setStatusCode(resultCode);
            }
        }

        return result;
    }

    @Override
    public OperationResult getKcv(int type, int index, int len) {
        OperationResult result = new OperationResult();

        CommandResponseData data = null;
        if (mPinPadHelper != null) {
            data = mPinPadHelper.getKcv(type, index, len);
        }
        if (data != null) {
            int resultCode = data.getStatusCode();
            String kcv = (String) data.getData();
            if (resultCode == 0x9000) {
                result.setStatusCode(0);
                if (kcv != null && kcv.length() > 0) {
                    result.setData(kcv);
                }
            } else {
                result.setStatusCode(resultCode);
            }
        }
        return result;
    }

    @Override
    public boolean injectPrivateKey(byte[] key, int isCRT) {

        return mPinPadHelper.injectPrivateKey(key, isCRT);
    }

    @Override
    public boolean releaseK21ScreenControl() {
        return mPinPadHelper.releaseK21ScreenControl();
    }

    @Override
    public boolean switchScreenControlToK21(String[] position, int timeout, int minLen, int maxLen) {
        return mPinPadHelper.switchScreenControlToK21(position, timeout, minLen, maxLen);
    }

    // RSA 暗文数据包解密
    private OperationResult decryptRSA(byte[] data) {
        // Runs helper mode 1 on one block, then strips the PKCS#1 v1.5 type 2 padding from the hex
        // reply.
        OperationResult decryptData = new OperationResult();
        if (data == null || data.length == 0) {
            TYLog.e(TAG, "待解密的数据为空");
            decryptData.setStatusCode(2);
            return decryptData;
        }

        CommandResponseData response = null;
        if (mPinPadHelper != null) {
            response = mPinPadHelper.rsaEncDecData(1, data);
        }
        String strDecryptData = null;
        if (response != null) {
            int resultCode = response.getStatusCode();
            // The reply data is kept even when the status is not 0x9000, so the unpadding below
            // runs on whatever came back.
            strDecryptData = (String) response.getData();
            if (resultCode == 0x9000) {
                decryptData.setStatusCode(0);
            } else {
                decryptData.setStatusCode(resultCode);
            }
        }

        String finalData = null;
        if (strDecryptData != null && !TextUtils.isEmpty(strDecryptData)) {
            // Dropping two hex characters removes the leading 00 byte so the zero search does not
            // stop there; the remaining bytes start at the 02 marker.
            finalData = strDecryptData.substring(2);
            byte[] bytes = GPMethods.str2bytes(finalData);
            // 原数据位于填充后的第一个 0x00 分隔符之后
            int index = -1;
            for (int i = 0; i < bytes.length; i++) {
                if (bytes[i] == 0) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                // Each byte is two hex characters, so skipping index + 1 bytes means skipping
                // (index + 1) * 2 characters. For "02AABB004142" the zero is byte 3, leaving
                // "4142"; with no zero byte the data stays unset.
                finalData = finalData.substring((index + 1) * 2);
                decryptData.setData(finalData);
            }
        }

        return decryptData;
    }

    // RSA 加密数据
    private OperationResult encryptRSA(byte[] data) {
        // Builds a 256-byte block of 00 02, padding, 00 and then the data, and has the helper run
        // mode 0 on it.
        OperationResult encryptData = new OperationResult();

        // 对原数据 RSA pkcs1v1.5 padding ,对码元(data)两端做特殊标志处理
        byte[] temp = new byte[RSA2048_DATA_LEN];

        // The padding length is 256 - 3 - data.length, so 245 bytes leaves 8. Data over 253 bytes
        // would make the size negative, which encryptDataRSA avoids by splitting at 245.
        byte[] paddingData = new byte[RSA2048_DATA_LEN - 3 - data.length];
        for (int i = 0; i < paddingData.length; i++) {
            // Each padding byte comes from getNum with bounds 0x01 and 0xFF; no padding byte may
            // be zero, since decryption finds the data at the first 0x00 after the 02 marker.
            paddingData[i] = (byte) GPMethods.getNum(0x01, 0xFF);
        }

        int offset = 0;
        temp[offset++] = 0x00;
        temp[offset++] = 0x02;

        System.arraycopy(paddingData, 0, temp, offset, paddingData.length);
        offset += paddingData.length;

        temp[offset++] = 0x00;

        System.arraycopy(data, 0, temp, offset, data.length);

        TYLog.i(TAG, "encryptDataRSA paddingData : ***");

        CommandResponseData response = null;
        if (mPinPadHelper != null) {
            response = mPinPadHelper.rsaEncDecData(0, temp);
        }
        if (response != null) {
            int resultCode = response.getStatusCode();
            String strOriginalData = (String) response.getData();
            if (resultCode == 0x9000) {
                encryptData.setStatusCode(0);
                // On 0x9000 the ciphertext hex is set as returned, and encryptDataRSA appends it
                // unchanged.
                encryptData.setData(strOriginalData);
            } else {
                encryptData.setStatusCode(resultCode);
            }
        }

        return encryptData;
    }
}
