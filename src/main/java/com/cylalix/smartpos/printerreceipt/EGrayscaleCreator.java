/*
 * Maps an ordinal read from a Parcel back to its EGrayscale constant; an out-of-range value throws
 * ArrayIndexOutOfBoundsException.
 */
package com.cylalix.smartpos.printerreceipt;

import android.os.Parcel;
import android.os.Parcelable;

class EGrayscaleCreator implements Parcelable.Creator
{
	@Override
	public Object createFromParcel(Parcel in)
	{
		return EGrayscale.values()[in.readInt()];
	}

	@Override
	public Object[] newArray(int size)
	{
		return new EGrayscale[size];
	}
}
