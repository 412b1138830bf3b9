/*
 * Shows the user's message notifications in a paged list. A swipe-to-refresh at the top reloads
 * the first page from "/users/messages", and the list footer loads further pages by following the
 * next link returned with each page. The response handler uses mPage to decide whether a page
 * replaces the list or is appended. It then turns the footer and the empty view on or off from
 * what came back. Tapping a row opens its link, and a rightward fling or the title's back button
 * closes the screen, relaunching the main screen when the launching intent marks the message as
 * not local.
 */
package com.quaderel.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.adapter.UserinfoNotifyAdapter;
import com.quaderel.news.managers.UrlRouter;
import com.quaderel.news.model.gson.MsgnotifyGsonModel;
import com.quaderel.news.model.gson.MsgnotifyListGsonModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.ParseText;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.TitleView;
import com.quaderel.news.view.XListView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;

import java.util.ArrayList;
import java.util.List;

public class UserInfoMsgNotifyActvity extends BaseActivity implements View.OnTouchListener, GestureDetector.OnGestureListener, XListView.OnXListViewListener {

    private static final String tag = "UserInfoMsgNotifyActvity";

    /**
     * Compared both with the horizontal travel of a fling in pixels and with its horizontal
     * velocity, so this one value sets both thresholds in onFling.
     */
    private static final int FLING_MIN_VELOCITY = 100;
    private XListView mXListView;
    private UserinfoNotifyAdapter mAdapter;
    private GestureDetector mGestureDetector;
    /**
     * Key under which ParseText records the time of this list's last refresh.
     */
    private final String REFRESH_TIME = "my_msgnotify_refresh_time";
    /**
     * Only tells the response handler whether the first page is loading; the page actually fetched
     * comes from nextUrl, not from this number.
     */
    private int mPage = 1;//请求序号
    private EmptyView mEmptyView;
    /**
     * Backs the adapter once the first non-empty page arrives, and later pages are appended to it.
     */
    private List<MsgnotifyGsonModel> notifyList;

