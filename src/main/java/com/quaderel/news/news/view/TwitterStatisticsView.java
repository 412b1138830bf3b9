/*
 * Shows a match statistics panel: the home and away team names and logos above a
 * TwitterPKStatisticsView holding one comparison row per statistic. init inflates the panel into
 * this view. setData fills the team header and forwards the list to that child view.
 */
package com.quaderel.news.news.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderel.news.entity.model.overview.OverviewStatisticItemModel;
import com.quaderel.news.entity.model.preview.TeamModel;
import com.quaderel.news.news.R;
import com.quaderel.news.view.UnifyImageView;

import java.util.List;

public class TwitterStatisticsView extends LinearLayout {

    public TwitterStatisticsView(Context context) {
        super(context);
        init(context);
    }

    public TwitterStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.twitter_view_overview_stat, this, true);
    }

    public void setData(List<OverviewStatisticItemModel> statisticList, TeamModel teams) {
        // Null or empty statistics return at once, leaving the header and rows unchanged even when
        // teams is given.
        if (statisticList == null || statisticList.size() == 0) {
            return;
        }

        TextView tvNameA = findViewById(R.id.tv_stat_name_a);
        TextView tvNameB = findViewById(R.id.tv_stat_name_b);
        UnifyImageView ivLogoA = findViewById(R.id.iv_stat_logo_a);
        UnifyImageView ivLogoB = findViewById(R.id.iv_stat_logo_b);
        TwitterPKStatisticsView statisticsLayout = findViewById(R.id.statistics_layout);
        // Each side is filled only when present. An empty name keeps the text already in the view,
        // while the logo is set either way.
        if (teams != null) {
            if (teams.home != null) {
                String teamAName = teams.home.getName();
                if (!TextUtils.isEmpty(teamAName)) {
                    tvNameA.setText(teamAName);
                }
                ivLogoA.setImageURI(teams.home.logo);
            }

            if (teams.away != null) {
                String teamBName = teams.away.getName();
                if (!TextUtils.isEmpty(teamBName)) {
                    tvNameB.setText(teamBName);
                }
                ivLogoB.setImageURI(teams.away.logo);
            }
        }
        // The child clears its old rows before adding new ones, and it skips statistics whose two
        // values are both zero.
        statisticsLayout.setupView(statisticList);
    }
}
