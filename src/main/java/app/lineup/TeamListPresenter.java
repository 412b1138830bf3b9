/*
 * Presenter with no view type of its own that only builds a BaseMvpModel for the given tag.
 */
package app.lineup;

import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;
import app.teamlist.PresenterContract;

public class TeamListPresenter extends BasePresenter<Object> implements PresenterContract {
    public final BaseMvpModel requester;

    public TeamListPresenter(String tag) {
        super(tag);
        requester = new BaseMvpModel(tag);
    }
}
