/*
 * Stand-in for the cylalix terminal's card readers behind the secure element (part of the Terminal
 * stand-in): the magnetic stripe reader, the contact (IC) slot, the contactless (RF) field and the
 * PSAM slots 1-3. A test or the example puts the cards: swipe(tracks), insert(card), tap(card),
 * psam(slot, card). The reader answers the SDK's PrivateCmd commands for them: it opens and closes
 * the card pipes, tells the registered listeners of a card (v30 onPosEvent 2/3/5; the old service's
 * mag, IC and RF listeners) when a search opens its pipe or when it comes while the pipe is open, gives the
 * stripe's data as TLVs (encrypted with a work key when track encryption is on), powers the contact
 * card, passes APDUs to the cards (their answer, then 90 00), and runs the Mifare commands.
 * Its own status words: pipe closed 6A 81, no card 6A 82, card not powered or halted 69 85,
 * sector not authenticated 69 82, wrong key 63 00, not a value block 69 81.
 */
package com.cylalix.smartpos.device;

import android.os.RemoteException;

import com.cylalix.smartpos.tysmartposapi.ccid.port.PrivateCmd;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class CardReader {
    public static final int SW_PIPE_CLOSED = 0x6A81, SW_NO_CARD = 0x6A82, SW_NOT_READY = 0x6985,
            SW_NOT_AUTHENTICATED = 0x6982, SW_WRONG_KEY = 0x6300, SW_NOT_VALUE = 0x6981;
    static final int MAG = 1, IC = 2, RF = 4;

    private final Terminal t;
    /** The open pipes: 01 mag, 02 IC, 04 RF, 08/10/20 PSAM 1/2/3. */
    public int pipes;
    /** The stripe last swiped: track 1, 2, 3 (null when absent), and whether the reader has yet to see it. */
    private String[] tracks;
    private boolean swipePending;
    private SmartCard contact;
    /** A SmartCard or a MifareCard. */
    private Object contactless;
    private final SmartCard[] psam = new SmartCard[3];
    private boolean powered, halted;
    private int authSector = -1;
    public boolean trackEncryption;

    CardReader(Terminal terminal) {
        t = terminal;
        SecureElement se = t.se;
        SecureKeys.on(se, PrivateCmd.CommonSubCmdOpenCloseCardPipe, this::pipe);
        SecureKeys.on(se, PrivateCmd.SwitchTrackEncryptMode, a -> {
            if (a.data.length != 1 || (a.data[0] != 4 && a.data[0] != 1)) return SecureElement.sw(0x6A80);
            trackEncryption = a.data[0] == 4;
            return SecureElement.ok(new byte[0]);
        });
        SecureKeys.on(se, PrivateCmd.CommonSubCmdMscData, this::stripe);
        SecureKeys.on(se, PrivateCmd.CommonSubCmdEncrytedTrackAndIcData, a -> SecureElement.ok(t.keys.encrypt(a.p2, a.data)));
        SecureKeys.on(se, PrivateCmd.CmdIcPowerOn, a -> {
            int sw = check(IC, contact);
            if (sw != 0) return SecureElement.sw(sw);
            powered = true;
            return SecureElement.ok(contact.atr);
        });
        SecureKeys.on(se, PrivateCmd.CmdIcPowerOff, a -> {
            if ((pipes & IC) == 0) return SecureElement.sw(SW_PIPE_CLOSED);
            powered = false;
            return SecureElement.ok(new byte[0]);
        });
        SecureKeys.on(se, PrivateCmd.CmdIsCardExists, a -> {
            if ((pipes & (IC | RF)) == 0) return SecureElement.sw(SW_PIPE_CLOSED);
            if ((pipes & IC) != 0 && contact != null) return SecureElement.ok(contact.atr);
            if ((pipes & RF) != 0 && contactless != null) return SecureElement.ok(rfAtr());
            return SecureElement.sw(SW_NO_CARD);
        });
        SecureKeys.on(se, PrivateCmd.EMVIcCardPassThrough, a -> {
            int sw = check(IC, contact);
            return sw != 0 ? SecureElement.sw(sw) : !powered ? SecureElement.sw(SW_NOT_READY)
                    : SecureElement.ok(contact.transmit(a.data));
        });
        SecureKeys.on(se, PrivateCmd.EMVNfcPassThrough, a -> {
            int sw = check(RF, contactless instanceof SmartCard ? contactless : null);
            return sw != 0 ? SecureElement.sw(sw) : halted ? SecureElement.sw(SW_NOT_READY)
                    : SecureElement.ok(((SmartCard) contactless).transmit(a.data));
        });
        SecureKeys.on(se, PrivateCmd.PSAMPassThrough, a -> {
            if (a.p2 > 2) return SecureElement.sw(SecureElement.SW_WRONG_P1P2);
            int sw = check(8 << a.p2, psam[a.p2]);
            return sw != 0 ? SecureElement.sw(sw) : SecureElement.ok(psam[a.p2].transmit(a.data));
        });
        SecureKeys.on(se, PrivateCmd.CmdNfcActive, a -> {
            int sw = check(RF, contactless);
            if (sw != 0) return SecureElement.sw(sw);
            halted = false;
            return SecureElement.ok(rfAtr());
        });
        SecureKeys.on(se, PrivateCmd.CmdNfcHalt, a -> {
            int sw = check(RF, contactless);
            if (sw != 0) return SecureElement.sw(sw);
            halted = true;
            authSector = -1;
            return SecureElement.ok(new byte[0]);
        });
        SecureKeys.on(se, PrivateCmd.CmdVerifyKey, a -> mifare(a, false, m -> {
            authSector = m.keyMatches(a.p1, a.p2 == 1, a.data) ? a.p1 : -1;
            return authSector < 0 ? SecureElement.sw(SW_WRONG_KEY) : SecureElement.ok(new byte[0]);
        }));
        SecureKeys.on(se, PrivateCmd.CmdReadBlock, a -> sector(a, m -> SecureElement.ok(m.block(a.p1, a.p2))));
        SecureKeys.on(se, PrivateCmd.CmdWriteBlock, a -> sector(a, m -> {
            if (a.data.length != 16) return SecureElement.sw(SecureElement.SW_WRONG_LENGTH);
            m.block(a.p1, a.p2, a.data);
            return SecureElement.ok(new byte[0]);
        }));
        SecureKeys.on(se, PrivateCmd.CmdReadValue, a -> sector(a, m -> {
            Integer v = m.value(a.p1, a.p2);
            return v == null ? SecureElement.sw(SW_NOT_VALUE) : SecureElement.ok(le(v));
        }));
        SecureKeys.on(se, PrivateCmd.CmdWriteValue, a -> sector(a, m -> {
            if (a.data.length < 1 || a.data.length > 4) return SecureElement.sw(SecureElement.SW_WRONG_LENGTH);
            m.value(a.p1, a.p2, amount(a.data));
            return SecureElement.ok(new byte[0]);
        }));
        SecureKeys.on(se, PrivateCmd.CmdIncreaseValue, a -> sector(a, m -> add(m, a, 1)));
        SecureKeys.on(se, PrivateCmd.CmdDecreaseValue, a -> sector(a, m -> add(m, a, -1)));
        SecureKeys.on(se, PrivateCmd.CmdUltralightRead, a -> mifare(a, true, m -> SecureElement.ok(m.pages(a.p2))));
        SecureKeys.on(se, PrivateCmd.CmdUltralightWrite, a -> mifare(a, true, m -> {
            if (a.data.length != 4) return SecureElement.sw(SecureElement.SW_WRONG_LENGTH);
            m.page(a.p2, a.data);
            return SecureElement.ok(new byte[0]);
        }));
    }

    /** The cardholder swipes a stripe (tracks as printed, e.g. "6225880012345678=2512101"; null for none). */
    public void swipe(String track1, String track2, String track3) throws RemoteException {
        synchronized (t.se) {
            tracks = new String[]{track1, track2, track3};
            swipePending = true;
            if ((pipes & MAG) != 0) found(MAG);
        }
    }

    /** A contact card into the IC slot (null takes it out). */
    public void insert(SmartCard card) throws RemoteException {
        synchronized (t.se) {
            contact = card;
            powered = false;
            if (card != null && (pipes & IC) != 0) found(IC);
        }
    }

    /** A SmartCard or MifareCard to the RF field (null takes it away). */
    public void tap(Object card) throws RemoteException {
        synchronized (t.se) {
            contactless = card;
            authSector = -1;
            if (card != null && (pipes & RF) != 0) found(RF);
        }
    }

    public void psam(int slot, SmartCard card) {
        synchronized (t.se) {
            psam[slot - 1] = card;
        }
    }

    @Override
    public String toString() {
        synchronized (t.se) {
            return "card reader: pipes open " + Integer.toBinaryString(pipes | 0x40).substring(1) + " (PSAM 3-1, RF, IC, mag)"
                    + (tracks != null ? ", stripe swiped" : "") + (contact != null ? ", contact card " + SmartCard.hex(contact.atr)
                    + (powered ? " powered" : "") : "") + (contactless != null ? ", contactless card " + SmartCard.hex(rfAtr()) : "")
                    + ", track encryption " + (trackEncryption ? "on" : "off");
        }
    }

    private byte[] pipe(SecureElement.Apdu a) throws RemoteException {
        if (a.p1 > 1) return SecureElement.sw(SecureElement.SW_WRONG_P1P2);
        if (a.p1 == 1) {
            pipes &= ~a.p2;
            if ((a.p2 & IC) != 0) powered = false;
            if ((a.p2 & RF) != 0) authSector = -1;
            return SecureElement.ok(new byte[0]);
        }
        pipes |= a.p2;
        if ((a.p2 & MAG) != 0 && swipePending) found(MAG);
        if ((a.p2 & IC) != 0 && contact != null) found(IC);
        if ((a.p2 & RF) != 0 && contactless != null) found(RF);
        return SecureElement.ok(new byte[0]);
    }

    /** Tells the listeners of the card: v30 onPosEvent(type, [type, 0, status, 0, ATR length, ATR]). */
    private void found(int kind) throws RemoteException {
        byte[] atr = kind == IC ? contact.atr : kind == RF ? rfAtr() : new byte[0];
        int status = kind == IC ? (atr.length > 0 ? 1 : 0) : kind == RF ? 2 : 0;
        int type = kind == MAG ? 2 : kind == IC ? 3 : 5;
        byte[] data = new byte[5 + atr.length];
        data[0] = (byte) type;
        data[2] = (byte) status;
        data[4] = (byte) atr.length;
        System.arraycopy(atr, 0, data, 5, atr.length);
        if (kind == MAG) {
            swipePending = false;
            data[3] = (byte) ((tracks[0] != null ? 1 : 0) | (tracks[1] != null ? 2 : 0) | (tracks[2] != null ? 4 : 0));
        }
        if (kind == IC) powered = atr.length > 0;
        if (kind == RF) halted = false;
        if (t.posListener != null) t.posListener.onPosEvent(type, data);
        if (kind == MAG && t.mscListener != null) t.mscListener.onSearchMagCard(data);
        if (kind == IC && t.icListener != null) t.icListener.onSearchSmartCard(status);
        if (kind == RF && t.nfcListener != null) t.nfcListener.onSearchRFCard(new byte[]{(byte) status});
    }

    private byte[] rfAtr() {
        return contactless instanceof SmartCard ? ((SmartCard) contactless).atr : ((MifareCard) contactless).uid;
    }

    /** 0 when the pipe is open and the card there, else the status word. */
    private int check(int pipe, Object card) {
        return (pipes & pipe) == 0 ? SW_PIPE_CLOSED : card == null ? SW_NO_CARD : 0;
    }

    /**
     * The stripe as TLVs: 01 PAN, 02 track 2, 03 track 3, 04 expiry, 05 service code (BCD, 'd' for
     * '=', odd lengths padded with 'f'), 06 random (as long as the config says), 08 track 1 (ASCII).
     * With track encryption on, the tracks are encrypted with the work key P2 names.
     */
    private byte[] stripe(SecureElement.Apdu a) throws Exception {
        if (tracks == null) return SecureElement.sw(SW_NO_CARD);
        String track2 = tracks[1] != null ? tracks[1] : "";
        String pan = track2.contains("=") ? track2.substring(0, track2.indexOf('='))
                : tracks[0] != null ? tracks[0].substring(1, tracks[0].indexOf('^')) : "";
        String rest = track2.contains("=") ? track2.substring(track2.indexOf('=') + 1) : "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        tlv(out, 1, bcd(pan));
        if (tracks[1] != null) tlv(out, 2, track(a.p2, bcd(tracks[1])));
        if (tracks[2] != null) tlv(out, 3, track(a.p2, bcd(tracks[2])));
        if (rest.length() >= 4) tlv(out, 4, bcd(rest.substring(0, 4)));
        if (rest.length() >= 7) tlv(out, 5, bcd(rest.substring(4, 7)));
        if (t.se.randomLen > 0) tlv(out, 6, t.keys.random(t.se.randomLen));
        if (tracks[0] != null) tlv(out, 8, track(a.p2, tracks[0].getBytes(StandardCharsets.US_ASCII)));
        return SecureElement.ok(out.toByteArray());
    }

    private byte[] track(int keySlot, byte[] data) throws Exception {
        return trackEncryption ? t.keys.encrypt(keySlot, data) : data;
    }

    private static void tlv(ByteArrayOutputStream out, int tag, byte[] value) {
        out.write(tag);
        out.write(value.length);
        out.write(value, 0, value.length);
    }

    private static byte[] bcd(String digits) {
        String s = digits.replace('=', 'd');
        return SmartCard.hex(s.length() % 2 == 0 ? s : s + "f");
    }

    interface MifareCommand {
        byte[] run(MifareCard card) throws Exception;
    }

    private byte[] mifare(SecureElement.Apdu a, boolean ultralight, MifareCommand command) throws Exception {
        int sw = check(RF, contactless instanceof MifareCard && ((MifareCard) contactless).ultralight == ultralight
                ? contactless : null);
        if (sw != 0 || halted) return SecureElement.sw(sw != 0 ? sw : SW_NOT_READY);
        if (ultralight ? a.p2 > 15 : a.p1 > 15 || (a.p2 > 3 && a.ins != PrivateCmd.CmdVerifyKey.getIns())) {
            return SecureElement.sw(SecureElement.SW_WRONG_P1P2);
        }
        return command.run((MifareCard) contactless);
    }

    /** A Classic block command: P1 the sector (authenticated first), P2 the block in it. */
    private byte[] sector(SecureElement.Apdu a, MifareCommand command) throws Exception {
        return mifare(a, false, m -> authSector != a.p1 ? SecureElement.sw(SW_NOT_AUTHENTICATED) : command.run(m));
    }

    private static byte[] add(MifareCard m, SecureElement.Apdu a, int sign) {
        Integer v = m.value(a.p1, a.p2);
        if (v == null) return SecureElement.sw(SW_NOT_VALUE);
        if (a.data.length < 1 || a.data.length > 4) return SecureElement.sw(SecureElement.SW_WRONG_LENGTH);
        m.value(a.p1, a.p2, v + sign * amount(a.data));
        return SecureElement.ok(new byte[0]);
    }

    /** An amount of 1-4 bytes, least significant first, as the card keeps values. */
    private static int amount(byte[] b) {
        int v = 0;
        for (int i = b.length - 1; i >= 0; i--) v = v << 8 | (b[i] & 0xFF);
        return v;
    }

    private static byte[] le(int v) {
        return new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)};
    }
}
