/*
 * Supplies int arrays to ArrayPool users, counting four bytes per element.
 */
package app.pool;

/**
 * A default {@link ArrayPool} implementation for int arrays.
 */
public final class IntegerArrayPool implements ArrayPool<int[]> {

    @Override
    public int getElementBytes() {
        // An int is four bytes, so a 256-element array accounts for 1024 bytes.
        return 4;
    }

    @Override
    public int sizeOf(int[] value) {
        return value.length;
    }

    @Override
    public int[] newArray(int size) {
        return new int[size];
    }

    @Override
    public String getTag() {
        return "IntegerArrayPool";
    }
}
