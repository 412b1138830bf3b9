/*
 * Keeps one Volley RequestQueue behind a shared instance and turns each call into a configured
 * request. init builds the queue over an OkHttp3Stack. Most request methods then build a request
 * object, wire the caller's listener into its success, cache, not-modified and error callbacks,
 * apply headers, params, retry policy and cache flags, and pass it to addRequestWithTag. While the
 * queue field is null, before init or after stop, requests are dropped and no callback ever fires.
 * Tags, defaulting to "VolleyHelper", group requests for cancelAll, and the cache helpers read the
 * queue's Cache directly.
 */
package app.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.OkHttp3Stack;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;

import app.network.BaseRequest;
import app.network.BinaryRequest;
import app.network.CacheClearRequest;
import app.network.FileDownloadRequest;
import app.network.JsonRequest;
import app.network.MultipartRequest;
import app.network.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;

/**
 * http请求帮助类
 */
public class HttpRequestHelper {
    /**
     * Created when the class loads; it has no queue until init is called on it.
     */
    public final static HttpRequestHelper INSTANCE = new HttpRequestHelper();

    /**
     * Public and mutable; it is null before init and after stop, and every method here checks it
     * before use.
     */
    public RequestQueue requestQueue;

    /**
     * 获取实例
     * @return
     */
    public static HttpRequestHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 添加request
     * @param request
     * @param <T>
     */
    public<T> void addRequest(Request<T> request) {
        // With no queue the request is discarded without any callback, so its listeners never
        // fire.
        if (requestQueue == null) {
            return;
        }
        // Any tag the caller already set on the request is replaced, so cancelAll("VolleyHelper")
        // reaches every request added this way.
        request.setTag("VolleyHelper");
        requestQueue.add(request);
    }

    /**
     * 添加request
     * @param request
     * @param tag
     * @param <T>
     */
    public <T> void addRequestWithTag(Request<T> request, String tag) {
        if (requestQueue == null) {
            return;
        }
        // A null or empty tag falls back to the same "VolleyHelper" tag, so such requests are
        // cancelled together with those from addRequest.
        if (TextUtils.isEmpty(tag)) {
            request.setTag("VolleyHelper");
        } else {
            request.setTag(tag);
        }
        VolleyLog.d("Adding request to queue: %s", request.getUrl());
        requestQueue.add(request);
    }

    /**
     * 取消请求
     * @param tag
     */
    public void cancelAll(Object tag) {
        if (requestQueue != null) {
            Logger.debug("VolleyHelper", "cancel:" + tag);
            // Volley cancels the queued and in-flight requests whose tag equals this object and
            // delivers no response to them afterwards.
            requestQueue.cancelAll(tag);
        }
    }

    /**
     * 停止请求队列
     */
    public void stop() {
        if (requestQueue != null) {
            // The field is cleared after stop() runs, so later add calls are dropped until init is
            // called again.
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * 清楚缓存
     */
    public void clearCache() {
        if (requestQueue == null) {
            return;
        }
        Cache cache = requestQueue.getCache();
        if (cache == null) {
            return;
        }
        // The clear runs as a request on the queue under the default tag. A
        // cancelAll("VolleyHelper") made before it runs could therefore cancel it too. The
        // runnable only logs.
        CacheClearRequest request = new CacheClearRequest(cache, new Runnable() {
            @Override
            public void run() {
                Logger.debug("VolleyHelper", "ClearCacheRequest");
            }
        });
        addRequest(request);
    }

    /**
     * 下载GET请求字符串
     * @param url
     * @param targetFileName
     * @param listener
     * @param tag
     */
    public void requestString(String url, String targetFileName, final StringResponseListener listener, String tag, final RetryPolicy policy) {
        // The work is done by a FileDownloadRequest given targetFileName. Its String result and
        // errors go to the listener, whose onCache and onNotModify are never called from here.
        Request<String> request = new FileDownloadRequest(url, targetFileName, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(error);
            }
        });
        // With a null policy the request keeps whatever retry policy it was created with.
        if (policy != null) {
            request.setRetryPolicy(policy);
        }
        addRequestWithTag(request, tag);
    }

