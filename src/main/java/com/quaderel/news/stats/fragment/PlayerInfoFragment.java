/*
 * Fills a player profile screen with data pushed by its presenter: basic facts and a contract
 * countdown, trait categories, a market value chart, trophies, transfers, injuries, and club and
 * national career rows. onCreate reads the person id from the arguments and onViewCreated hands it
 * to the presenter from createMvpPresenter. The presenter then calls the view-interface setters,
 * each of which clears and rebuilds its own container, or hides it on null or empty input. The
 * market value chart is drawn only after each team logo it needs has loaded or failed, tracked in
 * a map shared between setHistoryMarketValues and buildTeamIconMap. Trophies are kept in two
 * groupings, the one received and a by-season one derived from it, and the sort buttons wired in
 * setListener switch between them.
 */
package com.quaderel.news.stats.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.model.HonorInfoListModel;
import com.quaderel.news.model.HonorInfoModel;
import com.quaderel.news.model.InjuryInfoModel;
import com.quaderel.news.model.TransferInfoModel;
import com.quaderel.news.mvp.base.fragment.MvpFragment;
import com.quaderel.news.stats.R;
import com.quaderel.news.stats.adapter.TrophyAdapter;
import com.quaderel.news.stats.entity.PlayerCareerModel;
import com.quaderel.news.stats.entity.PlayerHistoryMarketValuesModel;
import com.quaderel.news.stats.entity.PlayerInfoModel;
import com.quaderel.news.stats.entity.TeamDataEntity;
import com.quaderel.news.stats.view.CollapseView;
import com.quaderel.news.stats.view.playermarketview.MyCustomView;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.LocaleTextView;
import com.quaderel.news.view.UnifyImageView;
import com.quaderel.news.view.playermarketview.AxisInfo;
import com.quaderel.news.view.playermarketview.PlayerMarketValueView;
import com.quaderel.news.view.playermarketview.PointInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.intent.SchemeHelper;

import app.stats.view.PlayerProfileView;
import app.stats.view.PlayerProfilePresenter;

import app.presenter.PlayerDetailPresenter;

import app.route.TeamRoute;

import image.ImageLoader2;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves as both the MVP view and its hosting fragment; the presenter instance comes from
 * createMvpPresenter.
 */
public class PlayerInfoFragment extends MvpFragment<PlayerProfileView, PlayerProfilePresenter> implements PlayerProfileView {
    /**
     * Views bound in initView; the setters dereference them without null checks, so initView must
     * run before the presenter delivers data.
     */
    TextView mHeightTv;
    TextView mAgeTv;
    TextView mFootTv;
    TextView mPotisionTv;
    TextView mMoneyTv;
    TextView mNumberTv;
    LinearLayout mInjuryLayout;
    LinearLayout mTransferLayout;
    LinearLayout mTrophyLayout;
    LinearLayout mCareerLayout;
    LinearLayout mNationCareerLayout;
    EmptyView mEmptyView;
    FrameLayout mHistoryMarketChartLayout;
    TextView mHistoryMarketTitle;

    /**
     * Scrolled back to a section's title whenever that section collapses, so the user is not left
     * below the shortened content.
     */
    private NestedScrollView mNestedScrollView;
    private View mRecordTitleView;
    private View mInjuryTitleView;
    /**
     * Read from the "person_id" argument in onCreate and passed to the presenter in onViewCreated;
     * it stays null when no arguments were set.
     */
    private String personId;
    /**
     * Created from the activity in onCreate and reused for every row that the section builders
     * inflate.
     */
    private LayoutInflater layoutInflater;
    /**
     * Column widths in pixels, derived from the screen width in onCreate: the label column takes
     * half the width and each of the three stat columns one sixth.
     */
    int mTypeWidth;
    int mGoalWidth;
    /**
     * Per-section state that each collapse control reads through isExpanded; it starts true, the
     * value under which setExpanded shows only the first rows, and each section has its own flag
     * so toggling one leaves the others alone.
     */
    private boolean mIsTransferCollapse = true;
    private boolean mIsInjuryCollapse = true;
    private boolean mIsCareerCollapse = true;
    private boolean mIsNationCareerCollapse = true;
    private LinearLayout mCharacterLayout;
    TextView mContractExpiration;
    TextView mCountdownYear;
    TextView mCountdownMonth;
    TextView mCountdownDay;
    LinearLayout mCountdownLayout;
    TextView mCharacterTitle;
    TextView mTrophySortByGameTv;
    LinearLayout mTrophySortByGameLayout;
    LinearLayout mSortByTimeLayout;
    TextView mTrophySortByTimeTv;
    ImageView mTrophySortByGameIv;
    ImageView mTrophySortByTimeIv;
    LinearLayout mTrophyTitle;
    /**
     * Sort keys passed to setTrophyBySort; any value other than SORT_BY_GAME titles the groups by
     * season instead of by competition name.
     */
    private final String SORT_BY_GAME = "game";
    private final String SORT_BY_TIME = "time";
    /**
     * True while the by-competition order is shown; the sort click listeners rebuild the list only
     * when the clicked order differs from this.
     */
    private boolean mTrophyByGameSelected = true;
    /**
     * Season-grouped trophies built by buildListSortByTime, while mTrophyListByGame holds the list
     * exactly as setTrophy received it.
     */
    private List<HonorInfoListModel> mListByTime;
    private List<HonorInfoListModel> mTrophyListByGame;
    /**
     * Maps a logo key to its loaded drawable; a null value marks a logo still loading and a failed
     * load removes its key, so the chart is ready once no null value remains.
     */
    private HashMap<String, Drawable> mTeamIconMap = new HashMap<>();
    /**
     * Chart builder created by setHistoryMarketValues and invoked from the image callbacks started
     * in buildTeamIconMap.
     */
    private TeamIconsReadyListener mDownloadAllReady;

