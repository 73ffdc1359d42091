/*
 * Decodes PINResult in the writer's order: result code, then length, then that many bytes.
 */
package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;

class PINResultCreator implements Parcelable.Creator<PINResult>{

	@Override
	public PINResult createFromParcel(Parcel source) {
		PINResult pinResult = new PINResult();
		pinResult.setResultCode(source.readInt());
		int length = source.readInt();
		// Any length of 0 or less reads no bytes and leaves pindata null, which matches how the
		// writer encodes a null array.
		if(length > 0) {
			ByteBuffer bb = ByteBuffer.allocate(length);
			for(int i = 0; i < length; ++i) {
				bb.put(source.readByte());
			}
			pinResult.setPindata(bb.array());
		} else {
			pinResult.setPindata(null);
		}
		
		return pinResult;
	}

	@Override
	public PINResult[] newArray(int size) {
		return new PINResult[size];
	}

}
