/*
 * Presenter contract for any MvpView that accepts a Context, which may be null.
 */
package app.contract

import android.content.Context
import app.mvp.base.MvpPresenter
import app.mvp.base.MvpView

interface ContextBinder : MvpPresenter<MvpView> {
    fun attachContext(context: Context?)
}
