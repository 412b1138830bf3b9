package com.quaderel.news.fragment;

import android.support.v4.app.Fragment;

/**
 * A page of a pager that loads its data only once it is shown: lazyLoad runs when the page
 * becomes visible, and the page itself calls it again once its views are made (isPrepared). A
 * page loads when both hold.
 */
public abstract class BaseLazyFragment extends Fragment {
    protected boolean isVisible;
    protected boolean isPrepared;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = getUserVisibleHint();
        if (isVisible) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    protected abstract void lazyLoad();

    /** Sends a request on the app's queue, tagged with this page so it can be dropped with it. */
    public <T> void addRequest(com.android.volley.Request<T> request) {
        request.setTag(this);
        com.quaderel.news.BaseApplication.getInstance().getRequestQueue().add(request);
    }
}
