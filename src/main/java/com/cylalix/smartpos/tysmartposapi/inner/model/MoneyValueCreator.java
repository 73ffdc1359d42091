/*
 * Decodes MoneyValue by reading the length prefix, then that many bytes, then the amount.
 */
package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;

class MoneyValueCreator implements Parcelable.Creator<MoneyValue>{

	@Override
	public MoneyValue createFromParcel(Parcel source) {
		int length = source.readInt();
		ByteBuffer bb = ByteBuffer.allocate(length);
		for(int i = 0; i < length; ++i) {
			bb.put(source.readByte());
		}
		// The buffer is exactly length bytes, so bb.array() returns all of them. A length of 0
		// yields an empty array, not null.
		return new MoneyValue(bb.array(), source.readInt());
	}

	@Override
	public MoneyValue[] newArray(int size) {
		return new MoneyValue[size];
	}

}
