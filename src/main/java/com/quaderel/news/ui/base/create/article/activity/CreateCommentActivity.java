/*
 * An Android screen for writing a comment on a news item, optionally with pictures. setupView
 * reads the route from the intent, restores any draft text and pictures from shared preferences,
 * and adds input tools according to the route type. create() shows a progress dialog and either
 * uploads the pictures through the presenter, whose onResponseOk callback then posts the comment
 * with the returned attachments, or posts the comment directly. A successful post hands the result
 * back through setResult and closes the screen. finish() writes any unsent text and pictures back
 * under the same preference keys that setupView reads and then removes, so a draft survives
 * between visits.
 */
package com.quaderel.news.ui.base.create.article.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.quaderel.news.config.ApiUrls;
import com.quaderel.news.businessbase.R;
import com.quaderel.news.tracking.TrackingManager;
import com.quaderel.news.entity.AttachmentEntity;
import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.model.ThumbModel;
import com.quaderel.news.service.AppService;
import app.mvp.CommentView;
import app.comment.CommentPresenter;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.view.CreateThreadDialog;
import com.quaderel.news.view.EnterControlView;
import com.quaderel.news.view.NotificationSettingDialog;
import com.quaderel.news.view.PictureHorizontalRecyclerView;
import com.alnodor.news.core.event.AcceptShowBattleEvent;
import app.route.LineupMasterScheme;
import app.route.CreateCommentRoute;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts both as the click listener for the tool icons and as the CommentView callback through which
 * the presenter reports upload and post results.
 */
public class CreateCommentActivity extends AbsCreateActivity<CommentView, CommentPresenter> implements View.OnClickListener, CommentView {
    /**
     * Parsed from the launching intent; a null result closes the screen. Its type picks the tools:
     * 0 asks for archive authorization, 1 adds photo, camera and battle tools, 2 adds only the
     * battle tool.
     */
    private CreateCommentRoute mCreateNewsCommentSchemer;
    public static final String TAG = "CreateCommentActivity";
    private PictureHorizontalRecyclerView mPicturesView;
    private EditText contentEditText;
    private EnterControlView mEnterToolsView;
    /**
     * Caps pictures added by pick, camera and battle alike; separate from getUploadPictureLimit,
     * which the route may set differently.
     */
    private final int MAX_PHOTO = 3;
    /**
     * Request codes tell the permission callback which tool asked, and let onActivityResult
     * recognise the battle screen's result.
     */
    private static final int PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE_PHOTO = 0x01;
    private static final int PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE_CAMERA = 0x02;
    private static final int REQUEST_CODE_BATTLE = 0x03;

