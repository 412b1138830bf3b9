package news.contract;

import android.app.Activity;
import android.webkit.WebView;

import com.quaderel.news.entity.NewsVideoEntity;
import com.quaderel.news.model.AFH5ShareModel;

import app.mvp.base.MvpPresenter;

/**
 * A news video page: its info, its body, favourite and share.
 */
public interface NewsVideoPresenter extends MvpPresenter<NewsVideoView> {
    void loadVideoInfo(String id);

    void loadBody(String id);

    void setFavourite(String id, boolean enable);

    void shareVideo(Activity activity, WebView webView, NewsVideoEntity entity, AFH5ShareModel customShool, String platform);
}
