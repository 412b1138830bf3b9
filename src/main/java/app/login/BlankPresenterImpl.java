/*
 * A presenter with no behaviour of its own: it only passes its tag to BasePresenter and serves as
 * the BlankPresenter contract.
 */
package app.login;

import app.contract.BlankPresenter;
import app.mvp.base.BasePresenter;

public class BlankPresenterImpl extends BasePresenter<Object> implements BlankPresenter {

    public BlankPresenterImpl(String tag) {
        super(tag);
    }
}
