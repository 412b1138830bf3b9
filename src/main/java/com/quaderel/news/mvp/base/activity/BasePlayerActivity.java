package com.quaderel.news.mvp.base.activity;

/** Base of the video screens: a presenter screen that a swipe does not close (the player takes it). */
public abstract class BasePlayerActivity<V, P> extends LeftRightActivity<V, P> {

    @Override
    public boolean supportSlideBack() {
        return false;
    }
}
