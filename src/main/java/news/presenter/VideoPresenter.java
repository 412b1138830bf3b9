/*
 * Drives a video article screen. It loads the video info and the body text, creates or destroys a
 * favourite, and shares the video, relaying results to a NewsVideoView that is still attached.
 * shareVideo picks a link, screenshot, picture-URL or base64-image share. The image routes store a
 * local path in shareImagePath and then call shareToPlatform, which reads that field and clears it
 * on every path. No news id reaches the share screen, and the video-info request drops cached and
 * not-modified results.
 */
package news.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.entity.FavouriteEntity;
import com.quaderel.news.entity.NewsVideoEntity;
import com.quaderel.news.model.AFH5ShareModel;
import com.quaderel.news.news.R;
import com.quaderel.news.news.model.NewsVideoModelImpl;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.BitmapUtils;
import com.quaderel.news.util.SocialShareHelper;
import com.android.volley.VolleyError;
import android.os.AsyncTask;

import de.greenrobot.event.EventBus;

import app.config3.ServerUrls;
import app.event.TextHolderU;
import app.http.StringResponseListener;
import app.http.TypedResponseListener;
import app.mvp.base.BasePresenter;
import app.route.ShareRoute;
import image.ImageLoader2;
import news.contract.NewsVideoPresenter;
import news.contract.NewsVideoView;

public class VideoPresenter extends BasePresenter<NewsVideoView> implements NewsVideoPresenter {
    public final NewsVideoModelImpl model;
    /**
     * Image path for the next share only; every shareToPlatform call clears it.
     */
    public String shareImagePath;
    public VideoPresenter(String tag) {
        super(tag);
        model = new NewsVideoModelImpl(tag);
    }

    @Override
    public void setFavourite(String id, boolean enable) {
        String action = "create";
        if (!enable) {
            action = "destroy";
        }
        final String a = action;
        // For example, id 42 with enable false requests /favourites/destroy/42; the captured
        // action string goes back to the view on success.
        String url = ServerUrls.apiHost + "/favourites/" + action + "/" + id;
        model.httpGet(url, FavouriteEntity.class, new TypedResponseListener<FavouriteEntity>() {

            @Override
            public void onCache(FavouriteEntity response) {

            }

            @Override
            public void onResponse(FavouriteEntity response) {
                if (isViewAttached()) {
                    getView().favouriteOk(response, a);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isViewAttached()) {
                    getView().favouriteError(error);
                }
            }

            @Override
            public void onNotModify() {
            }

        });
    }

