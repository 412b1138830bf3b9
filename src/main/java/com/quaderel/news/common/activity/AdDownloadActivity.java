/*
 * Shows a confirmation dialog for a file described by a DownloadModel passed in the launching
 * intent, then either opens its url in a viewing app or downloads it. onCreate picks a plain or
 * picture layout, fills in the texts and narrows the window to 7/9 of the screen width. A confirm
 * click on Android 13 and newer starts the download at once and closes the screen. On older
 * versions it first asks for write storage permission, and onPermissionsResult does the download
 * and the close. Ad models also report feedback on confirm, and AppState.debugEnabled stays true
 * from the first resume until destroy.
 */
package com.quaderel.news.common.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.model.DownloadModel;
import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.util.AppUtils;
import com.ralvador.ads.sdk.model.AdsFeedbackModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.config3.AppState;

import app.ads.AdsSdk;

import app.presenter2.FavouritePresenter;

public class AdDownloadActivity extends LeftRightActivity<Object, FavouritePresenter> implements View.OnClickListener {
    /**
     * Boolean extra. When true, confirm opens mModel.url in a viewing app instead of downloading
     * it.
     */
    public static final String ACTION_OPEN_BROWSER = "action_open_browser";
    public static final String EXTRA_DOWN_TYPE = "download_type";
    /**
     * Key of the required DownloadModel extra. Without it onCreate shows a failure toast and
     * finishes.
     */
    public static final String PARAMS_DOWNLORD_MODEL = "download_model";
    public static final String DOWN_TYPE_APK = "apk";
    private DownloadModel mModel;
    private boolean openBrowser = false;
    private boolean isApk;
    /**
     * Matched in onPermissionsResult to tell this screen's permission request from others.
     */
    private static final int PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 17;

