package app.intent;

import android.app.Notification;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import app.config2.DeepLink;
import com.quaderel.news.util.AppSharePreferences;

import java.util.LinkedList;

/**
 * Static helpers for opening deep links from notifications and finding the system notification
 * text color.
 */
public class NotificationHelper {
    /**
     * Initiate a new activity for the given URL.
     *
     * @param context The application context.
     * @param schemeUrl The URL.
     */
    public static void startActivityForScheme(Context context, String schemeUrl) {
        // buildViewIntent never returns null; only a null context stops here.
        Intent intent = buildViewIntent(context, schemeUrl);
        if (intent == null || context == null) {
            return;
        }
        // NEW_TASK lets the activity start from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Notifi", true);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Helper method to find a text color recursively.
     *
     * @param root The root ViewGroup to look for a text color.
     * @return The text color, or 0, if no text color is found.
     */
    public static int findTextColor(ViewGroup root) {
        // Breadth-first walk. The result is the last non-zero text color found in that order, not
        // the first. 0 counts as "no color".
        LinkedList<ViewGroup> queue = new LinkedList<>();
        queue.add(root);

        int color = 0;
        while (queue.size() > 0) {
            ViewGroup group = queue.getFirst();
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof ViewGroup) {
                    queue.add((ViewGroup) group.getChildAt(i));
                } else if (group.getChildAt(i) instanceof TextView &&
                        ((TextView) group.getChildAt(i)).getCurrentTextColor() != 0) {
                    color = ((TextView) group.getChildAt(i)).getCurrentTextColor();
                }
            }
            queue.remove(group);
        }

        return color;
    }

    /**
     * Builds an intent to view the given deep link URL.
     *
     * @param context The application context.
     * @param deepLink The deep link of the URL.
     * @return An intent for the deep link, or for the main page if the deep link is not supported.
     */
    public static Intent buildViewIntent(Context context, String deepLink) {
        String url = deepLink;
        // The prefix check ignores case. Null, empty or any other link, such as one starting with
        // "https", opens the main page instead.
        if (TextUtils.isEmpty(deepLink) || !deepLink.toLowerCase().startsWith("quaderel")) {
            url = DeepLink.schemePrefix() + "/main";
        }
        Uri parse = Uri.parse(url);
        Intent mainIntent = new Intent(Intent.ACTION_VIEW, parse);
        // Stores the final URL, after any fallback.
        mainIntent.putExtra("new_msg_type", url);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mainIntent.putExtra("Notifi", true);
        return mainIntent;
    }

    /**
     * Finds the notification title text color and caches it.
     */
    public static int getNotificationTextColor(Context context) {
        // The color is cached in preferences. A stored 0 counts as not found, so the lookup runs
        // again on the next call.
        int textColor = AppSharePreferences.getNotificationTitleColor(context);
        if (textColor != 0) return textColor;
        // Builds an empty notification only to inflate the platform default layout; when there is
        // no contentView, 0 is stored.
        Notification notification = new NotificationCompat.Builder(context).build();
        if (notification != null && notification.contentView != null) {
            int layoutId = notification.contentView.getLayoutId();
            ViewGroup contentView = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
            // Uses the platform's own "title" view if present; otherwise falls back to the
            // breadth-first search.
            int titleId = context.getResources().getIdentifier("title", "id", "android");
            if (titleId < 0) return 0;
            if (contentView.findViewById(titleId) != null) {
                textColor = ((TextView) contentView.findViewById(titleId)).getCurrentTextColor();
                AppSharePreferences.setNotificationTitleColor(context, textColor);
            } else {
                textColor = findTextColor(contentView);
                AppSharePreferences.setNotificationTitleColor(context, textColor);
            }
            return textColor;
        } else {
            AppSharePreferences.setNotificationTitleColor(context, 0);
        }
        return 0;
    }
}
