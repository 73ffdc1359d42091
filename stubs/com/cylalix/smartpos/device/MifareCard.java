/*
 * Stand-in for a Mifare memory card put to the cylalix terminal's RF field (part of the Terminal
 * stand-in): a Classic 1K (16 sectors of 4 blocks of 16 bytes; each sector's last block holds its
 * key A, access bits and key B, FFFFFFFFFFFF from the factory; value blocks in the Mifare value
 * format) or an Ultralight (16 pages of 4 bytes). It keeps what is written; the card reader checks
 * the keys and the authenticated sector.
 */
package com.cylalix.smartpos.device;

import java.util.Arrays;

public class MifareCard {
    public final byte[] uid;
    public final boolean ultralight;
    private final byte[] memory;

    public MifareCard(String uidHex, boolean ultralight) {
        this.uid = SmartCard.hex(uidHex);
        this.ultralight = ultralight;
        memory = new byte[ultralight ? 64 : 1024];
        System.arraycopy(uid, 0, memory, 0, uid.length);
        for (int sector = 0; !ultralight && sector < 16; sector++) {
            System.arraycopy(SmartCard.hex("ffffffffffffff078069ffffffffffff"), 0, memory, sector * 64 + 48, 16);
        }
    }

    /** True when the key is the sector's key A (or key B). */
    public synchronized boolean keyMatches(int sector, boolean keyB, byte[] key) {
        int at = sector * 64 + 48 + (keyB ? 10 : 0);
        return key.length == 6 && Arrays.equals(key, Arrays.copyOfRange(memory, at, at + 6));
    }

    /** A Classic block as read: key A reads as zeros. */
    public synchronized byte[] block(int sector, int block) {
        byte[] b = Arrays.copyOfRange(memory, sector * 64 + block * 16, sector * 64 + block * 16 + 16);
        if (block == 3) Arrays.fill(b, 0, 6, (byte) 0);
        return b;
    }

    public synchronized void block(int sector, int block, byte[] data) {
        System.arraycopy(data, 0, memory, sector * 64 + block * 16, 16);
    }

    /** The block's value, or null when the block is not in the value format. */
    public synchronized Integer value(int sector, int block) {
        byte[] b = block(sector, block);
        int v = le(b, 0);
        return v == le(b, 8) && v == ~le(b, 4) && b[12] == b[14] && b[12] == (byte) ~b[13] && b[13] == b[15]
                ? v : null;
    }

    public synchronized void value(int sector, int block, int v) {
        byte[] b = new byte[16];
        for (int i = 0; i < 4; i++) {
            b[i] = b[8 + i] = (byte) (v >> 8 * i);
            b[4 + i] = (byte) ~(v >> 8 * i);
        }
        b[12] = b[14] = (byte) (sector * 4 + block);
        b[13] = b[15] = (byte) ~b[12];
        block(sector, block, b);
    }

    /** Ultralight: the 4 pages from page on (16 bytes), wrapping after the last page. */
    public synchronized byte[] pages(int page) {
        byte[] b = new byte[16];
        for (int i = 0; i < 16; i++) b[i] = memory[(page * 4 + i) % 64];
        return b;
    }

    public synchronized void page(int page, byte[] data) {
        System.arraycopy(data, 0, memory, page * 4, 4);
    }

    static int le(byte[] b, int at) {
        return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8 | (b[at + 2] & 0xFF) << 16 | (b[at + 3] & 0xFF) << 24;
    }
}
