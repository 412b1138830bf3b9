/*
 * Lets the user write a comment on an article, with optional pictures, and posts it to the server.
 * setupView reads the launch intent through getIntentValue, then restores any draft text and
 * gallery that finish saved in shared preferences. create shows a progress dialog and, when
 * pictures are attached, uploads them as one multipart request; the returned attachments' image
 * ids then go into the comment request. On success the response is handed back with setResult and
 * the views are cleared before finish, so finish has no text to save. Every request is queued
 * under TAG, so cancelling the dialog drops all pending requests.
 */
package com.quaderel.news.ui.base.create.article;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.R;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.entity.AttachmentEntity;
import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.model.ThumbModel;
import com.quaderel.news.service.AppService;
import com.quaderel.news.ui.base.create.article.activity.AbsCreateActivity;
import com.quaderel.news.ui.base.create.article.contract.CreatePresenter;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.view.CreateThreadDialog;
import com.quaderel.news.view.EnterControlView;
import com.quaderel.news.view.PictureHorizontalRecyclerView;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.network.StringRequest;
import com.android.volley.request.VolleyMultipartRequest;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.common.internal.Files;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for composing one comment or reply. The base activity drives it through the overridden
 * callbacks below.
 */
public class CreateCommentActivity extends AbsCreateActivity implements View.OnClickListener, CreateCommentContract {

    /**
     * Name of the comment being replied to, taken from the "reviewName" extra; it is used only to
     * build the input hint.
     */
    String username;
    /**
     * Sent as quote_id. It is "0" when the "reviewId" extra is absent or empty.
     */
    String commentId;
    public static final String DATA_KEY = "data_key";
    public static final String PHOTO_NUM_KEY = "photo_num_key";
    public static final String TAG = "CreateCommentActivity";

    private final Context context = this;
    private PictureHorizontalRecyclerView mPicturesView;
    private EditText contentEditText;
    private EnterControlView mEnterToolsView;

    private List<ThumbModel> mThreadPhotoList;

    /**
     * Picture limit reported through getUploadPictureLimit; it defaults to MAX_PHOTO when the
     * PHOTO_NUM_KEY extra is missing. The camera and gallery buttons in onClick compare against
     * MAX_PHOTO.
     */
    private int mPhotoNum;
    private final int MAX_PHOTO = 3;
    /**
     * Target article from the "NEWS_ID_KEY" extra. 0 means no article, and the screen closes at
     * once.
     */
    long articleId;
    public static final String SHOW_IMAGE = "show_image";
    /**
     * 0 keeps the picture tools hidden and 1 shows them. Any other value takes neither branch in
     * setupView. ShowGalleryEvent can switch it from another value to 1 later.
     */
    private int mShowImageType;

