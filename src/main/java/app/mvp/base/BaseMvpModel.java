/*
 * Gives data-access code one place to issue HTTP requests: every method forwards to the
 * HttpRequestHelper singleton and stamps the request with this model's tag. The overloads differ
 * in how the result is parsed (a Class, a fastjson TypeReference, a string, a NetworkResponse or a
 * bean listener). They also differ in whether headers, parameters, a retry policy or a cache flag
 * are supplied; omitted values go in as null or false. Most methods log the URL through Logger
 * before sending.
 */
package app.mvp.base;

import com.alibaba.fastjson.TypeReference;
import com.quaderel.news.util.Logger;
import com.android.volley.NetworkResponse;

import java.util.Map;

import app.http.BeanResponseListener;
import app.http.HeaderResponseListener;
import app.http.HttpRequestHelper;
import app.http.RawTypedResponseListener;
import app.http.StringResponseListener;
import app.http.TypedResponseListener;
import com.android.volley.RetryPolicy;

public class BaseMvpModel {
    private static final String TAG = "BaseMvpModel";
    private String mRequestTag;

    public BaseMvpModel(String requestTag) {
        mRequestTag = requestTag;
    }

    /**
     * The tag is forwarded as given, so cancelling this model's own requests means passing
     * getRequestTag().
     */
    public void cancelPendingRequests(Object tag){
        HttpRequestHelper.getInstance().cancelAll(tag);
    }

    public void download(String url, String fileName, StringResponseListener listener) {
        // The retry policy goes to the helper as null.
        download(url, fileName, listener, null);
    }

    public void download(String url, String fileName, StringResponseListener listener, RetryPolicy policy) {
        // Goes through requestString with the file name as the second argument; unlike the httpGet
        // and httpPost methods, it writes nothing to the log.
        HttpRequestHelper.getInstance().requestString(url, fileName, listener, getRequestTag(), policy);
    }



    public String getRequestTag() {
        return mRequestTag;
    }

    public void setRequestTag(String requestTag) {
        // The tag is read when each request is issued, so only later requests carry the new tag;
        // ones already handed to the helper keep the old one.
        mRequestTag = requestTag;
    }

    // Method codes: 0 = GET, 1 = POST
    public <E> void httpAsyn(int reqMethod, String url, Class<E> cls, Map<String, String> headers, Map<String, String> param, boolean shouldCache, RawTypedResponseListener<E> listener) {
        HttpRequestHelper.getInstance().httpRequestJson(reqMethod, url, cls, headers, param, listener, getRequestTag(), shouldCache);
    }

    public <E> void httpGetAsyn(String url, Class<E> cls, Map<String, String> headers, Map<String, String> param, boolean shouldCache, RawTypedResponseListener<E> listener){
        // Fixed GET (code 0) form of the helper's JSON request, with no logging.
        HttpRequestHelper.getInstance().httpRequestJson(0, url, cls, param, headers, listener, getRequestTag(), shouldCache);
    }

    public <E> void httpPostAsyn(String url, Class<E> cls, Map<String, String> headers, Map<String, String> param, boolean shouldCache, RawTypedResponseListener<E> listener){
        // Fixed POST (code 1) form of the helper's JSON request, with no logging.
        HttpRequestHelper.getInstance().httpRequestJson(1, url, cls, param, headers, listener, getRequestTag(), shouldCache);
    }

    public <E> void httpGet(String requestUrl, Class<E> cls, TypedResponseListener<E> listener) {
        Logger.info(TAG, requestUrl);
        // Shortest GET form: no headers, no parameters and no caching.
        HttpRequestHelper.getInstance().httpGet(requestUrl, cls, null, null, listener, getRequestTag(), false);
    }

    public <E> void httpGet(String requestUrl, Class<E> cls, TypedResponseListener<E> listener, boolean shouldCache) {
        Logger.info(TAG, requestUrl);
        HttpRequestHelper.getInstance().httpGet(requestUrl, cls, null, null, listener, getRequestTag(), shouldCache);
    }

    public <E> void httpGet(String requestUrl, Class<E> cls, TypedResponseListener<E> listener, RetryPolicy policy, boolean shouldCache) {
        Logger.info(TAG, requestUrl);
        // The policy variant goes through httpGetWithPolicy with both maps null.
        HttpRequestHelper.getInstance().httpGetWithPolicy(requestUrl, cls, null, null, listener, getRequestTag(), shouldCache, policy);
    }

    public <E> void httpGet(String requestUrl, Class<E> cls, Map<String, String> headers, TypedResponseListener<E> listener) {
        Logger.info(TAG, requestUrl);
        // For the helper's httpGet, the third argument carries headers and the fourth carries
        // parameters; this overload and the next each fill one and leave the other null.
        HttpRequestHelper.getInstance().httpGet(requestUrl, cls, headers, null, listener, getRequestTag(), false);
    }

