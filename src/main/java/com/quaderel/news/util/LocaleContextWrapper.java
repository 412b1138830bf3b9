/*
 * Produces a context whose resources use a given locale, and also makes that locale the process
 * default.
 */
package com.quaderel.news.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.Locale;

public class LocaleContextWrapper extends ContextWrapper {
    public LocaleContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrapWithLocale(Context base, Locale locale) {
        Configuration configuration = base.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        // This global change means later LocaleList.getDefault() calls, such as the fallback in
        // LanguageUtils, return this locale.
        LocaleList.setDefault(new LocaleList(locale));
        base = base.createConfigurationContext(configuration);
        return new LocaleContextWrapper(base);
    }
}
