/*
 * Empty abstract class in the helper package, declaring no fields, constructors or methods.
 */
package com.cylalix.smartpos.tysmartposapi.inner.helper;

public abstract class PosTerminalHelper$$ExternalSyntheticApiModelOutline0 {}
