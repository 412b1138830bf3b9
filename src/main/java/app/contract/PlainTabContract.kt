package app.contract

import app.mvp.base.MvpPresenter

/**
 * Marker contract with no members; only the base presenter methods apply.
 */
interface PlainTabContract : MvpPresenter<Any>
