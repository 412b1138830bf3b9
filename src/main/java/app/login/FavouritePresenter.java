/*
 * Fetches a single favourite entry or a page of favourites through a FavouriteClient. Each result
 * or error goes to the FavouriteView only while it is attached, and cached and not-modified
 * replies are dropped.
 */
package app.login;

import app.config3.ServerUrls;
import app.contract.FavouriteContract;
import app.contract.FavouriteView;
import app.http.TypedResponseListener;
import app.mvp.base.BasePresenter;
import com.quaderel.news.entity.FavouriteEntity;
import com.quaderel.news.entity.FavouritesListEntity;
import com.android.volley.VolleyError;

public class FavouritePresenter extends BasePresenter<FavouriteView> implements FavouriteContract {
    public final FavouriteClient favouriteClient;

    public FavouritePresenter(String tag) {
        super(tag);
        this.favouriteClient = new FavouriteClient(tag);
    }

    @Override
    public void loadFavourite(String matchId, String type, final int position) {
        // type and matchId are concatenated unescaped, so type "match" and id "42" give apiHost +
        // "/favourites/match/42".
        String url = ServerUrls.apiHost + "/favourites/" + type + "/" + matchId;
        this.favouriteClient.httpGet(url, FavouriteEntity.class, new TypedResponseListener<FavouriteEntity>() {
            @Override
            public void onResponse(FavouriteEntity response) {
                if (FavouritePresenter.this.isViewAttached()) {
                    FavouritePresenter.this.getView().onResponseFavourite(response, position);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (FavouritePresenter.this.isViewAttached()) {
                    FavouritePresenter.this.getView().onErrorFavourite(error);
                }
            }

            @Override
            public void onNotModify() {
            }

            @Override
            public void onCache(FavouriteEntity response) {
            }
        });
    }

    @Override
    public void loadFavouriteList(String type, int page) {
        // The page number goes in the query string: type "match" with page 2 gives apiHost +
        // "/favourites/match?page=2".
        String url = ServerUrls.apiHost + "/favourites/" + type + "?page=" + page;
        this.favouriteClient.httpGet(url, FavouritesListEntity.class, new TypedResponseListener<FavouritesListEntity>() {
            @Override
            public void onResponse(FavouritesListEntity response) {
                if (FavouritePresenter.this.isViewAttached()) {
                    FavouritePresenter.this.getView().onResponseFavouriteList(response);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (FavouritePresenter.this.isViewAttached()) {
                    FavouritePresenter.this.getView().onErrorFavouriteList(error);
                }
            }

            @Override
            public void onNotModify() {
            }

            @Override
            public void onCache(FavouritesListEntity response) {
            }
        });
    }
}
