/*
 * Rebuilds a PINResult from a Parcel by reading the result code, then the length-prefixed PIN
 * bytes written by PINResult.writeToParcel.
 */
package com.cylalix.smartpos.service;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;

final class PINResultCreator implements Parcelable.Creator {

	@Override
	public PINResult createFromParcel(Parcel source) {
		PINResult pinResult = new PINResult();
		pinResult.setResultCode(source.readInt());

		int length = source.readInt();
		// A length larger than the unread data throws BadParcelableException before any
		// allocation.
		if (length > source.dataAvail()) {
			throw new BadParcelableException("Invalid array length: " + length);
		}

		// A length of zero or less leaves pindata null, so an empty array and a null array both
		// read back as null.
		if (length > 0) {
			ByteBuffer buffer = ByteBuffer.allocate(length);
			int i = 0;
			while (i < length) {

				buffer.put(source.readByte());
				i++;
			}
			pinResult.setPindata(buffer.array());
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
