package com.quaderel.news.util;

import android.media.MediaPlayer;
import android.net.Uri;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Uses reflection to read private fields of android.webkit classes, looking for the MediaPlayer
 * and source URI of an HTML5 video in a WebView. It reads mProvider, then tries the
 * mHTML5VideoViewProxy path. If that field is missing, it falls back to mHTML5VideoViewManager and
 * takes the last proxy in its list. A path that succeeds passes the player and the URI string to
 * the VideoCallback and returns. When nothing matches or an exception is swallowed, the callback
 * gets (null, null), but a null WebView and some fallback exits return without calling it.
 */
public class WebViewVideoExtractor {
    public static final String tag = "g2";

    public static void extractVideoPlayer(WebView webView, final VideoCallback videoCallback) {
        // Returns without calling the callback.
        if (webView == null) {
            return;
        }
        try {

            Field mProviderField, mHTML5VideoViewProxyField, mHTML5VideoViewField, mUriField, mPlayerField, mHTML5VideoViewManagerField, mProxyListField;

            // A missing mProvider field throws outside the inner try, reaching the outer catch and
            // the (null, null) callback.
            mProviderField = WebView.class.getDeclaredField("mProvider");
            mProviderField.setAccessible(true);
            Object webViewClassic = mProviderField.get(webView);
            if (null != webViewClassic) {
                Logger.debug(tag, "get provider successfully " + webViewClassic.getClass().getName());
            }
            // ClassNotFoundException here also ends at the outer catch.
            Object webViewClassicClass = Class.forName("android.webkit.WebViewClassic");
            try {
                // A NoSuchFieldException from any lookup in this inner block switches to the
                // manager-based fallback.
                mHTML5VideoViewProxyField = ((Class) webViewClassicClass).getDeclaredField("mHTML5VideoViewProxy");
                mHTML5VideoViewProxyField.setAccessible(true);
                Object mHTML5VideoViewProxy = mHTML5VideoViewProxyField.get(webViewClassic);

                if (null != mHTML5VideoViewProxy) {
                    Logger.debug(tag, "get video proxy successfully " + mHTML5VideoViewProxy.getClass().getName());
                }

                Object obj = Class.forName("android.webkit.HTML5VideoViewProxy");
                // 通过反射的方法取得 HTML5VideoViewProxy 这个类中的所有内部类。
                Class<?>[] classs = ((Class) obj).getDeclaredClasses();
                boolean found = false;
                for (Class<?> cla : classs) {
                    // Nested class names use '$' between the outer and inner class.
                    if (cla.getName().equals("android.webkit.HTML5VideoViewProxy$VideoPlayer")) {
                        mHTML5VideoViewField = cla.getDeclaredField("mHTML5VideoView");
                        mHTML5VideoViewField.setAccessible(true);
                        // 拿到 HTML5VideoView 的实例，再取得URI等信息。

                        obj = mHTML5VideoViewField.get(new Object());
                        if (obj != null) {
                            found = true;
                            Logger.debug(tag, "get video view successfully " + obj.getClass().getName());
                            break;
                        }
                    }
                }

                // When no player view was found, control falls past the catch to the (null, null)
                // callback.
                if (found) {
                    Object mHTML5VideoViewClass = Class.forName("android.webkit.HTML5VideoView");
                    mUriField = ((Class) mHTML5VideoViewClass).getDeclaredField("mUri");
                    mUriField.setAccessible(true);

                    Uri mUri = (Uri) mUriField.get(obj);

                    // A null URI throws NullPointerException here, which the outer catch swallows.
                    Logger.debug(tag, "get video URI successfully " + mUri.toString());

                    mPlayerField = ((Class) mHTML5VideoViewClass).getDeclaredField("mPlayer");
                    mPlayerField.setAccessible(true);

                    MediaPlayer player = (MediaPlayer) mPlayerField.get(obj);

                    if (videoCallback != null) {
                        videoCallback.callback(player, mUri.toString());
                    }
                    return;
                }

            } catch (NoSuchFieldException e) {
                // Fallback path; an exception thrown inside this handler goes to the outer catch.
                mHTML5VideoViewManagerField = ((Class) webViewClassicClass).getDeclaredField("mHTML5VideoViewManager");
                mHTML5VideoViewManagerField.setAccessible(true);
                Object mHTML5VideoViewManager = mHTML5VideoViewManagerField.get(webViewClassic);
                Class<?> halfHTML5VideoViewManagerClass = Class.forName("android.webkit.HTML5VideoViewManager");
                mProxyListField = halfHTML5VideoViewManagerClass.getDeclaredField("mProxyList");
                mProxyListField.setAccessible(true);
                ArrayList list = (ArrayList) mProxyListField.get(mHTML5VideoViewManager);
                Class<?> arrayListClass = Class.forName("java.util.ArrayList");
                // Reads the list length through ArrayList's private size field rather than size().
                Field mProxyListSizeF = arrayListClass.getDeclaredField("size");
                mProxyListSizeF.setAccessible(true);
                Object listSize = mProxyListSizeF.get(list);
                Logger.debug(tag, "get mProxyList successfully " + listSize);
                // A null or non-Integer size returns with no callback at all.
                if (null != listSize && listSize instanceof Integer) {
                    int size = (Integer) listSize;
                    if (size < 1) {
                        return;
                    }
                    // Takes the newest proxy: with size 3 this is index 2.
                    Object proxy = list.get(size - 1);
                    Class<?> proxyClass = Class.forName("android.webkit.HTML5VideoViewProxy");
                    Field mVideoPlayerField = proxyClass.getDeclaredField("mVideoPlayer");
                    mVideoPlayerField.setAccessible(true);
                    Object videoPlayer = mVideoPlayerField.get(proxy);

                    Class<?> videoPlayerClass = Class.forName("android.webkit.HTML5VideoViewProxy$VideoPlayer");
                    mHTML5VideoViewField = videoPlayerClass.getDeclaredField("mHTML5VideoView");
                    mHTML5VideoViewField.setAccessible(true);
                    Object html5VideoView = mHTML5VideoViewField.get(videoPlayer);
                    // A null view skips this block and reaches the (null, null) callback.
                    if (html5VideoView != null) {
                        Logger.debug(tag, "get video view successfully " + html5VideoView.getClass().getName());
                        Object mHTML5VideoViewClass = Class.forName("android.webkit.HTML5VideoView");
                        mUriField = ((Class) mHTML5VideoViewClass).getDeclaredField("mUri");
                        mUriField.setAccessible(true);

                        Uri mUri = (Uri) mUriField.get(html5VideoView);

                        mPlayerField = ((Class) mHTML5VideoViewClass).getDeclaredField("mPlayer");
                        mPlayerField.setAccessible(true);

                        MediaPlayer player = (MediaPlayer) mPlayerField.get(html5VideoView);

                        if (videoCallback != null) {
                            videoCallback.callback(player, mUri.toString());
                        }

                        // Logged after the callback has already run.
                        Logger.debug(tag, "get video URI successfully " + mUri.toString());
                        return;
                    }
                } else {
                    return;
                }
            }
        } catch (Exception e) {
        }
        // Reached when the primary path finds nothing, the fallback view is null, or an exception
        // was swallowed.
        if (null != videoCallback) {
            videoCallback.callback(null, null);
        }

    }

    /**
     * Receives the player and the URI string, or (null, null) on failure.
     */
    public interface VideoCallback {
        void callback(MediaPlayer player, String url);
    }

}
