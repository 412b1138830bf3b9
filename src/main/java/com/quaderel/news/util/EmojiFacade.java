/*
 * Forwards sticker lookup, reloading and emoji replacement to the EmojiManager singleton, fetching
 * that singleton again whenever its own field is null.
 */
package com.quaderel.news.util;

import android.widget.TextView;

public class EmojiFacade {
    /**
     * Created eagerly, so the null check in getInstance only matters if this field is cleared.
     */
    public static EmojiFacade instance = new EmojiFacade();
    public EmojiManager emojiManager;
    public static EmojiFacade getInstance() {
        if (instance == null) {
            instance = new EmojiFacade();
        }
        return instance;
    }

    public EmojiFacade() {
        emojiManager = EmojiManager.getInstance();
    }

    public String getStickerFile(String key) {
        if (emojiManager == null) {
            emojiManager = EmojiManager.getInstance();
        }
        return emojiManager.getStickerFile(key);
    }

    /**
     * A freshly obtained manager has already loaded in its constructor, so reload is only called
     * on a manager that already exists.
     */
    public void refresh() {
        if (emojiManager == null) {
            emojiManager = EmojiManager.getInstance();
        } else {
            emojiManager.reload();
        }
    }

    public CharSequence replaceEmojis(CharSequence text, float textSize) {
        if (emojiManager == null) {
            emojiManager = EmojiManager.getInstance();
        }
        return emojiManager.replaceWithImages(text, textSize);
    }

    public void setEmojiText(TextView textView, CharSequence text) {
        if (emojiManager == null) {
            emojiManager = EmojiManager.getInstance();
        }
        emojiManager.setEmojiText(textView, text);
    }
}
