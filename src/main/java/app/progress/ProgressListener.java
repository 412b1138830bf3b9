/*
 * Receives download progress as a percent and byte counts, with a finished flag.
 */
package app.progress;

public interface ProgressListener {
    void onProgress(boolean finished, int percent, long bytesRead, long totalBytes);
}
