// Stand-in for the Facebook SDK (a sign-in and share service, not used for real here): the share dialog. There is no Facebook
// app here: canShow answers false, and a share that is shown anyway ends in the callback's onError.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareContent;

public class ShareDialog {
    private final Activity activity;
    private FacebookCallback<?> callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public <R> void registerCallback(CallbackManager callbackManager, FacebookCallback<R> callback) {
        this.callback = callback;
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return false;
    }

    public static void show(Activity activity, ShareContent content) {
    }

    public void show(ShareContent content) {
        FacebookException error = new FacebookException("Facebook sharing is not available");
        if (callback != null) callback.onError(error);
    }
}
