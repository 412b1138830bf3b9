package com.quaderel.news.stats.entity;

import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class TeamDataSatisticsEntity {
    public List<SatisticsInfoEntity> attack;
    public List<SatisticsInfoEntity> defensive;
    public List<SatisticsInfoEntity> discipline;
    public List<SatisticsInfoEntity> organize;
}
