package com.quaderel.news.mvp.base.fragment;

/**
 * A presenter fragment that loads its data the first time it is shown (lazyLoad), not when it is
 * made, so the pages of a pager do not all load at once. Subclasses set isPrepared once their
 * views are made and may check isVisible (the page is the one shown) in lazyLoad.
 */
public abstract class BaseLazyFragment<V, P> extends MvpFragment<V, P> {
    private boolean loaded;
    protected boolean isPrepared;
    protected boolean isVisible;

    /** Loads the page's data; called when the fragment is first resumed, and when its page is shown. */
    protected void lazyLoad() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser && isResumed()) {
            lazyLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = getUserVisibleHint();
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
    }
}
