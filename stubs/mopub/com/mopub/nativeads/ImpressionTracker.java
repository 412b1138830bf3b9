// Stand-in for the MoPub SDK, which is not served: the impression tracker. While views are
// tracked it checks them every 100 ms; a view seen at least at its minimum percentage (or pixels)
// for its minimum time gets recordImpression once and is no longer tracked.
package com.mopub.nativeads;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ImpressionTracker {
    private static final long CHECK_INTERVAL_MS = 100;

    private final Map<View, ImpressionInterface> tracked = new HashMap<>();
    private final Map<View, Long> visibleSince = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable check = this::checkViews;

    /**
     * The context is ignored here: this stub polls views itself on a main-looper handler, whereas
     * MoPub's tracker builds its visibility tracker from the context.
     */
    public ImpressionTracker(Context context) {
    }

    public void addView(View view, ImpressionInterface impression) {
        if (view == null || impression == null || impression.isImpressionRecorded()) return;
        tracked.put(view, impression);
        visibleSince.remove(view);
        schedule();
    }

    public void removeView(View view) {
        tracked.remove(view);
        visibleSince.remove(view);
    }

    public void clear() {
        tracked.clear();
        visibleSince.clear();
        handler.removeCallbacks(check);
    }

    public void destroy() {
        clear();
    }

    private void schedule() {
        handler.removeCallbacks(check);
        if (!tracked.isEmpty()) handler.postDelayed(check, CHECK_INTERVAL_MS);
    }

    private void checkViews() {
        long now = SystemClock.uptimeMillis();
        for (View view : new ArrayList<>(tracked.keySet())) {
            ImpressionInterface impression = tracked.get(view);
            if (!isVisible(view, impression)) {
                visibleSince.remove(view);
                continue;
            }
            Long since = visibleSince.get(view);
            if (since == null) {
                visibleSince.put(view, now);
            } else if (now - since >= impression.getImpressionMinTimeViewed()) {
                impression.recordImpression(view);
                impression.setImpressionRecorded();
                removeView(view);
            }
        }
        schedule();
    }

    private static boolean isVisible(View view, ImpressionInterface impression) {
        if (view.getWindowToken() == null || !view.isShown()) return false;
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) return false;
        long visibleArea = (long) rect.width() * rect.height();
        long totalArea = (long) view.getWidth() * view.getHeight();
        if (totalArea <= 0) return false;
        Integer minPx = impression.getImpressionMinVisiblePx();
        if (minPx != null) return visibleArea >= minPx;
        return visibleArea * 100 >= impression.getImpressionMinPercentageViewed() * totalArea;
    }
}
