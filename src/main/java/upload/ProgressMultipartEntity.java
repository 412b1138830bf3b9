/*
 * Builds one ProgressMultipartBody in the constructor, with a fresh random boundary that also goes
 * into its Content-Type header, and adds parts to it through addFormPart. Length, repeatability
 * and writing all defer to that body: getContentLength asks it to measure itself, and writeTo has
 * it write through its counting stream, so progress reaches the listener given at construction.
 */
package upload;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Random;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;

/**
 * A multipart/form-data request body, written by ProgressMultipartBody, that reports the bytes of
 * its file parts to the listener as they are sent.
 */
public class ProgressMultipartEntity implements HttpEntity {

    /**
     * 64 characters, so each boundary character is one of 64 equally likely picks.
     */
    public static final char[] BOUNDARY_CHARS =
            "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    public final ProgressMultipartBody multipart;
    public final Header contentType;

    public ProgressMultipartEntity(MultipartListener listener) {
        String boundary = generateBoundary();
        this.multipart = new ProgressMultipartBody("form-data", Charset.forName("UTF-8"), boundary,
                HttpMultipartMode.BROWSER_COMPATIBLE);
        this.multipart.setListener(listener);
        this.contentType = new BasicHeader(HTTP.CONTENT_TYPE,
                "multipart/form-data; boundary=" + boundary + "; charset=UTF-8");
    }

    /** Boundaries are 30 to 40 random characters. */
    public static String generateBoundary() {
        Random random = new Random();
        StringBuilder buffer = new StringBuilder();
        // nextInt(11) yields 0 to 10; a draw of 7, for example, gives a 37-character boundary.
        int count = random.nextInt(11) + 30;
        for (int i = 0; i < count; i++) {
            buffer.append(BOUNDARY_CHARS[random.nextInt(BOUNDARY_CHARS.length)]);
        }
        return buffer.toString();
    }

    public void addFormPart(String name, ContentBody body) {
        multipart.addPart(new FormBodyPart(name, body));
    }

    @Override
    public boolean isRepeatable() {
        // A part whose body reports a negative, unknown length makes the entity non-repeatable;
        // with no parts at all it counts as repeatable.
        for (FormBodyPart part : multipart.getParts()) {
            if (part.getBody().getContentLength() < 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isChunked() {
        // Chunked and streaming both follow unknown length, matching getContentLength, which is -1
        // in that same case.
        return !isRepeatable();
    }

    @Override
    public boolean isStreaming() {
        return !isRepeatable();
    }

    @Override
    public long getContentLength() {
        return multipart.getContentLength2();
    }

    @Override
    public Header getContentType() {
        return contentType;
    }

    @Override
    public Header getContentEncoding() {
        return null;
    }

    @Override
    public void consumeContent() {
    }

    @Override
    public InputStream getContent() {
        // The body can only be pushed out through writeTo, never read back as a stream.
        throw new UnsupportedOperationException("Multipart form entity does not implement #getContent()");
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        multipart.writeTo2(out);
    }
}
