/*
 * Declares a presenter implementing PlainTabContract with no members of its own.
 */
package app.match2

import app.contract.PlainTabContract
import app.mvp.base.BasePresenter
import app.mvp.base.MvpView

class MatchExtraOddsRepository(requestTag: String?) : BasePresenter<MvpView>(requestTag), PlainTabContract
