/*
 * Shows one match as a self-contained panel: a content list built from the match model (header,
 * events, article groups, GIF block, report and tips sections with their comments), an optional
 * live chat area with text and emoji input, and a cheer button that counts taps while it is held.
 * setupView rebuilds the content into mDataList, which MatchListAdapter and the diff callback
 * share, and then picks chat mode or cheer mode from the chat room info and the match status. Chat
 * messages arrive through the two onReceivedMessage overloads and onIMConnectSuccess and are kept
 * newest first in mChatMessages. Holding the gift button drives a loop on a main-thread Handler,
 * and the total is reported when the press ends. Host events go out through
 * OnNewsMatchExportListener, and onFinishInflate must run before any other method because it binds
 * every child view.
 */
package com.quaderel.news.news.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.quaderel.news.entity.ArticleEntity;
import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.listener.ExpressionListener;
import com.quaderel.news.model.ChatRoomStateModel;
import com.quaderel.news.model.EmojiModel;
import com.quaderel.news.model.MessageModel;
import com.quaderel.news.model.NewsMatchListModel;
import com.quaderel.news.model.NewsMatchListModel.DataModel.ExposedMatchModel.CheerInfoModel;
import com.quaderel.news.model.NewsMatchListModel.DataModel.ExposedMatchModel.MatchEventModel;
import com.quaderel.news.model.NewsMatchListModel.NewsMatchGifModel;
import com.quaderel.news.model.NewsMatchListModel.NewsMatchGsonModel;
import com.quaderel.news.model.NewsMatchListModel.TitleModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.news.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.EmojiFacade;
import com.quaderel.news.util.EmojiManager;
import com.quaderel.news.view.ProgressImageView;
import com.quaderel.news.view.UnifyImageView;
import com.quaderel.news.view.expression.ExpressionSelectView;
import com.quaderel.news.view.expression.SoftKeyBoardListener;
import com.quaderel.news.view.recyclerview.BaseLinearLayoutManager;
import com.ralvador.library.im.sdk.IMMessage;

import app.listener.MatchPlayingHolder;

import adapter.ChatAdapter;

import animator.OnePageItemAnimator;

import app.config3.AppState;

import app.news.adapter.MatchListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Relies on an inflated layout that holds every child id looked up in onFinishInflate with the
 * matching view types, and on a context that is an Activity once the view is attached.
 */
public class NewsMatchExportView extends ConstraintLayout {

    private RecyclerView mContentRecyclerView;
    private Group mGroup;
    private TextView mGfitTotalCountView;
    private TextView mSloganContentView;
    private TextView mSloganCountContentView;
    private RecyclerView mChatRecyclerView;
    private ProgressImageView mProgressImageView;
    private NewsMatchGiftView mNewsMatchGiftView;
    private View mGiftBtn;
    private UnifyImageView mGiftSloganView;
    private Group mSloganGroup;
    private Group mCheerGroup;
    private EditText mEditText;
    private View mSendView;
    private TextView mGiftCountView;
    private TextView mLoadingTextView;
    private ImageView mEmojiView;

    /**
     * Diffs the next content list against mDataList and then replaces mDataList's contents; it is
     * used for every setupView after the first fill.
     */
    private NewsMatchDiffCallback mCallback;
    private MatchListAdapter mNewsMatchAdapter;
    private BaseLinearLayoutManager mLayoutManager;
    private ExpressionListener mExpressionListener;

    private SoftKeyBoardListener softKeyBoardListener;
    private LinearLayoutManager mChatLayoutManager;

    /**
     * Newest message at index 0. The same list object is handed to each ChatAdapter built in
     * initChatViews, so every change here is followed by a notify call on that adapter.
     */
    private final List<MessageModel> mChatMessages = new ArrayList<>();
    /**
     * Passed by reference to MatchListAdapter, so the adapter reads this list directly; it is only
     * changed by the first fill in setupView and by NewsMatchDiffCallback.updateListItems.
     */
    private final List<Object> mDataList = new ArrayList<>();
    private ChatAdapter mChatAdapter;
    /**
     * Cheer total shown in mGfitTotalCountView. updateCheer(int) only ever raises it and addCheer
     * adds local taps to it.
     */
    private int mPopularity;
    /**
     * Set by the soft keyboard listener, and only when the keyboard opens while mEditText has
     * focus; cleared on every keyboard hide.
     */
    private boolean mIsSoftInputShowing;
    /**
     * True between ACTION_DOWN and release on the gift button; mRunnable re-posts itself only
     * while this is true.
     */
    private boolean mGiftShowing = false;
    private String mUuid;
    /**
     * Taps counted in the current press streak. mHideGiftCountRunnable sends it through
     * requestCheer and then resets it to 0.
     */
    private int mGiftCount = 0;
    /**
     * Last value given to onUserCountUpdated; setupView copies it into the fixture header so a
     * rebuilt header shows the latest count.
     */
    private int mUserCount;
    private String mMatchStatus;
    /**
     * Both sets are cloned from the inflated layout in onFinishInflate. initCheerView later
     * re-clones and changes applyConstraintSet, while resetConstraintSet keeps the original
     * constraints and is applied at the start of each setupView to undo that change.
     */
    private final ConstraintSet applyConstraintSet = new ConstraintSet();
    private final ConstraintSet resetConstraintSet = new ConstraintSet();
    /**
     * True once initChatViews has built a chat adapter; hideChatViews clears it so the next chat
     * display builds a new adapter.
     */
    private boolean mIsChatRoomInit;
    /**
     * Set by onIMConnectSuccess and never cleared in this class; setupView uses it to choose
     * between showing the chat at once and showing the progress spinner.
     */
    private boolean mIsChatRoomConnectSuccess;
    private boolean mIsViewRecycled;
    /**
     * Every runnable in this class is posted here, so the gift loop, the hearts and the hide
     * animation all run on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Distinct article ids collected by setupView, in the order they were first met in the built
     * list.
     */
    private final List<Long> mNewsIds = new ArrayList<>();
    /**
     * At most three avatar strings, newest first; maintained by addNewUserHead and drawn by the
     * header holder.
     */
    private final List<String> mUserHeads = new ArrayList<>();
    private final Random mRandom = new Random();
    private int mUserHeadUpdateCount = 5;
    private NewsMatchListModel.DataModel.ExposedMatchModel mExposedMatchModel;

    private OnNewsMatchExportListener mOnNewsMatchExportListener;
    private Vibrator mVibrator;

    public NewsMatchExportView(Context context) {
        super(context);
    }

    public NewsMatchExportView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsMatchExportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Each cast throws ClassCastException if the layout gives a different view type for that
        // id.
        mContentRecyclerView = (RecyclerView) findViewById(R.id.news_match_content_recycler_view);
        mEditText = (EditText) findViewById(R.id.news_match_edit);
        mEmojiView = (ImageView) findViewById(R.id.news_match_emoji);
        mGroup = (Group) findViewById(R.id.group);
        mSendView = findViewById(R.id.send);
        mChatRecyclerView = (RecyclerView) findViewById(R.id.news_match_chat_recycler_view);
        mNewsMatchGiftView = (NewsMatchGiftView) findViewById(R.id.gift_layout);
        mGiftBtn = findViewById(R.id.gift_btn);
        mGiftCountView = (TextView) findViewById(R.id.gift_count);
        mGiftSloganView = (UnifyImageView) findViewById(R.id.gift_slogan);
        mLoadingTextView = (TextView) findViewById(R.id.load_text);
        mProgressImageView = (ProgressImageView) findViewById(R.id.view_list_empty_progress);
        mSloganGroup = (Group) findViewById(R.id.slogan_group);
        mGfitTotalCountView = (TextView) findViewById(R.id.slogan_total_count);
        mSloganContentView = (TextView) findViewById(R.id.slogan_content);
        mSloganCountContentView = (TextView) findViewById(R.id.slogan_total_count_content);

