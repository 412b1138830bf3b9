/*
 * Lets the user browse channel categories in a left-hand tab list, tick channels to follow, and
 * submit the result. Tabs arrive through requestTabOk, and tab 0 is selected first. Each tab's
 * detail is fetched by tab id, cached by title in mMap, and drawn either in the recycler list
 * (group types 0 and 1) or in the pinned-header expandable list (group type 2). The shared
 * selection mSelect is rebuilt from the followed-channel response, and detail rendering waits for
 * that response through the mFollowTeamComplete and mTabDetailComplete flags plus the stored
 * response. Leaving sends the selected ids through openChannel, and requestRefreshTeamOk then
 * posts events and either finishes or opens the favourite-setting screen.
 */
package com.quaderel.news.feed.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.db.FollowedChannelDatabase;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.feed.R;
import com.quaderel.news.feed.adapter.CompetitionListAdapter;
import com.quaderel.news.feed.adapter.FeedAddRegionAdapter;
import com.quaderel.news.model.FeedChannelListModel;
import com.quaderel.news.model.FeedDataInfoModel;
import com.quaderel.news.model.FeedDataListModel;
import com.quaderel.news.model.FeedDataModel;
import com.quaderel.news.model.FeedTabListModel;
import com.quaderel.news.model.FeedTabModel;
import com.quaderel.news.model.FollowedChannelModel;
import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.FeatureToggle;
import com.quaderel.news.util.Logger;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.FeedAddItemView;
import com.quaderel.news.view.MyRecyclerView;
import com.quaderel.news.view.NewConfirmDialog;
import com.quaderel.news.view.PinnedHeaderExpandableListview;
import com.quaderel.news.view.ProgressDialog;
import com.quaderel.news.view.TitleView;
import com.quaderel.news.view.UnifyImageView;
import com.quaderel.news.view.recyclerview.ScrollSpeedLinearLayoutManger;
import com.alnodor.news.core.model.FeedChannelModel;
import com.alnodor.news.core.model.MajorTeamGsonModel;
import com.android.volley.VolleyError;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.event.MajorTeamHolder;
import events.SubscriptionStateEvent;
import events.FeedTabRefreshEvent;

import app.route.FeedAddRoute;
import app.route.FeedFavSetting;

import app.feed.ChannelCatalogPresenter;
import app.feed2.FeedChannelPresenter;
import app.feed2.FeedChannelView;

public class SubscriptionAddActivity extends LeftRightActivity<FeedChannelView, FeedChannelPresenter> implements View.OnClickListener, FeedChannelView {

    private static final String tag = "SubscriptionAddActivity";
    /**
     * Result code passed back up the chain: when a screen started from here returns it,
     * onActivityResult sets it on this activity too and finishes.
     */
    public static final int RESULT_EXIT = 200;
    private LayoutInflater layoutInflater;
    private TitleView mTitleView;
    ListView mTabListview;
    EmptyView mGridEmptyView;
    MyRecyclerView mListView;
    EmptyView mEmptyView;
    ArrayList<FeedChannelModel> intentModel;
    public static final String EXTRA_REMOVE_LIST = "remove_list";
    private CompetitionListAdapter subscriptionItemAdapter;
    /**
     * Becomes true only when the followed-channel response succeeds, meaning mSelect has been
     * rebuilt from it; onBackPressed submits the selection only in that case.
     */
    private boolean mCanUnFollow;
    /**
     * Cleared in onCreate before the followed list is refreshed and set by either followed
     * callback; requestDataOk will not render or cache tab detail until it is true.
     */
    private boolean mFollowTeamComplete;
    /**
     * Ids of followed "team" channels read once from the local database; appended to the submitted
     * id string. Stays null when nothing usable was stored.
     */
    private List<String> mFollowedPersonIds;
    private NewConfirmDialog mDialog;
    /**
     * Set once a detail response or error for any tab arrives; the followed callbacks use it to
     * replay the stored response that requestDataOk held back.
     */
    private boolean mTabDetailComplete;

    /**
     * Index of the highlighted tab; -1 means none yet, so the first onTabSelected(0) call is not
     * rejected by its same-tab guard.
     */
    private int mTabIndex = -1;

