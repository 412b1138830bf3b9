package com.quaderel.news.config;

import app.config3.ServerUrls;

/**
 * Hosts of the API for the background service and the web screens. The host fields may be
 * replaced in debug builds (ApplicationInit reads them from the preferences); the URL fields are
 * taken from ServerUrls when the class loads.
 */
public class ApiUrls {
    public static String apiHost = ServerUrls.apiHost;
    public static String newsHost = ServerUrls.articleHost;
    public static String newsHostSecondary = ServerUrls.articleHost;
    public static String matchHost = ServerUrls.matchHost;
    public static String dataHost = ServerUrls.sportDataHost;
    public static String userHost = ServerUrls.feedHost;
    public static String statHost = ServerUrls.statHost;
    public static String chatHost = ServerUrls.apiHost;

    public static String API_URL = ServerUrls.apiHost;
    public static String BASE_URL = ServerUrls.apiHost;
    public static String SERVICE_URL = ServerUrls.feedHost;
    public static String VIDEO_API_URL = ServerUrls.articleHost;
    public static String TRACE_URL = ServerUrls.apiHost;
    /** Ends with a slash: callers append "tweet?ids=". */
    public static String TWEET_API_URL = ServerUrls.articleHost + "/app/";
    /** The Origin header web pages of the app get. */
    public static String origin = ServerUrls.mobileHost;
}
