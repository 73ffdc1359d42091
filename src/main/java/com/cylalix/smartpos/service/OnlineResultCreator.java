/*
 * Rebuilds an OnlineResult by reading the result code, field 55 and field 39 in the order
 * writeToParcel wrote them; swapping the two array reads would swap the fields.
 */
package com.cylalix.smartpos.service;

import android.os.Parcel;
import android.os.Parcelable;

final class OnlineResultCreator implements Parcelable.Creator{

	@Override
	public OnlineResult createFromParcel(Parcel source) {
		
		OnlineResult onlineResult=new OnlineResult();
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
