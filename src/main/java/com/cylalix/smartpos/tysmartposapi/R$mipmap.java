package com.cylalix.smartpos.tysmartposapi;

/**
 * Launcher icon ids; changing a value breaks lookup of the packaged icon.
 */
public final class R$mipmap {
    public static final int ic_launcher = 2131558404;
    public static final int ic_launcher_round = 2131558405;
}
