/*
 * Callback for reporting a tagged piece of work's progress data and its cancellation.
 */
package app.work;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.work.Data;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface WorkCallback {
    void updateProgress(@NonNull String tag, @NonNull Data progress);

    void onWorkCancelled(@NonNull String tag);
}
