/*
 * Rebuilds LineObject from a Parcel and allocates typed LineObject arrays for Parcelable
 * unmarshalling.
 */
package com.cylalix.smartpos.printerreceipt;

import android.os.Parcel;
import android.os.Parcelable;

class LineObjectCreator implements Parcelable.Creator
{
	@Override
	public Object createFromParcel(Parcel in)
	{
		return new LineObject(in, null);
	}
	
	@Override
	public Object[] newArray(int size)
	{
		return new LineObject[size];
	}
}
