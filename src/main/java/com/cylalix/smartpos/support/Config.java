package com.cylalix.smartpos.support;

/**
 * Holds no members of its own; the device model names live in Config.Model.
 */
public class Config {

    /**
     * Model names compared against the ro.config.ty_model property. P20LS contains P20L as a
     * substring, so P20L matching must rule it out separately.
     */
    public static class Model {
        public static final String P10 = "P10";
        public static final String P20L = "P20L";
        public static final String P20LS = "P20LS";
        public static final String P30 = "P30";
        public static final String P40 = "P40";
        public static final String P50 = "P50";
        public static final String S30 = "S30";
        public static final String S40 = "S40";
    }
}
