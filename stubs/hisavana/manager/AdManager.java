// Stand-in for the Hisavana ad SDK, which is not served. It fills no ad: its start-up (manager is the obfuscated
// package).
package manager;

public class AdManager {
    private static AdManagerConfig config;

    public static void init(AdManagerConfig c) {
        config = c;
    }

    public static class AdManagerConfig {
        public final String appId;
        public final boolean debug;
        public final boolean testDevice;

        AdManagerConfig(String appId, boolean debug, boolean testDevice) {
            this.appId = appId;
            this.debug = debug;
            this.testDevice = testDevice;
        }
    }

    public static class AdManagerConfigBuilder {
        private String appId;
        private boolean debug;
        private boolean testDevice;

        public AdManagerConfigBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public AdManagerConfigBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public AdManagerConfigBuilder testDevice(boolean testDevice) {
            this.testDevice = testDevice;
            return this;
        }

        public AdManagerConfig build() {
            return new AdManagerConfig(appId, debug, testDevice);
        }
    }
}