    public <E> void httpGet(String requestUrl, Map<String, String> params, Class<E> cls, TypedResponseListener<E> listener) {
        Logger.info(TAG, requestUrl);
        HttpRequestHelper.getInstance().httpGet(requestUrl, cls, null, params, listener, getRequestTag(), false);
    }

    /**
     * This overload and the next share parameter types. Here the boolean follows the listener and
     * the map is sent as headers; in the next, the boolean precedes the listener and the map is
     * sent as parameters. Reordering the arguments therefore changes the map's role.
     */
    public <E> void httpGet(String requestUrl, Class<E> cls, Map<String, String> headers, TypedResponseListener<E> listener, boolean shouldCache) {
        Logger.info(TAG, requestUrl);
        HttpRequestHelper.getInstance().httpGet(requestUrl, cls, headers, null, listener, getRequestTag(), shouldCache);
    }

    public <E> void httpGet(String requestUrl, Class<E> cls, Map<String, String> params, boolean shouldCache, TypedResponseListener<E> listener) {
        Logger.info(TAG, requestUrl);
        HttpRequestHelper.getInstance().httpGet(requestUrl, cls, null, params, listener, getRequestTag(), shouldCache);
    }

    /**
     * Behaves the same as the next overload; the two differ only in where shouldCache and the
     * listener sit.
     */
    public <E> void httpGet(String requestUrl, Class<E> cls, Map<String, String> headers, TypedResponseListener<E> listener, RetryPolicy policy, boolean shouldCache) {
        Logger.info(TAG, requestUrl);
        HttpRequestHelper.getInstance().httpGetWithPolicy(requestUrl, cls, null, headers, listener, getRequestTag(), shouldCache, policy);
    }

    public <E> void httpGet(String requestUrl, Class<E> cls, Map<String, String> headers, boolean shouldCache, TypedResponseListener<E> listener, RetryPolicy policy) {
        Logger.info(TAG, requestUrl);
        HttpRequestHelper.getInstance().httpGetWithPolicy(requestUrl, cls, null, headers, listener, getRequestTag(), shouldCache, policy);
    }

    public <E> void httpGet(String requestUrl, Map<String, String> headers, TypeReference<E> typeReference, TypedResponseListener<E> listener) {
        Logger.info(TAG, requestUrl);
        // A TypeReference keeps generic type arguments, such as a list's element type, that a
        // Class cannot carry; caching is off.
        HttpRequestHelper.getInstance().httpGetByType(requestUrl, typeReference, null, headers, listener, getRequestTag(), false);
    }

    public <E> void httpPost(String requestUrl, Class<E> cls, TypedResponseListener<E> listener) {
        Logger.info(TAG, "Post::" + requestUrl);
        // The helper's httpPost takes parameters third and headers fourth, the reverse of its
        // httpGet.
        HttpRequestHelper.getInstance().httpPost(requestUrl, cls, null, null, listener, getRequestTag(), false);
    }

    public <E> void httpPost(String requestUrl, Class<E> cls, TypedResponseListener<E> listener, boolean shouldCache) {
        Logger.info(TAG, "Post::" + requestUrl);
        HttpRequestHelper.getInstance().httpPost(requestUrl, cls, null, null, listener, getRequestTag(), shouldCache);
    }

    public <E> void httpPost(String requestUrl, Map<String, String> headers, Map<String, String> params, Class<E> cls, TypedResponseListener<E> listener) {
        Logger.info(TAG, "Post::" + requestUrl);
        // This signature lists headers before params and swaps them into the helper's
        // params-then-headers order.
        HttpRequestHelper.getInstance().httpPost(requestUrl, cls, params, headers, listener, getRequestTag(), false);
    }


    public <E> void httpPost(String requestUrl, Map<String, String> headers, Map<String, String> params, Class<E> cls, TypedResponseListener<E> listener, boolean shouldCache) {
        Logger.info(TAG, "Post::" + requestUrl);
        HttpRequestHelper.getInstance().httpPost(requestUrl, cls, params, headers, listener, getRequestTag(), shouldCache);
    }

    /**
     * This overload and the next take the same kinds of arguments: a map placed after the Class is
     * sent as parameters, one placed before it as headers.
     */
    public <E> void httpPost(String requestUrl, Class<E> cls, Map<String, String> params, TypedResponseListener<E> listener) {
        Logger.info(TAG, "Post::" + requestUrl);
        HttpRequestHelper.getInstance().httpPost(requestUrl, cls, params, null, listener, getRequestTag(), false);
    }

    public <E> void httpPost(String requestUrl, Map<String, String> headers, Class<E> cls, TypedResponseListener<E> listener) {
        Logger.info(TAG, "Post::" + requestUrl);
        HttpRequestHelper.getInstance().httpPost(requestUrl, cls, null, headers, listener, getRequestTag(), false);
    }

