package com.quaderel.news.model;

import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class PlayerDetailInfoModel {
    public List<InjuryInfoModel> injury_info;
    public List<TransferInfoModel> transfer_info;
    public PlayerInfoModel base_info;
    public com.quaderel.news.stats.entity.TeamBaseInfoModel team_info;
    public List<TrophyInfoListModel> trophy_info;
}
