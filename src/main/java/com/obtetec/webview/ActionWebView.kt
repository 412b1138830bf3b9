/*
 * WebView subclass whose attribute-set constructor applies a fixed settings profile, chooses a
 * cache mode from current connectivity, and attaches a JavaScript bridge and WebViewClient taken
 * from companion statics shared by every instance. setDebug, setClient and setJsHelper must run
 * before the view is constructed for their values to apply. destroy clears them, so a view built
 * afterwards gets the default WebClient and no bridge until they are set again. The
 * single-argument constructor applies none of this configuration.
 */
package com.obtetec.webview

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

import bridge.JsBridge
import bridge.WebClient

open class ActionWebView : WebView {

    companion object {
        private val USERAGENT_AGENTWEB: String? = " Web "
        private val USERAGENT_UC: String? = " UCBrowser/11.6.4.950 "

        private val CACHE_PATCH: String? = "/web"

        fun getCachePatch(): String? {
            return CACHE_PATCH
        }

        @JvmStatic
        fun setDebug(ifDebug: Boolean) {
            setDebugMode(ifDebug)
        }

        fun setDebugMode(ifDebug: Boolean) {
            sIfDebug = ifDebug
        }

        @JvmStatic
        fun setClient(client: WebViewClient?) {
            setClient2(client)
        }

        fun setClient2(client: WebViewClient?) {
            sWebViewClient = client
        }

        @JvmStatic
        fun setJsHelper(name: String?, bridge: JsBridge?){
            sCoreJsBridge = bridge
            sJsName = name
        }

        // Yields "null/web" when no cache directory is available
        @JvmStatic
        fun getCachePath(context: Context?): String? {
            val defaultPath = context?.cacheDir?.absolutePath
            // A cache directory path of /x gives /x/web.
            return defaultPath + getCachePatch()
        }

        private var sIfDebug = false

        private var sWebViewClient: WebViewClient? = null

        private var sCoreJsBridge:JsBridge? = null
        private var sJsName:String? = null
    }

    constructor(context: Context) : super(context)

    @SuppressLint("JavascriptInterface")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // sIfDebug is read at construction, so setDebug only affects views created after it is
        // called.
        setWebContentsDebuggingEnabled(sIfDebug)
        val ws = settings
        ws.userAgentString = ws.userAgentString + USERAGENT_AGENTWEB + USERAGENT_UC
        ws.javaScriptEnabled = true
        ws.setSupportZoom(true)
        ws.builtInZoomControls = false
        ws.savePassword = false
        // When online, normal HTTP caching applies; with no active network, cached content is used
        // even if stale, and the network is tried only when nothing is cached.
        if (isNetworkConnected(context)) {
            ws.cacheMode = WebSettings.LOAD_DEFAULT
        } else {
            ws.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }
        // API 21 and up also allows mixed HTTP/HTTPS content; API 19 and up renders with a
        // hardware layer, older versions with a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上开启混合模式加载
            ws.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        ws.textZoom = 100
        ws.databaseEnabled = true
        ws.setAppCacheEnabled(true)
        ws.loadsImagesAutomatically = true
        ws.setSupportMultipleWindows(false)
        // 是否阻塞加载网络图片  协议http or https
        // 是否允许加载本地 html 文件
        ws.blockNetworkImage = false
        ws.allowFileAccess = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // 禁用 file 协议加载脚本
            // 允许通过 file url 加载的 Javascript 读取其他的本地文件,Android 4.1 前默认允许，4.1+ 默认禁用
            ws.setAllowFileAccessFromFileURLs(false)
            ws.setAllowUniversalAccessFromFileURLs(false)
        }
        ws.setJavaScriptCanOpenWindowsAutomatically(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ws.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        } else {
            ws.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        }

        ws.domStorageEnabled = true
        ws.setNeedInitialFocus(true)
        ws.defaultTextEncodingName = "utf-8"
        ws.defaultFontSize = 16
        ws.minimumFontSize = 12
        ws.setGeolocationEnabled(true)
        // One directory backs geolocation data, databases and the app cache, and the app cache
        // size limit is Long.MAX_VALUE.
        val cacheDirPath = getCachePath(this.context)
        ws.setGeolocationDatabasePath(cacheDirPath)
        ws.setDatabasePath(cacheDirPath)
        ws.setAppCachePath(cacheDirPath)
        ws.setAppCacheMaxSize(Long.MAX_VALUE)
        ws.setJavaScriptEnabled(true)
        // viewport为屏幕大小–双column 布局的Web OS，表现成一屏的大小，有横向滑动
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        ws.useWideViewPort = true

        //设置自适应屏幕，两者合用
        ws.loadWithOverviewMode = true //和setUseWideViewPort(true)一起解决网页自适应问题

        // The bridge is registered only when both a bridge and a non-empty name were set through
        // setJsHelper; scripts reach it through a global object with that name.
        if (sCoreJsBridge != null && !TextUtils.isEmpty(sJsName)){
            addJavascriptInterface(sCoreJsBridge!!,sJsName!!)
        }

        // A client from setClient takes precedence; otherwise each view gets its own WebClient
        // bound to this context.
        if (sWebViewClient != null){
            webViewClient = sWebViewClient!!
        }else{
            webViewClient = WebClient(context)
        }
    }

    override fun destroy() {
        // Clearing the shared statics changes what every later construction picks up, not only
        // this view.
        sWebViewClient = null
        sCoreJsBridge = null
        sJsName = null

        // Loads an empty page so current content stops before teardown, then passes the same
        // arguments to the Sensors Data JS hook.
        loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        JSHookAop.loadDataWithBaseURL(this, null, "", "text/html", "utf-8", null)
        // The view leaves its parent before super.destroy(), since a WebView should not be
        // destroyed while still attached.
        val parent = parent
        val parentGroup = parent as? ViewGroup
        parentGroup?.removeView(this)
        super.destroy()
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise returns
     * whether the active network is available.
     */
    fun isNetworkConnected(context: Context?): Boolean {
        if (context != null) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null) {
                return networkInfo.isAvailable
            }
        }
        return false
    }
}
