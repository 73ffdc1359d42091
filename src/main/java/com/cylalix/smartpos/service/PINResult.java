/*
 * Holds a PIN result code and optional PIN data bytes. writeToParcel writes the code, then a
 * length and one byte per element, and PINResultCreator reads that layout back.
 */
package com.cylalix.smartpos.service;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class PINResult implements Parcelable {

	private int resultCode;

	private byte[] pindata;

	public int getResultCode() {
		return resultCode;
	}

	public byte[] getPindata() {
		return pindata;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public void setPindata(byte[] pindata) {
		this.pindata = pindata;
	}



	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeInt(resultCode);
		// Null pindata is written as length 0, which PINResultCreator turns back into null.
		if (pindata != null) {
			dest.writeInt(pindata.length);
			for (int i = 0; i < pindata.length; i++) {
				dest.writeByte(pindata[i]);
			}
		} else {
			dest.writeInt(0);

		}

	}

	public static final Parcelable.Creator CREATOR = new PINResultCreator();

	@Override
	public String toString() {
		return "PINResult [resultCode=" + resultCode + ", pindata="
				+ Arrays.toString(pindata) + "]";
	}

}
