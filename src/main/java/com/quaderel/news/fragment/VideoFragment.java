package com.quaderel.news.fragment;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.quaderel.news.R;

import de.greenrobot.event.EventBus;

/**
 * Plays one video (an article's or a news video's) in the page that holds it. The host hears
 * about audio focus, full screen and closing through the events below.
 */
public class VideoFragment extends BaseFragment {

    /** The host should give up audio focus (the video was paused or left). */
    public static class AbandonAudioFocusEvent {
    }

    /** The host should take audio focus (the video starts). */
    public static class RequestAudioFocusEvent {
    }

    /** The video was closed; the host removes it. */
    public static class CloseVideoEvent {
    }

    /** Another source of the same live video was picked. */
    public static class ChangePlaySourceEvent {
    }

    /** Asks the host (named by tag) to turn to orientation. */
    public static class ScreenChangeEvent {
        public int orientation;
        public String tag;
        /** true when only the orientation changes, not the full-screen layout. */
        public boolean changeStatus;

        public ScreenChangeEvent(int orientation, String tag) {
            this.orientation = orientation;
            this.tag = tag;
        }
    }

    private VideoView mVideoView;
    private MediaController mController;
    private View mRoot;
    /** The bar over the video: return, title, close; and the line under the video. */
    private LinearLayout mTitleBar;
    private TextView mReturn;
    private TextView mTitle;
    private TextView mClose;
    private View mBottomLine;

    /** url plays; src is the page it came from, refer the referer, title shows on top. */
    public static VideoFragment newIntance(String url, String src, String refer, String title, boolean fromThread, boolean isClose) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("src", src);
        args.putString("refer", refer);
        args.putString("title", title);
        args.putBoolean("FROM_THREAD", fromThread);
        args.putBoolean("isClose", isClose);
        fragment.setArguments(args);
        return fragment;
    }

    public static VideoFragment newIntance(String url, String title, String refer, String type, boolean fromThread) {
        VideoFragment fragment = newIntance(url, null, refer, title, fromThread, false);
        fragment.getArguments().putString("type", type);
        return fragment;
    }

    /** titlePadding pads the top (under the status bar); tag names the host in ScreenChangeEvent. */
    public static VideoFragment newInstance(String url, String src, String refer, String site, int titlePadding,
                                            boolean fromThread, boolean isClose, boolean isReturn, String tag, int from) {
        VideoFragment fragment = newIntance(url, src, refer, null, fromThread, isClose);
        Bundle args = fragment.getArguments();
        args.putString("site", site);
        args.putInt("titlePadding", titlePadding);
        args.putBoolean("isReturn", isReturn);
        args.putString("tag", tag);
        args.putInt("from", from);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(0xff000000);
        mVideoView = new VideoView(inflater.getContext());
        root.addView(mVideoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mTitleBar = new LinearLayout(inflater.getContext());
        mTitleBar.setGravity(Gravity.CENTER_VERTICAL);
        mReturn = new TextView(inflater.getContext());
        mReturn.setText(R.string.video_return);
        mReturn.setTextColor(Color.WHITE);
        mReturn.setPadding(24, 12, 24, 12);
        mReturn.setOnClickListener(v -> EventBus.getDefault().post(new ScreenChangeEvent(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                getArguments() == null ? null : getArguments().getString("tag"))));
        mTitle = new TextView(inflater.getContext());
        mTitle.setTextColor(Color.WHITE);
        mTitle.setSingleLine(true);
        mClose = new TextView(inflater.getContext());
        mClose.setText(R.string.video_close);
        mClose.setTextColor(Color.WHITE);
        mClose.setPadding(24, 12, 24, 12);
        mClose.setOnClickListener(v -> EventBus.getDefault().post(new CloseVideoEvent()));
        mTitleBar.addView(mReturn);
        mTitleBar.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mTitleBar.addView(mClose);
        mClose.setVisibility(getArguments() != null && getArguments().getBoolean("isClose") ? View.VISIBLE : View.GONE);
        root.addView(mTitleBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mBottomLine = new View(inflater.getContext());
        mBottomLine.setBackgroundColor(0xffdddddd);
        root.addView(mBottomLine, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2, Gravity.BOTTOM));
        mController = new MediaController(inflater.getContext());
        mVideoView.setMediaController(mController);
        mVideoView.setOnCompletionListener(mp -> EventBus.getDefault().post(new AbandonAudioFocusEvent()));
        Bundle args = getArguments();
        if (args != null) {
            root.setPadding(0, args.getInt("titlePadding", 0), 0, 0);
            mTitle.setText(args.getString("title"));
            String url = args.getString("url");
            if (!TextUtils.isEmpty(url)) {
                mVideoView.setVideoPath(url);
            }
        }
        mRoot = root;
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
            EventBus.getDefault().post(new AbandonAudioFocusEvent());
        }
    }

    public void startPlay() {
        if (mVideoView != null) {
            EventBus.getDefault().post(new RequestAudioFocusEvent());
            mVideoView.start();
        }
    }

    public boolean isPlaying() {
        return mVideoView != null && mVideoView.isPlaying();
    }

    public void showMediaController(boolean show) {
        if (mController == null) return;
        if (show) {
            mController.show();
        } else {
            mController.hide();
        }
    }

    /** A touch on the page shows the controls; null hides them. */
    public void onTouchEvent(MotionEvent event) {
        showMediaController(event != null);
    }

    public void paddingTitleLayout(int padding) {
        if (mRoot != null) {
            mRoot.setPadding(0, padding, 0, 0);
        }
    }

    public void showCloseButton(boolean show) {
        if (mClose != null) mClose.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showReturnButton(boolean show) {
        if (mReturn != null) mReturn.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showTitle(boolean show) {
        if (mTitle != null) mTitle.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /** color 0 leaves the bar clear over the video. */
    public void setControllerTitlebarBackground(int color) {
        if (mTitleBar != null) mTitleBar.setBackgroundColor(color);
    }

    public void showBottomLine(boolean show) {
        if (mBottomLine != null) mBottomLine.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
