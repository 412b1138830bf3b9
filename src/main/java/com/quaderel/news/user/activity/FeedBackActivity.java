/*
 * Runs a feedback chat screen that loads messages through the MVP presenter, shows them in a
 * recycler view, and lets the user send text, pick an image, run a network check or upload a log
 * file. Outgoing items go to the presenter's pushFeedback or uploadImage, and the presenter calls
 * back one of the notifyListView overloads, which add rows and advance mLastId. A Timer asks the
 * presenter every 60 seconds to poll for entries after mLastId, so mLastId is read from the timer
 * thread while the UI thread writes it. The network check gathers connection details and ping
 * output in mStringBuffer, then sends them as a type 3 feedback once the background ping ends.
 */
package com.quaderel.news.user.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaderel.news.db.PreferenceStore;
import com.quaderel.news.entity.FeedBackListEntity;
import com.quaderel.news.managers.CommonLinearLayoutManager;
import com.quaderel.news.model.ShopResultModel;
import com.quaderel.news.model.ThumbModel;
import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.res.R;
import com.quaderel.news.user.adapter.FeedBackAdapter;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.CrashLogger;
import com.quaderel.news.util.FeatureToggle;
import com.quaderel.news.view.BaseTitleView;
import com.quaderel.news.view.CreateThreadDialog;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.MyRecyclerView;
import com.quaderel.news.view.NotificationSettingDialog;
import com.quaderel.news.view.ProgressDialog;
import com.quaderel.news.view.TitleView;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.config3.ServerUrls;
import app.event.ThumbListHolderP;
import app.login.FeedbackPresenter;
import app.contract.FeedBackMvpPresenter;
import app.contract.FeedBackView;
import task.ShopResultCallback;

public class FeedBackActivity extends LeftRightActivity<FeedBackView, FeedBackMvpPresenter> implements FeedBackView {
    /**
     * Prefixed with the configured API host, followed by the simple class name.
     */
    private static final String TAG = ServerUrls.apiHost + FeedBackActivity.class.getSimpleName();
    private TitleView mTitleView;
    private MyRecyclerView mRecyclerView;
    private CommonLinearLayoutManager linearLayoutManager;
    private EditText mSendText;
    private TextView mSendBtn;
    private EmptyView mEmptyView;
    private LinearLayout mContent;
    private ImageView mOtherButton;
    /**
     * Passed to requestPermission and matched again in onPermissionsResult to tell this request
     * apart from others.
     */
    private static final int PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 17;
    private InputMethodManager imm;
    private ProgressDialog mEmptyDialog;
    private FeedBackAdapter mAdapter;
    private CreateThreadDialog mDialog;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * Holds the network check report: startCheckNet appends connection details, ping appends
     * output from a worker thread, and PingTask.onPostExecute sends the text and then empties it
     * with setLength(0).
     */
    StringBuffer mStringBuffer = new StringBuffer();
    private Timer timer;
    /**
     * Id of the newest feedback entry known here; set by both notifyListView overloads and sent
     * with every poll.
     */
    private int mLastId;
    private ImageView mUploadLogBtn;

