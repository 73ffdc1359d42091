package com.cylalix.smartpos.tysmartposapi.inner.helper;

import android.util.Log;

import com.cylalix.smartpos.tysmartposapi.inner.api.DeviceApi;
import com.cylalix.smartpos.tysmartposapi.inner.api.TerminalApi;
import com.cylalix.smartpos.tysmartposapi.inner.model.CommandResponseData;
import com.cylalix.smartpos.tysmartposapi.inner.model.GetSignResponseEntity;
import com.cylalix.smartpos.tysmartposapi.inner.model.X500Principal;
import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class PinPadHelper {
    /**
     * Number of working-key slots per key group. Absolute slot numbers are formed as keyGroup *
     * KEY_COUNT + offset, so group 2 with offset 3 gives slot 13.
     */
    public static final int KEY_COUNT = 5;
    private static PinPadHelper mPinPadHelper;
    private final TerminalApi mTerminalApi;
    private final DeviceApi mDeviceApi;
    private final String TAG = getClass().getSimpleName();

    private PinPadHelper(DeviceApi deviceApi, TerminalApi terminalApi) {
        this.mDeviceApi = deviceApi;
        this.mTerminalApi = terminalApi;
    }

    public static PinPadHelper getInstance(DeviceApi deviceApi, TerminalApi terminalApi) {
        if (mPinPadHelper == null) {
            synchronized (PinPadHelper.class) {
                if (mPinPadHelper == null) {
                    // Only the first call builds the instance; DeviceApi and TerminalApi passed on
                    // later calls are ignored, so every caller shares the first pair.
                    mPinPadHelper = new PinPadHelper(deviceApi, terminalApi);
                }
            }
        }
        return mPinPadHelper;
    }

    /**
     * RSA Library
     */
    private KeyPair loadKeyPair(String keyName) {
        try {
            String publicKeyStr = keyName + ".pub";
            String s = mTerminalApi.loadSystemFile(publicKeyStr);
            // The DER bytes come back from the hex text saveKeyPair writes.
            byte[] publicKey = GPMethods.str2bytes(s);
            String privateKeyStr = keyName + ".priv";
            s = mTerminalApi.loadSystemFile(privateKeyStr);
            byte[] privateKey = GPMethods.str2bytes(s);

            // 得到密钥工厂
            KeyFactory kf = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKey);
            PublicKey pub = kf.generatePublic(keySpec);
            PKCS8EncodedKeySpec keySpec2 = new PKCS8EncodedKeySpec(privateKey);
            PrivateKey priv = kf.generatePrivate(keySpec2);

            return new KeyPair(pub, priv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the public key to <keyName>.pub and the private key to <keyName>.priv. Both files hold
     * the DER bytes as hex text.
     */
    private void saveKeyPair(String keyName, KeyPair keyPair) {
        byte[] keyData;
        String saveKeyPublicStr;
        String saveKeyPrivateStr;
        Key privKey = keyPair.getPrivate();
        Key pubKey = keyPair.getPublic();
        // 取公钥
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(pubKey.getEncoded());
        keyData = keySpec.getEncoded();
        saveKeyPublicStr = keyName + ".pub";
        String saveKey = GPMethods.bytesToHexString(keyData);
        mTerminalApi.saveSystemFile(saveKeyPublicStr, saveKey, false);

        PKCS8EncodedKeySpec kePkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(privKey.getEncoded());
        keyData = kePkcs8EncodedKeySpec.getEncoded();
        saveKeyPrivateStr = keyName + ".priv";
        String saveKeyPrivate = GPMethods.bytesToHexString(keyData);
        mTerminalApi.saveSystemFile(saveKeyPrivateStr, saveKeyPrivate, false);
    }

    public void generateKeyPair(String name, int keyUsage, int bits) {
        // An unsupported size is only logged. Generation still runs with the given bits and fails
        // inside the catch if the provider rejects it.
        if (bits != 2048) {
            TYLog.w(TAG, "Unsupport keySize=" + bits);
        }

        KeyPairGenerator keyGen;
        try {
            // A keyUsage other than 1 is only logged; an RSA pair is always generated.
            if (keyUsage != 1) {
                TYLog.e(TAG, "Unsupport algorithm=" + keyUsage);
            }

            keyGen = KeyPairGenerator.getInstance("RSA");
            keyGen.initialize(bits);

            KeyPair keyPair = keyGen.generateKeyPair();
            // This overwrites any existing pair stored under the same name.
            saveKeyPair(name, keyPair);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true as long as neither delete throws; the boolean results of deleteSystemFile are
     * not checked.
     */
    public boolean deleteKeyPair(String keyName) {
        boolean result = false;
        try {
            String publicKey = keyName + ".pub";
            String privateKey = keyName + ".priv";
            mTerminalApi.deleteSystemFile(publicKey);
            mTerminalApi.deleteSystemFile(privateKey);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public byte[] generateCSR(String subject, X500Principal principal) {
        // Not supported; always returns an empty array.
        return new byte[0];
    }

    /**
     * The padding argument is not used; the transformation is always RSA/ECB/PKCS1Padding. It
     * returns null when the key pair cannot be loaded or decryption throws. The data must fit one
     * RSA block of the key size.
     */
    public byte[] decrypt(int padding, String keyName, byte[] data) {
        Cipher cipher;
        // The private key is read from the <keyName>.priv file written by saveKeyPair.
        KeyPair keyPair = loadKeyPair(keyName);
        if (keyPair == null) {
            return null;
        }
        PrivateKey privKey = keyPair.getPrivate();

        try {
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privKey);
            byte[] resultData = cipher.doFinal(data);
            TYLog.d(TAG, "decrypt: " + resultData.length + " bytes");

            return resultData;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Encrypts data on the device. The command is built as: name length (1 byte),
     * name (hex), data length (2 bytes), data.
     */
    public byte[] encrypt(int padding, String keyName, byte[] data) {
        if (mDeviceApi == null) {
            return null;
        }
        // The name length is the character count of keyName, while the name itself is hex-encoded
        // after it.
        String nameLen = GPMethods.Int2HexStr(keyName.length(), 2);
        String dataLen = GPMethods.Int2HexStr(data.length, 4);
        byte[] command = GPMethods.str2bytes(nameLen + GPMethods.str2HexStr(keyName)
                + dataLen + GPMethods.bytesToHexString(data));
        return mDeviceApi.encrypt(padding, command);
    }

    public boolean injectPrivateKey(byte[] privateKey, int padding) {
        // The key is always stored under the fixed name client2048.pem; the padding argument is
        // not used.
        return mTerminalApi.saveSystemFile("client2048.pem", new String(privateKey), false);
    }

    public boolean injectRootCertificate(int index, String subject, byte[] cert, int issuer) {
        // The certificate is stored as <subject>.crt. The index and issuer arguments are not used.
        String certFile = subject + ".crt";
        String certText = new String(cert);
        return mTerminalApi.saveSystemFile(certFile, certText, false);
    }

    public boolean injectPublicKeyCertificate(String subject, String issuer, byte[] cert, int padding) {
        String certFile = subject + ".crt";
        String certText = new String(cert);
        return mTerminalApi.saveSystemFile(certFile, certText, false);
    }

    public boolean deleteCertificate(int index, String filePath) {
        String certPath = filePath + ".crt";
        return mTerminalApi.deleteSystemFile(certPath);
    }

    public byte[] getCertificate(int index, String filePath, int offset) {
        String certPath = filePath + ".crt";
        // Reads <filePath>.crt. The index and offset arguments are not used, and the whole file is
        // returned, or null when there is no such file.
        String s = mTerminalApi.loadSystemFile(certPath);
        return s == null ? null : s.getBytes();

    }

    public String[] queryCertificates(int index) {
        // Lists files matching "pem" whatever the index.
        return mTerminalApi.querySystemFile("pem");
    }

    /*******************************************************************************
     * PinPadApi Implement
    *******************************************************************************/
    /**
     * 选择使用的密钥组索引[主密钥索引] (缺省使用组索引 1 )<br>
     * Select key group index [master key index] (default group index 1)
     *
     * @param keyVersion 密钥组索引 <br>
     *                密钥组索引从 1 开始, 范围 1~9. <br>
     *                缺省使用索引 1 <br>
     *                Key group index from 1, range 1~9. <br>
     *                Default 1
     */
    public CommandResponseData selectKeyGroup(int keyVersion) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.selectKeyGroup(keyVersion);
    }

    /**
     * 获取当前使用的密钥组索引[主密钥索引] (缺省使用组索引 1 )<br>
     * Get current key group index [master key index] (default group index 1)
     */
    public int getKeyGroup() {
        if (mDeviceApi == null) {
            // With no device the same 27904 value is returned that encryptData uses as the status
            // for unsupported data sources. Callers that build slot numbers from this value get
            // large slot numbers instead of a failure.
            return 27904;
        }
        return mDeviceApi.getKeyGroup();
    }

    /**
     * 设置返回PIN Blork的加密模式<br>
     * Set encryption mode for returned PIN Block
     *
     * @param encryMode   得到的Pin Block格式加密模式<br>
     *                    Encrypted mode for getting Pin Block format
     *                    0 : 加密模式(密文返回)Encryption mode (ciphertext return)
     *                    1 : 明文模式 Plain text mode
     */
    public CommandResponseData setCipherMode(int encryMode) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.setCipherMode(encryMode);
    }

    /**
     * 获取键盘随机数<br>
     * Generate random number by keyboard
     */
    public CommandResponseData getRandom() {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.getRandom();
    }

    /**
     * 更新主密钥 - 密钥组索引: 当前使用的密钥组索引[主密钥索引]<br>
     * Update master key - key group index: key group index of current use [master key index]
     *
     * @param currentKey       要更新的密钥被当前密钥加密。（如果原密钥为扩展终<br>
     *                         端密钥，则该密钥原加密模式变为16字节DES算法。<br>
     *                         The key to be updated is encrypted by current key.(If the
     *                         original key is an extended Terminal master key, the original
     *                         encryption mode becomes 16-byte DES algorithm.
     * @param encryKeyProvider 此密钥加密密钥由参考供应商提供。加密模式如下：<br>
     *                         16 byte DES<br>
     *                         16 byte 3DES<br>
     *                         24 byte 3DES<br>
     *                         DES加密16字节密钥，按照原密钥的加密模式。<br>
     *                         The encrypted key ( encrypting which is finished by the reference
     *                         supplier) is encrypted by the following encryption modes :<br>
     *                         16 byte DES<br>
     *                         16 byte 3DES<br>
     *                         24 byte 3DES<br>
     *                         16 bytes are encrypted as DES by 3DES encryption mode.
     */
    public CommandResponseData updateMainKey(String currentKey,
                                             String encryKeyProvider) {
        int keyGroup = getKeyGroup();
        // The current group is both the source and the destination of the master key update.
        return updateMainKey(keyGroup, keyGroup, currentKey, encryKeyProvider);
    }

    public CommandResponseData updateMainKey(int currentKeyGroup, int newKeyGroup,
                                             String currentKey, String encryKeyProvider) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.updateMainKey(currentKeyGroup, newKeyGroup, currentKey, encryKeyProvider);
    }

    public CommandResponseData updateMainKey(int keyGroup, String mainKey) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.updateMainKey(keyGroup, mainKey);
    }

    /**
     * 更新工作密钥 - 密钥组索引: 当前使用的密钥组索引[主密钥索引] <br/>
     * - 密钥索引：工作密钥组中实际的密钥索引<br>
     * Update key - key group index: key group index of current use [master key index]<br/>
     * - key index: actual key index in working key group
     *
     * @param keyNum       密钥索引，范围1~5;(在之前的设备中，密钥索引为1-3)<br>
     *                     密钥1：PIN 密钥<br>
     *                     密钥 2： MAC 密钥<br>
     *                     密钥 3：数据加密密钥<br>
     *                     密钥 4：保留<br>
     *                     密钥 5：保留<br>
     *                     Key index, range 1~5 (in the previous device, the key index is
     *                     1-3)<br>
     *                     Key 1 : PIN key<br>
     *                     Key 2 : MAC key<br>
     *                     Key 3 : Encipher data key<br>
     *                     Key 4 : Reserved<br>
     *                     Key 5 : Reserved
     * @param encryMainKey 要更新的工作密钥被主密钥加密，密钥加密模式是单倍长密钥
     *                     用 3DES 算法加密。<br>
     *                     The key to be updated is encrypted by master key. The key
     *                     encryption mode is encrypted by the 3DES algorithm
     * @param checkValue   密钥校验值，可为空<br>
     *                     Checkvalue of key, can be empty
     */
    public CommandResponseData updateWorkKey(int keyNum, String encryMainKey, String checkValue) {
        int keyGroup = getKeyGroup();
        // This turns the per-group key number into an absolute slot. For group 1 and keyNum 2 that
        // is 1 * 5 + 2 = 7. The four-argument overload receives the slot as is.
        return updateWorkKey(keyGroup, keyGroup * KEY_COUNT + keyNum, encryMainKey, checkValue);
    }

    public CommandResponseData updateWorkKey(int keyGroup, int keyNum, String encryMainKey,
                                             String checkValue) {
        if (mDeviceApi == null) {
            return null;
        }

        return mDeviceApi.updateWorkKey(keyGroup, keyNum, encryMainKey, checkValue);
    }

    public CommandResponseData updateWorkKey(int keyNum, String workKey) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.updateWorkKey(keyNum, workKey);
    }

    /**
     * 获取用户输入的密码PIN BLOCK<br>
     * Get user entered password PIN BLOCK<br>
     *
     * @param workKeyNO              当前使用的密钥组索引[工作密钥索引] 范围 1~5.<br>
     *                            Workingkey index, it is the key index of current key group, the
     *                            range is 1~5
     * @param cardNo               卡号<br>
     *                             Card number
     * @param encrpytedEntryPin    是否加密的密码字符串（第一个字为 1 byte 表示长度：如 PIN 输入 9 个字符, 则表示 09 则长度有
     *                             12 个字节表示，后面接长度的字节表示随机数，后面剩下的 6 个字节表示剩下没有输入则密码不足的地方以 FF
     *                             补齐） 如: 09FFFFFFFFFF31313231323132313231<br>
     *                             It is an encrypted entry PIN string or not(the first byte is 1
     *                             byte and indicates the length. For example, PIN enters 9
     *                             characters, it indicates that 09, the length has 12 bytes, and
     *                             behind the random number with the length of the byte is 6 bytes,
     *                             the rest 6 bytes indicates FF if there was no entry PIN) For
     *                             example: 09FFFFFFFFFF 31313231323132313231
     * @param entryPinLen          密码的长度，范围为 0~12，为 0 时表示不输入密码<br>
     *                             Entry PIN length 0~12, 0 indicates that if there was no entry
     *                             PIN
     */
    public CommandResponseData getEncPinBlock(String cardNo,
                                              int entryPinLen,
                                              int workKeyNO,
                                              String encrpytedEntryPin,
                                              String encryPinKey) {
        int keyGroup = getKeyGroup();
        // The PIN key slot is always offset 2 in the current group, so group 1 gives slot 7.
        // encryPinKey is passed as the entry-PIN string and workKeyNO as the input maximum length.
        // cardNo is passed on; entryPinLen and encrpytedEntryPin are not used.
        return getEncPinBlock(keyGroup * KEY_COUNT + 2, cardNo, encryPinKey, workKeyNO);
    }

    public CommandResponseData getEncPinBlock(int encryKeyNo, String cardNo, String encrpytedEntryPin, int inputMaxLen) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.getEncPinBlock(encryKeyNo, cardNo, encrpytedEntryPin, inputMaxLen);
    }

    /**
     * 使用当前密钥组的工作密钥计算 MAC <br/>
     * Calculate MAC with the working key of the current key group
     *
     * @param macData          MAC data
     * @param generateMacKeyNo MAC calculation mode passed to the device
     * @param initVector       初始化向量(十六进制)，非空时设置明文模式和初始化向量<br>
     *                         Initialization vector (hex); when not empty, cipher mode 1
     *                         and the vector are set first
     */
    public CommandResponseData calculateMac(String macData, int generateMacKeyNo,
                                            String initVector) {
        // The MAC uses offset 0 of the current group, so group 3 gives slot 15.
        int keyNo = getKeyGroup() * KEY_COUNT;
        // The cipher mode and init vector are sent before the MAC command because the device
        // applies them to the next operation. A null or empty vector skips both calls and keeps
        // the device's current settings.
        if (initVector != null && initVector.length() > 0) {
            byte[] vector = GPMethods.str2bytes(initVector);
            setCipherMode(1);
            setInitVector(vector);
        }
        return calculateMac(keyNo, macData, generateMacKeyNo);
    }

    public CommandResponseData calculateMac(int encryKeyNo, String macData, int generateMacKeyNo) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.calculateMac(encryKeyNo, macData, generateMacKeyNo);
    }

    /**
     * 更新传输密钥 - 密钥组索引: 当前使用密钥组索引<br/>
     * Update transport key - key group index: use key group index currently.
     *
     * @param encryTransKey   ANSI9.24-1 16H/24H 密钥,密钥加密密钥由参考供应商提供<br>
     *                         ANSI9.24-116-HEX/24-HEX key, the key encryption key is
     *                         provided by the reference supplier
     */
    public CommandResponseData updateTransKey(String encryTransKey) {
        // The group is read at call time, so an earlier selectKeyGroup changes which group
        // receives the key.
        return updateTransKey(getKeyGroup(), encryTransKey);
    }

    public CommandResponseData updateTransKey(int keyGroupIndex, String encryTransKey) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.updateTransKey(keyGroupIndex, encryTransKey);
    }

    /**
     * 获取指定索引加密数据 - 密钥组索引: 当前使用的密钥组索引[主密钥索引] <br>
     * Get the encrypted data of a specified index with Key group index : key group
     * index of current use [master key index]
     *
     * @param encryKeyNum    指定的数据加密索引<br>
     *                       Specified key index
     * @param plainDataLen   数据明文长度<br>
     *                       Plain text length
     * @param encryPlainData 数据明文<br>
     *                       Unencrypted text
     */
    public CommandResponseData encryptData(int encryKeyNum, int plainDataLen,
                                           byte[] encryPlainData) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.encryptData(encryKeyNum, plainDataLen, encryPlainData);
    }


    /**
     * @param dataSource 需要把数据转成成加密的Block <br>
     *                   2：验证PIN加密Block, 5：验证返回TPK加密Block <br>
     *                   3：MAC 第 1 步, 4：MAC 最后 1 步<br>
     *                   0, 1: 不支持<br>
     *                   The need for conversion data to encrypted Block<br>
     *                   2: Validation of PIN encryption Block, 5: Validation of return TPK encryption Block <br>
     *                   3: MAC Step 1, 4: MAC last 1 step<br>
     *                   0, 1: not supported
     */

    public CommandResponseData encryptData(int dataSource, byte[] encryPlainData, int plainDataLen, byte[]... initVector) {
        // Only the first vararg vector is used. It must be set before the encrypt command so that
        // the device uses it for that command.
        if ((initVector != null) && initVector.length > 0) {
            setCipherMode(1);
            setInitVector(initVector[0]);
        }
        // Sources 0 and 1 return a fixed status without contacting the device.
        if (dataSource == 1) {
            return new CommandResponseData(27904, null);
        } else if (dataSource == 0) {
            return new CommandResponseData(27904, null);
        }
        // Maps each data source to a slot offset inside the current group: 2 gives 1, 3 gives 2, 4
        // gives 0, 5 gives 3. Any other value falls back to offset 4. Source 5 in group 1
        // therefore uses slot 8.
        int keyNo = 4;
        if (dataSource == 3) {
            keyNo = 2;
        } else if (dataSource == 2) {
            keyNo = 1;
        } else if (dataSource == 4) {
            keyNo = 0;
        } else if (dataSource == 5) {
            keyNo = 3;
        }
        int keyGroup = getKeyGroup();
        return encryptData(keyGroup * KEY_COUNT + keyNo, plainDataLen, encryPlainData);
    }

    /**
     * 设置加密初始化向量<br>
     * Set initialization vector for encryption
     *
     * @param initVector 加密初始化向量,最大值：16字节<br>
     *                   Initialization vector of encryption. Maximum value of array is
     *                   16 bytes.
     */
    public CommandResponseData setInitVector(byte[] initVector) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.setInitVector(initVector);
    }

    /**
     * 获取密钥校验值<br>
     * Get the check value of a key
     */
    public CommandResponseData getKcv(int keyGroup, int keyNum, int mode) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.getKcv(keyGroup, keyNum, mode);
    }

    public CommandResponseData dukptUpdateKey(int keyIndex, int keyType, int encryptMode, String keyData, String ksn) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.dukptUpdateKey(keyIndex, keyType, encryptMode, keyData, ksn);
    }

    public CommandResponseData dukptGetKsn(int keyIndex) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.dukptGetKsn(keyIndex);
    }

    public CommandResponseData dukptKsnIncrease(int keyIndex) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.dukptKsnIncrease(keyIndex);
    }

    public CommandResponseData dukptEncrypt(int keyIndex, int mode, byte[] data) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.dukptEncrypt(keyIndex, mode, data);
    }

    /**
     * 计算RSA数据<br>
     * Calculate RSA data
     *
     * @param flag    加解密标志<br>
     *                Encryption and decryption flag
     * @param data 要进行加解密的数据<br>
     *                Data to be encrypted and decrypted
     */
    public CommandResponseData rsaEncDecData(int flag, byte[] data) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.rsaEncDecData(flag, data);
    }

    /**
     * 保存RSA密钥<br>
     * Save RSA key
     *
     * @param keyIndex 密钥组的索引<br>
     *                 Index key of group
     * @param keyData  密钥内容<br>
     *                 Key content
     */
    public CommandResponseData saveRSAKey(int keyIndex, byte[] keyData) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.saveRSAKey(keyIndex, keyData);
    }

    /**
     * 清除密钥<br>
     * clear the key
     *
     * @param keyGroupIndex 密钥组的索引<br>
     *                      key group index
     */
    public CommandResponseData clearRSAKey(byte keyGroupIndex) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.clearRSAKey(keyGroupIndex);
    }

    /**
     * 选择密码属性加密算法
     *
     * @param pin_encryption_algorithm 加密算法<br>
     */
    public CommandResponseData setEnAlgorithm(int pin_encryption_algorithm) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.setEnAlgorithm(pin_encryption_algorithm);
    }

    public CommandResponseData getEncryptedUnionDefinedTerminalSN(byte[] snInfo,
                                                                  byte[] encryptFactor) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.getEncryptedUnionDefinedTerminalSN(snInfo, encryptFactor);
    }

    /**
     * 释放k21的屏幕控制权
     *
     * @return 是否成功
     */
    public boolean releaseK21ScreenControl() {
        if (mDeviceApi == null) {
            return false;
        }
        return mDeviceApi.releaseK21ScreenControl();
    }

    /**
     * 将参数及三个单字节类型值拼接后发送给k21，切换屏幕控制权
     *
     * @param k21_param        参数(十六进制字符串)
     * @param k21id            k21id
     * @param release_Typen    发布类型
     * @param hide_Type        隐藏类型
     * @return                 是否成功
     */
    public boolean switchScreenControlToK21(String[] k21_param, int k21id, int release_Typen, int hide_Type) {
        if (mDeviceApi == null) {
            return false;
        }
        StringBuilder builder = new StringBuilder();
        // A null array throws here; an empty array sends only the three trailing bytes.
        for (String param : k21_param) {
            builder.append(param);
        }
        // Each value is cast to one byte, so only the low 8 bits are kept; 300 becomes 0x2C. The
        // parameter strings must already be hex, because the whole string is converted back to
        // bytes.
        builder.append(GPMethods.bytesToHexString(new byte[]{(byte) k21id})).
                append(GPMethods.bytesToHexString(new byte[]{(byte) release_Typen})).
                append(GPMethods.bytesToHexString(new byte[]{(byte) hide_Type}));
        return mDeviceApi.switchScreenControlToK21(GPMethods.str2bytes(builder.toString()));
    }

    /**
     * 获取设备的签名次数
     *
     * @return 签名次数
     */
    public GetSignResponseEntity getSignNum() {
        if (mDeviceApi == null) {
            return null;
        }
        GetSignResponseEntity getSignResponseEntity = new GetSignResponseEntity();
        byte[] bytes = mDeviceApi.getSignNum();
        if (bytes != null && bytes.length != 0) {
            String hexStr = GPMethods.bytesToHexString(bytes);
            Log.e("TAG", "command response: " + hexStr);
            if (bytes.length == 4) {
                getSignResponseEntity.setButtonID(bytes[1]);
                // Hex characters 4 to 8 are the status bytes at index 2 and 3.
                getSignResponseEntity.setResCode(hexStr.substring(4, 8));
                if (hexStr.startsWith("9000", 4)) {
                    Log.d(TAG, "输入完成");
                } else if (hexStr.startsWith("6985", 4)) {
                    Log.d(TAG, "使用条件不满足，还未打开键盘");
                } else if (hexStr.startsWith("8004", 4)) {
                    Log.d(TAG, "输入超时");
                } else if (hexStr.startsWith("8005", 4)) {
                    Log.d(TAG, "取消");
                } else {
                    // Status codes other than 9000, 6985, 8004 and 8005 mark the entity as needing
                    // another poll. This includes 8900, 8902, 8903 and any unknown code.
                    getSignResponseEntity.setNeedLoop(1);
                    if (hexStr.startsWith("8900", 4)) {
                        Log.d(TAG, "输入中");
                    } else if (hexStr.startsWith("8902", 4)) {
                        Log.d(TAG, "输入超过最大长度");
                    } else if (hexStr.startsWith("8903", 4)) {
                        Log.d(TAG, "输入不足最小长度");
                    }
                }
            } else if (bytes.length == 2) {
                // The 2-byte branch never sets needLoop, so a bare status always ends the polling.
                getSignResponseEntity.setResCode(hexStr);
                Log.d(TAG, "设备只返回了状态码");
                if (hexStr.equals("6985")) {
                    Log.d(TAG, "使用条件不满足，还未打开键盘");
                } else if (hexStr.equals("8004")) {
                    Log.d(TAG, "输入超时");
                } else if (hexStr.equals("8005")) {
                    Log.d(TAG, "取消");
                }
            } else {
                Log.d(TAG, "未知的指令回复");
            }
            // A bare 2-byte status carries no sign count.
            if (bytes.length > 2) {
                getSignResponseEntity.setSignCount(bytes[0]);
            }
        }
        return getSignResponseEntity;
    }
}
