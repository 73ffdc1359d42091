/*
 * Holds a badge's saved state as plain public fields; this stub's State is not Parcelable, unlike
 * Material's State, which the library writes to and reads from a Parcel.
 */
package com.google.android.material.badge;

import java.util.Locale;

/** Stand-in for Material's BadgeState (its State is package-private there): the badge's saved state. */
public class BadgeState {
    public static class State {
        public int badgeResId;
        public int alpha;
        public int number;
        public int maxCharacterCount;
        public int contentDescriptionQuantityStrings;
        public Integer backgroundColor;
        public Integer badgeTextColor;
        public Integer badgeTextAppearanceResId;
        public Integer badgeShapeAppearanceResId;
        public Integer badgeShapeAppearanceOverlayResId;
        public Integer badgeWithTextShapeAppearanceResId;
        public Integer badgeWithTextShapeAppearanceOverlayResId;
        public Integer badgeGravity;
        public Integer horizontalOffsetWithoutText;
        public Integer verticalOffsetWithoutText;
        public Integer horizontalOffsetWithText;
        public Integer verticalOffsetWithText;
        public Integer additionalHorizontalOffset;
        public Integer additionalVerticalOffset;
        public CharSequence contentDescriptionNumberless;
        public Boolean isVisible;
        public Locale numberLocale;

        public State(int badgeResId) {
            this.badgeResId = badgeResId;
        }
    }
}
