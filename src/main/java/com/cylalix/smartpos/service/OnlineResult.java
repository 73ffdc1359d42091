/*
 * Carries an online result code plus field 55 and field 39 byte strings across a Parcel.
 * writeToParcel writes the code, then each array as a length-prefixed byte run.
 * OnlineResultCreator reads them back in that order through readByteArray and the setters, which
 * log each value as hex.
 */
package com.cylalix.smartpos.service;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;

import java.nio.ByteBuffer;

public class OnlineResult implements Parcelable {
	private int resultCode;

	private byte field55[]; // 第55域数据

	private byte Field39[]; // 域39数据串
	/**
	 * Reads a length, then that many bytes. A length below zero or above the unread data throws
	 * BadParcelableException, and a length of 0 yields an empty array rather than null.
	 */
	static byte[] readByteArray(Parcel source) {
		int length = source.readInt();
		if (length < 0 || length > source.dataAvail()) {
			throw new BadParcelableException("Invalid array length: " + length);
		}
		ByteBuffer buffer = ByteBuffer.allocate(length);
		int i = 0;
		while (i < length) {

			buffer.put(source.readByte());
			i++;
		}
		return buffer.array();

	}

	public OnlineResult() {
		
	}

	/**
	 * A null array is written as length 0, so after a round trip it comes back as an empty array.
	 */
	private void writeByteArray(Parcel dest, byte[] byteArray) {
		if (byteArray == null) {
			dest.writeInt(0);
		} else {
			dest.writeInt(byteArray.length);
			for (int i = 0; i < byteArray.length; i++) {
				dest.writeByte(byteArray[i]);
			}
		}
	}

	public static final Parcelable.Creator CREATOR = new OnlineResultCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	public byte[] getField39() {
		return Field39;
	}

	public byte[] getField55() {
		return field55;
	}
	
	public int getResultCode() {
		return resultCode;
	}

	public void setField39(byte[] field39) {
		Log.d("OnlineResult","field39:"+GPMethods.bytesToHexString(field39));
		Field39 = field39;
	}
	


	public void setField55(byte[] field55) {
		Log.d("OnlineResult","field55:"+GPMethods.bytesToHexString(field55));
		this.field55 = field55;
	}



	public void setResultCode(int resultCode) {
		Log.d("OnlineResult","resultCode:"+resultCode);
		this.resultCode = resultCode;
	}




	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here (code, field 55, field 39) must match the reads in OnlineResultCreator.
		dest.writeInt(this.resultCode);
		writeByteArray(dest, field55);
		writeByteArray(dest, Field39);
	}



}
