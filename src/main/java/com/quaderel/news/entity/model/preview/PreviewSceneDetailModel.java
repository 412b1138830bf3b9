/*
 * One titled row comparing team_A and team_B. isAWin treats an empty or null winner as team A, and
 * otherwise tests whether winner is a trailing part of "team_A".
 */
package com.quaderel.news.entity.model.preview;

import android.text.TextUtils;

public class PreviewSceneDetailModel {
    public String title;
    public String winner;
    public SceneTeamModel team_A;
    public SceneTeamModel team_B;

    public boolean isAWin() {
        if (TextUtils.isEmpty(winner)) {
            return true;
        } else {
            return  ComprehensiveStrengthDataModel.WINNER_A.endsWith(winner);
        }
    }
}
