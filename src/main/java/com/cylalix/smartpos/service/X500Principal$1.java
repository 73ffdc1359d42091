/*
 * Rebuilds X500Principal objects from a Parcel by reading an int count and then that many single
 * bytes, the layout X500Principal.writeToParcel produces.
 */
package com.cylalix.smartpos.service;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;

final class X500Principal$1 implements Parcelable.Creator<X500Principal> {
    public X500Principal$1() {
    }

    public X500Principal createFromParcel(Parcel source) {
        // A negative count makes ByteBuffer.allocate throw IllegalArgumentException; a count of
        // zero gives an empty buffer.
        int count = source.readInt();
        ByteBuffer byteBuffer = ByteBuffer.allocate(count);
        for (int i = 0; i < count; i++) {
            byteBuffer.put(source.readByte());
        }
        X500Principal x500Principal = new X500Principal();
        x500Principal.setBuffer(byteBuffer.array());
        return x500Principal;
    }

    public X500Principal[] newArray(int size) {
        return new X500Principal[size];
    }
}
