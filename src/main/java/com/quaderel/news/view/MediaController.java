/*
 * Inflates its layout into itself and routes the buttons' clicks and the seek bar's events to
 * itself, turning them into MediaControllerListener calls. The host drives what it shows through
 * setPlayState, setDuration, setPosition and setSecondProgress. The play button's meaning depends
 * on the last setPlayState call, so the host must call it whenever playback starts or stops. The
 * seek bar works in percent, and setPosition converts to percent with the duration given earlier,
 * so setDuration should come first.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quaderel.news.R;

import java.util.Locale;

/**
 * The controls over a video: a title bar (return and close buttons, title) at the top and, at the
 * bottom, play/pause, the position, a seek bar with the buffered part, the duration and the
 * full-screen button. It tells its {@link MediaControllerListener} what the user does.
 */
public class MediaController extends RelativeLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /** setPlayState: playing (the button pauses). */
    public static final int PLAY_START = 1;
    /** setPlayState: stopped or ended (the button plays). */
    public static final int PLAY_FINISH = 2;

    private View mTitleLayout;
    private View mReturnButton;
    private View mCloseButton;
    private TextView mTitleView;
    private View mBottomLayout;
    private View mBottomLine;
    private ImageView mPlayButton;
    private TextView mPositionView;
    private TextView mDurationView;
    private SeekBar mSeekBar;
    private View mFullButton;
    private MediaControllerListener mListener;
    /**
     * Starting at PLAY_FINISH means the first tap on the play button asks for onStart.
     */
    private int mPlayState = PLAY_FINISH;
    /**
     * Milliseconds. It stays 0 until setDuration is called, and while it is 0 setPosition updates
     * only the text, not the seek bar.
     */
    private int mDuration;
    private boolean mScreenLocked;

    public MediaController(Context context) {
        this(context, null);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_media_controller, this, true);
        mTitleLayout = findViewById(R.id.media_title_layout);
        mReturnButton = findViewById(R.id.media_return);
        mCloseButton = findViewById(R.id.media_close);
        mTitleView = findViewById(R.id.media_title);
        mBottomLayout = findViewById(R.id.media_bottom_layout);
        mBottomLine = findViewById(R.id.media_bottom_line);
        mPlayButton = findViewById(R.id.media_play);
        mPositionView = findViewById(R.id.media_position);
        mDurationView = findViewById(R.id.media_duration);
        mSeekBar = findViewById(R.id.media_seekbar);
        mFullButton = findViewById(R.id.media_full);
        mReturnButton.setOnClickListener(this);
        mCloseButton.setOnClickListener(this);
        mPlayButton.setOnClickListener(this);
        mFullButton.setOnClickListener(this);
        // A maximum of 100 makes progress a percentage, the same scale as setSecondProgress and
        // onProgress.
        mSeekBar.setMax(100);
        mSeekBar.setOnSeekBarChangeListener(this);
    }

    public void setListener(MediaControllerListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, every click is ignored.
        if (mListener == null) {
            return;
        }
        if (v == mReturnButton) {
            mListener.onExit();
        } else if (v == mCloseButton) {
            mListener.onClose();
        } else if (v == mPlayButton) {
            // The button toggles on the stored state: while PLAY_START it asks to stop, and in any
            // other state it asks to start. It never changes its own icon; that waits for the
            // host's setPlayState.
            if (mPlayState == PLAY_START) {
                mListener.onStop();
            } else {
                mListener.onStart();
            }
        } else if (v == mFullButton) {
            // Passes the current Configuration orientation, so the listener can tell which way to
            // switch.
            mListener.onScreenRequired(getResources().getConfiguration().orientation);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setPosition's setProgress also lands here; only changes made by the user's drag reach
        // the listener.
        if (fromUser && mListener != null) {
            mListener.onSeekBarProgressChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (mListener != null) {
            mListener.onStartTrackingTouch(true);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mListener != null) {
            // Reports the final percent once the thumb is released; the listener turns it into a
            // time.
            mListener.onProgress(seekBar.getProgress());
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        // GONE removes the whole controller, whereas hideController only makes its two bars
        // invisible.
        setVisibility(GONE);
    }

    /** Hides the controls but keeps the view (the seek bar height stays measurable). */
    public void hideController() {
        mTitleLayout.setVisibility(INVISIBLE);
        mBottomLayout.setVisibility(INVISIBLE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void setPlayState(int state) {
        mPlayState = state;
        // Any state other than PLAY_START shows the play icon.
        mPlayButton.setImageResource(state == PLAY_START ? R.drawable.video_stop : R.drawable.video_play);
    }

    /** Shows the play button in the middle style (true) or the bar style (false). */
    public void setSwitchBg(boolean center) {
        mPlayButton.setAlpha(center ? 1f : 0.8f);
    }

    /** Duration in milliseconds. */
    public void setDuration(int duration) {
        mDuration = duration;
        mDurationView.setText(format(duration));
    }

    /** Position in milliseconds. */
    public void setPosition(int position) {
        mPositionView.setText(format(position));
        if (mDuration > 0) {
            // Multiplying as a long keeps position * 100 from overflowing an int for positions
            // past 21,474,836 ms. For example, 90,000 of 360,000 ms gives 25.
            mSeekBar.setProgress((int) (position * 100L / mDuration));
        }
    }

    /** The buffered part, in percent. */
    public void setSecondProgress(int percent) {
        mSeekBar.setSecondaryProgress(percent);
    }

    public int getSeekBarHight() {
        return mSeekBar.getHeight();
    }

    public boolean ismScreenLocked() {
        return mScreenLocked;
    }

    public void setTitlebarBackground(int color) {
        mTitleLayout.setBackgroundColor(color);
    }

    public void showTitleLayout(boolean show) {
        mTitleLayout.setVisibility(show ? VISIBLE : GONE);
    }

    public void showTitle(boolean show) {
        mTitleView.setVisibility(show ? VISIBLE : GONE);
    }

    public void showReturnButton(boolean show) {
        mReturnButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void showCloseButton(boolean show) {
        mCloseButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void showBottomLine(boolean show) {
        mBottomLine.setVisibility(show ? VISIBLE : GONE);
    }

    public void showFullLayout(boolean show) {
        mFullButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void showProgressTextViews(boolean show) {
        mPositionView.setVisibility(show ? VISIBLE : GONE);
        mDurationView.setVisibility(show ? VISIBLE : GONE);
    }

    private static String format(int millis) {
        // A negative value, such as an unknown duration, shows as 00:00.
        int seconds = Math.max(0, millis / 1000);
        // Minutes are not capped at 59: 125,000 ms gives "02:05" and 3,700,000 ms gives "61:40".
        // Locale.US keeps the digits ASCII whatever the device language is.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Told what the user does with the controls. */
    public interface MediaControllerListener {
        void onStart();

        void onStop();

        /** The full-screen button, with the current orientation. */
        void onScreenRequired(int mode);

        /** The seek bar was let go at progress percent. */
        void onProgress(int progress);

        void onExit();

        void onSeekBarProgressChanged(int progress);

        void onStartTrackingTouch(Boolean start);

        void onClose();
    }
}
