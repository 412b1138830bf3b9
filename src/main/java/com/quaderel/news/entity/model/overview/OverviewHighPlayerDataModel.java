/*
 * Holds home and away lists of LineupPersonModel behind getters and setters; each setter stores
 * the given list reference itself, so later changes to that list show through.
 */
package com.quaderel.news.entity.model.overview;

import com.quaderel.news.entity.model.lineup.LineupPersonModel;

import java.util.List;

public class OverviewHighPlayerDataModel {
    private List<LineupPersonModel> home;
    private List<LineupPersonModel> away;

    public List<LineupPersonModel> getAway() {
        return away;
    }

    public List<LineupPersonModel> getHome() {
        return home;
    }

    public void setAway(List<LineupPersonModel> away) {
        this.away = away;
    }

    public void setHome(List<LineupPersonModel> home) {
        this.home = home;
    }
}
