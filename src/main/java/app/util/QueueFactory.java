package app.util;

import java.util.ArrayDeque;
import java.util.Queue;

/** Queues for the object pools. */
public class QueueFactory {

    /** An empty queue with room for size elements before it grows. */
    public static <T> Queue<T> create(int size) {
        return new ArrayDeque<>(size);
    }
}
