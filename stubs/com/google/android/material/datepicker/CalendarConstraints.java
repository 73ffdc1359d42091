package com.google.android.material.datepicker;

import android.os.Parcelable;

/** Stand-in for Material's CalendarConstraints (its constructor is private there). */
public class CalendarConstraints {
    public final Month start;
    public final Month end;
    public final DateValidator validator;
    public final Month openAt;
    public final int firstDayOfWeek;

    /**
     * Unlike Material's constructor, which throws on null or out-of-range arguments, this one
     * checks nothing.
     */
    public CalendarConstraints(Month start, Month end, DateValidator validator, Month openAt, int firstDayOfWeek) {
        this.start = start;
        this.end = end;
        this.validator = validator;
        this.openAt = openAt;
        this.firstDayOfWeek = firstDayOfWeek;
    }

    public interface DateValidator extends Parcelable {
    }
}
