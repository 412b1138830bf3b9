/*
 * Shows one match: onCreate resolves a match id, first from the match_id extra set by getIntent
 * and otherwise from the parsed match_detail route, then attaches the presenter and asks it for
 * the detail. The presenter answers through the MatchDetailView callbacks, which fill the header
 * from a MatchModel and build a pager plus a row of clickable labels from the detail's tab list.
 * The presenter is attached in onCreate and detached in onDestroy before the activity is torn
 * down.
 */
package com.quaderel.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.alnodor.news.core.model.MatchModel;
import com.quaderel.news.entity.MatchEntity;
import com.quaderel.news.match.R;
import com.quaderel.news.match.adapter.TabsPagerAdapter;
import com.quaderel.news.model.MatchDetailModel;
import com.quaderel.news.model.TabsModel;
import com.quaderel.news.model.db.TabsDbModel;

import java.util.ArrayList;
import java.util.List;

import app.contract.MatchDetailView;
import app.match2.MatchDetailPresenter;
import app.route.MatchDetail;

/**
 * The match page: the two teams with the score and status, and the match's tabs (overview,
 * lineups, odds, preview, text live, chat) as the detail lists them. Opened with getIntent from a
 * match row, or by the app's own "match_detail" link.
 */
public class TournamentDetailActivity extends AppCompatActivity implements MatchDetailView {

    private static final String TAG = "TournamentDetailActivity";
    private static final String EXTRA_MATCH_ID = "match_id";

    private final MatchDetailPresenter mPresenter = new MatchDetailPresenter(TAG);
    private long mMatchId;
    private TextView mTeams;
    private TextView mScore;
    private TextView mStatus;
    private LinearLayout mTabStrip;
    private ViewPager mPager;

    /** The other pages ask the host to show page {@code index}. */
    public static class PageSelectEvent {
        public final int index;

        public PageSelectEvent(int index) {
            this.index = index;
        }
    }

    /** Whether the header has finished collapsing (pages then stop nested scrolling). */
    public static class FlingEvent {
        public final boolean flingDone;

        public FlingEvent(boolean flingDone) {
            this.flingDone = flingDone;
        }
    }

    /** A video page tells the host what it plays. */
    public static class VideoInfoEvent {
        public final String title;
        public final String url;
        public final String img;

        public VideoInfoEvent(String title, String url, String img) {
            this.title = title;
            this.url = url;
            this.img = img;
        }
    }

    /** A page asks the host to turn to this screen orientation. */
    public static class OrientationEvent {
        public final int orientation;

        public OrientationEvent(int orientation) {
            this.orientation = orientation;
        }
    }

    /**
     * Only the match id travels in the intent; everything else is loaded again by the presenter.
     */
    public static Intent getIntent(Context context, MatchEntity entity) {
        Intent intent = new Intent(context, TournamentDetailActivity.class);
        intent.putExtra(EXTRA_MATCH_ID, entity.getMatch_id());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tournament_detail);
        mTeams = findViewById(R.id.match_detail_teams);
        mScore = findViewById(R.id.match_detail_score);
        mStatus = findViewById(R.id.match_detail_status);
        mTabStrip = findViewById(R.id.match_detail_tabs);
        mPager = findViewById(R.id.match_detail_pager);

        // 0 doubles as "no id": getLongExtra returns it when the extra is missing.
        mMatchId = getIntent().getLongExtra(EXTRA_MATCH_ID, 0);
        if (mMatchId == 0) {
            MatchDetail route = new MatchDetail.MatchDetailBuilder().build().parseIntent6(getIntent());
            // isDigitsOnly is true for an empty string, so the emptiness check comes first; an id
            // of "123" becomes 123, while "abc" leaves the id at 0.
            if (route != null && !TextUtils.isEmpty(route.id) && TextUtils.isDigitsOnly(route.id)) {
                mMatchId = Long.parseLong(route.id);
            }
        }
        mPresenter.attachView(this);
        mPresenter.loadMatchDetail(this, 0, mMatchId);
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, mirroring the attach in onCreate.
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onResponseMatchData(MatchModel response, boolean isProgram) {
        // A null model leaves the header as it was.
        if (response != null) {
            showMatch(response);
        }
    }

    @Override
    public void onErrorMatchDetail() {
        mStatus.setText(R.string.match_tab_error);
    }

    @Override
    public void onResponseMatchDetail(MatchDetailModel match) {
        if (match == null) {
            onErrorMatchDetail();
            return;
        }
        // matchSample wins over sample; when both are null the header keeps its text but the tabs
        // are still built.
        MatchModel sample = match.matchSample != null ? match.matchSample : match.sample;
        if (sample != null) {
            showMatch(sample);
        }
        List<TabsDbModel> tabs = new ArrayList<>();
        if (match.getTabs() != null && match.getTabs().getList() != null) {
            for (TabsModel model : match.getTabs().getList()) {
                TabsDbModel tab = new TabsDbModel();
                // The tab's index is its position in the built list, so labels map 0, 1, 2 and on
                // to pager pages in the order the server sent them.
                tab.index = tabs.size();
                tab.label = model.getTitle();
                tab.template = model.getTemplate();
                tab.url = model.getUrl();
                tabs.add(tab);
            }
        }
        // Called even with no tabs, which leaves an empty pager and an empty label row.
        setupTabs(tabs, sample);
    }

    private void showMatch(MatchModel match) {
        mTeams.setText(match.team_A_name + " - " + match.team_B_name);
        // A fixture has no score yet, so it shows "-"; otherwise, for example, fs_A 2 and fs_B 1
        // read "2 : 1".
        mScore.setText("Fixture".equals(match.status) ? "-" : match.fs_A + " : " + match.fs_B);
        // A match in play shows its minute, for example 67 as 67'; any other status string is
        // shown as it is.
        mStatus.setText("Playing".equals(match.status) ? match.minute + "'" : match.status);
    }

    private void setupTabs(final List<TabsDbModel> tabs, MatchModel sample) {
        // Status and start time go to the adapter as null when no sample came with the detail.
        mPager.setAdapter(new TabsPagerAdapter(this, getSupportFragmentManager(), tabs, mMatchId,
                sample == null ? null : sample.status, sample == null ? null : sample.start_play));
        // Cleared first so a later detail response rebuilds the labels instead of appending a
        // second set.
        mTabStrip.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            // Copied into a final so each label's listener turns to its own page.
            final int index = i;
            TextView label = new TextView(this);
            label.setText(tabs.get(i).label);
            // Padding is in raw pixels, not dp.
            label.setPadding(24, 16, 24, 16);
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(index);
                }
            });
            mTabStrip.addView(label);
        }
    }

    @Override
    public void showMessageToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessageToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
