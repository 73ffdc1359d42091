package com.google.android.material.datepicker;

/** Stand-in for Material's Month (package-private there): a year and a month. */
public class Month {
    public final int year;
    public final int month;

    private Month(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public static Month create(int year, int month) {
        return new Month(year, month);
    }
}
