/*
 * Stand-in for the cylalix terminal's secure element's key store, crypto and keypad (part of the
 * Terminal stand-in). It answers the SDK's PrivateCmd key and crypto commands with javax.crypto:
 * - keys by type and index: transport keys (loaded in clear), main keys (sent encrypted under a
 *   transport key), work keys (encrypted under a main key; slot = group * 5 + key number), each
 *   checked against the key check value sent with it (its first bytes of 3DES(key, 00..00)); DES
 *   or 3DES keys of 8, 16 or 24 bytes; the selected key group (1-15, 1 at start);
 * - the PIN block (ISO 9564 format 0: the PIN field XOR the PAN field, encrypted with a work key;
 *   PIN encryption algorithm 0 = 3DES, 1 = DES with the key's left half), MACs (P1 0 = the
 *   UnionPay ECB MAC, 1 = ANSI X9.9, 2 = ANSI X9.19), data encryption (P1 0 encrypts, 1 decrypts;
 *   cipher mode 0 = ECB, 1 = CBC from the init vector), KCVs (type 0 main, 1 work, 2 transport);
 * - DUKPT (ANSI X9.24-1): a key loaded encrypted under a transport key (P1 0 the initial key, 1
 *   the base derivation key) with its KSN into a slot; the KSN and its counter; encryption with the
 *   current key's PIN (0), MAC (1) or data (2) variant;
 * - an RSA key pair kept on the chip (DER, sealed with a CRC-16/CCITT) for raw RSA (P1 0 public,
 *   1 private, 2 public, 3 private), and RSA with a key pair the app keeps as files (<name>.pub);
 * - the terminal serial number encrypted with the group's data key (key number 3), as text;
 * - the K21 keypad: opened with the PIN lengths, each poll takes the next key the cardholder
 *   presses (cardholderPresses: digits, '#' enter, 'X' cancel), the PIN entered there feeds the
 *   next PIN block asked without one.
 * Status words: no such key 6A 88, key check failed 69 88, bad data 6A 80, not ready 69 85.
 */
package com.cylalix.smartpos.device;

