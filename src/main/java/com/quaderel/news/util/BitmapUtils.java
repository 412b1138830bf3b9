/*
 * Captures a WebView into a bitmap, decodes image files, shrinks wide bitmaps to 720 pixels across
 * and writes bitmaps out as JPEG. saveBitmapToCache runs scaleBitmap before writing, and between
 * them they recycle the bitmap passed in, so the caller must not use it afterwards. saveShareImage
 * leaves storage to AppUtils.saveBitmap.
 */
package com.quaderel.news.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.webkit.WebView;

import com.quaderel.news.BaseApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /**
     * WebView 截屏
     */
    public static Bitmap  captureWebView(WebView webView){
        // Zero width or empty content would give createBitmap a zero size, so null is returned
        // instead.
        if (webView == null || webView.getWidth() <= 0 || webView.getContentHeight() <= 0) {
            return null;
        }
        float scale = webView.getScale();
        // Content height is in CSS pixels, so it is multiplied by the zoom scale and rounded: 1000
        // at scale 2.5 gives 2500 rows.
        int height = (int) (webView.getContentHeight() * scale + 0.5);
        // RGB_565 uses two bytes per pixel and has no alpha, which halves memory for tall pages
        // compared with ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        webView.draw(canvas);
        return bitmap;
    }
    /** The image file at path, decoded; null when it cannot be read. */
    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    //宽度超过720时按720缩放，并回收原图
    public static Bitmap scaleBitmap(Bitmap origin) {
        int width = origin.getWidth();
        float width_f = (float) origin.getWidth();
        int height = origin.getHeight();
        float height_f = (float) height;
        Matrix matrix = new Matrix();
        // Both factors come out as 720 divided by the width, because the height terms cancel, so
        // scaling is uniform: 1440x900 becomes 720x450.
        float ratioX = (float)720/width;//按720p缩放
        float ratio = (float)720/width_f * height_f/height_f;//按720p缩放
        if (width <= 720) {
            matrix.postScale(1, 1);
        } else {
            matrix.postScale(ratioX, ratio);
        }
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        // createBitmap can return the source itself when nothing changes, and recycling it then
        // would destroy the result.
        if (newBM != origin) {
            origin.recycle();
        }
        return newBM;
    }

    public static String saveShareImage(Context context, Bitmap bitmap) {
        if (bitmap == null) return null;
        return AppUtils.saveBitmap(context, bitmap, "share_image", "share_"+System.currentTimeMillis()+".jpg", true);
    }
    /**
     * 保存图像到本地
     */
    public static String saveBitmapToCache(Bitmap bitmap, String filename) {
        if (bitmap == null || BaseApplication.currentApplication().getExternalCacheDir() == null)
            return null;
        String path = BaseApplication.currentApplication().getExternalCacheDir().getAbsolutePath();
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // The caller's bitmap is consumed from here on: scaleBitmap recycles it if it made a copy,
        // and the finally block recycles the bitmap that was written.
        bitmap = BitmapUtils.scaleBitmap(bitmap);
        File filedir = new File(path);
        if (!filedir.exists()) {
            filedir.mkdir();
        }
        // The filename is appended directly to the cache path, and this same string is returned
        // even when writing fails.
        File file = new File(path + filename);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
                bitmap.recycle();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return path + filename;
    }
}