    @Override
    public void setupView() {
        // Translucent status bar is applied only on API 19 and 20.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.setStatusBarTranslucent(this);
        }
        // Must run before anything that reads mCreateNewsCommentSchemer; with no valid route the
        // screen shows a toast and finishes at once.
        if (!getIntentValue()) {
            finish();
            return;
        }
        mEnterToolsView = (EnterControlView) findViewById(R.id.tools);
        mPicturesView = (PictureHorizontalRecyclerView) findViewById(R.id.horizontalListView);
        contentEditText = (EditText) findViewById(R.id.comment_content);
        contentEditText.setOnClickListener(this);
        contentEditText.setFocusable(true);
        contentEditText.setFocusableInTouchMode(true);
        contentEditText.requestFocus();
        // Hides the expression panel and shows its icon; returning false lets the normal
        // long-press handling, such as text selection, continue.
        contentEditText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                mEnterToolsView.showExpressionSelectView(false);
                mEnterToolsView.showExpressionImageView(true);
                return false;
            }
        });
        // restore the draft text saved when the screen was last closed
        String commentContent = AppSharePreferences.getPrefs(getApplicationContext()).getString("CreateCommentActivity_comment", "");
        // The draft is removed right after it is restored, so it is applied once; finish() writes
        // it again if text is still present on exit.
        if (!TextUtils.isEmpty(commentContent)) {
            contentEditText.setText(commentContent);
            AppSharePreferences.getPrefs(getApplicationContext()).edit().remove("CreateCommentActivity_comment").commit();
        }
        switch (mCreateNewsCommentSchemer.type) {
            case 0:
                // No picture tools are added here; they appear only if onEventMainThread later
                // receives a successful AcceptShowBattleEvent.
                AppService.requestArchiveAuth(this, ApiUrls.BASE_URL + "/v2/archive/auth/" + mCreateNewsCommentSchemer.newsId);
                break;
            case 1:
                mEnterToolsView.addPhotoToolType().setOnClickListener(this);
                mEnterToolsView.addCameraToolType().setOnClickListener(this);
                // restore the draft pictures saved when the screen was last closed
                String prefString = AppSharePreferences.getPrefs(CreateCommentActivity.this).getString("CreateCommentActivity_comment_gallery", null);
                if (!TextUtils.isEmpty(prefString)) {
                    try {
                        // Any parse failure is only printed, and the key is still removed below,
                        // so a corrupt gallery draft is dropped rather than retried on every open.
                        List<ThumbModel> renThumbModels = JSON.parseObject(prefString, new TypeReference<List<ThumbModel>>() {
                        }.getType());
                        if (renThumbModels != null && !renThumbModels.isEmpty()) {
                            addThumbModels(renThumbModels);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AppSharePreferences.getPrefs(CreateCommentActivity.this).edit().remove("CreateCommentActivity_comment_gallery").commit();
                }
                getPictureHorizontalView().setDataWithNotify(null);
                addBattleToolType();
                break;
            case 2:
                addBattleToolType();
                break;
        }
    }

    /**
     * The battle tool shows only when the stored flag is exactly "true"; an empty or any other
     * value leaves it out.
     */
    private void addBattleToolType() {
        String showbattle = AppSharePreferences.getBattleFlag(this);
        if (!TextUtils.isEmpty(showbattle) && showbattle.equals("true")) {
            mEnterToolsView.addBattleToolType().setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mEnterToolsView.showExpressionSelectView(false);
        // The title is set on every resume, not only on creation.
        mTitleView.setTitle(getResources().getString(R.string.comment_on));
    }

    @Override
    protected void initView() {

    }

    @Override
    public CommentPresenter createMvpPresenter() {
        // Builds a new presenter bound to this view and the screen's request tag.
        return new CommentPresenter(this, this, getRequestTag());
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.create_comment;
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard whenever the screen stops being visible.
        AppUtils.hideSoftInput(CreateCommentActivity.this, contentEditText);
    }

    @Override
    public void create() {
        // See isCreateReady: trimmed text or at least one picture allows sending.
        if (isCreateReady()) {
            // Any previous dialog is cancelled first so only one progress dialog is on screen.
            if (null != mDialog && mDialog.isShowing()) {
                mDialog.cancel();
            }
            mDialog = new CreateThreadDialog(this, new CreateThreadDialog.DialogListener() {
                @Override
                public void onCancel(View view) {
                    // Cancelling the dialog stops the pending network requests and the tracking
                    // calls registered under TAG.
                    cancelRequest();
                    TrackingManager.getInstance().cancelAll(TAG);
                }
            });
            mDialog.show();
            if (null != mDialog) {
                mDialog.setContent(getResources().getString(R.string.sending));
                mDialog.showProgress(true);
            }
            // With pictures, the upload goes first and onResponseOk posts the comment with the
            // returned attachments; without them the comment is posted straight away with null
            // attachments.
            List<String> picturePaths = getPicturePaths();
            if (null != picturePaths && !picturePaths.isEmpty()) {
                getMvpPresenter().uploadImages(picturePaths);
            } else {
                createComment();
            }

        } else {
            if (!TextUtils.isEmpty(getNotReadyToast())) {
                AppUtils.showToast(this, getNotReadyToast());
            }
        }
    }

    private void createComment() {
        getMvpPresenter().postComment(null, mCreateNewsCommentSchemer.newsId, getRequestParams());
    }

    @Override
    public int getUploadPictureLimit() {
        // A photoNum of 0 means unset and falls back to 3; a route with photoNum 5 yields 5.
        return mCreateNewsCommentSchemer.photoNum == 0 ? 3 : mCreateNewsCommentSchemer.photoNum;
    }

    public boolean getIntentValue() {
        // The view is looked up here because setupView calls this before its own findViewById, and
        // the hint needs the view.
        contentEditText = (EditText) findViewById(R.id.comment_content);
        mCreateNewsCommentSchemer = new CreateCommentRoute.Builder().build().parseIntent(getIntent());
        if (null == mCreateNewsCommentSchemer) {
            AppUtils.showToast(this, getResources().getString(R.string.news_inexistence));
            return false;
        } else {
            // When replying to a review, the hint names it; a reviewName of "editor" gives the
            // hint "@editor".
            if (!TextUtils.isEmpty(mCreateNewsCommentSchemer.reviewName)) {
                contentEditText.setHint("@" + mCreateNewsCommentSchemer.reviewName);
            } else {
                contentEditText.setHint(getResources().getString(R.string.publish_edit_comment));
            }
        }
        return true;
    }

    @Override
    public void finish() {
        // The keyboard is hidden and the slide-down animation set before the draft is saved below.
        AppUtils.hideSoftInput(CreateCommentActivity.this, contentEditText);
        super.finish();
        overridePendingTransition(0, R.anim.activity_down);
        // After a successful post, clearViewsContent has already emptied the text and pictures, so
        // nothing is saved as a draft.
        if (null != contentEditText) {
            String content = contentEditText.getText().toString();
            if (!TextUtils.isEmpty(content)) {
                AppSharePreferences.getPrefs(getApplicationContext()).edit().putString("CreateCommentActivity_comment", content).commit();
            }
            if (null != mPicturesView && mPicturesView.getDataSize() > 0) {
                // Removes the first null entry, if any, from the view's own list so it is not
                // serialized into the draft.
                mPicturesView.getData().remove(null);
                String thumbModels = null;
                try {
                    thumbModels = JSON.toJSONString(mPicturesView.getData());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If serialization failed, null is stored, which setupView treats as empty and
                // skips.
                AppSharePreferences.getPrefs(CreateCommentActivity.this).edit().putString("CreateCommentActivity_comment_gallery", thumbModels).commit();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids not listed here are ignored.
        int i = v.getId();
        if (i == R.id.item_enter_tool_at) {
            startAtActivity();
        } else if (i == R.id.comment_content) {
            mEnterToolsView.hideExpressionSelect();
        } else if (i == R.id.item_enter_tool_photo) {
            // Photo picking needs storage permission and the camera also needs CAMERA; the outcome
            // arrives in onPermissionsResult with the matching code.
            requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE_PHOTO);
        } else if (i == R.id.item_enter_tool_camera) {
            requestPermission(PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE_CAMERA, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        } else if (i == R.id.item_enter_tool_battle) {
            // Battle images count against MAX_PHOTO like photos; the lineup screen is opened for a
            // result that returns in onActivityResult.
            if (mPicturesView.getDataSize() < MAX_PHOTO) {
                startActivityForResult(new LineupMasterScheme.LineupMasterSchemeBuilder().setFromComment(true).build().toIntent(this), REQUEST_CODE_BATTLE);
            } else {
                AppUtils.showToast(CreateCommentActivity.this, getResources().getString(R.string.atlast_fourpic, String.valueOf(MAX_PHOTO)));
            }
        }
    }

    @Override
    public void onPermissionsResult(int requestCode, boolean granted) {
        super.onPermissionsResult(requestCode, granted);
        // The count is checked again because pictures may have changed while the permission prompt
        // was open.
        if (granted) {
            if (PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE_PHOTO == requestCode) {
                if (mPicturesView.getDataSize() < MAX_PHOTO) {
                    startPickActivity();
                } else {
                    AppUtils.showToast(CreateCommentActivity.this, getResources().getString(R.string.atlast_fourpic, String.valueOf(MAX_PHOTO)));
                }
            } else if (PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE_CAMERA == requestCode) {
                if (mPicturesView.getDataSize() < MAX_PHOTO) {
                    startPhotoActivity();
                } else {
                    AppUtils.showToast(CreateCommentActivity.this, getResources().getString(R.string.atlast_fourpic, String.valueOf(MAX_PHOTO)));
                }
            }
        } else {
            // On denial, a dialog offers to open this app's system settings page; if no activity
            // can handle that intent, the exception is only printed.
            new NotificationSettingDialog(CreateCommentActivity.this, "", getString(R.string.permission_guide)) {
                @Override
                public void onConfirm() {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + CreateCommentActivity.this.getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        CreateCommentActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }.show();
        }
    }

    @Override
    public boolean isCreateReady() {
        // Ready when the trimmed text is non-empty or at least one picture is present; a missing
        // picture view also counts as ready.
        return !TextUtils.isEmpty(contentEditText.getText().toString().trim()) || null == mPicturesView || mPicturesView.getDataSize() >= 1;
    }

    @Override
    public CommentPresenter getPresenter() {
        return new CommentPresenter(this, CreateCommentActivity.this, getRequestTag());
    }

    @Override
    public EditText getInsertAtUserNameEditText() {
        return contentEditText;
    }

    @Override
    public PictureHorizontalRecyclerView getPictureHorizontalView() {
        return mPicturesView;
    }

    @Override
    public EnterControlView getEnterToolsView() {
        return mEnterToolsView;
    }

    @Override
    public EditText getEnterEditTextView() {
        return contentEditText;
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Content is trimmed the same way isCreateReady trims it; id and quote_id come straight
        // from the route.
        Map<String, String> params = new HashMap<>();
        params.put("id", mCreateNewsCommentSchemer.newsId);
        params.put("quote_id", mCreateNewsCommentSchemer.reviewId);
        params.put("content", contentEditText.getText().toString().trim());
        return params;
    }

    @Override
    public List<String> getPicturePaths() {
        // Returns null when there is no view or the list is empty; null models and empty paths are
        // skipped, so a list holding only a null entry gives an empty list, which create() treats
        // like null and posts directly.
        if (null != mPicturesView) {
            List<ThumbModel> list = mPicturesView.getData();
            if (null != list && !list.isEmpty()) {
                Iterator<ThumbModel> iterator = list.iterator();
                List<String> paths = new ArrayList<>();
                while (iterator.hasNext()) {
                    ThumbModel model = iterator.next();
                    if (null != model && !TextUtils.isEmpty(model.path)) {
                        paths.add(model.path);
                    }
                }
                return paths;
            }
        }
        return null;
    }

    @Override
    public String getUrl() {
        return ApiUrls.BASE_URL + "/v2/up_image";
    }

    @Override
    public void clearViewsContent() {
        // Called before finish() on success so that finish() saves no draft.
        contentEditText.setText("");
        if (null != mPicturesView) {
            mPicturesView.clearData();
        }
    }


    @Override
    public String getNotReadyToast() {
        // Shown by create() when isCreateReady is false.
        return getResources().getString(R.string.chat_send_message_empty);
    }

    /**
     * On success, and only if picture tools are not already present (type not 1), switches to type
     * 1, adds photo, camera and battle tools, and restores the gallery draft the same way
     * setupView does.
     */
    public void onEventMainThread(AcceptShowBattleEvent acceptShowBattleEvent) {
        if (acceptShowBattleEvent.success) {
            if (mCreateNewsCommentSchemer.type != 1) {
                mCreateNewsCommentSchemer.type = 1;
                mEnterToolsView.addPhotoToolType().setOnClickListener(this);
                mEnterToolsView.addCameraToolType().setOnClickListener(this);
                addBattleToolType();
                String prefString = AppSharePreferences.getPrefs(CreateCommentActivity.this).getString("CreateCommentActivity_comment_gallery", null);
                if (!TextUtils.isEmpty(prefString)) {
                    try {
                        List<ThumbModel> renThumbModels = JSON.parseObject(prefString, new TypeReference<List<ThumbModel>>() {
                        }.getType());
                        if (renThumbModels != null && !renThumbModels.isEmpty()) {
                            addThumbModels(renThumbModels);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AppSharePreferences.getPrefs(CreateCommentActivity.this).edit().remove("CreateCommentActivity_comment_gallery").commit();
                }
            }
        }
    }

    @Override
    public void onResponseOk(NetworkResponse response) {
        // The body is decoded with the platform default charset and read as a list of attachments;
        // a parse failure or empty list cancels the dialog, shows an upload error and does not
        // post the comment.
        String resultResponse = new String(response.data);
        Logger.log("VolleyMultipartRequest:", resultResponse);
        List<AttachmentEntity> entities = null;
        try {
            entities = JSON.parseArray(resultResponse, AttachmentEntity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (entities != null && !entities.isEmpty()) {
            getMvpPresenter().postComment(entities, mCreateNewsCommentSchemer.newsId, getRequestParams());
        } else {
            if (null != mDialog && mDialog.isShowing()) {
                mDialog.cancel();
            }
            AppUtils.showToast(getApplicationContext(), getString(R.string.error_upload_picture));
        }
    }

    @Override
    public void onResponseError(VolleyError error) {
        // The server's message is preferred, with the generic failure text as fallback.
        ErrorEntity entity = AppUtils.parseError(error);
        String msg = null;
        if (entity != null && !TextUtils.isEmpty(entity.getMessage())) {
            msg = entity.getMessage();
        }
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.cancel();
        }
        if (TextUtils.isEmpty(msg)) {
            msg = getString(R.string.publish_comment_failure);
        }
        AppUtils.showToast(getApplicationContext(), msg);
    }

    @Override
    public void onResponseCreateCommentOk(String resultResponse, List<AttachmentEntity> files) {
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.cancel();
        }
        // An empty response counts as failure, and the screen stays open with the text intact.
        if (TextUtils.isEmpty(resultResponse)) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.publish_comment_failure));
            mEnterToolsView.hideExpressionSelect();
        } else {
            // Uploaded attachments are merged into the parsed comment and re-serialized, so two
            // files give attachments_total 2; if parsing fails, the raw response is passed on
            // unchanged.
            if (null != files && !files.isEmpty()) {
                CommentEntity commentEntity = null;
                try {
                    commentEntity = JSON.parseObject(resultResponse, CommentEntity.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (null != commentEntity) {
                    commentEntity.setAttachments(files);
                    commentEntity.setAttachments_total(files.size());
                    try {
                        resultResponse = JSON.toJSONString(commentEntity);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            AppsFlyerLib.getInstance().trackEvent(this, "comment_successed", null);
            AppEventsLogger.newLogger(getApplicationContext()).logEvent("stats_tab_shown");
            Intent resultData = new Intent();
            // A Parcelable form of the response is preferred; otherwise the raw string goes under
            // the same CREATE_RESPONSE key. Result code 1 tells the caller a comment was created.
            Parcelable entity = getExtraResponse(resultResponse);
            if (entity != null) {
                resultData.putExtra("CREATE_RESPONSE", entity);
            } else {
                resultData.putExtra("CREATE_RESPONSE", resultResponse);
            }
            setResult(1, resultData);
            clearViewsContent();
            finish();

        }

    }

    @Override
    public void onResponseCreateCommentError(VolleyError error) {
        // Same handling as onResponseError, plus logging and hiding the expression panel.
        Logger.log("VolleyMultipartRequest:", error);
        ErrorEntity entity = AppUtils.parseError(error);
        String msg = null;
        if (entity != null && !TextUtils.isEmpty(entity.getMessage())) {
            msg = entity.getMessage();
        }
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.cancel();
        }
        if (TextUtils.isEmpty(msg)) {
            msg = getString(R.string.publish_comment_failure);
        }
        mEnterToolsView.hideExpressionSelect();
        AppUtils.showToast(getApplicationContext(), msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, as when the launched screen returns without data, is ignored.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_BATTLE:
                // The returned path becomes a new picture only while under MAX_PHOTO; the count is
                // checked again because other tools may have added pictures meanwhile.
                if (mPicturesView.getDataSize() < MAX_PHOTO) {
                    AppUtils.hideSoftInput(this, contentEditText);
                    ThumbModel model = new ThumbModel();
                    model.path = data.getStringExtra("path");
                    getPictureHorizontalView().addDataWithNotify(model);
                } else {
                    AppUtils.showToast(CreateCommentActivity.this, getResources().getString(R.string.atlast_fourpic, String.valueOf(MAX_PHOTO)));
                }
                break;
        }

    }
}
