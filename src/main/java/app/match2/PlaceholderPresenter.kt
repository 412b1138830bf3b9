package app.match2

import app.contract.PlainContract
import app.mvp.base.BasePresenter

/**
 * Has no behaviour of its own; it accepts any view type and only passes on the request tag.
 */
class PlaceholderPresenter(requestTag: String?) : BasePresenter<Any>(requestTag),PlainContract
