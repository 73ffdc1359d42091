/*
 * Carries a battery percentage and a temperature as two floats between processes as a Parcelable.
 * writeToParcel writes them in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package com.cylalix.smartpos.service.info;

import android.os.Parcel;
import android.os.Parcelable;

public class BatteryInfo implements Parcelable {
    /**
     * 电池百分比
     */
    private float batteryPercentage;

    /**
     * 电池温度
     */
    private float temperature;

    @Override
    public String toString() {
        return "BatteryInfo{" +
                "batteryPercentage=" + batteryPercentage +
                ", temperature=" + temperature +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // The write order must match the reads in the Parcel constructor, since both values are
        // plain floats and a mismatch would silently swap percentage and temperature on the
        // receiving side.
        out.writeFloat(batteryPercentage);
        out.writeFloat(temperature);
    }

    public float getBatteryPercentage() {
        return batteryPercentage;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setBatteryPercentage(float batteryPercentage) {
        this.batteryPercentage = batteryPercentage;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public static final Parcelable.Creator CREATOR = new BatteryInfo$1();

    public BatteryInfo() {

    }

    public BatteryInfo(Parcel in) {
        this.batteryPercentage = in.readFloat();
        this.temperature = in.readFloat();
    }
}
