/*
 * Screen for editing the signed-in user's profile: avatar, region, gender, linked Facebook,
 * Twitter and Google accounts, email, and sign-out. onResume reloads the user from UserDao each
 * time the screen comes to the front and fills the views, or sends the user to LoginActivity when
 * no user with a username is stored. Clicks start pickers, dialogs or social logins, and their
 * results come back through onActivityResult or the SDK callbacks. Each path ends in
 * requestUpdate, requestSocialBind or the multipart UserUpdateTask, which post to the server and
 * write the returned user back through UserDao. The field user is the record loaded in onResume,
 * and the bind handlers change it and save it whole; progressDialog covers social logins while
 * dialog covers requestUpdate.
 */
package com.quaderel.news;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quaderel.news.config.ApiConfig;
import app.config3.AppState;
import com.quaderel.news.config.GlobalConfig;
import com.quaderel.news.db.UserDao;
import com.quaderel.news.http.HttpClientFactory;
import com.quaderel.news.entity.AttachmentEntity;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.entity.QQReturnEntity;
import com.quaderel.news.entity.SocialsEntity;
import com.quaderel.news.entity.SocialsListEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.service.AppService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quaderel.news.util.BitmapUtils;
import com.quaderel.news.util.CameraCapture;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.FacebookLoginHelper;
import com.quaderel.news.util.FileUtils;
import com.quaderel.news.util.AlbumHelper;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.view.ComplexRadioGroup;
import com.quaderel.news.view.LocationSettingDialog;
import com.quaderel.news.view.ProgressDialog;
import com.quaderel.news.view.SelectPicAlerDialog;
import com.quaderel.news.view.TitleView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;
import app.network.StringRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.twitter.sdk.android.core.models.User;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;

/**
 * Acts as the click listener for every clickable row and as the Facebook login listener. The
 * request-code constants route onActivityResult: PHOTO and ALBU lead to a crop started with
 * PHOTO_CUT or ALBU_CUT, and AVATAR returns from SelectAvatarActivity.
 */