    /**
     * Tab detail cached by tab title, so revisiting a tab renders without a new request. Only
     * non-empty responses received after the followed list arrived are stored.
     */
    private final Map<String, FeedDataInfoModel> mMap = new HashMap<>();

    private List<FeedTabListModel> mTabList = new ArrayList<>();
    /**
     * The latest detail response and its request id, kept so the followed-list callbacks can
     * replay requestDataOk once selections are known.
     */
    FeedDataModel response;
    int requestId;

    /**
     * Channels the user currently has ticked. Entries are matched by id only, through contains and
     * remove, never by object identity.
     */
    private final List<FeedDataListModel> mSelect = new ArrayList<>();
    /**
     * Channels passed in through the route's channel list; their ids are stripped from mSelect
     * after it is rebuilt from the followed list.
     */
    private List<FeedChannelModel> mWaitRemoveList;
    private FeedAddRoute mScheme;
    PinnedHeaderExpandableListview mExpandableListView;
    private FeedAddRegionAdapter mFeedAddRegionAdapter;
    /**
     * Set by requestChannelRefresh when the stored major team's channel id is among the selected
     * ids; requestRefreshTeamOk clears the stored major team when it is false.
     */
    private boolean containtMajor;

    /**
     * Shared by the recycler adapter and the region adapter, so a tap in either list updates the
     * same mSelect.
     */
    FeedAddItemView.OnFeedClickListener mFeedClickListener = new FeedAddItemView.OnFeedClickListener() {
        @Override
        public void onClick(FeedAddItemView itemView, FeedDataListModel model) {
            // Flips the row's flag and then brings mSelect into line by id: tapping id "5" when
            // mSelect holds "3" and "5" removes "5", while tapping it again adds it back.
            model.isSelect = !model.isSelect;
            itemView.setData(model);
            if (contains(mSelect, model)) {
                remove(mSelect, model.id);
            } else {
                mSelect.add(model);
            }
            Logger.error(tag, mSelect.size());
        }
    };

