/*
 * Carries a result code and an optional PIN data byte array through a Parcel. The array is written
 * as a length prefix followed by its bytes, and PINResultCreator turns that back into a fresh
 * instance through the setters.
 */
package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * 返回PIN码block的实体类
 *
 */
public class PINResult implements Parcelable{

	private int resultCode;
	private byte[] pindata;

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}



	public byte[] getPindata() {
		return pindata;
	}

	public void setPindata(byte[] pindata) {
		this.pindata = pindata;
	}




	@Override
	public String toString() {
		return "PINResult [resultCode=" + resultCode + ", pindata="
		+ Arrays.toString(pindata) + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(resultCode);
		// Null is encoded as length 0. The creator turns length 0 back into null, so an empty
		// array also comes back as null.
		if(pindata != null) {
			dest.writeInt(pindata.length);
			for(byte b : pindata) {
				dest.writeByte(b);
			}
		} else {
			dest.writeInt(0);
		}
	}

	public static final Parcelable.Creator CREATOR = new PINResultCreator();


	@Override
	public int describeContents() {
		return 0;
	}
}
