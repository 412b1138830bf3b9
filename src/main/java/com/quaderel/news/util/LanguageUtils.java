/*
 * Works out the app's language code and the locale and number formatting that follow from it.
 * getLanguageCode is the core: it returns AppState.sessionPrefix when set, else a stored
 * preference, else the system locale mapped to a supported code, and then caches its result in
 * sessionPrefix. FeatureToggle.instance.isFeatureEnabled() chooses between two mapping tables and
 * makes the stored preference ignored. getLocale, localizeNumbers, isCjkLanguage and
 * appendLanguageParam build on that cached code, while toApiLanguageTag and getSystemLanguage work
 * from the system locale instead.
 */
package com.quaderel.news.util;

import android.content.Context;
import android.net.Uri;
import android.os.LocaleList;
import android.text.TextUtils;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.businessbase.R;

import app.config3.AppState;
import androidx.core.text.TextUtilsCompat;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LanguageUtils {

    /**
     * 追加language参数
     */
    public static String appendLanguageParam(String url) {
        // Non-http strings come back unchanged; a URL with no query gains "?language=" plus the
        // code, one whose query lacks language gains "&language=..." (no second & if it already
        // ends in one), and an existing language parameter is left alone.
        boolean ishttp = AppUtils.isHttpUrl(url);
        if (ishttp) {
            Uri uri = Uri.parse(url);
            if ((uri.getQueryParameterNames() == null || uri.getQueryParameterNames().isEmpty())) {
                url += "?language=" + LanguageUtils.getLanguageCode(BaseApplication.currentApplication());
            } else {
                if (!uri.getQueryParameterNames().contains("language")) {
                    if (!url.endsWith("&")) {
                        url += "&";
                    }
                    url += "language=" + LanguageUtils.getLanguageCode(BaseApplication.currentApplication());
                }
            }
        }

        return url;
    }

    /**
     * 检查语言是否需要改用默认语言
     */
    public static boolean checkLanguage(String lang) {
        // Always returns false because the isEmpty result is discarded, so getLanguageCode never
        // swaps a non-empty code for the default.
        TextUtils.isEmpty(lang);
        return false;
    }

    /**
     * 获取语言
     */
    public static String getLanguageCode(Context context) {
        String language = "";
        String defaultLang = getDefaultLanguage();
        // Once cached, this value wins, so later changes to the preference, toggle or system
        // locale are not seen until sessionPrefix is cleared.
        if (!TextUtils.isEmpty(AppState.sessionPrefix)) {
            return AppState.sessionPrefix;
        }
        if (!TextUtils.isEmpty(AppSharePreferences.getLocalLanguage(context))
                && !FeatureToggle.instance.isFeatureEnabled()
        ) {
            language = AppSharePreferences.getLocalLanguage(context);
        } else {
            // BaseApplication's stored locale is used if set; otherwise the first default
            // LocaleList entry is taken and stored there for later calls.
            Locale systemLocale = BaseApplication.getLocale();
            if (systemLocale == null) {
                systemLocale = LocaleList.getDefault().get(0);
                BaseApplication.setLocale(systemLocale);
            }
            language = systemLocale.getLanguage();
            String region = systemLocale.getCountry();
            String langTag = systemLocale.toLanguageTag();
            // The region, or "CN" when there is none, is used only by the toggle-on mapping: a
            // bare "zh" locale gives "zh-CN" and fr-CA gives "en-CA".
            String locale = TextUtils.isEmpty(region) ? "CN" : region;
            if (!TextUtils.isEmpty(language)) {
                if (FeatureToggle.instance.isFeatureEnabled()) {
                    // 直接映射到支持的语言地区组合
                    switch (language) {
                        case "zh":   // 中文映射到 zh-地区
                            language = "zh-" + locale;
                            break;
                        case "ja":   // 日文映射到 ja-JP
                            language = "ja-JP";
                            break;
                        case "ko":   // 韩文映射到 ko-KR
                            language = "ko-KR";
                            break;
                        default:    // 其他语言都映射到英语
                            language = "en-" + locale;
                            break;
                    }
                } else {
                    // With the toggle off only listed languages survive, still without region, so
                    // "de" stays "de" while "ko" becomes empty and then the default "en"; zh
                    // becomes zh-TW when the tag has a Hant script, else zh-CN.
                    if ("en".equals(language) ||
                            "es".equals(language) ||
                            "de".equals(language) || "pt".equals(language) ||
                            "fr".equals(language) ||
                            "in".equals(language) ||
                            "id".equals(language) ||
                            "th".equals(language) ||
                            "ja".equals(language) || "jp".equals(language) ||
                            "it".equals(language) || "ru".equals(language) ||
                            "ar".equals(language) || "vi".equals(language) ||
                            "zh".equals(language)) {
                        if ("zh".equals(language)) {
                            if (langTag.contains("Hant")) {
                                language = "zh-TW";
                            } else {
                                language = "zh-CN";
                            }
                        }
                    } else {
                        language = "";
                    }
                }
            }

        }
        if (TextUtils.isEmpty(language)) {
            language = defaultLang;
        } else {
            if (checkLanguage(language)) {
                language = defaultLang;
            }
        }
        AppState.sessionPrefix = language;
        return language;
    }

    /**
     * 获取locale
     */
    public static Locale getLocale(Context context) {
        Locale locale = null;
        String language = getLanguageCode(context);
        // One part gives a language-only locale and two parts give language plus country, as in
        // "zh-TW"; three or more parts fall back to the default language.
        String[] localeInfo = language.split("-");
        if (localeInfo != null) {
            if (localeInfo.length == 1) {
                locale = new Locale(localeInfo[0]);
            } else if (localeInfo.length == 2) {
                locale = new Locale(localeInfo[0], localeInfo[1]);
            }
        }
        if (locale == null) {
            locale = new Locale(getDefaultLanguage());
        }
        return locale;
    }

    public static String getDefaultLanguage() {
        String defaultLang = "en";
        // This returns "en"; the R.string.lang resource is read only when the literal is empty.
        defaultLang = TextUtils.isEmpty(defaultLang) ? BaseApplication.currentApplication().getString(R.string.lang) : defaultLang;
        return defaultLang;
    }

    //本地化数字
    public static String localizeNumbers(Context context, String input) {
        // Only right-to-left locales get localized numbers; all others get the input back
        // unchanged.
        boolean localize = shouldLocalizeNumbers(context);
        if (!localize) {
            return input;
        }
        // Each matched digit run is parsed as a double and reformatted for the current locale.
        // NumberFormat keeps at most 3 fraction digits, so "1.23456" becomes "1.235".
        final Pattern p = Pattern.compile("([0-9]\\d*\\.?\\d*)|(0\\.\\d*[0-9])");
        Matcher m = p.matcher(input);
        StringBuffer sb = new StringBuffer();
        // A match that fails to parse is skipped without appendReplacement, so its original text
        // is copied through by the next append call; grouping commas split numbers, so "1,500"
        // gives the runs "1" and "500", each formatted alone.
        while (m.find()) {
            try {
                String source = m.group();
                double number = Double.parseDouble(source);
                NumberFormat numberFormat = NumberFormat.getInstance(getLocale(context));
                String target = numberFormat.format(number);
                // Only this match is replaced; the matcher keeps scanning the original text.
                m.appendReplacement(sb, Matcher.quoteReplacement(target));
            } catch (Exception e) {
            }
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * 当印尼语是in的时候,返回id
     */
    public static String mapIndonesianCode(String langCode) {
        // Null or empty input is returned as is; "in" in any case becomes "id" and every other
        // code passes through, so "in-ID" is unchanged.
        if(TextUtils.isEmpty(langCode)){
            return langCode;
        }
        String id = "id";
        if (!TextUtils.isEmpty(langCode) && langCode.equalsIgnoreCase("in")) {
            langCode = id;
        }
        return langCode;
    }

    /**
     * 获取当前语言加在印尼语的兼容
     */
    public static Locale getLocaleCompat(Context context) {
        Locale locale = getLocale(context);
        // A locale whose language reads "id" is replaced by a language-only Locale("in"), which
        // drops any country.
        if (!TextUtils.isEmpty(locale.getLanguage()) && locale.getLanguage().equalsIgnoreCase("id")) {
            locale = new Locale("in");
        }
        return locale;
    }


    /**
     * 获取系统语言
     */
    public static String getSystemLanguage(Context context) {
        // Uses the same cached system locale as getLanguageCode but ignores sessionPrefix,
        // preferences and the toggle; the initial "en" is always overwritten by toApiLanguageTag's
        // result.
        String lang = "en";
        Locale systemLocale = BaseApplication.getLocale();
        if (systemLocale == null) {
            systemLocale = LocaleList.getDefault().get(0);
            BaseApplication.setLocale(systemLocale);
        }
        lang = toApiLanguageTag(systemLocale);
        return lang;
    }

    /**
     *
     * 是否是印尼语(跟印度区分)
     */
    public static boolean isIndonesianLocale(String languageTag){
        // Case-insensitive exact match, so "id" alone or "in-ID" give false.
        String id = "id-ID";
        return  id.equalsIgnoreCase(languageTag);
    }

    /**
     * 是否用兜底的语言
     */
    public static boolean isFallbackLanguage(String language) {
        // Empty input and the toggle-on state both give true; otherwise the result is true unless
        // the code contains de, in, id, th, ja, ru or it as a case-sensitive substring, so "de"
        // gives false and "zh-CN" true.
        boolean isFallbackLanguage = false;
        if (TextUtils.isEmpty(language)) {
            return true;
        }
        if (FeatureToggle.instance.isFeatureEnabled()) {
            return true;
        }
        isFallbackLanguage = !(language.contains("de") || language.contains("in") || language.contains("id") || language.contains("th") ||

                language.contains("ja") ||
                language.contains("ru") || language.contains("it"));
        return isFallbackLanguage;
    }

    /**
     * 是否需要本地化数字
     */
    public static boolean shouldLocalizeNumbers(Context context) {
        boolean localize = false;
        // getLayoutDirectionFromLocale returns 1 for right-to-left locales such as Arabic.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(getLocale(context)) == 1) {
            localize = true;
        }
        return localize;
    }

    /**
     * 判断是中文还是日语
     */
    public static boolean isCjkLanguage(Context context) {
        String language = getLanguageCode(context);
        // Substring checks, so "zh-TW" and "ja-JP" give true while "ko-KR" gives false.
        return language.contains("zh") || language.contains("ja");

    }

    //转为API使用的语言格式
    public static String toApiLanguageTag(Locale systemLocale) {
        // A null locale gives the default "en".
        if (systemLocale == null) {
            return getDefaultLanguage();
        }

        String language = systemLocale.getLanguage();
        String region = systemLocale.getCountry();
        String lang = language;

        // With both parts present, Chinese keeps the full language tag including any script, such
        // as zh-Hant-TW, and other languages become language plus uppercased region, as in fr-CA;
        // a language without region is returned bare, and an empty language falls back to the
        // R.string.lang resource.
        if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(region)) {
            if ("zh".equals(language)) {
                lang = systemLocale.toLanguageTag();
            } else {
                lang = language + "-" + region.toUpperCase();
            }
        } else if (TextUtils.isEmpty(language)) {
            lang = BaseApplication.currentApplication().getString(R.string.lang);
        }

        return lang;
    }
}