    /**
     * Left-hand tab list over mTabList; the row at mTabIndex is drawn with the selected
     * background, title colour and a visible divider.
     */
    private final BaseAdapter tabAdapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return mTabList == null ? 0 : mTabList.size();
        }

        @Override
        public FeedTabListModel getItem(int i) {
            return mTabList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Rows are recycled; the highlight is reset on every bind, so a reused selected row
            // does not keep its look.
            if (view == null) {
                view = layoutInflater.inflate(R.layout.item_subscription_tab, null);
            }
            TextView name = (TextView) view.findViewById(R.id.tab);
            View line = view.findViewById(R.id.divider);
            FeedTabListModel model = getItem(i);
            if (i == mTabIndex) {
                name.setBackgroundResource(R.drawable.subscription_tab_bg1);
                name.setTextColor(getResources().getColor(R.color.title));
                line.setVisibility(View.VISIBLE);
            } else {
                name.setBackgroundResource(R.drawable.subscription_tab_bg);
                name.setTextColor(getResources().getColor(R.color.v7_font_color3));
                line.setVisibility(View.GONE);
            }
            name.setText(model.title);
            return view;
        }
    };

    /**
     * Tab taps go through onTabSelected before the analytics helper records the click.
     */
    private final AdapterView.OnItemClickListener mTabOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
            onTabSelected(pos);
            SensorsDataAutoTrackHelper.trackListView(adapterView, view, pos);
        }
    };

    /**
     * Switches the content area to tab pos. A cached tab is redrawn from mMap with its selection
     * flags refreshed, while an uncached tab shows a loading state and requests its detail by tab
     * id.
     */
    private void onTabSelected(int pos) {
        if (mTabIndex == pos) {
            return;
        }

        mTabIndex = pos;

        tabAdapter.notifyDataSetChanged();
        FeedTabListModel models = mTabList.get(pos);
        // The cache is keyed by tab title, the same key requestDataOk uses from
        // response.data.title.
        final FeedDataInfoModel model = mMap.get(models.title);
        // Refreshes each channel's isSelect from mSelect before display, since the selection may
        // have changed while another tab was shown.
        changeAllStatus(model);
        if (model == null) {
            subscriptionItemAdapter.setData(null);
            mGridEmptyView.show(true);
            mGridEmptyView.onLoading();
            // Clearing this makes a followed-list callback arriving before the new detail skip
            // replaying the old response.
            mTabDetailComplete = false;
            getMvpPresenter().selectChannelTab(mTabList.get(mTabIndex).id);
        } else {
            if(model.group_type == 2){
                mExpandableListView.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                mGridEmptyView.show(false);
                // Collapses every group still open from the previous region data before new data
                // is set, so expansion state does not carry over by position.
                final int size = mFeedAddRegionAdapter.getGroupCount();
                for (int i = 0; i < size; i++) {
                    mExpandableListView.collapseGroup(i);
                }
                mFeedAddRegionAdapter.setData(model.region_list);
            }else {
                // A flat channel list is wrapped as a single competition entry, because the
                // recycler adapter takes its rows from competition_list; the wrap is rebuilt on
                // every visit.
                if (model.group_type == 0) {
                    model.competition_list = new ArrayList<>();
                    FeedDataInfoModel currModel = new FeedDataInfoModel();
                    currModel.channel_list = model.channel_list;
                    model.competition_list.add(currModel);
                }
                mExpandableListView.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                mGridEmptyView.show(false);
                subscriptionItemAdapter.setData(model);
            }

            mListView.scrollToPosition(0);
        }

    }

    /**
     * Walks the nesting that matches group_type (regions, then competitions, then channels for 2;
     * competitions, then channels for 1; channels directly otherwise) and syncs every channel's
     * isSelect with mSelect. Null entries and lists are skipped.
     */
    private void changeAllStatus(FeedDataInfoModel model) {
        if (model == null) {
            return;
        }
        if(model.group_type == 2) {
            for (FeedDataInfoModel modelX : model.region_list) {
                if (modelX == null) {
                    continue;
                }
                if (modelX.competition_list == null) {
                    continue;
                }
                for (FeedDataInfoModel currModel : modelX.competition_list) {
                    if (currModel == null) {
                        continue;
                    }
                    if (currModel.channel_list == null) {
                        continue;
                    }
                    changeSelect(currModel.channel_list);
                }
            }
        }else {
            if (model.group_type == 1) {
                for (FeedDataInfoModel modelX : model.competition_list) {
                    if (modelX == null) {
                        continue;
                    }
                    if (modelX.channel_list == null) {
                        continue;
                    }
                    changeSelect(modelX.channel_list);
                }
            } else {
                changeSelect(model.channel_list);
            }
        }
    }

    /**
     * Sets each item's flag from membership by id, so an item ticked on another tab shows ticked
     * here too.
     */
    private void changeSelect(List<FeedDataListModel> lists) {
        for (FeedDataListModel list : lists) {
            list.isSelect = contains(mSelect, list);
        }
    }

    /**
     * Id-based membership test. A null or empty list, a null model, or an empty model id always
     * gives false, and entries with empty ids never match. With mSelect ids "7" and "9", a model
     * with id "9" gives true.
     */
    private boolean contains(List<FeedDataListModel> lists, FeedDataListModel model) {
        if (lists == null || lists.isEmpty() || model == null || TextUtils.isEmpty(model.id)) {
            return false;
        }
        for (FeedDataListModel list : lists) {
            if (list == null || TextUtils.isEmpty(list.id)) {
                continue;
            }
            if (list.id.equals(model.id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the first entry whose id equals the given id and stops there, so any later
     * duplicates stay. Does nothing for an empty id.
     */
    private void remove(List<FeedDataListModel> lists, String id) {
        Iterator<FeedDataListModel> iterator = lists.iterator();
        if (TextUtils.isEmpty(id)) {
            return;
        }
        while (iterator.hasNext()) {
            FeedDataListModel list = iterator.next();
            if (list == null || TextUtils.isEmpty(list.id)) {
                continue;
            }
            if (list.id.equals(id)) {
                iterator.remove();
                return;
            }
        }
    }

    /**
     * Opens this screen with the given channel list stored under EXTRA_REMOVE_LIST.
     */
    public static void start(Context context, ArrayList<FeedChannelModel> modelList) {
        Intent intent = new Intent(context, SubscriptionAddActivity.class);
        intent.putExtra(EXTRA_REMOVE_LIST, modelList);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subscription_add;
    }

    @Override
    public boolean supportSlideBack() {
        return false;
    }

    @Override
    public void initView() {
    }

    @Override
    public void setListener() {
    }

    public void doFinish() {
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied only while the feature toggle is on.
        if(FeatureToggle.instance.isEnabled()) {
            AppUtils.applyTheme(this);
        }
        mGridEmptyView = (EmptyView) findViewById(R.id.emptyview_grid);
        mTabListview = (ListView) findViewById(R.id.tab_listview);
        mEmptyView = (EmptyView) findViewById(R.id.emptyview);
        mListView = (MyRecyclerView) findViewById(R.id.listview);
        layoutInflater = LayoutInflater.from(this);
        FeedAddRoute.Builder builder = new FeedAddRoute.Builder();
        FeedAddRoute scheme = builder.build();
        // Route settings (setting mode, source, select list, channel list) are read from the
        // launching intent and used throughout the screen.
        mScheme = scheme.readIntent(getIntent());

        // Each route channel is converted to a FeedChannelModel; only its channel_id is used
        // later, by requestFollowedOk.
        if (mScheme.channelList != null && !mScheme.channelList.isEmpty()) {
            mWaitRemoveList = new ArrayList<>();
            for (FollowedChannelModel followedChannelModel : mScheme.channelList) {
                mWaitRemoveList.add(FeedChannelModel.generate(followedChannelModel));
            }
        }
        setupViews();
        // Tabs and the followed list are requested in that order. The flag is cleared before
        // refresh so no detail is rendered until a followed callback sets it.
        getMvpPresenter().loadTabs();
        mFollowTeamComplete = false;
        getMvpPresenter().refresh();


        {
            // Reads the locally stored followed channels of type "team" to build
            // mFollowedPersonIds.
            final LiveData<List<FollowedChannelModel>> followed = FollowedChannelDatabase.getInstance()
                    .followedChannelDao().loadByType("team");
            followed.observe(this, new Observer<List<FollowedChannelModel>>() {
                @Override
                public void onChanged(List<FollowedChannelModel> fllowed) {
                   // The observer detaches on its first emission, so only one snapshot of the
                   // table is read, even if it changes later.
                   followed.removeObserver(this);
                   if (fllowed == null || fllowed.isEmpty()) {
                       return;
                   }
                   for (FollowedChannelModel follow : fllowed) {
                       // Entries with a zero channel id are skipped, so the string id is only
                       // built from non-zero values.
                       if (follow == null || follow.channel_id == 0) {
                           continue;
                       }
                       if (mFollowedPersonIds == null) {
                           mFollowedPersonIds = new ArrayList<>();
                       }
                       mFollowedPersonIds.add(String.valueOf(follow.channel_id));
                   }
                }
            });
        }
    }

    /**
     * The title bar is rebuilt on every resume; in setting mode it gets a text cancel button and a
     * "next" button, otherwise an icon back button.
     */
    @Override
    public void onResume() {
        super.onResume();
        mTitleView.setTitle(getString(R.string.feed_my_follow));
        if (mScheme.setting) {
            mTitleView.setLeftButton(getString(R.string.cancel));
        } else {
            mTitleView.setLeftButton(R.drawable.return_btn_style);
        }
        if (mScheme.setting) {
            mTitleView.setRightButton(getString(R.string.next));
        }
        mTitleView.setTitleViewListener(new TitleView.BaseTitleViewListener() {
            @Override
            public void onLeftClicked() {
                onBackPressed();
            }

            @Override
            public void onRightClicked() {
                // In setting mode "next" needs at least one ticked channel; outside it, an empty
                // selection still opens the setting screen.
                if (mScheme.setting && mSelect.isEmpty()) {
                    AppUtils.showToast(getString(R.string.no_select));
                    return;
                }
                // Selected channels are converted to FeedChannelModel, then to
                // FollowedChannelModel for the setting route.
                intentModel = handData();
                ArrayList<FollowedChannelModel> list = new ArrayList<>();
                if (intentModel != null) {
                    for (FeedChannelModel model : intentModel) {
                        list.add(model.parse());
                    }
                }
                // the first slot is left empty for the settings page
                list.add(0, null);
                Intent intent = new FeedFavSetting.Builder().setChannelList(list).setSetting(true)
                        .setSource(mScheme.source).build().createIntent(SubscriptionAddActivity.this);
                // Request code 0; only the result code is checked, in onActivityResult.
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Binds the title bar, the tab list and both content lists. The recycler and the region list
     * share mFeedClickListener, and the expandable list gets a pinned header bound to the first
     * visible group.
     */
    private void setupViews() {
        mTitleView = findViewById(R.id.titlebar_layout);
        mTitleView.setTitle(null);
        if (mScheme.setting) {
            mTitleView.setLeftButton(getString(R.string.cancel));
        } else {
            mTitleView.setLeftButton(R.drawable.return_btn_style);
        }
        mTabListview.setAdapter(tabAdapter);
        mTabListview.setOnItemClickListener(mTabOnItemClickListener);
        subscriptionItemAdapter = new CompetitionListAdapter(this, mFeedClickListener, null);

        final ScrollSpeedLinearLayoutManger manger = new ScrollSpeedLinearLayoutManger(this, RecyclerView.VERTICAL, false);
        mListView.setLayoutManager(manger);
        mListView.setAdapter(subscriptionItemAdapter);


        mExpandableListView = findViewById(R.id.expandableListView);

        mFeedAddRegionAdapter = new FeedAddRegionAdapter(this, null, mFeedClickListener);
        mExpandableListView.setAdapter(mFeedAddRegionAdapter);

        // Inflated against the list without attaching, so it takes its layout params from that
        // parent but is drawn by the pinned-header list itself.
        final View header = getLayoutInflater().inflate(
                R.layout.item_subscription_exlistview_groupview_header, mExpandableListView, false);
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            @SensorsDataInstrumented
            public boolean onGroupClick(ExpandableListView expandableListView, View view,
                                        int groupPosition, long id) {
                if (expandableListView.isGroupExpanded(groupPosition)) {
                    expandableListView.collapseGroup(groupPosition);
                } else {
                    expandableListView.expandGroup(groupPosition);
                }
                SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(expandableListView, view, groupPosition);

                // Returning true consumes the click, so only the manual expand and collapse above
                // changes the group.
                return true;
            }
        });
        // The same header view is reused for every group and rebound as the first visible group
        // changes.
        mExpandableListView.setOnHeaderUpdateListener(new PinnedHeaderExpandableListview.OnHeaderUpdateListener() {
            @Override
            public View getPinnedHeader() {
                return header;
            }

            @Override
            public void updatePinnedHeader(View headerView, int groupPosition) {
                // A null group leaves the header showing its previous binding.
                FeedDataInfoModel firstVisibleGroup = mFeedAddRegionAdapter.getGroup(groupPosition);
                if (firstVisibleGroup == null) {
                    return;
                }
                TextView textView = headerView
                        .findViewById(R.id.name);
                UnifyImageView imageView = (UnifyImageView) headerView
                        .findViewById(R.id.icon);
                ImageView view = (ImageView) headerView
                        .findViewById(R.id.arrow);
                ImageView shadow = (ImageView) headerView
                        .findViewById(R.id.shadow);
                View divider = headerView
                        .findViewById(R.id.bottom_line);
                imageView.setImageURI(AppUtils.parseUri(firstVisibleGroup.thumb));
                textView.setText(firstVisibleGroup.getTitle());
                // The arrow follows the group's expansion state: up when expanded, down when
                // collapsed.
                if (mExpandableListView.isGroupExpanded(groupPosition)) {
                    view.setImageResource(R.drawable.feed_arrow_up);
                } else {
                    view.setImageResource(R.drawable.feed_arrow_down);
                }

            }

        });
    }

    /**
     * With at least one ticked channel a confirm dialog asks before leaving; otherwise the screen
     * closes at once. Always returns true, marking the trigger as handled.
     */
    @Override
    public boolean onLeftTrigger() {
        if (mSelect.size() > 0) {
            showDialog();
        } else {
            finish();
        }
        return true;
    }

    /**
     * Builds a confirm dialog whose confirm button finishes the activity and whose cancel button
     * only closes the dialog.
     */
    private void showDialog() {
        // A dialog still on screen is cancelled before the field is replaced, so two are never
        // shown together.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
        mDialog = new NewConfirmDialog(this, new NewConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel(View view) {
                mDialog.cancel();
            }

            @Override
            public void onConfirm(View view) {
                mDialog.cancel();
                finish();
            }
        });
        mDialog.show();
        mDialog.setConfirm(getString(R.string.leave));
        mDialog.setCancel(getString(R.string.not_now));
        // The message is formatted with the current number of ticked channels, e.g. 3 selections
        // give the string with 3 filled in.
        mDialog.setContent(getString(R.string.add_feed, mSelect.size()));
    }

    /**
     * Outside setting mode, once the followed list has loaded, leaving first submits the
     * selection; the screen closes later, in requestRefreshTeamOk. Otherwise it closes at once.
     */
    @Override
    public void onBackPressed() {
        if (!mScheme.setting && mCanUnFollow) {
            requestChannelRefresh();
        } else {
            finish();
        }
    }

    /**
     * Joins selected ids, then followed team ids, into one comma-separated string and sends it
     * through openChannel. Ticked "12" and "34" plus a followed team "56" give "12,34,56".
     */
    private void requestChannelRefresh() {
        containtMajor = false;
        String ids;
        MajorTeamGsonModel major = AppSharePreferences.getMajorTeam(getApplicationContext());
        StringBuilder sb = new StringBuilder();
        for (FeedDataListModel selectModel : mSelect) {
            if (selectModel == null || TextUtils.isEmpty(selectModel.id)) {
                continue;
            }
            sb.append(selectModel.id + ",");
            // Checked per selected id; if the stored major team's channel is among them,
            // containtMajor stays true and that team is kept.
            if (major != null &&
                    major.channel_id != 0 &&
                    selectModel.id.equals(String.valueOf(major.channel_id))) {
                containtMajor = true;
            }
        }
        if (mFollowedPersonIds != null && !mFollowedPersonIds.isEmpty()) {
            for (String currId : mFollowedPersonIds) {
                sb.append(currId);
                sb.append(",");
            }
        }
        ids = sb.toString();
        // Each id adds a trailing comma, so the last one is cut off; an empty selection leaves an
        // empty string.
        if (ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        getMvpPresenter().openChannel(this, ids, null, 1);
    }

    @Override
    public FeedChannelPresenter createMvpPresenter() {
        return new ChannelCatalogPresenter(getRequestTag());
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Only RESULT_EXIT is acted on: it is passed on to this activity's caller and the screen
     * closes, whatever the request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_EXIT == resultCode) {
            setResult(RESULT_EXIT);
            finish();
        }
    }

    /**
     * Handles the tab list. A non-zero code with a message shows the message and stops; a null or
     * empty list shows the empty state; otherwise the tabs are stored and the first one is opened.
     */
    @Override
    public void requestTabOk(FeedTabModel feedTabModel) {

        if (feedTabModel != null && feedTabModel.code != 0 && (!TextUtils.isEmpty(feedTabModel.message))) {
            AppUtils.showToast(feedTabModel.message);
            return;
        }
        if (feedTabModel == null || feedTabModel.data == null || feedTabModel.data.size() == 0) {
            mEmptyView.onEmpty();
        } else {
            mTabList = feedTabModel.data;
            // With mTabIndex still -1 the same-tab guard passes, so tab 0 is rendered from cache
            // or requested.
            onTabSelected(0);
            mTabIndex = 0;
            tabAdapter.notifyDataSetChanged();
            mEmptyView.show(false);
        }
    }

    /**
     * A failed tab request shows the failure text in the main empty view.
     */
    @Override
    public void requestTabError(VolleyError error2) {
        mEmptyView.onFailed(getString(R.string.data_load_failed));
    }

    /**
     * Rebuilds mSelect from the route's select list plus every followed channel, then removes the
     * ids in mWaitRemoveList. If tab detail already arrived, it is replayed so its flags reflect
     * the new selection.
     */
    @Override
    public void requestFollowedOk(FeedChannelListModel followedModel) {
        mFollowTeamComplete = true;
        // On a server error with a message the selection is left as it was, but held-back detail
        // is still rendered.
        if (followedModel != null && followedModel.code != 0 && (!TextUtils.isEmpty(followedModel.message))) {
            AppUtils.showToast(followedModel.message);
            if (mTabDetailComplete) {
                requestDataOk(response, requestId);
            }
            return;
        }
        // Set before the empty-data check, so a successful but empty response still lets leaving
        // submit the selection.
        mCanUnFollow = true;

        // Cleared first so a repeated response does not duplicate entries.
        mSelect.clear();
        if (mScheme.selectList != null) {
            mSelect.addAll(mScheme.selectList);
        }
        if (followedModel == null || followedModel.data == null || followedModel.data.size() == 0) {
            return;
        }
        for (FeedChannelModel model : followedModel.data) {
            if (model == null) {
                continue;
            }
            FeedDataListModel dataListModel = new FeedDataListModel();
            dataListModel.id = model.channel_id;
            dataListModel.name = model.name;
            dataListModel.isSelect = true;
            dataListModel.avatar = model.thumb;
            mSelect.add(dataListModel);
        }
        // Route channels are removed by id after the followed ones are added, so they start
        // unticked even if followed.
        if (mWaitRemoveList != null && mWaitRemoveList.size() > 0) {
            for (FeedChannelModel model : mWaitRemoveList) {
                if (model == null) {
                    continue;
                }
                remove(mSelect, model.channel_id);
            }
        }
        // requestDataOk returned early while mFollowTeamComplete was false; this call renders that
        // held response.
        if (mTabDetailComplete) {
            requestDataOk(response, requestId);
        }
    }

    /**
     * A failed followed request still unblocks rendering, with mSelect left unchanged.
     */
    @Override
    public void requestFollowedError(VolleyError error) {
        mFollowTeamComplete = true;
        if (mTabDetailComplete) {
            requestDataOk(response, requestId);
        }
    }

    /**
     * Handles one tab's detail. The response and its id are stored first so a followed callback
     * can replay them. Server errors show a toast, empty data shows the empty state, and nothing
     * is cached or drawn until the followed list is in. Drawing happens only if requestId still
     * matches the current tab.
     */
    @Override
    public void requestDataOk(FeedDataModel response2, int requestId2) {
        mTabDetailComplete = true;
        response = response2;
        requestId = requestId2;
        // Stops after the toast, leaving the content area as it is.
        if (response != null && response.code != 0 && (!TextUtils.isEmpty(response.message))) {
            AppUtils.showToast(response.message);
            return;
        }
        // Data counts as empty when the list matching group_type is null or has no entries:
        // channel_list for 0, competition_list for 1, region_list for 2.
        if (response == null || response.data == null
                || ( (response.data.group_type == 0)
                     && (response.data.channel_list == null || response.data.channel_list.size() == 0))
                || (response.data.group_type == 1
                && (response.data.competition_list == null || response.data.competition_list.size() == 0))
                || (response.data.group_type == 2
                    && (response.data.region_list == null || response.data.region_list.size() == 0))
        ) {
            // Only the current tab's empty state is shown; an empty result for a tab the user has
            // left changes nothing on screen.
            if (requestId == mTabList.get(mTabIndex).id) {
                mGridEmptyView.onEmpty();
            }
            return;
        }
        // Held until a followed callback runs, since selection flags depend on mSelect.
        if (!mFollowTeamComplete) {
            return;
        }
        // Cached even when the response belongs to a tab no longer shown, so switching back needs
        // no new request.
        mMap.put(response.data.title, response.data);
        changeAllStatus(response.data);
        Logger.error(tag, mSelect.size());

        // Region data goes to the expandable list, and only when it belongs to the current tab.
        if (response.data.group_type == 2) {
            if (requestId == mTabList.get(mTabIndex).id) {
                mExpandableListView.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                mGridEmptyView.show(false);
                mFeedAddRegionAdapter.setData(response.data.region_list);
            }
        } else {
            // The flat list is wrapped in a single-entry competition_list for the recycler
            // adapter, the same as in onTabSelected.
            if (response.data.group_type == 0) {
                response.data.competition_list = new ArrayList<>();
                FeedDataInfoModel currModel = new FeedDataInfoModel();
                currModel.channel_list = response.data.channel_list;
                response.data.competition_list.add(currModel);
            }
            mExpandableListView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);

            // The recycler gets new data only for the current tab; a stale response is cached but
            // not drawn.
            if (requestId == mTabList.get(mTabIndex).id) {
                mGridEmptyView.show(false);
                subscriptionItemAdapter.setData(response.data);
            }

        }
    }

    /**
     * Marks the detail as finished so followed callbacks may replay. Only the current tab's
     * failure is shown, using the error entity's message or the generic load-failed text.
     */
    @Override
    public void requestDataError(VolleyError error, int requestId1) {
        mTabDetailComplete = true;
        if (requestId1 == mTabList.get(mTabIndex).id) {
            final ErrorEntity errorEntity = AppUtils.getErrorEntity(error);
            mEmptyView.onFailed(errorEntity == null || TextUtils.isEmpty(errorEntity.getMessage()) ? getString(R.string.data_load_failed) : errorEntity.getMessage());
        }
    }

    /**
     * Reuses one lazily created progress dialog and shows it only if it is not already showing.
     */
    @Override
    public void showProgress() {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void dismissProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void requestRefreshTeamError(VolleyError error) {
    }

    /**
     * Runs after the selection was submitted. It clears the major team when none was chosen, posts
     * whether anything is selected, then opens the setting screen in setting mode or signals a tab
     * refresh and closes with RESULT_OK.
     */
    @Override
    public void requestRefreshTeamOk() {
        intentModel = handData();
        // The major team is cleared both in preferences and through a MajorTeamHolder(null) event.
        if (!containtMajor) {
            AppSharePreferences.setMajorTeam(getApplicationContext(), null);
            EventBus.getDefault().post(new MajorTeamHolder(null));
        }
        // True when at least one channel stays ticked; posted so listeners can update their
        // subscription state.
        boolean result = mSelect != null && !mSelect.isEmpty();
        EventBus.getDefault().post(new SubscriptionStateEvent(result));
        // A null first entry is added ahead of the channels before they are passed under
        // "feed_channel_list".
        if (mScheme.setting) {
            intentModel.add(0, null);
            Intent intent = new Intent(this, SubscriptionFavSettingActivity.class);
            intent.putExtra("feed_channel_list", intentModel);
            startActivityForResult(intent, 0);
        } else {
            EventBus.getDefault().post(new FeedTabRefreshEvent(100));
            setResult(RESULT_OK);
            finish();
        }
    }


    /**
     * Maps each selected item to a FeedChannelModel carrying id, name and thumb. An empty
     * selection gives an empty list, never null.
     */
    private ArrayList<FeedChannelModel> handData() {
        ArrayList<FeedChannelModel> feedChannelModels = new ArrayList<FeedChannelModel>();
        if (mSelect == null) {
            return feedChannelModels;
        }
        for (FeedDataListModel model : mSelect) {
            FeedChannelModel feedChannelModel = new FeedChannelModel();
            // Both the team id and the channel id take the item's id.
            feedChannelModel.team_id = feedChannelModel.channel_id = model.id;
            feedChannelModel.name = model.name;
            feedChannelModel.thumb = model.avatar;
            feedChannelModels.add(feedChannelModel);
        }
        return feedChannelModels;
    }

    /**
     * Progress dialog shared by showProgress and dismissProgress; null until first shown.
     */
    private ProgressDialog dialog;
}