    /**
     * 得到请求队列
     * @return
     */
    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * 得到缓存字节
     * @param cacheKey
     * @return
     */
    public byte[] getCachedBytes(String cacheKey) {
        // A missing queue, cache or entry each yields null, so a null return does not tell which
        // one was absent.
        if (requestQueue == null) {
            return null;
        }
        Cache cache = requestQueue.getCache();
        if (cache == null) {
            return null;
        }
        Cache.Entry entry = cache.get(cacheKey);
        if (entry == null) {
            return null;
        }
        // The stored body is returned as it is, with no check of the entry's expiry or refresh
        // times.
        return entry.data;
    }

    /**
     * HTTP请求JSON
     * @param method
     * @param url
     * @param returnClass
     * @param params
     * @param headers
     * @param listener
     * @param tag
     * @param <E>
     */
    public<E> void httpRequestJson(int method,
                                       String url,
                                       final Class<E> returnClass,
                                       Map<String, String> params,
                                       final Map<String, String> headers,
                                       final RawTypedResponseListener<E> listener,
                                       String tag, boolean shouldCache) {
        // A non-null headers map goes to the constructor. The default headers below are applied
        // only when it is null.
        // Inside the request's own body "listener" names the request's field.
        final RawTypedResponseListener<E> rawListener = listener;
        // Success, cache, not-modified and error each forward to the matching listener method.
        // These anonymous listeners sit outside the subclass body, so they see the method
        // parameter.
        JsonRequest<E> request = new JsonRequest<E>(method, url, returnClass, headers, params, new Response.Listener<E>() {
            @Override
            public void onResponse(E response) {
                listener.onResponse(response);
            }
        }, new BaseRequest.CacheListener<E>() {
            @Override
            public void onResponse(E response) {
                listener.onCache(response);
            }
        }, new BaseRequest.NotModifiedListener() {
            @Override
            public void onNotModify() {
                listener.onNotModify();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(error);
            }
        }) {

        // Overrides JsonRequest's parsing so the raw NetworkResponse can be handed to the listener
        // along with the object built from it.
        @Override
        public Response<E> parseNetworkResponse(NetworkResponse response) {
            try {
                // Bytes are decoded with the charset named in the Content-Type header; Volley's
                // parseCharset falls back to ISO-8859-1 when none is given.
                String jsonString = new String(response.data,
                        HttpHeaderParser.parseCharset(response.headers));
                // fastjson maps the text onto returnClass, which is captured from the method
                // parameter.
                E t = JSON.parseObject(jsonString, returnClass);
                // The response's cache headers become the cache entry attached to the success
                // result.
                Response<E> result = Response.success(t, HttpHeaderParser.parseCacheHeaders(response));
                // Runs inside parsing, on Volley's worker thread, so onRawResponse sees each
                // parsed object before onResponse is delivered.
                rawListener.onRawResponse(response, result.result);
                return result;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return Response.error(new ParseError(e));
            } catch (JSONException je) {
                je.printStackTrace();
                return Response.error(new ParseError(je));
            }
        }
        };
        // The app-wide headers are fetched from the current application for each request, only
        // when no map was supplied.
        if (headers == null) {
            request.setHeaders(AppUtils.getRequestHeaders(BaseApplication.currentApplication()));
        }
        // setNeedCacheFirst and setShouldCache always get the same value, both following shouldCache.
        if (shouldCache) {
            request.setNeedCacheFirst(true);
            request.setShouldCache(true);
        } else {
            request.setNeedCacheFirst(false);
            request.setShouldCache(false);
        }
        // Every JSON path logs under the "httpGetStr::" prefix whatever the method, so POST calls
        // show the same prefix.
        Logger.info("HttpRequestHelper", "httpGetStr::" + url + " tag:" + tag);
        // Added last, so headers and cache flags are in place before the queue can dispatch the
        // request.
        addRequestWithTag(request, tag);
    }

    /**
     * http请求通用方法
     * @param method
     * @param url
     * @param returnClass
     * @param params
     * @param headers
     * @param listener
     * @param tag
     * @param shouldCache
     * @param <E>
     */
    public<E> void httpRequest(int method,
                                   String url,
                                   final Class<E> returnClass,
                                   Map<String, String> params,
                                   final Map<String, String> headers,
                                   final TypedResponseListener<E> listener,
                                   String tag, boolean shouldCache) {
        // Passes a null policy, so the request keeps its default retries. httpGet and httpPost
        // reach this with method 0 and 1.
        httpRequestWithPolicy(method, url, returnClass, params, headers, listener, tag, shouldCache, null);
    }

