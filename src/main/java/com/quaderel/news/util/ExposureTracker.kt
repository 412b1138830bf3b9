/*
 * Sends a "show" event named af_cell_stat for each news cell in a feed list, on an IO coroutine.
 * reportNewsListAsync hands off to reportNewsList, which picks either a cell's related items or
 * the cell itself. reportNewsItem builds the event and recurses into the nested article groups of
 * an exposed match. Every event goes through SensorStatUtils.SensorEventBuilder and is committed
 * with the given context.
 */
package com.quaderel.news.util

import android.content.Context
import com.quaderel.news.model.gson.NewsGsonModel
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 比赛曝光统计单例管理类
 */
class ExposureTracker {

    companion object {
        /**
         * Created on the first read of instance; with NONE mode the lazy value does no locking.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.NONE) { ExposureTracker() }

        val instance: ExposureTracker get() = lazyInstance.value
    }

    fun reportNewsListAsync(
        context: Context,
        list: List<NewsGsonModel>,
        mCurrentTabId: Int
    ) {
        // The whole walk, recursion included, runs off the calling thread, and the launched job is
        // not kept.
        GlobalScope.launch(Dispatchers.IO) {
            reportNewsList(context, list, mCurrentTabId)
        }
    }

    /**
     * Match cells report by match id, and all other cells by tab, position and article id.
     */
    private fun reportNewsItem(context: Context, news: NewsGsonModel, currentTabId: Int) {
        if (news.isNewsMatch) {
            val exposedMatch = news.mExposedMatchModel
            if (exposedMatch != null) {
                // The match itself gives one event with type match_new. Its four nested groups
                // each go back through this method, so a nested item that is itself a match cell
                // recurses again.
                if (exposedMatch.match_info != null) {
                    SensorStatUtils.SensorEventBuilder()
                        .put("af_relate_id", news.mExposedMatchModel.match_info.match_id.toString())
                        .put("af_relate_type", "match_new")
                        .put("af_event", "show")
                        .setEventName("af_cell_stat")
                        .commit(context)
                }
                if (news.mExposedMatchModel.article_info != null && !news.mExposedMatchModel.article_info.list.isNullOrEmpty()) {
                    for (st in news.mExposedMatchModel.article_info.list) {
                        reportNewsItem(context, st, currentTabId)
                    }
                }
                if (news.mExposedMatchModel.match_report != null && !news.mExposedMatchModel.match_report.list.isNullOrEmpty()) {
                    for (st in news.mExposedMatchModel.match_report.list) {
                        reportNewsItem(context, st, currentTabId)
                    }
                }
                if (news.mExposedMatchModel.gif_article != null && news.mExposedMatchModel.gif_article.info != null) {
                    reportNewsItem(context, news.mExposedMatchModel.gif_article.info, currentTabId)
                }
                // Unlike the two lists above, tips is only null-checked, so an empty list loops
                // zero times.
                if (news.mExposedMatchModel.tips != null && news.mExposedMatchModel.tips.list != null) {
                    for (st in news.mExposedMatchModel.tips.list) {
                        reportNewsItem(context, st, currentTabId)
                    }
                }
            } else if (news.matchMap != null) {
                // Without an exposed match model, each non-null entry of matchMap gives its own
                // event with type match.
                for (match in news.matchMap) {
                    if (match != null) {
                        SensorStatUtils.SensorEventBuilder()
                            .put("af_relate_id", match.match_id.toString())
                            .put("af_relate_type", "match")
                            .put("af_event", "show")
                            .setEventName("af_cell_stat")
                            .commit(context)
                    }
                }
            }
        } else {
            SensorStatUtils.SensorEventBuilder()
                .put("tab_id", currentTabId.toString())
                .put("position", news.pos.toString())
                .put("statistics_type", news.statistics_type)
                .put("article_id", news.id.toString())
                .put("relate_parent_id", news.relate_parent_id)
                .put("has_comment_list", news.comment_info != null)
                .apply {
                    // -1 marks a cell with no sub-position, so the key is left out; for example,
                    // subPosition 2 adds sub_position "2".
                    if (news.subPosition != -1) {
                        put("sub_position", news.subPosition.toString())
                    }
                }
                .setEventName("af_cell_stat")
                .commit(context)
        }
    }

    private fun reportNewsList(context: Context, news: List<NewsGsonModel>?, currentTabId: Int) {
        // Null or empty input sends nothing.
        if (news.isNullOrEmpty()) {
            return
        }
        for (st in news) {
            if (st != null) {
                // A cell with a non-empty relateNewsList reports only its non-null related items,
                // not itself.
                if (st.relateNewsList != null && st.relateNewsList.isNotEmpty()) {
                    for (news1 in st.relateNewsList) {
                        if (news1 != null) {
                            reportNewsItem(context, news1, currentTabId)
                        }
                    }
                } else {
                    reportNewsItem(context, st, currentTabId)
                }
            }
        }
    }
}
