/*
 * Drives an article detail screen. It requests the article's description and body, favourite
 * changes, report options and a reading-task call, and relays most outcomes to a NewsDetailView
 * that is still attached. shareNews chooses between a plain link share, a WebView screenshot, a
 * downloaded picture and a saved base64 image. The image routes first save or download the picture
 * and store its local path in shareImagePath, then call shareToPlatform. shareToPlatform reads
 * that field and clears it on every path, so a stored path applies to one share only.
 */
package news.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.entity.FavouriteEntity;
import com.quaderel.news.model.AFH5ShareModel;
import com.quaderel.news.model.NewsDescModel;
import com.quaderel.news.news.R;
import com.quaderel.news.news.entity.ReadArchiveCoinsModel;
import com.quaderel.news.news.model.NewsDetailModelImpl;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.BitmapUtils;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.util.SocialShareHelper;
import com.android.volley.VolleyError;
import android.os.AsyncTask;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import app.config3.ServerUrls;
import app.event.TextHolderU;
import app.http.StringResponseListener;
import app.http.TypedResponseListener;
import app.mvp.base.BasePresenter;
import app.route.ShareRoute;
import app.web.RefererConfig;
import image.ImageLoader2;
import news.contract.NewsDetailContract;
import news.contract.NewsDetailView;

public class NewsDetailPresenter extends BasePresenter<NewsDetailView> implements NewsDetailContract {
    /**
     * Built with the same tag as the presenter; every network request in this class goes through
     * it.
     */
    public final NewsDetailModelImpl model;
    /**
     * Local path of the image to attach to the next share. The image-saving callbacks set it, and
     * shareToPlatform resets it to null after each share.
     */
    public String shareImagePath;
    public final String tag2;
    public NewsDetailPresenter(String tag) {
        super(tag);
        tag2 = tag;
        model = new NewsDetailModelImpl(tag);
    }

    /**
     * A null or empty platform opens the in-app share screen (ShareRoute), with a fade transition,
     * passing the article type, the id and any stored image. Otherwise the platform name selects a
     * SocialShareHelper call. A name that matches no branch only clears the stored image.
     */
    public final void shareToPlatform(Activity activity, String platform, String title, String shareUrl, long newsId) {
        if (TextUtils.isEmpty(platform)) {
            ShareRoute route = new ShareRoute.Builder().setTitle(title).setContent(title).setImagePath(shareImagePath).setType("article").setUrl(shareUrl).setIdFromLong(newsId).build();
            activity.startActivity(route.buildIntent(activity));
            activity.overridePendingTransition(com.quaderel.news.res.R.anim.fade_in, com.quaderel.news.res.R.anim.fade_out);
            shareImagePath = null;
            return;
        }
        // "system" passes only shareUrl to copyLink. The title and the image are not used.
        if (platform.equals("system")) {
            SocialShareHelper.copyLink(activity, shareUrl);
        } else if (platform.equals("whatsapp")) {
            SocialShareHelper.shareToWhatsapp(activity, title, shareUrl, shareImagePath);
        } else if (platform.equals("google")) {
            SocialShareHelper.shareNoOp(activity, title, shareUrl);
        }else if (platform.equals("wechat")){
            // wechat is not shared from here
        } else if (platform.equals("facebook")) {
            SocialShareHelper.shareToFacebook(activity, shareImagePath, shareUrl);
        } else if (platform.equals("twitter")) {
            SocialShareHelper.shareToTwitter(activity, shareUrl, shareImagePath, title);
        }
        shareImagePath = null;
    }

    @Override
    public void loadArticleInfo(String id, String type, String feeds) {
        // Without an id no request is made, and the view gets no callback.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        String url = ServerUrls.apiHost + "/articles/info/" + id;
        Map<String, String> auth = AppUtils.getRequestHeaders(BaseApplication.currentApplication());
        // The Referer header is the configured prefix plus type, for example RefererConfig.prefix
        // + "video" for type "video". prevdata is added only when feeds is non-empty.
        auth.put("Referer", RefererConfig.prefix + type);
        if (!TextUtils.isEmpty(feeds)) {
            auth.put("prevdata", feeds);
        }
        // All four outcomes, including the cached copy and not-modified, are relayed to their own
        // view callbacks.
        model.httpGet(url, auth, NewsDescModel.class, new TypedResponseListener<NewsDescModel>() {
            @Override
            public void onCache(NewsDescModel response) {
                if (isViewAttached()) {
                    getView().onCacheDesc(response);
                }
            }

            @Override
            public void onResponse(NewsDescModel response) {
                if (isViewAttached()) {
                    getView().onResponseDesc(response);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isViewAttached()) {
                    getView().onErrorDesc(error);
                }
            }

            @Override
            public void onNotModify() {
                if (isViewAttached()) {
                    getView().onNotModifyDesc();
                }
            }
        });
    }

