package com.cylalix.smartpos.tysmartposapi.ccid.model;

/**
 * The last card event the posservice reported: its type (3 contact card, 5 contactless card, 2
 * magnetic card, 11 security chip started) and the contact and contactless card status.
 */
public class PosEvent {
    /**
     * These fields are static: there is one copy per process, and each new event overwrites it.
     */
    public static int eventType;
    public static int icStatus;
    public static int nfcStatus;
}
