package feed;

import com.alibaba.fastjson.JSON;
import com.quaderel.news.model.gson.NewsGsonModel;

import java.util.List;

/**
 * Articles related to one that was opened from a list: the list (tag names it) inserts them under
 * the opened row (parentId, at position) with title as their header.
 */
public class RelatedFeedEvent {
    public List<NewsGsonModel> newsList;
    public String tag;
    public String title;
    public String parentId;
    public int position;

    /** relatedFeed is the related articles as a JSON array. */
    public RelatedFeedEvent(String relatedFeed, String tag, String title, String parentId, int position) {
        this.newsList = JSON.parseArray(relatedFeed, NewsGsonModel.class);
        this.tag = tag;
        this.title = title;
        this.parentId = parentId;
        this.position = position;
    }
}
