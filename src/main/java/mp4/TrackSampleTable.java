package mp4;

import androidx.media3.extractor.mp4.Track;

import util.Assertions;

import util.Util;

/**
 * Sample table for a track in an MP4 file.
 *
 */
public final class TrackSampleTable {

  /** The track corresponding to this sample table. */
  public final Track track;

  /** The number of samples. */
  public final int sampleCount;

  /** Sample offsets. */
  public final long[] offsets;

  /** Sample sizes. */
  public final int[] sizes;

  /** Maximum size of sample in the table. */
  public final int maximumSize;

  /** Sample timestamps. */
  public final long[] timestamps;

  /** Sample flags. */
  public final int[] flags;

  /** The track duration. */
  public final long durationUs;

  /**
   * offsets, sizes and flags must each match the length of timestamps, or checkArgument throws.
   * The caller's flags array is changed in place.
   */
  public TrackSampleTable(
      Track track,
      long[] offsets,
      int[] sizes,
      int maximumSize,
      long[] timestamps,
      int[] flags,
      long durationUs) {
    Assertions.checkArgument(sizes.length == timestamps.length);
    Assertions.checkArgument(offsets.length == timestamps.length);
    Assertions.checkArgument(flags.length == timestamps.length);
    this.track = track;
    this.offsets = offsets;
    this.sizes = sizes;
    this.maximumSize = maximumSize;
    this.timestamps = timestamps;
    this.flags = flags;
    this.durationUs = durationUs;

    sampleCount = offsets.length;
    if (flags.length > 0) {
      // Mark the last sample.
      flags[flags.length - 1] |= 0x20000000;
    }
  }

  /** Returns the index of the sync sample at or before {@code timeUs}, or -1 if there is none. */
  public int getSyncSampleBefore(long timeUs) {
    int startIndex = Util.binarySearchFloor(timestamps, timeUs, /* inclusive= */ true, /* stayInBounds= */ false);
    // Walks backward from the search result to the nearest entry with bit 1 of flags set.
    for (int i = startIndex; i >= 0; i--) {
      if ((flags[i] & 1) != 0) {
        return i;
      }
    }
    return -1;
  }

  /** Returns the index of the sync sample at or after {@code timeUs}, or -1 if there is none. */
  public int getSyncSampleAfter(long timeUs) {
    int startIndex = Util.binarySearchCeil(timestamps, timeUs, /* inclusive= */ true, /* stayInBounds= */ false);
    // Walks forward from the search result to the nearest entry with bit 1 of flags set.
    for (int i = startIndex; i < timestamps.length; i++) {
      if ((flags[i] & 1) != 0) {
        return i;
      }
    }
    return -1;
  }
}
