package com.cylalix.smartpos.tysmartposapi.modules.pos.settings;

import java.util.HashMap;
import java.util.Map;

/**
 * Builder for system settings switches. Each setter maps to a fixed integer key and may be called
 * only once per instance.
 */
public class SettingsOptions {

    private final Map options = new HashMap();

    private SettingsOptions() {
    }

    /**
     * A second call with the same key throws rather than overwriting, so each key carries exactly
     * one value.
     */
    private SettingsOptions addSettingsOption(int key, boolean enableOption) {
        if (isOptionExists(key)) {
            throw new IllegalArgumentException("Duplicate parameters !!!");
        }
        options.put(key,enableOption);
        return this;
    }

    public static SettingsOptions create() {
        return new SettingsOptions();
    }

    /**
     * The stored values are never null, so this is true exactly when the key was set.
     */
    public boolean isOptionExists(int key) {
        return options.get(key) != null;
    }

    /**
     * 是否允许模拟位置
     */
    public SettingsOptions setAllowMockLocations(boolean enableOption) {
        return addSettingsOption(1, enableOption);
    }

    /**
     * 是否开启系统蓝牙开关
     */
    public SettingsOptions setEnableBluetooth(boolean enableOption) {
        return addSettingsOption(23, enableOption);
    }

    /**
     * 是否允许访问通讯录
     */
    public SettingsOptions setEnableContacts(boolean enableOption) {
        return addSettingsOption(14, enableOption);
    }

    /**
     * 开启谷歌邮箱
     */
    public SettingsOptions setEnableGmail(boolean enableOption) {
        return addSettingsOption(17, enableOption);
    }

    /**
     * 开启谷歌地图
     */
    public SettingsOptions setEnableGoogleMaps(boolean enableOption) {
        return addSettingsOption(18, enableOption);
    }

    /**
     * 开启谷歌商店
     */
    public SettingsOptions setEnableGooglePlay(boolean enableOption) {
        return addSettingsOption(15, enableOption);
    }

    /**
     * 开启谷歌设置
     */
    public SettingsOptions setEnableGoogleSettings(boolean enableOption) {
        return addSettingsOption(19, enableOption);
    }

    /**
     * 开启谷歌语音
     */
    public SettingsOptions setEnableGoogleVoice(boolean enableOption) {
        return addSettingsOption(16, enableOption);
    }

    /**
     * 开启位置信息
     */
    public SettingsOptions setEnableLocationInformation(boolean enableOption) {
        return addSettingsOption(21, enableOption);
    }

    /**
     * 是否允许访问信息
     */
    public SettingsOptions setEnableMessage(boolean enableOption) {
        return addSettingsOption(13, enableOption);
    }

    /**
     * 是否开启电话
     */
    public SettingsOptions setEnablePhone(boolean enableOption) {
        return addSettingsOption(12, enableOption);
    }

    /**
     * 是否开启严格模式
     */
    public SettingsOptions setEnableStrictMode(boolean enableOption) {
        return addSettingsOption(6, enableOption);
    }

    /**
     * 是否开启wifi选项
     */
    public SettingsOptions setEnableWifi(boolean enableOption) {
        return addSettingsOption(22, enableOption);
    }

    /**
     * 强制GPU渲染
     */
    public SettingsOptions setForceGpuRendering(boolean enableOption) {
        return addSettingsOption(5, enableOption);
    }

    /**
     * 锁定SIM卡
     */
    public SettingsOptions setLockSimCard(boolean enableOption) {
        return addSettingsOption(9, enableOption);
    }

    /**
     * 移动数据网络
     */
    public SettingsOptions setMobileDataNetwork(boolean enableOption) {
        return addSettingsOption(24, enableOption);
    }

    /**
     * 移动数据网络漫游
     */
    public SettingsOptions setMobileDataNetworkRoaming(boolean enableOption) {
        return addSettingsOption(25, enableOption);
    }

    /**
     * 显示指针位置
     */
    public SettingsOptions setPointerLocation(boolean enableOption) {
        return addSettingsOption(4, enableOption);
    }

    /**
     * 显示所有未响应应用
     */
    public SettingsOptions setShowAllNonResponsiveApps(boolean enableOption) {
        return addSettingsOption(8, enableOption);
    }

    /**
     * 显示 CPU 使用量
     */
    public SettingsOptions setShowCpuUsage(boolean enableOption) {
        return addSettingsOption(7, enableOption);
    }

    /**
     * 显示密码
     */
    public SettingsOptions setShowPassword(boolean enableOption) {
        return addSettingsOption(10, enableOption);
    }

    /**
     * 显示触摸操作
     */
    public SettingsOptions setShowTouchOperation(boolean enableOption) {
        return addSettingsOption(3, enableOption);
    }

    /**
     * 不锁定屏幕
     */
    public SettingsOptions setStayAwake(boolean enableOption) {
        return addSettingsOption(2, enableOption);
    }

    /**
     * 自动设置时区
     */
    public SettingsOptions setTimezoneAutomatically(boolean enableOption) {
        return addSettingsOption(20, enableOption);
    }

    /**
     * 允许安装非Google Play下载的应用
     */
    public SettingsOptions setUnknownSources(boolean enableOption) {
        return addSettingsOption(11, enableOption);
    }

    /**
     * 开启USB调试功能
     */
    public SettingsOptions setUsbDebugging(boolean enableOption) {
        return addSettingsOption(0, enableOption);
    }

    /**
     * Returns the live map, so callers can change it and bypass the duplicate check.
     */
    public Map getOptions() {
        return options;
    }
}
