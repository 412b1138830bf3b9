package news.presenter;

import app.mvp.base.BasePresenter;
import news.contract.PlaceholderContract;

/**
 * Presenter with no behaviour of its own. It only passes its tag to BasePresenter.
 */
public class PlaceholderPresenter extends BasePresenter<Object> implements PlaceholderContract {
    public PlaceholderPresenter(String tag) {
        super(tag);
    }
}
