/*
 * Declares an empty presenter type with plain Object as its view parameter.
 */
package app.stats.view;

import app.mvp.base.MvpPresenter;

public interface TeamScoreView extends MvpPresenter<Object> {
}
