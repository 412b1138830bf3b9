/*
 * Drives a video ad player through an overlay of controls and keeps that overlay in step with the
 * player's state. Taps on the start button, cover image, pause buttons, retry, full-screen and
 * clarity views are routed through one onClick to the player held in mNiceVideoPlayer. Player
 * callbacks (play state, play mode, progress ticks) show or hide the loading, error and completed
 * panels and update the seek bar, clock and remaining-time label. While the player is started, a
 * connectivity broadcast receiver pushes a network type into the shared NiceVideoPlayerManager,
 * which calls back into onNetWorkStateChanged to pause playback behind a confirm dialog or to show
 * a toast. The receiver is registered in onPlayerStart and removed in onPlayerRelease. One
 * CountDownTimer handles the 5-second auto-hide of the top and bottom bars.
 */
package com.ralvador.ads.sdk.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralvador.ads.sdk.R;
import com.xiao.nicevideoplayer.ChangeClarityDialog;
import com.xiao.nicevideoplayer.NiceVideoPlayerController;
import com.xiao.nicevideoplayer.PlayerConfirmDialog;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdsVideoController extends TxVideoPlayerController implements ChangeClarityDialog.OnClarityChangedListener {

    public static interface VideoControllerListener {

    }

    private final Context mContext;
    private ImageView mRestartPause;
    public LinearLayout mBottom;    //底部视频控制条
    public LinearLayout mTop;       //顶部视频控制条
    public ImageView mCenterStart;  //中心开始播放按钮
    public TextView mLength;        //播放长度
    private TextView mPosition;     //滑动时,进度位置
    private TextView mDuration;     //滑动时,视频长度
    private SeekBar mSeek;
    private SeekBar mBottomSeek;    //底部进度
    private ImageView mFullScreen;
    private TextView mClarity;      //清晰度
    private ChangeClarityDialog mClarityDialog;
    /**
     * Assigned only by setClarity, and only when the list has at least two entries, so it stays
     * null for single-source videos; defaultClarityIndex must be a valid index into it.
     */
    private List<com.xiao.nicevideoplayer.Clarity> clarities;
    private int defaultClarityIndex;
    private LinearLayout mLoading;
    private TextView mLoadText;
    private LinearLayout mError;
    private TextView mRetry;
    private RelativeLayout mCompleted;
    private ImageView mBack;
    private ImageView mBattery;       //电池电量图标
    private TextView mTime;           //系统时间
    private TextView mTitle;
    private TextView mReplay;
    private LinearLayout mBatteryTime;
    private ImageView mImage;
    private View mBackImg;
    private VideoControllerListener mListener;
    /**
     * Chooses how netWorkRemind asks before playing on network type 1: true shows the modal
     * PlayerConfirmDialog, false (the field default) shows the inline layout inflated from
     * mCellularStub.
     */
    private boolean mUserDialog;
    /**
     * Records the last state passed to setTopBottomVisible; reset clears it.
     */
    private boolean topBottomVisible;
    private TextView mTimeText;
    private TextView mSizeText;
    /**
     * mVideoSize and mVideoTime are copied into the inline cellular layout when it is first
     * inflated, so values set after that do not reach its texts.
     */
    private String mVideoSize;
    private String mVideoTime;
    private View mCellularLayout;
    private View mContinue;
    private ViewStub mCellularStub;
    /**
     * Shared by netWorkRemind and onNetWorkStateChanged; each one cancels a dialog that is still
     * showing before replacing it, so at most one of these dialogs is on screen.
     */
    private PlayerConfirmDialog mDialog;

    private ImageView mIvAdsPlayPause;
    /**
     * Shows the total length after setLenght(long), then the time left, duration minus position,
     * on each updateProgress tick.
     */
    private TextView mTvAdsPosition;

    public AdsVideoController(Context context) {
        this(context, null);
    }

    public AdsVideoController(Context context, VideoControllerListener listener) {
        super(context);
        mContext = context;
        // All view fields are looked up inside init, so it has to run before any click, player or
        // network callback reaches this controller.
        this.init();
    }

    private NiceVideoPlayerController.StartIconClickListener mStartIconClickListener;
    private CountDownTimer mDismissTopBottomCountDownTimer;

    private void init() {
        // attachToRoot is true, so the layout's views become children of this controller and
        // findViewById on this view can find them.
        LayoutInflater.from(mContext).inflate(R.layout.ad_video_palyer_controller, this, true);
        mCenterStart = (ImageView) findViewById(R.id.center_start);
        mImage = (ImageView) findViewById(R.id.image);
        mTop = (LinearLayout) findViewById(R.id.top);
        mBack = (ImageView) findViewById(R.id.back);

        mTitle = (TextView) findViewById(R.id.title);

        mBatteryTime = (LinearLayout) findViewById(R.id.battery_time);
        mBattery = (ImageView) findViewById(R.id.battery);
        mTime = (TextView) findViewById(R.id.time);

        mBottom = (LinearLayout) findViewById(R.id.bottom);
        mRestartPause = (ImageView) findViewById(R.id.restart_or_pause);
        mPosition = (TextView) findViewById(R.id.position);
        mDuration = (TextView) findViewById(R.id.duration);
        mSeek = (SeekBar) findViewById(R.id.seek);
        mBottomSeek = (SeekBar) findViewById(R.id.bottom_seek);
        mFullScreen = (ImageView) findViewById(R.id.full_screen);
        mClarity = (TextView) findViewById(R.id.clarity);
        mLength = (TextView) findViewById(R.id.length);
        mLoading = (LinearLayout) findViewById(R.id.loading);
        mLoadText = (TextView) findViewById(R.id.load_text);
        mError = (LinearLayout) findViewById(R.id.error);
        mRetry = (TextView) findViewById(R.id.retry);
        mCompleted = (RelativeLayout) findViewById(R.id.completed);
        mBackImg = findViewById(R.id.back_img);
        mReplay = (TextView) findViewById(R.id.replay);
        // The stub is left uninflated here; netWorkRemind(false) inflates it on first use.
        mCellularStub = (ViewStub) findViewById(R.id.cellular_network);

        mIvAdsPlayPause = (ImageView) findViewById(R.id.ads_play_pause_iv);
        mTvAdsPosition = (TextView) findViewById(R.id.ads_position);

        mCenterStart.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mRestartPause.setOnClickListener(this);
        mIvAdsPlayPause.setOnClickListener(this);
        mFullScreen.setOnClickListener(this);
        mClarity.setOnClickListener(this);
        mRetry.setOnClickListener(this);
        mReplay.setOnClickListener(this);
        mBackImg.setOnClickListener(this);
        mSeek.setOnSeekBarChangeListener(this);
        mImage.setOnClickListener(this);
        // A tap anywhere on the controller that no child consumes arrives in onClick with v ==
        // this and toggles the bottom bar.
        setOnClickListener(this);
        // Built once here, so the same instance is passed to addNetworkChangeListener on register and to removeNetworkChangeListener on unregister.
        mNetworkChangeListener = new com.xiao.nicevideoplayer.NiceVideoPlayerManager.NetworkChangeListener() {

            @Override
            public void onNetworkChanged(int i) {
                // This is how connectivity broadcasts reach onNetWorkStateChanged:
                // ConnectionChangeReceiver notifies the manager, and the manager calls this
                // listener.
                onNetWorkStateChanged(i);
            }
        };
    }

    private NiceVideoPlayerController.OnControllerVisibilityChangeListener mOnControllerVisibillityChange;
    private NiceVideoPlayerController.VideoClickListener videoClickListener;

    /**
     * Called from onClick only when the network type is 1 and the player is idle; playback does
     * not begin until the user confirms, either in the dialog or with the inline continue button.
     */
    private void netWorkRemind(boolean flag) {
        if (flag) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.cancel();
            }
            mDialog = new PlayerConfirmDialog(getContext(), new PlayerConfirmDialog.OnButtonClickListener() {
                @Override
                public void onCancel(View v) {
                    mDialog.cancel();
                }

                @Override
                public void onConfirm(View v) {
                    mDialog.cancel();
                    // Setting mobileNetworkAllowed makes later type 1 and type 2 calls to
                    // onNetWorkStateChanged return at once, so the user is not asked again after
                    // agreeing.
                    mNiceVideoPlayer.start();
                    com.xiao.nicevideoplayer.NiceVideoPlayerManager.instance().mobileNetworkAllowed = true;
                }
            });
            mDialog.show();
            mDialog.setConfirm(getContext().getString(R.string.video_dialog_continue));
            mDialog.setCancel(getContext().getString(R.string.videoplayer_quit));
            mDialog.setContent(getContext().getString(R.string.video_under_cellular_network));
        } else {
            mCenterStart.setVisibility(View.GONE);
            // A ViewStub can be inflated only once, so the inflated layout is cached and later
            // calls only make it visible again.
            if (mCellularLayout == null) {
                mCellularLayout = mCellularStub.inflate();
                mContinue = findViewById(R.id.video_continue);
                mContinue.setOnClickListener(this);
                mSizeText = (TextView) findViewById(R.id.size);
                mTimeText = (TextView) findViewById(R.id.video_time);
                // An empty or null time or size falls back to the same unknown-size string for
                // both labels.
                mTimeText.setText(TextUtils.isEmpty(mVideoTime) ? getContext().getString(R.string.videoplayer_video_size_unknow) : mVideoTime);
                mSizeText.setText(TextUtils.isEmpty(mVideoSize) ? getContext().getString(R.string.videoplayer_video_size_unknow) : mVideoSize);
            }
            mCellularLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The timer is created lazily in startDismissTopBottomTimer, so it is still null if that
     * method has never run.
     */
    private void cancelDismissTopBottomTimer() {
        if (mDismissTopBottomCountDownTimer != null) {
            mDismissTopBottomCountDownTimer.cancel();
        }
    }

    com.xiao.nicevideoplayer.NiceVideoPlayerManager.NetworkChangeListener mNetworkChangeListener;

    /**
     * Creates a new receiver and registers the network listener; it is paired with
     * unregisterReceiver through onPlayerStart and onPlayerRelease.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        netWorkReceiver = new ConnectionChangeReceiver();
        getContext().registerReceiver(netWorkReceiver, filter);
        com.xiao.nicevideoplayer.NiceVideoPlayerManager.instance().addNetworkChangeListener(mNetworkChangeListener);
    }

    private ConnectionChangeReceiver netWorkReceiver;

    /**
     * Both bars are set to GONE whichever value is passed; the flag is recorded and decides
     * whether the auto-hide timer is started or cancelled.
     */
    private void setTopBottomVisible(boolean visible) {
        mTop.setVisibility(GONE);
        mBottom.setVisibility(GONE);
        topBottomVisible = visible;
        if (visible) {
            // No auto-hide timer runs while the player is paused or buffering-paused, matching
            // onPlayStateChanged, which cancels the timer in those states.
            if (!mNiceVideoPlayer.isPaused() && !mNiceVideoPlayer.isBufferingPaused()) {
                startDismissTopBottomTimer();
            }
        } else {
            cancelDismissTopBottomTimer();
        }
    }

    /**
     * The null check makes a second call harmless, and the listener is removed only when a
     * receiver was registered.
     */
    private void unregisterReceiver() {
        if (netWorkReceiver != null) {
            try {
                getContext().unregisterReceiver(netWorkReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            com.xiao.nicevideoplayer.NiceVideoPlayerManager.instance().removeNetworkChangeListener(mNetworkChangeListener);
            netWorkReceiver = null;
        }
    }

    public class ConnectionChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Only types 0, 1 and 2 are passed on to the manager; any other value from
            // getNetworkType is dropped.
            int netType = com.xiao.nicevideoplayer.NiceUtil.getNetworkType(context);
            switch (netType) {
                case 0:
                    com.xiao.nicevideoplayer.NiceVideoPlayerManager.instance().notifyNetworkChanged(0);

                    break;
                case 1:
                    com.xiao.nicevideoplayer.NiceVideoPlayerManager.instance().notifyNetworkChanged(1);
                    break;
                case 2:
                    com.xiao.nicevideoplayer.NiceVideoPlayerManager.instance().notifyNetworkChanged(2);
                    break;
            }
        }
    }

    @Override
    public void setTitle(String title) {
        // Null and empty titles both end up as an empty label.
        if (TextUtils.isEmpty(title)) {
            mTitle.setText("");
        } else {
            mTitle.setText(title);
        }
    }

    @Override
    public void setImage(int resId) {
        mImage.setImageResource(resId);
    }

    @Override
    public void setSize(String siez) {
        // Stored only; the size is shown in the inline cellular layout when that layout is first
        // inflated.
        mVideoSize = siez;
    }

    @Override
    public void setImage(String urlImage) {
        // String concatenation turns a null argument into the text "null", so Uri.parse never
        // receives null.
        mImage.setImageURI(Uri.parse("" + urlImage));
    }

    @Override
    public void setLenght(String len) {
        this.mVideoTime = len;
        // An empty or null length hides the label; a non-empty one sets the text but does not
        // change visibility, so a label hidden earlier stays hidden.
        if (TextUtils.isEmpty(len)) {
            mLength.setText("");
            mLength.setVisibility(View.GONE);
        } else {
            mLength.setText(mVideoTime);
        }
    }

    public void setVideoControllerListener(VideoControllerListener listener) {

    }

    @Override
    public void onClarityChanged(int index) {
        // Only the clarity dialog calls this, and that dialog exists only after setClarity
        // accepted a list, so clarities is set and index is one of its positions.
        com.xiao.nicevideoplayer.Clarity clarity = clarities.get(index);
        mClarity.setText(clarity.grade);
        // The position is read before releasePlayer, so the new source starts where the old one
        // stopped; for example, switching at 42000 calls start(42000) on the new URL.
        long currentPosition = mNiceVideoPlayer.getCurrentPosition();
        mNiceVideoPlayer.releasePlayer();
        mNiceVideoPlayer.setUp(clarity.videoUrl, null);
        mNiceVideoPlayer.start(currentPosition);
    }

    @Override
    public void onClarityNotChanged() {
        // Runs when the dialog closes without a new choice; setTopBottomVisible(true) starts the
        // auto-hide timer again if the player is not paused.
        setTopBottomVisible(true);
        setBottomSeekBarVisible(false);
    }

    @Override
    public void setBottomSeekBarVisible(boolean visible) {
        // The bottom seek bar ends up GONE whatever value is passed.
        mBottomSeek.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // A registered start-icon listener takes over the tap completely; the built-in network
        // checks below run only when none is set.
        if (v == mCenterStart) {
            if (mStartIconClickListener != null) {
                mStartIconClickListener.onClick();
            } else {
                // Taps in any state other than idle do nothing here.
                if (mNiceVideoPlayer.isIdle()) {
                    int netType = com.xiao.nicevideoplayer.NiceUtil.getNetworkType(getContext());
                    // Type 0 starts at once, type 1 asks first through netWorkRemind, type 2 only
                    // shows a toast; any other type does nothing.
                    switch (netType) {
                        case 0:
                            mNiceVideoPlayer.start();
                            break;
                        case 1:
                            netWorkRemind(mUserDialog);
                            break;
                        case 2:
                            com.xiao.nicevideoplayer.NiceUtil.showToast(getContext(), getContext().getString(R.string.video_player_network_disable_exit));
                            break;
                    }
                }
            }
        } else if (v == mBack || v == mBackImg) {
            // Back leaves full-screen or the tiny window; in normal mode it does nothing.
            if (mNiceVideoPlayer.isFullScreen()) {
                mNiceVideoPlayer.exitFullScreen();
            } else if (mNiceVideoPlayer.isTinyWindow()) {
                mNiceVideoPlayer.exitTinyWindow();
            }
        } else if (v == mRestartPause) {
            // Buffering states count as their playing or paused counterparts, so a tap while
            // buffering-playing pauses the player.
            if (mNiceVideoPlayer.isPlaying() || mNiceVideoPlayer.isBufferingPlaying()) {
                mNiceVideoPlayer.pause();
            } else if (mNiceVideoPlayer.isPaused() || mNiceVideoPlayer.isBufferingPaused()) {
                mNiceVideoPlayer.restart();
            }
        } else if (v == mIvAdsPlayPause) {
            // Types 0 and 1 share one branch, so this button plays on type 1 without the prompt
            // that the center start button shows.
            int netType = com.xiao.nicevideoplayer.NiceUtil.getNetworkType(getContext());
            switch (netType) {
                case 0:
                case 1:
                    if (mNiceVideoPlayer.isPlaying() || mNiceVideoPlayer.isBufferingPlaying()) {
                        mNiceVideoPlayer.pause();
                    } else if (mNiceVideoPlayer.isPaused() || mNiceVideoPlayer.isBufferingPaused()) {
                        mNiceVideoPlayer.restart();
                    } else if (mNiceVideoPlayer.isError()) {
                        mNiceVideoPlayer.release();
                        mNiceVideoPlayer.start();
                    } else {
                        // Covers every remaining state, such as idle or completed, by calling
                        // restart.
                        mNiceVideoPlayer.restart();
                    }
                    break;
                case 2:
                    com.xiao.nicevideoplayer.NiceUtil.showToast(getContext(), getContext().getString(R.string.video_player_network_disable_exit));
                    break;
            }
        } else if (v == mFullScreen) {
            if (mNiceVideoPlayer.isNormal() || mNiceVideoPlayer.isTinyWindow()) {
                mNiceVideoPlayer.enterFullScreen();
            } else if (mNiceVideoPlayer.isFullScreen()) {
                mNiceVideoPlayer.exitFullScreen();
            }
        } else if (v == mClarity) {
            // mClarityDialog is built only by setClarity with a list of two or more entries; the
            // clarity view is meant for that case.
            setTopBottomVisible(false);
            setBottomSeekBarVisible(true);
            mClarityDialog.show();
        } else if (v == mRetry) {
            mNiceVideoPlayer.release();
            mNiceVideoPlayer.start();
        } else if (v == mReplay) {
            // Replay reuses the retry path: release and then start.
            mRetry.performClick();
        } else if (v == this) {
            // Taps on the surface are ignored unless the player is playing, paused or buffering; a
            // video click listener, when set, replaces the built-in toggle.
            if (mNiceVideoPlayer.isPlaying() || mNiceVideoPlayer.isPaused() || mNiceVideoPlayer.isBufferingPlaying() || mNiceVideoPlayer.isBufferingPaused()) {
                if (videoClickListener != null) {
                    videoClickListener.onClick();
                } else {
                    // Flips the bottom bar: GONE becomes VISIBLE and the other way round, and the
                    // listener then gets the new state, true when the bar is now VISIBLE.
                    mBottom.setVisibility(mBottom.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                    if (mOnControllerVisibillityChange != null) {
                        mOnControllerVisibillityChange.onVisibilityChanged(mBottom.getVisibility() == View.VISIBLE);
                    }
                    if (mNiceVideoPlayer.isFullScreen()) {
                        // In full-screen the top bar follows the bottom bar; in other modes it
                        // stays hidden.
                        mTop.setVisibility(mBottom.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                        mBottomSeek.setVisibility(View.GONE);
                    } else {
                        mTop.setVisibility(View.GONE);
                    }
                    setBottomSeekBarVisible(false);
                }
            }
        } else if (v == mContinue) {
            // The inline continue button hides the cellular layout, starts playback and sets
            // mobileNetworkAllowed, the same way the dialog's confirm does.
            mCellularLayout.setVisibility(View.GONE);
            mNiceVideoPlayer.start();
            com.xiao.nicevideoplayer.NiceVideoPlayerManager.instance().mobileNetworkAllowed = true;
        } else if (v == mImage) {
            // Tapping the cover image does the same as tapping the center start button, including
            // the network checks.
            mCenterStart.performClick();
        }
    }

    @Override
    public void setOnControllerVisibillityChange(NiceVideoPlayerController.OnControllerVisibilityChangeListener l) {
        mOnControllerVisibillityChange = l;
    }

    @Override
    public void setStartIconClickListener(NiceVideoPlayerController.StartIconClickListener l) {
        mStartIconClickListener = l;
    }

    @Override
    public void setVideoClickListener(NiceVideoPlayerController.VideoClickListener l) {
        videoClickListener = l;
    }

    @Override
    public void onNetWorkStateChanged(int stateType) {
        // Reached through mNetworkChangeListener while the receiver is registered. Both handled
        // cases return early when the player is idle, in error or paused, or when mobile playback
        // has already been allowed; any other state type is ignored.
        switch (stateType) {
            case 1:
                //移动网络
                if (getContext() == null || mNiceVideoPlayer.isIdle() || mNiceVideoPlayer.isError() || mNiceVideoPlayer.isPaused() || com.xiao.nicevideoplayer.NiceVideoPlayerManager.instance().mobileNetworkAllowed) {
                    return;
                }
                // Playback is suspended before the dialog appears. Confirm resumes it and sets
                // mobileNetworkAllowed; cancel only closes the dialog and leaves the player
                // suspended.
                com.xiao.nicevideoplayer.NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.cancel();
                }
                mDialog = new PlayerConfirmDialog(getContext(), new PlayerConfirmDialog.OnButtonClickListener() {
                    @Override
                    public void onCancel(View v) {
                        mDialog.cancel();
                    }

                    @Override
                    public void onConfirm(View v) {
                        mDialog.cancel();
                        com.xiao.nicevideoplayer.NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
                        com.xiao.nicevideoplayer.NiceVideoPlayerManager.instance().mobileNetworkAllowed = true;
                    }
                });
                mDialog.show();
                mDialog.setConfirm(getContext().getString(R.string.video_dialog_continue));
                mDialog.setCancel(getContext().getString(R.string.videoplayer_quit));
                mDialog.setContent(getContext().getString(R.string.video_under_cellular_network));
                break;
            case 2:
                //无网络
                if (getContext() == null || mNiceVideoPlayer.isIdle() || mNiceVideoPlayer.isError() || mNiceVideoPlayer.isPaused() || com.xiao.nicevideoplayer.NiceVideoPlayerManager.instance().mobileNetworkAllowed) {
                    return;
                }
                // Only a toast is shown for type 2; the player itself is not paused or released
                // here.
                com.xiao.nicevideoplayer.NiceUtil.showToast(getContext(), getContext().getString(R.string.video_player_network_disable_exit));
                break;
        }
    }

    @Override
    public void setNiceVideoPlayer(com.xiao.nicevideoplayer.INiceVideoPlayer niceVideoPlayer) {
        super.setNiceVideoPlayer(niceVideoPlayer);
        // setClarity and setNiceVideoPlayer can be called in either order: whichever runs second
        // while the other's data is present sets the player up with the default clarity URL.
        if (clarities != null && clarities.size() > 1) {
            mNiceVideoPlayer.setUp(clarities.get(defaultClarityIndex).videoUrl, null);
        }
    }

    @Override
    public ImageView imageView() {
        return mImage;
    }

    public void setClarity(List<com.xiao.nicevideoplayer.Clarity> clarities, int defaultClarityIndex) {
        // A null list or one with fewer than two entries is ignored entirely, so no dialog is
        // built and clarities keeps its previous value.
        if (clarities != null && clarities.size() > 1) {
            this.clarities = clarities;
            this.defaultClarityIndex = defaultClarityIndex;
            List<String> clarityGrades = new ArrayList<>();
            for (com.xiao.nicevideoplayer.Clarity clarity : clarities) {
                // Each dialog entry is the grade and p joined by one space, while the clarity
                // label itself shows only the grade.
                clarityGrades.add(clarity.grade + " " + clarity.p);
            }
            mClarity.setText(clarities.get(defaultClarityIndex).grade);
            // A new dialog is built on each accepted call, with this controller as its listener.
            mClarityDialog = new ChangeClarityDialog(mContext);
            mClarityDialog.setClarityGrade(clarityGrades, defaultClarityIndex);
            mClarityDialog.setOnClarityCheckedListener(this);

            if (mNiceVideoPlayer != null) {
                mNiceVideoPlayer.setUp(clarities.get(defaultClarityIndex).videoUrl, null);
            }
        }
    }

    @Override
    public void autoPlay() {
        // Automatic play simulates a tap on the center start button, so it goes through the same
        // listener and network checks as a user tap.
        if (mCenterStart != null) {
            mCenterStart.performClick();
        }
    }

    @Override
    public void onPlayerStart() {
        // Every player start registers a new receiver, and onPlayerRelease below unregisters it.
        registerReceiver();
    }

    @Override
    public void onPlayerRelease() {
        unregisterReceiver();
    }

    @Override
    public void enableFullScreen(boolean enable) {
        mFullScreen.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void enablePlayClick(boolean enable) {
        // Both views are switched because a tap on the cover image is forwarded to the center
        // start button.
        mCenterStart.setClickable(enable);
        mCenterStart.setEnabled(enable);
        mImage.setClickable(enable);
        mImage.setEnabled(enable);
    }

    @Override
    public void continuePlay() {
        // Puts the overlay into its playing look and starts the progress and auto-hide timers, the
        // same steps state 3 takes in onPlayStateChanged, without going through a state callback.
        mImage.setVisibility(View.GONE);
        mLoadText.setText(getContext().getString(R.string.videoplayer_prepared));
        mError.setVisibility(View.GONE);
        mCompleted.setVisibility(View.GONE);
        mBottom.setVisibility(View.GONE);
        mLength.setVisibility(View.GONE);
        mCenterStart.setVisibility(View.GONE);

        startUpdateProgressTimer();
        mLoading.setVisibility(View.GONE);
        mRestartPause.setImageResource(R.drawable.ads_video_pause);
        mIvAdsPlayPause.setImageResource(R.drawable.ads_video_pause);
        startDismissTopBottomTimer();
    }

    @Override
    public void setLenght(long len) {
        // The formatted total appears in both labels; after that, updateProgress overwrites
        // mTvAdsPosition with the time left.
        mVideoTime = com.xiao.nicevideoplayer.NiceUtil.formatTime(len);
        mLength.setText(mVideoTime);
        mTvAdsPosition.setText(mVideoTime);
    }

    @Override
    public void onPlayModeChanged(int playMode) {
        switch (playMode) {
            // Normal mode hides the back buttons, top bar, clarity label, battery/time group and
            // bottom seek bar, and shows the full-screen button.
            case 10://普通模式
                mBack.setVisibility(GONE);
                mBackImg.setVisibility(GONE);
                mTop.setVisibility(View.GONE);
                mFullScreen.setImageResource(R.drawable.video_screen_normal);
                mFullScreen.setVisibility(VISIBLE);
                mClarity.setVisibility(GONE);
                mBatteryTime.setVisibility(GONE);
                mBottomSeek.setVisibility(GONE);
                break;
            case 11://全屏模式
                mBack.setVisibility(VISIBLE);
                mTop.setVisibility(View.VISIBLE);
                mFullScreen.setVisibility(VISIBLE);
                mFullScreen.setImageResource(R.drawable.video_screen_full);
                if (clarities != null && clarities.size() > 1) {
                    mClarity.setVisibility(GONE);
                }
                mBatteryTime.setVisibility(VISIBLE);
                break;
            case 12://小窗口模式
                mBack.setVisibility(View.VISIBLE);
                mTop.setVisibility(View.GONE);
                mClarity.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case 0://空闲
                mIvAdsPlayPause.setImageResource(R.drawable.ads_video_play);
                break;
            case 1://准备中
                mLoading.setVisibility(View.VISIBLE);
                mLoadText.setText(getContext().getString(R.string.videoplayer_prepared));
                mError.setVisibility(View.GONE);
                mCompleted.setVisibility(View.GONE);
                mBottom.setVisibility(GONE);
                mCenterStart.setVisibility(View.GONE);
                mLength.setVisibility(View.GONE);
                mIvAdsPlayPause.setImageResource(R.drawable.ads_video_pause);
                break;
            case 2://准备完成
                startUpdateProgressTimer();
                mLength.setVisibility(View.GONE);
                mIvAdsPlayPause.setImageResource(R.drawable.ads_video_pause);
                break;
            case 3://开始播放
                mImage.setVisibility(GONE);
                mLoading.setVisibility(GONE);
                mLength.setVisibility(GONE);
                mRestartPause.setImageResource(R.drawable.ads_video_pause);
                mIvAdsPlayPause.setImageResource(R.drawable.ads_video_pause);
                startDismissTopBottomTimer();
                break;
            case 4://暂停播放
                mLoading.setVisibility(GONE);
                mLength.setVisibility(GONE);
                mRestartPause.setImageResource(R.drawable.ads_video_play);
                mIvAdsPlayPause.setImageResource(R.drawable.ads_video_play);
                cancelDismissTopBottomTimer();
                break;
            case 5://缓冲播放
                // Buffering close to the start brings back the cover image, so a position below
                // 500 shows the picture instead of an empty frame.
                if (mNiceVideoPlayer.getCurrentPosition() < 500) {
                    mImage.setVisibility(VISIBLE);
                }
                mLoading.setVisibility(View.VISIBLE);
                mLength.setVisibility(GONE);
                mRestartPause.setImageResource(R.drawable.ads_video_pause);
                mIvAdsPlayPause.setImageResource(R.drawable.ads_video_pause);
                mLoadText.setText(getContext().getString(R.string.videoplayer_loading));
                mError.setVisibility(GONE);
                startDismissTopBottomTimer();
                break;
            case 6://缓冲暂停
                mLoading.setVisibility(View.VISIBLE);
                mLength.setVisibility(GONE);
                mRestartPause.setImageResource(R.drawable.ads_video_play);
                mIvAdsPlayPause.setImageResource(R.drawable.ads_video_play);
                mLoadText.setText(getContext().getString(R.string.videoplayer_loading));
                cancelDismissTopBottomTimer();
                break;
            case -1://播放错误
                // Stopping the progress timer ends the updateProgress ticks, so the seek bar and
                // remaining-time label keep their last values.
                cancelUpdateProgressTimer();
                setTopBottomVisible(false);
                setBottomSeekBarVisible(false);
                mError.setVisibility(View.VISIBLE);
                mLength.setVisibility(GONE);
                break;
            case 7://播放完成
                cancelUpdateProgressTimer();
                setTopBottomVisible(false);
                setBottomSeekBarVisible(false);
                mImage.setVisibility(GONE);
                // After completion the standalone back image is shown only in full-screen, where
                // it lets the user leave through onClick.
                mBackImg.setVisibility(mNiceVideoPlayer.isFullScreen() ? VISIBLE : GONE);
                mLength.setVisibility(GONE);
                mRestartPause.setImageResource(R.drawable.ads_video_play);
                mIvAdsPlayPause.setImageResource(R.drawable.ads_video_play);
                break;
        }
    }

    @Override
    public void updateProgress() {
        long position = mNiceVideoPlayer.getCurrentPosition();
        long duration = mNiceVideoPlayer.getDuration();
        int bufferPercentage = mNiceVideoPlayer.getBufferPercentage();
        mSeek.setSecondaryProgress(bufferPercentage);
        // The percentage is computed in float; position 30000 of duration 120000 gives 25. A
        // duration of 0 gives NaN or Infinity, which the int cast turns into 0 or
        // Integer.MAX_VALUE.
        int progress = (int) (100f * position / duration);
        mSeek.setProgress(progress);
        mBottomSeek.setVisibility(GONE);
        mPosition.setText(com.xiao.nicevideoplayer.NiceUtil.formatTime(position));
        mDuration.setText(com.xiao.nicevideoplayer.NiceUtil.formatTime(duration));
        // The clock label in the battery/time group is refreshed on each progress tick and is not
        // updated otherwise.
        mTime.setText(new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(new Date()));
        // Shows the time left; for example, duration 120000 and position 30000 format 90000.
        mTvAdsPosition.setText(com.xiao.nicevideoplayer.NiceUtil.formatTime(duration - position));
    }

    @Override
    public void reset() {
        // Both timers are cancelled first, so no late tick or auto-hide changes the views after
        // they are cleared.
        topBottomVisible = false;
        cancelUpdateProgressTimer();
        cancelDismissTopBottomTimer();

        mSeek.setProgress(0);
        mSeek.setSecondaryProgress(0);
        mBottomSeek.setProgress(0);

        mCenterStart.setVisibility(GONE);
        // The cover image is the only view shown after a reset; the start button, bars and all
        // panels are hidden.
        mImage.setVisibility(VISIBLE);

        mBottom.setVisibility(GONE);
        mFullScreen.setImageResource(R.drawable.video_screen_normal);

        mLength.setVisibility(GONE);

        mTop.setVisibility(View.GONE);
        mBack.setVisibility(GONE);

        mLoading.setVisibility(GONE);
        mError.setVisibility(GONE);
        mCompleted.setVisibility(GONE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Starting a drag hides the completed panel, so scrubbing after the end shows the video
        // again.
        mCompleted.setVisibility(View.GONE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A paused, buffering-paused or completed player is restarted before the seek, so
        // releasing the thumb always resumes playback.
        if (mNiceVideoPlayer.isBufferingPaused() || mNiceVideoPlayer.isPaused() || mNiceVideoPlayer.isCompleted()) {
            mNiceVideoPlayer.restart();
        }
        int progress = seekBar.getProgress();
        // Turns the 0 to 100 progress back into a position; progress 25 with duration 120000 gives
        // 30000.
        long position = (long) (mNiceVideoPlayer.getDuration() * progress / 100f);
        mNiceVideoPlayer.seekTo(position);
        startDismissTopBottomTimer();
    }

    @Override
    public void startDismissTopBottomTimer() {
        // Cancelling first turns every call into a restart of the full countdown instead of a
        // second timer running alongside.
        cancelDismissTopBottomTimer();
        if (mDismissTopBottomCountDownTimer == null) {
            // Length and tick interval are both 5000, so onTick does no work and only onFinish
            // matters.
            mDismissTopBottomCountDownTimer = new CountDownTimer(5000, 5000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // On finish the bars are hidden; setTopBottomVisible(false) also cancels the
                    // timer, which has no effect on a timer that has already finished.
                    setTopBottomVisible(false);
                    setBottomSeekBarVisible(false);
                }
            };
        }
        mDismissTopBottomCountDownTimer.start();
    }
}
