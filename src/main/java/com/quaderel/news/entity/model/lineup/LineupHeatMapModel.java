package com.quaderel.news.entity.model.lineup;

import java.util.List;

/**
 * A player's heat map in a match: the side his team attacks towards ("left" or "right") and the
 * points where he was, each from 0 to 100 across and along the pitch.
 */
public class LineupHeatMapModel {
    public String direction;
    public List<HeatModel> heatMap;

    public String getDirection() {
        return direction;
    }

    public List<HeatModel> getHeatMap() {
        return heatMap;
    }

    public static class HeatModel {
        public String x;
        public String y;

        public String getX() {
            return x;
        }

        public String getY() {
            return y;
        }
    }
}
