package com.quaderel.news.util;

/** Events of the emoji packages, posted on the event bus. */
public class EmojiEvents {

    /** The emoji information has been loaded at start. */
    public static class EmojiInfoDoneEvent {
    }
}
