/*
 * Loads a URL into a web view added at the bottom of a given container and captures the page as a
 * bitmap once it has a height. It then saves the capture to a cache file and passes the path and
 * size to a callback. loadCutPage replaces any earlier view, loads the page and registers a
 * pre-draw listener. The first pre-draw with a positive measured height unregisters that listener
 * and schedules the capture two seconds later on the main thread. The path, width and height go to
 * the callback on the main dispatcher, or three nulls if saving failed.
 */
package com.quaderel.news.util

import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import com.quaderel.news.view.AppWebView
import com.github.lzyzsd.jsbridge.BridgeWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.io.File

/**
 * 切图管理类
 */
class WebViewCutManager : NativeAdLoader {

    companion object {
        const val TAG = "WebViewCutManager"
        const val TAG_AF_CUT_NEW_WEB_VIEW = "AF_CUT_NEW_WEB_VIEW_TAG"

    }

    /**
     * The inner bridge view of the most recent AppWebView; capture and listeners act on this one
     * only.
     */
    private var webView: BridgeWebView? = null
    /**
     * The current save job, cancelled when a new save starts.
     */
    private var job: Job? = null
    /**
     * Callback from the latest loadCutPage call; a later call replaces it.
     */
    private var onSuccess: ((String?, Int?, Int?) -> Unit)? = null

    private val handler = Handler(Looper.getMainLooper())

    private val pageListener = object : AppWebView.AppWebViewListener() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Logger.debug(TAG, "[onPageFinished] webViewHeight: ${webView?.height} & contentHeight: ${webView?.contentHeight} & measuredHeight: ${webView?.measuredHeight}")
        }
    }

    private val captureRunnable = Runnable {
        saveBitmapToPath(BitmapUtils.captureWebView(webView))
    }

    /**
     * Runs before each frame and returns true, so drawing is never held back.
     */
    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        val webViewHeight = webView?.measuredHeight ?: 0
        Logger.debug(TAG,"[onPreDraw] webViewHeight: $webViewHeight")
        if (webViewHeight > 0) {
            // Removes this listener and any pending capture first, so the capture posted next is
            // the only one and later frames schedule no more.
            onDestroy()
            // 布局出高度后延迟截图
            handler.postDelayed(captureRunnable, 2000L)
        }
        true
    }

    override fun loadCutPage(context: Activity, container: ViewGroup, url: String, success: (String?, Int?, Int?) -> Unit) {
        this.onSuccess = success

        // 任务开启前移除上一次Webview
        val oldWebView = container.findViewWithTag<View>(TAG_AF_CUT_NEW_WEB_VIEW)
        // A tagged view from an earlier call is removed and its bridge view destroyed, so the
        // container holds one such view at a time.
        container.removeView(oldWebView);
        (oldWebView as? AppWebView)?.bridgeWebView?.destroy()
        val newWebView = AppWebView(context, true)
        newWebView.tag = TAG_AF_CUT_NEW_WEB_VIEW
        newWebView.setWebViewClientListener(pageListener)
        webView = newWebView.bridgeWebView
        // Added at index 0, below the container's other children, sized to wrap content.
        container.addView(newWebView, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        webView?.let {
            val fullUrl = AppUtils.formatUrl(url)
            val header = AppUtils.getRequestHeaders(context)
            it.loadUrl(fullUrl, header)
        }
        // The listener goes on the bridge view, whose measuredHeight is what preDrawListener
        // reads.
        webView?.viewTreeObserver?.addOnPreDrawListener(preDrawListener)
    }

    private suspend fun saveBitmap(bitmap: Bitmap?) {
        // An active earlier save is cancelled before the new job is stored, so one save runs at a
        // time.
        if (job?.isActive == true) { // 取消上一次的任务
            job?.cancel()
        }
        job = GlobalScope.launch {
            launch(Dispatchers.IO) {
                val width = bitmap?.width
                val height = bitmap?.height
                val localImagePath = BitmapUtils.saveBitmapToCache(bitmap, "h5_dialog.jpg")
                launch(Dispatchers.Main) {
                    val success = onSuccess
                    // A null or empty path, or a file that does not exist on disk, is reported as
                    // three nulls; otherwise the path, width and height are passed on.
                    if (localImagePath.isNullOrEmpty() || !File(localImagePath).exists()) {
                        success?.invoke(null, null, null)
                    } else {
                        success?.invoke(localImagePath, width, height)
                    }
                }
            }
        }
    }

    private fun saveBitmapToPath(bitmap: Bitmap?) {
        Logger.debug(TAG,"[handleBitmapToPath]: bitmap: $bitmap")
        // A failed capture ends here, and the callback is not called.
        bitmap ?: return
        GlobalScope.launch(Dispatchers.Main) {
            saveBitmap(bitmap)
        }
    }

    /**
     * Stops listening and drops any pending capture; the web view stays in the container.
     */
    override fun onDestroy() {
        webView?.viewTreeObserver?.removeOnPreDrawListener(preDrawListener)
        handler.removeCallbacks(captureRunnable)
    }
}
