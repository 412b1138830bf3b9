/*
 * Hosts a match's live playback and switches between three surfaces, each inflated from a ViewStub
 * on first use: a native video layout, a web view and an animation view. play() is the entry
 * point. It stores the match status, may route through a mobile-data confirmation dialog, picks a
 * surface from the source's android_play_by value, and reports to a registered listener through
 * onReady or onLoading. Callbacks from each surface toggle the title bar, the status-bar color,
 * the fullscreen window flag and the screen orientation. exit() releases every surface, hides the
 * fragment and calls onExit, while a screen-bright wake lock follows the fragment's hidden state
 * and view lifecycle.
 */
package com.quaderel.news.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaderel.news.R;
import com.quaderel.news.TournamentDetailActivity;
import com.quaderel.news.WebActivity;
import com.quaderel.news.managers.UrlRouter;
import com.quaderel.news.model.MatchLiveModel;
import com.quaderel.news.model.MatchModel;
import com.quaderel.news.util.StatusBarUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.AnimLivingPlayView;
import com.quaderel.news.view.LiveVideoLayout;
import com.quaderel.news.view.LiveVideoListDialog;
import com.quaderel.news.view.LiveWebView;
import com.quaderel.news.view.NewConfirmDialog;
import com.quaderel.news.view.VideoConfirmDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.ArrayList;

public class LiveVideoFragment extends BaseFragment implements View.OnClickListener{
    private static final String tag = "LiveVideoFragment";
    /**
     * ARGB value with alpha 0xCC (204 of 255) over black, so the status bar is a mostly opaque
     * dark tint while the title bar shows. Paths that hide the title set the color to 0, which is
     * fully transparent.
     */
    public static final int mShowTitleColor = 0xCC000000;
    /** 视频所需要展示的背景View **/
    private View containerView;
    /** 标题栏 **/
    View titleView;
    /** 直播视频View **/
    LiveVideoLayout mLiveVideoView;
    /** 上面的标题 **/
    TextView titleTextView;
    /**
     * Right-hand title-bar button (R.id.right), whose click runs exit(). setTitle shows it.
     * setTitleWithAnimationReply and showViews(false) hide it.
     */
    Button videoButton;
    /** 网页直播View **/
    LiveWebView mLiveWebView;
    /**
     * Each stub is inflated at most once, because an inflated ViewStub leaves its parent and
     * cannot inflate again. The null checks on mLiveWebView and mLiveVideoView guard that.
     */
    ViewStub videoLayout, webLayout;
    /** 视频标题所在的位置 **/
    private int position = -1;
    /** 带动画的Webview **/
    AnimLivingPlayView mAnimLivingPlayView;
    /** 动画播放View的占位 **/
    ViewStub anim_layout;

    /**
     * Supplied through setMatchModel and read only by isVideoReady. While it is null, no source
     * counts as ready.
     */
    private MatchModel matchModel;
    /** 多个直播视频源 **/
    private ArrayList<MatchLiveModel> urls;

    /**
     * Optional. Every call on it is null-checked, and exit() and playAnim skip the
     * landscape-to-portrait reset entirely when it is unset.
     */
    private LiveVideoFragmentListener listener;

    /**
     * Created in onCreateView, and again in onFullScreen if it is still null. It is acquired while
     * the fragment is shown or fullscreen, and released when the fragment is hidden, leaves
     * fullscreen or loses its view.
     */
    private PowerManager.WakeLock mWakeLock;
    /** 是否带广告 **/
    private boolean hasAda;

    /** 是否在播放动画视频中 **/
    private boolean isAnimPlaying;

    /**
     * Bound to the looper of the thread that builds the fragment. It defers the plugin launch
     * until after exit() returns, and it delays the replay in checkRtmpPlayState by 1000 ms.
     */
    private Handler mHandler = new Handler();

