package com.cylalix.smartpos.tysmartposapi.ccid.model;

import java.io.ByteArrayOutputStream;

/**
 * An ISO 7816-4 command: CLA INS P1 P2, then Lc and data when there is data, then Le when ne is
 * not 0. Lc and Le take the extended form when the data is longer than 255 bytes or ne is more
 * than 256.
 */
public class CommandApdu {
    private final byte cla;
    private final byte ins;
    private final byte p1;
    private final byte p2;
    private final byte[] data;
    private final int ne;

    public CommandApdu(byte cla, byte ins, byte p1, byte p2) {
        this(cla, ins, p1, p2, null, 0);
    }

    public CommandApdu(byte cla, byte ins, byte p1, byte p2, int ne) {
        this(cla, ins, p1, p2, null, ne);
    }

    public CommandApdu(byte cla, byte ins, byte p1, byte p2, byte[] data) {
        this(cla, ins, p1, p2, data, 0);
    }

    private CommandApdu(byte cla, byte ins, byte p1, byte p2, byte[] data, int ne) {
        this.cla = cla;
        this.ins = ins;
        this.p1 = p1;
        this.p2 = p2;
        // Null data becomes an empty array, so toByteArray needs no null check and writes no Lc.
        this.data = data == null ? new byte[0] : data;
        this.ne = ne;
    }

    public byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(cla);
        out.write(ins);
        out.write(p1);
        out.write(p2);
        // Example: 300 data bytes give Lc 00 01 2C, and ne 65536 with no data gives Le 00 00 00.
        boolean extended = data.length > 255 || ne > 256;
        if (data.length > 0) {
            if (extended) {
                out.write(0);
                out.write(data.length >> 8);
            }
            // write keeps only the low byte, so this writes the length's low byte.
            out.write(data.length);
            out.write(data, 0, data.length);
        }
        // An ne of 0 or less adds no Le.
        if (ne > 0) {
            if (extended) {
                if (data.length == 0) {
                    out.write(0);
                }
                out.write(ne == 65536 ? 0 : ne >> 8);
            }
            // In the short form, ne 256 is encoded as 00.
            out.write(ne == 256 || ne == 65536 ? 0 : ne);
        }
        return out.toByteArray();
    }
}
