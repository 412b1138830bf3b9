/*
 * Adds nothing to BaseMvpModel; FavouritePresenter builds it from a tag and uses it as its HTTP
 * client.
 */
package app.login;

import app.mvp.base.BaseMvpModel;

public class FavouriteClient extends BaseMvpModel {
    public FavouriteClient(String tag) {
        super(tag);
    }
}
