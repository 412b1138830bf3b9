/*
 * Switches a running work item into the foreground and reports the outcome through a future. On
 * the TaskExecutor's background thread it reads the work's stored state. It then hands the
 * ForegroundInfo to the ForegroundProcessor and starts the service with a notify intent built by
 * SystemForegroundDispatcher. The returned future completes with null when these steps finish or
 * are skipped after cancellation, or with whatever was thrown.
 */
package app.foreground;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.work.ForegroundInfo;
import androidx.work.ForegroundUpdater;
import androidx.work.Logger;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.foreground.ForegroundProcessor;
import androidx.work.impl.model.WorkSpecDao;

/**
 * Moves a running worker into the foreground by recording its {@link ForegroundInfo}
 * and starting the foreground service.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class WorkForegroundUpdater implements ForegroundUpdater {

    public static final String TAG = Logger.tagWithPrefix("WMFgUpdater");

    /**
     * Receives the work spec id and ForegroundInfo before the notify intent is sent to the
     * service.
     */
    public final ForegroundProcessor mForegroundProcessor;
    public final TaskExecutor mTaskExecutor;
    public final WorkSpecDao mWorkSpecDao;

    public WorkForegroundUpdater(@NonNull WorkDatabase workDatabase,
            @NonNull ForegroundProcessor foregroundProcessor,
            @NonNull TaskExecutor executor) {

        mForegroundProcessor = foregroundProcessor;
        mTaskExecutor = executor;
        // Only the WorkSpecDao is kept from the database; setForegroundAsync uses it for the state
        // lookup.
        mWorkSpecDao = workDatabase.workSpecDao();
    }

    @NonNull
    @Override
    public ListenableFuture<Void> setForegroundAsync(@NonNull final Context context,
            @NonNull final UUID id,
            @NonNull final ForegroundInfo foregroundInfo) {

        // Created before scheduling so it can be returned at once; the runnable completes it
        // later.
        final SettableFuture<Void> future = SettableFuture.create();
        // The database read and the service start run off the caller's thread, so
        // setForegroundAsync returns without blocking.
        mTaskExecutor.executeOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A cancelled request does nothing, but the future still completes.
                    if (!future.isCancelled()) {
                        // The UUID string is the one id used for the state lookup, the processor
                        // call and the intent.
                        String workSpecId = id.toString();
                        WorkInfo.State state = mWorkSpecDao.getState(workSpecId);

                        // Work that is unknown or already finished can't be moved to the foreground.
                        if (state == null || state.isFinished()) {
                            throw new IllegalStateException(
                                    "Calls to setForegroundAsync() must complete before a "
                                            + "ListenableWorker signals completion of work by "
                                            + "returning an instance of Result.");
                        }

                        // The processor is told first; the intent that notifies the service is
                        // sent only after this returns without throwing.
                        mForegroundProcessor.startForeground(workSpecId, foregroundInfo);
                        Intent intent = SystemForegroundDispatcher.createNotifyIntent(context, workSpecId, foregroundInfo);
                        context.startService(intent);
                    }
                    future.set(null);
                } catch (Throwable throwable) {
                    // Any throwable lands here and completes the future exceptionally instead of
                    // escaping on the executor thread, including the IllegalStateException above
                    // and failures from startService.
                    future.setException(throwable);
                }
            }
        });
        return future;
    }
}
