/*
 * Wraps an error number together with the returned odds list.
 */
package com.quaderel.news.model

class MatchExtraOddsResponseModel {

    var errno: Int? = null
    var data: MatchExtraOddsListModel? = null


}
