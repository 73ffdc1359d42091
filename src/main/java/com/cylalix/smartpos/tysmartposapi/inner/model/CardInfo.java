/*
 * Holds the outcome of one card swipe read: a status code, the card number, expiry date and
 * service code from track 2 or 3, three encTrack strings, a random number and a flow number. It
 * crosses process boundaries as an Android Parcelable: writeToParcel writes the int and then eight
 * strings in one fixed order, and CardInfoCreator reads them back in that same order through the
 * setters.
 */
package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CardInfo implements Parcelable {

	/**
	 * statusCode读取刷卡结果
	 */
	private int statusCode;
	/**
	 * 2或3磁道卡号
	 */
	private String cardNumber;
	/**
	 * 2或3磁道卡有效期
	 */
	private String expiryDate;
	/**
	 * 2或3磁道服务码
	 */
	private String serviceCode;
	/**
	 * One string per track, 1 to 3, each written and read as its own parcel entry.
	 */
	private String encTrack1Ex;
	private String encTrack2Ex;
	private String encTrack3Ex;
	/**
	 * 刷卡流水随机数
	 */
	private String randomNum;
	/**
	 * 刷卡流水号
	 */
	private String batchFlowNum;
	/**
	 * Android finds this public static field by name when unparcelling, and it hands back CardInfo
	 * objects built by CardInfoCreator.
	 */
	public static final Parcelable.Creator CREATOR = new CardInfoCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Any change to this order, or any new field, must be mirrored in
		// CardInfoCreator.createFromParcel, since the parcel holds no field names.
		dest.writeInt(this.statusCode);
		dest.writeString(this.cardNumber);
		dest.writeString(this.expiryDate);
		dest.writeString(this.serviceCode);
		dest.writeString(this.encTrack1Ex);
		dest.writeString(this.encTrack2Ex);
		dest.writeString(this.encTrack3Ex);
		dest.writeString(this.randomNum);
		dest.writeString(this.batchFlowNum);
	}

	public String getBatchFlowNum() {
		return this.batchFlowNum;
	}

	public String getCardNumber() {
		return this.cardNumber;
	}

	public String getEncTrack1Ex() {
		return this.encTrack1Ex;
	}

	public String getEncTrack2Ex() {
		return this.encTrack2Ex;
	}

	public String getEncTrack3Ex() {
		return this.encTrack3Ex;
	}

	public String getExpiryDate() {
		return this.expiryDate;
	}

	public String getRandomNum() {
		return this.randomNum;
	}

	public String getServiceCode() {
		return this.serviceCode;
	}

	public int getStatusCode() {
		return this.statusCode;
	}

	public void setBatchFlowNum(String batchFlowNum) {
		this.batchFlowNum = batchFlowNum;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setEncTrack1Ex(String encTrack1Ex) {
		this.encTrack1Ex = encTrack1Ex;
	}

	public void setEncTrack2Ex(String encTrack2Ex) {
		this.encTrack2Ex = encTrack2Ex;
	}

	public void setEncTrack3Ex(String encTrack3Ex) {
		this.encTrack3Ex = encTrack3Ex;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public void setRandomNum(String randomNum) {
		this.randomNum = randomNum;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
}