    /**
     * Mobile-data prompt. Any instance still showing is cancelled before a new one replaces it, so
     * at most one is on screen.
     */
    private NewConfirmDialog mDialog;
    /**
     * Prompt shown before a "browser" source is opened outside the app. It is replaced the same
     * way as mDialog.
     */
    private VideoConfirmDialog mBroswerDialog;
    /**
     * Last status passed to play(). "Played" switches the title to the highlight text and puts the
     * video layout in non-live mode. Internal replays pass this value back into play().
     */
    private String mMatchStatus;
    /**
     * Opens the list of sources on a title click. While the list is open the title arrow points
     * up, and cancelling the list restores the down arrow through setTitle.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            titleTextView.requestFocus();
            Drawable drawable= getResources().getDrawable(R.drawable.top_title_arrow_up);
            // The bounds must be set by hand, because setCompoundDrawables draws with the
            // drawable's current bounds and does not use its intrinsic size. The size is 12 dp
            // converted to pixels.
            int size = AppUtils.dip2px(getActivity(), 12.0F);
            drawable.setBounds(0, 0, size, size);
            // 画在右边
            titleTextView.setCompoundDrawables(null, null, drawable, null);
            titleTextView.setCompoundDrawablePadding(10);

            // The dialog gets the current position so it can mark the playing entry. A pick goes
            // through showConfirmDialog with isTitleClick true, so the mobile-data prompt comes
            // before any switch of source.
            LiveVideoListDialog dialog = new LiveVideoListDialog(getActivity(), urls, position) {
                @Override
                public void onItemClicked(View view, MatchLiveModel liveModel, int position1) {
                    showConfirmDialog(true, position1);
                }

                @Override
                public void onCancel(DialogInterface dialog) {
                    // Restores the current source's title and the down arrow. It reads urls at the
                    // fragment's position, not at the position of the picked item.
                    setTitle(urls.get(position).getTitle());
                }
            };
            dialog.show();
        }
    };
    private LiveWebView.LiveWebViewListener liveWebViewListener = new LiveWebView.LiveWebViewListener() {
        @Override
        public void onFullScreen(boolean isFull) {
            // Fullscreen hides the system status bar through FLAG_FULLSCREEN and keeps the screen
            // bright with the wake lock.
            if (isFull) {
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (mWakeLock == null) {
                    PowerManager powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
                    mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                            getClass().getSimpleName());
                }
                // Wake-lock failures are only logged, so a failed acquire does not stop the layout
                // switch below.
                try {
                    if (!mWakeLock.isHeld()) {
                        mWakeLock.acquire();
                    }
                } catch (Exception e) {
                    Logger.log(tag, e.getMessage());
                }
            } else {
                WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                // Masks out only the fullscreen bit and keeps every other window flag already set.
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getActivity().getWindow().setAttributes(attrs);
                if (mWakeLock != null) {
                    try {
                        if (mWakeLock.isHeld()) {
                            mWakeLock.release();
                        }
                    } catch (Exception e) {
                        Logger.log(tag, e.getMessage());
                    }
                }
            }
            // Orientation follows the web view's fullscreen state: landscape when full, portrait
            // otherwise. The title bar is hidden in fullscreen.
            getActivity().setRequestedOrientation(isFull ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            titleView.setVisibility(isFull ? View.GONE : View.VISIBLE);
            // Status-bar coloring only runs on API 21 and higher. It is transparent in fullscreen
            // and the tinted title color otherwise.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (isFull) {
                    StatusBarUtils.setStatusBarColor(getActivity(), Color.TRANSPARENT);
                } else {
                    StatusBarUtils.setStatusBarColor(getActivity(), mShowTitleColor);
                }
            }
        }

        @Override
        public void onUrlReady(String url) {
            Logger.print(tag, "onUrlReady:" + url);
            urls.get(position).setResource(url);
            urls.get(position).setFromServer(false);
            readyPlay(urls.get(position));
        }
    };

    private AnimLivingPlayView.OnAnimLivingPlayListener liveAnimViewListener = new AnimLivingPlayView.OnAnimLivingPlayListener() {
        @Override
        public void onError(int type) {

        }

        @Override
        public void onCompletion() {

        }

        @Override
        public void onShow(boolean flag) {
            // Runs only while the fragment is shown and not being removed, and while the animation
            // view is absent or not GONE. The flag argument is ignored: each call toggles the
            // title bar's current visibility.
            if (titleView != null && !isHidden() && !isRemoving() && (mAnimLivingPlayView == null || mAnimLivingPlayView.getVisibility() != View.GONE)) {
                int visible = titleView.getVisibility();
                titleView.setVisibility(visible == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (titleView.getVisibility() == View.VISIBLE) {
                        StatusBarUtils.setStatusBarColor(getActivity(), mShowTitleColor);
                        new Handler().postDelayed(new Runnable(){
                            public void run() {
                                StatusBarUtils.setStatusBarColor(getActivity(), mShowTitleColor);
                            }
                        }, 1000);

                    } else {
                        StatusBarUtils.setStatusBarColor(getActivity(), 0);
                    }
                }
            }
        }

        @Override
        public void onRequestedOrientation(int orientation) {
            if (listener != null) {
                listener.onFullScreen(orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                updateTitleMargin(false);
            } else {
                WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getActivity().getWindow().setAttributes(attrs);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                updateTitleMargin(true);
                if (mAnimLivingPlayView != null) {
                    // Announces the return to portrait on the event bus. The post happens only
                    // once the animation view exists.
                    EventBus.getDefault().post(new TournamentDetailActivity.OrientationEvent(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
                }
            }
        }

        @Override
        public void onAutoClose() {
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    StatusBarUtils.setStatusBarColor(getActivity(), 0);
                }
            }
        }

    };

    private LiveVideoLayout.LiveVideoViewListener liveVideoViewListener = new LiveVideoLayout.LiveVideoViewListener() {
        @Override
        public void onError(int errorCode) {
            // Code -1010 shows the RTMP error toast and exits. Code 1 retries only a
            // server-provided stream. Code 100 shows the end-of-media toast and exits. Any other
            // code is ignored. Example for code 1 on a server-provided stream: the resource is
            // cleared, then play(position, true, status) runs. On Wi-Fi, showConfirmDialog calls
            // play(position, false). With the resource now empty, the page loads in the web view,
            // which can call onUrlReady with a fresh stream.
            switch (errorCode) {
                case -1010:
                    AppUtils.showToast(getContext(), getContext().getString(R.string.play_rtmp_error_prompt));
                    exit();
                    break;
                case 1:
                    // Toasts are shown only while the fragment is attached and visible, but exit()
                    // still runs either way.
                    if (!isDetached() && isVisible()) {
                        if (urls.get(position).fromServer) {
                            urls.get(position).setResource(null);
                            play(position, true, mMatchStatus);
                            // This break skips the exit() below, so the fragment stays open for
                            // the retry.
                            break;
                        } else {
                            AppUtils.showToast(getActivity(), getActivity().getString(R.string.unkow_err));
                        }
                    }
                    exit();
                    break;
                case 100:
                    if (!isDetached() && isVisible()) {
                        AppUtils.showToast(getActivity(), getActivity().getString(R.string.media_end));
                    }
                    exit();
                    break;
            }
        }

        @Override
        public void onShow(boolean flag) {
            // Unlike the animation listener, this one applies the flag directly instead of
            // toggling. It runs under the same shown, not-removing and not-GONE guard.
            if (titleView != null && !isHidden() && !isRemoving() && (mLiveVideoView == null || mLiveVideoView.getVisibility() != View.GONE)) {
                titleView.setVisibility(flag ? View.VISIBLE : View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (!flag) {
                        StatusBarUtils.setStatusBarColor(getActivity(), 0);
                    } else {
                        StatusBarUtils.setStatusBarColor(getActivity(), mShowTitleColor);
                    }
                }
            }
        }

        @Override
        public void onRequestedOrientation(int orientation) {
            if (listener != null) {
                listener.onFullScreen(orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            // Landscape sets fullscreen with no title margin. Portrait clears fullscreen, unlocks
            // the screen and restores the margin. In both cases the requested orientation is then
            // applied to the activity.
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                updateTitleMargin(false);
            } else {
                WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getActivity().getWindow().setAttributes(attrs);
                if (mLiveVideoView != null) {
                    mLiveVideoView.setScreanLocked(false);
                }

                updateTitleMargin(true);
            }
            getActivity().setRequestedOrientation(orientation);
        }

        @Override
        public void onCompletion() {
            // End of playback closes the fragment first, then shows the finished toast through the
            // still-attached activity.
            exit();
            AppUtils.showToast(getActivity(), getActivity().getString(R.string.live_video_finished));
        }
    };

    /**
     * Dispatches a chosen source by android_play_by. "plugin" exits and launches the plugin on a
     * later loop pass. "browser" asks first and opens the URL outside the app. Any other value
     * plays the source if isVideoReady allows, or shows a not-ready toast. Picking the source
     * already playing does nothing.
     */
    private void onTitleOnclick(int position) {
        final MatchLiveModel liveModel = urls.get(position);
        // Calling equals on the literal keeps a null android_play_by from throwing. Such a source
        // falls through to the readiness check.
        if ("plugin".equals(liveModel.getAndroid_play_by())) {
            exit();
            // Posted so that the plugin opens only after exit() has released the surfaces and
            // scheduled the hide.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    UrlRouter.openPlugin(getContext(), liveModel.getAndroid_scheme(), liveModel.getAndroid_plugin());
                }
            });
        } else if ("browser".equals(liveModel.getAndroid_play_by())) {
            if (mBroswerDialog != null && mBroswerDialog.isShowing()) {
                mBroswerDialog.cancel();
            }
            // Confirming exits before opening the URL. A missing handler activity is only printed,
            // and the dialog still closes.
            mBroswerDialog = new VideoConfirmDialog(getActivity(), new VideoConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm(View view) {
                    exit();
                    try {
                        UrlRouter.openUrl(getContext(), liveModel.getUrl());
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    mBroswerDialog.cancel();
                }

                @Override
                public void onCancel(View view) {
                    mBroswerDialog.cancel();
                }
            });
            mBroswerDialog.show();
            mBroswerDialog.setConfirm(getActivity().getString(R.string.go_to_video));
            mBroswerDialog.setCancel(getActivity().getString(R.string.cancel));
            mBroswerDialog.setContent(getString(R.string.video_statement_content));
            mBroswerDialog.setTitle(getString(R.string.video_statement_title));

        } else if (isVideoReady(urls.get(position))) {
            // Compares the picked index with the field. Re-selecting the playing source neither
            // restarts it nor shows a toast.
            if (this.position == position) {
                return;
            }
            // Passes needConfirm false, since showConfirmDialog has already handled the
            // mobile-data prompt.
            play(position, false, mMatchStatus);
        } else {
            AppUtils.showToast(getContext(), getString(R.string.live_video_not_ready));
        }
    }

    /**
     * Creates the fragment with empty arguments. The list must then come from setUrls before
     * play(), because play() exits on a null list.
     */
    public static LiveVideoFragment newInstance() {
        LiveVideoFragment liveVideoFragment = new LiveVideoFragment();

        Bundle args = new Bundle();
        liveVideoFragment.setArguments(args);

        return liveVideoFragment;
    }

    /**
     * Passes only the ad flag. The source list must still come from setUrls.
     */
    public static LiveVideoFragment newInstance(boolean hasAda) {
        LiveVideoFragment liveVideoFragment = new LiveVideoFragment();

        Bundle args = new Bundle();
        args.putBoolean("HASAD", hasAda);
        liveVideoFragment.setArguments(args);

        return liveVideoFragment;
    }

    /**
     * The keys "URLS" and "HASAD" are the ones onCreateView reads back.
     */
    public static LiveVideoFragment newInstance(ArrayList<MatchLiveModel> urls, boolean hasAda) {
        LiveVideoFragment liveVideoFragment = new LiveVideoFragment();

        Bundle args = new Bundle();
        args.putParcelableArrayList("URLS", urls);
        args.putBoolean("HASAD", hasAda);
        liveVideoFragment.setArguments(args);

        return liveVideoFragment;
    }

    private int size;
    /**
     * Normal source mode: down arrow, visible right button, and a title click that opens the
     * source list.
     */
    private void setTitle(String title) {
        Drawable drawable= getResources().getDrawable(R.drawable.top_title_arrow_down);
        size = AppUtils.dip2px(getActivity(), 12.0F);
        drawable.setBounds(0, 0, size, size);
        titleTextView.setCompoundDrawables(null, null, drawable, null);
        titleTextView.setCompoundDrawablePadding(10);

        titleTextView.setText(title);
        videoButton.setVisibility(View.VISIBLE);
        titleTextView.setOnClickListener(onClickListener);
    }

    /**
     * Highlight mode: no arrow, no right button and no title click, so the source list cannot be
     * opened while it is shown.
     */
    private void setTitleWithAnimationReply(String title) {
        titleTextView.setCompoundDrawables(null, null, null, null);
        titleTextView.setText(title);
        videoButton.setVisibility(View.GONE);
        titleTextView.setOnClickListener(null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden) {
            try {
                if (mWakeLock.isHeld()) {
                    mWakeLock.release();
                }
            } catch (Exception e) {
                Logger.log(tag, e.getMessage());
            }
        }else{
            try {
                if (!mWakeLock.isHeld()) {
                    mWakeLock.acquire();
                }
            } catch (Exception e) {
                Logger.log(tag, e.getMessage());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        containerView = inflater.inflate(R.layout.fragment_live_video, container, false);
        titleView = containerView.findViewById(R.id.titlebar_layout);
        videoLayout = (ViewStub) containerView.findViewById(R.id.video_layout);
        videoButton = (Button) containerView.findViewById(R.id.right);
        webLayout = (ViewStub) containerView.findViewById(R.id.web_layout);
        anim_layout = (ViewStub) containerView.findViewById(R.id.anim_layout);

        titleTextView = (TextView) containerView.findViewById(R.id.view_titlebar_title);
        containerView.findViewById(R.id.back).setOnClickListener(this);
        containerView.findViewById(R.id.right).setOnClickListener(this);
        containerView.findViewById(R.id.titlebar_layout).setOnClickListener(this);

        // Saved state replaces the arguments when it holds either key. The keys "URLS" and "HASAD"
        // must match those written by newInstance.
        Bundle args = savedInstanceState;
        if (args == null || (!args.containsKey("URLS") && !args.containsKey("HASAD"))) {
            args = getArguments();
        }
        if (args != null) {
            if (args.containsKey("URLS")) {
                urls = args.getParcelableArrayList("URLS");
            }
            if (args.containsKey("HASAD")) {
                hasAda = args.getBoolean("HASAD");
            }
        }

        titleTextView.setOnClickListener(onClickListener);

        // The wake lock is held from the moment the view exists. onHiddenChanged and onDestroyView
        // are the paths that let go of it.
        PowerManager powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                getClass().getSimpleName());
        try {
            if (!mWakeLock.isHeld()) {
                mWakeLock.acquire();
            }
        } catch (Exception e) {
            Logger.log(tag, e.getMessage());
        }

        // On API 21 and higher the title bar sits below the translucent status bar by a top margin
        // equal to its height. updateTitleMargin switches this margin between that height and 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            params.topMargin = AppUtils.getStatusBarHeight(getActivity());
            titleView.setLayoutParams(params);
        }

        // Used by the audio-focus helpers further down.
        mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        return containerView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    if (listener != null) {
                        listener.onFullScreen(false);
                    }
                    if (mLiveVideoView != null) {
                        mLiveVideoView.setScreanLocked(false);
                    }
                    WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                    attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getActivity().getWindow().setAttributes(attrs);

                    updateTitleMargin(true);
                    if (mAnimLivingPlayView != null) {
                        EventBus.getDefault().post(new TournamentDetailActivity.OrientationEvent(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
                    }
                } else {
                    getActivity().finish();
                }
                break;
            case R.id.right:
                exit();
                break;
        }
    }

    public void exit() {
        // Leaving landscape is done only when a listener is set. It also posts a
        // ChangePlaySourceEvent.
        if (listener != null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (listener != null) {
                listener.onFullScreen(false);
            }
            if (mLiveVideoView != null) {
                mLiveVideoView.setScreanLocked(false);
            }
            WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().setAttributes(attrs);

            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            EventBus.getDefault().post(new VideoFragment.ChangePlaySourceEvent());
        }

        // Surfaces are released but not destroyed, so a later play() reuses the inflated views.
        // onDestroyView destroys them.
        if (mLiveVideoView != null) {
            mLiveVideoView.release();
        }

        if (mLiveWebView != null) {
            mLiveWebView.release();
        }

        if (mAnimLivingPlayView != null) {
            mAnimLivingPlayView.release();
            isAnimPlaying = false;
        }
        // Hides rather than removes, which keeps the views and triggers onHiddenChanged(true).
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws after the
        // state has been saved.
        getActivity().getSupportFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
        EventBus.getDefault().post(new TournamentDetailActivity.FlingEvent(false));
        if (listener != null) {
            listener.onExit();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only logs the hint before passing it to the superclass.
        Logger.print(tag, "setUserVisibleHint:" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);

    }

    public void setUrls(ArrayList<MatchLiveModel> urls) {
        // Replaces the list without resetting position, so the index may point into a different
        // list afterwards.
        this.urls = urls;
    }

    public void setMatchModel(MatchModel matchModel) {
        this.matchModel = matchModel;
    }

    @Override
    public void onResume() {
        // Starts the analytics page and resumes the animation view only if it is visible, marking
        // it as playing.
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        if (mAnimLivingPlayView != null && mAnimLivingPlayView.getVisibility() == View.VISIBLE) {
            mAnimLivingPlayView.onResume();
            isAnimPlaying = true;
        }
    }

    @Override
    public void onPause() {
        // Pauses only the surface on screen, checked in this order: video, then web view (nothing
        // is done for it), then the animation view as the fallback.
        super.onPause();
        Logger.print(tag, "onPause");
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        if (mLiveVideoView != null && mLiveVideoView.getVisibility() == View.VISIBLE) {
            mLiveVideoView.onPause();
        } else if (mLiveWebView != null && mLiveWebView.getVisibility() == View.VISIBLE) {

        } else {
            if (mAnimLivingPlayView != null) {
                mAnimLivingPlayView.onPause();
                isAnimPlaying = false;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Releases the wake lock and the video player, and destroys the web and animation views.
        // The view fields still refer to these views afterwards.
        super.onDestroyView();
        Logger.print(TAG, "onDestroyView");
        try {
            if (mWakeLock != null && mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        } catch (Exception e) {
            Logger.log(tag, e.getMessage());
        }
        if (mLiveVideoView != null) {
            mLiveVideoView.release();
        }

        if (mLiveWebView != null) {
            mLiveWebView.destroy();
        }
        if (mAnimLivingPlayView != null) {
            isAnimPlaying = false;
            mAnimLivingPlayView.destroy();
        }
    }

    public void showTitle(boolean show) {
        // Shows or hides the title bar and sets the matching status-bar color: the tinted title
        // color when shown, 0 when hidden.
        if (show) {
            titleView.setVisibility(View.VISIBLE);
            StatusBarUtils.setStatusBarColor(getActivity(), mShowTitleColor);
        } else {
            titleView.setVisibility(View.GONE);
            StatusBarUtils.setStatusBarColor(getActivity(), 0);
        }
    }

    public void showViews(boolean isTop) {
        // New layout params anchor the title bar to the parent's top or bottom and drop the
        // status-bar top margin. With isTop true the right button shows and the title bar is GONE;
        // with isTop false the reverse holds.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(isTop ? RelativeLayout.ALIGN_PARENT_TOP
                : RelativeLayout.ALIGN_PARENT_BOTTOM);
        titleView.setLayoutParams(params);

        videoButton.setVisibility(isTop ? View.VISIBLE : View.GONE);
        titleView.setVisibility(isTop ? View.GONE : View.VISIBLE);

        // On API 21 and higher this calls into mLiveVideoView, so the video layout must already be
        // inflated before showViews is called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!isTop) {
                mLiveVideoView.cancelRefreshUI();
                StatusBarUtils.setStatusBarColor(getActivity(), 0);
            } else {
                mLiveVideoView.showControl();
                StatusBarUtils.setStatusBarColor(getActivity(), mShowTitleColor);
            }
        }
    }

    public boolean isScreanLocked() {
        // Returns false when the video layout has not been inflated.
        return mLiveVideoView != null && mLiveVideoView.isScreanLocked();
    }

    /**
     * Only type 1, the mobile case, shows a dialog. Confirming continues to the source for a title
     * click or replays the current source; cancelling always exits. On any other network type the
     * source is opened at once.
     */
    private void showConfirmDialog(final boolean isTitleClick, final int position) {

        // Worked example: play(3, true, s) with the current position at 1. On a mobile network,
        // confirming does nothing, because the confirm branch replays only the current position.
        // On any other network, control goes to onTitleOnclick(3), which plays index 3 only if
        // isVideoReady allows it.
        int type = AppUtils.getNetworkType(getActivity());
        // 移动网络下先提示流量消耗
        if (type == 1) {
            String message = getString(R.string.network_notify_live_video);

            if (mDialog != null && mDialog.isShowing()) {
                mDialog.cancel();
            }
            mDialog = new NewConfirmDialog(getActivity(), new NewConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm(View view) {
                    mDialog.cancel();
                    // A title click continues to the picked source. Otherwise only the
                    // still-current position is replayed, so a stale replay request just closes
                    // the dialog.
                    if (isTitleClick) {
                        onTitleOnclick(position);
                    } else if (position == LiveVideoFragment.this.position) {
                        play(position, false, mMatchStatus);
                    }
                }

                @Override
                public void onCancel(View view) {
                    mDialog.cancel();
                    exit();
                }
            });
            mDialog.show();
            mDialog.setConfirm(getString(R.string.live_video_continue));
            mDialog.setCancel(getString(R.string.live_video_exit));
            mDialog.setContent(message);
        } else if (!isTitleClick && position == this.position) {
            play(position, false, mMatchStatus);
        } else {
            onTitleOnclick(position);
        }
    }

    /**
     * The status is stored even when confirmation is needed, because the confirm path re-enters
     * play() with mMatchStatus. The position field is set
     * before the bounds check. A null list or an out-of-range position closes the fragment.
     */
    public void play(int position, boolean needConfirm, String status) {
        // this.position is left unchanged when confirmation is needed. showConfirmDialog compares
        // its argument against the old value.
        this.mMatchStatus = status;
        if (needConfirm) {
            showConfirmDialog(false, position);
        } else {
            this.position = position;
            if (urls != null && position < urls.size()) {

                String title = "";
                MatchLiveModel matchModel = urls.get(position);
                // Only four values lead anywhere. "resource" uses the native player with a
                // web-view fallback, "webview" opens a separate activity, and "top_webview" uses
                // the animation view. Anything else is only logged.
                boolean isResource = "resource".equals(matchModel.getAndroid_play_by());
                boolean isWebView = "webview".equals(matchModel.getAndroid_play_by());
                // Only an exact "top_webview" value sets this flag.
                boolean isWebAutoReplay = "top_webview".equals(matchModel.getAndroid_play_by());

                // Worked example: a "resource" source with status "Played" gets the highlight
                // title and a non-clickable title. With status "Playing" the same source gets its
                // own title and the source list.
                if ((isResource || isWebAutoReplay) && !TextUtils.isEmpty(mMatchStatus) && "Played".equals(mMatchStatus)) {
                    title = getString(R.string.news_match_hightlight);
                    setTitleWithAnimationReply(title);
                } else {
                    title = matchModel.getTitle();
                    setTitle(title);
                }

                // Both views are needed for resource playback. The native layout plays the stream,
                // and the web view is the fallback that loads the page and may report a stream
                // through onUrlReady.
                if (isResource) {
                    if (mLiveWebView == null) {
                        View view = webLayout.inflate();
                        mLiveWebView = (LiveWebView) view;
                        mLiveWebView.setLiveWebViewListener(liveWebViewListener);
                    }
                    if (mLiveVideoView == null) {
                        View view = videoLayout.inflate();
                        mLiveVideoView = (LiveVideoLayout) view;
                        mLiveVideoView.setLiveVideoViewListener(liveVideoViewListener);
                    }

                    // Switching to a native source stops any running animation and hides it.
                    if (mAnimLivingPlayView != null) {
                        mAnimLivingPlayView.release();
                        mAnimLivingPlayView.setVisibility(View.GONE);
                        isAnimPlaying = false;
                    }

                    // Only a finished match sets the video layout to non-live. No shown path sets
                    // it back to live.
                    if (isResource && !TextUtils.isEmpty(mMatchStatus) && "Played".equals(mMatchStatus)) {
                        mLiveVideoView.setLive(false);
                    }
                    // The page URL is handed to the video layout, and any previous playback is
                    // released before the new one starts.
                    mLiveVideoView.showUrl(matchModel.getUrl());
                    mLiveVideoView.release();

                    //视频不为空
                    if (!TextUtils.isEmpty(matchModel.getResource()) && isResource) {
                        readyPlay(matchModel);
                    } else {
                        mLiveWebView.setVisibility(View.VISIBLE);
                        mLiveWebView.release();
                        // The page itself becomes the visible surface when the source's h5 flag is
                        // set, or on API below 19 when its click flag is set. Example: API 23 with
                        // h5 false and click true gives false, so the video layout stays visible.
                        boolean isWebYES = (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && matchModel.click) || matchModel.h5;
                        mLiveWebView.loadUrl(matchModel.getUrl(), true);

                        // Overwrites hasAda, so the value passed to newInstance holds only until
                        // this branch first runs. readyPlay later reports whatever value is
                        // current.
                        if (isWebYES) {
                            hasAda = true;
                            mLiveVideoView.setVisibility(View.GONE);
                            mLiveVideoView.cancelRefreshUI();
                            titleView.setVisibility(View.VISIBLE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                StatusBarUtils.setStatusBarColor(getActivity(), mShowTitleColor);
                            }
                        } else {
                            hasAda = false;
                            mLiveVideoView.setVisibility(View.VISIBLE);
                        }

                        mLiveVideoView.setScreanLocked(false);

                        // onLoading signals that a page is loading, whereas readyPlay and playAnim
                        // signal onReady once playback starts.
                        if (listener != null) {
                            listener.onLoading(hasAda);
                        }
                    }
                } else if (isWebView) {
                    // Closes the fragment, then opens the source's URL in WebActivity. The same
                    // URL is passed for both of the intent's string arguments.
                    exit();
                    startActivity(WebActivity.getIntent(getContext(), matchModel.getUrl(), matchModel.getUrl()));
                } else if (isWebAutoReplay) {
                    // The title bar hides itself 4000 ms after an animation source starts. The
                    // animation is not delayed.
                    titleView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            titleView.setVisibility(View.GONE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                StatusBarUtils.setStatusBarColor(getActivity(), 0);
                            }
                        }
                    }, 4000);

                    playAnim(matchModel);
                } else {
                    Logger.print(TAG, "Play way error!!!!!");
                }

            } else {
                exit();
            }
        }
    }

    private void playAnim(MatchLiveModel model) {
        // Performs the same landscape-to-portrait reset as exit(), under the same listener
        // condition.
        if (listener != null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (listener != null) {
                listener.onFullScreen(false);
            }
            if (mLiveVideoView != null) {
                mLiveVideoView.setScreanLocked(false);
            }
            WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().setAttributes(attrs);

            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            EventBus.getDefault().post(new VideoFragment.ChangePlaySourceEvent());
        }

        //移除所有通道
        if (mLiveWebView != null) {
            mLiveWebView.release();
            mLiveWebView.setVisibility(View.GONE);
        }
        if (mLiveVideoView != null) {
            mLiveVideoView.release();
            mLiveVideoView.cancelRefreshUI();
        }
        if (mAnimLivingPlayView == null) {
            View view = anim_layout.inflate();
            mAnimLivingPlayView = (AnimLivingPlayView) view;
            mAnimLivingPlayView.setLiveAnimViewListener(liveAnimViewListener);
        }

        if (listener != null) {
            // Always reports true to onReady, whatever hasAda holds.
            listener.onReady(true);
        }
        mAnimLivingPlayView.setVisibility(View.VISIBLE);
        mAnimLivingPlayView.play(model.getUrl());
        isAnimPlaying = true;
    }

    private boolean isVideoReady(MatchLiveModel model) {
        boolean isVideoReady = false;
        // No match model means not ready. Status "Playing" means ready. A before_start source is
        // ready only when getTimeDiffFromNow returns at most 300000 for the match start. An
        // unparsable start time is printed and leaves the result false. All other sources are
        // ready.
        if (matchModel != null) {
            if ("Playing".equals(matchModel.status)) {
                isVideoReady = true;
            } else if (model.before_start) {
                try {
                    String startTime = matchModel.getStart_play();
                    long time = AppUtils.getTimeDiffFromNow(startTime);
                    if (time <= 300000L) {
                        isVideoReady = true;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                isVideoReady = true;
            }
        }
        return isVideoReady;
    }
    private void readyPlay(MatchLiveModel liveModel) {
        // Both the web view and the video layout must already be inflated. Both callers, play()
        // and onUrlReady, run only after play() has inflated them.
        mLiveWebView.setVisibility(View.GONE);
        if (mLiveVideoView.getVisibility() != View.VISIBLE) {
            mLiveVideoView.setVisibility(View.VISIBLE);
        }
        mLiveVideoView.startPlay(liveModel);

        if (listener != null) {
            listener.onReady(hasAda);
        }
    }

    public void setLiveVideoFragmentListener(LiveVideoFragmentListener listener) {
        this.listener = listener;
    }

    /**
     * True only when the video layout is inflated and currently VISIBLE.
     */
    public boolean isLiveVideoVisible() {
        return mLiveVideoView != null && mLiveVideoView.getVisibility() == View.VISIBLE;
    }

    public void onBackWebFullscreen() {
        // Restores the title bar, status-bar tint and title margin, stops the video controls from
        // refreshing, and forwards the back press to the web and animation views.
        titleView.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtils.setStatusBarColor(getActivity(), mShowTitleColor);
        }
        updateTitleMargin(true);
        if (mLiveVideoView != null) {
            mLiveVideoView.cancelRefreshUI();
        }
        if (mLiveWebView != null) {
            mLiveWebView.backPressed();
        }

        if (mAnimLivingPlayView != null) {
            mAnimLivingPlayView.backPressed();
        }
    }


    public interface LiveVideoFragmentListener {
        /**
         * onReady is called when native or animation playback starts, onLoading when a page loads
         * in the web view, onExit at the end of exit(), and onFullScreen on orientation changes.
         */
        void onReady(boolean hasAda);

        void onLoading(boolean hasAda);

        void onExit();

        void onFullScreen(boolean fullScreen);
    }

    public boolean isAnimPlaying() {
        // Set true by playAnim and by onResume. Set false by exit(), by releasing the animation in
        // play(), and by onPause and onDestroyView.
        return isAnimPlaying;
    }

    public void checkRtmpPlayState() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Acts only when mobile data is disconnected while Wi-Fi is connected, the fragment is
        // visible, attached and added, and the video layout reports its play state through
        // checkoutPlayState. It then releases the player, and 1000 ms later replays the current
        // position through the confirmation path, which on Wi-Fi plays it directly.
        if (mobNetInfo != null && !mobNetInfo.isConnected() &&
                (wifiNetInfo != null && wifiNetInfo.isConnected())
                && isVisible() && !isDetached() && isAdded() && mLiveVideoView != null && mLiveVideoView.checkoutPlayState()) {
            if (mLiveVideoView != null) {
                mLiveVideoView.release();
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    play(position, true, mMatchStatus);
                }
            }, 1000);
        }
    }

    public void updateTitleMargin(boolean showTitle) {
        // Does nothing below API 21, where the title bar has no status-bar margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            params1.topMargin = showTitle ? AppUtils.getStatusBarHeight(getActivity()) : 0;
            titleView.setLayoutParams(params1);
        }
    }

    private AudioManager mAudioManager;
    /**
     * Every focus change is only logged. No branch pauses or resumes playback.
     */
    public AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Logger.log("Test", "AudioFocus: code:" + focusChange);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    Logger.print(tag, "AudioFocus: received AUDIOFOCUS_GAIN");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    Logger.print(tag, "AudioFocus: received AUDIOFOCUS_LOSS");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    Logger.print(tag, "AudioFocus: received AUDIOFOCUS_LOSS_TRANSIENT");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    Logger.print(tag, "AudioFocus: received AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    break;
                default:
                    Logger.print(tag, "AudioFocus: Unknown audio focus change code");
            }
        }
    };
    private void abandonAudioFocus() {
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusListener);
        }
    }
    private void requestAudioFocus() {
        if (mAudioManager != null) {
            mAudioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }
}
