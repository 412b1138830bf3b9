/*
 * Keeps process-wide static state for the embedded messenger and exposes its entry points. init
 * stores the application context, builds a main-looper handler, loads native libraries, marks them
 * ready and loads the user config; postInitApplication then runs its setup at most once. Both
 * openTelegram overloads copy the caller's nickname, avatar and username into static fields and
 * return an Intro2Activity intent. Default group usernames and chat ids are cached as
 * space-separated strings in the "dqdconfig" preferences. DownloadTask first tries the local
 * native libraries, otherwise downloads and loads a zip, updating the shared isSoDownloading and
 * isSoReady flags and forwarding each stage to its listener.
 */
package org.callavo.messenger;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.callavo.tgnet.ConnectionsManager;
import org.callavo.ui.Components.ForegroundDetector;
import org.callavo.ui.custom.Config;
import org.callavo.ui.custom.Intro2Activity;

public class Telegram {

    /**
     * Volatile so a context set by init or initContext is visible to other threads; the
     * preference, service and download helpers all read it, so one of those two must run first.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile Context applicationContext;
    public static volatile Handler applicationHandler;

    /**
     * Guard for postInitApplication; it is set before the setup runs, so a second call returns at
     * once even if an earlier step threw.
     */
    private static volatile boolean applicationInited = false;
    /**
     * Set by init; until it is true both openTelegram overloads return null and init keeps running
     * its body.
     */
    private static volatile boolean applicationOncreate = false;

    /**
     * True only between the point where DownloadTask decides to download and its onPostExecute or
     * onCancelled.
     */
    private static volatile boolean isSoDownloading = false;
    /**
     * Set true by init or by a successful DownloadTask, and cleared in DownloadTask.onPreExecute
     * while a task runs.
     */
    private static volatile boolean isSoReady = false;
    /**
     * Most recently started task; it stays referenced after it finishes.
     */
    private static DownloadTask currentDownloadTask;

    public static volatile boolean isScreenOn = false;
    public static volatile boolean mainInterfacePaused = true;
    public static volatile boolean mainInterfacePausedStageQueue = true;
    public static volatile long mainInterfacePausedStageQueueTime;

    /**
     * Set by destroy and cleared by init and by both openTelegram overloads.
     */
    private static volatile boolean isDestroy = false;

    /**
     * Replaced wholesale by the first openTelegram overload; the Bundle overload leaves it as it
     * was.
     */
    public static Map<String, String> HEADERS = new HashMap<>();
    public static String NICKNAME;
    public static String AVATAR;
    public static String OPEN_USERNAME;

    /**
     * Becomes true only at the end of init, after native setup and config loading; isInited
     * reports it.
     */
    private static AtomicBoolean sInited = new AtomicBoolean(false);

    /**
     * A null context clears applicationContext but keeps the previous handler.
     */
    public static void initContext(Context context) {
        applicationContext = context;

        if (applicationContext != null) {
            applicationHandler = new Handler(applicationContext.getMainLooper());
        }
    }

    /**
     * getFilesDir is retried up to ten times because it can return null; after that the path is
     * built from dataDir plus "files" and created, and the fixed absolute path is the last resort
     * when that throws.
     */
    public static File getFilesDirFixed() {
        for (int a = 0; a < 10; a++) {
            File path = applicationContext.getFilesDir();
            if (path != null) {
                return path;
            }
        }
        try {
            ApplicationInfo info = applicationContext.getApplicationInfo();
            File path = new File(info.dataDir, "files");
            path.mkdirs();
            return path;
        } catch (Exception e) {
            FileLog.e(e);
        }
        return new File("/data/data/org.telegram.messenger/files");
    }

