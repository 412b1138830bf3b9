/*
 * Joins the base presenter's view handling, typed to MvpView, with ListPresenter, adding no
 * behaviour.
 */
package app.mvp.impl;

import app.listener2.ListPresenter;
import app.mvp.base.BasePresenter;
import app.mvp.base.MvpView;

public class ListPresenterImpl extends BasePresenter<MvpView> implements ListPresenter {
    public ListPresenterImpl(String tag) {
        super(tag);
    }
}
