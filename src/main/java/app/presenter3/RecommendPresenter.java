/*
 * Presenter that implements SettingsPresenter with no members beyond its tag-taking constructor.
 */
package app.presenter3;

import app.mvp.base.BasePresenter;
import app.presenter2.SettingsPresenter;

public class RecommendPresenter extends BasePresenter<Object> implements SettingsPresenter {
    public RecommendPresenter(String tag) {
        super(tag);
    }
}