    @Override
    public void loadBody(String id) {
        // The body is fetched as a raw string, not parsed into a model, and each of the four
        // outcomes goes to its own body callback.
        String url = ServerUrls.apiHost + "/v2/article/body/" + id;
        model.httpGetStr(url, null, true, new StringResponseListener() {
            @Override
            public void onResponse(String response) {
                if (isViewAttached()) {
                    getView().onResponseBody(response);
                }
            }

            @Override
            public void onCache(String response) {
                if (isViewAttached()) {
                    getView().onCacheBody(response);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isViewAttached()) {
                    getView().onErrorBody(error);
                }
            }

            @Override
            public void onNotModify() {
                if (isViewAttached()) {
                    getView().onNotModifyBody();
                }
            }
        });
    }

    @Override
    public void setFavourite(String id, boolean enable) {
        // enable picks the path segment. True gives /favourites/create/<id> and false gives
        // /favourites/destroy/<id>, so unfavouriting id 42 requests /favourites/destroy/42.
        String action = "create";
        if (!enable) {
            action = "destroy";
        }
        // An effectively final copy, so the listener can tell the view which action the response
        // belongs to.
        final String a = action;
        String url = ServerUrls.apiHost + "/favourites/" + action + "/" + id;
        // Cached and not-modified results are ignored; only success (together with the action
        // string) or failure reaches the view.
        model.httpGet(url, FavouriteEntity.class, new TypedResponseListener<FavouriteEntity>() {

            @Override
            public void onCache(FavouriteEntity response) {

            }

            @Override
            public void onResponse(FavouriteEntity response) {
                if (isViewAttached()) {
                    getView().onResponseFavouriteOk(response, a);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isViewAttached()) {
                    getView().onResponseFavouriteError(error);
                }
            }

            @Override
            public void onNotModify() {
            }

        });
    }

