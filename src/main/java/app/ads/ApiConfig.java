package app.ads;

import app.config3.ServerHosts;

import java.net.URI;

public class ApiConfig {
    /**
     * Evaluated once, at class load. If initCaller is still null then, the fallback host is kept.
     */
    public static String apiBase = "https://ap."+AdsSdk.getApiHost()+"/";
    /** Host of the ad tracking endpoints, without a trailing slash. */
    public static String baseUrl = "https://ap." + AdsSdk.getApiHost();
    public static String staticApiBase = "https://ap-static.newsportal.example/ap-api/default/";
    public static String dabBase = "https://dab."+AdsSdk.getApiHost()+"/";
    public static String customBase = null;

    static {
        // With the server setting (see ServerHosts) the ad hosts are reached on that server, under
        // a path named by the first label of each host, e.g. https://ap.<host>/plat/v4 at
        // <server>/ap/plat/v4.
        String base = System.getProperty(ServerHosts.SETTING);
        if (base != null && !base.isEmpty()) {
            apiBase = onServer(base, apiBase);
            baseUrl = onServer(base, baseUrl);
            staticApiBase = onServer(base, staticApiBase);
            dabBase = onServer(base, dabBase);
        }
    }

    static String onServer(String base, String url) {
        URI uri = URI.create(url);
        if (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        return base + "/" + uri.getHost().split("\\.")[0] + uri.getRawPath();
    }
}
