package com.quaderel.news.entity.model.overview.heartrate

/**
 * The match's score and its tendency points, one a minute.
 */
data class HeartRateDetailModel(var team_a_score: Int = 0,
                                var team_b_score: Int = 0,
                                var tendencies: List<TendencyModel>? = null)
