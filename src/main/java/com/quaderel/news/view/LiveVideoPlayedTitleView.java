/*
 * Draws a match header for a live-video screen: team names and logos, score or start time, status
 * text, league name and a live button. For items whose relate_type is "program" it shows a program
 * panel instead, inflated once from a ViewStub. setupViews copies the model into the shared match
 * field and routes it either to initShowView plus setUpShowView or to setupView. setupView
 * branches on the status string and then calls setupExtInfoView, which chooses between extra-info
 * lines and the centre-bottom time block. Child views are bound in onFinishInflate. setLiving and
 * setVideoButtonOnClickListener only store values, so call them before setupViews, because
 * setupView reads both while it runs.
 */
package com.quaderel.news.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.model.MatchLiveModel;
import com.quaderel.news.service.AppTaskService;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.CachedSetChecker;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.util.Logger;
import com.alnodor.news.core.model.MatchModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.intent.SchemeHelper;
import image.ImageLoader2;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * All setup methods and click listeners read the match field, so whatever setupViews stored last
 * drives the header, the team taps and the logo callbacks.
 */
public class LiveVideoPlayedTitleView extends ConstraintLayout { // 比赛直播标题
    TextView teamATextView;
    TextView timeTextView;
    TextView gameNameTextView;
    TextView gamePresentTextView;
    TextView mLiveBtn;
    UnifyImageView teamAIconImageView;
    UnifyImageView showIconImageView;
    LocaleTextView scoreATextView;
    LocaleTextView scoreBTextView;
    UnifyImageView teamBIconImageView;
    TextView teamBTextView;
    /**
     * In every setupView branch both start-time views get the same text; setupExtInfoView hides
     * this second view and its fake companion when there is no extra info.
     */
    LocaleTextView starttimeTextView;
    LocaleTextView starttimeTextView2;
    LinearLayout mCenterBottomContent;
    /**
     * Shown only while a match is "Playing" and its play time ends in an apostrophe; every other
     * path sets it to GONE.
     */
    TextView startTimeFakeTextView;
    TextView startTimeFakeTextView2;

    TextView scoreTextView;
    private final static String TAG = "LiveVideoPlayedTitleView";
    private final Context context;


    /**
     * Set only by setupViews. Listeners and image callbacks read it when they fire, not when they
     * are registered, so they see the most recent model.
     */
    private MatchModel match;
    //添加tag
    private long matchId;
    private ImageView mPlayIcon;

    LinearLayout mExtInfoLayout;
    private View.OnClickListener mFavouriteBtnOnClickListener;
    private View.OnClickListener mVideoBtnOnClickListener;
    ImageView mVideoImageView;

    ConstraintLayout showLayout;
    TextView mLeagueName;

    /**
     * Recomputed on each setupView run as "living is non-empty", whatever the status. The program
     * path never runs setupView, so there it keeps its previous value, which starts as false.
     */
    private boolean autoPlay = false;

    /**
     * Gives the two score digits and the separator between them the same colour.
     */
    private void setScoreTextColor(int color) {
        scoreATextView.setTextColor(color);
        scoreBTextView.setTextColor(color);
        scoreTextView.setTextColor(color);
    }

