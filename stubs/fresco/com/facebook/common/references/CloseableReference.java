// Stand-in for Fresco's CloseableReference (see SimpleDraweeView): holds a result until closed.
package com.facebook.common.references;

public class CloseableReference<T> {
    private T mValue;

    private CloseableReference(T value) {
        mValue = value;
    }

    public static <T> CloseableReference<T> of(T value) {
        return value == null ? null : new CloseableReference<>(value);
    }

    public synchronized T get() {
        return mValue;
    }

    public synchronized void close() {
        mValue = null;
    }
}
