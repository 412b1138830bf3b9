package app.teamlist;

import app.mvp.base.MvpPresenter;

/**
 * Contract with an untyped view that adds no methods of its own.
 */
public interface PresenterContract extends MvpPresenter<Object> {
}
