// Stand-in for the MoPub SDK, which is not served: the MRAID bridge (only its web view type is
// used).
package com.mopub.mraid;

import android.content.Context;
import android.webkit.WebView;

public class MraidBridge {
    public static class MraidWebView extends WebView {
        public MraidWebView(Context context) {
            super(context);
        }
    }
}
