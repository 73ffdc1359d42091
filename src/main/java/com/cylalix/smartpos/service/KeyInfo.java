/*
 * Holds a key's type, master key ID, key ID and algorithm as four public ints and moves them
 * across a Parcel. writeToParcel and createFromParcel use the same order (keyType, masterKeyID,
 * keyID, algorithm), so a round trip restores every field.
 */
package com.cylalix.smartpos.service;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint({ "UseValueOf", "ParcelCreator" }) 
public class KeyInfo implements Parcelable{
	 // A raw Parcelable.Creator, so code reaching createFromParcel through CREATOR gets the
	 // KeyInfo result typed as Object unless it casts.
	 public static final Parcelable.Creator CREATOR = new       
		     Parcelable.Creator(){       
		         @Override    
		         public KeyInfo[] newArray(int size) {    
		             return new KeyInfo[size];    
		         }       
		         @Override    
		         public KeyInfo createFromParcel(Parcel in) {    
	
	        	 	int keyType = in.readInt();
	        	 	int masterKeyID = in.readInt();
	        	 	int keyID = in.readInt();
	        	 	int algorithm = in.readInt();
		        	
	        	 	return new KeyInfo(keyType, masterKeyID, keyID, algorithm);
		         }    
	};
	
	// The public fields and the getters and setters below reach the same storage, so either path
	// can change a value.
	public int keyType;
	public int masterKeyID;
	public int keyID;
	
	public int algorithm;

	public int getKeyType() {
		return keyType;
	}

	public void setKeyType(int keyType) {
		this.keyType = keyType;
	}

	public int getMasterKeyID() {
		return masterKeyID;
	}

	public void setMasterKeyID(int masterKeyID) {
		this.masterKeyID = masterKeyID;
	}

	public int getKeyID() {
		return keyID;
	}

	public void setKeyID(int keyID) {
		this.keyID = keyID;
	}

	public int getAlgorithm() {
		return algorithm;
	}

	public void setAlgorithm(int algorithm) {
		this.algorithm = algorithm;
	}

	public KeyInfo(int keyType, int masterKeyID, int keyID, int algorithm) {
		super();
		this.keyType = keyType;
		this.masterKeyID = masterKeyID;
		this.keyID = keyID;
		this.algorithm = algorithm;
	}

	// Leaves all four fields at 0, the int default.
	public KeyInfo() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	 
		dest.writeInt(keyType);
		dest.writeInt(masterKeyID);
		dest.writeInt(keyID);
		dest.writeInt(algorithm);
	}
	
}
