/*
 * Obtains a signing token from the API, keeps it in preferences and AppState.pushToken, and builds
 * signed headers for requests to matching hosts. requestSign sends apiHost plus "/version/sign"
 * with the app's request headers, either blocking or queued; parseSignResponse reads the "sign"
 * JSON field and saveSign stores its normalized form. getSign reads preferences only while the
 * static sign field is empty, and saveSign does not write that field. buildSignHeaders uses the
 * stored token only as a gate: its "sign" header is a fresh HMAC-SHA256 from createHmacSignature,
 * not the token.
 */
package com.quaderel.news.util;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.quaderel.news.BaseApplication;

import com.quaderel.news.config.ApiConfig;
import app.config3.AppState;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpSignUtil {
    private static final String LOG_TAG = "HttpSignUtil";
    /**
     * Public and static, so once any code sets it, getSign returns it without reading preferences
     * again.
     */
    public static String sign;

    /**
     * 创建请求签名
     */
    public static String createHmacSignature(String path, String deviceId, String secret, String appKey, String currentTime) {
        String encodedPassword = "";
        try {
            // The message joins deviceId, path, appKey, currentTime and secret with no separators,
            // and the HMAC key is the appKey parameter's bytes in the platform default charset.
            String stringToEncode = deviceId + path + appKey + currentTime + secret;
            Mac mac = Mac.getInstance("HmacSHA256");
            SecretKeySpec secretKeySpec = new SecretKeySpec(appKey.getBytes(), "HmacSHA256");
            mac.init(secretKeySpec);
            byte[] sign = mac.doFinal(stringToEncode .getBytes());
            // A 32-byte HMAC-SHA256 digest encodes to 44 Base64 characters; Base64.DEFAULT adds a
            // trailing newline, which the loop below strips so the value can go in a header.
            encodedPassword = Base64.encodeToString(sign, Base64.DEFAULT);

            if (!TextUtils.isEmpty(encodedPassword)) {
                StringBuffer buffer = new StringBuffer();
                int length = encodedPassword.length();
                for (int i = 0; i < length; i++) {
                    char curChar = encodedPassword.charAt(i);
                    if (curChar == '\n' || curChar == '\r') {
                        continue;
                    }
                    buffer.append(encodedPassword.subSequence(i, i + 1));
                }

                Logger.debug(LOG_TAG, buffer.toString());
                return buffer.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached after an exception, for example from an empty key, in which case the empty
        // string is returned.
        return encodedPassword;
    }

    /**
     * 是否需要签名
     */
    public static boolean isSignedHost(HttpUrl httpUrl) {
        if (httpUrl == null) {
            return false;
        }
        String host = httpUrl.host();
        if (!TextUtils.isEmpty(host)) {
            // matches() must cover the whole host, so the host has to end with one of the four
            // names; the dots are unescaped and match any character, and api.scoreboard.example
            // matches while scoreboard.example.org does not.
            Pattern pattern = Pattern.compile(".*(sportsnews.example|sportsfeed.example|matchcenter.example|scoreboard.example)");
            Matcher matcher = pattern.matcher(host);
            return matcher.matches();
        }

        return false;
    }

    /**
     * 获取同步sign
     */
    public static boolean requestSignSync() {
        // Blocks the calling thread on the network call and returns true only if a sign was parsed
        // and saved.
        return requestSign(true);
    }

    /**
     * 解析上次保存在本地的sign
     */
    public static String getSign() {
        if (TextUtils.isEmpty(sign)) {
            sign = AppSharePreferences.getHttpSign(BaseApplication.currentApplication());
        }
        return sign;
    }

    /**
     * 请求签名过程
     */
    public static boolean requestSign(boolean isSync) {
        // A new client is built on every call; connect, read and write each time out after 3000
        // ms.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(3000, TimeUnit.MILLISECONDS);
        builder.readTimeout(3000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(3000, TimeUnit.MILLISECONDS);
        Request.Builder requestBuilder = new Request.Builder();
        String url = ApiConfig.apiHost + "/version/sign";
        HttpUrl httpUrl = HttpUrl.parse(url);
        requestBuilder.url(httpUrl);
        // A null header map sends the request without the app headers.
        Map<String, String> headers = AppUtils.getRequestHeaders(BaseApplication.currentApplication());
        if (headers != null) {
            Set<String> keys = headers.keySet();
            Iterator iterator = keys.iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                AppUtils.addHeader(requestBuilder, key, headers.get(key));
            }
        }
        Request request = requestBuilder.build();
        OkHttpClient okHttpClient = builder.build();
        Call call = okHttpClient.newCall(request);
        boolean success = false;
        try {
            if (!isSync) {
                // 异步请求
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        Logger.debug(LOG_TAG, "request Async onFailure");
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        Logger.debug(LOG_TAG, "request Async onResponse");
                        applySignResponse(response);
                        response.close();
                    }
                });
                // Here true only means the call was queued; the response is handled later on an
                // OkHttp thread by applySignResponse.
                success = true;
            } else {
                // 同步请求
                Response response = call.execute();
                Logger.debug(LOG_TAG, "request Sync onResponse:" + response.code());
                // Only a 2xx response is parsed; an IOException from execute is caught below and
                // gives false.
                if (response.isSuccessful()) {
                    success = parseSignResponse(response);
                }
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return success;
    }

    /**
     * 解析得到sign
     */
    public static boolean parseSignResponse(Response response) {
        try {
            if (response != null && response.isSuccessful()) {
                ResponseBody body = response.body();
                if (body == null) {
                    return false;
                }
                // body.string() consumes the whole body; a body that does not parse to a JSON
                // object ends in an exception caught below and gives false.
                JSONObject jsonObject = JSON.parseObject(body.string());
                String sign = jsonObject.getString("sign");
                // A missing or empty "sign" field returns false and leaves stored state untouched;
                // exceptions from saveSign are caught too.
                if (!TextUtils.isEmpty(sign)) {
                    saveSign(sign);
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 判断sign是否真实存在
     *
     * @return true:不存在 false:存在
     */
    public static boolean isSignMissing() {
        return TextUtils.isEmpty(getSign());
    }

    /**
     * 解析成功后写入本地
     */
    public static void saveSign(String sign) throws Exception {
        String authorization = AppUtils.normalizeSign(sign);
        AppState.pushToken = authorization;
        AppSharePreferences.setHttpSign(BaseApplication.currentApplication(), authorization);
    }

    /**
     * 根据url构造请求签名
     *
     * @return 请求头
     */
    public static Map<String, String> buildSignHeaders(HttpUrl httpUrl) {
        // 1.有sign
        if (isSignMissing()) {
            return null;
        } else {
            // 2.是否目标域名
            if (!isSignedHost(httpUrl)) {
                return null;
            }
        }

        // A null httpUrl never gets here, since isSignedHost returns false for null.
        if (httpUrl.url() == null) {
            return null;
        }

        // 3.有url
        String path = httpUrl.url().getPath();
        // java.net.URL.getPath() excludes the query, so query parameters are not signed; an empty
        // secret key yields no headers at all.
        String appKey = AppUtils.getSecretKey();
        if (TextUtils.isEmpty(appKey)) {
            return null;
        }
        String deviceId = AppUtils.getDeviceId(BaseApplication.currentApplication());
        // Unix time in whole seconds, both signed and sent in the time header; 12345678 ms gives
        // "12345".
        String currentTime = String.valueOf(System.currentTimeMillis() / 1000);
        // The secret key fills the secret argument, which is appended to the message, while the
        // fixed api-key value fills the appKey argument and so becomes the HMAC key.
        String signature = HttpSignUtil.createHmacSignature(path, deviceId, appKey, "matchcenter.example", currentTime);

        Map<String, String> headers = new HashMap<>();
        headers.put("api-key", "matchcenter.example");
        headers.put("time", currentTime);
        headers.put("sign", signature);

        return headers;
    }

    /**
     * Callback entry for queued sign requests; it behaves exactly like parseSignResponse.
     */
    public static boolean applySignResponse(Response response) {
        return parseSignResponse(response);
    }
}
