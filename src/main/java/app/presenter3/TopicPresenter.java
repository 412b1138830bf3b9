/*
 * Empty presenter implementing UserPresenter; it only forwards its tag to BasePresenter.
 */
package app.presenter3;

import app.mvp.base.BasePresenter;
import app.presenter2.UserPresenter;

public class TopicPresenter extends BasePresenter<Object> implements UserPresenter {
    public TopicPresenter(String tag) {
        super(tag);
    }
}
