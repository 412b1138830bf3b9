/*
 * Loads pages of the one-page feed for a single tab and forwards the results to an attached
 * OnePageView; it also toggles follows and sends comment upvotes. loadTweets builds the request
 * url. On a reply, first-page data is stamped, filtered and written to the local databases on an
 * io thread, and only then is the view told, on the main thread. Later pages go straight to the
 * view. The page and tab id given to the constructor decide which path a reply takes and which tab
 * the saved items belong to. Each callback that reaches the view first checks isViewAttached, so
 * replies arriving after detach are dropped.
 */
package news.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.model.NewsMatchListModel;
import com.quaderel.news.news.db.OnepageDatabase;
import com.quaderel.news.news.db.RealTimeMatchDatabase;
import com.quaderel.news.news.model.ImpressionModel;
import com.quaderel.news.news.model.OnePageListModel;
import com.quaderel.news.news.model.RealTimeMatchModel;
import com.quaderel.news.news.service.DataBaseWorker;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import com.alnodor.news.core.model.OnePageModel;
import com.android.volley.VolleyError;

import java.util.Iterator;
import java.util.List;

import app.config3.ServerUrls;
import app.http.StringResponseListener;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import contract.OnePageView;

public class OnePagePresenter extends BasePresenter<OnePageView> implements contract.OnePagePresenter {

    public final String tag3 = "OnePagePresenterImpl";

    public final BaseMvpModel httpHelper;

    /**
     * Fixed per instance: page 0 marks the first page, whose replies are saved to the database,
     * and tabId is stamped on each saved item.
     */
    public final int page, tabId;

    public OnePagePresenter(int page, int tabId) {
        super("OnePagePresenterImpl");
        httpHelper = new BaseMvpModel("OnePagePresenterImpl");
        this.page = page;
        this.tabId = tabId;
    }

    @Override
    public void loadPage(List<ImpressionModel> impressionList, String url, int page, boolean now) {
        loadTweets(impressionList, url, page, now, false);
    }

    @Override
    public void loadPage(String url, int page, boolean now) {
        loadPage(null, url, page, now);
    }

