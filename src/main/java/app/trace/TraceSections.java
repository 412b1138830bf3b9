/*
 * Forwards to android.os.Trace async sections; ending a section needs the same name and cookie
 * that began it.
 */
package app.trace;

import android.os.Trace;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi
public final class TraceSections {
    public static void beginSection(@NonNull String section, int cookie) {
        Trace.beginAsyncSection(section, cookie);
    }

    public static void endSection(@NonNull String section, int cookie) {
        Trace.endAsyncSection(section, cookie);
    }
}