    /**
     * Locale, screen receiver and screen state each sit in their own try so one failure does not
     * stop the rest; the config is loaded before the controllers, and user-specific work runs only
     * when a current user exists.
     */
    public static void postInitApplication() {
        if (applicationInited) {
            return;
        }

        applicationInited = true;
        try {
            Log.d("LocaleInstance", "Telegram::postInitApplication");
            LocaleController.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The receiver only sees later screen changes, so the current state is seeded from
            // PowerManager just below.
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            BroadcastReceiver mReceiver = new ScreenReceiver();
            applicationContext.registerReceiver(mReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            PowerManager pm = (PowerManager) applicationContext.getSystemService(Context.POWER_SERVICE);
            isScreenOn = pm.isScreenOn();
            FileLog.e("screen state = " + isScreenOn);
        } catch (Exception e) {
            FileLog.e(e);
        }

        UserConfig.loadConfig();
        MessagesController.getInstance();
        ConnectionsManager.getInstance();

        if (UserConfig.getCurrentUser() != null) {
            MessagesController.getInstance().putUser(UserConfig.getCurrentUser(), true);
            MessagesController.getInstance().getBlockedUsers(true);
            SendMessagesHelper.getInstance().checkUnsentMessages();
        }
        FileLog.e("app initied");

        ContactsController.getInstance().checkAppAccount();
        MediaController.getInstance();
    }

    /**
     * Later calls do nothing because applicationOncreate stays true; the native libraries are
     * initialised before native_setJava, whose flag is true only on API levels 14 and 15.
     */
    public static void init(Application application, int product) {
        if (!applicationOncreate) {
            isDestroy = false;
            Config.setProduct(product);
            applicationContext = application;
            new ForegroundDetector(application);
            applicationHandler = new Handler(applicationContext.getMainLooper());

            applicationOncreate = true;
            NativeLoader.initNativeLibs(applicationContext);
            ConnectionsManager.native_setJava(Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH || Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1);
            // With isSoReady true, startSoPrepare returns at once without starting a DownloadTask.
            setSoReady(true);
            UserConfig.loadConfig();
            sInited.set(true);
        }
    }

    public static boolean isInited() {
        return sInited.get();
    }

    /**
     * headers must not be null because putAll reads it; the intent is returned for the caller to
     * start, and NEW_TASK is added because the application context is not an activity.
     */
    public static Intent openTelegram(String appId, String nickname,
                                      String avatarUrl, String token, Map<String, String> headers,
                                      String openUsername) {
        if (!applicationOncreate) {
            return null;
        }
        isDestroy = false;
        NICKNAME = nickname;
        AVATAR = avatarUrl;
        OPEN_USERNAME = openUsername;
        HEADERS.clear();
        HEADERS.putAll(headers);

        Intent intent123 = new Intent(applicationContext,Intro2Activity.class);
        intent123.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent123;
    }

    /**
     * Values are read under the INPUT_* keys; a missing key leaves the matching field null.
     */
    public static Intent openTelegram(Bundle bundle) {
        if (!applicationOncreate || bundle == null) {
            return null;
        }
        isDestroy = false;
        NICKNAME = bundle.getString(INPUT_NICKNAME);
        AVATAR = bundle.getString(INPUT_AVATAR);
        OPEN_USERNAME = bundle.getString(INPUT_OPEN_USERNAME);

        Intent intent = new Intent(applicationContext,Intro2Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void destroy() {
        isDestroy = true;
    }

    public static boolean isDestroy() {
        return isDestroy;
    }

    /**
     * Names are joined with single spaces and trimmed, so ["a", "b"] is stored as "a b"; a null or
     * empty list keeps the stored value, and commit writes synchronously.
     */
    public static void cacheDefaultGroupUsernames(List<String> usernames) {
        if (usernames == null || usernames.size() == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String username : usernames) {
            sb.append(username).append(" ");
        }
        String temp = sb.toString().trim();
        applicationContext.getSharedPreferences("dqdconfig", Context.MODE_PRIVATE)
                .edit().putString("default_guns", temp)
                .commit();
    }

    /**
     * With no stored value the built-in default gives a one-element list; null comes back only
     * when an empty string is stored, for example after caching a list of only empty names. The
     * list from Arrays.asList has a fixed size.
     */
    public static List<String> getDefaultAddList() {
        SharedPreferences sp = applicationContext.getSharedPreferences("dqdconfig", Context.MODE_PRIVATE);
        String temp = sp.getString("default_guns", "samplegroup");
        if (TextUtils.isEmpty(temp)) {
            return null;
        }
        return Arrays.asList(temp.split(" "));
    }

    /**
     * Same format as the usernames, e.g. [12, 34] is stored as "12 34"; a null or empty list keeps
     * the old value.
     */
    public static void cacheDefaultGroupChatIds(List<Integer> gids) {
        if (gids == null || gids.size() == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (Integer gid: gids) {
            sb.append(gid).append(" ");
        }
        String temp = sb.toString().trim();
        applicationContext.getSharedPreferences("dqdconfig", Context.MODE_PRIVATE)
                .edit().putString("default_gids", temp)
                .commit();
    }

    /**
     * Splits the stored string on spaces and parses each part, so "12 34" becomes [12, 34]; the
     * built-in default applies when the key is absent.
     */
    public static List<Integer> getDefaultGroupChatIds() {
        SharedPreferences sp = applicationContext.getSharedPreferences("dqdconfig", Context.MODE_PRIVATE);
        String temp = sp.getString("default_gids", "1136681794");
        if (TextUtils.isEmpty(temp)) {
            return null;
        }
        List<Integer> result = new ArrayList<>();
        String[] s = temp.split(" ");
        for (String ss: s) {
            result.add(Integer.parseInt(ss));
        }
        return result;
    }

    public static void setUserNickname(String nickname) {
    }

    public static String getUserNickname() {
        return NICKNAME;
    }

    public static String getAvatarUrl() {
        return AVATAR;
    }

    public static boolean isSoDownloading() {
        return isSoDownloading;
    }

    private static void setSoDownloading(boolean so) {
        Telegram.isSoDownloading = so;
    }

    public static boolean isSoReady() {
        return isSoReady;
    }

    private static void setSoReady(boolean soReady) {
        Telegram.isSoReady = soReady;
    }

    /**
     * Three cases: already ready returns without calling the listener; a running download swaps
     * the new listener onto that task, so the earlier listener gets no further calls; otherwise a
     * new task downloads from Config.getSoUrl.
     */
    public static void startSoPrepare(DownloadTask.OnSoDownloadListener listener) {
        if (isSoReady()) {
            Log.d("SO_DOWNLOAD", "Telegram::startSoPrepare::isSoReady::true");
            return;
        }
        if (isSoDownloading() && null != currentDownloadTask) {
            currentDownloadTask.setListener(listener);
            Log.d("SO_DOWNLOAD", "Telegram::isSoDownloading()&&currentDownloadTask!=null::true");
            return;
        }
        currentDownloadTask = new DownloadTask(applicationContext);
        currentDownloadTask.setListener(listener);
        currentDownloadTask.execute(Config.getSoUrl());
    }

    public static DownloadTask getCurrentDownloadTask() {
        return currentDownloadTask;
    }

    /**
     * The "pushService" preference defaults to true; when it is false the service is stopped and
     * its alarm cancelled instead.
     */
    public static void startPushService() {
        SharedPreferences preferences = applicationContext.getSharedPreferences("Notifications", Context.MODE_PRIVATE);
        if (preferences.getBoolean("pushService", true)) {
            applicationContext.startService(new Intent(applicationContext, NotificationsService.class));
        } else {
            stopPushService();
        }
    }

    public static void stopPushService() {
        applicationContext.stopService(new Intent(applicationContext, NotificationsService.class));

        // AlarmManager.cancel removes alarms whose intent matches this one, so the same service
        // intent and request code 0 are rebuilt here.
        PendingIntent pintent = PendingIntent.getService(applicationContext, 0, new Intent(applicationContext, NotificationsService.class), 0);
        AlarmManager alarm = (AlarmManager)applicationContext.getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(pintent);
    }

    public static String INPUT_NICKNAME = "NICKNAME";
    public static String INPUT_AVATAR = "AVATAR";
    public static String INPUT_OPEN_USERNAME = "OPEN_USERNAME";

    /**
     * Every run ends with one of the SUCCESS, FAILED or CANCELED strings, which reach the listener
     * unchanged.
     */
    public static class DownloadTask extends AsyncTask<String, Integer, String> {
        public static String SUCCESS = "ok";
        public static String FAILED = "fail";
        public static String CANCELED = "cancel";

        private Context context;
        private PowerManager.WakeLock mWakeLock;
        private OnSoDownloadListener mListener;

        public DownloadTask(Context context) {
            this.context = context;
        }

        public void setListener(OnSoDownloadListener listener) {
            this.mListener = listener;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            Log.d("SO_DOWNLOAD", "Telegram::DownloadTask::doInBackground");
            // A return of 0 means the libraries loaded locally, so nothing is downloaded and the
            // downloading flag is never set.
            int ret = NativeLoader.initNativeLibs(applicationContext);
            Log.d("SO_DOWNLOAD", "Telegram::DownloadTask::doInBackground::ret = " + ret);
            if (ret == 0) {
                ConnectionsManager.native_setJava(Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH || Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1);
                return SUCCESS;
            }
            setSoDownloading(true);
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return FAILED;
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // download the file
                input = connection.getInputStream();
                // Any zip left from an earlier attempt is removed before the new one is written.
                File soLocZipFile = NativeLoader.getSoLocZipFile();
                if (soLocZipFile.exists()) {
                    soLocZipFile.delete();
                }
                output = new FileOutputStream(soLocZipFile.getAbsoluteFile());

                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    if (isCancelled()) {
                        input.close();
                        return CANCELED;
                    }
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) { // only if total length is known
                        // total is a long so total * 100 cannot overflow; e.g. 2048 of 8192 bytes
                        // gives 25, and no progress is sent when the length is -1 or 0.
                        publishProgress((int) (total * 100 / fileLength));
                    }
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any exception becomes FAILED; the finally block still closes both streams and
                // disconnects.
                return FAILED;
            } finally {
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            // Reached only after the whole body has been written; loadFromZip decides between
            // SUCCESS and FAILED.
            if (NativeLoader.loadFromZip()) {
                ConnectionsManager.native_setJava(Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH || Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1);
                Log.d("SO_DOWNLOAD", "Telegram::DownloadTask::doInBackground::NativeLoader.loadFromZip()::true");
                return SUCCESS;
            }
            Log.d("SO_DOWNLOAD", "Telegram::DownloadTask::doInBackground::return false");
            return FAILED;
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("SO_DOWNLOAD", "Telegram::DownloadTask::onPreExecute:");
            // take CPU lock to prevent CPU from going off if the user
            // presses the power button during download
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running during the download; it is released in
            // onCancelled or onPostExecute.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            mWakeLock.acquire();
            setSoReady(false);
            if (mListener != null) {
                Log.d("SO_DOWNLOAD", "Telegram::DownloadTask::onPreExecute::mListener!=null");
                mListener.onPreExecute();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            Log.d("SO_DOWNLOAD", "Telegram::DownloadTask::onProgressUpdate::progress = " + progress[0]);
            if (mListener != null) {
                Log.d("SO_DOWNLOAD", "Telegram::DownloadTask::onProgressUpdate::mListener!=null::progress = " + progress[0]);
                mListener.onProgressUpdate(progress);
            }
        }

        /**
         * Runs on the main thread instead of onPostExecute after cancel, so isSoReady stays false.
         */
        @Override
        protected void onCancelled(String result) {
            super.onCancelled(result);
            mWakeLock.release();
            setSoDownloading(false);
            Log.d("SO_DOWNLOAD", "Telegram::DownloadTask::onCancelled");
            if (mListener != null) {
                Log.d("SO_DOWNLOAD", "Telegram::DownloadTask::onCancelled::mListener!=null");
                mListener.onCancelled(result);
            }
        }

        /**
         * isSoReady is set only on SUCCESS, while the listener receives the result string in every
         * case.
         */
        @Override
        protected void onPostExecute(String result) {
            mWakeLock.release();
            setSoDownloading(false);
            if (SUCCESS.equals(result)) {
                Log.d("SO_DOWNLOAD", "Telegram::DownloadTask::onPostExecute::SUCCESS.equals(result)");
                setSoReady(true);
            }
            if (mListener != null) {
                Log.d("SO_DOWNLOAD", "Telegram::DownloadTask::onPostExecute::mListener!=null");
                mListener.onPostExecute(result);
            }
        }

        /**
         * Each method is called from the matching AsyncTask callback on the main thread, after the
         * task's own flags are updated.
         */
        public interface OnSoDownloadListener {
            void onPreExecute();

            void onProgressUpdate(Integer... progress);

            void onCancelled(String result);

            void onPostExecute(String result);
        }
    }
}
