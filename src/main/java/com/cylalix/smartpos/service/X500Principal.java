/*
 * Parcelable holder for a raw byte buffer. The buffer is written as its length followed by each
 * byte singly, and X500Principal$1 reads it back.
 */
package com.cylalix.smartpos.service;

import android.os.Parcel;
import android.os.Parcelable;

public class X500Principal implements Parcelable {
    public static final Creator CREATOR = new X500Principal$1();
    private byte[] buffer;

    public int describeContents() {
        return 0;
    }

    public byte[] getBuffer() {
        return this.buffer;
    }

    public void setBuffer(byte[] buffer) {
        this.buffer = buffer;
    }

    /**
     * The buffer must be set first, since a null buffer throws NullPointerException at the length
     * read. For example, a 3-byte buffer writes int 3 and then three bytes.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.buffer.length);
        int i = 0;
        while (true) {
            if (i < this.buffer.length) {
                dest.writeByte(this.buffer[i]);
                i++;
            } else {
                return;
            }
        }
    }
}
