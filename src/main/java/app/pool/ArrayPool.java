package app.pool;

/**
 * A resource pool for arrays.
 * 数组池
 * @param <T>
 */
public interface ArrayPool<T> {
    /**
     * Returns the size in bytes per element.
     */
    int getElementBytes();

    /**
     * Returns the length of the given array.
     *
     * @param array The array to measure the size of.
     * @see #getElementBytes()
     */
    int sizeOf(T array);

    /**
     * Returns an array of the given size in elements not bytes.
     * 返回对应长度的数组
     *
     * @param size The length of the array.
     */
    T newArray(int size);

    /**
     * Returns the tag of this pool.
     */
    String getTag();
}
