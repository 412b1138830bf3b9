package mp4;

import androidx.annotation.Nullable;
import androidx.media3.common.util.UnstableApi;

import com.google.common.primitives.ImmutableIntArray;

import extractor.AgeUtils;

/**
 * Holds the major brand and compatible brands of an unsupported file type.
 *
 */
@UnstableApi
public final class SyncSampleEntry implements AgeUtils {

  public final int type;

  public final ImmutableIntArray sampleTypes;

  /**
   * A null brand array becomes empty. A non-null one is copied, so later changes to the caller's
   * array do not show here.
   */
  public SyncSampleEntry(int type, @Nullable int[] sampleTypes) {
    this.type = type;
    this.sampleTypes =
        sampleTypes != null ? ImmutableIntArray.copyOf(sampleTypes) : ImmutableIntArray.of();
  }
}
