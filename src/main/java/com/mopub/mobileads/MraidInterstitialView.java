/*
 * Hosts an MRAID interstitial in a full-screen Activity. start builds an Intent with createIntent
 * and launches MraidActivity; initAds later reads the same extras. initAds reads the broadcast
 * identifier and ad report, adds the view from getAdView, locks orientation, starts the deferred
 * viewability session, broadcasts show and calls onShow on the controller. getAdView either reuses
 * an MraidController popped from WebViewCacheService or builds a new one and fills it with the
 * HTML body. It also wires the controller's events to broadcasts and the InterstitialListener.
 * Attaching to the window resumes the controller; detaching pauses and destroys it.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.common.AdReport;
import com.mopub.common.CreativeOrientation;
import com.mopub.common.ExternalViewabilitySessionManager;
import com.mopub.common.VisibleForTesting;
import com.mopub.common.logging.MoPubLog;
import com.mopub.common.util.DeviceUtils;
import com.mopub.common.util.JavaScriptWebViewCallbacks;
import com.mopub.mraid.MraidBridge;
import com.mopub.mraid.MraidController;
import com.mopub.mraid.PlacementType;

import java.io.Serializable;

public class MraidInterstitialView extends FrameLayout {
    /**
     * May be null; each callback checks it before calling.
     */
    private InterstitialListener mInterstitialListener;
    @Nullable
    protected ExternalViewabilitySessionManager mExternalViewabilitySessionManager;
    @Nullable
    protected AdReport mAdReport;
    @Nullable
    private MraidController mMraidController;
    @Nullable
    private Long mBroadcastIdentifier;

    /**
     * Logs the show attempt and launches MraidActivity. If that Activity cannot be found, the
     * ActivityNotFoundException is caught and a show failure is logged instead.
     */
    public static void start(@NonNull final Context context,
                             @Nullable final AdReport adReport, @Nullable final String htmlData,
                             final long broadcastIdentifier,
                             @Nullable final CreativeOrientation orientation) {
        MoPubLog.log(MoPubLog.AdLogEvent.SHOW_ATTEMPTED);
        final Intent intent = createIntent(
                context,
                adReport,
                htmlData,
                broadcastIdentifier,
                orientation);

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            MoPubLog.log(MoPubLog.AdLogEvent.SHOW_FAILED, MoPubErrorCode.INTERNAL_ERROR.getIntCode(),
                    MoPubErrorCode.INTERNAL_ERROR);
            Log.d("MraidInterstitial", "MraidActivity.class not found. Did you "
                    + "declare MraidActivity in your manifest?");
        }
    }

    @VisibleForTesting
    public static Intent createIntent(@NonNull final Context context,
                                      @Nullable final AdReport adReport,
                                      @Nullable final String htmlData,
                                      final long broadcastIdentifier,
                                      @Nullable final CreativeOrientation orientation) {
        final Intent intent = new Intent(context, MraidActivity.class);
        intent.putExtra("html-response-body", htmlData);
        intent.putExtra("broadcastIdentifier", broadcastIdentifier);
        intent.putExtra("mopub-intent-ad-report", adReport);
        intent.putExtra("com_mopub_orientation", orientation);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    public MraidInterstitialView(Context context) {
        super(context);
    }

    public MraidInterstitialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MraidInterstitialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * getContext() must be an Activity, because it is cast for orientation locking, the
     * viewability session and the controller's onShow. SHOW_SUCCESS is logged as soon as the view
     * is added.
     */
    public void initAds(Intent intent) {
        mBroadcastIdentifier = getBroadcastIdentifierFromIntent(intent);
        mAdReport = getAdReportFromIntent(intent);

        addView(getAdView(intent), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        MoPubLog.log(MoPubLog.AdLogEvent.SHOW_SUCCESS);

        // Host Activity configuration
        CreativeOrientation orientation = CreativeOrientation.DEVICE;
        Serializable orientationExtra = intent.getSerializableExtra("com_mopub_orientation");

        // instanceof is false for a missing extra as well, so DEVICE stays in that case.
        if (orientationExtra instanceof CreativeOrientation) {
            orientation = (CreativeOrientation) orientationExtra;
        }

        DeviceUtils.lockOrientation((Activity) getContext(), orientation);

        if (mExternalViewabilitySessionManager != null) {
            mExternalViewabilitySessionManager.startDeferredDisplaySession((Activity) getContext());
        }

        if (getBroadcastIdentifier() != null) {
            BaseBroadcastReceiver.broadcastAction(getContext(), getBroadcastIdentifier(),
                    "com.mopub.action.interstitial.show");
        }

        // Skipped when getAdView returned the placeholder for a missing body, because no
        // controller exists then.
        if (mMraidController != null) {
            mMraidController.onShow((Activity) getContext());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mMraidController != null) {
            mMraidController.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mMraidController != null) {
            mMraidController.pause(true);
        }

        if (mExternalViewabilitySessionManager != null) {
            mExternalViewabilitySessionManager.endDisplaySession();
            mExternalViewabilitySessionManager = null;
        }

        if (mMraidController != null) {
            mMraidController.destroy();
        }

        if (getBroadcastIdentifier() != null) {
            BaseBroadcastReceiver.broadcastAction(getContext(), getBroadcastIdentifier(),
                    "com.mopub.action.interstitial.dismiss");
        }

        super.onDetachedFromWindow();
    }

    /**
     * When the HTML body is missing, it reports failure and returns an empty placeholder.
     * Otherwise it returns the controller's ad container, with the listeners set whether the
     * controller came from the cache or is new.
     */
    public View getAdView(Intent intent) {
        final String htmlData = intent.getStringExtra("html-response-body");

        if (htmlData == null) {
            MoPubLog.log(MoPubLog.AdLogEvent.CUSTOM, "MraidActivity received a null HTML body. Finishing the activity.");
            if (mInterstitialListener != null) {
                mInterstitialListener.onFailed();
            }
            // A plain View still gives initAds something to add to the layout.
            return new View(getContext());
        }

        final Long broadcastIdentifier = getBroadcastIdentifier();
        // Retrieves the webView config that we have cached.
        // If this is null, we cache miss.
        WebViewCacheService.Config config = null;

        if (broadcastIdentifier != null) {
            config = WebViewCacheService.popWebViewConfig(broadcastIdentifier);
        }

        // A config without a controller is handled as a miss, and a new interstitial controller is
        // built.
        if (config != null && config.getController() != null) {
            // Cache hit - use the MraidController from the cache.
            mMraidController = config.getController();
        } else {
            // Cache miss - create a new MraidController
            mMraidController = new MraidController(
                    getContext(),
                    mAdReport,
                    PlacementType.INTERSTITIAL);
        }

        // Set on both the cache-hit and cache-miss paths.
        mMraidController.setMraidListener(new MraidController.MraidListener() {
            @Override
            public void onLoaded(final View view) {
                // Signal to the creative that we are visible.
                mMraidController.loadJavascript(
                        JavaScriptWebViewCallbacks.WEB_VIEW_DID_APPEAR.getJavascript());
            }

            @Override
            public void onFailedToLoad() {
                MoPubLog.log(MoPubLog.AdLogEvent.CUSTOM, "MraidActivity failed to load. Finishing the activity");

                if (getBroadcastIdentifier() != null) {
                    BaseBroadcastReceiver.broadcastAction(getContext(), getBroadcastIdentifier(),
                            "com.mopub.action.interstitial.fail");
                }
                if (mInterstitialListener != null) {
                    mInterstitialListener.onFailed();
                }
            }

            @Override
            public void onOpen() {
                MoPubLog.log(MoPubLog.AdLogEvent.DID_APPEAR);

                if (getBroadcastIdentifier() != null) {
                    BaseBroadcastReceiver.broadcastAction(getContext(), getBroadcastIdentifier(),
                            "com.mopub.action.interstitial.click");
                }

                if (mInterstitialListener != null) {
                    mInterstitialListener.onOpen();
                }
            }

            @Override
            public void onExpand() {
                // The interstitial ignores expand().
            }

            @Override
            public void onClose() {
                MoPubLog.log(MoPubLog.AdLogEvent.WILL_DISAPPEAR);

                // Signal to the creative that we are closing.
                mMraidController.loadJavascript(
                        JavaScriptWebViewCallbacks.WEB_VIEW_DID_CLOSE.getJavascript());

                if (mInterstitialListener != null) {
                    mInterstitialListener.onClose();
                }
            }
        });

        // When the creative uses its own close control, the host close button is hidden. Both
        // hooks do nothing in this class, so only subclasses change anything visible.
        mMraidController.setUseCustomCloseListener(new MraidController.UseCustomCloseListener() {
            @Override
            public void useCustomCloseChanged(final boolean useCustomClose) {
                if (useCustomClose) {
                    hideInterstitialCloseButton();
                } else {
                    showInterstitialCloseButton();
                }
            }
        });

        // With a cached config, its viewability manager is reused and fillContent is not called.
        if (config != null) {
            mExternalViewabilitySessionManager = config.getViewabilityManager();
        } else {
            // If we couldn't retrieve a config, start from scratch.
            mMraidController.fillContent(
                    htmlData,
                    // WebViewCacheListener
                    new MraidController.MraidWebViewCacheListener() {
                        @Override
                        public void onReady(@NonNull final MraidBridge.MraidWebView webView,
                                            @Nullable final ExternalViewabilitySessionManager
                                                    externalViewabilitySessionManager) {
                            // Uses the manager passed to the callback when there is one. Otherwise
                            // it makes a new manager and opens a display session on the ready
                            // WebView.
                            if (externalViewabilitySessionManager != null) {
                                mExternalViewabilitySessionManager = externalViewabilitySessionManager;
                            } else {
                                mExternalViewabilitySessionManager =
                                        new ExternalViewabilitySessionManager(getContext());
                                mExternalViewabilitySessionManager.createDisplaySession(getContext(), webView,
                                        true);
                            }
                        }
                    });
        }

        return mMraidController.getAdContainer();
    }

    @SuppressWarnings("WeakerAccess")
    protected void hideInterstitialCloseButton() {
        // No-op by default.
    }

    @SuppressWarnings("WeakerAccess")
    protected void showInterstitialCloseButton() {
        // No-op by default.
    }

    public void setInterstitialListener(InterstitialListener listener) {
        mInterstitialListener = listener;
    }

    @Nullable
    Long getBroadcastIdentifier() {
        return mBroadcastIdentifier;
    }

    /**
     * Returns null without the extra; -1 is used only if the stored value cannot be read as a
     * long.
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
