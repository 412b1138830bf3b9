/*
 * Lets the user pick one favourite team from a grid of team entries passed in by the caller.
 * Position 0 holds a null entry that stands for no team. onCreate checks the extra, preselects the
 * stored team's grid position and calls setupViews, which ties the adapter's selection to
 * mGridviewIndex. A tap only moves that index. The Finish button, wired in onResume, calls
 * request, which sets or clears the team on "/device/hometeam", saves the outcome to preferences,
 * posts events and closes the screen with a result.
 */
package com.quaderel.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.adapter.SubscriptionFavSettingAdapter;
import com.quaderel.news.fragment.NewsFeedFragment;
import com.quaderel.news.model.FeedDataListModel;
import com.quaderel.news.model.HomeTeamModel;
import com.alnodor.news.core.model.MajorTeamGsonModel;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.BottomTabDialog;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.ProgressDialog;
import com.quaderel.news.view.TitleView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.network.StringRequest;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubscriptionFavSettingActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Key shared with SubscriptionEditActivity, which puts the team list under it.
	 */
	public static final String EXTRA_SUBSCRIPTIOIN_MODEL = "extra_subscriptioin_model";
	private static final String tag = "SubscriptionFavSettingActivity";


    EmptyView mEmptyView;
	GridView mGridview;

	/**
	 * Read from the "subscription_setting" extra. When true, Cancel returns no result and success
	 * returns 200 instead of RESULT_OK.
	 */
	private boolean isFirstSetting = false;

	private BottomTabDialog bottomTabDialog;
	private ProgressDialog dialog;
	private SubscriptionFavSettingAdapter adapter;

	/**
	 * Selected grid position; 0 is the no-team header. The default 1 selects the first real team
	 * when no stored team matches.
	 */
	private int mGridviewIndex = 1;

	private List<FeedDataListModel> data = new ArrayList<FeedDataListModel>();

	private List<FeedDataListModel> allData = new ArrayList<FeedDataListModel>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(!getIntent().hasExtra(EXTRA_SUBSCRIPTIOIN_MODEL)){
			finish();
		}else{
			// A missing, null or empty list closes the screen before any layout is set.
			allData = getIntent().getParcelableArrayListExtra(EXTRA_SUBSCRIPTIOIN_MODEL);
			if(allData == null || allData.isEmpty()){
				finish();
				return;
			}
			setContentView(R.layout.activity_subscription_fav_setting);
			mEmptyView = (EmptyView)findViewById(R.id.view_list_empty_layout);
			mGridview = (GridView)findViewById(R.id.gridview);

			isFirstSetting = getIntent().getBooleanExtra("subscription_setting",false);
			MajorTeamGsonModel teamGsonModel = AppSharePreferences.getMajorTeam(getApplicationContext());
			if(!isFirstSetting){
				data = allData;
				// Example: a stored channel_id equal to the third entry's id gives index 3, its
				// grid position once the header is inserted. When several ids match, the last one
				// wins. A channel_id of 0 matches nothing.
				int index = 0;
				// index counts from 1 because a null header is inserted at position 0 below
				for(FeedDataListModel feedDataListModel:data){
					index ++;
					if(teamGsonModel != null && teamGsonModel.channel_id != 0 && teamGsonModel.channel_id == feedDataListModel.id){
						mGridviewIndex = index;
					}
				}
			}else{
				data = allData;
			}
			// data and allData are the same list, so both gain the header.
			data.add(0,null);
			mEmptyView.show(false);
			setupViews();
		}

	}

	@Override
	public void onClick(View v) {

	}

	private void setupViews() {
		adapter = new SubscriptionFavSettingAdapter(this) {
			@Override
			public boolean isSelected(int position) {
				// The grid asks for every visible cell again after notifyDataSetChanged, so only
				// the cell at mGridviewIndex is drawn selected.
				return mGridviewIndex == position;
			}
		};
		adapter.setData(data);
		mGridview.setAdapter(adapter);
		mGridview.setOnScrollListener(adapter.mScrollListener);
		mGridview.setOnItemClickListener(mGridViewOnItemClickListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mTitleView.setTitle(getString(R.string.favourite_team));
		mTitleView.setLeftButton(getString(R.string.cancel));
		mTitleView.setRightButton(getString(R.string.finish));
		mTitleView.setTitleViewListener(new TitleView.BaseTitleViewListener() {
			@Override
			public void onLeftClicked() {
				// On a first setting, Cancel leaves the result unset. Otherwise it returns 200
				// like the other screens here.
				if (isFirstSetting) {
					finish();
				}else{
					setResult(200);
					finish();
				}
			}

			@Override
			public void onRightClicked() {
				super.onRightClicked();
				request();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A 200 from any child closes this screen and passes 200 on.
		if(200 == resultCode){
			setResult(200);
			finish();
		}
	}

	private void request(){
		// The method code depends on the selection: 3 when clearing with position 0, 1 otherwise.
		// Only the second form carries a channel_id.
		StringRequest request = new StringRequest(mGridviewIndex == 0 ? 3 : 1, ApiConfig.BASE_URL + "/device/hometeam", new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Logger.log(tag,response);
				if (dialog != null && dialog.isShowing()) {
					dialog.cancel();
				}
				if(mGridviewIndex == 0){
					// Saving a team with channel_id 0 makes the edit screen show icon_null.
					// TeamEvent(null) tells listeners there is no team.
					AppSharePreferences.saveMajorTeam(getApplicationContext(),new MajorTeamGsonModel(0));
					EventBus.getDefault().post(new TeamEvent(null));
					EventBus.getDefault().post(new SubscriptionAddActivity.SelectionEvent(true));
					setResult(isFirstSetting?200:RESULT_OK);
					finish();
				}else{
					try {
						HomeTeamModel homeTeamModel = JSON.parseObject(response,HomeTeamModel.class);
						// A non-zero code only toasts; the team is still saved when data is
						// present. Null data or a parse error keeps the screen open and shows the
						// failure toast.
						if(homeTeamModel != null && homeTeamModel.code != 0 && !TextUtils.isEmpty(homeTeamModel.message)){
							AppUtils.showToastMessage(homeTeamModel.message);
						}
						if(homeTeamModel != null && homeTeamModel.data != null){
							AppSharePreferences.saveMajorTeam(getApplicationContext(), homeTeamModel.data );
							EventBus.getDefault().post(new NewsFeedFragment.RefreshEvent());
							setResult(isFirstSetting?200:RESULT_OK);
							finish();
						}else{
							AppUtils.showToast(getApplicationContext(), getString(R.string.setting_main_team_failed));
						}
					} catch (Exception e) {
						e.printStackTrace();
						AppUtils.showToast(getApplicationContext(), getString(R.string.setting_main_team_failed));
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (dialog != null && dialog.isShowing()) {
					dialog.cancel();
				}
				AppUtils.showToast(getApplicationContext(), getString(R.string.request_fail));
			}
		});
		if(mGridviewIndex != 0){
			request.setParams(new HashMap<String, String>() {
				{
					// mGridviewIndex counts the header, so it indexes data directly. For example,
					// position 3 sends the id of the third team.
					put("channel_id", String.valueOf(data.get(mGridviewIndex).id));
				}
			});
		}
		request.setHeaders(AppUtils.getRequestHeaders(getApplicationContext()));
		addRequest(request);
		// One dialog is reused across taps, and both listeners cancel it when the request ends.
		if (dialog == null) {
			dialog = new ProgressDialog(this);
		}
		dialog.show();
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.activity_down);
	}

	@Override
	public boolean onLeftTrigger() {
		return true;
	}

	private AdapterView.OnItemClickListener mGridViewOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
			// Only moves the selection and redraws. Nothing is sent until Finish is pressed.
			mGridviewIndex = i;
			adapter.notifyDataSetChanged();
		}
	};

    public static class TeamEvent{
        /**
         * The chosen team, or null when the team was cleared.
         */
        public MajorTeamGsonModel model;

        public TeamEvent(MajorTeamGsonModel model){
            this.model = model;
        }
    }

	@Override
	public String initRequestTag() {
		return getRequestTag();
	}
}
