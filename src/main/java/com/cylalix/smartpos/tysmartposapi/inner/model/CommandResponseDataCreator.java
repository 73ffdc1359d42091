package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

class CommandResponseDataCreator implements Parcelable.Creator {
	@Override
	public CommandResponseData createFromParcel(Parcel parcel) {
		// The app's class loader, so a Parcelable payload of the app's own types loads when read back.
		return new CommandResponseData(parcel.readInt(),
				parcel.readValue(CommandResponseData.class.getClassLoader()));
	}

	@Override
	public CommandResponseData[] newArray(int size) {
		return new CommandResponseData[size];
	}
}
