package com.quaderel.news.match.fragment

import androidx.fragment.app.Fragment
import com.quaderel.news.model.db.TabsDbModel

/**
 * Picks the page of a match page's tab by the tab's template: overview, lineup, odds, preview,
 * textlive or chat; any other template shows the overview. The preview takes the match's status and
 * start time, which decide whether it still takes votes.
 */
object CommonTournamentFragment {

    @JvmStatic
    fun getInstance(tab: TabsDbModel?, matchId: Long, position: Int, status: String? = null, startPlay: String? = null): Fragment {
        return when (tab?.template) {
            "lineup" -> MatchTabFragment.withMatch(LineupFragment(), matchId)
            "odds" -> MatchTabFragment.withMatch(OddsFragment(), matchId)
            "preview" -> PreviewFragment.newInstance(matchId.toString(), status, startPlay)
            "textlive" -> MatchTabFragment.withMatch(TextLiveFragment(), matchId)
            "chat" -> MatchTabFragment.withMatch(ChatRoomFragment(), matchId)
            else -> MatchTabFragment.withMatch(OverviewFragment(), matchId)
        }
    }
}