    /**
     * Stores both the id and the type in the arguments bundle; of these, this class reads back
     * only "person_id".
     */
    public static PlayerInfoFragment newInstance(String personId, int type) {
        PlayerInfoFragment fragment = new PlayerInfoFragment();
        Bundle args = new Bundle();
        args.putString("person_id", personId);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_player_info;
    }

    @Override
    public String getPageName() {
        return "PlayerInfo";
    }

    @Override
    public void hideEmpty() {
        mEmptyView.show(false);
    }

    /**
     * Binds every view the setters use; mTrophyTitle is the trophy header row, which is hidden
     * together with the list when there are no trophies.
     */
    @Override
    public void initView(View view) {
        mHeightTv = view.findViewById(R.id.height);
        mAgeTv = view.findViewById(R.id.age);
        mFootTv = view.findViewById(R.id.foot);
        mPotisionTv = view.findViewById(R.id.potision);
        mMoneyTv = view.findViewById(R.id.money);
        mNumberTv = view.findViewById(R.id.number);
        mInjuryLayout = view.findViewById(R.id.injury_layout);
        mTransferLayout = view.findViewById(R.id.transfer_layout);
        mTrophyLayout = view.findViewById(R.id.trophy_layout);
        mCareerLayout = view.findViewById(R.id.career_layout);
        mEmptyView = (EmptyView) view.findViewById(R.id.view_list_empty_layout);
        mNestedScrollView = view.findViewById(R.id.scroll_view);
        mRecordTitleView = view.findViewById(R.id.record_title);
        mInjuryTitleView = view.findViewById(R.id.injury_title);
        mCharacterLayout = view.findViewById(R.id.character_layout);
        mTrophySortByGameTv = view.findViewById(R.id.sort_by_game);
        mTrophySortByTimeTv = view.findViewById(R.id.sort_by_time);
        mTrophySortByGameLayout = view.findViewById(R.id.ll_sort_by_game);
        mSortByTimeLayout = view.findViewById(R.id.ll_sort_by_time);
        mTrophySortByGameIv = view.findViewById(R.id.iv_sort_by_game);
        mTrophySortByTimeIv = view.findViewById(R.id.iv_sort_by_time);

        mNationCareerLayout = view.findViewById(R.id.nation_career_layout);
        mContractExpiration = view.findViewById(R.id.contract_expiration);
        mCountdownYear = view.findViewById(R.id.countdown_year);
        mCountdownMonth = view.findViewById(R.id.countdown_month);
        mCountdownDay = view.findViewById(R.id.countdown_day);
        mCountdownLayout = view.findViewById(R.id.ll_countdown);
        mHistoryMarketChartLayout = view.findViewById(R.id.chart);
        mHistoryMarketTitle = view.findViewById(R.id.chart_title);
        mCharacterTitle = view.findViewById(R.id.character_title);
        mTrophyTitle = view.findViewById(R.id.ll_trophy);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is available here because onCreate runs after the fragment is attached, so
        // the inflater and the screen width can both be taken from it.
        layoutInflater = LayoutInflater.from(getActivity());
        if (getArguments() != null) {
            personId = getArguments().getString("person_id");
        }
        // Example: a 1080 px screen gives mTypeWidth = 1080 * 3 / 6 = 540 and mGoalWidth = 180, so
        // the label column plus three stat columns fill 540 + 3 * 180 = 1080 px.
        int w = AppUtils.getScreenWidth(getActivity());
        mTypeWidth = w * 3 / 6;
        mGoalWidth = w / 6;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes the person id to the presenter only after the views exist, so results delivered
        // to the setters find bound views.
        getMvpPresenter().showErrorMessage(personId);
    }

