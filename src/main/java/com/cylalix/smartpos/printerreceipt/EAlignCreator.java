/*
 * Rebuilds EAlign from the ordinal that writeToParcel wrote; an out-of-range ordinal throws
 * ArrayIndexOutOfBoundsException.
 */
package com.cylalix.smartpos.printerreceipt;

import android.os.Parcel;
import android.os.Parcelable;

class EAlignCreator implements Parcelable.Creator
{
	@Override
	public Object createFromParcel(Parcel in)
	{
		return EAlign.values()[in.readInt()];
	}

	@Override
	public Object[] newArray(int size)
	{
		return new EAlign[size];
	}
}
