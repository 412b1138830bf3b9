/*
 * Downloads emoji packages one at a time from a FIFO queue, unpacks each archive on a pool thread
 * and records the result in shared preferences. downloadNext polls the queue and calls download2.
 * A successful download calls unpackPackage, and its finally block marks the package downloaded
 * and calls downloadNext, so the chain goes on even when unpacking fails. A failed download is
 * requeued once and then dropped. Callers enqueue packages and call downloadNext once to start the
 * chain. After each unpack attempt an EmojiFlag event is posted on the default EventBus.
 */
package com.quaderel.news.util;

import android.content.Context;
import android.text.TextUtils;

import app.executor.ThreadPoolManager;
import app.http.StringResponseListener;
import app.mvp.base.BaseMvpModel;
import com.quaderel.news.model.EmojiCategoryModel;
import com.quaderel.news.model.EmojiModel;
import com.quaderel.news.model.EmojiPackagesModel;
import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmojiDownloadHelper {
    public Context context;
    /**
     * The package most recently polled from the queue; null once the queue has run dry.
     */
    public EmojiPackagesModel currentPackage;
    /**
     * A package can appear here a second time after its one retry.
     */
    public final Queue<EmojiPackagesModel> downloadQueue = new LinkedList<>();

    public EmojiDownloadHelper(Context context) {
        this.context = context;
    }

    public void enqueue(EmojiPackagesModel packagesModel) {
        downloadQueue.add(packagesModel);
    }

    /**
     * Extracts the archive into a directory keyed by the package id. It saves the full path of
     * every extracted file, then builds one EmojiCategoryModel from info.json and stores it in
     * place of any category with the same package id.
     */
    public final void unpackPackage(final Context context, final EmojiPackagesModel packagesModel, final String filePath) {
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {

                InputStreamReader isr = null;
                BufferedReader reader = null;
                try {
                    // The trailing slash lets the extracted file names be appended directly to
                    // form full paths.
                    final String directoryName = AppUtils.extractPackage(filePath, AppUtils.getEmojiDirectory(context), String.valueOf(packagesModel.id)) + "/";

                    if (TextUtils.isEmpty(directoryName)) {
                        return;
                    }

                    File f = new File(directoryName);
                    List<String> emojiFiles = new ArrayList<String>();
                    // File.list returns null when the path is not a directory or cannot be read,
                    // and then no local file list is saved.
                    String[] fileNames = f.list();
                    if (null != fileNames) {
                        for (int i = 0; i < fileNames.length; i++) {
                            emojiFiles.add(directoryName + fileNames[i]);
                        }
                        AppSharePreferences.setEmojiLocalFiles(context, packagesModel.id, emojiFiles);
                    }
                    File file = new File(directoryName + "info.json");
                    // With no info.json, no category is stored, but the finally block still marks
                    // the package downloaded and starts the next download.
                    if (!file.exists()) {
                        return;
                    }
                    isr = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
                    reader = new BufferedReader(isr);
                    // 读取输入流中的内容
                    String info; // 存储信息变量
                    StringBuilder sb = new StringBuilder();
                    // readLine strips line breaks, so lines are joined with no separator; this
                    // parses correctly when breaks fall only between JSON tokens.
                    while ((info = reader.readLine()) != null) {
                        sb.append(info);
                    }
                    // info.json must be an array of objects with filename, alias and name. A
                    // missing key throws JSONException, which is caught below, and then no
                    // category is saved.
                    JSONArray array = new JSONArray(sb.toString());
                    List<EmojiModel> emojiModelList = new ArrayList<EmojiModel>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        EmojiModel emojiModel = new EmojiModel();
                        // Prefixing the directory turns the bare name into a full file path.
                        emojiModel.filename = directoryName + object.getString("filename");
                        emojiModel.alias = object.getString("alias");
                        emojiModel.name = object.getString("name");
                        emojiModel.icon = packagesModel.icon;
                        emojiModel.scenario = packagesModel.scenario;
                        emojiModel.type = packagesModel.type;
                        emojiModel.setPkgId(packagesModel.id);
                        emojiModelList.add(emojiModel);
                    }
                    List<EmojiCategoryModel> emojiCategories = AppSharePreferences.getEmojiCategories(context);
                    EmojiCategoryModel categoryModel = new EmojiCategoryModel();
                    categoryModel.data = emojiModelList;
                    categoryModel.icon = packagesModel.icon;
                    categoryModel.name = packagesModel.name;
                    categoryModel.pkgId = packagesModel.id;
                    categoryModel.scenario = packagesModel.scenario;
                    categoryModel.type = packagesModel.type;
                    categoryModel.sort = packagesModel.sort;

                    // Removes at most one existing category for this package. The break is needed
                    // because going on with the for-each loop after remove would throw
                    // ConcurrentModificationException.
                    for (EmojiCategoryModel em : emojiCategories) {
                        if (null != em && em.pkgId == packagesModel.id) {
                            emojiCategories.remove(em);
                            break;
                        }
                    }

                    // The new category is appended at the end; its sort value is copied, but the
                    // list is not reordered here.
                    emojiCategories.add(categoryModel);

                    AppSharePreferences.setEmojiCategories(context, emojiCategories);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (null != isr) {
                        try {
                            isr.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (null != reader) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // Runs on every path, including the early returns, so a package is marked
                    // downloaded even when nothing was unpacked. Only entries with a matching id
                    // that are not yet marked are changed.
                    List<EmojiPackagesModel> emojiPackages = AppSharePreferences.getEmojiPackages(context);
                    for (EmojiPackagesModel pm : emojiPackages) {
                        if (null != pm && !pm.downloaded && pm.id == packagesModel.id) {
                            pm.downloaded = true;
                        }
                    }
                    AppSharePreferences.setEmojiPackages(context, emojiPackages);
                    // Starts the next queued download from this pool thread, before the event
                    // below is posted.
                    downloadNext();

                    // The flag is always true, whatever the unpack outcome.
                    EventBus.getDefault().post(new EmojiManager.EmojiFlag(true));
                }
            }
        });
    }

    /**
     * The local name is taken from the last slash of the URL, slash included: "x/y/pack.zip" gives
     * "/pack.zip", which is appended to the download directory. A URL with no slash makes
     * lastIndexOf return -1, and substring then throws.
     */
    public synchronized void download2(final EmojiPackagesModel emojiPackagesModel) {
        String url = emojiPackagesModel.pkg;

        Logger.info("EmojiDownloadHelp", "emoji start download:" + url);
        String fileName = emojiPackagesModel.pkg.substring(url.lastIndexOf("/"));
        final String filePath = AppUtils.getEmojiDownloadDirectory(context) + fileName;

        BaseMvpModel model = new BaseMvpModel("EmojiDownloadHelp");
        // Only onResponse and onErrorResponse move the chain on; onCache and onNotModify neither
        // unpack nor call downloadNext.
        model.download(url, filePath, new StringResponseListener() {
            @Override
            public void onResponse(String response) {
                Logger.error("EmojiDownloadHelp", "emoji downloaded:" + emojiPackagesModel.pkg);
                unpackPackage(context, emojiPackagesModel, filePath);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.error("EmojiDownloadHelp", error.toString());
                // Only one retry: retry goes from 0 to 1, so a second failure drops the package.
                // No unpack follows a failure, so the next download starts here; the retry waits
                // behind the queued packages.
                if (emojiPackagesModel.retry == 0) {
                    emojiPackagesModel.retry += 1;
                    if (downloadQueue.size() == 0) {
                        enqueue(emojiPackagesModel);
                        downloadNext();
                    } else {
                        enqueue(emojiPackagesModel);
                        downloadNext();
                    }
                } else {
                    downloadNext();
                }
            }

            @Override
            public void onCache(String response) {

            }

            @Override
            public void onNotModify() {

            }
        });
        // Records the id as soon as the request is issued, before its outcome is known.
        AppSharePreferences.addDownloadEmojiPackageId(context, emojiPackagesModel.id);
    }

    public void downloadNext() {
        // poll returns null on an empty queue, which ends the chain.
        currentPackage = downloadQueue.poll();
        if (currentPackage != null) {
            download2(currentPackage);
        }
    }
}
