/*
 * Presenter with no code of its own: ties BaseDiscussionContract to BasePresenter over an Object
 * view.
 */
package news.presenter;

import app.mvp.base.BasePresenter;
import news.contract.BaseDiscussionContract;

public class BaseDiscussionPresenter extends BasePresenter<Object> implements BaseDiscussionContract {
    public BaseDiscussionPresenter(String tag) {
        super(tag);
    }
}
