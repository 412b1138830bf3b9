/*
 * Serializes multipart form parts with boundaries and part headers, and reports progress while
 * part bodies are written. writeBody does all the writing. getContentLength2 runs it into a byte
 * array with bodies left out to measure the framing, and writeTo2 runs it with bodies through a
 * CountingOutputStream. While writing a body whose part name passes AppUtils.shouldReportProgress,
 * the reportingProgress flag lets the counting stream pass byte counts to the listener, and
 * onFinished follows that body. Add all parts and set the listener before writing.
 */
package upload;

import com.quaderel.news.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.Header;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MIME;
import org.apache.http.entity.mime.MinimalField;
import org.apache.http.util.ByteArrayBuffer;

public class ProgressMultipartBody {

    /**
     * These separators are encoded once in the MIME default charset, while the boundary itself is
     * encoded per call in the instance charset.
     */
    public static final ByteArrayBuffer HEADER_SEP = encodeToBuffer(MIME.DEFAULT_CHARSET, ": ");
    public static final ByteArrayBuffer CRLF = encodeToBuffer(MIME.DEFAULT_CHARSET, "\r\n");
    public static final ByteArrayBuffer DASHES = encodeToBuffer(MIME.DEFAULT_CHARSET, "--");

    public final String subtype;
    public final Charset charset;
    public final String boundary;
    public final List<FormBodyPart> parts;
    public final HttpMultipartMode mode;

    public boolean reportingProgress = false;
    public MultipartListener listener;

    public ProgressMultipartBody(String subtype, Charset charset, String boundary, HttpMultipartMode mode) {
        super();
        // A null subtype or boundary is rejected at once, and a null charset falls back to
        // MIME.DEFAULT_CHARSET.
        if (subtype == null) {
            throw new IllegalArgumentException("Multipart subtype may not be null");
        }
        if (boundary == null) {
            throw new IllegalArgumentException("Multipart boundary may not be null");
        }
        this.subtype = subtype;
        this.charset = charset != null ? charset : MIME.DEFAULT_CHARSET;
        this.boundary = boundary;
        this.parts = new ArrayList<FormBodyPart>();
        this.mode = mode;
    }

    public static ByteArrayBuffer encodeToBuffer(Charset charset, final String s) {
        // Copies only the bytes between position and limit of the encoder's buffer, so slack
        // capacity in the backing array is never written.
        ByteBuffer encoded = charset.encode(CharBuffer.wrap(s));
        ByteArrayBuffer bab = new ByteArrayBuffer(encoded.remaining());
        bab.append(encoded.array(), encoded.position(), encoded.remaining());
        return bab;
    }

    public static void writeAscii(
            final String s, final OutputStream out) throws IOException {
        ByteArrayBuffer buffer = encodeToBuffer(MIME.DEFAULT_CHARSET, s);
        writeBuffer(buffer, out);
    }

    public static void writeEncoded(final String s, Charset charset, final OutputStream out) throws IOException {
        ByteArrayBuffer buffer = encodeToBuffer(charset, s);
        writeBuffer(buffer, out);
    }

    public static void writeBuffer(final ByteArrayBuffer buffer, final OutputStream out) throws IOException {
        out.write(buffer.buffer(), 0, buffer.length());
    }

    public static void writeField(
            final MinimalField field, final OutputStream out) throws IOException {
        // Writes one header line as "name: body" CRLF with both parts ASCII-encoded;
        // writeFieldEncoded below uses the body charset instead.
        writeAscii(field.getName(), out);
        writeBuffer(HEADER_SEP, out);
        writeAscii(field.getBody(), out);
        writeBuffer(CRLF, out);
    }

    public static void writeFieldEncoded(
            final MinimalField field, Charset charset, final OutputStream out) throws IOException {
        writeEncoded(field.getName(), charset, out);
        writeBuffer(HEADER_SEP, out);
        writeEncoded(field.getBody(), charset, out);
        writeBuffer(CRLF, out);
    }

    public void addPart(final FormBodyPart bodyPart) {
        // Null parts are dropped silently instead of failing later during writing.
        if (bodyPart == null) {
            return;
        }
        this.parts.add(bodyPart);
    }

