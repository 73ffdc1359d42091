/*
 * Carries a byte array and an integer amount through a Parcel. writeToParcel emits a length
 * prefix, then each byte, then the amount, and MoneyValueCreator reads that layout back into the
 * two-argument constructor.
 */
package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 电子现金查询余额的返回值
 *
 */
public class MoneyValue implements Parcelable{
	private byte[] userData;
	private int money;
	
	public MoneyValue(byte[] userData, int money) {
		this.userData = userData;
		this.money = money;
	}
	
	public byte[] getUserData() {
		return userData;
	}
	public void setUserData(byte[] userData) {
		this.userData = userData;
	}
	public int getMoney() {
		return money;
	}
	public void setMoney(int money) {
		this.money = money;
	}

	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The length goes first so the reader knows how many bytes to consume before the trailing
		// amount. userData must be non-null at this point.
		dest.writeInt(userData.length);
		for(byte b : userData) {
			dest.writeByte(b);
		}
		dest.writeInt(money);
	}

	public static final Parcelable.Creator CREATOR = new MoneyValueCreator();


	@Override
	public int describeContents() {
		return 0;
	}
	
	
}
