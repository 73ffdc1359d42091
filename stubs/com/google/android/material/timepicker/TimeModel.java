package com.google.android.material.timepicker;

import android.os.Parcel;

/** Stand-in for Material's TimeModel (package-private there): hour, minute, selection and format, read in that order. */
public class TimeModel {
    public final int hour;
    public final int minute;
    public final int selection;
    public final int format;

    public TimeModel(Parcel in) {
        this.hour = in.readInt();
        this.minute = in.readInt();
        this.selection = in.readInt();
        this.format = in.readInt();
    }
}
