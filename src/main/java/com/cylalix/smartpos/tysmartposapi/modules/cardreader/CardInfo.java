/*
 * A plain holder for one card read. It is filled through setters and is the type that readCard and
 * getMagCardData return and that both CardReaderListener callbacks receive. Only cardType and
 * cardStatus have getters. The other fields can be set, but they are read back only through
 * toString.
 */
package com.cylalix.smartpos.tysmartposapi.modules.cardreader;

/**
 * A card as read for the app: its type ("01" magnetic stripe, "02" contact IC, "03" contactless),
 * the read's status and response codes, and the card's data.
 */
public class CardInfo {
    private String cardType;
    /**
     * A plain int whose values this class does not define. Left unset, it is 0.
     */
    private int cardStatus;
    private String responseCode;
    private String responseStatus;
    private String cardNo;
    private String cardValidThru;
    private String serviceCode;
    /**
     * The three track fields are Strings stored as given. No decoding or check of any kind happens
     * here.
     */
    private String encTrack1;
    private String encTrack2;
    private String encTrack3;
    private String icData55;
    private String cardSequence;
    private String cardHolderName;

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseStatus(String responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardValidThru(String cardValidThru) {
        this.cardValidThru = cardValidThru;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setEncTrack1(String encTrack1) {
        this.encTrack1 = encTrack1;
    }

    public void setEncTrack2(String encTrack2) {
        this.encTrack2 = encTrack2;
    }

    public void setEncTrack3(String encTrack3) {
        this.encTrack3 = encTrack3;
    }

    public void setIcData55(String icData55) {
        this.icData55 = icData55;
    }

    public void setCardSequence(String cardSequence) {
        this.cardSequence = cardSequence;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    @Override
    public String toString() {
        // Prints every field exactly as held, including the card number, the tracks, field 55 data
        // and the holder name. Unset fields print as null.
        return "CardInfo{cardType=" + cardType + ", cardStatus=" + cardStatus + ", responseCode=" + responseCode
                + ", responseStatus=" + responseStatus + ", cardNo=" + cardNo + ", cardValidThru=" + cardValidThru
                + ", serviceCode=" + serviceCode + ", encTrack1=" + encTrack1 + ", encTrack2=" + encTrack2
                + ", encTrack3=" + encTrack3 + ", icData55=" + icData55 + ", cardSequence=" + cardSequence
                + ", cardHolderName=" + cardHolderName + '}';
    }
}
