package news.contract;

import android.app.Activity;
import android.webkit.WebView;

import com.quaderel.news.model.AFH5ShareModel;
import com.quaderel.news.model.NewsDescModel;

import app.mvp.base.MvpPresenter;

/**
 * An article page: its description, its body, favourite, report and share.
 */
public interface NewsDetailContract extends MvpPresenter<NewsDetailView> {
    void loadArticleInfo(String id, String type, String feeds);

    void loadBody(String id);

    void setFavourite(String id, boolean enable);

    void reportArticle(String aid, String type);

    void loadReportOptions();

    void shareNews(Activity activity, WebView webView, NewsDescModel model, AFH5ShareModel customShool, String platform);

    /** Tells the server the article was read (reading coins). */
    void readArticle(String id);
}
