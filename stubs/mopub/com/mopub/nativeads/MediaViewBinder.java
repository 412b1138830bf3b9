// Stand-in for the MoPub SDK, which is not served: the view ids of a video native ad. The
// fields carry the obfuscated names the code reads: a layout, b media layout, c title, d text,
// e call to action, f icon image, g privacy icon, i the extra ids by name.
package com.mopub.nativeads;

import java.util.HashMap;
import java.util.Map;

public class MediaViewBinder {
    public final int a;
    public final int b;
    public final int c;
    public final int d;
    public final int e;
    public final int f;
    public final int g;
    public final Map<String, Integer> i;

    public MediaViewBinder(int layoutId, int mediaLayoutId, int titleId, int textId, int callToActionId,
                           int iconImageId, int privacyInformationIconImageId, Map<String, Integer> extras) {
        this.a = layoutId;
        this.b = mediaLayoutId;
        this.c = titleId;
        this.d = textId;
        this.e = callToActionId;
        this.f = iconImageId;
        this.g = privacyInformationIconImageId;
        this.i = extras == null ? new HashMap<>() : extras;
    }
}
