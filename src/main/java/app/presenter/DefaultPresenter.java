/*
 * Adds no state or methods beyond BasePresenter and the TeamBaseView type.
 */
package app.presenter;

import app.mvp.base.BasePresenter;
import app.stats.view.TeamBaseView;

public class DefaultPresenter extends BasePresenter<Object> implements TeamBaseView {
    public DefaultPresenter(String tag) {
        super(tag);
    }
}
