/*
 * Maps match status names to display texts, filled once at class load, and passes link opening
 * through to AppUtils.
 */
package app.config3;

import android.content.Context;

import com.quaderel.news.util.AppUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 比赛状态处理helper类
 */
public final class MatchStatusHelper {

    /**
     * Iterating needs synchronized (statusTexts).
     */
    public static final Map<String, String> statusTexts = Collections.synchronizedMap(new HashMap<String, String>());

    /**
     * 比赛状态缓存信息
     */
    static {
        // Each key is put twice with the same text, so the map ends with six entries; Fixture maps
        // to an empty string.
        statusTexts.put("Postponed", "推迟");
        statusTexts.put("Played", "完");
        statusTexts.put("Cancelled", "取消");
        statusTexts.put("Playing", "正在进行");
        statusTexts.put("Suspended", "暂停");
        statusTexts.put("Fixture", "");
        statusTexts.put("Postponed", "推迟");
        statusTexts.put("Played", "完");
        statusTexts.put("Cancelled", "取消");
        statusTexts.put("Playing", "正在进行");
        statusTexts.put("Suspended", "暂停");
        statusTexts.put("Fixture", "");
    }

    public static void openLink(Context context, String url) {
        AppUtils.openLink(context, url);
    }
}
