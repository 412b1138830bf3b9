package com.quaderel.news.mvp.base.activity;

import android.os.Bundle;

import app.http.HttpRequestHelper;
import app.mvp.base.MvpPresenter;

/**
 * Base of the screens with a presenter: sets the layout (getLayoutId), finds the views
 * (initView), wires them (setListener), and creates the presenter (createMvpPresenter), which is
 * attached to this screen while it lives. A swipe to the right closes the screen (see
 * LeftRightAppCompatActivity).
 */
public abstract class LeftRightActivity<V, P> extends LeftRightAppCompatActivity {
    private P mvpPresenter;
    private final String requestTag = getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(this));

    /** 0 when the subclass sets its content itself. */
    protected int getLayoutId() {
        return 0;
    }

    protected void initView() {
    }

    protected void setListener() {
    }

    public P createMvpPresenter() {
        return null;
    }

    public P getMvpPresenter() {
        return mvpPresenter;
    }

    @SuppressWarnings("unchecked")
    public V getMvpView() {
        return (V) this;
    }

    public String getRequestTag() {
        return requestTag;
    }

    /** Cancels the requests sent under this screen's tag. */
    public void cancelRequest() {
        HttpRequestHelper.getInstance().cancelAll(requestTag);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpPresenter = createMvpPresenter();
        if (mvpPresenter instanceof MvpPresenter) {
            ((MvpPresenter) mvpPresenter).attachView(this);
        }
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        initView();
        setListener();
    }

    @Override
    protected void onDestroy() {
        if (mvpPresenter instanceof MvpPresenter) {
            ((MvpPresenter) mvpPresenter).detachView();
        }
        HttpRequestHelper.getInstance().cancelAll(requestTag);
        super.onDestroy();
    }
}
