/*
 * Supplies the shared IM client: getIMClient reuses the instance whenever IMClient.isInstanced()
 * is true, and otherwise createIMClient builds a configuration from ApiConfig.apiHost and the
 * stored user and passes it to IMClient.getDefaultInstance with the application context.
 */
package com.quaderel.news.util;

import android.content.Context;

import com.quaderel.news.entity.UserEntity;
import com.ralvador.library.im.sdk.IMClient;
import com.ralvador.library.im.sdk.config.IMClientConfig;

import com.quaderel.news.config.ApiConfig;

import app.config3.ServerHosts;

/**
 * IMClient实例化帮助类
 */
public class IMClientFactory {

    public static IMClient getIMClient(Context context) {
        if (IMClient.isInstanced()) {
            return IMClient.getDefaultInstance();
        }

        return createIMClient(context);
    }

    public static IMClient createIMClient(Context context) {
        int port;
        String host;

        // Environments are picked by substring in the order test, dev, beta, so a host containing
        // both "test" and "dev" gets the test address; anything else gets the production host on
        // port 8787.
        if (ApiConfig.apiHost.contains("test")) { // test环境
            host = ServerHosts.fixedAddress("203.0.113.10");
            port = 8911;
        } else if (ApiConfig.apiHost.contains("dev")) { // dev环境
            host = ServerHosts.fixedAddress("203.0.113.11");
            port = 8901;
        } else if (ApiConfig.apiHost.contains("beta")) { // beta环境
            host = "beta-auth-im.matchcenter.example";
            port = 8787;
        } else { // 正式环境
            host = "auth-im.matchcenter.example";
            port = 8787;
        }

        UserEntity userEntity = AppUtils.getCurrentUser(context.getApplicationContext());
        // uid stays 0 when AppUtils.isUserValid rejects the current user; otherwise the id is cast
        // to int.
        int uid = 0;
        if (AppUtils.isUserValid(userEntity)){
            uid = (int) userEntity.getId();
        }

        String uuid = "";
        // uuid prefers the stored user id when positive, so 42 gives "42"; zero or negative falls
        // back to the device id.
        int cacheUid = AppUtils.getStoredUserId(context);
        if(cacheUid <=0 ){
            uuid = AppUtils.getDeviceId(context);
        }else {
            uuid = String.valueOf(cacheUid);
        }

        IMClientConfig clientConfig = new IMClientConfig.Builder()
                .appId(1001) // Android应用的App Id 固定值
                .host(host)
                .port(port)
                .timeout(10000)
                .uid(uid)
                .version(4)
                .type(0)
                .userAgent(AppSharePreferences.getUserAgent64(context.getApplicationContext()))
                .debug(false)
                .uuid(uuid)
                .builder();

        return IMClient.getDefaultInstance(context.getApplicationContext(), clientConfig);
    }

}
