/*
 * Hosts a screen for composing a thread or comment with text, pictures and @-mentions, leaving the
 * views, presenter and readiness check to subclasses through abstract hooks. The title bar's right
 * button runs create(), which checks readiness, shows a progress dialog and calls the presenter's
 * send(). The presenter reports back through onUploadResponse or onUploadError, and both are
 * posted to mHandler before the result is set and the screen finishes. Pictures arrive from the
 * camera, a picker or another activity through onActivityResult, become ThumbModels and go through
 * a size check before joining the picture strip. EventBus events let other screens replace or read
 * that picture list while this activity is registered.
 */
package com.quaderel.news.ui.base.create.article.activity;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.model.ThumbModel;
import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.ui.base.create.article.contract.CreatePresenter;
import com.quaderel.news.ui.base.create.article.contract.CreateView;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.CreateThreadDialog;
import com.quaderel.news.view.EnterControlView;
import com.quaderel.news.view.PictureHorizontalRecyclerView;
import com.quaderel.news.view.RemindDialog;
import com.quaderel.news.view.TitleView;
import com.alnodor.news.core.event.PicturesEvent;
import com.alnodor.news.core.event.PicturesRequestEvent;
import com.alnodor.news.core.event.PicturesResponseEvent;
import app.route.FriendsChoose;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * base for create thread/comment activity.
 */
