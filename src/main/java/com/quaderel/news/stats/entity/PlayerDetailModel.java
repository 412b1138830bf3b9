/*
 * Holds everything shown about one player: base facts, club and national-team careers, transfers,
 * honours, injuries, a character block and market values over time.
 */
package com.quaderel.news.stats.entity;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class PlayerDetailModel {
    public List<com.quaderel.news.model.TransferInfoModel> transfer_info;
    public List<com.quaderel.news.model.HonorInfoListModel> honor_info;
    public List<com.quaderel.news.model.InjuryInfoModel> injury_info;
    public PlayerInfoModel base_info;
    public List<PlayerCareerModel> player_career_info;
    public List<PlayerCareerModel> player_nation_career_info;
    public com.quaderel.news.stats.entity.TeamDataEntity.CharacterInfoModel character_info_v1;
    /**
     * A LinkedHashMap keeps its keys in the order they were put, so iterating it gives the groups
     * back in the order they were read.
     */
    public LinkedHashMap<String,List<PlayerHistoryMarketValuesModel>> history_market_values;
}
