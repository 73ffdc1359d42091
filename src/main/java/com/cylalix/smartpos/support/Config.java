package com.cylalix.smartpos.support;

/**
 * Holds no members; the device model names live in Config$Model.
 */
public class Config {
}
