/*
 * Enumerates printer outcomes, each with a numeric code, a short message and a cause text that is
 * often empty. PRINTER_OK carries code 0, and the error constants carry negative codes from -1001
 * to -1094. Across a Parcel only the ordinal travels, and PrinterResultCreator turns it back into
 * a constant. Both sides must therefore share the same constant order, and the code and texts are
 * taken from the local enum.
 */
package com.cylalix.smartpos.printerreceipt;

import android.os.Parcel;
import android.os.Parcelable;

public enum PrinterResult implements Parcelable {

    ERROR_PRINTER_OTHER                      (-1001, "Other error", ""),
    ERROR_PRINTER_CONTENT_SIZE               (-1002, "Receipt data overflow", "Receipt data exceeds maximum buffer size(512KB) of printer"),
    ERROR_PRINTER_CONTENT_EMPTY              (-1003, "Empty receipt", "no any lines in receipt object"),
    ERROR_TEXT_ALIGN                         (-1041, "Text alignment error", ""),
    ERROR_PRINTER_BUSY                       (-1082, "Printer is busy", "On printing"),
    ERROR_PRINTER_DRIVER_INIT                (-1083, "Printer initialization failed", ""),
    ERROR_PRINTER_DRIVER_FONT                (-1084, "Load fonts failed", ""),
    ERROR_PRINTER_DRIVER_FONT_SIZE           (-1085, "Based font size error", ""),
    ERROR_PRINTER_DRIVER_SET_FONT_SIZE       (-1086, "Set font size failed", ""),
    ERROR_PRINTER_DRIVER_SET_LINE_SPACE      (-1087, "Set line space failed", ""),
    ERROR_PRINTER_DRIVER_FEEDING_PAPER       (-1088, "Feeding paper failed", "Out of paper"),
    ERROR_PRINTER_DRIVER_SET_GRAY_SCALE      (-1089, "Set gray scale failed", ""),
    ERROR_PRINTER_DRIVER_PRINT_LOW_POWER     (-1090, "Low power", ""),
    ERROR_PRINTER_DRIVER_PRINT_PARAMETER     (-1091, "Parameter error", ""),
    ERROR_PRINTER_DRIVER_PRINT_OVERHEATED    (-1092, "Printer overheated", ""),
    ERROR_PRINTER_DRIVER_OUT_OF_PAPER        (-1093, "Out of paper", ""),
    ERROR_PRINTER_DRIVER_PRINT_UNKNOWN       (-1094, "Unknown error", ""),
    PRINTER_OK                               (  0  , "OK", "");

    /**
     * The code returned by getError is separate from the ordinal used for parceling, e.g.
     * PRINTER_OK has ordinal 17 but code 0.
     */
    private final int error;
    private final String message;
    private final String cause;

    PrinterResult(int error, String message, String cause)
    {
        this.error = error;
        this.message = message;
        this.cause = cause;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the position in the constant list, not the error code.
        dest.writeInt(this.ordinal());
    }

    public static final Parcelable.Creator CREATOR;
    static
    {
        CREATOR = new PrinterResultCreator();
    }

    public String getCause() {
        return cause;
    }

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

}
