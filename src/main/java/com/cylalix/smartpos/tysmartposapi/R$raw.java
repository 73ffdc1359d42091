package com.cylalix.smartpos.tysmartposapi;

/**
 * Id of the raw beep sound, assigned in the static block rather than inline.
 */
public final class R$raw {
    public static final int beep;

    static {
        beep = 2131689474;
    }
}
