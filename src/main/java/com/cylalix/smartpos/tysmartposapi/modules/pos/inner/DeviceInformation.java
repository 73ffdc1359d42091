/*
 * A snapshot of the terminal's identity that getInstance builds in one pass from a DeviceApi and a
 * TerminalApi. The fields have no getters or setters and are read only through toString. With a
 * DeviceApi, the serial number, PN and KSN come from it. Without one, only the serial number is
 * set, from the terminal's DeviceInfo, and PN and KSN stay null.
 */
package com.cylalix.smartpos.tysmartposapi.modules.pos.inner;

import android.os.Build;

import com.cylalix.smartpos.service.info.DeviceInfo;
import com.cylalix.smartpos.tysmartposapi.inner.api.DeviceApi;
import com.cylalix.smartpos.tysmartposapi.inner.api.TerminalApi;

/**
 * The terminal's identity and versions, read when asked: model, serial number (the secure
 * element's, or the system's without one), hardware code (PN), KSN, Android version and inner
 * version.
 */
public class DeviceInformation {
    private String model;
    private String sn;
    private String pn;
    private String ksn;
    private String androidVersion;
    private String innerVersion;

    /**
     * terminalApi must not be null because it is used on the first line. deviceApi may be null,
     * and that picks the fallback branch.
     */
    public static DeviceInformation getInstance(DeviceApi deviceApi, TerminalApi terminalApi) {
        DeviceInformation info = new DeviceInformation();
        // null is the default given for when the property is absent, so model can be null.
        info.model = terminalApi.getProperties("ro.config.ty_model", null);
        if (deviceApi != null) {
            info.sn = deviceApi.getDeviceSN();
            info.pn = deviceApi.getDevicePN();
            // The KSN field is filled from the union-defined terminal SN, not from a separate KSN
            // call.
            info.ksn = deviceApi.getUnionDefinedTerminalSN();
        } else {
            // Fallback without a DeviceApi. A null DeviceInfo leaves sn null too.
            DeviceInfo deviceInfo = terminalApi.getDeviceInfo();
            info.sn = deviceInfo != null ? deviceInfo.getAndroidSN() : null;
        }
        info.androidVersion = Build.VERSION.RELEASE;
        // Read through VersionInfoController, which queries ro.build.display.id with "" as its
        // default, so this field is never null from that path.
        info.innerVersion = new VersionInfoController(deviceApi, terminalApi).getInner_Ver();
        return info;
    }

    @Override
    public String toString() {
        return "DeviceInformation{model=" + model + ", sn=" + sn + ", pn=" + pn + ", ksn=" + ksn
                + ", androidVersion=" + androidVersion + ", innerVersion=" + innerVersion + '}';
    }
}
