package com.google.android.material.navigation;

import com.google.android.material.internal.ParcelableSparseArray;

/** Stand-in for Material's NavigationBarPresenter, for its SavedState (package-private there). */
public class NavigationBarPresenter {
    public static class SavedState {
        public int selectedItemId;
        public ParcelableSparseArray badgeSavedStates;
    }
}
