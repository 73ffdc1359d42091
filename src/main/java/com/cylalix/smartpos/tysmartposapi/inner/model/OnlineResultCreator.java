/*
 * Rebuilds OnlineResult from a Parcel for its CREATOR field, and supplies typed arrays of it.
 */
package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

class OnlineResultCreator implements Parcelable.Creator<OnlineResult>{

	@Override
	public OnlineResult createFromParcel(Parcel source) {
		OnlineResult onlineResult = new OnlineResult();
		// Reads in the writer's order: result code, field 55, field 39. Because the values go
		// through the setters, each one is logged as it is restored.
		onlineResult.setResultCode(source.readInt());
		onlineResult.setField55(OnlineResult.readByteArray(source));
		onlineResult.setField39(OnlineResult.readByteArray(source));
		return onlineResult;
	}

	

	@Override
	public OnlineResult[] newArray(int size) {
		return new OnlineResult[size];
	}

}
