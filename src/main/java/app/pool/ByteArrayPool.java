/*
 * Supplies byte arrays to ArrayPool users, where length and byte size coincide.
 */
package app.pool;

/**
 * A {@link ArrayPool} implementation for byte arrays.
 */
public final class ByteArrayPool implements ArrayPool<byte[]> {

    @Override
    public int getElementBytes() {
        // One byte per element, so a 1024-element array accounts for 1024 bytes.
        return 1;
    }

    @Override
    public int sizeOf(byte[] value) {
        return value.length;
    }

    @Override
    public byte[] newArray(int size) {
        return new byte[size];
    }

    @Override
    public String getTag() {
        return "ByteArrayPool";
    }
}
