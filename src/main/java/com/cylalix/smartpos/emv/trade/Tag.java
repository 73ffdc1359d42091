package com.cylalix.smartpos.emv.trade;

/**
 * Marks the EMV classes that work with the kernel's tags; the tags themselves are written as
 * numbers where they are used.
 */
public interface Tag {
}
