/*
 * Checked exception that carries a result's ordinal, message and cause as separate fields. No
 * message is passed to the Exception superclass, so Throwable's getMessage returns null, and
 * callers read getErrorMessage and getErrorCause instead.
 */
package com.cylalix.smartpos.printerreceipt;

/**
 * 记录异常信息
 */
public class ReceiptException extends Exception {
    private final String message;
    private final int ordinal;
    private final String cause;

	public ReceiptException(PrinterResult result) {
        ordinal = result.ordinal();
        message = result.getMessage();
        cause = result.getCause();
    }

    /**
     * The cause defaults to an empty string.
     */
    public ReceiptException(int ordinal, String message) {
        this.ordinal = ordinal;
        this.message = message;
        this.cause = "";
    }

    public ReceiptException(int ordinal, String message, String cause) {
        this.ordinal = ordinal;
        this.message = message;
        this.cause = cause;
    }

    public String getErrorCause() {
        return this.cause;
    }

    public String getErrorMessage() {return this.message;}

    public int getOrdinal() {
        return ordinal;
    }
}
