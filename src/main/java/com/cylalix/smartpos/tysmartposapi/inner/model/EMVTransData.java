/*
 * A mutable Parcelable holding one EMV transaction's inputs, filled through setters and passed
 * between processes as a Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields
 * in the same order and with the same types: the int flow, then four booleans each sent as an int,
 * then a single byte for the type, then strings and two longs, and the extra-tag map last. Adding
 * or moving a field means changing both sides in step. Any Map given to setExtField comes back as
 * a HashMap after a round trip.
 */
package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * One EMV transaction's input: flow (1 or 2 contact, 3 or 4 contactless), options, type, trace
 * number (6 digits), amounts in minor units, date yyyyMMdd, time HHmmss, and extra tags as hex
 * tag to hex value.
 */
public class EMVTransData implements Parcelable {
    private int flow;
    private boolean supportCVM;
    private boolean cardAuth;
    private boolean supportEC;
    private boolean forceOnline;
    private byte transType;
    private String traceNo;
    private long amount;
    private long otherAmount;
    private String transDate;
    private String transTime;
    /**
     * Raw Map. It is kept by reference and copied only when written to a parcel, so a caller's
     * later changes to its map show up here until then.
     */
    private Map extField;

    /**
     * Raw Creator. It builds the object with the implicit no-argument constructor and sets the
     * fields directly, in writeToParcel's order.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public EMVTransData createFromParcel(Parcel in) {
            EMVTransData d = new EMVTransData();
            d.flow = in.readInt();
            // Each boolean travels as an int. Any non-zero value reads back as true, which matches
            // the 1 or 0 that writeToParcel writes.
            d.supportCVM = in.readInt() != 0;
            d.cardAuth = in.readInt() != 0;
            d.supportEC = in.readInt() != 0;
            d.forceOnline = in.readInt() != 0;
            d.transType = in.readByte();
            d.traceNo = in.readString();
            d.amount = in.readLong();
            d.otherAmount = in.readLong();
            d.transDate = in.readString();
            d.transTime = in.readString();
            // The class's own loader is passed so that map values of non-platform types can be
            // rebuilt. A map written as null reads back as null.
            d.extField = in.readHashMap(EMVTransData.class.getClassLoader());
            return d;
        }

        @Override
        public EMVTransData[] newArray(int size) {
            return new EMVTransData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(flow);
        // Each boolean is written as 1 or 0 so that the int reads at the matching positions in
        // createFromParcel decode it.
        dest.writeInt(supportCVM ? 1 : 0);
        dest.writeInt(cardAuth ? 1 : 0);
        dest.writeInt(supportEC ? 1 : 0);
        dest.writeInt(forceOnline ? 1 : 0);
        dest.writeByte(transType);
        dest.writeString(traceNo);
        dest.writeLong(amount);
        dest.writeLong(otherAmount);
        dest.writeString(transDate);
        dest.writeString(transTime);
        // A null map is written as null. Otherwise a HashMap copy of the entries is written, so
        // the receiver always gets a HashMap, whatever Map type was set.
        dest.writeMap(extField == null ? null : new HashMap(extField));
    }

    public int getFlow() {
        return flow;
    }

    public void setFlow(int flow) {
        this.flow = flow;
    }

    public boolean isSupportCVM() {
        return supportCVM;
    }

    public void setSupportCVM(boolean supportCVM) {
        this.supportCVM = supportCVM;
    }

    public boolean isCardAuth() {
        return cardAuth;
    }

    public void setCardAuth(boolean cardAuth) {
        this.cardAuth = cardAuth;
    }

    public boolean isSupportEC() {
        return supportEC;
    }

    public void setSupportEC(boolean supportEC) {
        this.supportEC = supportEC;
    }

    public boolean isForceOnline() {
        return forceOnline;
    }

    public void setForceOnline(boolean forceOnline) {
        this.forceOnline = forceOnline;
    }

    public byte getTransType() {
        return transType;
    }

    public void setTransType(byte transType) {
        this.transType = transType;
    }

    public String getTraceNo() {
        return traceNo;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getOtherAmount() {
        return otherAmount;
    }

    public void setOtherAmount(long otherAmount) {
        this.otherAmount = otherAmount;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    /**
     * Returns the stored map itself, not a copy, so changes through it alter this object.
     */
    public Map getExtField() {
        return extField;
    }

    public void setExtField(Map extField) {
        this.extField = extField;
    }

    @Override
    public String toString() {
        return "EMVTransData{flow=" + flow + ", supportCVM=" + supportCVM + ", cardAuth=" + cardAuth
                + ", supportEC=" + supportEC + ", forceOnline=" + forceOnline + ", transType=" + transType
                + ", traceNo=" + traceNo + ", amount=" + amount + ", otherAmount=" + otherAmount
                + ", transDate=" + transDate + ", transTime=" + transTime + ", extField=" + extField + "}";
    }
}
