package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An electronic-cash balance as the card holds it: its currency code (hex, 9F51), the balance
 * (9F79) and the balance limit (9F77), in the currency's smallest unit; -1 when the card gave none.
 */
public class Balance implements Parcelable {

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Balance createFromParcel(Parcel in) {
            // Reads in the order writeToParcel writes: currency, balance, limit; the two must
            // change together.
            return new Balance(in.readString(), in.readLong(), in.readLong());
        }

        @Override
        public Balance[] newArray(int size) {
            return new Balance[size];
        }
    };

    private final String currencyCode;
    private final long balance;
    private final long limit;

    public Balance() {
        // The empty balance: no currency and -1 for both amounts.
        this(null, -1, -1);
    }

    public Balance(String currencyCode, long balance, long limit) {
        this.currencyCode = currencyCode;
        this.balance = balance;
        this.limit = limit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currencyCode);
        dest.writeLong(balance);
        dest.writeLong(limit);
    }

    @Override
    public String toString() {
        return "Balance{currencyCode=" + currencyCode + ", balance=" + balance + ", limit=" + limit + '}';
    }
}