    /**
     * Each part is written as "--boundary" CRLF, its headers, CRLF, the body if countTotal is
     * true, then CRLF. The stream closes with "--boundary--" CRLF, so two parts produce three
     * boundary lines.
     */
    public final void writeBody(
            final HttpMultipartMode mode, final OutputStream out, boolean countTotal) throws IOException {
        ByteArrayBuffer boundary = encodeToBuffer(charset, getBoundary());
        for (FormBodyPart part : this.parts) {
            writeBuffer(DASHES, out);
            writeBuffer(boundary, out);
            writeBuffer(CRLF, out);

            Header header = part.getHeader();

            // STRICT writes every header field in ASCII. BROWSER_COMPATIBLE writes only
            // Content-Disposition, plus Content-Type for file parts, in the body charset. Any
            // other mode writes no part headers.
            switch (mode) {
                case STRICT:
                    for (MinimalField field : header) {
                        writeField(field, out);
                    }
                    break;
                case BROWSER_COMPATIBLE:
                    // Write Content-Disposition
                    writeFieldEncoded(part.getHeader().getField(MIME.CONTENT_DISPOSITION), charset, out);
                    // Write Content-Type only for parts with a file name
                    if (part.getBody().getFilename() != null) {
                        writeFieldEncoded(part.getHeader().getField(MIME.CONTENT_TYPE), charset, out);
                    }
                    break;
                default:
                    break;
            }
            writeBuffer(CRLF, out);
            // When countTotal is false, bodies are skipped entirely, which lets the same method
            // measure framing bytes alone.
            if (countTotal) {
                boolean isReportingProgress = AppUtils.shouldReportProgress(part.getName());
                if (isReportingProgress) {
                    reportingProgress = true;
                }
                part.getBody().writeTo(out);
                // Clearing the flag after each body keeps boundary and header bytes out of the
                // progress counts.
                reportingProgress = false;
                MultipartListener listener = this.listener;
                if (listener != null && isReportingProgress) {
                    listener.onFinished();
                }
            }
            writeBuffer(CRLF, out);
        }
        writeBuffer(DASHES, out);
        writeBuffer(boundary, out);
        writeBuffer(DASHES, out);
        writeBuffer(CRLF, out);
    }

    public List<FormBodyPart> getParts() {
        return this.parts;
    }

    public String getBoundary() {
        return this.boundary;
    }

    /**
     * Determines total ContentLength of this multipart request, including
     * boundaries between parts.
     *
     * @return total content length
     */
    public long getContentLength2() {
        long contentLen = 0;
        // Any body of unknown length (negative) makes the whole length unknown, and -1 is returned
        // before any framing is written.
        for (FormBodyPart part : this.parts) {
            long len = part.getBody().getContentLength();
            if (len >= 0) {
                contentLen += len;
            } else {
                return -1;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Framing is measured by actually writing it into memory, so the overhead always
            // matches what writeTo2 will send.
            writeBody(this.mode, out, false);
            byte[] extra = out.toByteArray();
            return contentLen + extra.length;
        } catch (IOException ex) {
            // Should never happen
            return -1;
        }
    }

    public void setListener(MultipartListener listener) {
        this.listener = listener;
    }

    public void writeTo2(final OutputStream out) throws IOException {
        // 包装成可进度统计的stream
        OutputStream _out = (out instanceof CountingOutputStream) ? out : new CountingOutputStream(out);
        writeBody(this.mode, _out, true);
    }

    /**
     * 连接输出流向边回调进度
     */
    public class CountingOutputStream extends FilterOutputStream {

        public CountingOutputStream(OutputStream out) {
            super(out);
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            // FilterOutputStream sends this call through write(int) one byte at a time; because
            // write(int) reports nothing, each chunk is counted once, here.
            super.write(b, off, len);
            if (reportingProgress && listener != null) {
                listener.onProgress(len);
            }
        }

        @Override
        public void write(int b) throws IOException {
            // Single bytes are never reported, which also prevents double counting when the array
            // write above is delegated byte by byte.
            super.write(b);
        }

        @Override
        public void write(byte[] b) throws IOException {
            // Writing straight to the wrapped stream avoids FilterOutputStream's default of
            // calling write(b, 0, len), which would report this array a second time.
            out.write(b);
            if (reportingProgress && listener != null) {
                listener.onProgress(b.length);
            }
        }

    }
}
