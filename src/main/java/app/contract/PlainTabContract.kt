/*
 * Presenter contract for any MvpView that adds no methods of its own.
 */
package app.contract

import app.mvp.base.MvpPresenter
import app.mvp.base.MvpView

interface PlainTabContract : MvpPresenter<MvpView>
