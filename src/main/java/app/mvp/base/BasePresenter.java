/*
 * Holds the attached view between attachView and detachView; after detaching, getView returns
 * null, so callers check isViewAttached first.
 */
package app.mvp.base;

import androidx.annotation.UiThread;

public class BasePresenter<V> implements MvpPresenter<V> {

    public String tag;
    public V view;

    public BasePresenter(String tag) {
        this.tag = tag;
    }

    @UiThread
    @Override
    public void attachView(V mvpView) {
        view = mvpView;
    }

    @UiThread
    @Override
    public void detachView() {
        if (view != null) {
            view = null;
        }
    }

    @UiThread
    public V getView() {
        return view;
    }


    /**
     * The tag is only stored and returned here.
     */
    public String getTag() {
        return tag;
    }

    @UiThread
    public boolean isViewAttached() {
        return view != null;
    }
}
