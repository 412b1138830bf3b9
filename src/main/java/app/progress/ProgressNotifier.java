package app.progress;

public class ProgressNotifier implements Runnable {
    public final ProgressSource progressSource;

    public ProgressNotifier(ProgressSource progressSource) {
        this.progressSource = progressSource;
    }

    @Override
    public void run() {
        ProgressResponseBody.ProgressCallback listener = ProgressResponseBody.getListener(progressSource.responseBody);
        String url = ProgressResponseBody.getUrl(progressSource.responseBody);
        // Reads bytesRead when it runs, not when posted, so it may report a later count. At the end
        // of the stream the bytes read are the total, also when the length was unknown (-1).
        listener.onProgress(url, progressSource.bytesRead, progressSource.exhausted ? progressSource.bytesRead : progressSource.responseBody.contentLength());
    }
}
