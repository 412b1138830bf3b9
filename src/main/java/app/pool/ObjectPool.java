/*
 * Recycles Poolable objects through a queue capped at 20: acquire reuses a queued object or falls
 * back to create, and release queues one only while there is room.
 */
package app.pool;

import app.util.QueueFactory;

import java.util.Queue;

/**
 * 对象池
 *
 * @param <T>
 */
public abstract class ObjectPool<T extends Poolable> {
    private static final int MAX_SIZE = 20;

    public final Queue<T> objects = QueueFactory.create(MAX_SIZE);

    /**
     * 获取一个可复用的对象
     */
    public T acquire() {
        T result = objects.poll();
        if (result == null) {
            return create();
        }
        return result;
    }

    /**
     * 释放对象
     */
    public void release(T object) {
        // Once 20 objects are queued, a released object is simply not kept.
        if (objects.size() < MAX_SIZE) {
            objects.offer(object);
        }
    }

    public abstract T create();
}
