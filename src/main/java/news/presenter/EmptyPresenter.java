/*
 * A presenter whose only behaviour is the tagged BasePresenter constructor.
 */
package news.presenter;

import app.mvp.base.BasePresenter;
import news.contract.EmptyContract;

public class EmptyPresenter extends BasePresenter<Object> implements EmptyContract {
    public EmptyPresenter(String tag) {
        super(tag);
    }
}
