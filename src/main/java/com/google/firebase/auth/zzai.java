/*
 * Decodes thirty kinds of Parcelable objects through one Parcelable.Creator, whose int selector is
 * fixed at construction and picks both the type that createFromParcel builds and the array type
 * that newArray allocates. Most branches read the safe-parcel layout. An object header gives an
 * end offset, then a loop reads field headers whose low 16 bits, taken by the char cast, name the
 * field, and each header is routed to a matching typed read. Selectors 9 to 15 instead read bare
 * values one after another, so their read order is the format itself. Two static zza overloads
 * write zzau and zzlk objects with the same field ids that selectors 2 and 3 read back.
 */
package com.google.firebase.auth;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import br.com.alvonia.gedi.SafeParcelReader;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.firebase_auth_api.zzafe;
import com.google.android.gms.internal.firebase_auth_api.zzafl;
import com.google.android.gms.internal.firebase_auth_api.zzagh;
import com.google.android.gms.measurement.internal.zzas;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzlk;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zai;
import com.google.android.gms.signin.internal.zak;
import com.google.android.material.badge.BadgeState;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.Month;
import com.google.android.material.internal.ParcelableSparseArray;
import com.google.android.material.navigation.NavigationBarPresenter;
import com.google.android.material.timepicker.TimeModel;
import com.google.firebase.auth.internal.zzab;
import com.google.firebase.auth.internal.zzag;
import com.google.firebase.auth.internal.zzbd;
import com.google.firebase.auth.internal.zzp;
import com.google.firebase.auth.internal.zzr;
import com.google.firebase.auth.internal.zzx;

import java.util.ArrayList;
import java.util.Locale;

import okio.Okio;

/**
 * Creator shared by several parcelable types; {@link #selector} selects which type is read or allocated.
 */
public final class zzai implements Parcelable.Creator {
    /**
     * Fixed for the lifetime of the creator and checked on every createFromParcel and newArray
     * call. Values 0 to 28 each pick one type, and every other value picks TwitterAuthCredential.
     */
    public final int selector;

    /**
     * The value is not range-checked, so a selector outside 0 to 28 does not fail here; it later
     * takes the default branch of both switches.
     */
    public zzai(int selector) {
        this.selector = selector;
    }

    /**
     * Writes zzau in the layout that selector 2 reads: a string at id 2, the nested zzas at id 3,
     * a string at id 4 and the long at id 5. Okio.zza returns the start position that Okio.zzb
     * needs at the end, so every field write has to sit between those two calls.
     */
    public static void zza(zzau item, Parcel parcel, int flags) {
        int start = Okio.zza(20293, parcel);
        Okio.writeString(parcel, 2, item.zza);
        Okio.writeParcelable(parcel, 3, item.zzb, flags);
        Okio.writeString(parcel, 4, item.zzc);
        // The long gets its header written separately, with field id 5 and 8 for the width of the
        // long written next. Selector 2 reads it back with readLong.
        Okio.zzc(parcel, 5, 8);
        parcel.writeLong(item.zzd);
        // Closes the object using the position captured by Okio.zza; dropping this call would
        // leave the object unfinished for the reader.
        Okio.zzb(start, parcel);
    }

