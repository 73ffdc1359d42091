package com.cylalix.smartpos.service.settings;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds only int constants used as setting keys. An instance carries no state, so it parcels to
 * zero bytes.
 */
public class OptionKey implements Parcelable {

    //  DevelopmentSettingsActivity
    public static final int USB_DEBUGGING = 0;                      // 设置口A ADB调试
    /**
     * Keys run from 0 to 25 with no gaps or repeats, grouped by the settings screen named above
     * each group. A reused value would make two settings indistinguishable to the receiver.
     */
    public static final int ALLOW_MOCK_LOCATIONS = 1;               // 设置口A 模拟定位
    public static final int STAY_AWAKE = 2;                         // 设置口A 保持唤醒
    public static final int SHOW_TOUCH_OPERATION = 3;               // 设置口A 显示触摸操作
    public static final int POINTER_LOCATION = 4;                   // 设置口A 指针指示
    public static final int FORCE_GPU_RENDERING = 5;                // 设置口A 强制加载GPU渲染
    public static final int ENABLE_STRICT_MODE = 6;                 // 设置口A 启用严格模式
    public static final int SHOW_CPU_USAGE = 7;                     // 设置口A 显示CPU使用情况
    public static final int SHOW_ALL_NON_RESPONSIVE_APPS = 8;       // 设置口A 显示无反应的应用程序

    //  SecuritySetting
    public static final int LOCK_SIM_CARD = 9;                      // 设置口B 锁定SIM卡
    public static final int SHOW_PASSWORD = 10;                     // 设置口B 显示密码
    public static final int UNKNOWN_SOURCES = 11;                   // 设置口B 未知来源

    //  AppListActivity
    public static final int ENABLE_PHONE = 12;                      // 设置口C 允许电话
    public static final int ENABLE_MESSAGE = 13;                    // 设置口C 允许短信
    public static final int ENABLE_CONTACTS = 14;                   // 设置口C 允许通讯录
    public static final int GOOGLE_PLAY = 15;                       // 设置口C 启用Google Play
    public static final int GOOGLE_VOICE = 16;                      // 设置口C 启用Google语音服务
    public static final int GMAIL = 17;                             // 设置口C 启用邮箱
    public static final int GOOGLE_MAPS = 18;                       // 设置口C 启用地图
    public static final int GOOGLE_SETTINGS = 19;                   // 设置口C 启用设置
    public static final int SET_TIMEZONE_AUTOMATICALLY = 20;        // 设置口C 时区自动设置

    //  LocationSettingsActivity
    public static final int LOCATION_INFORMATION = 21;              // 设置口D 定位信息

    //  WifiSettings
    public static final int WIFI = 22;                              // 设置口E WIFI开关

    //  BluetoothSettings
    public static final int BLUETOOTH = 23;                         // 设置口F 蓝牙开关

    //  MobileNetworkSettings
    public static final int MOBILE_DATA_NETWORK = 24;               // 设置口G 移动数据网络开关
    public static final int MOBILE_DATA_NETWORK_ROAMING = 25;       // 设置口G 移动数据网络漫游开关

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, and OptionKey(Parcel) reads nothing. If a field is ever added, both must
     * change together in the same order.
     */
    @Override
    public void writeToParcel(Parcel out, int i) {

    }

    public static final Parcelable.Creator CREATOR = new OptionKey$1();

    /**
     * There is no no-argument constructor, so instances come only from a Parcel.
     */
    public OptionKey(Parcel in) {

    }


}
