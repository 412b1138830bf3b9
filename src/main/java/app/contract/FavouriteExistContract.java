package app.contract;

import app.mvp.base.MvpPresenter;

/**
 * Asks whether the open item is already a favourite.
 */
public interface FavouriteExistContract extends MvpPresenter<FavouriteExistView> {
    void checkFavourite();
}
