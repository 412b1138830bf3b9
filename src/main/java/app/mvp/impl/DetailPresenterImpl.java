/*
 * Joins the base presenter's view handling, typed to MvpView, with DetailPresenter, adding no
 * behaviour.
 */
package app.mvp.impl;

import app.listener2.DetailPresenter;
import app.mvp.base.BasePresenter;
import app.mvp.base.MvpView;

public class DetailPresenterImpl extends BasePresenter<MvpView> implements DetailPresenter {
    public DetailPresenterImpl(String tag) {
        super(tag);
    }
}
