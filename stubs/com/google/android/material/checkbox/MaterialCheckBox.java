package com.google.android.material.checkbox;

import android.os.Parcel;
import android.view.View;

/** Stand-in for Material's MaterialCheckBox, for its SavedState (package-private there). */
public class MaterialCheckBox {
    public static class SavedState extends View.BaseSavedState {
        public Integer checkedState;

        /**
         * Unlike Material's SavedState, this reads no checkedState from the parcel, so it stays
         * null.
         */
        public SavedState(Parcel source) {
            super(source);
        }
    }
}
