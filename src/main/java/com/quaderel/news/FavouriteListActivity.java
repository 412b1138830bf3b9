/*
 * Shows the user's favourites as two swipeable tabs, news and video, each a FavouriteListFragment,
 * under a title bar whose right button toggles an edit mode in both fragments. A fling left on the
 * pager or through the fling helper closes the screen. On creation, on a reload event, and on
 * resume after a change event, it asks the server whether any favourites exist and hides the right
 * button if none do. The edit state lives in the static delFlag and is reset when the activity is
 * destroyed.
 */
package com.quaderel.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.fragment.FavouriteListFragment;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.FlingLeftHelper;
import com.quaderel.news.util.Logger;
import com.quaderel.news.view.FlingLeftViewPager;
import com.quaderel.news.view.TabPageIndicator;
import com.quaderel.news.view.TitleView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.network.StringRequest;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class FavouriteListActivity extends BaseFragmentActivity {


    FavouritePagerAdapter adapter;

    private FlingLeftViewPager mViewContainer;

    private TabPageIndicator indicator;

    private FlingLeftHelper mFlingLeftHelper;

    /**
     * Edit-mode state; it flips on each right-button tap, and onDestroy sets it back to false.
     */
    public static boolean delFlag = false;

    private boolean flag;

    /**
     * Set by FavouriteChangedEvent and cleared only after the existence check parses, so a failed
     * check runs again on the next resume.
     */
    private boolean mNeedRefresh;

    /**
     * Posted through EventBus to mark the list stale; the existence check then runs on the next
     * resume.
     */
    public static class FavouriteChangedEvent {
    }

    /**
     * Posted through EventBus to run the existence check immediately.
     */
    public static class FavouriteReloadEvent {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favourite_list);
        mViewContainer = (FlingLeftViewPager) findViewById(R.id.base_tournament_container);
        indicator = (TabPageIndicator) findViewById(R.id.base_news_indicator);
        mFlingLeftHelper = new FlingLeftHelper(context);
        mFlingLeftHelper.setListener(mFlingLeftListener);
        adapter = new FavouritePagerAdapter(getSupportFragmentManager());
        mViewContainer.setAdapter(adapter);
        mViewContainer.setOnFlingLeftViewPagerListener(onFlingLeftViewPagerListener);
        mViewContainer.setVisibility(View.VISIBLE);
        // A limit of 2 keeps both pages attached, so getFragment can reach either tab's fragment.
        mViewContainer.setOffscreenPageLimit(2);
        indicator.setViewPager(mViewContainer);
        mTitleView = (TitleView)findViewById(R.id.titlebar_layout);
        mTitleView.setLeftButton(R.drawable.return_btn_style);
        mTitleView.setTitle(getResources().getString(R.string.my_fav));
        mTitleView.setTitleViewListener(mTitleViewListener);
        mTitleView.setRightButton(getString(R.string.favourite_edit));
        // Each tap passes the opposite of delFlag to both fragments, swaps the label between edit
        // and done, then flips delFlag. Starting from false, the first tap sends true and shows
        // done.
        mTitleView.setTitleViewListener(new TitleView.BaseTitleViewListener() {
            @Override
            public void onLeftClicked() {
                finish();
            }

            @Override
            public void onRightClicked() {
                super.onRightClicked();
                adapter.getFragment(0).showFlag(!delFlag);
                adapter.getFragment(1).showFlag(!delFlag);
                if (delFlag) {
                    mTitleView.setRightButton(getResources()
                            .getString(R.string.edit));
                } else {
                    mTitleView.setRightButton(getResources()
                            .getString(R.string.fav_done));
                }
                delFlag = !delFlag;
                flag = flag ? false : true;
            }
        });
        // greenrobot EventBus finds the public onEvent methods by name; onDestroy unregisters
        // them.
        EventBus.getDefault().register(this);
        request();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTitleView.setLeftButton(R.drawable.return_btn_style);
        // Runs the existence check again only if a change event arrived since the last successful
        // check.
        if (mNeedRefresh) {
            request();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static flag keeps a later instance from starting in edit mode.
        delFlag = false;
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(FavouriteReloadEvent event) {
        request();
    }

    public void onEvent(FavouriteChangedEvent event) {
        mNeedRefresh = true;
    }

    @Override
    public void finish() {
        // When the IS_LOCAL_MESSAGE extra is explicitly false, the main screen starts before this
        // one closes. An absent extra counts as true and only closes.
        if (!getIntent().getBooleanExtra("IS_LOCAL_MESSAGE", true)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        super.finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    /**
     * Keeps its own array of the two fragments so the activity can call showFlag on them.
     * instantiateItem overwrites each slot with the fragment the pager actually attaches, which
     * after state restoration can differ from the one built here.
     */
    private class FavouritePagerAdapter extends FragmentStatePagerAdapter {

        String[] titles = {getString(R.string.fav_news), getString(R.string.fav_video)};

        FavouriteListFragment[] fragments = new FavouriteListFragment[]{FavouriteListFragment.newInstance(0, "news", 1), FavouriteListFragment.newInstance(1, "video", 3)};

        private FragmentManager fragmentManager;

        public FavouritePagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            // Fixed at 2, matching the titles and fragments arrays.
            return 2;
        }

        public FavouriteListFragment getFragment(int position) {
            return fragments[position];
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            fragments[position] = (FavouriteListFragment) item;
            return item;
        }
    }

    /**
     * Only the left trigger does anything; it closes the screen.
     */
    private FlingLeftHelper.FlingLeftListener mFlingLeftListener = new FlingLeftHelper.FlingLeftListener() {
        @Override
        public void onRightTrigger() {

        }

        @Override
        public void onLeftTrigger() {
            finish();

        }
    };

    private FlingLeftViewPager.OnFlingLeftViewPagerListener onFlingLeftViewPagerListener = new FlingLeftViewPager.OnFlingLeftViewPagerListener() {
        @Override
        public void onFlingLeft() {
            finish();
        }
    };

    private TitleView.BaseTitleViewListener mTitleViewListener = new TitleView.BaseTitleViewListener() {

        @Override
        public void onLeftClicked() {
            finish();
        }
        @Override
        public void onRightClicked() {
            adapter.getFragment(0).showFlag(!delFlag);
            adapter.getFragment(1).showFlag(!delFlag);
            adapter.getFragment(2).showFlag(!delFlag);
            if (delFlag) {
                mTitleView.setRightButton(getResources()
                        .getString(R.string.edit));
            } else {
                mTitleView.setRightButton(getResources()
                        .getString(R.string.favourite_edit));
            }
            delFlag = !delFlag;
        }
    };

    private void request() {
        // Calls /favourites/exist with the common headers. A JSON body whose exist field is false
        // removes the right button through setRightButton(0). An empty body or a failed parse
        // leaves mNeedRefresh set, and network errors are only logged.
        StringRequest stringRequest = new StringRequest(ApiConfig.BASE_URL + "/favourites/exist",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String respone) {
                        Logger.log("request", respone);
                        if (!TextUtils.isEmpty(respone)) {
                            try {
                                JSONObject jsonObject = new JSONObject(respone);
                                boolean exist = jsonObject.getBoolean("exist");
                                if (!exist) {
                                    mTitleView.setRightButton(0);
                                }
                                // Cleared only once the exist field was read, whatever its value.
                                mNeedRefresh = false;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.log("request", error.getMessage());
                    }
                });
        stringRequest.setHeaders(AppUtils.getHeaders(context));
        addRequest(stringRequest);
    }
}
