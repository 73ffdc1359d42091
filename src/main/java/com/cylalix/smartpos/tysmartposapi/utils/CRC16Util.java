package com.cylalix.smartpos.tysmartposapi.utils;

/**
 * CRC-16/CCITT (polynomial 0x1021, start 0xFFFF), used to seal key data sent to the secure element.
 */
public class CRC16Util {

    /** CRC of the first len bytes, as 4 hex characters. */
    public static String getCrc16(byte[] data, int len) {
        // Example: the ASCII digits 123456789 give 29b1.
        int crc = 0xFFFF;
        for (int i = 0; i < len; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                // Bits above the low 16 are dropped by the final mask.
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return GPMethods.Int2HexStr(crc & 0xFFFF, 4);
    }
}
