/*
 * Holds the sub-application settings as static fields, so every caller in the process shares one
 * copy. Each setter stores its byte as given, with no range check. Each getter returns the last
 * value stored, or 0 if nothing has been set yet. Some fields have a setter but no getter, so
 * their values can be read only from inside this class.
 */
package com.cylalix.smartpos.tysmartposapi.ccid.port;

/**
 * The sub-application's settings as the secure element reported them (DeviceApi reads them once,
 * when it is built): the INS of the swipe, PIN, MAC and master-key commands, the random and
 * downgrade-flag lengths, the batch-number tag and the track format. 0 until read.
 */
public class CommonSubAppConfigParams {
    /**
     * Each INS is a signed byte, so a value above 127 turns negative when widened to int; 0xB0,
     * for example, becomes -80. Mask with 0xFF before comparing it to an unsigned code.
     */
    private static byte swipeCardIns;
    private static byte pinIns;
    private static byte macIns;
    private static byte masterKeyUpdateIns;
    /**
     * The length fields are signed bytes too: a stored 0x80 reads back as -128. Treat them as
     * unsigned wherever a length above 127 can occur.
     */
    private static byte swipeCardRandomLen;
    private static byte swipeCardDownGradeTransactionLen;
    private static byte inputPinTimeoutLen;
    private static byte inputPinRandomLen;
    private static byte calculateMacRandomLen;
    private static byte batchflowTag;
    private static byte encTrackType;
    private static byte encrytDataRandomLen;

    public static byte getSwipeCardIns() {
        return swipeCardIns;
    }

    /**
     * Replaces the shared value for the whole process; no earlier value is kept.
     */
    public static void setSwipeCardIns(byte ins) {
        swipeCardIns = ins;
    }

    public static void setPinIns(byte ins) {
        pinIns = ins;
    }

    public static void setMacIns(byte ins) {
        macIns = ins;
    }

    public static byte getMasterKeyUpdateIns() {
        return masterKeyUpdateIns;
    }

    public static void setMasterKeyUpdateIns(byte ins) {
        masterKeyUpdateIns = ins;
    }

    public static byte getSwipeCardRandomLen() {
        return swipeCardRandomLen;
    }

    public static void setSwipeCardRandomLen(byte len) {
        swipeCardRandomLen = len;
    }

    public static byte getSwipeCardDownGradeTransactionLen() {
        return swipeCardDownGradeTransactionLen;
    }

    public static void setSwipeCardDownGradeTransactionLen(byte len) {
        swipeCardDownGradeTransactionLen = len;
    }

    public static void setInputPinTimeoutLen(byte len) {
        inputPinTimeoutLen = len;
    }

    public static void setInputPinRandomLen(byte len) {
        inputPinRandomLen = len;
    }

    public static void setCalculateMacRandomLen(byte len) {
        calculateMacRandomLen = len;
    }

    public static byte getBatchflowTag() {
        return batchflowTag;
    }

    public static void setBatchflowTag(byte tag) {
        batchflowTag = tag;
    }

    public static byte getEncTrackType() {
        return encTrackType;
    }

    public static void setEncTrackType(byte type) {
        encTrackType = type;
    }

    public static byte getEncrytDataRandomLen() {
        return encrytDataRandomLen;
    }

    public static void setEncrytDataRandomLen(byte len) {
        encrytDataRandomLen = len;
    }
}
