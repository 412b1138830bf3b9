package app.contract

import app.mvp.base.MvpPresenter

/**
 * Declares nothing beyond MvpPresenter; the view type parameter is Any.
 */
interface PlainContract : MvpPresenter<Any>
