/*
 * Shows every account the user follows as titles in a plain list. initView sets up the title bar
 * and the list, then calls request(). request fetches the subscription index, copies its account
 * list into mAccounts, and rebuilds the adapter's rows from it in the same order. A tap then looks
 * up the account at that row and opens its jump_scheme.
 */
package com.quaderel.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.managers.UrlRouter;
import com.quaderel.news.model.BaseFeedNewsModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import app.http.HttpRequestHelper;

/**
 * My follow: every account the user follows (the subscription page shows the first few), read
 * from the subscription index; tapping one opens it by its scheme.
 */
public class FeedNewsMyFollowActivity extends LeftRightActivity<Object, Object> {
    /**
     * The accounts in the same order as the adapter's rows, so a row position is also an index
     * here.
     */
    private final List<NewsGsonModel> mAccounts = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_news_my_follow;
    }

    @Override
    protected void initView() {
        TitleView titleView = findViewById(R.id.titlebar_layout);
        titleView.setLeftButton(R.drawable.return_btn_style);
        titleView.setTitle(getString(R.string.feed_my_follow));
        titleView.setTitleViewListener(new TitleView.BaseTitleViewListener() {
            @Override
            public void onLeftClicked() {
                finish();
            }
        });
        ListView listView = findViewById(R.id.listview);
        // The adapter holds only the titles; each account stays in mAccounts, looked up by
        // position.
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the tapped account's jump_scheme; when no intent can be made for it, the
                // tap does nothing.
                Intent intent = UrlRouter.getSchemeIntent(FeedNewsMyFollowActivity.this, mAccounts.get(position).jump_scheme, null, true);
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
        // Called last because the response callback writes into mAdapter, which must exist by
        // then.
        request();
    }

    private void request() {
        // The request uses the subscription index's URL with the app's request headers and is
        // parsed into BaseFeedNewsModel by GsonRequest.
        GsonRequest<BaseFeedNewsModel> request = new GsonRequest<>(ApiConfig.BASE_URL + "/tab/tab_index", BaseFeedNewsModel.class,
                AppUtils.getRequestHeaders(this), new Response.Listener<BaseFeedNewsModel>() {
            @Override
            public void onResponse(BaseFeedNewsModel response) {
                // Any missing level of the answer, or a closing screen, leaves the current list as
                // it was.
                if (isFinishing() || response == null || response.data == null || response.data.account_list == null
                        || response.data.account_list.getList() == null) {
                    return;
                }
                // Both lists are cleared and refilled together so row positions keep matching
                // mAccounts.
                mAccounts.clear();
                mAccounts.addAll(response.data.account_list.getList());
                mAdapter.clear();
                for (NewsGsonModel account : mAccounts) {
                    // A null title becomes an empty row instead of being skipped, so the row count
                    // stays equal to the account count.
                    mAdapter.add(account.title == null ? "" : account.title);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only a toast is shown; the list keeps its earlier rows.
                showMessageToast(R.string.request_fail);
            }
        });
        // The activity's request tag is what Volley matches when requests are cancelled by tag.
        request.setTag(getRequestTag());
        HttpRequestHelper.getInstance().addRequest(request);
    }
}
