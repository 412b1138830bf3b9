/*
 * Empty presenter that binds BaseCommentContract to BasePresenter, passing the tag through.
 */
package news.presenter;

import app.mvp.base.BasePresenter;
import news.contract.BaseCommentContract;

public class BaseCommentPresenter extends BasePresenter<Object> implements BaseCommentContract {
    public BaseCommentPresenter(String tag) {
        super(tag);
    }
}
