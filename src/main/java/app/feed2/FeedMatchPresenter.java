/*
 * Presenter contract for a FeedMatchView: loads a match and feed pages by position.
 */
package app.feed2;

import app.mvp.base.MvpPresenter;

public interface FeedMatchPresenter extends MvpPresenter<FeedMatchView> {
    void loadMatch(String matchId);
    void loadFeedPage(String matchId, int position);
}
