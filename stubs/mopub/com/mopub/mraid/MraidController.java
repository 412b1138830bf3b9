// Stand-in for the MoPub SDK, which is not served: runs an MRAID ad in a web view inside its
// container. fillContent loads the HTML and reports the ad loaded; no MRAID calls from the page
// are handled.
package com.mopub.mraid;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.mopub.common.AdReport;
import com.mopub.common.ExternalViewabilitySessionManager;

/**
 * fillContent puts a new MraidWebView in the container and passes it to the cache listener with a
 * null viewability manager. It calls onLoaded right after starting the load, not when the page
 * finishes. Resume, pause, loadJavascript and destroy act only once fillContent has run.
 */
public class MraidController {
    public interface MraidListener {
        void onLoaded(View view);

        void onFailedToLoad();

        void onExpand();

        void onOpen();

        void onClose();
    }

    public interface UseCustomCloseListener {
        void useCustomCloseChanged(boolean useCustomClose);
    }

    public interface MraidWebViewCacheListener {
        void onReady(MraidBridge.MraidWebView webView, ExternalViewabilitySessionManager viewabilityManager);
    }

    private final Context context;
    private final FrameLayout adContainer;
    private MraidBridge.MraidWebView webView;
    private MraidListener mraidListener;
    private UseCustomCloseListener useCustomCloseListener;

    public MraidController(Context context, AdReport adReport, PlacementType placementType) {
        this.context = context;
        this.adContainer = new FrameLayout(context);
    }

    public void setMraidListener(MraidListener listener) {
        this.mraidListener = listener;
    }

    public void setUseCustomCloseListener(UseCustomCloseListener listener) {
        this.useCustomCloseListener = listener;
    }

    public void fillContent(String htmlData, MraidWebViewCacheListener cacheListener) {
        webView = new MraidBridge.MraidWebView(context);
        adContainer.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (cacheListener != null) cacheListener.onReady(webView, null);
        webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
        if (mraidListener != null) mraidListener.onLoaded(adContainer);
    }

    public FrameLayout getAdContainer() {
        return adContainer;
    }

    public void loadJavascript(String javascript) {
        if (webView != null) webView.loadUrl("javascript:" + javascript);
    }

    public void onShow(Activity activity) {
    }

    public void resume() {
        if (webView != null) webView.onResume();
    }

    public void pause(boolean isFinishing) {
        if (webView != null) webView.onPause();
    }

    public void destroy() {
        if (webView != null) {
            adContainer.removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
}
