package app.contract

import app.mvp.base.MvpPresenter
import app.mvp.base.MvpView

/**
 * Declares nothing beyond MvpPresenter; the view type parameter is MvpView.
 */
interface PlainContract : MvpPresenter<MvpView>
