/*
 * Holds storage usage and total size as strings and carries them through a Parcel. writeToParcel
 * writes usage then total, and the Parcel constructor, reached through CREATOR, reads them back in
 * that order; total can also be set directly, since its field is public.
 */
package com.cylalix.smartpos.service.info;

import android.os.Parcel;
import android.os.Parcelable;

public class StorageInfo implements Parcelable {

    /**
     * 存储空间使用率
     */
    private String usage;

    /**
     * 存储空间总大小
     */
    public String total;


    @Override
    public String toString() {
        return "StorageInfo{" +
                "usage=" + usage +
                ", total=" + total +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(this.usage);
        out.writeString(this.total);
    }


    public static final Parcelable.Creator CREATOR = new StorageInfo$1();

    public StorageInfo() {

    }

    public StorageInfo(Parcel in) {
        // Reads must follow the write order in writeToParcel; a null string written there comes
        // back as null here.
        usage = in.readString();
        total = in.readString();

    }


    public String getTotal() {
        return total;
    }

    public String getUsage() {
        return usage;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }
}
