/*
 * Wraps a DeviceApi, plus a TerminalApi for the card-search listener, behind one shared instance
 * for card-reader work. That work covers opening and closing the magnetic, IC and RF channels, IC
 * and PSAM power and APDU exchange, Mifare sector, block and value operations, Ultralight pages,
 * and magnetic track data. Nearly every method returns null or false when no DeviceApi was given.
 * Otherwise it narrows int arguments to bytes and returns the device's CommandResponseData as it
 * comes. openReader and closeReader treat status 0x9000 as success. The static cardAtr keeps the
 * last stored ATR, and getAtr returns it as hex.
 */
package com.cylalix.smartpos.tysmartposapi.inner.helper;

import com.cylalix.smartpos.emv.function.EmvTerminalImpl;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYCardSearchedListener;
import com.cylalix.smartpos.tysmartposapi.inner.api.DeviceApi;
import com.cylalix.smartpos.tysmartposapi.inner.api.TerminalApi;
import com.cylalix.smartpos.service.ATR;
import com.cylalix.smartpos.tysmartposapi.inner.model.CardInfo;
import com.cylalix.smartpos.tysmartposapi.inner.model.CommandResponseData;
import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

import java.util.Arrays;

public class CardReaderHelper {

    private static CardReaderHelper mCardReaderHelper;
    private final TerminalApi mTerminalApi;
    /**
     * The log tag comes from the runtime class name, so it reads "CardReaderHelper".
     */
    private final String TAG = getClass().getSimpleName();

    private final DeviceApi mDeviceApi;
    /**
     * One ATR holder is shared by every caller through the class; it is filled through setAtr.
     */
    public static final CardAtr cardAtr = new CardAtr();

    private CardReaderHelper(DeviceApi deviceApi, TerminalApi terminalApi) {
        mDeviceApi = deviceApi;
        mTerminalApi = terminalApi;
    }


    /**
     * The APIs from the first call are kept for good; arguments passed on later calls are ignored.
     */
    public static CardReaderHelper getInstance(DeviceApi deviceApi, TerminalApi terminalApi) {
        if (mCardReaderHelper == null) {
            synchronized (CardReaderHelper.class) {
                if (mCardReaderHelper == null) {
                    mCardReaderHelper = new CardReaderHelper(deviceApi, terminalApi);
                }
            }
        }
        return mCardReaderHelper;
    }


    public CommandResponseData active() {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.nfcActive();
    }

