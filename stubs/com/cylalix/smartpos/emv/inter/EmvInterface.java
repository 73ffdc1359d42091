/*
 * Stand-in for the cylalix terminal's native EMV kernel, the JNI library behind this class (no
 * package serves it). A plain kernel that works from what it is given: the terminal side
 * (EmvTerminalInter), the transaction block EmvProcessImpl builds, the terminal's AIDs and CAPKs,
 * the card's answers and the host's. It keeps them all as tags (read back whole: tag, length,
 * value) and runs a transaction through the terminal's callbacks, in order:
 * - kernel config (9F35, 9F33, 9F40, 9F1A, 5F2A, DF69), then the block's tags;
 * - application selection: the terminal's AIDs, the card's directory (PSE for a contact card,
 *   read with READ RECORD; PPSE contactless), or else each AID selected in turn; the cardholder
 *   chooses when several match (emvAppConfirm, 1 = the first); SELECT of the one chosen; all APDUs
 *   through emvCardTransmit, answers in format 2 (template 77);
 * - GET PROCESSING OPTIONS with the PDOL, READ RECORD of each AFL entry, card number confirm;
 * - static data authentication when the AIP offers it: the CAPK, RSA recovery of the issuer
 *   certificate and of the signed static data, SHA-1 of each (EMV book 2), TVR bits on failure;
 * - the expiry date; the card's CVM list (8E): offline plaintext PIN (VERIFY, with emvDispMsg
 *   80 wrong, 81 last try, 82 right, 83 blocked), online PIN (kept as tag 99; contactless: CVM 32
 *   in the result, EmvProcessImpl asks), signature, no CVM; 9F34 and the TVR as they come out;
 * - the floor limit (9F1B of the AID, 0 when absent), then GENERATE AC with the CDOL1: an ARQC
 *   when the merchant forces the transaction online or the amount reaches the floor limit, else a
 *   TC. The status is the card's answer: 16 TC (approved), 48 ARQC (online), 32 AAC (declined).
 *   The random number (9F37) is asked when a DOL first wants it; without one the step fails.
 * After the host's answer (8A, 91, scripts 71 and 72): EXTERNAL AUTHENTICATE with 91, the scripts'
 * commands (86), and GENERATE AC with the CDOL2 asking for a TC when 8A is "00", else an AAC. The
 * EC balance is read with GET DATA (9F79, 9F77, 9F51). Left out: dynamic and combined data
 * authentication, action codes, the transaction log, torn transactions, the contactless kernels'
 * own flows. Failing steps answer -1 with the command (result[4]), the error (result[6]: 1 data
 * missing, 3 the card refused) and the card's status word.
 */