public abstract class AbsCreateActivity<V extends CreateView, P extends CreatePresenter<V>> extends LeftRightActivity<V, P> implements CreateView {
    /**
     * Intent key under which onUploadResponse stores either the Parcelable from getExtraResponse
     * or, when that is null, the raw response string.
     */
    public static final String EXTRA_RESPONSE = "CREATE_RESPONSE";
    public static final int RESULT_CODE_CREATE_SUCCESS = 1;
    public static final int RESULT_CODE_PHOTO = 4096;
    /**
     * Private request codes for the gallery picker, the "path" returning activity and the friends
     * chooser, used with startActivityForResult below.
     */
    private final int RESULT_CODE_PICK_PIC = 4097;
    private final int RESULT_CODE_BATTLE = 4098;
    private final int RESULT_CODE_AT = 4099;
    /**
     * Created in onCreate with the no-argument constructor, so it posts to the main thread; upload
     * and media-scan callbacks use it to reach the views.
     */
    protected Handler mHandler;
    /**
     * Progress dialog of the current send; create() replaces it and onUploadResponse and onDestroy
     * close it.
     */
    protected CreateThreadDialog mDialog;
    public TitleView mTitleView;
    /**
     * Absolute path of the camera target file, set in startPhotoActivity and read when the camera
     * result arrives.
     */
    private String mFileName;
    /**
     * Cached from getPresenter() once in onCreate; create() and the dialog's cancel callback use
     * this instance.
     */
    private P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera path so a photo taken while the activity was recreated can still be
        // scanned and added.
        if (savedInstanceState != null) {
            mFileName = savedInstanceState.getString("photo_file_name");
        }
        // Registration must precede any posted PicturesEvent or PicturesRequestEvent for the
        // onEventMainThread handlers to receive them.
        EventBus.getDefault().register(this);
        mHandler = new Handler();
        mPresenter = getPresenter();
        setupView();
        // Posted rather than called, so initExpression runs in a later main-thread message, after
        // the rest of this onCreate and any subclass code after super.onCreate.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                initExpression();
            }
        });
        // Looked up after setupView(), so the subclass's layout must contain titlebar_layout by
        // then or the calls below fail.
        mTitleView = (TitleView) findViewById(R.id.titlebar_layout);
        mTitleView.setLeftButton(getResources().getString(R.string.cancel));
        mTitleView.setRightButton(getResources().getString(R.string.comment));
        mTitleView.setTitleViewListener(mTitleViewListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that onCreate reads back.
        outState.putString("photo_file_name", mFileName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.hideKeyboard(this, getEnterEditTextView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
        // Closes an open dialog so its window does not outlive the activity.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (requestCode == RESULT_CODE_PHOTO) {
            // Scans the camera file so MediaStore indexes it before its bucket id is looked up.
            MediaScannerConnection.scanFile(AbsCreateActivity.this, new String[]{mFileName}, null, new MediaScannerConnection.OnScanCompletedListener() {

                @Override
                public void onScanCompleted(String scannedPath, Uri uri) {
                    // A result of -1 means no id was found and nothing is added; addThumbModel
                    // posts to mHandler, so the view update runs on the main thread wherever this
                    // callback runs.
                    int id = AppUtils.getBucketId(AbsCreateActivity.this, mFileName);
                    if (id != -1) {
                        Logger.d("getPhotos", "id:" + id);
                        ThumbModel model = new ThumbModel();
                        model.setBucketId(id);
                        model.setPath(mFileName);
                        addThumbModel(model);
                    }
                }

            });
        } else if (requestCode == RESULT_CODE_PICK_PIC) {
            if (data != null) {
                // Column 0 (_ID) becomes the model's bucket id and column 1 (DATA) its file path;
                // only the first row is used.
                Uri uri = AppUtils.getUriFromIntent(AbsCreateActivity.this.getApplicationContext(), data);
                if (uri != null) {
                    String[] proj = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
                    Cursor actualimagecursor = AbsCreateActivity.this.getContentResolver().query(uri, proj, null, null, null);
                    if (actualimagecursor != null) {
                        try {
                            if (actualimagecursor.moveToFirst()) {
                                ThumbModel model = new ThumbModel();
                                int id = actualimagecursor.getInt(0);
                                String path = actualimagecursor.getString(1);
                                model.setBucketId(id);
                                model.setPath(path);
                                // 0 adds the picture; 4 shows the upload-size message with the
                                // maximum upload size filled in; any other value shows the generic
                                // unusable-picture message in a RemindDialog.
                                int errorType = AppUtils.getPictureErrorType(model.path);
                                if (errorType == 0) {
                                    addThumbModel(model);
                                } else {
                                    String errorText = null;
                                    if (errorType == 4) {
                                        errorText = getResources().getString(R.string.not_supportupload, "" + AppUtils.getMaxUploadSize(getApplicationContext()));
                                    } else {
                                        errorText = getResources().getString(R.string.useless_pic);
                                    }
                                    RemindDialog dlg = new RemindDialog(AbsCreateActivity.this, errorText, getString(R.string.reminder));
                                    dlg.show();
                                }
                                // The finally block still closes the cursor on this early return.
                                return;
                            }
                        } finally {
                            if (actualimagecursor != null) {
                                actualimagecursor.close();
                            }
                        }
                    }
                }
            }
        } else if (resultCode == 291) {
            // 选择@用户intent回调
            if (null != data && data.hasExtra("friends_choose_data")) {
                // An empty string is ignored; otherwise the names go to insertAtUserName.
                String friendsData = data.getStringExtra("friends_choose_data");
                if (!TextUtils.isEmpty(friendsData)) {
                    insertAtUserName(friendsData);
                    return;
                }
            }
        } else if (requestCode == RESULT_CODE_BATTLE) {
            if (data != null) {
                // The returned file path is scanned and added the same way as a camera photo.
                String path = data.getStringExtra("path");
                MediaScannerConnection.scanFile(AbsCreateActivity.this, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {

                    @Override
                    public void onScanCompleted(String scannedPath, Uri uri) {
                        int id = AppUtils.getBucketId(AbsCreateActivity.this, path);
                        if (id != -1) {
                            Logger.d("getPhotos", "id:" + id);
                            ThumbModel model = new ThumbModel();
                            model.setBucketId(id);
                            model.setPath(path);
                            addThumbModel(model);
                        }
                    }

                });
            }
        }
    }

    /**
     * Does nothing when the subclass has no tools view.
     */
    private void initExpression() {
        if (getEnterToolsView() != null) {
            getEnterToolsView().setEnterToolsViewListener(mEnterToolsViewListener);
            getEnterToolsView().initExpression();
        }

    }

    /**
     * Right button hides the keyboard and sends; left button finishes without a result; the other
     * callbacks do nothing.
     */
    private TitleView.TitleViewListener mTitleViewListener = new TitleView.TitleViewListener() {

        @Override
        public void onRightClicked() {
            AppUtils.hideKeyboard(getApplicationContext(), getEnterEditTextView());
            create();
        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onLeftClicked() {
            finish();
        }

        @Override
        public void onLeft1Clicked() {

        }

        @Override
        public void onRight1Clicked() {

        }

    };
    /**
     * Bridges the input tools view to this activity: slide state goes to setSlideOut and the edit
     * text comes from the subclass; getExpressiongTotal always answers true.
     */
    private EnterControlView.EnterToolsViewListener mEnterToolsViewListener = new EnterControlView.EnterToolsViewListener() {
        @Override
        public void onSlide(boolean draged) {
            setSlideOut(draged);
        }

        @Override
        public EditText getEnterEditTextView() {
            return AbsCreateActivity.this.getEnterEditTextView();
        }

        @Override
        public boolean getExpressiongTotal() {
            return true;
        }
    };

    /**
     * Sends only when the subclass reports ready; any earlier dialog is cancelled first so a
     * single progress dialog is shown, and its cancel button forwards to the presenter.
     */
    public void create() {
        if (isCreateReady()) {
            if(mDialog != null && mDialog.isShowing()) {
                mDialog.cancel();
            }

            mDialog = new CreateThreadDialog(AbsCreateActivity.this, new CreateThreadDialog.DialogListener() {
                @Override
                public void onCancel(View v) {
                    mPresenter.cancel();
                }
            });
            mDialog.show();
            if (mDialog != null) {
                mDialog.setContent(getResources().getString(R.string.sending));
                mDialog.showProgress(true);
            }
            mPresenter.send();
        } else if (!TextUtils.isEmpty(getNotReadyToast())){
            AppUtils.showToast(this, getNotReadyToast());
        }
    }

    /**
     * Hooks each subclass supplies; the picture, tools and at-name views may be null, and the
     * methods here check for that except in checkPicturesSize and the event handlers.
     */
    public abstract boolean isCreateReady();
    public abstract void clearViewsContent();
    public abstract void setupView();
    public abstract P getPresenter();
    public abstract PictureHorizontalRecyclerView getPictureHorizontalView();
    public abstract EnterControlView getEnterToolsView();
    public abstract EditText getEnterEditTextView();
    public abstract EditText getInsertAtUserNameEditText();

    /**
     * Default message shown by create() when isCreateReady() is false.
     */
    public String getNotReadyToast() {
        return getResources().getString(R.string.uncomment_nocontent);
    }

    /**
     * Upload progress is ignored here; subclasses can override.
     */
    @Override
    public void onUploadProgress(int progress) {
    }

    /**
     * Shows the error's message, or the generic failure text when the error or its message is
     * empty, then finishes without setting a result.
     */
    @Override
    public void onUploadError(final  ErrorEntity error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AppUtils.showToast(getApplicationContext(), (error != null && !TextUtils.isEmpty(error.getMessage()))?error.getMessage(): getString(R.string.publish_comment_failure));
                finish();
            }
        });
    }

    @Override
    public void onUploadResponse(final String response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AppUtils.hideKeyboard(getApplicationContext(), getEnterEditTextView());
                if(mDialog != null && mDialog.isShowing()) {
                    mDialog.cancel();
                }
                if(TextUtils.isEmpty(response)) {
                    AppUtils.showToast(getApplicationContext(), getString(R.string.publish_comment_failure));
                } else {
                    Intent data = new Intent();
                    // Subclasses override getExtraResponse to return a parsed object; null falls
                    // back to the raw string.
                    Parcelable parcelable = getExtraResponse(response);
                    if (parcelable != null) {
                        data.putExtra(EXTRA_RESPONSE, parcelable);
                    } else {
                        data.putExtra(EXTRA_RESPONSE, response);
                    }
                    AbsCreateActivity.this.setResult(RESULT_CODE_CREATE_SUCCESS, data);
                    clearViewsContent();
                    finish();
                }
            }
        });
    }

    /**
     * Posts both the size check and the insert to mHandler, so a picture arriving from a scan
     * callback is checked against the list as it is on the main thread.
     */
    private void addThumbModel(final ThumbModel model) {
        if (getPictureHorizontalView() != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (checkPicturesSize(model)) {
                        getPictureHorizontalView().addDataWithNotify(model);
                    }
                }
            });
        }
    }

    /**
     * Unlike addThumbModel, adds the batch without checkPicturesSize.
     */
    public void addThumbModels(final List<ThumbModel> models) {
        if (getPictureHorizontalView() != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    getPictureHorizontalView().addDataWithNotify(models);
                }
            });
        }
    }

    /**
     * First rejects an unsupported picture; then, only when the strip already holds pictures,
     * checks existing paths plus the new one together, skipping null or empty paths. Example: two
     * pictures shown plus one new gives three paths to isPicturesSizeValid; with an empty strip
     * only the first check applies.
     */
    protected boolean checkPicturesSize(ThumbModel model) {
        boolean result = true;
        if (!AppUtils.isSupportedPicture(AbsCreateActivity.this, model.path)) {
            AppUtils.showToast(this, getResources().getString(R.string.not_supportupload, "" + AppUtils.getMaxUploadSize(AbsCreateActivity.this)));
            result = false;
        } else {
            if (getPictureHorizontalView().getData() != null && getPictureHorizontalView().getData().size() > 0) {
                List<ThumbModel> aryList = new ArrayList<ThumbModel>();
                aryList.addAll(getPictureHorizontalView().getData());
                aryList.add(model);
                ArrayList<String> pictures = new ArrayList<String>();
                for (ThumbModel modelTmp : aryList) {
                    if (modelTmp != null && !TextUtils.isEmpty(modelTmp.path)) {
                        pictures.add(modelTmp.path);
                    }
                }
                if (!AppUtils.isPicturesSizeValid(this, pictures)) {
                    AppUtils.showToast(this, getResources().getString(R.string.not_supportupload, "" + AppSharePreferences.getMaxPictureSize(AbsCreateActivity.this)));
                    result = false;
                }
            }
        }

        return result;
    }

    public void insertAtUserName(String userNames) {
        EditText editText = getInsertAtUserNameEditText();
        if (editText != null) {
            Editable editable = editText.getEditableText();
            int curPos = editText.getSelectionStart();
            if (curPos > 0 && editable.charAt(curPos - 1) == '@') {
                editable.delete(curPos - 1, curPos);
                curPos = editText.getSelectionStart();
            }
            if (!TextUtils.isEmpty(userNames)) {
                String contentStr = "@" + userNames + " ";
                if (curPos >= 0 && curPos < editable.length()) {
                    editable.insert(curPos, contentStr);
                } else {
                    editable.append(contentStr);
                }
            }
        }
    }

    // interally notified in onUploadResponse, can override this method and return the extra data.
    public Parcelable getExtraResponse(String response) {
        return null;
    }

    /**
     * Replaces the whole picture list with the event's pictures.
     */
    public void onEventMainThread(PicturesEvent event) {
        getPictureHorizontalView().setDataWithNotify(event.pictures);
    }

    /**
     * Answers only when at least one picture is shown; an empty strip gets no reply event.
     */
    public void onEventMainThread(PicturesRequestEvent event) {
        if (getPictureHorizontalView().getDataSize() > 0) {
            EventBus.getDefault().post(new PicturesResponseEvent(getPictureHorizontalView().getData()));
        }
    }

    /**
     * Passed to the picker as "pic_total"; subclasses can override the default of 6.
     */
    public int getUploadPictureLimit() {
        return 6;
    }

    public void startPhotoActivity() {
        String filePath;
        // The name is the current time in milliseconds, giving for example
        // ".../quaderel/123.jpg". mFileName keeps it for the scan when the result arrives.
        String fileName = Long.toString(System.currentTimeMillis()) + ".jpg";
        filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/quaderel/";
        mFileName = filePath + fileName;
        // Creates the target directory if needed.
        if (!new File(filePath).exists()) {
            new File(filePath).mkdirs();
        }
        File file = new File(mFileName);
        Uri fileUri = Uri.fromFile(file);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes straight to this file, whose path mFileName keeps for the result.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // Starts only when some activity can handle the capture intent; otherwise nothing happens
        // and mFileName stays set.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, RESULT_CODE_PHOTO);
        }
    }

    public void startPickActivity() {
        // Limits the picker to images in external MediaStore content and passes the upload limit
        // as an extra.
        Intent pickFileIntent = new Intent(Intent.ACTION_PICK);
        pickFileIntent.putExtra("pic_total", getUploadPictureLimit());
        pickFileIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(pickFileIntent, RESULT_CODE_PICK_PIC);
    }

    public void startAtActivity() {
        // The chooser is built by FriendsChoose; its names are handled in onActivityResult.
        startActivityForResult(new FriendsChoose().createIntent(this), RESULT_CODE_AT);
    }


}
