// Stand-in for the Hisavana ad SDK, which is not served. It fills no ad: its shared Gson (json is the obfuscated
// package).
package json;

import com.google.gson.Gson;

public class GsonProvider {
    private static final Gson GSON = new Gson();

    public static Gson get() {
        return GSON;
    }
}