package com.cylalix.smartpos.emv.inter;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmvInterface {
    private static final byte[] PSE = "1PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] PPSE = "2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII);
    private static EmvInterface instance;

    private EmvTerminalInter terminal;
    private final Map<Integer, byte[]> tlvs = new HashMap<>();
    /** Card type, status, start code, CVM, command, three error levels, SW1 SW2, receipt count. */
    private final byte[] result = new byte[11];
    private byte[] params = new byte[256];
    private boolean contactless;
    private ByteArrayOutputStream staticData = new ByteArrayOutputStream();
    /** The card's last answer without its status word. */
    private byte[] resp = new byte[0];

    public static synchronized EmvInterface getInstance() {
        if (instance == null) {
            instance = new EmvInterface();
        }
        return instance;
    }

    public void emvImplenmentsInit(EmvTerminalInter terminal) {
        this.terminal = terminal;
    }

    /** A new transaction: the tags of the last one are dropped, the terminal's config read. */
    public synchronized int emvKernelInit() {
        tlvs.clear();
        Arrays.fill(result, (byte) 0);
        if (terminal == null) {
            return -1;
        }
        byte[] cfg = new byte[17];
        int ret = terminal.emvKernelConfig(cfg);
        put(0x9F35, cfg, 0, 1);
        put(0x9F33, cfg, 1, 3);
        put(0x9F40, cfg, 4, 5);
        put(0x9F1A, cfg, 9, 2);
        put(0x5F2A, cfg, 11, 2);
        put(0xDF69, cfg, 13, 1);
        return ret;
    }

    public synchronized int emvSetTlv(int tag, byte[] value) {
        if (value == null) {
            return -1;
        }
        tlvs.put(tag, value.clone());
        return 0;
    }

    /** The tag as stored, encoded whole (tag, BER length, value); null when it is not there. */
    public synchronized byte[] emvGetTlv(int tag) {
        byte[] value = tlvs.get(tag);
        if (value == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (tag > 0xFF) {
            out.write(tag >> 8);
        }
        out.write(tag);
        if (value.length > 0xFF) {
            out.write(0x82);
            out.write(value.length >> 8);
        } else if (value.length > 0x7F) {
            out.write(0x81);
        }
        out.write(value.length);
        out.write(value, 0, value.length);
        return out.toByteArray();
    }

    public synchronized byte[] emvGetKernelProcessResult() {
        return result.clone();
    }

    /** The whole transaction up to the first GENERATE AC. */
    public synchronized int emvProcess(byte[] params) {
        int r = emvApplicationSelection(params);
        if (r == 0) r = emvApplicationInit();
        if (r == 0) r = emvReadApplicationData();
        if (r == 0) r = emvOfflineDataAuthentication();
        if (r == 0) r = emvProcessingRestrictions();
        if (r == 0) r = emvCardholderVerification();
        if (r == 0) r = emvTerminalRiskManagement();
        if (r == 0) r = emvTerminaAacionAnalysis();
        return r;
    }

    /**
     * The block: flow, card mode (1 contactless), card auth, EC, force online, force online PIN,
     * card confirm, restart, 9C, 5F36, merchant name (41), 9F41 (3), 9F02 (6), 9F03 (6), 5F2A (2),
     * 9A (3), 9F21 (3), 9F16 (15), 9F1C (8), then at 97 the length of the extension's TLVs.
     */
    public synchronized int emvApplicationSelection(byte[] params) {
        this.params = params;
        contactless = params[1] == 1;
        result[0] = (byte) (contactless ? 7 : 1);
        put(0x9C, params, 8, 1);
        put(0x5F36, params, 9, 1);
        put(0x9F41, params, 51, 3);
        put(0x9F02, params, 54, 6);
        put(0x9F03, params, 60, 6);
        if (params[66] != 0 || params[67] != 0) put(0x5F2A, params, 66, 2);
        put(0x9A, params, 68, 3);
        put(0x9F21, params, 71, 3);
        if (!zero(params, 74, 15)) put(0x9F16, params, 74, 15);
        if (!zero(params, 89, 8)) put(0x9F1C, params, 89, 8);
        keep(Arrays.copyOfRange(params, 98, 98 + (params[97] & 0xFF)));
        tlvs.put(0x95, new byte[5]);
        tlvs.put(0x9B, new byte[2]);
        return select();
    }

    private int select() {
        List<byte[]> aids = new ArrayList<>();
        byte[] buf = new byte[1024];
        for (int i = 0, n; (n = terminal.emvGetTerminalAID(i, buf)) > 0; i++) {
            aids.add(Arrays.copyOf(buf, n));
        }
        // the card's directory entries (61), else the terminal's AIDs it answers to
        List<byte[]> entries = new ArrayList<>();
        if (send(1, apdu(0x00, 0xA4, 4, 0, contactless ? PPSE : PSE)) == 0x9000) {
            Map<Integer, byte[]> fci = new HashMap<>();
            walk(resp, fci, entries);
            byte[] sfi = fci.get(0x88);
            for (int rec = 1; sfi != null && send(1, apdu(0x00, 0xB2, rec, sfi[0] << 3 | 4, null)) == 0x9000; rec++) {
                walk(resp, new HashMap<>(), entries);
            }
        }
        for (int i = 0; entries.isEmpty() && i < aids.size(); i++) {
            byte[] aid = flat(aids.get(i)).get(0x9F06);
            if (aid != null && send(1, apdu(0x00, 0xA4, 4, 0, aid)) == 0x9000) {
                Map<Integer, byte[]> fci = flat(resp);
                entries.add(concat(tlv(0x4F, fci.getOrDefault(0x84, aid)), tlv(0x50, fci.getOrDefault(0x50, new byte[0]))));
            }
        }
        // the card's applications the terminal has: its AID, its label, the terminal's AID entry
        List<byte[][]> found = new ArrayList<>();
        for (byte[] entry : entries) {
            Map<Integer, byte[]> app = flat(entry);
            for (byte[] aid : aids) {
                byte[] a = app.get(0x4F), t = flat(aid).get(0x9F06);
                if (a != null && t != null && a.length >= t.length && Arrays.equals(Arrays.copyOf(a, t.length), t)) {
                    found.add(new byte[][]{a, app.getOrDefault(0x50, new byte[0]), aid});
                    break;
                }
            }
        }
        if (found.isEmpty()) {
            return fail(1);
        }
        int chosen = 0;
        if (found.size() > 1) {
            ByteArrayOutputStream labels = new ByteArrayOutputStream();
            for (byte[][] app : found) labels.writeBytes(tlv(0x50, app[1]));
            byte[] sel = new byte[1];
            if (terminal.emvAppConfirm(found.size(), labels.toByteArray(), sel) != 0 || sel[0] < 1 || sel[0] > found.size()) {
                return -1;
            }
            chosen = sel[0] - 1;
        }
        if (send(2, apdu(0x00, 0xA4, 4, 0, found.get(chosen)[0])) != 0x9000) {
            return fail(3);
        }
        keep(found.get(chosen)[2]);
        keep(resp);
        tlvs.put(0x4F, found.get(chosen)[0]);
        return 0;
    }

    /** GET PROCESSING OPTIONS: the AIP (82) and AFL (94). */
    public synchronized int emvApplicationInit() {
        byte[] pdol = dol(0x9F38);
        if (pdol == null) {
            return fail(1);
        }
        if (send(3, apdu(0x80, 0xA8, 0, 0, concat(new byte[]{(byte) 0x83, (byte) pdol.length}, pdol))) != 0x9000) {
            return fail(3);
        }
        keep(resp);
        return tlvs.containsKey(0x82) && tlvs.containsKey(0x94) ? 0 : fail(1);
    }

    /** READ RECORD of each AFL entry; the first records it names for authentication are kept for it. */
    public synchronized int emvReadApplicationData() {
        byte[] afl = tlvs.get(0x94);
        staticData = new ByteArrayOutputStream();
        for (int i = 0; i + 4 <= afl.length; i += 4) {
            int sfi = (afl[i] & 0xFF) >> 3;
            for (int rec = afl[i + 1]; rec <= afl[i + 2]; rec++) {
                if (send(4, apdu(0x00, 0xB2, rec, sfi << 3 | 4, null)) != 0x9000 || resp.length == 0 || resp[0] != 0x70) {
                    return fail(3);
                }
                keep(resp);
                if (rec < afl[i + 1] + afl[i + 3]) {
                    staticData.writeBytes(sfi <= 10 ? flatValue(resp) : resp);
                }
            }
        }
        byte[] pan = tlvs.get(0x5A);
        if (pan == null) {
            return fail(1);
        }
        if (params[6] == 1 && terminal.emvCardNoConfirm(hex(pan).getBytes(StandardCharsets.US_ASCII)) != 0) {
            return -1;
        }
        return 0;
    }

    /** Static data authentication when the AIP offers it and the card gave its data. */
    public synchronized int emvOfflineDataAuthentication() {
        if ((tlvs.get(0x82)[0] & 0x40) == 0 || !tlvs.containsKey(0x8F) || !tlvs.containsKey(0x90) || !tlvs.containsKey(0x93)) {
            bit(0x95, 0, 0x80);
            return 0;
        }
        bit(0x9B, 0, 0x80);
        if (!sda()) {
            bit(0x95, 0, 0x40);
        }
        return 0;
    }

    private boolean sda() {
        byte[] mod = new byte[248], exp = new byte[3];
        int n = terminal.emvGetTerminalCapk(Arrays.copyOf(tlvs.get(0x4F), 5), tlvs.get(0x8F)[0] & 0xFF, mod, exp);
        if (n <= 0) {
            return false;
        }
        // The terminal gives the modulus length only; an EMV exponent (3 or 65537) ends in a non-zero byte.
        int e = exp.length;
        while (e > 1 && exp[e - 1] == 0) e--;
        byte[] cert = recover(tlvs.get(0x90), Arrays.copyOf(exp, e), Arrays.copyOf(mod, n), 2);
        byte[] rem = tlvs.getOrDefault(0x92, new byte[0]), ie = tlvs.get(0x9F32);
        if (cert == null || ie == null) {
            return false;
        }
        int ni = cert[13] & 0xFF;
        byte[] ipk = concat(Arrays.copyOfRange(cert, 15, 15 + Math.min(ni, n - 36)), rem);
        if (ipk.length != ni || !hashed(cert, concat(rem, ie))) {
            return false;
        }
        byte[] signed = recover(tlvs.get(0x93), ie, ipk, 3);
        return signed != null && hashed(signed, concat(staticData.toByteArray(),
                tlvs.containsKey(0x9F4A) ? tlvs.get(0x82) : new byte[0]));
    }

    /** The data the key recovers from the signature: 6A, the format, ..., BC; null otherwise. */
    private byte[] recover(byte[] sig, byte[] e, byte[] n, int format) {
        if (sig == null || sig.length != n.length) {
            return null;
        }
        byte[] r = new byte[n.length];
        boolean ok = terminal.emvAlgRsaPuk(r, sig, e, n) == 0 && r[0] == 0x6A && r[1] == format && r[n.length - 1] == (byte) 0xBC;
        return ok ? r : null;
    }

    /** The SHA-1 before the trailer is that of the data between header and hash, then more. */
    private boolean hashed(byte[] rec, byte[] more) {
        byte[] hash = new byte[20];
        return terminal.emvAlgHashSha1(concat(Arrays.copyOfRange(rec, 1, rec.length - 21), more), hash) == 0
                && Arrays.equals(hash, Arrays.copyOfRange(rec, rec.length - 21, rec.length - 1));
    }

    /** The expiry date. */
    public synchronized int emvProcessingRestrictions() {
        // An EMV kernel also checks the application version, the effective date (5F25) and the
        // usage control (9F07) here. This kernel sets only the expired-application bit.
        byte[] expiry = tlvs.get(0x5F24), date = tlvs.get(0x9A);
        if (expiry != null && date != null && new BigInteger(1, expiry).compareTo(new BigInteger(1, date)) < 0) {
            bit(0x95, 1, 0x40);
        }
        return 0;
    }

    /** The first rule of the card's CVM list that applies; the next one too when it fails and says so. */
    public synchronized int emvCardholderVerification() {
        byte[] list = tlvs.get(0x8E);
        if ((tlvs.get(0x82)[0] & 0x10) == 0 || list == null || list.length < 10) {
            tlvs.put(0x9F34, new byte[]{0x3F, 0, 0});
            return 0;
        }
        long amount = bcd(tlvs.get(0x9F02)), x = new BigInteger(1, Arrays.copyOf(list, 4)).longValue(),
                y = new BigInteger(1, Arrays.copyOfRange(list, 4, 8)).longValue();
        for (int i = 8; i + 1 < list.length; i += 2) {
            int code = list[i] & 0x3F, cond = list[i + 1] & 0xFF;
            // An EMV kernel takes CVM condition codes 01, 04 and 05 from the transaction type, and
            // 06 to 09 only when the amount is in the application currency (9F42). This kernel
            // never applies 01, 04 or 05, always applies 02, and compares the amount with X or Y
            // whatever its currency.
            boolean applies = cond == 0 || cond == 2 || cond == 3 && (tlvs.get(0x9F33)[1] & capability(code)) != 0
                    || cond == 6 && amount < x || cond == 7 && amount > x || cond == 8 && amount < y || cond == 9 && amount > y;
            if (!applies) {
                continue;
            }
            boolean done = cvm(code);
            tlvs.put(0x9F34, new byte[]{list[i], list[i + 1], (byte) (!done ? 1 : code == 0x1E ? 0 : 2)});
            if (done || (list[i] & 0x40) == 0) {
                if (!done) bit(0x95, 2, 0x80);
                return 0;
            }
        }
        bit(0x95, 2, 0x80);
        tlvs.put(0x9F34, new byte[]{0x3F, 0, 1});
        return 0;
    }

    /** The terminal's capability bit (9F33 byte 2) for a CVM. */
    private static int capability(int code) {
        return code == 1 ? 0x80 : code == 2 ? 0x40 : code == 0x1E ? 0x20 : code == 0x1F ? 0x08 : code == 4 ? 0x10 : 0;
    }

    private boolean cvm(int code) {
        result[3] = (byte) code;
        switch (code) {
            case 0x01:
                for (int tries = 3; ; ) {
                    byte[] pin = new byte[8];
                    if (terminal.emvInputPIN(0, pin, tries) != 0) {
                        bit(0x95, 2, 0x08);
                        return false;
                    }
                    int sw = send(5, apdu(0x00, 0x20, 0, 0x80, pin));
                    if (sw == 0x9000) {
                        terminal.emvDispMsg(new byte[]{(byte) 0x82}, 0);
                        return true;
                    }
                    tries = (sw & 0xFFF0) == 0x63C0 ? sw & 0x0F : 0;
                    terminal.emvDispMsg(new byte[]{(byte) (tries == 0 ? 0x83 : tries == 1 ? 0x81 : 0x80)}, 0);
                    if (tries == 0) {
                        bit(0x95, 2, 0x20);
                        return false;
                    }
                }
            case 0x02:
                if (contactless) {
                    result[3] = 32;
                } else {
                    byte[] pin = new byte[8];
                    if (terminal.emvInputPIN(1, pin, 3) != 0) {
                        bit(0x95, 2, 0x08);
                        return false;
                    }
                    tlvs.put(0x99, pin);
                }
                bit(0x95, 2, 0x04);
                return true;
            case 0x1E:
            case 0x1F:
                return true;
            default:
                // The offline PIN forms 03 to 05 (plaintext with signature, enciphered, enciphered
                // with signature) are CVMs that an EMV kernel recognises. Here they land in this
                // branch and set the unrecognised-CVM bit.
                bit(0x95, 2, 0x40);
                return false;
        }
    }

    /** The floor limit of the AID (9F1B). */
    public synchronized int emvTerminalRiskManagement() {
        // An EMV kernel also runs random transaction selection and velocity checking in this step.
        // This kernel only compares the amount with the floor limit.
        if (bcd(tlvs.get(0x9F02)) >= new BigInteger(1, tlvs.getOrDefault(0x9F1B, new byte[1])).longValue()) {
            bit(0x95, 3, 0x80);
        }
        bit(0x9B, 0, 0x08);
        return 0;
    }

    /** The first GENERATE AC: an ARQC when forced online or at the floor limit, else a TC. */
    public synchronized int emvTerminaAacionAnalysis() {
        if (params[4] == 1) {
            bit(0x95, 3, 0x08);
        }
        return generateAc(0x8C, (tlvs.get(0x95)[3] & 0x88) != 0 ? 0x80 : 0x40);
    }

    private int generateAc(int dol, int type) {
        tlvs.remove(0x9F27);
        byte[] data = dol(dol);
        if (data == null) {
            return fail(1);
        }
        if (send(6, apdu(0x80, 0xAE, type, 0, data)) != 0x9000) {
            return fail(3);
        }
        keep(resp);
        byte[] cid = tlvs.get(0x9F27);
        if (cid == null || !tlvs.containsKey(0x9F26)) {
            return fail(1);
        }
        int answered = cid[0] & 0xC0;
        result[1] = (byte) (answered == 0x40 ? 16 : answered == 0x80 ? 48 : 32);
        return 0;
    }

    /** The host's answer: kept; 91 goes to the card with EXTERNAL AUTHENTICATE. */
    public synchronized int emvIssuerAuthentication(byte[] tlv) {
        for (Object[] t : parse(tlv)) {
            tlvs.put((Integer) t[0], (byte[]) t[1]);
        }
        byte[] auth = tlvs.get(0x91);
        if (auth != null) {
            bit(0x9B, 0, 0x10);
            if (send(7, apdu(0x00, 0x82, 0, 0, auth)) != 0x9000) {
                bit(0x95, 4, 0x40);
            }
        }
        return 0;
    }

    public synchronized int emvScriptProcessing1() {
        return script(0x71);
    }

    public synchronized int emvScriptProcessing2() {
        return script(0x72);
    }

    /** The issuer script's commands (86) to the card. */
    private int script(int tag) {
        byte[] script = tlvs.get(tag);
        if (script != null) {
            for (Object[] t : parse(script)) {
                // A card's error answer to a script command leaves no mark here. An EMV kernel
                // sets TVR byte 5 bit 0x20 when the command came before the final GENERATE AC, or
                // 0x10 when it came after.
                if ((Integer) t[0] == 0x86) send(8, (byte[]) t[1]);
            }
            bit(0x9B, 0, 0x04);
        }
        return 0;
    }

    /** The second GENERATE AC: a TC when the host answered "00", else an AAC. */
    public synchronized int emvCompletion() {
        if (result[1] != 48) {
            return -1;
        }
        return generateAc(0x8D, Arrays.equals(tlvs.get(0x8A), "00".getBytes(StandardCharsets.US_ASCII)) ? 0x40 : 0x00);
    }

    public synchronized int emvAfterOnlineProcess(byte[] tlv) {
        int r = emvIssuerAuthentication(tlv);
        emvScriptProcessing1();
        if (r == 0) r = emvCompletion();
        emvScriptProcessing2();
        return r;
    }

    /** The card's EC balance (9F79), its limit (9F77) and currency (9F51), read with GET DATA. */
    public synchronized int emvGetEcBalance(int channel) {
        contactless = channel == 1;
        tlvs.keySet().removeAll(Arrays.asList(0x9F79, 0x9F77, 0x9F51));
        if (terminal == null || select() != 0) {
            return -1;
        }
        for (int tag : new int[]{0x9F79, 0x9F77, 0x9F51}) {
            if (send(9, apdu(0x80, 0xCA, tag >> 8, tag & 0xFF, null)) == 0x9000) keep(resp);
        }
        return tlvs.containsKey(0x9F79) ? 0 : -1;
    }

    /** This kernel reads no transaction log. */
    public int emvGetCardLog(int channel) {
        return -1;
    }

    /** The version this stand-in reports for itself. */
    public String emvGetKernelVersion() {
        return "EMV kernel stand-in 1.0";
    }

    /** This kernel writes no log. */
    public void jniEmvLogSwitch(int on) {
    }

    /** The values a DOL asks for, each cut or zero-padded to its length; null when the terminal gives no random. */
    private byte[] dol(int tag) {
        byte[] dol = tlvs.getOrDefault(tag, new byte[0]);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < dol.length; ) {
            int t = dol[i++] & 0xFF;
            if ((t & 0x1F) == 0x1F) t = t << 8 | dol[i++] & 0xFF;
            int len = dol[i++] & 0xFF;
            if (t == 0x9F37 && !tlvs.containsKey(0x9F37)) {
                byte[] random = new byte[8];
                if (terminal.emvAlgGetRandom(random) != 0) {
                    return null;
                }
                tlvs.put(0x9F37, Arrays.copyOf(random, 4));
            }
            out.writeBytes(Arrays.copyOf(tlvs.getOrDefault(t, new byte[0]), len));
        }
        return out.toByteArray();
    }

    /** Sends a command to the card; its status word, -1 when nothing came back. */
    private int send(int cmd, byte[] apdu) {
        result[4] = (byte) cmd;
        byte[] r = new byte[1024];
        int n = terminal.emvCardTransmit(contactless ? 1 : 0, apdu, r);
        if (n < 2) {
            resp = new byte[0];
            return -1;
        }
        result[8] = r[n - 2];
        result[9] = r[n - 1];
        resp = Arrays.copyOf(r, n - 2);
        return (r[n - 2] & 0xFF) << 8 | r[n - 1] & 0xFF;
    }

    private int fail(int error) {
        result[6] = (byte) error;
        return -1;
    }

    private static byte[] apdu(int cla, int ins, int p1, int p2, byte[] data) {
        byte[] head = {(byte) cla, (byte) ins, (byte) p1, (byte) p2};
        return data == null ? concat(head, new byte[1]) : concat(head, new byte[]{(byte) data.length}, data, new byte[1]);
    }

    private void put(int tag, byte[] b, int off, int len) {
        tlvs.put(tag, Arrays.copyOfRange(b, off, off + len));
    }

    private void bit(int tag, int index, int mask) {
        tlvs.get(tag)[index] |= (byte) mask;
    }

    /** The TLVs, with those inside templates, into the store. */
    private void keep(byte[] b) {
        walk(b, tlvs, null);
    }

    private static Map<Integer, byte[]> flat(byte[] b) {
        Map<Integer, byte[]> m = new HashMap<>();
        walk(b, m, null);
        return m;
    }

    /** The primitive TLVs into the map; directory entries (61) whole into entries when given. */
    private static void walk(byte[] b, Map<Integer, byte[]> into, List<byte[]> entries) {
        for (Object[] t : parse(b)) {
            int tag = (Integer) t[0];
            byte[] v = (byte[]) t[1];
            if (tag == 0x61 && entries != null) {
                entries.add(v);
            } else if (((tag > 0xFF ? tag >> 8 : tag) & 0x20) != 0) {
                walk(v, into, entries);
            } else {
                into.put(tag, v);
            }
        }
    }

    /** The value of the first TLV (a record's template). */
    private static byte[] flatValue(byte[] b) {
        List<Object[]> list = parse(b);
        return list.isEmpty() ? new byte[0] : (byte[]) list.get(0)[1];
    }

    /** The top-level TLVs: tag, value; padding (00, FF) between them skipped. */
    private static List<Object[]> parse(byte[] b) {
        List<Object[]> list = new ArrayList<>();
        for (int i = 0; i < b.length; ) {
            int tag = b[i++] & 0xFF;
            if (tag == 0x00 || tag == 0xFF) continue;
            if ((tag & 0x1F) == 0x1F && i < b.length) tag = tag << 8 | b[i++] & 0xFF;
            if (i >= b.length) break;
            int len = b[i++] & 0xFF;
            if (len > 0x80) {
                int n = len - 0x80;
                len = 0;
                for (int k = 0; k < n && i < b.length; k++) len = len << 8 | b[i++] & 0xFF;
            }
            if (i + len > b.length) break;
            list.add(new Object[]{tag, Arrays.copyOfRange(b, i, i + len)});
            i += len;
        }
        return list;
    }

    private static byte[] tlv(int tag, byte[] v) {
        byte[] t = tag > 0xFF ? new byte[]{(byte) (tag >> 8), (byte) tag} : new byte[]{(byte) tag};
        byte[] l = v.length > 0x7F ? new byte[]{(byte) 0x81, (byte) v.length} : new byte[]{(byte) v.length};
        return concat(t, l, v);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.writeBytes(p);
        return out.toByteArray();
    }

    private static boolean zero(byte[] b, int off, int len) {
        for (int i = off; i < off + len; i++) if (b[i] != 0) return false;
        return true;
    }

    private static long bcd(byte[] b) {
        return b == null ? 0 : Long.parseLong(hex(b).replaceAll("[^0-9]", "0"));
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02X", x));
        return s.toString();
    }
}
