/*
 * Holds one shared BridgeWebView and the activity that created it through static weak references.
 * It handles the view's creation, reuse and teardown. createWebView tears down any live view,
 * builds a new AppWebView, resets the load flags, registers the unloadComplete bridge handler and
 * loads the locally cached news page when one exists. pageFinished is set by the page-finished
 * listener and readyToLoad by the bridge handler. webViewRef is cleared by destroyWebView or by
 * the view's destroy listener.
 */
package com.quaderel.news.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.alibaba.fastjson.JSONObject;
import com.quaderel.news.BaseApplication;
import app.config3.AppState;
import com.quaderel.news.view.AppWebView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class WebViewManager {
    public static WeakReference<BridgeWebView> webViewRef;
    public static WeakReference<Activity> activityRef;
    public static boolean pageFinished;
    /**
     * Set true when a view is created and when the page sends unloadComplete; nothing in this
     * class sets it false.
     */
    public static AtomicBoolean readyToLoad = new AtomicBoolean(true);

    /**
     * Returns the value just stored, so the call can be used inside a condition.
     */
    public static boolean setPageFinished(boolean pageFinished) {
        WebViewManager.pageFinished = pageFinished;
        return WebViewManager.pageFinished;
    }

    /**
     * Apply WebView force dark feature according to app dark theme
     */
    public static void applyForceDark(WebSettings webSettings) {
        // When the WebView lacks the force-dark feature, the settings are left alone, because
        // WebSettingsCompat.setForceDark throws on unsupported versions.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            if (AppSharePreferences.isAppDarkTheme(BaseApplication.currentApplication())) {
                WebSettingsCompat.setForceDark(webSettings, WebSettingsCompat.FORCE_DARK_ON);
            } else {
                WebSettingsCompat.setForceDark(webSettings, WebSettingsCompat.FORCE_DARK_OFF);
            }
        }
    }

    public static void destroyWebView() {
        if (null != webViewRef) {
            if (null != webViewRef.get()) {
                // Detaches the view from its parent before destroying it.
                ViewGroup parent = (ViewGroup) webViewRef.get().getParent();
                if (parent != null) {
                    parent.removeView(webViewRef.get());
                }
                WebView webView = webViewRef.get();
                JSHookAop.loadUrl(webView, "about:blank");
                webView.loadUrl("about:blank");
                webViewRef.get().removeAllViews();
                webViewRef.get().destroy();
                // The reference is cleared only when its view was still alive; an
                // already-collected referent leaves a non-null ref whose get returns null.
                webViewRef = null;
            }
        }
    }

    public static BridgeWebView getWebView() {
        if (null == webViewRef) {
            return null;
        } else {
            BridgeWebView view = webViewRef.get();
            if (view != null) {
                WebSettings settings = view.getSettings();
                if (null != settings) {
                    // Reapplied on every fetch, so a theme change reaches the view the next time
                    // it is fetched.
                    applyForceDark(settings);
                }
            }
            return view;
        }
    }

    public static BridgeWebView createWebView(Activity activity) {
        // Stored first because the AppWebView below is built from activityRef.get().
        activityRef = new WeakReference<>(activity);
        if (webViewRef != null && webViewRef.get() != null) {
            destroyWebView();
        }

        // After the teardown above this condition always holds, so each call builds a fresh view.
        if (webViewRef == null || webViewRef.get() == null) {
            AppWebView appWebView = null;
            try {
                appWebView = new AppWebView(activityRef.get());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If construction fails, null is returned, and any previous view has already been
            // destroyed.
            if (appWebView == null)
                return null;

            appWebView.setOnDestroyListener(new BridgeWebView.OnDestroyListener() {
                @Override
                public void onDestroy() {
                    // Clears the shared reference so that later checks see no view.
                    webViewRef = null;
                }
            });
            appWebView.setWebViewClientListener(new AppWebView.AppWebViewListener() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    setPageFinished(true);
                }
            });

            // Only a weak reference to the inner BridgeWebView is kept, not to the AppWebView.
            webViewRef = new WeakReference<>(appWebView.getBridgeWebView());
            pageFinished = false;
            readyToLoad.set(true);
            registerUnloadHandler();
            // These run after webViewRef is set, because both return early without a live view.
            loadCachedPage();
        }
        return webViewRef.get();
    }

    public static String getLocalUrl(String url) {
        if (!AppState.autoRefresh) {
            return null;
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Map<String, String> map = AppSharePreferences.getArticleTemplatePathMap(BaseApplication.currentApplication());
        if (null != map) {
            if (map.containsKey(url)) {
                String path = map.get(url);
                File file = new File(path);
                if (file != null && file.exists()) {
                    return "file://" + path;
                }
            }
        }

        return null;
    }

    public static boolean isWebViewAlive() {
        // The view counts as alive only while both referents exist and the activity is not
        // finishing.
        return null != webViewRef &&
                null != webViewRef.get() &&
                null != activityRef &&
                null != activityRef.get() && !activityRef.get().isFinishing();
    }


    public static boolean isPageFinished() {
        return pageFinished;
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public static void registerUnloadHandler() {
        if (null == webViewRef || null == webViewRef.get()) {
            return;
        }

  webViewRef.get().registerHandler("unloadComplete", new com.github.lzyzsd.jsbridge.BridgeHandler() {

   @Override
      public void handler(JSONObject data, com.github.lzyzsd.jsbridge.CallBackFunction call) {
          readyToLoad.set(true);
      }
  });
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public static void loadCachedPage() {
        // Loads only when a cached template exists for AppState.tabNews and the view is alive; the
        // local URL is looked up again below.
        if (!TextUtils.isEmpty(getLocalUrl(AppState.tabNews)) && isWebViewAlive()) {
            WebView webView = webViewRef.get();
            AppUtils.setupWebView(activityRef.get(), webView, 0);
            String url = getLocalUrl(AppState.tabNews);
            Map<String, String> additionalHttpHeaders = AppUtils.getRequestHeaders(BaseApplication.currentApplication());
            JSHookAop.loadUrl(webView, url, additionalHttpHeaders);
            webView.loadUrl(url, additionalHttpHeaders);
        }
    }
}
