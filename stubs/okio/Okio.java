package okio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for okio's Okio facade (final there, so it can't be a superclass), holding what the
 * shrinker merged into it: the SafeParcel writer that zzai's writers call. It writes the format
 * br.com.alvonia.gedi.SafeParcelReader reads; null values are left out.
 */
public class Okio {
    public Okio() {
    }

    /** Opens a field (an object with id 20293) of a size patched later; returns where its data starts. */
    public static int zza(int id, Parcel p) {
        p.writeInt(0xFFFF0000 | id);
        p.writeInt(0);
        return p.dataPosition();
    }

    /** Closes what zza opened: writes its size. */
    public static void zzb(int start, Parcel p) {
        int end = p.dataPosition();
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    /** A field header of a size known up front. */
    public static void zzc(Parcel p, int id, int size) {
        if (size < 0xFFFF) {
            p.writeInt(size << 16 | id);
        } else {
            p.writeInt(0xFFFF0000 | id);
            p.writeInt(size);
        }
    }

    public static void writeString(Parcel p, int id, String value) {
        if (value != null) {
            int start = zza(id, p);
            p.writeString(value);
            zzb(start, p);
        }
    }

    public static void writeParcelable(Parcel p, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = zza(id, p);
            value.writeToParcel(p, flags);
            zzb(start, p);
        }
    }

    public static void writeLongObject(Parcel p, int id, Long value) {
        if (value != null) {
            zzc(p, id, 8);
            p.writeLong(value);
        }
    }
}
