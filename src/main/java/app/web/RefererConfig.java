package app.web;

import app.config3.ServerUrls;

/** The Referer the app sends with an article request: this prefix and the list the article came from. */
public class RefererConfig {
    public static final String prefix = ServerUrls.mobileHost + "/app/";
}