    /**
     * http请求通用方法
     * @param method
     * @param url
     * @param returnClass
     * @param params
     * @param headers
     * @param listener
     * @param tag
     * @param shouldCache
     * @param policy
     * @param <E>
     */
    public<E> void httpRequestWithPolicy(int method,
                                   String url,
                                   final Class<E> returnClass,
                                   Map<String, String> params,
                                   final Map<String, String> headers,
                                   final TypedResponseListener<E> listener,
                                   String tag, boolean shouldCache,
                                   RetryPolicy policy) {
        // Unlike httpRequestJson, no parsing is overridden here. JsonRequest's own parsing
        // produces the object and no raw response is exposed.
        JsonRequest<E> request = new JsonRequest<E>(method, url, returnClass, headers, params, new Response.Listener<E>() {
            @Override
            public void onResponse(E response) {
                listener.onResponse(response);
            }
        }, new BaseRequest.CacheListener<E>() {
            @Override
            public void onResponse(E response) {
                listener.onCache(response);
            }
        }, new BaseRequest.NotModifiedListener() {
            @Override
            public void onNotModify() {
                listener.onNotModify();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(error);
            }
        });
        // The app default headers are set only when the caller passed null; a caller's map reaches
        // the request only through the constructor.
        if (headers == null) {
            request.setHeaders(AppUtils.getRequestHeaders(BaseApplication.currentApplication()));
        }
        // Params go to the constructor and, when non-null, are also set through setParams.
        if (params != null) {
            request.setParams(params);
        }
        // A null policy leaves the request's default retry policy.
        if (policy != null) {
            request.setRetryPolicy(policy);
        }
        if (shouldCache) {
            request.setNeedCacheFirst(true);
            request.setShouldCache(true);
        } else {
            request.setNeedCacheFirst(false);
            request.setShouldCache(false);
        }
        Logger.info("HttpRequestHelper", "httpGetStr::" + url + " tag:" + tag);
        addRequestWithTag(request, tag);
    }

    /**
     * http get请求封装
     * @param url
     * @param typeReference
     * @param params
     * @param headers
     * @param listener
     * @param tag
     * @param shouldCache
     * @param <E>
     */
    public<E> void httpGetByType(String url,
                                 TypeReference<E> typeReference,
                                 Map<String, String> params,
                                 final Map<String, String> headers,
                                 final TypedResponseListener<E> listener,
                                 String tag, boolean shouldCache) {
        // Method 0 is Volley's GET. This constructor takes a TypeReference, so generic targets
        // such as lists can be parsed. It takes only success and error listeners, so the
        // listener's onCache and onNotModify never fire on this path.
        JsonRequest<E> request = new JsonRequest<E>(0, url, typeReference, new Response.Listener<E>() {
            @Override
            public void onResponse(E response) {
                listener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(error);
            }
        });
        // Params are applied only through setParams here, since this constructor takes no params
        // argument.
        if (params != null) {
            request.setParams(params);
        }
        // Only setShouldCache follows shouldCache here; setNeedCacheFirst is not called.
        request.setShouldCache(shouldCache);
        // Caller headers go through setHeaders; otherwise the app defaults are used.
        if (headers != null) {
            request.setHeaders(headers);
        } else {
            request.setHeaders(AppUtils.getRequestHeaders(BaseApplication.currentApplication()));
        }
        addRequestWithTag(request, tag);
    }

    /**
     * GET请求
     * @param url
     * @param returnClass
     * @param params
     * @param headers
     * @param listener
     * @param tag
     * @param shouldCache
     * @param <E>
     */
    public<E> void httpGet(String url,
                           final Class<E> returnClass,
                           Map<String, String> params,
                           final Map<String, String> headers,
                           final TypedResponseListener<E> listener,
                           String tag, boolean shouldCache) {
        // Logs "httpGet::", and then httpRequestWithPolicy logs "httpGetStr::", so one call
        // produces two log lines.
        Logger.info("HttpRequestHelper", "httpGet::" + url);
        // 0 is Volley's GET. With a null policy the call ends in httpRequestWithPolicy(0, ...,
        // null).
        httpRequest(0, url, returnClass, params, headers, listener, tag, shouldCache);
    }

