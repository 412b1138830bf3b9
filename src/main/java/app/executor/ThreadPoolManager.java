/*
 * Provides one process-wide thread pool, built once in a static initializer, that execute() feeds;
 * all tasks share its unbounded queue.
 */
package app.executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Core and maximum sizes are equal, and the queue is unbounded, so the pool never grows past
     * this count.
     */
    public static final int maxPoolSize = 2 * cpuCount + 5;
    public static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
    public static final ExecutorService executor;
    /**
     * Must stay declared before the static block: static initializers run in textual order, and
     * the block would otherwise hand a null factory to the pool.
     */
    public static final ThreadFactory threadFactory = new ThreadFactory() {
        // Keeps counting across thread exits, so threads recreated after the idle timeout get new
        // numbers.
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "DefaultExecutor #" + threadNumber.getAndIncrement());
        }
    };
    static {
        // Up to maxPoolSize threads (13 on four cores) are created as tasks arrive; further tasks
        // wait in the unbounded queue, and idle threads exit after one second.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(maxPoolSize, maxPoolSize, 1, TimeUnit.SECONDS, workQueue, threadFactory);
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
