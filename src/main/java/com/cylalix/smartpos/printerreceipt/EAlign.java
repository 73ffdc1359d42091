package com.cylalix.smartpos.printerreceipt;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Horizontal alignment of a text line; sent by ordinal like the other receipt enums.
 */
public enum EAlign implements Parcelable
{
	LEFT;

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Only the ordinal is written, so adding or reordering constants changes what values read
		// back as on the other side.
		dest.writeInt(this.ordinal());
	}

	public static final Parcelable.Creator CREATOR;
	static
	{
		// Set once, when the enum class is initialised.
		CREATOR = new EAlignCreator();
	}
}
