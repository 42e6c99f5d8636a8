/*
 * Checked exception carrying an integer error code next to its message; toString shows both, e.g.
 * PBException[3]: timeout.
 */
package com.ralnevio.exception;

public class PBException extends Exception {
    private final int errorCode;

    public PBException(int code, String message) {
        super(message);
        errorCode = code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "PBException[" + errorCode + "]: " + getMessage();
    }
}
