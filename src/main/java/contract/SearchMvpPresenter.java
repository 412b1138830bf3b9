package contract;

import android.content.Context;

import app.mvp.base.MvpPresenter;

/**
 * Search: results by page, suggestions as the key is typed, comment likes.
 */
public interface SearchMvpPresenter extends MvpPresenter<SearchMvpView> {
    void search(Context context, String url, int page);

    void suggest(Context context, String query);

    void commentUp(Context context, String id);

    void setType(int type);
}