    @Override
    public void setupView() {
        setContentView(R.layout.create_comment);
        // getIntentValue must run before the views are wired, because it sets articleId and
        // mShowImageType. When it fails, the early finish finds no pictures view, so no gallery is
        // saved.
        if (!getIntentValue()) {
            finish();
        } else {
            mEnterToolsView = (EnterControlView) findViewById(R.id.tools);
            mPicturesView = (PictureHorizontalRecyclerView) findViewById(R.id.horizontalListView);
            contentEditText = (EditText) findViewById(R.id.comment_content);
            contentEditText.setOnClickListener(this);
            contentEditText.setFocusable(true);
            contentEditText.setFocusableInTouchMode(true);
            contentEditText.requestFocus();

            contentEditText.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    mEnterToolsView.showExpressionSelectView(false);
                    mEnterToolsView.showExpressionImageView(true);
                    // Returning false lets the EditText's own long-press handling run after the
                    // expression panel is swapped.
                    return false;
                }
            });

            String comment = AppSharePreferences.getPrefs(getApplicationContext()).getString(
                    "CreateCommentActivity_comment", "");
            // The draft key is removed right after it is applied, so a saved draft is restored
            // only once.
            if (!TextUtils.isEmpty(comment)) {
                contentEditText.setText(comment);
                AppSharePreferences.getPrefs(getApplicationContext()).edit()
                        .remove("CreateCommentActivity_comment").commit();
            }

            switch (mShowImageType) {
                case 0:
                    // hide
                    AppService.requestArchiveAuth(this, ApiConfig.BASE_URL + "/v2/archive/auth/" + articleId);
                    break;
                case 1:
                    // show
                    mEnterToolsView.addPhotoToolType().setOnClickListener(this);
                    mEnterToolsView.addCameraToolType().setOnClickListener(this);
                    String gallery = AppSharePreferences.getPrefs(this).getString("CreateCommentActivity_comment_gallery", null);
                    if (!TextUtils.isEmpty(gallery)) {
                        try {
                            // The anonymous TypeReference subclass keeps the generic
                            // List<ThumbModel> type at runtime, so fastjson builds ThumbModel
                            // elements. A plain List.class would not keep that element type.
                            Type listType = new TypeReference<List<ThumbModel>>() {
                            }.getType();
                            List<ThumbModel> thumbModelList = JSON.parseObject(
                                    gallery, listType);
                            if (thumbModelList != null && !thumbModelList.isEmpty()) {
                                addThumbModels(thumbModelList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The saved gallery is removed even when parsing failed, so a broken value
                        // cannot fail again on every open.
                        AppSharePreferences.getPrefs(this).edit()
                                .remove("CreateCommentActivity_comment_gallery").commit();
                    }
                    // Shows the list that came from the DATA_KEY extra. That list is null when the
                    // extra is absent.
                    getPictureHorizontalView().setDataWithNotify(mThreadPhotoList);

                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Collapses the expression panel on every return so the keyboard and the EditText get the
        // screen.
        mEnterToolsView.showExpressionSelectView(false);

        mTitleView.setTitle(getResources().getString(R.string.comment_on));
        contentEditText.requestFocus();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the soft keyboard whenever the screen stops being visible.
        AppUtils.hideKeyboard(this, contentEditText);
    }

    @Override
    public void create() {
        // When the draft is not ready, a toast is shown only if getNotReadyToast gives non-empty
        // text.
        if (isCreateReady()) {
            // Any earlier dialog is closed first, so only one dialog ever refers to the running
            // send.
            if (mDialog != null && mDialog.isShowing())
                mDialog.cancel();
            mDialog = new CreateThreadDialog(this, new CreateThreadDialog.DialogListener() {

                @Override
                public void onCancel(View view) {
                    // Both the current request and everything queued under TAG are dropped, so
                    // cancelling works during the upload and during the comment post alike.
                    cancelRequest();
                    BaseApplication.getInstance().cancelPendingRequests(CreateCommentActivity.TAG); // 取消全部请求
                }
            });
            mDialog.show();
            if (mDialog != null) {
                mDialog.setContent(getResources().getString(R.string.sending));
                mDialog.showProgress(true);
            }
            // getPicturePaths may return null or an empty list. Both go straight to createComment
            // without an upload.
            List<String> picturePaths = this.getPicturePaths();
            if (picturePaths != null && !picturePaths.isEmpty()) {
                uploadPicture(picturePaths);
            } else {
                createComment();
            }

        } else if (!TextUtils.isEmpty(getNotReadyToast())){
            AppUtils.showToast(context, getNotReadyToast());
        }
    }

    private void uploadPicture(final List<String> picturePaths) {
        // Method 1 is Volley's POST. The dialog stays open on success because createComment takes
        // over and closes it when its own response arrives.
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(1,
                ApiConfig.BASE_URL + "/v2/up_image", new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse = new String(response.data);
                        Logger.d("VolleyMultipartRequest:", resultResponse);
                        List<AttachmentEntity> attachments = null;
                        try {
                            // The upload reply must be a JSON array of attachments. A parse error
                            // leaves attachments null, which falls through to the upload-failure
                            // toast.
                            attachments = JSON.parseArray(resultResponse, AttachmentEntity.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (attachments != null && !attachments.isEmpty()) {
                            createComment(attachments);
                        } else {
                            if (mDialog != null && mDialog.isShowing())
                                mDialog.cancel();
                            AppUtils.showToast(getApplicationContext(),
                                    getString(R.string.error_upload_picture));
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Uses the server's error message when one can be parsed, and otherwise
                        // the generic publish-failure text.
                        ErrorEntity error = AppUtils.parseError(volleyError);
                        String msg = null;
                        if (null != error && !TextUtils.isEmpty(error.getMessage())) {
                            msg = error.getMessage();
                        }
                        if (mDialog != null && mDialog.isShowing())
                            mDialog.cancel();
                        if (TextUtils.isEmpty(msg)) {
                            msg = getString(R.string.publish_comment_failure);
                        }
                        AppUtils.showToast(getApplicationContext(), msg);
                    }
                }) {
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new LinkedHashMap<String, DataPart>();
                // Parts are named p1, p2, and so on. The index is incremented while the DataPart
                // is built, before the file is read. An unreadable file fails the whole upload,
                // which is then reported through the error listener.
                int index = 1;
                for (String path : picturePaths) {
                    try {
                        // A missing extension falls back to jpg, and the extension also sets the
                        // MIME type. Example: paths "a.png" and "b" give p1 as "p1.png" with
                        // image/png, then p2 as "p2.jpg" with image/jpg. The LinkedHashMap keeps
                        // the parts in path order.
                        String ext = AppUtils.getFileExtension(path);
                        if (TextUtils.isEmpty(ext)) {
                            ext = "jpg";
                        }
                        params.put("p" + index, new VolleyMultipartRequest.DataPart("p" + index++ + "."
                                + ext, Files.toByteArray(new File(path)), "image/" + ext));
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw new RuntimeException(e);
                    }
                }
                return params;
            }
        };
        // The same header set built by AppUtils is used for the upload and for the comment
        // request.
        Map<String, String> headers = AppUtils.getHeaders(context);
        multipartRequest.setHeaders(headers);
        BaseApplication.getInstance().addToRequestQueue(multipartRequest, CreateCommentActivity.TAG);
    }

    /**
     * Text-only comment: no image_id parameter is added.
     */
    private void createComment() {
        createComment(null);
    }

    private void createComment(final List<AttachmentEntity> attachments) {
        // POSTs to the article's create_comment endpoint. The listener closes the dialog on both
        // success and error.
        StringRequest stringRequest = new StringRequest(1,
                ApiConfig.BASE_URL + "/articles/create_comment/" + articleId, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        String response = s;
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.cancel();
                        }
                        // An empty body counts as failure even though the HTTP call succeeded.
                        if (TextUtils.isEmpty(response)) {
                            AppUtils.showToast(getApplicationContext(),
                                    getString(R.string.publish_comment_failure));
                            CreateCommentActivity.this.mEnterToolsView.hideExpressionSelect();
                        } else {
                            // When pictures were uploaded, the created comment is parsed, given
                            // the uploaded attachments and their count, and re-serialized, so the
                            // caller receives the images with it. If parsing fails, the raw
                            // response is passed on unchanged.
                            if (attachments != null && !attachments.isEmpty()) {
                                CommentEntity commentEntity = null;
                                try {
                                    commentEntity = JSON.parseObject(response,
                                            CommentEntity.class);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (commentEntity != null) {
                                    commentEntity.setAttachments(attachments);
                                    commentEntity.setAttachments_total(attachments.size());
                                    try {
                                        response = JSON.toJSONString(commentEntity);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Two analytics events are recorded only after a non-empty success
                            // response.
                            AppsFlyerLib.getInstance()
                                    .trackEvent(CreateCommentActivity.this,
                                            "comment_successed", null);
                            AppEventsLogger.newLogger(getApplicationContext()).logEvent("stats_tab_shown");
                            Intent intent = new Intent();
                            // getExtraResponse may turn the response into a Parcelable; otherwise
                            // the raw JSON string is returned under the same CREATE_RESPONSE key.
                            Parcelable result = getExtraResponse(response);
                            if (null != result) {
                                intent.putExtra("CREATE_RESPONSE", result);
                            } else {
                                intent.putExtra("CREATE_RESPONSE", response);
                            }
                            setResult(1, intent);
                            // The text is cleared before finish so the draft-saving step in finish
                            // finds nothing to store.
                            clearViewsContent();
                            finish();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Logger.d("VolleyMultipartRequest:", volleyError);
                ErrorEntity error = AppUtils.parseError(volleyError);
                String msg = null;
                if (null != error && !TextUtils.isEmpty(error.getMessage())) {
                    msg = error.getMessage();
                }
                if (mDialog != null && mDialog.isShowing())
                    mDialog.cancel();
                if (TextUtils.isEmpty(msg)) {
                    msg = getString(R.string.publish_comment_failure);
                }
                // On failure the draft stays in place and only the expression panel is closed, so
                // the user can retry.
                CreateCommentActivity.this.mEnterToolsView.hideExpressionSelect();
                AppUtils.showToast(getApplicationContext(), msg);
            }
        });

        // Starts from id, quote_id and content. The null check only matters if getRequestParams is
        // overridden.
        Map<String, String> params = getRequestParams();
        if (null == params) {
            params = new HashMap<String, String>();
        }
        if (attachments != null && !attachments.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            // Ids are joined with a trailing comma, for example ids 7 and 9 give "7,9,". Null
            // attachments are skipped, and when all are null no image_id is sent.
            for (AttachmentEntity attachment : attachments) {
                if (attachment != null) {
                    builder.append(attachment.image_id + ",");
                }
            }
            if (!TextUtils.isEmpty(builder.toString())) {
                params.put("image_id", builder.toString());
            }
        }
        stringRequest.setParams(params);
        Map<String, String> headers = AppUtils.getHeaders(getApplicationContext());
        stringRequest.setHeaders(headers);
        BaseApplication.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Event payload for onEventMainThread. A true showGallery flag turns on the picture tools.
     */
    public static class ShowGalleryEvent{
        public boolean showGallery;

        public ShowGalleryEvent(boolean showGallery) {
            this.showGallery = showGallery;
        }
    }

    @Override
    public int getUploadPictureLimit() {
        return this.mPhotoNum;
    }

    public boolean getIntentValue() {

        // Looks the EditText up itself because setupView calls this method before it finds the
        // other views, and the hint is set here.
        contentEditText = (EditText) findViewById(R.id.comment_content);
        articleId = this.getIntent().getLongExtra("NEWS_ID_KEY", 0);
        mPhotoNum = this.getIntent().getIntExtra(PHOTO_NUM_KEY, MAX_PHOTO);
        mThreadPhotoList = this.getIntent().getParcelableArrayListExtra(DATA_KEY);

        if (articleId == 0) {
            AppUtils.showToast(context, getResources().getString(R.string.news_inexistence));
            return false;
        } else {
            // A non-empty "reviewName" turns the hint into a reply prompt made from the reply and
            // discuss strings around the name.
            if (this.getIntent().getStringExtra("reviewName") != null
                    && !this.getIntent().getStringExtra("reviewName").equals("")) {
                username = this.getIntent().getStringExtra("reviewName");
                contentEditText.setHint(getResources().getString(R.string.reply) + username
                        + getResources().getString(R.string.discuss));
            } else {
                contentEditText.setHint(getResources().getString(R.string.hint_create_comment));
            }
            if (this.getIntent().getStringExtra("reviewId") != null
                    && !this.getIntent().getStringExtra("reviewId").equals("")) {
                commentId = this.getIntent().getStringExtra("reviewId");
            } else {
                commentId = "0";
            }
            // Read only for a valid article; on the failing path mShowImageType stays 0.
            mShowImageType = this.getIntent().getIntExtra(SHOW_IMAGE, 0);
        }
        return true;
    }

    @Override
    public void finish() {
        // The keyboard is hidden before the activity goes away, and overridePendingTransition must
        // follow super.finish to replace the exit animation.
        AppUtils.hideKeyboard(this, contentEditText);
        super.finish();
        overridePendingTransition(0, R.anim.activity_down);
        if (contentEditText != null) {
            String content = contentEditText.getText().toString();
            // Non-empty text is kept as a draft for the next open. Empty text leaves any earlier
            // stored draft untouched.
            if (!TextUtils.isEmpty(content)) {
                AppSharePreferences.getPrefs(getApplicationContext()).edit()
                        .putString("CreateCommentActivity_comment", content).commit();
            }
            if(mPicturesView != null && mPicturesView.getDataSize() > 0) {
                // List.remove(Object) drops only the first null entry before the list is
                // serialized. If serialization throws, null is stored under the gallery key.
                mPicturesView.getData().remove(null);
                String thumbs = null;
                try {
                    thumbs = JSON.toJSONString(mPicturesView.getData());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppSharePreferences.getPrefs(this).edit()
                        .putString("CreateCommentActivity_comment_gallery", thumbs).commit();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_enter_tool_camera:
                // Camera and gallery are both refused once MAX_PHOTO pictures are shown, with a
                // toast that includes the limit. Only the gallery path hides the keyboard first.
                if (mPicturesView.getDataSize() < MAX_PHOTO) {
                    startPhotoActivity();
                } else {
                    AppUtils.showToast(context, getResources().getString(R.string.atlast_fourpic,
                            String.valueOf(MAX_PHOTO)));
                }
                break;
            case R.id.item_enter_tool_photo:
                if (mPicturesView.getDataSize() < MAX_PHOTO) {
                    AppUtils.hideKeyboard(this, contentEditText);
                    startPickActivity();
                } else {
                    AppUtils.showToast(context, getResources().getString(R.string.atlast_fourpic,
                            String.valueOf(MAX_PHOTO)));
                }

                break;
            case R.id.item_enter_tool_at:
                startAtActivity();
                break;
            case R.id.comment_content:
                // Tapping the text field closes the expression panel so the keyboard can show.
                mEnterToolsView.hideExpressionSelect();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean isCreateReady() {
        // Ready when the trimmed text is non-empty, when there is no pictures view, or when at
        // least one picture is attached. Example: "   " with no pictures trims to empty, so the
        // result is false and the not-ready toast is shown.
        return !TextUtils.isEmpty(contentEditText.getText().toString().trim())
                || mPicturesView == null || mPicturesView.getDataSize() >= 1;
    }

    @Override
    public CreatePresenter getPresenter() {

        // A new presenter is built on each call, bound to the application context and this view.
        return new CreateCommentPresenter(getApplicationContext(), this);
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
        // Content is trimmed, matching the check in isCreateReady, so whitespace-only text is
        // never treated as a comment.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(articleId));
        params.put("quote_id", commentId);
        params.put("content", contentEditText.getText().toString().trim());
        return params;
    }

    @Override
    public List<String> getPicturePaths() {
        // Null when there is no view or no pictures. Entries that are null or have an empty path
        // are skipped, so the result can be an empty list.
        List<String> paths = null;
        if (mPicturesView != null) {
            List<ThumbModel> pictures = mPicturesView.getData();
            if (pictures != null && !pictures.isEmpty()) {
                paths = new ArrayList<String>();
                for (ThumbModel picture : pictures) {
                    if(picture != null && !TextUtils.isEmpty(picture.path)) {
                        paths.add(picture.path);
                    }
                }
            }
        }
        return paths;
    }

    @Override
    public String getUrl() {
        // Same upload endpoint that uploadPicture posts to.
        return ApiConfig.BASE_URL + "/v2/up_image";
    }

    @Override
    public void clearViewsContent() {
        // Called after a successful post so finish stores no draft text.
        contentEditText.setText("");
        if (mPicturesView != null) {
            mPicturesView.clearData();
        }
    }

    @Override
    public String getNotReadyToast() {
        // Shown by create when isCreateReady is false.
        return getResources().getString(R.string.chat_send_message_empty);
    }

    // Event bus callback: enables the photo and camera tools and restores the saved gallery
    public void onEventMainThread(ShowGalleryEvent event) {
        // The mShowImageType check keeps the photo and camera tools from being added twice. The
        // saved gallery is merged in and its key removed, as in setupView.
        if (event.showGallery && mShowImageType != 1) {
            mShowImageType = 1;
            mEnterToolsView.addPhotoToolType().setOnClickListener(this);
            mEnterToolsView.addCameraToolType().setOnClickListener(this);
            String gallery = AppSharePreferences.getPrefs(this).getString("CreateCommentActivity_comment_gallery", null);
            if (!TextUtils.isEmpty(gallery)) {
                try {
                    Type listType = new TypeReference<List<ThumbModel>>() {
                    }.getType();
                    List<ThumbModel> thumbModelList = JSON.parseObject(
                            gallery, listType);
                    if (thumbModelList != null && !thumbModelList.isEmpty()) {
                        addThumbModels(thumbModelList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppSharePreferences.getPrefs(this).edit()
                        .remove("CreateCommentActivity_comment_gallery").commit();
            }
        }
    }

}
