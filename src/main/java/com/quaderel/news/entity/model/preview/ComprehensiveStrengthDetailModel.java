/*
 * One comparison row with both teams' figures and three winner strings. Each string is tested by
 * the same rule as ComprehensiveStrengthDataModel.isAWin: empty or null counts as team A,
 * otherwise it must be a trailing part of "team_A".
 */
package com.quaderel.news.entity.model.preview;

import android.text.TextUtils;

public class ComprehensiveStrengthDetailModel {
    public String title;
    public ComprehensiveStrengthTeamModel team_A;
    public ComprehensiveStrengthTeamModel team_B;
    public String s_half_winner;
    public String half_winner;
    public String winner;


    /**
     * Reads s_half_winner. isAHalfWin and isAWin below apply the same test to half_winner and
     * winner.
     */
    public boolean isAAllWin() {
        if (TextUtils.isEmpty(s_half_winner)) {
            return true;
        } else {
            return ComprehensiveStrengthDataModel.WINNER_A.endsWith(s_half_winner);
        }
    }

    public boolean isAHalfWin() {
        if (TextUtils.isEmpty(half_winner)) {
            return true;
        } else {
            return ComprehensiveStrengthDataModel.WINNER_A.endsWith(half_winner);
        }
    }

    public boolean isAWin() {
        if (TextUtils.isEmpty(winner)) {
            return true;
        } else {
            return  ComprehensiveStrengthDataModel.WINNER_A.endsWith(winner);
        }
    }
}
