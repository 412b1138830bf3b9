/*
 * Empty presenter implementing FavouritePresenter; its constructor only forwards the tag to
 * BasePresenter.
 */
package app.presenter3;

import app.mvp.base.BasePresenter;
import app.presenter2.FavouritePresenter;

public class UserPresenter extends BasePresenter<Object> implements FavouritePresenter {
    public UserPresenter(String tag) {
        super(tag);
    }
}