    /**
     * No layout is supplied here, because onCreate calls setContentView itself with one of two
     * layouts.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
    }

    @Override
    public void setListener() {
    }

    /**
     * Below Android 13 the download does not start here. It waits for onPermissionsResult with
     * this request code.
     */
    private void download() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppUtils.startDownload(this, mModel.url, mModel.notificationTitle, mModel.notificationDesc, mModel.filename);
        } else {
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // Without a model nothing can be done, so the click is only tracked and the screen stays
        // open.
        if (mModel == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Stays true only while a permission request is pending, so that onPermissionsResult can
        // close the screen after the user answers.
        boolean waitPermission = false;
        // Only the confirm controls with a non-empty url act. Any other listened view, such as
        // cancel or the whole picture layout, just falls through to finish.
        if ((view.getId() == R.id.confirm || view.getId() == R.id.ll_confirm) && !TextUtils.isEmpty(mModel.url)) {
            if (openBrowser) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(AppUtils.parseUri(mModel.url));
                startActivity(intent);
            } else {
                download();
                // Mirrors the branch in download(): below Android 13 a permission dialog is now
                // showing, so the screen must not close yet.
                waitPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU;
            }
            // Feedback is sent only for ad models, whether the url was opened or downloaded.
            if (!TextUtils.isEmpty(mModel.url) && mModel.is_ad) {
                AdsSdk.reportFeedback(new AdsFeedbackModel(mModel.pageId, mModel.ct, 100013));
            }
        }
        if (!waitPermission) {
            finish();
            overridePendingTransition(0, 0);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guards the getParcelableExtra call below. A launch without the model closes immediately
        // with a toast.
        if (!getIntent().hasExtra(PARAMS_DOWNLORD_MODEL)) {
            AppUtils.showToast(this, getResources().getString(R.string.download_fail) + "！");
            finish();
            return;
        }
        mModel = getIntent().getParcelableExtra(PARAMS_DOWNLORD_MODEL);
        isApk = DOWN_TYPE_APK.equals(getIntent().getStringExtra(EXTRA_DOWN_TYPE));
        // With no introduce_picture the plain dialog layout is used, and ll_confirm and ll_all get
        // no listeners there.
        if (TextUtils.isEmpty(mModel.introduce_picture)) {
            setContentView(R.layout.dialog_download);
        } else {
            setContentView(R.layout.dialog_download_pop);
            ImageView ivBg = (ImageView) findViewById(R.id.iv_bg);
            ImageView ivAdLogo = (ImageView) findViewById(R.id.ads_logo);
            findViewById(R.id.ll_confirm).setOnClickListener(this);
            findViewById(R.id.ll_all).setOnClickListener(this);
            ivBg.setImageURI(AppUtils.parseUri(mModel.introduce_picture));
            if (!TextUtils.isEmpty(mModel.icon_picture)) {
                ivAdLogo.setImageURI(AppUtils.parseUri(mModel.icon_picture));
            }
        }
        TextView title = (TextView) findViewById(R.id.download_title);
        TextView content = (TextView) findViewById(R.id.download_content);
        Button download = (Button) findViewById(R.id.confirm);
        Button cancel = (Button) findViewById(R.id.cancel);
        title.setText(mModel.title);
        content.setText(mModel.desc);
        if (!TextUtils.isEmpty(mModel.title)) {
            title.setVisibility(View.VISIBLE);
            title.setText(mModel.title);
        } else {
            title.setVisibility(View.GONE);
        }
        // The desc is forced visible only in the picture layout. setContent may still replace this
        // text with the size and download count line.
        if (!TextUtils.isEmpty(mModel.introduce_picture) && !TextUtils.isEmpty(mModel.desc)) {
            content.setVisibility(View.VISIBLE);
            content.setText(mModel.desc);
        }
        setContent(content);
        if (!TextUtils.isEmpty(mModel.confirm)) {
            download.setText(mModel.confirm);
        }
        if (!TextUtils.isEmpty(mModel.cancel)) {
            cancel.setText(mModel.cancel);
        }
        download.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // Read after the views are bound, and used only by onClick.
        openBrowser = getIntent().getBooleanExtra(ACTION_OPEN_BROWSER, false);
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Integer arithmetic, for example 1080 px * 7 / 9 = 840 px wide.
        p.width = getResources().getDisplayMetrics().widthPixels * 7 / 9;//宽度
        getWindow().setAttributes(p);
    }

    /**
     * Builds a size and download count line, for example "12MB" and "5000" give "12MB,   "
     * followed by a red "5000" and the alt_download string. When both fields are empty the line is
     * empty and the view keeps its earlier text and visibility.
     */
    private void setContent(TextView content) {
        SpannableStringBuilder line = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(mModel.file_size)) {
            line.append(mModel.file_size);
            if (!TextUtils.isEmpty(mModel.downloads)) {
                line.append(",   ");
            }
        }
        if (!TextUtils.isEmpty(mModel.downloads)) {
            line.append(Html.fromHtml("<font color='#ff0000'>" + mModel.downloads + "</font>" + getString(R.string.alt_download)));
        }
        if (!TextUtils.isEmpty(line.toString())) {
            content.setVisibility(View.VISIBLE);
            content.setText(line);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onDestroy, so the flag is true from the first resume until the screen is
        // destroyed.
        AppState.debugEnabled = true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppState.debugEnabled = false;
    }

    /**
     * This screen uses no presenter.
     */
    @Override
    public FavouritePresenter createMvpPresenter() {
        return null;
    }

    @Override
    public void onPermissionsResult(int requestCode, boolean isPermissionOk) {
        super.onPermissionsResult(requestCode, isPermissionOk);
        // Whether permission is granted or refused, this ends the wait that onClick started and
        // closes the screen.
        if (requestCode == PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (isPermissionOk) {
                AppUtils.startDownload(this, mModel.url, mModel.notificationTitle, mModel.notificationDesc, mModel.filename);
            } else {
                AppUtils.showToast(this, getResources().getString(com.quaderel.news.res.R.string.download_fail));
            }
            finish();
            overridePendingTransition(0, 0);
        }
    }
}
