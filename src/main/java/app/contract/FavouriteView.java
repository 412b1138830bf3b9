/*
 * Each of the two FavouriteContract requests comes back as a success or as a Volley error.
 */
package app.contract;

import com.android.volley.VolleyError;
import com.quaderel.news.entity.FavouriteEntity;
import com.quaderel.news.entity.FavouritesListEntity;

import app.mvp.base.MvpView;

/**
 * Shows the results of FavouriteContract.
 */
public interface FavouriteView extends MvpView {
    /**
     * Carries a list position with the reply, like the position that loadFavourite takes.
     */
    void onResponseFavourite(FavouriteEntity response, int position);

    void onErrorFavourite(VolleyError error);

    void onResponseFavouriteList(FavouritesListEntity response);

    void onErrorFavouriteList(VolleyError error);
}
