/*
 * Holds CPU usage and frequency as strings and moves them through a Parcel. writeToParcel writes
 * usage then frequency, and the Parcel constructor, called by CREATOR, reads them in that order.
 */
package com.cylalix.smartpos.service.info;

import android.os.Parcel;
import android.os.Parcelable;

public class CpuInfo implements Parcelable {

    /**
     * CPU占用率
     */
    private String usage;

    /**
     * CPU频率
     */
    private String frequency;

    @Override
    public String toString() {
        return "CpuInfo{" +
                "usage=" + usage +
                ", frequency=" + frequency +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // Either field may still be null here; writeString encodes null and readString returns it,
        // so an unset field arrives as null.
        out.writeString(this.usage);
        out.writeString(this.frequency);
    }

    public static final Parcelable.Creator CREATOR = new CpuInfo$1();

    public CpuInfo() {

    }

    public CpuInfo(Parcel in) {
        usage = in.readString();
        frequency = in.readString();
    }

    public String getFrequency() {
        return frequency;
    }

    public String getUsage() {
        return usage;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }
}