    /**
     * Backs the adapter created in initListView, which stays empty until the first non-empty
     * response replaces that adapter.
     */
    private ArrayList<MsgnotifyGsonModel> data = new ArrayList<>();
    /**
     * Next-page link from the last response that had one; onLoadMore requests exactly this URL.
     */
    private String nextUrl;
    private SwipeRefreshLayout mRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_notify);
        notifyList = new ArrayList<MsgnotifyGsonModel>();
        initListView();
    }

    private void initListView() {
        mXListView = (XListView) findViewById(R.id.listView);
        mEmptyView = (EmptyView) findViewById(R.id.view_list_empty_layout);
        mXListView.setEmptyView(mEmptyView);
        mAdapter = new UserinfoNotifyAdapter(this, data);
        mGestureDetector = new GestureDetector(this, this);
        mXListView.setXListViewListener(this);
        mXListView.setPullLoadEnable(2);//Footer失效
        mXListView.setFooterReady(true);
        mXListView.setAdapter(mAdapter);
        mXListView.setOnTouchListener(this);
        mXListView.setOnItemClickListener(onItemClickListener);
        mXListView.refresh(this);
        // The list's own pull header is switched off, so pull-to-refresh comes only from the
        // surrounding SwipeRefreshLayout.
        mXListView.setPullRefreshEnable(false);//Header失效
        mRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);


        mXListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The swipe layout is enabled only while the first row is in view, so pulling down
                // in the middle of the list scrolls instead of starting a refresh.
                if(firstVisibleItem == 0){
                    mRefresh.setEnabled(true);
                }else{
                    mRefresh.setEnabled(false);
                }
            }
        });



        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh runs the same first-page reload as the list's own refresh
                // callback.
                UserInfoMsgNotifyActvity.this.onRefresh();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTitleView.setTitle(getString(R.string.message_my));
        mTitleView.setLeftButton(R.drawable.return_btn_style);
        mTitleView.setTitleViewListener(new TitleView.BaseTitleViewListener(){
            @Override
            public void onLeftClicked() {
                UserInfoMsgNotifyActvity.this.finish();
            }
        });
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            Intent intent = null;
            // Position 0 is skipped and every other position is shifted down by one for the
            // adapter; for example, a tap at position 3 reads adapter item 2.
            if (i == 0)
                return;

            MsgnotifyGsonModel messageItem = mAdapter.getItem(i - 1);
            String url = messageItem.url;
            // Rows without a URL do nothing when tapped.
            if (!TextUtils.isEmpty(url)) {
                //根据url跳转
                if(url.startsWith("http")){
                    intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", url);
                }else{
                    // 其它数据
                    intent = UrlRouter.getIntentForUrl(context, url, null, true);
                }
                // A null intent from the router starts nothing.
                if(null != intent){
                    startActivity(intent);
                }
            }


        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mXListView != null) {
            mXListView.stopRefresh();
            mXListView.stopLoadMore();
        }

        // Only the list built in initListView is cleared here.
        if (data != null) {
            data.clear();
        }
    }
    @Override
    public void finish() {
        Intent i = getIntent();
        // The extra defaults to true, so the main screen is started only when the launching intent
        // passes false explicitly.
        boolean isLocalMessage = i.getBooleanExtra("IS_LOCAL_MESSAGE", true);
        if(!isLocalMessage){
            startActivity(new Intent(this, MainActivity.class));
        }
        super.finish();
        // Slides this screen out with no enter animation for the screen beneath it.
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    @Override
    public void onRefresh() {
        // The footer stays off during a reload until the response shows that a next page exists.
        mXListView.setPullLoadEnable(2);
        mPage = 1;
        new ParseText().setRefreshTime(mXListView, REFRESH_TIME);
        resqustNotifyNew(ApiConfig.BASE_URL + "/users/messages");
    }

    @Override
    public void onLoadMore() {
        // Any value above 1 makes the response append instead of replace.
        mPage++;
        resqustNotifyNew(nextUrl);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch on the list goes through the detector so that onFling can see horizontal
        // swipes.
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // A right swipe closes the screen if it moves more than 100 pixels rightward, with a
        // rightward velocity over 100 and under 80 pixels of vertical drift. For example, a swipe
        // from x 40 to x 200 at velocity 600 with 30 pixels of drift finishes the screen, while
        // the same swipe with 90 pixels of drift does not.
        try {
            if (e2 != null && e1 != null) {
                if ((e2.getX() - e1.getX()) > FLING_MIN_VELOCITY
                        && velocityX > FLING_MIN_VELOCITY
                        && Math.abs(e2.getY() - e1.getY()) < 80) {
                    finish();
                }
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }

        // Returning false leaves the event unconsumed, so the list still scrolls and handles taps
        // normally.
        return false;
    }

    /**
     * 请求通知新接口
     */
    private void resqustNotifyNew(String url) {
        // Queues a request for url with the app's headers, and the reply is parsed into
        // MsgnotifyListGsonModel before either callback runs.
        addRequest(new GsonRequest<MsgnotifyListGsonModel>(url, MsgnotifyListGsonModel.class, AppUtils.getHeaders(this), new Response.Listener<MsgnotifyListGsonModel>() {
            @Override
            public void onResponse(MsgnotifyListGsonModel response) {

                // A null response is ignored entirely.
                if(null != response) {
                    if (null != response.getData() && response.getData().size() > 0) {
                        // On the first page the old list is dropped and a fresh adapter is built
                        // on the returned list. Later pages are appended to that same list and
                        // only need notifyDataSetChanged.
                        if (mPage == 1) {
                            notifyList.clear();
                            notifyList = response.getData();
                            mAdapter = new UserinfoNotifyAdapter(context, notifyList);
                            mXListView.setAdapter(mAdapter);
                            mXListView.stopRefresh();
                            mRefresh.setRefreshing(false);
                        } else {
                            notifyList.addAll(response.getData());
                            mXListView.stopLoadMore();
                        }
                        // next
                        if (!TextUtils.isEmpty(response.getNext())) {
                            nextUrl = response.getNext();
                            mXListView.setPullLoadEnable(1);
                        } else {
                            mXListView.setPullLoadEnable(2);
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // A page with no items stops the refresh spinners and turns paging off.
                        mXListView.stopRefresh();
                        mXListView.setPullLoadEnable(2);
                        mRefresh.setRefreshing(false);
                    }

                    // The empty message appears only when the adapter holds no rows at all, so
                    // rows already shown stay.
                    if (mAdapter.getCount() < 1) {
                        mEmptyView.onEmpty(getString(R.string.user_notify_message_empty));
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any failure stops every spinner and shows the empty view without a message; rows
                // already in the adapter are kept.
                mXListView.stopRefresh();
                mXListView.stopLoadMore();
                mEmptyView.onEmpty();
                mRefresh.setRefreshing(false);
            }
        }));

    }
}
