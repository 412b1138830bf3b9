// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer), which the registry does not serve: the
// controls the app lays over its players: a cover image, a centre start button, the title, the
// length and a silence switch, built in code. It starts the player (asking first on a mobile
// network when the app wants a dialog), shows the cover until playback starts, and tells the
// app's listeners of clicks and play states.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class TxVideoPlayerController extends NiceVideoPlayerController
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private final ImageView mImage;
    private final ImageView mCenterStart;
    private final TextView mTitle;
    private final TextView mLength;
    private final ImageView mSilence;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mDismissBars = new Runnable() {
        @Override
        public void run() {
            setBarsVisible(false);
        }
    };
    private StartIconClickListener mStartIconClickListener;
    private VideoDetailClickListener mVideoDetailClickListener;
    private PlayerStateListener mVideoControllerListener;
    private VideoSilenceListener mVideoSilenceListener;
    private boolean mUseDialog;
    private boolean mTouchEnable;
    private boolean mSilent;
    private int mVideoStyle;
    private String mSize;
    private PlayerConfirmDialog mDialog;

    public TxVideoPlayerController(Context context) {
        this(context, null);
    }

    public TxVideoPlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitle = new TextView(context);
        mTitle.setTextColor(0xFFFFFFFF);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mLength = new TextView(context);
        mLength.setTextColor(0xFFFFFFFF);
        addView(mLength, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        mSilence = new ImageView(context);
        mSilence.setVisibility(GONE);
        addView(mSilence, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        mCenterStart = new ImageView(context);
        mCenterStart.setImageResource(android.R.drawable.ic_media_play);
        addView(mCenterStart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mCenterStart.setOnClickListener(this);
        mSilence.setOnClickListener(this);
        setOnClickListener(this);
    }

    @Override
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void setImage(int resId) {
        mImage.setImageResource(resId);
    }

    public void setImage(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            mImage.setImageDrawable(null);
        } else {
            Glide.with(getContext().getApplicationContext()).load(imageUrl).into(mImage);
        }
    }

    @Override
    public ImageView imageView() {
        return mImage;
    }

    public void setSize(String size) {
        mSize = size;
    }

    public void setLenght(String length) {
        mLength.setText(length);
        mLength.setVisibility(TextUtils.isEmpty(length) ? GONE : VISIBLE);
    }

    @Override
    public void setLenght(long length) {
        setLenght(NiceUtil.formatTime(length));
    }

    public void setTouchEnable(boolean enable) {
        mTouchEnable = enable;
    }

    public void setVideoStyle(int style) {
        mVideoStyle = style;
    }

    /** On a mobile network, ask before playing (true) or play at once (false). */
    public void useDialog(boolean useDialog) {
        mUseDialog = useDialog;
    }

    public void setStartIconClickListener(StartIconClickListener listener) {
        mStartIconClickListener = listener;
    }

    public void setVideoDetailClickListener(VideoDetailClickListener listener) {
        mVideoDetailClickListener = listener;
    }

    public void setOnControllerVisibillityChange(OnControllerVisibilityChangeListener listener) {
    }

    public void setVideoClickListener(VideoClickListener listener) {
    }

    @Override
    public void setVideoControllerListener(PlayerStateListener listener) {
        mVideoControllerListener = listener;
    }

    @Override
    public void setVideoSilenceListener(VideoSilenceListener listener) {
        mVideoSilenceListener = listener;
    }

    @Override
    public void showSilenceView(boolean show, boolean silence) {
        mSilent = silence;
        mSilence.setImageResource(silence ? android.R.drawable.ic_lock_silent_mode : android.R.drawable.ic_lock_silent_mode_off);
        mSilence.setVisibility(show ? VISIBLE : GONE);
    }

    public void enableFullScreen(boolean enable) {
    }

    public void enablePlayClick(boolean enable) {
        mCenterStart.setClickable(enable);
    }

    public void hideCenterStartButton() {
        mCenterStart.setVisibility(GONE);
    }

    public void setBottomSeekBarVisible(boolean visible) {
    }

    @Override
    public void autoPlay() {
        mCenterStart.performClick();
    }

    /** Goes on with a paused player, hiding the cover. */
    public void continuePlay() {
        mImage.setVisibility(GONE);
        mCenterStart.setVisibility(GONE);
        if (mNiceVideoPlayer != null && (mNiceVideoPlayer.isPaused() || mNiceVideoPlayer.isBufferingPaused())) {
            mNiceVideoPlayer.restart();
        }
    }

    /** A mobile network without the user's consent pauses the player. */
    public void onNetWorkStateChanged(int stateType) {
        if (stateType == 1 && mNiceVideoPlayer != null && mNiceVideoPlayer.isPlaying() && !NiceVideoPlayerManager.instance().mobileNetworkAllowed) {
            NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mCenterStart) {
            if (mStartIconClickListener != null) {
                mStartIconClickListener.onClick();
            } else if (mNiceVideoPlayer != null && mNiceVideoPlayer.isIdle()) {
                startByNetwork();
            }
        } else if (v == mSilence) {
            mSilent = !mSilent;
            if (mNiceVideoPlayer != null) {
                mNiceVideoPlayer.setSilence(mSilent);
            }
            showSilenceView(true, mSilent);
            if (mVideoSilenceListener != null) {
                mVideoSilenceListener.onStateChanged(mSilent);
            }
        } else if (v == this) {
            if (mVideoDetailClickListener != null) {
                mVideoDetailClickListener.onClick();
            } else if (mTouchEnable) {
                setBarsVisible(mTitle.getVisibility() != VISIBLE);
            }
        }
    }

    private void startByNetwork() {
        int netType = NiceUtil.getNetworkType(getContext());
        if (netType == 2) {
            NiceUtil.showToast(getContext(), "No network");
        } else if (netType == 1 && mUseDialog && !NiceVideoPlayerManager.instance().mobileNetworkAllowed) {
            mDialog = new PlayerConfirmDialog(getContext(), new PlayerConfirmDialog.OnButtonClickListener() {
                @Override
                public void onCancel(View v) {
                    mDialog.cancel();
                }

                @Override
                public void onConfirm(View v) {
                    mDialog.cancel();
                    NiceVideoPlayerManager.instance().mobileNetworkAllowed = true;
                    mNiceVideoPlayer.start();
                }
            });
            mDialog.show();
            mDialog.setContent("Play over the mobile network?" + (mSize == null ? "" : " (" + mSize + ")"));
            mDialog.setConfirm("Play");
            mDialog.setCancel("Cancel");
        } else {
            mNiceVideoPlayer.start();
        }
    }

    private void setBarsVisible(boolean visible) {
        mTitle.setVisibility(visible ? VISIBLE : GONE);
        if (mVideoControllerListener != null) {
            mVideoControllerListener.onBarsVisibilityChanged(visible);
        }
        if (visible) {
            startDismissTopBottomTimer();
        }
    }

    /** Hides the bars again after five seconds. */
    public void startDismissTopBottomTimer() {
        mHandler.removeCallbacks(mDismissBars);
        mHandler.postDelayed(mDismissBars, 5000);
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        // Only the states below change the views; preparing and buffering show no loading
        // indicator in this stub, while the library's controller shows one for them.
        switch (playState) {
            case NiceVideoPlayer.STATE_PREPARING:
                mCenterStart.setVisibility(GONE);
                mLength.setVisibility(GONE);
                break;
            case NiceVideoPlayer.STATE_PLAYING:
                mImage.setVisibility(GONE);
                startUpdateProgressTimer();
                break;
            case NiceVideoPlayer.STATE_PAUSED:
                mCenterStart.setVisibility(VISIBLE);
                break;
            case NiceVideoPlayer.STATE_ERROR:
            case NiceVideoPlayer.STATE_COMPLETED:
                cancelUpdateProgressTimer();
                mImage.setVisibility(VISIBLE);
                mCenterStart.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
        if (mVideoControllerListener != null) {
            mVideoControllerListener.onPlayStateChanged(this, playState);
        }
    }

    /**
     * The body is empty in this stub, so entering full screen or a tiny window changes none of
     * these views, whereas the library's controller swaps its back button and full-screen icon for
     * each play mode.
     */
    @Override
    protected void onPlayModeChanged(int playMode) {
    }

    @Override
    protected void reset() {
        cancelUpdateProgressTimer();
        mHandler.removeCallbacks(mDismissBars);
        mImage.setVisibility(VISIBLE);
        mCenterStart.setVisibility(VISIBLE);
        mLength.setVisibility(TextUtils.isEmpty(mLength.getText()) ? GONE : VISIBLE);
    }

    /** This controller shows no progress bar. */
    @Override
    protected void updateProgress() {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /** Seeks to the bar's place, as a share of the duration. */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only seeks in this stub; the library's controller also restarts a paused or
        // buffering-paused player before seeking and restarts its timer for hiding the bars.
        if (mNiceVideoPlayer != null) {
            mNiceVideoPlayer.seekTo((long) (mNiceVideoPlayer.getDuration() * seekBar.getProgress() / 100f));
        }
    }
}