    public <E> void httpGetWithArray(String requestUrl, TypeReference<E> typeReference, TypedResponseListener<E> listener) {
        Logger.info(TAG, requestUrl);
        // The WithArray methods use httpRequestByType with a TypeReference, so a generic target
        // such as a list can be parsed; code 0 selects GET.
        HttpRequestHelper.getInstance().httpRequestByType(0, requestUrl, null, typeReference, listener, getRequestTag(), false);
    }

    public <E> void httpGetWithArray(String requestUrl, TypeReference<E> typeReference, TypedResponseListener<E> listener, boolean shouldCache) {
        Logger.info(TAG, requestUrl);
        HttpRequestHelper.getInstance().httpRequestByType(0, requestUrl, null, typeReference, listener, getRequestTag(), shouldCache);
    }

    public <E> void httpGetWithArray(String requestUrl, Map params, TypeReference<E> typeReference, TypedResponseListener<E> listener) {
        Logger.info(TAG, requestUrl);
        // The raw Map is passed on unchecked as the request parameters.
        HttpRequestHelper.getInstance().httpRequestByType(0, requestUrl, params, typeReference, listener, getRequestTag(), false);
    }


    public <E> void httpPostWithArray(String requestUrl, TypeReference<E> typeReference, TypedResponseListener<E> listener) {
        Logger.info(TAG, requestUrl);
        // Same as the GET form but with code 1 for POST.
        HttpRequestHelper.getInstance().httpRequestByType(1, requestUrl, null, typeReference, listener, getRequestTag(), false);
    }

    public <E> void httpPostWithArray(String requestUrl, Map params, TypeReference<E> typeReference, TypedResponseListener<E> listener) {
        Logger.info(TAG, requestUrl);
        HttpRequestHelper.getInstance().httpRequestByType(1, requestUrl, params, typeReference, listener, getRequestTag(), false);
    }

    public void httpGetStr(String requestUrl, Map<String, String> headers, boolean shouldCache, StringResponseListener listener) {
        Logger.info(TAG, "httpGetStr::" + requestUrl);
        // The body is always null in the httpGetStr and httpPostStr forms; httpStr is the string
        // variant that sends one.
        HttpRequestHelper.getInstance().httpRequestString(0, requestUrl, headers, null, listener, getRequestTag(), shouldCache, null);
    }

    public void httpGetStr(String requestUrl, Map<String, String> headers, boolean shouldCache, StringResponseListener listener, RetryPolicy policy) {
        Logger.info(TAG, "httpGetStr::" + requestUrl);
        // Only adds a caller-supplied retry policy; the other forms pass null.
        HttpRequestHelper.getInstance().httpRequestString(0, requestUrl, headers, null, listener, getRequestTag(), shouldCache, policy);
    }

    public void httpPostStr(String requestUrl, Map<String, String> headers, boolean shouldCache, StringResponseListener listener) {
        Logger.info(TAG, "httpPostStr::" + requestUrl);
        HttpRequestHelper.getInstance().httpRequestString(1, requestUrl, headers, null, listener, getRequestTag(), shouldCache, null);
    }

    public void httpPostStr(String requestUrl, Map<String, String> headers, boolean shouldCache, StringResponseListener listener, RetryPolicy policy) {
        Logger.info(TAG, "httpPostStr::" + requestUrl);
        HttpRequestHelper.getInstance().httpRequestString(1, requestUrl, headers, null, listener, getRequestTag(), shouldCache, policy);
    }

    public void httpStr(int method, String requestUrl, Map<String, String> headers, Map<String, String> body, StringResponseListener listener, boolean shouldCache, RetryPolicy policy) {
        Logger.info(TAG, "httpGetStr::" + requestUrl);
        // Method code, body, cache flag and policy all come from the caller.
        HttpRequestHelper.getInstance().httpRequestString(method, requestUrl, headers, body, listener, getRequestTag(), shouldCache, policy);

    }

    public void httpMultipartPost(String requestUrl, Map<String, String> body, Map<String, String> headers, RetryPolicy policy, HeaderResponseListener<NetworkResponse> listener) {
        // The method is fixed to 1 (POST), no cache flag is passed, nothing is logged, and the
        // listener receives the whole NetworkResponse rather than parsed content.
        HttpRequestHelper.getInstance().httpRequestRaw(1, requestUrl, body, headers, policy, listener, getRequestTag());
    }

    public void httpBytes(int method, String requestUrl, Map<String, String> headers, Map<String, String> body, RetryPolicy policy, boolean shouldCache, BeanResponseListener listener) {
        // The helper takes the tag before the policy and the listener last, unlike this method's
        // own parameter order.
        HttpRequestHelper.getInstance().httpRequestBean(method, requestUrl, headers, body, getRequestTag(), policy, shouldCache, listener);
    }
}
