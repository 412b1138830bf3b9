/*
 * Wraps a replaceable list of MatchEntity items in one mutable holder.
 */
package app.match

import com.quaderel.news.entity.MatchEntity

class MatchList(var list: List<MatchEntity>)
