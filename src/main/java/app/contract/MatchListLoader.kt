package app.contract

import android.app.Activity
import app.mvp.base.MvpPresenter
import com.quaderel.news.entity.MatchListEntity

/**
 * Suspending page loader; its view type is Any, so any view attaches.
 */
interface MatchListLoader : MvpPresenter<Any> {
    /**
     * 加载一页赛程。
     */
    suspend fun loadMatchList(
        activity: Activity?,
        subTabId: String?,
        nextId: Int,
        refresh: Boolean
    ): MatchListEntity?
}
