/*
 * Stand-in for the cylalix terminal's native EMV kernel, the JNI library behind this class (it
 * can't be had here). For now it does only what the SDK needs to build and start: it keeps the
 * terminal side it is given and a store of the transaction's tags (read back whole: tag, length,
 * value). It runs no card flow, so every transaction step answers -1 (not done) and the
 * transaction result is all zeros (no kernel, no status). The full kernel comes with the EMV job.
 */
package com.cylalix.smartpos.emv.inter;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class EmvInterface {
    private static EmvInterface instance;

    private EmvTerminalInter terminal;
    private final Map<Integer, byte[]> tlvs = new HashMap<>();

    public static synchronized EmvInterface getInstance() {
        if (instance == null) {
            instance = new EmvInterface();
        }
        return instance;
    }

    public void emvImplenmentsInit(EmvTerminalInter terminal) {
        this.terminal = terminal;
    }

    /** A new transaction: the tags of the last one are dropped. */
    public synchronized int emvKernelInit() {
        tlvs.clear();
        return terminal == null ? -1 : 0;
    }

    public synchronized int emvSetTlv(int tag, byte[] value) {
        if (value == null) {
            return -1;
        }
        tlvs.put(tag, value.clone());
        return 0;
    }

    /** The tag as stored, encoded whole (tag, BER length, value); null when it is not there. */
    public synchronized byte[] emvGetTlv(int tag) {
        byte[] value = tlvs.get(tag);
        if (value == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (tag > 0xFF) {
            out.write(tag >> 8);
        }
        out.write(tag);
        if (value.length > 0xFF) {
            out.write(0x82);
            out.write(value.length >> 8);
        } else if (value.length > 0x7F) {
            out.write(0x81);
        }
        out.write(value.length);
        out.write(value, 0, value.length);
        return out.toByteArray();
    }

    /** Card type, status, start code, CVM, command, three error levels, SW1 SW2, receipt count. */
    public byte[] emvGetKernelProcessResult() {
        return new byte[11];
    }

    public int emvProcess(byte[] params) {
        return -1;
    }

    public int emvApplicationSelection(byte[] params) {
        return -1;
    }

    public int emvApplicationInit() {
        return -1;
    }

    public int emvReadApplicationData() {
        return -1;
    }

    public int emvOfflineDataAuthentication() {
        return -1;
    }

    public int emvProcessingRestrictions() {
        return -1;
    }

    public int emvCardholderVerification() {
        return -1;
    }

    public int emvTerminalRiskManagement() {
        return -1;
    }

    public int emvTerminaAacionAnalysis() {
        return -1;
    }

    public int emvScriptProcessing1() {
        return -1;
    }

    public int emvScriptProcessing2() {
        return -1;
    }

    public int emvCompletion() {
        return -1;
    }

    public int emvIssuerAuthentication(byte[] tlv) {
        return -1;
    }

    public int emvAfterOnlineProcess(byte[] tlv) {
        return -1;
    }

    public int emvGetEcBalance(int channel) {
        return -1;
    }

    public int emvGetCardLog(int channel) {
        return -1;
    }

    /** No version: this is no kernel. */
    public String emvGetKernelVersion() {
        return null;
    }

    /** This kernel writes no log. */
    public void jniEmvLogSwitch(int on) {
    }
}
