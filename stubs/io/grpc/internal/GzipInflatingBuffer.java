package io.grpc.internal;

import java.util.zip.CRC32;

/**
 * Stand-in for grpc-core's GzipInflatingBuffer (package-private, fields private there): the
 * bytes staged for the inflater, the gzipped input still unread, the header CRC and the count of
 * bytes consumed, which InsightBuilder's gzip reader works on.
 */
public class GzipInflatingBuffer {
    public byte[] inflaterInput = new byte[512];
    public int inflaterInputStart;
    public int inflaterInputEnd;
    public int bytesConsumed;
    public final CRC32 crc = new CRC32();
    public CompositeReadableBuffer gzippedData = new CompositeReadableBuffer(new byte[0]);
}
