/*
 * Presenter with an untyped score view that only forwards its tag to the base class.
 */
package app.presenter;

import app.mvp.base.BasePresenter;
import app.stats.view.TeamScoreView;

public class PlayerStubPresenter extends BasePresenter<Object> implements TeamScoreView {

    public PlayerStubPresenter(String tag) {
        super(tag);
    }
}
