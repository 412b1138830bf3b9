/*
 * Presenter contract for a CupListView with a single request trigger.
 */
package app.feed2;

import app.mvp.base.MvpPresenter;

public interface CupListPresenter extends MvpPresenter<CupListView> {
    void request();
}
