/*
 * Startup screen that lists recommended group chats. onCreate fires a fetch of default chat ids
 * into a cache, looks up the empty view, and then routes on native library readiness and client
 * activation. A ready library with an activated client goes straight to LaunchActivity. A ready
 * library alone builds the list and requests recommendations. Otherwise library preparation
 * starts, and a SUCCESS result in onPostExecute builds and fills the list. The recommendation
 * response caches the chats' usernames before the adapter is filled.
 */
package org.callavo.ui.custom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

import org.callavo.messenger.LocaleController;
import org.callavo.messenger.NativeLoader;
import org.callavo.messenger.R;
import org.callavo.messenger.Telegram;
import org.callavo.messenger.UserConfig;
import org.callavo.net.HttpAsyncTask;
import org.callavo.net.HttpCallBack;
import org.callavo.tgnet.ConnectionsManager;
import org.callavo.ui.LaunchActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntroActivity extends Activity implements View.OnClickListener,Telegram.DownloadTask.OnSoDownloadListener
{
    private static final String TAG = "IntroActivity";
    private boolean startPressed = false;

    private ListView mRecyclerView;
    private EmptyView mEmptyView;


    /**
     * Built without fromHot, so rows show the last message time instead of a Join button.
     */
    private IntroAdapter mIntroAdapter;
    private LoadRunnable mRunnable;
    private String mUrl;

    private Handler mHandler = new Handler();

    /**
     * Result code of the native library load in LoadRunnable; only 0 lets it go on to
     * LaunchActivity.
     */
    private int mLoadRet = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The theme is set before super.onCreate so the window is created with it.
        setTheme(R.style.Theme_TMessages);
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window feature request is rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LocaleController.getInstance().initLanguage();
        // Sent first so the id cache is filled in the background whichever route dealSoState
        // takes.
        request2();

        setContentView(R.layout.layout_activity_intro);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#16B13A"));
        // Looked up before dealSoState, so setupView can attach it and the download callbacks can
        // write to it.
        mEmptyView  = (EmptyView) findViewById(R.id.empty_layout);

        dealSoState();
    }

    /**
     * Wires the list, title bar and item clicks but sends no request; both callers follow it with
     * request().
     */
    private void setupView()
    {
        mRecyclerView = (ListView) findViewById(R.id.list_view);
        LinearLayout title_layout = (LinearLayout) findViewById(R.id.title_layout);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_layout.setVisibility(View.VISIBLE);
        // The two-argument constructor leaves fromHot false, so rows show formatted times.
        mIntroAdapter = new IntroAdapter(this, null);
        mRecyclerView.setAdapter(mIntroAdapter);
        // ListView shows the empty view whenever the adapter count is 0.
        mRecyclerView.setEmptyView(mEmptyView);

        mRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row opens the same screen; position and id are ignored.
                startLaunchActivity();
            }
        });

    }


    private void dealSoState()
    {
        // Both must hold to skip the intro; without activation the recommendations are shown
        // first.
        if(Telegram.isSoReady() && UserConfig.isClientActivated())
        {
            Log.i(TAG, "so文件ready, 已登录");
            startLaunchActivity();
        }
        else
        {
            if(Telegram.isSoReady())
            {
                Log.i(TAG, "so文件ready, 未登录");
                setupView();
                request();
            }
            else
            {
                Log.i(TAG, "so文件unReady");
                // This activity receives the preparation callbacks as an OnSoDownloadListener.
                Telegram.startSoPrepare(this);
            }
        }
    }

    /**
     * Fetches recommended chats, caches their usernames and fills the adapter. Messages appear
     * only through the empty view, once the adapter ends up empty.
     */
    private void request() {
        Log.i(TAG, "request");
        new HttpAsyncTask(
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        dialogCancel();

                        // A null body clears the list and shows the no-data text before anything
                        // is parsed.
                        if(result == null) {
                            mIntroAdapter.setUserEntities(null);
                            mEmptyView.setEmpty("暂无数据");
                            mIntroAdapter.notifyDataSetChanged();
                            return;
                        }

                        Log.i(TAG, "onSuccess result = " + result);
                        List<UserEntity> list = new ArrayList<UserEntity>() ;
                        List<String> usernames = new ArrayList<String>() ;
                        try {
                            JSONObject object = new JSONObject(result);
                            JSONArray jsonArray = object.getJSONArray("data");
                            if(jsonArray != null && jsonArray.length() > 0)
                            {
                                for(int i=0, c=jsonArray.length(); i< c; i++)
                                {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    if(jsonObject != null)
                                    {
                                        UserEntity userEntity = new UserEntity();
                                        // A missing key throws and jumps to the catch, which drops
                                        // every entry parsed so far. An empty data array instead
                                        // falls through with both lists empty.
                                        userEntity.setId(jsonObject.getString("id"));
                                        userEntity.setAvatar(jsonObject.getString("avatar"));
                                        userEntity.setMember_count(jsonObject.getString("member_count"));
                                        userEntity.setLast_msg_time(jsonObject.getString("last_msg_time"));
                                        userEntity.setName(jsonObject.getString("name"));
                                        userEntity.setUsername(jsonObject.getString("username"));

                                        // One username per row, in row order.
                                        usernames.add(userEntity.getUsername());

                                        list.add(userEntity);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mIntroAdapter.setUserEntities(null);
                            mEmptyView.setEmpty("暂无数据");
                            mIntroAdapter.notifyDataSetChanged();
                            // Returning here skips the username cache, so a malformed response
                            // leaves the cached usernames as they were.
                            return;
                        }

                        // Also runs for an empty array, caching an empty list. The adapter then
                        // has zero rows and the empty view appears with whatever text it already
                        // held.
                        Telegram.cacheDefaultGroupUsernames(usernames);
                        mIntroAdapter.setUserEntities(list);
                        mIntroAdapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onFail(String result) {
                        Log.i(TAG, "onFail result = " + result);
                        dialogCancel();
                        // setNetError also calls the empty view's onRefresh listener if set; this
                        // class sets none, so only the text is shown.
                        mEmptyView.setNetError("网络出错，请重试");
                    }
                }
        ).execute(Config.getServerPath()+"app/chat/recommend?language=en-CN");

    }

    /**
     * Fetches the full chat list only to cache each entry's integer id. Views are untouched, and a
     * null body leaves the cache as it was.
     */
    private void request2()
    {
        new HttpAsyncTask(
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Log.i(TAG, "onSuccess result2 = " + result);
                        if(result == null) {
                            return;
                        }
                        List<Integer> ids = new ArrayList<Integer>() ;
                        try {
                            JSONObject object = new JSONObject(result);
                            JSONArray jsonArray = object.getJSONArray("data");
                            if(jsonArray != null && jsonArray.length() > 0)
                            {
                                for(int i=0, c=jsonArray.length(); i< c; i++)
                                {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    if(jsonObject != null)
                                    {
                                        // A failing getInt stops the loop, but ids read before it
                                        // are still cached below, so [{id:3},{}] caches [3].
                                        Integer id = jsonObject.getInt("id");
                                        ids.add(id);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Reached after a parse error as well, so a partial id list can be cached.
                        Telegram.cacheDefaultGroupChatIds(ids);

                    }

                    @Override
                    public void onFail(String result) {
                        // Failure only checks the activity state; the cache keeps its previous
                        // ids.
                        dialogCancel();
                    }
                }
        ).execute(Config.getServerPath()+"app/chat/list?language=en-CN");

    }

    /**
     * Returns early when finishing or, from API 17 where isDestroyed exists, when already
     * destroyed.
     */
    private void dialogCancel() {
        if(isFinishing())
        {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if( isDestroyed() ) {
                return;
            }
        }

    }



    @Override
    public void onPreExecute()
    {
        Log.i(TAG, "onPreExecute");

    }

    @Override
    public void onProgressUpdate(Integer... values)
    {
        // Reads values[0] without a length check, so every update must carry at least one value.
        Log.i(TAG, "onProgressUpdate " + values[0]);
    }

    @Override
    public void onCancelled(String result)
    {
        Log.i(TAG, "onCancelled s = " + result);

        dialogCancel();
    }

    @Override
    public void onPostExecute(String s)
    {
        Log.i(TAG, "onPostExecute result = " + s);

        dialogCancel();

        // Constant-first comparison sends a null result to the failure branch rather than
        // throwing.
        if(Telegram.DownloadTask.SUCCESS.equals(s))
        {
            // Success follows the same path as a ready library without activation.
            setupView();
            request();
        }
        else
        {
            // Shows the download failure in the empty view; the list has not been set up at this
            // point.
            mEmptyView.setNetError("下载so包出错，请重试");
        }

    }



    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }



    @Override
    public void onClick(View v) {
        switch (v.getId())
        {

        }
    }

    private void startLaunchActivity(){

        Intent intent = new Intent(IntroActivity.this, LaunchActivity.class);
        intent.putExtra("fromIntro", true);
        startActivity(intent);
        // Finishing drops this screen from the back stack once LaunchActivity starts.
        finish();

    }


    /**
     * Loads the native libraries and, on result code 0, configures the connection layer and opens
     * LaunchActivity; any other code leaves the screen unchanged.
     */
    private class LoadRunnable implements Runnable
    {
        @Override
        public void run()
        {
            //so prepare
            mLoadRet = NativeLoader.initNativeLibs(Telegram.applicationContext);
            if(mLoadRet == 0)
            {
                // Passes true only on API 14 and 15, the two Ice Cream Sandwich levels, and false
                // on every other version.
                ConnectionsManager.native_setJava(android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH || android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1);

                //start launch
                startLaunchActivity();
            }
            else
                if(mLoadRet == 1)
                {

                }
                else
                    if(mLoadRet == 2)
                    {
                    }
        }
    }

}
