/*
 * Lets the user choose which channels to follow, grouped under catalog tabs, and sends the choice
 * to the server. Tabs load first; choosing a tab loads its channels into the grid and caches each
 * list by title, and the device's current follows load once after the tabs arrive. mFollowedList
 * is the shared selection that grid taps, channel responses, the follow request and the submit
 * step all read and change, while mSelect records the items toggled here so later server data
 * cannot undo them. Submitting posts the followed ids, updates stored preferences and favourites,
 * then closes the screen or opens favourite-team setup.
 */
package com.quaderel.news;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.adapter.SubscriptionItemAdapter;
import com.quaderel.news.db.UserDao;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.fragment.NewsFeedFragment;
import com.quaderel.news.model.FavModel;
import com.quaderel.news.model.FeedDataListModel;
import com.quaderel.news.model.FeedDataModel;
import com.quaderel.news.model.FeedTabListModel;
import com.quaderel.news.model.FeedTabModel;
import com.quaderel.news.model.FollowModel;
import com.alnodor.news.core.model.MajorTeamGsonModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.ProgressDialog;
import com.quaderel.news.view.TitleView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;
import com.android.volley.request.JsonArrayRequest;
import app.network.StringRequest;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The base activity supplies mTitleView, context and addRequest, through which every request here
 * is queued.
 */
