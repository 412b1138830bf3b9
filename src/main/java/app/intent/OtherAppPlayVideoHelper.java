/*
 * Opens a video link in an external app. The scheme text is matched in a fixed order against four
 * substrings, each tied to one package name. The first match wins, and its link is opened with an
 * ACTION_VIEW intent only when AppUtils.getParcelableSetting returns true for that package.
 * openUrl opens any link without that check.
 */
package app.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;

/**
 * 其他APP 播放视频处理工具
 *
 */

public final class OtherAppPlayVideoHelper {
    private static final String TAG = "OtherAppPlayVideoHelper";

    /**
     * 调用其他app播放视频
     *
     */
    public static void playVideoInOtherApp(Context context, String scheme, String platform) {
        if (TextUtils.isEmpty(scheme)) {
            Logger.error(TAG,"other app play video error,scheme is null");
            return;
        }

        //乐视视频
        if (scheme.contains("letvclient")) {
            String letvPackName = "com.letv.android.client";
            if (AppUtils.getParcelableSetting(context,letvPackName)) {
                // This intent carries no FLAG_ACTIVITY_NEW_TASK, so the context passed in should
                // be an Activity.
                Intent intent = createViewIntent(scheme);
                context.startActivity(intent);
            }
        }
        //优酷视频
        else if (scheme.contains("youku")) {
            String youkuPackName = "com.youku.phone";
            if (AppUtils.getParcelableSetting(context,youkuPackName)) {
                Intent intent = createViewIntent(scheme);
                context.startActivity(intent);
            }
        }
        //PPTV
        else if (scheme.contains("pptv")) {
            String pptvPackName = "com.pplive.androidphone";
            if (AppUtils.getParcelableSetting(context,pptvPackName)) {
                Intent intent = createViewIntent(scheme);
                context.startActivity(intent);
            }
        }
        //腾讯视频
        else if (scheme.contains("tenvideo2")) {
            String tentVideo = "com.tencent.qqlive";
            if (AppUtils.getParcelableSetting(context,tentVideo)) {
                Intent intent = createViewIntent(scheme);
                context.startActivity(intent);
            }
        } else {
            // Logged only for unmatched schemes; a matched scheme whose package check fails
            // returns silently.
            Logger.error(TAG,"other app play video error,scheme is unsupported");
        }
    }

    /**
     * Sets only the action and data, so the system picks any activity that handles the link.
     */
    public static Intent createViewIntent(String schemeUrl) {
        Uri uri = Uri.parse(schemeUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        return intent;
    }

    public static void openUrl(Context context, String schemeUrl) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK allows starting from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(schemeUrl));
        context.startActivity(intent);
    }
}
