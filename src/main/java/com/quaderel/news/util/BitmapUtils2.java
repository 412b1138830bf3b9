package com.quaderel.news.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;

/** Pictures of views and pages for sharing, and saving them. */
public class BitmapUtils2 {

    /** The view as drawn now; null when it has no size. */
    public static Bitmap captureView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) return null;
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        view.draw(c);
        return b;
    }

    public static Bitmap getViewBitmap(View view) {
        return captureView(view);
    }

    /** The whole page of a web view, not only its visible part. */
    public static Bitmap captureWebView(WebView webView) {
        int height = (int) (webView.getContentHeight() * webView.getResources().getDisplayMetrics().density);
        if (webView.getWidth() <= 0 || height <= 0) return captureView(webView);
        Bitmap b = Bitmap.createBitmap(webView.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        webView.draw(c);
        return b;
    }

    /** top above bottom, as wide as the wider one. */
    public static Bitmap combineVertical(Bitmap top, Bitmap bottom) {
        if (top == null) return bottom;
        if (bottom == null) return top;
        Bitmap b = Bitmap.createBitmap(Math.max(top.getWidth(), bottom.getWidth()), top.getHeight() + bottom.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        c.drawBitmap(top, 0, 0, null);
        c.drawBitmap(bottom, 0, top.getHeight(), null);
        return b;
    }

    /** Saves as JPEG under the share folder; the file's path, or "" when it fails. */
    public static String saveBitmap(Context context, Bitmap bitmap, String name) {
        if (bitmap == null) return "";
        String path = AppUtils.saveBitmap(context, bitmap, "share", (name == null ? String.valueOf(System.currentTimeMillis()) : name) + ".jpg", false, 90);
        return path == null ? "" : path;
    }

    public static String saveBitmap(Context context, Bitmap bitmap) {
        return saveBitmap(context, bitmap, null);
    }

    public static String saveToFile(Context context, Bitmap bitmap) {
        return saveBitmap(context, bitmap, null);
    }
}
