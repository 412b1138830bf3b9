/*
 * Shows a vertical RecyclerView of followed channels fed by EventBus, and unfollows a channel once
 * the user confirms. A FansEvent replaces the adapter's items. A FocusFansEvent picks an item by
 * index and opens a confirmation dialog; on confirm, requestUnfollow posts the item's id to
 * /channel/unfollow behind a progress dialog. On success the stored following count drops by one,
 * the item leaves the list, and a matching major team is cleared. init must run before any event
 * is handled, because the handlers use the adapter it creates.
 */
package com.quaderel.news.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaderel.news.R;
import com.quaderel.news.SubscriptionAddActivity;
import com.quaderel.news.SubscriptionEditActivity;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.adapter.FansAdapter;
import com.quaderel.news.db.UserDao;
import com.quaderel.news.model.FeedDataListModel;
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

public class FocusFansFragment extends BaseFragment{
    RecyclerView recyclerView;
    public Context context;
    private FansAdapter adapter;
    private View view;
    private MajorTeamGsonModel majorTeamGsonModel;
    private ProgressDialog dialog;

    public FocusFansFragment() {}

    public static FocusFansFragment newInstance() {
        FocusFansFragment fragment = new FocusFansFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.focus_player, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();

    }
    /**
     * Registers with EventBus only after the adapter exists, guarded so that a repeated call does
     * not register twice; onDestroy unregisters.
     */
    public void init(){
        context = getActivity();
        recyclerView = (RecyclerView) view.findViewById(R.id.recylerView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setFocusable(false);
        adapter = new FansAdapter(context,1);
        recyclerView.setAdapter(adapter);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    private void requestUnfollow(final FeedDataListModel model) {
        StringRequest request = new StringRequest(StringRequest.Method.POST,
                ApiConfig.baseUrl + "/channel/unfollow",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.cancel();
                        }
                        // Takes following_total from the stored user info, subtracts one and
                        // writes it back through UserDao; for example, 12 becomes 11.
                        int following_total = AppUtils.getUserInfo(context).following_total - 1;
                        UserDao.setFollowingTotal(context, following_total);
                        // Removes by object, so the model instance chosen by FocusFansEvent must
                        // still be among the items.
                        adapter.getItems().remove(model);
                        if(adapter.getItems().isEmpty()) {
                            // onAllItemRemoved does nothing in this class; subclasses may override
                            // it.
                            onAllItemRemoved();
                        }
                        majorTeamGsonModel = AppSharePreferences.getMajorTeam(context);
                        // If the unfollowed channel was the saved major team with a non-zero
                        // channel_id, the major team is reset to channel 0 and ActionEvent(101) is
                        // posted.
                        if(majorTeamGsonModel!= null && majorTeamGsonModel.channel_id!=0 && model.id == majorTeamGsonModel.channel_id){
                            AppSharePreferences.setMajorTeam(context, new MajorTeamGsonModel(0));
                            majorTeamGsonModel = null;
                            EventBus.getDefault().post(new SubscriptionEditActivity.ActionEvent(101));
                        }
                        // SelectionEvent(true) is posted only while items remain.
                        if(adapter.getItems().size()>0) {
                            EventBus.getDefault().post(new SubscriptionAddActivity.SelectionEvent(true));
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
                // On failure the list and the count are untouched; only the dialog closes and a
                // toast appears.
                AppUtils.showToast(context, getString(R.string.request_fail));
            }
        });
        // Sends the single channel id as the channel_ids form field.
        request.setParams(new HashMap<String, String>() {

            {
                put("channel_ids", String.valueOf(model.id));
            }
        });
        request.setHeaders(AppUtils.getHeaders(context));
        addRequest(request);
        // One progress dialog is reused across requests and shown after the request is queued;
        // both response handlers cancel it.
        if (dialog == null) {
            dialog = new ProgressDialog(context);
        }
        dialog.show();
    }


    /**
     * Replaces the adapter's items with the received list, on the main thread.
     */
    public void onEventMainThread(FansEvent event) {
        adapter.setItems(event.model);
    }

    public void onEventMainThread(final FocusFansEvent event) {
        // event.index must lie within the current items, otherwise get throws. On confirm, the
        // item found here is the one unfollowed.
        final FeedDataListModel model = adapter.getItems().get(event.index);
        NewConfirmDialog dialog = new NewConfirmDialog(context,
                new NewConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm(View v) {
                        requestUnfollow(model);
                    }

                    @Override
                    public void onCancel(View v) {

                    }
                });
        dialog.show();
        // The prompt is the unfollow_somebody string followed by the channel name and a question
        // mark.
        dialog.setContent(getString(R.string.unfollow_somebody) + model.name + "?");
    }
    public void onAllItemRemoved(){}

    /**
     * 粉丝数据接收
     */
    public static class FansEvent {
        public List<FeedDataListModel> model;
        public FansEvent (List<FeedDataListModel> model){
            this.model = model;
        }
    }
    /**
     * Carries the adapter position of the item to unfollow.
     */
    public static class FocusFansEvent {
        public int index;
        public FocusFansEvent(int index){
            this.index = index;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in init.
        EventBus.getDefault().unregister(this);
    }
}
