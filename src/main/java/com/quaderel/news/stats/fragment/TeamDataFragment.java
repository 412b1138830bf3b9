/*
 * Shows a team's data page: a season selector, a block of team traits, a league table, a player
 * grid and a statistics table. onCreate reads the team id from the arguments and keeps a weak
 * reference to the host activity, which later serves as the Context for inflating rows and
 * converting dp. Once the view exists, request() asks the presenter for the team's schedule, and
 * results come back through the TeamDataView methods (setSeasonList, setCharacters, setScore,
 * setPerson, setStatistics, showEmptyView, onEmpty). The prev and next buttons and the season
 * wheel all change mCurrentSeasonPosition, and then load standings from the chosen season's url.
 * The season list and the current position are shared by getUrl, updateSeasonView, the click
 * handlers and SeasonWheelAdapter.
 */
package com.quaderel.news.stats.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;

import app.presenter.TeamStatisticsPresenter;
import app.route.TeamRoute;
import app.stats.view.TeamDataView;
import app.stats.view.TeamSchedulePresenter;

import com.quaderel.news.entity.TeamScheduleModel;
import com.quaderel.news.mvp.base.fragment.MvpFragment;
import com.quaderel.news.stats.R;
import com.quaderel.news.stats.entity.ScoreBoardEntity;
import com.quaderel.news.stats.entity.ScoreTeamEntity;
import com.quaderel.news.stats.entity.TeamDataEntity;
import com.quaderel.news.stats.entity.TeamDataPersonEntity;
import com.quaderel.news.stats.entity.TeamDataSatisticsEntity;
import com.quaderel.news.stats.view.PersonTableView;
import com.quaderel.news.stats.view.StatisticsTableView;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.LocaleTextView;
import com.quaderel.news.view.UnifyImageView;
import com.quaderel.news.view.wheel.adapters.AbstractWheelTextAdapter;
import com.quaderel.news.view.wheel.widget.WheelChooseView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.List;

public class TeamDataFragment extends MvpFragment<TeamDataView, TeamSchedulePresenter> implements TeamDataView, View.OnClickListener {
    EmptyView mEmptyView;
    StatisticsTableView mStatisticsLayout;
    LinearLayout mScoreBoardLayout;
    TextView mScoreTitleTv;
    LinearLayout mPersonLayout;
    TextView mPersonTitle;
    PersonTableView mGrid;
    private LinearLayout mCharacterLayout;
    LinearLayout mFiveMatchesLayout;
    String mTeamId;
    /**
     * Season list from the last setSeasonList call; setSeasonList replaces it, and getUrl,
     * updateSeasonView and SeasonWheelAdapter read it directly.
     */
    private List<TeamScheduleModel.SeasonListModel> mSeasonListModels;
    /**
     * Index into mSeasonListModels of the selected season; -1 means none has been chosen yet, and
     * setSeasonList then picks the season flagged current.
     */
    private int mCurrentSeasonPosition = -1;
    /**
     * Index of the season flagged current, recorded while setSeasonList scans the list.
     */
    private int mDefaultPosition = -1;
    /**
     * Host activity captured in onCreate; get() is used as the Context for inflation, dp
     * conversion, the wheel adapter and team navigation.
     */
    private WeakReference<FragmentActivity> mRef = null;
    private TextView mPrevView;
    private TextView mNextView;
    private TextView mSeasonView;
    private Group mSeasonGroup;
    private WheelChooseView mWheelView;
    private AbstractWheelTextAdapter mWheelViewAdapter;
    private View mShadowView;

    /**
     * Caller must make sure mCurrentSeasonPosition is a valid index; every caller checks the list
     * and the range before calling this.
     */
    private String getUrl() {
        return mSeasonListModels.get(mCurrentSeasonPosition).url;
    }

