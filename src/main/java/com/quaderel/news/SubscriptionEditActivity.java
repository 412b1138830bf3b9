/*
 * Shows what the device follows in a one-page pager and lets the user open the favourite-team
 * picker. onCreate binds the views. setupViews installs the pager adapter, whose only page is a
 * FocusPlayerFragment, and registers the activity on EventBus. request then loads
 * "/device/following" and hands the list to that fragment as a PlayerEvent. Results from child
 * screens (codes 100 and 101) and ActionEvents with the same type codes redraw the header icon,
 * and code 100 also reloads the list. The EventBus registration made in setupViews is released in
 * onDestroy.
 */
package com.quaderel.news;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaderel.news.config.ApiConfig;
import app.config3.AppState;
import com.quaderel.news.fragment.FocusPlayerFragment;
import com.quaderel.news.model.FeedDataListModel;
import com.quaderel.news.model.SubEditModel;
import com.alnodor.news.core.model.MajorTeamGsonModel;
import com.quaderel.news.model.gson.SubscriptionModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.FlingLeftViewPager;
import com.quaderel.news.view.ProgressDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionEditActivity extends BaseFragmentActivity implements View.OnClickListener{


    TextView mMySub;

    FlingLeftViewPager mViewPager;


    Button mEdit;


    private Toolbar toolbar;

    EmptyView mEmptyView;


    ImageView mIcon;

    TextView mRight;

    TextView mTitle;

    private ProgressDialog dialog;


    private PlayerPagerAdapter myAdapter;


    private List<SubscriptionModel> data = new ArrayList<>();
    /**
     * Replaced by each successful response. After a non-empty response it holds a null at index 0,
     * so every reader must null-check entries.
     */
    private List<FeedDataListModel> listPlayer = new ArrayList<>();
    private List<FeedDataListModel> listFans = new ArrayList<>();
    /**
     * Last value read from preferences by refreshTitle; it decides which icon the header shows.
     */
    private MajorTeamGsonModel majorTeamGsonModel;


    public static void start(Context context) {
        Intent intent = new Intent(context, SubscriptionEditActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_edit);
        mMySub = (TextView) findViewById(R.id.my_sub);
        mViewPager = (FlingLeftViewPager) findViewById(R.id.view_pager);
        mEdit = (Button) findViewById(R.id.edit);
        mEdit.setOnClickListener(this);
        mEmptyView = (EmptyView) findViewById(R.id.view_list_empty_layout);
        // The view is a SimpleDraweeView held as ImageView, so setImageURI in refreshTitle goes
        // through Fresco's image loading.
        mIcon = (SimpleDraweeView)findViewById(R.id.icon);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.right).setOnClickListener(this);
        mTitle = (TextView)findViewById(R.id.toolbar_title);
        mTitle.setText(getString(R.string.follow_edit));
        mRight = (TextView)findViewById(R.id.right);
        mRight.setText(getString(R.string.finish));
        setupViews();
        request();
    }

    private void setupViews() {
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            // Posted so it runs after layout, when the global visible rect is measured rather than
            // empty.
            toolbar.post(new Runnable() {
                @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                @Override
                public void run() {
                    Rect rect = new Rect();
                    toolbar.getGlobalVisibleRect(rect);
                    // toolbar is drawn under the status bar: shift it up by the status bar height
                    if(rect.top<=0)
                    {
                        toolbar.setFitsSystemWindows(true);
                        // Assumes the toolbar's parent is a FrameLayout; any other parent makes
                        // this cast throw.
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)toolbar.getLayoutParams();
                        layoutParams.topMargin = -AppUtils.getStatusBarHeight(SubscriptionEditActivity.this);
                        toolbar.setLayoutParams(layoutParams);
                    }
                }
            });
        }
        refreshTitle();
        myAdapter = new PlayerPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(myAdapter);
        mViewPager.setOnPageChangeListener(onPageChangeListener);
        mViewPager.setOnFlingLeftViewPagerListener(onFlingLeftViewPagerListener);
        // Paired with unregister in onDestroy. While registered, onEvent(ActionEvent) receives
        // posts from anywhere in the app.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(AppState.themeMode == 2){
            AppUtils.setStatusBarColor(this,R.color.night_status_bar_background);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back returns result 200, the same code the Finish button sets, so a caller sees one
        // outcome either way.
        setResult(200);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         // Code 100 with RESULT_OK redraws the icon and refetches the list. Code 101 (the picker
         // opened by the edit button) only redraws the icon, since the followed list did not
         // change.
         if(requestCode == 100 && resultCode == RESULT_OK){
            refreshTitle();
            request();
        }else if(requestCode == 101 && resultCode == RESULT_OK){
            refreshTitle();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.edit:
            {
                List<FeedDataListModel> data = new ArrayList<>();
                // The list may be null or start with the null header added in request, hence both
                // null checks.
                if (listPlayer != null) for (FeedDataListModel feedDataListModel:listPlayer){
                    if(feedDataListModel != null){
                        // Only "team" entries can be a favourite. If there are none, a toast is
                        // shown instead, because the picker finishes at once on an empty list.
                        if ("team".equals(feedDataListModel.type)){
                            data.add(feedDataListModel);
                        }
                    }
                }
                if(data.isEmpty()){
                    AppUtils.showToast(getApplicationContext(),getString(R.string.need_follow_more_team));
                }else{
                    Intent intent = new Intent(this, SubscriptionFavSettingActivity.class);
                    // The picker reads this extra back with getParcelableArrayListExtra.
                    intent.putExtra(SubscriptionFavSettingActivity.EXTRA_SUBSCRIPTIOIN_MODEL,(ArrayList)data);
                    startActivityForResult(intent,101);
                }
                break;
            }
            case R.id.back:
            {
                finish();
                break;
            }
            case R.id.right: {
                // Besides closing itself, posts FinishEvent so any other registered screen can
                // close as well.
                setResult(200);
                EventBus.getDefault().post(new FinishEvent());
                finish();
                break;
            }
        }
    }

    /**
     * Picks one of three icons. A stored team with a non-zero channel_id loads its avatar, and an
     * empty avatar leaves the current image. channel_id 0 (saved by the picker when the team is
     * cleared) shows icon_null. No stored team shows empty_ico.
     */
    private void refreshTitle(){
        majorTeamGsonModel = AppSharePreferences.getMajorTeam(getApplicationContext());
        if(majorTeamGsonModel != null && majorTeamGsonModel.channel_id != 0){
            if(!TextUtils.isEmpty(majorTeamGsonModel.avatar)){
                mIcon.setImageURI(Uri.parse(majorTeamGsonModel.avatar));
            }
        }else if(majorTeamGsonModel != null && majorTeamGsonModel.channel_id == 0){
            mIcon.setImageResource(R.drawable.icon_null);
        }else{
            mIcon.setImageResource(R.drawable.empty_ico);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish here plays the slide-down exit with no enter animation, including the
        // fling, back and Finish paths.
        overridePendingTransition(0, R.anim.activity_down);
    }

    @Override
    public String initRequestTag() {
        return super.getRequestTag();
    }

    private void request(){
        // A non-zero code with a message only toasts. Otherwise a non-empty list goes to the
        // fragment, and an empty or missing list marks the device as following nothing. The empty
        // view is hidden on every path.
        addRequest(new GsonRequest<SubEditModel>(ApiConfig.BASE_URL + "/device/following",SubEditModel.class, AppUtils.getRequestHeaders(this), new Response.Listener<SubEditModel>(){
            @Override
            public void onResponse(SubEditModel response) {
                if(response != null && response.code != 0 && !TextUtils.isEmpty(response.message)){
                    AppUtils.showToastMessage(response.message);
                }else{

                    listPlayer = response.getData();
                    if(listPlayer != null && listPlayer.size() >0){
                        mEmptyView.show(false);
                        // Shifts every entry up by one. For example, three items become [null, a,
                        // b, c], so index 0 must be skipped by consumers.
                        listPlayer.add(0,null);
                        EventBus.getDefault().post(new FocusPlayerFragment.PlayerEvent(listPlayer));
                    }else{
                        mEmptyView.show(false);
                        EventBus.getDefault().post(new SubscriptionAddActivity.SelectionEvent(false));
                        AppSharePreferences.setHasFollowing(getApplicationContext(),false);
                    }
                }

            }
        },new Response.ErrorListener() {
            // On error the list stays as it was and the loading view is hidden.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mEmptyView.show(false);
            }
        }));
    }

    /**
     * Non-static inner class, so an instance can only be made from an activity instance, as
     * onClick does.
     */
    public class FinishEvent{

    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int i) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };


    /**
     * The array is built once per adapter, so getItem(0) always returns the same
     * FocusPlayerFragment and getCount is 1.
     */
    public class PlayerPagerAdapter extends FragmentStatePagerAdapter {

        Fragment[] fragments = new Fragment[]{
                FocusPlayerFragment.newInstance()
        };


        public PlayerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments[i];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }

    /**
     * type reuses the codes of onActivityResult: 100 means reload everything, 101 means redraw the
     * icon.
     */
    public static class ActionEvent{
        public int type;

        public ActionEvent(int type) {

            this.type = type;
        }
    }

    /**
     * Flinging the pager to the left closes the screen like Back, but without setting a result.
     */
    private FlingLeftViewPager.OnFlingLeftViewPagerListener onFlingLeftViewPagerListener = new FlingLeftViewPager.OnFlingLeftViewPagerListener() {
        @Override
        public void onFlingLeft() {
            finish();
        }
    };


    /**
     * Type 100 shows the loading state before refetching, and request hides it again. Any other
     * type is ignored.
     */
    public void onEvent (ActionEvent event) {
        if(event.type == 100){
            mEmptyView.onLoading();
            mEmptyView.show(true);
            refreshTitle();
            request();
        }else if(event.type == 101){
            refreshTitle();
        }
    }

    @Override
    public boolean needTitleTransparent() {
        // True only on KitKat. From Lollipop on, the toolbar is moved in setupViews instead.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT;
    }

}
