/*
 * Creator that rebuilds BatteryInfo objects through their Parcel constructor and allocates
 * BatteryInfo arrays for Parcel array reads.
 */
package com.cylalix.smartpos.service.info;

import android.os.Parcel;
import android.os.Parcelable;

final class BatteryInfo$1 implements Parcelable.Creator {
    @Override
    public BatteryInfo createFromParcel(Parcel in) {
        return new BatteryInfo(in);
    }

    @Override
    public BatteryInfo[] newArray(int size) {
        return new BatteryInfo[size];
    }

    public BatteryInfo$1() {}
}
