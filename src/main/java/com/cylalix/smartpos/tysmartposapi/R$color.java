package com.cylalix.smartpos.tysmartposapi;

/**
 * Resource ids for colors; the values must stay in step with the compiled resource table they
 * index.
 */
public final class R$color {
    public static final int colorAccent = 2131034163;
    public static final int colorPrimary = 2131034165;
    public static final int colorPrimaryDark = 2131034166;
}