    /**
     * Opens team A's scheme as an intent when one is set. If the match or its scheme is missing,
     * or no intent can be built, nothing is started. The click is tracked in every case.
     */
    private final OnClickListener mTeamAClickListener = view -> {
        if (match == null || TextUtils.isEmpty(match.getTeam_A_scheme())) {
            Logger.debug(TAG, "[V1.6] 不满足跳转条件，scheme为空");

        } else {
            Intent intent = SchemeHelper.createIntentFromScheme(getContext(), match.getTeam_A_scheme());
            if (intent != null) {
                getContext().startActivity(intent);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    };

    /**
     * Team B counterpart of the listener above, with the same empty-scheme and null-intent
     * behaviour.
     */
    private final OnClickListener mTeamBClickListener = view -> {
        if (match == null || TextUtils.isEmpty(match.getTeam_B_scheme())) {
            Logger.debug(TAG, "[V1.6] 不满足跳转条件，scheme为空");
        } else {
            Intent intent = SchemeHelper.createIntentFromScheme(getContext(), match.getTeam_B_scheme());
            if (intent != null) {
                getContext().startActivity(intent);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    };

    /**
     * Built without an explicit locale. Its zone is set to UTC before use, so a start_play time of
     * 18:30:00 is read as 18:30 UTC.
     */
    private final SimpleDateFormat utcFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // 设置UTC时间格式

    /**
     * Formats in the default locale and default time zone. With a UTC+2 default zone, the 18:30
     * UTC example above prints as 20:30, with two spaces between the month-day and the time.
     */
    private final SimpleDateFormat localFormater = new SimpleDateFormat("MM-dd  HH:mm", Locale.getDefault());

    /**
     * First builds the time label from status and suretime, then branches on status to set the
     * score, time and live-button views, and finally binds team names, logos and tap targets. It
     * returns early with no model.
     */
    private void setupView() {
        if (match == null) {
            return;
        }
        mLiveBtn.setVisibility(GONE);
        String time;

        mLeagueName.setText(AppUtils.buildLeagueName(match.competition_name, match.round_name, match.gameweek));
        utcFormater.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Cancelled, Postponed and Suspended get a localized status label in place of a time. Any
        // other status formats start_play, and appends the "uncertain" string when suretime is
        // false.
        if ("Cancelled".equals(match.status) || "Postponed".equals(match.status) || "Suspended".equals(match.status)) {
            if ("Cancelled".equals(match.status)) {
                time = getContext().getString(R.string.match_canceled);
            } else {
                time = ("Postponed".equals(match.status) ? getContext().getString(R.string.match_postponed) : getContext().getString(R.string.match_suspended)) + "";
            }
        } else {
            if (match.suretime) {
                time = DateTimeUtils.formatLocalizedDate(
                        match.getStart_play(), false, true, AppUtils.isChineseLocale(context), false);
            } else {
                time = DateTimeUtils.formatLocalizedDate(
                        match.getStart_play(), false, true, AppUtils.isChineseLocale(context), false)
                        + " " + context.getString(R.string.uncertain);
            }
        }
        // Resets the play icon and the live-button background before branching, because only the
        // Fixture-with-live case turns the icon back on.
        mPlayIcon.setVisibility(View.GONE);
        mPlayIcon.setOnClickListener(null);
        mLiveBtn.setBackgroundResource(R.drawable.transparent);
        autoPlay = living != null && living.size() > 0;
        // This check ignores case; all other status comparisons in this method are exact.
        if ("Played".equalsIgnoreCase(match.status)) {
            //已结束
            scoreATextView.setText(match.getFs_A() + "");
            scoreBTextView.setText(match.getFs_B() + "");
            scoreTextView.setText("  -  ");
            scoreTextView.setVisibility(VISIBLE);
            scoreATextView.setVisibility(VISIBLE);
            scoreBTextView.setVisibility(VISIBLE);
            setScoreTextColor(getContext().getResources().getColor(R.color.white));
            starttimeTextView.setText(time);
            starttimeTextView.setOnClickListener(null);
            starttimeTextView.setTextColor(context.getResources().getColor(R.color.white));
            starttimeTextView2.setText(time);
            starttimeTextView2.setOnClickListener(null);
            starttimeTextView2.setTextColor(context.getResources().getColor(R.color.white));
            startTimeFakeTextView.setVisibility(GONE);
            startTimeFakeTextView2.setVisibility(GONE);

            mLiveBtn.setBackgroundResource(R.drawable.transparent);
            mLiveBtn.setVisibility(View.GONE);
            setupExtInfoView(match);
        } else if ("Playing".equals(match.status)) {
            //正在进行
            //如果有直播按钮
            if (living != null && living.size() > 0) {
                mLiveBtn.setVisibility(VISIBLE);
                mLiveBtn.setOnClickListener(mVideoBtnOnClickListener);
                mLiveBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.news_match_live, 0, 0, 0);
                mLiveBtn.setBackgroundResource(R.drawable.shape_news_match_live_bg);
            } else {
                mLiveBtn.setVisibility(View.GONE);
            }
            // A null or empty playing_show_time leaves playTime as "", which goes down the else
            // path and shows an empty time.
            String playTime = "";
            if (!TextUtils.isEmpty(match.playing_show_time)) {
                playTime = match.playing_show_time;
            }
            // A trailing apostrophe is stripped and the fake views are shown instead. "67'" shows
            // "67", and "45+2'" shows "45+2".
            if (playTime.endsWith("'")) {

                starttimeTextView.setText(playTime.substring(0, playTime.length() - 1));
                starttimeTextView.setVisibility(VISIBLE);
                startTimeFakeTextView.setVisibility(VISIBLE);
                starttimeTextView2.setText(playTime.substring(0, playTime.length() - 1));
                startTimeFakeTextView2.setVisibility(VISIBLE);
            } else {
                starttimeTextView.setText(playTime);
                starttimeTextView.setVisibility(VISIBLE);
                startTimeFakeTextView.setVisibility(GONE);
                starttimeTextView2.setText(playTime);
                startTimeFakeTextView2.setVisibility(GONE);
            }


            // Live matches use the title colour for time and score, where finished and upcoming
            // matches use white.
            starttimeTextView.setTextColor(context.getResources().getColor(R.color.title));
            starttimeTextView2.setTextColor(context.getResources().getColor(R.color.title));
            //比分
            scoreATextView.setText(match.getFs_A() + "");
            scoreBTextView.setText(match.getFs_B() + "");
            scoreTextView.setText("  -  ");
            scoreTextView.setVisibility(VISIBLE);
            scoreATextView.setVisibility(VISIBLE);
            scoreBTextView.setVisibility(VISIBLE);
            setScoreTextColor(context.getResources().getColor(R.color.title));
            setupExtInfoView(match);
        } else {
            // Default for every status other than Played and Playing: "VS" in white with both
            // scores invisible. The checks below override these defaults per status.
            mLiveBtn.setBackgroundResource(R.drawable.transparent);
            mLiveBtn.setVisibility(View.GONE);

            starttimeTextView.setText(time);
            starttimeTextView2.setText(time);
            startTimeFakeTextView.setVisibility(GONE);
            startTimeFakeTextView2.setVisibility(GONE);
            scoreTextView.setVisibility(VISIBLE);
            scoreATextView.setVisibility(INVISIBLE);
            scoreBTextView.setVisibility(INVISIBLE);

            starttimeTextView.setOnClickListener(null);
            starttimeTextView.setTextColor(context.getResources().getColor(R.color.white));

            starttimeTextView2.setOnClickListener(null);
            starttimeTextView2.setTextColor(context.getResources().getColor(R.color.white));
            scoreTextView.setText("VS");
            scoreTextView.setTextColor(context.getResources().getColor(R.color.white));
            // A Fixture with a non-empty live list swaps the "VS" for a tappable play icon that
            // uses the video listener. Without suretime, the time shows the dash placeholder.
            if ("Fixture".equals(match.status)) {
                //有直播，则显示直播按钮
                if (living != null && living.size() > 0) {
                    mLiveBtn.setVisibility(View.VISIBLE);
                    starttimeTextView.setGravity(Gravity.CENTER);
                    starttimeTextView2.setGravity(Gravity.CENTER);
                    mPlayIcon.setOnClickListener(mVideoBtnOnClickListener);
                    mPlayIcon.setVisibility(View.VISIBLE);
                    scoreTextView.setVisibility(INVISIBLE);
                }
                if (!match.suretime) {
                    starttimeTextView.setText("- -:- -");
                    starttimeTextView2.setText("- -:- -");
                }
            } else if ("Cancelled".equals(match.status)) { // 被取消
                // Cancelled shows a dash separator, but the scores stay invisible from the
                // defaults above.
                scoreTextView.setText("  -  ");
                scoreTextView.setVisibility(VISIBLE);

            } else if ("Suspended".equals(match.status)) { // 被腰斩
                // Suspended matches show the score they stopped at.
                scoreATextView.setText(match.getFs_A() + "");
                scoreBTextView.setText(match.getFs_B() + "");
                scoreTextView.setText("  -  ");
                scoreTextView.setVisibility(VISIBLE);
                scoreATextView.setVisibility(VISIBLE);
                scoreBTextView.setVisibility(VISIBLE);
            } else if ("Uncertain".equals(match.status)) { //时间待定
                starttimeTextView.setText("- -:- -");
                starttimeTextView2.setText("- -:- -");
            }
            // Runs in all three status branches, so the choice between extra info and the time
            // block is made for every status.
            setupExtInfoView(match);

        }

        // Team names and logos are set after the status branch for every status. Each logo is
        // first loaded from its getter and then loaded again by the checks below.
        teamATextView.setText(match.getTeam_A_name());
        teamBTextView.setText(match.getTeam_B_name());
        teamAIconImageView.setImageURI(match.getTeam_A_logo());
        teamBIconImageView.setImageURI(match.getTeam_B_logo());
        //根据md5更新本地球队logo
        if (!TextUtils.isEmpty(match.team_A_logo_md5)) {
            teamAIconImageView.setImageURI(new ImageLoader2.ImageLoadCallback() {
                @Override
                public void onSuccess(Drawable ins, boolean isGif) {
                    super.onSuccess(ins, isGif);
                    if (context == null) {
                        return;
                    }
                    AppTaskService.updateTeamLogo(
                           context, match.team_A_id + "", match.team_A_logo, match.team_A_logo_md5, "match_detail_" + match.match_id);
                }
            }, match.team_A_logo);
        } else {
            teamAIconImageView.setImageURI(match.team_A_logo);
        }
        if (!TextUtils.isEmpty(match.team_B_logo_md5)) {
            teamBIconImageView.setImageURI(new ImageLoader2.ImageLoadCallback() {
                @Override
                public void onSuccess(Drawable ins, boolean isGif) {
                    super.onSuccess(ins, isGif);
                    if (context == null) {
                        return;
                    }
                    AppTaskService.updateTeamLogo(
                            context, match.team_B_id + "", match.team_B_logo, match.team_B_logo_md5, "match_detail_" + match.match_id);
                }
            }, match.team_B_logo);
        } else {
            teamBIconImageView.setImageURI(match.team_B_logo);
        }

        // The icon and the name of each team share one listener, so either tap opens the same
        // scheme.
        teamAIconImageView.setOnClickListener(mTeamAClickListener);
        teamBIconImageView.setOnClickListener(mTeamBClickListener);
        teamATextView.setOnClickListener(mTeamAClickListener);
        teamBTextView.setOnClickListener(mTeamBClickListener);
    }

    /**
     * Clears views added by the previous call so repeated setups don't stack lines. A non-empty
     * ext_info list takes priority, and redirect_middle.text is used only when that list is null
     * or empty. With neither, the centre-bottom block is shown and the second time views are
     * hidden.
     */
    private void setupExtInfoView(MatchModel match) {
        // 通用状态有值，不管什么情况，直接显示信息
        mExtInfoLayout.removeAllViews();
        if (match == null || (
                (match.ext_info == null || match.ext_info.isEmpty()) &&
                        (match.redirect_middle == null || match.redirect_middle.text == null))) {
            mExtInfoLayout.setVisibility(GONE);
            mCenterBottomContent.setVisibility(VISIBLE);
            starttimeTextView2.setVisibility(GONE);
            startTimeFakeTextView2.setVisibility(GONE);
            return;
        }

        mExtInfoLayout.setVisibility(View.VISIBLE);
        mCenterBottomContent.setVisibility(GONE);
        // Adds one grey 12sp TextView per entry, each with 5dp of top padding, in list order.
        if (match.ext_info != null && !match.ext_info.isEmpty()) {
            for (MatchModel.ExtInfoModel extInfo : match.ext_info) {
                TextView textView = new TextView(getContext());
                textView.setText(extInfo.title);
                textView.setTextColor(Color.parseColor("#8C9399"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setPadding(0, AppUtils.dpToPx(getContext(), 5), 0, 0);
                mExtInfoLayout.addView(textView);
            }
        } else if (match.redirect_middle != null && match.redirect_middle.text != null) {
            TextView textView = new TextView(getContext());
            textView.setText(match.redirect_middle.text.title);
            textView.setMaxLines(1);
            textView.setTextColor(Color.parseColor("#ffffff"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setGravity(Gravity.CENTER);
            mExtInfoLayout.addView(textView);
        }
    }

    /**
     * Written by setType; in that method only type 3 triggers any action.
     */
    private int mType;
    /**
     * Created by startSecAnimation. It is cancelled and cleared in onDetachedFromWindow so the
     * infinite repeat stops when the view leaves the window.
     */
    private ObjectAnimator anim;

    public LiveVideoPlayedTitleView(Context context) {
        this(context, null);
    }

    public LiveVideoPlayedTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveVideoPlayedTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        this.context = contextWeakReference.get();
    }

    /**
     * Read only by setupView. setLiving does not redraw, so a change shows only after the next
     * setupViews.
     */
    private List<MatchLiveModel> living;

    public void setLiving(List<MatchLiveModel> living) {
        this.living = living;
    }



    /**
     * Reflects the live list as of the last setupView run, not the live list's current contents.
     */
    public boolean canAutoPlay(){
        return autoPlay;
    }

    /**
     * The null check inflates the stub only once; after inflating, the stub is no longer in the
     * hierarchy. Each call rebinds the program views from the inflated layout, attaches the stored
     * favourite listener and refreshes the focus icon.
     */
    public void initShowView() {
        if (showLayout == null) {
            ViewStub viewStub = findViewById(R.id.program);
            showLayout = (ConstraintLayout) viewStub.inflate();
        }
        showLayout.setVisibility(View.VISIBLE);
        // consumes clicks on the program layout, only tracking them
        showLayout.setOnClickListener(v -> SensorsDataAutoTrackHelper.trackViewOnClick(v));
        mVideoImageView = findViewById(R.id.video_btn_show);
        mVideoImageView.setOnClickListener(mFavouriteBtnOnClickListener);
        gamePresentTextView = findViewById(R.id.game_present);
        gameNameTextView = findViewById(R.id.game_name);
        timeTextView = findViewById(R.id.time);
        showIconImageView = findViewById(R.id.show_icon);

        // Shows the focused icon when matchId's string form is in the cached set, otherwise the
        // white unfocused icon.
        mVideoImageView.setImageResource(
                CachedSetChecker.isInCachedSet(String.valueOf(matchId)) ?
                        R.drawable.match_focus :
                        R.drawable.match_unfocus_white);
    }

    /**
     * Relies on the views bound in initShowView, which setupViews always calls first on this path.
     */
    private void setUpShowView() {
        if (match == null) {
            return;
        }
        Uri uri = AppUtils.getLogoUri(match.program_logo);
        showIconImageView.setImageURI(uri);
        String start_play = match.start_play;
        if (!TextUtils.isEmpty(start_play)) {
            // If parsing fails, the stack trace is printed and the raw start_play string is shown
            // unchanged.
            try {
                utcFormater.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date utcDate = utcFormater.parse(start_play);
                long epoch = utcDate.getTime();
                // This is the UTC-to-local conversion traced at the two formatter fields above.
                start_play = localFormater.format(epoch);
            } catch (Exception e) {
                e.printStackTrace();
            }
            timeTextView.setText(start_play);

        }
        gameNameTextView.setText(match.program_name);
        gamePresentTextView.setText(match.program_summary);
        mVideoImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Stops and drops the blink animation so it does not keep running after detach.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (anim != null) {
            anim.cancel();
            anim = null;
        }
    }

    /**
     * Binds the header views by id, so the layout must contain all of them. The program-panel ids
     * may not be present until initShowView inflates the stub.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        starttimeTextView = findViewById(R.id.today_item_starttime);
        startTimeFakeTextView = findViewById(R.id.playing_time_fade);
        starttimeTextView2 = findViewById(R.id.today_item_starttime2);
        startTimeFakeTextView2 = findViewById(R.id.playing_time_fade2);
        mLiveBtn = findViewById(R.id.live_btn);
        scoreATextView = findViewById(R.id.today_item_score_tv1);
        scoreTextView = findViewById(R.id.today_item_score_tv);
        scoreBTextView = findViewById(R.id.today_item_score_tv2);
        mLeagueName = findViewById(R.id.leaguename);
        teamAIconImageView = findViewById(R.id.team_a_ico);
        teamATextView = findViewById(R.id.today_item_team_a);
        teamBIconImageView = findViewById(R.id.team_b_ico);
        teamBTextView = findViewById(R.id.today_item_team_b);
        timeTextView = findViewById(R.id.time);
        gameNameTextView = findViewById(R.id.game_name);
        gamePresentTextView = findViewById(R.id.game_present);
        mPlayIcon = findViewById(R.id.play_icon);
        mExtInfoLayout = findViewById(R.id.ext_info);
        mCenterBottomContent = findViewById(R.id.mCenterBottomContent);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Logs only when the height actually changes.
        if (h != oldh) {
            Logger.debug(TAG, "onSizeChanged:" + h + oldh);
        }
    }

    /**
     * The listener is stored so initShowView can attach it later. It is applied at once only if
     * the program icon already exists.
     */
    public void setFavouriteBtnOnClickListener(OnClickListener btnOnClickListener) {
        mFavouriteBtnOnClickListener = btnOnClickListener;
        if (mVideoImageView != null) {
            mVideoImageView.setOnClickListener(btnOnClickListener);
        }
    }

    /**
     * Only stored. setupView attaches it to the live button and play icon, so it must be set
     * before setupViews to take effect.
     */
    public void setVideoButtonOnClickListener(OnClickListener btnOnClickListener) {
        mVideoBtnOnClickListener = btnOnClickListener;
    }

    public void setLiveingBtnVisiable(boolean visiable) {
    }

    //设置订阅按钮的tag
    public void setupFavouriteButton(long tag) {
        // Only records the id. The focus icon is not redrawn until initShowView or
        // setupShowFavouriteButton runs.
        this.matchId = tag;
    }

    /*设置传递过来的数据*/
    public void setupViews(MatchModel matchModel) {
        if (matchModel == null) {
            return;
        }
        // Works on matchModel.copy(), not the caller's object. A relate_type of "program" goes to
        // the program panel; anything else goes to the match header.
        this.match = matchModel.copy();
        if ("program".equals(match.relate_type)) {
            initShowView();
            setUpShowView();
        } else
            setupView();
    }
    /**
     * Uses mVideoImageView, which is set only by initShowView, so it must run after the program
     * panel has been initialised.
     */
    public void setupShowFavouriteButton(long tag) {
        this.matchId = tag;
        mVideoImageView.setImageResource(
                CachedSetChecker.isInCachedSet(String.valueOf(matchId)) ?
                        R.drawable.match_focus :
                        R.drawable.match_unfocus_white);
    }

    /**
     * Type 3 prepares the program panel right away. Other values are only stored.
     */
    public void setType(int type) {
        mType = type;
        if (type == 3) {
            initShowView();
        }
    }

    private void startSecAnimation(View view) {
        anim = ObjectAnimator.ofFloat(
                view,
                "alpha",
                0.0f, 1.0f);

        anim.setDuration(2000);
        // A step interpolator: for the first half of each 2000ms cycle alpha is 0, and for the
        // second half it is 1. At 600ms the input is 0.3, so the view is hidden; at 1400ms the
        // input is 0.7, so it is shown.
        anim.setInterpolator(input -> {
            if (input <= 0.5f) {
                return 0.0f;
            } else {
                return 1.0f;
            }
        });
        // Repeats until onDetachedFromWindow cancels it.
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.start();
    }

}
