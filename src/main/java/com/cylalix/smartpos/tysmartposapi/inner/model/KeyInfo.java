/*
 * Key descriptor of four ints that can be sent in a Parcel. It can be filled through the
 * four-argument constructor, the setters or the public fields. KeyInfoCreator decodes a parcel by
 * passing four reads straight into that constructor, so the constructor's parameter order must
 * match the order writeToParcel uses.
 */
package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 主密钥信息
 *
 */
public class KeyInfo implements Parcelable{
	public int keyID;
	public int keyType;
	public int masterKeyID;
	public int algorithm;
	
	public KeyInfo() {
	}
	
	/**
	 * Parameter order is keyType, masterKeyID, keyID, algorithm, which the creator relies on when
	 * it passes parcel reads in directly.
	 */
	public KeyInfo(int keyType, int masterKeyID, int keyID, int algorithm) {
		super();
		this.keyType = keyType;
		this.masterKeyID = masterKeyID;
		this.keyID = keyID;
		this.algorithm = algorithm;
	}
	
	public int getKeyType() {
		return keyType;
	}

	public void setKeyType(int keyType) {
		this.keyType = keyType;
	}

	public int getAlgorithm() {
		return algorithm;
	}

	public void setAlgorithm(int algorithm) {
		this.algorithm = algorithm;
	}

	public int getKeyID() {
		return keyID;
	}

	public void setKeyID(int keyID) {
		this.keyID = keyID;
	}

	public int getMasterKeyID() {
		return masterKeyID;
	}

	public void setMasterKeyID(int masterKeyID) {
		this.masterKeyID = masterKeyID;
	}



	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written as keyType, masterKeyID, keyID, algorithm, which follows the constructor's
		// parameter order rather than the field declaration order.
		dest.writeInt(this.keyType);
		dest.writeInt(this.masterKeyID);
		dest.writeInt(this.keyID);
		dest.writeInt(this.algorithm);
	}

	public static final Parcelable.Creator CREATOR = new KeyInfoCreator();


	@Override
	public int describeContents() {
		return 0;
	}
	
	
}
