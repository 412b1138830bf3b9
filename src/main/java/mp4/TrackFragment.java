/*
 * Holds per-sample arrays and an auxiliary data buffer for one track fragment. ensureCapacity
 * sizes the arrays, and reserveData sizes the buffer and marks it dirty. One of the two read
 * methods then fills the buffer and clears that flag. reset clears counts and flags but leaves the
 * arrays allocated.
 */
package mp4;

import androidx.annotation.Nullable;

import java.io.IOException;

import extractor.ExtractorInput;

import util.ParsableBuffer;

/** Holds data corresponding to a single track fragment. */
public final class TrackFragment {

  public SampleDefaults header;

  public long atomPosition;

  public long dataPosition;

  public long auxiliaryDataPosition;

  public long[] sampleDurations = new long[0];
  public int[] sampleSizes = new int[0];
  public int[] sampleFlags = new int[0];
  public long[] sampleOffsets = new long[0];
  public boolean[] sampleIsKeyframe = new boolean[0];
  public boolean[] sampleEncrypted = new boolean[0];
  public int sampleCount;
  public int sampleCapacity;
  public long sampleTimeOffset;
  public boolean hasData;
  public boolean dirty;
  public final ParsableBuffer dataBuffer = new ParsableBuffer();
  @Nullable public EncryptionBox encryptionInfo;
  public boolean hasSampleTable;

  /**
   * Reads exactly as many bytes as reserveData set as the limit, then rewinds so the data is read
   * from the start.
   */
  public void readSampleData(ExtractorInput input) throws IOException {
    input.readFully(dataBuffer.getData(), 0, dataBuffer.limit());
    dataBuffer.setPosition(0);
    dirty = false;
  }

  public void readFromBuffer(ParsableBuffer any) {
    any.readBytes(dataBuffer.getData(), 0, dataBuffer.limit());
    dataBuffer.setPosition(0);
    dirty = false;
  }

  public long getSampleTime(int index) {
    return sampleOffsets[index];
  }

  public void reserveData(int i) {
    dataBuffer.reset(i);
    hasData = true;
    dirty = true;
  }

  /**
   * Duration and size arrays follow sampleCount, while the flag, offset, keyframe and encryption
   * arrays follow capacity with 25% headroom. For example, a capacity of 100 on a shorter array
   * allocates 125 slots. Growing an array discards its old contents.
   */
  public void ensureCapacity(int sampleCount, int capacity) {
    this.sampleCount = sampleCount;
    this.sampleCapacity = capacity;
    if (sampleSizes.length < sampleCount) {
      sampleDurations = new long[sampleCount];
      sampleSizes = new int[sampleCount];
    }
    if (sampleFlags.length < capacity) {
      // Allocate extra room to reduce later allocations.
      capacity = capacity * 125 / 100;
      sampleFlags = new int[capacity];
      sampleOffsets = new long[capacity];
      sampleIsKeyframe = new boolean[capacity];
      sampleEncrypted = new boolean[capacity];
    }
  }


  public void reset() {
    sampleCount = 0;
    sampleTimeOffset = 0;
    hasSampleTable = false;
    hasData = false;
    dirty = false;
    encryptionInfo = null;
  }

  public boolean isEncrypted(int sampleIndex) {
    // Returns false without indexing the array when no data has been reserved.
    return hasData && sampleEncrypted[sampleIndex];
  }
}
