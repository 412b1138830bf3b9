/*
 * Holds one team's match_info text for a scene row and reads it as a percentage.
 */
package com.quaderel.news.entity.model.preview;

import android.text.TextUtils;

public class SceneTeamModel {
    public String match_info;

    /**
     * Only text ending in % is read. The number is parsed as a float and truncated, so "66.7%"
     * gives 66, while "66.7" or unparseable text gives 0.
     */
    public int getPercentage() {
        int value = 0;
        if (TextUtils.isEmpty(match_info)) {
            return value;
        }
        if (match_info.endsWith("%")) {
            String number = match_info.substring(0, match_info.length() - 1);
            try {
                value = (int) Float.parseFloat(number);
            }catch (Exception e) {
                e.printStackTrace();
            }

        }
        return value;
    }
}
