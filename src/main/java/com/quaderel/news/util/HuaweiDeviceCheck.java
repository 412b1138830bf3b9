/*
 * Reports whether the device brand contains "huawei" in any letter case; an empty brand gives
 * false.
 */
package com.quaderel.news.util;

import android.os.Build;
import android.text.TextUtils;

public class HuaweiDeviceCheck {

    public static boolean isHuawei() {
        String manufacturer = Build.BRAND;
        return !TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase().contains("huawei");
    }

}
