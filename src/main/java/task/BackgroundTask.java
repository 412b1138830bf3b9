package task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Work run once off the caller's thread, on one shared background thread (so writes keep their
 * order): new BackgroundTask<R>() { public R doInBackground() { ... } }.execute().
 */
public abstract class BackgroundTask<R> {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "background-task");
        t.setDaemon(true);
        return t;
    });

    public abstract R doInBackground();

    public void execute() {
        EXECUTOR.execute(this::doInBackground);
    }
}
