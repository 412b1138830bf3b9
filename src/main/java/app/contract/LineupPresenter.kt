/*
 * Presenter contract for match lineups shown in LineupView. It checks whether lineup data exists,
 * opens player details, and shares a lineup URL. It also merges a team with its local and visitor
 * player lists into display entries.
 */
package app.contract

import android.content.Context
import app.mvp.base.MvpPresenter
import com.quaderel.news.entity.model.lineup.LineupListEntity
import com.quaderel.news.entity.model.lineup.LineupMatchPersonDataModel
import com.quaderel.news.entity.model.lineup.LineupPersonModel
import com.quaderel.news.entity.model.preview.TeamModel

interface LineupPresenter : MvpPresenter<LineupView> {
    fun hasLineup(model: LineupMatchPersonDataModel?): Boolean
    fun openPlayerDetail(context: Context?, pid: String?, name: String?)
    fun shareLineup(context: Context?, url: String?)
    fun buildLineupList(team: TeamModel?, localList: List<LineupPersonModel?>?, visitorList: List<LineupPersonModel?>?): List<LineupListEntity?>?
}
