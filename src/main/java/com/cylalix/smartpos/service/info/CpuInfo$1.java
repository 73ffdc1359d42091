/*
 * Creator that turns a Parcel into a CpuInfo through its Parcel constructor and makes CpuInfo
 * arrays of a requested size.
 */
package com.cylalix.smartpos.service.info;

import android.os.Parcel;
import android.os.Parcelable;

final class CpuInfo$1 implements Parcelable.Creator {
    @Override
    public CpuInfo createFromParcel(Parcel in) {
        return new CpuInfo(in);
    }

    @Override
    public CpuInfo[] newArray(int size) {
        return new CpuInfo[size];
    }

    public CpuInfo$1() {}
}
