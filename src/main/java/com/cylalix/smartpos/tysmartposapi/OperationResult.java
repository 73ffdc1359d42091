package com.cylalix.smartpos.tysmartposapi;

/**
 * The result of a device call: a status code (0 for success) and, when there is one, the data the
 * device answered (hex text).
 */
public class OperationResult {
    /**
     * Starts at 0, so a result whose status is never set reads as success. data starts null.
     */
    private int statusCode;
    private Object data;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "OperationResult{statusCode=" + statusCode + ", data=" + data + '}';
    }
}
