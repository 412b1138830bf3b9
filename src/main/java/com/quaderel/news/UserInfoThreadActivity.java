/*
 * Lists the user's threads page by page from "/users/<function>?page=<n>", where function comes
 * from the launching intent. A swipe-to-refresh at the top reloads, and a footer loads the next
 * page. The base-class hooks split setup: setContent sets the layout, setupView builds the list,
 * adapter, gesture detector and refresh wiring, setModel asks the list to refresh, and
 * getIntentValue rejects an intent without a function. pageNumber is shared by the refresh and
 * load-more paths and the response handler. The handler uses it to replace or append, and compares
 * the returned current and last page to decide whether more can load. A rightward fling or the
 * title's back button closes the screen.
 */
package com.quaderel.news;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.adapter.UserinfoThreadAdapter;
import com.quaderel.news.entity.TopicEntity;
import com.quaderel.news.entity.TopicListEntity;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.ParseText;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.TitleView;
import com.quaderel.news.view.XListView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class UserInfoThreadActivity extends BaseNewActivity implements
        DialogInterface.OnDismissListener, TextWatcher,
        GestureDetector.OnGestureListener, View.OnClickListener, View.OnTouchListener,
        AdapterView.OnItemClickListener , XListView.OnXListViewListener{

    private GestureDetector mGestureDetector;
    private UserinfoThreadAdapter adapter;


    private RelativeLayout background;
    private XListView mXListView;
    private EmptyView mEmptyView;
    private final String REFRESH_TIME = "comment_refresh_time";

    List<TopicEntity> commentList;
    /**
     * The list the adapter is constructed with; onDestroy clears it.
     */
    private List<TopicEntity> listCommentDatas;

    /**
     * Path segment placed after "/users/" in every request; only getIntentValue sets it.
     */
    String function;
    private int requestCode = 1;
    private SwipeRefreshLayout mRefresh;
    /**
     * Page to request: 1 makes the response replace the list, and anything higher makes it append.
     */
    private int pageNumber = 1;


    /**
     * 方法名: setupView 方法描述:初始化View
     */
    @Override
    public void setupView() {

        commentList = new ArrayList<TopicEntity>();
        listCommentDatas = new LinkedList<TopicEntity>();

        adapter = new UserinfoThreadAdapter(UserInfoThreadActivity.this,
                listCommentDatas);

        mGestureDetector = new GestureDetector(UserInfoThreadActivity.this,
                this);

        background = (RelativeLayout) findViewById(R.id.background);
        // Touches on the background also feed the gesture detector, so a right swipe closes the
        // screen even outside the list.
        background.setOnTouchListener(this);
        mXListView = (XListView) findViewById(R.id.comment_listdata);
        mEmptyView = (EmptyView)findViewById(R.id.view_list_empty_layout);
        mXListView.setEmptyView(mEmptyView);
        mXListView.setXListViewListener(this);
        mXListView.setPullLoadEnable(2);
        mXListView.setFooterReady(true);
        mXListView.setAdapter(adapter);
        mXListView.setOnTouchListener(this);
        mXListView.setOnItemClickListener(this);
        // Pull-to-refresh comes from the SwipeRefreshLayout instead of the list's own header.
        mXListView.setPullRefreshEnable(false);
        mRefresh = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh_layout);


        mXListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //如果首个可见item为第0个
                if(firstVisibleItem == 0){
                    // Enabled only at the top, so a downward drag in the middle of the list
                    // scrolls rather than refreshes.
                    mRefresh.setEnabled(true);
                }else{
                    mRefresh.setEnabled(false);
                }

            }
        });



        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh reuses onRefresh, so both refresh paths reset pageNumber to 1.
                UserInfoThreadActivity.this.onRefresh();
            }
        });
    }

    /**
     * 方法名: setContent 方法描述: 设置当前Activity的layout文件
     */
    @Override
    public void setContent() {
        setContentView(R.layout.userinfo_thread);
    }

    /**
     * 方法名: setModel 方法描述:设置Model
     */
    @Override
    public void setModel() {
        // Uses mXListView, so setupView must have run before this hook.
        mXListView.refresh(this);
    }

    /**
     * 方法名: getIntentValue 方法描述:获取Intent传来的数据
     */
    @Override
    public boolean getIntentValue() {
        // A missing or empty "function" extra counts as an error: a toast is shown, the screen
        // finishes and false is returned.
        if (getIntent().getStringExtra("function") != null
                && !getIntent().getStringExtra("function").equals("")) {
            this.function = getIntent().getStringExtra("function");
            return true;
        } else {
            AppUtils.showToast(this, getString(R.string.unkownerr_retry));
            finish();
            return false;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch is passed to the detector so onFling sees swipes, and the detector's result
        // decides whether the touch is consumed.
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void finish() {
        Intent i = getIntent();
        // Defaults to true, so the main screen is started only when the launching intent passes
        // false explicitly.
        boolean isLocalMessage = i.getBooleanExtra("IS_LOCAL_MESSAGE", true);
        if(!isLocalMessage){
            startActivity(new Intent(this, MainActivity.class));
        }
        super.finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        try {
            if (e2 != null && e1 != null) {
                // The right swipe needs over 100 pixels of rightward travel, velocity over 100 and
                // under 80 pixels of vertical drift. For example, a swipe from x 20 to x 150 at
                // velocity 400 with 10 pixels of drift closes the screen.
                if ((e2.getX() - e1.getX()) > FLING_MIN_VELOCITY
                        && velocityX > FLING_MIN_VELOCITY
                        && Math.abs(e2.getY() - e1.getY()) < 80) {
                    finish();
                }
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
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
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Paging stays off until the first page's response shows more pages exist.
        mXListView.setPullLoadEnable(2);
        pageNumber = 1;
        new ParseText().setRefreshTime(mXListView, REFRESH_TIME);
        requestThreadList(function, pageNumber);
    }

    @Override
    public void onLoadMore() {
        // If this request fails, the error handler steps the number back, so the next load-more
        // asks for the same page again.
        pageNumber ++;
        requestThreadList(function, pageNumber);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTitleView.setTitle(getString(R.string.mypost));
        mTitleView.setLeftButton(R.drawable.return_btn_style);
        mTitleView.setTitleViewListener(new TitleView.BaseTitleViewListener(){
            @Override
            public void onLeftClicked() {
                UserInfoThreadActivity.this.finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mXListView != null) {
            mXListView.stopRefresh();
            mXListView.stopLoadMore();
            // mRefresh is set alongside mXListView in setupView, so it is present whenever this
            // branch runs.
            mRefresh.setRefreshing(false);
        }
        if (listCommentDatas != null) {
            listCommentDatas.clear();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * 请求我的帖子接口
     */
    private void requestThreadList(String function, int newPage) {
        // The callbacks read the pageNumber field when the response arrives rather than the
        // newPage argument.
        addRequest(new GsonRequest<TopicListEntity>(ApiConfig.BASE_URL + "/users/" + function + "?page=" + newPage, TopicListEntity.class, AppUtils.getHeaders(context), new Response.Listener<TopicListEntity>() {
            @Override
            public void onResponse(TopicListEntity response) {
                // Non-null data replaces or extends the adapter's list; a null response or null
                // data only stops the spinners and turns paging off.
                if (null != response && null != response.getData()) {

                    List<TopicEntity> topics = response.getData();
                    if (pageNumber == 1) {
                        // The first page replaces whatever the adapter held, and later pages are
                        // appended to the adapter's current list.
                        adapter.setListCommentDatas(topics);
                        adapter.notifyDataSetChanged();
                        mXListView.stopRefresh();
                        mRefresh.setRefreshing(false);
                    } else {
                        adapter.getListCommentDatas().addAll(topics);
                        adapter.notifyDataSetChanged();
                        mXListView.stopLoadMore();
                    }
                    // next
                    if (!response.getCurrent_page().equals(response.getLast_page())) {
                        mXListView.setPullLoadEnable(1);
                    } else {
                        mXListView.setPullLoadEnable(2);
                    }

                } else {
                    mXListView.stopRefresh();
                    mXListView.setPullLoadEnable(2);
                    mRefresh.setRefreshing(false);
                }

                // The empty view is shown only when the adapter has no rows at all.
                if (adapter.getCount() < 1) {
                    mEmptyView.onEmpty();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mXListView.stopRefresh();
                mXListView.stopLoadMore();
                mRefresh.setRefreshing(false);
                // Rolls back the page that failed. For example, a failed request for page 3 leaves
                // pageNumber at 2, so the next onLoadMore asks for page 3 again; the number never
                // drops below 1.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                // After an error, rows already loaded stay visible, and the empty view appears
                // only if none were loaded.
                if (adapter.getCount() < 1) {
                    mEmptyView.onEmpty();
                }
            }
        }));
    }


    /**
     * Also used in onFling as the minimum rightward travel in pixels.
     */
    private static final int FLING_MIN_VELOCITY = 100;// 滑动最小速度，像素/秒

}
