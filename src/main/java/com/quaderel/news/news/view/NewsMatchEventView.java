/*
 * Shows one row of match events: a minute label, a team name and up to six icon and name slots.
 * onFinishInflate must run first, since it collects the slot views from the inflated layout.
 * setupView then fills each slot from the event list, or hides or collapses it.
 */
package com.quaderel.news.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaderel.news.model.NewsMatchListModel;
import com.quaderel.news.news.R;
import com.quaderel.news.view.UnifyImageView;

import java.util.ArrayList;
import java.util.List;

public class NewsMatchEventView extends ConstraintLayout {
    private TextView mTitleView;
    private TextView mTimeView;
    private View mLeftLineView;
    private View mRightLineView;
    /**
     * Index i pairs with index i in mEventTextViews; onFinishInflate adds six of each in the same
     * order, and setupView indexes both lists together.
     */
    private final List<UnifyImageView> mEventImageViews = new ArrayList<>();
    private final List<TextView> mEventTextViews = new ArrayList<>();

    public NewsMatchEventView(Context context) {
        super(context);
    }

    public NewsMatchEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsMatchEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the inflated children exist; the slots are added in id order 1 to 6, which
        // fixes their display order.
        mTimeView = (TextView) findViewById(R.id.time);
        mTitleView = (TextView) findViewById(R.id.title);
        mLeftLineView = findViewById(R.id.left_line);
        mRightLineView = findViewById(R.id.right_line);
        mEventImageViews.add((UnifyImageView) findViewById(R.id.event_icon_1));
        mEventImageViews.add((UnifyImageView) findViewById(R.id.event_icon_2));
        mEventImageViews.add((UnifyImageView) findViewById(R.id.event_icon_3));
        mEventImageViews.add((UnifyImageView) findViewById(R.id.event_icon_4));
        mEventImageViews.add((UnifyImageView) findViewById(R.id.event_icon_5));
        mEventImageViews.add((UnifyImageView) findViewById(R.id.event_icon_6));

        mEventTextViews.add((TextView) findViewById(R.id.event_text_1));
        mEventTextViews.add((TextView) findViewById(R.id.event_text_2));
        mEventTextViews.add((TextView) findViewById(R.id.event_text_3));
        mEventTextViews.add((TextView) findViewById(R.id.event_text_4));
        mEventTextViews.add((TextView) findViewById(R.id.event_text_5));
        mEventTextViews.add((TextView) findViewById(R.id.event_text_6));
    }

    public void setupView(NewsMatchListModel.DataModel.ExposedMatchModel.MatchEventModel.EventListModel model, int position, int width) {
        List<NewsMatchListModel.DataModel.ExposedMatchModel.MatchEventModel.EventListModel.EventModel> eventModels;
        // A null or empty list is treated as empty, so every slot takes the hide branch.
        if (model.event_list == null || model.event_list.isEmpty()) {
            eventModels = new ArrayList<>();
        } else {
            eventModels = model.event_list;
        }
        int modelSize = eventModels.size();
        int pic_size = mEventImageViews.size();
        // The loop covers only the six slots, so any events beyond the sixth are not shown.
        for (int i = 0; i < pic_size; i++) {
            if (i >= modelSize) {
                // width counts the slots to reserve: empty slots below it turn INVISIBLE and keep
                // their space, while later ones turn GONE; for example 2 events with width 4 show
                // slots 0-1, hide 2-3 and collapse 4-5.
                if (i < width) {
                    mEventImageViews.get(i).setVisibility(INVISIBLE);
                    mEventTextViews.get(i).setVisibility(INVISIBLE);
                } else {
                    mEventImageViews.get(i).setVisibility(GONE);
                    mEventTextViews.get(i).setVisibility(GONE);
                }
            } else {
                NewsMatchListModel.DataModel.ExposedMatchModel.MatchEventModel.EventListModel.EventModel eventModel = eventModels.get(i);
                mEventTextViews.get(i).setText(eventModel.person_name);
                mEventTextViews.get(i).setVisibility(VISIBLE);
                mEventImageViews.get(i).setImageURI(eventModel.logo);
                mEventImageViews.get(i).setVisibility(VISIBLE);
            }
        }
        // The minute is followed by an apostrophe, for example 67 becomes "67'".
        mTimeView.setText(model.minute + "'");
        mTitleView.setText(model.team_name);
    }
}
