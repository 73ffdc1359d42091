/*
 * Carries three int fields and a string result code through a Parcel. writeToParcel emits the
 * fields in a fixed order, and GetSignResponseEntityCreator, held in CREATOR, rebuilds an instance
 * by reading them back in that same order.
 */
package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GetSignResponseEntity implements Parcelable{

	int signCount = 0;
	int buttonID = 0;
	String resCode ="";
	int needLoop = 0;
	public int getNeedLoop() {
		return needLoop;
	}
	public void setNeedLoop(int needLoop) {
		this.needLoop = needLoop;
	}
	public int getButtonID() {
		return buttonID;
	}
	public void setButtonID(int buttonID) {
		this.buttonID = buttonID;
	}
	public String getResCode() {
		return resCode;
	}
	public void setResCode(String resCode) {
		this.resCode = resCode;
	}
	public int getSignCount() {
		return signCount;
	}
	public void setSignCount(int signCount) {
		this.signCount = signCount;
	}

	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the parcel layout: int, int, string, int. The creator reads in exactly
		// this sequence, so any reordering or added field must be mirrored there, or every later
		// value shifts.
		dest.writeInt(signCount);
		dest.writeInt(buttonID);
		dest.writeString(resCode);
		dest.writeInt(needLoop);
	}

	public static final Parcelable.Creator CREATOR = new GetSignResponseEntityCreator();


	@Override
	public int describeContents() {
		return 0;
	}
	

}
