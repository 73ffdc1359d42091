/*
 * Rebuilds X500Principal by reading the length prefix and then that many bytes into a new buffer.
 */
package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;

class X500PrincipalCreator implements Parcelable.Creator<X500Principal>{

	@Override
	public X500Principal createFromParcel(Parcel source) {
		int length = source.readInt();
		// The buffer is sized to exactly length, so bb.array() holds every byte read. A length of
		// 0 gives an empty array.
		ByteBuffer bb = ByteBuffer.allocate(length);
		for(int i = 0; i < length; ++i) {
			bb.put(source.readByte());
		}
		
		X500Principal x500Principal = new X500Principal();
		x500Principal.setBuffer(bb.array());
		return x500Principal;
	}

	@Override
	public X500Principal[] newArray(int size) {
		return new X500Principal[size];
	}

}
