/*
 * Decodes hex text strictly: an odd length or a non-hex character throws IllegalArgumentException,
 * and null text fails on its length call.
 */
package gedi;

/**
 * Hex text to bytes, two digits a byte, either case.
 */
public final class HexCodec {
    public static byte[] decode(String hex) {
        if (hex.length() % 2 != 0)
            throw new IllegalArgumentException("odd number of hex digits: " + hex.length());
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0)
                throw new IllegalArgumentException("not a hex digit at " + 2 * i);
            // Digits 'a' and '5' give 10 and 5, so the byte is 0xA5.
            bytes[i] = (byte) (high << 4 | low);
        }
        return bytes;
    }
}
