package com.cylalix.smartpos.tysmartposapi.impl;

import com.cylalix.smartpos.tysmartposapi.OperationResult;
import com.cylalix.smartpos.tysmartposapi.base.BasePos;
import com.cylalix.smartpos.tysmartposapi.inner.model.CommandResponseData;
import com.cylalix.smartpos.tysmartposapi.modules.tag.TagDevice;

/**
 * Electronic tag facade over DeviceApi's tag commands, created once per process through
 * getInstance(). Status codes as in the card reader: 0x9000 becomes 0, no DeviceApi or no
 * response gives 1.
 */
public class TagDeviceImpl extends BasePos implements TagDevice {

    private static TagDeviceImpl tagDevice;

    private TagDeviceImpl() {
    }

    public static TagDeviceImpl getInstance() {
        if (tagDevice == null) {
            synchronized (TagDeviceImpl.class) {
                if (tagDevice == null) {
                    // Checked again under the lock so two first callers can't each build an
                    // instance.
                    tagDevice = new TagDeviceImpl();
                }
            }
        }
        return tagDevice;
    }

    @Override
    public OperationResult readTagData(int address, int len) {
        OperationResult result = new OperationResult();
        // 1 stays when there is no DeviceApi or no response.
        result.setStatusCode(1);
        CommandResponseData data = getDeviceApi() == null ? null : getDeviceApi().readTagData(address, len);
        if (data != null) {
            int status = data.getStatusCode();
            // Only 0x9000 becomes 0; any other status word is returned as it came.
            result.setStatusCode(status == 0x9000 ? 0 : status);
            // The data is copied whatever the status.
            result.setData(data.getData());
        }
        return result;
    }

    @Override
    public boolean writeTagData(int address, byte[] data) {
        // False with no DeviceApi; otherwise the device's own answer.
        return getDeviceApi() != null && getDeviceApi().writeTagData(address, data);
    }

    /**
     * A tag is there and answers when it gives its UID.
     */
    @Override
    public boolean verifyTag() {
        if (getDeviceApi() == null) {
            return false;
        }
        CommandResponseData data = getDeviceApi().readTagUid();
        // Only 0x9000 counts; the UID bytes themselves are not used.
        return data != null && data.getStatusCode() == 0x9000;
    }
}
