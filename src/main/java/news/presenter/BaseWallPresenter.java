/*
 * Empty presenter that binds BaseWallContract to BasePresenter, passing the tag through.
 */
package news.presenter;

import app.mvp.base.BasePresenter;
import news.contract.BaseWallContract;

public class BaseWallPresenter extends BasePresenter<Object> implements BaseWallContract {
    public BaseWallPresenter(String tag) {
        super(tag);
    }
}
