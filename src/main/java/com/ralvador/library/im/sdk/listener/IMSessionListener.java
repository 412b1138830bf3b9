/*
 * Defines the callbacks through which an IM client reports its session lifecycle: pause, resume,
 * close, connect success and connect failure. Only the failure callback carries extra data, an
 * IMSessionFailedModel built through its nested Builder. The model holds the connection details
 * (host, post, aID, uid, uuid), a numeric failure type and an optional exception. Its toString
 * turns all of these into one text that includes the exception's stack trace, so the whole failure
 * can be logged in a single call.
 */
package com.ralvador.library.im.sdk.listener;

import com.ralvador.library.im.sdk.IMClient;

import java.io.PrintWriter;
import java.io.StringWriter;

public interface IMSessionListener {
    void onSessionPaused(IMClient client);

    void onSessionResume(IMClient client);

    void onSessionClosed(IMClient client);

    void onSessionConnectSuccess(IMClient client);

    /**
     * The model tells the receiver which step failed, read from type, and for the exception
     * variants the Exception that was caught.
     */
    void onSessionConnectFailed(IMClient client, IMSessionFailedModel model);

    /**
     * The constructor is private, so instances come only from Builder; the fields stay public and
     * mutable so receivers can read them directly.
     */
    class IMSessionFailedModel {

        /**
         * IM Host:Port/aID, auth 失败
         */
        public static final int TYPE_IM_FAILED_AUTH = 0;

        /**
         * IM Host:Port/aID, auth 发生异常
         */
        public static final int TYPE_IM_FAILED_AUTH_EXCEPTION = 1;

        /**
         * IM 发起长连接失败
         */
        public static final int TYPE_IM_FAILED_IM = 2;

        /**
         * IM 发起长连接连接异常
         */
        public static final int TYPE_IM_FAILED_IM_EXCEPTION = 3;

        public String host;
        public int post;
        public String aID;
        public int uid;
        public String uuid;
        /**
         * The builder does not check type against the TYPE_IM_FAILED_ codes, and a type never set
         * stays 0, which reads the same as TYPE_IM_FAILED_AUTH.
         */
        public int type;
        public Exception e;

        /**
         * Copies each builder value, so changing the builder after build() does not alter a model
         * already built.
         */
        private IMSessionFailedModel(Builder builder) {
            type = builder.type;
            e = builder.e;
            host = builder.host;
            post = builder.post;
            aID = builder.aID;
            uid = builder.uid;
            uuid = builder.uuid;
        }

        public static final class Builder {
            private String host;
            private int post;
            private String aID;
            private int uid;
            private String uuid;
            private int type;
            private Exception e;

            public Builder() {
            }

            public Builder host(String host) {
                this.host = host;
                return this;
            }

            public Builder post(int post) {
                this.post = post;
                return this;
            }

            public Builder aID(String aID) {
                this.aID = aID;
                return this;
            }

            public Builder uid(int uid) {
                this.uid = uid;
                return this;
            }

            public Builder uuid(String uuid) {
                this.uuid = uuid;
                return this;
            }

            public Builder type(int type) {
                this.type = type;
                return this;
            }

            public Builder e(Exception e) {
                this.e = e;
                return this;
            }

            /**
             * Each call creates a fresh model, so one builder can produce several snapshots.
             */
            public IMSessionFailedModel build() {
                return new IMSessionFailedModel(this);
            }
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("host:" + host);
            builder.append(" post:" + post);
            builder.append(" aid:" + aID);
            builder.append(" uid:" + uid);
            builder.append(" uuid:" + uuid);
            builder.append(" type:" + type);

            // When an exception is present, a line break follows and then the full stack trace,
            // captured through a PrintWriter over a StringWriter; otherwise only the literal null
            // text is appended.
            if (e != null) {
                builder.append("\n");
                StringWriter w = new StringWriter();
                PrintWriter pw = new PrintWriter(w);
                e.printStackTrace(pw);
                builder.append("exception:" + w);
            } else {
                builder.append("exception:" + e);
            }
            return builder.toString();
        }
    }
}
