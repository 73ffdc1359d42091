/*
 * Holds a byte array and an integer money amount and sends them across a Parcel, as the array
 * length, one byte per element, then the amount; MoneyValueCreator reads that layout back in the
 * same order.
 */
package com.cylalix.smartpos.service;

import android.os.Parcel;
import android.os.Parcelable;

public class MoneyValue implements Parcelable {

	private byte[] userData;

	private int money;

	public MoneyValue(byte[] userData, int moneyValue) {
		this.userData = userData;
		this.money = moneyValue;
	}

	public int getMoney() {
		return money;
	}

	public byte[] getUserData() {
		return userData;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public void setUserData(byte[] userData) {
		this.userData = userData;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// userData must be non-null before writing, since its length is read directly.
		dest.writeInt(this.userData.length);
		for (int i = 0; i < this.userData.length; i++) {
			dest.writeByte(this.userData[i]);
		}
		
		dest.writeInt(money);
	}

	public static final Creator CREATOR = new MoneyValueCreator();

}
