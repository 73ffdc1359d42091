/*
 * Holds an int result code and two optional byte arrays and moves them through a Parcel. Each
 * setter logs its value at debug level. OnlineResultCreator rebuilds objects through those
 * setters, so every unparcel also logs. Both arrays use one length-prefixed layout, which
 * writeByteArray writes and the static readByteArray reads.
 */
package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;

import java.nio.ByteBuffer;

/**
 * 联机交易的返回值
 *
 */
public class OnlineResult implements Parcelable{
	private int resultCode;
	private byte[] field55;
	private byte[] Field39;
	
	public int getResultCode() {
		return resultCode;
	}
	public byte[] getField55() {
		return field55;
	}
	public byte[] getField39() {
		return Field39;
	}

	

	public void setField39(byte[] field39) {
		Log.d("OnlineResult", "field39:" + GPMethods.bytesToHexString(field39));
		Field39 = field39;
	}
	public void setField55(byte[] field55) {
		Log.d("OnlineResult", "field55:" + GPMethods.bytesToHexString(field55));
		this.field55 = field55;
	}
	public void setResultCode(int resultCode) {
		Log.d("OnlineResult", "resultCode:" + resultCode);
		this.resultCode = resultCode;
	}

	

	public OnlineResult() {
		
	}

	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(resultCode);
		
		writeByteArray(dest, field55);
		writeByteArray(dest, Field39);
	}

	public static final Parcelable.Creator CREATOR = new OnlineResultCreator();


	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Package-visible so the creator can use it. It allocates exactly length bytes and fills them
	 * one readByte at a time, so a length of 0 gives an empty array.
	 */
	static byte[] readByteArray(Parcel source) {
		int length = source.readInt();
		ByteBuffer bb = ByteBuffer.allocate(length);
		for(int i = 0; i < length; ++i) {
			bb.put(source.readByte());
		}
		return bb.array();
	}
	
	private void writeByteArray(Parcel dest, byte[] bb) {
		// A null array is written as length 0, so it comes back from readByteArray as an empty
		// array rather than null.
		if(bb == null) {
			dest.writeInt(0);
		} else {
			dest.writeInt(bb.length);
			for(byte b : bb) {
				dest.writeByte(b);
			}
		}
	}
}
