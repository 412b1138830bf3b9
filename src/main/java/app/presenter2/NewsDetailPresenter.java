/*
 * Presenter for NewsDetailView that loads news by id, sets a favourite state by id, and loads chat
 * by type.
 */
package app.presenter2;

import app.mvp.base.MvpPresenter;

public interface NewsDetailPresenter extends MvpPresenter<NewsDetailView> {
    void loadNews(String newsId);
    void setFavourite(String id, boolean favourite);
    void loadChat(String type);
}
