/*
 * One team's figures in a comparison row; getPercentage reads score as a whole percentage.
 */
package com.quaderel.news.entity.model.preview;

import android.text.TextUtils;

public class ComprehensiveStrengthTeamModel {
    public String match_info;
    public String score;
    public String half;
    public String s_half;

    /**
     * Only a value ending in % is parsed: "60%" gives 60. "60", null, empty and "60.5%" all give
     * 0.
     */
    public int getPercentage() {
        int value = 0;
        if (TextUtils.isEmpty(score)) {
            return value;
        }
        if (score.endsWith("%")) {
            String number = score.substring(0, score.length() - 1);
            try {
                value = Integer.parseInt(number);
            }catch (Exception e) {
                e.printStackTrace();
            }

        }
        return value;
    }
}
