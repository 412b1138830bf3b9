package app.stats.view

import app.mvp.base.MvpPresenter
import com.quaderel.news.stats.model.Window

/**
 * Loads a team's transfers, by the team's path, a window or a window's index.
 */
interface TransferPresenter : MvpPresenter<TransferView> {
    fun loadByWindow(w: Window?)
    fun loadByUrl(url: String?)
    fun loadByWindowIndex(windowIndex: Int?)
}
