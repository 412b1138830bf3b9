/*
 * Presenter for a plain MvpView that adds nothing of its own to BasePresenter.
 */
package app.match2

import app.contract.PlainContract
import app.mvp.base.BasePresenter
import app.mvp.base.MvpView

class PlaceholderPresenter(requestTag: String?) : BasePresenter<MvpView>(requestTag),PlainContract
