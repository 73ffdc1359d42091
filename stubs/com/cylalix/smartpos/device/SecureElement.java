/*
 * Stand-in for the cylalix terminal's secure element, the chip that answers posservice.transceive
 * (part of the Terminal stand-in). It reads ISO 7816-4 commands (short and extended Lc and Le),
 * finds the command in the SDK's table (ccid.port.PrivateCmd) and answers with data computed from
 * the request and from what it keeps (its identity: serial number, hardware code, KSN), then SW1 SW2
 * (90 00 on success). A command it does not know
 * gets 6E 00 (class) or 6D 00 (instruction), a malformed one 67 00. More commands are added with on().
 */
package com.cylalix.smartpos.device;

import com.cylalix.smartpos.tysmartposapi.ccid.port.PrivateCmd;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SecureElement {
    public static final int SW_WRONG_LENGTH = 0x6700;
    public static final int SW_NOT_FOUND = 0x6A88;
    public static final int SW_WRONG_P1P2 = 0x6B00;
    public static final int SW_INS_UNKNOWN = 0x6D00;
    public static final int SW_CLA_UNKNOWN = 0x6E00;
    public static final int SW_FAILED = 0x6F00;
    /** The byte the config answer marks the random number's bytes with. */
    static final byte RANDOM_MARK = 0x5A;

    /** A command as received. */
    public static final class Apdu {
        public final int cla, ins, p1, p2, ne;
        public final byte[] data;

        Apdu(byte[] b, byte[] data, int ne) {
            cla = b[0] & 0xFF;
            ins = b[1] & 0xFF;
            p1 = b[2] & 0xFF;
            p2 = b[3] & 0xFF;
            this.data = data;
            this.ne = ne;
        }
    }

    /** Answers one command: response data followed by the status word. */
    public interface Command {
        byte[] answer(Apdu apdu) throws Exception;
    }

    private final Map<Integer, Command> commands = new HashMap<>();
    /** The electronic tag the chip reads and writes. */
    public final ElectronicTag tag = new ElectronicTag(this);

    /** The sub-application settings the config answer reports. */
    public int randomLen, downgradeLen, pinTimeoutLen, encTrackType;
    /** The terminal's identity, written into the chip at the factory. */
    public String sn, pn, ksn;

    public SecureElement() {
        on(PrivateCmd.CommonSubCmdGetCmdConfigParam, this::config);
        on(PrivateCmd.EmvGetSha1Hash, a -> ok(MessageDigest.getInstance("SHA-1").digest(a.data)));
        EmvCrypto.install(this);
        on(PrivateCmd.CmdGetDevInfo, a -> a.p1 == 1 && a.p2 == 6 ? identity(0x86, sn) : sw(SW_WRONG_P1P2));
        on(PrivateCmd.GetKSN, a -> a.p1 != 1 ? sw(SW_WRONG_P1P2)
                : a.p2 == 3 ? identity(0x03, pn) : a.p2 == 9 ? identity(0x09, ksn) : sw(SW_WRONG_P1P2));
    }

    /** One identity item as a TLV of its text. */
    private static byte[] identity(int tag, String value) {
        if (value == null) {
            return sw(SW_NOT_FOUND);
        }
        byte[] v = value.getBytes(StandardCharsets.US_ASCII);
        byte[] tlv = new byte[2 + v.length];
        tlv[0] = (byte) tag;
        tlv[1] = (byte) v.length;
        System.arraycopy(v, 0, tlv, 2, v.length);
        return ok(tlv);
    }

    public void on(PrivateCmd cmd, Command command) {
        commands.put(((cmd.getCls() & 0xFF) << 8) | (cmd.getIns() & 0xFF), command);
    }

    public synchronized byte[] transceive(byte[] bytes) {
        Apdu apdu = parse(bytes);
        if (apdu == null) {
            return sw(SW_WRONG_LENGTH);
        }
        Command command = commands.get((apdu.cla << 8) | apdu.ins);
        if (command == null) {
            boolean claKnown = false;
            for (int key : commands.keySet()) {
                claKnown |= key >> 8 == apdu.cla;
            }
            return sw(claKnown ? SW_INS_UNKNOWN : SW_CLA_UNKNOWN);
        }
        try {
            return command.answer(apdu);
        } catch (Exception e) {
            return sw(SW_FAILED);
        }
    }

    /**
     * The sub-application's settings, read by the SDK at start: bytes 4-7 the INS of its swipe,
     * PIN, MAC and master-key commands, byte 9 the mark whose count in bytes 11-26 gives the random
     * length, byte 27 the downgrade-flag length, byte 29 the PIN timeout length, byte 31 the track
     * format.
     */
    private byte[] config(Apdu a) {
        byte[] r = new byte[32];
        r[4] = PrivateCmd.CommonSubCmdMscData.getIns();
        r[5] = PrivateCmd.CommonSubCmdGetPinBlock.getIns();
        r[6] = PrivateCmd.CommonSubCmdClcMac.getIns();
        r[7] = PrivateCmd.CommonSubCmdUpdateMasterKey.getIns();
        r[9] = RANDOM_MARK;
        Arrays.fill(r, 11, 11 + randomLen, RANDOM_MARK);
        r[27] = (byte) downgradeLen;
        r[29] = (byte) pinTimeoutLen;
        r[31] = (byte) encTrackType;
        return ok(r);
    }

    /** Short or extended Lc and Le; null when the lengths do not add up. */
    static Apdu parse(byte[] b) {
        if (b == null || b.length < 4) {
            return null;
        }
        int n = b.length - 4;
        if (n == 0) {
            return new Apdu(b, new byte[0], 0);
        }
        if (n == 1) {
            return new Apdu(b, new byte[0], b[4] == 0 ? 256 : b[4] & 0xFF);
        }
        if (b[4] == 0 && n >= 3) {
            int len = ((b[5] & 0xFF) << 8) | (b[6] & 0xFF);
            if (n == 3) {
                return new Apdu(b, new byte[0], len == 0 ? 65536 : len);
            }
            int rest = n - 3 - len;
            if (len == 0 || (rest != 0 && rest != 2)) {
                return null;
            }
            int ne = rest == 0 ? 0 : ((b[7 + len] & 0xFF) << 8) | (b[8 + len] & 0xFF);
            return new Apdu(b, Arrays.copyOfRange(b, 7, 7 + len), rest == 2 && ne == 0 ? 65536 : ne);
        }
        int lc = b[4] & 0xFF;
        int rest = n - 1 - lc;
        if (rest != 0 && rest != 1) {
            return null;
        }
        int ne = rest == 0 ? 0 : (b[5 + lc] == 0 ? 256 : b[5 + lc] & 0xFF);
        return new Apdu(b, Arrays.copyOfRange(b, 5, 5 + lc), ne);
    }

    public static byte[] ok(byte[] data) {
        byte[] r = Arrays.copyOf(data, data.length + 2);
        r[data.length] = (byte) 0x90;
        return r;
    }

    public static byte[] sw(int sw) {
        return new byte[]{(byte) (sw >> 8), (byte) sw};
    }
}