    @Override
    public void toggleFollow(Context context, String type, String id, boolean isFollowing) {
        // For example type "team", id "12" and isFollowing true give feedHost +
        // "/team/unfollow/12"; the reply is only logged and the view is not told.
        String url = ServerUrls.feedHost + "/" + type + "/" + (isFollowing ? "unfollow" : "follow") + "/" + id;
        httpHelper.httpGetStr(url, AppUtils.getHeaders(context), false, new StringResponseListener() {
            @Override
            public void onResponse(String response) {
                Logger.debug(tag3, "onResponse:" + response);
            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onCache(String response) {

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.debug(tag3, "onErrorResponse:" + error);
            }
        });
    }

    @Override
    public void loadTweets(List<ImpressionModel> impressionList, String url, final int page, boolean now, boolean initReq) {
        // The init flag is added first, so the exposure check below sees any "?" added here and
        // joins with "&" instead.
        if (initReq) {
            if (url.contains("?")) {
                url += "&init=1";
            } else {
                url += "?init=1";
            }
        }
        if(impressionList != null && !impressionList.isEmpty()){
            // Each impression adds type_id_time_position followed by a comma, so impressions
            // (tweet,5,100,0) and (match,7,120,1) give "exposure=tweet_5_100_0,match_7_120_1,"
            // with a trailing comma.
            StringBuilder exposureBuilder = new StringBuilder("exposure=");
            for (ImpressionModel model : impressionList) {
                exposureBuilder.append(model.type).append("_").append(model.id).append("_").append(model.time).append("_").append(model.position).append(",");
            }
            if (url.contains("?")) {
                url += "&" + exposureBuilder;
            } else {
                url += "?" + exposureBuilder;
            }
        }
        httpHelper.httpGet(url, OnePageListModel.class, new TypedResponseListener<OnePageListModel>() {
            @Override
            public void onResponse(final OnePageListModel listModel) {
                if (!isViewAttached()) {
                    return;
                }
                // An empty reply on the first page tells the view that zero items were updated; on
                // other pages the possibly null model is passed through as a non-cached result.
                if(listModel == null || listModel.data == null || listModel.data.tweets == null || listModel.data.tweets.isEmpty()){
                    // The branch is chosen by the page given to the constructor, while the page
                    // reported to the view is the method argument.
                    if (getPage(OnePagePresenter.this) == 0) {
                        getView().onOnePageUpdated(0);
                    }else{
                        getView().onResponseSuccess(listModel, page, false);
                    }
                    return;
                }else if (getPage(OnePagePresenter.this) == 0) {
                    //保存onepageList到数据库
                    Observable.create(new ObservableOnSubscribe<Integer>() {
                        // Runs on the io scheduler and delivers to the main thread, as set up
                        // after create, so database lookups and writes stay off the UI thread.
                        @Override
                        public void subscribe(ObservableEmitter<Integer> emitter) {
                            try{
                                List<OnePageModel> models = listModel.data.tweets;
                                // Items are stamped curTimeStamp - i, so the first item sorts
                                // newest: at 1000 the first three get 1000, 999 and 998. i also
                                // advances for items removed below, because continue still runs
                                // the loop update.
                                long curTimeStamp = System.currentTimeMillis();
                                OnePageModel last = null;
                                int i = 0;
                                for (Iterator<OnePageModel> iterator = models.iterator(); iterator.hasNext();i++){
                                    OnePageModel model = iterator.next();
                                    model.setSort_timestamp(curTimeStamp - i);
                                    model.setTab_id(getTabId(OnePagePresenter.this));
                                    if (model.author != null) {
                                        model.setAuthor_id(model.author.id);
                                    }

                                    if ("match".equals(model.type)) {
                                        NewsMatchListModel.DataModel.ExposedMatchModel data = model.exposed_match;
                                        if (data == null || data.match_info == null) {
                                            // Removing through the iterator edits
                                            // listModel.data.tweets itself, so both the count
                                            // emitted and the list inserted leave out matches that
                                            // have no exposed_match or match_info.
                                            iterator.remove();
                                            continue;
                                        }
                                        RealTimeMatchModel pre = RealTimeMatchDatabase.getDatabase(BaseApplication.currentApplication())
                                                .realTimeMatchDao().loadById(model.id);
                                        // A stored live-match record is updated from the feed data
                                        // only when one exists and the feed's match_version is
                                        // lower than its ver.
                                        if (pre != null && data.match_version < pre.ver) {
                                            pre.update(data);
                                        }
                                    }
                                    last = model;
                                    if(model.has_local_time == 1 && !TextUtils.isEmpty(model.text)){
                                        String convertText = AppUtils.convertLocalTime(model.text);
                                        model.text = convertText;
                                    }

                                }
                                // The count is the list size after the removals above, and it is
                                // emitted before the database writes begin.
                                emitter.onNext(models.size());
                                OnepageDatabase.getDatabase(BaseApplication.currentApplication()).onePageDao().insertAll(listModel.data.tweets);
                                // last is the final item the loop kept, or null when none was
                                // kept.
                                if (last != null) {
                                    // Only the last item the loop kept is passed to updateTweet;
                                    // it is skipped when every item was removed.
                                    DataBaseWorker.updateTweet(BaseApplication.currentApplication(), last, 5);
                                }
                                // A fresh model carrying only the tab id is handed to saveTabInfo.
                                OnePageModel onePageModel = new OnePageModel();
                                onePageModel.tab_id = getTabId(OnePagePresenter.this);
                                DataBaseWorker.saveTabInfo(BaseApplication.currentApplication(), onePageModel);

                                //保存afonepage时间戳的标记
                                AppSharePreferences.setAfOnePageTimestampMark(BaseApplication.currentApplication(), curTimeStamp);
                            }catch (Exception e){
                                // Any failure is printed and swallowed, so onComplete still
                                // follows. If the failure comes before the count is emitted, the
                                // view gets onResponseSuccess with no onOnePageUpdated call.
                                e.printStackTrace();
                            }
                            emitter.onComplete();
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Integer>(){
                                @Override
                                public void onSubscribe(Disposable disposable) {

                                }

                                @Override
                                public void onNext(Integer newCounts) {
                                    if (isViewAttached()) {
                                        getView().onOnePageUpdated(newCounts);
                                    }
                                }

                                @Override
                                public void onComplete() {
                                    if(isViewAttached()){
                                        // Completion passes a null model and page 0, so the saved
                                        // items are not handed over in this call.
                                        getView().onResponseSuccess(null, 0, false);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                } else {
                    // Pages after the first skip the database and pass the reply to the view as a
                    // fresh, non-cached result.
                    getView().onResponseSuccess(listModel, page, false);
                }
            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onCache(OnePageListModel listModel) {
                if (!isViewAttached()) {
                    return;
                }
                if (listModel != null) {
                    // Cached replies reach the view with the cached flag set to true; a null cache
                    // entry is ignored.
                    getView().onResponseSuccess(listModel, page, true);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isViewAttached()) {
                    return;
                }
                // The failing page number goes to the view along with the VolleyError.
                getView().onResponseError(error, page);
            }
        }, now);
    }

    @Override
    public void commentUp(Context context, String id) {

        // Sends the upvote as a GET with the request headers; the raw response string or the error
        // is forwarded to the view if it is still attached.
        String url = ServerUrls.apiHost + "/comments/up/" + id;
        httpHelper.httpGetStr(url, AppUtils.getHeaders(context), false, new StringResponseListener() {
            @Override
            public void onResponse(String response) {

                Logger.debug(tag3, "onResponse:" + response);
                if (isViewAttached()) {
                    getView().onResponseCommentUpOk(response);
                }

            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onCache(String response) {

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.debug(tag3, "onErrorResponse:" + error);
                if (isViewAttached()) {
                    getView().onResponseCommentUpFailed(error);
                }
            }
        });
    }

    /**
     * Static accessors let the anonymous listeners read the fields; getPage returns the
     * constructor's page, not a loadTweets argument.
     */
    public static int getTabId(OnePagePresenter instance) {
        return instance.tabId;
    }

    public static int getPage(OnePagePresenter instance) {
        return instance.page;
    }
    
}
