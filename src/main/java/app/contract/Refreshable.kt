package app.contract

import app.mvp.base.MvpPresenter
import app.mvp.base.MvpView

interface Refreshable : MvpPresenter<MvpView> {
    /**
     * Adds a no-argument refresh trigger to a presenter of any MvpView.
     */
    fun refresh()
}
