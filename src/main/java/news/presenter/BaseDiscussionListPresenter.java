/*
 * Presenter with no code of its own: ties BaseDiscussionListContract to BasePresenter over an
 * Object view.
 */
package news.presenter;

import app.mvp.base.BasePresenter;
import news.contract.BaseDiscussionListContract;

public class BaseDiscussionListPresenter extends BasePresenter<Object> implements BaseDiscussionListContract {
    public BaseDiscussionListPresenter(String tag) {
        super(tag);
    }
}
