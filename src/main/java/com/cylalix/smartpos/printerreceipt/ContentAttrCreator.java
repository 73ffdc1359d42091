/*
 * Rebuilds ContentAttr from a Parcel and allocates typed ContentAttr arrays for Parcelable
 * unmarshalling.
 */
package com.cylalix.smartpos.printerreceipt;

import android.os.Parcel;
import android.os.Parcelable;

class ContentAttrCreator implements Parcelable.Creator
{
	@Override
	public Object createFromParcel(Parcel in)
	{
		return new ContentAttr(in, null);
	}
	
	@Override
	public Object[] newArray(int size)
	{
		return new ContentAttr[size];
	}
}