        mLayoutManager = new BaseLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mContentRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter keeps mDataList itself, so filling that list and notifying is all that is
        // needed to update the content.
        mNewsMatchAdapter = new MatchListAdapter(getContext(), mDataList);
        mContentRecyclerView.setAdapter(mNewsMatchAdapter);
        // Adds and removes animate over 500 ms. Change animations are off, so items that diff
        // reports as changed are rebound in place with no cross-fade.
        OnePageItemAnimator animator = new OnePageItemAnimator();
        animator.setAddDuration(500);
        animator.setRemoveDuration(500);
        animator.setSupportsChangeAnimations(false);
        mContentRecyclerView.setItemAnimator(animator);
        mContentRecyclerView.setHasFixedSize(true);
        mContentRecyclerView.setFocusable(false);
        mContentRecyclerView.setNestedScrollingEnabled(false);
        // The same listener is added to both lists, so touching either list takes focus away from
        // the input box and, through the focus listener, closes the keyboard or emoji panel.
        mContentRecyclerView.addOnItemTouchListener(mOnTouchListener);
        mChatRecyclerView.addOnItemTouchListener(mOnTouchListener);
        // Touch focus is switched off whenever the box loses focus, so a tap lands here first;
        // this turns it back on, takes focus, opens the keyboard and resets the emoji button to
        // its expression icon.
        mEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.setFocusableInTouchMode(true);
                mEditText.requestFocus();
                AppUtils.showKeyboard(getContext(), mEditText);
                mEmojiView.setImageResource(com.quaderel.news.res.R.drawable.icon_news_expression);
            }
        });
        mEditText.setOnEditorActionListener(onEditorActionListener);
        // On focus loss, touch focus is turned off again so the next tap goes through the click
        // listener above. Then whichever panel is open is closed: the keyboard if it is showing,
        // otherwise the expression panel.
        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    mEditText.setFocusableInTouchMode(false);
                    if(mIsSoftInputShowing) {
                        AppUtils.hideKeyboard(getContext(), mEmojiView);
                    } else if(mExpressionListener != null && mExpressionListener.isShowing()) {
                        mExpressionListener.hide();
                    }
                    mEmojiView.setImageResource(com.quaderel.news.res.R.drawable.icon_news_expression);
                }
            }
        });
        // Toggles between keyboard and emoji panel. Keyboard up: hide it and show the panel. Panel
        // up: hide it and show the keyboard. Neither: show the panel. When init returns false the
        // panel stays closed and the icon is left unchanged.
        mEmojiView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mExpressionListener == null) return;
                if(mIsSoftInputShowing) {
                    AppUtils.hideKeyboard(getContext(), mEditText);
                    if(mExpressionListener.init(mOnExpressionClickListener)) {
                        mExpressionListener.show();
                        if (mOnNewsMatchExportListener != null) {
                            // Hands the panel height to the host so it can make room for the
                            // panel, the same way keyBoardShow reports the keyboard height.
                            mOnNewsMatchExportListener.onShow(NewsMatchExportView.this, mExpressionListener.getViewHeight());
                        }
                        mEditText.setFocusableInTouchMode(true);
                        mEditText.requestFocus();
                        mEmojiView.setImageResource(com.quaderel.news.res.R.drawable.icon_news_expression_keyboard);
                    }
                } else if(mExpressionListener.isShowing()) {
                    mExpressionListener.hide();
                    AppUtils.showKeyboard(getContext(), mEditText);
                    mEmojiView.setImageResource(com.quaderel.news.res.R.drawable.icon_news_expression);
                } else {
                    if(mExpressionListener.init(mOnExpressionClickListener)) {
                        mExpressionListener.show();
                        if (mOnNewsMatchExportListener != null) {
                            mOnNewsMatchExportListener.onShow(NewsMatchExportView.this, mExpressionListener.getViewHeight());
                        }
                        mEditText.setFocusableInTouchMode(true);
                        mEditText.requestFocus();
                        mEmojiView.setImageResource(com.quaderel.news.res.R.drawable.icon_news_expression_keyboard);
                    }
                }
            }
        });

        // Checks the network first, then rejects a message that cleanMessage leaves empty. The box
        // is cleared only after the listener has the text, so with no listener set the typed text
        // stays.
        mSendView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = AppUtils.cleanMessage(mEditText.getText().toString());
                if (!AppUtils.isNetworkAvailable(getContext())) {
                    AppUtils.showToast(getContext(), getContext().getString(com.quaderel.news.res.R.string.communicating_failed));
                    return;
                }
                if (TextUtils.isEmpty(message)) {
                    AppUtils.showToast(getContext(), getContext().getString(com.quaderel.news.res.R.string.chat_send_message_empty));
                    return;
                }
                if (mOnNewsMatchExportListener == null) return;
                mOnNewsMatchExportListener.sendChatMessage(message);
                mEditText.setText("");
            }
        });
        // ACTION_DOWN starts a tap streak and release ends it. Returning true for every event
        // keeps the whole gesture on this button, so UP and CANCEL always arrive here.
        mGiftBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_DOWN) {
                    // Cancelling a pending hide lets a re-press within 200 ms of release carry on
                    // the same streak: mGiftCount is only reset by the hide runnable, so a count
                    // of 12 continues at 13.
                    mHandler.removeCallbacks(mHideGiftCountRunnable);
                    mGiftCountView.clearAnimation();
                    mGiftCountView.setVisibility(VISIBLE);
                    mGiftSloganView.clearAnimation();
                    mGiftSloganView.setVisibility(View.VISIBLE);
                    mGiftShowing=true;
                    // Runs the first tick at once, and each tick then schedules the next one 160
                    // ms later while mGiftShowing stays true.
                    mHandler.post(mRunnable);
                    mEditText.setFocusableInTouchMode(false);
                    mEditText.clearFocus();
                } else if(event.getAction() == MotionEvent.ACTION_CANCEL ||
                        event.getAction() == MotionEvent.ACTION_OUTSIDE ||
                        event.getAction()== MotionEvent.ACTION_UP){
                    // Stops the tick loop and schedules the pop-out animation and the cheer report
                    // 200 ms later.
                    mHandler.removeCallbacks(mRunnable);
                    mGiftShowing=false;
                    mHandler.postDelayed(mHideGiftCountRunnable,200);
                }
                return true;
            }
        });
        mCallback = new NewsMatchDiffCallback();
        mUuid = AppUtils.getUuid(getContext());
        // The emoji panel is only available when the hosting context implements
        // ExpressionListener; otherwise mExpressionListener stays null and the emoji button does
        // nothing.
        if(getContext() instanceof ExpressionListener) {
            mExpressionListener = (ExpressionListener) getContext();
            // Defers the panel's first init by posting it to the main looper instead of running it
            // during inflation.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mExpressionListener.init(mOnExpressionClickListener);
                }
            });
        }
        // Cloned after inflation, so both sets start from the layout's own constraints.
        resetConstraintSet.clone(this);
        applyConstraintSet.clone(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Casts the context to Activity, which throws if the view is hosted elsewhere. A new
        // keyboard listener is made on each attach and its callback is removed on detach.
        softKeyBoardListener = new SoftKeyBoardListener((Activity) getContext());
        softKeyBoardListener.setListener(onSoftKeyBoardChangeListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        softKeyBoardListener.deleteListener(onSoftKeyBoardChangeListener);
    }

    /**
     * Reacts only to IME_ACTION_SEND with a null event (the soft keyboard's send key) or a key-up
     * event, so a hardware key press sends once instead of on both down and up. It returns true
     * even when a toast rejects the send, and false when no listener is set.
     */
    private final TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (mOnNewsMatchExportListener != null && actionId == EditorInfo.IME_ACTION_SEND
                    && (event == null || event.getAction() == KeyEvent.ACTION_UP)) {
                String message = AppUtils.cleanMessage(mEditText.getText().toString());
                if (!AppUtils.isNetworkAvailable(getContext())) {
                    AppUtils.showToast(getContext(), getContext().getString(com.quaderel.news.res.R.string.communicating_failed));
                    return true;
                }
                if (TextUtils.isEmpty(message)) {
                    AppUtils.showToast(getContext(), getContext().getString(com.quaderel.news.res.R.string.chat_send_message_empty));
                    return true;
                }
                mEditText.setText("");
                mOnNewsMatchExportListener.sendChatMessage(message);
                return true;
            }
            return false;
        }
    };


    /**
     * Never intercepts; it only clears the input box's focus at the start of each intercepted
     * touch, which triggers the focus listener's panel cleanup.
     */
    private final RecyclerView.OnItemTouchListener mOnTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if(mEditText.getVisibility() == VISIBLE && mEditText.hasFocus()) {
                mEditText.clearFocus();
            }
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    };


    /**
     * keyBoardShow ignores keyboards opened while mEditText is unfocused. It records the keyboard
     * state, closes the emoji panel so both are not open together, and reports the keyboard height
     * to the host.
     */
    private final SoftKeyBoardListener.OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
        @Override
        public void keyBoardShow(int height) {
            if(!mEditText.isFocused()) {
                return;
            }
            mIsSoftInputShowing = true;
            if(mExpressionListener != null) {
                mExpressionListener.hide();
            }
            if(mOnNewsMatchExportListener != null) {
                mOnNewsMatchExportListener.onShow(NewsMatchExportView.this, height);
            }
        }

        @Override
        public void keyBoardHide(int height) {
            mIsSoftInputShowing = false;
        }
    };


    /**
     * This flag is only stored and returned here; nothing in this class reads it.
     */
    public void setViewRecycled(boolean viewRecycled) {
        mIsViewRecycled = viewRecycled;
    }

    public boolean isViewRecycled() {
        return mIsViewRecycled;
    }

    /**
     * Rebuilds the panel for a match. It returns before touching anything when match_info is null,
     * leaving the previous content in place. The built list starts with the header, and then each
     * non-empty section in the order given by the sections' own compareTo.
     */
    public void setupView(NewsMatchListModel.DataModel.ExposedMatchModel exposedMatch,
                          String filterValue, String filterLabel, int pageType) {
        if(exposedMatch.match_info == null) {
            return;
        }
        // Undoes any gift_layout reconnection made by an earlier initCheerView before this match's
        // mode is chosen.
        resetConstraintSet.applyTo(this);
        // With true this only passes through; setViewEnable changes the input box only when it is
        // disabling.
        setViewEnable(true);

        List<Object> items = new ArrayList<>();
        NewsMatchListModel.NewsMatchEntity fixture = exposedMatch.match_info;
        fixture.userCount = String.valueOf(mUserCount);
        fixture.newsTitle = exposedMatch.title;
        // is_team_A equal to 1 gives isHome true; any other value gives false.
        fixture.isHome = (exposedMatch.is_team_A == 1);
        items.add(fixture);

        // A raw list because it holds different section types. Collections.sort needs them to be
        // mutually Comparable and throws ClassCastException if they are not.
        List more = new ArrayList<>();

        NewsMatchListModel.DataModel.ExposedMatchModel.MatchEventModel event = exposedMatch.match_event;
        if(event != null) {
            // Copies the header's play time and start time into the events section so it can show
            // them.
            event.playingTime = fixture.playing_show_time;
            event.startTime = fixture.start_play;
            more.add(event);
        }

        NewsMatchListModel.DataModel.ExposedMatchModel.ArticleInfoModel articleInfo = exposedMatch.article_info;
        if(articleInfo != null) more.add(articleInfo);

        NewsMatchListModel.NewsMatchGifModel gifArticle = exposedMatch.gif_article;
        if(gifArticle != null) more.add(gifArticle);

        NewsMatchListModel.DataModel.ExposedMatchModel.MatchReportModel report = exposedMatch.match_report;
        if(report != null) more.add(report);

        NewsMatchListModel.DataModel.ExposedMatchModel.TipsModel predict = exposedMatch.tips;
        if(predict != null) more.add(predict);
        // Cleared before the rebuild so it holds only this match's ids; the contains checks below
        // keep each id once.
        mNewsIds.clear();
        Collections.sort(more);
        for (Object o : more) {
            // The events section is added as one item and only when its list is not empty.
            if(o instanceof NewsMatchListModel.DataModel.ExposedMatchModel.MatchEventModel){
                NewsMatchListModel.DataModel.ExposedMatchModel.MatchEventModel match = (NewsMatchListModel.DataModel.ExposedMatchModel.MatchEventModel)o;
                if(match.list!=null&&!match.list.isEmpty()){
                    items.add(o);
                }
            } else if(o instanceof NewsMatchListModel.DataModel.ExposedMatchModel.MatchReportModel) {
                NewsMatchListModel.DataModel.ExposedMatchModel.MatchReportModel matchReport = (NewsMatchListModel.DataModel.ExposedMatchModel.MatchReportModel)o;
                if(matchReport.list!=null&&!matchReport.list.isEmpty()){
                    items.add(new NewsMatchListModel.TitleModel(matchReport.title));
                    for (NewsMatchListModel.NewsMatchGsonModel model : matchReport.list) {
                        items.add(model);
                        if(!mNewsIds.contains(model.id)) {
                            mNewsIds.add(model.id);
                        }
                        if(model.comment_info != null && !model.comment_info.isEmpty()) {
                            for (CommentEntity entity : model.comment_info) {
                                if(entity != null) {
                                    entity.setArticle(new ArticleEntity(String.valueOf(model.id)));
                                    items.add(entity);
                                }
                            }
                        }
                    }
                }
            } else if(o instanceof NewsMatchListModel.DataModel.ExposedMatchModel.ArticleInfoModel) {
                NewsMatchListModel.DataModel.ExposedMatchModel.ArticleInfoModel articleInfoModel = (NewsMatchListModel.DataModel.ExposedMatchModel.ArticleInfoModel)o;
                if(articleInfoModel.list != null && !articleInfoModel.list.isEmpty()){
                    for (NewsMatchListModel.NewsMatchGsonModel model : articleInfoModel.list) {
                        items.add(model);
                        if(!mNewsIds.contains(model.id)) {
                            mNewsIds.add(model.id);
                        }
                        if(model.comment_info != null && !model.comment_info.isEmpty()) {
                            for (CommentEntity entity : model.comment_info) {
                                if(entity != null) {
                                    entity.setArticle(new ArticleEntity(String.valueOf(model.id)));
                                    items.add(entity);
                                }
                            }
                        }
                    }
                }
            } else if(o instanceof NewsMatchListModel.NewsMatchGifModel) {
                // The GIF block is added only when info, sub_items and a non-empty archives list
                // are all present; its id comes from info.
                NewsMatchListModel.NewsMatchGifModel model = (NewsMatchListModel.NewsMatchGifModel) o;
                if(model.info != null && model.info.sub_items != null &&
                          model.info.sub_items.archives != null && !model.info.sub_items.archives.isEmpty()) {
                    items.add(o);
                    if(!mNewsIds.contains(model.info.id)) {
                        mNewsIds.add(model.info.id);
                    }
                }
            } else if(o instanceof NewsMatchListModel.DataModel.ExposedMatchModel.TipsModel) {
                NewsMatchListModel.DataModel.ExposedMatchModel.TipsModel model = (NewsMatchListModel.DataModel.ExposedMatchModel.TipsModel)o;
                if(model.list!=null&&!model.list.isEmpty()){
                    TitleModel titleModel = model.more == null?
                            new TitleModel(model.title) : new TitleModel(model.title, model.more.title, model.more.url);
                    items.add(titleModel);
                    int index = 0;
                    for (NewsMatchListModel.NewsMatchGsonModel gsonModel : model.list) {
                        // Items whose mood is -2 are skipped when numbering, and their
                        // newsMoodSubIndex is left as it was. Moods [0, -2, 1] get indices 0,
                        // unchanged, 1.
                        if(gsonModel.mood != -2) {
                            gsonModel.newsMoodSubIndex = index ++;
                        }
                        items.add(gsonModel);
                        if(!mNewsIds.contains(gsonModel.id)) {
                            mNewsIds.add(gsonModel.id);
                        }
                        if(gsonModel.comment_info != null && !gsonModel.comment_info.isEmpty()) {
                            for (CommentEntity entity : gsonModel.comment_info) {
                                if(entity != null) {
                                    items.add(entity);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Passes the mNewsIds list object itself, so the host sees it cleared and refilled by the
        // next setupView.
        if(mOnNewsMatchExportListener != null) {
            mOnNewsMatchExportListener.onNewsIdsCallback(mNewsIds);
        }
        mNewsMatchAdapter.setDisplayMode(pageType);
        mNewsMatchAdapter.setMatchTitle(filterValue);
        mNewsMatchAdapter.setMatchSubtitle(filterLabel);
        mExposedMatchModel = exposedMatch;

        // The first fill copies the list and notifies the whole data set. Later calls go through
        // DiffUtil so only changed rows rebind and animate.
        if(mDataList.isEmpty()) {
            mDataList.addAll(items);
            mNewsMatchAdapter.notifyDataSetChanged();
        } else {
            mCallback.updateListItems(items);
        }

        mMatchStatus = mExposedMatchModel.match_info.status;

        // Chat mode needs a chatroom_id above 0, state equal to 1 and a Playing or Fixture status.
        // Otherwise chat is hidden, the cheer strip is set up and only a Played match gets 20 dp
        // of bottom padding.
        ChatRoomStateModel chatroom = mExposedMatchModel.chatroom_info;
        if(chatroom != null &&
                chatroom.chatroom_id > 0 && chatroom.state == 1 &&
                ("Playing".equals(mMatchStatus) || "Fixture".equals(mMatchStatus))) {
            mContentRecyclerView.setPadding(0, 0, 0, 0);
            // Already connected: build the chat views once and show them. Not connected yet: build
            // them and show the spinner, which stays until onIMConnectSuccess calls showChatViews.
            if(mIsChatRoomConnectSuccess) {
                if(!mIsChatRoomInit) {
                    initChatViews();
                }
                showChatViews();
            } else {
                initChatViews();
                mProgressImageView.setVisibility(View.VISIBLE);
            }
        } else {
            hideChatViews();
            initCheerView();
            if("Played".equals(mMatchStatus)) {
                mContentRecyclerView.setPadding(0, 0, 0, AppUtils.dpToPx(getContext(), 20));
            } else {
                mContentRecyclerView.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Does anything only with a non-empty cheer emoji list and a status other than Played;
     * otherwise the gift button and slogan are hidden. The slogan strip and fixture-style button
     * appear only for Fixture or Playing matches that have no usable chat room, which mirrors the
     * chat test in setupView.
     */
    public void initCheerView(){
        if(mExposedMatchModel != null
                && mExposedMatchModel.cheer_info != null
                && mExposedMatchModel.cheer_info.emoji != null
                && !mExposedMatchModel.cheer_info.emoji.isEmpty()
                && !"Played".equals(mMatchStatus)){
            NewsMatchListModel.DataModel.ExposedMatchModel.CheerInfoModel cheerInfo = mExposedMatchModel.cheer_info;
            if(!TextUtils.isEmpty(cheerInfo.image)){
                mGiftSloganView.setImageURI(cheerInfo.image);
            }
            if(cheerInfo.emoji!=null&&!cheerInfo.emoji.isEmpty()){
                mNewsMatchGiftView.initDrawable(cheerInfo.emoji);
            }
            if(("Fixture".equals(mMatchStatus) || "Playing".equals(mMatchStatus)) &&
                    (mExposedMatchModel.chatroom_info == null ||
                            mExposedMatchModel.chatroom_info.chatroom_id <= 0 ||
                            mExposedMatchModel.chatroom_info.state != 1)) {
                // Re-cloning first keeps the current constraints and changes only the gift_layout
                // bottom, which setupView undoes through resetConstraintSet.
                applyConstraintSet.clone(this);
                applyConstraintSet.connect(R.id.gift_layout, ConstraintSet.BOTTOM, R.id.slogan_content_line, ConstraintSet.BOTTOM);
                applyConstraintSet.applyTo(this);
                mSloganGroup.setVisibility(VISIBLE);
                mGiftBtn.setVisibility(VISIBLE);
                mGiftBtn.setBackgroundResource(R.drawable.icon_news_match_fixture_gift_btn);
                ((ConstraintLayout.LayoutParams)mGiftBtn.getLayoutParams()).bottomMargin = 0;
                // Fills the slogan texts and offers the server popularity, which only takes effect
                // if it is higher than the shown total.
                updateCheer(cheerInfo);
            } else {
                mSloganGroup.setVisibility(GONE);
                mGiftBtn.setVisibility(GONE);
            }
        }else {
            mGiftBtn.setVisibility(GONE);
            mSloganGroup.setVisibility(GONE);
        }
    }

    public void setViewEnable(boolean enable) {
        if(!enable) {
            mEditText.clearFocus();
            mEditText.setFocusableInTouchMode(false);
        }
    }

    public void setOnNewsMatchExportListener(OnNewsMatchExportListener onNewsMatchExportListener) {
        mOnNewsMatchExportListener = onNewsMatchExportListener;
    }

    /**
     * Adds a live IM message once the chat adapter exists. The JSON content is parsed into a
     * MessageModel, and messages with role_type "1" are dropped. Only JSONException is caught and
     * logged; other exceptions reach the caller.
     */
    public void onReceivedMessage(IMMessage message) {
        if(message == null) return;
        if(mChatRecyclerView == null || mChatAdapter == null) return;
        try {
            MessageModel model = JSON.parseObject(message.content, MessageModel.class);

            if (model == null) return;
            if ("1".equals(model.role_type)) {
                return;
            }
            model.setMessageId(message.msgId);
            model = setModelType(model);
            addNewUserHead(model);
            // Caps the list: at 100 or more it keeps the newest 50 (indices 0 to 49) and reports
            // the rest removed. With 100 items, notifyItemRangeRemoved(50, 50) runs and the insert
            // below leaves 51.
            if (mChatMessages.size() >= 100) {
                int oldSize = mChatMessages.size();
                List<MessageModel> models = new ArrayList<>();
                int count = 0;
                for (MessageModel mCheckModel : mChatMessages) {
                    models.add(mCheckModel);
                    count++;
                    if (count > 49) {
                        break;
                    }
                }
                mChatMessages.clear();
                mChatMessages.addAll(models);
                mChatAdapter.notifyItemRangeRemoved(50, oldSize - 50);
            }
            // Index 0 is the newest message. The chat layout manager is reversed, so position 0 is
            // drawn at the bottom and scrolling to it shows the latest message.
            mChatMessages.add(0, model);
            mChatAdapter.notifyItemInserted(0);
            mChatRecyclerView.scrollToPosition(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 0 marks this device's own messages, with uuids compared ignoring case; every message is
     * type 1 when the local uuid is null.
     */
    private MessageModel setModelType(MessageModel model) {
        model.setType(mUuid != null && mUuid.equalsIgnoreCase(model.uuid) ? 0 : 1);
        return model;
    }

    /**
     * Same cap and insert as the IMMessage overload, but no message id or type is set here, so the
     * model keeps whatever values the caller gave it.
     */
    public void onReceivedMessage(MessageModel model) {
        if(mChatRecyclerView == null || mChatAdapter == null) return;
        if(model == null) return;
        if ("1".equals(model.role_type)) {
            return;
        }
        addNewUserHead(model);

        if (mChatMessages.size() >= 100) {
            int oldSize = mChatMessages.size();
            List<MessageModel> models = new ArrayList<>();
            int count = 0;
            for (MessageModel mCheckModel : mChatMessages) {
                models.add(mCheckModel);
                count++;
                if (count > 49) {
                    break;
                }
            }
            mChatMessages.clear();
            mChatMessages.addAll(models);
            mChatAdapter.notifyItemRangeRemoved(50, oldSize - 50);
        }
        mChatMessages.add(0, model);
        mChatAdapter.notifyItemInserted(0);
        mChatRecyclerView.scrollToPosition(0);
    }

    /**
     * Skips empty avatars and ones already listed, so a repeat sender is not moved to the front.
     * When three are held the last is dropped before the new one is put first: [c, b, a] plus d
     * gives [d, c, b].
     */
    private void addNewUserHead(MessageModel model){
        if(!TextUtils.isEmpty(model.avatar)&&!mUserHeads.contains(model.avatar)) {
            if(mUserHeads.size() == 3) {
                mUserHeads.remove(2);
            }
            mUserHeads.add(0, model.avatar);
        }
    }

    /**
     * Builds a fresh ChatAdapter over the shared mChatMessages on every call; its report, resend
     * and unread callbacks do nothing.
     */
    private void initChatViews() {
        mChatAdapter = new ChatAdapter(getContext(), mChatMessages) {
            @Override
            public void report(MessageModel data) {

            }

            @Override
            public void onResend(MessageModel model) {

            }

            @Override
            public void onRefreshUnread(long messageId, int leftUnread) {

            }
        };
        // reverseLayout is true, so index 0 of mChatMessages sits at the bottom of the chat list.
        mChatLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, true);
        mChatRecyclerView.setLayoutManager(mChatLayoutManager);
        mChatRecyclerView.setAdapter(mChatAdapter);
        mChatRecyclerView.setHasFixedSize(true);
        mChatRecyclerView.setFocusable(false);
        mChatRecyclerView.setNestedScrollingEnabled(false);
        
        mIsChatRoomInit = true;
        // initCheerView may hide the gift button here; the lines below set it visible again with
        // the chat-style background and a 10 dp margin.
        initCheerView();
        mGroup.setVisibility(VISIBLE);
        mGiftBtn.setVisibility(VISIBLE);
        mGiftBtn.setBackgroundResource(R.drawable.icon_news_match_gift_btn);
        ((ConstraintLayout.LayoutParams)mGiftBtn.getLayoutParams()).bottomMargin = AppUtils.dpToPx(getContext(), 10);
        mGiftBtn.invalidate();
    }

    /**
     * Detaches the adapter and clears mIsChatRoomInit, so the next time chat is shown a new
     * adapter is built and attached.
     */
    private void hideChatViews() {
        if(mChatRecyclerView.getAdapter() != null) {
            mChatRecyclerView.setAdapter(null);
        }
        mGroup.setVisibility(GONE);
        mProgressImageView.setVisibility(GONE);
        mIsChatRoomInit = false;
    }

    /**
     * Hides the spinner, restyles the gift button for chat, and empties and re-enables the input
     * box.
     */
    private void showChatViews() {
        mGroup.setVisibility(VISIBLE);
        mProgressImageView.setVisibility(View.GONE);
        mGiftBtn.setVisibility(VISIBLE);
        mGiftBtn.setBackgroundResource(R.drawable.icon_news_match_gift_btn);
        ((ConstraintLayout.LayoutParams)mGiftBtn.getLayoutParams()).bottomMargin = AppUtils.dpToPx(getContext(), 10);
        mGiftBtn.invalidate();
        mEditText.setText("");
        mEditText.setEnabled(true);
        mEditText.setFocusable(true);
        mEditText.setClickable(true);
    }

    /**
     * Marks the chat room as connected so later setupView calls show chat at once. Old messages
     * are cleared and notified before the history is loaded, and the history is parsed and
     * filtered like live messages, but without the 100-message cap.
     */
    public void onIMConnectSuccess(List<IMMessage> messages) {
        mIsChatRoomConnectSuccess = true;
        if (!mIsChatRoomInit) {
            initChatViews();
        }
        mChatMessages.clear();
        if(mChatAdapter != null) mChatAdapter.notifyDataSetChanged();
        showChatViews();
        if(messages == null || messages.isEmpty()) return;
        for (IMMessage message : messages) {
            if(message == null) continue;
            try {
                MessageModel model = JSON.parseObject(message.content, MessageModel.class);
                if (model == null || "1".equals(model.role_type)) {
                    continue;
                }
                model.setMessageId(message.msgId);
                model = setModelType(model);
                addNewUserHead(model);
                // Each history message is inserted at index 0, so a history given oldest first
                // ends with its newest message at index 0.
                mChatMessages.add(0, model);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(mChatAdapter == null) return;
        // The empty case was already notified above, so only a filled list needs a second refresh.
        if(!mChatMessages.isEmpty()) {
            mChatAdapter.notifyDataSetChanged();
        }
    }

    public void onUserCountUpdated(int userCount) {
        // The counter starts at 5, so the first update already refreshes the heads and then resets
        // to 0. After a reset, updates 1 to 4 skip the heads, update 5 refreshes them, and update
        // 6 refreshes them again and resets. That makes two of every six updates, and each also
        // needs bindUserCount to return true.
        mUserHeadUpdateCount++;
        mUserCount = userCount;
        // Only the first child that is laid out is checked, so the live count reaches the header
        // only while its MatchPlayingHolder is attached; otherwise the value waits in mUserCount
        // for the next setupView.
        if (mNewsMatchAdapter.getItemCount() > 0) {
            View firstChild = mLayoutManager.getChildAt(0);
            if (firstChild != null) {
                RecyclerView.ViewHolder holder = mContentRecyclerView.getChildViewHolder(firstChild);
                if (holder instanceof MatchPlayingHolder) {
                    MatchPlayingHolder playingHolder = (MatchPlayingHolder) holder;
                    // user heads are refreshed only every few count updates
                    if (playingHolder.bindUserCount(String.valueOf(mUserCount)) && mUserHeadUpdateCount >= 5) {
                        playingHolder.bindUserHeads(mUserHeads, true);
                    }
                }
            }
        }
        if (mUserHeadUpdateCount > 5) {
            mUserHeadUpdateCount = 0;
        }
    }

    /**
     * Before onFinishInflate the adapter is null and the listener is dropped.
     */
    public void setOnAgreeCLickListener(View.OnClickListener onAgreeCLickListener) {
        if(mNewsMatchAdapter != null) {
            mNewsMatchAdapter.setCommentActionListener(onAgreeCLickListener);
        }
    }

    /**
     * onShow carries the keyboard or emoji panel height; sendChatMessage gets text that is cleaned
     * and non-empty; requestCheer gets the match id, hometeam_id and tap count of a finished
     * press; onNewsIdsCallback runs after each successful setupView.
     */
    public interface OnNewsMatchExportListener {
        void onShow(View view, int viewHeight);
        void sendChatMessage(String message);
        void requestCheer(String matchId, String teamId, int count);
        void onNewsIdsCallback(List<Long> mNewsIds);
    }

    /**
     * Popularity goes through the raise-only path, while slogan and fan_name are replaced on every
     * call.
     */
    public void updateCheer(CheerInfoModel cheer) {
        updateCheer(cheer.popularity);
        mSloganContentView.setText(cheer.slogan);
        mSloganCountContentView.setText(cheer.fan_name);
    }

    /**
     * A value at or below the shown total is ignored, so it never lowers a total that addCheer has
     * raised locally. After taps bring it to 120, a call with 115 keeps 120 and a call with 130
     * shows 130.
     */
    public void updateCheer(int popularity) {
        if(mPopularity >= popularity) return;
        mGfitTotalCountView.setText(String.valueOf(popularity));
        mPopularity = popularity;
    }

    /**
     * Adds local taps with no check, so the total shown counts taps that the server has not yet
     * applied.
     */
    public void addCheer(int count) {
        mPopularity += count;
        mGfitTotalCountView.setText(String.valueOf(mPopularity));
    }

    /**
     * Step added to the tap count on each tick; every assignment in this class sets it to 1.
     */
    private int mInt=1;
    /**
     * One tick every 160 ms while the gift button is held. It sets the heart start point once,
     * adds one tap, scales the count and slogan views, vibrates and posts several heart runnables,
     * with larger effects as the count grows.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // The start point is set once, with x and y both equal to the button width plus 20 dp.
            // At 3x density a 120 px button gives 120 + 30 × 2 = 180 px.
            if(mNewsMatchGiftView.getStartPointF() == null) {
                float pointX = mGiftBtn.getWidth()
                        + AppUtils.dpToPx(getContext(), 10) * 2;
                float pointY = pointX;
                mNewsMatchGiftView.setStartPointF(pointX, pointY);
            }

            if(mVibrator == null) {
                // The vibrator is looked up once. On API level 27 (O_MR1) it is only looked up
                // when AppUtils.canUseVibrator allows it; when it stays null the ticks run without
                // vibrating.
                if (Build.VERSION_CODES.O_MR1 != Build.VERSION.SDK_INT || AppUtils.canUseVibrator()) {
                    mVibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                }
            }

            mGiftCount += mInt;
            addCheer(mInt);
            if(mGiftCountView.getVisibility()!=View.VISIBLE)
                mGiftCountView.setVisibility(View.VISIBLE);
            if(mGiftSloganView.getVisibility()!=View.VISIBLE)
                mGiftSloganView.setVisibility(View.VISIBLE);
            mGiftCountView.setText("X" + mGiftCount);
            int multiple = 10;
            Animation animation ;
            Animation sloganAnimation ;
            // Three tiers. Below 10: scale 1.2 for 80 ms, 1 ms vibration and 3 hearts. From 10 to
            // 99: scale 1.4 for 100 ms, 10 ms vibration, and 7 hearts below 30, 10 from 30 to 49,
            // 12 from 50. From 100: scale 1.6, 50 ms vibration and 15 hearts. A count of 35 keeps
            // the default 10.
            if(mGiftCount<10){
                animation = new ScaleAnimation(1,1.2f,1,1.2f, mGiftCountView.getWidth() / 2.0f, mGiftCountView.getHeight() / 2.0f);
                animation.setDuration(80);
                animation.setInterpolator(new AnticipateOvershootInterpolator());
                sloganAnimation = new ScaleAnimation(1,1.2f,1,1.2f, mGiftSloganView.getWidth() / 2.0f, mGiftSloganView.getHeight() / 2.0f);
                sloganAnimation.setDuration(80);
                sloganAnimation.setInterpolator(new AnticipateOvershootInterpolator());
                multiple = 3;
                if (mVibrator != null) {
                    mVibrator.vibrate(1);
                }
            } else if(mGiftCount<100){
                animation = new ScaleAnimation(1,1.4f,1,1.4f, mGiftCountView.getWidth() / 2.0f, mGiftCountView.getHeight() / 2.0f);
                animation.setInterpolator(new AnticipateOvershootInterpolator());
                animation.setDuration(100);
                sloganAnimation = new ScaleAnimation(1,1.4f,1,1.4f, mGiftSloganView.getWidth() / 2.0f, mGiftSloganView.getHeight() / 2.0f);
                sloganAnimation.setDuration(100);
                sloganAnimation.setInterpolator(new AnticipateOvershootInterpolator());
                if (mVibrator != null) {
                    mVibrator.vibrate(10);
                }

                mInt = 1;
                if (mGiftCount < 30) {
                    multiple = 7;
                } else if (mGiftCount >= 50) {
                    multiple = 12;
                }
            }else{
                animation = new ScaleAnimation(1,1.6f,1,1.6f, mGiftCountView.getWidth() / 2.0f, mGiftCountView.getHeight() / 2.0f);
                animation.setInterpolator(new AnticipateOvershootInterpolator());
                animation.setDuration(100);
                sloganAnimation = new ScaleAnimation(1,1.6f,1,1.6f, mGiftSloganView.getWidth() / 2.0f, mGiftSloganView.getHeight() / 2.0f);
                sloganAnimation.setDuration(100);
                sloganAnimation.setInterpolator(new AnticipateOvershootInterpolator());
                multiple = 15;
                if (mVibrator != null) {
                    mVibrator.vibrate(50);
                }
                mInt = 1;
            }
            // The same heart runnable is posted once per heart with its own random delay from 0 to
            // 199 ms; Handler keeps each posting, so every heart is added, spread out in time.
            for (int i = 0; i < multiple; i++) {
                mHandler.postDelayed(getRunnable,mRandom.nextInt(200));
            }
            mGiftCountView.startAnimation(animation);
            mGiftSloganView.startAnimation(sloganAnimation);
            // Removing any queued copy of this runnable before re-posting keeps a single tick
            // chain.
            mHandler.removeCallbacks(this);
            if(mGiftShowing){
                mHandler.postDelayed(this,160);
                mHandler.removeCallbacks(mHideGiftCountRunnable);
            }else{
                mHandler.postDelayed(mHideGiftCountRunnable,100);
            }
        }
    };
    /**
     * Adds one heart to the gift view on each run.
     */
    Runnable getRunnable = new Runnable() {
        @Override
        public void run() {
            mNewsMatchGiftView.addLove();
        }
    };

    /**
     * Ends a tap streak: both views scale to 3x over 300 ms and the animation listener hides them.
     * The streak total is then sent with the match id and hometeam_id, provided the listener and
     * match_info exist, and the count is reset.
     */
    private final Runnable mHideGiftCountRunnable = new Runnable() {
        @Override
        public void run() {
            Animation popAnimation = new ScaleAnimation(1,3.0f,1,3.0f,
                    mGiftCountView.getWidth() / 2.0f, mGiftCountView.getHeight() / 2.0f);
            popAnimation.setDuration(300);//动画时间
            popAnimation.setFillAfter(true);//停留在最后一帧
            popAnimation.setInterpolator(new AnticipateOvershootInterpolator());
            popAnimation.setAnimationListener(mAnimationListener);
            mGiftCountView.startAnimation(popAnimation);

            Animation sloganAnimation = new ScaleAnimation(1,3.0f,1,3.0f,
                    mGiftSloganView.getWidth() / 2.0f, mGiftSloganView.getHeight() / 2.0f);
            sloganAnimation.setDuration(300);//动画时间
            sloganAnimation.setFillAfter(true);//停留在最后一帧
            sloganAnimation.setInterpolator(new AnticipateOvershootInterpolator());
            sloganAnimation.setAnimationListener(mAnimationListener);
            mGiftSloganView.startAnimation(sloganAnimation);
            mInt=1;
            if(mOnNewsMatchExportListener != null && mExposedMatchModel != null && mExposedMatchModel.match_info != null) {
                mOnNewsMatchExportListener.requestCheer(String.valueOf(mExposedMatchModel.match_info.match_id),
                        mExposedMatchModel.hometeam_id, mGiftCount);
            }
            // Reset after the report so the next press starts a new streak from 0; a re-press
            // within 200 ms of release cancels this runnable and keeps counting.
            mGiftCount = 0;
        }
    };

    /**
     * Shared by both pop animations; when either one ends, both views are cleared and hidden, and
     * the second end repeats the same steps.
     */
    private final Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // fillAfter keeps the 3x frame on screen, so the animation is cleared before the views
            // are hidden, leaving them back at normal size for the next streak.
            mGiftCountView.clearAnimation();
            mGiftCountView.setVisibility(View.GONE);
            mGiftCountView.invalidate();

            mGiftSloganView.clearAnimation();
            mGiftSloganView.setVisibility(View.GONE);
            mGiftSloganView.invalidate();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };


    /**
     * Inserts value at the cursor. For type "0" it refuses when EmojiManager says the current text
     * is over its limit, otherwise it builds on the current text; any other type starts from an
     * empty builder. The only caller in this class passes "0".
     */
    private void setEmojiCommonCode(String value, String type) {
        String content = mEditText.getText().toString();
        if (!EmojiManager.getInstance().isWithinLimit(content) && type.equals("0")) {
            AppUtils.showToast(getContext(), getContext().getString(com.quaderel.news.res.R.string.expression_total_max, "" + AppState.pageSize));
            return;
        }
        // getSelectionStart can return -1 when there is no selection, so the index is clamped to
        // 0.
        int index = Math.max(mEditText.getSelectionStart(), 0);
        StringBuilder builder;
        if ("0".equals(type)) {
            builder = new StringBuilder(content);
        } else {
            builder = new StringBuilder();
        }

        if (index <= builder.length()) {
            builder.insert(index, value);
        }
        String newValue = builder.toString();
        // The whole text is replaced with a version whose emoji aliases are rendered at the box's
        // text size, which moves the cursor, so it is placed again below.
        mEditText.setText(EmojiFacade.getInstance().replaceEmojis(newValue,
                (int) mEditText.getTextSize()));
        // The cursor goes just after the inserted value, capped at 1000. Inserting a 7-character
        // alias at index 5 places it at 12.
        if (value.length() + index  > 1000) {
            mEditText.setSelection(1000);
        } else {
            mEditText.setSelection(index + value.length());
        }
    }

    private final ExpressionSelectView.OnExpressionClickListener mOnExpressionClickListener = new ExpressionSelectView.OnExpressionClickListener() {
        @Override
        public void OnExpressionClickDelete() {
            int position = mEditText.getSelectionStart();
            if(position > 0) {
                String text = mEditText.getText().toString();
                if(!TextUtils.isEmpty(text)) {
                    text = text.substring(0, position);
                    int start = text.lastIndexOf("[");
                    int end = text.lastIndexOf("]");
                    if(start == -1) {
                        mEditText.getEditableText().delete(text.length() - 1, position);
                    } else if(end < text.length() - 1){
                        mEditText.getEditableText().delete(text.length() - 1, position);
                    } else {
                        mEditText.getEditableText().delete(start, position);
                    }
                }
            }
        }

        @Override
        public void OnExpressionClick(EmojiModel entity) {
            // Inserts the tapped emoji's alias through the type "0" path, which applies the length
            // limit.
            setEmojiCommonCode(entity.alias, "0");
        }
    };

    /**
     * The old list is mDataList and the new one is set by updateListItems. The old size comes from
     * the adapter's item count, so it holds only while the adapter counts exactly the items in
     * mDataList.
     */
    public class NewsMatchDiffCallback extends DiffUtil.Callback {

        private List<Object> mNewDataList;

        @Override
        public int getOldListSize() {
            return mNewsMatchAdapter.getItemCount();
        }

        @Override
        public int getNewListSize() {
            return mNewDataList == null ? 0 : mNewDataList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            Object oldObj = mDataList.get(oldItemPosition);
            Object newObj = mNewDataList.get(newItemPosition);
            int oldType = mNewsMatchAdapter.resolveViewType(oldObj);
            int newType = mNewsMatchAdapter.resolveViewType(newObj);
            if(oldType != newType) return false;
            switch (oldType) {
                case 0:
                case 1:
                case 2:
                    return true;
                case 3:
                    MatchEventModel oldEvent = (MatchEventModel) oldObj;
                    MatchEventModel newEvent = (MatchEventModel) newObj;
                    return oldEvent.index == newEvent.index;
                case 4:
                    return true;
                case 5:
                    NewsMatchGifModel gifModel1 = (NewsMatchGifModel) oldObj;
                    NewsMatchGifModel gifModel2 = (NewsMatchGifModel) newObj;
                    return gifModel1.index == gifModel2.index &&
                            !TextUtils.isEmpty(gifModel1.title) &&
                            gifModel1.title.equals(gifModel2.title) &&
                            gifModel1.info != null && gifModel1.info.equals(gifModel2.info);
                case 6:
                case 7:
                    NewsMatchGsonModel news1 = (NewsMatchGsonModel) oldObj;
                    NewsMatchGsonModel news2 = (NewsMatchGsonModel) newObj;
                    return news1.equals(news2) && news1.newsMoodSubIndex == news2.newsMoodSubIndex;
                case 8:
                    NewsGsonModel group1 = (NewsGsonModel) oldObj;
                    NewsGsonModel group2 = (NewsGsonModel) newObj;
                    return group1.equals(group2);
                case 9:
                    CommentEntity oldCommentEntity = (CommentEntity) oldObj;
                    CommentEntity newCommentEntity = (CommentEntity) newObj;
                    return oldCommentEntity.id == newCommentEntity.id;
            }
            return false;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            Object oldObj = mDataList.get(oldItemPosition);
            Object newObj = mNewDataList.get(newItemPosition);
            int oldType = mNewsMatchAdapter.resolveViewType(oldObj);
            int newType = mNewsMatchAdapter.resolveViewType(newObj);
            if(oldType != newType) return false;
            switch (oldType) {
                case 0:
                case 1:
                    NewsMatchListModel.NewsMatchEntity livedata1 = (NewsMatchListModel.NewsMatchEntity) oldObj;
                    NewsMatchListModel.NewsMatchEntity livedata2 = (NewsMatchListModel.NewsMatchEntity) newObj;
                    return !TextUtils.isEmpty(livedata1.fs_A) && !TextUtils.isEmpty(livedata1.fs_B)
                            && !TextUtils.isEmpty(livedata2.fs_A) && !TextUtils.isEmpty(livedata2.fs_B)
                            && livedata1.fs_A.equals(livedata2.fs_A)
                            && livedata1.fs_B.equals(livedata2.fs_B)
                            && !TextUtils.isEmpty(livedata1.playing_show_time)
                            && livedata1.playing_show_time.equals(livedata2.playing_show_time);
                case 2:
                    livedata1 = (NewsMatchListModel.NewsMatchEntity) oldObj;
                    livedata2 = (NewsMatchListModel.NewsMatchEntity) newObj;
                    return !TextUtils.isEmpty(livedata1.fs_A) && !TextUtils.isEmpty(livedata1.fs_B)
                            && !TextUtils.isEmpty(livedata2.fs_A) && !TextUtils.isEmpty(livedata2.fs_B)
                            && livedata1.fs_A.equals(livedata2.fs_A)
                            && livedata1.fs_B.equals(livedata2.fs_B)
                            && !TextUtils.isEmpty(livedata1.playing_show_time)
                            && livedata1.playing_show_time.equals(livedata2.playing_show_time)
                            && (livedata1.preview_box == null && livedata2.preview_box == null
                            || livedata1.preview_box != null && livedata1.preview_box.equals(livedata2.preview_box));
                case 3:
                    MatchEventModel event1 = (MatchEventModel) oldObj;
                    MatchEventModel event2 = (MatchEventModel) newObj;
                    // An empty or null event list on either side counts as changed. Otherwise the
                    // lists must have the same size and the old list must contain every new event.
                    if(event1.list == null || event1.list.isEmpty()) return false;
                    if(event2.list == null || event2.list.isEmpty()) return false;
                    if(event1.list.size() != event2.list.size()) return false;
                    return event1.list.containsAll(event2.list);
                case 4:
                    TitleModel title1 = (TitleModel) oldObj;
                    TitleModel title2 = (TitleModel) newObj;
                    // Titles need equal non-empty left texts. A right text present on only one
                    // side counts as changed, both empty counts as same, and otherwise the right
                    // texts and their schemes are compared.
                    if(TextUtils.isEmpty(title1.left) || TextUtils.isEmpty(title2.left)
                            || !title1.left.equals(title2.left)) {
                        return false;
                    }
                    if(TextUtils.isEmpty(title1.right) && !TextUtils.isEmpty(title2.right)) {
                        return false;
                    }
                    if(TextUtils.isEmpty(title2.right) && !TextUtils.isEmpty(title1.right)) {
                        return false;
                    }
                    if(TextUtils.isEmpty(title1.right) && TextUtils.isEmpty(title2.right)) {
                        return true;
                    }
                    return !TextUtils.isEmpty(title1.right) && title1.right.equals(title2.right)
                            && (TextUtils.isEmpty(title1.rightScheme) && TextUtils.isEmpty(title2.rightScheme)
                            || !TextUtils.isEmpty(title1.rightScheme) && title1.rightScheme.equals(title2.rightScheme));
                case 5:
                    NewsMatchGifModel gifModel1 = (NewsMatchGifModel) oldObj;
                    NewsMatchGifModel gifModel2 = (NewsMatchGifModel) newObj;
                    // Two GIF blocks that both have no archives count as unchanged; otherwise both
                    // need archives of equal size, and the old archives must contain all of the
                    // new ones.
                    if((gifModel1.info == null || gifModel1.info.sub_items == null
                            || gifModel1.info.sub_items.archives == null
                            || gifModel1.info.sub_items.archives.isEmpty())
                            && (gifModel2.info == null || gifModel2.info.sub_items == null
                            || gifModel2.info.sub_items.archives == null
                            || gifModel2.info.sub_items.archives.isEmpty())) {
                        return true;
                    }
                    return gifModel1.info != null && gifModel1.info.sub_items != null &&
                            gifModel1.info.sub_items.archives != null && !gifModel1.info.sub_items.archives.isEmpty()
                            && gifModel2.info != null && gifModel2.info.sub_items != null &&
                            gifModel2.info.sub_items.archives != null && !gifModel2.info.sub_items.archives.isEmpty()
                            && gifModel1.info.sub_items.archives.size() == gifModel2.info.sub_items.archives.size()
                            && gifModel1.info.sub_items.archives.containsAll(gifModel2.info.sub_items.archives);
                case 6:
                case 7:
                    NewsGsonModel news1 = (NewsGsonModel) oldObj;
                    NewsGsonModel news2 = (NewsGsonModel) newObj;
                    // Articles rebind when the title is empty or different, or when comments_total
                    // differs.
                    return !TextUtils.isEmpty(news1.title) && news1.title.equals(news2.title)
                            && news1.comments_total == news2.comments_total;
                case 8:
                    NewsGsonModel group1 = (NewsGsonModel) oldObj;
                    NewsGsonModel group2 = (NewsGsonModel) newObj;
                    return !TextUtils.isEmpty(group1.title) && group1.title.equals(group2.title)
                            && group1.comments_total == group2.comments_total;
                case 9:
                    CommentEntity oldCommentEntity = (CommentEntity) oldObj;
                    CommentEntity newCommentEntity = (CommentEntity) newObj;
                    // Comments rebind when either getUp value is empty or the two values differ.
                    return !TextUtils.isEmpty(oldCommentEntity.getUp()) && !TextUtils.isEmpty(newCommentEntity.getUp())
                            && oldCommentEntity.getUp().equals(newCommentEntity.getUp());
            }
            return false;
        }

        /**
         * Order matters: the diff is calculated while mDataList still holds the old items, because
         * the callbacks read it; the contents are swapped next, and the updates are dispatched
         * last so the adapter binds the new items. Moves are detected, and the work runs on the
         * calling thread.
         */
        public void updateListItems(List<Object> newDataList) {
            mNewDataList = newDataList;
            final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(this, true);
            mDataList.clear();
            mDataList.addAll(newDataList);
            diffResult.dispatchUpdatesTo(mNewsMatchAdapter);
        }

    }

}
