/*
 * Shows a vertical list of followed entries and lets the user unfollow one of them. The list
 * contents arrive as a PlayerEvent on the EventBus. A FocusPlayerEvent with index 0 opens the add
 * screen for a result; any other index asks for confirmation and then sends an unfollow request.
 * On success the entry leaves the adapter, the stored main team is cleared if it was that entry,
 * other screens are told through bus events, and the favorites listed in the response are saved to
 * or removed from the local store. Bus registration starts in init, after the activity exists, and
 * ends in onDestroy.
 */
package com.quaderel.news.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.quaderel.news.R;
import com.quaderel.news.SubscriptionAddActivity;
import com.quaderel.news.SubscriptionEditActivity;
import com.quaderel.news.SubscriptionFavSettingActivity;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.adapter.FansAdapter;
import com.quaderel.news.db.UserDao;
import com.quaderel.news.model.FavModel;
import com.quaderel.news.model.FeedDataListModel;
import com.quaderel.news.model.FollowModel;
import com.alnodor.news.core.model.MajorTeamGsonModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.view.NewConfirmDialog;
import com.quaderel.news.view.ProgressDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.network.StringRequest;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class FocusPlayerFragment extends BaseFragment {
    private MajorTeamGsonModel majorTeamGsonModel;
    RecyclerView recyclerView;
    private FansAdapter adapter;
    private ProgressDialog dialog;
    public Context context;
    private View view;

    public static FocusPlayerFragment newInstance() {
        return new FocusPlayerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field because init, which runs later, looks the
        // RecyclerView up from it.
        view = inflater.inflate(R.layout.focus_player, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here rather than in onCreateView because it needs both the inflated view and
        // the attached activity as its context.
        init();
    }

    public void init(){
        context = getActivity();
        recyclerView = (RecyclerView) view.findViewById(R.id.recylerView);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setFocusable(false);
        adapter = new FansAdapter(context, 0);
        recyclerView.setAdapter(adapter);
        // This guard stops a repeated init call from registering the same subscriber a second
        // time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void requestUnfollow(final FeedDataListModel model){
        StringRequest request=new StringRequest(1, ApiConfig.channelBaseUrl + "/channel/unfollow", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if(dialog != null && dialog.isShowing()){
                    dialog.cancel();
                }
                //删除
                adapter.getItems().remove(model);
                // The main team is read again from preferences on every success, so a change made
                // elsewhere since the last read is seen here.
                majorTeamGsonModel = AppSharePreferences.getMajorTeam(context);
                //如果删除的是主队
                if(majorTeamGsonModel != null && majorTeamGsonModel.channel_id != 0 && model.id == majorTeamGsonModel.channel_id){
                    // An empty model is stored in place of the old team, and the field is nulled
                    // so later code in this callback sees no main team.
                    AppSharePreferences.setMajorTeam(context, new MajorTeamGsonModel());
                    majorTeamGsonModel = null;
                    EventBus.getDefault().post(new SubscriptionEditActivity.ActionEvent(101));
                    EventBus.getDefault().post(new SubscriptionFavSettingActivity.TeamEvent(null));

                    // The check is size > 1 because slot 0 is the add entry, as FocusPlayerEvent
                    // index 0 shows. For example, with two items left, removing the followed one
                    // leaves 1, so SelectionEvent(false) is posted and hasFollow is set to false.
                    // Both branches apply the same size rule.
                    if (adapter.getItems().size() > 1) {
                        EventBus.getDefault().post(new SubscriptionAddActivity.SelectionEvent(true));
                    } else {
                        EventBus.getDefault().post(new SubscriptionAddActivity.SelectionEvent(false));
                        AppSharePreferences.setHasFollow(getActivity(), false);
                    }
                } else {
                    if (adapter.getItems().size() > 1) {
                        EventBus.getDefault().post(new SubscriptionAddActivity.SelectionEvent(true));
                    } else {
                        EventBus.getDefault().post(new SubscriptionAddActivity.SelectionEvent(false));
                        AppSharePreferences.setHasFollow(getActivity(), false);
                    }
                }

                // One item left means only the add slot remains; onAllItemRemoved is the hook for
                // that case and does nothing here.
                if(adapter.getItems().size()==1){
                    onAllItemRemoved();
                }
                adapter.notifyDataSetChanged();
                // The feed is told to reload because the set of followed entries has changed.
                EventBus.getDefault().post(new NewsFeedFragment.RefreshEvent());
                FollowModel followModel = null;
                // If parsing fails, followModel stays null and the local favorites are left as
                // they were, but the entry already removed from the list stays removed.
                try {
                    followModel = JSON.parseObject(response, FollowModel.class);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The server reports favorites to add and to delete, and each non-empty list is
                // applied to the local store through UserDao.
                if (followModel != null && followModel.data != null) {
                    List<FavModel> list_add = followModel.data.add;
                    List<FavModel> list_remove = followModel.data.delete;
                    if (list_add != null && list_add.size() > 0) {
                        UserDao.saveFavs(context, list_add);
                    }

                    if (list_remove != null && list_remove.size() > 0) {
                        UserDao.removeFavs(context, list_remove);
                    }
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(dialog != null && dialog.isShowing()){
                    dialog.cancel();
                }
                AppUtils.showToast(context, getString(R.string.request_fail));
            }
        });

        // The parameters are built with an anonymous HashMap subclass whose initializer puts the
        // single id field.
        request.setParams(new HashMap<String, String>() {{
            put("id", String.valueOf(model.id));
        }});

        request.setHeaders(AppUtils.getHeaders(context));
        addRequest(request);
        // One progress dialog is created lazily and reused across requests, and both listeners
        // cancel it when the request ends.
        if(dialog==null){
            dialog=new ProgressDialog(context);
        }
        dialog.show();
    }

    public void onEventMainThread(PlayerEvent event) {
        // The posted list replaces the adapter's items as a whole.
        adapter.setItems(event.model);
    }

    public void onEventMainThread(final FocusPlayerEvent event) {
        // Index 0 is the add entry, so it opens SubscriptionAddActivity with request code 100
        // instead of unfollowing.
        if(event.index==0) {
            startActivityForResult(new Intent(context, SubscriptionAddActivity.class), 100);
        }else{
            final FeedDataListModel model = adapter.getItems().get(event.index);
            NewConfirmDialog dialog = new NewConfirmDialog(context, new NewConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm(View view) {
                    // The item shown in the dialog is the one unfollowed.
                    requestUnfollow(model);
                }

                @Override
                public void onCancel(View view) {

                }
            });
            dialog.show();
            dialog.setConfirm(getString(R.string.ok));
            // The prompt is the localized unfollow text, a space, the entry's name and a question
            // mark.
            dialog.setContent(getString(R.string.unfollow_somebody) + " " + model.name + "?");
        }
    }

    public void onAllItemRemoved(){

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This call balances the registration made in init.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Carries the tapped list position. 0 means add, and any other value selects the entry to
     * unfollow.
     */
    public static class FocusPlayerEvent{
        public int index;
        public FocusPlayerEvent(int index){
            this.index=index;
        }
    }

    /**
     * Carries the full list that replaces the adapter's items.
     */
    public static class PlayerEvent{
        public List<FeedDataListModel> model;
        public PlayerEvent(List<FeedDataListModel> model){
            this.model=model;
        }
    }
}
