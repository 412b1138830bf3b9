/*
 * Binds an empty presenter to its empty view type, adding no methods.
 */
package com.quaderel.news.common.contract;

import app.mvp.base.MvpPresenter;
import app.mvp.base.MvpView;

public interface GuideContract {
    interface Presenter extends MvpPresenter<View2> {
    }

    interface View2 extends MvpView {
    }
}