    /**
     * The id is stored under "team_id", the key that onCreate reads back into mTeamId.
     */
    public static TeamDataFragment newInstance(String teamId) {
        TeamDataFragment fragment = new TeamDataFragment();
        Bundle args = new Bundle();
        args.putString("team_id", teamId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Full reload keyed by team id; it is used for the first load and as the fallback whenever no
     * valid season is selected.
     */
    private void request() {
        getMvpPresenter().showScheduleMessage(mTeamId);
    }

    /**
     * Applies one colour to every text column of a row; the logo is left as is.
     */
    private void setItemTextColor(RankingRowHolder holder, int color) {
        holder.rank.setTextColor(color);
        holder.team.setTextColor(color);
        holder.played.setTextColor(color);
        holder.won.setTextColor(color);
        holder.drawn.setTextColor(color);
        holder.lost.setTextColor(color);
        holder.goalsConceded.setTextColor(color);
        holder.points.setTextColor(color);
    }

    /**
     * The selector is shown only when the list is non-empty and the position is in range;
     * otherwise the whole group is hidden. Prev is disabled at the last index and next at index 0.
     * Example: with 3 seasons at position 2, prev is greyed and next is live; with a single season
     * both are greyed.
     */
    private void updateSeasonView() {
        boolean isVisible = mSeasonListModels != null && !mSeasonListModels.isEmpty() && mCurrentSeasonPosition != -1 && mSeasonListModels.size() > mCurrentSeasonPosition;
        if (isVisible) {
            mSeasonGroup.setVisibility(View.VISIBLE);
            if (mCurrentSeasonPosition == mSeasonListModels.size() - 1) {
                mPrevView.setTextColor(getResources().getColor(R.color.news_match_score));
                mPrevView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_arrow_left_disable, 0, 0, 0);
                mPrevView.setClickable(false);
            } else {
                mPrevView.setTextColor(getResources().getColor(R.color.news_match_team_name));
                mPrevView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_arrow_left_normal, 0, 0, 0);
                mPrevView.setClickable(true);
            }
            if (mCurrentSeasonPosition == 0) {
                mNextView.setTextColor(getResources().getColor(R.color.news_match_score));
                mNextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_right_disable, 0);
                mNextView.setClickable(false);
            } else {
                mNextView.setTextColor(getResources().getColor(R.color.news_match_team_name));
                mNextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_right_normal, 0);
                mNextView.setClickable(true);
            }
            mSeasonView.setText(mSeasonListModels.get(mCurrentSeasonPosition).name);
        } else {
            mSeasonGroup.setVisibility(View.GONE);
        }
    }


    /**
     * Fades the dimming overlay between 0 and 0.5 alpha over 200 ms. Fading in resets alpha to 0
     * first and clears the animator's listener, so a hide listener left by an earlier fade-out
     * cannot hide the overlay when the new animation ends.
     */
    private void updateWheelShadow(boolean visible) {
        if (visible) {
            mShadowView.setVisibility(View.VISIBLE);
            mShadowView.clearAnimation();
            mShadowView.setAlpha(0f);
            mShadowView.animate().alpha(0.5f).setDuration(200).setListener(null);
        } else {
            mShadowView.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The fade may finish after the fragment is detached; the views are then left
                    // alone.
                    if (isDetached()) {
                        return;
                    }
                    mShadowView.clearAnimation();
                    mShadowView.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_data;
    }

    @Override
    public void initView(View rootView) {
        mEmptyView = (EmptyView) rootView.findViewById(R.id.view_list_empty_layout);
        mStatisticsLayout = (StatisticsTableView) rootView.findViewById(R.id.statistics_layout);
        mScoreBoardLayout = (LinearLayout) rootView.findViewById(R.id.score_board_layout);
        mScoreTitleTv = (TextView) rootView.findViewById(R.id.score_title);
        mPersonLayout = (LinearLayout) rootView.findViewById(R.id.person_layout);
        mPersonTitle = (TextView) rootView.findViewById(R.id.person_title);
        mGrid = (PersonTableView) rootView.findViewById(R.id.gridview);
        mCharacterLayout = (LinearLayout) rootView.findViewById(R.id.character_layout);
        mPrevView = rootView.findViewById(R.id.prev);
        mNextView = rootView.findViewById(R.id.next);
        mSeasonView = rootView.findViewById(R.id.session);
        mSeasonGroup = rootView.findViewById(R.id.group);
        mWheelView = rootView.findViewById(R.id.wheel_layout);
        mShadowView = rootView.findViewById(R.id.shadow);
    }

    /**
     * Routes clicks by view id. Each early return calls trackViewOnClick itself, so every path
     * reports the click exactly once.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.session) {
            // Without any seasons, the wheel has nothing to show and is not opened.
            if (mSeasonListModels == null || mSeasonListModels.isEmpty()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // The adapter is built lazily, and it is rebuilt after setSeasonList sets it to null,
            // so the wheel always reflects the latest list.
            if (mWheelViewAdapter == null) {
                mWheelViewAdapter = new SeasonWheelAdapter(mRef.get(), R.layout.item_location_wheel);
                mWheelView.setAdapter(mWheelViewAdapter);
            }
            // Opens the wheel at the current selection.
            mWheelView.setCurrentItem(mCurrentSeasonPosition);
            mWheelView.setVisibility(View.VISIBLE);
            updateWheelShadow(true);
        } else if (id == R.id.prev) {
            // Prev moves to the next higher index, so it is blocked at the last index, with no
            // selection or with no list. Example: with 3 seasons at position 1, it moves to 2.
            if (mCurrentSeasonPosition < 0 || mSeasonListModels == null || mSeasonListModels.isEmpty() || mCurrentSeasonPosition >= mSeasonListModels.size() - 1) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            mCurrentSeasonPosition++;
            updateSeasonView();
            // Loads standings for the newly selected season's url; if the position is not valid,
            // the whole page is requested again.
            if (mCurrentSeasonPosition != -1 && mSeasonListModels != null && mSeasonListModels.size() > mCurrentSeasonPosition) {
                getMvpPresenter().showStandingsMessage(getUrl());
            } else {
                request();
            }
        } else if (id == R.id.next) {
            // Next moves to a lower index, so position 0 or -1 cannot go further; the next two
            // checks also require a list that still contains the position. Example: position 2 of
            // 3 becomes 1.
            if (mCurrentSeasonPosition <= 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (mSeasonListModels == null || mSeasonListModels.isEmpty()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (mSeasonListModels.size() <= mCurrentSeasonPosition) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            mCurrentSeasonPosition--;
            updateSeasonView();
            if (mCurrentSeasonPosition != -1 && mSeasonListModels != null && mSeasonListModels.size() > mCurrentSeasonPosition) {
                getMvpPresenter().showStandingsMessage(getUrl());
            } else {
                request();
            }
        } else if (id == R.id.shadow) {
            mWheelView.setVisibility(View.GONE);
            updateWheelShadow(false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public String getPageName() {
        return "TeamStats";
    }

    /**
     * mTeamId must be set here, before onViewCreated calls request(), which passes it to the
     * presenter.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRef = new WeakReference<>(getActivity());
        Bundle args = getArguments();
        if (args != null) {
            mTeamId = args.getString("team_id");
        }
    }

    @Override
    public void onEmpty() {
        mEmptyView.onEmpty();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the first load as soon as the view hierarchy exists.
        request();
    }

    /**
     * Rebuilds the traits block from scratch on each call. It returns false and hides the block
     * when there is no model or no categories. Otherwise it adds a 12dp title, then for each
     * category that has items a 14dp heading with 10dp padding above and below, followed by one
     * inflated row per item.
     */
    @Override
    public boolean setCharacters(TeamDataEntity.CharacterInfoModel characterInfoModel) {
        mCharacterLayout.removeAllViews();
        if (characterInfoModel == null || characterInfoModel.categories == null || characterInfoModel.categories.isEmpty()) {
            mCharacterLayout.setVisibility(View.GONE);
            return false;
        }
        mCharacterLayout.setVisibility(View.VISIBLE);
        // title
        TextView tv1 = new TextView(mRef.get());
        tv1.setTextColor(
                getResources().getColor(R.color.news_match_team_name));
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        tv1.setText(
                characterInfoModel.title);
        mCharacterLayout.addView(tv1);

        for (TeamDataEntity.CategoriesModel categoriesModel : characterInfoModel.categories) {
            // Null categories and categories without items are skipped, so they get no heading.
            if (categoriesModel == null) {
                continue;
            }
            if (categoriesModel.datas == null || categoriesModel.datas.isEmpty()) {
                continue;
            }
            TextView tv = new TextView(mRef.get());
            tv.setTextColor(
                    getResources().getColor(R.color.news_match_team_name));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            tv.setText(
                    categoriesModel.title);
            tv.setPadding(
                    0,
                    AppUtils.dpToPx(mRef.get(), 10f),
                    0,
                    AppUtils.dpToPx(mRef.get(), 10f)
            );
            mCharacterLayout.addView(tv);
            for (TeamDataEntity.DatasModel datasModel : categoriesModel.datas) {
                View v = LayoutInflater.from(mRef.get())
                        .inflate(R.layout.item_team_data_character, mCharacterLayout, false);
                ((UnifyImageView) v.findViewById(R.id.icon)).setImageURI(datasModel.logo);
                ((TextView) v.findViewById(R.id.text)).setText(datasModel.title);
                TextView label = v.findViewById(R.id.label);
                // The label is hidden when there is no level; its text is still set, even when
                // empty.
                if (TextUtils.isEmpty(datasModel.level)) {
                    label.setVisibility(View.GONE);
                }
                label.setText(datasModel.level);
                // The colour string goes through Color.parseColor, which accepts forms such as
                // #RRGGBB or #AARRGGBB. A value it cannot parse throws, the error is printed, and
                // the label keeps its default background.
                if (!TextUtils.isEmpty(datasModel.color)) {
                    try {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(Color.parseColor(datasModel.color));
                        gradientDrawable.setCornerRadius(AppUtils.dpToPx(mRef.get(), 2f));
                        label.setBackground(gradientDrawable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mCharacterLayout.addView(v);
            }
        }
        return true;
    }

    /**
     * Registers this fragment as the click handler for the selector, the wheel and the overlay,
     * and handles the wheel's own cancel and confirm events.
     */
    @Override
    public void setListener() {
        mPrevView.setOnClickListener(this);
        mNextView.setOnClickListener(this);
        mSeasonView.setOnClickListener(this);
        mWheelView.setOnClickListener(this);
        mShadowView.setOnClickListener(this);
        mWheelView.setWheelChooseViewListener(new WheelChooseView.WheelChooseViewListener() {
            @Override
            public void onCancel() {
                // Cancel fades the overlay out, and once that finishes, updateWheelShadow(false)
                // runs a second fade to 0 and sets it GONE.
                if (isDetached()) {
                    return;
                }
                mShadowView.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (isDetached()) {
                            return;
                        }
                        updateWheelShadow(false);
                    }
                });
            }

            @Override
            public void onConfirm(int position) {
                if (isDetached()) {
                    return;
                }
                updateWheelShadow(false);
                if (mCurrentSeasonPosition == position) {
                    return;
                }
                mCurrentSeasonPosition = position;
                updateSeasonView();
                if (mCurrentSeasonPosition != -1 && mSeasonListModels != null && mSeasonListModels.size() > mCurrentSeasonPosition) {
                    getMvpPresenter().showStandingsMessage(getUrl());
                } else {
                    request();
                }
            }
        });
    }

    @Override
    public boolean setPerson(List<TeamDataPersonEntity> persons) {
        if (persons == null || persons.size() == 0) {
            mPersonLayout.setVisibility(View.GONE);
            return false;
        }
        mPersonLayout.setVisibility(View.VISIBLE);
        mGrid.removeAllViews();
        mGrid.setupView(persons);
        return true;
    }

    @Override
    public boolean setScore(ScoreBoardEntity scoreBoardEntity) {
        if (scoreBoardEntity == null || scoreBoardEntity.teams == null || scoreBoardEntity.teams.size() == 0) {
            mScoreBoardLayout.setVisibility(View.GONE);
            return false;
        }
        mScoreBoardLayout.setVisibility(View.VISIBLE);
        mScoreBoardLayout.removeAllViews();
        mScoreTitleTv.setText(scoreBoardEntity.name);
        View v = LayoutInflater.from(mRef.get()).inflate(R.layout.teamdata_ranking_item_layout, null);
        // Passing true for the header widens its team column by 20dp; the header's logo is hidden.
        TeamDataFragment.RankingRowHolder headerHolder = new TeamDataFragment.RankingRowHolder(v, true);
        String[] titles = getResources().getStringArray(R.array.data_params_title);
        headerHolder.team.setText(titles[0]);
        headerHolder.played.setText(titles[1]);
        headerHolder.won.setText(titles[2]);
        headerHolder.drawn.setText(titles[3]);
        headerHolder.lost.setText(titles[4]);
        headerHolder.goalsConceded.setText(titles[5]);
        headerHolder.points.setText(titles[6]);
        headerHolder.logo.setVisibility(View.GONE);
        mScoreBoardLayout.addView(v);

        for (ScoreTeamEntity teamEntity : scoreBoardEntity.teams) {
            View view = LayoutInflater.from(mRef.get()).inflate(R.layout.teamdata_ranking_item_layout, null);
            TeamDataFragment.RankingRowHolder holder = new TeamDataFragment.RankingRowHolder(view, false);
            holder.rank.setText(teamEntity.rank);
            holder.logo.setImageURI(teamEntity.team_logo);
            holder.logo.setVisibility(View.VISIBLE);
            holder.team.setText(teamEntity.club_name);
            holder.played.setText(teamEntity.matches_total);
            holder.won.setText(teamEntity.matches_won);
            holder.drawn.setText(teamEntity.matches_draw);
            holder.lost.setText(teamEntity.matches_lost);
            // Goals are shown as for/against, e.g. 25 scored and 12 conceded gives "25/12".
            holder.goalsConceded.setText(teamEntity.goals_pro + "/" + teamEntity.goals_against);
            holder.points.setText(teamEntity.points);
            // The row of the team this page belongs to is drawn green, and every other row in the
            // normal text colour. The equals call is made on mTeamId, so a null team_id in a row
            // just compares false.
            setItemTextColor(holder, mTeamId.equals(teamEntity.team_id) ? Color.parseColor("#ff16b13a") : getResources().getColor(R.color.comments_text));
            mScoreBoardLayout.addView(view);
            // Tapping a team name opens that team's page; if TeamRoute returns no intent, nothing
            // happens.
            holder.team.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Intent intent = new TeamRoute.TeamBuilder().setTeamId(teamEntity.team_id).build().createIntent(mRef.get());
                    if (intent != null) {
                        startActivity(intent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        return true;
    }

    /**
     * Picks the selected index before replacing the list, because the name match reads the old
     * list through mSeasonListModels. On first load, position -1 takes the first season flagged
     * current. On a later load, the old selection is found by name and moved to its new index,
     * e.g. old [A,B,C] at 1 (B) and new [X,A,B,C] gives 2. If nothing matches, the position is
     * unchanged, and updateSeasonView hides the selector when the position is out of range.
     */
    @Override
    public void setSeasonList(List<TeamScheduleModel.SeasonListModel> seasonList) {
        if (isDetached()) {
            return;
        }
        if (seasonList != null) {
            for (int i = 0, size = seasonList.size(); i < size; i++) {
                TeamScheduleModel.SeasonListModel seasonListModel = seasonList.get(i);
                if (mCurrentSeasonPosition == -1 && seasonListModel.current) {
                    mDefaultPosition = i;
                    mCurrentSeasonPosition = i;
                    break;
                }
                if (mSeasonListModels != null && !mSeasonListModels.isEmpty() && mCurrentSeasonPosition >= 0 && mCurrentSeasonPosition < mSeasonListModels.size() &&
                        (!TextUtils.isEmpty(seasonListModel.name) && seasonListModel.name.equals(mSeasonListModels.get(mCurrentSeasonPosition).name))) {
                    if (seasonListModel.current) {
                        mDefaultPosition = i;
                    }
                    mCurrentSeasonPosition = i;
                    break;
                }
            }
            // Dropping the adapter makes the next wheel open rebuild it for the new list.
            mWheelViewAdapter = null;
            mSeasonListModels = seasonList;
            updateSeasonView();
        }
    }

    @Override
    public boolean setStatistics(TeamDataSatisticsEntity statistics) {
        if (statistics == null) {
            mStatisticsLayout.setVisibility(View.GONE);
            return false;
        }
        mStatisticsLayout.setVisibility(View.VISIBLE);
        mStatisticsLayout.removeAllViews();
        return mStatisticsLayout.setData(statistics);
    }

    @Override
    public void showEmptyView(boolean show) {
        mEmptyView.show(show);
    }

    @Override
    public TeamSchedulePresenter createMvpPresenter() {
        return new TeamStatisticsPresenter(getRequestTag());
    }

    /**
     * Holds one row's views and sizes its columns. It is an inner class because it reads mRef from
     * the fragment. The usable width is the screen width minus 20dp, split into twelfths: rank,
     * played, won, drawn, lost and points get 1 each, goals get 2 and the team gets 4. Example:
     * 1080px screen, 20dp = 60px, width 1020, so the columns are 85, 170 and 340 px, with integer
     * division rounding down.
     */
    public class RankingRowHolder {
        public LocaleTextView rank;
        public UnifyImageView logo;
        public TextView team;
        public LocaleTextView played;
        public LocaleTextView won;
        public LocaleTextView drawn;
        public LocaleTextView lost;
        public LocaleTextView goalsConceded;
        public LocaleTextView points;

        public RankingRowHolder(View convertView, boolean head) {
            rank = (LocaleTextView) convertView.findViewById(R.id.standings_item_number);
            logo = convertView.findViewById(R.id.standings_item_ico);
            team = (TextView) convertView.findViewById(R.id.standings_item_team);
            played = (LocaleTextView) convertView.findViewById(R.id.standings_item_round);
            won = (LocaleTextView) convertView.findViewById(R.id.standings_item_win);
            drawn = (LocaleTextView) convertView.findViewById(R.id.standings_item_draw);
            lost = (LocaleTextView) convertView.findViewById(R.id.standings_item_lose);
            goalsConceded = (LocaleTextView) convertView.findViewById(R.id.standings_item_goal_conceded);
            points = (LocaleTextView) convertView.findViewById(R.id.standings_item_point);

            int dp20 = AppUtils.dpToPx(mRef.get(), 20f);

            int width = AppUtils.getScreenWidth(mRef.get()) - dp20;
            int width1_12 = width / 12;
            int width2_12 = width * 2 / 12;
            int width4_12 = width * 4 / 12;
            rank.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            width1_12,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    )
            );
            played.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            width1_12,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    )
            );
            team.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            head ? width4_12 + dp20 : width4_12,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    )
            );

            won.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            width1_12,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    )
            );

            drawn.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            width1_12,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    )
            );

            lost.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            width1_12,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    )
            );
            goalsConceded.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            width2_12,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    )
            );
            points.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            width1_12,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    )
            );
        }
    }

    /**
     * Wheel adapter that reads mSeasonListModels live, so it always shows the list the fragment
     * currently holds.
     */
    public class SeasonWheelAdapter extends AbstractWheelTextAdapter {

        public SeasonWheelAdapter(Context context, int itemResource) {
            super(context, itemResource);
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            TextView v = new TextView(context);
            v.setTextColor(getResources().getColor(R.color.line_up_black));
            v.setGravity(Gravity.CENTER);
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(mRef.get(), 40f)));
            v.setText(getItemText(index));
            return v;
        }

        @Override
        public CharSequence getItemText(int index) {
            // The index must lie within the current list; getItemsCount gives the bound, and it is
            // 0 when the list is null.
            return mSeasonListModels.get(index).name;
        }

        @Override
        public int getItemsCount() {
            return mSeasonListModels == null ? 0 : mSeasonListModels.size();
        }
    }
}
