/*
 * Lets Volley send its requests through OkHttp. The one client built in the constructor has
 * 15-second connect and read timeouts, a DNS resolver that can pin hosts during an upgrade, an
 * interceptor that reports failed responses as an analytics event, the platform hostname check and
 * a TLS socket factory. performRequest turns each Volley request into an OkHttp request (URL,
 * headers, method and body), runs it synchronously and turns the reply into an Apache HttpResponse
 * whose entity streams the OkHttp body. HttpSignUtil's signature is fetched first when it is
 * missing and is added as headers.
 */
package com.quaderel.news.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quaderel.news.BaseApplication;
import com.android.volley.Request;
import com.android.volley.AuthFailureError;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dns;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import app.config3.AppState;
import app.config3.ServerHosts;
import com.android.volley.toolbox.HttpStack;
import app.network.AbstractBulkMultipartRequest;

public class OkHttp3Stack implements HttpStack {

    /**
     * Shared by every request, so its connection pool and settings are reused.
     */
    public final OkHttpClient client;

    public OkHttp3Stack() {
        final X509TrustManager trustManager = defaultTrustManager();
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .dns(new DnsResolver())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(@NonNull Chain chain) throws IOException {
                        Response response = chain.proceed(chain.request());
                        // isSuccessful covers only 2xx codes, so 304 Not Modified, the normal
                        // reply to cache revalidation, is left out of error reports.
                        if (!response.isSuccessful() && response.code() != 304) {
                            new AppsFlyerEventBuilder().put("http_url", response.request().toString())
                                    .put("http_status", response.code())
                                    .put("http_message", response.message())
                                    .trackEvent("af_http_request_error");
                        }
                        return response;
                    }
                })
                .hostnameVerifier((hostname, session) -> verifyHostname(hostname, session))
                .sslSocketFactory(createSocketFactory(), trustManager != null ? trustManager : new TrustAllManager())
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Uses the platform's default verifier, which checks the host name against the session's
     * certificate.
     */
    public static boolean verifyHostname(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    public SSLSocketFactory createSocketFactory() {
        SSLSocketFactory sslSocketFactory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // 使用系统默认的证书校验
            sslContext.init(null, null, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when the TLS context cannot be created; the exception is only printed.
        return sslSocketFactory;
    }

    public X509TrustManager defaultTrustManager() {
        X509TrustManager defaultTrustManager = null;
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore loads the system's default trusted certificates. The first X509
            // manager found is returned, or null if none is found or setup fails.
            trustManagerFactory.init((KeyStore) null);
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    defaultTrustManager = (X509TrustManager) trustManager;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultTrustManager;
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        // The Volley entry point, which always allows one synchronous signature fetch before
        // sending.
        return executeRequest(request, additionalHeaders, true);
    }

    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders, boolean reloadSign) throws IOException, AuthFailureError {
        // A failed signature fetch is only printed, and the request still goes out with whatever
        // buildSignHeaders returns.
        if (reloadSign && HttpSignUtil.isSignMissing()) {
            try {
                HttpSignUtil.requestSignSync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        okhttp3.Request.Builder okHttpRequestBuilder = new okhttp3.Request.Builder();
        String url = AppUtils.normalizeUrl(request.getUrl());
        HttpUrl httpUrl = HttpUrl.parse(url);
        // Sign headers are derived from the parsed URL, so they match the address actually
        // requested after normalizeUrl.
        Map<String, String> stringStringMap = HttpSignUtil.buildSignHeaders(httpUrl);
        okHttpRequestBuilder.url(httpUrl);
        Map<String, String> headers = request.getHeaders();

        // Headers are added in a fixed order: Language, then the request's own headers, then the
        // sign headers, then Volley's additional headers such as cache validators.
        AppUtils.addHeader(okHttpRequestBuilder, "Language", LanguageUtils.getLanguageCode(BaseApplication.currentApplication()));

        if (headers != null) {
            Set<String> keySet = headers.keySet();
            for (String headerName : keySet) {
                AppUtils.addHeader(okHttpRequestBuilder, headerName, headers.get(headerName));
            }
        }
        if (stringStringMap != null) {
            Set<String> keySet = stringStringMap.keySet();
            for (String headerName : keySet) {
                AppUtils.addHeader(okHttpRequestBuilder, headerName, stringStringMap.get(headerName));
            }
        }
        if (additionalHeaders != null) {
            Set<String> keySet = additionalHeaders.keySet();
            for (String headerName : keySet) {
                AppUtils.addHeader(okHttpRequestBuilder, headerName, additionalHeaders.get(headerName));
            }
        }

        applyMethod(okHttpRequestBuilder, request);

        okhttp3.Request okhttp3Request = okHttpRequestBuilder.build();
        // execute blocks the calling thread, which is what Volley expects of a stack; network
        // failures surface as IOException.
        Response response = client.newCall(okhttp3Request).execute();
        Headers responseHeaders = response.headers();
        StatusLine responseStatus = new BasicStatusLine(toProtocolVersion(response.protocol()), response.code(), response.message());
        BasicHttpResponse result = new BasicHttpResponse(responseStatus);
        // The entity wraps the live body stream, so the response stays open until Volley reads the
        // content.
        result.setEntity(toHttpEntity(response));

        for (int i = 0, size = responseHeaders.size(); i < size; i++) {
            String name = responseHeaders.name(i);
            String value = responseHeaders.value(i);
            if (name != null) {
                result.addHeader(new BasicHeader(name, value));
            }
        }

        return result;
    }

    public static HttpEntity toHttpEntity(Response response) throws IOException {
        BasicHttpEntity entity = new BasicHttpEntity();
        ResponseBody body = response.body();

        // Content length is -1 when the server did not state it.
        entity.setContent(body.byteStream());
        entity.setContentLength(body.contentLength());
        entity.setContentEncoding(response.header("Content-Encoding"));

        if (body.contentType() != null) {
            // Only the top-level type is kept: application/json; charset=utf-8 becomes
            // application.
            entity.setContentType(body.contentType().type());
        }
        return entity;
    }

    public static ProtocolVersion toProtocolVersion(Protocol protocol) {
        // SPDY_3 is reported as SPDY 3.1, and any protocol not listed throws IllegalAccessError.
        switch (protocol) {
            case HTTP_1_0:
                return new ProtocolVersion("HTTP", 1, 0);
            case HTTP_1_1:
                return new ProtocolVersion("HTTP", 1, 1);
            case SPDY_3:
                return new ProtocolVersion("SPDY", 3, 1);
            case HTTP_2:
                return new ProtocolVersion("HTTP", 2, 0);
            default:
                throw new IllegalAccessError("Unkwown protocol");
        }
    }

    public static void applyMethod(@NonNull okhttp3.Request.Builder request, Request<?> volleyRequest) throws IOException, AuthFailureError {
        switch (volleyRequest.getMethod()) {
            case Request.Method.POST: {
                // Multipart uploads get a form-data body built from their files and fields; every
                // other POST sends the raw Volley body.
                if (volleyRequest instanceof AbstractBulkMultipartRequest) {
                    AbstractBulkMultipartRequest mpr = (AbstractBulkMultipartRequest) volleyRequest;
                    request.post(buildMultipartBody(mpr));
                } else {
                    request.post(buildRequestBody(volleyRequest));
                }
                break;
            }
            case Request.Method.PUT: {
                request.put(buildRequestBody(volleyRequest));
                break;
            }
            case Request.Method.DELETE:
                request.delete();
                break;

            case Request.Method.GET:
                request.get();
                break;

            case Request.Method.HEAD:
                request.head();
                break;

            case Request.Method.PATCH:
                request.patch(buildRequestBody(volleyRequest));
                break;

            case Request.Method.OPTIONS:
                // OPTIONS and TRACE are sent without a body.
                request.method("OPTIONS", null);
                break;

            case Request.Method.TRACE:
                request.method("TRACE", null);
                break;
            // Sends a POST only when a legacy body exists; otherwise the builder keeps OkHttp's
            // default GET.
            case Request.Method.DEPRECATED_GET_OR_POST: {
                byte[] postBody = volleyRequest.getPostBody();
                if (postBody != null) {
                    request.post(RequestBody.create(MediaType.parse(volleyRequest.getPostBodyContentType()), postBody));
                }
                break;
            }
            default:
                throw new IllegalStateException("Unknown method type.");
        }
    }

    public static RequestBody buildRequestBody(Request volleyRequest) throws AuthFailureError {
        byte[] postBody = null;
        try {
            // An OutOfMemoryError while building the body is logged, and the request falls through
            // to an empty body.
            postBody = volleyRequest.getBody();
        } catch (OutOfMemoryError error) {
            Logger.info("OkHttp3Stack", error.getMessage());
        }
        // OkHttp requires a body for POST, PUT and PATCH, so a null body becomes an empty one with
        // the declared content type.
        if (postBody == null) {
            return RequestBody.create(MediaType.parse(volleyRequest.getBodyContentType()), "");
        }
        return RequestBody.create(MediaType.parse(volleyRequest.getBodyContentType()), postBody);
    }

    public static RequestBody buildMultipartBody(AbstractBulkMultipartRequest<?> request) throws AuthFailureError {

        List<AbstractBulkMultipartRequest.FileEntry> fileEntries = request.getFileEntries();
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // File parts come first, and each is streamed from its path on disk when the request is
        // written.
        for (AbstractBulkMultipartRequest.FileEntry fileEntry : fileEntries) {
            bodyBuilder.addFormDataPart(fileEntry.name, fileEntry.fileName, RequestBody.create(MediaType.parse(fileEntry.mimeType), new File(fileEntry.path)));
        }
        String key;
        AbstractBulkMultipartRequest.FormKey formKey;
        Map<String, AbstractBulkMultipartRequest.FormKey> formKeys = request.getFormKeys();
        if (formKeys != null && !formKeys.isEmpty()) {
            Set<String> keys = formKeys.keySet();

            for (Iterator<String> iterator = keys.iterator(); iterator.hasNext(); ) {
                key = iterator.next();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                formKey = formKeys.get(key);
                // Entries with an empty key or no name are skipped, and the name is sent as the
                // field value.
                if (formKey == null || TextUtils.isEmpty(formKey.name)) continue;
                bodyBuilder.addFormDataPart(key, formKey.name);
            }

        }
        byte[] bytes = request.getBody();
        if (bytes != null) {
            // Any raw body is appended last, as a part with no headers of its own.
            bodyBuilder.addPart(RequestBody.create(MediaType.parse(request.getBodyContentType()), bytes));
        }
        return bodyBuilder.build();
    }

    /**
     * An inner class, so each instance belongs to an OkHttp3Stack.
     */
    public class DnsResolver implements Dns {
        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            if (hostname == null) {
                throw new UnknownHostException("hostname == null");
            }

            // During an upgrade, a host with an address in AppState.stringCache resolves to that
            // one address with no system lookup, since getByName on an IP literal only parses it.
            if (AppState.upgradeInProgress) {
                String ip = AppState.stringCache.get(hostname);
                if (!TextUtils.isEmpty(ip)) {
                    List<InetAddress> resultList = new ArrayList<>();
                    resultList.add(InetAddress.getByName(ip));
                    Logger.debug("OkHttp3Stack", "DNS_DOMAIN_IP:" + hostname +"   "+ip);
                    return resultList;
                } else if ("service.example".equals(hostname)) {
                    List<InetAddress> resultList = new ArrayList<>();
                    resultList.add(InetAddress.getByName(ServerHosts.fixedAddress("203.0.113.10")));
                    Logger.debug("OkHttp3Stack", "DNS_DOMAIN_IP:" + hostname);
                    return resultList;
                }
            }
            // Otherwise the system resolver returns every address for the host, and a failed
            // lookup throws UnknownHostException.
            return Arrays.asList(InetAddress.getAllByName(hostname));
        }
    }
}