import com.cylalix.smartpos.tysmartposapi.ccid.port.PrivateCmd;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecureKeys {
    public static final int SW_NO_KEY = SecureElement.SW_NOT_FOUND, SW_CHECK_FAILED = 0x6988,
            SW_BAD_DATA = 0x6A80, SW_NOT_READY = 0x6985;
    public static final int KEYS_PER_GROUP = 5, PIN_KEY = 2, DATA_KEY = 3;
    private static final byte[] C0 = SmartCard.hex("c0c0c0c000000000c0c0c0c000000000");
    private static final String[] DUKPT_VARIANTS = {"00000000000000ff00000000000000ff",
            "000000000000ff00000000000000ff00", "0000000000ff00000000000000ff0000"};

    /** A command refused with a status word. */
    static final class Refused extends Exception {
        final int sw;

        Refused(int sw) {
            this.sw = sw;
        }
    }

    private final Terminal t;
    public final Map<Integer, byte[]> transport = new TreeMap<>(), main = new TreeMap<>(), work = new TreeMap<>();
    /** DUKPT slot to {initial key, KSN}. */
    private final Map<Integer, byte[][]> dukpt = new TreeMap<>();
    public int group = 1, algorithm, cipherMode;
    public byte[] iv = new byte[8];
    private PublicKey rsaPublic;
    private PrivateKey rsaPrivate;
    private final SecureRandom random = new SecureRandom();
    private final StringBuilder pressed = new StringBuilder(), typed = new StringBuilder();
    private boolean keypadOpen;
    private int minLen, maxLen;
    private String enteredPin;

    SecureKeys(Terminal terminal) {
        t = terminal;
        on(t.se, PrivateCmd.CmdPinPadSelectKeyGroup, a -> {
            if (a.p1 > 1 || a.p2 > 1) throw new Refused(SecureElement.SW_WRONG_P1P2);
            if (a.p2 == 1) return SecureElement.ok(new byte[]{(byte) (a.p1 == 0 ? group : algorithm)});
            int v = one(a);
            if (a.p1 == 0 ? v < 1 || v > 15 : v > 1) throw new Refused(SW_BAD_DATA);
            if (a.p1 == 0) group = v; else algorithm = v;
            return done();
        });
        on(t.se, PrivateCmd.CommonSubCmdUpdateCipher, a -> {
            if (a.p1 == 1 && a.p2 == 1) {
                if (a.data.length != 8) throw new Refused(SecureElement.SW_WRONG_LENGTH);
                iv = a.data;
            } else if (a.p1 > 1 || a.p2 != 0) {
                throw new Refused(SecureElement.SW_WRONG_P1P2);
            } else {
                cipherMode = a.p1;
            }
            return done();
        });
        on(t.se, PrivateCmd.CmdGetRandom, a -> SecureElement.ok(random(a.ne == 0 ? 8 : a.ne)));
        on(t.se, PrivateCmd.CommonSubCmdUpdateTransferKey, a -> put(transport, a.p2, key(a.data)));
        on(t.se, PrivateCmd.CommonSubCmdUpdateMainKey, a -> put(main, a.p2, unwrap(get(transport, a.p1), a.data)));
        on(t.se, PrivateCmd.CommonSubCmdUpdateWorkKey, a -> put(work, a.p2, unwrap(get(main, a.p1), a.data)));
        on(t.se, PrivateCmd.CommonSubCmdUpdateClearKey, a -> put(store(a.p1), a.p2, key(a.data)));
        on(t.se, PrivateCmd.CommonSubCmdGetKcv, a -> {
            int n = one(a);
            if (n < 1 || n > 8) throw new Refused(SW_BAD_DATA);
            return SecureElement.ok(Arrays.copyOf(kcv(get(store(a.p1), a.p2)), n));
        });
        on(t.se, PrivateCmd.CommonSubCmdGetPinBlock, a -> {
            if (a.p1 >> 1 != 0) throw new Refused(SecureElement.SW_WRONG_P1P2);
            boolean given = (a.p1 & 1) != 0;
            if (given && a.data.length < 8) throw new Refused(SecureElement.SW_WRONG_LENGTH);
            if (!given && enteredPin == null) throw new Refused(SW_NOT_READY);
            byte[] field = given ? Arrays.copyOf(a.data, 8) : pinField(enteredPin);
            enteredPin = given ? enteredPin : null;
            String pan = new String(a.data, given ? 8 : 0, a.data.length - (given ? 8 : 0), StandardCharsets.US_ASCII);
            return SecureElement.ok(pinBlock(a.p2, field, pan));
        });
        on(t.se, PrivateCmd.CommonSubCmdClcMac, a -> SecureElement.ok(mac(a.p1, get(work, a.p2), a.data)));
        on(t.se, PrivateCmd.CommonSubCmdEncrypt, a -> {
            if (a.p1 > 1) throw new Refused(SecureElement.SW_WRONG_P1P2);
            return SecureElement.ok(crypt(a.p1 == 0, get(work, a.p2), blocks(a.data), cipherMode == 1 ? iv : null));
        });
        on(t.se, PrivateCmd.CommonSubCmdUpdateDukpt, this::dukpt);
        on(t.se, PrivateCmd.CommonSubCmdUpdateDukptEncrypt, a -> {
            byte[][] d = dukpt.get(a.p2);
            if (d == null) throw new Refused(SW_NO_KEY);
            if (a.p1 > 2) throw new Refused(SecureElement.SW_WRONG_P1P2);
            byte[] key = xor(sessionKey(d[0], d[1]), SmartCard.hex(DUKPT_VARIANTS[a.p1]));
            if (a.p1 == 2) {
                key = concat(crypt(true, key, Arrays.copyOf(key, 8), null), crypt(true, key, Arrays.copyOfRange(key, 8, 16), null));
            }
            return SecureElement.ok(crypt(true, key, blocks(a.data), null));
        });
        on(t.se, PrivateCmd.CmdUpdateRsaKey, a -> {
            if (a.p1 > 1 || a.p2 > 1) throw new Refused(SecureElement.SW_WRONG_P1P2);
            if (a.p1 == 1) {
                if (a.p2 == 0) rsaPublic = null; else rsaPrivate = null;
                return done();
            }
            int n = a.data.length - 2;
            if (n < 1 || crc16(a.data, n) != ((a.data[n] & 0xFF) << 8 | (a.data[n + 1] & 0xFF))) {
                throw new Refused(SW_CHECK_FAILED);
            }
            byte[] der = Arrays.copyOf(a.data, n);
            try {
                if (a.p2 == 0) rsaPublic = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
                else rsaPrivate = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
            } catch (Exception e) {
                throw new Refused(SW_BAD_DATA);
            }
            return done();
        });
        on(t.se, PrivateCmd.CmdEncDecRsaData, a -> {
            if (a.p1 > 3) throw new Refused(SecureElement.SW_WRONG_P1P2);
            RSAKey key = (RSAKey) (a.p1 % 2 == 0 ? rsaPublic : rsaPrivate);
            if (key == null) throw new Refused(SW_NO_KEY);
            BigInteger n = key.getModulus(), m = new BigInteger(1, a.data);
            if (m.compareTo(n) >= 0) throw new Refused(SW_BAD_DATA);
            BigInteger e = key instanceof RSAPublicKey ? ((RSAPublicKey) key).getPublicExponent()
                    : ((RSAPrivateKey) key).getPrivateExponent();
            byte[] r = m.modPow(e, n).toByteArray();
            byte[] out = new byte[(n.bitLength() + 7) / 8];
            int len = Math.min(r.length, out.length);
            System.arraycopy(r, r.length - len, out, out.length - len, len);
            return SecureElement.ok(out);
        });
        on(t.se, PrivateCmd.CmdHSMEncrypt, a -> {
            int nameLen = a.data.length > 0 ? a.data[0] & 0xFF : 0;
            if (a.data.length < 3 + nameLen) throw new Refused(SW_BAD_DATA);
            String name = new String(a.data, 1, nameLen, StandardCharsets.US_ASCII) + ".pub";
            String der = t.read(name) != null ? t.read(name) : t.read(Terminal.SYSTEM_DIR + name);
            if (der == null) throw new Refused(SW_NO_KEY);
            int len = (a.data[1 + nameLen] & 0xFF) << 8 | (a.data[2 + nameLen] & 0xFF);
            if (a.data.length != 3 + nameLen + len) throw new Refused(SecureElement.SW_WRONG_LENGTH);
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(SmartCard.hex(der))));
            return SecureElement.ok(c.doFinal(a.data, 3 + nameLen, len));
        });
        on(t.se, PrivateCmd.GetEncryptedKSN, a -> {
            byte[] data = Arrays.copyOf(a.data, (a.data.length + 7) / 8 * 8);
            byte[] enc = crypt(true, get(work, group * KEYS_PER_GROUP + DATA_KEY), data, null);
            return SecureElement.ok(SmartCard.hex(enc).toUpperCase().getBytes(StandardCharsets.US_ASCII));
        });
        on(t.se, PrivateCmd.CmdSwitchScreenControlToK21, a -> {
            int n = a.data.length;
            if (n < 3 || a.data[n - 2] < 1 || a.data[n - 2] > a.data[n - 1] || a.data[n - 1] > 12) {
                throw new Refused(SW_BAD_DATA);
            }
            minLen = a.data[n - 2];
            maxLen = a.data[n - 1];
            typed.setLength(0);
            enteredPin = null;
            keypadOpen = true;
            return done();
        });
        on(t.se, PrivateCmd.CmdReleaseK21ScreenControl, a -> {
            keypadOpen = false;
            return done();
        });
        on(t.se, PrivateCmd.CmdGetSignNum, a -> keypadPoll());
    }

    /** The keys kept, by their check values. */
    @Override
    public String toString() {
        synchronized (t.se) {
            StringBuilder sb = new StringBuilder("secure element: key group " + group);
            String[] names = {"transport", "main", "work"};
            for (int type = 0; type < 3; type++) {
                StringJoiner keys = new StringJoiner(", ", ", " + names[type] + " keys {", "}");
                for (Map.Entry<Integer, byte[]> k : (type == 0 ? transport : type == 1 ? main : work).entrySet()) {
                    try {
                        keys.add(k.getKey() + " kcv " + SmartCard.hex(kcv(k.getValue())).substring(0, 6));
                    } catch (Exception e) {
                        keys.add(k.getKey().toString());
                    }
                }
                sb.append(keys);
            }
            for (Map.Entry<Integer, byte[][]> d : dukpt.entrySet()) {
                sb.append(", DUKPT ").append(d.getKey()).append(" KSN ").append(SmartCard.hex(d.getValue()[1]));
            }
            return sb.append(rsaPublic != null || rsaPrivate != null ? ", an RSA key" : "").toString();
        }
    }

    /** Registers a command whose refusals answer their status word. */
    static void on(SecureElement se, PrivateCmd cmd, SecureElement.Command command) {
        se.on(cmd, a -> {
            try {
                return command.answer(a);
            } catch (Refused r) {
                return SecureElement.sw(r.sw);
            }
        });
    }

    /** The keys the cardholder presses on the K21 keypad, in order. */
    public void cardholderPresses(String keys) {
        synchronized (t.se) {
            pressed.append(keys);
        }
    }

    /** One poll of the keypad: [digits typed][key] then 89 00 typing, 90 00 entered, 80 05 cancelled, 80 04 timed out. */
    private byte[] keypadPoll() {
        if (!keypadOpen) return SecureElement.sw(SW_NOT_READY);
        char key = pressed.length() == 0 ? 0 : pressed.charAt(0);
        if (pressed.length() > 0) pressed.deleteCharAt(0);
        int sw;
        if (key == 0 || key == 'X') {
            keypadOpen = false;
            sw = key == 0 ? 0x8004 : 0x8005;
        } else if (key == '#') {
            sw = typed.length() < minLen ? 0x8903 : 0x9000;
            if (sw == 0x9000) {
                enteredPin = typed.toString();
                keypadOpen = false;
            }
        } else if (typed.length() == maxLen) {
            sw = 0x8902;
        } else {
            typed.append(key);
            sw = 0x8900;
        }
        int button = key == '#' ? 0x0D : key == 'X' ? 0x1B : key == 0 ? 0 : key - '0';
        return new byte[]{(byte) typed.length(), (byte) button, (byte) (sw >> 8), (byte) sw};
    }

    /** The PIN block the PIN-pad app makes for the PIN typed on it: the group's PIN key, no PAN. */
    public byte[] pinPadBlock(String pin) throws Exception {
        synchronized (t.se) {
            return pinBlock(group * KEYS_PER_GROUP + PIN_KEY, pinField(pin), "");
        }
    }

    byte[] random(int n) {
        byte[] r = new byte[n];
        random.nextBytes(r);
        return r;
    }

    /** Card data encrypted with a work key (3DES-ECB, padded with FF). */
    byte[] encrypt(int slot, byte[] data) throws Exception {
        byte[] padded = Arrays.copyOf(data, (data.length + 7) / 8 * 8);
        Arrays.fill(padded, data.length, padded.length, (byte) 0xFF);
        return crypt(true, get(work, slot), padded, null);
    }

    private byte[] dukpt(SecureElement.Apdu a) throws Exception {
        if (a.p1 <= 1) {
            if (a.data.length != 27) throw new Refused(SecureElement.SW_WRONG_LENGTH);
            byte[] ksn = Arrays.copyOfRange(a.data, 1, 11);
            byte[] key = crypt(false, get(transport, a.p2), Arrays.copyOfRange(a.data, 11, 27), null);
            dukpt.put(a.data[0] & 0xFF, new byte[][]{a.p1 == 1 ? initialKey(key, ksn) : key, ksn});
            return done();
        }
        byte[][] d = dukpt.get(a.p2);
        if (a.p1 > 3) throw new Refused(SecureElement.SW_WRONG_P1P2);
        if (d == null) throw new Refused(SW_NO_KEY);
        if (a.p1 == 3) return SecureElement.ok(d[1].clone());
        int counter = counter(d[1]) + 1;
        if (counter > 0x1FFFFF) throw new Refused(SW_NOT_READY);
        d[1][7] = (byte) (d[1][7] & 0xE0 | counter >> 16);
        d[1][8] = (byte) (counter >> 8);
        d[1][9] = (byte) counter;
        return done();
    }

    private byte[] pinBlock(int slot, byte[] field, String pan) throws Exception {
        int len = field[0] & 0x0F;
        if ((field[0] & 0xF0) != 0 || len < 4 || len > 12 || !pan.matches("\\d*")) throw new Refused(SW_BAD_DATA);
        String digits = pan.length() > 1 ? pan.substring(0, pan.length() - 1) : "";
        digits = "000000000000" + digits;
        byte[] block = xor(field, SmartCard.hex("0000" + digits.substring(digits.length() - 12)));
        byte[] key = get(work, slot);
        return crypt(true, algorithm == 1 ? Arrays.copyOf(key, 8) : key, block, null);
    }

    private byte[] mac(int algorithm, byte[] key, byte[] data) throws Exception {
        byte[] d = Arrays.copyOf(data, (data.length + 7) / 8 * 8);
        byte[] start = cipherMode == 1 ? iv : new byte[8];
        if (d.length == 0) throw new Refused(SecureElement.SW_WRONG_LENGTH);
        if (algorithm == 0) {
            byte[] x = new byte[8];
            for (int i = 0; i < d.length; i++) x[i % 8] ^= d[i];
            byte[] text = SmartCard.hex(x).toUpperCase().getBytes(StandardCharsets.US_ASCII);
            byte[] e = crypt(true, key, xor(crypt(true, key, Arrays.copyOf(text, 8), null), Arrays.copyOfRange(text, 8, 16)), null);
            return Arrays.copyOf(SmartCard.hex(e).toUpperCase().getBytes(StandardCharsets.US_ASCII), 8);
        }
        if (algorithm > 2) throw new Refused(SecureElement.SW_WRONG_P1P2);
        byte[] cbc = crypt(true, algorithm == 1 ? key : Arrays.copyOf(key, 8), d, start);
        byte[] last = Arrays.copyOfRange(cbc, cbc.length - 8, cbc.length);
        if (algorithm == 2 && key.length > 8) {
            last = crypt(true, Arrays.copyOf(key, 8), crypt(false, Arrays.copyOfRange(key, 8, 16), last, null), null);
        }
        return last;
    }

    /** The ANSI X9.24-1 initial key from the base derivation key and the KSN. */
    private static byte[] initialKey(byte[] bdk, byte[] ksn) throws Exception {
        byte[] reg = Arrays.copyOf(ksn, 8);
        reg[7] &= (byte) 0xE0;
        return concat(crypt(true, bdk, reg, null), crypt(true, xor(bdk, C0), reg, null));
    }

    /** The current transaction key: one non-reversible derivation per counter bit set, high bit first. */
    private static byte[] sessionKey(byte[] initial, byte[] ksn) throws Exception {
        byte[] key = initial;
        byte[] reg = Arrays.copyOfRange(ksn, 2, 10);
        reg[5] &= (byte) 0xE0;
        reg[6] = reg[7] = 0;
        int counter = counter(ksn);
        for (int bit = 0x100000; bit > 0; bit >>= 1) {
            if ((counter & bit) != 0) {
                reg[5] |= (byte) (bit >> 16);
                reg[6] |= (byte) (bit >> 8);
                reg[7] |= (byte) bit;
                key = concat(half(xor(key, C0), reg), half(key, reg));
            }
        }
        return key;
    }

    private static byte[] half(byte[] key, byte[] reg) throws Exception {
        byte[] right = Arrays.copyOfRange(key, 8, 16);
        return xor(crypt(true, Arrays.copyOf(key, 8), xor(reg, right), null), right);
    }

    private static int counter(byte[] ksn) {
        return (ksn[7] & 0x1F) << 16 | (ksn[8] & 0xFF) << 8 | ksn[9] & 0xFF;
    }

    /** The first bytes of 3DES(key, 00..00). */
    static byte[] kcv(byte[] key) throws Exception {
        return crypt(true, key, new byte[8], null);
    }

    /** DES (8-byte key) or 3DES (16 or 24), ECB, or CBC from iv. */
    static byte[] crypt(boolean encrypt, byte[] key, byte[] data, byte[] iv) throws Exception {
        String alg = key.length == 8 ? "DES" : "DESede";
        Cipher c = Cipher.getInstance(alg + (iv == null ? "/ECB/NoPadding" : "/CBC/NoPadding"));
        SecretKeySpec k = new SecretKeySpec(key.length == 16 ? concat(key, Arrays.copyOf(key, 8)) : key, alg);
        if (iv == null) c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, k);
        else c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, k, new IvParameterSpec(iv));
        return c.doFinal(data);
    }

    /** A key sent under another key: [key length][key encrypted][check length][check value]. */
    private static byte[] unwrap(byte[] kek, byte[] d) throws Exception {
        int lk = d.length > 0 ? d[0] & 0xFF : 0;
        if (d.length < 2 + lk || d.length != 2 + lk + (d[1 + lk] & 0xFF)) throw new Refused(SW_BAD_DATA);
        byte[] key = key(crypt(false, kek, blocks(Arrays.copyOfRange(d, 1, 1 + lk)), null));
        byte[] check = Arrays.copyOfRange(d, 2 + lk, d.length);
        if (!Arrays.equals(check, Arrays.copyOf(kcv(key), check.length))) throw new Refused(SW_CHECK_FAILED);
        return key;
    }

    private Map<Integer, byte[]> store(int type) throws Refused {
        if (type > 2) throw new Refused(SecureElement.SW_WRONG_P1P2);
        return type == 0 ? main : type == 1 ? work : transport;
    }

    private static byte[] get(Map<Integer, byte[]> keys, int index) throws Refused {
        byte[] key = keys.get(index);
        if (key == null) throw new Refused(SW_NO_KEY);
        return key;
    }

    private static byte[] put(Map<Integer, byte[]> keys, int index, byte[] key) {
        keys.put(index, key);
        return done();
    }

    private static byte[] key(byte[] key) throws Refused {
        if (key.length != 8 && key.length != 16 && key.length != 24) throw new Refused(SecureElement.SW_WRONG_LENGTH);
        return key;
    }

    private static byte[] blocks(byte[] data) throws Refused {
        if (data.length == 0 || data.length % 8 != 0) throw new Refused(SecureElement.SW_WRONG_LENGTH);
        return data;
    }

    private static int one(SecureElement.Apdu a) throws Refused {
        if (a.data.length != 1) throw new Refused(SecureElement.SW_WRONG_LENGTH);
        return a.data[0] & 0xFF;
    }

    /** ISO 9564 format 0 PIN field: 0, the length, the digits, F filler. */
    static byte[] pinField(String pin) {
        return SmartCard.hex(("0" + Integer.toHexString(pin.length()) + pin + "ffffffffffffff").substring(0, 16));
    }

    private static int crc16(byte[] data, int len) {
        int crc = 0xFFFF;
        for (int i = 0; i < len; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
        }
        return crc & 0xFFFF;
    }

    private static byte[] xor(byte[] a, byte[] b) {
        byte[] r = a.clone();
        for (int i = 0; i < r.length; i++) r[i] ^= b[i];
        return r;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    private static byte[] done() {
        return SecureElement.ok(new byte[0]);
    }
}
