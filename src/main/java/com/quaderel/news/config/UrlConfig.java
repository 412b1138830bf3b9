package com.quaderel.news.config;

import app.config3.ServerUrls;

/** The API host as the match data screens name it, taken from ServerUrls when the class loads. */
public class UrlConfig {
    public static String BASE_URL = ServerUrls.apiHost;
}
