package com.quaderel.news.config;

import app.config3.ServerUrls;

/** The API host as the account and group screens name it, taken from ServerUrls when the class loads. */
public class ApiConstants {
    public static String BASE_URL = ServerUrls.apiHost;
}