public class SubscriptionAddActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Result code that makes this screen post a positive SelectionEvent and close;
     * onActivityResult honours it whatever the request code.
     */
    public static final int RESULT_EXIT = 200;
    private static final String tag = "SubscriptionAddActivity";
    /**
     * Index of the highlighted tab; -1 until a tab is chosen, so the first onTabSelected(0) always
     * passes its change check and loads.
     */
    private int mTabIndex = -1;
    /**
     * Channels counted as followed; it drives the check marks, the first-setup guard and the
     * submitted ids. Membership is tested with contains, so it follows FeedDataListModel's equals.
     */
    private ArrayList<FeedDataListModel> mFollowedList = new ArrayList<>();
    /**
     * Loaded channel lists keyed by the title the channel response carries; onTabSelected looks
     * them up by tab title, so a tab reuses its list only when the two titles match.
     */
    private Map<String, List<FeedDataListModel>> mMap = new HashMap<>();

    EmptyView mGridEmptyView;
    GridView mGridview;
    ListView mListview;
    EmptyView mEmptyView;

    /**
     * Catalog tabs in server order, replaced wholesale by the tab response; channel callbacks
     * index it with mTabIndex, so they rely on tabs having loaded first, which holds because
     * channels are only requested after that.
     */
    private List<FeedTabListModel> mTabList = new ArrayList<>();
    /**
     * Items toggled an odd number of times on this screen: each tap adds an absent item and
     * removes a present one.
     */
    private List<FeedDataListModel> mSelect = new ArrayList<>();
    private LayoutInflater layoutInflater;

    private SubscriptionItemAdapter subscriptionItemAdapter;

    /**
     * Progress dialog shown during a submit; either submit callback closes it.
     */
    private ProgressDialog dialog;

    /**
     * Read from the subscription_setting extra; true labels the right button next, forbids
     * submitting with nothing followed, and may lead on to favourite-team setup.
     */
    private boolean isFirstSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_add);
        mGridEmptyView = (EmptyView) findViewById(R.id.emptyview_grid);
        mListview = (ListView) findViewById(R.id.listview);
        mEmptyView = (EmptyView) findViewById(R.id.emptyview);
        mGridview = (GridView) findViewById(R.id.gridview);
        layoutInflater = LayoutInflater.from(this);
        isFirstSetting = getIntent().getBooleanExtra("subscription_setting", false);
        // setupViews attaches the adapters that the tab response later notifies and fills, so it
        // runs before requestTabs.
        setupViews();
        requestTabs();

    }

    @Override
    public void finish() {
        super.finish();
        // Plays the down-slide exit animation with no enter animation for the screen underneath.
        overridePendingTransition(0, R.anim.activity_down);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Toggles a grid item: flips its isSelect flag and its membership in both mFollowedList and
     * mSelect. Example: an unfollowed item tapped once joins both lists; tapped again it leaves
     * both.
     */
    private AdapterView.OnItemClickListener mGridViewOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            FeedDataListModel model = subscriptionItemAdapter.getItem(i);
            model.isSelect = !model.isSelect;
            if (mFollowedList.contains(model)) {
                mFollowedList.remove(model);
            } else {
                mFollowedList.add(model);
            }

            if (mSelect.contains(model)) {
                mSelect.remove(model);
            } else {
                mSelect.add(model);
            }
            // When the cell carries the adapter's ViewHolder, only that cell's check mark and
            // circle background change, avoiding a rebind of the whole grid; otherwise the adapter
            // redraws every cell.
            if(view.getTag() !=null && view.getTag() instanceof SubscriptionItemAdapter.ViewHolder){
                ((SubscriptionItemAdapter.ViewHolder)view.getTag()).checkView.setVisibility(mFollowedList.contains(model) ? View.VISIBLE : View.GONE);
                ((SubscriptionItemAdapter.ViewHolder)view.getTag()).circleView.setBackgroundResource(mFollowedList.contains(model) ? R.drawable.subscription_item_circle_bg1 : R.drawable.subscription_item_circle_bg );
            } else {
                subscriptionItemAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Switches the grid to the tab at position; tapping the current tab again does nothing. A
     * cached non-empty list shows at once and scrolls to the top; otherwise the grid empties,
     * shows loading and requests the channels by the tab's id.
     */
    private void onTabSelected(int position) {
        if (mTabIndex != position) {
            mTabIndex = position;
            tabAdapter.notifyDataSetChanged();
            List<FeedDataListModel> channelData = mMap.get(mTabList.get(position).title);
            if (channelData != null && !channelData.isEmpty()) {
                subscriptionItemAdapter.setData(channelData);
                mGridEmptyView.show(false);
                subscriptionItemAdapter.notifyDataSetChanged();
                // smoothScrollToPositionFromTop exists only from API 11; older devices fall back
                // to smoothScrollToPosition.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    mGridview.smoothScrollToPositionFromTop(0, 0);
                } else {
                    mGridview.smoothScrollToPosition(0);
                }
            } else {
                subscriptionItemAdapter.setData(null);
                mGridEmptyView.show(true);
                mGridEmptyView.onLoading();
                subscriptionItemAdapter.notifyDataSetChanged();
                requestData(mTabList.get(mTabIndex).id);
            }
        }
    }

    private void setupViews() {

        mListview.setAdapter(tabAdapter);
        mListview.setOnItemClickListener(mTabOnItemClickListener);

        subscriptionItemAdapter = new SubscriptionItemAdapter(this) {
            @Override
            public boolean isSelected(int position) {
                // Check state comes from mFollowedList membership, not the item's isSelect flag,
                // so items followed on the server show as checked too.
                return mFollowedList.contains(subscriptionItemAdapter.getItem(position));
            }
        };
        mGridview.setAdapter(subscriptionItemAdapter);
        mGridview.setOnItemClickListener(mGridViewOnItemClickListener);
    }

    /**
     * Left-hand tab list backed by mTabList; it reads mTabIndex on every bind, so it must be
     * notified after the index changes.
     */
    private BaseAdapter tabAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mTabList == null ? 0 : mTabList.size();
        }

        @Override
        public Object getItem(int position) {
            return getTab(position);
        }

        public FeedTabListModel getTab(int position) {
            return mTabList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            if (view == null)
                view = layoutInflater.inflate(R.layout.item_subscription_tab, null);

            TextView tab = (TextView) view.findViewById(R.id.tab);
            View divide = view.findViewById(R.id.divider);

            FeedTabListModel tabListModel = getTab(position);
            // The current tab gets the highlighted background, title colour and a visible divider;
            // the rest get the plain background and a fixed grey.
            if (position == mTabIndex) {
                tab.setBackgroundResource(R.drawable.subscription_tab_bg1);
                tab.setTextColor(getResources().getColor(R.color.title));
                divide.setVisibility(View.VISIBLE);
            } else {
                tab.setBackgroundResource(R.drawable.subscription_tab_bg);
                tab.setTextColor(0xff606369);
                divide.setVisibility(View.GONE);
            }
            tab.setText(tabListModel.title);
            return view;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The title bar is rebuilt on every resume; the right button reads next during first setup
        // and finish otherwise.
        mTitleView.setTitle(getString(R.string.feed_my_follow));
        mTitleView.setLeftButton(getString(R.string.cancel));
        mTitleView.setRightButton(isFirstSetting ? getString(R.string.next) : getString(R.string.finish));
        mTitleView.setTitleViewListener(new TitleView.BaseTitleViewListener() {
            @Override
            public void onLeftClicked() {
                SubscriptionAddActivity.this.finish();
            }

            @Override
            public void onRightClicked() {
                // First setup demands at least one followed channel; outside it an empty list is
                // still submitted.
                if (isFirstSetting && mFollowedList.isEmpty()) {
                    AppUtils.showToast("No Selection");
                } else {
                    requestChannelRefresh();
                }

            }
        });
    }

    private AdapterView.OnItemClickListener mTabOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            onTabSelected(i);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning screen that sets RESULT_EXIT closes this one after announcing a positive
        // selection.
        if (RESULT_EXIT == resultCode) {
            EventBus.getDefault().post(new SelectionEvent(true));
            finish();
        }
    }

    @Override
    public boolean onLeftTrigger() {
        return true;
    }

    @Override
    public String initRequestTag() {
        return getRequestTag();
    }

    private void requestTabs() {
        // Loads the catalog tabs; a success starts the first tab's channel request and then the
        // follow-list request.
        GsonRequest<FeedTabModel> request = new GsonRequest<FeedTabModel>(
                ApiConfig.baseUrl + "/channel/catalogs",
                FeedTabModel.class,
                AppUtils.getHeaders(getApplicationContext()),
                new Response.Listener<FeedTabModel>() {
                    @Override
                    public void onResponse(FeedTabModel feedTabModel) {
                        handleTabs(feedTabModel);
                    }

                    private void handleTabs(FeedTabModel model) {
                        // Order of checks: a nonzero code with a message shows the message;
                        // otherwise missing or empty data shows the empty state. A nonzero code
                        // with no message but with data falls through and uses the data.
                        if (model != null && model.code != 0 && !TextUtils.isEmpty(model.message)) {
                            AppUtils.showToast(model.message);
                        } else if (model == null || model.data == null || model.data.size() == 0) {
                            mEmptyView.onEmpty();
                        } else {
                            // mTabList must be replaced before onTabSelected(0) reads its first
                            // entry; with mTabIndex still at -1 the call loads tab 0's channels.
                            mTabList = model.data;
                            onTabSelected(0);
                            mTabIndex = 0;
                            tabAdapter.notifyDataSetChanged();
                            mEmptyView.show(false);
                            // Follows are fetched only after tabs succeed, so a tab failure leaves
                            // them unloaded.
                            requestFollowed();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        mEmptyView.onFailed(getString(R.string.data_load_failed));
                    }
                });
        addRequest(request);
    }

    /**
     * Loads the channels for one catalog id. The user may switch tabs meanwhile, so each outcome
     * touches the grid only while channelId still matches the current tab.
     */
    private void requestData(final int channelId) {
        GsonRequest<FeedDataModel> request = new GsonRequest<FeedDataModel>(
                ApiConfig.baseUrl + "/catalog/channels/" + channelId,
                FeedDataModel.class,
                AppUtils.getHeaders(getApplicationContext()),
                new Response.Listener<FeedDataModel>() {
                    @Override
                    public void onResponse(FeedDataModel listModel) {
                        handleData(listModel);
                    }

                    private void handleData(FeedDataModel listModel) {
                        if (listModel != null && listModel.code != 0) {
                            if (channelId == mTabList.get(mTabIndex).id) {
                                mGridEmptyView.onFailed(TextUtils.isEmpty(listModel.message) ? getString(R.string.data_load_failed) : listModel.message);
                            }
                        } else if (listModel == null || listModel.data == null
                                || listModel.data.data == null
                                || listModel.data.data.size() == 0) {
                            if (channelId == mTabList.get(mTabIndex).id) {
                                mGridEmptyView.onEmpty();
                            }
                        } else {

                            // Each item's isSelect is restored from mSelect so a toggle survives a
                            // reload, and server-followed items join mFollowedList unless already
                            // present.
                            for (FeedDataListModel firstLevelModel : listModel.data.data) {
                                if (mSelect.contains(firstLevelModel)){
                                    firstLevelModel.isSelect = true;
                                }else{
                                    firstLevelModel.isSelect = false;
                                }

                                if (!mFollowedList.contains(firstLevelModel) && firstLevelModel.isFollowed()) {
                                    mFollowedList.add(firstLevelModel);
                                }
                            }
                            // The list is cached even if the user has moved on, so returning to
                            // that tab skips the request.
                            mMap.put(listModel.data.title, listModel.data.data);
                            if (channelId == mTabList.get(mTabIndex).id) {
                                mGridEmptyView.show(false);
                                subscriptionItemAdapter.setData(listModel.data.data);
                                subscriptionItemAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if (channelId == mTabList.get(mTabIndex).id) {
                            ErrorEntity error = AppUtils.parseError(volleyError);
                            mEmptyView.onFailed(error != null && !TextUtils.isEmpty(error.getMessage()) ? error.getMessage() : getString(R.string.data_load_failed));
                        }
                    }
                });
        addRequest(request);
    }

    /**
     * Submits every followed id as a comma-joined channel_ids POST parameter and shows a progress
     * dialog until the reply. Example: ids 3 and 7 build "3,7," and the trailing comma is cut to
     * "3,7".
     */
    private void requestChannelRefresh() {
        StringBuilder builder = new StringBuilder();
        for (FeedDataListModel model : mFollowedList) {
            builder.append(model.id + ",");
        }
        String string = builder.toString();
        if (string.endsWith(",")) {
            string = string.substring(0, string.length() - 1);
        }
        StringRequest request = new StringRequest(
                StringRequest.Method.POST,
                ApiConfig.baseUrl + "/channel/refresh_follow",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        handleRefreshResponse(s);
                    }

                    // Closes the dialog, records whether anything is followed, and collects
                    // followed items of type team for favourite setup while checking whether the
                    // stored major team's channel is still among them.
                    private void handleRefreshResponse(String s) {
                        Logger.log(tag, s);
                        if (dialog != null && dialog.isShowing()){
                            dialog.cancel();
                        }
                        MajorTeamGsonModel majorTeamGsonModel = AppSharePreferences.getMajorTeam(getApplicationContext());
                        ArrayList<FeedDataListModel> array = new ArrayList<>();
                        if (!mFollowedList.isEmpty()) {
                            AppSharePreferences.setHasFollowed(getApplicationContext(),true);
                        } else {
                            // An empty selection announces a negative SelectionEvent right away.
                            EventBus.getDefault().post(new SelectionEvent(false));
                            AppSharePreferences.setHasFollowed(getApplicationContext(),false);
                        }
                        boolean existMajor = false;
                        for(FeedDataListModel model : mFollowedList){
                            if("team".equals(model.type)){
                                array.add(model);
                            }
                            // A channel_id of 0 is never matched, so existMajor stays false for
                            // it.
                            if(majorTeamGsonModel != null && majorTeamGsonModel.channel_id != 0 && majorTeamGsonModel.channel_id == model.id){
                                existMajor = true;
                            }
                        }

                        // The stored major team is cleared once it is no longer followed
                        if(!existMajor){
                            AppSharePreferences.saveMajorTeam(getApplicationContext(), new MajorTeamGsonModel(0));
                        }

                        // Outside first-time setup, or when no team is followed, the screen
                        // closes. Otherwise it opens favourite setting with request code 100,
                        // whose RESULT_EXIT closes this screen; the feed hears of the selection
                        // then, once its favourite team is saved.
                        if(!isFirstSetting ||  array.isEmpty()){
                            if (!mFollowedList.isEmpty()) {
                                // A positive SelectionEvent goes out only when something is
                                // followed; the empty case was announced above.
                                EventBus.getDefault().post(new SelectionEvent(true));
                            }
                            EventBus.getDefault().post(new SubscriptionEditActivity.ActionEvent(100));
                            SubscriptionAddActivity.this.finish();
                        } else {
                            Intent intent = new Intent(context, SubscriptionFavSettingActivity.class);
                            intent.putExtra("extra_subscriptioin_model",array);
                            intent.putExtra("subscription_setting", true);
                            startActivityForResult(intent, 100);
                        }
                        // The news feed is told to refresh on both paths, including before
                        // favourite setup returns.
                        EventBus.getDefault().post(new NewsFeedFragment.RefreshEvent());

                        // Favourite changes are read from the same reply with fastjson; a parse
                        // failure only skips this block, after navigation has already happened.
                        FollowModel followModel = null;
                        try {
                            followModel = JSON.parseObject(s, FollowModel.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if(followModel != null && followModel.data != null){
                            List<FavModel> add = followModel.data.add;
                            List<FavModel> del = followModel.data.delete;
                            // Added favourites are stored locally and each is logged to AppsFlyer
                            // and Facebook under an event name built from its id; null entries are
                            // skipped.
                            if(add != null && add.size() > 0) {
                                UserDao.insertFavorites(context, add);
                                for(FavModel model : add) {
                                    if(model != null) {
                                        AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "favorite_team_player_" + model.id + "__successed", null);
                                        AppEventsLogger.newLogger(SubscriptionAddActivity.this).logEvent("favorite_team_player_" + model.id + "__successed");
                                    }
                                }
                            }
                            if(del != null && del.size() > 0) {
                                // Deleted favourites are removed locally and logged under the same
                                // event names as additions.
                                UserDao.deleteFavorites(context, del);
                                for(FavModel model : del) {
                                    if(model != null) {
                                        AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "favorite_team_player_" + model.id + "__successed", null);
                                        AppEventsLogger.newLogger(SubscriptionAddActivity.this).logEvent("favorite_team_player_" + model.id + "__successed");
                                    }
                                }
                            }
                            // One summary event is logged whenever the reply parses with data,
                            // even if both lists are empty.
                            AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "favorite_team_player_successed", null);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On failure only the dialog closes and a toast shows; the screen stays
                        // open with the selection intact.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.cancel();
                        }
                        AppUtils.showToast(getApplicationContext(), getString(R.string.request_fail));
                    }
                }
        );
        // Parameters and headers are set before the request is queued; the dialog is created once
        // and reused for later submits.
        HashMap<String, String> map = new HashMap<>();
        map.put("channel_ids", string);
        request.setParams(map);
        request.setHeaders(AppUtils.getHeaders(getApplicationContext()));
        addRequest(request);
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.show();
    }

    /**
     * Restores toggled items after mFollowedList was rebuilt from the server: every toggled item
     * is removed, then put back only if it was followed before the rebuild. Example: the server
     * lists A but the user tapped A to unfollow it, so A is dropped; B, tapped to follow and
     * absent from the server, is added back.
     */
    private void keepToggles(List<FeedDataListModel> followedBefore) {
        mFollowedList.removeAll(mSelect);
        for (FeedDataListModel model : mSelect) {
            if (followedBefore.contains(model)) {
                mFollowedList.add(model);
            }
        }
    }

    /**
     * Fetches the channels this device already follows as a JSON array and merges them with local
     * toggles; errors are ignored, leaving mFollowedList as the channel responses built it.
     */
    private void requestFollowed() {
        JsonArrayRequest request = new JsonArrayRequest(
                ApiConfig.baseUrl + "/device/following",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray jsonObject) {
                        handleFollowedResponse(jsonObject);
                    }

                    private void handleFollowedResponse(JSONArray jsonObject) {
                        // The server list replaces mFollowedList, including entries added by
                        // channel responses that arrived earlier; only items toggled in this
                        // screen keep their state. An empty or null response clears the rest.
                        List<FeedDataListModel> followedBefore = new ArrayList<>(mFollowedList);
                        if (jsonObject == null || jsonObject.size() < 1) {
                            mFollowedList.clear();
                            keepToggles(followedBefore);
                            return;
                        }

                        mFollowedList.clear();
                        int size = jsonObject.size();
                        String entry = null;
                        // Each array element is parsed on its own, so a malformed entry is skipped
                        // without losing the rest.
                        for (int i = 0; i < size; i++) {
                            try {
                                entry = jsonObject.getString(i);
                                mFollowedList.add(JSON.parseObject(entry, FeedDataListModel.class));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        keepToggles(followedBefore);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
        request.setHeaders(AppUtils.getHeaders(getApplicationContext()));
        addRequest(request);
    }

    /**
     * Posted on the default EventBus with whether the user ended with anything followed: true on
     * leaving after a non-empty submit or on a RESULT_EXIT return, false after submitting an empty
     * list.
     */
    public static class SelectionEvent {
        public boolean selected;

        public SelectionEvent(boolean selected) {
            this.selected = selected;
        }
    }

    @Override
    public void onClick(View v) {

    }
}
