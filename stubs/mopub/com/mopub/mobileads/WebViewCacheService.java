// Stand-in for the MoPub SDK, which is not served: the web views kept between an ad's load
// and its show, by broadcast identifier.
package com.mopub.mobileads;

import android.webkit.WebView;

import com.mopub.common.ExternalViewabilitySessionManager;
import com.mopub.mraid.MraidController;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike MoPub, this stub has no way to store a config, so the map stays empty and
 * popWebViewConfig always returns null.
 */
public class WebViewCacheService {
    private static final Map<Long, Config> CONFIGS = new HashMap<>();

    public static synchronized Config popWebViewConfig(Long broadcastIdentifier) {
        return CONFIGS.remove(broadcastIdentifier);
    }

    public static class Config {
        private final WebView webView;
        private final ExternalViewabilitySessionManager viewabilityManager;
        private final MraidController controller;

        public Config(WebView webView, ExternalViewabilitySessionManager viewabilityManager, MraidController controller) {
            this.webView = webView;
            this.viewabilityManager = viewabilityManager;
            this.controller = controller;
        }

        public WebView getWebView() {
            return webView;
        }

        public ExternalViewabilitySessionManager getViewabilityManager() {
            return viewabilityManager;
        }

        public MraidController getController() {
            return controller;
        }
    }
}
