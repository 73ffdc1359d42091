/*
 * Stand-in for an EMV payment chip card (contact and contactless) put to the cylalix terminal's
 * reader: a SmartCard (see there) holding one application with the data a test or the example
 * gives it. It answers SELECT of the payment system directory (PSE, its directory record kept at
 * SFI 10; PPSE) and of its application (FCI with the label), READ RECORD (the records given,
 * with record()), GET PROCESSING OPTIONS (its AIP and AFL, once the application is selected),
 * GET DATA (the data objects given), VERIFY (its PIN as a plaintext ISO 9564 format 2 block, 3
 * tries), GENERATE AC and EXTERNAL AUTHENTICATE. The cryptogram is a 3DES CBC-MAC (ISO 9797-1
 * method 2 padding) with the card's 16-byte key over the CDOL data, the AIP and the ATC, which
 * each GENERATE AC counts up; the card gives the cryptogram asked for (P1: 00 AAC, 40 TC, 80
 * ARQC). It checks the issuer's ARPC as 3DES(key, ARQC XOR ARC). Answers in format 2 (template 77).
 * sda() personalises static data authentication (EMV book 2): the issuer's key certified with a
 * CA key, the static data signed with the issuer's key.
 */
package com.cylalix.smartpos.device;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EmvCard extends SmartCard {
    private final byte[] key;
    private final Map<Integer, String> data = new HashMap<>();
    private String pin;
    private int pinTries = 3, atc;
    private byte[] arqc;

    /** A card holding the application aid (hex) with its label, AIP and AFL (hex), and its key (hex). */
    public EmvCard(String atr, String uid, String aid, String label, String aip, String afl, String key) {
        super(atr, uid);
        this.key = hex(key + key.substring(0, 16));
        String labelHex = hex(label.getBytes(StandardCharsets.US_ASCII));
        String entry = tlv("61", tlv("4F", aid) + tlv("50", labelHex) + tlv("87", "01"));
        String pse = hex("1PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII));
        String ppse = hex("2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII));
        file(pse, tlv("6F", tlv("84", pse) + tlv("A5", tlv("88", "0A"))));
        record(10, 1, tlv("70", entry));
        file(ppse, tlv("6F", tlv("84", ppse) + tlv("A5", tlv("BF0C", entry))));
        file(aid, tlv("6F", tlv("84", aid) + tlv("A5", tlv("50", labelHex) + tlv("87", "01"))));
        on(0xA8, (c, a) -> !aid.equalsIgnoreCase(c.selected) ? SecureElement.sw(0x6985)
                : a.data.length < 2 || a.data[0] != (byte) 0x83 ? SecureElement.sw(SecureElement.SW_WRONG_LENGTH)
                : SecureElement.ok(hex(tlv("77", tlv("82", aip) + tlv("94", afl)))));
        on(0xCA, (c, a) -> {
            String v = data.get(a.p1 << 8 | a.p2);
            return v == null ? SecureElement.sw(SecureElement.SW_NOT_FOUND)
                    : SecureElement.ok(hex(tlv(String.format("%02x%02x", a.p1, a.p2), v)));
        });
        on(0x20, (c, a) -> {
            if (pin == null || a.p2 != 0x80) return SecureElement.sw(0x6A86);
            if (pinTries == 0) return SecureElement.sw(0x6983);
            String block = ("2" + pin.length() + pin + "FFFFFFFFFFFFFF").substring(0, 16);
            if (Arrays.equals(a.data, hex(block))) {
                pinTries = 3;
                return SecureElement.ok(new byte[0]);
            }
            return SecureElement.sw(0x63C0 | --pinTries);
        });
        // This card always answers the cryptogram type that P1 asks for, and counts the ATC up
        // even then. A real EMV card runs its own risk management and may answer a lower type,
        // such as an ARQC or an AAC when a TC is asked.
        on(0xAE, (c, a) -> {
            int type = a.p1 & 0xC0;
            if (type == 0xC0) return SecureElement.sw(SecureElement.SW_WRONG_P1P2);
            atc++;
            byte[] ac = mac(concat(a.data, hex(aip), new byte[]{(byte) (atc >> 8), (byte) atc}));
            if (type == 0x80) arqc = ac;
            return SecureElement.ok(hex(tlv("77", tlv("9F27", String.format("%02x", type))
                    + tlv("9F36", String.format("%04x", atc)) + tlv("9F26", hex(ac))
                    + tlv("9F10", String.format("06010A03%02x0000", type >> 2)))));
        });
        on(0x82, (c, a) -> {
            if (arqc == null || a.data.length != 10) return SecureElement.sw(0x6985);
            byte[] x = arqc.clone();
            x[0] ^= a.data[8];
            x[1] ^= a.data[9];
            Cipher des = Cipher.getInstance("DESede/ECB/NoPadding");
            des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(this.key, "DESede"));
            return Arrays.equals(Arrays.copyOf(a.data, 8), des.doFinal(x)) ? SecureElement.ok(new byte[0]) : SecureElement.sw(0x6300);
        });
    }

    /** The card's PIN, for offline PIN. */
    public EmvCard pin(String pin) {
        this.pin = pin;
        return this;
    }

    /** A data object GET DATA reads, e.g. the EC balance 9F79. */
    public EmvCard data(int tag, String value) {
        data.put(tag, value);
        return this;
    }

    private byte[] mac(byte[] data) throws Exception {
        byte[] padded = Arrays.copyOf(data, (data.length / 8 + 1) * 8);
        padded[data.length] = (byte) 0x80;
        Cipher des = Cipher.getInstance("DESede/CBC/NoPadding");
        des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"), new IvParameterSpec(new byte[8]));
        byte[] out = des.doFinal(padded);
        return Arrays.copyOfRange(out, out.length - 8, out.length);
    }

    /**
     * The record (70) for static data authentication: the CA key's index (8F), the issuer's key
     * certified with the CA key (90, its remainder 92, its exponent 9F32) and the signed static
     * data (93) over the records given whole (70 ...), which the AFL names for authentication.
     */
    public static String sda(KeyPair ca, int caIndex, KeyPair issuer, String... records) throws Exception {
        int nca = ((RSAPublicKey) ca.getPublic()).getModulus().bitLength() / 8;
        RSAPublicKey ipk = (RSAPublicKey) issuer.getPublic();
        int ni = ipk.getModulus().bitLength() / 8;
        byte[] modulus = unsigned(ipk.getModulus(), ni), exponent = ipk.getPublicExponent().toByteArray();
        byte[] leftmost = Arrays.copyOf(modulus, nca - 36);
        if (ni < nca - 36) Arrays.fill(leftmost, ni, nca - 36, (byte) 0xBB);
        byte[] remainder = ni > nca - 36 ? Arrays.copyOfRange(modulus, nca - 36, ni) : new byte[0];
        byte[] certBody = concat(hex("02ffffffff12490000010101"), new byte[]{(byte) ni, (byte) exponent.length}, leftmost);
        ByteArrayOutputStream signed = new ByteArrayOutputStream();
        for (String record : records) {
            byte[] r = hex(record);
            signed.writeBytes(Arrays.copyOfRange(r, r[1] == (byte) 0x81 ? 3 : 2, r.length));
        }
        byte[] ssadBody = Arrays.copyOf(hex("03010000"), ni - 22);
        Arrays.fill(ssadBody, 4, ni - 22, (byte) 0xBB);
        return tlv("70", tlv("8F", String.format("%02x", caIndex)) + tlv("90", hex(sign(ca, certBody, concat(remainder, exponent))))
                + (remainder.length > 0 ? tlv("92", hex(remainder)) : "") + tlv("9F32", hex(exponent))
                + tlv("93", hex(sign(issuer, ssadBody, signed.toByteArray()))));
    }

    /** 6A, the body, SHA-1 of the body and more, BC; with the private key. */
    private static byte[] sign(KeyPair key, byte[] body, byte[] more) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-1").digest(concat(body, more));
        Cipher rsa = Cipher.getInstance("RSA/ECB/NoPadding");
        rsa.init(Cipher.ENCRYPT_MODE, key.getPrivate());
        return rsa.doFinal(concat(new byte[]{0x6A}, body, hash, new byte[]{(byte) 0xBC}));
    }

    private static byte[] unsigned(BigInteger v, int len) {
        byte[] b = v.toByteArray();
        return Arrays.copyOfRange(b, b.length - len, b.length);
    }

    static String tlv(String tag, String value) {
        int len = value.length() / 2;
        return tag + (len > 0x7F ? String.format("81%02x", len) : String.format("%02x", len)) + value;
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.writeBytes(p);
        return out.toByteArray();
    }
}
