/*
 * Queues tasks and hands them to the wrapped executor one at a time. Each task's wrapper starts
 * the next one when it finishes, so at most one task from this queue runs at once.
 */
package concurrent;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs the given tasks one after another, in order, on the wrapped executor.
 */
public class SerialExecutor implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    /**
     * The task now handed to the wrapped executor, or null when the queue is idle; guarded by this
     * object's lock.
     */
    private Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(final Runnable command) {
        tasks.add(new Runnable() {
            @Override
            public void run() {
                try {
                    command.run();
                } finally {
                    // In finally so that a task which throws still starts the next one; without it
                    // the queue would stall.
                    scheduleNext();
                }
            }
        });
        // Starts a chain only when idle; otherwise the running task's finally picks this one up.
        if (active == null) {
            scheduleNext();
        }
    }

    private synchronized void scheduleNext() {
        if ((active = tasks.poll()) != null) {
            executor.execute(active);
        }
    }

    /**
     * Counts only waiting tasks, not the one running.
     */
    public synchronized boolean hasPendingTasks() {
        return !tasks.isEmpty();
    }

    public Executor getDelegatedExecutor() {
        return executor;
    }
}
