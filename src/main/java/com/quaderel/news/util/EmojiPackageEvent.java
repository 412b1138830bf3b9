package com.quaderel.news.util;

/** Posted on the event bus when the emoji packages have been fetched. */
public class EmojiPackageEvent {

    public static class Result {
        public final boolean success;

        public Result(boolean success) {
            this.success = success;
        }
    }
}
