package com.quaderel.news.news.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.quaderel.news.model.gson.SummaryCommentModel;
import com.quaderel.news.news.R;
import com.quaderel.news.util.TextLinkHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.route.CommentSub;

public class NewsSubCommentMessageView extends ConstraintLayout {
    public NewsSubCommentMessageView(Context context) {
        super(context);
    }

    public NewsSubCommentMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsSubCommentMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private SummaryCommentModel mSummaryCommentModel;
    public CommentChatHeadView mHeadView;
    public TextView mTitleView;
    public TextView mMessageView;
    public TextView mTimeView;
    public View mLineView;
    private TextView mUnreadView;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mHeadView = findViewById(R.id.head);
        mTitleView = findViewById(R.id.title);
        mTimeView = findViewById(R.id.time);
        mMessageView = findViewById(R.id.message);
        mLineView = findViewById(R.id.line);
        mUnreadView = findViewById(R.id.unread);
        setOnClickListener(mOnClickListener);
    }

    private final OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            if (mSummaryCommentModel == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            mSummaryCommentModel.cnt = 0;
            mUnreadView.setVisibility(GONE);
            CommentSub.CommentSubBuilder builder = new CommentSub.CommentSubBuilder().setCommentId(mSummaryCommentModel.chat_id);
            Intent intent = builder.build().createIntent(getContext());
            getContext().startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    public void setupView(final SummaryCommentModel summaryCommentModel, boolean isLast) {
        if (summaryCommentModel == null) {
            setVisibility(GONE);
            return;
        }
        mSummaryCommentModel = summaryCommentModel;
        setVisibility(VISIBLE);
        TextLinkHelper.setHtmlWithoutLinks(mTitleView, summaryCommentModel.chat_title);
        String s = summaryCommentModel.uname + ": " + summaryCommentModel.content;
        TextLinkHelper.setHtmlWithoutLinks(mMessageView, s);
        mHeadView.setupView(summaryCommentModel.chat_icon);
        if (isLast) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(this);
            constraintSet.connect(R.id.line, 1, 0, 1);
            constraintSet.applyTo(this);
        } else {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(this);
            constraintSet.connect(R.id.line, 1, R.id.title, 1);
            constraintSet.applyTo(this);
        }
        // 处理未读数
        int unReadCount = summaryCommentModel.mUnreadCount;
        if (unReadCount > 0) {
            String unRead = unReadCount > 99 ? "99" : String.valueOf(unReadCount);
            mUnreadView.setText(unRead);
            mUnreadView.setVisibility(VISIBLE);
        } else {
            mUnreadView.setVisibility(GONE);
        }

        if (summaryCommentModel.mCalendar != null) {
            Calendar calendar = Calendar.getInstance();
            if (calendar.get(Calendar.DAY_OF_YEAR) == summaryCommentModel.mCalendar.get(Calendar.DAY_OF_YEAR) && calendar.get(Calendar.YEAR) == summaryCommentModel.mCalendar.get(Calendar.YEAR)) {
                int h = summaryCommentModel.mCalendar.get(Calendar.HOUR_OF_DAY);
                int min = summaryCommentModel.mCalendar.get(Calendar.MINUTE);
                String s1 = (h < 10 ? "0" + h : h) + ":" + (min < 10 ? "0" + min : min);
                mTimeView.setText(s1);
            } else if ((calendar.get(Calendar.DAY_OF_YEAR) - summaryCommentModel.mCalendar.get(Calendar.DAY_OF_YEAR) == 1) && calendar.get(Calendar.YEAR) == summaryCommentModel.mCalendar.get(Calendar.YEAR)) {
                String time = getResources().getString(R.string.news_match_yesterday);
                mTimeView.setText(time);
            } else {
                SimpleDateFormat formater = new SimpleDateFormat("MMM dd", Locale.getDefault());
                String time = formater.format(summaryCommentModel.mCalendar.getTime());
                mTimeView.setText(time);
            }
        } else {
            mTimeView.setText("");
        }
    }
}
