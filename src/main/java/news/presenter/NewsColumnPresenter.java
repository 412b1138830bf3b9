/*
 * Loads a paged news column list and drives the NewsColumnView's header, list, refresh and
 * load-more states. loadFirstPage resets the page counter and stores whether a Referer header is
 * sent, and loadNextPage reuses that choice for later pages. The first page fills a header entity
 * and starts a background image download, and later pages are appended to the same newsList. The
 * page counter is shared state between the load methods and the error callback, which steps it
 * back on failure.
 */
package news.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.entity.ColumnListEntity;
import com.quaderel.news.entity.NewsEntity;
import com.quaderel.news.util.AppUtils;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.config3.ServerUrls;
import app.http.StringResponseListener;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;
import news.contract.NewsColumnContract;
import news.contract.NewsColumnView;

public class NewsColumnPresenter extends BasePresenter<NewsColumnView> implements NewsColumnContract {

    private final BaseMvpModel requester;

    /**
     * Replaced by the response's own data list when page 1 arrives, and appended to on later
     * pages. The view is handed this same list on each setList call.
     */
    private List<NewsEntity> newsList = new ArrayList<>();

    /**
     * Number of the last page requested through loadFirstPage or loadNextPage. Direct calls to
     * loadColumnPage do not update it.
     */
    private int page = 1;

    /**
     * Kept from the last loadFirstPage call and applied to every later page request.
     */
    private boolean refererEnabled;

    public NewsColumnPresenter(String tag) {
        super(tag);
        this.requester = new BaseMvpModel(tag);
    }

    @Override
    public void loadNextPage(String cids) {
        // page advances before the request and steps back if the request fails.
        loadColumnPage(cids, ++page);
    }

    @Override
    public void loadFirstPage(String cids, boolean refererEnabled) {
        page = 1;
        this.refererEnabled = refererEnabled;
        loadColumnPage(cids, 1);
    }

    /**
     * On success the response is a local file path, which is decoded and shown as the info
     * background. Download errors are ignored, and an empty url skips the request entirely.
     */
    public void downloadInfoBackground(String url, String filePath) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        requester.download(url, filePath, new StringResponseListener() {
            @Override
            public void onResponse(String response) {
                if (!isViewAttached()) return;
                if (!TextUtils.isEmpty(response)) {
                    Bitmap b = BitmapFactory.decodeFile(response);
                    getView().setInfoBackground(b);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onCache(String response) {

            }

            @Override
            public void onNotModify() {

            }
        });

    }

    public void loadColumnPage(String cids, int p) {

        // A missing column list, including the literal text "null", falls back to a fixed default
        // list.
        if (cids == null || cids.equals("null")) {
            cids = "721,722";
        }

        // The common headers map gets the Referer entry added when it is enabled.
        final Map<String, String> headers = AppUtils.getCommonHeaders(null);

        if (refererEnabled) {
            headers.put("Referer", "http://app.newsapp.example/navite?headline");
        }

        // For example, cids "5,6" and page 2 request apiHost + "/old/columns/5,6?page=2".
        requester.httpGet(ServerUrls.apiHost + "/old/columns/" + cids + "?page=" + p, headers, ColumnListEntity.class, new TypedResponseListener<ColumnListEntity>() {
            @Override
            public void onResponse(ColumnListEntity response) {

                if (!isViewAttached()) return;

                // The empty view is hidden on every successful response, even when it returns no
                // items.
                getView().showEmptyView(false);

                if (response != null && response.getData() != null && !(response.getData().isEmpty())) {

                    // Only page 1 carries the column header: follow state, title, description,
                    // avatar and banner become a NewsEntity for the header view.
                    if (p == 1) {
                        NewsEntity headEntity = new NewsEntity();
                        headEntity.setIs_follow(response.is_follow);
                        headEntity.setTitle(response.title);
                        headEntity.setDescription(response.description);
                        headEntity.setAvatar(response.avatar);
                        headEntity.setLitpic(response.getBanner());
                        getView().setColumnTitle(headEntity.getTitle());
                        getView().setHeadViewData(headEntity);

                        // The banner is saved in the image cache directory under a file named with
                        // the current time in milliseconds, so each first-page load writes a new
                        // file.
                        downloadInfoBackground(headEntity.getLitpic(), AppUtils.getImageCacheDir(BaseApplication.currentApplication()) + "/" + System.currentTimeMillis());


                        newsList = response.getData();
                    } else {
                        getNewsList().addAll(response.getData());
                    }
                    getView().setList(getNewsList());

                    int size = response.getData().size();

                    // While current_page is below last_page, the load-more state is 2; on the last
                    // page it is 3. Page 1 also stops the refresh indicator.
                    if (p <= 1) {
                        getView().setRefreshing(false);
                        if (response.current_page < response.last_page) {
                            getView().setLoadMoreEnable(true);
                            getView().setLoadMoreState(2);
                        } else {
                            getView().setLoadMoreEnable(true);
                            getView().setLoadMoreState(3);
                        }

                    } else {
                        if (response.current_page < response.last_page) {
                            getView().setLoadMoreEnable(true);
                            getView().setLoadMoreState(2);
                        } else {
                            getView().setLoadMoreEnable(true);
                            getView().setLoadMoreState(3);
                        }

                    }

                } else {
                    // An empty page shows the empty state only when the adapter has no items.
                    // Otherwise it just stops refreshing, and the loaded list is kept.
                    if (getView().getAdapterCount() < 1) {
                        getView().onEmpty();
                    } else getView().setRefreshing(false);
                }
                // The loading flag is only cleared for later pages, because page 1 uses the
                // refresh indicator.
                if (p != 1) {
                    getView().setIsLoading(false);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isViewAttached()) return;
                getView().setRefreshing(false);
                getView().showEmptyView(false);
                getView().setLoadMoreEnable(true);
                getView().setLoadMoreState(3);
                if (p != 1) {
                    // Steps back only if no other load has moved the counter since. For example,
                    // if page 3 fails while page is still 3, it becomes 2 and the next
                    // loadNextPage asks for 3 again. If a loadFirstPage reset it to 1 meanwhile,
                    // it is left alone.
                    if (page == p) {
                        page--;
                    }
                    getView().setIsLoading(false);
                }
            }

            @Override
            public void onCache(ColumnListEntity response) {

            }

            @Override
            public void onNotModify() {

            }
        });

    }

    private List<NewsEntity> getNewsList() {
        return newsList;
    }


}
