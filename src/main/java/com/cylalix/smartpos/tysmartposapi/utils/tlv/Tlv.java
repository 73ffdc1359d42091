package com.cylalix.smartpos.tysmartposapi.utils.tlv;

/**
 * One BER-TLV item: tag and value as hex text, length in bytes.
 */
public class Tlv {
    private final String tag;
    /**
     * Length is in bytes, so the value text holds twice as many hex characters.
     */
    private final int length;
    private final String value;

    public Tlv(String tag, int length, String value) {
        this.tag = tag;
        this.length = length;
        this.value = value;
    }

    public String getTag() {
        return tag;
    }

    public int getLength() {
        return length;
    }

    public String getValue() {
        return value;
    }
}
