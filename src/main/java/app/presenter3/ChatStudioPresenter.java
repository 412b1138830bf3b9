/*
 * Issues three GET requests through one ChatStudioModelImpl built with the presenter's tag, and
 * hands each parsed result to the attached NewsDetailView. loadNews reads /v2/chatroom/live/{id}
 * as a ChatStudioModel, loadChat reads /articles/info/{id} as a NewsDescModel, and setFavourite
 * calls a favourites create or destroy path. The cached and not-modified callbacks are left empty,
 * so only network responses and errors reach the view.
 */
package app.presenter3;

import com.quaderel.news.common.model.ChatStudioModelImpl;
import com.quaderel.news.entity.FavouriteEntity;
import com.quaderel.news.model.ChatStudioModel;
import com.quaderel.news.model.NewsDescModel;
import com.android.volley.VolleyError;

import app.config3.ServerUrls;
import app.http.TypedResponseListener;
import app.mvp.base.BasePresenter;
import app.presenter2.NewsDetailPresenter;
import app.presenter2.NewsDetailView;

public class ChatStudioPresenter extends BasePresenter<NewsDetailView> implements NewsDetailPresenter {
    /**
     * Shared by all three requests; it is created in the constructor with the same tag as the
     * presenter.
     */
    public ChatStudioModelImpl chatStudioModel;

    public ChatStudioPresenter(String tag) {
        super(tag);
        this.chatStudioModel = new ChatStudioModelImpl(tag);
    }

    @Override
    public void loadNews(String newsId) {
        String url = ServerUrls.apiHost + "/v2/chatroom/live/" + newsId;
        // The response is parsed as a ChatStudioModel; inside the listener, the callback parameter
        // shadows the chatStudioModel field.
        this.chatStudioModel.httpGet(url, ChatStudioModel.class, new TypedResponseListener<ChatStudioModel>() {
            @Override
            public void onNotModify() {
            }

            @Override
            public void onCache(ChatStudioModel chatStudioModel) {
            }

            @Override
            public void onResponse(ChatStudioModel chatStudioModel) {
                // Responses can arrive after the view has detached, so each callback checks
                // isViewAttached before calling getView.
                if (ChatStudioPresenter.this.isViewAttached()) {
                    ChatStudioPresenter.this.getView().requestChatOk(chatStudioModel);
                }
            }

            @Override
            public void onErrorResponse(VolleyError volley2Error) {
                if (ChatStudioPresenter.this.isViewAttached()) {
                    ChatStudioPresenter.this.getView().requestChatError(volley2Error);
                }
            }
        });
    }

    @Override
    public void setFavourite(String newsId, boolean isFavourite) {
        final String type;
        // The flag picks the path segment: true with id 42 gives apiHost plus
        // /favourites/create/42, and false gives /favourites/destroy/42.
        if (isFavourite) {
            type = "create";
        } else {
            type = "destroy";
        }
        String url = ServerUrls.apiHost + "/favourites/" + type + "/" + newsId;
        this.chatStudioModel.httpGet(url, FavouriteEntity.class, new TypedResponseListener<FavouriteEntity>() {
            @Override
            public void onNotModify() {
            }

            @Override
            public void onCache(FavouriteEntity favouriteEntity) {
            }

            @Override
            public void onResponse(FavouriteEntity favouriteEntity) {
                if (ChatStudioPresenter.this.isViewAttached()) {
                    // type is passed back with the result so the view knows whether a create or a
                    // destroy succeeded.
                    ChatStudioPresenter.this.getView().requestFavouriteOk(favouriteEntity, type);
                }
            }

            @Override
            public void onErrorResponse(VolleyError volley2Error) {
                if (ChatStudioPresenter.this.isViewAttached()) {
                    ChatStudioPresenter.this.getView().requestFavouriteError(volley2Error);
                }
            }
        });
    }

    @Override
    public void loadChat(String newsId) {
        String url = ServerUrls.apiHost + "/articles/info/" + newsId;
        this.chatStudioModel.httpGet(url, NewsDescModel.class, new TypedResponseListener<NewsDescModel>() {
            // Empty handlers mean a cached copy of the article info never reaches the view; it
            // only sees the network result or the error.
            @Override
            public void onNotModify() {
            }

            @Override
            public void onCache(NewsDescModel newsDescModel) {
            }

            @Override
            public void onResponse(NewsDescModel newsDescModel) {
                if (ChatStudioPresenter.this.isViewAttached()) {
                    ChatStudioPresenter.this.getView().requestNewsOk(newsDescModel);
                }
            }

            @Override
            public void onErrorResponse(VolleyError volley2Error) {
                if (ChatStudioPresenter.this.isViewAttached()) {
                    ChatStudioPresenter.this.getView().requestNewsError(volley2Error);
                }
            }

        });
    }
}
