/*
 * Holds one card read result: a status code plus card number, expiry date, service code, three
 * encrypted track fields, a random number and a batch flow number, all as strings. writeToParcel
 * and the creator must list these nine fields in the same order, status code first, because Parcel
 * reads values back by position.
 */
package com.cylalix.smartpos.service;

import android.os.Parcel;
import android.os.Parcelable;

public class CardInfo implements Parcelable {
    private String batchFlowNum;
    private String cardNumber;
    private String encTrack1Ex;
    private String encTrack2Ex;
    private String encTrack3Ex;
    private String expiryDate;
    private String randomNum;
    private String serviceCode;
    private int statusCode;

    public CardInfo() {
    }

    public int describeContents() {
        return 0;
    }
    public String getBatchFlowNum() {
        return batchFlowNum;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getEncTrack1Ex() {
        return encTrack1Ex;
    }

    public String getEncTrack2Ex() {
        return encTrack2Ex;
    }

    public String getEncTrack3Ex() {
        return encTrack3Ex;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getRandomNum() {
        return randomNum;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public int getStatusCode() {
        return statusCode;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the wire format; a new field has to be appended at the same position
        // here and in the creator.
        dest.writeInt(statusCode);
        dest.writeString(cardNumber);
        dest.writeString(expiryDate);
        dest.writeString(serviceCode);
        dest.writeString(encTrack1Ex);
        dest.writeString(encTrack2Ex);
        dest.writeString(encTrack3Ex);
        dest.writeString(randomNum);
        dest.writeString(batchFlowNum);
    }

    public static final Creator CREATOR = new Creator() {
        public CardInfo createFromParcel(Parcel source) {
            CardInfo cardInfo = new CardInfo();
            // Reads in the same order as writeToParcel; any mismatch would shift every later
            // string into the wrong field.
            cardInfo.setStatusCode(source.readInt());
            cardInfo.setCardNumber(source.readString());
            cardInfo.setExpiryDate(source.readString());
            cardInfo.setServiceCode(source.readString());
            cardInfo.setEncTrack1Ex(source.readString());
            cardInfo.setEncTrack2Ex(source.readString());
            cardInfo.setEncTrack3Ex(source.readString());
            cardInfo.setRandomNum(source.readString());
            cardInfo.setBatchFlowNum(source.readString());
            return cardInfo;
        }

        public CardInfo[] newArray(int size) {
            return new CardInfo[size];
        }
    };
}
