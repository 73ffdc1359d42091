/*
 * Wraps a raw byte buffer so it can travel through a Parcel as a length prefix plus bytes, which
 * X500PrincipalCreator decodes.
 */
package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

public class X500Principal implements Parcelable{
	private byte[] buffer;
	
	public byte[] getBuffer() {
		return buffer;
	}

	public void setBuffer(byte[] buffer) {
		this.buffer = buffer;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// buffer must be set before parceling, because its length is written first.
		dest.writeInt(buffer.length);
		for(byte b : buffer) {
			dest.writeByte(b);
		}
	}

	public static final Parcelable.Creator CREATOR = new X500PrincipalCreator();


	@Override
	public int describeContents() {
		return 0;
	}
	
}
