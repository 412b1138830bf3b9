package com.quaderel.news.config;

import app.config3.ServerUrls;

/**
 * Hosts of the API as the older screens name them. Taken from ServerUrls when the class loads,
 * so they follow its hosts (and the setting that points them at another server).
 */
public class ApiConfig {
    public static String BASE_URL = ServerUrls.apiHost;
    public static String baseUrl = ServerUrls.apiHost;
    public static String API_IP = ServerUrls.apiHost;
    public static String API_URL = ServerUrls.apiHost;
    public static String apiHost = ServerUrls.apiHost;
    public static String HOST = ServerUrls.apiHost;
    /** The Origin header web pages of the app get. */
    public static String origin = ServerUrls.mobileHost;
    /** Feed and follow paths live on the feed host. */
    public static String FEED_API_URL = ServerUrls.feedHost + "/";
    public static String FOLLOW_API_URL = ServerUrls.feedHost;
    public static String SOCIAL_URL = ServerUrls.feedHost;
    public static String USER_BASE_URL = ServerUrls.feedHost;
    public static String channelBaseUrl = ServerUrls.feedHost;
    /** Ends with a slash, like ServerUrls.statHost. */
    public static String webUrl = ServerUrls.statHost;
}