    public CommandResponseData closePSAMCard(int psamCardNo) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.closePSAMCard(psamCardNo);
    }


    /**
     * Returns true if any of the requested channels was closed successfully.
     */
    public boolean closeReader(boolean isClosedMagCardChannel, boolean isClosedICCardChannel, boolean isClosedRFCardChannel) {
        if (mDeviceApi == null) {
            return false;
        }
        // Every requested channel is tried even after an earlier one fails. For example, if the
        // magnetic close fails and the IC close returns 0x9000, the method still returns true.
        boolean isSuccess = false;
        if (isClosedMagCardChannel) {
            CommandResponseData result = mDeviceApi.closeMsc();
            TYLog.d(TAG, "关闭磁条卡通道:" + (result == null ? "null" : result.getStatusCode()));
            // A null response counts as a failure here and is logged as "null".
            if (result != null && result.getStatusCode() == 0x9000) {
                isSuccess = true;
            } else {
                TYLog.e(TAG, "关闭磁条卡通道失败");
            }
        }

        if (isClosedICCardChannel) {
            CommandResponseData result = mDeviceApi.closeIC();
            TYLog.d(TAG, "关闭IC卡通道:" + (result == null ? "null" : result.getStatusCode()));
            if (result != null && result.getStatusCode() == 0x9000) {
                isSuccess = true;
            } else {
                TYLog.e(TAG, "关闭IC卡通道失败");
            }
        }

        if (isClosedRFCardChannel) {
            CommandResponseData result = mDeviceApi.closeNFC();
            TYLog.d(TAG, "关闭NFC通道:" + (result == null ? "null" : result.getStatusCode()));
            if (result != null && result.getStatusCode() == 0x9000) {
                isSuccess = true;
            } else {
                TYLog.e(TAG, "关闭非接卡通道失败");
            }
        }
        return isSuccess;
    }

    /**
     * Sector and block keep only their low byte, so 256 becomes 0. A value of 300 (0x12C) is sent
     * as 2C 01 00 00.
     */
    public CommandResponseData decreaseValue(int sectorIndex, int blockOfSector, int value) {
        if (mDeviceApi == null) {
            return null;
        }
        // The amount goes as four bytes, least significant first, as the card keeps values.
        return mDeviceApi.decreaseValue((byte) sectorIndex, (byte) blockOfSector,
                new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)});
    }

    /**
     * Returns null when no ATR is stored; otherwise returns the stored bytes as a hex string.
     */
    public String getAtr() {
        if (cardAtr.getAtr() == null) {
            return null;
        }
        return GPMethods.bytesToHexString(cardAtr.getAtr());
    }

    public CommandResponseData getRfCardATR() {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.getRfCardATR();
    }

    public CommandResponseData halt() {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.nfcHalt();
    }

    /**
     * The amount is encoded as in decreaseValue, low byte first; a value of -1 is sent as FF FF FF
     * FF.
     */
    public CommandResponseData increaseValue(int sectorIndex, int blockOfSector, int  value) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.increaseValue((byte) sectorIndex, (byte) blockOfSector,
                new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)});
    }


    public CommandResponseData isCardExists() {
        if (mDeviceApi == null) {
            return null;
        }
        // Always passes the fixed byte 0 to the device.
        return mDeviceApi.isCardExists((byte) 0);
    }

    public boolean isTrackEncrypt(boolean flag) {
        if (mDeviceApi == null) {
            return false;
        }
        return mDeviceApi.isTrackEncrypt(flag);
    }

    public CommandResponseData openPSAMCard(int psamCardNo) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.openPSAMCard(psamCardNo);
    }

    /**
     * Channels open in the order magnetic, IC, RF. When a status other than 0x9000 comes back,
     * every channel is closed, not only the ones already opened, and false is returned; without a
     * DeviceApi nothing opens and false is returned.
     */
    public boolean openReader(boolean isOpenMagCardChannel, boolean isOpenICCardChannel, boolean isOpenRFCardChannel) {
        CommandResponseData result = null;
        // Both flags are cleared before the DeviceApi check, so they are reset even when the call
        // returns false at once.
        EmvTerminalImpl.isRF = false;
        EmvTerminalImpl.isIC = false;
        if (mDeviceApi == null) {
            return false;
        }
        if (isOpenMagCardChannel) {
            if (mDeviceApi != null) {
                result = mDeviceApi.openMsc();

                TYLog.d(TAG, "打开磁条卡通道:" + (result == null ? "null" : result.getStatusCode()));
            }
            // Only a non-null response with a status other than 0x9000 stops the sequence; a null
            // response lets opening continue.
            if (result != null && result.getStatusCode() != 0x9000) {
                // All three channels are asked to close, whatever was requested or already opened.
                closeReader(true, true, true);
                return false;
            }
        }


        if (isOpenICCardChannel) {
            if (mDeviceApi != null) {
                result = mDeviceApi.openIC();
                TYLog.d(TAG, "打开IC卡通道:" + (result == null ? "null" : result.getStatusCode()));
            }

            if (result != null && result.getStatusCode() != 0x9000) {
                closeReader(true, true, true);
                return false;
            }

        }


        if (isOpenRFCardChannel) {
            if (mDeviceApi != null) {
                result = mDeviceApi.openNFC();
                TYLog.d(TAG, "打开NFC通道:" + (result == null ? "null" : result.getStatusCode()));
            }

            if (result != null && result.getStatusCode() != 0x9000) {
                closeReader(true, true, true);
                return false;
            }
        }
        return true;
    }


    public CommandResponseData powerOff() {
        if (mDeviceApi == null) {
            return null;
        }
        // Always passes the fixed byte 0 to the device.
        return mDeviceApi.icPowerOff((byte) 0);
    }


    public CommandResponseData powerOn() {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.icPowerOn((byte) 0);
    }

    public CommandResponseData readBlock(int sectorIndex, int blockOfSector) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.readBlock((byte) sectorIndex, (byte) blockOfSector);
    }

    public CommandResponseData readMifareUltralightCard(int addr) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.readMifareUltralightCard((byte) addr);
    }


    public CommandResponseData readValue(int sectorIndex, int blockOfSector) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.readValue((byte) sectorIndex, (byte) blockOfSector);
    }

    public void setCardSearchedListener(TYCardSearchedListener cardSearchedListener) {
        mTerminalApi.setCardSearchedListener(cardSearchedListener);
    }

    public CommandResponseData subCommonEncTrack2Data(String track2) {
        if (mDeviceApi == null) {
            return null;
        }
        // The key index comes from the device's key group: group 0 gives 1, and group 2 gives 1 +
        // 2 * 5 = 11.
        int keyIndex = 1 + mDeviceApi.getKeyGroup() * 5;
        return subCommonEncTrack2Data(keyIndex, track2);
    }

    public CardInfo subCommonGetMscData() {
        if (mDeviceApi == null) {
            return null;
        }
        // Uses the same key index rule as subCommonEncTrack2Data: 1 + group * 5.
        int keyIndex = 1 + mDeviceApi.getKeyGroup() * 5;
        return subCommonGetMscData(keyIndex);
    }


    public CommandResponseData transmitIC(byte[] apduCommand) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.transmitIC(apduCommand);
    }

    public CommandResponseData transmitPSAM(int psamCardType,byte[] apduCommand) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.transmitPSAM(psamCardType,apduCommand);
    }

    public CommandResponseData transmitRF(byte[] apduCommand) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.transmitRF(apduCommand);
    }

    public CommandResponseData verifyKey(int sectorIndex, byte[] key, int keyType) {
        if (mDeviceApi == null) {
            return null;
        }
        // DeviceApi takes the key type before the key bytes, which is the reverse of this method's
        // parameter order.
        return mDeviceApi.verifyKey((byte) sectorIndex, (byte) keyType, key);
    }

    public CommandResponseData writeBlock(int sectorIndex, int blockOfSector, byte[] buf) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.writeBlock((byte) sectorIndex, (byte) blockOfSector, buf);
    }

    public CommandResponseData writeMifareUltralightCard(int addr, byte[] buf) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.writeMifareUltralightCard((byte) addr, buf);
    }


    public CommandResponseData writeValue(int sectorIndex, int blockOfSector, byte[] value) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.writeValue((byte) sectorIndex, (byte) blockOfSector, value);
    }

    public CommandResponseData subCommonEncTrack2Data(int keyIndex, String track2) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.encryptTrack2Data(keyIndex, track2);
    }

    public CardInfo subCommonGetMscData(int keyIndex) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.getMscDataEx(keyIndex);
    }


    /**
     * Wraps an ATR object and stores only the ATR bytes cut out of a longer response.
     */
    public static class CardAtr {

        private final ATR atr = new ATR();

        public byte[] getAtr() {
            return atr.getAtr();
        }

        /**
         * The input must hold at least five bytes, and the byte at index 4 gives the ATR length
         * that follows from index 5. For example, {b0, b1, b2, b3, 0x03, x, y, z} stores {x, y,
         * z}. A null or shorter input clears the stored ATR.
         */
        public void setAtr(byte[] atr) {
            if (atr == null || atr.length < 5) {
                this.atr.setAtr(null);
                return;
            }
            // Because Java bytes are signed, a length byte of 0 or of 0x80 and above fails this
            // test and clears the ATR. If the length points past the end of the input,
            // Arrays.copyOfRange pads the copy with zero bytes.
            if (atr[4] > 0) {
                this.atr.setAtr(Arrays.copyOfRange(atr, 5, atr[4] + 5));
                return;
            }
            this.atr.setAtr(null);
        }

    }
}
