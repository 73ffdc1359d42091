/*
 * Maps an ordinal read from a Parcel back to its PrinterResult constant; an out-of-range value
 * throws ArrayIndexOutOfBoundsException.
 */
package com.cylalix.smartpos.printerreceipt;

import android.os.Parcel;
import android.os.Parcelable;

class PrinterResultCreator implements Parcelable.Creator
{
	@Override
	public Object createFromParcel(Parcel in)
	{
		return PrinterResult.values()[in.readInt()];
	}
	
	@Override
	public Object[] newArray(int size)
	{
		return new PrinterResult[size];
	}
}
