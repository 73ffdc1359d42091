/*
 * Pairs an int status code with a payload of any type and parcels both, with the payload tagged by
 * writeValue so that readValue can rebuild it.
 */
package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CommandResponseData implements Parcelable {

	/**
	 * statusCode状态码
	 */
	private int statusCode;
	private Object data;
	public static final Parcelable.Creator CREATOR = new CommandResponseDataCreator();

	public CommandResponseData() {
	}

	public CommandResponseData(int statusCode, Object data) {
		this.statusCode = statusCode;
		this.data = data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.statusCode);
		// The payload must be a type Parcel.writeValue supports, such as null, a String or a
		// Parcelable, or this call throws.
		dest.writeValue(this.data);
	}

	public Object getData() {
		return this.data;
	}

	public int getStatusCode() {
		return this.statusCode;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

}
