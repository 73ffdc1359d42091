/*
 * Exercises InsightBuilder through three constructors. With none it collects strings into a list
 * shown by toString. Given a GzipInflatingBuffer, it reads and skips bytes, taking staged inflater
 * input before the gzipped data and adding every byte to the buffer's CRC and consumed count.
 * Given an InputStream, it hands that stream out once.
 */
package io.grpc.internal;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.zip.CRC32;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class InsightBuilderTest {
    @Test
    public void buildsAStringList() {
        InsightBuilder insight = new InsightBuilder();
        insight.append("buffered");
        insight.append(null);
        // Prints as remote=3, so the second argument is the key and the first the value.
        insight.appendKeyValue(3, "remote");
        assertEquals("[buffered, null, remote=3]", insight.toString());
    }

    @Test
    public void readsAndSkipsGzipHeaderBytesIntoTheCrc() {
        byte[] staged = new byte[100];
        byte[] gzipped = new byte[1007];
        for (int i = 0; i < staged.length; i++) staged[i] = (byte) (i + 1);
        for (int i = 0; i < 1000; i++) gzipped[i] = (byte) (i * 7);
        // 0x34 then 0x12 is 0x1234 read low byte first. The last five gzipped bytes stay zero and
        // unread.
        gzipped[1000] = 0x34;
        gzipped[1001] = 0x12;
        GzipInflatingBuffer buffer = new GzipInflatingBuffer();
        System.arraycopy(staged, 0, buffer.inflaterInput, 0, staged.length);
        // Marks the 100 copied bytes as staged input ready to read.
        buffer.inflaterInputEnd = staged.length;
        buffer.gzippedData = new CompositeReadableBuffer(gzipped);
        InsightBuilder reader = new InsightBuilder(buffer);

        assertEquals("staged bytes come first", 1, reader.readUnsignedByte());
        // 99 staged bytes, then 1000 gzipped ones in reads of 512 and 488
        InsightBuilder._access$1000(reader, 1099);
        assertEquals(0x1234, reader.readUnsignedShort());
        // 1007 gzipped bytes minus 1002 read or skipped leaves 5.
        assertEquals(5, reader.readableBytes());

        // The CRC must cover every byte read or skipped: all 100 staged plus the first 1002
        // gzipped, matching 1102 consumed.
        CRC32 expected = new CRC32();
        expected.update(staged);
        expected.update(gzipped, 0, 1002);
        assertEquals(expected.getValue(), buffer.crc.getValue());
        assertEquals(1102, buffer.bytesConsumed);
    }

    @Test
    public void producesItsStreamOnce() {
        InputStream stream = new ByteArrayInputStream(new byte[] {1});
        InsightBuilder producer = new InsightBuilder(stream);
        // The first call returns the very stream given, and every later call returns null.
        assertSame(stream, producer.next());
        assertNull(producer.next());
    }
}
