/*
 * Builds the full-screen HTML interstitial inside its host Activity. initAds reads the broadcast
 * identifier and ad report from the launching Intent, gets the ad view from getAdView, wraps it in
 * a CloseableLayout, locks orientation and broadcasts a show action. getAdView reuses a WebView
 * taken from WebViewCacheService under the broadcast identifier, or creates and loads a new one,
 * and sets the viewability manager in either case. InterstitialEventListener turns WebView events
 * into log entries, broadcasts and InterstitialListener calls. onDetachedFromWindow ends the
 * viewability session, destroys the WebView and broadcasts dismiss. createIntent writes the extras
 * that initAds and getAdView later read, so they must use the same keys.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.mopub.common.AdReport;
import com.mopub.common.CloseableLayout;
import com.mopub.common.CreativeOrientation;
import com.mopub.common.ExternalViewabilitySessionManager;
import com.mopub.common.logging.MoPubLog;
import com.mopub.common.util.DeviceUtils;
import com.mopub.common.util.JavaScriptWebViewCallbacks;
import com.mopub.mobileads.factories.HtmlInterstitialWebViewFactory;

import java.io.Serializable;

public class HtmlInterstitialView extends FrameLayout {
    /**
     * Receives the open, failed and close callbacks; it may stay null, so each use checks it
     * first.
     */
    private InterstitialListener mInterstitialListener;
    @Nullable
    private HtmlInterstitialWebView mHtmlInterstitialWebView;
    @Nullable
    protected AdReport mAdReport;
    @Nullable
    private ExternalViewabilitySessionManager mExternalViewabilitySessionManager;
    @Nullable
    private Long mBroadcastIdentifier;

    @Nullable
    private CloseableLayout mCloseableLayout;

    public HtmlInterstitialView(Context context) {
        super(context);
    }

    public HtmlInterstitialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlInterstitialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * getContext() must be an Activity, because it is cast for orientation locking, the
     * viewability session and the broadcast. The identifier and report are read first because
     * getAdView uses both.
     */
    public void initAds(Intent intent) {
        mBroadcastIdentifier = getBroadcastIdentifierFromIntent(intent);
        mAdReport = getAdReportFromIntent(intent);

        View adView = getAdView(intent);
        Activity activity = (Activity) getContext();

        mCloseableLayout = new CloseableLayout(getContext());
        // Tapping the layout's close control reaches the host only through the listener's onClose.
        mCloseableLayout.setOnCloseListener(new CloseableLayout.OnCloseListener() {
            @Override
            public void onClose() {
                if (mInterstitialListener != null) {
                    mInterstitialListener.onClose();
                }
            }
        });
        // The ad fills the closeable layout, and that layout is in turn added to this view.
        mCloseableLayout.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mCloseableLayout);

        // Host Activity configuration
        final Serializable orientationExtra = intent.getSerializableExtra("com_mopub_orientation");
        // Falls back to DEVICE when the extra is missing or is not a CreativeOrientation.
        final CreativeOrientation orientation =
                (orientationExtra != null && orientationExtra instanceof CreativeOrientation)
                        ? (CreativeOrientation) orientationExtra : CreativeOrientation.DEVICE;
        DeviceUtils.lockOrientation(activity, orientation);

        // Only non-null once getAdView has run above, so this step depends on the order in this
        // method.
        if (mExternalViewabilitySessionManager != null) {
            mExternalViewabilitySessionManager.startDeferredDisplaySession(activity);
        }

        BaseBroadcastReceiver.broadcastAction(activity, getBroadcastIdentifier(),
                "com.mopub.action.interstitial.show");
    }

    /**
     * Packs everything MoPubActivity needs to rebuild the ad. FLAG_ACTIVITY_NEW_TASK lets the
     * Activity start from a Context that is not an Activity.
     */
    public static Intent createIntent(Context context, String htmlResponseBody, AdReport adReport,
                                      String clickthroughUrl, CreativeOrientation orientation,
                                      long broadcastIdentifier) {
        Intent intent = new Intent(context, MoPubActivity.class);

        intent.putExtra("html-response-body", htmlResponseBody);
        intent.putExtra("clickthrough-url", clickthroughUrl);
        intent.putExtra("broadcastIdentifier", broadcastIdentifier);
        intent.putExtra("mopub-intent-ad-report", adReport);
        intent.putExtra("com_mopub_orientation", orientation);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    /**
     * On a cache hit, the stored WebView is re-initialised with a new event listener and told it
     * appeared, and no HTML is loaded. On a miss, a new WebView is built, given a new display
     * session and loaded with the HTML body. Either way the same WebView is returned and kept in
     * mHtmlInterstitialWebView.
     */
    public View getAdView(Intent intent) {
        final String clickthroughUrl = intent.getStringExtra("clickthrough-url");
        final String htmlResponse = intent.getStringExtra("html-response-body");
        final Long broadcastIdentifier = getBroadcastIdentifier();

        // Retrieves the webView config that we have cached.
        // If this is null, we cache miss.
        final WebViewCacheService.Config config = broadcastIdentifier != null ?
                WebViewCacheService.popWebViewConfig(broadcastIdentifier) : null;

        // A cached config whose WebView is some other type is handled as a miss.
        if (config != null && config.getWebView() instanceof HtmlInterstitialWebView) {
            // Cache hit - use WebView from the cache.
            mHtmlInterstitialWebView = (HtmlInterstitialWebView) config.getWebView();
            mHtmlInterstitialWebView.init(new InterstitialEventListener(), clickthroughUrl,
                    mAdReport != null ? mAdReport.getDspCreativeId() : null);
            mHtmlInterstitialWebView.enablePlugins(true);
            // This path loads no HTML, so the appear callback is sent here instead of waiting for
            // onInterstitialLoaded.
            mHtmlInterstitialWebView.loadUrl(JavaScriptWebViewCallbacks.WEB_VIEW_DID_APPEAR.getUrl());

            // Takes over the viewability manager stored with the cached WebView instead of
            // creating a new session.
            mExternalViewabilitySessionManager = config.getViewabilityManager();
        } else {
            // Cache miss - create a new webView.
            MoPubLog.log(MoPubLog.AdLogEvent.CUSTOM, "WebView cache miss. Recreating the WebView.");

            mHtmlInterstitialWebView = HtmlInterstitialWebViewFactory.create(
                    getContext(),
                    mAdReport,
                    new InterstitialEventListener(),
                    clickthroughUrl);

            mExternalViewabilitySessionManager = new ExternalViewabilitySessionManager(getContext());
            // The display session is created before the HTML starts loading.
            mExternalViewabilitySessionManager.createDisplaySession(getContext(),
                    mHtmlInterstitialWebView, true);

            mHtmlInterstitialWebView.loadHtmlResponse(htmlResponse);
        }

        return mHtmlInterstitialWebView;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mExternalViewabilitySessionManager != null) {
            mExternalViewabilitySessionManager.endDisplaySession();
            mExternalViewabilitySessionManager = null;
        }

        if (mHtmlInterstitialWebView != null) {
            mHtmlInterstitialWebView.loadUrl(JavaScriptWebViewCallbacks.WEB_VIEW_DID_CLOSE.getUrl());
            mHtmlInterstitialWebView.destroy();
        }

        BaseBroadcastReceiver.broadcastAction(getContext(), getBroadcastIdentifier(),
                "com.mopub.action.interstitial.dismiss");
        super.onDetachedFromWindow();
    }

    @Nullable
    protected CloseableLayout getCloseableLayout() {
        return mCloseableLayout;
    }

    @Nullable
    Long getBroadcastIdentifier() {
        return mBroadcastIdentifier;
    }

    public void setInterstitialListener(InterstitialListener listener) {
        mInterstitialListener = listener;
    }

    /**
     * Does nothing before initAds has created the closeable layout.
     */
    protected void showInterstitialCloseButton() {
        if (mCloseableLayout != null) {
            mCloseableLayout.setCloseVisible(true);
        }
    }

    protected void hideInterstitialCloseButton() {
        if (mCloseableLayout != null) {
            mCloseableLayout.setCloseVisible(false);
        }
    }

    /**
     * Bridges WebView ad events to logging, broadcasts and the InterstitialListener; each
     * getAdView call creates a new instance.
     */
    class InterstitialEventListener implements CustomEventInterstitial.CustomEventInterstitialListener {
        @Override
        public void onInterstitialLoaded() {
            MoPubLog.log(MoPubLog.AdLogEvent.LOAD_SUCCESS);

            // Signal to the creative that we are visible.
            if (mHtmlInterstitialWebView != null) {
                mHtmlInterstitialWebView.loadUrl(JavaScriptWebViewCallbacks.WEB_VIEW_DID_APPEAR.getUrl());
            }
        }

        @Override
        public void onInterstitialFailed(MoPubErrorCode errorCode) {
            MoPubLog.log(MoPubLog.AdLogEvent.LOAD_FAILED, errorCode.getIntCode(),
                    errorCode);
            BaseBroadcastReceiver
                    .broadcastAction(getContext(), getBroadcastIdentifier(),
                            "com.mopub.action.interstitial.fail");
            if (mInterstitialListener != null) {
                mInterstitialListener.onFailed();
            }
        }

        @Override
        public void onInterstitialShown() {
            MoPubLog.log(MoPubLog.AdLogEvent.SHOW_SUCCESS);
        }

        @Override
        public void onInterstitialImpression() {
        }

        @Override
        public void onInterstitialClicked() {
            MoPubLog.log(MoPubLog.AdLogEvent.CLICKED);
            BaseBroadcastReceiver.broadcastAction(getContext(), getBroadcastIdentifier(),
                    "com.mopub.action.interstitial.click");
            if (mInterstitialListener != null) {
                mInterstitialListener.onOpen();
            }
        }

        @Override
        public void onLeaveApplication() {
            MoPubLog.log(MoPubLog.AdLogEvent.WILL_LEAVE_APPLICATION);
        }

        @Override
        public void onInterstitialDismissed() {
            MoPubLog.log(MoPubLog.AdLogEvent.DID_DISAPPEAR);

            if (mInterstitialListener != null) {
                mInterstitialListener.onClose();
            }
        }
    }

    /**
     * Returns null when the extra is missing. Otherwise it returns the stored long, and -1 is used
     * only when the stored value cannot be read as a long.
     */
    protected static Long getBroadcastIdentifierFromIntent(Intent intent) {
        if (!intent.hasExtra("broadcastIdentifier")) {
            return null;
        } else {
            return intent.getLongExtra("broadcastIdentifier", -1);
        }
    }

    @Nullable
    protected static AdReport getAdReportFromIntent(Intent intent) {
        try {
            return (AdReport) intent.getSerializableExtra("mopub-intent-ad-report");
        } catch (ClassCastException e) {
            return null;
        }
    }
}
