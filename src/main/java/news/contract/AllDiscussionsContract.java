package news.contract;

import android.content.Context;

import app.mvp.base.MvpPresenter;

/**
 * Keeps the discussions' chat connection open while a view is attached.
 */
public interface AllDiscussionsContract extends MvpPresenter<AllDiscussionsView> {
    void connect(Context context);

    void disconnect();
}
