/*
 * Plain data holder for a team's statistics page with no behaviour of its own. It groups season,
 * score board, statistics, people and season list with a character block, which nests titled
 * categories of colored, leveled data items.
 */
package com.quaderel.news.stats.entity;

import com.quaderel.news.entity.TeamScheduleModel;

import java.util.List;

public class TeamDataEntity {
    public SeasonEntity season;
    public ScoreBoardEntity score_board;
    public TeamDataSatisticsEntity statistics;
    public String type;
    public List<TeamDataPersonEntity> person;
    public List<TeamScheduleModel.SeasonListModel> season_list;
    public CharacterInfoModel character_info_v1;

    public static class CharacterInfoModel {
        public String title;
        public List<CategoriesModel> categories;
    }

    public static class CategoriesModel {
        public String title;
        public List<DatasModel> datas;
    }

    public static class DatasModel {
        public String color;
        public String level;
        public String logo;
        public String title;
        /**
         * An int, so a freshly constructed item holds 0 here rather than null.
         */
        public int offensive;
    }
}
