/*
 * Runs the search screen: typing schedules a debounced suggestion request, while the keyboard
 * search action, pull-to-refresh and tapped history or suggestion rows build a search URL and pass
 * it to the presenter. Results come back through onResponse and onError, where type 0 means a
 * fresh search and type 1 means a load-more page. Recent queries live in mSearchKeySet, which
 * showHistory fills from preferences and onDestroy writes back. Row actions from the adapter go
 * through onOptionClicked to requestOptions. When the launch intent carries a URL, the screen
 * skips history, shows a title and loads that URL instead.
 */
package com.quaderel.news.news.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.SharedElementCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import news.presenter.OnePageOptionPresenter;
import news.presenter.ScoreVotePresenter;
import news.presenter.SearchPresenter;

import com.quaderel.news.entity.AttachmentEntity;
import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.news.R;
import com.quaderel.news.news.fragment.NewsLatestFragment;
import com.quaderel.news.news.model.SearchSugModel;
import com.quaderel.news.news.model.SearchViewModel;
import com.quaderel.news.news.service.DataBaseWorker;
import com.quaderel.news.news.view.CommentShareView;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.LanguageUtils;
import com.quaderel.news.view.ProgressDialog;
import com.quaderel.news.view.recyclerview.BaseLinearLayoutManager;
import com.alnodor.news.core.model.OnePageModel;
import com.android.volley.VolleyError;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.config3.ServerUrls;
import app.intent.SchemeHelper;
import app.listener.OnePageListener;
import app.listener.OnePageViewHolder;
import app.news.adapter.SearchAdapter;
import app.route.OnePageDetailRoute;
import app.route.ShareRoute;
import app.route.StaffRoute;

import contract.SearchMvpPresenter;
import contract.SearchMvpView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 搜索页面
 */
public class SearchActivity extends LeftRightActivity<SearchMvpView, SearchMvpPresenter> implements SearchMvpView, NewsLatestFragment.SharedElementHost {
    private final String tag = SearchActivity.class.getSimpleName();

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private Paint mPaint;

    private SearchAdapter mSearchAdapter;
    private EditText mEditText;

    private ImageView mClearView;
    private ImageView mBackView;
    private Group mGroup;
    private TextView mTitleView;
    private ViewGroup mParent;

    /**
     * Last query actually submitted. Refresh uses it to rebuild the URL, and the suggestion
     * runnable compares against it so submitting a query does not also fetch suggestions for it.
     */
    private String mSearchKey;
    /**
     * Next-page URL from the last non-empty response; while it is empty, load-more requests are
     * refused.
     */
    private String mNextUrl;
    /**
     * Extra query string read from preferences in onCreate and appended with a leading "&" to
     * every search URL built here.
     */
    private String mSearchParams;

    /**
     * True while a load-more request is in flight, so repeated footer taps send only one request;
     * onResponse and onError clear it for type 1.
     */
    private boolean mIsLoadMore;
    /**
     * URL from the launch intent. When it is set, refresh reloads this URL instead of building one
     * from mSearchKey.
     */
    private String mRefreshUrl;
    /**
     * Key whose suggestions are currently shown, so a second response for the same key is dropped.
     */
    private String mSearchSugKey;

