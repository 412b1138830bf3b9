/*
 * Presenter that only passes its tag to BasePresenter and adds no actions of its own.
 */
package app.login;

import app.contract.EmptyActions;
import app.mvp.base.BasePresenter;

public class EmptyPresenter extends BasePresenter<Object> implements EmptyActions {

    public EmptyPresenter(String TAG) {
        super(TAG);
    }

}
