/*
 * Carries two byte arrays, the ATR and its historical bytes, through a Parcel. Each array is
 * written as an int length followed by its bytes one at a time, and the creator reads them back in
 * the same order, ATR first.
 */
package com.cylalix.smartpos.service;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;

public class ATR
    implements Parcelable {
    
    private byte[] atr;

    private byte[] histBytes;

    public int describeContents() {
        return 0;
    }
    
    public byte[] getAtr() {
        return atr;
    }

    public byte[] getHistBytes() {
        return histBytes;
    }

    public void setAtr(byte[] atr) {
        this.atr = atr;
    }

    public void setHistBytes(byte[] histBytes) {
        this.histBytes = histBytes;
    }
    public void writeToParcel(Parcel dest, int flags) {
        writeByteArray(dest,atr);
        writeByteArray(dest,histBytes);
    }

    public static final Creator CREATOR = new Creator() {
        public ATR createFromParcel(Parcel source) {
            ATR atr = new ATR();
            atr.setAtr(readByteArray(source));
            atr.setHistBytes(readByteArray(source));
            return atr;
        }

        public ATR[] newArray(int size) {
            return new ATR[size];
        }
    };
    
        static byte[] readByteArray(Parcel source){
            int length = source.readInt();
            // Rejects a negative length, or one larger than the data left, for example 10 with 4
            // remaining, before allocating the buffer.
            if (length < 0 || length > source.dataAvail()) {
                throw new IllegalArgumentException("Invalid byte array length: " + length);
            }
            ByteBuffer buf = ByteBuffer.allocate(length);
            for (int i = 0; i < length; i++) {
                buf.put(source.readByte());
            }
            return buf.array();
        }
        private void writeByteArray(Parcel dest, byte[] byteArray){
            // The length prefix tells readByteArray how many bytes to read back.
            dest.writeInt(byteArray.length);
            for (int i = 0; i < byteArray.length; i++) {
                dest.writeByte(byteArray[i]);
            }
        }


}
