package com.quaderel.news.mvp.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quaderel.news.util.AppUtils;

import app.http.HttpRequestHelper;
import app.mvp.base.MvpPresenter;
import app.pagename.PageNameProvider;

/**
 * Base of the fragments with a presenter: inflates getLayoutId, finds the views (initView),
 * wires them (setListener) and creates the presenter (createMvpPresenter), attached while the
 * fragment lives.
 */
public abstract class MvpFragment<V, P> extends Fragment implements PageNameProvider {
    private P mvpPresenter;
    private final String requestTag = getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(this));
    protected View rootView;

    protected abstract int getLayoutId();

    protected void initView(View rootView) {
    }

    protected void setListener() {
    }

    public P createMvpPresenter() {
        return null;
    }

    public P getMvpPresenter() {
        return mvpPresenter;
    }

    public String getRequestTag() {
        return requestTag;
    }

    /** Cancels the requests sent under this page's tag. */
    public void cancelRequests() {
        HttpRequestHelper.getInstance().cancelAll(requestTag);
    }

    @SuppressWarnings("unchecked")
    public V getMvpView() {
        return (V) this;
    }

    /** The page's name for tracking: the class name unless a page names itself. */
    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    public boolean isAlive() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }

    public void showMessageToast(int resId) {
        if (getContext() != null) AppUtils.showToast(getContext(), getString(resId));
    }

    public void showMessageToast(String message) {
        AppUtils.showToast(getContext(), message);
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Made here, once: a page reads its arguments in onCreate, and its presenter may take them.
        if (mvpPresenter == null) {
            mvpPresenter = createMvpPresenter();
            if (mvpPresenter instanceof MvpPresenter) {
                ((MvpPresenter) mvpPresenter).attachView((app.mvp.base.MvpView) this);
            }
        }
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView(rootView);
        setListener();
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (mvpPresenter instanceof MvpPresenter) {
            ((MvpPresenter) mvpPresenter).detachView();
        }
        HttpRequestHelper.getInstance().cancelAll(requestTag);
        super.onDestroy();
    }
}
