/*
 * Creator that Parcel reads use to rebuild StorageInfo through its Parcel constructor and to
 * allocate StorageInfo arrays by size.
 */
package com.cylalix.smartpos.service.info;

import android.os.Parcel;
import android.os.Parcelable;

final class StorageInfo$1 implements Parcelable.Creator {
    @Override
    public StorageInfo createFromParcel(Parcel in) {
        return new StorageInfo(in);
    }

    @Override
    public StorageInfo[] newArray(int size) {
        return new StorageInfo[size];
    }

    public StorageInfo$1() {}
}
