package com.quaderel.news.model;

import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class CoachDetailInfoModel {
    public PlayerInfoModel base_info;
    public CoachModel team_info;
    public List<TrophyInfoListModel> trophy_info;
    public List<CareerModel> career_info;
}
