package com.cylalix.smartpos.tysmartposapi.modules.tag;

import com.cylalix.smartpos.tysmartposapi.OperationResult;

/**
 * The electronic tag calls of TYSmartPosApi, one device module.
 */
public interface TagDevice {
    /**
     * Reading returns an OperationResult, while verifying and writing return only a boolean.
     */
    OperationResult readTagData(int address, int len);
    boolean verifyTag();
    boolean writeTagData(int address, byte[] data);
}
