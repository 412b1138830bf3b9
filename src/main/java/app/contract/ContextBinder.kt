package app.contract

import android.content.Context
import app.mvp.base.MvpPresenter

interface ContextBinder : MvpPresenter<Any> {
    /**
     * The context parameter is nullable, so implementations must accept a null context.
     */
    fun attachContext(context: Context?)
}
