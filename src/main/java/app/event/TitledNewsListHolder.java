/*
 * Pairs a List of NewsGsonModel with a title string; both are stored exactly as passed, the list
 * by reference.
 */
package app.event;

import com.quaderel.news.model.gson.NewsGsonModel;

import java.util.List;

public class TitledNewsListHolder {
    public List<NewsGsonModel> newsList;
    public String title;

    public TitledNewsListHolder(List<NewsGsonModel> newsList, String title) {
        this.newsList = newsList;
        this.title = title;
    }
}
