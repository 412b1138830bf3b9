/*
 * A BaseMvpModel subclass with no members of its own, used by MatchDetailPresenter for its
 * requests.
 */
package app.match2

import app.mvp.base.BaseMvpModel

class MatchRequestClient(tag: String?) : BaseMvpModel(tag)
