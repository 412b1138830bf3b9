package com.quaderel.news.entity.model.overview.heartrate

/**
 * Overview entry of template "match_tendency"; data holds the chart.
 */
data class HeartRateModel(var title: String? = "",
                          var template: String? = "",
                          var data: HeartRateDetailModel? = null)
