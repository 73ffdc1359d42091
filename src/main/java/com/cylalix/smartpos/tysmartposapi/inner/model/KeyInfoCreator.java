/*
 * Decodes KeyInfo from a Parcel. Java evaluates arguments left to right, so the four readInt calls
 * land in keyType, masterKeyID, keyID and algorithm, matching the write order.
 */
package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

class KeyInfoCreator implements Parcelable.Creator<KeyInfo>{

	@Override
	public KeyInfo createFromParcel(Parcel source) {
		return new KeyInfo(source.readInt(), source.readInt(), source.readInt(), source.readInt());
	}

	@Override
	public KeyInfo[] newArray(int size) {
		return new KeyInfo[size];
	}

}
