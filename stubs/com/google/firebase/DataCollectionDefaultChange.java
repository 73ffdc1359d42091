package com.google.firebase;

/** Stand-in for Firebase's DataCollectionDefaultChange event payload. */
public class DataCollectionDefaultChange {
    public final boolean enabled;

    public DataCollectionDefaultChange(boolean enabled) {
        this.enabled = enabled;
    }
}
