/*
 * Creator that builds OptionKey instances from a Parcel through their Parcel constructor and
 * allocates OptionKey arrays by size.
 */
package com.cylalix.smartpos.service.settings;

import android.os.Parcel;
import android.os.Parcelable;

final class OptionKey$1 implements Parcelable.Creator {
    @Override
    public OptionKey createFromParcel(Parcel in) {
        return new OptionKey(in);
    }

    @Override
    public OptionKey[] newArray(int size) {
        return new OptionKey[size];
    }

    public OptionKey$1() {}
}
