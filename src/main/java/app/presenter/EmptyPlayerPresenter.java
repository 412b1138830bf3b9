/*
 * Presenter with an untyped view that only forwards its tag to the base class.
 */
package app.presenter;

import app.mvp.base.BasePresenter;
import app.stats.view.TeamStandingsView;

public class EmptyPlayerPresenter extends BasePresenter<Object> implements TeamStandingsView {
    public EmptyPlayerPresenter(String tag) {
        super(tag);
    }
}
