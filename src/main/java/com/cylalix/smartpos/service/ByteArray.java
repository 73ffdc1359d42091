/*
 * Sends a list of byte arrays through a Parcel as consecutive length-prefixed blocks, with no
 * element count in front.
 */
package com.cylalix.smartpos.service;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ByteArray implements Parcelable{
    private List byteArray;

    public ByteArray(List byteArray) {
        this.byteArray = byteArray;
    }

    public List getByteArray() {
        return byteArray;
    }

    public void setByteArray(List byteArray) {
        this.byteArray = byteArray;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        byte[] bytes;
        // Example: the list [{1,2},{}] is written as 2, 1, 2, 0, and an empty list writes nothing.
        Iterator iterator = byteArray.iterator();
        while (iterator.hasNext()) {
            bytes = (byte[])iterator.next();
            dest.writeInt(bytes.length);
            for (int i = 0; i < bytes.length; i++) {
                dest.writeByte(bytes[i]);
            }
        }
    }

    public static final Creator CREATOR = new Creator() {
        public ByteArray createFromParcel(Parcel source) {
            List list = new ArrayList();
            // With no element count, reading continues until the parcel is exhausted, so this
            // object must be the last thing written to its parcel.
            while (source.dataAvail() > 0) {
                int length = source.readInt();
                // A negative length, or one beyond the remaining data, stops the read with an
                // exception instead of allocating.
                if (length < 0 || length > source.dataAvail()) {
                    throw new IllegalArgumentException("Invalid byte array length: " + length);
                }
                ByteBuffer buf = ByteBuffer.allocate(length);
                for (int i = 0; i < length; i++) {
                    buf.put(source.readByte());
                }
                list.add(buf.array());
            }
            return new ByteArray(list);
        }

        public ByteArray[] newArray(int size) {
            return new ByteArray[size];
        }
    };


}
