/*
 * One class plays several unrelated roles, chosen by the constructor: a list of strings (id 0), a
 * reader over a GzipInflatingBuffer (id 3), a one-shot InputStream producer (id 4), or a
 * completion counter for a call-credentials transport. buffer holds the object for the role, and
 * each method casts it to the type it needs, so calling another role's method throws
 * ClassCastException. The gzip methods take bytes first from the inflater's unread input window,
 * then from gzippedData, feeding every byte into crc and bytesConsumed.
 */
package io.grpc.internal;

import java.io.InputStream;
import java.util.ArrayList;

public final class InsightBuilder implements StreamListener$MessageProducer {
    /**
     * Selects toString behaviour: 0 prints the string list, and any other value uses Object's
     * default.
     */
    public int $r8$classId;
    public Object buffer;

    public InsightBuilder(final Object buffer, int classId) {
        this.$r8$classId = classId;
        this.buffer = buffer;
    }

    public InsightBuilder() {
        this.$r8$classId = 0;
        this.buffer = new ArrayList<>();
    }

    public InsightBuilder(GzipInflatingBuffer buffer) {
        this(buffer, 3);
    }

    public InsightBuilder(InputStream stream) {
        this(stream, 4);
    }

    // Skips length bytes of gzipped input, feeding them into the CRC
    public static void _access$1000(final InsightBuilder builder, final int length) {
        final GzipInflatingBuffer gzipInflatingBuffer = (GzipInflatingBuffer)builder.buffer;
        // Bytes already copied into inflaterInput but not yet used are skipped first, so they are
        // not read again from gzippedData.
        final int inflaterBytes = gzipInflatingBuffer.inflaterInputEnd - gzipInflatingBuffer.inflaterInputStart;
        int remaining;
        if (inflaterBytes > 0) {
            // Example: with 100 bytes in the window and a length of 300, 100 are skipped from the
            // window and the other 200 are read from gzippedData.
            final int bytesToSkip = Math.min(inflaterBytes, length);
            gzipInflatingBuffer.crc.update(gzipInflatingBuffer.inflaterInput, gzipInflatingBuffer.inflaterInputStart, bytesToSkip);
            gzipInflatingBuffer.inflaterInputStart += bytesToSkip;
            remaining = length - bytesToSkip;
        }
        else {
            remaining = length;
        }
        if (remaining > 0) {
            // A fixed 512-byte scratch array bounds memory use. For example, 1200 remaining bytes
            // take passes of 512, 512 and 176.
            final byte[] chunk = new byte[512];
            int bytesRead;
            for (int total = 0; total < remaining; total += bytesRead) {
                bytesRead = Math.min(remaining - total, 512);
                gzipInflatingBuffer.gzippedData.readBytes(0, bytesRead, chunk);
                gzipInflatingBuffer.crc.update(chunk, 0, bytesRead);
            }
        }
        // Counts the full length, whichever source supplied the bytes.
        gzipInflatingBuffer.bytesConsumed += length;
    }

    /**
     * Used in the list role; a null object is stored as the text "null".
     */
    public final void append(final Object obj) {
        ((ArrayList)this.buffer).add(String.valueOf(obj));
    }

    public final void appendKeyValue(final Object val, String key) {
        // Each pair becomes one entry such as "port=443", with the key first even though it is the
        // second parameter.
        key = key + '=' + val;
        ((ArrayList)this.buffer).add(key);
    }

    @Override
    public final InputStream next() {
        // Clearing buffer makes the producer one-shot, so a second call returns null.
        final InputStream inputStream = (InputStream)this.buffer;
        this.buffer = null;
        return inputStream;
    }

    public final void onComplete() {
        // Each completion decrements the pending count, and only the call that brings it to zero
        // triggers the follow-up on the transport.
        if (((CallCredentialsApplyingTransportFactory$CallCredentialsApplyingTransport)this.buffer).pendingApplier.decrementAndGet() == 0) {
            CallCredentialsApplyingTransportFactory$CallCredentialsApplyingTransport._access$100((CallCredentialsApplyingTransportFactory$CallCredentialsApplyingTransport)this.buffer);
        }
    }

    public final int readUnsignedByte() {
        int value;
        if (((GzipInflatingBuffer)this.buffer).inflaterInputEnd - ((GzipInflatingBuffer)this.buffer).inflaterInputStart > 0) {
            final byte[] inflaterInput = ((GzipInflatingBuffer)this.buffer).inflaterInput;
            final GzipInflatingBuffer gzipInflatingBuffer = (GzipInflatingBuffer)this.buffer;
            // Takes the next byte from the window and advances its start. The mask turns a byte
            // read as -1 into 255.
            value = gzipInflatingBuffer.inflaterInputStart;
            gzipInflatingBuffer.inflaterInputStart = value + 1;
            value = (inflaterInput[value] & 0xFF);
        }
        else {
            value = ((GzipInflatingBuffer)this.buffer).gzippedData.readUnsignedByte();
        }
        ((GzipInflatingBuffer)this.buffer).crc.update(value);
        ((GzipInflatingBuffer)this.buffer).bytesConsumed++;
        return value;
    }

    public final int readUnsignedShort() {
        // Java evaluates the left call first, so the first byte is the low half: bytes 0x34 then
        // 0x12 give 0x1234.
        return readUnsignedByte() | readUnsignedByte() << 8 & 0xFF00;
    }

    public final int readableBytes() {
        // Sums the unread window and gzippedData's readable count without consuming anything.
        return ((GzipInflatingBuffer)this.buffer).inflaterInputEnd - ((GzipInflatingBuffer)this.buffer).inflaterInputStart + ((GzipInflatingBuffer)this.buffer).gzippedData.readableBytes;
    }

    @Override
    public final String toString() {
        switch (this.$r8$classId) {
            case 0: {
                return ((ArrayList)this.buffer).toString();
            }
            default:
                return super.toString();
        }
    }
}
