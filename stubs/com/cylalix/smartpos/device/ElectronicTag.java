/*
 * Stand-in for the cylalix terminal's electronic tag (part of the Terminal stand-in): the tag chip
 * the secure element reads and writes for DeviceApi's tag commands (ccid.port.PrivateCmd ReadTagUid,
 * ReadTagData, WriteTagData). It keeps the tag's UID and memory, blocks of 4 bytes (P2 the block,
 * Le the length read); a locked block refuses writes (69 85), a range past the memory gives 6B 00,
 * no tag in the field 6A 88.
 */
package com.cylalix.smartpos.device;

import com.cylalix.smartpos.tysmartposapi.ccid.port.PrivateCmd;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

public class ElectronicTag {
    public static final int BLOCK = 4;
    public static final int SW_LOCKED = 0x6985;

    /** The tag's UID; null when no tag is in the field. */
    public byte[] uid = {0x04, 0x5A, 0x11, 0x22, 0x33, 0x44, (byte) 0x80};
    public final byte[] memory = new byte[64 * BLOCK];
    /** Blocks that are read-only. */
    public final Set<Integer> locked = new TreeSet<>();

    ElectronicTag(SecureElement se) {
        se.on(PrivateCmd.ReadTagUid, a -> uid == null ? SecureElement.sw(SecureElement.SW_NOT_FOUND) : SecureElement.ok(uid));
        se.on(PrivateCmd.ReadTagData, a -> {
            int from = a.p2 * BLOCK;
            if (uid == null) return SecureElement.sw(SecureElement.SW_NOT_FOUND);
            if (from + a.ne > memory.length) return SecureElement.sw(SecureElement.SW_WRONG_P1P2);
            return SecureElement.ok(Arrays.copyOfRange(memory, from, from + a.ne));
        });
        se.on(PrivateCmd.WriteTagData, a -> {
            int from = a.p2 * BLOCK;
            if (uid == null) return SecureElement.sw(SecureElement.SW_NOT_FOUND);
            if (a.data.length == 0 || from + a.data.length > memory.length) return SecureElement.sw(SecureElement.SW_WRONG_P1P2);
            for (int b = a.p2; b * BLOCK < from + a.data.length; b++) {
                if (locked.contains(b)) return SecureElement.sw(SW_LOCKED);
            }
            System.arraycopy(a.data, 0, memory, from, a.data.length);
            return SecureElement.sw(0x9000);
        });
    }
}
