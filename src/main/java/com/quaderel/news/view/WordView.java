/*
 * Lays out a post body as a vertical stack of child views, swapping placeholder matches in the
 * text for image and video views that a caller-supplied callback builds. setData stores the
 * content, the placeholder and position lists and the callback, then rebuilds all children. The
 * content is matched against a pattern made from every placeholder. Views are added in this order:
 * text between matches, each matched image or video, the remaining text, then any trailing "in
 * end" images and videos. The image and video views that were added are kept in two lists so
 * callers can fetch them by index afterwards.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WordView extends LinearLayout {
    /**
     * Any matched placeholder whose text contains this letter becomes an image; every other match
     * becomes a video.
     */
    public static final String PICTURE = "p";
    public static final String VIDEO = "v";
    private final String TAG = "WordView";
    private String mContent;
    private List<Integer> mImageListPosition;
    private List<Integer> mVideoListPosition;
    private List<String> mImagePlaceholder;
    private List<String> mVideoPlaceholder;
    /**
     * Image placeholders followed by video placeholders; the regex is built from this combined
     * list.
     */
    private List<String> mPlaceholder;
    private List<View> mListImageView;
    private List<View> mListVideoView;
    private WordViewCallBack callBack;
    /**
     * Placeholders that already produced a view; values just repeat the keys.
     */
    private Map<String, String> map;

    public WordView(Context context) {
        super(context);
        init();
    }

    /**
     * Vertical orientation stacks children top to bottom in the order they are added, which
     * follows the order of the content.
     */
    private void init() {
        this.setOrientation(VERTICAL);
    }

    public WordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Must run before the getChild methods, since the view lists are created here. Each call
     * discards the previous children and rebuilds them, and the callback passed here replaces any
     * set through setWordViewCallBack.
     */
    public void setData(String content
            , List<String> imagePlaceholder
            , List<Integer> imagePosition
            , List<String> videoPlaceholder
            , List<Integer> videoPosition
            , WordViewCallBack callBack) {
        mContent = content;
        mImageListPosition = imagePosition;
        mVideoListPosition = videoPosition;
        this.callBack = callBack;
        mImagePlaceholder = imagePlaceholder;
        mVideoPlaceholder = videoPlaceholder;
        mListImageView = new ArrayList<>();
        mListVideoView = new ArrayList<>();
        mPlaceholder = new ArrayList<>();
        map = new HashMap<>();
        if (mImagePlaceholder != null && mImagePlaceholder.size() > 0) {
            mPlaceholder.addAll(mImagePlaceholder);
        }
        if (mVideoPlaceholder != null && mVideoPlaceholder.size() > 0) {
            mPlaceholder.addAll(mVideoPlaceholder);
        }
        addViewForThreadInfo();
    }

    // Splits the content at the placeholders and adds text, image and video views in order.
    private void addViewForThreadInfo() {
        // mListImageView is emptied too because addImageViewInEnd checks that it is empty before
        // using its fallback.
        removeAllViews();
        mListImageView.clear();
        // With no placeholders, the whole content becomes one text view followed by the trailing
        // media.
        if (mPlaceholder == null || mPlaceholder.size() == 0) {
            defaultHandle();
            return;
        }
        // A null pattern is handled like the no-placeholder case.
        Pattern pattern = AppUtils.buildPattern(mPlaceholder);
        if (pattern == null) {
            defaultHandle();
            return;
        }
        Matcher matcher = pattern.matcher(mContent);

        // End of the last consumed match, where the next text segment starts.
        int index = 0;
        String s = "";
        while (matcher.find()) {
            // A repeat of an already rendered placeholder is skipped without moving index, so its
            // characters stay inside the next text segment.
            if (map.containsKey(matcher.group())) {
                continue;
            }
            // Example: if the previous match ended at 4 and this one starts at 10, characters 4 to
            // 9 become a text view placed before the media view; when the two are equal, only the
            // media view is added.
            String key = mContent.substring(index, matcher.start());

            if (matcher.group().contains(PICTURE)) {
                if (index == matcher.start()) {
                    s += "[图片]";
                    addImage(matcher.group());
                } else {
                    s += (key + "[图片]");
                    addText(key);
                    addImage(matcher.group());
                }
            } else {
                if (index == matcher.start()) {
                    s += "[视频]";
                    addVideo(matcher.group());
                } else {
                    s += (key + "[视频]");
                    addText(key);
                    addVideo(matcher.group());
                }
            }

            index = matcher.end();
        }
        // Text after the last match becomes the final text view, ahead of the trailing media.
        if (index < mContent.length()) {
            String key = mContent.substring(index);
            addText(key);
        }
        // Trailing images go before trailing videos, after all inline content.
        addImageViewInEnd();
        addVideoInEnd();
    }


    private void defaultHandle() {
        addText(mContent);
        addImageViewInEnd();
        addVideoInEnd();
    }

    private void addImageViewInEnd() {
        // A null position list adds no trailing images, not even through the fallback.
        if (mImageListPosition == null) {
            return;
        }
        if (mImageListPosition.size() > 0) {
            // num continues after the inline placeholders: 3 image placeholders and positions [5,
            // 7] give calls (5, 3) and (7, 4).
            for (int i = 0, length = mImageListPosition.size(); i < length; i++) {
                if (callBack != null) {
                    int position = mImageListPosition.get(i);
                    View imageView = callBack.addImageViewInEnd(position,
                            (mImagePlaceholder == null ? 0 : mImagePlaceholder.size()) + i);
                    if (imageView != null) {
                        addView(imageView);
                        mListImageView.add(imageView);
                    }
                }
            }
        } else if (mImageListPosition.size() == 0 && mImagePlaceholder != null && mImagePlaceholder.size() > 0 && mListImageView.size() == 0) {
            // Reached only when the position list is empty, image placeholders exist and no image
            // view has been added yet; each placeholder index i is requested as (i, i).
            for (int i = 0, length = mImagePlaceholder.size(); i < length; i++) {
                if (callBack != null) {
                    View imageView = callBack.addImageViewInEnd(i, i);
                    if (imageView != null) {
                        addView(imageView);
                        mListImageView.add(imageView);
                    }
                }
            }
        }
    }

    private void addVideoInEnd() {
        if (mVideoListPosition == null) {
            return;
        }
        // Mirrors the image version, but the callback receives only the position.
        if (mVideoListPosition.size() > 0) {
            for (int i = 0, length = mVideoListPosition.size(); i < length; i++) {
                if (callBack != null) {
                    int position = mVideoListPosition.get(i);
                    View imageView = callBack.addVideoViewInEnd(position);
                    if (imageView != null) {
                        addView(imageView);
                        mListVideoView.add(imageView);
                    }
                }
            }
        } else if (mVideoListPosition.size() == 0 && mVideoPlaceholder != null && mVideoPlaceholder.size() > 0 && mListVideoView.size() == 0) {
            // Fallback used only when no video view has been added yet; each placeholder index is
            // requested.
            for (int i = 0, length = mVideoPlaceholder.size(); i < length; i++) {
                if (callBack != null) {
                    View videoView = callBack.addVideoViewInEnd(i);
                    if (videoView != null) {
                        addView(videoView);
                        mListVideoView.add(videoView);
                    }
                }
            }
        }
    }

    private void addText(@NonNull String content) {
        // Null or empty text is skipped, so adjacent placeholders or a match at the very start
        // produce no blank text views.
        if (callBack == null || TextUtils.isEmpty(content)) {
            return;
        }
        View view = callBack.addTextView(content);
        if (view != null) {
            addView(view);
        }
    }

    /**
     * The matched text is passed to the callback unchanged. It is recorded in map only when a view
     * comes back, so a placeholder that got a null view is tried again at its next match.
     */
    private void addImage(String s) {
        if (callBack != null) {
            View view = callBack.addImageView(s);
            if (view != null) {
                addView(view);
                map.put(s, s);
                mListImageView.add(view);
            }
        }
    }

    private void addVideo(String s) {
        if (callBack != null) {
            View view = callBack.addVideoView(s);
            if (view != null) {
                addView(view);
                map.put(s, s);
                mListVideoView.add(view);
            }
        }
        // Logs the child count after every video attempt, even when no view was added.
        Logger.error(TAG, "-==wordview child count:" + this.getChildCount());
    }

    private void removeVideoView() {
        Logger.error("android", "-==count" + this.getChildCount());
        for (int i = 0; i < this.getChildCount(); i++) {
            if (this.getChildAt(i) != null) {
                Logger.error("android", "-==" + this.getChildAt(i).getClass());
            }
        }
    }

    /**
     * Indexes cover inline images in content order, then trailing images; an index at or past the
     * count returns null.
     */
    public View getChildImageView(int position) {
        if (position >= mListImageView.size()) {
            return null;
        }
        return mListImageView.get(position);
    }

    public int getChildImageViewCount() {
        return mListImageView.size();
    }

    /**
     * Same indexing over inline and then trailing video views.
     */
    public View getChildVideoView(int pos) {
        if (pos >= mListVideoView.size()) {
            return null;
        }
        return mListVideoView.get(pos);
    }

    /**
     * setData overwrites this field before building, so a callback set here is replaced by the one
     * given to the next setData call.
     */
    public void setWordViewCallBack(WordViewCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * A null return from any method adds nothing at that point.
     */
    public interface WordViewCallBack {
        View addTextView(String s);

        View addImageView(String s);

        View addVideoView(String s);

        /**
         * position is an entry of the image position list, or the placeholder index in the
         * fallback; num is the placeholder count plus the trailing index, or that same index in
         * the fallback.
         */
        View addImageViewInEnd(int position, int num);

        View addVideoViewInEnd(int position);
    }
}
