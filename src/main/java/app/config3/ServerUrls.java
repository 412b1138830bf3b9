/*
 * Holds the base URLs of the app's servers as mutable static strings. The static block runs
 * ServerHosts.applySetting after the field initializers, since Java runs them in textual order, so
 * any field it assigns replaces the defaults above.
 */
package app.config3;

public class ServerUrls {
    public static String apiHost = "https://api.scoreboard.example";

    public static String articleHost = "https://article.scoreboard.example";

    public static String matchHost = "https://match.scoreboard.example";

    public static String feedHost = "https://feed.scoreboard.example";

    public static String notifyHost = "https://n.scoreboard.example";

    public static String payHost = "https://pay.scoreboard.example";

    public static String mobileHost = "https://m.scoreboard.example";

    public static String kwasHost = "https://kwas.scoreboard.example";

    public static String sportDataHost = "https://sport-data.scoreboard.example";
    public static String sportDataV2Host = "https://sportdata-v2.scoreboard.example";
    public static String activityHost = "https://activity.scoreboard.example";

    public static String searchHost = "https://search.scoreboard.example";

    /**
     * statHost alone keeps a trailing slash.
     */
    public static String statHost = "https://stat.scoreboard.example/";

    static {
        ServerHosts.applySetting();
    }
}
