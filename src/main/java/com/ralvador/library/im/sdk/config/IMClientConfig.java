/*
 * Holds the settings the IM client connects with, filled in through Builder. builder() ends the
 * chain and applies the app.im system property on top of what was set.
 */
package com.ralvador.library.im.sdk.config;

/**
 * Connection settings of the IM client. The setting {@code app.im} ("host:port"), when given,
 * replaces the host and port, so a run can point the client at its own server.
 */
public class IMClientConfig {

    public int appId;
    public String host;
    public int port;
    public int timeout;
    public int uid;
    public int version;
    public int type;
    public String userAgent;
    public boolean debug;
    public String uuid;

    /**
     * Private so that a config is only made through Builder.
     */
    private IMClientConfig() {
    }

    public static final class Builder {
        /**
         * builder() returns this one instance, not a copy, so later calls on the same Builder
         * change a config already handed out.
         */
        private final IMClientConfig mConfig = new IMClientConfig();

        public Builder appId(int appId) {
            mConfig.appId = appId;
            return this;
        }

        public Builder host(String host) {
            mConfig.host = host;
            return this;
        }

        public Builder port(int port) {
            mConfig.port = port;
            return this;
        }

        public Builder timeout(int timeout) {
            mConfig.timeout = timeout;
            return this;
        }

        public Builder uid(int uid) {
            mConfig.uid = uid;
            return this;
        }

        public Builder version(int version) {
            mConfig.version = version;
            return this;
        }

        public Builder type(int type) {
            mConfig.type = type;
            return this;
        }

        public Builder userAgent(String userAgent) {
            mConfig.userAgent = userAgent;
            return this;
        }

        public Builder debug(boolean debug) {
            mConfig.debug = debug;
            return this;
        }

        public Builder uuid(String uuid) {
            mConfig.uuid = uuid;
            return this;
        }

        public IMClientConfig builder() {
            String im = System.getProperty("app.im");
            // The property is read when builder() runs, not when the Builder is made. A colon at
            // index 0, or no colon at all, leaves host and port as set. The split is at the last
            // colon, so a host containing colons keeps all but the last.
            if (im != null && im.lastIndexOf(':') > 0) {
                mConfig.host = im.substring(0, im.lastIndexOf(':'));
                // Example: a value ending in :8080 sets port 8080. Text after the colon that is
                // not an int, including the empty text after a trailing colon, makes parseInt
                // throw NumberFormatException out of builder().
                mConfig.port = Integer.parseInt(im.substring(im.lastIndexOf(':') + 1));
            }
            return mConfig;
        }
    }
}
