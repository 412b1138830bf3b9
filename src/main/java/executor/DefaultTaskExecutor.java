/*
 * Implements TaskExecutor with two routes. Main-thread work goes through mainThreadExecutor to
 * postToMainThread, which queues it on a Handler bound to the main looper. Background work goes to
 * one SerialExecutor that wraps the constructor's executor.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import concurrent.SerialExecutor;

import java.util.concurrent.Executor;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class DefaultTaskExecutor implements TaskExecutor{

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            // The command is queued on the main looper rather than run inline, even when execute
            // is called on the main thread.
            postToMainThread(command);
        }
    };
    public final SerialExecutor backgroundExecutor;

    public DefaultTaskExecutor(@NonNull Executor executor){
        backgroundExecutor = new SerialExecutor(executor);
    }

    @Override
    public Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    @Override
    public void executeBackground(Runnable runnable) {
        backgroundExecutor.execute(runnable);
    }

    public void postToMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    @Override
    @NonNull
    public SerialExecutor getBackgroundExecutor() {
        return backgroundExecutor;
    }

}
