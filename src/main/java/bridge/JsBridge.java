package bridge;

/**
 * The object a page's scripts reach under the name given to ActionWebView.setJsHelper; a subclass
 * adds the @JavascriptInterface methods the page calls.
 */
public class JsBridge {
}