    /**
     * GET请求
     * @param url
     * @param returnClass
     * @param params
     * @param headers
     * @param listener
     * @param tag
     * @param shouldCache
     * @param policy
     * @param <E>
     */
    public<E> void httpGetWithPolicy(String url,
                           final Class<E> returnClass,
                           Map<String, String> params,
                           final Map<String, String> headers,
                           final TypedResponseListener<E> listener,
                           String tag, boolean shouldCache, RetryPolicy policy) {
        Logger.info("HttpRequestHelper", "httpGet::" + url);
        // Same GET path, but the caller's retry policy is passed on.
        httpRequestWithPolicy(0, url, returnClass, params, headers, listener, tag, shouldCache, policy);
    }

    /**
     * POST请求
     * @param url
     * @param returnClass
     * @param params
     * @param headers
     * @param listener
     * @param tag
     * @param shouldCache
     * @param <E>
     */
    public<E> void httpPost(String url,
                            final Class<E> returnClass,
                            Map<String, String> params,
                            final Map<String, String> headers,
                            final TypedResponseListener<E> listener,
                            String tag, boolean shouldCache) {
        Logger.info("HttpRequestHelper", "httpPost::" + url);
        // 1 is Volley's POST; the call goes through httpRequest with a null policy.
        httpRequest(1, url, returnClass, params, headers, listener, tag, shouldCache);
    }

