/*
 * Handles the system's download-complete broadcast for two kinds of download the app tracks in
 * shared preferences: app packages and plugins. The finished id is first looked up in the stored
 * download-id list. On a match, the id is removed, its local URI is read from DownloadManager, and
 * a package-install view intent is launched. Otherwise each stored plugin entry is parsed into a
 * model. A matching "plugin" entry is removed, its file name is resolved to a PluginModel, the
 * plugin's version and disabled state are saved, and AppService is asked to load it from the
 * downloaded path.
 */
package com.quaderel.news.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.quaderel.news.R;
import com.quaderel.news.model.PluginDownloadModel;
import com.quaderel.news.model.PluginModel;
import com.quaderel.news.service.AppService;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.Logger;
import java.util.List;

public class DownloadCompleteReceiver extends BroadcastReceiver {
    private final String tag = "DownloadCompleteReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log(tag, "-==onreceive:" + intent.getAction());
        if (intent.getAction().equals("android.intent.action.DOWNLOAD_COMPLETE")) {
            //检查下载状态
            long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            List<Long> ids = AppSharePreferences.getDownloadIds(context);
            List<String> plugins = AppSharePreferences.getPluginDownloads(context);
            String url;
            // The install-id list takes priority, so the plugin list is only searched when the id
            // is not one of the tracked package downloads.
            if (ids != null && ids.contains(downId)) {
                // The id is removed before the query runs, so it is gone from the list even if the
                // query finds no row or no file.
                AppSharePreferences.removeDownloadId(context, downId);
                DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Query query = new DownloadManager.Query().setFilterById(downId);
                Cursor cur = manager.query(query);
                try {
                    if (cur != null && cur.moveToFirst()) {
                        url = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        // An empty local URI means DownloadManager recorded no file for this id,
                        // which is reported as a failed download.
                        if (TextUtils.isEmpty(url)) {
                            AppUtils.showToast(context, context.getResources().getString(R.string.download_fail));
                            return;
                        }
                        Logger.log(tag, "-==url:" + url);
                        Uri uri = Uri.parse(url);
                        cur.close();
                        Intent i = new Intent();
                        // The receiver's context is not an activity, so the new-task flag is
                        // needed to start one from here.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.setAction(Intent.ACTION_VIEW);
                        i.addCategory(Intent.CATEGORY_DEFAULT);
                        i.setType("application/vnd.android.package-archive");
                        i.setData(uri);
                        // setType and setData each clear the other, so this combined call is what
                        // leaves both the URI and the package MIME type on the intent.
                        i.setDataAndType(uri, "application/vnd.android.package-archive");
                        context.startActivity(i);
                    }
                } finally {
                    if (cur != null) {
                        cur.close();
                    }
                }
            } else if (plugins != null) {
                int size = plugins.size();
                for (int i = 0; i < size; i++) {
                    String pluginUrl = plugins.get(i);
                    // Each stored entry is a string parsed into a model; entries that parse to
                    // null or carry another id are skipped.
                    PluginDownloadModel model = AppUtils.getPluginDownloadModel(pluginUrl);
                    if (model != null && model.getDownloadId() == downId) {
                        // Only the "plugin" type is acted on; any other type falls through without
                        // touching preferences.
                        switch (model.getType()) {
                            case "plugin":
                                AppSharePreferences.removePluginDownload(context, pluginUrl);
                                DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                                DownloadManager.Query query = new DownloadManager.Query().setFilterById(downId);
                                Cursor cur = manager.query(query);
                                try {
                                    if (cur != null && cur.moveToFirst()) {
                                        url = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                        if (TextUtils.isEmpty(url)) {
                                            AppUtils.showToast(context, context.getResources().getString(R.string.download_fail));
                                            return;
                                        }
                                        String path = Uri.parse(url).getPath();
                                        // Takes the text after the last slash, e.g.
                                        // "/x/dl/foo.apk" gives index 7 and "foo.apk"; with no
                                        // slash, -1 + 1 gives 0 and the whole path.
                                        int start = path.lastIndexOf("/") + 1;
                                        String fileName = path.substring(start);
                                        // The file name is the key for the plugin's model; with no
                                        // model, nothing is saved or loaded.
                                        PluginModel pModel = AppUtils.getPluginModel(fileName);
                                        if (pModel == null) return;
                                        Logger.log(tag, "-==url:" + url);
                                        AppSharePreferences.savePluginVersion(context, pModel.getPackagename(), pModel.getVersion());
                                        // The new version is recorded and the plugin marked
                                        // disabled before loadPlugin is called with the path.
                                        AppSharePreferences.setPluginEnabled(context, pModel.getPackagename(), false);
                                        AppService.loadPlugin(context, path, pModel.getPackagename(), true);
                                    } else {
                                        // Returning here ends all of onReceive, not just this
                                        // entry, so later plugin entries are not checked.
                                        return;
                                    }
                                } finally {
                                    if (cur != null) {
                                        cur.close();
                                    }
                                }
                                // Break leaves only the switch; the loop carries on with the
                                // remaining plugin entries.
                                break;
                        }
                    }

                }
            }
        }

    }


}
