package com.cylalix.smartpos.tysmartposapi.modules.pos.inner;

import com.cylalix.smartpos.tysmartposapi.inner.api.DeviceApi;
import com.cylalix.smartpos.tysmartposapi.inner.api.TerminalApi;

/**
 * The terminal's version numbers.
 */
public class VersionInfoController {
    private final TerminalApi mTerminalApi;

    public VersionInfoController(DeviceApi deviceApi, TerminalApi terminalApi) {
        mTerminalApi = terminalApi;
    }

    /**
     * The system build's inner version as the terminal reports it (its build id, which names the
     * build type, e.g. "user" or "userdebug"); empty when the terminal does not report one.
     */
    public String getInner_Ver() {
        // The default here is an empty string, unlike the null default DeviceInformation uses for
        // the model.
        return mTerminalApi.getProperties("ro.build.display.id", "");
    }
}
