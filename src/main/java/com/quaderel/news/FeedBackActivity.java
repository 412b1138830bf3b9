/*
 * Runs a chat-style feedback thread with the server: it loads pages of messages, polls for new
 * ones, and posts text, images, a network report and a log file. requestFeedBackList fills the
 * adapter at startup and on pull-to-refresh, and pull-to-refresh walks back through older pages
 * using the URL kept in mPrev. requestNewData runs from a Timer every minute and adds messages
 * after mLastId. sendText and uploadImage post to one push endpoint and, on success, add an item
 * built locally instead of reloading the list. The net-check button collects connection details
 * and ping output into mStringBuffer and sends them as a type 3 message.
 */
package com.quaderel.news;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.user.adapter.FeedBackAdapter;
import com.quaderel.news.db.KeyValueStore;
import com.quaderel.news.http.HttpClientFactory;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.entity.FeedBackEntity;
import com.quaderel.news.entity.FeedBackListEntity;
import com.quaderel.news.managers.CommonLinearLayoutManager;
import com.quaderel.news.model.ShopResultModel;
import com.quaderel.news.model.ThumbModel;
import com.quaderel.news.ui.base.create.AbsCreateActivity;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.FilePaths;
import com.quaderel.news.util.Logger;
import com.quaderel.news.view.CreateThreadDialog;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.MyRecyclerView;
import com.quaderel.news.view.ProgressDialog;
import com.quaderel.news.view.TitleView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;
import app.network.StringRequest;
import com.android.volley.request.VolleyMultipartRequest;
import com.facebook.common.internal.Files;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.ref.SoftReference;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the dialog listener itself, so onCancel can be reached both through this class and
 * through the separate dialogListener field that the dialog is actually built with.
 */
public class FeedBackActivity extends BaseActivity implements CreateThreadDialog.DialogListener {
    /**
     * Used only as the tag when network errors are logged from the list and polling requests.
     */
    private final static String TAG = ApiConfig.API_IP + "FeedBackActivity";

    private TitleView mTitle;
    private EmptyView mEmptyView;
    private MyRecyclerView mRecyclerView;
    private EditText mSendText;
    private TextView mSendBtn;
    private ImageView mOtherButton, mUploadLogBtn;
    private LinearLayout mContent;
    private FeedBackAdapter mAdapter;
    private SwipeRefreshLayout mRefreshLayout;
    private CommonLinearLayoutManager linearLayoutManager;
    private InputMethodManager imm;
    /**
     * Id of the newest message this screen knows about. It is set by a first-page load, by each
     * non-empty poll and by each successful send, and is read by the polling timer; it is 0 until
     * one of these sets it.
     */
    private int mLastId;
    private CreateThreadDialog mDialog;
    /**
     * URL of the next older page, taken from the last non-empty list response; it stays null until
     * then, so an early pull-to-refresh only shows the no-more-data toast.
     */
    private String mPrev;
    /**
     * Progress dialog shared by text sends, image uploads and log uploads; it is created on first
     * use in showProgress.
     */
    private ProgressDialog mEmptyDialog;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so this comes before the
        // layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        setupView();

        // Registration lets onEventMainThread receive thumbnail selection events; it is undone in
        // finish and in onDestroy.
        EventBus.getDefault().register(this);

        // Passing true makes the request use the first-page URL and ignore mPrev.
        requestFeedBackList(true);

