/*
 * Empty presenter that binds BaseNewsContract to BasePresenter, passing the tag through.
 */
package news.presenter;

import app.mvp.base.BasePresenter;
import news.contract.BaseNewsContract;

public class BaseNewsPresenter extends BasePresenter<Object> implements BaseNewsContract {
    public BaseNewsPresenter(String tag) {
        super(tag);
    }
}
