package drm;

import androidx.media3.common.d_2;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.drm.c_2;

/** A provider for {@link c_2} instances. */
@UnstableApi
public interface DrmSessionManagerProvider {

  /**
   * Returns a {@link c_2} for the given {@link d_2}.
   *
   * @param drmInitData The {@link d_2} for which to return a {@link c_2}.
   * @return A {@link c_2} for the given {@link d_2}.
   */
  c_2 getDrmSessionManager(d_2 drmInitData);
}