        // The list may still be empty when this runs if the request has not answered yet; the
        // success handler schedules its own scroll after a first-page load.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.smoothScrollToPosition(mAdapter.getItemCount());
            }},500L);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        timer.cancel();
    }

    private void setupView() {
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mTitle = (TitleView) findViewById(R.id.titlebar_layout);
        mRecyclerView = (MyRecyclerView) findViewById(R.id.recyclerView);
        mSendText = (EditText) findViewById(R.id.edit_feed);
        mSendBtn = (TextView) findViewById(R.id.btn_send);
        mContent = (LinearLayout) findViewById(R.id.content);
        mOtherButton = (ImageView) findViewById(R.id.other);
        mEmptyView = (EmptyView) findViewById(R.id.empty_layout);
        mUploadLogBtn = (ImageView) findViewById(R.id.upload_log);
        // The loading state stays until the list request completes; both its success and error
        // handlers hide this view.
        mEmptyView.onLoading();
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        findViewById(R.id.btn_send_image).setOnClickListener(sendImageListener);
        findViewById(R.id.btn_net_check).setOnClickListener(netCheckListener);
        mOtherButton.setOnClickListener(addClickListener);
        mSendBtn.setOnClickListener(sendTextListener);
        mUploadLogBtn.setOnClickListener(uploadLogListener);

        linearLayoutManager = new CommonLinearLayoutManager(context);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mTitle.setTitleViewListener(mTitleViewListener);
        mTitle.setLeftButton(R.drawable.return_btn_style);
        mTitle.setTitle(getString(R.string.menu_advise));

        // Built up front with dialogListener, so cancelling it routes to stopCheckNet;
        // netCheckListener rebuilds it only if it is null.
        mDialog = new CreateThreadDialog(context, dialogListener);
        // Starts with an empty list, which the first list response fills through setData.
        mAdapter = new FeedBackAdapter(new ArrayList<FeedBackListEntity>(), this);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull gesture loads the older page at mPrev rather than reloading the newest
                // messages.
                requestFeedBackList(false);
            }
        });

        mSendText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the input hides the attachment panel; returning false lets the EditText
                // still handle the touch for focus and cursor placement.
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    mContent.setVisibility(View.GONE);
                }
                return false;
            }
        });

        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only acts while the panel is open, so ordinary taps on the list leave the
                // keyboard alone; returning false keeps scrolling working.
                if(event.getAction()==MotionEvent.ACTION_DOWN && mContent.getVisibility()== View.VISIBLE){
                    mContent.setVisibility(View.GONE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    mSendText.clearFocus();
                }
                return false;
            }
        });

        // Polls for new messages every 60 seconds, with the first run after 60 seconds. The task
        // runs on the Timer thread and reads mLastId as it is at that moment. The timer is
        // cancelled in finish() and in onDestroy().
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                requestNewData(mLastId);
            }
        }, 60*1000, 60*1000);
    }

    /**
     * The back arrow closes the net-check dialog, then finish stops the timer and the progress
     * dialog.
     */
    private TitleView.TitleViewListener mTitleViewListener = new TitleView.BaseTitleViewListener() {
        @Override
        public void onLeftClicked() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            FeedBackActivity.this.finish();
        }
    };

    private View.OnClickListener sendTextListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the length is checked, so text made of spaces alone still counts as content and
            // is sent.
            if(mSendText.getText().length() > 0) {
                // Type 1 marks plain text; sendText uses the same code to decide whether to show
                // progress and clear the input.
                sendText(1, mSendText.getText().toString());
            }else{
                AppUtils.showToast(context, getString(R.string.uncomment_nocontent));
            }
        }
    };

    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Toggles the panel. Closing it hands focus back to the input; opening it hides the
            // keyboard first and shows the panel 200 ms later with a slide-up animation.
            if (mContent.getVisibility() == View.VISIBLE) {
                mContent.setVisibility(View.GONE);
                mSendText.requestFocus();
            } else {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                mContent.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.activity_up));
                mContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mContent.setVisibility(View.VISIBLE);
                    }
                },200);
                mSendText.clearFocus();
            }
        }
    };

    /**
     * Builds the log file on the calling thread and then uploads it on a background task; the
     * progress dialog stays up until onUploadResult runs.
     */
    private View.OnClickListener uploadLogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showProgress();
            try {
                File file = new File(FilePaths.LOG_FILE);
                if (!file.exists()) {
                    // The file is created if absent, so writeLogs and the append below always have
                    // a target.
                    file.createNewFile();
                }
                AppUtils.writeLogs(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Map<String, String> infos = KeyValueStore.getInstance(getApplicationContext()).getAll();
            if (infos != null && infos.size() > 0) {
                Iterator<Map.Entry<String, String>> it = infos.entrySet().iterator();
                Map.Entry<String, String> entry;
                // Each stored pair becomes one line; for example a key "a" with value "1" is
                // written as "a : 1" followed by "\n\r".
                StringBuffer sb = new StringBuffer();
                while (it.hasNext()) {
                    entry = it.next();
                    sb.append(entry.getKey() + " : " + entry.getValue());
                    sb.append("\n\r");
                }
                // saveFile opens in append mode, so these lines land after whatever writeLogs put
                // in the file.
                saveFile(FilePaths.LOG_FILE,sb.toString());
            }
            // The string passed to execute is not read; upload sends the path given to the
            // constructor.
            new UploadLogTask(FeedBackActivity.this, FilePaths.LOG_FILE) {
                @Override
                void onUploadResult(ShopResultModel result) {
                    dismissProgress();
                    // A null result, which upload returns for any status other than 200, 400 or
                    // 500, shows the failure toast, as does a result whose success flag is false.
                    if(result!=null && result.success){
                        AppUtils.showToast(getApplicationContext(), getString(R.string.commit_success));
                    }else{
                        AppUtils.showToast(getApplicationContext(), getString(R.string.feedback_commit_fail));
                    }
                }
            }.execute("");
        }
    };

    private CreateThreadDialog.DialogListener dialogListener = new CreateThreadDialog.DialogListener() {
        @Override
        public void onCancel(View view) {
            stopCheckNet();
        }
    };

    /**
     * Appends content to the file, creating the file if needed, using the platform default
     * charset. Exceptions are printed and swallowed, and the writer is closed in finally even when
     * the write fails.
     */
    public static void saveFile(String filePath, String content) {
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(filePath), true)));
            bw.write(content);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick delivers null data, which this check filters out before the query runs.
        if (requestCode == RESULT_CODE_PICK_PIC && data != null) {
            Uri open = AppUtils.getImageUri(getApplicationContext(), data);
            // Resolves the picked content URI to a file path through the DATA column, taking the
            // first row.
            Cursor cursor = managedQuery(open, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String path = cursor.getString(column_index);
            uploadImage(path);

        }
    }

    /**
     * Each selected thumbnail becomes its own upload request. Every request calls showProgress,
     * but the first one to finish dismisses the shared dialog.
     */
    public void onEventMainThread(final AbsCreateActivity.ThumbsSelectedEvent event) {
        if(event!=null) {
            if (event.thumbs != null && event.thumbs.size() > 0) {
                for (ThumbModel model : event.thumbs) {
                    uploadImage(model.path);
                }
            }
        }
    }


    /**
     * Request code that lets onActivityResult recognise the result of the image picker.
     */
    private final int RESULT_CODE_PICK_PIC = 4097;

    public void startPickActivity() {
        Intent picintent = new Intent(Intent.ACTION_PICK);
        picintent.putExtra("pic_total", 1);//要选择图片的数量,多张或单张
        // The MIME type given here limits the picker to PNG images from external storage.
        picintent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/PNG");
        startActivityForResult(picintent, RESULT_CODE_PICK_PIC);
    }

    private View.OnClickListener sendImageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startPickActivity();
        }
    };


    /**
     * Holds the network report: a connection line, Wi-Fi details when on Wi-Fi, then ping output.
     * It is written on the main thread in startCheckNet and by ping on the PingTask background
     * thread.
     */
    StringBuffer mStringBuffer = new StringBuffer();

    public void startCheckNet() {
        ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Cleared first, so a repeated check does not resend the previous report.
        mStringBuffer.setLength(0);

        // Wi-Fi is examined when the mobile network is absent or not connected. If neither network
        // is connected, a toast is shown, but the ping below still runs.
        if (mobNetInfo != null && mobNetInfo.isConnected()) {
            mStringBuffer.append("网络连接:" + AppUtils.getNetworkType(this));
        } else if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
            mStringBuffer.append("网络连接:WIFI:");
            // Appending the List uses its toString, giving one bracketed, comma-separated line
            // such as "[SSID:  x, Speed:  72 Mbps, ...]".
            mStringBuffer.append(getWifiInfo());
        } else {
            AppUtils.showToast(this, "请先连接网络");
        }

        // Only the host part of the fixed URI is pinged; getHost drops the scheme and path.
        new PingTask().execute(Uri.parse("https://api.service.example/api/").getHost());
    }

    private List<String> getWifiInfo() {
        WifiManager wifiManager = (WifiManager) this
                .getSystemService(this.WIFI_SERVICE);
        WifiInfo wifiinfo = wifiManager.getConnectionInfo();
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        List<String> list = new ArrayList<>();
        list.add("SSID:  " + wifiinfo.getSSID());
        list.add("Speed:  " + wifiinfo.getLinkSpeed() + " Mbps");
        list.add("IP:  " + Formatter.formatIpAddress(dhcpInfo.ipAddress));
        list.add("DNS 1:  " + Formatter.formatIpAddress(dhcpInfo.dns1));
        list.add("DNS 2:  " + Formatter.formatIpAddress(dhcpInfo.dns2));
        return list;
    }


    /**
     * Runs the system ping with five echoes, waits for it to exit, then copies all of its output
     * into mStringBuffer with CRLF line ends. It returns true once the output has been read,
     * whatever the exit status, and false when starting the process or reading its output throws.
     */
    public boolean ping(String IP) {
        BufferedReader bufio = null;
        StringBuffer sb = new StringBuffer();
        Process re = null;
        try {
            // The host is joined into one command string, which Runtime.exec splits on whitespace
            // into arguments.
            re = Runtime.getRuntime().exec("/system/bin/ping -c 5 " + IP);
            int status = re.waitFor();

            if (status == 0) {
            } else {
            }
            bufio = new BufferedReader(new InputStreamReader(re.getInputStream()));
            String line;
            while ((line = bufio.readLine()) != null)
                sb.append(line + "\r\n");
            mStringBuffer.append(sb);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufio != null) {
                try {
                    bufio.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (re != null) {
                re.destroy();
            }
        }
        return false;
    }

    /**
     * Runs ping off the main thread. onPostExecute runs on the main thread, where it saves the
     * report and sends it as a type 3 message, whose success cancels the net-check dialog.
     */
    class PingTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            return ping(params[0]);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Appending to LOG_FILE means a later log upload carries this report after the marker
            // prefix.
            saveFile(FilePaths.LOG_FILE, "-==========="+mStringBuffer.toString());
            sendText(3,mStringBuffer.toString());
        }
    }

    public void stopCheckNet() {

    }

    /**
     * The isShowing check keeps overlapping uploads from showing the dialog twice.
     */
    private void showProgress() {
        if(mEmptyDialog == null){
            mEmptyDialog = new ProgressDialog(context,true);
        }
        if(!mEmptyDialog.isShowing()){
            mEmptyDialog.show();
        }
    }

    private void dismissProgress() {
        if(mEmptyDialog!=null && mEmptyDialog.isShowing()){
            mEmptyDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismissProgress();
    }

    /**
     * The dialog is shown only if hidden, but a new check starts on every tap, even while one is
     * already shown.
     */
    private View.OnClickListener netCheckListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mDialog == null) {
                mDialog = new CreateThreadDialog(context, dialogListener);
            }
            if (!mDialog.isShowing()) {
                mDialog.show();
                mDialog.setContent(getString(R.string.checking_net));
                mDialog.setConfirm(getString(R.string.cancel));
                mDialog.showProgress(true);
            }
            startCheckNet();
        }
    };

    /**
     * With refresh true it loads the first page and resets mLastId; with false it loads the older
     * page at mPrev. Either way the list is reversed before it goes into the adapter.
     */
    public void requestFeedBackList(final boolean refresh) {
        String url = mPrev;
        if (refresh) {
            url = ApiConfig.API_IP + "/v2/feedback/lists";
        }

        // Only the non-refresh path can end up with an empty URL, which happens when no older page
        // is known.
        if (TextUtils.isEmpty(url) && !refresh) {
            mRefreshLayout.setRefreshing(false);
            AppUtils.showToast(context, getString(R.string.xlistview_footer_hint_refresh));
        } else {

            addRequest(new GsonRequest<>(url, FeedBackEntity.class,
                    AppUtils.getRequestHeaders(context),
                    new Response.Listener<FeedBackEntity>() {
                        @Override
                        public void onResponse(FeedBackEntity response) {
                            if (response != null && response.getFeedlist() != null && response.getFeedlist().size() > 0) {
                                final List<FeedBackListEntity> list = response.getFeedlist();
                                // The reversal puts the item taken as mLastId at the end; for
                                // example ids [9,8,7] become [7,8,9] and mLastId becomes 9.
                                Collections.reverse(list);
                                mAdapter.setData(list, refresh);
                                if (refresh) {
                                    mRecyclerView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mRecyclerView.smoothScrollToPosition(mAdapter.getItemCount());
                                        }
                                    }, 300);
                                    mLastId = list.get(list.size()-1).getId();
                                } else {
                                    mRecyclerView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // An older page scrolls to the index equal to its own
                                            // size, for example 20 for a 20-item page, instead of
                                            // to the end.
                                            mRecyclerView.scrollToPosition(list.size());
                                        }
                                    }, 300);
                                }

                                // mPrev changes only on a non-empty page, so an empty response
                                // keeps the previous URL.
                                mPrev = response.getPrev();
                            } else {
                                if (!refresh) {
                                    AppUtils.showToast(context, getString(R.string.xlistview_footer_hint_refresh));
                                }
                            }
                            // Both the success and error paths stop the refresh spinner and hide
                            // the loading view.
                            mRefreshLayout.setRefreshing(false);
                            mEmptyView.show(false);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network failures get a generic toast and a log line. Other failures
                            // show the server's message when ErrorEntity parsing yields one, and a
                            // parse exception shows nothing.
                            if (AppUtils.isNetworkError(error)) {
                                AppUtils.showToast(context, getString(R.string.please_connect_network));
                                Logger.log(TAG, error.getMessage());
                            } else {
                                try {
                                    ErrorEntity entity = AppUtils.parseErrorEntity(error);
                                    if (entity != null && !TextUtils.isEmpty(entity.getMessage())) {
                                        AppUtils.showToast(context, entity.getMessage());
                                    } else {
                                        AppUtils.showToast(context, getString(R.string.request_fail));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            mRefreshLayout.setRefreshing(false);
                            mEmptyView.show(false);
                        }
                    }));
        }
    }

    /**
     * Fetches messages after the given id and adds them to the adapter, then moves mLastId to the
     * newest one. Each failing poll shows a toast, so a lasting outage shows one about every
     * minute.
     */
    public void requestNewData(final int prev) {
        String url = ApiConfig.API_IP + "/v2/feedback/polling?last_id=" + prev;

        addRequest(new GsonRequest<>(url, FeedBackEntity.class,
                AppUtils.getRequestHeaders(context),
                new Response.Listener<FeedBackEntity>() {
                    @Override
                    public void onResponse(FeedBackEntity response) {
                        if (response != null && response.getFeedlist() != null && response.getFeedlist().size() > 0) {
                            List<FeedBackListEntity> list = response.getFeedlist();
                            Collections.reverse(list);
                            mLastId = list.get(list.size()-1).getId();
                            mAdapter.addData(list);
                            mRecyclerView.smoothScrollToPosition(mAdapter.getItemCount());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (AppUtils.isNetworkError(error)) {
                            AppUtils.showToast(context, getString(R.string.please_connect_network));
                            Logger.log(TAG, error.getMessage());
                        } else {
                            try {
                                ErrorEntity entity = AppUtils.parseErrorEntity(error);
                                if (entity != null && !TextUtils.isEmpty(entity.getMessage())) {
                                    AppUtils.showToast(context, entity.getMessage());
                                } else {
                                    AppUtils.showToast(context, getString(R.string.request_fail));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }));
    }

    /**
     * Shared by text, image and network-report messages; the type parameter tells them apart (1
     * text, 2 image, 3 report).
     */
    private final String mSendUrl = ApiConfig.API_IP + "/v2/feedback/push";

    /**
     * On success the list shows an item built from the values that were sent, with status 0 and a
     * local "MM-dd HH:mm" timestamp, not from the server's reply.
     */
    public void sendText(final int type, final String message) {
        if(type == 1){
            // Only plain text shows progress; the net-check dialog already shows its own progress
            // for type 3.
            showProgress();
        }
        addRequest(new StringRequest(Request.Method.POST, mSendUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                FeedBackListEntity model = new FeedBackListEntity();
                model.setStatus(0);
                model.setMessage(message);
                model.setType(type);
                model.setSimple_created_at(new SimpleDateFormat("MM-dd HH:mm").format(new Date(System.currentTimeMillis())));
                mAdapter.addItem(model);
                // Type 1 clears the input and hides progress; type 3 closes the net-check dialog.
                if(type == 1){
                    mSendText.setText("");
                    dismissProgress();
                }else if(type == 3){
                    mDialog.cancel();
                }
                mRecyclerView.smoothScrollToPosition(mAdapter.getItemCount());
                // Reads data.id from the reply so the next poll asks for messages after the one
                // just sent. A missing data object or id throws JSONException, which leaves
                // mLastId unchanged.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject data = jsonObject.getJSONObject("data");
                    if(data != null){
                        mLastId = data.getInt("id");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog and progress are closed whatever the type, so a failed
                // report also ends the check.
                AppUtils.showToast(context, getString(R.string.send_error));
                if(mDialog!=null){
                    mDialog.dismiss();
                }

                dismissProgress();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return AppUtils.getRequestHeaders(context);
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> map = new HashMap<>();
                map.put("type", type + "");
                map.put("message", message);
                return map;
            }
        });
    }

    @Override
    public void onCancel(View view) {
        stopCheckNet();
    }

    public void uploadImage(final String path) {
        showProgress();
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                mSendUrl,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        FeedBackListEntity model = new FeedBackListEntity();
                        model.setStatus(0);
                        model.setMessage("file://"+path);
                        model.setThumb("file://"+path);
                        model.setType(2);
                        mAdapter.addItem(model);
                        mRecyclerView.smoothScrollToPosition(mAdapter.getItemCount());
                        dismissProgress();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            ErrorEntity entity = AppUtils.parseErrorEntity(error);
                            String toast = null;
                            if (entity != null && !TextUtils.isEmpty(entity.getMessage())) {
                                toast = entity.getMessage();
                            }
                            dismissProgress();
                            AppUtils.showToast(FeedBackActivity.this.getApplicationContext(),
                                    TextUtils.isEmpty(toast) ? getString(R.string.send_error) : toast);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }) {
            @Override
            protected Map<String, VolleyMultipartRequest.DataPart> getByteData() {
                Map<String, DataPart> params = new LinkedHashMap<>();
                try {
                    // The extension picks both the file name and the MIME type; if the helper
                    // returns "png", the part is named "p0.png" with type "image/png". An empty
                    // result falls back to jpg.
                    String type = AppUtils.getFileExtension(path);
                    if(TextUtils.isEmpty(type)){
                        type = "jpg";
                    }
                    // The whole file is read into memory. A read failure leaves the map empty, and
                    // the request then goes out without the image part.
                    byte[] bytes = Files.toByteArray(new File(path));
                    params.put("message", new DataPart("p0." + type, bytes, "image/" + type));
                } catch (IOException e){
                    e.printStackTrace();
                }
                return params;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("type", "2");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return AppUtils.getRequestHeaders(context);
            }
        };
        // A 15 s timeout with zero retries and no backoff means a slow upload fails once instead
        // of being posted again.
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                0,
                0f));
        addRequest(multipartRequest);
    }

    /**
     * Stops polling, unregisters from EventBus and closes both dialogs before the activity goes
     * away.
     */
    @Override
    public void finish() {
        timer.cancel();
        EventBus.getDefault().unregister(this);
        if(this.mDialog!=null){
            mDialog.dismiss();
        }
        dismissProgress();
        super.finish();
    }


    /**
     * Holds the activity through a SoftReference, and deliverResult calls onUploadResult only
     * while that reference is still set.
     */
    private abstract class UploadLogTask extends AsyncTask<String, Integer, ShopResultModel> {

        private SoftReference<Activity> activityRef;
        private String logPath;

        public UploadLogTask(Activity activity, String logPath) {
            activityRef = new SoftReference<Activity>(activity);
            this.logPath = logPath;
        }

        @Override
        protected ShopResultModel doInBackground(String... params) {
            return upload(params);
        }
        @Override
        protected void onPostExecute(ShopResultModel result) {
            deliverResult(result);
        }
        protected void deliverResult(ShopResultModel result) {
            if (activityRef != null && activityRef.get() != null) {
                onUploadResult(result);
            }
        }
        abstract void onUploadResult(ShopResultModel result);

        /**
         * The timeout is 30 s on Wi-Fi and 60 s otherwise. It posts the log file as "debug_log"
         * with p=android, plus the app's headers and a lang header. A 200 reply is parsed into the
         * result, while 400, 500 and caught throwables give a new ShopResultModel; other statuses
         * return null.
         */
        protected ShopResultModel upload(String... params) {
            ShopResultModel result = null;
            HttpPost post = null;
            DefaultHttpClient client = null;
            Activity activity = activityRef.get();
            if (AppUtils.isWifiConnected(activity)) {
                client = HttpClientFactory.create(30 * 1000);
            } else {
                client = HttpClientFactory.create(60 * 1000);
            }
            try {
                BasicHttpContext context = new BasicHttpContext();
                post = new HttpPost(
                        ApiConfig.API_IP + "/v2/uplog");
                MultipartEntity multipartEntity = new MultipartEntity();
                File f = new File(logPath);
                FileBody body = new FileBody(f);
                multipartEntity.addPart("debug_log", body);
                multipartEntity.addPart("p", new StringBody("android", Charset.forName("UTF-8")));
                post.setEntity(multipartEntity);
                post.setHeaders(AppUtils.getHttpHeaders(activityRef.get()));
                post.addHeader("lang", activityRef.get().getString(R.string.lang));
                HttpResponse httpResponse = client.execute(post, context);
                int statusCode = httpResponse.getStatusLine().getStatusCode();
                if (statusCode == 200) {
                    String reply = EntityUtils.toString(
                            httpResponse.getEntity(), HTTP.UTF_8);
                    result = JSON.parseObject(reply,
                            ShopResultModel.class);
                } else if (statusCode == 400) {
                    String response = EntityUtils.toString(
                            httpResponse.getEntity(), HTTP.UTF_8);
                    ErrorEntity error = JSON.parseObject(response,
                            ErrorEntity.class);
                    result = new ShopResultModel();
                } else if (statusCode == 500) {
                    String response = EntityUtils.toString(
                            httpResponse.getEntity(), HTTP.UTF_8);
                    ErrorEntity error = new ErrorEntity();
                    error.setMessage(getString(R.string.server_exception));
                    error.setErrCode(100);
                    result = new ShopResultModel();
                }
            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
                ErrorEntity error = new ErrorEntity();
                error.setMessage(getString(R.string.request_timeout));
                error.setErrCode(100);
                result = new ShopResultModel();
            } catch (Exception e) {
                e.printStackTrace();
                ErrorEntity error = new ErrorEntity();
                error.setMessage(getString(R.string.request_fail));
                error.setErrCode(100);
                result = new ShopResultModel();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                ErrorEntity error = new ErrorEntity();
                error.setMessage(getString(R.string.file_too_large));
                error.setErrCode(100);
                result = new ShopResultModel();
            } finally {
                // Aborting in finally releases the connection whether the request succeeded or
                // threw.
                post.abort();
            }
            return result;
        }
    }

}
