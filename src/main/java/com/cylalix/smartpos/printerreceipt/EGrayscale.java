/*
 * Lists print grayscale levels, each with a float scale from 0.75 to 1.3, where GRADE_NORMAL is
 * 1.0. A level is parceled as its ordinal only, so constant order must stay stable.
 */
package com.cylalix.smartpos.printerreceipt;

import android.os.Parcel;
import android.os.Parcelable;

public enum EGrayscale implements Parcelable
{
	LOWER_P25(0.75f),
	LOWER_P15(0.85f),
	LOWER_P5 (0.95f),
	GRADE_NORMAL(1.0f),
	HIGHER_P10(1.1f),
	HIGHER_P20(1.2f),
	HIGHER_P30(1.3f);

	/**
	 * Scale factor relative to normal, e.g. HIGHER_P20 is 1.2.
	 */
	private final float scale;

	EGrayscale(float scale)
	{
		this.scale = scale;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(this.ordinal());
	}

	public static final Parcelable.Creator CREATOR;
	static
	{
		CREATOR = new EGrayscaleCreator();
	}

	public float getScale(){
		return scale;
	}

}
