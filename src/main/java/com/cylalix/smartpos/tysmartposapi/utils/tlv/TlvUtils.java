package com.cylalix.smartpos.tysmartposapi.utils.tlv;

import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * BER-TLV in hex text: multi-byte tags (first byte xxx11111, then bytes with bit 8 set), short
 * lengths and the long forms 81 xx and 82 xx xx.
 */
public class TlvUtils {

    /**
     * The top-level items of the hex text, in order; templates are not opened. Parsing stops at
     * the first item that does not fit. Null text gives null.
     */
    public static List<Tlv> builderTlvList(String hex) {
        if (hex == null) {
            return null;
        }
        List<Tlv> list = new ArrayList<>();
        int pos = 0;
        // Four hex characters are the least an item takes: a one-byte tag and a one-byte length. A
        // trailing odd character is ignored.
        while (pos + 4 <= hex.length()) {
            int start = pos;
            pos += 2;
            // When the low five bits are all set, the tag goes on, so 9F02 is read as one tag.
            // Non-hex text throws NumberFormatException.
            if ((Integer.parseInt(hex.substring(start, start + 2), 16) & 0x1F) == 0x1F) {
                // Bytes with bit 8 set continue the tag. The first byte without it ends the tag
                // and is taken by the step after the loop.
                while (pos + 2 <= hex.length() && (Integer.parseInt(hex.substring(pos, pos + 2), 16) & 0x80) != 0) {
                    pos += 2;
                }
                pos += 2;
            }
            // A tag that runs to the end leaves no length byte, so parsing stops there.
            if (pos + 2 > hex.length()) {
                break;
            }
            String tag = hex.substring(start, pos);
            int len = Integer.parseInt(hex.substring(pos, pos + 2), 16);
            pos += 2;
            // In the long form the low bits count the length bytes: 81 C8 is 200 and 82 01 00 is
            // 256.
            if (len > 0x80) {
                int n = len - 0x80;
                if (pos + 2 * n > hex.length()) {
                    break;
                }
                len = Integer.parseInt(hex.substring(pos, pos + 2 * n), 16);
                pos += 2 * n;
            }
            // A value shorter than its stated length stops parsing, and the items before it are
            // kept.
            if (pos + 2 * len > hex.length()) {
                break;
            }
            list.add(new Tlv(tag, len, hex.substring(pos, pos + 2 * len)));
            pos += 2 * len;
        }
        return list;
    }

    /** The top-level items keyed by the tag's value (tag 86 under 0x86), values as bytes. */
    public static Map<Integer, byte[]> builderTlvMap(String hex) {
        Map<Integer, byte[]> map = new HashMap<>();
        List<Tlv> list = builderTlvList(hex);
        if (list != null) {
            for (Tlv tlv : list) {
                // A later item with the same tag replaces the earlier one.
                map.put(Integer.parseInt(tlv.getTag(), 16), GPMethods.str2bytes(tlv.getValue()));
            }
        }
        return map;
    }

    /** Tag, BER length and value, as hex text. */
    public static String packet(String tag, byte[] value) {
        return packet(tag, GPMethods.bytesToHexString(value));
    }

    /** Tag, BER length and value, as hex text; the value is hex text. */
    public static String packet(String tag, String value) {
        int len = value.length() / 2;
        String l;
        // Example: 200 bytes get the length 81c8, and 300 bytes get 82012c.
        if (len < 0x80) {
            l = GPMethods.Int2HexStr(len, 2);
        } else if (len <= 0xFF) {
            l = "81" + GPMethods.Int2HexStr(len, 2);
        } else {
            l = "82" + GPMethods.Int2HexStr(len, 4);
        }
        return tag + l + value;
    }
}
