package selvovio;

import extractor.SeekMap;
import extractor.SeekPoint;

import androidx.media3.common.util.Util;

/**
 * A {@link SeekMap} in which the underlying stream has a constant bitrate. This allows achieving
 * seek operations by interpolating the seek position corresponding to the requested seek time.
 */
public final class ConstantBitrateSelvoVio implements SeekMap {

  public final SeekerInfo seeker;
  public final int bitrate;
  public final long dataStart;
  public final long blockCount;
  public final long durationUs;

  /**
   * Creates a new CBR seek map.
   *
   * @param seeker The seeker info.
   * @param firstFramePosition The position of the start of the first frame.
   * @param lastValidPosition The last valid position.
   */
  public ConstantBitrateSelvoVio(
      SeekerInfo seeker, int bitrate, long firstFramePosition, long lastValidPosition) {
    this.seeker = seeker;
    this.bitrate = bitrate;
    this.dataStart = firstFramePosition;
    // Integer division drops a trailing partial block, so the duration covers whole blocks only.
    blockCount = (lastValidPosition - firstFramePosition) / seeker.blockSize;
    durationUs = blockIndexToTimeUs(blockCount);
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public SeekMap.SeekPoints getSeekPoints(long timeUs) {
    // Example: sampleRate 48000, bitrate 1152 and timeUs 2000000 give 48000 * 2000000 / 1152000000
    // = 83, before Util.constrainValue with bounds 0 and blockCount - 1.
    long blockIndex = (Util.constrainValue(seeker.sampleRate * timeUs / (bitrate * 1000000L), 0, blockCount - 1));
    long seekPosition = dataStart + seeker.blockSize * blockIndex;
    long seekTimeUs = blockIndexToTimeUs(blockIndex);
    SeekPoint firstSeekPoint = new SeekPoint(seekTimeUs, seekPosition);

    // A second, later point is offered only when the first lands before the requested time and is
    // not the last block.
    if (seekTimeUs < timeUs && blockIndex != (blockCount - 1)) {
      blockIndex++;
      seekPosition = dataStart + seeker.blockSize * blockIndex;
      seekTimeUs = blockIndexToTimeUs(blockIndex);
      SeekPoint secondSeekPoint = new SeekPoint(seekTimeUs, seekPosition);
      return new SeekMap.SeekPoints(firstSeekPoint, secondSeekPoint);
    }

    return new SeekMap.SeekPoints(firstSeekPoint);
  }

  public final long blockIndexToTimeUs(long blockIndex) {
    return (Util.scaleLargeTimestamp(blockIndex * bitrate, 1000000L, seeker.sampleRate));
  }
}