    /**
     * 字符串方式请求服务器
     * @param method
     * @param url
     * @param params
     * @param headers
     * @param listener
     * @param tag
     * @param shouldCache
     * @param policy
     */
    public void httpRequestString(int method , String url, Map<String, String> params,
                                       Map<String, String> headers, final StringResponseListener listener,
                                       String tag, boolean shouldCache, RetryPolicy policy) {
        Logger.info("HttpRequestHelper", "httpGetStr::" + url);
        // StringRequest delivers the body as text and forwards all four callbacks, including cache
        // and not-modified, to the listener, which is used here as a raw type.
        StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onResponse(response);
            }
        }, new BaseRequest.CacheListener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onCache(response);
            }
        }, new BaseRequest.NotModifiedListener() {
            @Override
            public void onNotModify() {
                listener.onNotModify();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(error);
            }
        });
        // Unlike the JSON variants, non-null caller headers are set through setHeaders here rather than
        // passed to the constructor.
        if (headers != null) {
            request.setHeaders(headers);
        } else {
            request.setHeaders(AppUtils.getRequestHeaders(BaseApplication.currentApplication()));
        }
        // Caching on enables both cache-first and caching; off disables both.
        if (shouldCache) {
            request.setNeedCacheFirst(true);
            request.setShouldCache(true);
        } else {
            request.setNeedCacheFirst(false);
            request.setShouldCache(false);
        }
        if (params != null) {
            request.setParams(params);
        }
        if (policy != null) {
            request.setRetryPolicy(policy);
        }
        // Headers, cache flags, params and policy are all applied before the request is queued.
        addRequestWithTag(request, tag);
    }

    /**
     * 初始化RequestQueue
     * @param context
     */
    public void init(Context context) {
        // Volley.newRequestQueue creates and starts the queue with OkHttp3Stack as its transport.
        // Calling init again replaces the field, after which cancelAll, stop and the cache helpers
        // reach only the new queue.
        requestQueue = Volley.newRequestQueue(context, new OkHttp3Stack());
    }

    /**
     * 判断是否有缓存
     * @param cacheKey
     * @return boolean
     */
    public boolean hasCache(String cacheKey) {
        // Same null chain as getCachedBytes, answered with false.
        if (requestQueue == null) {
            return false;
        }
        Cache cache = requestQueue.getCache();
        if (cache == null) {
            return false;
        }
        Cache.Entry entry = cache.get(cacheKey);
        // Unlike getCachedBytes, an entry whose data is null counts as no cache.
        if (entry == null || entry.data == null) {
            return false;
        }
        // True means an entry with data exists; expiry is not checked, so a stale entry still
        // counts.
        return true;
    }

    /**
     * 字节传输方式
     * @param method
     * @param url
     * @param params
     * @param headers
     * @param tag
     * @param policy
     * @param shouldCache
     * @param listener
     */
    public void httpRequestBean(int method, final String url, Map<String, String> params,
                                final Map<String, String> headers, String tag, RetryPolicy policy, boolean shouldCache,
                                final BeanResponseListener listener) {
        // BinaryRequest wraps the body in BinaryRequest.BinaryResponse and forwards success,
        // cache, not-modified and error to the BeanResponseListener.
        BinaryRequest request = new BinaryRequest(method, url, new Response.Listener<BinaryRequest.BinaryResponse>() {
            @Override
            public void onResponse(BinaryRequest.BinaryResponse response) {
                listener.onResponse(response);
            }
        }, new BaseRequest.CacheListener<BinaryRequest.BinaryResponse>() {
            @Override
            public void onResponse(BinaryRequest.BinaryResponse response) {
                listener.onCache(response);
            }
        }, new BaseRequest.NotModifiedListener() {
            @Override
            public void onNotModify() {
                listener.onNotModify();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(error);
            }
        });
        if (params != null) {
            request.setParams(params);
        }
        // Caller headers go through setHeaders; otherwise the app-wide defaults are used.
        if (headers != null) {
            request.setHeaders(headers);
        } else {
            request.setHeaders(AppUtils.getRequestHeaders(BaseApplication.currentApplication()));
        }
        if (policy != null) {
            request.setRetryPolicy(policy);
        }
        // Only setShouldCache follows shouldCache; setNeedCacheFirst is not called here.
        request.setShouldCache(shouldCache);
        addRequestWithTag(request, tag);
    }

    /**
     * http request
     * @param method
     * @param url
     * @param params
     * @param typeReference
     * @param listener
     * @param tag
     * @param shouldCache
     * @param <E>
     */
    public<E> void httpRequestByType(int method, String url, Map params, TypeReference<E> typeReference,
                                     final TypedResponseListener<E> listener, String tag, boolean shouldCache) {
        // There is no headers parameter: the app-wide defaults are always set, and params is a raw
        // Map passed straight to setParams. Only success and error are forwarded, so onCache and
        // onNotModify never fire.
        JsonRequest<E> request = new JsonRequest<E>(method, url, typeReference, new Response.Listener<E>() {
            @Override
            public void onResponse(E response) {
                listener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(error);
            }
        });
        if (params != null) {
            request.setParams(params);
        }
        request.setShouldCache(shouldCache);
        request.setHeaders(AppUtils.getRequestHeaders(BaseApplication.currentApplication()));
        addRequestWithTag(request, tag);
    }

    /**
     * 以原始方式请求服务器
     * @param method
     * @param url
     * @param params
     * @param headers
     * @param policy
     * @param listener
     * @param tag
     */
    public void httpRequestRaw(int method, String url, Map<String, String> params, final Map<String, String> headers,
                            RetryPolicy policy,
                            final HeaderResponseListener<NetworkResponse> listener,
                               String tag) {
        // Inside the request's own body "listener" names the request's field.
        final HeaderResponseListener<NetworkResponse> partsListener = listener;
        // The response arrives as the unparsed NetworkResponse, with status, headers and bytes,
        // and errors go to listener.onErrorResponse.
        MultipartRequest request = new MultipartRequest(method, url, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                listener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(error);
            }
        }) {
            // The listener's getHeaders supplies the file parts. It is called with this request
            // each time MultipartRequest asks for them.
            @Override
            public Map<String, MultipartRequest.FilePart> getFileParts() {
                return partsListener.getHeaders(this);
            }
        };
        if (params != null) {
            request.setParams(params);
        }
        if (headers != null) {
            request.setHeaders(headers);
        } else {
            request.setHeaders(AppUtils.getRequestHeaders(BaseApplication.currentApplication()));
        }
        if (policy != null) {
            request.setRetryPolicy(policy);
        }
        // No cache flags are set here, so caching follows the request's own defaults.
        addRequestWithTag(request, tag);
    }
}
