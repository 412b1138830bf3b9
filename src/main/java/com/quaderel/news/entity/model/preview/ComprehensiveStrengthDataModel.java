/*
 * Holds two teams' overall scores, the winner and per-item detail rows. It turns the score strings
 * into integer percentages and the winner string into a team A flag.
 */
package com.quaderel.news.entity.model.preview;

import android.text.TextUtils;

import java.util.List;

public class ComprehensiveStrengthDataModel {

    public static final String WINNER_A = "team_A";

    public String team_A_score;
    public String team_B_score;
    public String winner;
    public List<ComprehensiveStrengthDetailModel> details;

    /**
     * An empty or null winner counts as team A. Otherwise the result is true when winner is a
     * trailing part of "team_A", such as "team_A" itself or "A".
     */
    public boolean isAWin() {
        if (TextUtils.isEmpty(winner)) {
            return true;
        } else {
            return  WINNER_A.endsWith(winner);
        }
    }

    /**
     * Drops one trailing % before parsing, so "45%" and "45" both give 45. Null, empty, or text
     * that does not parse, such as "45.5%", prints the stack trace and gives 0.
     */
    private int getPercentage(String score) {
        int value = 0;
        if (TextUtils.isEmpty(score)) {
            return value;
        }
        try {
            if (score.endsWith("%")) {
                value = Integer.parseInt(score.substring(0, score.length() - 1));
            } else {
                value = Integer.parseInt(score);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public int getAPercentage() {
        return getPercentage(team_A_score);
    }

    public int getBPercentage() {
        return getPercentage(team_B_score);
    }
}
