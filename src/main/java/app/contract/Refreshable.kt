package app.contract

import app.mvp.base.MvpPresenter

interface Refreshable : MvpPresenter<Any> {
    /**
     * Adds a no-argument refresh trigger to a presenter of any view type.
     */
    fun refresh()
}
