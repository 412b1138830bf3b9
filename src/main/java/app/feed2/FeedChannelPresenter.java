/*
 * Presenter contract for a FeedChannelView: loads and selects tabs, refreshes, and opens a channel
 * by id, name and sport type.
 */
package app.feed2;

import android.content.Context;

import app.mvp.base.MvpPresenter;

public interface FeedChannelPresenter extends MvpPresenter<FeedChannelView> {
    void selectChannelTab(int position);
    void refresh();
    void loadTabs();
    void openChannel(Context context, String id, String name, int sportType);
}
