package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

class CommandResponseDataCreator implements Parcelable.Creator {
	@Override
	public CommandResponseData createFromParcel(Parcel parcel) {
		// The system class loader can only resolve framework types, so a custom Parcelable payload
		// may fail to load when read back.
		return new CommandResponseData(parcel.readInt(),
				parcel.readValue(Object.class.getClassLoader()));
	}

	@Override
	public CommandResponseData[] newArray(int size) {
		return new CommandResponseData[size];
	}
}
