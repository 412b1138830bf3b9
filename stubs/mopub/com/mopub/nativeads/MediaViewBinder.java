// Stand-in for the MoPub SDK, which is not served: the view ids of a video native ad, with the
// extra ids by name.
package com.mopub.nativeads;

import java.util.HashMap;
import java.util.Map;

public class MediaViewBinder {
    public final int layoutId;
    public final int mediaLayoutId;
    public final int titleId;
    public final int textId;
    public final int callToActionId;
    public final int iconImageId;
    public final int privacyInformationIconImageId;
    public final Map<String, Integer> extras;

    public MediaViewBinder(int layoutId, int mediaLayoutId, int titleId, int textId, int callToActionId,
                           int iconImageId, int privacyInformationIconImageId, Map<String, Integer> extras) {
        this.layoutId = layoutId;
        this.mediaLayoutId = mediaLayoutId;
        this.titleId = titleId;
        this.textId = textId;
        this.callToActionId = callToActionId;
        this.iconImageId = iconImageId;
        this.privacyInformationIconImageId = privacyInformationIconImageId;
        this.extras = extras == null ? new HashMap<>() : extras;
    }
}
