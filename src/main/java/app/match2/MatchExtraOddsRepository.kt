package app.match2

import app.contract.PlainTabContract
import app.mvp.base.BasePresenter

/**
 * Declares no members of its own; behaviour comes from BasePresenter and PlainTabContract.
 */
class MatchExtraOddsRepository(requestTag: String?) : BasePresenter<Any>(requestTag), PlainTabContract