    @Override
    public void shareVideo(Activity activity, WebView webView, NewsVideoEntity entity, AFH5ShareModel customShool, String platform) {
        if (!isViewAttached()) {
            return;
        }
        // A missing entity or share URL gives only a failure toast. A detached view has already
        // returned above with no feedback.
        if (entity == null || TextUtils.isEmpty(entity.getShare())) {
            getView().showMessageToast(R.string.share_failed);
            return;
        }
        if (customShool == null) {//share directly
            shareToPlatform(activity, platform, entity.getTitle(), entity.share);
            return;
        }

        // With custom share data the order is: the screenshot flag, then the picture URL, then the
        // base64 image, then a plain share of the custom title and URL.
        if (customShool.screenShot) {//custom screenshot area
            shareBitmapScreenshot(activity, entity.id, BitmapUtils.captureWebView(webView), platform, customShool.title, customShool.url);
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
        shareToPlatform(activity, platform, customShool.title, customShool.url);
    }

    @Override
    public void loadVideoInfo(String id) {
        String url = ServerUrls.apiHost + "/v2/articles/video_info/" + id;
        // Only the network result or an error reaches the view; cached copies and not-modified
        // replies are dropped.
        model.httpGet(url, NewsVideoEntity.class, new TypedResponseListener<NewsVideoEntity>() {
            @Override
            public void onCache(NewsVideoEntity response) {
            }

            @Override
            public void onResponse(NewsVideoEntity response) {
                if (isViewAttached()) {
                    getView().newsVideoOk(response);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isViewAttached()) {
                    getView().newsVideoError(error);
                }
            }

            @Override
            public void onNotModify() {
            }
        });
    }

    @Override
    public void loadBody(String id) {
        String url = ServerUrls.apiHost + "/v2/article/body/" + id;
        // Unlike the video info, the body text is relayed for all four outcomes, including the
        // cached copy and not-modified.
        model.httpGetStr(url, null, true, new StringResponseListener() {
            @Override
            public void onResponse(String response) {
                if (isViewAttached()) {
                    getView().bodyOk(response);
                }
            }

            @Override
            public void onCache(String response) {
                if (isViewAttached()) {
                    getView().bodyCache(response);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isViewAttached()) {
                    getView().bodyError(error);
                }
            }

            @Override
            public void onNotModify() {
                if (isViewAttached()) {
                    getView().bodyNotModify();
                }
            }
        });
    }

    /**
     * An empty platform opens the in-app share screen of type "article", without an id, using a
     * fade transition. A named platform selects a SocialShareHelper call, and a name that matches
     * no branch only clears the image path.
     */
    public final void shareToPlatform(Activity activity, String platform, String title, String shareUrl) {
        if (TextUtils.isEmpty(platform)) {
            ShareRoute route = new ShareRoute.Builder().setTitle(title).setContent(title).setImagePath(shareImagePath).setType("article").setUrl(shareUrl).build();
            activity.startActivity(route.buildIntent(activity));
            activity.overridePendingTransition(com.quaderel.news.res.R.anim.fade_in, com.quaderel.news.res.R.anim.fade_out);
        } else {
            if (platform.equals("system")) {
                SocialShareHelper.copyLink(activity, shareUrl);
            } else if (platform.equals("whatsapp")) {
                SocialShareHelper.shareToWhatsapp(activity, title, shareUrl, shareImagePath);
            } else if (platform.equals("google")) {
                SocialShareHelper.shareNoOp(activity, title, shareUrl);
            } else if (platform.equals("wechat")) {
                // wechat is not shared from here
            } else if (platform.equals("facebook")) {
                SocialShareHelper.shareToFacebook(activity, shareImagePath, shareUrl);
            } else if (platform.equals("twitter")) {
                SocialShareHelper.shareToTwitter(activity, shareUrl, shareImagePath, title);
            }
        }
        // Runs after both branches, so a stored image is never carried over to a later share.
        shareImagePath = null;
    }

    public void shareBitmapScreenshot(final Activity activity, final String id, final Bitmap bitmap, final String platform, final String title, final String url) {
        // Saves the screenshot on a worker thread. The main-thread steps recheck the view because
        // the screen may close while the file is being written.
        new AsyncTask<Void, Void, String>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (!isViewAttached()) {
                    return;
                }
                // With no platform the share screen opens before the save. The task is not
                // cancelled, so the image is still saved and its path is later posted on the
                // EventBus.
                if (TextUtils.isEmpty(platform)) {
                    shareToPlatform(activity, null, title, url);
                    return;
                }
                getView().showShareProgress(true);
            }

            @Override
            public String doInBackground(Void... voids) {
                return BitmapUtils.saveShareImage(BaseApplication.currentApplication(), bitmap);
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
                // Stored just before shareToPlatform, which uses it and then clears it.
                shareImagePath = pic;
                shareToPlatform(activity, platform, title, url);
            }
        }.execute();
    }

    public void sharePictureUrl(final Activity activity, final String pic, final String platform, final String title, final String url) {
        if (!isViewAttached()) {
            return;
        }
        if (TextUtils.isEmpty(platform)) {
            // The share screen opens before the download starts, and the downloaded path is later
            // posted on the EventBus instead of being shared.
            shareToPlatform(activity, null, title, url);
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
                shareToPlatform(activity, platform, title, url);
            }

            // A failed download only hides the progress indicator; no share follows.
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
        // Empty data returns with no feedback to the user.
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
                    shareToPlatform(activity, null, title, url);
                    return;
                }
                getView().showShareProgress(true);
            }

            @Override
            public String doInBackground(Void... voids) {
                // Saves the base64 data through AppUtils on the worker thread and returns the file
                // path that onPostExecute shares.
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
                shareToPlatform(activity, platform, title, url);
            }

        }.execute();
    }
}
