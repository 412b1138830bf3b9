/*
 * Presenter with an untyped view and no behaviour beyond BasePresenter's, built from a tag.
 */
package app.login;

import app.contract.PlaceholderContract;
import app.mvp.base.BasePresenter;

public class PlaceholderPresenter extends BasePresenter<Object> implements PlaceholderContract {
    public PlaceholderPresenter(String tag) {
        super(tag);
    }
}
