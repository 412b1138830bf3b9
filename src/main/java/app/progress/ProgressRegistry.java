/*
 * Maps download URLs to progress listeners and turns raw byte counts into percentages for them.
 * progressCallback looks up the listener by URL, computes the percent, and unregisters the
 * listener once it reaches 100. After that, a registration gets no further reports unless the URL
 * is registered again.
 */
package app.progress;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ProgressRegistry {
    /**
     * The synchronized wrapper makes each single put, get and remove call atomic across threads.
     */
    public static final Map<String, ProgressListener> listeners = Collections.synchronizedMap(new HashMap<String, ProgressListener>());

    public static void register(String url, ProgressListener listener) {
        if (TextUtils.isEmpty(url) || listener == null) {
            return;
        }
        // Registering the same URL again replaces the earlier listener.
        listeners.put(url, listener);
    }

    public static ProgressListener getListener(String url) {
        if (TextUtils.isEmpty(url) || listeners == null || listeners.size() == 0) {
            return null;
        }
        return listeners.get(url);
    }

    public static void unregister(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        listeners.remove(url);
    }

    public static final ProgressResponseBody.ProgressCallback progressCallback = new ProgressResponseBody.ProgressCallback() {
        @Override
        public void onProgress(String url, long bytesRead, long totalBytes) {
            ProgressListener listener = ProgressRegistry.getListener(url);
            if (listener != null) {
                // Float math avoids integer truncation before scaling. For example, 512 of 2048
                // bytes gives 25. An unknown total (-1) gives 0 until the end of the stream.
                int percent = totalBytes > 0 ? (int)(bytesRead * 1.0F / totalBytes * 100) : 0;
                // The >= also treats counts above the declared length as finished.
                boolean isFinished = percent >= 100;
                listener.onProgress(isFinished, percent, bytesRead, totalBytes);
                // a finished download no longer needs its listener
                if (isFinished) {
                    ProgressRegistry.unregister(url);
                }
            }
        }
    };
}
