package com.quaderel.news.news.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A topic with its comments: the title, one comment at a time (they take turns while looping),
 * an agree button on the comment shown, and a box to comment on the topic.
 */
public class NewsTopicView extends ConstraintLayout {

    private static final long LOOP_DELAY = 3000;

    private final TextView mTitleView;
    private final TextView mCommentView;
    private final TextView mAgreeView;
    private final EditText mInputView;
    private final List<CommentEntity> mComments = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mIndex;
    private String mTopicId;
    private NewsTopicListener mListener;
    private NewsTopicEditFocusChangeListener mEditFocusChangeListener;
    private final Runnable mLoop = new Runnable() {
        @Override
        public void run() {
            if (!mComments.isEmpty()) {
                showComment((mIndex + 1) % mComments.size());
            }
            mHandler.postDelayed(this, LOOP_DELAY);
        }
    };

    public NewsTopicView(Context context) {
        this(context, null);
    }

    public NewsTopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_news_topic_content, this, true);
        mTitleView = findViewById(R.id.topic_title);
        mCommentView = findViewById(R.id.topic_comment);
        mAgreeView = findViewById(R.id.topic_agree);
        mInputView = findViewById(R.id.topic_input);
        mInputView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mEditFocusChangeListener != null) {
                    mEditFocusChangeListener.onFocusChange(hasFocus);
                }
                if (hasFocus && mListener != null) {
                    Rect visible = new Rect();
                    getWindowVisibleDisplayFrame(visible);
                    mListener.onShow(NewsTopicView.this, visible.bottom);
                }
            }
        });
        findViewById(R.id.send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mInputView.getText().toString().trim();
                if (TextUtils.isEmpty(content) || mListener == null) {
                    return;
                }
                mListener.sendComment(mTopicId, content);
                mInputView.setText("");
                mInputView.clearFocus();
            }
        });
    }

    /** Shows the topic of a news list item: its title and comments. */
    public void setupData(NewsGsonModel model) {
        mTitleView.setText(model.title);
        setupData(model.comment_info, model.id);
    }

    /** Shows comments of the topic topicId, the first one now. */
    public void setupData(List<CommentEntity> comments, long topicId) {
        mTopicId = String.valueOf(topicId);
        mComments.clear();
        if (comments != null) {
            mComments.addAll(comments);
        }
        showComment(0);
    }

    private void showComment(int index) {
        mIndex = index;
        if (mComments.isEmpty()) {
            mCommentView.setText("");
            mAgreeView.setVisibility(GONE);
            return;
        }
        CommentEntity comment = mComments.get(index);
        String name = comment.getUser() == null ? "" : comment.getUser().getNickname();
        mCommentView.setText(TextUtils.isEmpty(name) ? comment.getContent() : name + ": " + comment.getContent());
        mAgreeView.setText(comment.getUp());
        mAgreeView.setTag(comment);
        mAgreeView.setVisibility(VISIBLE);
    }

    /** Starts the comments taking turns. */
    public void startLoop() {
        mHandler.removeCallbacks(mLoop);
        mHandler.postDelayed(mLoop, LOOP_DELAY);
    }

    public void stopLoop() {
        mHandler.removeCallbacks(mLoop);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLoop();
    }

    public void setNewsTopListener(NewsTopicListener listener) {
        mListener = listener;
    }

    /** Told of a click on the agree button; the button's tag is the comment shown. */
    public void setOnAgreeClickListener(OnClickListener listener) {
        mAgreeView.setOnClickListener(listener);
    }

    public void setNewsTopicEditFocusChangeListener(NewsTopicEditFocusChangeListener listener) {
        mEditFocusChangeListener = listener;
    }

    /** Told when the comment box opens (with the bottom of the visible window) and of a comment sent. */
    public interface NewsTopicListener {
        void onShow(View view, int translationY);

        void sendComment(String topicId, String content);
    }

    /** Told when the comment box gains or loses focus. */
    public interface NewsTopicEditFocusChangeListener {
        void onFocusChange(boolean hasFocus);
    }
}
