package com.quaderel.news.entity.model.overview.heartrate

/**
 * One point of the heart-rate chart: x its index, y the pressure (positive for team A), a minute
 * label where a dashed line is drawn, and the goals scored there.
 */
data class TendencyModel(var x: Int? = null,
                         var y: String? = "",
                         var minute: String? = "",
                         var team_a_goal: List<GoalModel>? = null,
                         var team_b_goal: List<GoalModel>? = null)
