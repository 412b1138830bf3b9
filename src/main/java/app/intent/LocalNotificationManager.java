/*
 * Builds local notifications from a LocalNotificationModel. buildNotification picks a basic or a
 * custom builder by an app-wide flag, then attaches a content intent for the model's deep link.
 * Both builders share the same steps: a sound from getChannelSound, and a large icon taken from a
 * local file, a downloaded and square-cropped thumbnail, or the launcher icon. On Android O and
 * later they also set a channel id from ensureNotificationChannel. The basic builder also files
 * each notification under one of ten rotating groups, chosen from the currently active
 * notifications.
 */
package app.intent;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.common.model.LocalNotificationModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class LocalNotificationManager {
    /**
     * Used for resource lookups, system services and strings in the helpers, even where a method
     * also receives its own context parameter.
     */
    public final Context context;

    public LocalNotificationManager(Context context) {
        this.context = context;
    }

    /**
     * For example, group 3 yields the fixed prefix followed by "3"; getAvailableGroup compares
     * these names against the groups of active notifications.
     */
    public final String groupName(int group) {
        return "ALL_FOOTBALL_APP_GROUP_" + group;
    }


    public final NotificationCompat.Builder createCustomBuilder(Context context, LocalNotificationModel model) {
        String subject = model.content;
        Bitmap bitmap = null;

        // The title set here is overwritten with the app name when the custom layout resources are
        // missing.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
          .setContentTitle(model.title)
          .setContentText(model.content)
          .setAutoCancel(true)
          .setSmallIcon(getNotificationBarIconId())
          .setPriority(model.priority)
          .setCategory(model.category)
          .setShowWhen(true);

        // A known channel gets its bundled sound on stream 5, AudioManager.STREAM_NOTIFICATION;
        // otherwise -1 (DEFAULT_ALL) turns on default sound, vibration and lights.
        Uri sound = getChannelSound(model.channel);
        if (sound != null) {
            builder.setSound(sound, 5);
        } else {
            builder.setDefaults(-1);
        }

        if (!TextUtils.isEmpty(model.local_file_path)) {
            bitmap = BitmapFactory.decodeFile(model.local_file_path);
        }

        // Fallback order: local file, then the thumb URL, then the launcher icon. The launcher
        // icon is used only when the URL cannot be built, not when the download fails.
        if (bitmap == null) {
            URL url = null;
            try {
                url = new URL(model.thumb);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            if (url != null) {
                // Performs a blocking network download on the calling thread.
                bitmap = loadSquareBitmap(url);
            } else {
                if (getLauncherIconId() != 0) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), getLauncherIconId());
                }
            }
        }

        // getIdentifier returns 0 for a missing resource, so the custom RemoteViews layout is used
        // only when the layout and all three view ids exist.
        int airshipNotifyLayoutId = this.context.getResources().getIdentifier("airship_notify_layout", "layout", this.context.getPackageName());
        int airshipIconId = this.context.getResources().getIdentifier("airship_icon", "id", this.context.getPackageName());
        int airshipSmallIconId = this.context.getResources().getIdentifier("airship_small_icon", "id", this.context.getPackageName());
        int airshipMessageId = this.context.getResources().getIdentifier("airship_message", "id", this.context.getPackageName());
        if (airshipNotifyLayoutId > 0 && airshipIconId > 0 && airshipSmallIconId > 0 && airshipMessageId > 0) {
            String packageName = "com.quaderel.news";
            RemoteViews remoteView = new RemoteViews(packageName, airshipNotifyLayoutId);
            if (bitmap != null) {
                remoteView.setImageViewBitmap(airshipIconId, bitmap);
                remoteView.setViewVisibility(airshipSmallIconId, View.VISIBLE);
            } else {
                remoteView.setImageViewBitmap(airshipIconId, BitmapFactory.decodeResource(context.getResources(), getLauncherIconId()));
            }
            builder.setCustomContentView(remoteView);

            // The value comes from the cached title color of a default notification. 0 means none
            // was found, so the layout's own color is kept.
            int textColor = NotificationHelper.getNotificationTextColor(this.context);
            if (textColor != 0) {
                remoteView.setTextColor(airshipMessageId, textColor);
            }
            remoteView.setTextViewText(airshipMessageId, subject);
        } else {
            // Without the custom layout, the title is replaced by the app name and the model's
            // text stays as content text.
            builder.setContentTitle(this.context.getString(R.string.app_name));
            if (bitmap != null) {
                builder.setLargeIcon(bitmap);
            } else {
                if (airshipIconId > 0) {
                    builder.setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), getLauncherIconId()));
                }
            }
        }

        // Channels exist only on API 26+, and on those versions a notification without a valid
        // channel id is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String key = ensureNotificationChannel(this.context, model);
            builder.setChannelId(key);
        }
        return builder;
    }

    /**
     * Returns null when the model has no content text, so callers must check before posting.
     */
    public Notification buildNotification(Context context, LocalNotificationModel model) {
        String mMessage = model.content;
        if (TextUtils.isEmpty(mMessage)) return null;
        NotificationCompat.Builder builder;
        if (!AppUtils.isCustomNotificationEnabled()) {
            builder = createBasicBuilder(context, model);
        } else {
            builder = createCustomBuilder(context, model);
        }

        Intent viewIntent = NotificationHelper.buildViewIntent(context, model.scheme);
        if (viewIntent != null) {
            viewIntent.putExtra("LOCAL_MODEL", model);
            // Tracking hook called with the same arguments as the PendingIntent creation below.
            PushAutoTrackHelper.hookIntentGetActivity(context, (int) model.push_time, viewIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            // FLAG_IMMUTABLE satisfies the API 31+ requirement to declare mutability. The request
            // code is the notification's id (its push time), so two notifications of an equal
            // intent (same action and data, extras ignored) keep their own PendingIntents, and
            // FLAG_UPDATE_CURRENT gives a notification posted again its latest model.
            PendingIntent contentIntent = PendingIntent.getActivity(context, (int) model.push_time, viewIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            // Second tracking hook, called after creation with the resulting PendingIntent.
            PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent,context, (int) model.push_time, viewIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);
        }

        return builder.build();
    }

    @RequiresApi
    public final NotificationCompat.Builder createBasicBuilder(Context context, LocalNotificationModel model) {
        // Unlike the custom builder, the title is set only when non-empty, and an accent color is
        // applied from R.color.title.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
          .setContentText(model.content)
          .setAutoCancel(true)
          .setColor(ContextCompat.getColor(this.context, R.color.title))
          .setSmallIcon(getNotificationBarIconId())
          .setPriority(model.priority)
          .setCategory(model.category)
          .setShowWhen(true);
        if (!TextUtils.isEmpty(model.title)) {
            builder.setContentTitle(model.title);
        }

        Uri sound = getChannelSound(model.channel);
        if (sound != null) {
            builder.setSound(sound, 5);
        } else {
            builder.setDefaults(-1);
        }

        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(model.local_file_path)) {
            bitmap = BitmapFactory.decodeFile(model.local_file_path);
        }
        if (bitmap == null) {
            URL url = null;
            try {
                url = new URL(model.thumb);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            if (url != null) {
                bitmap = loadSquareBitmap(url);
            } else {
                if (getLauncherIconId() != 0) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), getLauncherIconId());
                }
            }
        }
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
        }
        // Must run before build: it may cancel the oldest active grouped notification to free its
        // group.
        String available = getAvailableGroup();
        builder.setGroup(available);
        // BigTextStyle lets long content expand instead of being cut to one line.
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(model.content));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String key = ensureNotificationChannel(this.context, model);
            builder.setChannelId(key);
        }

        return builder;
    }

    @Nullable
    public final Bitmap loadSquareBitmap(@NonNull URL url) {
        // These display metrics are not used in sizing; the output size comes from the 48dp
        // conversion below.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        // 48dp converted to pixels; for example, 144 px at a density of 3.
        int size = AppUtils.dip2px(context, 48.0F);
        Bitmap srcBitmap = downloadBitmap(url);
        // A null bitmap means a failed download or an undecodable body; the caller then leaves the
        // large icon unset or uses its own fallback.
        if (srcBitmap == null) return null;
        Bitmap dstBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(dstBitmap);

        // Center-crop the source image to a square.
        int boundWidth = srcBitmap.getWidth();
        int boundHeight = srcBitmap.getHeight();
        Rect srcRect;
        // The centered square spans the shorter side. For 200x100, the padding is 50 and 150,
        // giving Rect(50,0,150,100). For 100x300, it is 100 and 200, giving Rect(0,100,100,200).
        // The square is then scaled into size x size.
        if (boundWidth > boundHeight) {
            int leftPadding = (boundWidth - boundHeight) / 2;
            int rightPadding = (boundWidth + boundHeight) / 2;
            srcRect = new Rect(leftPadding, 0, rightPadding, boundHeight);
        } else {
            int topPadding = (boundHeight - boundWidth) / 2;
            int bottomPadding = (boundHeight + boundWidth) / 2;
            srcRect = new Rect(0, topPadding, boundWidth, bottomPadding);
        }
        Rect dstRect = new Rect(0, 0, size, size);
        canvas.drawBitmap(srcBitmap, srcRect, dstRect, null);
        return dstBitmap;
    }

    /**
     * Generates a notification channel based on the given notification message if the device
     * is running Android Oreo or higher.
     * If the notification message includes a channel that does not exist and has no known
     * sound, the default channel is used instead.
     *
     * @param context Application context.
     * @param message   The local notification model.
     * @return String containing the notification channel's ID.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public String ensureNotificationChannel(Context context, LocalNotificationModel message) {
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        String notificationChannelId = message.channel;

        // Attempt to retrieve the notification channel from the manager.
        // If it doesn't exist and the channel has a known sound, create it;
        // otherwise fall back to the default channel.
        if(notificationChannelId != null) {
            // Check if it exists and simply return the ID.
            if(notificationManager != null) {
                // An existing channel is returned unchanged; its stored settings take precedence
                // over anything set on the notification.
                if(notificationManager.getNotificationChannel(notificationChannelId)!= null) {
                    return notificationChannelId;
                }
            }
            // Only the three ids known to getChannelSound can be created on demand. They are
            // created at high importance with their bundled sound.
            Uri sound = getChannelSound(message.channel);
            if(sound != null) {
                NotificationChannel newChannel = new NotificationChannel(
                        notificationChannelId,
                        context.getString( R.string.default_channel_name),
                        NotificationManager.IMPORTANCE_HIGH);
                newChannel.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                newChannel.setDescription(context.getString(R.string.default_channel_description));
                notificationManager.createNotificationChannel(newChannel);
                return notificationChannelId;
            } else {
                Logger.error("LocalNotificationManager", "Message notification channel " + message.channel + " does not exist. Unable to apply channel on notification.");
            }
        }
        // Reached when the id is null or names an unknown channel with no bundled sound.
        if(notificationManager.getNotificationChannel(notificationChannelId) != null) {
            Uri sound = getChannelSound(message.channel);
            if(sound != null) {
                NotificationChannel channel = notificationManager.getNotificationChannel(notificationChannelId);
                channel.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            }
            return notificationChannelId;
        } else {
            // Falls back to a fixed default id. Creating a channel whose id already exists leaves
            // it in place, apart from name and description updates, so repeated calls are
            // harmless.
            notificationChannelId = "com.urbanairship.default";
            NotificationChannel channel = new NotificationChannel(
                    notificationChannelId,
                    context.getString(R.string.default_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(context.getString(R.string.default_channel_description));
            notificationManager.createNotificationChannel(channel);
        }
        return notificationChannelId;
    }

    /**
     * Blocks on network I/O; the platform forbids this on the main thread. Returns null on any
     * IOException or when the body cannot be decoded.
     */
    public Bitmap downloadBitmap(URL url) {
        if (url == null) return null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection)url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(input);
            } finally {
                // The inner finally closes the stream before the outer finally disconnects,
                // including when decoding returns early.
                input.close();
            }
        }catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) connection.disconnect();
        }
        return null;
    }

    /**
     * Resolved by name at runtime, so it returns 0 when no drawable of this name exists in the
     * package.
     */
    public int getLauncherIconId() {
        return context.getResources().getIdentifier("ic_launcher", "drawable", context.getPackageName());
    }

    /**
     * At ten or more active grouped notifications, cancels the oldest grouped one and reuses its
     * group. Otherwise returns the first unused key from 0 to 9; with fewer than ten grouped, one
     * is always free. Returns group 0 when there is no manager or nothing is active.
     */
    @RequiresApi
    public final String getAvailableGroup() {
        // Without a manager, or with nothing active, the result is group 0.
        NotificationManager mNotificationManager = context.getSystemService(NotificationManager.class);
        if (mNotificationManager == null) return groupName(0);
        StatusBarNotification[] arry = mNotificationManager.getActiveNotifications();
        if (arry != null && arry.length != 0) {
            int replaceId = 0;
            long time = Long.MAX_VALUE;
            String replaceGroup = null;
            List<String> list = new ArrayList<>();
            for (StatusBarNotification bar: arry) {
                // Ungrouped notifications are ignored for both the count and the choice of the
                // oldest.
                if (bar == null || bar.getNotification() == null || TextUtils.isEmpty(bar.getNotification().getGroup()))
                    continue;
                // Keeps the id and group of the grouped notification with the earliest post time.
                if (time > bar.getPostTime()) {
                    time = bar.getPostTime();
                    replaceId = bar.getId();
                    replaceGroup = bar.getNotification().getGroup();
                }
                list.add(bar.getNotification().getGroup());
            }
            // The count includes duplicates: ten notifications spread over fewer groups also
            // trigger the cancel.
            if (list.size() >= 10) {
                // Cancels by id with no tag, so it matches only a notification posted without a
                // tag.
                mNotificationManager.cancel(replaceId);
                return replaceGroup;
            }
            String group = groupName(0);
            // Returns the lowest group key 0 to 9 not used by any active notification.
            for (int i = 0; i < 10; i++) {
                group = groupName(i);
                if (!list.contains(group)) {
                    return group;
                }
            }
            // Reached only when all ten names are in use; then it returns the name for key 9.
            return group;
        }
        return groupName(0);
    }

    public int getNotificationBarIconId() {
        // Small status-bar icon; resolves to 0 if the drawable is absent.
        return context.getResources().getIdentifier("icon_bar", "drawable", context.getPackageName());
    }

    /**
     * Maps the three known channel ids to bundled raw sounds as android.resource URIs built from
     * the package name and raw resource id. Any other value, including null, yields null.
     */
    public final Uri getChannelSound(String channel) {
        if ("af.notification.channel.popcorn".equals(channel)) {
            return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + "com.quaderel.news" + "/" + R.raw.popcorn);
        } else if ("af.notification.channel.bell".equals(channel)) {
            return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + "com.quaderel.news" + "/" + R.raw.bell);
        } else if ("af.notification.channel.cartoon".equals(channel)) {
            return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + "com.quaderel.news" + "/" + R.raw.cartoon);
        }
        return null;
    }
}
