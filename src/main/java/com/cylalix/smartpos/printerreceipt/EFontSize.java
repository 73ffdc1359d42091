/*
 * Lists the font sizes a line can use, each as a fixed width and height pair, e.g. FONT_24_48 is
 * 24 wide and 48 high. A size crosses a Parcel only as its ordinal, and EFontSizeCreator maps that
 * back through values(). Inserting or reordering constants therefore changes which size a stored
 * ordinal means.
 */
package com.cylalix.smartpos.printerreceipt;

import android.os.Parcel;
import android.os.Parcelable;

public enum EFontSize implements Parcelable
{
	FONT_16_16( 16,  16),
	FONT_16_32( 16,  32),
	FONT_24_24( 24,  24),
	FONT_24_48( 24,  48),
	FONT_32_16( 32,  16),
	FONT_32_32( 32,  32),
	FONT_32_64( 32,  64),
	FONT_48_24( 48,  24),
	FONT_48_48( 48,  48),
	FONT_48_96( 48,  96),
	FONT_64_32( 64,  32),
	FONT_64_64( 64,  64),
	FONT_72_72( 72,  72),
	FONT_96_48( 96,  48),
	FONT_96_96( 96,  96);

	private final int width;
	private final int height;

	EFontSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Only the position is written, e.g. FONT_24_24 writes 2.
		dest.writeInt(this.ordinal());
	}

	public static final Parcelable.Creator CREATOR;
	static
	{
		CREATOR = new EFontSizeCreator();
	}

	public int getHeight(){
		return height;
	}
	public int getWidth(){
		return  width;
	}

}
