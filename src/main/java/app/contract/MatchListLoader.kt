package app.contract

import android.app.Activity
import app.mvp.base.MvpPresenter
import app.mvp.base.MvpView
import com.quaderel.news.entity.MatchListEntity

/**
 * Suspending page loader; its view type is MvpView, so any view attaches.
 */
interface MatchListLoader : MvpPresenter<MvpView> {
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
