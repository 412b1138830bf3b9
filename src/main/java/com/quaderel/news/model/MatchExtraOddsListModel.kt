/*
 * Holds a list of odds entries plus one shared extra text.
 */
package com.quaderel.news.model

import java.util.ArrayList

class MatchExtraOddsListModel {
    var list: ArrayList<MatchExtraOddsModel>? = null
    var extra_text: String? = null
}
