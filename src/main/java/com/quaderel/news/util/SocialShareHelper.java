/*
 * Starts share flows to several social apps from an Activity. Twitter and Facebook first check
 * that their package is installed and, if it is not, show a not-installed string. Twitter then
 * gets a tweet composer intent with title, link and an optional local image. Facebook gets a share
 * dialog with a photo when the image file exists and a link otherwise. Instagram, LINE, Telegram
 * and WhatsApp each go through buildShareIntent, an ACTION_SEND intent pinned to one package, and
 * show their message when no activity accepts it.
 */
package com.quaderel.news.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.facebook.FacebookCallback;
import com.facebook.CallbackManager;

import com.quaderel.news.res.R;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class SocialShareHelper {

    /**
     * A malformed shareUrl is only printed, so the tweet still opens with the title; the image is
     * attached only when imgUrl names an existing file.
     */
    public static void shareToTwitter(Activity activity,String shareUrl,String imgUrl,String title) {

        boolean hasApp = AppUtils.isAppInstalled(activity,"com.twitter.android");
        if (!hasApp) {
            AppUtils.showMessage(activity.getString(R.string.not_installed_twitter));
            return;
        }
        com.twitter.sdk.android.tweetcomposer.TweetComposer.Builder builder;
        builder = new com.twitter.sdk.android.tweetcomposer.TweetComposer.Builder(activity);
        builder.text(title);
        try {
            builder.url(new URL(shareUrl));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            File file = new File(imgUrl);
            if (file.exists()) {
                // The file is passed as a content URI under the app's FileProvider authority
                // rather than as a path.
                final Uri uri = FileProvider.getUriForFile(activity,"com.quaderel.news.fileProvider", file);
                builder.image(uri);
            }
        }
        try {
            Intent intent = builder.createIntent();
            // 17 is the request code that the result comes back with; if no activity handles the
            // intent, the exception is only printed.
            activity.startActivityForResult(intent, 17);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void shareToFacebook(Activity activity,String imgUrl,String url) {

        boolean hasApp = AppUtils.isAppInstalled(activity,"com.facebook.katana");
        if (!hasApp) {
            AppUtils.showMessage(activity.getString(R.string.not_installed_facebook));
            return;
        }

        CallbackManager mCallbackManager = CallbackManager.Factory.create();
        ShareDialog mShareDialog = new ShareDialog(activity);
        // Cancel and error each show a message, and an error with empty text falls back to the
        // generic share-failed string; success does nothing.
        mShareDialog.registerCallback(mCallbackManager,
                new FacebookCallback<com.facebook.share.Sharer.Result>() {
                    @Override
                    public void onSuccess(com.facebook.share.Sharer.Result result) {
                    }

                    @Override
                    public void onCancel() {
                        AppUtils.showMessage(activity.getString(R.string.share_cancel));
                    }

                    @Override
                    public void onError(FacebookException error) {
                        String msg = error.getMessage();
                        if(TextUtils.isEmpty(msg)){
                            AppUtils.showMessage(activity.getString(R.string.share_failed));
                        }else{
                            AppUtils.showMessage(error.getMessage());
                        }

                    }
                });

        SharePhoto photo = null;

        // A photo is built only when imgUrl names an existing file; otherwise the link branch
        // below is used.
        if (!TextUtils.isEmpty(imgUrl)) {
            File pFile = new File(imgUrl);
            if (pFile.exists()) {
                Bitmap shareBitmap = BitmapFactory.decodeFile(pFile.getAbsolutePath());
                SharePhoto.Builder builder = new SharePhoto.Builder();
                builder.setBitmap(shareBitmap)
                        .setUserGenerated(false);
                photo = builder.build();
            }
        }
        try {
            // The photo is shared alone when one was built, else url is shared as link content,
            // where url + "" turns a null into the text "null". Each branch shows only if canShow
            // accepts its content type, and any exception is printed.
            if (photo == null) {
                ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(url + ""))
                        .build();
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareDialog.show(activity, shareLinkContent);
                }
            } else {
                SharePhotoContent content = new SharePhotoContent.Builder()
                        .addPhoto(photo)
                        .build();

                if (ShareDialog.canShow(SharePhotoContent.class)) {
                    ShareDialog.show(activity, content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void shareNoOp(Activity activity,String imgUrl,String url) {
    }

    /**
     * Puts the passed string on the clipboard through AppUtils.
     */
    public static void copyLink(Activity activity,String title) {
        AppUtils.copyToClipboard(activity,title);
    }

    /**
     * Builds the intent for this app's package and shows its not-installed message when no
     * activity can take it.
     */
    public static void shareToInstagram(Activity activity,String url,String shareSubContent,String imgUrl) {
        Intent intent = buildShareIntent(activity,url,shareSubContent,imgUrl,"com.instagram.android");
        try{
            activity.startActivity(intent);
        }catch (ActivityNotFoundException e){
            AppUtils.showMessage(activity.getString(R.string.not_installed_ins));
            e.printStackTrace();
        }
    }

    /**
     * Same flow as Instagram, pinned to the LINE package.
     */
    public static void shareToLine(Activity activity,String url,String shareSubContent,String imgUrl) {
        Intent intent = buildShareIntent(activity,url,shareSubContent,imgUrl,"jp.naver.line.android");
        try{
            activity.startActivity(intent);
        }catch (ActivityNotFoundException e){
            AppUtils.showMessage(activity.getString(R.string.not_installed_line));
            e.printStackTrace();
        }
    }

    /**
     * Same flow, pinned to the Telegram package.
     */
    public static void shareToTelegram(Activity activity,String url,String shareSubContent,String imgUrl) {
        Intent intent = buildShareIntent(activity,url,shareSubContent,imgUrl,"org.telegram.messenger");
        try{
            activity.startActivity(intent);
        }catch (ActivityNotFoundException e){
            AppUtils.showMessage(activity.getString(R.string.not_installed_telegram));
            e.printStackTrace();
        }
    }


    /**
     * Same flow, pinned to the WhatsApp package.
     */
    public static void shareToWhatsapp(Activity activity,String url,String shareSubContent,String imgUrl) {
        Intent intent = buildShareIntent(activity,url,shareSubContent,imgUrl,"com.whatsapp");
        try{
            activity.startActivity(intent);
        }catch (ActivityNotFoundException e){
            AppUtils.showMessage(activity.getString(R.string.not_installed_whatsapp));
            e.printStackTrace();
        }
    }

    @NonNull
    public static Intent buildShareIntent(Activity activity,String url, String shareSubContent, String imgUrl, String pkgName) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setPackage(pkgName);
        String content = TextUtils.isEmpty(url) ? "" : (url + " ");
        content += TextUtils.isEmpty(shareSubContent) ? "" : shareSubContent;
        intent.putExtra(Intent.EXTRA_TEXT, content);
        if(!TextUtils.isEmpty(imgUrl)){
            File file = new File(imgUrl);
            if (file.exists()) {
                try{
                    final Uri uri = FileProvider.getUriForFile(activity,"com.quaderel.news.fileProvider", file);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                }catch(IllegalArgumentException e){
                    e.printStackTrace();
                }
                intent.setType("image/*");
            }else{
                intent.setType("text/plain");
            }
        }else{
            intent.setType("text/plain");
        }
        return intent;
    }

}
