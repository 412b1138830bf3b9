package drm;

import androidx.media3.common.util.UnstableApi;

import common.DeviceInfo;

import config.DrmConfig;

import java.util.UUID;

/** Holds a {@link UUID} together with scheme specific data. */
@UnstableApi
public final class DrmSchemeData implements DrmConfig {

  /** The {@link UUID} of the drm scheme for which data is contained. */
  public final UUID uuid;

  /** Scheme specific data. */
  public final byte[] data;

  @Deprecated public final boolean requiresSecureDecoder;

  /**
   * True only when the manufacturer is "Amazon" and the model is exactly "AFTM" or "AFTB". It is
   * computed once, when the class loads.
   */
  public static final boolean isAmazonFireTv =
      "Amazon".equals(DeviceInfo.MANUFACTURER)
          && ("AFTM".equals(DeviceInfo.MODEL) || "AFTB".equals(DeviceInfo.MODEL));

  /**
   * The data array is stored as passed, not copied, so later changes made by the caller show
   * through.
   */
  public DrmSchemeData(UUID uuid, byte[] data, boolean requiresSecureDecoder) {
    this.uuid = uuid;
    this.data = data;
    this.requiresSecureDecoder = requiresSecureDecoder;
  }

}
