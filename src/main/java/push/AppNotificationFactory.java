/*
 * Builds the system notification for each incoming Airship push message, and returns null for
 * messages without alert text. createNotification picks one of two builders using an app-wide
 * layout setting. Both builders set the same base fields and take an optional image URL from the
 * thumb_img extra or a big_picture style payload. The image is downloaded and square-cropped
 * through createIconBitmap and downloadBitmap. On Android O and later both builders get a channel
 * from ensureChannel. soundUri maps three known channel ids to bundled raw sounds for both the
 * builder and channel creation, and only the big-picture builder assigns a group key through
 * chooseGroupKey, which reads and may cancel active notifications.
 */
package push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonValue;
import com.urbanairship.push.PushMessage;
import com.urbanairship.push.notifications.NotificationFactory;
import com.urbanairship.util.UAStringUtil;

import app.intent.NotificationHelper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class AppNotificationFactory extends NotificationFactory {

    public final String tag = "AFNotificationFactory";
    /**
     * Key read from the style payload map. A URL is taken from the map's big_picture entry only
     * when this field equals "big_picture".
     */
    public final String typeKey = "type";

    /**
     * The same Context handed to super, used here for resources, system services and channel name
     * strings.
     */
    public final Context context;

    public AppNotificationFactory(@androidx.annotation.NonNull Context context) {
        super(context);

        this.context = context;
    }

    /**
     * Returns null, so nothing is posted, when UAStringUtil.isEmpty(message.getAlert()) holds.
     * Otherwise the custom-layout setting picks the builder.
     */
    @Override
    public Notification createNotification(PushMessage message, int notificationId) {
        // The check runs before either builder, so a message with empty alert text never triggers
        // an image download or channel creation.
        if (UAStringUtil.isEmpty(message.getAlert())) {
            return null;
        }

        NotificationCompat.Builder builder;
        
        if(AppUtils.useCustomNotificationLayout()) {
            builder = buildCustomNotification(message);
        } else {
            builder = buildBigPictureNotification(message);
        }

        // Both builders always return a non-null builder, so every message that passes the alert
        // check reaches build().
        return builder.build();
    }

    /**
     * Builds a big-text notification whose large icon is the downloaded image or, without a URL,
     * the launcher drawable. It also assigns a group key, and a channel on Android O and later.
     * Unlike the custom builder, sound is set here whatever the sound and vibration flags say, so
     * an unmapped channel passes null to setSound.
     */
    @RequiresApi
    public final NotificationCompat.Builder buildBigPictureNotification(PushMessage message) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext())
                .setContentTitle(message.getTitle())
                .setContentText(message.getAlert())
                .setAutoCancel(true)
                .setLocalOnly(message.isLocalOnly())
                .setColor(message.getIconColor(getColor()))
                .setSmallIcon(message.getIcon(context, getSmallIconId()))
                .setPriority(message.getPriority())
                .setCategory(message.getCategory())
                .setVisibility(message.getVisibility())
                .setShowWhen(true);
        Uri soundUri = soundUri(message);
        builder.setSound(soundUri, AudioManager.STREAM_NOTIFICATION);
        // A style extra equal to "comment_chat" adds a boolean DELETE_WHEN_START entry to the
        // notification extras.
        if ("comment_chat".equals(message.getExtra("style", null))) {
            Bundle extras = new Bundle();
            extras.putBoolean("DELETE_WHEN_START", true);
            builder.setExtras(extras);
        }

        Bitmap bigPicture = null;


        URL url = null;
        // A non-empty thumb_img extra takes priority over the style payload. If it is malformed,
        // url stays null, the payload is not consulted, and the launcher drawable is used.
        String thumbImgUrl = message.getExtra("thumb_img", null);
        if (!TextUtils.isEmpty(thumbImgUrl)) {
            try {
                url = new URL(thumbImgUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else {
            // Load the message content
            String json = message.getStylePayload();
            // opt(...).getString("") turns a missing type or big_picture field into an empty
            // string. new URL("") rejects that as malformed, so url stays null.
            if (json != null) {
                try {
                    JsonValue content = JsonValue.parseString(json);
                    JsonMap jsonMap = content.optMap();
                    if (jsonMap != null && "big_picture".equals(jsonMap.opt(typeKey).getString(""))) {
                        try {
                            url = new URL(jsonMap.opt("big_picture").getString(""));
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JsonException e) {
                    Logger.error("Failed to parse notification style payload.", e);
                }
            }
        }

        // Without a URL the launcher icon is used, unless getLargeIcon() is 0 because that drawable
        // does not exist.
        if (url != null) {
            // A download or decode failure makes createIconBitmap return null, and then no large
            // icon is set at all. The launcher fallback applies only when there was no URL.
            bigPicture = createIconBitmap(url);
        } else if (getLargeIcon() != 0) {
            bigPicture = BitmapFactory.decodeResource(getContext().getResources(), getLargeIcon());
        }

        if (bigPicture != null) {
            builder.setLargeIcon(bigPicture);
        }
        // chooseGroupKey cancels the oldest grouped notification once ten or more are active, so
        // building a notification here can remove another one from the shade.
        final String groupName = chooseGroupKey();
        builder.setGroup(groupName);

        // Big-text style shows the full alert text when the notification is expanded, not just the
        // single collapsed line.
        NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle()
                .bigText(message.getAlert());
        builder.setStyle(textStyle);

        // Notification channels exist only from Android O. Below that the builder carries no
        // channel id and relies on its own sound and priority settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(ensureChannel(context, message));
        }
        return builder;
    }
    
    /**
     * Builds a notification on the airship_notify_layout RemoteViews when the layout and all three
     * view ids resolve, and falls back to a plain notification titled with the app name otherwise.
     * Unlike the big-picture builder, it sets no group key and no big-text style.
     */
    public final NotificationCompat.Builder buildCustomNotification(PushMessage message) {

        final String contentText = message.getAlert();


        NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext())
                .setContentTitle(message.getTitle())
                .setContentText(message.getAlert())
                .setAutoCancel(true)
                .setLocalOnly(message.isLocalOnly())
                .setColor(message.getIconColor(getColor()))
                .setSmallIcon(message.getIcon(context, getSmallIconId()))
                .setPriority(message.getPriority())
                .setCategory(message.getCategory())
                .setVisibility(message.getVisibility())
                .setShowWhen(true);
        if ("comment_chat".equals(message.getExtra("style", null))) {
            Bundle extras = new Bundle();
            extras.putBoolean("DELETE_WHEN_START", true);
            builder.setExtras(extras);
        }

        // Sound is set only when message.isSoundAllowed() and message.isVibrationAllowed() both
        // hold. A channel id without a mapped sound falls back to DEFAULT_ALL.
        if (message.isSoundAllowed() && message.isVibrationAllowed()) {
            Uri soundUri = soundUri(message);
            if (soundUri != null) {
                builder.setSound(soundUri, AudioManager.STREAM_NOTIFICATION);
            } else {
                builder.setDefaults(NotificationCompat.DEFAULT_ALL);
            }
        } else {
            builder.setSound(null);
            builder.setVibrate(null);
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        }
        Bitmap bigPicture = null;
        // The image URL follows the same thumb_img-then-style-payload rules as the big-picture
        // builder. The launcher-icon fallback is decided separately in each layout branch below.
        URL url = getThumbnailUrl(message);
        if(url != null){
            bigPicture = createIconBitmap(url);
        }
        // Remote Views
        int layoutId = context.getResources().getIdentifier("airship_notify_layout", "layout", context.getPackageName());
        int iconId = context.getResources().getIdentifier("airship_icon", "id", context.getPackageName());
        int smallIconId = context.getResources().getIdentifier("airship_small_icon", "id", context.getPackageName());
        int messageId = context.getResources().getIdentifier("airship_message", "id", context.getPackageName());

        if (layoutId > 0 && iconId > 0 && smallIconId > 0 && messageId > 0) {
            // Use our custom remote views layout
            RemoteViews remoteViews = new RemoteViews("com.quaderel.news", layoutId);
            if (bigPicture != null) {
                remoteViews.setImageViewBitmap(iconId, bigPicture);
                // The small-icon view is switched to visible only when a downloaded image fills
                // the icon view. Otherwise it keeps the visibility declared in the layout.
                remoteViews.setViewVisibility(smallIconId, View.VISIBLE);
            } else {
                // With no downloaded image, the icon view shows the drawable from getLargeIcon().
                remoteViews.setImageViewBitmap(iconId, BitmapFactory.decodeResource(getContext().getResources(), getLargeIcon()));
            }

            builder.setContent(remoteViews);
            // A value of 0 from NotificationHelper leaves the layout's own text colour on the
            // message view.
            int colorId = NotificationHelper.getNotificationTextColor(context);
            if (colorId != 0) {
                remoteViews.setTextColor(messageId, colorId);
            }
            remoteViews.setTextViewText(messageId, contentText);
        } else {
            // Fall back to simple notification
            builder.setContentTitle(context.getString(R.string.app_name));
            // In this branch the message title set earlier has just been replaced by the app name.
            // The large icon is the downloaded image if there is one, or else the launcher
            // drawable when iconId resolved.
            if (bigPicture != null) {
                builder.setLargeIcon(bigPicture);
            } else if (iconId > 0) {
                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), getLargeIcon()));
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(ensureChannel(context, message));
        }
        return builder;
    }

    /**
     * Returns null when neither source yields a well-formed URL. That includes a style payload
     * that fails to parse as JSON and one whose type is not "big_picture".
     */
    public final URL getThumbnailUrl(PushMessage message) {
        URL url = null;
        String thumbImgUrl = message.getExtra("thumb_img", null);
        if (!TextUtils.isEmpty(thumbImgUrl)) {
            try {
                url = new URL(thumbImgUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else {
            // Load the message content
            String json = message.getStylePayload();
            if (json != null) {
                try {
                    JsonValue content = JsonValue.parseString(json);
                    JsonMap jsonMap = content.optMap();
                    if (jsonMap != null && "big_picture".equals(jsonMap.opt(typeKey).getString(""))) {
                        try {
                            url = new URL(jsonMap.opt("big_picture").getString(""));
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JsonException e) {
                    Logger.error("Failed to parse notification style payload.", e);
                }
            }
        }
        return url;
    }

    @Override
    public boolean requiresLongRunningTask(PushMessage message) {
        // Always false, so the SDK is not told that this factory needs a long-running task to
        // create its notifications.
        return false;
    }


    /**
     * Group keys are a fixed prefix followed by the index. chooseGroupKey uses indexes 0 to 9, so
     * groupId 3 gives the prefix with 3 appended.
     */
    public final String groupName(int groupId) {
        return "ALL_FOOTBALL_APP_GROUP_" + groupId;
    }

    /**
     * Spreads notifications over ten group keys. It scans the active notifications, skips any
     * without a group, records every group in use, and tracks the grouped notification with the
     * earliest post time. With ten or more active notifications it cancels that oldest one and
     * reuses its key. Otherwise it returns the lowest index not in use: with three active
     * notifications in groups 0, 1 and 1, it returns index 2.
     */
    @RequiresApi
    public final String chooseGroupKey() {
        final NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Without a NotificationManager there is nothing to inspect, so index 0 is used.
        if (manager == null) {
            return groupName(0);
        }
        final StatusBarNotification[] activeNotifications = manager.getActiveNotifications();
        if (activeNotifications == null || activeNotifications.length == 0) {
            // 重还没有通知，使用默认分组 GROUP_0
            return groupName(0);
        }

        final List<String> groupIDList = new ArrayList<>();
        String oldestGroupKey = null;
        int oldestId = 0;
        // Starting at Long.MAX_VALUE lets the first grouped notification become the oldest. The
        // strict comparison keeps the earlier-scanned one when post times are equal.
        long oldestPostTime = Long.MAX_VALUE;
        for (StatusBarNotification notification : activeNotifications) {
            if (notification == null || notification.getNotification() == null) {
                continue;
            }
            final String group = notification.getNotification().getGroup();
            if (TextUtils.isEmpty(group)) {
                continue;
            }

            if (oldestPostTime > notification.getPostTime()) {
                oldestPostTime = notification.getPostTime();
                oldestId = notification.getId();
                oldestGroupKey = notification.getNotification().getGroup();
            }
            groupIDList.add(notification.getNotification().getGroup());
        }
        // 如果已有10条通知，取消最早一条
        if (activeNotifications.length >= 10 && oldestGroupKey != null) {
            manager.cancel(oldestId);
            return oldestGroupKey;
        } else {
            // 用第一个未被占用的组
            String groupKey = groupName(0);
            // Fewer than ten active notifications, or none with a group, cannot hold all ten
            // keys, so a free key is always found here.
            for (int i = 0; i < 10; i++) {
                groupKey = groupName(i);
                if (!groupIDList.contains(groupKey)) {
                    return groupKey;
                }
            }
            return groupKey;
        }
    }


    /**
     * Fetches the URL synchronously on the calling thread and decodes the response body. A null
     * URL, an IOException, or a body BitmapFactory cannot decode all give null. The connection is
     * disconnected in finally, after decodeStream has read the stream.
     */
    public Bitmap downloadBitmap(URL url) {
        if (url == null) {
            return null;
        }
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoInput(true);
            urlConnection.connect();
            return BitmapFactory.decodeStream(urlConnection.getInputStream());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }


    /**
     * Downloads the image and draws its centred square crop, scaled into a 48dp square ARGB_8888
     * bitmap. For example, a 300x200 source is cropped to Rect(50, 0, 250, 200), and a 200x300
     * source to Rect(0, 50, 200, 250).
     */
    @Nullable
    public final Bitmap createIconBitmap(@androidx.annotation.NonNull URL imageURL) {
        // Resize the image
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        int width = AppUtils.dpToPx(context, 48f);
        int height = width;

        // Crop the image
        Bitmap src = downloadBitmap(imageURL);
        if (src == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        int inWidth = src.getWidth();
        int inHeight = src.getHeight();
        Rect sourceCrop = inWidth > inHeight ?
                new Rect((inWidth - inHeight) / 2, 0, (inWidth + inHeight) / 2, inHeight) : // Wide bitmap
                new Rect(0, (inHeight - inWidth) / 2, inWidth, (inHeight + inWidth) / 2); // Tall or square bitmap
        canvas.drawBitmap(src, sourceCrop, new Rect(0, 0, width, height), null);
        return output;
    }

    /**
     * Channel order is: the message's own channel if it exists; otherwise create it when
     * soundUri(...) maps it; otherwise the factory channel getNotificationChannel(); otherwise the
     * default channel. The first three steps run only when both sound and vibration are allowed.
     */
    @RequiresApi
    public String ensureChannel(Context context, PushMessage message) {
        final NotificationManager systemNotificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // With no NotificationManager, the default channel id is returned without creating that
        // channel.
        if (systemNotificationManager == null) {
            return "com.quaderel.fcm.default";
        }
        boolean allowSound = message.isSoundAllowed();

        boolean allowVibrate = message.isVibrationAllowed();

        String channelId;

        if (allowSound && allowVibrate) {
            channelId = message.getNotificationChannel();
            // Check if message's notification channel is defined and exists
            if (channelId != null) {

                // An existing channel is returned untouched, because Android fixes a channel's
                // sound and importance once the channel has been created.
                if (systemNotificationManager.getNotificationChannel(channelId) != null) {
                    return channelId;
                } else {
                    // Create the missing channel when it has a known sound
                    Uri soundUri = soundUri(message);
                    if (soundUri != null) {
                        // A channel created for a mapped sound gets high importance, while the
                        // fallback default channel below uses default importance.
                        int importance = NotificationManager.IMPORTANCE_HIGH;
                        NotificationChannel defaultChannel = new NotificationChannel(channelId, context.getString(com.urbanairship.R.string.ua_default_channel_name), importance);
                        defaultChannel.setSound(soundUri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                        defaultChannel.setDescription(context.getString(com.urbanairship.R.string.ua_default_channel_description));
                        systemNotificationManager.createNotificationChannel(defaultChannel);
                        return channelId;
                    } else {
                        // A channel id with no mapped sound is not created. The code falls through
                        // to the factory channel and then to the default channel.
                        Logger.error("AFNotificationFactory", "Message notification channel " + message.getNotificationChannel() + " does not exist. Unable to apply channel on notification.");
                    }
                }
            }
            if (!TextUtils.isEmpty(getNotificationChannel())) {

                channelId = getNotificationChannel();
                // Check if factory's notification channel is defined and exists
                if (systemNotificationManager.getNotificationChannel(channelId) != null) {
                    Uri soundUri = soundUri(message);
                    if (soundUri != null) {
                        systemNotificationManager.getNotificationChannel(channelId).setSound(soundUri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                    }
                    return channelId;
                } else {
                    Logger.error("AFNotificationFactory", "Factory notification channel " + getNotificationChannel() + " does not exist. Unable to apply channel on notification.");
                }
            }
        }

        // Check if the default channel exists, and if not, create it
        channelId = "com.quaderel.fcm.default";
        // The default channel is created only once and later calls return it as it is. The sound
        // and vibration settings below therefore come from whichever message first creates it.
        if (systemNotificationManager.getNotificationChannel(channelId) != null) {
            return channelId;
        }

        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel defaultChannel = new NotificationChannel(channelId, context.getString(com.urbanairship.R.string.ua_default_channel_name), importance);
        defaultChannel.setDescription(context.getString(com.urbanairship.R.string.ua_default_channel_description));
        // Sound and vibration pattern are cleared only when this message disallows them. Otherwise
        // the new channel keeps the system defaults.
        if (!allowSound) {
            defaultChannel.setSound(null, null);
        }

        if (!allowVibrate) {
            defaultChannel.setVibrationPattern(null);
        }

        systemNotificationManager.createNotificationChannel(defaultChannel);
        return channelId;
    }

    /**
     * Maps the message's channel id to a bundled raw sound URI for three known ids. Any other id,
     * including null, gives null, because each comparison calls equals on the constant.
     */
    public final Uri soundUri(PushMessage message) {
        Uri soundUri = null;

        String notificationSoundUri = message.getNotificationChannel();
        if ("af.notification.channel.popcorn".equals(notificationSoundUri)) {
            soundUri = Uri.parse("android.resource://com.quaderel.news/" + R.raw.popcorn);
        } else if ("af.notification.channel.bell".equals(notificationSoundUri)) {
            soundUri = Uri.parse("android.resource://com.quaderel.news/" + R.raw.bell);
        } else if ("af.notification.channel.cartoon".equals(notificationSoundUri)) {
            soundUri = Uri.parse("android.resource://com.quaderel.news/" + R.raw.cartoon);
        }
        return soundUri;
    }

    @Override
    public int getColor() {
        return ContextCompat.getColor(context, R.color.title);
    }

    @Override
    public int getLargeIcon() {
        // Looked up by name, so the result is 0 when the drawable is absent. The big-picture
        // builder checks for 0 before decoding it.
        return context.getResources().getIdentifier("ic_launcher", "drawable", context.getPackageName());
    }

    @Override
    public int getSmallIconId() {
        // Looked up by name on every call and passed to message.getIcon(...) as the default small
        // icon. The result is 0 when icon_bar does not exist.
        int resId = context.getResources().getIdentifier("icon_bar", "drawable", context.getPackageName());
        return resId;
    }
}
