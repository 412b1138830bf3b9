package app.contract;

import app.mvp.base.MvpPresenter;

/**
 * Adds or removes a favourite and loads the user's favourites.
 */
public interface FavouriteContract extends MvpPresenter<FavouriteView> {
    void loadFavourite(String matchId, String type, int position);

    void loadFavouriteList(String type, int page);
}
