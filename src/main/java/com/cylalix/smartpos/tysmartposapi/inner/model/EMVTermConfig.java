package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The terminal's EMV configuration as the kernel reads it (/data/system/termConfig.txt, else the
 * app's asset termConfig.properties): hex TLV of terminal type (9F35), capabilities (9F33),
 * additional capabilities (9F40), country code (9F1A), currency code (5F2A) and other tags.
 */
public class EMVTermConfig implements Parcelable {

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public EMVTermConfig createFromParcel(Parcel in) {
            // Reads back the one string writeToParcel writes. A null written there comes back
            // null, and the constructor keeps it as is.
            return new EMVTermConfig(in.readString());
        }

        @Override
        public EMVTermConfig[] newArray(int size) {
            return new EMVTermConfig[size];
        }
    };

    private final String termConfig;

    public EMVTermConfig(String termConfig) {
        this.termConfig = termConfig;
    }

    /** The configuration, hex TLV. */
    public String getTermConfig() {
        return termConfig;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the only field, and its position must match the single readString in
        // createFromParcel.
        dest.writeString(termConfig);
    }

    @Override
    public String toString() {
        return "EMVTermConfig{termConfig=" + termConfig + '}';
    }
}
