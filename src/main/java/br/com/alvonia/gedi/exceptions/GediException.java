package br.com.alvonia.gedi.exceptions;

import br.com.alvonia.gedi.enums.GEDI_e_Ret;

/**
 * A GEDI failure with its result code.
 */
public class GediException extends Exception {
    /**
     * Public and not final; the constructor stores the code as given, null included.
     */
    public GEDI_e_Ret mErrorCode;

    public GediException(GEDI_e_Ret errorCode, String message, Throwable cause) {
        super(message, cause);
        this.mErrorCode = errorCode;
    }
}