public class UserInfoEditActivity extends BaseFragmentActivity
        implements View.OnClickListener, FacebookLoginHelper.FacebookLoginListener {

    /**
     * 拍照
     */
    private final int PHOTO = 1;
    /**
     * 从相册选
     */
    private final int ALBU = 2;
    /**
     * 照片需要裁剪
     */
    private final int PHOTO_CUT = 3;
    /**
     * 相册选的需要裁剪
     */
    private final int ALBU_CUT = 4;
    /**
     * 绑定
     */
    private final int BIND_CODE = 88;
    /**
     * 选择头像
     */
    private final int AVATAR = 108;

    private static final String tag = "UserInfoEditActivity";
    private ProgressDialog dialog;
    private DisplayImageOptions options;
    // 照相
    private CameraCapture function;
    // 相册
    private AlbumHelper albu;

    /**
     * Request code for the Google sign-in intent. onActivityResult tests it before its switch, and
     * the two checks are not exclusive, so it must differ from 1, 2, 3, 4, 88 and 108. With the
     * value 10, a Google result reaches only handleSignInResult.
     */
    public int RequestCode = 10;
    /**
     * Set by handleSignInResult before GoogleTokenTask starts; the task writes the access token
     * into it on its worker thread and then passes it to requestSocialBind.
     */
    private QQReturnEntity googleEntity;
    /**
     * Dialog for social login and binding, created once by showPorgress and closed by
     * dismissProgress; it is separate from dialog, which only requestUpdate uses.
     */
    private ProgressDialog progressDialog;

    SimpleDraweeView mHeadImg;
    TextView mLocation;
    TextView mUsername;
    ComplexRadioGroup mGenderRadio;
    private TextView mBindEmail;
    private TextView mBindFacebook;
    private TextView mBindTwitter;
    private FacebookLoginHelper faceBookLogin;
    private UserEntity user;
    private TextView mBindGoogle;
    QQReturnEntity qqReturn = null;

    // 如果用户没有绑定社交平台则显示>>
    private View mFacebookArrawView;
    private View mGoogleArrawView;
    private View mEmailArrawView;
    private View mTwitterArrawView;


    /**
     * Twitter 登录认证客户端
     */
    volatile TwitterAuthClient authClient;


    /**
     * Fetches a Google OAuth token for the given email and, on success, sends the bind request
     * itself, whose callbacks dismiss the progress dialog. On a failure it is dismissed here.
     */
    public class GoogleTokenTask extends AsyncTask<String, Void, String> {
        /**
         * Runs on the AsyncTask worker thread, where the blocking token call is made; the value
         * returned is always null because fetchGoogleToken returns null on every path.
         */
        @Override
        protected String doInBackground(String... args) {
            String token = fetchGoogleToken(args);
            return token;
        }

        /**
         * Expects args[0] to be the account email. It asks GoogleAuthUtil for a token for the
         * userinfo.email scope, stores it in googleEntity and calls requestSocialBind from this
         * worker thread. Any exception, including a missing argument, ends in the catch below.
         */
        protected String fetchGoogleToken(String... args) {
            String token = null;
            try {
                String email = args[0];
                String scope = "oauth2:" + " https://www.googleapis.com/auth/userinfo.email";
                token = GoogleAuthUtil.getToken(getApplicationContext(), email, scope);
                googleEntity.setAccess_token(token);
                // Only builds the Volley request and hands it to addRequest; the dialog shown by
                // handleSignInResult is closed later by that request's response or error listener.
                requestSocialBind(googleEntity);
            } catch (Exception ex) {
                ex.printStackTrace();
                // Posted after the pending show, so the dialog cannot come up once this has run.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                    }
                });
            }
            return null;
        }
    }


    /**
     * Uploads one image file as the multipart part named avatar to /users/update off the main
     * thread and passes the parsed UserEntity to the subclass's onResult. Callers make an
     * anonymous subclass per upload and call execute() with no arguments; the path given to the
     * constructor is the file sent.
     */
    abstract class UserUpdateTask extends AsyncTask<String, Void, UserEntity> {

        /**
         * Read by uploadAvatar for the network check and headers, and by deliverResult, which
         * drops the result without calling onResult once the referent has been cleared.
         */
        private SoftReference<Activity> activityRef;
        private String filePath;

        @Override
        protected UserEntity doInBackground(String... params) {
            return uploadAvatar(params);
        }

        @Override
        protected void onPostExecute(UserEntity result) {
            deliverResult(result);
        }

        /**
         * Called on the main thread through onPostExecute. result is null when the server answers
         * with a status other than 200, 400 or 500; otherwise it holds either user data or an
         * ErrorEntity.
         */
        abstract void onResult(UserEntity result);

        /**
         * Keeps only a soft reference to the activity plus the path of the file to upload.
         */
        public UserUpdateTask(Activity context, String filePath) {
            super();
            this.activityRef = new SoftReference<Activity>(context);
            this.filePath = filePath;
        }

        protected void deliverResult(UserEntity data) {
            if (null == activityRef || null == activityRef.get()) {
                return;
            }
            onResult(data);
        }

        /**
         * Turns request failures into results rather than exceptions. A 200 body is parsed as the
         * user, and a 400 body as an ErrorEntity wrapped in an otherwise empty UserEntity. A 500,
         * a connect timeout, an OutOfMemoryError or any other Exception become a locally built
         * ErrorEntity with a resource message. Any other status, for example 404, falls through to
         * return null.
         */
        protected UserEntity uploadAvatar(String... params) {

            DefaultHttpClient httpclient = null;

            // The timeout passed to the factory is in milliseconds: 30000 when AppUtils reports a
            // network as available, otherwise 60000.
            if (AppUtils.isNetworkAvailable(activityRef.get())) {
                httpclient = HttpClientFactory.createHttpClient(30000);
            } else {
                httpclient = HttpClientFactory.createHttpClient(60000);
            }

            HttpPost httppost = null;
            HttpResponse response;
            int statusCode;
            try {
                BasicHttpContext httpContext = new BasicHttpContext();
                httppost = new HttpPost(ApiConfig.BASE_URL + "/users/update");
                MultipartEntity mpEntity = new MultipartEntity();
                FileBody bin = new FileBody(new File(filePath));
                mpEntity.addPart("avatar", bin);
                httppost.setEntity(mpEntity);
                httppost.setHeaders(AppUtils.getHttpHeaders(activityRef.get()));
                // Must come after setHeaders, which replaces every header already on the request;
                // in the other order the lang header would be lost.
                httppost.addHeader("lang", AppUtils.getLanguage(UserInfoEditActivity.this));
                response = httpclient.execute(httppost, httpContext);
                statusCode = response.getStatusLine().getStatusCode();
                if (statusCode == 200) {
                    // The body is decoded as UTF-8 and mapped by fastjson onto UserEntity by field
                    // name.
                    String body = EntityUtils.toString(response.getEntity(), "utf-8");
                    UserEntity data = JSON.parseObject(body, UserEntity.class);
                    return data;
                } else if (statusCode == 400) {
                    String body = EntityUtils.toString(response.getEntity(), "utf-8");
                    ErrorEntity error = JSON.parseObject(body, ErrorEntity.class);
                    UserEntity data = new UserEntity();
                    data.setError(error);
                    return data;
                } else if (statusCode == 500) {
                    // Every locally built error uses code 100; only the 400 branch carries a code
                    // sent by the server.
                    ErrorEntity error = new ErrorEntity();
                    error.setMessage(getString(R.string.server_exception));
                    error.setErrCode(100);
                    UserEntity data = new UserEntity();
                    data.setError(error);
                    return data;
                }
            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
                ErrorEntity error = new ErrorEntity();
                error.setMessage(getString(R.string.request_timeout));
                error.setErrCode(100);
                UserEntity data = new UserEntity();
                data.setError(error);
                return data;
            } catch (OutOfMemoryError oome) {
                oome.printStackTrace();
                ErrorEntity error = new ErrorEntity();
                error.setMessage(getString(R.string.pic_too_large));
                error.setErrCode(100);
                UserEntity data = new UserEntity();
                data.setError(error);
                return data;
            } catch (Exception e) {
                e.printStackTrace();
                e.printStackTrace();
                ErrorEntity error = new ErrorEntity();
                error.setMessage(getString(R.string.request_fail));
                error.setErrCode(100);
                UserEntity data = new UserEntity();
                data.setError(error);
                return data;
            } finally {
                // Runs on every path, including after a body was fully read, and releases the
                // connection held by this request.
                httppost.abort();
            }
            return null;
        }
    }

    //清除cookie即可清除本地保存的新浪微博的用户信息
    public static void logoutSina(Context context) {
        // The sync manager instance must exist before getInstance is called. removeAllCookie then
        // clears every cookie in the app's WebView cookie store, not only those of one site.
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeAllCookie();
    }

    /**
     * Only looks up views and wires listeners. All user data is loaded in onResume, which runs
     * after this and again each time the screen returns to the front.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_edit);
        mLoginOut = (Button) findViewById(R.id.bt_logout);
        mHeadImg = (SimpleDraweeView) findViewById(R.id.head_img);
        mLocation = (TextView) findViewById(R.id.location);
        mUsername = (TextView) findViewById(R.id.username);
        mGenderRadio = (ComplexRadioGroup) findViewById(R.id.gender_radio);
        mBindEmail = (TextView) findViewById(R.id.bind_email);
        mBindFacebook = (TextView) findViewById(R.id.bind_facebook);
        mBindTwitter = (TextView) findViewById(R.id.bind_twitter);
        mBindGoogle = (TextView) findViewById(R.id.bind_google);
        mFacebookArrawView = findViewById(R.id.bind_facebook_img);
        mGoogleArrawView = findViewById(R.id.bind_google_img);
        mEmailArrawView = findViewById(R.id.image);
        mTwitterArrawView = findViewById(R.id.bind_twitter_img);
        mHeadImg.setOnClickListener(UserInfoEditActivity.this);
        mLocation.setOnClickListener(UserInfoEditActivity.this);
        // bt_logout is the same view held in mLoginOut; its click reaches the requestLogout branch
        // of onClick.
        findViewById(R.id.bt_logout).setOnClickListener(this);
        findViewById(R.id.location_layout).setOnClickListener(this);
        findViewById(R.id.email_layout).setOnClickListener(this);
        findViewById(R.id.facebook_layout).setOnClickListener(this);
        findViewById(R.id.twitter_layout).setOnClickListener(this);
        findViewById(R.id.google_layout).setOnClickListener(this);
        // The helper's callback manager is fed every activity result in onActivityResult, and this
        // activity receives its success, failure and user-info callbacks.
        faceBookLogin = new FacebookLoginHelper(this);
        faceBookLogin.setListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a user saved while another screen was on top is shown when
        // this one comes back.
        user = UserDao.getUser(getApplicationContext());
        // A null user, a null username or an empty username counts as signed out and takes the
        // else branch below.
        if (user != null && user.getUsername() != null && !user.getUsername().equals("")) {
            // Sets up the shared ImageLoader singleton with the default configuration; this
            // happens only on the signed-in path.
            mImageLoader.init(ImageLoaderConfiguration.createDefault(this));
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.hand_cam)
                    .showImageForEmptyUri(R.drawable.hand_cam)
                    .showImageOnFail(R.drawable.hand_cam)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            mGenderRadio.setOnCheckedChangeListener(firstOnCheckedChangeListener);
            // Button ids 0, 1 and 2 stand for male, female and everything else. A null or unknown
            // gender, for example "secret", checks id 2.
            if ("female".equals(user.getGender())) {
                ((RadioButton) mGenderRadio.findViewById(0)).setChecked(false);
                ((RadioButton) mGenderRadio.findViewById(1)).setChecked(true);
                ((RadioButton) mGenderRadio.findViewById(2)).setChecked(false);
            } else if ("male".equals(user.getGender())) {
                ((RadioButton) mGenderRadio.findViewById(0)).setChecked(true);
                ((RadioButton) mGenderRadio.findViewById(1)).setChecked(false);
                ((RadioButton) mGenderRadio.findViewById(2)).setChecked(false);
            } else {
                ((RadioButton) mGenderRadio.findViewById(0)).setChecked(false);
                ((RadioButton) mGenderRadio.findViewById(1)).setChecked(false);
                ((RadioButton) mGenderRadio.findViewById(2)).setChecked(true);
            }
            mGenderRadio.setOnCheckedChangeListener(onCheckedChangeListener);
            // Region is optional; when it is absent, the location label keeps its current text.
            if (user.getRegion() != null) {
                updateLocation(user.getRegion().phrase);
            }
            AppService.start(getApplicationContext());
            mTitleView.setTitle(getString(R.string.user_info_edit));
            mTitleView.setLeftButton(R.drawable.return_btn_style);
            mTitleView.setTitleViewListener(new TitleView.BaseTitleViewListener() {
                @Override
                public void onLeftClicked() {
                    finish();
                }
            });
            if (user != null) {
                mUsername.setText(user.getUsername());
                mHeadImg.setController(AppUtils.buildController(user.getAvatar()));
            }
            // socials may be null. Each platform row is marked as bound only when its entry has a
            // non-empty nickname, and no row is switched back to unbound here.
            SocialsListEntity socialLits = user.getSocials();

            if (socialLits != null && socialLits.getFacebook() != null
                    && !TextUtils.isEmpty(socialLits.getFacebook().getNickname())) {
                mBindFacebook.setText(getString(R.string.binded_facebook));
                // 已经绑定则把Facebook 箭头隐藏
                setBindedStatus(mBindFacebook, mFacebookArrawView);
            }
            if (socialLits != null && socialLits.getTwitter() != null
                    && !TextUtils.isEmpty(socialLits.getTwitter().getNickname())) {
                mBindTwitter.setText(getString(R.string.binded_twitter));
                setBindedStatus(mBindTwitter, mTwitterArrawView);
            }
            if (socialLits != null && socialLits.getGoogle() != null
                    && !TextUtils.isEmpty(socialLits.getGoogle().getNickname())) {
                mBindGoogle.setText(getString(R.string.binded_google));
                setBindedStatus(mBindGoogle, mGoogleArrawView);
            }

            // An email counts as bound when it is non-empty, and the address itself replaces the
            // row text.
            if (!TextUtils.isEmpty(user.getEmail())) {
                mBindEmail.setText(user.getEmail());
                setBindedStatus(mBindEmail, mEmailArrawView);
            }

        } else {
            // The activity is not finished, so it stays below LoginActivity in the back stack and
            // runs onResume again if the user comes back.
            AppUtils.showToast(getApplicationContext(), getString(R.string.re_login));
            Intent intent = new Intent(UserInfoEditActivity.this, LoginActivity.class);
            startActivity(intent);
        }


    }

    /**
     * Every result is offered first to the Facebook callback manager, then to the Twitter client
     * when the code matches its own, then to Google sign-in when it equals RequestCode, and
     * finally to the switch below. These checks are not exclusive, so a code shared by two of them
     * would be handled twice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        faceBookLogin.getCallbackManager().onActivityResult(requestCode, resultCode, data);
        // getTwitterAuthClient creates the client if needed, so this comparison works even before
        // any Twitter login was started.
        if (requestCode == getTwitterAuthClient().getRequestCode()) {
            getTwitterAuthClient().onActivityResult(requestCode, resultCode, data);
        }
        // The Google result is parsed whatever resultCode is; handleSignInResult decides between
        // success and failure.
        if (requestCode == RequestCode) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }

        Uri uri;
        Intent intent;
        File file;
        switch (requestCode) {
            case PHOTO_CUT:
                // 照片裁剪
                // If the crop was cancelled, nothing is shown or uploaded.
                if (resultCode == Activity.RESULT_CANCELED)
                    return;
                getImageView(R.id.head_img).setImageBitmap(function.getBitmap(AppUtils.getStoragePath(context) + "avatar/",
                        "thumb_" + function.getFileName()));
                AttachmentEntity photo = function.getAttachment();
                // The file uploaded is the url of the CameraCapture attachment. Without a
                // non-empty url, only the preview changes and nothing is sent.
                if (photo != null && photo.getUrl() != null && !photo.getUrl().equals("")) {
                    // On success onResult passes the returned user to UserDao.updateUser and
                    // reloads the avatar from the returned URL. Otherwise it shows the server
                    // message or, when that message is empty or the result is null, the generic
                    // failure text.
                    new UserInfoEditActivity.UserUpdateTask(this, photo.getUrl()) {
                        @Override
                        void onResult(UserEntity result) {
                            if (result != null) {
                                if (result.getError() == null) {
                                    // 修改头像成功
                                    UserDao.updateUser(getApplicationContext(), result);
                                    mImageLoader.displayImage(result.getAvatar(), mHeadImg);
                                } else {
                                    AppUtils.showToast(context, TextUtils.isEmpty(result.getError().getMessage()) ? getString(R.string.request_fail)
                                            : result.getError().getMessage());
                                }
                            } else {
                                AppUtils.showToast(context, getString(R.string.request_fail));
                            }

                        }
                    }.execute();
                }
                break;
            case ALBU_CUT:
                // If the crop was cancelled, nothing is shown or uploaded.
                if (resultCode == Activity.RESULT_CANCELED)
                    return;
                getImageView(R.id.head_img).setImageBitmap(android.graphics.BitmapFactory.decodeFile(AppUtils.getStoragePath(context) + "avatar/"
                        + "thumb_" + albu.getName()));
                // Uploads the cropped thumb file itself, the same path just decoded for the
                // preview, for example <storage>/avatar/thumb_<album name>.
                new UserInfoEditActivity.UserUpdateTask(this, AppUtils.getStoragePath(context) + "avatar/"
                        + "thumb_" + albu.getName()) {
                    @Override
                    void onResult(UserEntity result) {
                        if (result != null) {
                            if (result.getError() == null) {
                                // 修改头像成功
                                UserDao.updateUser(getApplicationContext(), result);
                                mImageLoader.displayImage(result.getAvatar(), mHeadImg);
                            } else {
                                AppUtils.showToast(context, TextUtils.isEmpty(result.getError().getMessage()) ? getString(R.string.request_fail)
                                        : result.getError().getMessage());
                            }
                        } else {
                            AppUtils.showToast(context, getString(R.string.request_fail));
                        }
                    }
                }.execute();
                break;
            case PHOTO:
                // 拍照
                if (function == null) {
                    function = new CameraCapture(1);
                    function.getTakePhotoIntent(AppUtils.getStoragePath(context) + "avatar/");
                }
                file = new File(function.getFilePath());
                // When no file exists at that path, the result is ignored without any message.
                if (file.exists()) {
                    uri = Uri.fromFile(file);
                    file = new File(AppUtils.getStoragePath(context) + "avatar/" + "thumb_"
                            + function.getFileName());
                    Uri tempUri = Uri.fromFile(file);
                    // The crop reads the captured file and writes a 300x300 thumb_<name> beside it
                    // in the avatar folder, which the PHOTO_CUT branch then loads.
                    intent = getCropImageIntent(uri, tempUri);
                    // When isIntentAvailable reports no handler for the crop action, a toast is
                    // shown and the avatar is left as it was.
                    if (AppUtils.isIntentAvailable(this, intent)) {
                        startActivityForResult(intent, PHOTO_CUT);
                    } else {
                        AppUtils.showToast(this, getString(R.string.gallery_unable));
                    }
                }
                break;
            case ALBU:
                // 相册
                if (data == null) {
                    return;
                }
                ContentResolver cr = context.getContentResolver();
                uri = AppUtils.getUriFromIntent(getApplicationContext(), data);
                if (uri != null) {
                    // Resolves the picked URI to a file path through the MediaStore DATA column.
                    // Only the first row of the cursor is read.
                    Cursor cursor = cr.query(uri, new String[]{MediaStore.Images.Media.DATA}, null,
                            null, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        int clo = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        if (cursor.getString(clo) != null) {
                            // changeHead normally creates albu. If it is missing, it is rebuilt
                            // with the same folder and type before its file name is used.
                            if (albu == null) {
                                albu = new AlbumHelper();
                                albu.setIntent(AppUtils.getStoragePath(context) + "avatar/",
                                        "image/jpeg");
                            }
                            // Copies the picked image to albu's file name. The crop then reads
                            // that copy and writes thumb_<name> into the avatar folder, which the
                            // ALBU_CUT branch reads back and uploads.
                            FileUtils.copyFile(cursor.getString(clo), albu.getFileName(), false);
                            file = new File(albu.getFileName());
                            uri = Uri.fromFile(file);
                            file = new File(AppUtils.getStoragePath(context) + "avatar/"
                                    + "thumb_" + albu.getName());
                            Uri tempUri = Uri.fromFile(file);
                            intent = getCropImageIntent(uri, tempUri);
                            startActivityForResult(intent, ALBU_CUT);
                        } else {
                            AppUtils.showToast(context, getString(R.string.unaccess_pic));
                        }
                    } else {
                        AppUtils.showToast(context, getString(R.string.unaccess_pic));
                    }
                }
                break;
            // SelectAvatarActivity returns the choice as the string extra "avatar". It is
            // displayed at once and sent to requestUpdate as the only field; without extras
            // nothing happens.
            case AVATAR:
                if (data == null) {
                    return;
                }
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    mAvater = bundle.getString("avatar");
                    mImageLoader.displayImage(mAvater,mHeadImg);
                    requestUpdate(null,null,mAvater);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Last avatar value returned by SelectAvatarActivity; it is set only in the AVATAR branch.
     */
    private String mAvater;

    /**
     * The social and email branches read user, so they rely on onResume having loaded one. A
     * social row acts only while user reports that platform as unbound, and the email row acts
     * only while no email is stored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_img:
                Intent intent = new Intent(UserInfoEditActivity.this, SelectAvatarActivity.class);
                // The choice comes back to onActivityResult with code AVATAR, which is 108.
                startActivityForResult(intent,AVATAR);
                break;
            case R.id.location:
            case R.id.location_layout: {

                // The dialog's confirm callback supplies a numeric region id, sent as its decimal
                // string, for example 12 becomes "12".
                new LocationSettingDialog(context, AppUtils.getRegions(context)) {
                    @Override
                    public void onConfirm(String country, int region_id) {
                        requestUpdate(null, String.valueOf(region_id), null);
                    }
                }.show();
            }
            break;
            case R.id.facebook_layout:
                if (!user.isFacebookSocialBinding()) {
                    faceBookLogin.loginWithFacebook();
                    // Called after the login call; showPorgress posts its show(), so the dialog
                    // appears once this click handler returns. It is closed by dismissProgress in
                    // the bind or failure callbacks.
                    showPorgress();
                }
                break;
            case R.id.twitter_layout:
                if (!user.isTwitterSocialBinding()) {
                    loginTwitter();
                    showPorgress();
                }
                break;
            case R.id.google_layout:
                if (!user.isGoogleSocialBinding()) {
                    loginGoogle();
                    showPorgress();
                }
                break;
            case R.id.email_layout:
                // Only opens the verification screen while no email is stored; onResume re-reads
                // the user when this screen returns.
                if (TextUtils.isEmpty(user.getEmail())) {
                    Intent intent2 = new Intent(UserInfoEditActivity.this,
                            EmailVerifyActivity.class);
                    intent2.putExtra("type", 2);
                    intent2.putExtra("jump", true);
                    startActivity(intent2);
                }

                break;


            case R.id.bt_logout:
                requestLogout();
                break;

            default:
                break;
        }

    }

    /**
     * Puts 15dp-square left drawables on buttons 0 and 1, with pressed art for the checked one and
     * normal art for the other. Any other value, for example 2, shows both in their normal state.
     */
    private void updateRadioGroup(int checked) {
        int size = AppUtils.dip2px(context, 15);
        Drawable d = context.getResources().getDrawable(
                checked == 0 ? R.drawable.male_pressed : R.drawable.male_normal);
        d.setBounds(new Rect(0, 0, size, size));
        ((RadioButton) mGenderRadio.findViewById(0)).setCompoundDrawables(d, null, null, null);
        d = context.getResources().getDrawable(
                checked == 1 ? R.drawable.female_pressed : R.drawable.female_normal);
        d.setBounds(new Rect(0, 0, size, size));
        ((RadioButton) mGenderRadio.findViewById(1)).setCompoundDrawables(d, null, null, null);
    }

    /**
     * A null or empty phrase shows the location_unknow string instead.
     */
    private void updateLocation(String location) {
        mLocation.setText(TextUtils.isEmpty(location) ? getString(R.string.location_unknow)
                : location);
    }

    Button mLoginOut;


    /**
     * 个人中心改变头像
     */
    public void changeHead(View v) {
        GlobalConfig.pickPhotoType = 20;
        // Each of the dialog's two choices replaces function or albu with a fresh helper. The
        // request codes PHOTO and ALBU then lead onActivityResult to the crop step.
        new SelectPicAlerDialog(UserInfoEditActivity.this, getString(R.string.set_avt)) {

            @Override
            public void takePhoto() {
                Intent intent = null;
                function = new CameraCapture(1);
                intent = function.getTakePhotoIntent(AppUtils.getStoragePath(UserInfoEditActivity.this.context)
                        + "avatar/");
                startActivityForResult(intent, PHOTO);
            }

            @Override
            public void useNativeGalley() {
                albu = new AlbumHelper();
                Intent intent;
                intent = albu.setIntent(AppUtils.getStoragePath(UserInfoEditActivity.this.context) + "avatar/",
                        "image/jpeg");
                startActivityForResult(intent, ALBU);
            }
        }.show();
    }

    /**
     * 照片裁剪
     */
    private Intent getCropImageIntent(Uri uri, Uri Suri) {

        // Generic crop action with a 1:1 aspect ratio and a 300x300 pixel output. With return-data
        // false, the cropper writes to Suri instead of putting the bitmap in the result intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Suri);
        return intent;
    }

    /**
     * 请求更新用户信息
     */
    private void requestUpdate(final String gender, final String regionId, final String avam) {

        // Method 1 is POST in Volley's Request.Method. Only non-empty arguments become form
        // fields, so a call with (null, "12", null) posts just region_id=12.
        GsonRequest<UserEntity> request = new GsonRequest<UserEntity>(1,
                ApiConfig.BASE_URL + "/users/update", UserEntity.class,
                AppUtils.getRequestHeaders(getApplicationContext()),
                new HashMap<String, String>() {
                    {
                        if (!TextUtils.isEmpty(gender)) {
                            put("gender", gender);
                        }
                        if (!TextUtils.isEmpty(regionId)) {
                            put("region_id", regionId);
                        }
                        if (!TextUtils.isEmpty(avam)) {
                            put("avatar", avam);
                        }
                    }
                }, new Response.Listener<UserEntity>() {
            @Override
            public void onResponse(UserEntity result) {
                // The same dialog instance is shown after queueing and closed here by cancel on
                // both the success and the error path.
                if (dialog != null) {
                    dialog.cancel();
                }

                // A null result changes nothing and shows no message. Otherwise the region label
                // is refreshed, the server's copy goes to UserDao.updateUser, and a success toast
                // is shown.
                if (result != null) {
                    if (result.getRegion() != null) {
                        updateLocation(result.getRegion().phrase);
                    }
                    UserDao.updateUser(context,result);

                    AppUtils.showToast(context,
                            getString(R.string.user_info_change_success));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley error gives the same generic failure toast; the error body is not
                // read here.
                if (dialog != null) {
                    dialog.cancel();
                }
                AppUtils.showToast(context,
                        getString(R.string.user_info_change_failed));
            }
        });

        // The request is queued before the dialog is shown. dialog is created on first use and
        // reused by later updates.
        addRequest(request);
        if (dialog == null) {
            dialog = new ProgressDialog(context);
        }
        dialog.show();
    }

    /**
     * 请求绑定社交平台
     */
    private void requestSocialBind(final QQReturnEntity qq) {
        // The fields come from whatever the platform flow set: Google supplies token and id, and
        // Twitter supplies token, secret and id. app_id is always the Facebook app id from
        // resources, whatever the platform. getPlatform must not be null, because it is compared
        // with equals below.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("access_token", qq.getAccess_token());
        map.put("platform", qq.getPlatform());
        map.put("open_id", qq.getOpenid());
        map.put("access_secret", qq.getSecret());
        map.put("access_secret", qq.getSecret());
        map.put("app_id", getResources().getString(R.string.facebook_app_id));
        // Only the qq and wechat platforms also send expire_in.
        if (qq.getPlatform().equals("qq") ||qq.getPlatform().equals("wechat")){
            map.put("open_id", qq.getOpenid());
            map.put("expire_in", qq.getExpires_in());
        }

        GsonRequest<UserEntity> request = new GsonRequest<UserEntity>(1,
                ApiConfig.BASE_URL + "/users/social_bind", UserEntity.class,
                AppUtils.getRequestHeaders(context),
                map, new Response.Listener<UserEntity>() {
            @Override
            public void onResponse(UserEntity result) {
                // The progress dialog is closed first, whatever the response holds.
                dismissProgress();
                // A result without an avatar URL leaves the rows unbound and saves nothing. With
                // one, the avatar is reloaded, and the platform name facebook, twitter or google
                // picks the row and the socials entry to update.
                if (result != null && result.getAvatar() != null && !result.getAvatar().equals("")) {
                    mImageLoader.displayImage(result.getAvatar(), getImageView(R.id.head_img));
                    if (qq.getPlatform().equals("facebook")) {
                        mBindFacebook.setText(getString(R.string.binded_facebook));
                        // 已经绑定则把Facebook 箭头隐藏
                        setBindedStatus(mBindFacebook, mFacebookArrawView);
                        updateUserForFacebook(result);
                    } else if (qq.getPlatform().equals("twitter")) {
                        mBindTwitter.setText(getString(R.string.binded_twitter));
                        setBindedStatus(mBindTwitter, mTwitterArrawView);
                        updateUserForTwitter(result);
                    } else if(qq.getPlatform().equals("google")) {
                        mBindGoogle.setText(getString(R.string.binded_google));
                        setBindedStatus(mBindGoogle, mGoogleArrawView);
                        updateUserForGoogle(result);
                    }

                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgress();

                // parseError may return null, and then no message is shown. A null message would
                // print as the text "null" because of the appended empty string.
                ErrorEntity errorEntity = AppUtils.parseError(error);
                if (errorEntity != null) {
                    AppUtils.showToast(getApplicationContext(), errorEntity.getMessage() + "");
                }

            }
        });

        addRequest(request);
    }

    /**
     * INVISIBLE keeps the arrow's space in the layout, so the row text does not shift when it
     * hides.
     */
    private void setBindedStatus(TextView textView,View view){
        textView.setTextColor(getResources().getColor(R.color.user_binded));
        view.setVisibility(View.INVISIBLE);
    }


    /**
     * 获取Facebook数据之后更新本地保存的用户数据
     */
    public void updateUserForFacebook(UserEntity result) {
        // The new entry holds the avatar and username returned by the bind call. It goes into the
        // existing socials list when there is one, otherwise into a fresh list that becomes the
        // user's, and then the whole user is saved.
        SocialsListEntity socialsList = new SocialsListEntity();
        SocialsEntity qq = new SocialsEntity();
        qq.setAvatar(result.getAvatar());
        qq.setNickname(result.getUsername());
        socialsList.setFacebook(qq);
        if (user.getSocials() != null) {
            user.getSocials().setFacebook(qq);
        } else {
            user.setSocials(socialsList);
        }
        UserDao.saveUser(getApplicationContext(), user);
    }

    /**
     * 获取Twitter数据之后更新本地保存的用户数据
     */
    public void updateUserForTwitter(UserEntity result) {
        // Same steps as updateUserForFacebook, writing the Twitter entry of the socials list.
        SocialsListEntity socialsList = new SocialsListEntity();
        SocialsEntity weibo = new SocialsEntity();
        weibo.setAvatar(result.getAvatar());
        weibo.setNickname(result.getUsername());
        socialsList.setTwitter(weibo);
        if (user.getSocials() != null) {
            user.getSocials().setTwitter(weibo);
        } else {
            user.setSocials(socialsList);
        }
        UserDao.saveUser(getApplicationContext(), user);
    }

    /**
     * 获取google数据之后更新本地保存的用户数据
     */
    public void updateUserForGoogle(UserEntity result) {
        // Same steps as updateUserForFacebook, writing the Google entry of the socials list.
        SocialsListEntity socialsList = new SocialsListEntity();
        SocialsEntity wechat = new SocialsEntity();
        wechat.setAvatar(result.getAvatar());
        wechat.setNickname(result.getUsername());
        socialsList.setGoogle(wechat);
        if (user.getSocials() != null) {
            user.getSocials().setGoogle(wechat);
        } else {
            user.setSocials(socialsList);
        }
        UserDao.saveUser(getApplicationContext(), user);
    }


    /**
     * 退出账号
     */
    private void requestLogout() {
        // The dialog is local to this call and closed by whichever listener runs.
        final ProgressDialog progress = new ProgressDialog(context, false);
        progress.show();
        StringRequest request = new StringRequest(ApiConfig.BASE_URL + "/v2/user/logout",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // Local sign-out happens only after the server answers with success.
                        // Social sessions, token, stored user and cache are cleared, the user id
                        // becomes "0", the in-memory current user is dropped, and the verification
                        // flag and both counters are reset. Then LoginStateEvent(false) is posted
                        // and the screen closes.
                        progress.cancel();
                        UserInfoActivity.logoutSns(context);
                        AppSharePreferences.setUserToken(getApplicationContext(), "");
                        UserDao.clearUser(context);
                        UserDao.clearUserCache(context);
                        AppSharePreferences.setUserId(getApplicationContext(), "0");
                        AppState.currentUser = null;
                        // A SelectionEvent is posted only when the subscription-changed flag is
                        // set.
                        if (AppSharePreferences.isSubscriptionChanged(context)) {
                            EventBus.getDefault().post(new SubscriptionAddActivity.SelectionEvent(false));
                        }
                        AppSharePreferences.setAppVerified(context, false);
                        AppSharePreferences.setMessageCount(getApplicationContext(), 0);
                        AppSharePreferences.setNoticeCount(getApplicationContext(), 0);
                        EventBus.getDefault().post(new BaseApplication.LoginStateEvent(false));

                        finish();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure nothing local is cleared. The server's message is shown when it is
                // non-empty, otherwise logout_failed.
                progress.cancel();
                ErrorEntity errorEntity = AppUtils.parseError(error);
                if (errorEntity != null && !TextUtils.isEmpty(errorEntity.getMessage())) {
                    AppUtils.showToast(getApplicationContext(), errorEntity.getMessage());
                } else {
                    AppUtils.showToast(getApplicationContext(), getString(R.string.logout_failed));
                }
            }
        });
        // Headers are set before addRequest queues the request.
        request.setHeaders(AppUtils.getRequestHeaders(getApplicationContext()));
        addRequest(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Does nothing when the dialog was never created or is not showing; any exception thrown by
     * dismiss is swallowed.
     */
    protected void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Creates the dialog once and makes it ignore touches outside it. show() is posted through a
     * Handler on the calling thread's Looper, so that thread must have one, and the dialog appears
     * after the current message has been handled.
     */
    private void showPorgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        Handler mHandler = new Handler();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                progressDialog.show();
            }
        });

    }

    /**
     * When Play services are unavailable, only a toast is shown. Otherwise gso and
     * mGoogleApiClient are built on first use and reused, with enableAutoManage tying the client's
     * connection to this activity. The sign-in result returns to onActivityResult with
     * RequestCode.
     */
    private void loginGoogle() {

        //如果没有安装google服务
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) != ConnectionResult.SUCCESS) {
            AppUtils.showAppToast(getString(R.string.install_google_service));
        } else {//已安装google服务
            if (gso == null) {
                gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestId()
                        .requestIdToken(getResources().getString(R.string.google_client_id))
                        .requestProfile()
                        .build();
            }

            if (mGoogleApiClient == null) {
                mGoogleApiClient = new GoogleApiClient.Builder(this)
                        .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                            @Override
                            public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                                AppUtils.showAppToast("ConnectionFailed");
                            }
                        })
                        .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                        .build();
            }

            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
            startActivityForResult(signInIntent, RequestCode);
        }
    }

    /**
     * On success, the name and id go into a new googleEntity, and the email goes to
     * GoogleTokenTask, which fetches the token and sends the bind. On failure a toast is shown and
     * the dialog is closed. The status is logged in both cases.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            showPorgress();
            GoogleSignInAccount acct = result.getSignInAccount();
            String name = acct.getDisplayName();
            String email = acct.getEmail();
            String google_id = acct.getId();
            Logger.log("Google", "google name:" + name);
            Logger.log("Google", "google email:" + email);
            Logger.log("Google", "google id:" + google_id);
            googleEntity = new QQReturnEntity();
            googleEntity.setPlatform("google");
            googleEntity.setName(name);
            googleEntity.setOpenid(google_id);
            GoogleTokenTask task = new GoogleTokenTask();
            task.execute(email);
        } else {
            AppUtils.showAppToast(getString(R.string.socail_login_fail));
            dismissProgress();
        }
        Status status = result.getStatus();
        Logger.log("google", status.getStatusMessage() + ":" + status.getStatusCode());
    }

    /**
     * Lazy creation with a double check under a lock on the TwitterLoginButton class object.
     * authClient is volatile, so a thread that reads it as non-null also sees the fully built
     * client.
     */
    private TwitterAuthClient getTwitterAuthClient() {
        if (authClient == null) {
            synchronized (TwitterLoginButton.class) {
                if (authClient == null) {
                    authClient = new TwitterAuthClient();
                }
            }
        }
        return authClient;
    }


    //Twitter 登录方法
    private void loginTwitter() {
        //开始认证
        getTwitterAuthClient().authorize(this, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                // The session's token and secret are copied into a new entity. The open id comes
                // from a second call, and only its success sends the bind.
                showPorgress();
                TwitterAuthToken authToken = result.data.getAuthToken();
                String token = authToken.token;
                String secret = authToken.secret;
                Logger.log("twitter name", result.data.getUserName());
                Logger.log("twitter secret", result.response);
                final QQReturnEntity entity = new QQReturnEntity();
                entity.setAccess_token(token);
                entity.setSecret(secret);
                entity.setPlatform("twitter");

                // Loads the signed-in Twitter account; its numeric id, turned into a string,
                // becomes open_id.
                TwitterCore.getInstance().getApiClient().getAccountService().verifyCredentials(false, false).enqueue(new Callback<User>() {
                    @Override
                    public void success(Result<User> userResult) {
                        User user = userResult.data;
                        // This text is built only for the log line below.
                        String info = "Name: " + user.name
                                + "\nScreenName: " + user.screenName
                                + "\nProfileImage: " + user.profileImageUrl
                                + "\nBackgroungUrl:" + user.profileBackgroundImageUrl
                                + "\nCreated at:" + user.createdAt
                                + "\nDescription:" + user.description
                                + "\nEmail:" + user.email
                                + "\nFriends Count" + user.friendsCount;

                        System.out.println(user.profileImageUrl);
                        String id = String.valueOf(user.id);
                        String name = user.name;
                        Logger.log("SettingActivity", "twitter:" + info);
                        entity.setOpenid(id);
                        requestSocialBind(entity);
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        System.out.println(exception.getMessage());
                        exception.printStackTrace();
                        AppUtils.showAppToast(getString(R.string.socail_login_fail));

                        // A failure at either step shows the generic social login error and closes
                        // the progress dialog.
                        dismissProgress();
                    }
                });

            }

            @Override
            public void failure(TwitterException exception) {
                AppUtils.showAppToast(getString(R.string.socail_login_fail));
                exception.printStackTrace();
                dismissProgress();
            }
        });
    }


    /**
     * Built on the first Google login by loginGoogle and kept for later sign-ins.
     */
    public GoogleApiClient mGoogleApiClient;
    public GoogleSignInOptions gso;


    /**
     * Placeholder listener installed by onResume before it sets the gender buttons from the stored
     * user, so restoring the saved value sends no update. onResume then installs the listener that
     * does send updates, also when the stored button was already checked and nothing landed here,
     * and later changes reach the server.
     */
    private RadioGroup.OnCheckedChangeListener firstOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // From here on every check change posts a gender update.
            mGenderRadio.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    };

    /**
     * Maps the button id to the server's gender value: 0 to male, 1 to female, and any other id to
     * secret. Only that field is sent; for example, checking id 2 posts gender=secret.
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            String gender = "";
            if (checkedId == 0) {
                gender = "male";
            } else if (checkedId == 1) {
                gender = "female";
            } else {
                gender = "secret";
            }
            requestUpdate(gender, null, null);
        }
    };

    ImageLoader mImageLoader;

    {
        // Instance initializer that runs at construction, so mImageLoader already holds the
        // singleton before onCreate. Its configuration is applied later in onResume.
        mImageLoader = ImageLoader.getInstance();
    }

    @Override
    public void facebookLoginSuccess(QQReturnEntity entity) {
        // The helper's entity goes straight into the bind request; its platform value decides
        // which row is updated on success.
        requestSocialBind(entity);
    }

    @Override
    public void facebookLoginFail() {
        // Shows the generic social login error and closes the dialog that the Facebook click
        // opened.
        AppUtils.showAppToast(getString(R.string.socail_login_fail));
        dismissProgress();
    }

    @Override
    public void facebookGetUserinfo() {
        // Shows the progress dialog during the helper's user-info step; showPorgress reuses the
        // instance it already created.
        showPorgress();
    }

}
