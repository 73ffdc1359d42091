/*
 * Lists the outcomes of adding receipt content, each with a numeric error code, a short message
 * and a longer cause, and can cross a Parcel. Only the ordinal is written, so the sending and
 * receiving sides must share the same constant order.
 */
package com.cylalix.smartpos.printerreceipt;

import android.os.Parcel;
import android.os.Parcelable;

public enum ReceiptResult implements Parcelable {
	/*
     *   Note : 生成打印单的结果及错误码
     */
    ERROR_OTHER(-1001, "", ""),
    ERROR_CONTENT_SIZE(-1002,
            "Receipt data overflow",
          "Receipt data exceeds maximum buffer size(512KB) of printer"),
    ERROR_CONTENT_EMPTY(-1003, "Empty data", "Empty data"),
    ERROR_PIC_WIDTH(-1021, "Picture's width error", "Picture's width exceed printer's width"),
    ERROR_PIC_FORMAT(-1022, "Unsupported Format", "Support Format ARGB_8888 Only"),
    ERROR_PIC_WIDTH_POS(-1023, "Width or position error", "The most right position of picture is out of paper"),
    ERROR_PIC_CONVERT(-1024, "Picture conversion error", "Convert picture to printer format's failed"),
    /**
     * RECEIPT_OK is the only success value and its code is 0; every other code is negative.
     */
    RECEIPT_OK(0, "OK", "");

    /**
     * Creator for the parceable interface member.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            // Reads back the ordinal, so 2 maps to ERROR_CONTENT_EMPTY; inserting or reordering
            // constants changes what a sent ordinal means.
            return ReceiptResult.values()[in.readInt()];
        }

        @Override
        public Object[] newArray(int i) {
            return new ReceiptResult[i];
        }
    };
    private final String message;
    private final String cause;
    private final int errorCode;

    ReceiptResult(int error, String msg, String cs) {
        this.errorCode = error;
        this.message = msg;
        this.cause = cs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(ordinal());
    }

    public String getCause() {
        return cause;
    }

    public int getError() {
      // Returns the negative code such as -1003, which differs from the ordinal() that
      // ReceiptBuilder puts into exceptions.
      return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