    // Values are read by their safe-parcel field id; unknown ids are skipped.
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Every safe-parcel branch has the same shape. Locals start at null, zero, false or a
        // chosen default, and each recognised id overwrites its local. The object is built only
        // after the loop, so an id repeated in the parcel keeps its last value and a missing id
        // keeps its default.
        switch (this.selector) {
            case 0: {
                // validateObjectHeader yields the offset where this object ends; the loop stops at
                // that offset, and ensureAtEnd is handed the same offset once the fields are
                // consumed.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String field1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The char cast keeps only the low 16 bits of the header, which is the field
                    // id, while the full header int is still passed to each reader call.
                    if (((char) header) != 1) {
                        SafeParcelReader.skipUnknownField(header, parcel);
                    } else {
                        field1 = SafeParcelReader.createString(header, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // A parcel with no id 1 produces a GithubAuthCredential built with null.
                return new GithubAuthCredential(field1);
            }
            case 1: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only id 2 is read in this branch; a value under id 1 is skipped like any
                    // unknown id.
                    if (((char) header) != 2) {
                        SafeParcelReader.skipUnknownField(header, parcel);
                    } else {
                        bundle = SafeParcelReader.createBundle(header, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new zzas(bundle);
            }
            // Reads the layout written by the static zza(zzau, ...) method. Ids 2 to 5 map in
            // order onto the four constructor arguments, and a missing id 5 leaves the long at 0.
            case 2: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long field5 = 0;
                String field2 = null;
                String field4 = null;
                zzas field3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        field2 = SafeParcelReader.createString(header, parcel);
                    } else if (fieldId == 3) {
                        field3 = (zzas) SafeParcelReader.createParcelable(parcel, header, zzas.CREATOR);
                    } else if (fieldId == 4) {
                        field4 = SafeParcelReader.createString(header, parcel);
                    } else if (fieldId != 5) {
                        SafeParcelReader.skipUnknownField(header, parcel);
                    } else {
                        field5 = SafeParcelReader.readLong(header, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new zzau(field2, field3, field4, field5);
            }
            // Decodes zzlk, the layout written by the static zza(zzlk, ...) method further down.
            // Ids 1 to 8 map in numeric order onto the eight constructor arguments.
            case 3: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String field2 = null;
                Long field4 = null;
                Float field5 = null;
                Double field8 = null;
                String field6 = null;
                String field7 = null;
                long field3 = 0;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = SafeParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            field2 = SafeParcelReader.createString(header, parcel);
                            break;
                        case 3:
                            field3 = SafeParcelReader.readLong(header, parcel);
                            break;
                        case 4:
                            field4 = SafeParcelReader.readLongObject(header, parcel);
                            break;
                        case 5:
                            // Field 5 is a nullable Float with no helper call. A size of 0 means
                            // no value and leaves null; any other size must pass ensureSize
                            // against 4, the byte width of a float, before readFloat runs.
                            int floatSize = SafeParcelReader.readSize(header, parcel);
                            if (floatSize != 0) {
                                SafeParcelReader.ensureSize(parcel, floatSize, 4);
                                field5 = Float.valueOf(parcel.readFloat());
                                break;
                            } else {
                                field5 = null;
                                break;
                            }
                        case 6:
                            field6 = SafeParcelReader.createString(header, parcel);
                            break;
                        case 7:
                            field7 = SafeParcelReader.createString(header, parcel);
                            break;
                        case 8:
                            // Same pattern as field 5, but for a nullable Double: the size is
                            // checked against 8 bytes before readDouble runs, and a size of 0
                            // keeps null.
                            int doubleSize = SafeParcelReader.readSize(header, parcel);
                            if (doubleSize != 0) {
                                SafeParcelReader.ensureSize(parcel, doubleSize, 8);
                                field8 = Double.valueOf(parcel.readDouble());
                                break;
                            } else {
                                field8 = null;
                                break;
                            }
                        default:
                            SafeParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new zzlk(field1, field2, field3, field4, field5, field6, field7, field8);
            }
            case 4: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String field25 = "";
                String field26 = "";
                // Defaults differ per field. Id 11 starts at Integer.MIN_VALUE (-2147483648) held
                // in a long, ids 9 and 16 start true, and ids 25 and 26 start as empty strings
                // rather than null, so a parcel lacking those ids does not produce zeros and nulls
                // for them.
                long field11 = Integer.MIN_VALUE;
                long field6 = 0;
                long field7 = 0;
                long field13 = 0;
                long field14 = 0;
                long field22 = 0;
                long field29 = 0;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                String field8 = null;
                boolean field9 = true;
                boolean field10 = false;
                String field12 = null;
                int field15 = 0;
                boolean field16 = true;
                boolean field18 = false;
                String field19 = null;
                Boolean field21 = null;
                ArrayList field23 = null;
                String field24 = null;
                String field27 = null;
                boolean field28 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids 17 and 20 have no case and fall through to the default skip, as does any
                    // id above 29.
                    switch ((char) header) {
                        case 2:
                            field2 = SafeParcelReader.createString(header, parcel);
                            break;
                        case 3:
                            field3 = SafeParcelReader.createString(header, parcel);
                            break;
                        case 4:
                            field4 = SafeParcelReader.createString(header, parcel);
                            break;
                        case 5:
                            field5 = SafeParcelReader.createString(header, parcel);
                            break;
                        case 6:
                            field6 = SafeParcelReader.readLong(header, parcel);
                            break;
                        case 7:
                            field7 = SafeParcelReader.readLong(header, parcel);
                            break;
                        case 8:
                            field8 = SafeParcelReader.createString(header, parcel);
                            break;
                        case 9:
                            field9 = SafeParcelReader.readBoolean(header, parcel);
                            break;
                        case 10:
                            field10 = SafeParcelReader.readBoolean(header, parcel);
                            break;
                        case 11:
                            field11 = SafeParcelReader.readLong(header, parcel);
                            break;
                        case 12:
                            field12 = SafeParcelReader.createString(header, parcel);
                            break;
                        case 13:
                            field13 = SafeParcelReader.readLong(header, parcel);
                            break;
                        case 14:
                            field14 = SafeParcelReader.readLong(header, parcel);
                            break;
                        case 15:
                            field15 = SafeParcelReader.readInt(header, parcel);
                            break;
                        case 16:
                            field16 = SafeParcelReader.readBoolean(header, parcel);
                            break;
                        case 18:
                            field18 = SafeParcelReader.readBoolean(header, parcel);
                            break;
                        case 19:
                            field19 = SafeParcelReader.createString(header, parcel);
                            break;
                        case 21:
                            // Id 21 is a nullable Boolean stored as an int. A size of 0 leaves
                            // null; otherwise four bytes are checked and read, and any non-zero
                            // int means true.
                            int booleanSize = SafeParcelReader.readSize(header, parcel);
                            if (booleanSize != 0) {
                                SafeParcelReader.ensureSize(parcel, booleanSize, 4);
                                field21 = Boolean.valueOf(parcel.readInt() != 0);
                                break;
                            } else {
                                field21 = null;
                                break;
                            }
                        case 22:
                            field22 = SafeParcelReader.readLong(header, parcel);
                            break;
                        case 23:
                            field23 = SafeParcelReader.createStringList(header, parcel);
                            break;
                        case 24:
                            field24 = SafeParcelReader.createString(header, parcel);
                            break;
                        case 25:
                            field25 = SafeParcelReader.createString(header, parcel);
                            break;
                        case 26:
                            field26 = SafeParcelReader.createString(header, parcel);
                            break;
                        case 27:
                            field27 = SafeParcelReader.createString(header, parcel);
                            break;
                        case 28:
                            field28 = SafeParcelReader.readBoolean(header, parcel);
                            break;
                        case 29:
                            field29 = SafeParcelReader.readLong(header, parcel);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // The arguments follow ascending field id, with the unread ids 17 and 20 left out.
                return new com.google.android.gms.measurement.internal.zzq(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field18, field19, field21, field22, field23, field24, field25, field26, field27, field28, field29);
            }
            case 5: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int field2 = 0;
                Intent intent = null;
                int field1 = 0;
                // Ints at ids 1 and 2 default to 0, and the Intent at id 3 is decoded with
                // Intent.CREATOR; a missing id 3 gives a null Intent.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = SafeParcelReader.readInt(header, parcel);
                    } else if (fieldId == 2) {
                        field2 = SafeParcelReader.readInt(header, parcel);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(header, parcel);
                    } else {
                        intent = (Intent) SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new zaa(field1, field2, intent);
            }
            case 6: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String field2 = null;
                ArrayList field1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            SafeParcelReader.skipUnknownField(header, parcel);
                        } else {
                            field2 = SafeParcelReader.createString(header, parcel);
                        }
                    } else {
                        field1 = SafeParcelReader.createStringList(header, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // The constructor takes the string from id 2 before the list from id 1, so
                // argument order here is not id order.
                return new zag(field2, field1);
            }
            case 7: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // The int at id 1 defaults to 0, and the nested zat at id 2 is decoded with its
                // own CREATOR or stays null when absent.
                zat field2 = null;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = SafeParcelReader.readInt(header, parcel);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(header, parcel);
                    } else {
                        field2 = (zat) SafeParcelReader.createParcelable(parcel, header, zat.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new zai(field1, field2);
            }
            case 8: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                zav field3 = null;
                int field1 = 0;
                // Id 1 is an int, id 2 a ConnectionResult and id 3 a zav; the constructor takes
                // them in id order.
                ConnectionResult connectionResult = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = SafeParcelReader.readInt(header, parcel);
                    } else if (fieldId == 2) {
                        connectionResult = (ConnectionResult) SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(header, parcel);
                    } else {
                        field3 = (zav) SafeParcelReader.createParcelable(parcel, header, zav.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new zak(field1, connectionResult, field3);
            }
            case 9: {
                // This branch has no safe-parcel header. Nothing tags the values, so each read
                // must keep its place in the sequence, and inserting or reordering a read shifts
                // every later value.
                BadgeState.State state = new BadgeState.State(0);
                // The alpha, number, maxCharacterCount and isVisible values set here are all
                // overwritten by later reads in this branch, so the returned state carries parcel
                // values for all four.
                state.alpha = 255;
                state.number = -2;
                state.maxCharacterCount = -2;
                state.isVisible = Boolean.TRUE;
                state.badgeResId = parcel.readInt();
                // readSerializable returns Object, and each cast to Integer passes a null through
                // as null. An unset colour or resource id therefore stays null instead of becoming
                // 0.
                state.backgroundColor = (Integer) parcel.readSerializable();
                state.badgeTextColor = (Integer) parcel.readSerializable();
                state.badgeTextAppearanceResId = (Integer) parcel.readSerializable();
                state.badgeShapeAppearanceResId = (Integer) parcel.readSerializable();
                state.badgeShapeAppearanceOverlayResId = (Integer) parcel.readSerializable();
                state.badgeWithTextShapeAppearanceResId = (Integer) parcel.readSerializable();
                state.badgeWithTextShapeAppearanceOverlayResId = (Integer) parcel.readSerializable();
                state.alpha = parcel.readInt();
                state.number = parcel.readInt();
                state.maxCharacterCount = parcel.readInt();
                state.contentDescriptionNumberless = parcel.readString();
                state.contentDescriptionQuantityStrings = parcel.readInt();
                state.badgeGravity = (Integer) parcel.readSerializable();
                state.horizontalOffsetWithoutText = (Integer) parcel.readSerializable();
                state.verticalOffsetWithoutText = (Integer) parcel.readSerializable();
                state.horizontalOffsetWithText = (Integer) parcel.readSerializable();
                state.verticalOffsetWithText = (Integer) parcel.readSerializable();
                state.additionalHorizontalOffset = (Integer) parcel.readSerializable();
                state.additionalVerticalOffset = (Integer) parcel.readSerializable();
                state.isVisible = (Boolean) parcel.readSerializable();
                state.numberLocale = (Locale) parcel.readSerializable();
                return state;
            }
            case 10: {
                // The parcel goes to the constructor first, and checkedState is read only
                // afterwards, so whatever the constructor reads comes ahead of checkedState in the
                // stream. readValue yields the boxed Integer.
                MaterialCheckBox.SavedState savedState = new MaterialCheckBox.SavedState(parcel);
                savedState.checkedState = (Integer) parcel.readValue(MaterialCheckBox.SavedState.class.getClassLoader());
                return savedState;
            }
            case 11: {
                Month start = (Month) parcel.readParcelable(Month.class.getClassLoader());
                Month end = (Month) parcel.readParcelable(Month.class.getClassLoader());
                Month openAt = (Month) parcel.readParcelable(Month.class.getClassLoader());
                CalendarConstraints.DateValidator validator = (CalendarConstraints.DateValidator) parcel.readParcelable(CalendarConstraints.DateValidator.class.getClassLoader());
                int firstDayOfWeek = parcel.readInt();
                // The parcel holds the months in the order start, end, openAt, then the
                // validator. The constructor takes them in a different order, start, end,
                // validator, openAt, so the reads cannot be reordered to match the argument list.
                return new CalendarConstraints(start, end, validator, openAt, firstDayOfWeek);
            }
            case 12:
                // A single long is the whole payload for DateValidatorPointForward.
                return new DateValidatorPointForward(parcel.readLong());
            case 13:
                // Java evaluates arguments left to right. The first int read therefore becomes the
                // first argument of Month.create and the second int the second argument; moving
                // these reads into locals must keep that order.
                return Month.create(parcel.readInt(), parcel.readInt());
            case 14: {
                NavigationBarPresenter.SavedState savedState = new NavigationBarPresenter.SavedState();
                // selectedItemId is read before the badge array, which comes back as a
                // ParcelableSparseArray through the class loader of SavedState.
                savedState.selectedItemId = parcel.readInt();
                savedState.badgeSavedStates = (ParcelableSparseArray) parcel.readParcelable(NavigationBarPresenter.SavedState.class.getClassLoader());
                return savedState;
            }
            case 15:
                // All reading is left to the TimeModel constructor, which receives the parcel at
                // its current position.
                return new TimeModel(parcel);
            case 16: {
                // Two longs at ids 1 and 2, each 0 when absent, go to zzx in id order.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long field1 = 0;
                long field2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = SafeParcelReader.readLong(header, parcel);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(header, parcel);
                    } else {
                        field2 = SafeParcelReader.readLong(header, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new zzx(field1, field2);
            }
            // Builds zzab from six ids. The lists at ids 1 and 6 are typed lists of
            // PhoneMultiFactorInfo and TotpMultiFactorInfo, and the nested objects at ids 2, 4 and
            // 5 are decoded with their own CREATORs. The constructor takes all six in id order.
            case 17: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList phoneFactors = null;
                zzag providerData = null;
                String field3 = null;
                zzf providerInfo = null;
                com.google.firebase.auth.internal.zzv firebaseUserData = null;
                ArrayList totpFactors = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            phoneFactors = SafeParcelReader.createTypedList(parcel, header, PhoneMultiFactorInfo.CREATOR);
                            break;
                        case 2:
                            providerData = (zzag) SafeParcelReader.createParcelable(parcel, header, zzag.CREATOR);
                            break;
                        case 3:
                            field3 = SafeParcelReader.createString(header, parcel);
                            break;
                        case 4:
                            providerInfo = (zzf) SafeParcelReader.createParcelable(parcel, header, zzf.CREATOR);
                            break;
                        case 5:
                            firebaseUserData = (com.google.firebase.auth.internal.zzv) SafeParcelReader.createParcelable(parcel, header, com.google.firebase.auth.internal.zzv.CREATOR);
                            break;
                        case 6:
                            totpFactors = SafeParcelReader.createTypedList(parcel, header, TotpMultiFactorInfo.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new zzab(phoneFactors, providerData, field3, providerInfo, firebaseUserData, totpFactors);
            }
            case 18: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String field1 = null;
                String field2 = null;
                ArrayList phoneFactors = null;
                ArrayList totpFactors = null;
                com.google.firebase.auth.internal.zzv firebaseUserData = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    if (fieldId != 5) {
                                        SafeParcelReader.skipUnknownField(header, parcel);
                                    } else {
                                        firebaseUserData = (com.google.firebase.auth.internal.zzv) SafeParcelReader.createParcelable(parcel, header, com.google.firebase.auth.internal.zzv.CREATOR);
                                    }
                                } else {
                                    totpFactors = SafeParcelReader.createTypedList(parcel, header, TotpMultiFactorInfo.CREATOR);
                                }
                            } else {
                                phoneFactors = SafeParcelReader.createTypedList(parcel, header, PhoneMultiFactorInfo.CREATOR);
                            }
                        } else {
                            field2 = SafeParcelReader.createString(header, parcel);
                        }
                    } else {
                        field1 = SafeParcelReader.createString(header, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // Unlike most branches, zzag is built with its no-argument constructor and then
                // filled field by field. Id 1 goes to zza, id 2 to zzb, the phone list from id 3
                // to zzc, the TOTP list from id 4 to zzd and the zzv from id 5 to zze.
                zzag providerData = new zzag();
                providerData.zza = field1;
                providerData.zzb = field2;
                providerData.zzc = phoneFactors;
                providerData.zzd = totpFactors;
                providerData.zze = firebaseUserData;
                return providerData;
            }
            // Phone factors come from id 1 and TOTP factors from id 2; either list stays null when
            // its id is absent.
            case 19: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList phoneFactors = null;
                ArrayList totpFactors = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            SafeParcelReader.skipUnknownField(header, parcel);
                        } else {
                            totpFactors = SafeParcelReader.createTypedList(parcel, header, TotpMultiFactorInfo.CREATOR);
                        }
                    } else {
                        phoneFactors = SafeParcelReader.createTypedList(parcel, header, PhoneMultiFactorInfo.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new zzbd(phoneFactors, totpFactors);
            }
            // Two strings at ids 1 and 2 and a boolean at id 3, false when absent, go to the zzn
            // constructor in id order.
            case 20: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean field3 = false;
                String field1 = null;
                String field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                SafeParcelReader.skipUnknownField(header, parcel);
                            } else {
                                field3 = SafeParcelReader.readBoolean(header, parcel);
                            }
                        } else {
                            field2 = SafeParcelReader.createString(header, parcel);
                        }
                    } else {
                        field1 = SafeParcelReader.createString(header, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new com.google.firebase.auth.internal.zzn(field1, field2, field3);
            }
            case 21: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                com.google.firebase.auth.internal.zzn authCredentialData = null;
                zzf providerInfo = null;
                com.google.firebase.auth.internal.zzv firebaseUserData = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firebaseUserData = (com.google.firebase.auth.internal.zzv) SafeParcelReader.createParcelable(parcel, header, com.google.firebase.auth.internal.zzv.CREATOR);
                    } else if (fieldId == 2) {
                        authCredentialData = (com.google.firebase.auth.internal.zzn) SafeParcelReader.createParcelable(parcel, header, com.google.firebase.auth.internal.zzn.CREATOR);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(header, parcel);
                    } else {
                        providerInfo = (zzf) SafeParcelReader.createParcelable(parcel, header, zzf.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // zzp is filled after reading, in id order rather than in the order of the locals
                // declared above: the zzv from id 1 goes to zza, the zzn from id 2 to zzb and the
                // zzf from id 3 to zzc.
                zzp userSession = new zzp();
                userSession.zza = firebaseUserData;
                userSession.zzb = authCredentialData;
                userSession.zzc = providerInfo;
                return userSession;
            }
            case 22: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String field1 = null;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                String field6 = null;
                boolean field7 = false;
                String field8 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = SafeParcelReader.createString(header, parcel);
                            break;
                        case 2:
                            field2 = SafeParcelReader.createString(header, parcel);
                            break;
                        case 3:
                            field3 = SafeParcelReader.createString(header, parcel);
                            break;
                        case 4:
                            field4 = SafeParcelReader.createString(header, parcel);
                            break;
                        case 5:
                            field5 = SafeParcelReader.createString(header, parcel);
                            break;
                        case 6:
                            field6 = SafeParcelReader.createString(header, parcel);
                            break;
                        case 7:
                            field7 = SafeParcelReader.readBoolean(header, parcel);
                            break;
                        case 8:
                            field8 = SafeParcelReader.createString(header, parcel);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // The constructor does not take ids in order. Ids 1 and 2 come first, then 5, 4
                // and 3 reversed, then 6, 7 and 8. For example, a string under id 3 ends up as the
                // fifth argument and one under id 5 as the third.
                return new zzr(field1, field2, field5, field4, field3, field6, field7, field8);
            }
            case 23: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                zzafe field1 = null;
                zzr userInfoDetails = null;
                String field3 = null;
                String field4 = null;
                boolean field10 = false;
                ArrayList userInfoDetailsList = null;
                zzbd enrolledFactors = null;
                zzf providerInfo = null;
                ArrayList field6 = null;
                String field7 = null;
                Boolean field8 = null;
                zzx expirationInfo = null;
                ArrayList field13 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = (zzafe) SafeParcelReader.createParcelable(parcel, header, zzafe.CREATOR);
                            break;
                        case 2:
                            userInfoDetails = (zzr) SafeParcelReader.createParcelable(parcel, header, zzr.CREATOR);
                            break;
                        case 3:
                            field3 = SafeParcelReader.createString(header, parcel);
                            break;
                        case 4:
                            field4 = SafeParcelReader.createString(header, parcel);
                            break;
                        case 5:
                            // Id 5 holds a typed list of zzr, the same type that id 2 decodes as a
                            // single object.
                            userInfoDetailsList = SafeParcelReader.createTypedList(parcel, header, zzr.CREATOR);
                            break;
                        case 6:
                            field6 = SafeParcelReader.createStringList(header, parcel);
                            break;
                        case 7:
                            field7 = SafeParcelReader.createString(header, parcel);
                            break;
                        case 8:
                            // A nullable Boolean stored as an int, decoded the same way as id 21
                            // of selector 4: size 0 gives null, otherwise a non-zero int gives
                            // true.
                            int booleanSize = SafeParcelReader.readSize(header, parcel);
                            if (booleanSize != 0) {
                                SafeParcelReader.ensureSize(parcel, booleanSize, 4);
                                field8 = Boolean.valueOf(parcel.readInt() != 0);
                                break;
                            } else {
                                field8 = null;
                                break;
                            }
                        case 9:
                            expirationInfo = (zzx) SafeParcelReader.createParcelable(parcel, header, zzx.CREATOR);
                            break;
                        case 10:
                            field10 = SafeParcelReader.readBoolean(header, parcel);
                            break;
                        case 11:
                            providerInfo = (zzf) SafeParcelReader.createParcelable(parcel, header, zzf.CREATOR);
                            break;
                        case 12:
                            enrolledFactors = (zzbd) SafeParcelReader.createParcelable(parcel, header, zzbd.CREATOR);
                            break;
                        case 13:
                            // Id 13 is a typed list decoded with zzafl.CREATOR; it stays null when
                            // absent.
                            field13 = SafeParcelReader.createTypedList(parcel, header, zzafl.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // Each id n lands in the nth letter field, zza for id 1 through zzm for id 13. For
                // example, the zzx from id 9 goes to zzi.
                com.google.firebase.auth.internal.zzv firebaseUserData = new com.google.firebase.auth.internal.zzv();
                firebaseUserData.zza = field1;
                firebaseUserData.zzb = userInfoDetails;
                firebaseUserData.zzc = field3;
                firebaseUserData.zzd = field4;
                firebaseUserData.zze = userInfoDetailsList;
                firebaseUserData.zzf = field6;
                firebaseUserData.zzg = field7;
                firebaseUserData.zzh = field8;
                firebaseUserData.zzi = expirationInfo;
                firebaseUserData.zzj = field10;
                firebaseUserData.zzk = providerInfo;
                firebaseUserData.zzl = enrolledFactors;
                firebaseUserData.zzm = field13;
                return firebaseUserData;
            }
            case 24: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String field2 = null;
                String field1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            SafeParcelReader.skipUnknownField(header, parcel);
                        } else {
                            field2 = SafeParcelReader.createString(header, parcel);
                        }
                    } else {
                        field1 = SafeParcelReader.createString(header, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // field2 is declared first, but the constructor takes the string from id 1 and
                // then the one from id 2.
                return new GoogleAuthCredential(field1, field2);
            }
            // Id 3 has no case here and is skipped like an unknown id.
            case 25: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String field1 = null;
                String field2 = null;
                String field4 = null;
                String field6 = null;
                boolean field5 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = SafeParcelReader.createString(header, parcel);
                    } else if (fieldId == 2) {
                        field2 = SafeParcelReader.createString(header, parcel);
                    } else if (fieldId == 4) {
                        field4 = SafeParcelReader.createString(header, parcel);
                    } else if (fieldId == 5) {
                        field5 = SafeParcelReader.readBoolean(header, parcel);
                    } else if (fieldId != 6) {
                        SafeParcelReader.skipUnknownField(header, parcel);
                    } else {
                        field6 = SafeParcelReader.createString(header, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // The boolean from id 5 is passed last, after the string from id 6.
                return new PhoneAuthCredential(field1, field2, field4, field6, field5);
            }
            case 26: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String field1 = null;
                String field2 = null;
                String field4 = null;
                long field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = SafeParcelReader.createString(header, parcel);
                    } else if (fieldId == 2) {
                        field2 = SafeParcelReader.createString(header, parcel);
                    } else if (fieldId == 3) {
                        field3 = SafeParcelReader.readLong(header, parcel);
                    } else if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(header, parcel);
                    } else {
                        field4 = SafeParcelReader.createString(header, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // Strings at ids 1 and 2, the long at id 3, which is 0 when absent, and the string
                // at id 4 go to the constructor in id order.
                return new PhoneMultiFactorInfo(field1, field2, field3, field4);
            }
            case 27: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String field1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        SafeParcelReader.skipUnknownField(header, parcel);
                    } else {
                        field1 = SafeParcelReader.createString(header, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // A single string at id 1; any other id is skipped.
                return new PlayGamesAuthCredential(field1);
            }
            case 28: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long field3 = 0;
                String field1 = null;
                String field2 = null;
                zzagh field4 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = SafeParcelReader.createString(header, parcel);
                    } else if (fieldId == 2) {
                        field2 = SafeParcelReader.createString(header, parcel);
                    } else if (fieldId == 3) {
                        field3 = SafeParcelReader.readLong(header, parcel);
                    } else if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(header, parcel);
                    } else {
                        field4 = (zzagh) SafeParcelReader.createParcelable(parcel, header, zzagh.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // The nested zzagh at id 4 is decoded with its own CREATOR and passed last; the
                // long at id 3 stays 0 when absent.
                return new TotpMultiFactorInfo(field1, field2, field3, field4);
            }
            // Every selector not matched above, including negative values and anything above 28,
            // decodes a TwitterAuthCredential from the strings at ids 1 and 2.
            default: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String field2 = null;
                String field1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            SafeParcelReader.skipUnknownField(header, parcel);
                        } else {
                            field2 = SafeParcelReader.createString(header, parcel);
                        }
                    } else {
                        field1 = SafeParcelReader.createString(header, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new TwitterAuthCredential(field1, field2);
            }
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // Must map each selector to the same type that createFromParcel returns for it, because
        // the array is meant to hold those decoded objects. The default again stands for
        // TwitterAuthCredential, so adding a selector means adding a case in both switches.
        switch (this.selector) {
            case 0:
                return new GithubAuthCredential[i];
            case 1:
                return new zzas[i];
            case 2:
                return new zzau[i];
            case 3:
                return new zzlk[i];
            case 4:
                return new com.google.android.gms.measurement.internal.zzq[i];
            case 5:
                return new zaa[i];
            case 6:
                return new zag[i];
            case 7:
                return new zai[i];
            case 8:
                return new zak[i];
            case 9:
                return new BadgeState.State[i];
            case 10:
                return new MaterialCheckBox.SavedState[i];
            case 11:
                return new CalendarConstraints[i];
            case 12:
                return new DateValidatorPointForward[i];
            case 13:
                return new Month[i];
            case 14:
                return new NavigationBarPresenter.SavedState[i];
            case 15:
                return new TimeModel[i];
            case 16:
                return new zzx[i];
            case 17:
                return new zzab[i];
            case 18:
                return new zzag[i];
            case 19:
                return new zzbd[i];
            case 20:
                return new com.google.firebase.auth.internal.zzn[i];
            case 21:
                return new zzp[i];
            case 22:
                return new zzr[i];
            case 23:
                return new com.google.firebase.auth.internal.zzv[i];
            case 24:
                return new GoogleAuthCredential[i];
            case 25:
                return new PhoneAuthCredential[i];
            case 26:
                return new PhoneMultiFactorInfo[i];
            case 27:
                return new PlayGamesAuthCredential[i];
            case 28:
                return new TotpMultiFactorInfo[i];
            default:
                return new TwitterAuthCredential[i];
        }
    }

    /**
     * Writes zzlk in the layout that selector 3 reads: an int at id 1, a string at id 2, a long at
     * id 3, a nullable Long at id 4, strings at ids 6 and 7, and the Double at id 8, all between
     * the paired Okio.zza and Okio.zzb calls.
     */
    public static void zza(zzlk userAttribute, Parcel parcel) {
        int start = Okio.zza(20293, parcel);
        // Fixed-width values get their header written with a width before the raw write: 4 for
        // this int and, at id 3, 8 for the long.
        Okio.zzc(parcel, 1, 4);
        parcel.writeInt(userAttribute.zza);
        Okio.writeString(parcel, 2, userAttribute.zzb);
        Okio.zzc(parcel, 3, 8);
        parcel.writeLong(userAttribute.zzc);
        Okio.writeLongObject(parcel, 4, userAttribute.zzd);
        Okio.writeString(parcel, 6, userAttribute.zze);
        Okio.writeString(parcel, 7, userAttribute.zzf);
        Double doubleValue = userAttribute.zzg;
        // When the Double is null, neither a header nor a value for id 8 is written, and selector
        // 3 then leaves its Double null.
        if (doubleValue != null) {
            Okio.zzc(parcel, 8, 8);
            parcel.writeDouble(doubleValue.doubleValue());
        }
        Okio.zzb(start, parcel);
    }
}
