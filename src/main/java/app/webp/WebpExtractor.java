/*
 * Media extractor that recognises WebP images by peeking at the RIFF header without consuming
 * input, then hands init, read and seek unchanged to a SingleSampleExtractor configured for the
 * image/webp type. sniff decides whether this extractor applies; the delegate must be initialised
 * through init before read is called.
 */
package app.webp;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.SingleSampleExtractor;

import java.io.IOException;

import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.PositionHolder;

import util.ParsableByteArray;

@UnstableApi
public final class WebpExtractor implements Extractor {
    public final SingleSampleExtractor delegate = new SingleSampleExtractor(-1, -1, "image/webp");
    /**
     * Four-byte buffer reused for each peeked word; reset before every peek so each read starts at
     * offset 0.
     */
    public final ParsableByteArray scratch = new ParsableByteArray(4);

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        this.scratch.reset(4);
        input.peekFully(this.scratch.getData(), 0, 4);
        // "RIFF" container header
        if (this.scratch.readUnsignedInt() != 1380533830) {
            return false;
        }
        // The first peek covered bytes 0 to 3; this skips the 4-byte chunk size at bytes 4 to 7,
        // so the next peek reads bytes 8 to 11.
        input.advancePeekPosition(4);
        this.scratch.reset(4);
        input.peekFully(this.scratch.getData(), 0, 4);
        // "WEBP" form type
        return this.scratch.readUnsignedInt() == 1464156752;
    }

    @Override
    public void init(ExtractorOutput output) {
        this.delegate.init(output);
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        return this.delegate.read(input, seekPosition);
    }

    @Override
    public void seek(long position, long timeUs) {
        this.delegate.seek(position, timeUs);
    }

    @Override
    public void release() {
    }
}
