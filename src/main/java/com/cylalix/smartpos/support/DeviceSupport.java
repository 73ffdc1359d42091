/*
 * Reads two system properties to describe the device: whether it is an old P20L, which
 * PrinterSupport uses to pick its printer class, and whether it has a secure element. Absent
 * properties default to P20L and true.
 */
package com.cylalix.smartpos.support;

import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

public class DeviceSupport {

    /**
     * 是否为旧版设备（P20L，不含P20LS）
     */
    public static boolean isOldVersion(){
        String model = GPMethods.getProperty("ro.config.ty_model", "P20L");
        TYLog.i("DeviceSupport", "model : " + model);
        // contains also matches P20LS, hence the inner check: P20L gives true, P20LS false.
        if(model.contains(Config.Model.P20L)){
            // P20LS返回false
            return !model.contains(Config.Model.P20LS);
        }
        return false;
    }

    /**
     * 系统配置中是否有se安全芯片
     * @return true:有SE
     */
    public static boolean isSeExist(){
        String seExist = GPMethods.getProperty("ro.config.se_exists", "true");
        TYLog.i("DeviceSupport", "is SE exist : " + seExist);
        return Boolean.parseBoolean(seExist);
    }
}
