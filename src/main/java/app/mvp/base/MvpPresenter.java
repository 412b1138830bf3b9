package app.mvp.base;

import androidx.annotation.UiThread;

/**
 * Lifecycle contract: attach and detach are called on the UI thread.
 */
public interface MvpPresenter<V extends MvpView> {

    @UiThread
    void attachView(V mvpView);

    @UiThread
    void detachView();
}
