/*
 * A bottom-anchored share panel takes a title, text, link, optional thumbnail URL and optional
 * local image from its launch intent. It hides targets that are not available and hands the
 * content to Twitter, Facebook, WhatsApp, Google+ or WeChat. A tap records the chosen target in
 * mCurrentSelect and then does one of two things: it calls startShareContent directly, or, when
 * the caller asked for the image to be saved first, it shows a progress dialog and waits for a
 * SaveImageEvent on the EventBus, which supplies the file path and resumes the share. Outcomes are
 * written into a ShareFeedbackModel and sent through AppService from the Facebook callback, from
 * onActivityResult for Twitter, and after the WeChat thumbnail download. WeChat requests are
 * posted to a Handler, and finish cancels any tagged network request still pending.
 */
package com.quaderel.news;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.quaderel.news.model.ShareFeedbackModel;
import com.quaderel.news.service.AppService;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.view.ProgressDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.network.FileDownloadRequest;
import com.appsflyer.AppsFlyerLib;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.plus.PlusShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class ShareActivity extends Activity implements View.OnClickListener {

    /**
     * Volley tag for the thumbnail download queued in shareWeixin; finish cancels every pending
     * request carrying it.
     */
    private final String tag = "ShareActivity";
    private String mTitle;
    private String mUrl;
    private String mContent;
    /**
     * Holds the callback registered in onCreate; Facebook results reach it through callbackManager
     * in onActivityResult.
     */
    ShareDialog mFacebookShareDialog;
    // 当前选择分享平台
    private int mCurrentSelect = -1;
    // 缩略图
    private static final int THUMB_SIZE = 75;

    /**
     * Static launcher that packs the arguments into the extras read back by init and fades in.
     * Pass isSave true when imageFilePath is not yet on disk; the activity then waits for a
     * SaveImageEvent instead of sharing on tap.
     */
    public static void startShare(Activity activity, String title, String content, String url, String thumb, String imageFilePath, String type, String id, boolean isSave) {
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("thumb", thumb);
        intent.putExtra("isSaveImage", isSave);//本地无文件，先保存
        intent.putExtra("imageFilePath", imageFilePath);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    // 分享到Twitter
    private final int TWITTER = 1;
    // 分享到Facebook
    private final int FACEBOOK = 2;
    // 分享到WhatsApp
    private final int WHATSAPP = 3;
    // 分享到Google+
    private final int GOOGLE = 4;
    // 分享到微信
    private final int WECHAT = 5;
    // 分享到微信朋友圈
    private final int WECHAT_MOMENT = 6;
    /**
     * Request codes passed to startActivityForResult; onActivityResult turns a result for
     * TWITTER_REQUEST into a success or failure report.
     */
    private final int TWITTER_REQUEST = 17;
    private final int GOOGLE_REQUEST = 18;

    /**
     * Posted on the EventBus once the image save ends; onEventMainThread treats an empty or null
     * filePath as a failed save.
     */
    public static class SaveImageEvent {
        public String filePath;
    }

    private String type;//分享类型
    private String id;
    private boolean isSaveImage;//是否需要保存图片
    private String imageFilePath;//图片本地路径
    private TextView title;
    private ProgressDialog mProgressDialog;
    /**
     * Feedback payload: id and type come from the intent, platform is set per target in
     * startShareContent, and status is set by the result paths.
     */
    private ShareFeedbackModel model;
    /**
     * Remote thumbnail URL used for the WeChat webpage card; it is downloaded when no cached copy
     * exists.
     */
    private String thumb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Anchors the window to the bottom and stretches it to the display width so the layout
        // shows as a sheet along the lower edge of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = display.getWidth(); //设置当前activity的宽
        getWindow().setAttributes(params);
        // Registered here and unregistered in onDestroy, so SaveImageEvent is delivered only while
        // the activity exists.
        EventBus.getDefault().register(this);
        // init runs before the Facebook setup because it reads the extras and creates model, which
        // the callbacks below write to.
        init();
        callbackManager = CallbackManager.Factory.create();
        mFacebookShareDialog = new ShareDialog(this);

        // Success and error both set model.status and send feedback and statistics; a cancel only
        // shows a message and reports nothing.
        mFacebookShareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                model.status = "succ";
                AppService.sendShareFeedback(ShareActivity.this, model);
                AppService.sendShareStatistics(ShareActivity.this, model);
            }

            @Override
            public void onCancel() {
                AppUtils.showMessage("share cancel");
            }

            @Override
            public void onError(FacebookException error) {
                // Falls back to a generic text when the SDK error carries no message.
                if (TextUtils.isEmpty(error.getMessage())) {
                    AppUtils.showMessage("share error");
                } else {
                    AppUtils.showMessage(error.getMessage());
                }
                model.status = "fail";
                AppService.sendShareFeedback(ShareActivity.this, model);
                AppService.sendShareStatistics(ShareActivity.this, model);
            }
        });
    }

    private void init() {
        // The parent view surrounds the panel, so a tap outside the panel closes the activity
        // through onClick.
        findViewById(R.id.parent).setOnClickListener(this);
        findViewById(R.id.facebook_layout).setOnClickListener(this);
        findViewById(R.id.twitter_layout).setOnClickListener(this);
        findViewById(R.id.whatsapp_layout).setOnClickListener(this);
        findViewById(R.id.google_layout).setOnClickListener(this);
        findViewById(R.id.wechat_layout).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        mContent = getIntent().getStringExtra("content");
        mTitle = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        thumb = getIntent().getStringExtra("thumb");
        imageFilePath = getIntent().getStringExtra("imageFilePath");
        isSaveImage = getIntent().getBooleanExtra("isSaveImage", false);
        // model is created once per launch and reused across taps, so the platform and status from
        // an earlier attempt remain until they are overwritten.
        model = new ShareFeedbackModel();
        model.id = id;
        model.type = type;
        // Each target is hidden when its app is not installed, so onClick can only fire for
        // targets that stay visible.
        if (!AppUtils.isAppInstalled(this, "com.whatsapp")) {
            findViewById(R.id.whatsapp_layout).setVisibility(View.GONE);
        }
        if (!AppUtils.isAppInstalled(this, "com.twitter.android")) {
            findViewById(R.id.twitter_layout).setVisibility(View.GONE);
        }
        if (!AppUtils.isAppInstalled(this, "com.facebook.katana")) {
            findViewById(R.id.facebook_layout).setVisibility(View.GONE);
        }
        // WeChat is also hidden for a few specific application IDs of this build, whether or not
        // it is installed.
        if (!AppUtils.isAppInstalled(this, "com.tencent.mm") || BuildConfig.APPLICATION_ID.equals("com.alnodor.google") || BuildConfig.APPLICATION_ID.equals("com.alnodor.mls.soccer.livescores.news") || BuildConfig.APPLICATION_ID.equals("com.alnodor.mls.soccer.livescores")) {
            findViewById(R.id.wechat_layout).setVisibility(View.GONE);
            findViewById(R.id.wechat_layout).setVisibility(View.GONE);
        }
        // Google+ needs Play services; any result other than SUCCESS hides the option.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) != com.google.android.gms.common.ConnectionResult.SUCCESS) {
            findViewById(R.id.google_layout).setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Cancelling the tagged requests means Volley will not deliver a still-running thumbnail
        // download, so its listener does not share after the user leaves.
        BaseApplication.getInstance().cancelPendingRequests(tag);
        overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        // Every target branch follows the same pattern; analytics events are sent only on the
        // direct path, so a share resumed after an image save is not counted here.
        switch (v.getId()) {
            case R.id.parent:
            case R.id.cancel:
                finish();
                break;
            case R.id.facebook_layout:
                mCurrentSelect = FACEBOOK;
                // When an image still has to be saved, the tap only records the target and shows
                // the progress dialog; onEventMainThread continues once the path arrives.
                if (isSaveImage) {
                    showProgressDialog();
                } else {
                    startShareContent();
                    MobclickAgent.onEvent(BaseApplication.getInstance(), "share_way_facebook_click_2");
                    AppsFlyerLib.getInstance().trackEvent(this, "share_facebook_tapped", null);
                }

                break;
            case R.id.twitter_layout:
                mCurrentSelect = TWITTER;
                if (isSaveImage) {
                    showProgressDialog();
                } else {
                    startShareContent();
                    MobclickAgent.onEvent(BaseApplication.getInstance(), "share_way_twitter_click_1");
                    AppsFlyerLib.getInstance().trackEvent(this, "share_twitter_tapped", null);
                }
                break;
            case R.id.google_layout:
                mCurrentSelect = GOOGLE;
                if (isSaveImage) {
                    showProgressDialog();
                } else {
                    startShareContent();
                    MobclickAgent.onEvent(BaseApplication.getInstance(), "share_way_google_click_3");
                    AppsFlyerLib.getInstance().trackEvent(this, "share_google_tapped", null);
                }
                break;
            case R.id.whatsapp_layout:
                mCurrentSelect = WHATSAPP;
                if (isSaveImage) {
                    showProgressDialog();
                } else {
                    startShareContent();
                    MobclickAgent.onEvent(BaseApplication.getInstance(), "share_way_whatsapp_click_4");
                    AppsFlyerLib.getInstance().trackEvent(this, "share_whatsapp_tapped", null);
                }
                break;
            case R.id.wechat_layout:
                mCurrentSelect = WECHAT;
                if (isSaveImage) {
                    showProgressDialog();
                } else {
                    startShareContent();
                    AppsFlyerLib.getInstance().trackEvent(this, "share_wechat_tapped", null);
                }
                break;
        }
    }

    CallbackManager callbackManager;

    private void startShareContent() {
        // Body followed by the link, used as the text for WhatsApp and Google+; for example
        // mContent "Goal!" and mUrl "u" give "Goal! u".
        String content = mContent + " " + mUrl;
        switch (mCurrentSelect) {
            // Same branching as WECHAT below but with inter 1, which both WeChat senders map to
            // the timeline scene.
            case WECHAT_MOMENT:
                model.setPlatform("moments");
                if ((("comment").equals(type) && !TextUtils.isEmpty(imageFilePath)) || ("article_pic").equals(type) || ("coach").equals(type) || ("player").equals(type)) {
                    if (!TextUtils.isEmpty(imageFilePath)) {
                        shareWinxin(1, imageFilePath);
                    } else {
                        if (!shareWeixin("moments", type, 1)) {

                        }
                    }
                } else {
                    if (!shareWeixin("moments", type, 1)) {

                    }
                }
                break;
            case WECHAT:
                model.setPlatform("wechat");
                // Image-style shares (a comment with a local image, article_pic, coach or player)
                // with a local path send the file as a WeChat image. All other shares, and image
                // types without a file, go out as a webpage card with a thumbnail.
                if ((("comment").equals(type) && !TextUtils.isEmpty(imageFilePath)) || ("article_pic").equals(type) || ("coach").equals(type) || ("player").equals(type)) {
                    if (!TextUtils.isEmpty(imageFilePath)) {
                        shareWinxin(0, imageFilePath);
                    } else {
                        if (!shareWeixin("wechat", type, 0)) {

                        }
                    }

                } else {
                    if (!shareWeixin("wechat", type, 0)) {

                    }
                }
                break;
            case TWITTER:
                model.platform = "twitter";
                // Installation is checked again at share time; when the app is missing, a message
                // is shown and nothing is reported.
                if (!AppUtils.isAppInstalled(this, "com.twitter.android")) {
                    AppUtils.showMessage(getString(R.string.not_intalled_twitter));
                    break;
                } else {
                    TweetComposer.Builder builder = new TweetComposer.Builder(this);
                    try {
                        // A malformed mUrl is only logged, and the tweet is composed without a
                        // link.
                        builder.url(new URL(mUrl));
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    // The image is attached only when the path points to an existing file.
                    if (!TextUtils.isEmpty(imageFilePath)) {
                        File fileOjb = new File(imageFilePath);
                        if (fileOjb != null && fileOjb.exists()) {
                            builder.image(Uri.fromFile(fileOjb));
                        }
                    }
                    Intent intent = builder.createIntent();
                    try {
                        // The composer's result returns to onActivityResult under TWITTER_REQUEST,
                        // where it becomes the succ or fail report.
                        startActivityForResult(intent, TWITTER_REQUEST);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                }

            case FACEBOOK:
                model.platform = "facebook";
                if (!AppUtils.isAppInstalled(this, "com.facebook.katana")) {
                    AppUtils.showMessage(getString(R.string.not_installed_facebook));
                    break;
                } else {


                    SharePhoto photo = null;
                    // An existing local image is decoded into a SharePhoto so Facebook receives a
                    // photo post; otherwise a link post of mUrl is built.
                    if (!TextUtils.isEmpty(imageFilePath)) {
                        File image = new File(imageFilePath);
                        if (image != null && image.exists()) {
                            Bitmap bitmap = BitmapFactory.decodeFile(image.getAbsolutePath());
                            photo = new SharePhoto.Builder()
                                    .setBitmap(bitmap)
                                    .setUserGenerated(false).build();
                        }
                    }

                    // Any SDK exception while building or showing the dialog is printed, and the
                    // share is dropped without a message.
                    try {
                        if (photo != null) {
                            SharePhotoContent content2 = new SharePhotoContent.Builder()
                                    .addPhoto(photo).build();
                            if (ShareDialog.canShow(ShareOpenGraphContent.class)) {
                                ShareDialog.show(this, content2);
                            }
                        } else {

                            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                                    .setContentUrl(Uri.parse("" + mUrl)).build();
                            if (ShareDialog.canShow(ShareOpenGraphContent.class)) {
                                ShareDialog.show(this, linkContent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    break;
                }

            case WHATSAPP:
                model.platform = "whatsapp";
                // An explicit ACTION_SEND to the WhatsApp package, so no chooser appears. The
                // plain-text intent carries the text and, when the file exists, a file URI in
                // EXTRA_STREAM.
                Intent whatsappIntent = new Intent();
                whatsappIntent.setAction(Intent.ACTION_SEND);
                whatsappIntent.setType("text/plain");
                whatsappIntent.setPackage("com.whatsapp");
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, content + " " + mUrl);
                if (!TextUtils.isEmpty(imageFilePath)) {
                    File image = new File(imageFilePath);
                    if (image != null && image.exists()) {
                        whatsappIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
                    }
                }
                // If nothing handles the intent, the not-installed message is shown; no status is
                // reported for WhatsApp on either path.
                try {
                    startActivity(whatsappIntent);
                } catch (ActivityNotFoundException e) {
                    AppUtils.showMessage(getString(R.string.not_intalled_whatsapp));
                    e.printStackTrace();
                }
                break;
            case GOOGLE:
                model.platform = "google+";
                // Play services are re-checked at share time; without them the user is asked to
                // install the service.
                if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
                    PlusShare.Builder share = new PlusShare.Builder(this);
                    share.setContentUrl(Uri.parse("" + mUrl));
                    share.setContentDeepLinkId("/pages/", null, null, null);
                    share.setText(content);
                    if (!TextUtils.isEmpty(imageFilePath)) {
                        File image = new File(imageFilePath);
                        if (image != null && image.exists()) {
                            share.setStream(Uri.fromFile(image));
                        }
                    }
                    try {
                        // A missing Google+ app surfaces as ActivityNotFoundException and produces
                        // a prompt to install it.
                        startActivityForResult(share.getIntent(), GOOGLE_REQUEST);
                    } catch (ActivityNotFoundException e) {
                        AppUtils.showMessage(getString(R.string.install_google_plus));
                        e.printStackTrace();
                    }
                } else {
                    AppUtils.showMessage(getString(R.string.install_google_service));
                }
                break;
        }
    }


    // =========================start分享到微信================================
    private boolean shareWeixin(String wxType, String type, int inter) {
        // Returns true when the WeChat message is sent right away: either the thumbnail is cached,
        // or no thumbnail URL was given and the app icon is used. Returns false when sending waits
        // for a thumbnail download. The download path sends feedback and statistics and closes the
        // activity after sending, whether the download succeeds or fails.
        boolean flag = true;
        if (!TextUtils.isEmpty(thumb)) {
            Bitmap thumbBitmap = null;
            // The cache key derived from the thumbnail URL is checked first, so a thumbnail
            // already on disk avoids a network round trip.
            String cacheKey = AppUtils.getCacheKey(thumb);
            if (AppUtils.isCached(cacheKey)) {
                File cacheFile = AppUtils.getCacheFile(cacheKey);
                if (cacheFile != null && cacheFile.exists()) {
                    thumbBitmap = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
                }
            }
            if (thumbBitmap != null) {
                flag = true;
                shareWeixin(wxType, type, inter, thumbBitmap);
            } else {
                flag = false;
                // The file is named after the current time in milliseconds inside the cache dir,
                // so downloads started in different milliseconds get separate files.
                String name = AppUtils.getCacheDir(getApplicationContext()) + "/" + System.currentTimeMillis() + ".jpg";
                //开始下载图片到本地
                FileDownloadRequest imageRequest = new FileDownloadRequest(thumb, name, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        shareDownloaded((String) response);
                    }

                    public void shareDownloaded(String path) {
                        // A file that does not decode falls back to the bundled WeChat icon, so
                        // the message still carries a thumbnail.
                        Bitmap thumbBitmap = BitmapFactory.decodeFile(path);
                        if (thumbBitmap == null) {
                            thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_share_wechat);
                        }
                        shareWeixin(wxType, type, inter, thumbBitmap);
                        if (model != null) {
                            AppService.sendShareFeedback(ShareActivity.this, model);
                            AppService.sendShareStatistics(ShareActivity.this, model);
                        }
                        finish();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Bitmap thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_share_wechat);
                        shareWeixin(wxType, type, inter, thumbBitmap);
                        if (model != null) {
                            AppService.sendShareFeedback(ShareActivity.this, model);
                            AppService.sendShareStatistics(ShareActivity.this, model);
                        }
                        finish();
                    }
                });
                // Queued with tag so finish can cancel it before it completes.
                BaseApplication.getInstance().addToRequestQueue(imageRequest, tag);
            }
        } else {
            flag = true;
            shareWeixinWithAppIcon(wxType, type, inter);
        }
        return flag;
    }

    private void shareWeixinWithAppIcon(String wxType, String type, int inter) {
        // Used when no thumbnail URL was given, so the card still has an image.
        Bitmap thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_share_wechat);
        shareWeixin(wxType, type, inter, thumbBitmap);
    }


    private void shareWeixin(final String wxType, final String type, final int inter, final Bitmap thumbBitmap) {
        // Runs on mHandler, which belongs to the main looper, so the WeChat SDK calls happen on
        // the UI thread whichever path triggered them.
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                String APP_ID = "YOUR_WECHAT_APP_ID";
                final IWXAPI api = WXAPIFactory.createWXAPI(ShareActivity.this, APP_ID);
                api.registerApp(APP_ID);
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = mUrl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = mTitle;
                // The description is capped: content longer than 50 characters keeps only its
                // first 49 (80 characters become 49), while 50 or fewer stay whole. The share_from
                // string is then appended.
                msg.description = (!TextUtils.isEmpty(mContent) && mContent.length() > 50 ? mContent.substring(0, 49) : mContent) + getString(R.string.share_from);
                Logger.d(tag, "shareWeixin:" + msg.title + "  " + msg.description + "    " + mTitle + " " + mContent);

                if (thumbBitmap != null) {
                    msg.setThumbImage(thumbBitmap);
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction id is the current time in milliseconds, giving each request its
                // own id.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                // inter 0 targets a chat session; any other value targets the timeline.
                req.scene = inter == 0
                        ? SendMessageToWX.Req.WXSceneSession
                        : SendMessageToWX.Req.WXSceneTimeline;
                api.sendReq(req);
            }
        });
    }

    private void shareWinxin(final int inter, final String imageFilePath) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String APP_ID = "YOUR_WECHAT_APP_ID";
                final IWXAPI api = WXAPIFactory.createWXAPI(ShareActivity.this, APP_ID);
                api.registerApp(APP_ID);

                WXImageObject imgObj = new WXImageObject();
                // The full image is passed by file path; only the thumbnail is embedded as bytes.
                imgObj.setImagePath(imageFilePath);

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;

                Bitmap bmp = BitmapFactory.decodeFile(imageFilePath);
                int height = bmp.getHeight();
                // Keeps the aspect ratio at a 75px width: a 1200x800 image gives 800 * 75 / 1200 =
                // 50, so the thumbnail is 75x50.
                height = height * THUMB_SIZE / bmp.getWidth();
                byte[] thumdata;
                // Chat shares use the proportional thumbnail compressed below 32 KB; timeline
                // shares use a 75x75 square encoded at full quality with no size check.
                if (inter == 0) {
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, height, true);
                    // The source bitmap is recycled right after scaling to free its memory;
                    // bmpToByteArray then recycles the thumbnail as well.
                    bmp.recycle();
                    byte[] temp = bmpToByteArray(thumbBmp, true);
                    thumdata = compressBitmap(temp, 32 * 1024);
                } else {
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                    bmp.recycle();
                    thumdata = bmpToByteArray(thumbBmp, true);
                }
                msg.thumbData = thumdata;

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;

                req.scene = inter == 0
                        ? SendMessageToWX.Req.WXSceneSession
                        : SendMessageToWX.Req.WXSceneTimeline;
                api.sendReq(req);
            }
        });
    }

    /**
     * Returns data unchanged when it is null or smaller than maxSize. Otherwise it re-encodes the
     * image as JPEG at falling quality, (int)(100 * 0.8^i) for i = 1 to 10, which gives 80, 64,
     * 51, 40, 32 and so on down to 10. It stops at the first result under maxSize.
     */
    private byte[] compressBitmap(byte[] data, int maxSize) {
        if (data != null && data.length >= maxSize) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            boolean done = false;
            for (int i = 1; !done && i <= 10; i++) {
                double factor = Math.pow(0.8, i);
                int quality = (int) (100 * factor);
                // compress appends to bos, so a failed attempt must be reset before the next
                // quality level is tried.
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
                if (bos != null && bos.size() < maxSize)
                    done = true;
                else
                    bos.reset();
            }
            // If all ten attempts exceed maxSize, the last one was also reset, so the result is an
            // empty array and the log line fires.
            if (bos != null) {
                data = bos.toByteArray();
                if (!bitmap.isRecycled()) bitmap.recycle();
                if (data != null && data.length <= 0) {
                    Logger.d(tag, "### 您的原始图片太大,导致缩略图压缩过后还大于32KB,请将分享到微信的图片进行适当缩小.");
                }
            }
        }
        return data;
    }

    public byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Always JPEG at quality 100; with needRecycle the bitmap cannot be used afterwards, so
        // callers must not touch it again.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    // =========================end分享到微信================================

    public void onEventMainThread(SaveImageEvent event) {
        // EventBus delivers this on the main thread because of the MainThread suffix in the method
        // name. The dialog opened in onClick is dismissed in both outcomes. A non-empty path
        // clears isSaveImage so later taps share directly, then resumes the pending share when
        // mCurrentSelect is 1 to 4 (Twitter, Facebook, WhatsApp or Google+).
        dismissDialog();
        imageFilePath = event.filePath;
        if (TextUtils.isEmpty(imageFilePath)) {
            // After a failed save, isSaveImage stays true, so the next tap again waits for a save
            // event.
            AppUtils.showMessage(getApplicationContext(), getString(R.string.save_image_fail), false);
        } else {
            isSaveImage = false;
            if (mCurrentSelect >= TWITTER && mCurrentSelect <= GOOGLE) {
                startShareContent();
            }
        }
    }

    private void showProgressDialog() {
        // The dialog is created lazily once and reused on later taps; touches outside it do not
        // close it, so it stays until the save event arrives.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
    }

    private void dismissDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; after this point no SaveImageEvent reaches the
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Created during field initialisation on the activity's creating thread, so it is bound to the
     * main looper used by the WeChat share runnables.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first so the Facebook SDK can route its own results to the callback registered
        // in onCreate.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == TWITTER_REQUEST) {
            // Any result other than RESULT_OK, including a user cancel, is reported as fail.
            if (resultCode == Activity.RESULT_OK) {
                model.status = "succ";
                AppService.sendShareFeedback(ShareActivity.this, model);
                AppService.sendShareStatistics(ShareActivity.this, model);


            } else {
                model.status = "fail";
                AppService.sendShareFeedback(ShareActivity.this, model);
                AppService.sendShareStatistics(ShareActivity.this, model);

            }
        }
    }
}
