/*
 * Contract for binding and unbinding a view, both marked for the UI thread.
 */
package app.mvp.base;

import androidx.annotation.UiThread;

public interface MvpPresenter<V> {

    @UiThread
    void attachView(V mvpView);

    @UiThread
    void detachView();
}
