package app.contract;

import app.mvp.base.MvpView;

/**
 * Shows whether the open item can still be added to the favourites.
 */
public interface FavouriteExistView extends MvpView {
    void setTitleView(boolean canAdd);
}