    /**
     * Builds five readable lines from the current Wi-Fi connection; Formatter.formatIpAddress
     * turns the int addresses from DhcpInfo into dotted text. Callers append the list as one
     * object, so it lands in the report in ArrayList's bracketed, comma-separated form.
     */
    private List<String> getWifiInfo() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        DhcpInfo d = wifiManager.getDhcpInfo();
        List<String> list = new ArrayList<String>();
        list.add("SSID:  " + wifiInfo.getSSID());
        list.add("Speed:  " + wifiInfo.getLinkSpeed() + " Mbps");
        list.add("IP:  " + Formatter.formatIpAddress(d.ipAddress));
        list.add("DNS 1:  " + Formatter.formatIpAddress(d.dns1));
        list.add("DNS 2:  " + Formatter.formatIpAddress(d.dns2));
        return list;
    }

    @Override
    public FeedBackMvpPresenter createMvpPresenter() {
        // The presenter is bound to this activity's request tag.
        return new FeedbackPresenter(getRequestTag());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView() {
        imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        mTitleView = findViewById(R.id.titlebar_layout);
        mRecyclerView = findViewById(R.id.recyclerView);
        mSendText = findViewById(R.id.edit_feed);
        mSendBtn = findViewById(R.id.btn_send);
        mContent = findViewById(R.id.content);
        mOtherButton = findViewById(R.id.other);
        mEmptyView = findViewById(R.id.empty_layout);
        mUploadLogBtn = findViewById(R.id.upload_log);
        // The empty view shows its loading state until the presenter calls showEmptyView.
        mEmptyView.onLoading();
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        linearLayoutManager = new CommonLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mTitleView.setLeftButton(R.drawable.return_btn_style);
        mTitleView.setTitle(getString(R.string.menu_advise));
        mDialog = new CreateThreadDialog(this, dialogListener);
        // The adapter starts with an empty list; notifyListView fills it once the presenter
        // delivers entries.
        mAdapter = new FeedBackAdapter(new ArrayList<>(), this);
        mRecyclerView.setAdapter(mAdapter);
        timer = new Timer();
        // Delay and period are both 60000 ms, so the first poll runs one minute after scheduling
        // and then once a minute, on the Timer's own background thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                getMvpPresenter().pollFeedback(mLastId);
            }
        }, 60000, 60000);
    }

    @Override
    public void setRefreshLayout(boolean show) {
        mRefreshLayout.setRefreshing(show);
    }

    @Override
    public void showEmptyView(boolean show) {
        mEmptyView.show(show);
    }

    @Override
    public void setListener() {
        findViewById(R.id.btn_send_image).setOnClickListener(sendImageListener);
        findViewById(R.id.btn_net_check).setOnClickListener(netCheckListener);
        mOtherButton.setOnClickListener(addClickListener);
        mSendBtn.setOnClickListener(sendTextListener);
        mUploadLogBtn.setOnClickListener(uploadLogListener);
        mTitleView.setTitleViewListener(mTitleViewListener);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull to refresh reloads with false, while onCreate makes the first load with
                // true.
                getMvpPresenter().loadFeedbackList(false);
            }
        });
        mSendText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the input hides the extra panel so the panel and keyboard are not shown
                // together; returning false lets the EditText still take the touch and open the
                // keyboard.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mContent.setVisibility(View.GONE);
                }
                return false;
            }
        });
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A tap on the list while the panel is open closes the panel, hides the keyboard
                // and drops focus from the input; returning false keeps scrolling working.
                if (event.getAction() == MotionEvent.ACTION_DOWN && mContent.getVisibility() == View.VISIBLE) {
                    mContent.setVisibility(View.GONE);
                    if (getCurrentFocus() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    mSendText.clearFocus();
                }
                return false;
            }
        });
        // stop the polling timer started in initView so only one keeps running
        if (timer != null) {
            timer.cancel();
        }
        // The new Timer replaces the one from initView; the same polling task and one-minute
        // timing are used.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                getMvpPresenter().pollFeedback(mLastId);
            }
        }, 60000, 60000);
    }

    private final BaseTitleView.TitleViewListener mTitleViewListener = new TitleView.BaseTitleViewListener() {
        @Override
        public void onLeftClicked() {
            // The net check dialog is dismissed before finish so it is not left attached to a
            // closing window.
            if (mDialog != null) {
                mDialog.dismiss();
            }
            finish();
        }
    };
    private final View.OnClickListener sendTextListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            String text = mSendText.getText().toString();
            // TextUtils.isEmpty covers both null and ""; text made only of spaces passes and is
            // sent. Type 1 marks a text entry, and the type 1 branch of notifyListView clears the
            // field once it comes back.
            if (TextUtils.isEmpty(text) || text.length() <= 0) {
                showMessageToast(R.string.uncomment_nocontent);
            } else {
                getMvpPresenter().pushFeedback(1, text);
            }
        }
    };
    private final View.OnClickListener addClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Toggles the extra panel. Closing it returns focus to the input; opening it first
            // hides the keyboard, sets the slide-up animation, and makes the panel visible 200 ms
            // later.
            if (mContent.getVisibility() == View.VISIBLE) {
                mContent.setVisibility(View.GONE);
                mSendText.requestFocus();
            } else {
                if (getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                mContent.setAnimation(AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.activity_up));
                mContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mContent.setVisibility(View.VISIBLE);
                    }
                }, 200);
                mSendText.clearFocus();
            }
        }
    };

    private final View.OnClickListener uploadLogListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The progress shown here is dismissed only in CommitFeedBackTask.onCommitResult.
            showProgress();
            try {
                // The log file is created if missing and then passed to AppUtils.resetFile; an
                // IOException is only printed, so the upload still goes ahead.
                File file = new File(CrashLogger.logcatPath);
                if (!file.exists()) {
                    file.createNewFile();
                }
                AppUtils.resetFile(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Each stored preference becomes one "key : value" line ending in "\n\r", and the
            // whole block is appended to the log file before it is sent; with no preferences
            // nothing is appended.
            Map<String, ?> prefs = PreferenceStore.getPreferences(getApplicationContext()).getAll();
            if (prefs != null && prefs.size() > 0) {
                Iterator iter = prefs.entrySet().iterator();
                StringBuffer stringBuffer = new StringBuffer();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    String key = (String) entry.getKey();
                    String val = (String) entry.getValue();
                    stringBuffer.append(key + " : " + val);
                    stringBuffer.append("\n\r");
                }
                getMvpPresenter().appendToFile(CrashLogger.logcatPath, stringBuffer.toString());
            }
            // The task is given the activity and the log path; the "" argument is what execute
            // passes on.
            new CommitFeedBackTask(FeedBackActivity.this, CrashLogger.logcatPath).execute("");
        }
    };
    /**
     * Receives the outcome of the log upload; a null model or success set to false shows the
     * failure toast, anything else the success toast, and progress is dismissed in both cases.
     */
    public class CommitFeedBackTask extends ShopResultCallback {
        public CommitFeedBackTask(Activity context, String logPath) {
            super(context, logPath);
        }

        @Override
        public void onCommitResult(ShopResultModel resultModel) {
            dismissProgress();
            if (resultModel == null || !resultModel.success) {
                showMessageToast(R.string.feedback_commit_fail);
            } else {
                showMessageToast(R.string.commit_success);
            }
        }
    }
    private final CreateThreadDialog.DialogListener dialogListener = new CreateThreadDialog.DialogListener() {
        // Cancelling the dialog does nothing extra here.
        @Override
        public void onCancel(View view) {
        }
    };

    private final View.OnClickListener sendImageListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // On API 33 and newer the picker opens at once; on older versions write storage
            // permission is requested first and onPermissionsResult opens the picker when it is
            // granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                startPickActivity();
            } else {
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
            }
        }
    };

    private final View.OnClickListener netCheckListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The dialog is created again if it was cleared, and it is shown and filled only when
            // not already showing, yet startCheckNet runs on every click.
            if (mDialog == null) {
                mDialog = new CreateThreadDialog(FeedBackActivity.this, dialogListener);
            }
            if (!mDialog.isShowing()) {
                mDialog.show();
                mDialog.setContent(FeedBackActivity.this.getString(R.string.checking_net));
                mDialog.setConfirm(FeedBackActivity.this.getString(R.string.cancel));
                mDialog.showProgress(true);
            }
            startCheckNet();
        }
    };

    /**
     * A connection line is added only when mobile network info exists: a connected mobile network
     * adds its type, otherwise a connected Wi-Fi adds the Wi-Fi lines. The ping then runs off the
     * main thread against the host part of the API URI.
     */
    public void startCheckNet() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (gprs != null) {
            if (gprs.isConnected()) {//gprs可用
                mStringBuffer.append("网络连接:" + AppUtils.getNetworkType(FeedBackActivity.this));
            } else if (wifi.isConnected()) {
                mStringBuffer.append("网络连接:WIFI:");
                mStringBuffer.append(getWifiInfo());
            }
        }
        PingTask task = new PingTask();
        task.execute(Uri.parse("https://api.newsapp.example/api/").getHost());
    }

    /**
     * Runs the system ping with five packets and waits for it to exit before reading its standard
     * output, then appends every line with "\r\n" to mStringBuffer. It returns false only when an
     * exception is thrown, so a ping that exits with no replies still returns true. The finally
     * block closes the reader and the process streams and destroys the process on both paths.
     */
    public boolean ping(String ip) {
        boolean result = true;
        Process p = null;
        BufferedReader buf = null;
        try {
            StringBuffer output = new StringBuffer();
            p = Runtime.getRuntime().exec("/system/bin/ping -c 5 " + ip);
            p.waitFor();
            buf = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line = null;
            while ((line = buf.readLine()) != null) {
                output.append(line + "\r\n");
            }
            mStringBuffer.append(output);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        } finally {
            if (buf != null) {
                try {
                    buf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (p != null) {
                try {
                    p.getErrorStream().close();
                    p.getOutputStream().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                p.destroy();
            }
        }
        return result;
    }

    /**
     * doInBackground runs the ping on a worker thread; onPostExecute runs on the main thread and
     * ignores the boolean result.
     */
    public class PingTask extends AsyncTask<String, String, Boolean> {

        @Override
        public Boolean doInBackground(String... params) {
            return ping(params[0]);
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // The report is written to the log file with a separator prefix, sent as a type 3
            // feedback, and then cleared so the next check starts empty.
            getMvpPresenter().appendToFile(CrashLogger.logcatPath, "-===========" + mStringBuffer.toString());
            getMvpPresenter().pushFeedback(3, mStringBuffer.toString());
            mStringBuffer.setLength(0);
        }
    }

    @Override
    public void finish() {
        // Stops polling and event delivery and closes both dialogs before the activity goes;
        // onDestroy cancels the timer and unregisters once more.
        timer.cancel();
        EventBus.getDefault().unregister(this);
        if (mDialog != null) {
            mDialog.dismiss();
        }
        dismissProgress();
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 4097 is the request code used by startPickActivity; resultCode is not checked, only that
        // data came back.
        if (requestCode == 4097
                && data != null) {
            int columnIndex;
            Uri selectedImage = AppUtils.getImageUri(this.getApplicationContext(), data);
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // The image's file path is read from the DATA column of the first cursor row and
            // handed to the presenter for upload.
            Cursor cursor = managedQuery(selectedImage, filePathColumn,
                    null, null, null);
            columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
            cursor.moveToFirst();
            String imgPath = cursor.getString(columnIndex);
            getMvpPresenter().uploadImage(imgPath);
        }
    }

    @Override
    public void showProgress() {
        // The progress dialog is made lazily and shown only when not already visible, so repeated
        // calls do not stack dialogs.
        if (mEmptyDialog == null) {
            mEmptyDialog = new ProgressDialog(this, true);
        }
        if (!mEmptyDialog.isShowing()) {
            mEmptyDialog.show();
        }
    }

    @Override
    public void dismissProgress() {
        if (mEmptyDialog != null && mEmptyDialog.isShowing()) {
            mEmptyDialog.dismiss();
        }
    }

    @Override
    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void notifyListView(List<FeedBackListEntity> entityList, boolean up) {
        if (entityList == null) return;
        mAdapter.updateMessages(entityList, up);
        if (up) {
            mRecyclerView.getLayoutManager().scrollToPosition(mAdapter.getItemCount() - 1);
            mEmptyView.show(false);
            mLastId = entityList.get(entityList.size() - 1).getId();
        } else {
            mRecyclerView.getLayoutManager().scrollToPosition(entityList.size());
        }

    }

    @Override
    public void notifyListView(FeedBackListEntity entity, int lastId) {
        if (entity == null) return;
        mAdapter.addMessage(entity);
        if (entity.getType() == 1) {
            mSendText.setText("");
            dismissProgress();
        } else if (entity.getType() == 3) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.cancel();
            }
        }
        mRecyclerView.smoothScrollToPosition(mAdapter.getItemCount());
        if (lastId != 0) {
            mLastId = lastId;
        }
    }

    /**
     * Called by EventBus on the main thread; each thumbnail path in a non-empty list is uploaded
     * on its own.
     */
    public void onEventMainThread(ThumbListHolderP thumbListP) {
        if (thumbListP != null && thumbListP.thumbs != null && thumbListP.thumbs.size() > 0) {
            for (ThumbModel model : thumbListP.thumbs) {
                getMvpPresenter().uploadImage(model.path);
            }
        }
    }

    public void startPickActivity() {
        // Opens the gallery for PNG images with a "pic_total" extra of 1; the result returns to
        // onActivityResult under request code 4097.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.putExtra("pic_total", 1);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/PNG");
        startActivityForResult(intent, 4097);
    }

    @Override
    public void onPermissionsResult(int requestCode, boolean granted) {
        super.onPermissionsResult(requestCode, granted);
        if (requestCode == PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (granted) {
                startPickActivity();
            } else {
                NotificationSettingDialog notificationSettingDialog = new NotificationSettingDialog(FeedBackActivity.this, "", getString(R.string.permission_guide)) {

                    @Override
                    public void onConfirm() {
                        try {
                            Intent localIntent = new Intent();
                            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            localIntent.setData(Uri.parse("package:" + FeedBackActivity.this.getPackageName()));
                            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            localIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            localIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            FeedBackActivity.this.startActivity(localIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                notificationSettingDialog.show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (FeatureToggle.instance.isFeatureEnabled()) {
            AppUtils.enableCrashReporting(this);
        }
        // Registering lets onEventMainThread receive ThumbListHolderP events until finish or
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        // The first load passes true; after 500 ms the list scrolls toward its end so the newest
        // entries come into view.
        getMvpPresenter().loadFeedbackList(true);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.smoothScrollToPosition(mAdapter.getItemCount());
            }
        }, 500);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Any progress dialog still showing is dismissed after the default back handling.
        dismissProgress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled again here so polling stops even when the activity is destroyed
        // without going through finish.
        if (timer != null) {
            timer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }
}
