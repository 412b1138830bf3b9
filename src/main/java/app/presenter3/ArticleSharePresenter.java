/*
 * Opens the share screen for an article or H5 page, then delivers the share image path later by
 * posting a TextHolder on the default EventBus. shareLink opens the screen first from
 * onPreExecute, prepares the image off the main thread, and posts the prepared path when it is
 * done. shareH5 opens the screen at once and posts the path once ImageLoader2 has downloaded the
 * picture. Both paths use the article_pic share type.
 */
package app.presenter3;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.model.AFH5ShareModel;
import com.quaderel.news.util.AppUtils;
import android.os.AsyncTask;

import de.greenrobot.event.EventBus;

import app.event.TextHolder;
import app.mvp.base.BasePresenter;
import app.presenter2.SharePresenter;
import app.route.ShareRoute;
import image.ImageLoader2;

public class ArticleSharePresenter extends BasePresenter<Object> implements SharePresenter {

    public ArticleSharePresenter(String tag) {
        super(tag);
    }

    @Override
    public void shareLink(final Activity activity, final String picPath, final String shareTitleB,
                          final String shareTitleA, final String shareTitleC) {
        // With no picture path there is nothing to prepare, so neither the share screen nor the
        // image task starts.
        if (TextUtils.isEmpty(picPath)) {
            return;
        }

        new AsyncTask<Void, Void, String>() {
            @Override
            public String doInBackground(Void... voids) {
                return AppUtils.prepareShareImage(activity, picPath);
            }

            @Override
            public void onPostExecute(String result) {
                super.onPostExecute(result);
                // The view may have detached while the image was being prepared; in that case the
                // result is dropped and no event is posted.
                if (!ArticleSharePresenter.this.isViewAttached()) {
                    return;
                }
                TextHolder event = new TextHolder(result);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // onPreExecute runs on the main thread before the background work, so the share
                // screen opens while the image is still being prepared. If the view is already
                // detached, the screen is skipped, but the background task still runs.
                if (!ArticleSharePresenter.this.isViewAttached()) {
                    return;
                }
                Intent intent = new ShareRoute.Builder().
                        setTitle(shareTitleA).
                        setUrl(shareTitleC).
                        setType("article_pic").
                        build().
                        buildIntent(activity);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.fade_in,
                        R.anim.fade_out);
            }

        }.execute();
    }

    @Override
    public void shareH5(final Activity activity, AFH5ShareModel model) {
        Intent intent = new ShareRoute.Builder().
                setTitle(activity.getString(R.string.product_share_title)).
                setUrl(model.url).
                setType("article_pic").
                build().
                buildIntent(activity);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in,
                R.anim.fade_out);
        ImageLoader2.getInstance().loadShareImage(activity, model.picture, new ImageLoader2.ImageLoadCallback() {
            @Override
            public void onDownloaded(String s, final String s2) {
                super.onDownloaded(s, s2);
                TextHolder event = new TextHolder(s2);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFail() {
                super.onFail();
            }
        });
    }
}
