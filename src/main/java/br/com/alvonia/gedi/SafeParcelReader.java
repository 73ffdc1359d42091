/*
 * Helpers for walking a SafeParcel record. Each read method takes a header int the caller has
 * already read, consumes exactly that field's payload, and leaves the parcel at the next header.
 * validateObjectHeader reads its own header and returns the end offset that ensureAtEnd later
 * compares with the final position. skipUnknownField moves past a field that has no reader.
 * Malformed input is reported as BadParcelableException.
 */
package br.com.alvonia.gedi;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads SafeParcel records: a field header int carries the field id in its low 16 bits and the
 * size in its high 16 bits, or 0xFFFF there and the size in the next int. An object is a field
 * with id 0x4F45 whose size covers all its fields.
 */
public class SafeParcelReader {
    /**
     * Holds no state; every method is static.
     */
    public SafeParcelReader() {
    }

    /**
     * Example: 0x00084F45 gives size 8 with no extra read, while 0xFFFF4F45 takes the size from
     * the next int, which also moves the parcel four bytes on.
     */
    public static int readSize(int header, Parcel p) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : p.readInt();
    }

    public static int validateObjectHeader(Parcel p) {
        int header = p.readInt();
        int size = readSize(header, p);
        int start = p.dataPosition();
        // The size is read before the id is checked, so a rejected header has already consumed any
        // extended size int. 20293 equals 0x4F45, the object id.
        if ((char) header != 20293) {
            throw new BadParcelableException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        // end < start catches an int overflow from a huge or negative size. For example, start 100
        // and size 40 give end 140, which must not pass dataSize.
        if (end < start || end > p.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static void ensureAtEnd(int end, Parcel p) {
        if (p.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }

    public static void skipUnknownField(int header, Parcel p) {
        // Operands are evaluated left to right: readSize may first consume the extended size int,
        // and only then is the position taken, so the skip counts from the payload start.
        p.setDataPosition(readSize(header, p) + p.dataPosition());
    }

    public static void ensureSize(Parcel p, int size, int expected) {
        if (size != expected) {
            throw new BadParcelableException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")");
        }
    }

    public static int readInt(int header, Parcel p) {
        ensureSize(p, readSize(header, p), 4);
        return p.readInt();
    }

    /**
     * Any nonzero int is true, so a stored 2 also reads as true.
     */
    public static boolean readBoolean(int header, Parcel p) {
        return readInt(header, p) != 0;
    }

    public static long readLong(int header, Parcel p) {
        ensureSize(p, readSize(header, p), 8);
        return p.readLong();
    }

    /**
     * A size of 0 marks an absent value and gives null; any other size must be exactly 8.
     */
    public static Long readLongObject(int header, Parcel p) {
        int size = readSize(header, p);
        if (size == 0) {
            return null;
        }
        ensureSize(p, size, 8);
        return p.readLong();
    }

    public static String createString(int header, Parcel p) {
        int size = readSize(header, p);
        int start = p.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = p.readString();
        // Jumping to start plus size, rather than trusting where readString stopped, keeps the
        // parcel on the next header even when the field carries padding.
        p.setDataPosition(start + size);
        return value;
    }

    public static Bundle createBundle(int header, Parcel p) {
        int size = readSize(header, p);
        int start = p.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle value = p.readBundle();
        p.setDataPosition(start + size);
        return value;
    }

    public static <T> T createParcelable(Parcel p, int header, Parcelable.Creator<T> creator) {
        int size = readSize(header, p);
        int start = p.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = creator.createFromParcel(p);
        p.setDataPosition(start + size);
        return value;
    }

    public static ArrayList<String> createStringList(int header, Parcel p) {
        int size = readSize(header, p);
        int start = p.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<String> value = p.createStringArrayList();
        p.setDataPosition(start + size);
        return value;
    }

    public static <T> ArrayList<T> createTypedList(Parcel p, int header, Parcelable.Creator<T> creator) {
        int size = readSize(header, p);
        int start = p.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<T> value = p.createTypedArrayList(creator);
        p.setDataPosition(start + size);
        return value;
    }
}
