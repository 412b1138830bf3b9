package app.ads;

public class ApiConfig {
    /**
     * Evaluated once, at class load. If initCaller is still null then, the fallback host is kept.
     */
    public static String apiBase = "https://ap."+AdsSdk.getApiHost()+"/";
    public static String staticApiBase = "https://ap-static.newsportal.example/ap-api/default/";
    public static String dabBase = "https://dab."+AdsSdk.getApiHost()+"/";
    public static String customBase = null;
}
