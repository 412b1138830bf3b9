/*
 * Lists the articles of the url given in the intent and loads later pages as the list is scrolled
 * to its last row. request serves both cases. Guarded by mLoading and an empty url, it sends a
 * tagged GsonRequest, then replaces (first page) or appends the articles and keeps the answer's
 * next url. When an answer has no next url, later calls return at once and paging stops.
 */
package com.quaderel.news.news.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;
import com.alnodor.news.core.scheme.NewsSchemer;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.model.gson.NewsListGsonModel;
import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.news.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.MyRecyclerView;
import com.quaderel.news.view.TitleView;
import com.quaderel.news.view.recyclerview.BaseLinearLayoutManager;

import app.http.HttpRequestHelper;
import app.news.adapter.LatestNewsAdapter;
import news.contract.EmptyContract;
import news.presenter.EmptyPresenter;

/**
 * The news of one module of the latest list (its "more" row): the articles of the module's url,
 * paged by the response's next url.
 */
public class NewsModuleListActivity extends LeftRightActivity<Object, EmptyContract> {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    private LatestNewsAdapter mAdapter;
    private MyRecyclerView mListView;
    /**
     * Null until the first page answers; each later page's url comes from the previous answer.
     */
    private String mNextUrl;
    /**
     * True while a request is in flight, so scroll events fired meanwhile send nothing more; the
     * success and error callbacks both reset it.
     */
    private boolean mLoading;

    public static Intent newIntance(Context context, String url, String title) {
        Intent intent = new Intent(context, NewsModuleListActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_module_list;
    }

    @Override
    public EmptyContract createMvpPresenter() {
        return new EmptyPresenter(getRequestTag());
    }

    @Override
    public void initView() {
        TitleView titleView = findViewById(R.id.titlebar_layout);
        titleView.setLeftButton(R.drawable.return_btn_style);
        titleView.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        titleView.setTitleViewListener(new TitleView.BaseTitleViewListener() {
            @Override
            public void onLeftClicked() {
                finish();
            }
        });
        // mOnItemClick is a field set during construction, so it is non-null here. It reads
        // mAdapter and mListView only when a row is tapped.
        mAdapter = new LatestNewsAdapter(this, null, mOnItemClick, null, null, 0);
        final BaseLinearLayoutManager layoutManager = new BaseLinearLayoutManager(this, BaseLinearLayoutManager.VERTICAL, false);
        mListView = findViewById(R.id.listview);
        mListView.setLayoutManager(layoutManager);
        mListView.setAdapter(mAdapter);
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The next page is asked for once the last row shows.
                if (layoutManager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    // Runs on every scroll that ends at the last row. Calls made while a page
                    // loads are dropped by mLoading, and a null or empty mNextUrl is dropped too.
                    request(mNextUrl, false);
                }
            }
        });
        request(getIntent().getStringExtra(EXTRA_URL), true);
    }

    private void request(String url, final boolean first) {
        if (mLoading || TextUtils.isEmpty(url)) {
            return;
        }
        mLoading = true;
        GsonRequest<NewsListGsonModel> request = new GsonRequest<>(url, NewsListGsonModel.class, AppUtils.getHeaders(this),
                new Response.Listener<NewsListGsonModel>() {
                    @Override
                    public void onResponse(NewsListGsonModel response) {
                        mLoading = false;
                        // A null answer or article list resets mLoading but keeps the old
                        // mNextUrl, so the next scroll to the end asks for the same page again.
                        if (isFinishing() || response == null || response.articles == null) {
                            return;
                        }
                        mNextUrl = response.next;
                        if (first) {
                            // first is true only for the intent's url, so the first page replaces
                            // the adapter's data and later pages add to it.
                            mAdapter.setData2(response.articles);
                        } else {
                            mAdapter.appendItems(response.articles);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only the flag is reset. A failed next page is tried again on the next
                        // scroll to the end. A failed first page leaves mNextUrl null, so nothing
                        // more loads.
                        mLoading = false;
                    }
                });
        // The page's tag lets HttpRequestHelper.cancelAll(tag) drop this request together with the
        // page's others.
        request.setTag(getRequestTag());
        HttpRequestHelper.getInstance().addRequest(request);
    }

    private final View.OnClickListener mOnItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // getChildAdapterPosition gives the tapped row's adapter position; a null item makes
            // the tap do nothing.
            NewsGsonModel model = mAdapter.getItem(mListView.getChildAdapterPosition(v));
            if (model == null) {
                return;
            }
            Intent intent = new NewsSchemer.Builder()
                    .setIdLong(model.id).setUrl(model.url).setTitle(model.title).setSource(model.source_url)
                    .setDisplay(model.display_url).build().toIntent(NewsModuleListActivity.this);
            startActivity(intent);
        }
    };
}
