/*
 * Builds one row per match statistic comparing a home value with an away value, each row showing
 * both numbers, the statistic's name and a set of progress bars. The public setupView clears the
 * layout and adds a row for each non-null item whose values are not both zero. The private
 * overload inflates and appends each row, and initView fills it. Both constructors take
 * attributes, so the view can be created only with an AttributeSet, as when it is inflated from
 * XML.
 */
package com.quaderel.news.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaderel.news.entity.model.overview.OverviewStatisticItemModel;
import com.quaderel.news.news.R;
import com.quaderel.news.view.LocaleTextView;

import java.util.List;

public class TwitterPKStatisticsView extends LinearLayout {
    /**
     * Context used to inflate each statistic row.
     */
    private final Context mContext;

    public TwitterPKStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mContext = context;
    }

    public TwitterPKStatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public void setupView(List<OverviewStatisticItemModel> data) {
        // A null or empty list returns without clearing, so earlier rows remain. Rows are removed
        // only when new data arrives.
        if (data != null && data.size() > 0) {
            removeAllViews();
            int size = data.size();
            for (int i = 0; i < size; i++) {
                OverviewStatisticItemModel model = data.get(i);
                // Skipping items whose two values are both zero avoids rows whose bars would all
                // get a max of zero.
                if (model != null && (model.getAway_team_value() != 0 || model.getHome_team_value() != 0)) {
                    setupView(data.get(i));
                }
            }
        }
    }

    private void setupView(OverviewStatisticItemModel data) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        View rootView = View.inflate(mContext, R.layout.twitter_item_match_statistics, null);
        initView(rootView, data);
        rootView.setLayoutParams(lp);
        addView(rootView);
    }

    private void initView(View rootView, OverviewStatisticItemModel model) {
        int homeValue = model.getHome_team_value();
        int awayValue = model.getAway_team_value();
        // The sum is the max of all four bars, so each bar shows a share of the combined value.
        int totalValue = homeValue + awayValue;
        LocaleTextView leftScore = rootView.findViewById(R.id.left_score);
        TextView middleTitle = rootView.findViewById(R.id.middle_title);
        LocaleTextView rightScore = rootView.findViewById(R.id.right_score);
        ProgressBar progressBarLeft = rootView.findViewById(R.id.progress_bar_left);
        ProgressBar progressBarLeftFail = rootView.findViewById(R.id.progress_bar_left_fail);
        ProgressBar progressBarRight = rootView.findViewById(R.id.progress_bar_right);
        ProgressBar progressBarRightFail = rootView.findViewById(R.id.progress_bar_right_fail);

        leftScore.setText(homeValue + "");
        rightScore.setText(awayValue + "");
        middleTitle.setText(model.name);

        progressBarLeftFail.setMax(totalValue);
        progressBarLeft.setMax(totalValue);
        progressBarRight.setMax(totalValue);
        progressBarRightFail.setMax(totalValue);

        // The leading side shows its normal bar and the other side shows its fail bar, with the
        // other two set to GONE. A tie shows both normal bars.
        if (homeValue > awayValue) {
            progressBarLeftFail.setVisibility(GONE);
            progressBarRight.setVisibility(GONE);
            progressBarLeft.setVisibility(VISIBLE);
            progressBarRightFail.setVisibility(VISIBLE);
            // totalValue - homeValue equals awayValue. For home 7 and away 3, the total is 10 and
            // both visible bars get progress 3 of 10.
            progressBarLeft.setProgress(totalValue - homeValue);
            progressBarRightFail.setProgress(awayValue);
        } else if (homeValue < awayValue) {
            progressBarLeftFail.setVisibility(VISIBLE);
            progressBarRight.setVisibility(VISIBLE);
            progressBarLeft.setVisibility(GONE);
            progressBarRightFail.setVisibility(GONE);
            // For home 2 and away 6, the total is 8 and both visible bars get progress 6 of 8.
            progressBarLeftFail.setProgress(totalValue - homeValue);
            progressBarRight.setProgress(awayValue);
        } else {
            progressBarLeft.setVisibility(VISIBLE);
            progressBarRight.setVisibility(VISIBLE);
            progressBarLeftFail.setVisibility(GONE);
            progressBarRightFail.setVisibility(GONE);
            // For a 5-5 tie, each normal bar shows 5 of 10.
            progressBarLeft.setProgress(homeValue);
            progressBarRight.setProgress(awayValue);
        }
    }

}
