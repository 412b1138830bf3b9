/*
 * Turns an inflated view into the binding class of its layout. It does so only when the tag on the
 * view's root and the requested layout id name the same layout. layoutIdByTag is filled once in
 * the static block and read by both getDataBinder and getLayoutId. collectDependencies adds the
 * library's base-adapters mapper as a further mapper.
 */
package com.quaderel.news.news;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.FeedShareItemBindingImpl;
import app.databinding.HeaderTextBindingImpl;
import app.databinding.PlayerScoreItemBinding;
import app.databinding.ProgressTextBinding;
import app.databinding.ScoreCommentCenterTitleBindingImpl;
import app.databinding.ShareCardBindingImpl;
import app.databinding.TextImageBindingImpl;
import app.databinding.TwitterAlbumBindingImpl;
import app.databinding.VideoItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the news module's data-binding layouts to their binding classes; the root of each layout
 * is tagged "layout/NAME_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are root tags and values are layout ids; a layout absent here gets no binding from this
     * mapper.
     */
    private static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>();

    static {
        layoutIdByTag.put("layout/item_comment_player_score_0", R.layout.item_comment_player_score);
        layoutIdByTag.put("layout/item_load_more_0", R.layout.item_load_more);
        layoutIdByTag.put("layout/item_news_one_page_0", R.layout.item_news_one_page);
        layoutIdByTag.put("layout/item_news_one_page_comment_0", R.layout.item_news_one_page_comment);
        layoutIdByTag.put("layout/item_one_page_article_0", R.layout.item_one_page_article);
        layoutIdByTag.put("layout/item_one_page_sub_twitter_0", R.layout.item_one_page_sub_twitter);
        layoutIdByTag.put("layout/item_one_page_sub_video_twitter_0", R.layout.item_one_page_sub_video_twitter);
        layoutIdByTag.put("layout/score_comment_center_title_0", R.layout.score_comment_center_title);
        layoutIdByTag.put("layout/view_twitter_comment_0", R.layout.view_twitter_comment);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Sized for the single mapper added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // A non-string tag, or one not in the map, leaves tagged null. That case is tested first
        // so the != compare never unboxes null.
        Integer tagged = tag instanceof String ? layoutIdByTag.get(tag) : null;
        // For example, a view tagged "layout/item_load_more_0" and asked for as
        // R.layout.item_load_more gets a ProgressTextBinding. The same view asked for as
        // R.layout.item_news_one_page gets null, because the tag's id differs.
        if (tagged == null || tagged != layoutId) {
            return null;
        }
        if (layoutId == R.layout.item_comment_player_score) {
            return new PlayerScoreItemBinding(component, view);
        } else if (layoutId == R.layout.item_load_more) {
            return new ProgressTextBinding(component, view);
        } else if (layoutId == R.layout.item_news_one_page) {
            return new FeedShareItemBindingImpl(component, view);
        } else if (layoutId == R.layout.item_news_one_page_comment) {
            return new ShareCardBindingImpl(component, view);
        } else if (layoutId == R.layout.item_one_page_article) {
            return new TextImageBindingImpl(component, view);
        } else if (layoutId == R.layout.item_one_page_sub_twitter) {
            return new HeaderTextBindingImpl(component, view);
        } else if (layoutId == R.layout.item_one_page_sub_video_twitter) {
            return new VideoItemBindingImpl(component, view);
        } else if (layoutId == R.layout.score_comment_center_title) {
            return new ScoreCommentCenterTitleBindingImpl(component, view);
        } else if (layoutId == R.layout.view_twitter_comment) {
            return new TwitterAlbumBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts whose root is several views are not bound by this mapper: every such request
        // gets null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag is caught before the lookup, and null or unknown tags give 0. For example,
        // "layout/item_load_more_0" gives R.layout.item_load_more, and "layout/other_0" gives 0.
        Integer layoutId = tag == null ? null : layoutIdByTag.get(tag);
        return layoutId == null ? 0 : layoutId;
    }
}
