/*
 * Forwards each refreshed Firebase instance token to Airship, then subscribes the device to up to
 * three FCM topics built from its language, its country and its raw time-zone offset. The locale
 * comes from BaseApplication; if that is unset, the system default is used and cached back into
 * BaseApplication. Each topic name is checked with AppUtils.isValidTopic before it is subscribed,
 * so a tag that fails the check is skipped.
 */
package com.quaderel.news.service;

import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.util.AppUtils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.urbanairship.push.fcm.AirshipFirebaseInstanceIdService;

import java.util.Locale;
import java.util.TimeZone;

public class AFFirebaseInstanceIDService extends FirebaseInstanceIdService {
    public AFFirebaseInstanceIDService() {
    }

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        // Airship gets every refreshed token; the topic tags below are built only when the
        // instance returns a non-empty id.
        AirshipFirebaseInstanceIdService.processTokenRefresh(this.getApplicationContext());
        if (FirebaseInstanceId.getInstance() != null&& !TextUtils.isEmpty(FirebaseInstanceId.getInstance().getId())){
            Locale locale = BaseApplication.getLocale();
            if (locale == null) {
                // From API 24 the first entry of the user's preferred locale list is used; older
                // releases only have the single default locale.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    locale = LocaleList.getDefault().get(0);
                } else {
                    locale = Locale.getDefault();
                }
                // Caching the locale means later token refreshes reuse it instead of asking the
                // system again.
                BaseApplication.setLocale(locale);
            }
            if (locale != null) {
                String languageTag = "af_fcm_test_" + locale.getLanguage();// 语言处理
                String regionTag = "af_fcm_test_" + locale.getCountry();// 国家
                if (AppUtils.isValidTopic(languageTag)) {
                    FirebaseMessaging.getInstance().subscribeToTopic(languageTag);// 语言tag
                }
                if (AppUtils.isValidTopic(regionTag)) {
                    FirebaseMessaging.getInstance().subscribeToTopic(regionTag);// 国家tag
                }
            }
            if (TimeZone.getDefault() != null) {
                // getRawOffset is the zone's offset from UTC in milliseconds, ignoring daylight
                // saving: UTC+8 gives "af_fcm_test_28800000", and zones west of UTC get a minus
                // sign.
                String timeZoneTag = "af_fcm_test_" + TimeZone.getDefault().getRawOffset();// 时区
                if (AppUtils.isValidTopic(timeZoneTag)) {
                    FirebaseMessaging.getInstance().subscribeToTopic(timeZoneTag);// 时区tag
                }
            }
        }
    }
}
