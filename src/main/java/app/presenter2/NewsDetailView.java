/*
 * Callbacks for a news detail screen, in success and failure pairs for news, favourite and chat
 * requests; each failure receives the VolleyError. The favourite success also passes back the
 * favouriteId.
 */
package app.presenter2;

import com.quaderel.news.entity.FavouriteEntity;
import com.quaderel.news.model.ChatStudioModel;
import com.quaderel.news.model.NewsDescModel;
import com.android.volley.VolleyError;

import app.mvp.base.MvpView;

public interface NewsDetailView extends MvpView {
    void requestNewsOk(NewsDescModel newsDescModel);
    void requestNewsError(VolleyError error);
    void requestFavouriteOk(FavouriteEntity favouriteEntity, String favouriteId);
    void requestFavouriteError(VolleyError error);
    void requestChatOk(ChatStudioModel chatStudioModel);
    void requestChatError(VolleyError error);
}
