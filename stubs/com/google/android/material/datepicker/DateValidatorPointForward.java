package com.google.android.material.datepicker;

/** Stand-in for Material's DateValidatorPointForward (its constructor is private there): a point in time. */
public class DateValidatorPointForward {
    /**
     * Unlike Material's, not a DateValidator.
     */
    public final long point;

    public DateValidatorPointForward(long point) {
        this.point = point;
    }
}
