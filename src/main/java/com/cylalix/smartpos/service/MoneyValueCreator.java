/*
 * Rebuilds a MoneyValue from a Parcel by reading the byte count, then the bytes, then the amount,
 * mirroring MoneyValue.writeToParcel.
 */
package com.cylalix.smartpos.service;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;

final class MoneyValueCreator implements Parcelable.Creator {

	@Override
	public MoneyValue createFromParcel(Parcel source) {

		int length = source.readInt();
		// A negative count, or one larger than the unread data, throws BadParcelableException
		// before the buffer is allocated.
		if (length < 0 || length > source.dataAvail()) {
			throw new BadParcelableException("Invalid array length: " + length);
		}

		ByteBuffer buffer = ByteBuffer.allocate(length);
		int i = 0;
		while (i < length) {

			buffer.put(source.readByte());
			i++;
		}

		return new MoneyValue(buffer.array(), source.readInt());
	}

	@Override
	public MoneyValue[] newArray(int size) {
		return new MoneyValue[size];
	}

}
