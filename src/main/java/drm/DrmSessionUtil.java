package drm;

import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.drm.DrmSession;

import java.util.Map;

/** Utility class for {@link DrmSession} metadata. */
@UnstableApi
public final class DrmSessionUtil {

  /**
   * Returns the parsed value for key, or Long.MIN_VALUE + 1 when the map is null, the key is
   * absent, or the value is not a decimal long. All three cases give the same value, so callers
   * cannot tell them apart.
   */
  public static long getLongValue(Map<String, String> keyStatus, String key) {
    if (keyStatus != null) {
      try {
        String value = keyStatus.get(key);
        if (value != null) {
          return Long.parseLong(value);
        }
      } catch (NumberFormatException e) {
        return -9223372036854775807L;
      }
    }

    return -9223372036854775807L;
  }

  /**
   * Returns the license and playback duration remaining from the session's key status.
   *
   * @param drmSession The {@link DrmSession}.
   * @return A {@link Pair} containing the license duration remaining and the playback duration
   *     remaining, or {@code null} if the session reports no key status.
   */
  @Nullable
  public static Pair<Long, Long> getRemainingDurations(DrmSession drmSession) {
    Map<String, String> keyStatus = drmSession.queryKeyStatus();
    if (keyStatus == null) {
      return null;
    }
    // A non-null pair can still hold the sentinel in either slot, for example when one of the two
    // keys is absent.
    return new Pair<>(
        getLongValue(keyStatus, "LicenseDurationRemaining"),
        getLongValue(keyStatus, "PlaybackDurationRemaining"));
  }
}
