/*
 * Collects device setting switches as a map from OptionKey integer codes to on/off values, which
 * SettingsUtils then applies. Instances come only from create(). Each public setter adds one fixed
 * key through addSettingsOption, which rejects a key given twice. getOptions hands out the map
 * itself, so changes made through it are seen by this object.
 */
package com.cylalix.smartpos.tysmartposapi.modules.pos.settings;

import com.cylalix.smartpos.service.settings.OptionKey;

import java.util.HashMap;
import java.util.Map;

public class SettingsOptions {

    /**
     * Raw map whose keys are boxed int option codes and whose values are boxed booleans. Insertion
     * order is not kept, so whoever applies the options sees keys in HashMap order.
     */
    private final Map options = new HashMap();

    private SettingsOptions() {
    }

    /**
     * Private, so the setters below are the only way to add entries. Example:
     * create().setEnableWifi(true).setEnableWifi(false) throws on the second call, and the map
     * keeps WIFI mapped to true.
     */
    private SettingsOptions addSettingsOption(int key, boolean enableOption) {
        if (isOptionExists(key)) {
            throw new IllegalArgumentException("Duplicate parameters !!!");
        }
        options.put(key,enableOption);
        return this;
    }

    /**
     * Every options chain starts here, with an empty map.
     */
    public static SettingsOptions create() {
        return new SettingsOptions();
    }

    public boolean isOptionExists(int key) {
        // This works because stored values are never null: put always receives a boxed boolean. A
        // non-null lookup therefore means the key was added, whether its value is true or false.
        return options.get(key) != null;
    }

    /**
     * 是否允许模拟位置
     */
    public SettingsOptions setAllowMockLocations(boolean enableOption) {
        // Like every setter here, this returns this for chaining and can be called once per
        // instance. A false value is stored as a real entry, not treated as absent, so it is still
        // passed to the terminal.
        return addSettingsOption(OptionKey.ALLOW_MOCK_LOCATIONS, enableOption);
    }

    /**
     * 是否开启系统蓝牙开关
     */
    public SettingsOptions setEnableBluetooth(boolean enableOption) {
        return addSettingsOption(OptionKey.BLUETOOTH, enableOption);
    }

    /**
     * 是否允许访问通讯录
     */
    public SettingsOptions setEnableContacts(boolean enableOption) {
        return addSettingsOption(OptionKey.ENABLE_CONTACTS, enableOption);
    }

    /**
     * 开启谷歌邮箱
     */
    public SettingsOptions setEnableGmail(boolean enableOption) {
        return addSettingsOption(OptionKey.GMAIL, enableOption);
    }

    /**
     * 开启谷歌地图
     */
    public SettingsOptions setEnableGoogleMaps(boolean enableOption) {
        return addSettingsOption(OptionKey.GOOGLE_MAPS, enableOption);
    }

    /**
     * 开启谷歌商店
     */
    public SettingsOptions setEnableGooglePlay(boolean enableOption) {
        return addSettingsOption(OptionKey.GOOGLE_PLAY, enableOption);
    }

    /**
     * 开启谷歌设置
     */
    public SettingsOptions setEnableGoogleSettings(boolean enableOption) {
        return addSettingsOption(OptionKey.GOOGLE_SETTINGS, enableOption);
    }

    /**
     * 开启谷歌语音
     */
    public SettingsOptions setEnableGoogleVoice(boolean enableOption) {
        return addSettingsOption(OptionKey.GOOGLE_VOICE, enableOption);
    }

    /**
     * 开启位置信息
     */
    public SettingsOptions setEnableLocationInformation(boolean enableOption) {
        return addSettingsOption(OptionKey.LOCATION_INFORMATION, enableOption);
    }

    /**
     * 是否允许访问信息
     */
    public SettingsOptions setEnableMessage(boolean enableOption) {
        return addSettingsOption(OptionKey.ENABLE_MESSAGE, enableOption);
    }

    /**
     * 是否开启电话
     */
    public SettingsOptions setEnablePhone(boolean enableOption) {
        return addSettingsOption(OptionKey.ENABLE_PHONE, enableOption);
    }

    /**
     * 是否开启严格模式
     */
    public SettingsOptions setEnableStrictMode(boolean enableOption) {
        return addSettingsOption(OptionKey.ENABLE_STRICT_MODE, enableOption);
    }

    /**
     * 是否开启wifi选项
     */
    public SettingsOptions setEnableWifi(boolean enableOption) {
        return addSettingsOption(OptionKey.WIFI, enableOption);
    }

    /**
     * 强制GPU渲染
     */
    public SettingsOptions setForceGpuRendering(boolean enableOption) {
        return addSettingsOption(OptionKey.FORCE_GPU_RENDERING, enableOption);
    }

    /**
     * 锁定SIM卡
     */
    public SettingsOptions setLockSimCard(boolean enableOption) {
        return addSettingsOption(OptionKey.LOCK_SIM_CARD, enableOption);
    }

    /**
     * 移动数据网络
     */
    public SettingsOptions setMobileDataNetwork(boolean enableOption) {
        return addSettingsOption(OptionKey.MOBILE_DATA_NETWORK, enableOption);
    }

    /**
     * 移动数据网络漫游
     */
    public SettingsOptions setMobileDataNetworkRoaming(boolean enableOption) {
        return addSettingsOption(OptionKey.MOBILE_DATA_NETWORK_ROAMING, enableOption);
    }

    /**
     * 显示指针位置
     */
    public SettingsOptions setPointerLocation(boolean enableOption) {
        return addSettingsOption(OptionKey.POINTER_LOCATION, enableOption);
    }

    /**
     * 显示所有未响应应用
     */
    public SettingsOptions setShowAllNonResponsiveApps(boolean enableOption) {
        return addSettingsOption(OptionKey.SHOW_ALL_NON_RESPONSIVE_APPS, enableOption);
    }

    /**
     * 显示 CPU 使用量
     */
    public SettingsOptions setShowCpuUsage(boolean enableOption) {
        return addSettingsOption(OptionKey.SHOW_CPU_USAGE, enableOption);
    }

    /**
     * 显示密码
     */
    public SettingsOptions setShowPassword(boolean enableOption) {
        return addSettingsOption(OptionKey.SHOW_PASSWORD, enableOption);
    }

    /**
     * 显示触摸操作
     */
    public SettingsOptions setShowTouchOperation(boolean enableOption) {
        return addSettingsOption(OptionKey.SHOW_TOUCH_OPERATION, enableOption);
    }

    /**
     * 不锁定屏幕
     */
    public SettingsOptions setStayAwake(boolean enableOption) {
        return addSettingsOption(OptionKey.STAY_AWAKE, enableOption);
    }

    /**
     * 自动设置时区
     */
    public SettingsOptions setTimezoneAutomatically(boolean enableOption) {
        return addSettingsOption(OptionKey.SET_TIMEZONE_AUTOMATICALLY, enableOption);
    }

    /**
     * 允许安装非Google Play下载的应用
     */
    public SettingsOptions setUnknownSources(boolean enableOption) {
        return addSettingsOption(OptionKey.UNKNOWN_SOURCES, enableOption);
    }

    /**
     * 开启USB调试功能
     */
    public SettingsOptions setUsbDebugging(boolean enableOption) {
        return addSettingsOption(OptionKey.USB_DEBUGGING, enableOption);
    }

    /**
     * Returns the live map, not a copy. SettingsUtils reads it directly, and anything put into it
     * skips the duplicate check in addSettingsOption.
     */
    public Map getOptions() {
        return options;
    }
}
