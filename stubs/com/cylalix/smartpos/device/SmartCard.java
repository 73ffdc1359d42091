/*
 * Stand-in for a chip card put to the cylalix terminal's reader (part of the Terminal stand-in):
 * a contact card in the IC slot, a contactless card in the RF field, or a PSAM card. It answers
 * ISO 7816-4 commands from the data it is given: its ATR (and UID when contactless), SELECT by DF
 * name (the FCI it was given, or 6A 82), READ RECORD by SFI and record (the record, or 6A 83).
 * More commands (for EMV: GET PROCESSING OPTIONS, GENERATE AC ...) are added with on(INS, ...).
 * Other instructions get 6D 00, other classes 6E 00, a malformed command 67 00.
 */
package com.cylalix.smartpos.device;

import java.util.HashMap;
import java.util.Map;

public class SmartCard {
    /** Answers one command to the card: response data, then the card's SW1 SW2. */
    public interface Command {
        byte[] answer(SmartCard card, SecureElement.Apdu apdu) throws Exception;
    }

    public final byte[] atr;
    /** The contactless card's UID. */
    public final byte[] uid;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<Integer, byte[]> records = new HashMap<>();
    private final Map<Integer, Command> commands = new HashMap<>();
    /** The DF name last selected, null before any SELECT. */
    public String selected;

    public SmartCard(String atrHex, String uidHex) {
        atr = hex(atrHex);
        uid = uidHex == null ? new byte[0] : hex(uidHex);
    }

    /** An application or file the card holds: SELECT of dfName (hex) answers fci (hex). */
    public SmartCard file(String dfName, String fci) {
        files.put(dfName.toLowerCase(), hex(fci));
        return this;
    }

    public SmartCard record(int sfi, int record, String data) {
        records.put(sfi << 8 | record, hex(data));
        return this;
    }

    public SmartCard on(int ins, Command command) {
        commands.put(ins, command);
        return this;
    }

    public synchronized byte[] transmit(byte[] bytes) {
        SecureElement.Apdu a = SecureElement.parse(bytes);
        if (a == null) {
            return SecureElement.sw(SecureElement.SW_WRONG_LENGTH);
        }
        if (a.cla != 0x00 && a.cla != 0x80 && a.cla != 0x84) {
            return SecureElement.sw(SecureElement.SW_CLA_UNKNOWN);
        }
        try {
            if (commands.containsKey(a.ins)) {
                return commands.get(a.ins).answer(this, a);
            }
            // ISO 7816-4 lets a card match a right-truncated DF name and use P2 to ask for the
            // next occurrence. This stub needs the whole name and ignores P2.
            if (a.ins == 0xA4 && a.p1 == 0x04) {
                byte[] fci = files.get(hex(a.data));
                if (fci == null) return SecureElement.sw(0x6A82);
                selected = hex(a.data);
                return SecureElement.ok(fci);
            }
            if (a.ins == 0xB2 && (a.p2 & 0x07) == 0x04) {
                byte[] rec = records.get((a.p2 >> 3) << 8 | a.p1);
                return rec == null ? SecureElement.sw(0x6A83) : SecureElement.ok(rec);
            }
        } catch (Exception e) {
            return SecureElement.sw(SecureElement.SW_FAILED);
        }
        return SecureElement.sw(SecureElement.SW_INS_UNKNOWN);
    }

    static byte[] hex(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
