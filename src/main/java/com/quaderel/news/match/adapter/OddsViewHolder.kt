/*
 * Caches the views of one odds row, looked up by id once when the holder is built.
 * OddsAdapter.bindOddsItem reaches them through the getters to fill the company, the home, draw
 * and away values of two snapshots, and the update time. The six odds cells are LocaleTextView,
 * the rest plain TextView.
 */
package com.quaderel.news.match.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.news.match.R
import com.quaderel.news.view.LocaleTextView

class OddsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The adapter paints the alternating row background on this view.
     */
    private var rootView: View = view.findViewById(R.id.parent)

    private var timeUpdate: TextView = view.findViewById(R.id.tv_time_update)

    private var company: TextView = view.findViewById(R.id.tv_company)

    private var typeFirst: TextView = view.findViewById(R.id.tv_type_first)

    private var typeLast: TextView = view.findViewById(R.id.tv_type_last)

    /**
     * The declared type fixes the cast, so a layout that uses another view class for this id fails
     * at construction with a ClassCastException.
     */
    private var homeFirst: LocaleTextView = view.findViewById(R.id.tv_home_first)

    private var homeLast: LocaleTextView = view.findViewById(R.id.tv_home_last)

    private var drawFirst: LocaleTextView = view.findViewById(R.id.tv_draw_first)

    private var drawLast: LocaleTextView = view.findViewById(R.id.tv_draw_last)

    private var awayFirst: LocaleTextView = view.findViewById(R.id.tv_away_first)

    private var awayLast: LocaleTextView = view.findViewById(R.id.tv_away_last)

    fun getAwayFirst(): LocaleTextView {
        return awayFirst
    }

    fun getAwayLast(): LocaleTextView {
        return awayLast
    }

    fun getCompany(): TextView {
        return company
    }

    fun getDrawFirst(): LocaleTextView {
        return drawFirst
    }

    fun getDrawLast(): LocaleTextView {
        return drawLast
    }

    fun getHomeFirst(): LocaleTextView {
        return homeFirst
    }

    fun getHomeLast(): LocaleTextView {
        return homeLast
    }

    fun getTimeUpdate(): TextView {
        return timeUpdate
    }


    fun getRootView(): View {
        return rootView
    }
}