    /**
     * Search history ordered most recent first; onResponse keeps each key at most once by removing
     * it before inserting at the front.
     */
    private final List<String> mSearchKeySet = new ArrayList<>();
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity; it is used only to debounce suggestions.
     */
    private final Handler mHandler = new Handler();
    /**
     * Fires 500 ms after the last text change. It does nothing if the activity is gone, the
     * trimmed text is empty, or the text equals the query already submitted.
     */
    private final Runnable mSearchSugRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isAlive()) {
                return;
            }
            String key = mEditText.getText().toString().trim();
            if(TextUtils.isEmpty(key)){
                return;
            }
            if(key.equals(mSearchKey)){
                return;
            }
            getMvpPresenter().suggest(SearchActivity.this, key);
        }
    };

    /**
     * Rows are tagged with their OnePageModel. Comment items open only their scheme intent, and
     * trackViewOnClick is called on every exit path so each click is recorded once.
     */
    private final View.OnClickListener mOnePageClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            Object tag = v.getTag();
            if (!(tag instanceof OnePageModel)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            OnePageModel onePageModel = (OnePageModel) tag;
            if (onePageModel == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            Intent intent;
            if ("comment".equals(onePageModel.type)) {
                intent = SchemeHelper.createIntentFromScheme(SearchActivity.this, onePageModel.scheme);
                if(intent==null){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // For other types the scheme intent carries the model as the ONE_PAGE_MODEL extra. If
            // no scheme intent can be built, a detail route at position 0 with the model is used
            // instead.
            intent = SchemeHelper.createIntentFromScheme(SearchActivity.this, onePageModel.scheme);
            if (intent == null) {
                intent = new OnePageDetailRoute.Builder()
                        .setId(onePageModel.id)
                        .setPosition(0)
                        .setOnePageModel(onePageModel)
                        .build()
                        .toIntent(v.getContext());
            } else {
                intent.putExtra("ONE_PAGE_MODEL", onePageModel);
            }
            if (intent == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Maps cover, header, footer and comment-up taps to action codes 0, 1, 2 and 3 of
     * onOptionClicked.
     */
    private final OnePageListener mTwitterListener = new OnePageListener() {
        @Override
        public void onShow(View view, int itemType) {

        }

        @Override
        public void onCoverClick(View view) {
            onOptionClicked(view, 0);
        }

        @Override
        public void onScoreConfirm(OnePageModel onePageModel, String id, Map<String, String> options) {
            SearchActivity.this.onScoreConfirm(onePageModel, id, options);

            // Counter stored in preferences that grows by one per score confirmation until it
            // passes 3. For example, a stored 3 becomes 4, and later calls see 4 > 3 and leave it,
            // so it stops at 4.
            int customTimes = AppSharePreferences.getAfOnePageVoteShowTime(SearchActivity.this);
            if (customTimes > 3) {
                return;
            }
            customTimes++;
            AppSharePreferences.setAfOnePageVoteShowTime(SearchActivity.this, customTimes);
        }

        @Override
        public void onVoteConfirm(OnePageModel onePageModel, String id, List<String> options) {
            SearchActivity.this.onVoteConfirm(onePageModel, id, options);
        }

        @Override
        public void sendComment(String comment_id, String rate) {

        }

        @Override
        public void onPageSelected(OnePageModel onePageModel) {
            // A comment item opens the detail of the item it quotes rather than the comment
            // itself.
            if ("comment".equals(onePageModel.type)) {
                onePageModel = onePageModel.quoted_status;
            }
            Intent intent = new OnePageDetailRoute.Builder()
                    .setId(onePageModel.id)
                    .setOnePageModel(onePageModel)
                    .setPosition(0)
                    .build()
                    .toIntent(SearchActivity.this);
            if (intent == null) {
                return;
            }
            startActivity(intent);
        }

        @Override
        public void onHeaderClick(View view) {
            onOptionClicked(view, 1);
        }

        @Override
        public void onFooterClick(View view) {
            onOptionClicked(view, 2);
        }

        @Override
        public void onCommentUp(final View view) {
            onOptionClicked(view, 3);
        }

        @Override
        public void onPageBound(final OnePageModel onePageModel) {
            // Comment items are shared as an image. A share view is added to mParent but kept
            // INVISIBLE so it is laid out without being seen, and a progress dialog covers the
            // wait.
            if ("comment".equals(onePageModel.type)) {
                final CommentShareView view = (CommentShareView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.view_news_comment_share, mParent, false);
                mParent.addView(view);
                view.setVisibility(View.INVISIBLE);

                final ProgressDialog dialog = new ProgressDialog(SearchActivity.this);
                dialog.show();

                // Wraps the comment in the shape the share view renders: the quoted text becomes
                // the title and a one-element comment list holds the comment.
                NewsGsonModel newsGsonModel = new NewsGsonModel();
                newsGsonModel.title = onePageModel.quoted_status.text;

                final CommentEntity entity = new CommentEntity();
                entity.content = onePageModel.text;
                if (onePageModel.author != null) {
                    entity.user = new UserEntity();
                    entity.user.setUsername(onePageModel.author.name);
                    entity.user.setAvatar(onePageModel.author.avatar);
                }

                // Attachments are built only when the full media photo chain is present, using the
                // large size for URL, width and height.
                if (onePageModel.entities != null && onePageModel.entities.media != null && onePageModel.entities.media.photo != null) {
                    entity.attachments = new ArrayList<>();
                    for (OnePageModel.EntitiesModel.MediaModel.PhotoModel photoModel : onePageModel.entities.media.photo) {
                        AttachmentEntity attachmentEntity = new AttachmentEntity();
                        attachmentEntity.thumb = photoModel.large.url;
                        attachmentEntity.width = photoModel.large.w;
                        attachmentEntity.height = photoModel.large.h;
                        entity.attachments.add(attachmentEntity);
                    }
                }

                newsGsonModel.comment_info = new ArrayList<CommentEntity>() {{
                    add(entity);
                }};

                view.setupData(newsGsonModel, null, new CommentShareView.OnViewRenderedListener() {
                    @Override
                    public void onRendered() {
                        // Waits 1000 ms after rendering before the view is captured.
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The bitmap is saved before it is recycled, and the view is
                                // removed and the dialog cancelled whether or not a share intent
                                // was built.
                                Bitmap loadBitmap = view.getDrawingCache();
                                String path = AppUtils.saveBitmap(SearchActivity.this, loadBitmap, "share", System.currentTimeMillis() + ".jpg", false, 100);
                                Intent intent = new ShareRoute.Builder()
                                        .setTitle(getString(R.string.news_comment_share_desc))
                                        .setImagePath(path)
                                        .build()
                                        .buildIntent(SearchActivity.this);
                                if (intent != null) {
                                    startActivity(intent);
                                }
                                mParent.removeView(view);
                                dialog.cancel();
                                loadBitmap.recycle();
                            }
                        }, 1000);
                    }
                });
            } else {
                // Other types share a link; without a share_url nothing is shared.
                if (TextUtils.isEmpty(onePageModel.share_url)) {
                    return;
                }
                Intent intent = new ShareRoute.Builder()
                        .setTitle(onePageModel.text)
                        .setUrl(onePageModel.share_url)
                        .setType("tweet")
                        .setIdFromLong(onePageModel.id)
                        .build()
                        .buildIntent(SearchActivity.this);
                if (intent != null) {
                    startActivity(intent);
                }
            }
        }
    };

    /**
     * Resolves the tapped view to its adapter row and acts on the row's first item's disp_data.
     * Action 2 removes the row, 0 toggles like, 1 toggles follow and 3 likes a comment. Like and
     * comment-up apply only to comment and tweet items.
     */
    public void onOptionClicked(View view, int action) {
        // Returns null when the view is not inside an attached row, for example after its row was
        // removed.
        View parent = mRecyclerView.findContainingItemView(view);
        if (parent == null) {
            return;
        }
        int pos = mRecyclerView.getChildAdapterPosition(parent);
        SearchViewModel item = mSearchAdapter.getItem(pos);
        if (item == null) {
            return;
        }
        if (item.items == null || item.items.isEmpty() || item.items.get(0) == null) {
            return;
        }
        OnePageModel onePageModel = item.items.get(0).disp_data;
        if (onePageModel == null) {
            return;
        }

        if (action == 2) {//点击不感兴趣
            mSearchAdapter.removeItem(pos);

            String type = onePageModel.type;
            // For recommend items the author's id is sent. For example, author id 42 gives
            // requestOptions("recommend", 42, 4); other types send the item's own id.
            int id = onePageModel.id;
            if ("recommend".equals(type) && onePageModel.author != null) {
                id = onePageModel.author.id;
            }
            requestOptions(type, id, 4);

            DataBaseWorker.recordClick(this, onePageModel);
        } else if (action == 0 && ("comment".equals(onePageModel.type) || "tweet".equals(onePageModel.type))) {//点赞
            // Like state changes locally at once. A favorited item sends option 1, clears the flag
            // and decrements the count; an unliked one sends option 0, sets the flag and
            // increments it.
            if (onePageModel.favorited) {
                requestOptions(onePageModel.type, onePageModel.id, 1);

                onePageModel.favorited = false;
                onePageModel.favorite_count--;
            } else {
                requestOptions(onePageModel.type, onePageModel.id, 0);

                onePageModel.favorited = true;
                onePageModel.favorite_count++;
            }

            // The cast relies on comment and tweet rows using an OnePageViewHolder, which the type
            // check above limits this branch to.
            OnePageViewHolder onePageViewHolder = (OnePageViewHolder) mRecyclerView.getChildViewHolder(parent);
            onePageViewHolder.updateLikeButton(onePageModel);

            DataBaseWorker.recordAction(this, onePageModel, 0);
        } else if (action == 1) {//关注
            // Recommend rows send follow (2) or unfollow (3) from the current status but change
            // neither the stored status nor the button.
            if ("recommend".equals(onePageModel.type)) {
                requestOptions(onePageModel.type, onePageModel.author.id, "following".equals(onePageModel.author.follow_status) ? 3 : 2);
            } else {
                // Otherwise "following" sends 3 and becomes "follow", and any other status sends 2
                // and becomes "following".
                if ("following".equals(onePageModel.author.follow_status)) {
                    requestOptions(onePageModel.type, onePageModel.author.id, 3);
                    onePageModel.author.follow_status = "follow";
                } else {
                    requestOptions(onePageModel.type, onePageModel.author.id, 2);
                    onePageModel.author.follow_status = "following";
                }

                if ("comment".equals(onePageModel.type) || "tweet".equals(onePageModel.type)) {
                    OnePageViewHolder onePageViewHolder = (OnePageViewHolder) mRecyclerView.getChildViewHolder(parent);
                    onePageViewHolder.updateFollowButton(onePageModel);
                }
            }
            DataBaseWorker.recordAction(this, onePageModel, 1);
        } else if (action == 3 && ("comment".equals(onePageModel.type) || "tweet".equals(onePageModel.type))) {
            // The tapped view must carry a CommentEntity tag; its numeric id is sent as a string.
            Object tag = view.getTag();
            if (!(tag instanceof CommentEntity)) {
                return;
            }

            CommentEntity comment = (CommentEntity) tag;
            if (comment == null) {
                return;
            }

            getMvpPresenter().commentUp(this, String.valueOf(comment.id));
        }
    }

    /**
     * The option presenter is created and attached to this activity on first use, then reused for
     * every later action.
     */
    private void requestOptions(String type, int id, int option) {
        if (mOnePageOptionPresenter == null) {
            mOnePageOptionPresenter = new OnePageOptionPresenter();
            mOnePageOptionPresenter.attachView(this);
        }
        mOnePageOptionPresenter.performAction(type, id, option);
    }

    /**
     * Loads history from preferences only while the in-memory list is empty. Entries are stored as
     * "index:key". Sorting them restores that order, and cutting at the first colon recovers the
     * key, so keys that contain colons survive. For example, {"1:cats","0:dogs"} gives
     * ["dogs","cats"]. Sorting works as strings, which matches the order because onDestroy writes
     * only indices 0 to 4.
     */
    private void showHistory() {
        if (mSearchKeySet.isEmpty()) {
            Set<String> history = AppSharePreferences.getStringSet2(this, "af_search_history");
            if (history != null && !history.isEmpty()) {
                final List<String> temps = new ArrayList<>();
                for (String temp : history) {
                    if (TextUtils.isEmpty(temp)) {
                        continue;
                    }
                    temps.add(temp);
                }
                Collections.sort(temps);
                for (String temp : temps) {
                    String key = temp.substring(temp.indexOf(":") + 1);
                    mSearchKeySet.add(key);
                }
            }
        }

        if (mSearchKeySet.isEmpty()) {
            return;
        }
        // Each history key becomes a row whose label and value are both the key. These rows use
        // setItems mode 1, while suggestions use mode 2.
        List<SearchViewModel> v = new ArrayList<>();
        for (String key : mSearchKeySet) {
            SearchViewModel model = new SearchViewModel(-1);
            model.setSugModel(new SearchSugModel(key, key));
            v.add(model);
        }
        if (!v.isEmpty()) {
            mSearchAdapter.setItems(v, 1);
        }
    }

    /**
     * Row positions used to pick the shared element when returning from a detail screen.
     */
    private int enterPosition;
    private int exitPosition;
    private StaffRoute mSearchSchemer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        // A launch intent with a URL puts the screen in fixed-URL mode and switches the presenter
        // to type 1.
        mSearchSchemer = new StaffRoute.Builder().build().parseIntent(getIntent());
        if (mSearchSchemer != null && !TextUtils.isEmpty(mSearchSchemer.url)) {
            mRefreshUrl = mSearchSchemer.url;
            getMvpPresenter().setType(1);
        }

        mParent = (ViewGroup) findViewById(R.id.parent);
        mTitleView = (TextView) findViewById(R.id.title);
        mGroup = (Group) findViewById(R.id.group);
        mBackView = (ImageView) findViewById(R.id.back);
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mBackView.getLayoutParams();
        // Pushes the back button below the status bar.
        lp.topMargin = AppUtils.getStatusBarHeight(this);


        mClearView = (ImageView) findViewById(R.id.clear);
        mClearView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Clearing the text triggers the text watcher, but the suggestion runnable then
                // stops on the empty text; history is shown again and the keyboard reopened.
                mEditText.setText("");
                showHistory();
                AppUtils.showKeyboard(v.getContext(), mEditText);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mEditText = (EditText) findViewById(R.id.edit);
        // Only the keyboard's search action submits, and empty text returns false so the default
        // handling runs. The URL is searchHost + "/app/search/normal?q=" + encoded key + "&l=" +
        // language, plus "&" + params when set. For example, key "a b" with language "en" and no
        // params gives ".../app/search/normal?q=a%20b&l=en".
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                mSearchKey = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(mSearchKey)) {
                    return false;
                }
                getMvpPresenter().search(getApplicationContext(), ServerUrls.searchHost + "/app/search/normal?q=" + Uri.encode(mSearchKey) + "&l=" + LanguageUtils.getLanguageCode(getApplicationContext()) + (TextUtils.isEmpty(mSearchParams) ? "" : ("&" + mSearchParams)), 0);
                mSwipeRefreshLayout.setRefreshing(true);
                AppUtils.hideKeyboard(getApplicationContext(), mEditText);
                return true;
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change cancels the pending run and posts a new one. Typing "abc" quickly
                // therefore produces a single suggestion request, 500 ms after the "c".
                mHandler.removeCallbacks(mSearchSugRunnable);
                mHandler.postDelayed(mSearchSugRunnable, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                String url;
                // Fixed-URL mode reloads mRefreshUrl. Otherwise the URL is rebuilt from the last
                // submitted query, and with no query the spinner stops at once.
                if (TextUtils.isEmpty(mRefreshUrl)) {
                    if (TextUtils.isEmpty(mSearchKey)) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        return;
                    }
                    url = ServerUrls.searchHost + "/app/search/normal?q=" + Uri.encode(mSearchKey) + "&l=" + LanguageUtils.getLanguageCode(getApplicationContext()) + (TextUtils.isEmpty(mSearchParams) ? "" : ("&" + mSearchParams));
                } else {
                    url = mRefreshUrl;
                }
                getMvpPresenter().search(getApplicationContext(), url, 0);
                mSwipeRefreshLayout.setRefreshing(true);
                AppUtils.hideKeyboard(getApplicationContext(), mEditText);
            }
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#FFEFF1F4"));

        BaseLinearLayoutManager layoutManager = new BaseLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mSearchAdapter = new SearchAdapter(this, mTwitterListener, mOnePageClickListener) {
            @Override
            public void onLoadMoreClick() {
                // Ignored while a page is loading or when there is no next page.
                if (mIsLoadMore || TextUtils.isEmpty(mNextUrl)) {
                    return;
                }
                mIsLoadMore = true;
                getMvpPresenter().search(getApplicationContext(), mNextUrl, 1);
            }

            @Override
            public void onSearchQuery(String query) {
                // mSearchKey is set before setText, so the text watcher's delayed run finds the
                // text equal to the query and fetches no suggestions. The cursor is then moved to
                // the end.
                mSearchKey = query;
                getMvpPresenter().search(getApplicationContext(), ServerUrls.searchHost + "/app/search/normal?q=" + Uri.encode(mSearchKey) + "&l=" + LanguageUtils.getLanguageCode(getApplicationContext()) + (TextUtils.isEmpty(mSearchParams) ? "" : ("&" + mSearchParams)), 0);
                mSwipeRefreshLayout.setRefreshing(true);
                AppUtils.hideKeyboard(getApplicationContext(), mEditText);

                mEditText.setText(query);
                mEditText.setSelection(query.length());
            }

            @Override
            public void onClearHistoryClick() {
                // Clears history in memory, in preferences and on screen.
                mSearchKeySet.clear();
                AppSharePreferences.removeSetting(getApplicationContext(), "af_search_history");
                mSearchAdapter.clearResults();
            }
        };
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mSearchAdapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Leaves 1 dp below each row. The gap becomes 10 dp when the next row has view
                // type 0 and this row's type is not 0, -1 or 5. For example, a type 2 row followed
                // by a type 0 row gets 10 dp.
                int position = parent.getChildAdapterPosition(view);
                int size = AppUtils.dpToPx(getApplicationContext(), 1);
                int type = mSearchAdapter.getItemViewType(position);
                if (type != 0 && type != -1 && type != 5 && position < mSearchAdapter.getItemCount() - 1 && mSearchAdapter.getItemViewType(position + 1) == 0) {
                    size = AppUtils.dpToPx(getApplicationContext(), 10);
                }
                outRect.set(0, 0, 0, size);
            }

            @Override
            public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Paints a band below each child, starting at its bottom edge. A row followed by a
                // type 0 row gets a 10 dp full-width band. Otherwise a non-type-0 row that is not
                // last gets a 1 dp line inset 12 dp, and all other rows get a 1 dp line from the
                // left padding.
                int right = parent.getMeasuredWidth() - parent.getPaddingRight();
                int count = parent.getChildCount();
                int start = 0;
                for (int i = 0; i < count; i++) {
                    int left = parent.getPaddingLeft();

                    View child = parent.getChildAt(i);
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                    int top = child.getBottom() + lp.bottomMargin;
                    int pos = parent.getChildAdapterPosition(child);
                    int type = mSearchAdapter.getItemViewType(pos);
                    int bottom = top + AppUtils.dpToPx(getApplicationContext(), 1);
                    if (pos < mSearchAdapter.getItemCount() - 1) {
                        if (mSearchAdapter.getItemViewType(pos + 1) == 0) {
                            bottom = top + AppUtils.dpToPx(getApplicationContext(), 10);
                        } else if (type != 0) {
                            left = AppUtils.dpToPx(getApplicationContext(), 12);
                        }
                    }
                    // When left is positive, the strip from the edge to left is filled in a
                    // separate colour. The paint is then set back to the divider colour, which the
                    // band itself uses.
                    if (left > 0) {
                        mPaint.setColor(Color.parseColor("#FFFFFFFF"));
                        canvas.drawRect(start, top, left, bottom, mPaint);
                        mPaint.setColor(Color.parseColor("#FFEFF1F4"));
                        canvas.drawRect(left, top, right, bottom, mPaint);
                    } else {
                        mPaint.setColor(Color.parseColor("#FFEFF1F4"));
                        canvas.drawRect(left, top, right, bottom, mPaint);
                    }
                }
            }
        });

        // Normal mode starts by showing history. Fixed-URL mode hides the search group, shows the
        // intent's title when it has one and loads the URL straight away.
        if (TextUtils.isEmpty(mRefreshUrl)) {
            showHistory();
        } else {
            mGroup.setVisibility(View.INVISIBLE);
            mTitleView.setVisibility(View.VISIBLE);
            if (mSearchSchemer != null) {
                if (!TextUtils.isEmpty(mSearchSchemer.title)) {
                    mTitleView.setText(mSearchSchemer.title);
                }
            }
            getMvpPresenter().search(getApplicationContext(), mRefreshUrl, 0);
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onResponse(List<SearchViewModel> list, String nextUrl, int type) {
        // Responses arriving after the activity is gone are ignored.
        if (!isAlive()) {
            return;
        }
        if (type == 1) {
            mIsLoadMore = false;
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // An empty page shows a toast. For load-more it also turns off the loading footer and
        // clears the in-flight flag, and the earlier next URL is kept.
        if (list.isEmpty()) {
            AppUtils.showToast(getResources().getText(R.string.no_data));
            if (type == 1) {
                mSearchAdapter.setLoadingMore(false);
                mSearchAdapter.notifyDataSetChanged();
                mIsLoadMore = false;
            }
            return;
        }
        // The footer stays only while another page exists. A fresh search replaces the rows and
        // moves the query to the front of history. For example, ["b","a"] after searching "a"
        // becomes ["a","b"].
        mNextUrl = nextUrl;
        mSearchAdapter.setLoadingMore(!TextUtils.isEmpty(nextUrl));
        if (type == 0) {
            mSearchAdapter.setData(list);
            if (!TextUtils.isEmpty(mSearchKey)) {
                mSearchKeySet.remove(mSearchKey);
                mSearchKeySet.add(0, mSearchKey);
            }
        } else {
            mSearchAdapter.addData(list);
        }
    }

    /**
     * Shows a toast and resets whichever progress state matches the request type, so a later
     * load-more or refresh can start.
     */
    @Override
    public void onError(VolleyError error, int type) {
        if (!isAlive()) {
            return;
        }
        AppUtils.showToast(getResources().getText(R.string.request_fail));
        if (type == 1) {
            mIsLoadMore = false;
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private OnePageOptionPresenter mOnePageOptionPresenter;
    private ScoreVotePresenter mScorePresenter;

    public void onResponseOptionSuccess(int type) {

    }

    public void onResponseOptionError(VolleyError error, int type) {

    }

    /**
     * Score and poll confirmations share one lazily created ScoreVotePresenter, and each records
     * action code 4 for the item.
     */
    public void onScoreConfirm(OnePageModel onePageModel, final String eventId, Map<String, String> answers) {
        if (mScorePresenter == null) {
            mScorePresenter = new ScoreVotePresenter("SearchActivity");
        }
        mScorePresenter.submitRating(this, eventId, answers);

        DataBaseWorker.recordAction(this, onePageModel, 4);
    }

    public void onVoteConfirm(OnePageModel onePageModel, String eventId, List<String> answers) {
        if (mScorePresenter == null) {
            mScorePresenter = new ScoreVotePresenter("SearchActivity");
        }
        mScorePresenter.submitPoll(this, eventId, answers);

        DataBaseWorker.recordAction(this, onePageModel, 4);
    }

    /**
     * Suggestions are shown only when the key is non-empty, the list is non-empty, the key differs
     * from the one last shown and the key still equals the current trimmed text. For example, a
     * late response for "ca" arriving after the text became "cat" is dropped.
     */
    @Override
    public void onSearchSugResponse(String key, List<SearchSugModel> list) {
        if (!isAlive()) {
            return;
        }
        if(TextUtils.isEmpty(key)){
            return;
        }
        if(list==null||list.isEmpty()){
            return;
        }
        if(key.equals(mSearchSugKey)){
            return;
        }
        String currentKey = mEditText.getText().toString().trim();
        if(TextUtils.isEmpty(currentKey)){
            return;
        }
        if(!currentKey.equals(key)){
            return;
        }
        mSearchSugKey = key;
        List<SearchViewModel> v = new ArrayList<>();
        for (SearchSugModel model : list) {
            SearchViewModel temp = new SearchViewModel(-1);
            temp.setSugModel(model);
            v.add(temp);
        }
        if (!v.isEmpty()) {
            mSearchAdapter.setItems(v, 2);
        }
    }

    @Override
    public SearchMvpPresenter createMvpPresenter() {
        return new SearchPresenter("SearchActivity");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read after super.onCreate; it is used only when a search URL is built.
        mSearchParams = AppSharePreferences.getAfSearchParam(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mEditText != null) {
            AppUtils.hideKeyboard(this, mEditText);
        }

        // Saves at most the five most recent keys, each prefixed with its index, because the Set
        // keeps no order. For example, ["a","b"] is stored as {"0:a","1:b"}, which showHistory
        // sorts back into order.
        if (!mSearchKeySet.isEmpty()) {
            Set<String> history = new HashSet<>();
            int index = 0;
            for (String key : mSearchKeySet) {
                history.add((index++) + ":" + key);
                if (index >= 5) {
                    break;
                }
            }
            AppSharePreferences.putStringSet2(this, "af_search_history", history);
        }
    }

    /**
     * Records the entered row and the candidate shared views, then registers a one-time exit
     * callback. If the detail screen returns at a different position that is within the list, the
     * mapping is replaced with that row's view. The callback then unregisters itself and drops the
     * views so it runs only once.
     */
    @Override
    @TargetApi(21)
    public void setCallback(List<View> sharedViews, int position) {
        this.enterPosition = position;
        this.sharedViews = sharedViews;

        setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                if (SearchActivity.this.sharedViews != null && exitPosition < SearchActivity.this.sharedViews.size()) {
                    if (exitPosition != position) {
                        if (names.size() > 0) {
                            if (exitPosition < SearchActivity.this.sharedViews.size()) {
                                names.clear();
                                sharedElements.clear();

                                View temp = SearchActivity.this.sharedViews.get(exitPosition);
                                names.add(temp.getTransitionName());
                                sharedElements.put(temp.getTransitionName(), temp);
                            }
                        }
                    }
                }
                setExitSharedElementCallback((SharedElementCallback) null);

                SearchActivity.this.sharedViews = null;
            }
        });
    }

    private List<View> sharedViews;

    /**
     * Only an OK result with data updates the return position. It defaults to the entered position
     * and is capped at 8; for example, 12 becomes 8.
     */
    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);

        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        this.exitPosition = data.getIntExtra("exit_position", this.enterPosition);
        if (this.exitPosition > 8) {
            this.exitPosition = 8;
        }
    }
}
