package com.cylalix.smartpos.tysmartposapi.modules.emv;

/**
 * The kernel's account of a transaction: kernel (card) type, result code, start code, the three
 * error levels, the card's last status word, the cardholder verification method, the last command
 * and the receipt count.
 */
public class TransResult {
    private int kernelType;
    private int resultCode;
    private int startCode;
    private int errL1;
    private int errL2;
    private int errL3;
    /**
     * Both status bytes share one int. toString prints it in hex without leading zeros, e.g.
     * 0x9000 as "9000" and 0x6A82 as "6a82".
     */
    private int sw1Sw2;
    private int cvm;
    private int cmd;
    private int identify;

    /**
     * Setters only; the values are read back only through toString.
     */
    public void setKernelType(int kernelType) {
        this.kernelType = kernelType;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setStartCode(int startCode) {
        this.startCode = startCode;
    }

    public void setErrL1(int errL1) {
        this.errL1 = errL1;
    }

    public void setErrL2(int errL2) {
        this.errL2 = errL2;
    }

    public void setErrL3(int errL3) {
        this.errL3 = errL3;
    }

    public void setSw1Sw2(int sw1Sw2) {
        this.sw1Sw2 = sw1Sw2;
    }

    public void setCvm(int cvm) {
        this.cvm = cvm;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setIdentify(int identify) {
        this.identify = identify;
    }

    @Override
    public String toString() {
        // Only sw1Sw2 is printed in hex; the other codes print in decimal.
        return "TransResult{kernelType=" + kernelType + ", resultCode=" + resultCode + ", startCode=" + startCode
                + ", errL1=" + errL1 + ", errL2=" + errL2 + ", errL3=" + errL3
                + ", sw1Sw2=" + Integer.toHexString(sw1Sw2) + ", cvm=" + cvm + ", cmd=" + cmd
                + ", identify=" + identify + '}';
    }
}
