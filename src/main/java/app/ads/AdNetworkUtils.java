package app.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers shared by the ad requests and reports: the common query parameters, dates, revenue and
 * ad-network names, the video cache folder and the label colour.
 */
public class AdNetworkUtils {
    /** The advertising id sent when the real one cannot be read (all zeros, as for limited tracking). */
    public static final String FALLBACK_ID = "00000000-0000-0000-0000-000000000000";

    public static String getFallbackId() {
        return FALLBACK_ID;
    }

    /**
     * The parameters every ad request and report carries, in a fixed order: platform, package,
     * app version name and code, OS version, device model and language.
     */
    public static Map<String, String> getCommonParams(Context context, int platform) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("platform", String.valueOf(platform));
        String versionName = "";
        long versionCode = 0;
        if (context != null) {
            params.put("package", context.getPackageName());
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = info.versionName;
                versionCode = info.versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        params.put("version", versionName == null ? "" : versionName);
        params.put("version_code", String.valueOf(versionCode));
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("model", Build.MODEL);
        params.put("language", Locale.getDefault().getLanguage());
        return params;
    }

    /** Appends the common parameters to a report URL, after '?' or '&' as the URL needs. */
    public static String buildReportUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        char separator = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> entry : getCommonParams(context, AdsSdk.getAppPlatform()).entrySet()) {
            builder.append(separator).append(entry.getKey()).append('=').append(Uri.encode(entry.getValue()));
            separator = '&';
        }
        return builder.toString();
    }

    /** The date offsetDays from today, as yyyy-MM-dd (0 is today). */
    public static String getDateString(int offsetDays) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, offsetDays);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    /** Revenue in currency units, with six decimals, e.g. 0.0025 gives "0.002500". */
    public static String formatRevenue(double value) {
        return String.format(Locale.US, "%.6f", value);
    }

    /** The simple name of an adapter class, e.g. "com.google.ads.mediation.x.XAdapter" gives "XAdapter". */
    public static String formatAdapterName(String adapterClassName) {
        if (TextUtils.isEmpty(adapterClassName)) {
            return "";
        }
        return adapterClassName.substring(adapterClassName.lastIndexOf('.') + 1);
    }

    /** The source name reported for an ad; "" when the response named no adapter. */
    public static String sourceNameOf(String adapterClassName) {
        return formatAdapterName(adapterClassName);
    }

    public static String safeAdapterName(String adapterClassName) {
        return formatAdapterName(adapterClassName);
    }

    /** Where downloaded ad videos are kept, made on first use. */
    public static String getVideoCacheDir(Context context) {
        File root = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(root, "ads_video");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static class LabelStyler {
        /**
         * Colours an ad label from the server's colour string (e.g. "#FF8800"); an empty or bad
         * string leaves the label as it is. With asBackground the colour goes to the background.
         */
        public static void applyLabelColor(Context context, TextView label, String color, boolean asBackground) {
            if (label == null || TextUtils.isEmpty(color)) {
                return;
            }
            try {
                int value = Color.parseColor(color);
                if (asBackground) {
                    label.setBackgroundColor(value);
                } else {
                    label.setTextColor(value);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