    @Override
    public void reportArticle(String aid, String type) {
        // The article id and the chosen report type are sent as POST parameters. The response body
        // is never read; the user only sees a success or failure toast.
        Map<String, String> params = new HashMap<>();
        params.put("aid", aid);
        params.put("type", type);
        String url = ServerUrls.apiHost + "/archive/app/archives/reportoptions";
        model.httpPostStr(url, params, false, new StringResponseListener() {
            @Override
            public void onResponse(String response) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showMessageToast(R.string.report_suc);
            }

            @Override
            public void onCache(String response) {
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showMessageToast(R.string.request_fail);
            }

            @Override
            public void onNotModify() {
            }
        });
    }

    @Override
    public void loadReportOptions() {
        // Uses the same path as reportArticle, but with GET. The response string is passed to the
        // view unparsed.
        String url = ServerUrls.apiHost + "/archive/app/archives/reportoptions";
        model.httpGetStr(url, null, true, new StringResponseListener() {
            @Override
            public void onResponse(String response) {
                if (!isViewAttached()) {
                    return;
                }
                getView().onResponseRepontListOk(response);
            }

            @Override
            public void onCache(String response) {
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isViewAttached()) {
                    return;
                }
                getView().onResponseRepontListError(error);
            }

            @Override
            public void onNotModify() {
            }
        });
    }

    @Override
    public void shareNews(final Activity activity, final WebView webView, NewsDescModel model, AFH5ShareModel customShool, String platform) {
        // When the view is detached nothing happens, not even a toast.
        if (!isViewAttached()) {
            return;
        }
        // Without a model or a share URL there is nothing to share, so the user only gets a
        // failure toast.
        if (model == null || TextUtils.isEmpty(model.getShare())) {
            getView().showMessageToast(R.string.share_failed);
            return;
        }
        if (customShool == null) {//share directly
            shareToPlatform(activity, platform, model.getTitle(), model.share, model.id);
            return;
        }

        // With custom share data the order is: the screenshot flag first, then the picture URL,
        // then the base64 image, then the title and URL alone. The first branch that matches
        // returns.
        if (customShool.screenShot) {//custom screenshot area
            // The WebView is captured here, on the calling thread, before the background task
            // saves the result.
            shareBitmapScreenshot(activity, model.id, BitmapUtils.captureWebView(webView), platform, customShool.title, customShool.url);
            return;
        }

        if (!TextUtils.isEmpty(customShool.picture)) {//share custom image url
            sharePictureUrl(activity, customShool.picture, platform, customShool.title, customShool.url);
            return;
        }

        if (!TextUtils.isEmpty(customShool.pictureBase64)) {//share custom base64 image
            shareBase64Image(activity, customShool.pictureBase64, platform, customShool.title, customShool.url);
            return;
        }
        shareText(activity, platform, customShool.title, customShool.url);
    }

    /**
     * Passes newsId 0, so custom text and image shares reach the share screen with id 0 instead of
     * the article id.
     */
    public final void shareText(final Activity activity, final String platform, final String title, final String url) {
        shareToPlatform(activity, platform, title, url, 0);
    }

    public void shareBitmapScreenshot(final Activity activity, final long newsId, final Bitmap bitmap, final String platform, final String title, final String url) {
        // As AsyncTask defines, onPreExecute and onPostExecute run on the main thread and
        // doInBackground runs on a worker thread. Each main-thread step rechecks the view because
        // the screen can close in between.
        new AsyncTask<Void, Void, String>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (!isViewAttached()) {
                    return;
                }
                // With no platform the share screen opens at once, before the image is saved.
                // Returning from onPreExecute does not cancel the task, so doInBackground still
                // saves the image.
                if (TextUtils.isEmpty(platform)) {
                    shareToPlatform(activity, null, title, url, newsId);
                    return;
                }
                getView().showShareProgress(true);
            }

            @Override
            public String doInBackground(Void... voids) {
                // Returns the saved file's path, which onPostExecute receives as pic.
                return BitmapUtils.saveShareImage(BaseApplication.currentApplication(), bitmap);
            }

            @Override
            public void onPostExecute(String pic) {
                super.onPostExecute(pic);
                if (!isViewAttached()) {
                    return;
                }
                // The share screen was already opened in onPreExecute, so the path is posted on
                // the default EventBus as a TextHolderU instead of being shared again.
                if (TextUtils.isEmpty(platform)) {
                    TextHolderU holder = new TextHolderU();
                    holder.text = pic;
                    EventBus.getDefault().post(holder);
                    return;
                }
                getView().showShareProgress(false);
                // The path must be stored before shareToPlatform runs, because that method reads
                // it and then clears it.
                shareImagePath = pic;
                shareToPlatform(activity, platform, title, url, newsId);
            }
        }.execute();
    }

    public void sharePictureUrl(final Activity activity, final String pic, final String platform, final String title, final String url) {
        if (!isViewAttached()) {
            return;
        }
        // Same split as the screenshot route: with no platform the share screen opens before the
        // download, and with a named platform a progress indicator shows until the download ends.
        if (TextUtils.isEmpty(platform)) {
            shareText(activity, null, title, url);
        } else {
            getView().showShareProgress(true);
        }
        ImageLoader2.getInstance().download(activity, pic, new ImageLoader2.ImageLoadCallback() {
            @Override
            public void onDownloaded(String url1, String localPath) {
                super.onDownloaded(url1, localPath);
                if (!isViewAttached()) {
                    return;
                }
                if (TextUtils.isEmpty(platform)) {
                    TextHolderU holder = new TextHolderU();
                    holder.text = localPath;
                    EventBus.getDefault().post(holder);
                    return;
                }
                getView().showShareProgress(false);
                shareImagePath = localPath;
                shareText(activity, platform, title, url);
            }

            // If the download fails, the progress indicator is hidden and nothing is shared or
            // posted.
            @Override
            public void onFail() {
                super.onFail();
                if (!isViewAttached()) {
                    return;
                }
                getView().showShareProgress(false);
            }
        });
    }

    public void shareBase64Image(final Activity activity, final String base64, final String platform, final String title, final String url) {
        // Empty data returns silently, with no toast and no progress indicator.
        if (TextUtils.isEmpty(base64)) {
            return;
        }
        new AsyncTask<Void, Void, String>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (!isViewAttached()) {
                    return;
                }
                if (TextUtils.isEmpty(platform)) {
                    shareText(activity, null, title, url);
                    return;
                }
                getView().showShareProgress(true);
            }

            @Override
            public String doInBackground(Void... voids) {
                // Saves the base64 data through AppUtils on the worker thread and returns the
                // resulting file path.
                return AppUtils.saveBase64Image(activity, base64);
            }

            @Override
            public void onPostExecute(String pic) {
                super.onPostExecute(pic);
                if (!isViewAttached()) {
                    return;
                }
                if (TextUtils.isEmpty(platform)) {
                    TextHolderU holder = new TextHolderU();
                    holder.text = pic;
                    EventBus.getDefault().post(holder);
                    return;
                }
                getView().showShareProgress(false);
                shareImagePath = pic;
                shareText(activity, platform, title, url);
            }
        }.execute();
    }

    @Override
    public void readArticle(String id) {
        // Sends the archive id and the device's timezone offset as request parameters. Every
        // callback ignores its result, so the view is never told how this request ended.
        String url = ServerUrls.apiHost+"/score/app/task/readarticle";
        Map<String,String> params = new HashMap<>();
        params.put("archive_id",id);
        params.put("timezone", DateTimeUtils.getTimeZoneOffset());
        model.httpGet(url, ReadArchiveCoinsModel.class, params, new TypedResponseListener<ReadArchiveCoinsModel>() {
            @Override
            public void onCache(ReadArchiveCoinsModel response) {

            }

            @Override
            public void onResponse(ReadArchiveCoinsModel response) {

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                error.getMessage();
            }

            @Override
            public void onNotModify() {

            }
        });
    }
}
