/*
 * Declares a BaseMvpModel subclass that adds nothing beyond its request tag.
 */
package app.match2

import app.mvp.base.BaseMvpModel

class MatchRequest(requestTag: String?) : BaseMvpModel(requestTag)
