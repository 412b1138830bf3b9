/*
 * Declares an empty presenter type whose view parameter is plain Object.
 */
package app.stats.view;

import app.mvp.base.MvpPresenter;

public interface TeamBaseView extends MvpPresenter<Object> {
}
