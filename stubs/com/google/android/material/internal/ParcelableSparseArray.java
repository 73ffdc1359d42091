package com.google.android.material.internal;

/** Stand-in for Material's ParcelableSparseArray; only its type is used. */
public class ParcelableSparseArray {
}
