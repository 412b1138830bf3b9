/*
 * Seeks within a stream of frames by binary search over byte positions, using each frame header's
 * timestamp as the search key. TimestampSeeker hands BinarySearchSeeker the config's
 * time-to-timestamp conversion, the timestamp range, the data bounds and the frame size limits.
 * TimestampSearcher then, from a probe position, scans forward for two readable frame headers and
 * compares their timestamps with the target.
 */
package seek;

import java.io.IOException;

import extractor.BinarySearchSeeker;
import extractor.ExtractorInput;
import extractor.FrameUtil;
import extractor.StreamConfig;

/** Binary search seeker that locates frames by their timestamps. */
public final class TimestampSeeker extends BinarySearchSeeker {

  public TimestampSeeker(StreamConfig config, int flags, long dataStartPosition, long dataEndPosition) {
    // The last argument keeps the minimum frame size at no less than 6 bytes, the same margin
    // findFrame keeps from the end of the input.
    super(
        config::timestampForTime,
        new TimestampSearcher(config, flags),
        config.getDuration(),
        0,
        config.maxTimestamp,
        dataStartPosition,
        dataEndPosition,
        config.getApproxFrameSize(),
        Math.max(6, config.minFrameSize));
  }

  public static final class TimestampSearcher implements BinarySearchSeeker.f_2 {

    public final StreamConfig config;
    public final FrameUtil.FrameHeader header;
    public final int flags;

    public TimestampSearcher(StreamConfig config, int flags) {
      this.config = config;
      this.flags = flags;
      this.header = new FrameUtil.FrameHeader();
    }

    @Override
    public BinarySearchSeeker.e_2 a(ExtractorInput input, long targetPosition) throws IOException {
      // This is the read position, not the peek position, so the last branch reports where this
      // probe started rather than where a frame header was found.
      long initialPosition = input.getPosition();
      long previousFrameTimestamp = findFrame(input);
      long previousFrameSearchPosition = input.getPeekPosition();

      input.advancePeekPosition(Math.max(6, config.minFrameSize));

      long nextFrameTimestamp = findFrame(input);
      long nextFrameSearchPosition = input.getPeekPosition();

      if (previousFrameTimestamp <= targetPosition && nextFrameTimestamp > targetPosition) {
        // The target lies between the two frames found
        return BinarySearchSeeker.e_2.e(previousFrameSearchPosition);
      } else if (nextFrameTimestamp <= targetPosition) {
        // The target lies after the next frame
        return BinarySearchSeeker.e_2.f(nextFrameTimestamp, nextFrameSearchPosition);
      } else {
        // The target lies before the previous frame
        return BinarySearchSeeker.e_2.d(previousFrameTimestamp, initialPosition);
      }
    }

    /**
     * Advances the peek position one byte at a time until FrameUtil.readFrameHeader succeeds or
     * fewer than 6 bytes remain. In that last case the peek position moves to the input length and
     * config.maxTimestamp is returned. For example, with length 1000 a scan that stops at 994
     * advances 6 bytes to 1000.
     */
    public final long findFrame(ExtractorInput input) throws IOException {
      while (input.getPeekPosition() < input.getLength() - 6
          && !FrameUtil.readFrameHeader(input, config, flags, header)) {
        input.advancePeekPosition(1);
      }
      if (input.getPeekPosition() >= input.getLength() - 6) {
        input.advancePeekPosition((int) (input.getLength() - input.getPeekPosition()));
        return config.maxTimestamp;
      } else {
        return header.timestamp;
      }
    }
  }
}
