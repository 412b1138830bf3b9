/*
 * Turns emoji aliases in text into inline images. reload reads the saved emoji categories, splits
 * their items into alias-to-file maps for emojis and stickers, and compiles one regex that matches
 * every alias. replaceWithImages then finds matches in a text and puts a centered image span over
 * each one, loading drawables through a per-call cache. Only the first AppState.pageSize matches
 * become images, and isWithinLimit applies the same cap to check input. getInstance supplies one
 * shared instance, and reset drops it so the next call reloads from preferences.
 */
package com.quaderel.news.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import app.config3.AppState;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.model.EmojiCategoryModel;
import com.quaderel.news.model.EmojiModel;
import com.quaderel.news.view.VerticalCenterImageSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiManager {

    public final Context context = BaseApplication.currentApplication();

    public Map<String, Drawable> drawableCache;

    public Map<String, String> emojiFileMap;
    public Map<String, String> stickerFileMap;
    public Pattern emojiPattern;

    public static EmojiManager instance;

    public static EmojiManager getInstance() {
        if (instance == null) {
            instance = new EmojiManager();
        }
        return instance;
    }

    /**
     * Clears and detaches every map before dropping the singleton, so the next getInstance builds
     * a fresh instance from the current preferences.
     */
    public static void reset() {
        if (instance == null) return;
        if (instance.emojiFileMap != null) {
            instance.emojiFileMap.clear();
        }
        if (instance.stickerFileMap != null) {
            instance.stickerFileMap.clear();
        }
        if (instance.drawableCache != null) {
            instance.drawableCache.clear();
        }
        instance.emojiFileMap = null;
        instance.stickerFileMap = null;
        instance.drawableCache = null;
        instance = null;
    }

    public EmojiManager() {
        drawableCache = new HashMap<>();
        reload();
    }

    public final Pattern buildPattern(List<EmojiModel> emList) {
        if (emList == null || emList.isEmpty()) {
            return null;
        }
        // Builds an alternation of quoted aliases, so [smile] and [cry] become
        // (\Q[smile]\E|\Q[cry]\E). Quoting keeps regex characters in aliases literal, and when one
        // alias is a prefix of another, the earlier one in the list wins.
        StringBuilder patternString = new StringBuilder(emList.size() * 3);

        patternString.append('(');
        for (int i = 0; i < emList.size(); i++) {
            patternString.append(Pattern.quote(emList.get(i).alias));
            patternString.append('|');
        }
        patternString.replace(patternString.length() - 1, patternString.length(), ")");
        Pattern pattern = null;
        try {
            pattern = Pattern.compile(patternString.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pattern;
    }

    public final List<EmojiModel> collectEmojis() {

        List<EmojiModel> emList = new ArrayList<>();
        List<EmojiCategoryModel> categoryList = AppSharePreferences.getEmojiCategories(context);
        List<EmojiModel> items;
        // Items from all categories are flattened in order, and null categories and empty item
        // lists are skipped.
        for (EmojiCategoryModel model : categoryList) {
            if (model == null) continue;
            items = model.data;
            if (items == null || items.isEmpty()) continue;
            emList.addAll(model.data);
        }
        return emList;
    }

    public final void fillMaps(List<EmojiModel> emList) {
        // An empty list returns before the maps are created or cleared, so after reload they stay
        // cleared, or stay null on the first load.
        if (emList == null || emList.isEmpty()) return;

        if (emojiFileMap == null) {
            emojiFileMap = new HashMap<>();
        } else {
            emojiFileMap.clear();
        }
        if (stickerFileMap == null) {
            stickerFileMap = new HashMap<>();
        } else {
            stickerFileMap.clear();
        }
        for (EmojiModel emModel : emList) {
            if (emModel == null) continue;
            // Type 0 is an emoji and any other type is a sticker; a repeated alias keeps the last
            // file seen.
            if (emModel.type == 0) {
                emojiFileMap.put(emModel.alias, emModel.filename);
            } else {
                stickerFileMap.put(emModel.alias, emModel.filename);
            }
        }
    }

    // 表情个数达到上限时返回 false
    public boolean isWithinLimit(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence) || emojiPattern == null) {
            return true;
        }

        int matchCount = 0;
        Matcher emojiMatcher = emojiPattern.matcher(charSequence);
        // Counting stops at the cap: with a cap of 20, 19 matches return true and 20 or more
        // return false.
        while (emojiMatcher.find() && matchCount < AppState.pageSize) {
            matchCount++;
        }
        return matchCount < AppState.pageSize;
    }

    public Map<String, Drawable> getDrawableCache() {
        if (drawableCache == null) {
            drawableCache = new HashMap<>();
        }
        return drawableCache;
    }

    /**
     * Only successful loads are cached, so a missing file is tried again on every lookup.
     */
    public final Drawable loadDrawable(String imagePath) {
        Drawable drawable = getDrawableCache().get(imagePath);
        if (drawable == null) {
            drawable = Drawable.createFromPath(imagePath);
            if (drawable != null) {
                getDrawableCache().put(imagePath, drawable);
            }
        }
        return drawable;
    }

    public void reload() {
        if (emojiFileMap != null) {
            emojiFileMap.clear();
        }

        if (stickerFileMap != null) {
            stickerFileMap.clear();
        }

        List<EmojiModel> emList = collectEmojis();
        fillMaps(emList);

        // Built from the same list as the maps, so each alias the pattern matches has an entry in
        // one of them.
        emojiPattern = buildPattern(emList);
    }

    public String getStickerFile(String key) {
        if (stickerFileMap == null) return null;
        return stickerFileMap.get(key);
    }

    public CharSequence replaceWithImages(CharSequence text, float textSize) {
        if (text == null) return text;
        if (drawableCache == null) {
            drawableCache = new HashMap<>();
        }
        // The cache is emptied on every call, so it only reuses drawables for aliases repeated
        // within this one text.
        drawableCache.clear();

        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        if (emojiPattern == null) return text;

        if (emojiFileMap == null) {
            // The maps can be null while a pattern exists, so they are refilled from preferences
            // before any lookup.
            fillMaps(collectEmojis());
        }

        Matcher emojiMatcher = emojiPattern.matcher(text);
        String match;
        Drawable emojiDrawable;

        // 表情个数有上限
        int matchCount = 0;

        while (emojiMatcher.find() && matchCount < AppState.pageSize) {
            matchCount ++;
            match = emojiMatcher.group();
            // Only the emoji map is consulted, so a sticker alias finds no file name here.
            emojiDrawable = loadDrawable(emojiFileMap.get(match));
            if (emojiDrawable != null) {
                // Images are square at 1.5 times the text size: 28 px text gives 42 px sides.
                int size = (int)(textSize * 1.5);
                emojiDrawable.setBounds(0, 0, size, size);
                ssb.setSpan(new VerticalCenterImageSpan(emojiDrawable), emojiMatcher.start(), emojiMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // A match without a drawable returns the original text, discarding spans already
                // set for earlier matches.
                return text;
            }
        }
        return ssb;
    }

    public void setEmojiText(TextView textView, CharSequence text) {
        // getTextSize is in pixels, which matches the pixel bounds set in replaceWithImages.
        textView.setText(replaceWithImages(text, textView.getTextSize()));
    }

    /**
     * Holds one boolean that any code sharing the object can read and change.
     */
    public static class EmojiFlag {
        public boolean value;
        public EmojiFlag(boolean v) {
            this.value = v;
        }
    }
}
