/*
 * Lets the video stream add items at the end or right after the current one, and move or remove
 * items by tag.
 */
package contract;

import com.quaderel.news.news.model.VideoStreamListModel.VideoStreamNewsModel;

import java.util.List;

import app.mvp.base.MvpView;

public interface VideoStreamView extends MvpView {
    void insertItemsToLastPosition(List<VideoStreamNewsModel> items);

    void insertItemsToNextPosition(List<VideoStreamNewsModel> items);

    void moveItems(String tag);

    void removeItems(String tag);
}