    /**
     * Draws the market value chart in two stages: it registers each distinct team logo as pending
     * and builds the listener that will draw the chart, then starts the logo loads; the chart view
     * is added only from the load callback that finishes last.
     */
    @Override
    @RequiresApi
    public void setHistoryMarketValues(LinkedHashMap<String, List<PlayerHistoryMarketValuesModel>> modelList) {
        // Null or empty input takes the else branch, which clears the chart layout and hides both
        // the chart and its title.
        if (modelList != null && !modelList.isEmpty()) {
            modelList.forEach((s, list) -> {
                list.forEach(item -> {
                    // Each logo enters the map once, with a null value marking it pending, so a
                    // logo repeated across entries is loaded once and shared.
                    if (!mTeamIconMap.containsKey(item.team_info.logo)) {
                        mTeamIconMap.put(item.team_info.logo, null);
                    }
                });
            });

            // Drops any earlier chart while the icons for this data load.
            mHistoryMarketChartLayout.removeAllViews();

            // Must be assigned before buildTeamIconMap starts loading, because the callbacks reach
            // this listener through the field once they find no pending icon.
            mDownloadAllReady = new TeamIconsReadyListener() {
                private void addPoint(ArrayList<PointInfo> pointInfos, PlayerHistoryMarketValuesModel item) {
                    // Each point uses record_date as both x and label, market_value truncated to
                    // int as its value, and age and team name as extra data, plus the team
                    // drawable, which is null when that logo's load failed and its key was
                    // removed.
                    pointInfos.add(new PointInfo(item.record_date, item.market_value.intValue(), item.record_date, item.age.toString(), item.team_info.name, item.market_value.intValue(), mTeamIconMap.get(item.team_info.logo)));
                }

                // Points are appended in map iteration order and then list order; the map is the
                // LinkedHashMap passed to setHistoryMarketValues, so x positions follow the order
                // in which the data arrived.
                private void addPoints(ArrayList<PointInfo> pointInfos, String s, List<PlayerHistoryMarketValuesModel> list) {
                    list.forEach(x -> addPoint(pointInfos, x));
                }

                @Override
                public void onAllIconsReady(Map<String, List<PlayerHistoryMarketValuesModel>> modelList) {
                    // A detached fragment has no context, so in that case the chart is not built
                    // even though its layout and title were made visible just above.
                    Context context = getContext();
                    if (modelList != null && !modelList.isEmpty()) {
                        mHistoryMarketChartLayout.setVisibility(View.VISIBLE);
                        mHistoryMarketTitle.setVisibility(View.VISIBLE);
                        if (context != null) {
                            PlayerMarketValueView playerMarketValueView = new PlayerMarketValueView(context);
                            ArrayList<PointInfo> pointInfos = new ArrayList<>();
                            modelList.forEach((s, list) -> addPoints(pointInfos, s, list));
                            List<AxisInfo> axisInfos = new ArrayList<>();
                            List<AxisInfo> axisInfos1 = new ArrayList<>();
                            // X-axis labels: point i sits at position i + 1 and is labelled with
                            // the first four characters of its date, so "2021-06-30" gives "2021";
                            // each record_date needs at least four characters.
                            for (int i = 0; i < pointInfos.size(); i++) {
                                PointInfo pointInfo = pointInfos.get(i);
                                axisInfos.add(new AxisInfo(i + 1, pointInfo.getX().substring(0, 4)));
                            }
                            // Y-axis labels pair the same positions with each point's integer
                            // market value as text, e.g. position 3 labelled "5000000".
                            for (int j = 0; j < pointInfos.size(); j++) {
                                PointInfo pointInfo = pointInfos.get(j);
                                axisInfos1.add(new AxisInfo(j + 1, String.valueOf(pointInfo.getValue())));
                            }

                            playerMarketValueView.setData(pointInfos, axisInfos, axisInfos1);
                            playerMarketValueView.setMarkerView(new MyCustomView(context, R.layout.marker_layout));
                            // Cleared again just before adding, so the layout holds exactly one
                            // chart view.
                            mHistoryMarketChartLayout.removeAllViews();
                            mHistoryMarketChartLayout.addView(playerMarketValueView);
                        }
                    } else {
                        mHistoryMarketChartLayout.setVisibility(View.GONE);
                        mHistoryMarketTitle.setVisibility(View.GONE);
                    }
                }
            };

            buildTeamIconMap(modelList);
        } else {
            mHistoryMarketChartLayout.removeAllViews();
            mHistoryMarketChartLayout.setVisibility(View.GONE);
            mHistoryMarketTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Starts one image load for each key in mTeamIconMap; whichever success or failure callback
     * leaves no null value in the map calls the ready listener with modelList.
     */
    @RequiresApi
    private void buildTeamIconMap(Map<String, List<PlayerHistoryMarketValuesModel>> modelList) {
        Context context = getContext();

        // Load every team icon; the chart is drawn once no icon is still pending
        mTeamIconMap.forEach((key, drawable) -> {
            // Example: with logos A and B pending, A's success stores its drawable but B is still
            // null, so nothing happens; B's failure then removes B, no null remains, and the chart
            // is drawn with A's icon and no icon for B.
            ImageLoader2.getInstance().load(context, key, new ImageLoader2.ImageLoadCallback() {
                @Override
                public void onSuccess(Drawable result, boolean isFromMemCache) {
                    super.onSuccess(result, isFromMemCache);
                    mTeamIconMap.put(key, result);
                    // Both callbacks also require the listener to be set; containsValue scans the
                    // whole map on each callback.
                    if (mDownloadAllReady != null && !mTeamIconMap.containsValue(null)) {
                        mDownloadAllReady.onAllIconsReady(modelList);
                    }
                }

                @Override
                public void onFail() {
                    super.onFail();
                    // A failed logo is removed rather than left pending, so a failure still lets
                    // the chart draw, and the points for that team get no icon.
                    mTeamIconMap.remove(key);
                    if (mDownloadAllReady != null && !mTeamIconMap.containsValue(null)) {
                        mDownloadAllReady.onAllIconsReady(modelList);
                    }
                }
            });
        });

    }

    /**
     * Called once every pending team icon has either loaded or failed; it receives the same series
     * map that was given to buildTeamIconMap.
     */
    public interface TeamIconsReadyListener {
        void onAllIconsReady(Map<String, List<PlayerHistoryMarketValuesModel>> modelList);
    }

    /**
     * Rebuilds the traits list with a title per category and one inflated row per entry, showing
     * an icon, text and an optional coloured level badge. Returns true whenever non-empty
     * categories were supplied, even if every category is then skipped for having no entries.
     */
    @Override
    public boolean setCharacters(TeamDataEntity.CharacterInfoModel characterInfoModel) {
        // Cleared first so that repeated calls never stack rows.
        mCharacterLayout.removeAllViews();
        if (characterInfoModel != null && characterInfoModel.categories != null && !characterInfoModel.categories.isEmpty()) {
            mCharacterLayout.setVisibility(View.VISIBLE);
            mCharacterTitle.setText(characterInfoModel.title);
            for (TeamDataEntity.CategoriesModel categoriesModel : characterInfoModel.categories) {
                // Null categories and categories without entries are skipped, and their titles are
                // not added either.
                if (categoriesModel == null || categoriesModel.datas == null || categoriesModel.datas.isEmpty()) {
                    continue;
                }
                TextView tvTitle = new TextView(getContext());
                // Category titles are built in code as 14dp dark text with 10dp of bottom padding.
                tvTitle.setTextColor(Color.parseColor("#2D2F32"));
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tvTitle.setText(categoriesModel.title);
                tvTitle.setPadding(0, 0, 0, AppUtils.dip2px(getContext(), 10));
                mCharacterLayout.addView(tvTitle);
                for (TeamDataEntity.DatasModel datasModel : categoriesModel.datas) {
                    @SuppressLint("InflateParams")
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_team_data_character, mCharacterLayout, false);
                    UnifyImageView imageView = view.findViewById(R.id.icon);
                    imageView.setImageURI(datasModel.logo);
                    TextView tvCharacter = view.findViewById(R.id.text);
                    tvCharacter.setText(datasModel.title);
                    TextView tvLabel = view.findViewById(R.id.label);
                    // An empty level hides the badge; setText still runs afterwards and simply
                    // sets empty text.
                    if (TextUtils.isEmpty(datasModel.level)) {
                        tvLabel.setVisibility(View.GONE);
                    }
                    tvLabel.setText(datasModel.level);
                    if (!TextUtils.isEmpty(datasModel.color)) {
                        // The colour comes from the data, and Color.parseColor throws
                        // IllegalArgumentException on an unparsable value; the catch then leaves
                        // the badge with its default background.
                        try {
                            GradientDrawable drawable = new GradientDrawable();
                            drawable.setColor(Color.parseColor(datasModel.color));
                            drawable.setCornerRadius(AppUtils.dip2px(getContext(), 2));
                            tvLabel.setBackground(drawable);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    mCharacterLayout.addView(view);
                }
            }
            return true;
        } else {
            mCharacterLayout.setVisibility(View.GONE);
            // Hides both the list and its title; the visible branch sets the title text but does
            // not change the title's visibility.
            mCharacterTitle.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Writes height and weight, age and birth date, foot, position, market value, shirt number and
     * contract date, then the contract countdown; a null model leaves every view unchanged.
     */
    @Override
    public void setupBaseInfo(PlayerInfoModel playerInfoModel) {
        if (playerInfoModel == null) {
            return;
        }
        // A missing height or weight shows "-", so height "180" with no weight reads "180cm/-kg".
        String height = playerInfoModel.height != null && !playerInfoModel.height.isEmpty() ? playerInfoModel.height : "-";
        String weight = playerInfoModel.weight != null && !playerInfoModel.weight.isEmpty() ? playerInfoModel.weight : "-";
        mHeightTv.setText(height + "cm/" + weight + "kg");
        mAgeTv.setText(getString(R.string.unit_age) + playerInfoModel.age + "/" +
                playerInfoModel.date_of_birth);
        mFootTv.setText(playerInfoModel.foot);
        // Position and shirt number come from team_info, so when it is null those two views keep
        // their previous text.
        if (playerInfoModel.team_info != null) {
            mPotisionTv.setText(playerInfoModel.team_info.type);
        }
        mMoneyTv.setText(playerInfoModel.market_value);

        if (playerInfoModel.team_info != null) {
            mNumberTv.setText("No." + playerInfoModel.team_info.shirtnumber);
        }

        // An empty formatted date is shown as "-"; this expects formatLocalizedDate to return a
        // non-null string.
        String contractTimeFormat = DateTimeUtils.formatLocalizedDate(playerInfoModel.contract, true, false, AppUtils.getDateLocale(getContext()), false);
        contractTimeFormat = !contractTimeFormat.isEmpty() ? contractTimeFormat : "-";
        mContractExpiration.setText(contractTimeFormat);

        // Period and LocalDate are java.time APIs available from API 26; on older devices the
        // countdown layout keeps the visibility set in the layout file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The countdown shows only when the period from today to the contract date has no
            // negative part, i.e. the contract has not ended; 1 year, 2 months and 5 days left
            // shows 1, 2 and 5. A null period also hides it.
            Period period = DateTimeUtils.getPeriodBetween(LocalDate.now(), playerInfoModel.contract);
            if (period != null) {
                int year = period.getYears();
                int month = period.getMonths();
                int day = period.getDays();
                if (year >= 0 && month >= 0 && day >= 0) {
                    mCountdownLayout.setVisibility(View.VISIBLE);
                    mCountdownYear.setText(String.valueOf(period.getYears()));
                    mCountdownMonth.setText(String.valueOf(period.getMonths()));
                    mCountdownDay.setText(String.valueOf(period.getDays()));
                } else {
                    mCountdownLayout.setVisibility(View.GONE);
                }
            } else {
                mCountdownLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts a new group in list, headed by info's season, name and logo, and then adds info as
     * its first entry through buildInfoModel, so the group's times starts at 1.
     */
    private void buildInfoModelList(HonorInfoModel info, ArrayList<HonorInfoListModel> list) {
        HonorInfoListModel item = new HonorInfoListModel();
        item.season_name = info.season_name;
        item.name = info.name;
        item.logo = info.logo;
        item.honor_list = new ArrayList<>();
        list.add(item);
        buildInfoModel(info, item);
    }

    /**
     * Appends a copy of info to the group's honor_list and increments times, which keeps times
     * equal to the number of entries added through this method.
     */
    private void buildInfoModel(HonorInfoModel info, HonorInfoListModel item) {
        HonorInfoModel honor = new HonorInfoModel();
        honor.season_name = info.season_name;
        honor.logo = info.logo;
        honor.competition_name = info.competition_name;
        honor.name = info.name;
        honor.team_name = info.team_name;
        honor.sortType = info.sortType;
        item.honor_list.add(honor);
        item.times++;
    }

    /**
     * Builds mListByTime from the by-competition groups in three steps: flatten every honor, sort
     * the flat list newest season first, then regroup adjacent entries that have the same
     * season_name.
     */
    private void buildListSortByTime(List<HonorInfoListModel> list) {
        ArrayList<HonorInfoModel> infos = new ArrayList<>();
        //打平数据
        list.forEach(honorInfoListModel -> {
            // Each flattened honor takes its competition name and logo from its group and its
            // season and team from the honor itself, and is given sortType 2.
            honorInfoListModel.honor_list.forEach(honorInfoModel -> {
                HonorInfoModel info = new HonorInfoModel();
                info.competition_name = honorInfoListModel.name;
                info.season_name = honorInfoModel.season_name;
                info.team_name = honorInfoModel.team_name;
                info.logo = honorInfoListModel.logo;
                info.name = info.competition_name;
                info.sortType = 2;
                infos.add(info);
            });
        });
        // 将其按照season_name从最近到最远排序
        infos.sort((a, b) -> {
            // Each season string becomes a number: "2019/2020" gives 2019 + 0.5 = 2019.5,
            // "2019-20" gives 2019 + 20 * 0.01 = 2019.2, and "2019" (its first four characters)
            // gives 2019, so a split season ranks above a plain year with the same start.
            double valA = 0;
            double valB = 0;
            try {
                if (a.season_name.contains("/")) {
                    int middleIdx = a.season_name.indexOf("/");
                    String sA = a.season_name.substring(0, middleIdx);
                    valA = Float.parseFloat(sA) + 0.5;
                } else if (a.season_name.contains("-")) {
                    int middleIdx = a.season_name.indexOf("-");
                    String sA1 = a.season_name.substring(0, middleIdx);
                    String sA2 = a.season_name.substring(middleIdx + 1);
                    valA = Float.parseFloat(sA1) + Float.parseFloat(sA2) * 0.01;
                } else {
                    String sA = a.season_name.substring(0, 4);
                    valA = Float.parseFloat(sA) + 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (b.season_name.contains("/")) {
                    int middleIdx = b.season_name.indexOf("/");
                    String sB = b.season_name.substring(0, middleIdx);
                    valB = Float.parseFloat(sB) + 0.5;
                } else if (b.season_name.contains("-")) {
                    int middleIdx = b.season_name.indexOf("-");
                    String sB1 = b.season_name.substring(0, middleIdx);
                    String sB2 = b.season_name.substring(middleIdx + 1);
                    valB = Float.parseFloat(sB1) + Float.parseFloat(sB2) * 0.01;
                } else {
                    String sB = b.season_name.substring(0, 4);
                    valB = Float.parseFloat(sB) + 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The arguments are reversed so that higher values come first, giving descending
            // order.
            return Double.compare(valB, valA);
        });

        ArrayList<HonorInfoListModel> newList = new ArrayList<>();

        // Index of the last group in newList; it is an AtomicInteger because the lambda below
        // cannot reassign a local int.
        AtomicInteger sameSeason = new AtomicInteger(-1);
        //重新排列数据
        infos.forEach(honorInfoModel -> {
            //1：添加一条新的项目集合
            if (newList.isEmpty()) {
                buildInfoModelList(honorInfoModel, newList);
                sameSeason.getAndIncrement();
            } else {
                //2.相同相同则直接添加
                HonorInfoListModel listModel = newList.get(sameSeason.get());
                // Only the last group is compared, so equal seasons merge only when they are
                // adjacent after the sort; "2019/2020", "2019/2020", "2018/2019" gives two groups
                // with times 2 and 1.
                if (listModel.season_name.equals(honorInfoModel.season_name)) {
                    buildInfoModel(honorInfoModel, listModel);
                } else {
                    //4.添加一条新的项目集合
                    buildInfoModelList(honorInfoModel, newList);
                    sameSeason.getAndIncrement();
                }
            }
        });
        // Replaced as a whole, so each setTrophy call rebuilds the by-season data from scratch.
        mListByTime = newList;
    }

    /**
     * Stores the list for the by-competition order, renders it, and derives the by-season list
     * from it; null or empty input hides the section and its header.
     */
    @Override
    public void setTrophy(List<HonorInfoListModel> list) {
        if (list != null && !list.isEmpty()) {
            mTrophyListByGame = list;
            //默认按照比赛排序
            setTrophyBySort(list, SORT_BY_GAME);
            //生成按照时间排序的数据集合
            buildListSortByTime(list);
        } else {
            mTrophyLayout.removeAllViews();
            mTrophyLayout.setVisibility(View.GONE);
            mTrophyTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Renders one inflated block per group: a title made of the group name (by competition) or
     * season (by time) plus " X" and the count, e.g. "League X3", followed by a four-column grid
     * of that group's honors.
     */
    private void setTrophyBySort(List<HonorInfoListModel> list, String sortType) {
        if (list != null && !list.isEmpty()) {
            mTrophyLayout.removeAllViews();
            for (int i = 0, size = list.size(); i < size; i++) {
                HonorInfoListModel item = list.get(i);
                // Groups without an honor list are skipped and add no block.
                if (item == null || item.honor_list == null) {
                    continue;
                }
                @SuppressLint("InflateParams")
                View view = layoutInflater.inflate(R.layout.item_trophy, null);
                view.setTag(view);
                TextView titleView = view.findViewById(R.id.title);
                RecyclerView gridView = view.findViewById(R.id.gridview);
                // Four-column grid with nested scrolling turned off, so the outer NestedScrollView
                // handles all scrolling.
                gridView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                gridView.setHasFixedSize(true);
                gridView.setNestedScrollingEnabled(false);
                if (SORT_BY_GAME.equals(sortType)) {
                    String title = item.name + " X" + item.times;
                    titleView.setText(title);
                } else {
                    String title = item.season_name + " X" + item.times;
                    titleView.setText(title);
                }
                TrophyAdapter.HonorAdapter adapter = new TrophyAdapter.HonorAdapter(getActivity(), item.honor_list, item.logo, true);
                gridView.setAdapter(adapter);
                // More than four honors means more than one grid row, so the block's collapse
                // control is shown and the adapter becomes its listener.
                if (item.honor_list.size() > 4) {
                    CollapseView collapseLayout = view.findViewById(R.id.collapse_layout);
                    collapseLayout.setVisibility(View.VISIBLE);
                    collapseLayout.setCollapseListener(adapter);
                }
                mTrophyLayout.addView(view);
            }
        } else {
            // A null or empty list, including mListByTime before any trophies have arrived, clears
            // and hides the section and its header.
            mTrophyLayout.removeAllViews();
            mTrophyLayout.setVisibility(View.GONE);
            mTrophyTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the transfer rows: a date title, the from and to clubs with tappable logos, and the
     * fee or, when there is no fee, the transfer type. Rows after the fourth start hidden, and a
     * collapse control is appended when there are more than four.
     */
    @Override
    public void setTransfer(List<TransferInfoModel> list) {
        if (list != null && !list.isEmpty()) {
            mTransferLayout.setVisibility(View.VISIBLE);
            mRecordTitleView.setVisibility(View.VISIBLE);
            mTransferLayout.removeAllViews();
            for (int i = 0, size = list.size(); i < size; i++) {
                @SuppressLint("InflateParams")
                View view = layoutInflater.inflate(R.layout.item_player_info_transfer, null);
                TransferInfoModel item = list.get(i);
                TextView titleView = view.findViewById(R.id.title);
                TextView fromClubView = view.findViewById(R.id.team_from);
                TextView toClubView = view.findViewById(R.id.team_to);
                UnifyImageView fromIconView = view.findViewById(R.id.icon_team_from);
                UnifyImageView toImageView = view.findViewById(R.id.icon_team_to);
                TextView descView = view.findViewById(R.id.desc);
                titleView.setText(DateTimeUtils.formatLocalizedDate(item.announced_date, true, false, AppUtils.getDateLocale(getContext()), false));
                fromClubView.setText(item.from_club_name);
                toClubView.setText(item.to_club_name);
                fromIconView.setImageURI(AppUtils.formatImageUrl(item.from_team_logo));
                toImageView.setImageURI(AppUtils.formatImageUrl(item.to_team_logo));
                fromIconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Builds an intent from the team's href through the app scheme helper;
                        // when none is returned, the tap is only tracked.
                        Intent intent = SchemeHelper.createIntentFromQuaderelScheme(getContext(), item.from_team_href, null, true);
                        if (intent != null) {
                            getContext().startActivity(intent);
                        }
                        // Reports the click to the Sensors Data analytics SDK after handling it,
                        // as every click listener in this class does.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                toImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Intent intent = SchemeHelper.createIntentFromQuaderelScheme(getContext(), item.to_team_href, null, true);
                        if (intent != null) {
                            getContext().startActivity(intent);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                if (TextUtils.isEmpty(item.money)) {
                    descView.setText(item.type);
                } else {
                    descView.setText(item.money);
                }
                // i >= 4 hides the fifth row onward, matching the i > 3 test that setExpanded
                // uses.
                if (i >= 4) {
                    view.setVisibility(View.GONE);
                }
                mTransferLayout.addView(view);
            }
            if (list.size() > 4) {
                // The collapse control is added last, which is why setExpanded loops only to
                // getChildCount() - 1 and never hides the control itself.
                CollapseView view = (CollapseView) layoutInflater.inflate(R.layout.view_info_collapse, null);
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                view.setCollapseListener(new CollapseView.CollapseListener() {
                    @Override
                    public void setExpanded(boolean isExpand) {
                        // Ignores a request for the state already held, so the scroll jump below
                        // runs only on a real change.
                        if (mIsTransferCollapse == isExpand) {
                            return;
                        }
                        mIsTransferCollapse = isExpand;
                        // When the flag becomes true, rows at child index 4 and above are hidden
                        // and the view scrolls back to the transfer title; when it becomes false,
                        // all rows are shown.
                        if (mIsTransferCollapse) {
                            int len = mTransferLayout.getChildCount() - 1;
                            for (int i = 0; i < len; i++) {
                                mTransferLayout.getChildAt(i).setVisibility(i > 3 ? View.GONE : View.VISIBLE);
                            }
                            mNestedScrollView.scrollTo(0, mRecordTitleView.getTop());
                        } else {
                            int len = mTransferLayout.getChildCount() - 1;
                            for (int i = 0; i < len; i++) {
                                mTransferLayout.getChildAt(i).setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public boolean isExpanded() {
                        return mIsTransferCollapse;
                    }
                });
                mTransferLayout.addView(view);
            }
        } else {
            mTransferLayout.removeAllViews();
            mTransferLayout.setVisibility(View.GONE);
            mRecordTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * Same structure as setTransfer for injuries: each row shows the formatted start and end dates
     * joined by " ~ ", the injury type, and a team logo that opens the team.
     */
    @Override
    public void setInjuryData(List<InjuryInfoModel> list) {
        if (list != null && !list.isEmpty()) {
            mInjuryLayout.setVisibility(View.VISIBLE);
            mInjuryTitleView.setVisibility(View.VISIBLE);
            mInjuryLayout.removeAllViews();
            for (int i = 0, size = list.size(); i < size; i++) {
                @SuppressLint("InflateParams")
                View view = layoutInflater.inflate(R.layout.item_player_info_injury, null);
                InjuryInfoModel item = list.get(i);

                // A null item is skipped after its row has been inflated, so it takes no child
                // slot, while i still counts it when deciding which rows start hidden.
                if (item == null) {
                    continue;
                }

                TextView timeView = view.findViewById(R.id.time);
                TextView reasonView = view.findViewById(R.id.reason);
                UnifyImageView iconView = view.findViewById(R.id.icon);
                timeView.setText(DateTimeUtils.formatLocalizedDate(item.start_date, true, false, AppUtils.getDateLocale(getContext()), false)
                        + " ~ "
                        + DateTimeUtils.formatLocalizedDate(item.end_date, true, false, AppUtils.getDateLocale(getContext()), false));
                reasonView.setText(item.type);
                iconView.setImageURI(AppUtils.formatImageUrl(item.team_logo));
                iconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Opens the team screen built from the injury's numeric team id; nothing
                        // starts when no intent is returned.
                        Intent intent = new TeamRoute.TeamBuilder().setTeamIdFromLong(item.team_id).build().createIntent(getContext());
                        if (intent != null) {
                            getContext().startActivity(intent);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // Same four-row initial limit as the transfer section.
                if (i > 3) {
                    view.setVisibility(View.GONE);
                }
                mInjuryLayout.addView(view);
            }
            if (list.size() > 4) {
                CollapseView view = (CollapseView) layoutInflater.inflate(R.layout.view_info_collapse, null);
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                view.setCollapseListener(new CollapseView.CollapseListener() {
                    @Override
                    public void setExpanded(boolean isExpand) {
                        if (mIsInjuryCollapse == isExpand) {
                            return;
                        }
                        mIsInjuryCollapse = isExpand;
                        if (mIsInjuryCollapse) {
                            int len = mInjuryLayout.getChildCount() - 1;
                            for (int i = 0; i < len; i++) {
                                mInjuryLayout.getChildAt(i).setVisibility(i > 3 ? View.GONE : View.VISIBLE);
                            }
                            // Collapsing scrolls back to the injury title.
                            mNestedScrollView.scrollTo(0, mInjuryTitleView.getTop());
                        } else {
                            int len = mInjuryLayout.getChildCount() - 1;
                            for (int i = 0; i < len; i++) {
                                mInjuryLayout.getChildAt(i).setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public boolean isExpanded() {
                        return mIsInjuryCollapse;
                    }
                });
                mInjuryLayout.addView(view);
            }
        } else {
            mInjuryLayout.removeAllViews();
            mInjuryLayout.setVisibility(View.GONE);
            mInjuryTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the club career list: a header row with column titles, then one row per club with
     * logo, name, date range and appearance, goal and assist counts, each shown as "-" when empty.
     * Tapping a row opens that team.
     */
    @Override
    public void setCareer(List<PlayerCareerModel> list) {
        if (list != null && !list.isEmpty()) {
            mCareerLayout.removeAllViews();
            // The header occupies child index 0, so the club rows begin at child index 1.
            @SuppressLint("InflateParams")
            View view = layoutInflater.inflate(R.layout.item_team_data_title, null);
            CareerTitleHolder titleHolder = new CareerTitleHolder(view);
            titleHolder.title.setText(getString(R.string.career));
            titleHolder.appearance.setText(getString(R.string.appearance));
            titleHolder.goal.setText(getString(R.string.goal));
            titleHolder.assists.setText(getString(R.string.assists));
            mCareerLayout.addView(view);
            for (int i = 0, size = list.size(); i < size; i++) {
                @SuppressLint("InflateParams")
                View item = layoutInflater.inflate(R.layout.item_career_nomal, null);
                CareerItemHolder itemHolder = new CareerItemHolder(item);
                PlayerCareerModel model = list.get(i);
                if (model == null) {
                    continue;
                }
                itemHolder.icon.setImageURI(model.team_logo);
                itemHolder.name.setText(model.team_name);
                String startTime = DateTimeUtils.formatLocalizedDate(model.start_date, true, false, AppUtils.getDateLocale(getContext()), false);
                String endTime = DateTimeUtils.formatLocalizedDate(model.end_date, true, false, AppUtils.getDateLocale(getContext()), false);
                // Shows the two localized dates joined as "start ~ end".
                itemHolder.desc.setText(startTime + ' ' + "~" + ' ' + endTime);
                itemHolder.appearance.setText((model.appearance != null && !model.appearance.isEmpty()) ? model.appearance : "-");
                itemHolder.goal.setText((model.goals != null && !model.goals.isEmpty()) ? model.goals : "-");
                itemHolder.assists.setText((model.assist != null && !model.assist.isEmpty()) ? model.assist : "-");
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Intent intent = new TeamRoute.TeamBuilder().setTeamId(model.team_id).build().createIntent(getContext());
                        if (intent != null) {
                            getContext().startActivity(intent);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // Rows for list index 4 onward start hidden; because of the header, their child
                // indices are 5 onward.
                if (i > 3) {
                    item.setVisibility(View.GONE);
                }
                mCareerLayout.addView(item);
            }
            if (list.size() > 4) {
                CollapseView view1 = (CollapseView) layoutInflater.inflate(R.layout.view_info_collapse, null);
                view1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                view1.setCollapseListener(new CollapseView.CollapseListener() {
                    @Override
                    public void setExpanded(boolean isExpand) {
                        if (mIsCareerCollapse == isExpand) {
                            return;
                        }
                        mIsCareerCollapse = isExpand;
                        if (mIsCareerCollapse) {
                            int len = mCareerLayout.getChildCount() - 1;
                            for (int i = 0; i < len; i++) {
                                // Uses i > 4 here because child 0 is the header, so the header
                                // plus four club rows stay visible, matching the initial state.
                                mCareerLayout.getChildAt(i).setVisibility(i > 4 ? View.GONE : View.VISIBLE);
                            }
                            // Collapsing scrolls to the top of the career list itself, which
                            // begins with its header.
                            mNestedScrollView.scrollTo(0, mCareerLayout.getTop());
                        } else {
                            int len = mCareerLayout.getChildCount() - 1;
                            for (int i = 0; i < len; i++) {
                                mCareerLayout.getChildAt(i).setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public boolean isExpanded() {
                        return mIsCareerCollapse;
                    }
                });
                mCareerLayout.addView(view1);
            }
        } else {
            mCareerLayout.removeAllViews();
            mCareerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same layout and collapse behaviour as setCareer, applied to national team entries under the
     * national career header.
     */
    @Override
    public void setNationCareer(List<PlayerCareerModel> list) {
        if (list != null && !list.isEmpty()) {
            mNationCareerLayout.removeAllViews();
            @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.item_team_data_title, null);
            CareerTitleHolder titleHolder = new CareerTitleHolder(view);
            titleHolder.title.setText(getString(R.string.nation_career));
            titleHolder.appearance.setText(getString(R.string.appearance));
            titleHolder.goal.setText(getString(R.string.goal));
            titleHolder.assists.setText(getString(R.string.assists));
            mNationCareerLayout.addView(view);
            for (int i = 0, size = list.size(); i < size; i++) {
                @SuppressLint("InflateParams") View item = layoutInflater.inflate(R.layout.item_career_nomal, null);
                CareerItemHolder itemHolder = new CareerItemHolder(item);
                PlayerCareerModel model = list.get(i);
                if (model == null) {
                    continue;
                }
                itemHolder.icon.setImageURI(model.team_logo);
                itemHolder.name.setText(model.team_name);
                // Dates are shown here as stored, separated by a single space, without the
                // localized formatting used for club career rows.
                itemHolder.desc.setText(model.start_date + " " + model.end_date);
                itemHolder.appearance.setText((model.appearance != null && !model.appearance.isEmpty()) ? model.appearance : "-");
                itemHolder.goal.setText((model.goals != null && !model.goals.isEmpty()) ? model.goals : "-");
                itemHolder.assists.setText((model.assist != null && !model.assist.isEmpty()) ? model.assist : "-");
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Intent intent = new TeamRoute.TeamBuilder().setTeamId(model.team_id).build().createIntent(getContext());
                        if (intent != null) {
                            getContext().startActivity(intent);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                if (i > 3) {
                    item.setVisibility(View.GONE);
                }
                mNationCareerLayout.addView(item);
            }
            if (list.size() > 4) {
                CollapseView view1 = (CollapseView) layoutInflater.inflate(R.layout.view_info_collapse, null);
                view1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                view1.setCollapseListener(new CollapseView.CollapseListener() {
                    @Override
                    public void setExpanded(boolean isExpand) {
                        // This uses its own flag, separate from the collapse control in setCareer.
                        if (mIsNationCareerCollapse == isExpand) {
                            return;
                        }
                        mIsNationCareerCollapse = isExpand;
                        if (mIsNationCareerCollapse) {
                            int len = mNationCareerLayout.getChildCount() - 1;
                            for (int i = 0; i < len; i++) {
                                // i > 4 keeps the header and four rows visible, as in setCareer.
                                mNationCareerLayout.getChildAt(i).setVisibility(i > 4 ? View.GONE : View.VISIBLE);
                            }
                            mNestedScrollView.scrollTo(0, mNationCareerLayout.getTop());
                        } else {
                            int len = mNationCareerLayout.getChildCount() - 1;
                            for (int i = 0; i < len; i++) {
                                mNationCareerLayout.getChildAt(i).setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public boolean isExpanded() {
                        return mIsNationCareerCollapse;
                    }
                });
                mNationCareerLayout.addView(view1);
            }
        } else {
            mNationCareerLayout.removeAllViews();
            mNationCareerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the two trophy sort buttons: each rebuilds the trophy list only when switching away
     * from the current order, then swaps the text colours and icons and flips
     * mTrophyByGameSelected.
     */
    @Override
    public void setListener() {
        mTrophySortByGameLayout.setOnClickListener(v -> {
            if (!mTrophyByGameSelected) {
                setTrophyBySort(mTrophyListByGame, SORT_BY_GAME);
                Context ctx = getContext();
                // Colours and icons are updated only while a context is available, but the list
                // and the flag change either way.
                if (ctx != null) {
                    mTrophySortByGameTv.setTextColor(ctx.getResources().getColor(R.color.selected_sort_text));
                    mTrophySortByGameIv.setImageResource(R.drawable.icon_sort_selected);
                    mTrophySortByTimeTv.setTextColor(ctx.getResources().getColor(R.color.unselected_sort_text));
                    mTrophySortByTimeIv.setImageResource(R.drawable.icon_sort_unselected);
                }
                mTrophyByGameSelected = !mTrophyByGameSelected;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mSortByTimeLayout.setOnClickListener(v -> {
            if (mTrophyByGameSelected) {
                // Uses mListByTime, which setTrophy builds; before trophies arrive it is null, and
                // setTrophyBySort then takes its empty branch and hides the section.
                setTrophyBySort(mListByTime, SORT_BY_TIME);
                Context ctx = getContext();
                if (ctx != null) {
                    mTrophySortByTimeTv.setTextColor(ctx.getResources().getColor(R.color.selected_sort_text));
                    mTrophySortByTimeIv.setImageResource(R.drawable.icon_sort_selected);
                    mTrophySortByGameTv.setTextColor(ctx.getResources().getColor(R.color.unselected_sort_text));
                    mTrophySortByGameIv.setImageResource(R.drawable.icon_sort_unselected);
                }
                mTrophyByGameSelected = !mTrophyByGameSelected;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Supplies the presenter and passes it the request tag from the base fragment.
     */
    @Override
    public PlayerProfilePresenter createMvpPresenter() {
        return new PlayerDetailPresenter(getRequestTag());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showError(String s) {
        // Shows the localized load-failed string in the empty view.
        mEmptyView.onFailed(getString(R.string.load_failed));
    }

    @Override
    public void showNodataView() {
        // Reuses the empty view's failure state, this time with the no-data text.
        mEmptyView.onFailed(getString(R.string.no_data));
    }

    /**
     * In this class it only binds the views of career rows that are added directly to a
     * LinearLayout; it is an inner class so it can read the fragment's column widths.
     */
    public class CareerItemHolder extends RecyclerView.ViewHolder {
        public UnifyImageView icon;
        public TextView name;
        public TextView desc;
        public LocaleTextView appearance;
        public LocaleTextView goal;
        public LocaleTextView assists;
        public LinearLayout typeLayout;

        public CareerItemHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            desc = itemView.findViewById(R.id.desc);
            appearance = itemView.findViewById(R.id.appearance);
            goal = itemView.findViewById(R.id.goal);
            assists = itemView.findViewById(R.id.assists);
            typeLayout = itemView.findViewById(R.id.type_layout);
            // Overrides the inflated widths so each row's columns line up with the header:
            // mTypeWidth for the team column and mGoalWidth for each stat, both already set in
            // onCreate before any row is built.
            typeLayout.setLayoutParams(new LinearLayout.LayoutParams(mTypeWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            appearance.setLayoutParams(new LinearLayout.LayoutParams(mGoalWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            goal.setLayoutParams(new LinearLayout.LayoutParams(mGoalWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            assists.setLayoutParams(new LinearLayout.LayoutParams(mGoalWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Header-row counterpart of CareerItemHolder that applies the same column widths, so the
     * header and the rows align.
     */
    public class CareerTitleHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public LocaleTextView appearance;
        public LocaleTextView goal;
        public LocaleTextView assists;

        public CareerTitleHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            appearance = itemView.findViewById(R.id.appearance);
            goal = itemView.findViewById(R.id.goal);
            assists = itemView.findViewById(R.id.assists);

            title.setLayoutParams(new LinearLayout.LayoutParams(mTypeWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            appearance.setLayoutParams(new LinearLayout.LayoutParams(mGoalWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            goal.setLayoutParams(new LinearLayout.LayoutParams(mGoalWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            assists.setLayoutParams(new LinearLayout.LayoutParams(mGoalWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
