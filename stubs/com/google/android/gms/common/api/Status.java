package com.google.android.gms.common.api;

/** Stand-in for Play services' Status; only its type is used. */
public class Status {
}
