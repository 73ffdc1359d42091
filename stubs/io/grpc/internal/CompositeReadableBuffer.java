package io.grpc.internal;

/**
 * Stand-in for grpc-core's CompositeReadableBuffer in the shape the shrinker left
 * (readBytes(offset, length, dest), readableBytes a field): bytes read in order.
 */
public class CompositeReadableBuffer {
    private final byte[] data;
    private int position;
    public int readableBytes;

    public CompositeReadableBuffer(byte[] data) {
        this.data = data;
        this.readableBytes = data.length;
    }

    public int readUnsignedByte() {
        if (readableBytes < 1) {
            throw new IndexOutOfBoundsException();
        }
        readableBytes--;
        return data[position++] & 0xFF;
    }

    public void readBytes(int offset, int length, byte[] dest) {
        if (readableBytes < length) {
            throw new IndexOutOfBoundsException();
        }
        System.arraycopy(data, position, dest, offset, length);
        position += length;
        readableBytes -= length;
    }
}
