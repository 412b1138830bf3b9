package app.config3;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URI;

/**
 * Points every host of ServerUrls at one server, by the setting "app.server" (a system property
 * holding a base URL such as http://127.0.0.1:4711, set by the start command for the server
 * stand-in). Each host is then reached under a path named by the first label of its host name:
 * apiHost under /api, feedHost under /feed, statHost under /stat/ (it keeps its slash).
 */
public class ServerHosts {
    public static final String SETTING = "app.server";

    /** Runs when ServerUrls loads; without the setting the given hosts stay. */
    static void applySetting() {
        String base = System.getProperty(SETTING);
        if (base != null && !base.isEmpty()) {
            pointAt(base);
        }
    }

    public static void pointAt(String base) {
        if (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        for (Field f : ServerUrls.class.getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) || f.getType() != String.class) continue;
            try {
                String url = (String) f.get(null);
                String label = URI.create(url).getHost().split("\\.")[0];
                f.set(null, base + "/" + label + (url.endsWith("/") ? "/" : ""));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The setting for the fixed addresses the code names (test hosts, a DNS fallback). */
    public static final String FIXED_ADDRESS_SETTING = "app.fixed.address";

    /**
     * The address a fixed IP named in the code is reached at: the setting "app.fixed.address",
     * by default this machine (127.0.0.1). The named IP itself is never called.
     */
    public static String fixedAddress(String namedIp) {
        return System.getProperty(FIXED_ADDRESS_SETTING, "127.0.0.1");
    }
}
