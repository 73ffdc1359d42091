package com.cylalix.smartpos.tysmartposapi.modules.pos;

/**
 * A permission to grant to an app, named by its Android permission string
 * (e.g. "android.permission.CAMERA").
 */
public class Permission {
    private final String value;

    /**
     * The string is stored as given; nothing here checks that it names a real permission.
     */
    public Permission(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
