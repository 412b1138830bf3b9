/*
 * Contract for sending work to a background SerialExecutor or to a main-thread Executor.
 */
package executor;

import androidx.annotation.RestrictTo;

import concurrent.SerialExecutor;

import java.util.concurrent.Executor;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface TaskExecutor {

    void executeBackground(Runnable runnable);

    SerialExecutor getBackgroundExecutor();

    Executor getMainThreadExecutor();
}
