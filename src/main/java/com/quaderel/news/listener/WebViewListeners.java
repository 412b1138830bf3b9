package com.quaderel.news.listener;

import android.webkit.JavascriptInterface;

/**
 * Listeners a web page of the app talks to.
 */
public class WebViewListeners {

    /**
     * The "Android" object a page's script calls. Every call does nothing here; a page's host
     * overrides the calls it answers.
     */
    public abstract static class JsBridgeListener {

        @JavascriptInterface
        public void addLoading() {
        }

        @JavascriptInterface
        public void removeLoading() {
        }

        @JavascriptInterface
        public void hideLoading() {
        }

        @JavascriptInterface
        public void empty() {
        }

        @JavascriptInterface
        public void isShowTitle() {
        }

        @JavascriptInterface
        public void onWebRendingEnd() {
        }

        @JavascriptInterface
        public void resetHeight(int height) {
        }

        @JavascriptInterface
        public void appShare(String json) {
        }

        @JavascriptInterface
        public void showToast(String message) {
        }

        @JavascriptInterface
        public void goUserLogin() {
        }

        @JavascriptInterface
        public void openBrowser(String url) {
        }

        /** target (or isAF) tells where the page opens: in the app or outside. */
        @JavascriptInterface
        public void startBrowser(String url, int target, String title) {
        }

        @JavascriptInterface
        public void jumpInnerPage(String url) {
        }

        @JavascriptInterface
        public void connectBridgeForReload() {
        }

        @JavascriptInterface
        public void connectBridgeForReload(String url) {
        }

        @JavascriptInterface
        public void gallery(String index) {
        }

        @JavascriptInterface
        public void singleGallery(String data) {
        }

        @JavascriptInterface
        public void setGalleries(String images) {
        }

        @JavascriptInterface
        public void play(String type, String src, String stream) {
        }

        @JavascriptInterface
        public void play(String type, String src, String stream, String referer) {
        }
    }
}
