package app.progress;

import androidx.annotation.NonNull;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public class ProgressSource extends ForwardingSource {
    public final ProgressResponseBody responseBody;
    public long bytesRead = 0L;
    public long lastNotifiedBytes = 0L;
    public boolean exhausted = false;

    public ProgressSource(ProgressResponseBody responseBody, Source source) {
        super(source);
        this.responseBody = responseBody;
    }

    @Override
    public long read(@NonNull Buffer sink, long byteCount) throws IOException {
        long read = super.read(sink, byteCount);
        // A read of -1 marks end of stream and adds nothing.
        bytesRead += (read == -1) ? 0 : read;
        // Posts when the count changed, and once at the end of the stream, which finishes a body
        // of unknown length.
        if (ProgressResponseBody.getListener(responseBody) != null &&
                (lastNotifiedBytes != bytesRead || (read == -1 && !exhausted))) {
            exhausted = read == -1;
            lastNotifiedBytes = bytesRead;
            // report on the main thread
            ProgressResponseBody.getHandler().post(new ProgressNotifier(this));
        }
        return read;
    }
}
