/*
 * Rebuilds a CardInfo from a parcel, reading one int and then eight strings in the order
 * CardInfo.writeToParcel wrote them.
 */
package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

class CardInfoCreator implements Parcelable.Creator {
	@Override
	public CardInfo createFromParcel(Parcel parcel) {
		CardInfo info = new CardInfo();
		// A misordered read shifts each later value into the wrong field instead of failing.
		info.setStatusCode(parcel.readInt());
		info.setCardNumber(parcel.readString());
		info.setExpiryDate(parcel.readString());
		info.setServiceCode(parcel.readString());
		info.setEncTrack1Ex(parcel.readString());
		info.setEncTrack2Ex(parcel.readString());
		info.setEncTrack3Ex(parcel.readString());
		info.setRandomNum(parcel.readString());
		info.setBatchFlowNum(parcel.readString());
		return info;
	}

	@Override
	public CardInfo[] newArray(int size) {
		return new CardInfo[size];
	}
}
