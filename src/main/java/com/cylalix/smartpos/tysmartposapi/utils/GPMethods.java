package com.cylalix.smartpos.tysmartposapi.utils;

import android.os.SystemProperties;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hex, byte and property helpers shared by the SDK. Hex text comes out in lower case.
 */
public class GPMethods {
    /**
     * Digits are lower case, so the hex output does not equal upper-case text under plain equals.
     */
    private static final char[] HEX = "0123456789abcdef".toCharArray();
    /**
     * One SecureRandom is shared by every getNum call.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Lower-case hex of the bytes; null for null. */
    public static String bytesToHexString(byte[] src) {
        return src == null ? null : bytesToHexString(src, src.length);
    }

    /** Lower-case hex of the first len bytes. */
    public static String bytesToHexString(byte[] src, int len) {
        if (src == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // A len past the end of the array is cut to the array's length.
        for (int i = 0; i < Math.min(len, src.length); i++) {
            // The mask drops the sign extension of bytes above 0x7F: 0xAB gives "ab", never a
            // negative index.
            sb.append(HEX[(src[i] >> 4) & 0x0F]).append(HEX[src[i] & 0x0F]);
        }
        return sb.toString();
    }

    /** Hex text to bytes; an odd length is read as if it had a leading '0'. Null or non-hex text gives null. */
    public static byte[] str2bytes(String hex) {
        if (hex == null) {
            return null;
        }
        if (hex.length() % 2 != 0) {
            // Example: "abc" becomes the bytes 0a bc.
            hex = "0" + hex;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                return null;
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    /** Unsigned big-endian value of the bytes: 90 00 gives 0x9000. */
    public static int bytes2Int(byte[] src) {
        int v = 0;
        for (byte b : src) {
            // Bytes beyond the fourth push the first ones out of the int. An empty array gives 0,
            // and a null array throws.
            v = (v << 8) | (b & 0xFF);
        }
        return v;
    }

    /** Hex of v, zero-padded on the left to width characters. */
    public static String Int2HexStr(int v, int width) {
        // Text longer than width is not cut: Int2HexStr(0x12345, 4) gives "12345". A negative v
        // gives its 8 two's-complement digits.
        return padLeft(Integer.toHexString(v), width);
    }

    /** Decimal v, zero-padded on the left to width characters. */
    public static String int2String(int v, int width) {
        return padLeft(Integer.toString(v), width);
    }

    /** Hex text left-padded with '0' to n bytes (2n characters); longer text is returned as it is. */
    public static String paddingLeft0(String hex, int n) {
        return padLeft(hex, 2 * n);
    }

    /** Hex of the text's ASCII bytes: "00" gives "3030". */
    public static String str2HexStr(String text) {
        return bytesToHexString(text.getBytes(StandardCharsets.US_ASCII));
    }

    /**
     * The result is as long as the shorter array, and the rest of the longer array is dropped.
     */
    public static byte[] doXOR(byte[] a, byte[] b) {
        byte[] out = new byte[Math.min(a.length, b.length)];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) (a[i] ^ b[i]);
        }
        return out;
    }

    /**
     * DES (8-byte key) or 3DES (16 or 24-byte key) in ECB mode without padding; mode 0 encrypts,
     * any other mode decrypts. Hex in and out; null when the key or data do not fit.
     */
    public static String desecb(String keyHex, String dataHex, int mode) {
        try {
            byte[] key = str2bytes(keyHex);
            // Key lengths other than 8, 16 or 24 fail at init and end as null.
            String alg = key.length == 8 ? "DES" : "DESede";
            // A two-part 16-byte key K1K2 is widened to K1K2K1, the 24-byte form that DESede
            // takes.
            if (key.length == 16) {
                byte[] k3 = new byte[24];
                System.arraycopy(key, 0, k3, 0, 16);
                System.arraycopy(key, 0, k3, 16, 8);
                key = k3;
            }
            Cipher cipher = Cipher.getInstance(alg + "/ECB/NoPadding");
            cipher.init(mode == 0 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, alg));
            // With NoPadding the data must be a whole number of 8-byte blocks, or doFinal fails
            // and null is returned.
            return bytesToHexString(cipher.doFinal(str2bytes(dataHex)));
        } catch (Exception e) {
            TYLog.e("GPMethods", "desecb: " + e);
            return null;
        }
    }

    /** SHA-256 digest of the data, as hex. */
    public static String computeHash(byte[] data) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        return bytesToHexString(MessageDigest.getInstance("SHA-256").digest(data));
    }

    /** A random int from min to max, both included. */
    public static int getNum(int min, int max) {
        // nextInt needs a positive bound, so a min above max, or a span too wide for an int,
        // throws.
        return min + RANDOM.nextInt(max - min + 1);
    }

    /** The device's system property, or def when it is unset or empty. */
    public static String getProperty(String key, String def) {
        return SystemProperties.get(key, def);
    }

    private static String padLeft(String s, int width) {
        StringBuilder sb = new StringBuilder();
        // Zeros are added only while s is shorter than width.
        for (int i = s.length(); i < width; i++) {
            sb.append('0');
        }
        return sb.append(s).toString();
    }
}
